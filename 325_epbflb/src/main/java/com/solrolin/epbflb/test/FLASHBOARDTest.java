/*
 * Sets up and runs a Swing test harness. It applies the system look and feel, points the web
 * service consumer at a service endpoint and fills the shared session values: database, site,
 * organisation, location, user, charset, home name and launch path. It then builds a frame holding
 * a desktop pane and registers both as the shared desktop and shell. Finally it calls the
 * application "EPBFLB" with an empty parameter map and prints its outputs, with all shared values
 * set before that call.
 */
package com.solrolin.epbflb.test;

import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.HashMap;
import java.util.Map;

class FLASHBOARDTest {

    public static void main(String[] args) {
        // If the look and feel cannot be set, the error is logged and shown, and startup continues
        // with the default look.
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(FLASHBOARDTest.class.getName()).log(com.solrolin.epbglb.EpbGlobalSetting.getLoggingLevel(), null, ex);
            com.solrolin.epbmsg.EpbExceptionMessenger.showExceptionMessage(ex);
        }
        com.solrolin.epbwsc.EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl");
        com.solrolin.epbfrw.EpbSharedObjects.setDbId("EPB");
        com.solrolin.epbfrw.EpbSharedObjects.setSiteNum("1");
        com.solrolin.epbfrw.EpbSharedObjects.setOrgId("01");
        com.solrolin.epbfrw.EpbSharedObjects.setLocId("01");
        com.solrolin.epbfrw.EpbSharedObjects.setUserId("Admin");
        com.solrolin.epbfrw.EpbSharedObjects.setCharset("eng");
        com.solrolin.epbfrw.EpbSharedObjects.setHomeName("EPB");
        com.solrolin.epbfrw.EpbSharedObjects.setApplicationLaunchPath(new java.io.File("C:\\EPBrowser\\EPBrowser\\Shell"));

        javax.swing.JFrame frame = new javax.swing.JFrame();
        javax.swing.JDesktopPane desktopPane = new javax.swing.JDesktopPane();
        com.solrolin.epbfrw.EpbSharedObjects.setApplicationDesktop(desktopPane);
        com.solrolin.epbfrw.EpbSharedObjects.setShellFrame(frame);
        frame.getContentPane().add(desktopPane);
        frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new java.awt.Dimension(1024, 768));


        // Packing applies the 1024x768 preferred size, and a null reference centres the frame on
        // the screen.
        frame.pack();
        frame.setLocationRelativeTo(null);
        
        Map<String, Object> parameters = new HashMap<>();
        EpbApplication epbApplication=EpbApplicationUtility.callEpbApplication("EPBFLB", parameters, null);
        // The frame becomes visible only after the application call returns.
        frame.setVisible(true);
         System.out.println(epbApplication.getOutputs()); 

    }
}
