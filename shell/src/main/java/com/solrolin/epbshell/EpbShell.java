/*
 * Opens one application in a desktop window once the process is prepared for it. start works out a
 * home folder and session values from epb.* system properties, each with a default. It sets
 * JasperReports, Swing and BeanUtils defaults, publishes paths and class names as system
 * properties, fills EpbSharedObjects and points EpbWebServiceConsumer at a service address. Only
 * after that does it build the frame and call the application on the event dispatch thread. All of
 * these settings are process-wide, so a second start in the same JVM sets them again.
 */
package com.solrolin.epbshell;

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
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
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

/**
 * The shell's part, as the *Test mains do it: sets the session and the settings, puts a desktop in a
 * frame and opens one application by its code (the first argument, EPBFLB when none). Every value
 * comes from a system property (epb.*) with a default for this machine.
 */
public final class EpbShell {

    /**
     * With no arguments the code is EPBFLB, and any argument after the first is ignored. A null
     * application prints null rather than calling getOutputs on it.
     */
    public static void main(String[] args) throws Exception {
        EpbApplication epbApplication = start(args.length > 0 ? args[0] : "EPBFLB");
        System.out.println(epbApplication == null ? null : epbApplication.getOutputs());
    }

    /**
     * Sets up the session and opens the application; hands back what callEpbApplication gives.
     */
    public static EpbApplication start(final String appCode) throws Exception {
        // Without epb.home this is an epb folder in the working directory, e.g. a user.dir of
        // /opt/run gives /opt/run/epb. The persistence file and the appcfg folder below resolve
        // under it unless their own properties give another path.
        File home = new File(System.getProperty("epb.home", new File(System.getProperty("user.dir"), "epb").getPath()));
        // With this JasperReports property set to true, a report whose font is absent on this
        // machine renders instead of failing.
        JRProperties.setProperty("net.sf.jasperreports.awt.ignore.missing.font", true);

        // UIManager.put values go into the developer defaults, which take precedence over
        // look-and-feel defaults and survive the setLookAndFeel call below.
        UIManager.put("Table.alternateRowColor", new Color(222, 222, 222));
        UIManager.put("Table.focusCellHighlightBorder", BorderFactory.createLineBorder(Color.WHITE));
        // The insets are top, left, bottom and right: 2 pixels above and 8 to the right of each
        // tab label. The selected tab uses the same insets, so it does not shift when chosen.
        UIManager.put("TabbedPane.tabInsets", new Insets(2, 0, 0, 8));
        UIManager.put("TabbedPane.selectedTabInsets", new Insets(2, 0, 0, 8));
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        // Each converter has a null default, so BeanUtils yields null for a value it can not
        // convert, such as an empty string for Integer, instead of throwing. These registrations
        // are global to ConvertUtils.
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

        // epb.persistenceConfigFilePath wins when it is set; otherwise the value is
        // home/persistence.properties, published under the plain name.
        System.setProperty("persistenceConfigFilePath", System.getProperty("epb.persistenceConfigFilePath",
                new File(home, "persistence.properties").getPath()));
        // These two class names are fixed and, unlike the paths, have no epb.* override.
        System.setProperty("importerCommittingThreadClassName", "com.solrolin.epbtls.framework.DefaultCommittingThread");
        System.setProperty("recordControlClassName", "com.solrolin.epbtls.framework.DefaultRecordControl");
        System.setProperty("appConfigFolderPath", System.getProperty("epb.appConfigFolderPath",
                new File(home, "appcfg").getPath()));

        // Without properties the session is org 01, location 01, user Admin, charset eng, site 1
        // and database EPB. The database type 0 and the home name EPB can not be overridden.
        EpbSharedObjects.setOrgId(System.getProperty("epb.org", "01"));
        EpbSharedObjects.setLocId(System.getProperty("epb.loc", "01"));
        EpbSharedObjects.setUserId(System.getProperty("epb.user", "Admin"));
        EpbSharedObjects.setCharset(System.getProperty("epb.charset", "eng"));
        EpbSharedObjects.setDbType(0);
        EpbSharedObjects.setSiteNum(System.getProperty("epb.site", "1"));
        EpbSharedObjects.setHomeName("EPB");
        EpbSharedObjects.setDbId(System.getProperty("epb.db", "EPB"));
        EpbSharedObjects.setApplicationLaunchPath(home);

        // epb.url wins outright, and epb.stub.port is read only when epb.url is absent. For
        // example, epb.stub.port=9090 changes only the port of the local address built here.
        EpbWebServiceConsumer.redirect(System.getProperty("epb.url",
                "http://127.0.0.1:" + System.getProperty("epb.stub.port", "8181") + "/EPB_AP_EPB/EPB_AP?wsdl"));

        // the frame and the application are built on the event dispatch thread, as their blocks'
        // loading threads tell their listeners there; built on another thread, the two race over
        // the same actions and buttons
        final AtomicReference<EpbApplication> opened = new AtomicReference<EpbApplication>();
        // The anonymous Runnable can only write through a final local, so the application comes
        // back in this holder.
        Runnable open = new Runnable() {

            @Override
            public void run() {
                JFrame frame = new JFrame("EPB");
                JDesktopPane desktopPane = new JDesktopPane();
                // The desktop and the frame are stored before callEpbApplication runs, so both are
                // already set when the application opens.
                EpbSharedObjects.setApplicationDesktop(desktopPane);
                EpbSharedObjects.setShellFrame(frame);
                frame.getContentPane().add(desktopPane);
                // Closing this frame ends the whole JVM.
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setPreferredSize(new Dimension(1024, 768));
                // pack sizes the frame to its 1024 by 768 preferred size. Centring against null
                // has to come after pack, because it uses the frame's current size.
                frame.pack();
                frame.setLocationRelativeTo(null);

                // The application gets an empty, mutable parameter map and null as its third
                // argument. Its result may be null, which main allows for.
                opened.set(EpbApplicationUtility.callEpbApplication(appCode, new HashMap<String, Object>(), null));
                // The frame is shown only after the application call returns. If that call throws,
                // the frame stays hidden.
                frame.setVisible(true);
            }
        };
        // invokeAndWait throws an Error when it is called on the event dispatch thread, so a
        // caller already there runs the block directly.
        if (SwingUtilities.isEventDispatchThread()) {
            open.run();
        } else {
            // This blocks until run finishes. An exception thrown inside run comes back wrapped in
            // InvocationTargetException.
            SwingUtilities.invokeAndWait(open);
        }
        // On either path run has completed by this point. The value is null when the application
        // call returned null.
        return opened.get();
    }

    private EpbShell() {
    }
}
