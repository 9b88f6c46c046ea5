/*
 * Runs a desktop test harness: it sets the look and feel, points the web-service calls and shared
 * session settings at a fixed server, site, organisation, location and user, then opens
 * application IAFV100 in a frame's desktop pane and prints that application's outputs.
 */
package com.solrolin.app.iafv100.test;

import com.bririren.trans.CGlobal;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.UIManager;

class IAFV100Test {
    
    public static void main(String[] args) {
        try {
            // If the system look and feel cannot be set, the error is logged and shown, and
            // startup continues with the default look.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            Logger.getLogger(IAFV100Test.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        // The endpoint and shared settings are all set before the application is created below.
        EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl");
        CGlobal.m_DB_ID = "EPB";
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("eng");
        EpbSharedObjects.setHomeName("EPB");
        EpbSharedObjects.setTransferWsdl("http://203.0.113.10:8080/EPB_TRANS_EPB/EPB_TRANS?wsdl");
        
        JFrame frame = new JFrame();
        JDesktopPane desktopPane = new JDesktopPane();
        // The desktop pane is registered as shared before the application call, and before the
        // frame is shown.
        EpbSharedObjects.setApplicationDesktop(desktopPane);
        frame.getContentPane().add(desktopPane);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(1024, 768));
        frame.pack();
        frame.setLocationRelativeTo(null);
        
        // The input map is empty, so no parameters are passed to the application.
        Map<String, Object> m = new HashMap<String, Object>();
      
        EpbApplication app = EpbApplicationUtility.callEpbApplication("IAFV100", m, null);
        
        // The frame becomes visible only after the call returns. The outputs print immediately,
        // not when the window closes.
        frame.setVisible(true);
        System.out.println(app.getOutputs());
        
    }
}
