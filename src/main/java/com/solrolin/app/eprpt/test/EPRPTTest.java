/*
 * Starts the EPRPT application by itself against one sales order record, using fixed settings. It
 * first sets up logging, Swing defaults, BeanUtils converters and system properties, then fills
 * EpbSharedObjects with the web service endpoint and session values. Next it builds a frame whose
 * desktop pane is registered as the shared desktop. It loads the Somas entity list and passes it,
 * with a home variable, to callEpbApplication, and only after that call returns does it make the
 * frame visible.
 */
package com.solrolin.app.eprpt.test;

import com.bririren.framework.ConfigUtility;
import com.bririren.pst.entity.Quotmas;
import com.bririren.pst.entity.Somas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.BigDecimalConverter;
import org.apache.commons.beanutils.converters.BigIntegerConverter;
import org.apache.commons.beanutils.converters.ByteConverter;
import org.apache.commons.beanutils.converters.CharacterConverter;
import org.apache.commons.beanutils.converters.DateConverter;
import org.apache.commons.beanutils.converters.DoubleConverter;
import org.apache.commons.beanutils.converters.FloatConverter;
import org.apache.commons.beanutils.converters.IntegerConverter;
import org.apache.commons.beanutils.converters.LongConverter;
import org.apache.commons.beanutils.converters.ShortConverter;

public class EPRPTTest {

    /**
     * The steps run in order: global settings and shared objects come first so they are in place
     * before the application is launched.
     */
    public static void main(String[] args) {
        // set logging implementation
        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        // all SimpleLog instances are configured via System properties
        // set default log level
        System.setProperty("org.apache.commons.logging.simplelog.defaultlog", "debug");
        // Per-logger properties override defaultlog, so beanutils and the Block logger stay quiet
        // even though everything else logs at debug.
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.commons.beanutils", "fatal");
        System.setProperty("org.apache.commons.logging.simplelog.log.com.epb.framework.Block", "error");

        // adjust swing attributes
        // table specific
        UIManager.put("Table.alternateRowColor", new Color(0xDEDEDE));
        // A white line border on the focused cell replaces the look and feel's highlight border.
        UIManager.put("Table.focusCellHighlightBorder", BorderFactory.createLineBorder(Color.WHITE));

        // tabbed pane specific
        UIManager.put("TabbedPane.tabInsets", new Insets(2, 0, 0, 8));
        UIManager.put("TabbedPane.selectedTabInsets", new Insets(2, 0, 0, 8));

        // register converter for BeanUtils
        ConvertUtils.register(new DateConverter(null), Date.class);
        // Every converter is built with a null default, so a value that is missing or cannot be
        // converted becomes null instead of the converter throwing.
        ConvertUtils.register(new ByteConverter(null), Byte.class);
        ConvertUtils.register(new ShortConverter(null), Short.class);
        ConvertUtils.register(new IntegerConverter(null), Integer.class);
        ConvertUtils.register(new LongConverter(null), Long.class);
        ConvertUtils.register(new FloatConverter(null), Float.class);
        ConvertUtils.register(new DoubleConverter(null), Double.class);
        ConvertUtils.register(new BigDecimalConverter(null), BigDecimal.class);
        ConvertUtils.register(new BigIntegerConverter(null), BigInteger.class);
        ConvertUtils.register(new CharacterConverter(null), Character.class);

        // set system wide configuration
        ConfigUtility.setPackageName("default");
        // These are plain system properties; the three class names are given as fully qualified
        // strings, and the two paths use Windows separators.
        System.setProperty("persistenceConfigFilePath", "d:\\sandbox\\persistence.properties");
        System.setProperty("importerCommittingThreadClassName",  "com.solrolin.epbtls.framework.DefaultCommittingThread");    
        System.setProperty("recordControlClassName",  "com.solrolin.epbtls.framework.DefaultRecordControl");    
        System.setProperty("remoteDataSourceClassName",  "com.solrolin.epbtls.framework.DefaultRemoteDataSource");
        System.setProperty("appConfigFolderPath",  "D:\\SANDBOX\\EPB\\Shell\\appcfg");
        
        // adjust look and feel to system
        try {
            // If this fails, the error is logged and shown, and startup goes on with the default
            // look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            Logger.getLogger(EPRPTTest.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        // Web service calls are pointed at this WSDL endpoint before any entity is loaded.
        EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPBROWSER/EPB_AP?wsdl");
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        // The shared charset is "zhs", while the home variable below uses "eng"; org, location and
        // user match in both.
        EpbSharedObjects.setCharset("zhs");
        
        EpbSharedObjects.setHomeName("EPB");
        EpbSharedObjects.setTransferWsdl("http://203.0.113.10:8080/EPB_TRANS_EPBROWSER/EPB_TRANS?wsdl");
        
        EpbSharedObjects.setApplicationLaunchPath(new File("C:\\EPBrowser\\EPBrowser\\Shell"));
        
        // prepare main frame
        JFrame frame = new JFrame();
        JDesktopPane desktopPane = new JDesktopPane();
        // The pane is registered as the shared desktop before callEpbApplication runs.
        EpbSharedObjects.setApplicationDesktop(desktopPane);
        frame.getContentPane().add(desktopPane);
        // Closing the frame exits the JVM.
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(1024, 768));
        frame.pack();
        // Passing null centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        
        // The map carries exactly two entries, HOME_VARIABLE and ENTITY_INSTANCE_LIST, into
        // callEpbApplication.
        Map<String, Object> parameters = new HashMap<String, Object>();
        
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        // "SO" matches the SOMAS record loaded below and is one of the two codes
        // RemoteReportControl treats as remote.
        applicationHomeVariable.setHomeAppCode("SO");
        applicationHomeVariable.setHomeCharset("eng");
        applicationHomeVariable.setHomeLocId("01");
        applicationHomeVariable.setHomeOrgId("01");
        applicationHomeVariable.setHomeUserId("Admin");
        parameters.put("HOME_VARIABLE", applicationHomeVariable);
        
        // Loads the record with REC_KEY 63962060 from SOMAS through the Somas entity class into
        // a list typed as Somas, with no bind parameters.
        List<Somas> entityInstanceList = EpbApplicationUtility.getEntityBeanResultList(
                Somas.class,
                "SELECT * FROM SOMAS WHERE " + "REC_KEY IN (63962060)",
                Arrays.asList(new Object[0]));
        // The Somas list is passed as it is; no SourcePrintObject is built here.
        parameters.put("ENTITY_INSTANCE_LIST", entityInstanceList);
        
        // EPRPT receives the parameter map while the frame is still hidden.
        EpbApplicationUtility.callEpbApplication(
                "EPRPT", 
                parameters, 
                false, 
                null); 

        // Shown only after callEpbApplication has returned.
        frame.setVisible(true);
    }
}
