/*
 * Standalone launcher that sets up the global environment and then shows an EPBOUT instance inside
 * a desktop pane in its own frame. The look and feel, the web-service endpoint and the shared
 * site, organisation, location, user and charset values are all set before EPBOUT is constructed,
 * so they are already in place while it builds itself.
 */
package com.solrolin.app.epbout.test;

import com.solrolin.app.epbout.ui.EPBOUT;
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

class EPBMASTest {

    public static void main(String[] args) {
        try {
            // Each look-and-feel failure is logged under EPBOUT's logger name and shown to the
            // user, and then startup carries on with the look and feel Swing already has; none of
            // these exceptions ends the program.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(EPBOUT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(EPBOUT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(EPBOUT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(EPBOUT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }

        // The redirect happens before EPBOUT is constructed, so anything that object calls through
        // the consumer while building already uses this endpoint.
        EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl");

        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("eng");

        EPBOUT epuser = new EPBOUT();

        epuser.setVisible(true);

        JDesktopPane desktopPane = new JDesktopPane();
        desktopPane.add(epuser);
        JFrame frame = new JFrame();
        // Closing this frame ends the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(desktopPane);
        // The frame asks for 50 pixels more than EPBOUT's preferred size in each direction,
        // leaving a margin inside the desktop pane; a preferred 800 by 600 gives 850 by 650 before
        // pack().
        frame.setPreferredSize(new Dimension(epuser.getPreferredSize().width + 50, epuser.getPreferredSize().height + 50));
        frame.pack();
        // Passing null centres the frame on the screen; this comes after pack() so that the final
        // size is known.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);


    }
}
