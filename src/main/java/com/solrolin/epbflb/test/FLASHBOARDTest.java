/*
 * Starts one application inside a stand-alone shell window so it can be run by hand outside the
 * full desktop. main first sets logging, report and Swing defaults and registers BeanUtils
 * converters. It then sets the framework's system properties and session values in
 * EpbSharedObjects and sets the web service endpoint. Next it builds a JFrame around a
 * JDesktopPane and stores both in EpbSharedObjects. Only after all of that does it call the
 * application by its code, show the frame and print the application's outputs.
 */
package com.solrolin.epbflb.test;

import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.UIManager;

import net.sf.jasperreports.engine.util.JRProperties;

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

class FLASHBOARDTest {

    public static void main(String[] args) throws Throwable {
        // These come first, before any library code asks for a logger, because commons-logging
        // SimpleLog reads them when it starts up: debug output by default, BeanUtils limited to
        // fatal and the named Block logger limited to error.
        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.defaultlog", "debug");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.commons.beanutils", "fatal");
        System.setProperty("org.apache.commons.logging.simplelog.log.com.epb.framework.Block", "error");
        // When a report font is not installed, Jasper Reports falls back instead of failing.
        JRProperties.setProperty("net.sf.jasperreports.awt.ignore.missing.font", true);

        // Entries put into UIManager take priority over look-and-feel defaults, so they still
        // apply after the setLookAndFeel call below.
        UIManager.put("Table.alternateRowColor", new Color(222, 222, 222));
        UIManager.put("Table.focusCellHighlightBorder", BorderFactory.createLineBorder(Color.WHITE));
        UIManager.put("TabbedPane.tabInsets", new Insets(2, 0, 0, 8));
        UIManager.put("TabbedPane.selectedTabInsets", new Insets(2, 0, 0, 8));
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        // With a null default, each converter returns null for missing or unparseable input
        // instead of throwing or giving 0, so empty form fields become null bean properties.
        ConvertUtils.register(new DateConverter(null), Date.class);
        ConvertUtils.register(new ByteConverter(null), Byte.class);
        ConvertUtils.register(new ShortConverter(null), Short.class);
        ConvertUtils.register(new IntegerConverter(null), Integer.class);
        ConvertUtils.register(new LongConverter(null), Long.class);
        ConvertUtils.register(new FloatConverter(null), Float.class);
        ConvertUtils.register(new DoubleConverter(null), Double.class);
        ConvertUtils.register(new BigDecimalConverter(null), BigDecimal.class);
        ConvertUtils.register(new BigIntegerConverter(null), BigInteger.class);
        ConvertUtils.register(new CharacterConverter(null), Character.class);

        // The framework reads the config file location and its pluggable implementation classes
        // from these properties.
        System.setProperty("persistenceConfigFilePath", "d:\\sandbox\\persistence.properties");
        System.setProperty("importerCommittingThreadClassName", "com.solrolin.epbtls.framework.DefaultCommittingThread");
        System.setProperty("recordControlClassName", "com.solrolin.epbtls.framework.DefaultRecordControl");
        System.setProperty("remoteDataSourceClassName", "com.solrolin.epbtls.framework.DefaultRemoteDataSource");
        System.setProperty("appConfigFolderPath", "D:\\SANDBOX\\EPB\\Shell\\appcfg");

        // Session identity for the run: organisation, location, user, charset code, database type
        // and ids, read back later through EpbSharedObjects.
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("eng");
        EpbSharedObjects.setDbType(0);
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setHomeName("EPB");
        EpbSharedObjects.setDbId("EPB");
        EpbSharedObjects.setApplicationLaunchPath(new File("D:\\SANDBOX\\EPB\\Shell"));

        // Later web service calls go to this endpoint.
        EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPBROWSER/EPB_AP?wsdl");

        JFrame frame = new JFrame();
        JDesktopPane dp = new JDesktopPane();

        // The desktop pane and frame are registered before callEpbApplication, so they are already
        // set when it runs.
        EpbSharedObjects.setApplicationDesktop(dp);
        EpbSharedObjects.setShellFrame(frame);

        frame.getContentPane().add(dp);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // pack applies the 1024x768 preferred size, and setLocationRelativeTo(null) then centres
        // the frame on the screen.
        frame.setPreferredSize(new Dimension(1024, 768));
        frame.pack();
        frame.setLocationRelativeTo(null);

        // No input parameters are passed, and the third argument is null.
        Map<String, Object> parameters = new HashMap<String, Object>();

        EpbApplication epbApplication = EpbApplicationUtility.callEpbApplication("EPBFLB", parameters, null);

        frame.setVisible(true);

        System.out.println(epbApplication.getOutputs());
    }
}
