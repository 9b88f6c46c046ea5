/*
 * Starts the "POSN" application on its own, outside a full shell. It first sets the shared session
 * values: web service endpoint, database type, site, organisation, location, user, charset, home
 * name and transfer service. Next it builds a frame holding a desktop pane and registers both in
 * EpbSharedObjects. Then it launches the application with an empty parameter map, shows the frame
 * and prints the application's outputs to the console.
 */
package com.solrolin.app.posn.test;

import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Dimension;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

class POSNTest {
    public static void main(String[] args){
        
         // Points the web service consumer at the application service before any session value is
         // set, so later calls go to this endpoint.
         EpbWebServiceConsumer.redirect("http://203.0.113.15:8080/EPB_AP_EPBSH/EPB_AP?wsdl");
         EpbSharedObjects.setDbType(1);
         EpbSharedObjects.setSiteNum("49");
         EpbSharedObjects.setOrgId("04");
         EpbSharedObjects.setLocId("03");
         EpbSharedObjects.setUserId("Admin");
         EpbSharedObjects.setCharset("eng");
         EpbSharedObjects.setHomeName("EPBSH");
         EpbSharedObjects.setTransferWsdl("http://203.0.113.15:8080/EPB_TRANS_EPBSH/EPB_TRANS?wsdl");
         
        EpbSharedObjects.setApplicationLaunchPath(new File("D:\\EPBrowser\\EPBSH\\Shell"));
        JFrame frame = new JFrame();
        JDesktopPane desktopPane = new JDesktopPane();
        // The desktop pane and frame are registered before callEpbApplication, so the launched
        // application can find them through EpbSharedObjects.
        EpbSharedObjects.setApplicationDesktop(desktopPane);
        EpbSharedObjects.setShellFrame(frame);
        frame.getContentPane().add(desktopPane);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(1024, 768));
        frame.pack();
        frame.setLocationRelativeTo(null); 
        Map<String,Object> parameters = new HashMap<String,Object>();
        // No parameters are passed: the map is empty and the third argument is null.
        EpbApplication app = EpbApplicationUtility.callEpbApplication("POSN", parameters,null);
        frame.setVisible(true);
        System.out.println(app.getOutputs());
    }
}
