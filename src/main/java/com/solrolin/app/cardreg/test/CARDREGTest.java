/*
 * Starts the CARDREG application by hand inside a bare Swing window. main sets the look and feel,
 * points the web-service consumer at the application and transfer WSDL endpoints, and fills the
 * shared session objects with database, site, organization, location, user, charset, home name and
 * launch path. It then registers a frame and desktop pane as the shell, launches CARDREG with an
 * empty parameter map, shows the frame and prints the application's outputs.
 */
package com.solrolin.app.cardreg.test;

import com.bririren.trans.CGlobal;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Dimension;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

class CARDREGTest {

    public static void main(String[] args) {
        // A look-and-feel failure is logged and shown, but startup carries on with the default
        // look.
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(CARDREGTest.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        final String wsdl = "http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl";
        final String wsdlTrans = "http://203.0.113.10:8080/EPB_TRANS_EPB/EPB_TRANS?wsdl";
        EpbWebServiceConsumer.redirect(wsdl);
        CGlobal.m_DB_ID="EPB";
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("zhs");
        EpbSharedObjects.setHomeName("EPBROWSER");

        EpbSharedObjects.setTransferWsdl(wsdlTrans);
        EpbSharedObjects.setApplicationLaunchPath(new File("D:\\EPBrowser\\EPB\\Shell"));

        // The frame and desktop are registered as the shared shell before the application is
        // launched.
        final javax.swing.JFrame frame = new javax.swing.JFrame();
        final javax.swing.JDesktopPane desktop = new javax.swing.JDesktopPane();
        EpbSharedObjects.setApplicationDesktop(desktop);
        EpbSharedObjects.setShellFrame(frame);
        frame.getContentPane().add(desktop);
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(1024, 768));
        frame.pack();
        frame.setLocationRelativeTo(null);
        final Map<String, Object> parameters = new HashMap<String, Object>();
        // The frame is shown only after this call returns, and getOutputs is printed straight away
        // rather than when the window closes.
        EpbApplication application = EpbApplicationUtility.callEpbApplication("CARDREG", parameters, null);
        frame.setVisible(true);
        System.out.println(application.getOutputs());
    }
}
