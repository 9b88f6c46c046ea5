/*
 * Static helpers shared by the client's applications, grouped into applications, reading, writing,
 * documents, windows, bindings, and images, sounds and messages. Opening an application resolves
 * its code to a class, builds it with or without the caller's home, and places its view in the
 * shared desktop; framework Applications are wrapped so that callers see one EpbApplication type.
 * Reads go through PullRowSetStub. Writes go either to the web service or to a JDBC connection
 * that the caller owns and commits. The only static state held here is the wizard dialog and its
 * text area, made on first use; session values come from EpbSharedObjects.
 */
package com.solrolin.epbtls;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.Application;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpMail;
import com.bririren.pst.entity.EpMailAttach;
import com.bririren.pst.entity.EpMailSetting;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.rfc.stub.PullRowSetStub;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.converter.NumberToStringConvertor;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sql.RowSet;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

import org.apache.commons.beanutils.PropertyUtils;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.BindingListener;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTaskPane;

/**
 * The tools every application of the client uses: opening an application by its code in the
 * shared desktop; reading and writing records through the web service (or through a JDBC
 * connection the caller gives); privileges and user access control; and common pieces of the
 * windows (titles, buttons, bindings, UI properties, images, sounds).
 */
public class EpbApplicationUtility {

    /**
     * Default texts passed to EpbCommonQueryUtility.getMessage under ids of the same names for
     * this class. The message it returns is the one shown, so these apply only when that lookup
     * falls back to them.
     */
    public static final String MSG_ID_1 = "Application not found: ";
    public static final String MSG_ID_2 = "Error talking to web service";
    public static final String MSG_ID_3 = "Please select a record";
    public static final String MSG_ID_4 = "Application can not be opened: ";

    /**
     * findApplicationClass appends the code in lower case and then the code itself: for "ABC" it
     * tries com.solrolin.app.abc.ABC, then com.solrolin.app.abc.ui.ABC.
     */
    private static final String APP_PACKAGE_PREFIX = "com.solrolin.app.";
    /**
     * printDocument builds an entity class name from this package plus the Java-style form of a
     * table name, with its first letter upper-cased.
     */
    private static final String ENTITY_PACKAGE = "com.bririren.pst.entity.";
    private static final String REC_KEY = "REC_KEY";
    /**
     * Folder under the launch path, or under the working directory when no launch path is set,
     * holding the APPCODE_charset[_user].properties files.
     */
    private static final String UI_PROPERTIES_FOLDER = "uiproperties";
    /**
     * Folder, resolved the same way, holding stock and PLU pictures named by their ids.
     */
    private static final String IMAGES_FOLDER = "images";
    /**
     * Tried in this order, and the first file that exists wins: with both ITEM.jpg and ITEM.png
     * present, the .jpg is used.
     */
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif"};
    /**
     * The flag text treated as true in database flags and UI property values.
     */
    private static final String YES = "Y";
    /**
     * Target properties are matched by this text form in applyLazyBindingBehaviour, not by
     * instance, because each BeanProperty.create call makes a new object.
     */
    private static final String TEXT_PROPERTY = BeanProperty.create("text").toString();
    // the application codes whose main class does not follow com.solrolin.app.<code>[.ui].<CODE>,
    // or whose code has two main classes and opens the one its own test main opens
    private static final Map<String, String> APPLICATION_CLASS_NAMES = Map.of(
            "EPBFLB", "com.solrolin.epbflb.ui.FLASHBOARD",
            "EPBOUT", "com.solrolin.app.epbout.ui.EPBOUT",
            "EXPCOST", "com.solrolin.app.expcost.ui.EXPCOST",
            "IAFV100", "com.solrolin.app.iafv100.ui.IAFV100",
            "INVTRN", "com.solrolin.app.invtrn.ui.INVTRN");
    /**
     * Made on the event thread by the first sendFormattedMessageToWizard and then kept; later
     * messages are appended to the same text area.
     */
    private static JDialog wizardDialog;
    private static JTextArea wizardTextArea;

    /**
     * Not meant to be instantiated: every member is static.
     */
    private EpbApplicationUtility() {
    }

    // <editor-fold defaultstate="collapsed" desc="applications">
    public static EpbApplication callEpbApplication(String appCode, Map<String, Object> parameters) {
        // Without a home, an EpbApplication subclass is built with its no-argument constructor,
        // and a framework Application gets a null home, so also its no-argument constructor.
        return callEpbApplication(appCode, parameters, false, false, null);
    }

    public static EpbApplication callEpbApplication(String appCode, Map<String, Object> parameters, ApplicationHomeVariable applicationHomeVariable) {
        return callEpbApplication(appCode, parameters, false, false, applicationHomeVariable);
    }

    public static EpbApplication callEpbApplication(String appCode, Map<String, Object> parameters, boolean maximized, ApplicationHomeVariable applicationHomeVariable) {
        return callEpbApplication(appCode, parameters, maximized, false, applicationHomeVariable);
    }

    /**
     * Opens the application of a code: creates its main class (with the caller's home when the
     * class takes one), gives it the parameters, and shows it, a window in the shared desktop or
     * a dialog over the shell frame. With waiting, the call returns only when the application is
     * closed, so its outputs are there. An application built from blocks is handed back wrapped;
     * the parameter under the ValueContext class name is the command it is given once shown. A
     * code no class holds ends in a message and null.
     */
    public static EpbApplication callEpbApplication(String appCode, Map<String, Object> parameters, boolean maximized, boolean waiting, ApplicationHomeVariable applicationHomeVariable) {
        // Anything thrown while finding, building or showing the application ends here: it is
        // logged, the MSG_ID_4 message is shown with the code and the throwable, and null is
        // returned.
        try {
            // The code is trimmed and upper-cased with the English locale, so case mapping does
            // not depend on the user's locale. For example, " invtrn " becomes "INVTRN", which is
            // in the class-name map. A null code becomes "", which finds no class.
            String code = appCode == null ? "" : appCode.trim().toUpperCase(Locale.ENGLISH);
            Class<?> applicationClass = findApplicationClass(code);
            // An unknown code is reported with the MSG_ID_1 text followed by the normalised code.
            // Nothing is built in that case.
            if (applicationClass == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", EpbApplicationUtility.class.getSimpleName(), "MSG_ID_1", MSG_ID_1, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + code, epMsg.getMsgTitle());
                return null;
            }
            final EpbApplication epbApplication;
            // An EpbApplication gets its parameters before it is shown. A framework Application is
            // wrapped, and its parameters are applied only after its frame is in the desktop.
            if (EpbApplication.class.isAssignableFrom(applicationClass)) {
                epbApplication = createEpbApplication(applicationClass, applicationHomeVariable);
                if (parameters != null) {
                    epbApplication.setParameters(parameters);
                }
            } else {
                ApplicationHome applicationHome = toApplicationHome(code, applicationHomeVariable);
                epbApplication = new FrameworkApplication(code, createApplication(applicationClass, applicationHome));
            }
            // A Window view is centred on the shell frame and shown. A JInternalFrame goes into
            // the shared desktop. Any other kind of container is returned without being shown
            // here.
            Container view = epbApplication.getApplicationView();
            if (view instanceof Window) {
                Window window = (Window) view;
                window.setLocationRelativeTo(EpbSharedObjects.getShellFrame());
                window.setVisible(true);
            } else if (view instanceof JInternalFrame) {
                showInDesktop((JInternalFrame) view, maximized);
            }
            // The wrapper's setParameters runs the command's action at once, so it is called only
            // after the frame is visible; the answer then becomes the wrapper's outputs.
            if (epbApplication instanceof FrameworkApplication && parameters != null) {
                epbApplication.setParameters(parameters);
            }
            // Waiting applies only to internal frames; a Window view is returned at once even when
            // waiting is asked for.
            if (waiting && view instanceof JInternalFrame) {
                waitUntilClosed((JInternalFrame) view);
            }
            return epbApplication;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", EpbApplicationUtility.class.getSimpleName(), "MSG_ID_4", MSG_ID_4, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + appCode + "\n" + throwable, epMsg.getMsgTitle());
            return null;
        }
    }

    /**
     * Candidates are tried in order: the class-name map, then package.CODE, then package.ui.CODE.
     * The first class that loads and is an EpbApplication or an Application wins; a class of
     * neither type is passed over.
     */
    private static Class<?> findApplicationClass(String code) {
        // An empty code tries nothing, which is how a null appCode ends in the not-found message.
        if (code.length() == 0) {
            return null;
        }
        List<String> classNames = new ArrayList<String>();
        if (APPLICATION_CLASS_NAMES.containsKey(code)) {
            classNames.add(APPLICATION_CLASS_NAMES.get(code));
        }
        String packageName = APP_PACKAGE_PREFIX + code.toLowerCase(Locale.ENGLISH);
        classNames.add(packageName + "." + code);
        classNames.add(packageName + ".ui." + code);
        for (String className : classNames) {
            try {
                // Only ClassNotFoundException moves on to the next candidate. Other errors from
                // loading or initialising a class propagate to callEpbApplication's catch.
                Class<?> applicationClass = Class.forName(className);
                if (EpbApplication.class.isAssignableFrom(applicationClass) || Application.class.isAssignableFrom(applicationClass)) {
                    return applicationClass;
                }
            } catch (ClassNotFoundException ex) {
                // try the next place
            }
        }
        return null;
    }

    /**
     * With a home, the constructor taking ApplicationHomeVariable is preferred. Failing that, the
     * no-argument constructor is used and the home is set with overWriteApplicationHomeVariable.
     * Without a home, only the no-argument constructor is used. An exception thrown by a
     * constructor propagates to callEpbApplication.
     */
    private static EpbApplication createEpbApplication(Class<?> applicationClass, ApplicationHomeVariable applicationHomeVariable) throws Exception {
        if (applicationHomeVariable != null) {
            try {
                Constructor<?> constructor = applicationClass.getConstructor(ApplicationHomeVariable.class);
                return (EpbApplication) constructor.newInstance(applicationHomeVariable);
            } catch (NoSuchMethodException ex) {
                EpbApplication epbApplication = (EpbApplication) applicationClass.getConstructor().newInstance();
                epbApplication.overWriteApplicationHomeVariable(applicationHomeVariable);
                return epbApplication;
            }
        }
        return (EpbApplication) applicationClass.getConstructor().newInstance();
    }

    /**
     * Same order for framework applications with an ApplicationHome, but there is nothing to set
     * afterwards: a class without the home constructor gets no home from here.
     */
    private static Application createApplication(Class<?> applicationClass, ApplicationHome applicationHome) throws Exception {
        if (applicationHome != null) {
            try {
                return (Application) applicationClass.getConstructor(ApplicationHome.class).newInstance(applicationHome);
            } catch (NoSuchMethodException ex) {
                // the class makes its home from the session itself
            }
        }
        return (Application) applicationClass.getConstructor().newInstance();
    }

    /**
     * Only the code, charset, location, organisation and user go into the ApplicationHome; the
     * employee and department of the variable are not passed on.
     */
    private static ApplicationHome toApplicationHome(String appCode, ApplicationHomeVariable applicationHomeVariable) {
        if (applicationHomeVariable == null) {
            return null;
        }
        return new ApplicationHome(appCode, applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeLocId(),
                applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeUserId());
    }

    /**
     * Puts a window in the shared desktop (a shell frame of its own is made when there is none)
     * and shows it centred, or maximized.
     */
    private static void showInDesktop(JInternalFrame internalFrame, boolean maximized) throws Exception {
        JDesktopPane desktopPane = EpbSharedObjects.getApplicationDesktop();
        // When there is no desktop yet, one is made. It goes into the shell frame when there is
        // one; otherwise a new frame is made, becomes the shell, and ends the process when closed.
        // The desktop is stored so that later calls reuse it.
        if (desktopPane == null) {
            desktopPane = new JDesktopPane();
            JFrame frame = EpbSharedObjects.getShellFrame() == null ? new JFrame() : EpbSharedObjects.getShellFrame();
            frame.getContentPane().add(desktopPane);
            // A newly made desktop frame is packed to 1024x768 and centred on the screen before it
            // is shown.
            frame.setPreferredSize(new Dimension(1024, 768));
            frame.pack();
            frame.setLocationRelativeTo(null);
            EpbSharedObjects.setApplicationDesktop(desktopPane);
            // An existing shell frame keeps its own close operation; only a frame made here is set
            // to exit on close.
            if (EpbSharedObjects.getShellFrame() == null) {
                frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
                EpbSharedObjects.setShellFrame(frame);
            }
            frame.setVisible(true);
        }
        // The window is packed only when it has no size yet, so a size set by the application, or
        // by FrameworkApplication's pack, is kept.
        if (internalFrame.getWidth() == 0 || internalFrame.getHeight() == 0) {
            internalFrame.pack();
        }
        desktopPane.add(internalFrame);
        Dimension desktopSize = desktopPane.getSize();
        // Centred in the desktop and clamped at 0: a 600x400 window in a 1000x700 desktop goes to
        // (200, 150), and a window wider than the desktop goes to x 0.
        internalFrame.setLocation(Math.max(0, (desktopSize.width - internalFrame.getWidth()) / 2),
                Math.max(0, (desktopSize.height - internalFrame.getHeight()) / 2));
        internalFrame.setVisible(true);
        // setMaximum and setSelected can throw PropertyVetoException; that propagates to
        // callEpbApplication, which shows its failure message.
        if (maximized && internalFrame.isMaximizable()) {
            internalFrame.setMaximum(true);
        }
        internalFrame.setSelected(true);
    }

    /**
     * Returns once the window is closed; the events of the client go on being handled meanwhile.
     */
    private static void waitUntilClosed(JInternalFrame internalFrame) {
        // enter blocks the calling thread until exit is called; when it is called on the event
        // thread, events keep being dispatched while it waits.
        final SecondaryLoop secondaryLoop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        // The listener is added before the closed check, so a close that comes after the check
        // still ends the loop.
        internalFrame.addInternalFrameListener(new InternalFrameAdapter() {

            @Override
            public void internalFrameClosed(InternalFrameEvent event) {
                secondaryLoop.exit();
            }
        });
        // A frame already closed fires no further closed event, so the loop is entered only while
        // the frame is still open.
        if (!internalFrame.isClosed()) {
            secondaryLoop.enter();
        }
    }

    /**
     * An application built from blocks, seen as an EpbApplication: its view in a window of the
     * desktop, closed with it; a command (ValueContext) among the parameters goes to its action.
     */
    private static final class FrameworkApplication implements EpbApplication {

        private final String appCode;
        private final Application application;
        private final JInternalFrame internalFrame;
        /**
         * Null until a command's action returns a non-null answer. Each such answer replaces the
         * map with a new one that holds only that answer, under the ValueContext class name.
         */
        private Map<String, Object> outputs;

        FrameworkApplication(String appCode, final Application application) {
            this.appCode = appCode;
            this.application = application;
            // The name is looked up in the home's charset, or in the shared charset when there is
            // no home. The title becomes "NAME [CODE]", or the bare code when there is no name.
            String appName = EpbCommonQueryUtility.getAppName(appCode, application.getApplicationHome() == null ? EpbSharedObjects.getCharset() : application.getApplicationHome().getCharset());
            // The four flags make the frame resizable, closable, maximizable and iconifiable.
            internalFrame = new JInternalFrame(appName == null || appName.length() == 0 ? appCode : appName + " [" + appCode + "]", true, true, true, true);
            // Disposing on close fires the closed event, which both application.close(0) and
            // waitUntilClosed rely on.
            internalFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            View view = application.getApplicationView();
            if (view != null) {
                internalFrame.getContentPane().add(view, BorderLayout.CENTER);
            }
            // Packing here gives the frame its size, so showInDesktop does not pack it again.
            internalFrame.pack();
            internalFrame.addInternalFrameListener(new InternalFrameAdapter() {

                @Override
                public void internalFrameClosed(InternalFrameEvent event) {
                    application.close(0);
                }
            });
        }

        @Override
        public String getAppCode() {
            return appCode;
        }

        @Override
        public void setParameters(Map<String, Object> parameterMap) {
            // Only the entry under the ValueContext class name is used; other entries, or a value
            // of another type, are ignored. Each call with a command runs the action again.
            Object command = parameterMap == null ? null : parameterMap.get(ValueContext.class.getName());
            if (command instanceof ValueContext) {
                ValueContext answer = application.action((ValueContext) command);
                if (answer != null) {
                    outputs = new HashMap<String, Object>();
                    outputs.put(ValueContext.class.getName(), answer);
                }
            }
        }

        @Override
        public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
            // the home of an application built from blocks is fixed when it is made
        }

        @Override
        public Container getApplicationView() {
            return internalFrame;
        }

        @Override
        public Map<String, Object> getOutputs() {
            return outputs;
        }
    }

    /**
     * Copies the parameters a caller gives into those an application registered (with their
     * defaults); a parameter the application does not know is left out.
     */
    public static void copyParameters(Map<String, Object> sourceParameters, Map<String, Object> targetParameters) {
        // Only keys the target already has are copied, null values included: source {A=1, B=2}
        // into target {A=null} gives {A=1}.
        if (sourceParameters == null || targetParameters == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : sourceParameters.entrySet()) {
            if (targetParameters.containsKey(entry.getKey())) {
                targetParameters.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Copies all seven home fields, the employee and department included. A null source or target
     * leaves everything as it is.
     */
    public static void copyApplicationHomeVariable(ApplicationHomeVariable source, ApplicationHomeVariable target) {
        if (source == null || target == null) {
            return;
        }
        target.setHomeAppCode(source.getHomeAppCode());
        target.setHomeCharset(source.getHomeCharset());
        target.setHomeLocId(source.getHomeLocId());
        target.setHomeOrgId(source.getHomeOrgId());
        target.setHomeUserId(source.getHomeUserId());
        target.setHomeEmpId(source.getHomeEmpId());
        target.setHomeDeptId(source.getHomeDeptId());
    }

    /**
     * Sets the session of an application; the employee and department are those of the user in
     * the organisation (EP_EMP).
     */
    public static void initializeApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable, String orgId, String locId, String charset, String userId, String appCode) {
        // The five given values are set before the lookup, so they stay set when the lookup fails.
        // A null user skips the query and clears the employee and department.
        applicationHomeVariable.setHomeOrgId(orgId);
        applicationHomeVariable.setHomeLocId(locId);
        applicationHomeVariable.setHomeCharset(charset);
        applicationHomeVariable.setHomeUserId(userId);
        applicationHomeVariable.setHomeAppCode(appCode);
        try {
            // The first EP_EMP row of the user in the organisation is used. A failed query is
            // shown by getEntityBeanResultList and gives an empty list, so both values end up
            // null.
            EpEmp epEmp = userId == null ? null : getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE USER_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{userId, orgId}));
            applicationHomeVariable.setHomeEmpId(epEmp == null ? null : epEmp.getEmpId());
            applicationHomeVariable.setHomeDeptId(epEmp == null ? null : epEmp.getDeptId());
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="reading">
    /**
     * The records a query (with its parameters) gives, as beans of the entity class, whose
     * properties take the columns of the same names. The type parameter is only for callers that
     * name the element type.
     */
    public static <T> List getEntityBeanResultList(Class entityClass, String sql, List<?> parameters) {
        // -1 means no limit.
        return getEntityBeanResultList(entityClass, sql, parameters, -1);
    }

    /**
     * As above, at most maxRows records (all when maxRows is not positive).
     */
    public static <T> List getEntityBeanResultList(Class entityClass, String sql, List<?> parameters, int maxRows) {
        try {
            // The limit is applied on the client after every row has been pulled. With 250 rows
            // and maxRows 100, a new list of the first 100 is returned. On failure the error is
            // logged and shown, and an empty list is returned.
            List<Object> entities = new PullRowSetStub().pullEntities(sql, toArray(parameters), entityClass);
            return maxRows > 0 && entities.size() > maxRows ? new ArrayList<Object>(entities.subList(0, maxRows)) : entities;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new ArrayList<Object>();
        }
    }

    /**
     * The first record a query gives, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getSingleEntityBeanResult(Class<T> entityClass, String sql, List<?> parameters) {
        // Asks for at most one record. The cast assumes the stub returns instances of the class it
        // is given.
        List entities = getEntityBeanResultList(entityClass, sql, parameters, 1);
        return entities.isEmpty() ? null : (T) entities.get(0);
    }

    /**
     * The record of an entity class (its table) with a record key, or null.
     */
    public static <T> T findEntityBeanWithRecKey(Class<T> entityClass, Object recKey) {
        // A null key gives null without a query. Any other key is converted through its text, so
        // 42 or "42" becomes BigDecimal 42. Text that is not a number throws NumberFormatException
        // to the caller.
        if (recKey == null) {
            return null;
        }
        Object key = recKey instanceof BigDecimal ? recKey : new BigDecimal(recKey.toString());
        // The table comes from @Table or the class name, and the key column from the @Id field or
        // REC_KEY.
        return getSingleEntityBeanResult(entityClass, "SELECT * FROM " + getTableName(entityClass) + " WHERE " + getRecKeyColumnName(entityClass) + " = ?", Arrays.asList(key));
    }

    /**
     * The records of a query without parameters (an enquiry the caller built).
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getOnlineEnquiryResultList(String sql, Class<T> entityClass) {
        // Passes an empty parameter list, so the SQL should have no placeholders.
        return (List<T>) getEntityBeanResultList(entityClass, sql, Collections.emptyList());
    }

    /**
     * The rows a query gives, each the vector of its column values.
     */
    public static List<Vector> getResultList(String sql, List<?> parameters) {
        // -1 means no limit.
        return getResultList(sql, parameters, -1);
    }

    /**
     * As above, at most maxRows rows (all when maxRows is not positive).
     */
    public static List<Vector> getResultList(String sql, List<?> parameters, int maxRows) {
        // Rows from every row set returned are appended into one list. On failure the error is
        // logged and shown, and the rows read so far are returned.
        List<Vector> rows = new ArrayList<Vector>();
        try {
            for (RowSet rowSet : new PullRowSetStub().pullRowSet(sql, toArray(parameters))) {
                int columnCount = rowSet.getMetaData().getColumnCount();
                // The limit is checked on each row across all row sets, so the total stays at or
                // below maxRows; a limit of 0 or less means no limit.
                while (rowSet.next() && (maxRows <= 0 || rows.size() < maxRows)) {
                    Vector row = new Vector();
                    for (int i = 1; i <= columnCount; i++) {
                        row.add(rowSet.getObject(i));
                    }
                    rows.add(row);
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return rows;
    }

    /**
     * The first row a query gives, or null.
     */
    public static Vector getSingleResult(String sql, List<?> parameters) {
        // Reads at most one row; null when the query gives none or fails.
        List<Vector> rows = getResultList(sql, parameters, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * A query of the columns of a table, as Oracle reads it. Each condition is a column, a compare
     * operator and an operand (written into the text as a literal); a condition whose column starts
     * with '\b' is a clause of its own. A condition with an empty operand is left out, unless its
     * flag in emptyOperandApplied is set (then "=" and "<>" test for null). Conditions are joined
     * with AND; the sort columns are in order, ascending where their flag says so.
     */
    public static String getAssembledSqlForOracle(String tableName, String[] selectColumnNames, String[] whereColumnNames, String[] compareOptions, Object[] operands,
            boolean[] emptyOperandApplied, String[] groupByColumnNames, String[] sortByColumnNames, boolean[] isSortedAscendingly) {
        // No select columns gives "*". "WHERE 1 = 1" lets every condition be appended as " AND
        // ...". For example, table T, columns {A, B} and condition C = 5 give "SELECT A, B FROM T
        // WHERE 1 = 1 AND C = 5".
        StringBuilder sql = new StringBuilder("SELECT ");
        if (selectColumnNames == null || selectColumnNames.length == 0) {
            sql.append('*');
        } else {
            for (int i = 0; i < selectColumnNames.length; i++) {
                sql.append(i == 0 ? "" : ", ").append(selectColumnNames[i]);
            }
        }
        sql.append(" FROM ").append(tableName).append(" WHERE 1 = 1");
        sql.append(getWhereClause(whereColumnNames, compareOptions, operands, emptyOperandApplied));
        // GROUP BY is written before ORDER BY. Each part is left out when its array is null or
        // empty.
        if (groupByColumnNames != null && groupByColumnNames.length != 0) {
            sql.append(" GROUP BY ");
            for (int i = 0; i < groupByColumnNames.length; i++) {
                sql.append(i == 0 ? "" : ", ").append(groupByColumnNames[i]);
            }
        }
        if (sortByColumnNames != null && sortByColumnNames.length != 0) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < sortByColumnNames.length; i++) {
                // A sort column with no flag is ascending: columns {X, Y} with flags {false} give
                // "ORDER BY X DESC, Y ASC".
                boolean ascending = isSortedAscendingly == null || i >= isSortedAscendingly.length || isSortedAscendingly[i];
                sql.append(i == 0 ? "" : ", ").append(sortByColumnNames[i]).append(ascending ? " ASC" : " DESC");
            }
        }
        return sql.toString();
    }

    /**
     * The same for the table of an entity class, its properties named instead of the columns.
     */
    public static String getAssembledSqlForOracle(Class entityClass, String[] wherePropertyNames, String[] compareOptions, Object[] operands, boolean[] emptyOperandApplied) {
        // The property array must not be null, since its length is read first. Names are converted
        // with toDatabaseStyle, except null entries and '\b' clauses, which pass through. Only
        // "SELECT *" is produced.
        String[] whereColumnNames = new String[wherePropertyNames.length];
        for (int i = 0; i < wherePropertyNames.length; i++) {
            whereColumnNames[i] = wherePropertyNames[i] == null || wherePropertyNames[i].startsWith("\b")
                    ? wherePropertyNames[i] : StyleConvertor.toDatabaseStyle(wherePropertyNames[i]);
        }
        return "SELECT * FROM " + getTableName(entityClass) + " WHERE 1 = 1" + getWhereClause(whereColumnNames, compareOptions, operands, emptyOperandApplied);
    }

    /**
     * A null column array gives an empty clause; null or empty column names are skipped.
     */
    private static String getWhereClause(String[] columnNames, String[] compareOptions, Object[] operands, boolean[] emptyOperandApplied) {
        StringBuilder clause = new StringBuilder();
        if (columnNames == null) {
            return "";
        }
        for (int i = 0; i < columnNames.length; i++) {
            String columnName = columnNames[i];
            if (columnName == null || columnName.length() == 0) {
                continue;
            }
            // A leading backspace character marks raw SQL: "\bA > B" is appended as " AND (A >
            // B)", and its operator and operand entries are ignored.
            if (columnName.startsWith("\b")) {
                clause.append(" AND (").append(columnName.substring(1)).append(')');
                continue;
            }
            // A missing or null operator means "=", and the operator is trimmed. A missing operand
            // counts as empty.
            String compareOption = compareOptions == null || i >= compareOptions.length || compareOptions[i] == null ? "=" : compareOptions[i].trim();
            Object operand = operands == null || i >= operands.length ? null : operands[i];
            boolean empty = operand == null || operand.toString().length() == 0;
            // An empty operand is dropped unless its flag is set. With the flag set, "=" becomes
            // IS NULL and "<>" or "!=" becomes IS NOT NULL. Any other operator falls through to a
            // literal, so ">" with "" gives "C > ''" and with null gives "C > NULL".
            if (empty) {
                boolean applied = emptyOperandApplied != null && i < emptyOperandApplied.length && emptyOperandApplied[i];
                if (!applied) {
                    continue;
                }
                if ("=".equals(compareOption)) {
                    clause.append(" AND ").append(columnName).append(" IS NULL");
                    continue;
                } else if ("<>".equals(compareOption) || "!=".equals(compareOption)) {
                    clause.append(" AND ").append(columnName).append(" IS NOT NULL");
                    continue;
                }
            }
            clause.append(" AND ").append(columnName).append(' ').append(compareOption).append(' ').append(toOracleLiteral(operand));
        }
        return clause.toString();
    }

    /**
     * The operand is written into the SQL text, not bound as a parameter.
     */
    private static String toOracleLiteral(Object value) {
        if (value == null) {
            return "NULL";
        } else if (value instanceof Number) {
            // A BigDecimal is written in plain form, so 1E+3 becomes 1000; other numbers use
            // toString.
            return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
        } else if (value instanceof Date) {
            // Dates, including java.sql dates and timestamps, are written to the second in the
            // default time zone; milliseconds are dropped.
            return "TO_DATE('" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) + "', 'YYYY-MM-DD HH24:MI:SS')";
        }
        // Anything else is quoted with inner quotes doubled: O'Neil becomes 'O''Neil', and Boolean
        // true becomes 'true'.
        return "'" + value.toString().replace("'", "''") + "'";
    }

    /**
     * A query limited to the records the user may see, when the application's USERCONT setting asks
     * for it: those of the user, of the user's employee and of the employees under them.
     */
    public static String getUserAccessControlCompatibleSql(String sql, ApplicationHomeVariable applicationHomeVariable) {
        // A null or blank clause leaves the SQL unchanged. Otherwise the query is wrapped as a
        // subquery, so the clause can only use columns the query selects. The clause follows WHERE
        // with no space added, so it must bring its own leading space.
        String clause = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (clause == null || clause.trim().length() == 0) {
            return sql;
        }
        return "SELECT * FROM (" + sql + ") USER_ACCESS_CONTROL WHERE" + clause;
    }

    /**
     * Whether a user has a privilege of an application at a location: administrators have all;
     * an internal application needs none; otherwise one of the user's roles at the location must
     * have it, or the application must not define it. For a code ending in N (a document), the
     * privileges of the code without the N count when that application exists.
     */
    public static boolean checkPrivilege(String userId, String locId, String appCode, String priId) {
        try {
            // An unknown user, or a null ADMIN_FLG, gives false; an ADMIN_FLG of Y allows
            // everything.
            Vector user = getSingleResult("SELECT ADMIN_FLG FROM EP_USER WHERE USER_ID = ?", Arrays.asList(userId));
            if (user == null || user.get(0) == null) {
                return false;
            }
            if (YES.equals(user.get(0).toString())) {
                return true;
            }
            String privilegeAppCode = appCode;
            // Codes of two or more characters ending in N borrow a base code: PRNN maps straight
            // to PR. POSN keeps its own code. Any other code, for example "ABCN", uses "ABC" if
            // EP_APP has that code, and otherwise keeps "ABCN".
            if (appCode != null && appCode.length() > 1 && appCode.endsWith("N")) {
                if ("PRNN".equals(appCode)) {
                    privilegeAppCode = "PR";
                } else if (!"POSN".equals(appCode)
                        && getSingleResult("SELECT REC_KEY FROM EP_APP WHERE APP_CODE = ?", Arrays.asList(appCode.substring(0, appCode.length() - 1))) != null) {
                    privilegeAppCode = appCode.substring(0, appCode.length() - 1);
                }
            }
            // An application not in EP_APP gives false, even when the privilege is not defined
            // anywhere.
            Vector app = getSingleResult("SELECT INTERNAL FROM EP_APP WHERE APP_CODE = ?", Arrays.asList(privilegeAppCode));
            if (app == null) {
                return false;
            }
            if (app.get(0) != null && YES.equals(app.get(0).toString())) {
                return true;
            }
            // One of the user's roles at that location has the privilege.
            if (hasRow("SELECT REC_KEY FROM EP_ROLE_APP_PRIVILEGE WHERE APP_CODE = ? AND PRI_ID = ? AND ROLE_ID IN (SELECT ROLE_ID FROM EP_USER_LOC_ROLE WHERE USER_ID = ? AND LOC_ID = ?)",
                    Arrays.asList(privilegeAppCode, priId, userId, locId))) {
                return true;
            }
            // No role has it: the user is allowed only when the application does not define this
            // privilege at all.
            return !hasRow("SELECT REC_KEY FROM EP_APP_PRIVILEGE WHERE APP_CODE = ? AND PRI_ID = ?", Arrays.asList(privilegeAppCode, priId));
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            return false;
        }
    }

    /**
     * True as soon as any row set has a first row; no further rows are read.
     */
    private static boolean hasRow(String sql, List<?> parameters) throws Exception {
        for (RowSet rowSet : new PullRowSetStub().pullRowSet(sql, toArray(parameters))) {
            if (rowSet.next()) {
                return true;
            }
        }
        return false;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="writing">
    /**
     * Writes new records (their record keys set) through the web service; true when the server
     * took them all.
     */
    public static boolean persistEntityBeanWithRecKey(List<?> entities) {
        // Sends the same request as the other web-service write methods without skips; the list
        // goes as it is, so insert or update is not chosen here. A null or empty list gives true
        // without a call.
        return pushEntities(entities, null);
    }

    /**
     * Inserts the records with the caller's JDBC connection; the caller commits.
     */
    public static boolean persistEntityBeanWithRecKey(List<?> entities, Connection connection) {
        // Inserts stop at the first failure, which is logged and shown and gives false. Rows
        // inserted before it are not undone here; with auto-commit on they are already stored.
        try {
            for (Object entity : entities) {
                insert(entity, connection);
            }
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * Writes changed records (found by their record keys) through the web service.
     */
    public static boolean mergeEntityBeanWithRecKey(List<?> entities) {
        // Same push as persistEntityBeanWithRecKey.
        return pushEntities(entities, null);
    }

    /**
     * Writes records through the web service: those whose record key is new are inserted, the
     * others updated.
     */
    public static boolean mergeOrPersistEntityBeanWithRecKey(List<?> entities) {
        // Same push as persistEntityBeanWithRecKey.
        return pushEntities(entities, null);
    }

    /**
     * As above, the columns named in the skips ("TABLE.COLUMN") left as they are.
     */
    public static boolean mergeOrPersistEntityBeanWithRecKey(List<?> entities, String[] skips) {
        // With skips, customPushEntities is used instead of pushEntities.
        return pushEntities(entities, skips);
    }

    /**
     * Updates the records with the caller's JDBC connection, inserting those not there; the caller
     * commits.
     */
    public static boolean mergeOrPersistEntityBeanWithRecKey(List<?> entities, Connection connection) {
        // Update first, then insert only when the update changed no row: a bean whose key is not
        // in the table takes an UPDATE counting 0 and then an INSERT.
        try {
            for (Object entity : entities) {
                if (update(entity, connection) == 0) {
                    insert(entity, connection);
                }
            }
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * Deletes the records through the web service, one by one; true when all went.
     */
    public static boolean removeEntityBeanWithRecKey(List<?> entities) {
        // Deletes go one by one and stop at the first missing or negative answer, which returns
        // false with no message. Deletes already done stay done. Only an exception is logged and
        // shown.
        try {
            EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
            for (Object entity : entities) {
                Object recKey = getRecKey(entity);
                // The bean's timeStamp, when it has a readable one, goes along as text with the
                // record key, for the server's use.
                Object timeStamp = PropertyUtils.isReadable(entity, "timeStamp") ? PropertyUtils.getProperty(entity, "timeStamp") : null;
                // Arguments in order: shared charset, site number, user, the table of the bean's
                // class, key text and timestamp text.
                ReturnValueManager returnValueManager = epbWebServiceConsumer.consumeDelete(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(),
                        getTableName(entity.getClass()), recKey == null ? null : recKey.toString(), timeStamp == null ? null : timeStamp.toString());
                if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * Runs a statement (with its parameters) on the shared connection.
     */
    public static boolean execute(String sql, List<?> parameters) {
        // With no shared connection, the MSG_ID_2 message is shown and false is returned before
        // any SQL is prepared.
        Connection connection = Engine.getSharedConnection();
        if (connection == null) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", EpbApplicationUtility.class.getSimpleName(), "MSG_ID_2", MSG_ID_2, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return false;
        }
        return execute(sql, parameters, connection);
    }

    /**
     * Runs a statement (with its parameters) on the caller's connection; the caller commits.
     */
    public static boolean execute(String sql, List<?> parameters, Connection connection) {
        // True only means executeUpdate did not throw, even when it changed no row. The statement
        // is closed in the finally block either way.
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = connection.prepareStatement(sql);
            setParameters(preparedStatement, parameters);
            preparedStatement.executeUpdate();
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        } finally {
            close(preparedStatement);
        }
    }

    /**
     * Copies the rows of a table that a where clause picks from the server into the local
     * database (the ad hoc connection): the local rows the clause picks are replaced, in one
     * transaction.
     */
    public static boolean synchronizeTable(String tableName, String whereClause) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        try {
            // The clause is added after a space exactly as given, so it must include the WHERE
            // keyword. "WHERE ORG_ID = 'X'" gives "SELECT * FROM T WHERE ORG_ID = 'X'", and the
            // same text chooses the local rows to delete.
            String where = whereClause == null ? "" : " " + whereClause;
            List<RowSet> rowSets = new PullRowSetStub().pullRowSet("SELECT * FROM " + tableName + where, (Object[]) null);
            // No row sets gives false before the local table is touched. A row set with no rows
            // still goes on, so the matching local rows are deleted.
            if (rowSets.isEmpty()) {
                return false;
            }
            connection = Engine.getAdHocConnection();
            if (connection == null) {
                return false;
            }
            // Auto-commit is off, so the delete and all inserts commit together; on failure the
            // rollback leaves the local rows as they were.
            connection.setAutoCommit(false);
            preparedStatement = connection.prepareStatement("DELETE FROM " + tableName + where);
            preparedStatement.executeUpdate();
            // The delete statement is closed before the variable is reused. Clearing it keeps the
            // finally block from closing it a second time.
            close(preparedStatement);
            preparedStatement = null;
            for (RowSet rowSet : rowSets) {
                ResultSetMetaData metaData = rowSet.getMetaData();
                StringBuilder columns = new StringBuilder();
                StringBuilder marks = new StringBuilder();
                // The insert columns come from each row set's metadata, so the local table needs
                // columns with the same names.
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    columns.append(i == 1 ? "" : ", ").append(metaData.getColumnName(i));
                    marks.append(i == 1 ? "?" : ", ?");
                }
                preparedStatement = connection.prepareStatement("INSERT INTO " + tableName + " (" + columns + ") VALUES (" + marks + ")");
                while (rowSet.next()) {
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        // Values are copied as getObject returns them, without toJdbcValue.
                        preparedStatement.setObject(i, rowSet.getObject(i));
                    }
                    preparedStatement.executeUpdate();
                }
                close(preparedStatement);
                preparedStatement = null;
            }
            connection.commit();
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            try {
                if (connection != null) {
                    connection.rollback();
                }
            } catch (Throwable rollbackThrowable) {
                Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), rollbackThrowable.getMessage(), rollbackThrowable);
            }
            return false;
        } finally {
            close(preparedStatement);
            if (connection != null) {
                try {
                    connection.close();
                } catch (Throwable throwable) {
                    Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                }
            }
        }
    }

    /**
     * Asks the server to run the pending data transfers of the database (the second channel of
     * the transfer service); true when it answered.
     */
    public static boolean runTransferServiceChannel2(String userId) {
        // A null port gives false with no message. The user id and the answer are only logged;
        // true means the call returned, whatever the answer.
        try {
            EPBAP port = EpbWebServiceConsumer.getPort();
            if (port == null) {
                return false;
            }
            // The database id from the shared objects is the only argument the server gets.
            String answer = port.fTransCheck(EpbSharedObjects.getDbId());
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), "transfer for " + userId + ": " + answer);
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", EpbApplicationUtility.class.getSimpleName(), "MSG_ID_2", MSG_ID_2, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return false;
        }
    }

    /**
     * Null or empty gives true with no call. Otherwise the list is copied and sent with the shared
     * charset, organisation, location and user; true needs a response that is both there and
     * positive.
     */
    private static boolean pushEntities(List<?> entities, String[] skips) {
        try {
            if (entities == null || entities.isEmpty()) {
                return true;
            }
            List<Object> entityList = new ArrayList<Object>(entities);
            Properties response = skips == null
                    ? EPBRemoteFunctionCall.pushEntities(EpbSharedObjects.getCharset(), null, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getUserId(), entityList)
                    : EPBRemoteFunctionCall.customPushEntities(EpbSharedObjects.getCharset(), null, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getUserId(), entityList, skips);
            return EPBRemoteFunctionCall.isResponsive(response) && EPBRemoteFunctionCall.isPositiveResponse(response);
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * Columns follow getColumnToValueMapping, so {A, B} gives "INSERT INTO T (A, B) VALUES (?,
     * ?)". Null fields are bound as NULL, not left to column defaults.
     */
    private static void insert(Object entity, Connection connection) throws Exception {
        Map<String, Object> columnToValueMapping = getColumnToValueMapping(entity);
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : columnToValueMapping.keySet()) {
            columns.append(columns.length() == 0 ? "" : ", ").append(column);
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        PreparedStatement preparedStatement = connection.prepareStatement("INSERT INTO " + getTableName(entity.getClass()) + " (" + columns + ") VALUES (" + marks + ")");
        try {
            setParameters(preparedStatement, new ArrayList<Object>(columnToValueMapping.values()));
            preparedStatement.executeUpdate();
        } finally {
            close(preparedStatement);
        }
    }

    /**
     * The key column is taken out of the map and bound last: {REC_KEY=7, A=1, B=2} gives "UPDATE T
     * SET A = ?, B = ? WHERE REC_KEY = ?" with (1, 2, 7). The row count returned decides whether
     * the merge inserts.
     */
    private static int update(Object entity, Connection connection) throws Exception {
        Map<String, Object> columnToValueMapping = getColumnToValueMapping(entity);
        String recKeyColumnName = getRecKeyColumnName(entity.getClass());
        Object recKey = columnToValueMapping.remove(recKeyColumnName);
        StringBuilder assignments = new StringBuilder();
        for (String column : columnToValueMapping.keySet()) {
            assignments.append(assignments.length() == 0 ? "" : ", ").append(column).append(" = ?");
        }
        List<Object> parameters = new ArrayList<Object>(columnToValueMapping.values());
        parameters.add(recKey);
        PreparedStatement preparedStatement = connection.prepareStatement("UPDATE " + getTableName(entity.getClass()) + " SET " + assignments + " WHERE " + recKeyColumnName + " = ?");
        try {
            setParameters(preparedStatement, parameters);
            return preparedStatement.executeUpdate();
        } finally {
            close(preparedStatement);
        }
    }

    private static Map<String, Object> getColumnToValueMapping(Object entity) throws IllegalAccessException {
        Map<String, Object> columnToValueMapping = new LinkedHashMap<String, Object>();
        for (Class<?> type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                // The name is the @Column name when it has one, otherwise toDatabaseStyle of the
                // field name. It is worked out before the check but used only for kept fields.
                String columnName = column != null && column.name().length() != 0 ? column.name() : StyleConvertor.toDatabaseStyle(field.getName());
                if (column == null && field.getAnnotation(Id.class) == null) {
                    continue;
                }
                // Entity fields are usually private, so access is opened before reading.
                field.setAccessible(true);
                columnToValueMapping.put(columnName, field.get(entity));
            }
        }
        return columnToValueMapping;
    }

    /**
     * JDBC positions start at 1, so list item i goes to i + 1. A null list binds nothing.
     */
    private static void setParameters(PreparedStatement preparedStatement, List<?> parameters) throws Exception {
        if (parameters == null) {
            return;
        }
        for (int i = 0; i < parameters.size(); i++) {
            preparedStatement.setObject(i + 1, toJdbcValue(parameters.get(i)));
        }
    }

    /**
     * A Character becomes a String ('Y' becomes "Y"), and a BigInteger a BigDecimal. A plain
     * java.util.Date becomes a Timestamp, keeping its milliseconds; java.sql dates and timestamps
     * pass as they are.
     */
    private static Object toJdbcValue(Object value) {
        if (value instanceof Character) {
            return value.toString();
        } else if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        } else if (value instanceof Date && !(value instanceof java.sql.Date) && !(value instanceof Timestamp)) {
            return new Timestamp(((Date) value).getTime());
        }
        return value;
    }

    private static Object[] toArray(List<?> parameters) {
        return parameters == null ? null : parameters.toArray();
    }

    /**
     * Null is ignored, and a failure to close is only logged, so a finally block using it does not
     * throw.
     */
    private static void close(PreparedStatement preparedStatement) {
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }

    private static String getTableName(Class<?> entityClass) {
        Table table = entityClass.getAnnotation(Table.class);
        return table != null && table.name().length() != 0 ? table.name() : StyleConvertor.toDatabaseStyle(entityClass.getSimpleName());
    }

    private static String getRecKeyColumnName(Class<?> entityClass) {
        for (Class<?> type = entityClass; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getAnnotation(Id.class) != null) {
                    Column column = field.getAnnotation(Column.class);
                    return column != null && column.name().length() != 0 ? column.name() : StyleConvertor.toDatabaseStyle(field.getName());
                }
            }
        }
        return REC_KEY;
    }

    /**
     * The key column is turned back into a property name and read through PropertyUtils, so the
     * bean needs a getter with that name.
     */
    private static Object getRecKey(Object entity) throws Exception {
        String propertyName = StyleConvertor.toJavaStyle(getRecKeyColumnName(entity.getClass()));
        return PropertyUtils.getProperty(entity, propertyName);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="documents">
    /**
     * Makes a copy of the selected document of a table of document headers, dated as the
     * original; the record key of the copy, or null.
     */
    public static String duplicateDocument(ApplicationHomeVariable applicationHomeVariable, String tableName, EpbTableModel epbTableModel) {
        // Exactly one row must be selected, otherwise MSG_ID_3 is shown. The copy keeps DOC_DATE
        // when it is a Date, and is dated today otherwise.
        List<Map<String, Object>> selectedRows = getSelectedRows(epbTableModel);
        if (selectedRows.size() != 1) {
            showMessage("MSG_ID_3", MSG_ID_3);
            return null;
        }
        Map<String, Object> row = selectedRows.get(0);
        Object docDate = row.get("DOC_DATE");
        return duplicate(applicationHomeVariable, row, docDate instanceof Date ? (Date) docDate : new Date());
    }

    /**
     * Makes a copy, dated today, of each selected document of a table of document headers; a
     * key just below those of the copies (all copies have greater keys), or null.
     */
    public static String copyDocument(ApplicationHomeVariable applicationHomeVariable, String tableName, EpbTableModel epbTableModel) {
        // Each copy is dated today. Copying stops at the first failed copy; copies already made
        // stay. New keys 1005 and 1003 give "1002", one below the lowest. When the first copy
        // fails, null is returned.
        List<Map<String, Object>> selectedRows = getSelectedRows(epbTableModel);
        if (selectedRows.isEmpty()) {
            showMessage("MSG_ID_3", MSG_ID_3);
            return null;
        }
        BigDecimal lowestRecKey = null;
        for (Map<String, Object> row : selectedRows) {
            String recKey = duplicate(applicationHomeVariable, row, new Date());
            if (recKey == null) {
                break;
            }
            BigDecimal newRecKey = new BigDecimal(recKey);
            lowestRecKey = lowestRecKey == null || newRecKey.compareTo(lowestRecKey) < 0 ? newRecKey : lowestRecKey;
        }
        return lowestRecKey == null ? null : lowestRecKey.subtract(BigDecimal.ONE).toPlainString();
    }

    /**
     * The organisation comes from the row, or from the home when the row has none. The date goes
     * as eight digits, yyyyMMdd. No response gives null with no message; an answer other than OK
     * shows the server's information and gives null.
     */
    private static String duplicate(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> row, Date docDate) {
        Object orgId = row.get("ORG_ID");
        Object docId = row.get("DOC_ID");
        Object recKey = row.get(REC_KEY);
        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDuplciateDoc(applicationHomeVariable.getHomeCharset(), EpbSharedObjects.getSiteNum(),
                orgId == null ? applicationHomeVariable.getHomeOrgId() : orgId.toString(), applicationHomeVariable.getHomeLocId(),
                docId == null ? null : docId.toString(), recKey == null ? null : recKey.toString(), applicationHomeVariable.getHomeUserId(),
                applicationHomeVariable.getHomeAppCode(), new SimpleDateFormat("yyyyMMdd").format(docDate));
        if (!EpbWebServiceConsumer.isResponsive(returnValueManager)) {
            return null;
        }
        if (!"OK".equals(returnValueManager.getMsgID())) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return null;
        }
        return returnValueManager.getRecKey();
    }

    /**
     * Prints the documents of a table of document headers (all rows loaded) with the report
     * application EPRPT.
     */
    public static void printDocument(ApplicationHomeVariable applicationHomeVariable, String tableName, EpbTableModel epbTableModel) {
        // Every row of the model is printed, not just the selection. Each record is read again by
        // its key, one query per row, and rows without a record are skipped.
        try {
            String javaStyleName = StyleConvertor.toJavaStyle(tableName);
            // The entity class is the Java-style table name with its first letter upper-cased, in
            // the entity package. A missing class is caught below and shown.
            Class<?> entityClass = Class.forName(ENTITY_PACKAGE + Character.toUpperCase(javaStyleName.charAt(0)) + javaStyleName.substring(1));
            List<Object> entityInstanceList = new ArrayList<Object>();
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                Object recKey = epbTableModel.getColumnToValueMapping(i).get(REC_KEY);
                Object entityInstance = findEntityBeanWithRecKey(entityClass, recKey);
                if (entityInstance != null) {
                    entityInstanceList.add(entityInstance);
                }
            }
            if (entityInstanceList.isEmpty()) {
                showMessage("MSG_ID_3", MSG_ID_3);
                return;
            }
            // EPRPT reads these three entries and is opened without waiting.
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("HOME_VARIABLE", applicationHomeVariable);
            parameters.put("ENTITY_INSTANCE_LIST", entityInstanceList);
            parameters.put("TABLE_NAME", tableName);
            callEpbApplication("EPRPT", parameters, false, applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Selected view rows are converted to model rows, so sorting or filtering the table does not
     * pick the wrong record. A model with no table gives an empty list.
     */
    private static List<Map<String, Object>> getSelectedRows(EpbTableModel epbTableModel) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        JTable table = epbTableModel.getTable();
        if (table == null) {
            return rows;
        }
        for (int viewRow : table.getSelectedRows()) {
            rows.add(epbTableModel.getColumnToValueMapping(table.convertRowIndexToModel(viewRow)));
        }
        return rows;
    }

    /**
     * Shows what is known of a VIP in the wizard: the VIP's name, class, card and phone.
     */
    public static void getRelatedInformationForVip(ApplicationHomeVariable applicationHomeVariable, String vipId, Component parentComponent) {
        // An empty id or an unknown VIP shows nothing. A VIP of the home organisation or of none
        // is matched. A null value appears as "null" in its wizard line; failures are only logged.
        try {
            if (vipId == null || vipId.length() == 0) {
                return;
            }
            PosVipMas posVipMas = getSingleEntityBeanResult(PosVipMas.class, "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)",
                    Arrays.asList(new Object[]{vipId, applicationHomeVariable.getHomeOrgId()}));
            if (posVipMas == null) {
                return;
            }
            Map<String, Object> message = new LinkedHashMap<String, Object>();
            message.put("TEXT", "VIP " + vipId + " " + (posVipMas.getName() == null ? "" : posVipMas.getName()));
            message.put("CLASS_ID", posVipMas.getClassId());
            message.put("CARD_NO", posVipMas.getCardNo());
            // VIP_PHONE1 is shown when set, otherwise PHONE.
            message.put("PHONE", posVipMas.getVipPhone1() == null ? posVipMas.getPhone() : posVipMas.getVipPhone1());
            sendFormattedMessageToWizard(message, parentComponent);
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }

    /**
     * Shows what is known of the item of a document line in the wizard: its name and model, and
     * the quantities of its store (STKQTY). The line's values are its public fields and those of
     * its structure.
     */
    public static void getRelatedInformationForDocumentLine(ApplicationHomeVariable applicationHomeVariable, Object documentHeader, Object documentLine, Component parentComponent) {
        // The line's public fields, and those of its structure fields one level down, are gathered
        // under database-style names. A line with no STK_ID shows nothing.
        try {
            Map<String, Object> columnToValueMapping = new HashMap<String, Object>();
            collectPublicFields(documentLine, columnToValueMapping, true);
            Object stkId = columnToValueMapping.get("STK_ID");
            if (stkId == null || stkId.toString().length() == 0) {
                return;
            }
            Map<String, Object> message = new LinkedHashMap<String, Object>();
            message.put("TEXT", stkId + " " + (columnToValueMapping.get("NAME") == null ? "" : columnToValueMapping.get("NAME")));
            if (columnToValueMapping.get("MODEL") != null) {
                message.put("MODEL", columnToValueMapping.get("MODEL"));
            }
            Object storeId = columnToValueMapping.get("STORE_ID");
            // With STORE_ID the query takes three parameters and counts that store only; without
            // it, all stores of the organisation. Each TYPE gives a line keyed "STK_QTY TYPE".
            List<Vector> quantities = getResultList("SELECT TYPE, SUM(STK_QTY) FROM STKQTY WHERE ORG_ID = ? AND STK_ID = ?"
                    + (storeId == null ? "" : " AND STORE_ID = ?") + " GROUP BY TYPE ORDER BY TYPE",
                    storeId == null ? Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), stkId})
                            : Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), stkId, storeId}));
            for (Vector quantity : quantities) {
                message.put("STK_QTY " + quantity.get(0), quantity.get(1));
            }
            sendFormattedMessageToWizard(message, parentComponent);
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }

    /**
     * Public fields, inherited ones included, are read. Primitives and java.* types are recorded
     * under their database-style names, and other objects are followed one level only, since deep
     * is false for them. A later field with the same name replaces an earlier value.
     */
    private static void collectPublicFields(Object object, Map<String, Object> columnToValueMapping, boolean deep) throws IllegalAccessException {
        if (object == null) {
            return;
        }
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(object);
            Class<?> type = field.getType();
            if (type.isPrimitive() || type.getName().startsWith("java.")) {
                columnToValueMapping.put(StyleConvertor.toDatabaseStyle(field.getName()), value);
            } else if (deep) {
                collectPublicFields(value, columnToValueMapping, false);
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="windows">
    /**
     * The title of a window: the name of its application, and its code.
     */
    public static void setApplicationTitle(Container container, ApplicationHomeVariable applicationHomeVariable) {
        // The title is "NAME [CODE]", or the code alone when the name is empty; a null code gives
        // a null title. Containers other than internal frames, dialogs and frames are left
        // untitled.
        String appCode = applicationHomeVariable.getHomeAppCode();
        String appName = appCode == null ? null : EpbCommonQueryUtility.getAppName(appCode, applicationHomeVariable.getHomeCharset());
        String title = appName == null || appName.length() == 0 ? appCode : appName + " [" + appCode + "]";
        if (container instanceof JInternalFrame) {
            ((JInternalFrame) container).setTitle(title);
        } else if (container instanceof Dialog) {
            ((Dialog) container).setTitle(title);
        } else if (container instanceof java.awt.Frame) {
            ((java.awt.Frame) container).setTitle(title);
        }
    }

    /**
     * The UI properties of an application in a character set: the file
     * uiproperties/APPCODE_charset.properties under the launch folder, with the user's own file
     * APPCODE_charset_user.properties over it. Keys are "....Class.field.property" (and
     * "....Class.MSG_ID_n" for messages); with a class name given only its keys are kept. Null
     * when there is no file.
     */
    public static ResourceBundle getUiProperties(String appCode, String className, String charset, String userId) {
        try {
            File folder = new File(EpbSharedObjects.getApplicationLaunchPath() == null ? new File(".") : EpbSharedObjects.getApplicationLaunchPath(), UI_PROPERTIES_FOLDER);
            Properties properties = new Properties();
            // The base file is loaded first and the user's file over it, so the user's keys win.
            // load runs before "|| found" so the user's file is read even when the base file was
            // found.
            boolean found = load(properties, new File(folder, appCode + "_" + charset + ".properties"));
            if (userId != null && userId.length() != 0) {
                found = load(properties, new File(folder, appCode + "_" + charset + "_" + userId + ".properties")) || found;
            }
            if (!found) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            for (String key : properties.stringPropertyNames()) {
                if (className == null || className.length() == 0 || key.contains("." + className + ".")) {
                    // The text is parsed again by PropertyResourceBundle, so spaces in keys are
                    // escaped and backslashes in values doubled: C:\x is written as C:\\x and read
                    // back as C:\x.
                    text.append(key.replace(" ", "\\ ")).append('=').append(properties.getProperty(key).replace("\\", "\\\\")).append('\n');
                }
            }
            return new PropertyResourceBundle(new java.io.StringReader(text.toString()));
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            return null;
        }
    }

    /**
     * A path that is not a file gives false. The reader decodes UTF-8 instead of the ISO-8859-1
     * that Properties.load uses for a byte stream, and the stream is closed in the finally block.
     */
    private static boolean load(Properties properties, File file) throws Exception {
        if (!file.isFile()) {
            return false;
        }
        InputStream inputStream = new FileInputStream(file);
        try {
            properties.load(new java.io.InputStreamReader(inputStream, "UTF-8"));
            return true;
        } finally {
            inputStream.close();
        }
    }

    /**
     * Gives the components of a window (its fields) the texts, tool tips, visibility and
     * editability its UI properties set: keys "....Class.field.text" (toolTipText, visible,
     * enabled, editable).
     */
    public static void applyUiProperties(String userId, Container container) {
        // The class and application code come from the container itself. Keys are split after
        // ".Class." into exactly field and property: "x.MyPanel.okButton.text" sets okButton's
        // text, while "x.MyPanel.MSG_ID_1" has one part and is skipped.
        try {
            String appCode = container instanceof EpbApplication ? ((EpbApplication) container).getAppCode()
                    : (container instanceof Translatable ? ((Translatable) container).getAppCode() : null);
            if (appCode == null) {
                return;
            }
            String className = container.getClass().getSimpleName();
            ResourceBundle resourceBundle = getUiProperties(appCode, className, EpbSharedObjects.getCharset(), userId);
            if (resourceBundle == null) {
                return;
            }
            for (String key : resourceBundle.keySet()) {
                int classIndex = key.indexOf("." + className + ".");
                if (classIndex < 0) {
                    continue;
                }
                String[] fieldAndProperty = key.substring(classIndex + className.length() + 2).split("\\.");
                if (fieldAndProperty.length != 2) {
                    continue;
                }
                Field field;
                try {
                    // Only fields declared in the container's own class are found, not inherited
                    // ones.
                    field = container.getClass().getDeclaredField(fieldAndProperty[0]);
                } catch (NoSuchFieldException ex) {
                    continue;
                }
                field.setAccessible(true);
                Object component = field.get(container);
                applyUiProperty(component, fieldAndProperty[1], resourceBundle.getString(key));
            }
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }

    /**
     * Boolean properties are true for "true" in any case, or for "Y"; anything else, such as "N"
     * or "yes", is false. Unknown properties, or components of the wrong type, are ignored.
     */
    private static void applyUiProperty(Object component, String property, String value) {
        if ("text".equals(property)) {
            if (component instanceof JLabel) {
                ((JLabel) component).setText(value);
            } else if (component instanceof AbstractButton) {
                ((AbstractButton) component).setText(value);
            }
        } else if ("toolTipText".equals(property) && component instanceof JComponent) {
            ((JComponent) component).setToolTipText(value);
        } else if ("visible".equals(property) && component instanceof Component) {
            ((Component) component).setVisible(Boolean.parseBoolean(value) || YES.equals(value));
        } else if ("enabled".equals(property) && component instanceof Component) {
            ((Component) component).setEnabled(Boolean.parseBoolean(value) || YES.equals(value));
        } else if ("editable".equals(property) && component instanceof JTextComponent) {
            ((JTextComponent) component).setEditable(Boolean.parseBoolean(value) || YES.equals(value));
        }
    }

    /**
     * Gives split panes a one-touch arrow, live relayout while dragging, and an 8-pixel divider.
     */
    public static void customizeSplitPane(JSplitPane splitPane) {
        splitPane.setOneTouchExpandable(true);
        splitPane.setContinuousLayout(true);
        splitPane.setDividerSize(8);
    }

    /**
     * The column control of a table: its columns can be shown, hidden and fitted.
     */
    public static void setCustomizedColumnControl(JXTable table) {
        // The column control button is shown, and horizontal scrolling lets columns keep their
        // widths instead of being squeezed into the view.
        if (table == null) {
            return;
        }
        table.setColumnControlVisible(true);
        table.setHorizontalScrollEnabled(true);
    }

    /**
     * Replaces the task pane content's layout with BorderLayout and puts the panel in the centre.
     */
    public static void assembleTaskPaneAndPanel(JXTaskPane taskPane, JPanel panel) {
        taskPane.getContentPane().setLayout(new BorderLayout());
        taskPane.getContentPane().add(panel, BorderLayout.CENTER);
    }

    /**
     * Shows dates and times to the second.
     */
    public static TableCellRenderer getAccurateTimeRenderer() {
        return new DefaultTableCellRenderer() {

            @Override
            protected void setValue(Object value) {
                // Dates are shown to the second in the default time zone; null shows as empty
                // text, and other values use toString.
                setText(value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) : (value == null ? "" : value.toString()));
            }
        };
    }

    /**
     * Each call returns a new button with fixed English text and a tool tip, which
     * applyUiProperties can translate later.
     */
    public static JButton getAddMasterButton() {
        return createButton("Add", "Add a record");
    }

    public static JButton getEditMasterButton() {
        return createButton("Edit", "Edit the record");
    }

    public static JButton getViewMasterButton() {
        return createButton("View", "View the record");
    }

    public static JButton getDeleteMasterButton() {
        return createButton("Delete", "Delete the record");
    }

    public static JButton getImportMasterButton() {
        return createButton("Import", "Import records");
    }

    public static JButton getAddDocumentButton() {
        return createButton("New", "New document");
    }

    public static JButton getEditDocumentButton() {
        return createButton("Edit", "Edit the document");
    }

    public static JButton getViewDocumentButton() {
        return createButton("View", "View the document");
    }

    public static JButton getCopyDocumentButton() {
        return createButton("Copy", "Copy the documents");
    }

    public static JButton getDuplicateDocumentButton() {
        return createButton("Duplicate", "Duplicate the document");
    }

    public static JButton getPrintDocumentButton() {
        return createButton("Print", "Print the documents");
    }

    private static JButton createButton(String text, String toolTipText) {
        JButton button = new JButton(text);
        button.setToolTipText(toolTipText);
        // Not focusable, so clicking the button does not take the keyboard focus from the field
        // being edited.
        button.setFocusable(false);
        return button;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="bindings">
    /**
     * The binding of a group whose target is the component, or null.
     */
    public static Binding findBinding(JComponent component, BindingGroup bindingGroup) {
        // Targets are compared by identity, and the first match is returned; a null group gives
        // null.
        if (bindingGroup == null) {
            return null;
        }
        for (Binding binding : bindingGroup.getBindings()) {
            if (binding.getTargetObject() == component) {
                return binding;
            }
        }
        return null;
    }

    /**
     * Switches off the UI triggers of the bindings of a group, but those of the component whose
     * trigger runs, and hands back what was switched off, for turnOnUiTriggers.
     */
    public static Map<Binding, List<UiTriggerBindingListener>> turnOffUiTriggers(BindingGroup bindingGroup, JComponent triggeringComponent) {
        // The triggering component's bindings keep their listeners. Only bindings that had UI
        // trigger listeners appear in the map. The map must be passed to turnOnUiTriggers later,
        // or the triggers stay off.
        Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = new HashMap<Binding, List<UiTriggerBindingListener>>();
        if (bindingGroup == null) {
            return bindingToListenersMapping;
        }
        for (Binding binding : bindingGroup.getBindings()) {
            if (binding.getTargetObject() == triggeringComponent) {
                continue;
            }
            // The listeners are collected first and removed in a separate loop, so the listener
            // list is not changed while it is being read.
            List<UiTriggerBindingListener> listeners = new ArrayList<UiTriggerBindingListener>();
            for (BindingListener bindingListener : binding.getBindingListeners()) {
                if (bindingListener instanceof UiTriggerBindingListener) {
                    listeners.add((UiTriggerBindingListener) bindingListener);
                }
            }
            for (UiTriggerBindingListener listener : listeners) {
                binding.removeBindingListener(listener);
            }
            if (!listeners.isEmpty()) {
                bindingToListenersMapping.put(binding, listeners);
            }
        }
        return bindingToListenersMapping;
    }

    /**
     * Adds each removed listener back to its own binding; a null map does nothing.
     */
    public static void turnOnUiTriggers(Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping) {
        if (bindingToListenersMapping == null) {
            return;
        }
        for (Map.Entry<Binding, List<UiTriggerBindingListener>> entry : bindingToListenersMapping.entrySet()) {
            for (UiTriggerBindingListener listener : entry.getValue()) {
                entry.getKey().addBindingListener(listener);
            }
        }
    }

    /**
     * Shows the values of a bean again in the components bound to it.
     */
    public static void refreshBeansBindingTarget(Object source, BindingGroup bindingGroup) {
        if (bindingGroup == null) {
            return;
        }
        for (Binding binding : bindingGroup.getBindings()) {
            // Only bound bindings whose source is this very object are refreshed; the source is
            // compared by identity, not equals.
            if (binding.getSourceObject() == source && binding.isBound()) {
                binding.refreshAndNotify();
            }
        }
    }

    /**
     * Lets the number converters of a group turn text back into the type of the property they are
     * bound to.
     */
    public static void adjustNumberToStringConvertorSourceType(BindingGroup bindingGroup) {
        // Each NumberToStringConvertor is given the write type of its source property, so text is
        // converted back to that type. Bindings with no source object are skipped.
        if (bindingGroup == null) {
            return;
        }
        for (Binding binding : bindingGroup.getBindings()) {
            Converter converter = binding.getConverter();
            if (!(converter instanceof NumberToStringConvertor) || binding.getSourceObject() == null) {
                continue;
            }
            try {
                Class<?> sourceType = binding.getSourceProperty().getWriteType(binding.getSourceObject());
                ((NumberToStringConvertor) converter).setSourceType(sourceType);
            } catch (UnsupportedOperationException ex) {
                // a property that can't be written keeps its converter as it is
            }
        }
    }

    /**
     * Makes the text fields of a dialog (those in the container) write their bindings when they lose
     * the focus or on Enter, not on each key: each such binding is made again on the field's
     * "text_ON_ACTION_OR_FOCUS_LOST".
     */
    public static void applyLazyBindingBehaviour(Container container, BindingGroup bindingGroup) {
        if (bindingGroup == null) {
            return;
        }
        // The group's bindings are replaced inside the loop, so the loop runs over a copy.
        for (Binding binding : new ArrayList<Binding>(bindingGroup.getBindings())) {
            // Only "text" bindings of JTextFields are changed, and with a container only fields
            // inside it; a null container changes every text field binding of the group.
            if (!(binding.getTargetObject() instanceof JTextField) || !(binding.getTargetProperty() instanceof BeanProperty)
                    || !TEXT_PROPERTY.equals(binding.getTargetProperty().toString())
                    || (container != null && !SwingUtilities.isDescendingFrom((JTextField) binding.getTargetObject(), container))) {
                continue;
            }
            // The old binding is unbound before it is replaced. The new one is bound only if the
            // old one was, so an unbound group stays unbound.
            boolean bound = binding.isBound();
            if (bound) {
                binding.unbind();
            }
            // The new binding is READ_WRITE whatever the old update strategy was, and it keeps the
            // old name.
            Binding lazyBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, binding.getSourceObject(), binding.getSourceProperty(),
                    binding.getTargetObject(), BeanProperty.create("text_ON_ACTION_OR_FOCUS_LOST"), binding.getName());
            // Converter, validator, null values and listeners carry over. The source unreadable
            // value is copied only when it was set, so an unset one stays unset.
            lazyBinding.setConverter(binding.getConverter());
            lazyBinding.setValidator(binding.getValidator());
            lazyBinding.setSourceNullValue(binding.getSourceNullValue());
            if (binding.isSourceUnreadableValueSet()) {
                lazyBinding.setSourceUnreadableValue(binding.getSourceUnreadableValue());
            }
            lazyBinding.setTargetNullValue(binding.getTargetNullValue());
            for (BindingListener bindingListener : binding.getBindingListeners()) {
                lazyBinding.addBindingListener(bindingListener);
            }
            bindingGroup.removeBinding(binding);
            bindingGroup.addBinding(lazyBinding);
            if (bound) {
                lazyBinding.bind();
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="images, sounds and messages">
    /**
     * The picture file of a stock item: images/STKID.jpg (jpeg, png or gif) under the launch
     * folder, or null.
     */
    public static String getStockImageFilePath(String stkId) {
        // A null or empty id gives null. Suffixes are tried in IMAGE_SUFFIXES order, and the
        // absolute path of the first existing file is returned.
        if (stkId == null || stkId.length() == 0) {
            return null;
        }
        File folder = new File(EpbSharedObjects.getApplicationLaunchPath() == null ? new File(".") : EpbSharedObjects.getApplicationLaunchPath(), IMAGES_FOLDER);
        for (String suffix : IMAGE_SUFFIXES) {
            File file = new File(folder, stkId + suffix);
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * An ImageIcon of the file, or null when there is no file.
     */
    public static Icon getStockImage(String stkId) {
        String filePath = getStockImageFilePath(stkId);
        return filePath == null ? null : new ImageIcon(filePath);
    }

    /**
     * The picture of a stock item fitted into a label (its size), or null.
     */
    public static Icon getScaledStockImage(String stkId, JLabel label) {
        return scale(getStockImage(stkId), label);
    }

    /**
     * As above, the picture of the PLU first, that of the stock item when the PLU has none.
     */
    public static Icon getScaledStockImage(String pluId, String stkId, JLabel label) {
        // A PLU without a picture falls back to the stock item's picture.
        Icon icon = getStockImage(pluId);
        return scale(icon == null ? getStockImage(stkId) : icon, label);
    }

    /**
     * A non-ImageIcon, or an image with no size, such as one that failed to load, gives null. With
     * no label size or preferred size known, the icon is returned unscaled.
     */
    private static Icon scale(Icon icon, JLabel label) {
        if (!(icon instanceof ImageIcon) || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
            return null;
        }
        int width = label.getWidth() > 0 ? label.getWidth() : label.getPreferredSize().width;
        int height = label.getHeight() > 0 ? label.getHeight() : label.getPreferredSize().height;
        if (width <= 0 || height <= 0) {
            return icon;
        }
        // The smaller ratio keeps the aspect: 400x200 into 100x100 gives 0.25, so 100x50. Small
        // images grow too, so 50x50 becomes 100x100. Each side is at least 1 pixel.
        double ratio = Math.min((double) width / icon.getIconWidth(), (double) height / icon.getIconHeight());
        int scaledWidth = Math.max(1, (int) (icon.getIconWidth() * ratio));
        int scaledHeight = Math.max(1, (int) (icon.getIconHeight() * ratio));
        return new ImageIcon(((ImageIcon) icon).getImage().getScaledInstance(scaledWidth, scaledHeight, Image.SCALE_SMOOTH));
    }

    /**
     * Plays a sound file (a name without a folder is looked for in the launch folder).
     */
    public static void playSound(String fileName) {
        // A null or empty name does nothing. A relative name is looked for under the launch path
        // when one is set. The clip plays on its own, so the call returns at once; failures are
        // only logged.
        if (fileName == null || fileName.length() == 0) {
            return;
        }
        try {
            File file = new File(fileName);
            if (!file.isAbsolute() && EpbSharedObjects.getApplicationLaunchPath() != null) {
                file = new File(EpbSharedObjects.getApplicationLaunchPath(), fileName);
            }
            AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(file);
            Clip clip = AudioSystem.getClip();
            clip.open(audioInputStream);
            clip.start();
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }

    /**
     * Shows a message in the wizard, the window of notes of the shell: the TEXT of the map, and
     * its other entries as "KEY: value" lines; the window opens over the component given.
     */
    public static synchronized void sendFormattedMessageToWizard(final Map<String, Object> message, final Component parentComponent) {
        // A null or empty map shows nothing. TEXT comes first, then the other entries as "KEY:
        // value" lines in the map's order; a null value appears as "null".
        if (message == null || message.isEmpty()) {
            return;
        }
        // The text is built on the caller's thread; only the Swing work goes to the event thread.
        final StringBuilder text = new StringBuilder();
        if (message.get("TEXT") != null) {
            text.append(message.get("TEXT")).append('\n');
        }
        for (Map.Entry<String, Object> entry : message.entrySet()) {
            if (!"TEXT".equals(entry.getKey())) {
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        Runnable show = new Runnable() {

            @Override
            public void run() {
                // The dialog is made once, owned by the shell frame and not modal, and placed near
                // the first parent given. Later messages are appended, and the caret scrolls to
                // the end.
                if (wizardDialog == null) {
                    wizardDialog = new JDialog(EpbSharedObjects.getShellFrame(), "Wizard", false);
                    wizardTextArea = new JTextArea(12, 40);
                    wizardTextArea.setEditable(false);
                    wizardDialog.getContentPane().add(new JScrollPane(wizardTextArea));
                    wizardDialog.pack();
                    wizardDialog.setLocationRelativeTo(parentComponent);
                }
                wizardTextArea.append(text.toString());
                wizardTextArea.setCaretPosition(wizardTextArea.getDocument().getLength());
                wizardDialog.setVisible(true);
            }
        };
        // On the event thread the message is shown at once; from another thread it is queued with
        // invokeLater.
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }

    /**
     * Sends a mail to the outside world through the SMTP server of the mail setting (its address,
     * password, port, authentication and SSL), with the files of its attachments (EP_MAIL_ATTACH).
     */
    public static void sendExternalEmail(EpMail epMail, EpMailSetting epMailSetting) {
        try {
            // The flags are compared through String.valueOf, so a null flag becomes "null" and
            // counts as off.
            final boolean authenticated = YES.equals(String.valueOf(epMailSetting.getSmtpAuth()));
            final boolean ssl = YES.equals(String.valueOf(epMailSetting.getSmtpSsl()));
            Properties properties = new Properties();
            properties.put("mail.smtp.host", epMailSetting.getSmtp());
            if (epMailSetting.getSmtpPort() != null) {
                properties.put("mail.smtp.port", epMailSetting.getSmtpPort().toString());
            }
            properties.put("mail.smtp.auth", Boolean.toString(authenticated));
            properties.put("mail.smtp.ssl.enable", Boolean.toString(ssl));
            Session session = Session.getInstance(properties);
            MimeMessage mimeMessage = new MimeMessage(session);
            // The sender is the mail's from-user id when set, otherwise the setting's address.
            mimeMessage.setFrom(new InternetAddress(epMail.getFromUserId() == null ? epMailSetting.getEmailAddr() : epMail.getFromUserId()));
            // Semicolons become commas so that InternetAddress.parse can split the list: "a;b"
            // becomes "a,b". CC is set only when the list is not empty.
            mimeMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(epMail.getToList() == null ? "" : epMail.getToList().replace(';', ',')));
            if (epMail.getCcList() != null && epMail.getCcList().length() != 0) {
                mimeMessage.setRecipients(Message.RecipientType.CC, InternetAddress.parse(epMail.getCcList().replace(';', ',')));
            }
            // Subject and body are encoded in UTF-8, and a null body is sent as empty text.
            mimeMessage.setSubject(epMail.getSubject(), "UTF-8");
            mimeMessage.setSentDate(new Date());
            MimeMultipart multipart = new MimeMultipart();
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setText(epMail.getMessage() == null ? "" : epMail.getMessage(), "UTF-8");
            multipart.addBodyPart(textPart);
            // Attachments are read by the mail's record key; a mail with no key sends none. Only
            // paths that exist as files are attached, under the display name or else the file
            // name.
            List<EpMailAttach> epMailAttachs = epMail.getRecKey() == null ? new ArrayList<EpMailAttach>()
                    : getEntityBeanResultList(EpMailAttach.class, "SELECT * FROM EP_MAIL_ATTACH WHERE MAS_REC_KEY = ?", Arrays.asList(epMail.getRecKey()));
            for (EpMailAttach epMailAttach : epMailAttachs) {
                if (epMailAttach.getAbsolutePath() != null && new File(epMailAttach.getAbsolutePath()).isFile()) {
                    MimeBodyPart filePart = new MimeBodyPart();
                    filePart.attachFile(new File(epMailAttach.getAbsolutePath()));
                    filePart.setFileName(epMailAttach.getDispFileName() == null ? epMailAttach.getFileName() : epMailAttach.getDispFileName());
                    multipart.addBodyPart(filePart);
                }
            }
            mimeMessage.setContent(multipart);
            // With authentication on, the setting's address and password log in to the SMTP
            // server. Any failure is logged and shown, not thrown.
            if (authenticated) {
                Transport.send(mimeMessage, epMailSetting.getEmailAddr(), epMailSetting.getEmailPwd());
            } else {
                Transport.send(mimeMessage);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Looks up the message in the shared charset, with the given text as the default, and shows it
     * with its title.
     */
    private static void showMessage(String msgId, String defaultMessage) {
        EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", EpbApplicationUtility.class.getSimpleName(), msgId, defaultMessage, null);
        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
    }
    // </editor-fold>
}
