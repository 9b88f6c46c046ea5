/*
 * Standalone launcher that shows EPBSMSMGT inside a desktop pane for manual testing. It applies
 * the system look and feel, points the web service consumer at a fixed endpoint and fills
 * EpbSharedObjects with session values. Only then does it construct the form, so any reads of
 * those values during construction see them.
 */
package com.solrolin.app.epbsmsmgt.test;

import com.solrolin.app.epbsmsmgt.ui.EPBSMSMGT;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

class EPBSMSMGTTest {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        /* Set the system look and feel */
        try {
            // Each failure is logged at the globally configured level and shown to the user.
            // Startup then goes on with the default look and feel still in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());


        } catch (ClassNotFoundException ex) {
            Logger.getLogger(EPBSMSMGT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(EPBSMSMGT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(EPBSMSMGT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(EPBSMSMGT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }



        // Set before the form is constructed, so any web service call made while the form is built
        // uses this endpoint.
        EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl");
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("eng");
        EpbSharedObjects.setDbId("EPB");
        EpbSharedObjects.setHomeName("EPB");
        EPBSMSMGT epuser = new EPBSMSMGT();

        epuser.setVisible(true);

        JDesktopPane desktopPane = new JDesktopPane();
        desktopPane.add(epuser);

        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);


        frame.setContentPane(desktopPane);
        // The frame's preferred size is the form's plus 50 pixels each way; for example, a 600 by
        // 400 form gives a 650 by 450 frame. pack then sizes the frame from this value, since the
        // desktop pane does not size itself from its children.
        frame.setPreferredSize(new Dimension(epuser.getPreferredSize().width + 50, epuser.getPreferredSize().height + 50));
        frame.pack();
        // A null argument centers the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

    }
}
