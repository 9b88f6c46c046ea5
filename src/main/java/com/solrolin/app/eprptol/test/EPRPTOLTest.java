/*
 * Runs a standalone Swing harness that sets the session-wide shared values, builds a desktop
 * frame, loads one record as entity beans and opens the EPRPTOL application with them. The steps
 * run in a fixed order: shared values and the desktop pane are set before the query and launch,
 * and the frame is shown last.
 */
package com.solrolin.app.eprptol.test;

import com.bririren.pst.entity.Somas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Dimension;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class EPRPTOLTest {

    public static void main(String[] args) {

        //setting looknfeel
        try {
            // The look and feel is set before any Swing component exists, so the frame and desktop
            // pick it up; on failure the error is logged and shown, and startup goes on with the
            // default.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            Logger.getLogger(EPRPTOLTest.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }

        EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPBROWSER/EPB_AP?wsdl");

        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("zhs");
        EpbSharedObjects.setHomeName("EPBROWSER");
        EpbSharedObjects.setTransferWsdl("http://203.0.113.10:8080/EPB_TRANS_EPBROWSER/EPB_TRANS?wsdl");

        EpbSharedObjects.setApplicationLaunchPath(new File("C:\\EPBrowser\\EPBrowser\\Shell"));


        JFrame frame = new JFrame();
        JDesktopPane desktopPane = new JDesktopPane();
        // The pane is registered as the shared application desktop before the launch call below.
        EpbSharedObjects.setApplicationDesktop(desktopPane);
        frame.getContentPane().add(desktopPane);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(1024, 768));
        frame.pack();
        frame.setLocationRelativeTo(null);



        // The launched application receives two entries: the home settings under HOME_VARIABLE and
        // the loaded records under ENTITY_INSTANCE_LIST.
        Map<String, Object> param = new HashMap<String, Object>();
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeAppCode("SO");
        applicationHomeVariable.setHomeCharset("eng");
        applicationHomeVariable.setHomeLocId("01");
        applicationHomeVariable.setHomeOrgId("01");
        applicationHomeVariable.setHomeUserId("Admin");
        param.put("HOME_VARIABLE", applicationHomeVariable);
        // The argument list is empty because the query has no placeholders; it selects by one
        // fixed record key.
        List<Somas> somasList = EpbApplicationUtility.<Somas>getEntityBeanResultList(Somas.class, "SELECT * FROM SOMAS WHERE REC_KEY IN (42487333)", Arrays.asList(new Object[]{}));
        param.put("ENTITY_INSTANCE_LIST", somasList);
        EpbApplicationUtility.callEpbApplication("EPRPTOL", param, false, null);





        // The frame is made visible only after the launch call has returned.
        frame.setVisible(true);

    }
}
