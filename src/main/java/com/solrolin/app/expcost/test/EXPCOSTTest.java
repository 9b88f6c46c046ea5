/*
 * Runs the expense cost screen on its own for testing. It sets the system look and feel, points
 * web service calls at a fixed endpoint, and fills the shared session values. It then builds
 * EXPCOST and places it in a desktop pane inside an ordinary frame. The endpoint and session
 * values are set before EXPCOST is constructed.
 */
package com.solrolin.app.expcost.test;

import com.solrolin.app.expcost.ui.EXPCOST;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

/**
 * The class designed for testing the Expense Cost program. This class simulates the program running in the ERP environment.
 * 
 */
class EXPCOSTTest {

    public static void main(String[] args) {
        
        // A failure here is logged and shown to the user but does not stop startup, so the default
        // look and feel stays in place.
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        }  catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(EXPCOST.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(EXPCOST.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(EXPCOST.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(EXPCOST.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        
        EpbWebServiceConsumer.redirect("http://203.0.113.134:8080/EPB_AP_EPB/EPB_AP?wsdl");
        
        // Site, organisation, location, user and charset are fixed test values for the session.
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("eng");
        
        EXPCOST epuser = new EXPCOST();
        epuser.setVisible(true);

        JDesktopPane desktopPane = new JDesktopPane();
        desktopPane.add(epuser);

        JFrame frame = new JFrame();
        // Closing the frame ends the whole JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(desktopPane);
        // Adds a 50-pixel margin to the screen's preferred size, so 800x600 becomes 850x650.
        frame.setPreferredSize(
                new Dimension(epuser.getPreferredSize().width + 50,
                epuser.getPreferredSize().height + 50));
        frame.pack();
        // Passing null centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
