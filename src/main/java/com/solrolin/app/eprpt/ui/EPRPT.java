/*
 * Lists the EP_RPT report definitions that apply to a calling application's documents and turns
 * those documents into previewed, printed, emailed or faxed JasperReports output. A host builds
 * the dialog and then calls setParameters with its home variable, a list of entity beans or
 * BigDecimal record keys, and optionally a header table name; postSetParameters checks these and
 * queries the report list. Each action registers documents in TMP_PRINT_POOL under a PRN_KEY. It
 * then fills the selected .jasper file either from stored SQL or from the database, and routes the
 * result to a viewer, a file, mail or fax. sourcePrintObjects carries the documents of a run from
 * the record loops to the two log writers.
 */
package com.solrolin.app.eprpt.ui;

import com.ep.epbjasper.EpbJasper;
import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.TreeUploadData;
import com.bririren.epactivex.OutlookApp;
import com.bririren.framework.ValueContext;
import com.bririren.ftp.EpbFtpClient;
import com.bririren.pst.entity.Appaybh;
import com.bririren.pst.entity.Appaydtl;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpActionLog;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpMail;
import com.bririren.pst.entity.EpMailAttach;
import com.bririren.pst.entity.EpMailSetting;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpRpt;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.TmpPrintPool;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.tls.util.FaxUtl;
import com.solrolin.app.eprpt.internal.FileUtl;
import com.solrolin.app.eprpt.internal.SourcePrintObject;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.model.DataModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.framework.SourceObjectValueContext;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.solrolin.epbwsc.util.TreeUploadDataFormatter;
import com.solrolin.epbwsc.util.TreeUploadDataListCompressor;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Modal dialog run as an EpbApplication: the host reaches it through setParameters,
 * getApplicationView and overWriteApplicationHomeVariable, and getOutputs hands nothing back. All
 * work happens on button clicks, and the print, email and fax actions read the selected report row
 * at click time rather than caching it.
 */
public class EPRPT
        extends JDialog
        implements EpbApplication {
    
    /**
     * Passing null makes preInit fill the home variable from the shared session values with EPRPT
     * as home app code. It also leaves srcAppCode empty, so none of the source app code lists in
     * the class match.
     */
    public EPRPT() {
        this(null);
    }

    /**
     * The steps run in a fixed order. preInit must fill applicationHomeVariable first, because
     * postInit registers that variable's org, location, app code and user on the table model built
     * by initComponents. The shell frame is the owner and the dialog is modal, so showing it
     * blocks the caller until dispose.
     */
    public EPRPT(ApplicationHomeVariable ahv) {
        super(EpbSharedObjects.getShellFrame(), true);
        preInit(ahv);

        initComponents();
        postInit();
    }

    /**
     * This fixed code becomes the dialog's home app code, since preInit overwrites the caller's.
     * It is also the app code used for the MSG_ID_29 to MSG_ID_31 lookups in the payment email
     * path.
     */
    public String getAppCode() {
        return "EPRPT";
    }

    /**
     * Copies the host's values into parameterMap and then builds the report list from them. A host
     * must call this before using any button, because the action methods depend on the fields
     * postSetParameters sets. Calling it again clears the table and queries it again.
     */
    public void setParameters(Map<String, Object> parameters) {
        EpbApplicationUtility.copyParameters(parameters, parameterMap);
        postSetParameters();
    }

    /**
     * The home variable field is final, so the host's values are copied into the existing object
     * rather than replacing it; the table model keeps the string values registered with it in
     * postInit.
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable appHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(appHomeVariable, this.applicationHomeVariable);
    }

    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }

    public Container getApplicationView() {
        return this;
    }

    public Map<String, Object> getOutputs() {
        return null;
    }

    /**
     * Sets up this dialog's own home variable. With a caller's variable, its contents are copied,
     * the caller's home app code is kept in srcAppCode, and only then is the home app code
     * replaced with EPRPT. Swapping these steps would lose the code that decides fax button
     * visibility, the UPDATEPRINT call and the APPAYBH email branch.
     */
    private void preInit(ApplicationHomeVariable ahv) {
        if (ahv == null) {
            EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
        } else {
            EpbBeansUtility.copyContent(ahv, this.applicationHomeVariable);
            this.srcAppCode = ahv.getHomeAppCode();
            applicationHomeVariable.setHomeAppCode(getAppCode());
        }
        EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
        
        // The three parameter keys start out mapped to null. postSetParameters shows MSG_ID_1 or
        // MSG_ID_2 if the host leaves the home variable or the entity list at null.
        parameterMap.put(PARAMETER_HOME_VARIABLE, null);
        parameterMap.put(PARAMETER_ENTITY_INSTANCE_LIST, null);
        parameterMap.put(PARAMETER_TABLE_NAME, null);
    }

    /**
     * Wires the table to its data model. intrudeTableWithOnlineDataModel replaces the placeholder
     * model from initComponents, which is why the cast to EpbTableModel on the next line succeeds;
     * the toolbar, parameters and rendering convertors are then registered on that model. Any
     * failure is logged and shown, and the dialog is still built.
     */
    private void postInit() {
        try {
            EpbTableModel.intrudeTableWithOnlineDataModel(epRptTable);
            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
            epbTableToolBar.registerEpbTableModel(epbTableModel);
            // The home charset, org, location, app code and user are registered on the model under
            // fixed names before postSetParameters runs any query.
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            // The three flag columns are shown through system constant convertors keyed by the
            // EP_RPT table and column name. REC_KEY is shown as a line number, and both date
            // columns share one date-time convertor instance.
            epbTableModel.registerRenderingConvertor("SYS_FLG", new SystemConstantRenderingConvertor("EP_RPT", "SYS_FLG"));
            epbTableModel.registerRenderingConvertor("USER_FLG", new SystemConstantRenderingConvertor("EP_RPT", "USER_FLG"));
            epbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("EP_RPT", "STATUS_FLG"));
            epbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);

            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);
            // Adds the listener that moves the table to its first cell after each query.
            setupListners();
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            // The progress bar stays hidden until the payment email path shows it, and that
            // method's finally block hides it again.
            progressBar.setVisible(false);
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    /**
     * Checks the host's parameters, derives the settings the action methods need and loads the
     * report list. Each failed check shows a message and returns early, leaving the table
     * untouched and the later fields unset. The whole body sits in one catch that logs and shows
     * any exception.
     */
    private void postSetParameters() {
        try {
            // The caller's home variable is required: its app code filters the report list, and
            // its user, org and location become report parameters.
            callerApplicationHomeVariable = (ApplicationHomeVariable) parameterMap.get(PARAMETER_HOME_VARIABLE);
            if (callerApplicationHomeVariable == null) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_1", "Can not find caller application's home variable", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            //用于实现控制post
            ApplicationHomeVariable postAHV = new ApplicationHomeVariable();
            // The POSTREPORT setting is read for the caller's app code with N appended, so caller
            // SO reads the setting of SON. Only the exact value Y turns on postedRequired; null or
            // any other value leaves the posted checks off.
            EpbBeansUtility.copyContent(callerApplicationHomeVariable, postAHV);
            postAHV.setHomeAppCode(postAHV.getHomeAppCode() + "N");
            String setting = EpbCommonQueryUtility.getAppSetting(postAHV, "POSTREPORT");
            postedRequired = "Y".equals(setting);

            // The FAXPRN setting is always read under app code PON, whatever the caller is, and is
            // later passed to FaxUtl.openWordAndFax.
            ApplicationHomeVariable faxAppHomeVar = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, faxAppHomeVar);
            faxAppHomeVar.setHomeAppCode("PON");
            defFaxPrnSetting = EpbCommonQueryUtility.getAppSetting(faxAppHomeVar, "FAXPRN");

            // Entries are either entity beans or BigDecimal record keys; a null or empty list
            // stops setup with MSG_ID_2.
            callerApplicationEntityInstanceList = (List)parameterMap.get(PARAMETER_ENTITY_INSTANCE_LIST);
            if (callerApplicationEntityInstanceList == null || callerApplicationEntityInstanceList.isEmpty()) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_2", "Can not find caller application's entity instance list", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            // A non-null name gives the header table in which BigDecimal entries are looked up by
            // REC_KEY; it stays null when the host passes none.
            documentHeaderTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
            /*
             * Check if all entity instances in the list are of the same type
             */
            Class entityInstanceClass = null;
            Object entityInstance;
            // The first entry fixes the expected class, and every later entry must match it
            // exactly, subclasses included. For example, [BigDecimal, BigDecimal, Long] fails with
            // MSG_ID_4 at the third entry, and a null entry anywhere fails with MSG_ID_3.
            Iterator entityInstanceIterator = callerApplicationEntityInstanceList.iterator();
            while (entityInstanceIterator.hasNext()) {
                entityInstance = entityInstanceIterator.next();
                if (entityInstance == null) {
                    EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_3", "Null content found in the caller application's entity instance list", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                    return;
                }
                entityInstanceClass = (entityInstanceClass == null) ? entityInstance.getClass() : entityInstanceClass;
                if (!entityInstanceClass.equals(entityInstance.getClass())) {
                    EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_4", "Different types of entity instance found in the caller application's entity instance list", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                    return;
                }
            }
            /*
             * Detect the field which contains customer / supplier ID
             */
            if (documentHeaderTableName == null) {
                // Without a table name, the first bean decides the account field. custId wins when
                // both fields exist, then suppId, and null when neither exists; null later blocks
                // the non-OutlookApp email path and the email-or-fax path.
                entityInstance = callerApplicationEntityInstanceList.get(0);
                fieldToParseForAccount = EpbBeansUtility.hasField(entityInstance, "custId") ? "custId" : EpbBeansUtility.hasField(entityInstance, "suppId") ? "suppId" : null;
            } else {
                PreparedStatement ps = null;
                boolean letPass = true;
                try {
                    Connection connection = Engine.getSharedConnection();
                    // WHERE 1 = 2 matches no rows, so this query only probes whether the header
                    // table has a CUST_ID column. An exception means the column is absent, and the
                    // SUPP_ID probe runs next.
                    ps = connection.prepareStatement("SELECT CUST_ID FROM " + documentHeaderTableName + " WHERE 1 = 2");
                    ps.executeQuery();
                    letPass = true;
                    fieldToParseForAccount = "custId";
                } catch (Throwable e) {
                    letPass = false;
                } finally {
                    release(ps);
                }
                // If both probes fail, fieldToParseForAccount keeps its previous value, which is
                // null on the first call.
                if (letPass == false) {
                    try {
                        Connection connection = Engine.getSharedConnection();
                        ps = connection.prepareStatement("SELECT SUPP_ID FROM " + documentHeaderTableName + " WHERE 1 = 2");
                        ps.executeQuery();
                        letPass = true;
                        fieldToParseForAccount = "suppId";
                    } catch (Throwable e) {
                        letPass = false;
                    } finally {
                        release(ps);
                    }
                }

            }

            // The Email/Fax button is shown only when the caller's home app code is PO, SP or GR,
            // or one of these with N appended. For any other caller, including an empty
            // srcAppCode, it is hidden.
            if (srcAppCode.equals("PO") || srcAppCode.equals("PON")
                    || srcAppCode.equals("SP")
                    || srcAppCode.equals("SPN")
                    || srcAppCode.equals("GR")
                    || srcAppCode.equals("GRN")) {
                faxButton.setVisible(true);
            } else {
                faxButton.setVisible(false);
            }

            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
            epbTableModel.cleanUp();
            String appCode = callerApplicationHomeVariable.getHomeAppCode();
            String userId = applicationHomeVariable.getHomeUserId();
            String orgId = applicationHomeVariable.getHomeOrgId();
            // Only the first entry is used to find the customer that filters the report list, so
            // the list follows that entry's customer even when the documents belong to several
            // customers.
            Object callerApplicationEntityInstance = callerApplicationEntityInstanceList.get(0);
            BigInteger recKey;
            // A BigDecimal entry is itself the record key and is truncated to a BigInteger, so
            // 1001.0 becomes 1001; a bean supplies its key as a string through parseRecKey.
            if (callerApplicationEntityInstance instanceof BigDecimal) {
                recKey = ((BigDecimal) callerApplicationEntityInstance).toBigInteger();
            } else {
                recKey = new BigInteger(EpbBeansUtility.parseRecKey(callerApplicationEntityInstance));
            }
            
            String custId = "";
            // With a header table, the customer comes from the CUST_ID of the row whose REC_KEY is
            // the first entry's key. The probe throws when the table has no CUST_ID column, and
            // every exception is swallowed, leaving custId empty so no customer filter applies. A
            // missing row gives null, with the same effect.
            if(documentHeaderTableName!=null && !"".equals(documentHeaderTableName)){
            
                    PreparedStatement ps = null;
                    try {
                        Connection connection = Engine.getSharedConnection();
                        ps = connection.prepareStatement("SELECT CUST_ID FROM " + documentHeaderTableName + " WHERE 1 = 2");
                        ps.executeQuery();

                        String sqlCond = "SELECT CUST_ID FROM " + documentHeaderTableName + " WHERE REC_KEY = " + recKey;
                        Vector headerRec = EpbApplicationUtility.getSingleResult(sqlCond,Collections.EMPTY_LIST);
                        // getSingleResult returns one row as a Vector, and its first column holds
                        // CUST_ID.
                        custId = headerRec!=null && !headerRec.isEmpty()?headerRec.get(0).toString():null;

                    } catch (Throwable e) {
                    } finally {
                        release(ps);
                    }
             }else{
                // For beans, parse is called twice on the same field. A bean without a custId
                // value leaves custId null and the report list unfiltered.
                custId = EpbBeansUtility.parse(callerApplicationEntityInstance, "custId",false)==null?null: EpbBeansUtility.parse(callerApplicationEntityInstance, "custId",false).toString();
            }
            
            // When a customer is known, a report stays listed if it is not restricted by customer
            // (CUST_FLG null, empty or N) or if EP_RPT_CUST grants it to this org and customer.
            // For org HK and customer C01 the subquery ends with ORG_ID = 'HK' AND CUST_ID =
            // 'C01'. With no customer the clause is empty, and the queries below use 1=1 in its
            // place.
            String custControlClause = (custId!=null && !"".equals(custId))?"(CUST_FLG IS NULL OR CUST_FLG = '' OR CUST_FLG = 'N' OR EXISTS (SELECT 1 FROM EP_RPT_CUST WHERE APP_CODE = EP_RPT.APP_CODE AND RPT_CODE = EP_RPT.RPT_CODE AND ORG_ID = '"+escapeSqlLiteral(orgId)+"' AND CUST_ID = '"+escapeSqlLiteral(custId)+"'))":"";
            
            // Admin users see every report of the caller's app whose STATUS_FLG is not N, limited
            // only by the customer clause. Other users must also pass the USER_FLG and EP_RPT_USER
            // grant check in the else branch.
            if (EpbCommonQueryUtility.isAdmin(applicationHomeVariable.getHomeUserId())) {
                // The condition arrays run in parallel. APP_CODE uses = with the caller's app
                // code, STATUS_FLG uses != with N, and a third entry prefixed with \b carries a
                // complete condition, so its operator and value are null. Rows are sorted by
                // RPT_CODE.
                String sql = EpbApplicationUtility.getAssembledSqlForOracle("EP_RPT",
                                                                            new String[]{
                            "APP_CODE",
                            "RPT_CODE",
                            "NAME",
                            "RPT_URL",
                            "SYS_FLG",
                            "CREATE_DATE",
                            "CREATE_USER_ID",
                            "LASTUPDATE",
                            "LASTUPDATE_USER_ID",
                            "REC_KEY",
                            "TIME_STAMP",
                            "USER_FLG"
                        },
                                                                            new String[]{
                            "APP_CODE",
                            "STATUS_FLG",
                            custControlClause.equals("")?"\b1=1":"\b"+custControlClause
                        },
                                                                            new String[]{
                            "=",
                            "!=",
                            null
                        },
                                                                            new Object[]{
                            appCode,
                            new Character('N'),
                            null
                        },
                                                                            new boolean[]{
                            true,
                            true,
                            false
                        },
                                                                            null,
                                                                            new String[]{
                            "RPT_CODE"
                        },
                                                                            new boolean[]{
                            true
                        });
            System.out.println("----sql:"+sql);
                epbTableModel.query(sql);


            } else {
                // A non-admin sees reports with USER_FLG N, or reports whose RPT_CODE EP_RPT_USER
                // grants to this user for the caller's app; both values are quote-escaped before
                // being embedded. When a customer clause exists, it is ANDed onto this condition
                // and also passed as its own entry below.
                String addClause = "\b(USER_FLG = 'N'"+
                            " OR (RPT_CODE IN (SELECT RPT_CODE FROM EP_RPT_USER WHERE APP_CODE = '"+escapeSqlLiteral(appCode)+"' AND USER_ID = '"+escapeSqlLiteral(userId)+"')))" + ((custControlClause.equals(""))?"":" AND "+custControlClause);
                // Uses the same column list as the admin query, with the user condition added as a
                // third \b entry and null in the slot where the admin call passes its boolean
                // array.
                String sql = EpbApplicationUtility.getAssembledSqlForOracle("EP_RPT",
                                                                            new String[]{
                            "APP_CODE",
                            "RPT_CODE",
                            "NAME",
                            "RPT_URL",
                            "SYS_FLG",
                            "CREATE_DATE",
                            "CREATE_USER_ID",
                            "LASTUPDATE",
                            "LASTUPDATE_USER_ID",
                            "REC_KEY",
                            "TIME_STAMP",
                            "USER_FLG"
                        },
                                                                            new String[]{
                            "APP_CODE",
                            "STATUS_FLG",
                                addClause,
                            custControlClause.equals("")?"\b1=1":"\b"+custControlClause
                        },
                                                                            new String[]{
                            "=",
                            "!=",
                            null,
                                null
                        },
                                                                            new Object[]{
                            appCode,
                            new Character('N'),
                            null,
                                null

                        },
                                                                            null,
                                                                            null,
                                                                            new String[]{
                            "RPT_CODE"
                        },
                                                                            new boolean[]{
                            true
                        });
            System.out.println("----sql:"+sql);
                epbTableModel.query(sql);
            }
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Each single quote becomes two, so O'Brien becomes O''Brien; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Closes a Statement, ResultSet or Connection; null or any other object fails every instanceof
     * test and is ignored. A failure while closing is logged and shown instead of thrown, so
     * callers can use this in finally blocks without an exception escaping from them.
     */
    private void release(Object resource) {
        try {
            if (resource instanceof Statement) {
                ((Statement) resource).close();
            } else if (resource instanceof ResultSet) {
                ((ResultSet) resource).close();
            } else if (resource instanceof Connection) {
                ((Connection) resource).close();
            }
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }

    }

    /**
     * Registers a listener on the table's data model. After each completed data model operation,
     * such as the query in postSetParameters, a table with at least one row and one column is
     * moved to row 0, column 0.
     */
    private void setupListners() {
        try {
            EpbTableModel somasPayEpbTableModel = (EpbTableModel) epRptTable.getModel();
            DataModel invpayDataModel = somasPayEpbTableModel.getDataModel();
            invpayDataModel.addDataModelListener(new DataModelAdapter() {

                public void dataModelWorkDone(DataModelEvent evt) {
                    EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
                    if (epbTableModel.getRowCount() > 0 && epbTableModel.getColumnCount() > 0) {
                        EpbCommonSysUtility.tableScrollToSelectedField(epRptTable, 0, 0);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    /**
     * Deletes TMP_PRINT_POOL rows printed before today, so the pool holds only today's runs.
     * Formatting the current time as yyyy-MM-dd and parsing it back drops the time of day: at
     * 14:30 the cutoff is 00:00 of the same day, so a row from 23:59 the night before is removed
     * and one from 09:00 today stays. Returns true when there is nothing to delete and false on
     * any exception, and each action stops on false.
     */
    private boolean cleanupHistory() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String timeString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Date today = simpleDateFormat.parse(timeString);
            List<TmpPrintPool> tmpPrintPoolsToDelete = EpbApplicationUtility.getEntityBeanResultList(TmpPrintPool.class, "SELECT * FROM TMP_PRINT_POOL WHERE PRN_DATE < ? ", Arrays.asList(new Object[]{today}));
            if (tmpPrintPoolsToDelete == null || tmpPrintPoolsToDelete.isEmpty()) {
                return true;
            }
            return EpbApplicationUtility.removeEntityBeanWithRecKey(tmpPrintPoolsToDelete);
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return false;
        }
    }

    /**
     * Builds the fill parameters for a report. The print key becomes P_PRN_KEY as an Integer, so a
     * key above 2147483647 throws, is caught and yields null, which every caller treats as a
     * reason to stop. User, org and location come from the caller's home variable, not this
     * dialog's, and their display names are looked up by id.
     */
    private Map buildReportParameters(BigInteger prnKey) {
        try {
            Map reportParameters = new HashMap();
            reportParameters.put("P_PRN_KEY", new Integer(prnKey.toString()));
            String userId = callerApplicationHomeVariable.getHomeUserId();
            String orgId = callerApplicationHomeVariable.getHomeOrgId();
            String locId = callerApplicationHomeVariable.getHomeLocId();
            reportParameters.put("P_USER_ID", userId);
            reportParameters.put("P_ORG_ID", orgId);
            reportParameters.put("P_LOC_ID", locId);
            String userName = EpbCommonQueryUtility.getUserName(userId);
            String orgName = EpbCommonQueryUtility.getOrgName(orgId);
            String locName = EpbCommonQueryUtility.getLocName(locId);
            reportParameters.put("P_USER_NAME", userName);
            reportParameters.put("P_ORG_NAME", orgName);
            reportParameters.put("P_LOC_NAME", locName);
            return reportParameters;
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return null;
        }
    }

    /**
     * Builds launch path/report/<RPT_CODE>.jasper with the platform separator, so RPT_CODE INV01
     * ends in report/INV01.jasper. The file's existence is not checked here, and a null launch
     * path throws inside the try and yields null.
     */
    private String getReportSourceFileName(EpRpt epRpt) {
        try {
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String sourceFileName = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator") + epRpt.getRptCode() + ".jasper";
            System.out.println("reportPath: "+sourceFileName);
            return sourceFileName;
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return null;
        }
    }

    /**
     * Returns an email address, not a user id. The caller user's EP_USER row gives an employee id,
     * and that employee's EP_EMP row in the caller's org gives the address. A missing user,
     * employee id, employee or address gives null, and the email paths then use the mail setting's
     * address instead.
     */
    private String getFromUserId() {
        try {
            EpUser user = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ? ", Arrays.asList(new Object[]{callerApplicationHomeVariable.getHomeUserId()}));
            if (user == null || user.getEmpId() == null || user.getEmpId().equals("")) {
                return null;
            }
            EpEmp emp = EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE ORG_ID = ? AND EMP_ID = ? ", Arrays.asList(new Object[]{callerApplicationHomeVariable.getHomeOrgId(), user.getEmpId()}));
            if (emp == null || emp.getEmailAddr() == null || emp.getEmailAddr().trim().equals("")) {
                return null;
            }
            return emp.getEmailAddr();
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return null;
        }
    }

    /**
     * Tells whether a document may be printed or emailed when postedRequired is on: STATUS_FLG E
     * or F passes, and anything else shows a message naming the document and fails. For a
     * BigDecimal entry the header row is read by REC_KEY, and on success a SourcePrintObject with
     * its DOC_ID, ORG_ID and LOC_ID is appended to sourcePrintObjects. A bean is judged from its
     * statusFlg and docId fields and adds nothing.
     */
    private boolean checkPosted(Object callerApplicationEntityInstance) {
        try {
            if (callerApplicationEntityInstance instanceof BigDecimal) {
                BigDecimal mainRecKey = (BigDecimal) callerApplicationEntityInstance;
                Connection connection = Engine.getSharedConnection();
                PreparedStatement ps = null;
                ResultSet rs = null;
                try {
                    String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                    ps = connection.prepareStatement("SELECT STATUS_FLG, DOC_ID,ORG_ID,LOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, mainRecKey);
                    rs = ps.executeQuery();
                    // A missing row makes rs.next() return false, and the getObject call that
                    // follows throws; the catch below shows the error and the method returns
                    // false.
                    rs.next();
                    String statusFlg = rs.getObject(1).toString();
                    String docIdNew = rs.getObject(2).toString();
                    String orgIdNew = rs.getObject(3).toString();
                    String locIdNew = rs.getObject(4).toString();
                    if ("E".equals(statusFlg) || "F".equals(statusFlg)) {
                        SourcePrintObject source = new SourcePrintObject();
                        source.setDocId(docIdNew);
                        source.setOrgId(orgIdNew);
                        source.setLocId(locIdNew);
                        source.setRecKey(mainRecKey.toString());
                        sourcePrintObjects.add(source);
                        return true;
                    } else {
                        EpbSimpleMessenger.showSimpleMessage("You can not print/email this document since it has not been posted/inactive. (" + docIdNew + ")");
                        return false;
                    }
                } catch (Throwable e) {
                    Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
                    EpbExceptionMessenger.showExceptionMessage(e);
                } finally {
                    release(rs);
                    release(ps);
                }
                return false;
            } else {
                // A null statusFlg fails both comparisons, so the not-posted message is shown with
                // the bean's docId.
                Character statusFlg = (Character) EpbBeansUtility.parse(callerApplicationEntityInstance, "statusFlg");
                if (new Character('E').equals(statusFlg) || new Character('F').equals(statusFlg)) {
                    return true;
                } else {
                    String docId = (String) EpbBeansUtility.parse(callerApplicationEntityInstance, "docId");
                    EpbSimpleMessenger.showSimpleMessage("You can not print/email this document since it has not been posted/Inactive. (" + docId + ")");
                    return false;
                }
            }
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return false;
        }
    }

    /**
     * Decides whether the selected report may be printed again for one source document, given that
     * document's record key. Admins always pass. Otherwise DUPREPORT is read under the report's
     * app code and, when that gives null or N, under the app code with N appended; report app SO
     * with SO unset and SON set to Y turns the check on. Only Y enables it, and then any
     * EP_RPT_LOG row for the same app, report, user and document blocks the print with MSG_ID_18.
     */
    private boolean checkDuplicateReportControl(BigDecimal rptRecKey) {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
            int modelIndex = getModelIndex();
            // No single selected report, a row without REC_KEY or an unknown report returns false,
            // and the print loops treat that like a duplicate and skip the document.
            if (modelIndex == -1) {
                return false;
            }
            Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
            BigDecimal recKey = (colToValueMap.get("REC_KEY") == null) ? null : (BigDecimal) colToValueMap.get("REC_KEY");
            if (recKey == null) {
                return false;
            }
            EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);
            if (epRpt == null) {
                return false;
            }
            String appCode = epRpt.getAppCode();
            String rptCode = epRpt.getRptCode();
            String userId = applicationHomeVariable.getHomeUserId();
            if (EpbCommonQueryUtility.isAdmin(userId)) {
                return true;
            }
            ApplicationHomeVariable ModifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, ModifiedApplicationHomeVariable);
            ModifiedApplicationHomeVariable.setHomeAppCode(appCode);

            // getAppSetting is called a second time when the first result is non-null, and a null
            // result is read as N.
            String setId = EpbCommonQueryUtility.getAppSetting(ModifiedApplicationHomeVariable, "DUPREPORT") == null ? "N" : EpbCommonQueryUtility.getAppSetting(ModifiedApplicationHomeVariable, "DUPREPORT");
            if (setId.equals("N")) {
                ModifiedApplicationHomeVariable.setHomeAppCode(appCode + "N");
                setId = EpbCommonQueryUtility.getAppSetting(ModifiedApplicationHomeVariable, "DUPREPORT") == null ? "N" : EpbCommonQueryUtility.getAppSetting(ModifiedApplicationHomeVariable, "DUPREPORT");
            }
            if(!setId.equals("Y"))
            return true;
            System.out.println("-----------"+appCode+","+rptCode+","+userId);
            // The log is checked per user, so the same document printed by another user leaves no
            // matching row here.
            List<Vector> epRptLogs = EpbApplicationUtility.getResultList("SELECT SRC_REC_KEY FROM EP_RPT_LOG WHERE APP_CODE = ? AND RPT_CODE = ? AND USER_ID = ? AND SRC_REC_KEY = ?", Arrays.asList(new Object[]{appCode, rptCode, userId, rptRecKey}));
            System.out.println("-----------epRptLogs:"+epRptLogs);

            // A null result list counts as no earlier print and allows it; a single row is enough
            // to block.
            if (epRptLogs == null) {
                return true;
            }

            Iterator iterator = epRptLogs.iterator();
            if (iterator.hasNext()) {
                Vector mainRecKeyObject = (Vector) iterator.next();
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_18", "Duplicate Report Control", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return false;
            } else {
                return true;
            }
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return false;
        }
    }

    /**
     * Records each document in sourcePrintObjects as printed with the selected report, one
     * EP_RPT_LOG row per entry; checkDuplicateReportControl later finds these rows. The inserts
     * share one ad hoc connection with auto-commit off, so they commit or roll back together. An
     * empty list, no selected report or an unknown report writes nothing.
     */
    private void addPrintReportLog() {

        try {
            if (sourcePrintObjects.isEmpty()) {
                return;
            }
            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
            int modelIndex = getModelIndex();
            if (modelIndex == -1) {
                return;
            }
            Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
            BigDecimal recKey = (colToValueMap.get("REC_KEY") == null) ? null : (BigDecimal) colToValueMap.get("REC_KEY");
            if (recKey == null) {
                return;
            }
            EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);
            if (epRpt == null) {
                return;
            }
            String appCode = epRpt.getAppCode();
            String rptCode = epRpt.getRptCode();
            String userId = applicationHomeVariable.getHomeUserId();
            Connection connection = null;
            PreparedStatement ps = null;
            try {
                // This method owns the ad hoc connection: it commits or rolls back on it, and
                // release closes it in the finally block.
                connection = Engine.getAdHocConnection();
                connection.setAutoCommit(false);
                String SQL = "INSERT INTO EP_RPT_LOG(SRC_REC_KEY,APP_CODE,RPT_CODE,USER_ID,CREATE_DATE) VALUES(?,?,?,?,?)";
                for (int i = 0; i < sourcePrintObjects.size(); i++) {
                    SourcePrintObject source = sourcePrintObjects.get(i);
                    String srcRecKey = source.getRecKey();
                    // SRC_REC_KEY is the document's key parsed back from the string stored in its
                    // SourcePrintObject, and CREATE_DATE is the current time for each row.
                    EpbApplicationUtility.execute(SQL, Arrays.asList(new Object[]{new BigDecimal(srcRecKey), appCode, rptCode, userId, new Date()}), connection);
                }
                connection.commit();
            } catch (Throwable e) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
                EpbExceptionMessenger.showExceptionMessage(e);
                connection.rollback();
            } finally {
                release(ps);
                release(connection);
            }
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }

    }

    /**
     * Reads the DOC_ID of a BigDecimal entry from the header table named in parameterMap. A bean
     * entry, a missing row, a null DOC_ID or any other failure gives null without a message, and
     * callers then use an empty document id.
     */
    private String getDocId(Object callerApplicationEntityInstance) {
        try {
            if (callerApplicationEntityInstance instanceof BigDecimal) {
                BigDecimal mainRecKey = (BigDecimal) callerApplicationEntityInstance;
                Connection connection = Engine.getSharedConnection();
                PreparedStatement ps = null;
                ResultSet rs = null;
                try {
                    String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                    ps = connection.prepareStatement("SELECT DOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, mainRecKey);
                    rs = ps.executeQuery();
                    rs.next();
                    String docIdNew = rs.getObject(1).toString();
                    return docIdNew;
                } catch (Throwable e) {
                    return null;
                } finally {
                    release(rs);
                    release(ps);
                }
            } else {
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Closing the dialog is the whole cancel action, and the window-closing handler calls this
     * too.
     */
    private void doCancelButtonActionPerformed() {
        dispose();
    }

    /**
     * Prints or previews the selected report for every document the host passed. All documents of
     * the run share one PRN_KEY, one above the pool's highest: with highest 41, each allowed
     * document gets a TMP_PRINT_POOL row with PRN_KEY 42 and its own record key. After the pool
     * rows and both logs are written, the report is filled from stored SQL (RPTSRC = Y) or from
     * the database, and the dialog is disposed before the output opens.
     */
    private void doPrintButtonActionPerformed() {
        try {
            if (this.epRptTable.getSelectedRowCount() != 1) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_5", "Please select a report", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            // Old pool rows are deleted first, so the key lookup below sees only today's rows and
            // the key starts again at 1 when nothing was printed today.
            if (cleanupHistory() == false) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_6", "Error cleaning up history", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            // Rows come back with the highest PRN_KEY first; a null result ends the action without
            // a message.
            List<TmpPrintPool> tmpPrintPools = EpbApplicationUtility.getEntityBeanResultList(TmpPrintPool.class, "SELECT * FROM TMP_PRINT_POOL ORDER BY PRN_KEY DESC ", Arrays.asList(new Object[0]));
            if (tmpPrintPools == null) {
                return;
            }
            // The log writers share sourcePrintObjects, so entries from an earlier click are
            // dropped before this run adds its own.
            if (sourcePrintObjects != null) {
                sourcePrintObjects.clear();
            }
            BigInteger nextPrnKey = tmpPrintPools.isEmpty() ? new BigInteger("1") : tmpPrintPools.get(0).getPrnKey().add(new BigInteger("1"));
            BigDecimal nextRecKey = new BigDecimal(nextPrnKey);
            List tmpPrintPoolsToPersist = new ArrayList();

            // The list is read from parameterMap at click time rather than from
            // callerApplicationEntityInstanceList.
            List entityInstanceList = (List) parameterMap.get(PARAMETER_ENTITY_INSTANCE_LIST);
            BigInteger refRecKey;
            String strWhere = "";
            for (Object callerApplicationEntityInstance : entityInstanceList) {

                if (callerApplicationEntityInstance instanceof BigDecimal) {
                    refRecKey = ((BigDecimal) callerApplicationEntityInstance).toBigInteger();
                } else {
                    refRecKey = new BigInteger(EpbBeansUtility.parseRecKey(callerApplicationEntityInstance));
                }
                // A record is listed for the report SQL only once it passes the posted and
                // duplicate checks below.
                if (postedRequired) {
                    boolean posted = this.checkPosted(callerApplicationEntityInstance);

                    if (posted) {
                        // BigDecimal entries take their document id, org and location from the
                        // header row; if reading it throws, the entry gets an empty document id
                        // and the session's org and location. Bean entries take those fallback
                        // values in every case.
                        if (callerApplicationEntityInstance instanceof BigDecimal) {
                            SourcePrintObject source = new SourcePrintObject();
                            try {
                                Connection connection = Engine.getSharedConnection();
                                PreparedStatement ps = null;
                                ResultSet rs = null;
                                String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                                ps = connection.prepareStatement("SELECT STATUS_FLG, DOC_ID,ORG_ID,LOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                ps.setObject(1, (BigDecimal) callerApplicationEntityInstance);
                                rs = ps.executeQuery();
                                rs.next();
                                String docIdNew = rs.getObject(2).toString();
                                String orgIdNew = rs.getObject(3).toString();
                                String locIdNew = rs.getObject(4).toString();
                                source.setDocId(docIdNew);
                                source.setOrgId(orgIdNew);
                                source.setLocId(locIdNew);
                            } catch (Exception e) {
                                source.setDocId("");
                                source.setOrgId(EpbSharedObjects.getOrgId());
                                source.setLocId(EpbSharedObjects.getLocId());
                            }
                            source.setRecKey(refRecKey.toString());
                            sourcePrintObjects.add(source);
                        } else {
                            SourcePrintObject source = new SourcePrintObject();
                            source.setDocId("");
                            source.setOrgId(EpbSharedObjects.getOrgId());
                            source.setLocId(EpbSharedObjects.getLocId());
                            source.setRecKey(refRecKey.toString());
                            sourcePrintObjects.add(source);
                        }
                    } else {
                        // An unposted document is left out of the pool, the WHERE list and the
                        // document list built here.
                        continue;
                    }
                }else{
                    if (callerApplicationEntityInstance instanceof BigDecimal) {
                            SourcePrintObject source = new SourcePrintObject();
                            try {
                                Connection connection = Engine.getSharedConnection();
                                PreparedStatement ps = null;
                                ResultSet rs = null;
                                String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                                ps = connection.prepareStatement("SELECT STATUS_FLG, DOC_ID,ORG_ID,LOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                ps.setObject(1, (BigDecimal) callerApplicationEntityInstance);
                                rs = ps.executeQuery();
                                rs.next();
                                String docIdNew = rs.getObject(2).toString();
                                String orgIdNew = rs.getObject(3).toString();
                                String locIdNew = rs.getObject(4).toString();
                                source.setDocId(docIdNew);
                                source.setOrgId(orgIdNew);
                                source.setLocId(locIdNew);
                            } catch (Exception e) {
                                source.setDocId("");
                                source.setOrgId(EpbSharedObjects.getOrgId());
                                source.setLocId(EpbSharedObjects.getLocId());
                            }
                            source.setRecKey(refRecKey.toString());
                            sourcePrintObjects.add(source);
                        } else {
                            SourcePrintObject source = new SourcePrintObject();
                            source.setDocId("");
                            source.setOrgId(EpbSharedObjects.getOrgId());
                            source.setLocId(EpbSharedObjects.getLocId());
                            source.setRecKey(refRecKey.toString());
                            sourcePrintObjects.add(source);
                        }
                }
                // Only documents that pass this check reach strWhere and the pool.
                boolean printAllowed = checkDuplicateReportControl(new BigDecimal(refRecKey));
                if (printAllowed == true) {
                    // strWhere collects the record keys as a comma list for the $$WHERE$$ token
                    // and the UPDATEPRINT call, for example 101,102 once the trailing comma is cut
                    // below.
                    strWhere += refRecKey.toString() + ",";
                    TmpPrintPool tmpPrintPool = new TmpPrintPool();
                    // The pool row's key is the site number followed by the current milliseconds
                    // plus the number of rows already queued, which keeps rows built in the same
                    // millisecond apart. Site 7 at millisecond 1000 gives 71000 for the first row
                    // and 71001 for a second row built in that millisecond.
                    tmpPrintPool.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + tmpPrintPoolsToPersist.size())));
                    tmpPrintPool.setPrnKey(nextPrnKey);
                    tmpPrintPool.setRefRecKey(refRecKey);
                    tmpPrintPool.setPrnDate(new Date());
                    tmpPrintPoolsToPersist.add(tmpPrintPool);
                    nextRecKey = nextRecKey.add(new BigDecimal("1"));
                } else {
                    continue;
                }
            }

            // When every document was unposted or blocked as a duplicate, nothing is printed, and
            // no message appears beyond those the checks showed.
            if (tmpPrintPoolsToPersist.isEmpty()) {
                return;
            }
            if (EpbApplicationUtility.persistEntityBeanWithRecKey(tmpPrintPoolsToPersist) == false) {
                return;
            }
            // Drops the trailing comma, so 101,102, becomes 101,102.
            if(strWhere.length()>0){
                    strWhere = strWhere.substring(0, strWhere.length() - 1);
            }
            
            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
            int modelIndex = getModelIndex();
            if (modelIndex == -1) {
                return;
            }
            Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
            BigDecimal recKey = (colToValueMap.get("REC_KEY") == null) ? null : (BigDecimal) colToValueMap.get("REC_KEY");
            if (recKey == null) {
                return;
            }
            EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);
            // The report row is looked up again by its REC_KEY, and the parameters carry the run's
            // shared PRN_KEY.
            Map reportParameters = buildReportParameters(nextPrnKey);
            if (reportParameters == null) {
                return;
            }

            // Both logs are written before the report is filled. addPrintReportLog shows its own
            // errors and returns nothing. A false from addPrintReportActionLog, which includes an
            // empty sourcePrintObjects, stops the print before any output.
            addPrintReportLog();
            boolean actionLogged = addPrintReportActionLog();
            if (actionLogged == false) {
                return;
            }

            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String reportDirectory = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator");
            System.out.println("Report directory is :" + reportDirectory);

            // RPTSRC set to Y together with a non-empty RPT_SQL selects the stored-SQL path;
            // otherwise the .jasper file is filled through the shared database connection.
            String SRC = EpbCommonQueryUtility.getSetting("RPTSRC");
            if ("Y".equals(SRC)&&epRpt.getRptSql()!=null&&!"".equals(epRpt.getRptSql())) {
                JasperReport jasperReport;
                JasperPrint jasperPrint;
                String fileName = getReportSourceFileName(epRpt);//JASPER FILE
                System.out.println(fileName);
                String xmlFileName = getReportDataSourceFileName(epRpt);//XML FILE NAME
                System.out.println(xmlFileName);
                // Fills the stored SQL's two tokens: $$WHERE$$ becomes the comma list of keys, and
                // $P{P_ORG_ID} becomes the session org in quotes. A template containing IN
                // ($$WHERE$$) would run as IN (101,102) for keys 101 and 102.
                String sql = epRpt.getRptSql().replace("$$WHERE$$", strWhere).replace("$P{P_ORG_ID}", "'"+escapeSqlLiteral(EpbSharedObjects.getOrgId())+"'");
                System.out.println(sql);
                // The rows are fetched through a remote function call, and a null list shows a No
                // Data Found dialog and ends the action. The rows then become an XML data source
                // shaped by the report's .xml file.
                List<RowSet> rowSetList = EPBRemoteFunctionCall.pullRowSet(sql);
                if(rowSetList==null){
                    JOptionPane.showMessageDialog(null, "No Data Found!");
                    return;
                }
                JRXmlDataSource xmlDataSource = EpbJasper.xmlJasperDataSource(rowSetList, xmlFileName);
                // If the .jasper file is missing, nothing is filled or shown, and the return below
                // ends the action without a message.
                if (new File(fileName).exists()) {
                    InputStream is = new FileInputStream(fileName);
                    jasperReport = (JasperReport)JRLoader.loadObject(is);
                    jasperPrint = JasperFillManager.fillReport(jasperReport, reportParameters, xmlDataSource);

                    // The dialog is disposed before the output opens. Because the dialog is modal,
                    // this returns control to the host while the viewer frame or the opened file
                    // stays up.
                    dispose();
                      // RPT_TYPE "MS Word" writes report/preview.docx and opens it, and "MS Excel"
                      // writes report/preview.xls and opens it. Any other value, or null, shows
                      // the report in a maximized JRViewer frame. Each branch calls updatePrintFlg
                      // with the printed keys.
                      if(epRpt.getRptType()!= null && epRpt.getRptType().equals("MS Word"))
                     {
                        save(jasperPrint, new File(reportDirectory + "preview.docx"), true);
                        updatePrintFlg(strWhere);
                        return;
                     }
                else if(epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel"))
                    {
                 saveExcel(jasperPrint, new File(reportDirectory + "preview.xls"));
                 updatePrintFlg(strWhere);
                    return;
                }

                 updatePrintFlg(strWhere);
                    // The viewer frame does not depend on the disposed dialog and disposes itself
                    // when closed.
                    JRViewer viewer = new JRViewer(jasperPrint);
                    JFrame frame = new JFrame(epRpt.getName());
                    frame.getContentPane().add(viewer);
                    frame.setPreferredSize(new Dimension(800, 650));
                    frame.pack();
                    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    frame.setLocationRelativeTo(null);
                    frame.setExtendedState(frame.MAXIMIZED_BOTH);
                    frame.setVisible(true);
                }
                return;
           }
            //REPORT SOURCE IS DB
            Connection connection = Engine.getSharedConnection();
            // Database path: the .jasper file is filled by file name with the shared connection,
            // and the report receives this run's PRN_KEY as P_PRN_KEY.
            JasperPrint jasperPrint = null;
            try {
                String fileName = getReportSourceFileName(epRpt);
                jasperPrint = JasperFillManager.fillReport(fileName, reportParameters, connection);
            } catch (JRException ex) {
                // A fill error is logged and shown, and the dialog stays open because dispose
                // comes after this block.
                Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                return;
            }

             dispose();
              if(epRpt.getRptType()!= null && epRpt.getRptType().equals("MS Word"))
             {
                save(jasperPrint, new File(reportDirectory + "preview.docx"), true);
                updatePrintFlg(strWhere);
                return;
             }
        else if(epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel"))
            {
         saveExcel(jasperPrint, new File(reportDirectory + "preview.xls"));
         updatePrintFlg(strWhere);
            return;
        }

         updatePrintFlg(strWhere);
            JRViewer viewer = new JRViewer(jasperPrint);
            JFrame frame = new JFrame(epRpt.getName());
            frame.getContentPane().add(viewer);
            frame.setPreferredSize(new Dimension(800, 650));
            frame.pack();
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setLocationRelativeTo(null);
            frame.setExtendedState(frame.MAXIMIZED_BOTH);
            frame.setVisible(true);


        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    /**
     * Asks the document logic web service to mark the printed documents, passing the comma list of
     * record keys with action UPDATEPRINT. It runs only when strWhere is non-empty and srcAppCode
     * is one of the listed codes, each listed both with and without a trailing N. For SO and keys
     * 101,102 it sends 101,102 under app code SO. A null reply or any message id other than OK is
     * shown to the user.
     */
    private void updatePrintFlg(String strWhere){
        if ((srcAppCode!=null) && (
               "DN".equals(srcAppCode)||
               "DNN".equals(srcAppCode)||
               "INVOUT".equals(srcAppCode)||
               "INVOUTN".equals(srcAppCode)||
               "INVTRNI".equals(srcAppCode)||
               "INVTRNIN".equals(srcAppCode)||
               "INVOUTR".equals(srcAppCode)||
               "INVOUTRN".equals(srcAppCode)||
               "INVOUTP".equals(srcAppCode)||
               "INVOUTPN".equals(srcAppCode)||
               "INVTRN".equals(srcAppCode)||
               "INVTRNN".equals(srcAppCode)||
               "INVTRNR".equals(srcAppCode)||
               "INVTRNRN".equals(srcAppCode)||
               "INVTRNP".equals(srcAppCode)||
               "INVTRNPN".equals(srcAppCode)||
               "INVTRNT".equals(srcAppCode)||
               "INVTRNTN".equals(srcAppCode)||
               "INVINR".equals(srcAppCode)||
               "INVINRN".equals(srcAppCode)||
               "INVIN".equals(srcAppCode)||
               "INVINN".equals(srcAppCode)||
               "RNS".equals(srcAppCode)||
               "RNSN".equals(srcAppCode)||
               "SAMPLEI".equals(srcAppCode)||
               "SAMPLEIN".equals(srcAppCode)||
               "PICKLIST".equals(srcAppCode)||
               "PICKLISTN".equals(srcAppCode)||
               "QUOT".equals(srcAppCode)||
               "QUOTN".equals(srcAppCode)||
               "SO".equals(srcAppCode)||
               "SON".equals(srcAppCode)||
               "DP".equals(srcAppCode)||
               "DPN".equals(srcAppCode)||
               "PR".equals(srcAppCode)||
               "PRN".equals(srcAppCode)||
               "PO".equals(srcAppCode)||
               "PON".equals(srcAppCode)||
               "SA".equals(srcAppCode)||
               "SAN".equals(srcAppCode)) &&
               strWhere!=null&&!strWhere.equals("")){
                ReturnValueManager returnValue = new EpbWebServiceConsumer().consumeDocumentLogic( EpbSharedObjects.getCharset(),EpbSharedObjects.getSiteNum(),strWhere,"NULL",
                        applicationHomeVariable.getHomeUserId(),srcAppCode, "UPDATEPRINT", null, null, null, null);
                if (returnValue == null) {
                    EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                    return;
                }
                if (!returnValue.getMsgID().equals("OK")) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValue));
                    return;
                }
        }
    }

    /**
     * Exports the filled report as a docx file. A name that does not end in .docx, ignoring case,
     * gets the extension appended, so preview becomes preview.docx while PREVIEW.DOCX is kept. The
     * file opens in the desktop's default application only when openAfterSaving is true and the
     * platform supports the OPEN action; the fax paths pass false and hand the file to
     * FaxUtl.openWordAndFax instead.
     */
    private void save(JasperPrint jasperPrint, File fileToSave, boolean openAfterSaving) throws JRException, IOException {
        if (fileToSave.getName().toLowerCase().endsWith(EXTENSION_DOCX) == false) {
            fileToSave = new File(fileToSave.getAbsolutePath() + EXTENSION_DOCX);
        }
        JRDocxExporter exporter = new JRDocxExporter();
        exporter.setParameter(
                net.sf.jasperreports.engine.JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(
                net.sf.jasperreports.engine.JRExporterParameter.OUTPUT_FILE,
                fileToSave);
        exporter.exportReport();
        if (openAfterSaving == true && Desktop.isDesktopSupported()) {
            if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(fileToSave);
            }
        }
    }

    /**
     * xls counterpart of save: .xls is appended when missing, and the file is opened whenever the
     * desktop supports it, because this method has no flag to skip opening. Export errors
     * propagate to the caller's catch.
     */
    private void saveExcel(JasperPrint jasperPrint, File fileToSave) throws JRException, IOException {
        if (fileToSave.getName().toLowerCase().endsWith(EXTENSION_XLS) == false) {
            fileToSave = new File(fileToSave.getAbsolutePath() + EXTENSION_XLS);
        }
        JRXlsExporter exporter = new JRXlsExporter();
        exporter.setParameter(
                net.sf.jasperreports.engine.JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(
                net.sf.jasperreports.engine.JRExporterParameter.OUTPUT_FILE,
                fileToSave);
        exporter.exportReport();
        if (Desktop.isDesktopSupported()) {
            if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(fileToSave);
            }
        }
    }


    //UPLOAD
    private boolean uploadAttachmentToServer(BigInteger attachRecKey, String fileName) {
        try {
            if (fileName == null || "".equals(fileName)) {
                return true;
            }
            File checkFile = new File(fileName);
            if (!checkFile.exists() || !checkFile.isFile()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), EPRPT.class.getSimpleName(), "MSG_ID_24", "File not exists", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg()+fileName, epMsg.getMsgTitle());
                return false;
            }

            return uploadAttach(attachRecKey, checkFile);

        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);

            EpbExceptionMessenger.showExceptionMessage(e);
            return false;
        }

    }

    /**
     * Uploads one file by FTP, then tells the web service the attachment has arrived and runs
     * transfer service channel 2 for the user. Server, user and password come from the FTP_SERVER,
     * FTP_SERVER_USER and FTP_SERVER_PWD settings. A failed connect shows MSG_ID_25, any failure
     * returns false, and once the client exists it is disconnected in the finally block on every
     * path.
     */
    private boolean uploadAttach(BigInteger attachRecKey, File checkFile) {
        try {
            String absolutePath = checkFile.getAbsolutePath();
            String ftpServer = EpbCommonQueryUtility.getSetting("FTP_SERVER");
            String ftpServerUser = EpbCommonQueryUtility.getSetting("FTP_SERVER_USER");
            String ftpServerPassword = EpbCommonQueryUtility.getSetting("FTP_SERVER_PWD");
            EpbFtpClient epbFtpClient = null;
            try {
                epbFtpClient = new EpbFtpClient(ftpServerUser, ftpServerPassword, ftpServer);
                boolean connected = epbFtpClient.connect();
                if (connected == false) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), EPRPT.class.getSimpleName(), "MSG_ID_25", "Upload failed.", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    return false;
                }
                // The local absolute path is uploaded and stored remotely under the attachment
                // record key, so key 5001 becomes the remote file 5001.
                epbFtpClient.setFileName(absolutePath);
                epbFtpClient.setRemoteFileName(attachRecKey.toString());
                epbFtpClient.uploadFile();
            } catch (Throwable e) {
                Logger.getLogger(EPRPT.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
                EpbExceptionMessenger.showExceptionMessage(e);
                return false;
            } finally {
                if (epbFtpClient != null) {
                    epbFtpClient.disconnect();
                }
            }
            // The server is told about the upload only after the transfer succeeded and the client
            // was disconnected.
            new EpbWebServiceConsumer().consumeAttachSuccess(applicationHomeVariable.getHomeCharset(), EpbSharedObjects.getSiteNum(), attachRecKey.toString(), applicationHomeVariable.getHomeUserId());
            EpbApplicationUtility.runTransferServiceChannel2(applicationHomeVariable.getHomeUserId());
            return true;
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return false;
        }
    }

    /**
     * Assigns server record keys to a mail and its attachments and flattens them into upload rows.
     * lineNumber is the number of keys to request, one for the mail plus one per attachment, and 0
     * returns null. The mail takes the first key and status U. Each attachment is tied to the mail
     * through its main and master keys and takes a key from the list for its own record,
     * attachment, source key and source document id. Only the mail's key is added to recKeys.
     */
    private ArrayList<TreeUploadData> prepareDocumentData(EpMail epMail, List<EpMailAttach> epMailAttachs, int lineNumber) {
        recKeys.clear();
        if (lineNumber == 0) {
            return null;
        }
        EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
        ReturnValueManager mgr = consumer.consumeGetManyRecKey(EpbSharedObjects.getCharset(), String.valueOf(lineNumber));
        if (!mgr.getMsgID().equals("OK")) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), EPRPT.class.getSimpleName(), "MSG_ID_26", "Get rec key failed", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
            return null;
        }
        List<String> keys = mgr.getManyRecKey();
        int index = 0;
        //Mas
        //recKey add to recKeys
        ArrayList<TreeUploadData> treeUploadDatas = new ArrayList<TreeUploadData>();
        BigDecimal masRecKey = new BigDecimal(keys.get(index));
        epMail.setRecKey(masRecKey);
        epMail.setStatusFlg(new Character('U'));
        ArrayList<TreeUploadData> tmpList;
        // The mail's upload rows come first, and the attachments' rows follow in list order.
        tmpList = (ArrayList<TreeUploadData>) TreeUploadDataFormatter.formatHeader(epMail);
        recKeys.add(masRecKey.toString());
        if (epMailAttachs.size() > 0) {
            for (EpMailAttach mailAttach : epMailAttachs) {
                BigDecimal lineRecKey = new BigDecimal(keys.get(index));
                index++;
                mailAttach.setMainRecKey(masRecKey.toBigInteger());
                mailAttach.setMasRecKey(masRecKey.toBigInteger());
                mailAttach.setRecKey(lineRecKey);
                mailAttach.setAttachRecKey(lineRecKey.toBigInteger());
                mailAttach.setSrcRecKey(lineRecKey.toBigInteger());
                mailAttach.setSrcDocId(lineRecKey.toString());
                List<TreeUploadData> tmp = TreeUploadDataFormatter.formatHeader(mailAttach);
                tmpList.addAll(tmp);
            }
        }
        treeUploadDatas.addAll(tmpList);
        System.out.println("treeUploadDatas.size:" + treeUploadDatas.size());

        return treeUploadDatas;
    }

    /**
     * Emails the selected report. The MSOUTLOOK setting picks the delivery: Y opens each message
     * through OutlookApp without sending it, and anything else builds EpMail records and sends
     * them. Callers other than APPAYBH and APPAYBHN get one PDF per document, addressed to its
     * customer or supplier; APPAYBH callers get one PDF per detail line, addressed to that line's
     * supplier or employee. The finally block re-enables the buttons and hides the progress bar on
     * every exit.
     */
    private void doEmailButtonActionPerformed() {

        try {
            //For MS Outlook Setting
            String setting = EpbCommonQueryUtility.getSetting("MSOUTLOOK");

            // A missing setting is treated as N, so sending directly is the default.
            setting =  setting==null?"N":setting;
            
            if (this.epRptTable.getSelectedRowCount() != 1) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_7", "Please select a report", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            // Every caller other than APPAYBH and APPAYBHN takes this branch, which ends with its
            // own return.
            if (!srcAppCode.equals("APPAYBH") && !srcAppCode.equals("APPAYBHN"))
            {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_8", "Function not applicable", null);
                // Outside OutlookApp mode, an account field and a non-empty document list are
                // required. In OutlookApp mode, missing recipients are allowed and become empty To
                // fields.
                if(!"Y".equals(setting)&&(fieldToParseForAccount == null || callerApplicationEntityInstanceList == null || callerApplicationEntityInstanceList.isEmpty())){
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                    return;
                }
                    // Recipient addresses are keyed by record index (0, 1, 2...), and the send
                    // loop below looks them up by the same record index i.
                    Map<Integer, String> toEmailMap = new HashMap<Integer, String>();
                    Object callerApplicationEntityInstance;
                    int recordIndex = -1;
                    for (Object callerApplicationEntityInstanceA : callerApplicationEntityInstanceList) {
                        String accountId;
                        recordIndex++;
                        callerApplicationEntityInstance = callerApplicationEntityInstanceA;
                        // With no account field the loop stops at once, leaving toEmailMap empty;
                        // only OutlookApp mode can get this far without one.
                        if (fieldToParseForAccount == null || fieldToParseForAccount.length() == 0) {
                            break;
                        }
                        
                        if (callerApplicationEntityInstance instanceof BigDecimal) {
                            BigDecimal mainRecKey = (BigDecimal) callerApplicationEntityInstance;
                            // BigDecimal entries read CUST_ID or SUPP_ID from the header table by
                            // REC_KEY, matching the field chosen in postSetParameters.
                            String fld = "custId".equals(fieldToParseForAccount) ? "CUST_ID" : "SUPP_ID";
                            PreparedStatement ps = null;
                            ResultSet rs = null;
                            try {
                                Connection connection = Engine.getSharedConnection();
                                ps = connection.prepareStatement("SELECT " + fld + " FROM " + documentHeaderTableName + " WHERE REC_KEY = ?");
                                ps.setBigDecimal(1, mainRecKey);
                                // A record whose account ID cannot be read is skipped, so it adds
                                // no address.
                                if (!ps.execute()) {
                                    continue;
                                }
                                rs = ps.getResultSet();
                                if (rs == null || !rs.next()) {
                                    continue;
                                }
                                accountId = rs.getString(1);
                            } catch (Throwable t) {
                                t.printStackTrace();
                                // A query failure leaves accountId null, so the customer or
                                // supplier lookup below finds nothing for this document.
                                accountId = null;
                            } finally {
                                release(rs);
                                release(ps);
                            }
                        } else {
                            accountId = (String) EpbBeansUtility.parse(callerApplicationEntityInstance, fieldToParseForAccount);
                        }
                        // Outside OutlookApp mode, a missing customer or an empty address stops
                        // the whole action with a message naming the account. In OutlookApp mode,
                        // such a document gets no map entry.
                        if ("custId".equals(fieldToParseForAccount)) {
                            Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE ORG_ID = ? AND CUST_ID = ? ", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), accountId}));
                            if(!"Y".equals(setting)&&customer == null){
                                msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(), "MSG_ID_9", "Can not find customer: ", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + accountId);
                                return;
                            } else if(!"Y".equals(setting)&&(customer.getEmailAddr() == null || customer.getEmailAddr().equals(""))) {
                                msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(), "MSG_ID_10", "Can not find email address for customer: ", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + accountId);
                                return;
                            } else if (customer != null && customer.getEmailAddr() != null && !"".equals(customer.getEmailAddr())) {
                                    toEmailMap.put(recordIndex, customer.getEmailAddr());
                            }
                        } else if ("suppId".equals(fieldToParseForAccount)) {
                            // Supplier handling mirrors the customer branch, using MSG_ID_11 and
                            // MSG_ID_12.
                            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE ORG_ID = ? AND SUPP_ID = ? ", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), accountId}));
                                if(!"Y".equals(setting)&&supplier == null){
                                    msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(), "MSG_ID_11", "Can not find supplier: ", null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + accountId);
                                    return;
                                } else if(!"Y".equals(setting)&&(supplier.getEmailAddr() == null || supplier.getEmailAddr().equals(""))) {
                                    msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(), "MSG_ID_12", "Can not find email address for supplier: ", null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + accountId);
                                    return;
                            } else if (supplier != null && supplier.getEmailAddr() != null && !"".equals(supplier.getEmailAddr())) {
                                toEmailMap.put(recordIndex, supplier.getEmailAddr());
                            }
                        }
                    }

                    // The mail settings belong to the caller's user. Outside OutlookApp mode, a
                    // missing row shows MSG_ID_13 and the built-in values below are used; in
                    // OutlookApp mode epMailSetting may stay null, because that path never reads
                    // it.
                    EpMailSetting epMailSetting = EpbApplicationUtility.getSingleEntityBeanResult(EpMailSetting.class, "SELECT * FROM EP_MAIL_SETTING WHERE USER_ID = ? ", Arrays.asList(new Object[]{callerApplicationHomeVariable.getHomeUserId()}));

                    if(!"Y".equals(setting)&&epMailSetting == null){
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(), "MSG_ID_13", "Using default email settings.\nSince system can not find email settings for user: ", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + callerApplicationHomeVariable.getHomeUserId());
                        epMailSetting = new EpMailSetting();
                        epMailSetting.setEmailAddr("noreply@mailer.example");
                        epMailSetting.setEmailPwd("CHANGE_ME");
                        epMailSetting.setSmtp("smtp.gmail.com");
                        epMailSetting.setSmtpAuth(new Character('Y'));
                        epMailSetting.setSmtpPort(new Integer("465"));
                        epMailSetting.setSmtpSsl(new Character('Y'));
                    }
                    if (EpbSharedObjects.getApplicationLaunchPath() == null) {
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_14", "Can not find application launch path", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                        return;
                    }
                    // PDFs are written to a tmp folder under the launch path, which is created on
                    // first use; a failed mkdir stops the action.
                    String temporaryPath = EpbSharedObjects.getApplicationLaunchPath() + System.getProperty("file.separator") + "tmp";
                    File temporaryFolder = new File(temporaryPath);
                    if (!temporaryFolder.exists() && !temporaryFolder.mkdir()) {
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_15", "Can not create temporary folder: ", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + temporaryPath);
                        return;
                    }
                    if (cleanupHistory() == false) {
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_16", "Error cleaning up history", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                        return;
                    }
                    // In this branch the next PRN_KEY is the key of the pool row with the highest
                    // REC_KEY plus one, or 1 for an empty pool.
                    List<TmpPrintPool> tmpPrintPools = EpbApplicationUtility.getEntityBeanResultList(TmpPrintPool.class, "SELECT * FROM TMP_PRINT_POOL ORDER BY REC_KEY DESC", Arrays.asList(new Object[0]));
                    if (tmpPrintPools == null) {
                        return;
                    }
                    BigInteger nextPrnKey = tmpPrintPools.size() == 0 ? new BigInteger("1") : tmpPrintPools.get(0).getPrnKey().add(new BigInteger("1"));

                    // Each document that passes the posted check gets its own pool row and its own
                    // PRN_KEY, raised at the end of the iteration, so each PDF holds one document:
                    // starting at 42, three documents use 42, 43 and 44.
                    for (int i = 0; i < callerApplicationEntityInstanceList.size(); i++) {
                        callerApplicationEntityInstance = callerApplicationEntityInstanceList.get(i);
                        if (postedRequired) {
                            boolean posted = this.checkPosted(callerApplicationEntityInstance);
                            if (!posted) {
                                continue;
                            }
                        }

                        BigInteger refRecKey;
                        if (callerApplicationEntityInstance instanceof BigDecimal) {
                            refRecKey = ((BigDecimal) callerApplicationEntityInstance).toBigInteger();
                        } else {
                            refRecKey = new BigInteger(EpbBeansUtility.parseRecKey(callerApplicationEntityInstance));

                        }

                        // The document id comes from the bean's docId or, for BigDecimal entries,
                        // from the header table. Colons are removed so the id can go into a file
                        // name, so SO:0001 becomes SO0001.
                        String docId = EpbBeansUtility.parse(callerApplicationEntityInstance, "docId", false) == null ? this.getDocId(callerApplicationEntityInstance) : (String) EpbBeansUtility.parse(callerApplicationEntityInstance, "docId", false);
                        docId = docId == null ? "" : docId.replaceAll(":", "");

                        TmpPrintPool tmpPrintPool = new TmpPrintPool();
                        // Adding the loop index to the milliseconds keeps the keys of documents
                        // built in the same millisecond apart; the mail record key below is built
                        // the same way.
                        tmpPrintPool.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + i)));
                        tmpPrintPool.setPrnKey(nextPrnKey);
                        tmpPrintPool.setRefRecKey(refRecKey);
                        tmpPrintPool.setPrnDate(new Date());

                        // Each pool row is persisted before its report is filled, and a failed
                        // persist ends the action.
                        if (EpbApplicationUtility.persistEntityBeanWithRecKey(Arrays.asList(new Object[]{tmpPrintPool})) == false) {
                            return;
                        }
                        EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
                        int modelIndex = getModelIndex();
                        if (modelIndex == -1) {
                            return;
                        }
                        Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
                        BigDecimal recKey = (colToValueMap.get("REC_KEY") == null) ? null : (BigDecimal) colToValueMap.get("REC_KEY");
                        if (recKey == null) {
                            return;
                        }
                        EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);
                        Map reportParameters = buildReportParameters(nextPrnKey);
                        if (reportParameters == null) {
                            return;
                        }
                        Connection connection = Engine.getSharedConnection();
                        JasperPrint jasperPrint = null;
                        try {
                            String fileName = getReportSourceFileName(epRpt);
                            jasperPrint = JasperFillManager.fillReport(fileName, reportParameters, connection);
                            // File name rule: a docId that already contains the caller's app code
                            // is used as it is, and otherwise the app code is put in front, so SO
                            // with 0001 gives SO0001.pdf. With no docId, the name is the app code,
                            // site number, user and milliseconds plus the index.
                            String savedName = docId != null && !"".equals(docId) ? (docId.contains(callerApplicationHomeVariable.getHomeAppCode())?docId:(callerApplicationHomeVariable.getHomeAppCode() + docId)) : (callerApplicationHomeVariable.getHomeAppCode() + EpbSharedObjects.getSiteNum() + callerApplicationHomeVariable.getHomeUserId() + Long.toString(System.currentTimeMillis() + i));
                            String savedPath = temporaryPath + System.getProperty("file.separator") + savedName + ".pdf";
                            JasperExportManager.exportReportToPdfFile(jasperPrint, savedPath);
                            List entitiesToPersist = new ArrayList();
                            EpMail epMail;
                            String fromEmail = getFromUserId();
                            String toEmail = null;
                            if(setting.equals("Y")){
                                // With Outlook, a record without an address gives an empty
                                // recipient for the user to fill in.
                                toEmail = toEmailMap.containsKey(i) ? toEmailMap.get(i) : "";
                                String ccTo="";
                                // !"".contains(s.trim()) is true only for a string that is not
                                // blank, so a blank or null report subject or message falls back
                                // to the caller's app code.
                                String esubject = epRpt.getEmailSubject()!=null&&!"".contains(epRpt.getEmailSubject().trim())?epRpt.getEmailSubject():callerApplicationHomeVariable.getHomeAppCode();;
                                String ebody = epRpt.getEmailMsg()!=null&&!"".contains(epRpt.getEmailMsg().trim())?epRpt.getEmailMsg():callerApplicationHomeVariable.getHomeAppCode();;
                                String[] attachments = new String[]{savedPath};
                                callOutlookMail(toEmail,ccTo,esubject,ebody,attachments);
                            }else{
                                // Direct path: the mail and its PDF attachment share one record
                                // key, and the attachment points back to the mail as master. Both
                                // are persisted, and the mail is sent with epMailSetting. The
                                // sender is the employee address from getFromUserId, or the mail
                                // setting's address when that is null.
                                epMail = new EpMail();
                                epMail.setCreateDate(new Date());
                                epMail.setFromUserId(fromEmail == null ? epMailSetting.getEmailAddr() : fromEmail);
                                epMail.setInternalFlg(new Character('N'));
                                epMail.setMessage(epRpt.getEmailMsg()!=null&&!"".contains(epRpt.getEmailMsg().trim())?epRpt.getEmailMsg():callerApplicationHomeVariable.getHomeAppCode());
                                epMail.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + i)));
                                epMail.setSubject(epRpt.getEmailSubject()!=null&&!"".contains(epRpt.getEmailSubject().trim())?epRpt.getEmailSubject():callerApplicationHomeVariable.getHomeAppCode());
                                epMail.setToList(toEmailMap.get(i));
                                entitiesToPersist.add(epMail);
                                    EpMailAttach attach = new EpMailAttach();
                                attach.setAbsolutePath(savedPath);
                                attach.setDispFileName(savedName + ".pdf");
                                attach.setFileName(savedName + ".pdf");
                                    attach.setMasRecKey(epMail.getRecKey().toBigInteger());
                                attach.setRecKey(epMail.getRecKey());
                                entitiesToPersist.add(attach);
                                EpbApplicationUtility.persistEntityBeanWithRecKey(entitiesToPersist);
                                EpbApplicationUtility.sendExternalEmail(epMail,epMailSetting);
                            }
                            
                        } catch (JRException ex) {
                            // A fill or export error stops the remaining documents; mails already
                            // sent for earlier documents stay sent.
                            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                            EpbExceptionMessenger.showExceptionMessage(ex);
                            return;
                        }

                        nextPrnKey = nextPrnKey.add(new BigInteger("1"));
                    }
                    // The success message appears once the loop finishes, even when documents were
                    // skipped as unposted.
                    msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_17", "Success", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            // APPAYBH path: the sender is this dialog's user, who must have an email address on
            // EP_USER; the variable holds the user id until each mail is built.
            String fromEmail = applicationHomeVariable.getHomeUserId();
            EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class,
                                                                                     "SELECT * FROM EP_USER WHERE USER_ID = ?",
                                                                                     Arrays.asList(new Object[]{fromEmail}));

            if (epUser == null || epUser.getEmailAddr() == null || "".equals(epUser.getEmailAddr().trim())) {
                EpMsg msg =
                    EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                                     applicationHomeVariable.getHomeAppCode(),
                                                     getClass().getSimpleName(), "MSG_ID_28",
                                                     "Can not find email address for sender: ", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + fromEmail);
                return;
            }
            if (EpbSharedObjects.getApplicationLaunchPath() == null) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                                             applicationHomeVariable.getHomeAppCode(),
                                                             getClass().getSimpleName(), "MSG_ID_14",
                                                             "Can not find application launch path",
                                                             null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            String temporaryPath =
                EpbSharedObjects.getApplicationLaunchPath() + System.getProperty("file.separator") +
                "tmp";
            File temporaryFolder = new File(temporaryPath);
            if (!temporaryFolder.exists() && !temporaryFolder.mkdir()) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                                             applicationHomeVariable.getHomeAppCode(),
                                                             getClass().getSimpleName(), "MSG_ID_15",
                                                             "Can not create temporary folder: ",
                                                             null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + temporaryPath);
                return;
            }
            if (cleanupHistory() == false) {
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                                             applicationHomeVariable.getHomeAppCode(),
                                                             getClass().getSimpleName(), "MSG_ID_16",
                                                             "Error cleaning up history", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                return;
            }
            List<TmpPrintPool> tmpPrintPools =
                EpbApplicationUtility.getEntityBeanResultList(TmpPrintPool.class,
                                                              "SELECT * FROM TMP_PRINT_POOL ORDER BY REC_KEY DESC",
                                                              Arrays.asList(new Object[0]));
            if (tmpPrintPools == null) {
                return;
            }
            // Same starting PRN_KEY rule as the other branch, but here each detail line takes the
            // next key.
            BigInteger nextPrnKey =
                tmpPrintPools.size() == 0 ? BigInteger.ONE : tmpPrintPools.get(0).getPrnKey().add(BigInteger.ONE);

            Object callerApplicationEntityInstance;
            for (int i = 0; i < callerApplicationEntityInstanceList.size(); i++) {
                callerApplicationEntityInstance = callerApplicationEntityInstanceList.get(i);
                    BigInteger refRecKey;
                    if (callerApplicationEntityInstance instanceof BigDecimal) {
                        refRecKey = ((BigDecimal) callerApplicationEntityInstance).toBigInteger();
                    } else {
                        refRecKey =
                                new BigInteger(EpbBeansUtility.parseRecKey(callerApplicationEntityInstance));
                    }
                    // A missing header, a DR_ACC_TYPE other than E or S, or a header with no
                    // detail lines ends the whole action instead of moving on to the next entry.
                    Appaybh appaybh = EpbApplicationUtility.findEntityBeanWithRecKey(Appaybh.class, refRecKey);
                    if (appaybh == null) {
                        return;
                    }
                    // E addresses lines to employees through EP_EMP, and S addresses them to
                    // suppliers through SUPPLIER, both within this dialog's org.
                    if (appaybh.getDrAccType() == null ||
                        (!appaybh.getDrAccType().equals(new Character('E')) && !appaybh.getDrAccType().equals(new Character('S')))) {
                        return;
                    }
                    List<Appaydtl> appaydtlList =
                        EpbApplicationUtility.getEntityBeanResultList(Appaydtl.class,
                                                                      "SELECT * FROM APPAYDTL WHERE MAIN_REC_KEY = ? ORDER BY LINE_NO ASC",
                                                                      Arrays.asList(new Object[]{refRecKey}));
                    if (appaydtlList == null || appaydtlList.isEmpty()) {
                        return;
                    }
                    // The buttons are disabled and the progress bar shown while lines are
                    // processed, and the method's finally block restores them.
                    progressBar.setVisible(true);
                    cancelButton.setEnabled(false);
                    emailButton.setEnabled(false);
                    printButton.setEnabled(false);
                    settingButton.setEnabled(false);
                    int maxLength = progressBar.getMaximum();
                    int minLength =  progressBar.getMinimum();
                    // Progress is gap * j / seg in integer arithmetic, so a 0 to 100 bar with 4
                    // lines reads 25, 50, 75 and 100.
                    int gap = maxLength - minLength;
                    progressBar.setValue(minLength);
                    int seg = appaydtlList.size();
                    int j = 0;
                    String suppOrEmpIds = "";
                    Appaydtl appaydtl;
                    Iterator iterator1;
                    iterator1 = appaydtlList.iterator();
                    // The first pass only collects account ids without a usable address into a
                    // comma list such as S01,S07, so the user decides once before any mail is
                    // sent.
                    while (iterator1.hasNext()) {
                        appaydtl = (Appaydtl) iterator1.next();
                        String suppId = appaydtl.getDrAccId();
                        if(suppId == null || "".equals(suppId)){
                            continue;
                        }
                        if (appaybh.getDrAccType().equals(new Character('S'))) {
                            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{suppId, applicationHomeVariable.getHomeOrgId()}));
                            if(supplier == null || supplier.getEmailAddr() == null || "".equals(supplier.getEmailAddr().trim())) {
                                suppOrEmpIds = (suppOrEmpIds==null||suppOrEmpIds.length()==0)?suppId:suppOrEmpIds+","+suppId;
                            }
                            
                        } else {
                            EpEmp emp = EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{suppId, applicationHomeVariable.getHomeOrgId()}));
                            if(emp == null || emp.getEmailAddr() == null || "".equals(emp.getEmailAddr().trim())) {
                                suppOrEmpIds = (suppOrEmpIds==null||suppOrEmpIds.length()==0)?suppId:suppOrEmpIds+","+suppId;
                            }
                        }
                    }
                    
                    if (!(suppOrEmpIds==null||"".equals(suppOrEmpIds.trim()))){
                        EpMsg msg1 = null,msg2;
                        if (appaybh.getDrAccType().equals(new Character('S'))) {
                            msg1 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_29", "Can not find email address for supplier: ", null);
                        } else {
                            msg1 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_31", "Can not find email address for employee: ", null);
                        }
                        msg2 = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_30", "Do you want to continue?", null);
                        // Any answer other than Yes ends the action; on Yes, the second pass skips
                        // those accounts.
                        int decision = EpbSimpleMessenger.showSimpleConfirmation(this, msg1.getMsg() + suppOrEmpIds+","+msg2.getMsg(), msg2.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                        if (decision != JOptionPane.YES_OPTION) {
                            return;
                        }
                    }
                    
                    String toEmail;
                    // Second pass: one PDF and one mail per line with an address. j counts every
                    // line, skipped or not, so it reaches seg whenever the loop completes.
                    for (iterator1 = appaydtlList.iterator(); iterator1.hasNext(); ) {
                        appaydtl = (Appaydtl) iterator1.next();
                        j++;
                        String strWhere = "";
                        String suppId = appaydtl.getDrAccId();
                        if(suppId == null || "".equals(suppId)){
                            continue;
                        }
                        if (appaybh.getDrAccType().equals(new Character('S'))) {
                            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{suppId, applicationHomeVariable.getHomeOrgId()}));
                            if(supplier == null || supplier.getEmailAddr() == null || "".equals(supplier.getEmailAddr().trim())) {
                                continue;
                            }
                            toEmail = supplier.getEmailAddr();
                            // suppId now holds the supplier's or employee's name, which goes into
                            // the subject in brackets: subject Notice for a supplier named S-NAME
                            // becomes Notice[S-NAME].
                            suppId = supplier.getName();
                        } else {
                            EpEmp emp = EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{suppId, applicationHomeVariable.getHomeOrgId()}));
                            if(emp == null || emp.getEmailAddr() == null || "".equals(emp.getEmailAddr().trim())){
                                continue;
                            }
                            toEmail = emp.getEmailAddr();
                            suppId = emp.getName();
                        }

                        TmpPrintPool tmpPrintPool = new TmpPrintPool();
                        tmpPrintPool.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + i)));
                        tmpPrintPool.setPrnKey(nextPrnKey);
                        // The pool row refers to the detail line's record key rather than the
                        // header's, so each PRN_KEY is tied to a single APPAYDTL line.
                        tmpPrintPool.setRefRecKey(appaydtl.getRecKey().toBigInteger());
                        tmpPrintPool.setPrnDate(new Date());
                        // strWhere holds only this line's key, for example 5001 once the comma is
                        // cut below.
                        strWhere += appaydtl.getRecKey().toString()+",";

                        if (EpbApplicationUtility.persistEntityBeanWithRecKey(Arrays.asList(new Object[]{tmpPrintPool})) == false) {
                            return;
                        }
                        EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
                        int modelIndex = getModelIndex();
                        if (modelIndex == -1) {
                            return;
                        }
                        Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
                        BigDecimal recKey =
                            (colToValueMap.get("REC_KEY") == null) ?
                            null :
                            (BigDecimal) colToValueMap.get("REC_KEY");
                        if (recKey == null) {
                            return;
                        }
                        EpRpt epRpt =
                            EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);

                        
                        if(strWhere.length()>0){
                            strWhere = strWhere.substring(0, strWhere.length() - 1);
                        }
                        Map reportParameters = buildReportParameters(nextPrnKey);
                        if (reportParameters == null) {
                            return;
                        }

                        Connection connection =Engine.getSharedConnection();
                        JasperPrint jasperPrint = null;
                        try {
                            
                            String fileName = getReportSourceFileName(epRpt);
                            String savedName=null;
                            String savedPath=null;
                            String SRC = EpbCommonQueryUtility.getSetting("RPTSRC");
                            // The stored-SQL path fills with an empty parameter map and writes the
                            // PDF only when the .jasper file exists. Otherwise savedName stays
                            // null, and the else near the end skips this line without advancing
                            // PRN_KEY or the bar.
                            if ("Y".equals(SRC)&&epRpt.getRptSql()!=null&&!"".equals(epRpt.getRptSql())) {
                                JasperReport jasperReport;
                                
                                String xmlFilename = getReportDataSourceFileName(epRpt);//XML FILE NAME
                                System.out.println(xmlFilename);
                                // Token substitution works as in the print path, with strWhere
                                // holding the single line key.
                                String sql = epRpt.getRptSql().replace("$$WHERE$$", strWhere).replace("$P{P_ORG_ID}", "'"+escapeSqlLiteral(EpbSharedObjects.getOrgId())+"'");
                                System.out.println(sql);
                                List<RowSet> rowSetList = EPBRemoteFunctionCall.pullRowSet(sql);
                                if(rowSetList==null){
                                    JOptionPane.showMessageDialog(null, "No Data Found!");
                                    return;
                                }
                                JRXmlDataSource xmlDataSource = EpbJasper.xmlJasperDataSource(rowSetList, xmlFilename);
                                if (new File(fileName).exists()) {
                                    InputStream is = new FileInputStream(fileName);
                                    jasperReport = (JasperReport)JRLoader.loadObject(is);
                                    jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap(), xmlDataSource);
                                    savedName = callerApplicationHomeVariable.getHomeAppCode() + EpbSharedObjects.getSiteNum() + callerApplicationHomeVariable.getHomeUserId() + Long.toString(System.currentTimeMillis() + i);
                                    savedPath = temporaryPath + System.getProperty("file.separator") + savedName + ".pdf";
                                    JasperExportManager.exportReportToPdfFile(jasperPrint, savedPath);
                    
                                }
                                }else{
                                    // Database path: fills with the line's PRN_KEY as P_PRN_KEY
                                    // and writes the PDF.
                                    jasperPrint = JasperFillManager.fillReport(fileName, reportParameters, connection);
                                    savedName = callerApplicationHomeVariable.getHomeAppCode() + EpbSharedObjects.getSiteNum() + callerApplicationHomeVariable.getHomeUserId() + Long.toString(System.currentTimeMillis() + i);
                                    savedPath = temporaryPath + System.getProperty("file.separator") + savedName + ".pdf";
                                    JasperExportManager.exportReportToPdfFile(jasperPrint, savedPath);
                                }
                            if (savedName!=null&&savedPath!=null){
                                EpMail epMail;
                                // In OutlookApp mode, each line opens an unsent message with the
                                // PDF attached and the bracketed name in the subject.
                                if(setting.equals("Y")){
                                    String[] attachments = new String[]{savedPath};
                                    String esubject = epRpt.getEmailSubject()!=null&&!"".contains(epRpt.getEmailSubject().trim())?epRpt.getEmailSubject()+"["+suppId+"]":callerApplicationHomeVariable.getHomeAppCode()+"["+suppId+"]";
                                    String ebody = epRpt.getEmailMsg()!=null&&!"".contains(epRpt.getEmailMsg().trim())?epRpt.getEmailMsg():callerApplicationHomeVariable.getHomeAppCode();;
                                    String ccTo = "";
                                    callOutlookMail(toEmail,ccTo,esubject,ebody,attachments);
                                }else{
                                epMail = new EpMail();
                                epMail.setCreateDate(new Date());
                                epMail.setFromUserId(fromEmail);
                                epMail.setInternalFlg(new Character('N'));
                                epMail.setStatusFlg(new Character('N'));
                                epMail.setReserveFlg(new Character('N'));
                                epMail.setAttachFlg(new Character('Y'));
                                epMail.setMessage(epRpt.getEmailMsg()!=null&&!"".contains(epRpt.getEmailMsg().trim())?epRpt.getEmailMsg():callerApplicationHomeVariable.getHomeAppCode());
                                epMail.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + i)));
                                epMail.setSubject(epRpt.getEmailSubject()!=null&&!"".contains(epRpt.getEmailSubject().trim())?epRpt.getEmailSubject()+"["+suppId+"]":callerApplicationHomeVariable.getHomeAppCode()+"["+suppId+"]");
                                epMail.setToList(toEmail);
                                EpMailAttach attach = new EpMailAttach();
                                attach.setAbsolutePath(savedPath);
                                attach.setDispFileName(savedName + ".pdf");
                                // The attachment's file name is the full saved path, because
                                // uploadAttachmentToServer opens the file by that name.
                                attach.setFileName(savedPath);
                                attach.setMasRecKey(epMail.getRecKey().toBigInteger());
                                
                                    // This negative value, the current milliseconds negated minus
                                    // the index, holds only until prepareDocumentData gives the
                                    // attachment a server key.
                                    BigDecimal attachRecKey =
                                        new BigDecimal(System.currentTimeMillis() * -1 - i);
                                    attach.setRecKey(attachRecKey);
                                    attach.setAttachRecKey(attachRecKey.toBigInteger());
                                    List<EpMailAttach> epMailAttachs = new ArrayList<EpMailAttach>();
                                    epMailAttachs.add(attach);
                                    // Requests one key for the mail plus one per attachment, which
                                    // is 2 here.
                                    ArrayList<TreeUploadData> treeUploadData =
                                        prepareDocumentData(epMail, epMailAttachs,
                                                            epMailAttachs == null ?
                                                            1 : epMailAttachs.size() + 1/*Contains epMail*/);
                                    byte[] ba = null;
                                    // The upload rows are compressed and sent through
                                    // consumeImportDocument with the names epMail and
                                    // epMailAttach; a reply other than OK stops the action.
                                    ba = TreeUploadDataListCompressor.compressTreeUploadDataList(treeUploadData);
                                    recKeys.clear();
                                    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
                                    String dateString = DATE_FORMAT.format(new Date());
                                    ReturnValueManager rvm =
                                        new EpbWebServiceConsumer().consumeImportDocument(EpbSharedObjects.getCharset(),
                                                                                          EpbSharedObjects.getSiteNum(),
                                                                                          applicationHomeVariable.getHomeUserId(),
                                                                                          "epMail",
                                                                                          "epMailAttach",
                                                                                          dateString,
                                                                                          "2",
                                                                                          "EPRPT",
                                                                                          "1",
                                                                                          applicationHomeVariable.getHomeOrgId(),
                                                                                          applicationHomeVariable.getHomeLocId(),
                                                                                          recKeys, ba);
                                    if (!rvm.getMsgID().equals("OK")) {
                                        EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                                        return;
                                    }
                                    List entities = new ArrayList();
                                    entities.add(epMail);
                                    entities.addAll(epMailAttachs);
                                    // After the import, each attachment file is uploaded by FTP
                                    // under its attachment key, and then consumeSendMail is asked
                                    // to send the mail by its key.
                                    for (EpMailAttach currEpMailAttach : epMailAttachs) {
                                        if (uploadAttachmentToServer(currEpMailAttach.getAttachRecKey(),
                                                                     currEpMailAttach.getFileName()) ==
                                            false) {
                                            return;
                                        }
                                    }
                                    rvm =
                                            new EpbWebServiceConsumer().consumeSendMail(epMail.getRecKey().toString(),
                                                                                            applicationHomeVariable.getHomeCharset(),
                                                                                            EpbSharedObjects.getSiteNum());
                                    if (rvm == null) {
                                        EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                                                                applicationHomeVariable.getHomeAppCode(),
                                                                                EPRPT.class.getSimpleName(),
                                                                                "MSG_ID_22", "Failed",
                                                                                null);
                                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                                                            msg.getMsgTitle());
                                        return;
                                    }
                                    if (!rvm.getMsgID().equals("OK")) {
                                        EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rvm));
                                        return;
                                    }
                                    // Only after the service reports OK is the mail marked S and
                                    // merged or persisted locally together with its attachment.
                                    epMail.setStatusFlg(new Character('S'));
                                    if (EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entities) == false) {
                                        return;
                                    }
                                
                                }
                            }
                            else{
                                    continue;
                                }
                        } catch (JRException ex) {
                            Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                            EpbExceptionMessenger.showExceptionMessage(ex);
                            return;
                        }

                        // The key and the bar advance only for lines that produced a PDF.
                        nextPrnKey = nextPrnKey.add(BigInteger.ONE);
                            progressBar.setValue(gap*j/seg);
                    }
                    // Once all lines are done the success message MSG_ID_27 is shown, once per
                    // header entry.
                    if(j==seg){
                            EpMsg msg =
                                EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),
                                                                 applicationHomeVariable.getHomeAppCode(),
                                                                 EPRPT.class.getSimpleName(),
                                                                 "MSG_ID_27", "Success",
                                                                 null);
                            EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                        }
            }
         
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        } finally {
            // Runs on every exit, so the dialog is unlocked again after each early return too.
            progressBar.setVisible(false);
            cancelButton.setEnabled(true);
            emailButton.setEnabled(true);
            printButton.setEnabled(true);
            settingButton.setEnabled(true);
        }
    }

    /**
     * Opens the RPTSET application for the caller's app code, passing it as APP_CODE and as a
     * value context, then closes this dialog. The new application runs with this dialog's home
     * variable.
     */
    private void doSettingButtonActionPerformed() {
        try {
            String appCode = callerApplicationHomeVariable.getHomeAppCode();
            Map<String, Object> outputs = new HashMap<String, Object>();
            outputs.put("APP_CODE", appCode);
            outputs.put(ValueContext.class.getName(), new SourceObjectValueContext(appCode));
            EpbApplicationUtility.callEpbApplication("RPTSET", outputs, applicationHomeVariable);
            dispose();
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    /**
     * Returns the model row of the single selected report. The view index is converted because the
     * table can be sorted, so view row 0 may be model row 3. Anything but exactly one selected row
     * shows MSG_ID_20 and returns -1, which every caller treats as a signal to stop.
     */
    private int getModelIndex() {
        if (epRptTable.getSelectedRowCount() != 1) {
            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), EPRPT.class.getSimpleName(), "MSG_ID_20", "Please select a record", null);
            EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
            return -1;
        }
        int selectedTableRow = epRptTable.getSelectedRow();
        return epRptTable.convertRowIndexToModel(selectedTableRow);
    }

    /**
     * For each document, the customer's or supplier's RPT_TYPE picks the channel: B emails a PDF
     * of the selected report, and any other non-null value produces a docx for
     * FaxUtl.openWordAndFax, or an xls file for "MS Excel" reports. Null skips the document. Each
     * document goes through the print steps on its own: cleanup, a fresh PRN_KEY, the posted and
     * duplicate checks, one pool row and both logs. Only Windows is supported.
     */
    private void doEmailOrFaxButtonActionPerformed() {

        try {
                if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_34", "Only support on Windows platforms", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                    return;
                }
                String setting = EpbCommonQueryUtility.getSetting("MSOUTLOOK");
                setting =  setting==null?"N":setting;
                
                if(!"Y".equals(setting)&&(fieldToParseForAccount == null || callerApplicationEntityInstanceList == null || callerApplicationEntityInstanceList.isEmpty())){
                    EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_8", "Function not applicable", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                    return;
                }
                if (this.epRptTable.getSelectedRowCount() != 1) {
                    EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_5", "Please select a report", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                    return;
                }
                    File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
                    String reportDirectory = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator");
                    // Old files matching *preview.docx in the report folder are deleted first, so
                    // numbered fax files from an earlier run are gone.
                    String targefileName = "*preview.docx";
                    List filesFound = new ArrayList();
                    FileUtl.findFiles(reportDirectory, targefileName, filesFound);
                    if (!filesFound.isEmpty()){
                        for(int i=0;i<filesFound.size();i++){
                        FileUtl.deleteFile(filesFound.get(i).toString());
                        }
                    }
                    List entityInstanceList = (List)parameterMap.get(PARAMETER_ENTITY_INSTANCE_LIST);
                    Character characterA = new Character('A');//A Attach report
                    Character characterB = new Character('B');//B Email report
                    Character characterC = new Character('C');//Customer
                    Character characterS = new Character('S');//Supplier
                    
                    String accountId = "";
                    Character mainObject = characterC;
                    Character rptType = characterA;
                    
                    // recKeyInit starts at the current milliseconds and is raised by one before
                    // each docx file, which gives distinct names: starting at 1000, the files are
                    // 1001preview.docx, 1002preview.docx and so on.
                    long recKeyInit = System.currentTimeMillis();

                    String toEmail = "";
                    int maxLength = progressBar.getMaximum();
                    int minLength =  progressBar.getMinimum();
                    int gap = maxLength - minLength;
                    progressBar.setValue(minLength);
                    int seg = entityInstanceList.size();
                    int j = 0;
                    String tb = (String)parameterMap.get(PARAMETER_TABLE_NAME); 
                    // The account column follows the field chosen in postSetParameters: custId
                    // reads CUST_ID and looks up customers, and suppId reads SUPP_ID and looks up
                    // suppliers. With neither, the method returns without a message.
                    if(fieldToParseForAccount != null && "custId".equals(fieldToParseForAccount)){
                        mainObject = characterC;
                    }else if(fieldToParseForAccount!=null&&"suppId".equals(fieldToParseForAccount)){
                        mainObject = characterS;
                    }else{
                        mainObject = null;
                    }
                    if(mainObject==null)
                        return;
               
                    
                    for (Object callerApplicationEntityInstanceA : entityInstanceList) {
                        //Record Level
                        if (cleanupHistory() == false) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_6", "Error cleaning up history", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                                return;
                            }
                        // Cleanup, the key lookup and the document list are redone for each
                        // document, so each document gets its own PRN_KEY and its own log entries.
                        List<TmpPrintPool> tmpPrintPools = EpbApplicationUtility.getEntityBeanResultList(TmpPrintPool.class, "SELECT * FROM TMP_PRINT_POOL ORDER BY PRN_KEY DESC ", Arrays.asList(new Object[0]));
                        if (tmpPrintPools == null) {
                            return;
                        }
                        if (sourcePrintObjects != null) {
                            sourcePrintObjects.clear();
                            }
                        BigInteger nextPrnKey = tmpPrintPools.isEmpty() ? new BigInteger("1") : tmpPrintPools.get(0).getPrnKey().add(new BigInteger("1"));
                        
                        BigDecimal nextRecKey = new BigDecimal(nextPrnKey);
                        List tmpPrintPoolsToPersist = new ArrayList();
                        BigInteger refRecKey;
                        String strWhere = "";
                        Object callerApplicationEntityInstance = callerApplicationEntityInstanceA;
                    
                        
                        if (callerApplicationEntityInstance instanceof BigDecimal) {
                            refRecKey = ((BigDecimal) callerApplicationEntityInstance).toBigInteger();
                        } else {
                            refRecKey = new BigInteger(EpbBeansUtility.parseRecKey(callerApplicationEntityInstance));
                        }
                        try {
                        Connection connection = Engine.getSharedConnection();
                        PreparedStatement ps = null;
                        ResultSet rs = null;
                        // This reads the account ID of the current record from the header table by
                        // REC_KEY. Any failure, including a missing row, leaves accountId as an empty
                        // string, and the lookup below then finds no account.
                        ps = connection.prepareStatement("SELECT "+(mainObject.equals(characterC)?"CUST_ID":"SUPP_ID")+" FROM " + tb + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        ps.setBigDecimal(1, new BigDecimal(refRecKey));
                        rs = ps.executeQuery();
                        rs.next();
                        accountId = rs.getObject(1).toString();
                        }catch (Exception e) {System.out.println("--e:"+e.getMessage());accountId = "";}
                        // accountId is never null at this point: the catch sets it to "", and the try
                        // sets it from toString.
                        if(accountId==null)
                        continue;
                        if (mainObject.equals(characterC)){
                            Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class,"SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",Arrays.asList(new Object[]{accountId,applicationHomeVariable.getHomeOrgId()}));
                            // A customer that is not found gives a null RPT_TYPE and an empty
                            // address, so the check below skips the document.
                            rptType = customer == null?null:customer.getRptType();
                            toEmail = customer==null?"":customer.getEmailAddr();
                        }else if(mainObject.equals(characterS)){
                            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class,"SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",Arrays.asList(new Object[]{accountId,applicationHomeVariable.getHomeOrgId()}));
                            rptType = supplier == null?null:supplier.getRptType();
                            toEmail = supplier==null?"":supplier.getEmailAddr();
                        }
                        if(rptType == null){
                            continue;
                        }
                        // strWhere holds only this document's key, for example 101 once the comma
                        // is cut.
                        strWhere += refRecKey.toString() + ",";
                        
                        if (postedRequired) {
                            boolean posted = this.checkPosted(callerApplicationEntityInstance);
                            if (posted) {
                                if (callerApplicationEntityInstance instanceof BigDecimal) {
                                    SourcePrintObject source = new SourcePrintObject();
                                    try {
                                        Connection connection = Engine.getSharedConnection();
                                        PreparedStatement ps = null;
                                        ResultSet rs = null;
                                        String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                                        ps = connection.prepareStatement("SELECT STATUS_FLG, DOC_ID,ORG_ID,LOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                        ps.setObject(1, (BigDecimal) callerApplicationEntityInstance);
                                        rs = ps.executeQuery();
                                        rs.next();
                                        String docIdNew = rs.getObject(2).toString();
                                        String orgIdNew = rs.getObject(3).toString();
                                        String locIdNew = rs.getObject(4).toString();
                                        source.setDocId(docIdNew);
                                        source.setOrgId(orgIdNew);
                                        source.setLocId(locIdNew);
                                    } catch (Exception e) {
                                        source.setDocId("");
                                        source.setOrgId(EpbSharedObjects.getOrgId());
                                        source.setLocId(EpbSharedObjects.getLocId());
                                    }
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                } else {
                                    SourcePrintObject source = new SourcePrintObject();
                                    source.setDocId("");
                                    source.setOrgId(EpbSharedObjects.getOrgId());
                                    source.setLocId(EpbSharedObjects.getLocId());
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                }
                            } else {
                                continue;
                            }
                        }else{
                                if (callerApplicationEntityInstance instanceof BigDecimal) {
                                    SourcePrintObject source = new SourcePrintObject();
                                    try {
                                        Connection connection = Engine.getSharedConnection();
                                        PreparedStatement ps = null;
                                        ResultSet rs = null;
                                        String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                                        ps = connection.prepareStatement("SELECT STATUS_FLG, DOC_ID,ORG_ID,LOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                        ps.setObject(1, (BigDecimal) callerApplicationEntityInstance);
                                        rs = ps.executeQuery();
                                        rs.next();
                                        String docIdNew = rs.getObject(2).toString();
                                        String orgIdNew = rs.getObject(3).toString();
                                        String locIdNew = rs.getObject(4).toString();
                                        source.setDocId(docIdNew);
                                        source.setOrgId(orgIdNew);
                                        source.setLocId(locIdNew);
                                    } catch (Exception e) {
                                        source.setDocId("");
                                        source.setOrgId(EpbSharedObjects.getOrgId());
                                        source.setLocId(EpbSharedObjects.getLocId());
                                    }
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                } else {
                                    SourcePrintObject source = new SourcePrintObject();
                                    source.setDocId("");
                                    source.setOrgId(EpbSharedObjects.getOrgId());
                                    source.setLocId(EpbSharedObjects.getLocId());
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                }
                        }
                   boolean printAllowed = checkDuplicateReportControl(new BigDecimal(refRecKey));
                   if(printAllowed==true){
                        TmpPrintPool tmpPrintPool = new TmpPrintPool();
                        tmpPrintPool.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + tmpPrintPoolsToPersist.size())));
                        tmpPrintPool.setPrnKey(nextPrnKey);
                        tmpPrintPool.setRefRecKey(refRecKey);
                        tmpPrintPool.setPrnDate(new Date());
                        tmpPrintPoolsToPersist.add(tmpPrintPool);
                        nextRecKey = nextRecKey.add(new BigDecimal("1"));
                        } else {
                        continue;
                        }
                    
                // A failed persist, no selected report, missing parameters or a failed action log
                // ends the whole run, including the documents still to come.
                if (tmpPrintPoolsToPersist.isEmpty()) {
                    return;
                }
                if (EpbApplicationUtility.persistEntityBeanWithRecKey(tmpPrintPoolsToPersist) == false) {
                    return;
                }
                if(strWhere.length()>0){
                        strWhere = strWhere.substring(0, strWhere.length() - 1);
                }

                EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
                int modelIndex = getModelIndex();
                if (modelIndex == -1) {
                    return;
                }
                Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
                BigDecimal recKey = (colToValueMap.get("REC_KEY") == null) ? null : (BigDecimal) colToValueMap.get("REC_KEY");
                if (recKey == null) {
                    return;
                }
                EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);
                Map reportParameters = buildReportParameters(nextPrnKey);
                if (reportParameters == null) {
                    return;
                }
            
                addPrintReportLog();
                boolean actionLogged = addPrintReportActionLog();
                if(actionLogged == false){ 
                    return;
                }
                // RPT_TYPE B builds a PDF and mails it, using the same mail setting fallback, temp
                // folder and file name rules as the email button, with j in place of the loop
                // index in generated names.
                if (rptType.equals(characterB)) {
                    EpMailSetting epMailSetting = EpbApplicationUtility.getSingleEntityBeanResult(EpMailSetting.class,"SELECT * FROM EP_MAIL_SETTING WHERE USER_ID = ? ",Arrays.asList(new Object[]{callerApplicationHomeVariable.getHomeUserId()}));
                    if(!"Y".equals(setting)&&epMailSetting==null){
                        EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(),"MSG_ID_13", "Using default email settings.\nSince system can not find email settings for user: ",null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + callerApplicationHomeVariable.getHomeUserId());
                    epMailSetting = new EpMailSetting();
                        epMailSetting.setEmailAddr("noreply@mailer.example");
                        epMailSetting.setEmailPwd("CHANGE_ME");
                        epMailSetting.setSmtp("smtp.gmail.com");
                        epMailSetting.setSmtpAuth(new Character('Y'));
                        epMailSetting.setSmtpPort(new Integer("465"));
                        epMailSetting.setSmtpSsl(new Character('Y'));
                    }
                    if(EpbSharedObjects.getApplicationLaunchPath() == null) {
                            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(),"MSG_ID_14","Can not find application launch path",null);
                            EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                            return;
                    }
                    String temporaryPath =EpbSharedObjects.getApplicationLaunchPath() + System.getProperty("file.separator") + "tmp";
                    File temporaryFolder = new File(temporaryPath);
                        if(!temporaryFolder.exists() && !temporaryFolder.mkdir()) {
                            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(),applicationHomeVariable.getHomeAppCode(),getClass().getSimpleName(),"MSG_ID_15", "Can not create temporary folder: ",null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg() + temporaryPath);
                        return;
                        }
                    JasperPrint jasperPrint = null;
                    // The document id for the file name follows the email button's rules: the
                    // bean's docId first, the header DOC_ID for BigDecimal entries, and colons
                    // removed.
                    String docId = EpbBeansUtility.parse(callerApplicationEntityInstance, "docId",false)==null?this.getDocId(callerApplicationEntityInstance):(String)EpbBeansUtility.parse(callerApplicationEntityInstance, "docId",false);
                    docId = docId==null?"":docId.replaceAll(":", "");
                    Connection connection = Engine.getSharedConnection();
                
                    try {
                        String fileName = getReportSourceFileName(epRpt);
                        jasperPrint = JasperFillManager.fillReport(fileName, reportParameters, connection);
                        // Generated names use j, the number of documents finished so far, instead
                        // of a loop index.
                        String savedName = docId!=null&&!"".equals(docId)?(docId.contains(callerApplicationHomeVariable.getHomeAppCode())?docId:(callerApplicationHomeVariable.getHomeAppCode()+docId)):(callerApplicationHomeVariable.getHomeAppCode() + EpbSharedObjects.getSiteNum() + callerApplicationHomeVariable.getHomeUserId() + Long.toString(System.currentTimeMillis() + j));
                        String savedPath = temporaryPath + System.getProperty("file.separator") + savedName + ".pdf";
                        JasperExportManager.exportReportToPdfFile(jasperPrint, savedPath);
                        List entitiesToPersist = new ArrayList();
                        String fromEmail = getFromUserId();
                                if(setting.equals("Y")){
                                    String subject = epRpt.getEmailSubject()!=null&&!"".contains(epRpt.getEmailSubject().trim())?epRpt.getEmailSubject():callerApplicationHomeVariable.getHomeAppCode();
                                    String ebody = epRpt.getEmailMsg()!=null&&!"".contains(epRpt.getEmailMsg().trim())?epRpt.getEmailMsg():callerApplicationHomeVariable.getHomeAppCode();;
                                    String ccTo =  "";
                                    String[] attachments = new String[]{savedPath};
                                    callOutlookMail(toEmail,ccTo,subject,ebody,attachments);
                                }else{
                                    EpMail epMail = new EpMail();
                                    epMail.setCreateDate(new Date());
                                    epMail.setFromUserId(fromEmail == null ? epMailSetting.getEmailAddr() : fromEmail);
                                    epMail.setInternalFlg(new Character('N'));
                                    epMail.setMessage(epRpt.getEmailMsg()!=null&&!"".contains(epRpt.getEmailMsg().trim())?epRpt.getEmailMsg():callerApplicationHomeVariable.getHomeAppCode());
                                    epMail.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + j)));
                                    epMail.setSubject(epRpt.getEmailSubject()!=null&&!"".contains(epRpt.getEmailSubject().trim())?epRpt.getEmailSubject():callerApplicationHomeVariable.getHomeAppCode());
                                    epMail.setToList(toEmail);
                                    entitiesToPersist.add(epMail);
                                    
                                                EpMailAttach attach = new EpMailAttach();
                                                attach.setAbsolutePath(savedPath);
                                                attach.setDispFileName(savedName + ".pdf");
                                                attach.setFileName(savedName + ".pdf");
                                                attach.setMasRecKey(epMail.getRecKey().toBigInteger());
                                                attach.setRecKey(epMail.getRecKey());
                                                entitiesToPersist.add(attach);
                                EpbApplicationUtility.persistEntityBeanWithRecKey(entitiesToPersist);
                                EpbApplicationUtility.sendExternalEmail(epMail,epMailSetting);
                                }
                        
                    } catch (JRException ex) {
                        Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                        EpbExceptionMessenger.showExceptionMessage(ex);
                        return;
                    }

                } else {
                    // Any other RPT_TYPE takes the fax route, and the choice of report source
                    // matches the print path.
                    System.out.println("Report directory is :" + reportDirectory);
                    String SRC = EpbCommonQueryUtility.getSetting("RPTSRC");
                    if ("Y".equals(SRC)&&epRpt.getRptSql()!=null&&!"".equals(epRpt.getRptSql())) {
                        JasperReport jasperReport;
                        JasperPrint jasperPrint;
                        String fileName = getReportSourceFileName(epRpt);//JASPER FILE
                        System.out.println(fileName);
                        String xmlFilename = getReportDataSourceFileName(epRpt);//XML FILE NAME
                        System.out.println(xmlFilename);
                        String sql = epRpt.getRptSql().replace("$$WHERE$$", strWhere).replace("$P{P_ORG_ID}", "'"+escapeSqlLiteral(EpbSharedObjects.getOrgId())+"'");
                        System.out.println(sql);
                        List<RowSet> rowSetList = EPBRemoteFunctionCall.pullRowSet(sql);
                        if(rowSetList==null){
                            JOptionPane.showMessageDialog(null, "No Data Found!");
                            return;
                        }
                        JRXmlDataSource xmlDataSource = EpbJasper.xmlJasperDataSource(rowSetList, xmlFilename);
                        if (new File(fileName).exists()) {
                            InputStream is = new FileInputStream(fileName);
                            jasperReport = (JasperReport)JRLoader.loadObject(is);
                            jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap(), xmlDataSource);
                           recKeyInit += 1;
                            // An "MS Excel" report is only saved to report/preview.xls and opened.
                            // Every other type is saved as a numbered docx file without opening
                            // it, and after a 500 ms pause that file is passed to FaxUtl with the
                            // FAXPRN setting read in postSetParameters.
                            if(epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel"))
        {
              saveExcel(jasperPrint, new File(reportDirectory + "preview.xls"));
        }
            else
            {
                            String savedPath = reportDirectory+recKeyInit+"preview.docx";
                            //SAVE AS DOCX
                                    save(jasperPrint, new File(savedPath), false);

                            // Thread.sleep pauses the thread running this click handler for half a
                            // second between the export and the FaxUtl call.
                            Thread.sleep(500);
                                FaxUtl.openWordAndFax(applicationHomeVariable,savedPath,defFaxPrnSetting);
            }
                            }
                    }else{
                    
                      Connection connection = Engine.getSharedConnection();
                    JasperPrint jasperPrint = null;
                    try {
                        String fileName = getReportSourceFileName(epRpt);
                        jasperPrint = JasperFillManager.fillReport(fileName, reportParameters, connection);
                    } catch (JRException ex) {
                        Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                        EpbExceptionMessenger.showExceptionMessage(ex);
                        return;
                    }

                        // The database path uses the same naming and channel choice as the
                        // stored-SQL path above.
                        recKeyInit += 1;
        if(epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel"))
            {
                  saveExcel(jasperPrint, new File(reportDirectory + "preview.xls"));
            }
                else
                {
	//SAVE AS DOCX
                                String savedPath = reportDirectory+recKeyInit+"preview.docx";
                        save(jasperPrint, new File(savedPath), false);

        Thread.sleep(500);
            FaxUtl.openWordAndFax(applicationHomeVariable,savedPath,defFaxPrnSetting);
}

                    }
                }
                    // j advances only for documents that reach this point, so skipped documents
                    // leave the bar where it was.
                    j++;
                    progressBar.setValue(gap*j/seg);
                }
            
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        } 
    }
    
        /**
         * Fax-only variant of doEmailOrFaxButtonActionPerformed: every document goes through the
         * same per-document print steps and then the fax route, with no customer or supplier
         * lookup and no email branch. On platforms other than Windows it only prints a console
         * line and returns.
         */
        private void doFaxButtonActionPerformed() {
        try {
                if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                    System.out.println("Only support on Windows platforms");
                    return;
                }

                if (this.epRptTable.getSelectedRowCount() != 1) {
                    EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_5", "Please select a report", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                    return;
                }
                    File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
                    String reportDirectory = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator");
                    String targefileName = "*preview.docx";
                    List filesFound = new ArrayList();
                    FileUtl.findFiles(reportDirectory, targefileName, filesFound);
                    if (!filesFound.isEmpty()){
                        for(int i=0;i<filesFound.size();i++){
                        FileUtl.deleteFile(filesFound.get(i).toString());
                        }
                    }
                    List entityInstanceList = (List)parameterMap.get(PARAMETER_ENTITY_INSTANCE_LIST);
                    
                    long recKeyInit = System.currentTimeMillis();

                    
                    int maxLength = progressBar.getMaximum();
                    int minLength =  progressBar.getMinimum();
                    int gap = maxLength - minLength;
                    progressBar.setValue(minLength);
                    int seg = entityInstanceList.size();
                    int j = 0;

                    
                    for (Object callerApplicationEntityInstanceA : entityInstanceList) {
                        //Record Level
                        if (cleanupHistory() == false) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), getClass().getSimpleName(), "MSG_ID_6", "Error cleaning up history", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg());
                                return;
                            }
                        List<TmpPrintPool> tmpPrintPools = EpbApplicationUtility.getEntityBeanResultList(TmpPrintPool.class, "SELECT * FROM TMP_PRINT_POOL ORDER BY PRN_KEY DESC ", Arrays.asList(new Object[0]));
                        if (tmpPrintPools == null) {
                            return;
                        }
                        if (sourcePrintObjects != null) {
                            sourcePrintObjects.clear();
                            }
                        BigInteger nextPrnKey = tmpPrintPools.isEmpty() ? new BigInteger("1") : tmpPrintPools.get(0).getPrnKey().add(new BigInteger("1"));
                        
                        BigDecimal nextRecKey = new BigDecimal(nextPrnKey);
                        List tmpPrintPoolsToPersist = new ArrayList();
                        BigInteger refRecKey;
                        String strWhere = "";
                        Object callerApplicationEntityInstance = callerApplicationEntityInstanceA;
                    
                        
                        if (callerApplicationEntityInstance instanceof BigDecimal) {
                            refRecKey = ((BigDecimal) callerApplicationEntityInstance).toBigInteger();
                        } else {
                            refRecKey = new BigInteger(EpbBeansUtility.parseRecKey(callerApplicationEntityInstance));
                        }                          
                       
                        // strWhere holds only this document's key, because it is rebuilt for every
                        // document.
                        strWhere += refRecKey.toString() + ",";
                       
                        if (postedRequired) {
                            boolean posted = this.checkPosted(callerApplicationEntityInstance);
                            if (posted) {
                                if (callerApplicationEntityInstance instanceof BigDecimal) {
                                    SourcePrintObject source = new SourcePrintObject();
                                    try {
                                        Connection connection = Engine.getSharedConnection();
                                        PreparedStatement ps = null;
                                        ResultSet rs = null;
                                        String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                                        ps = connection.prepareStatement("SELECT STATUS_FLG, DOC_ID,ORG_ID,LOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                        ps.setObject(1, (BigDecimal) callerApplicationEntityInstance);
                                        rs = ps.executeQuery();
                                        rs.next();
                                        String docIdNew = rs.getObject(2).toString();
                                        String orgIdNew = rs.getObject(3).toString();
                                        String locIdNew = rs.getObject(4).toString();
                                        source.setDocId(docIdNew);
                                        source.setOrgId(orgIdNew);
                                        source.setLocId(locIdNew);
                                    } catch (Exception e) {
                                        source.setDocId("");
                                        source.setOrgId(EpbSharedObjects.getOrgId());
                                        source.setLocId(EpbSharedObjects.getLocId());
                                    }
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                } else {
                                    SourcePrintObject source = new SourcePrintObject();
                                    source.setDocId("");
                                    source.setOrgId(EpbSharedObjects.getOrgId());
                                    source.setLocId(EpbSharedObjects.getLocId());
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                }
                            } else {
                                continue;
                            }
                        }else{
                                if (callerApplicationEntityInstance instanceof BigDecimal) {
                                    SourcePrintObject source = new SourcePrintObject();
                                    try {
                                        Connection connection = Engine.getSharedConnection();
                                        PreparedStatement ps = null;
                                        ResultSet rs = null;
                                        String headerTableName = (String)parameterMap.get(PARAMETER_TABLE_NAME);
                                        ps = connection.prepareStatement("SELECT STATUS_FLG, DOC_ID,ORG_ID,LOC_ID FROM " + headerTableName + " WHERE REC_KEY = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                        ps.setObject(1, (BigDecimal) callerApplicationEntityInstance);
                                        rs = ps.executeQuery();
                                        rs.next();
                                        String docIdNew = rs.getObject(2).toString();
                                        String orgIdNew = rs.getObject(3).toString();
                                        String locIdNew = rs.getObject(4).toString();
                                        source.setDocId(docIdNew);
                                        source.setOrgId(orgIdNew);
                                        source.setLocId(locIdNew);
                                    } catch (Exception e) {
                                        source.setDocId("");
                                        source.setOrgId(EpbSharedObjects.getOrgId());
                                        source.setLocId(EpbSharedObjects.getLocId());
                                    }
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                } else {
                                    SourcePrintObject source = new SourcePrintObject();
                                    source.setDocId("");
                                    source.setOrgId(EpbSharedObjects.getOrgId());
                                    source.setLocId(EpbSharedObjects.getLocId());
                                    source.setRecKey(refRecKey.toString());
                                    sourcePrintObjects.add(source);
                                }
                        }
                   boolean printAllowed = checkDuplicateReportControl(new BigDecimal(refRecKey));
                   if(printAllowed==true){
                        TmpPrintPool tmpPrintPool = new TmpPrintPool();
                        tmpPrintPool.setRecKey(new BigDecimal(EpbSharedObjects.getSiteNum() + Long.toString(System.currentTimeMillis() + tmpPrintPoolsToPersist.size())));
                        tmpPrintPool.setPrnKey(nextPrnKey);
                        tmpPrintPool.setRefRecKey(refRecKey);
                        tmpPrintPool.setPrnDate(new Date());
                        tmpPrintPoolsToPersist.add(tmpPrintPool);
                        nextRecKey = nextRecKey.add(new BigDecimal("1"));
                        } else {
                        continue;
                        }
                    
                // As in the email-or-fax loop, these returns end the run for every remaining
                // document.
                if (tmpPrintPoolsToPersist.isEmpty()) {
                    return;
                }
                if (EpbApplicationUtility.persistEntityBeanWithRecKey(tmpPrintPoolsToPersist) == false) {
                    return;
                }
                if(strWhere.length()>0){
                        strWhere = strWhere.substring(0, strWhere.length() - 1);
                }

                EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
                int modelIndex = getModelIndex();
                if (modelIndex == -1) {
                    return;
                }
                Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
                BigDecimal recKey = (colToValueMap.get("REC_KEY") == null) ? null : (BigDecimal) colToValueMap.get("REC_KEY");
                if (recKey == null) {
                    return;
                }
                EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);
                Map reportParameters = buildReportParameters(nextPrnKey);
                if (reportParameters == null) {
                    return;
                }
            
                addPrintReportLog();
                boolean actionLogged = addPrintReportActionLog();
                if(actionLogged == false){ 
                    return;
                }
                
                    System.out.println("Report directory is :" + reportDirectory);
                    String SRC = EpbCommonQueryUtility.getSetting("RPTSRC");
                    if ("Y".equals(SRC)&&epRpt.getRptSql()!=null&&!"".equals(epRpt.getRptSql())) {
                        JasperReport jasperReport;
                        JasperPrint jasperPrint;
                        String fileName = getReportSourceFileName(epRpt);//JASPER FILE
                        System.out.println(fileName);
                        String xmlFilename = getReportDataSourceFileName(epRpt);//XML FILE NAME
                        System.out.println(xmlFilename);
                        String sql = epRpt.getRptSql().replace("$$WHERE$$", strWhere).replace("$P{P_ORG_ID}", "'"+escapeSqlLiteral(EpbSharedObjects.getOrgId())+"'");
                        System.out.println(sql);
                        List<RowSet> rowSetList = EPBRemoteFunctionCall.pullRowSet(sql);
                        if(rowSetList==null){
                            JOptionPane.showMessageDialog(null, "No Data Found!");
                            return;
                        }
                        JRXmlDataSource xmlDataSource = EpbJasper.xmlJasperDataSource(rowSetList, xmlFilename);
                        if (new File(fileName).exists()) {
                            InputStream is = new FileInputStream(fileName);
                            jasperReport = (JasperReport)JRLoader.loadObject(is);
                            jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap(), xmlDataSource);
                           recKeyInit += 1;
                           // "MS Excel" reports are saved and opened, and all others are saved as
                           // a numbered docx file and passed to FaxUtl after a 500 ms pause.
                           if(epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel"))
        {
              saveExcel(jasperPrint, new File(reportDirectory + "preview.xls"));
        }
            else
            {
                            String savedPath = reportDirectory+recKeyInit+"preview.docx";
                            //SAVE AS DOCX
                                 save(jasperPrint, new File(savedPath), false);

                            Thread.sleep(500);
                                FaxUtl.openWordAndFax(applicationHomeVariable,savedPath,defFaxPrnSetting);
                            }
                    }
                }else{
                    
                    Connection connection = Engine.getSharedConnection();
                    JasperPrint jasperPrint = null;
                    try {
                        String fileName = getReportSourceFileName(epRpt);
                        jasperPrint = JasperFillManager.fillReport(fileName, reportParameters, connection);
                    } catch (JRException ex) {
                        Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                        EpbExceptionMessenger.showExceptionMessage(ex);
                        return;
                    }

                        recKeyInit += 1;
        if(epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel"))
            {
                  saveExcel(jasperPrint, new File(reportDirectory + "preview.xls"));
            }
                else
                {
        //SAVE AS DOCX
                                String savedPath = reportDirectory+recKeyInit+"preview.docx";
                        save(jasperPrint, new File(savedPath), false);

        Thread.sleep(500);
            FaxUtl.openWordAndFax(applicationHomeVariable,savedPath,defFaxPrnSetting);
    } }

                    // Progress counts only the documents that reached the output step.
                    j++;
                    progressBar.setValue(gap*j/seg);
                }
            
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        } 
    }

    /**
     * This dialog's own session context, filled by preInit and later overwritten in place. Its
     * home app code is EPRPT, and the caller's code is kept in srcAppCode.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Holds the host's values under the three PARAMETER_ keys; the print and fax actions read the
     * entity list and the table name from it again at click time.
     */
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * Keys a host uses in setParameters: the caller's ApplicationHomeVariable, its list of entity
     * beans or BigDecimal record keys, and the optional header table name.
     */
    public static final String PARAMETER_HOME_VARIABLE = "HOME_VARIABLE";
    public static final String PARAMETER_ENTITY_INSTANCE_LIST = "ENTITY_INSTANCE_LIST";
    public static final String PARAMETER_TABLE_NAME = "TABLE_NAME";
    /**
     * Set by postSetParameters. It supplies the app code that filters the report list, the user,
     * org and location passed to reports, and the user whose mail settings are used.
     */
    private ApplicationHomeVariable callerApplicationHomeVariable;
    /**
     * Checked to be non-empty, free of nulls and all of one class; the email button iterates this
     * field, while print and fax read parameterMap again.
     */
    private List callerApplicationEntityInstanceList;
    /**
     * Header table for BigDecimal entries, used in the column probes, the customer filter and the
     * account lookups.
     */
    private String documentHeaderTableName;
    /**
     * custId, suppId or null; it picks the account column and decides whether mail goes to
     * customers or to suppliers.
     */
    private String fieldToParseForAccount;
    /**
     * True only when the POSTREPORT setting of the caller's app code with N appended is Y;
     * unposted documents are then skipped.
     */
    private boolean postedRequired = false;
    /**
     * Documents of the current run for the two log writers. Print and fax clear it for each run or
     * document, and checkPosted appends to it for BigDecimal entries.
     */
    private List<SourcePrintObject> sourcePrintObjects = new ArrayList<SourcePrintObject>();
    /**
     * Extensions that save and saveExcel append when a file name lacks them.
     */
    private static final String EXTENSION_DOCX = ".docx";
    private static final String EXTENSION_XLS = ".xls";
    /**
     * The caller's home app code, set by preInit; it stays empty when the dialog was built without
     * a home variable.
     */
    private String srcAppCode = "";
    /**
     * Record keys set by prepareDocumentData, which clears the list on entry; the payment email
     * loop clears it again after compressing the upload.
     */
    private List<String> recKeys = new ArrayList<String>();
    /**
     * FAXPRN setting of app code PON, passed to every FaxUtl.openWordAndFax call.
     */
    private String defFaxPrnSetting = null;
    /**
     * Default English texts for the message ids; the getMessage calls in this class pass matching
     * texts inline.
     */
    public static final String MSG_ID_1 = "Can not find caller application's home variable";
    public static final String MSG_ID_2 = "Can not find caller application's entity instance list";
    public static final String MSG_ID_3 = "Null content found in the caller application's entity instance list";
    public static final String MSG_ID_4 = "Different types of entity instance found in the caller application's entity instance list";
    public static final String MSG_ID_5 = "Please select a report";
    public static final String MSG_ID_6 = "Error cleaning up history";
    public static final String MSG_ID_7 = "Please select a report";
    public static final String MSG_ID_8 = "Function not applicable";
    public static final String MSG_ID_9 = "Can not find customer: ";
    public static final String MSG_ID_10 = "Can not find email address for customer: ";
    public static final String MSG_ID_11 = "Can not find supplier: ";
    public static final String MSG_ID_12 = "Can not find email address for supplier: ";
    public static final String MSG_ID_13 = "Using default email settings.\nSince system can not find email settings for user: ";
    public static final String MSG_ID_14 = "Can not find application launch path";
    public static final String MSG_ID_15 = "Can not create temporary folder: ";
    public static final String MSG_ID_16 = "Error cleaning up history";
    public static final String MSG_ID_17 = "Success";
    public static final String MSG_ID_18 = "Duplicate Report Control";
    public static final String MSG_ID_19 = "Do you want to print without previewing?";
    public static final String MSG_ID_20 = "Please select a record";
    public static final String MSG_ID_21 = "There is a printer error.";
    public static final String MSG_ID_22 = "Failed";
    public static final String MSG_ID_24 = "File not exists";
    public static final String MSG_ID_25 = "Upload failed.";
    public static final String MSG_ID_26 = "Get rec key failed";
    public static final String MSG_ID_27 = "Success";
    public static final String MSG_ID_28 = "Can not find email address for sender: ";
    public static final String MSG_ID_29 = "Can not find email address for supplier: ";
    public static final String MSG_ID_30 = "Do you want to continue?";
    public static final String MSG_ID_31 = "Can not find email address for employee: ";
    public static final String MSG_ID_32 = "Are you sure to update print status?";
    public static final String MSG_ID_33 = "Success";
    public static final String MSG_ID_34 = "Only support on Windows platforms";
    /**
     * Widgets built by initComponents. The buttons are public, and the payment email loop disables
     * and re-enables them.
     */
    private JPanel buttonPanel;
    public JButton cancelButton;
    private JLabel dualLabel1;
    private JLabel dualLabel2;
    public JButton emailButton;
    public JScrollPane epRptScrollPane;
    public JTable epRptTable;
    public EpbTableToolBar epbTableToolBar;
    public JButton faxButton;
    public JButton printButton;
    public JProgressBar progressBar;
    public JButton settingButton;
    private JPanel tablePanel;

    /**
     * Builds the Swing layout: the report table with its toolbar and progress bar sits above a row
     * of five buttons, and each button handler forwards to a matching do…ActionPerformed method.
     * Closing the window runs the same code as Cancel.
     */
    private void initComponents() {
        tablePanel = new JPanel();
        epRptScrollPane = new JScrollPane();
        epRptTable = new JTable();
        this.epbTableToolBar = new EpbTableToolBar();
        this.progressBar = new JProgressBar();
        buttonPanel = new JPanel();
        dualLabel1 = new JLabel();
        this.faxButton = new JButton();
        this.emailButton = new JButton();
        this.printButton = new JButton();
        this.cancelButton = new JButton();
        dualLabel2 = new JLabel();
        this.settingButton = new JButton();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Four empty rows and no columns make a placeholder model, which postInit replaces with an
        // EpbTableModel.
        epRptTable.setModel(new DefaultTableModel(new Object[][]{{}, {}, {}, {}}, new String[]{}));
        this.epRptScrollPane.setViewportView(epRptTable);

        this.progressBar.setFont(new Font("SansSerif", Font.BOLD, 12));

        GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        // The toolbar stretches, and the progress bar keeps its preferred size beside it; both sit
        // above the scroll pane, which takes the remaining height.
        tablePanelLayout.setHorizontalGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(tablePanelLayout.createSequentialGroup().addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(epRptScrollPane, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE).addGroup(tablePanelLayout.createSequentialGroup().addComponent(this.epbTableToolBar, GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.progressBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))).addGap(0, 0, 0)));
        tablePanelLayout.setVerticalGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(tablePanelLayout.createSequentialGroup().addGap(0, 0, 0).addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.progressBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(epbTableToolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(2, 2, 2).addComponent(epRptScrollPane, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)));

        this.faxButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        // This button runs the email-or-fax flow, and postSetParameters shows it only for PO, SP
        // and GR callers.
        this.faxButton.setText("Email/Fax");
        this.faxButton.setToolTipText("Email Or Fax");
        this.faxButton.setMaximumSize(new Dimension(80, 23));
        this.faxButton.setMinimumSize(new Dimension(80, 23));
        this.faxButton.setPreferredSize(new Dimension(80, 23));
        this.faxButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                faxButtonActionPerformed(evt);
            }
        });

        this.emailButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        this.emailButton.setText("Email");
        this.emailButton.setMaximumSize(new Dimension(80, 23));
        this.emailButton.setMinimumSize(new Dimension(80, 23));
        this.emailButton.setPreferredSize(new Dimension(80, 23));
        this.emailButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                emailButtonActionPerformed(evt);
            }
        });

        this.printButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        this.printButton.setText("Print");
        this.printButton.setMaximumSize(new Dimension(80, 23));
        this.printButton.setMinimumSize(new Dimension(80, 23));
        this.printButton.setPreferredSize(new Dimension(80, 23));
        this.printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        this.cancelButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        this.cancelButton.setText("Cancel");
        this.cancelButton.setMaximumSize(new Dimension(80, 23));
        this.cancelButton.setMinimumSize(new Dimension(80, 23));
        this.cancelButton.setPreferredSize(new Dimension(80, 23));
        this.cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        this.settingButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        this.settingButton.setText("Setting");
        this.settingButton.setMaximumSize(new Dimension(80, 23));
        this.settingButton.setMinimumSize(new Dimension(80, 23));
        this.settingButton.setPreferredSize(new Dimension(80, 23));
        this.settingButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                settingButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // The buttons sit right-aligned in the order Setting, Email/Fax, Email, Print, Cancel. The
        // Email/Fax button gets 100 pixels here despite its 80-pixel preferred size, and the two
        // labels span the full width above and below the buttons.
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addGap(65, 65, 65).addComponent(this.settingButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(this.faxButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(this.emailButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(this.printButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(this.cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addContainerGap()).addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE));
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addComponent(dualLabel1).addGap(4, 4, 4).addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(this.emailButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(this.printButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(this.cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(this.settingButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(this.faxButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addGap(5, 5, 5).addComponent(dualLabel2)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(0, 0, 0).addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // pack sizes the dialog from the layout's preferred sizes, with the table panel preferring
        // 520 pixels of width.
        pack();
    }

    private void cancelButtonActionPerformed(ActionEvent evt) {
        doCancelButtonActionPerformed();
    }

    private void printButtonActionPerformed(ActionEvent evt) {
        doPrintButtonActionPerformed();
    }

    private void emailButtonActionPerformed(ActionEvent evt) {
        doEmailButtonActionPerformed();
    }

    private void settingButtonActionPerformed(ActionEvent evt) {
        doSettingButtonActionPerformed();
    }

    /**
     * Closing the window through its frame disposes the dialog, just as Cancel does.
     */
    private void formWindowClosing(WindowEvent evt) {
        doCancelButtonActionPerformed();
    }

    /**
     * The Email/Fax button runs doEmailOrFaxButtonActionPerformed.
     */
    private void faxButtonActionPerformed(ActionEvent evt) {
        doEmailOrFaxButtonActionPerformed();
    }

    /**
     * Writes one EpActionLog per document in sourcePrintObjects, with action Print and the remark
     * RPT_CODE:NAME (for example INV01:Invoice), against the report's app code. It returns false
     * for an empty list, no selected report, an unknown report, or a key service that is
     * unresponsive or answers negatively. The print and fax flows then stop before any output.
     */
    private boolean addPrintReportActionLog() {
        try {
            List<EpActionLog> evts = new ArrayList<EpActionLog>();
            if (sourcePrintObjects.isEmpty()) {
                return false;
            }
            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
            int modelIndex = getModelIndex();
            if (modelIndex == -1) {
                return false;
            }
            Map<String, Object> colToValueMap = epbTableModel.getColumnToValueMapping(modelIndex);
            BigDecimal recKey = (colToValueMap.get("REC_KEY") == null) ? null : (BigDecimal) colToValueMap.get("REC_KEY");

            if (recKey == null) {
                return false;
            }
            EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKey);
            if (epRpt == null) {
                return false;
            }
            String appCode = epRpt.getAppCode();
            String rptCode = epRpt.getRptCode();
            String rptName = epRpt.getName();
            String userId = applicationHomeVariable.getHomeUserId();

            for (int i = 0; i < sourcePrintObjects.size(); i++) {
                EpActionLog evt = new EpActionLog();

                String srcRecKey = sourcePrintObjects.get(i).getRecKey();

                // Each entry's key string becomes the source record key, and its org, location and
                // document id are copied as the record loop gathered them.
                evt.setSrcRecKey(new BigInteger(srcRecKey));
                evt.setSrcAppCode(appCode);
                evt.setSrcOrgId(sourcePrintObjects.get(i).getOrgId());
                evt.setSrcLocId(sourcePrintObjects.get(i).getLocId());
                evt.setSrcDocId(sourcePrintObjects.get(i).getDocId());
                evt.setActionUserId(userId);
                evt.setActionDesc("Print");
                evt.setRemark(rptCode + ":" + rptName);
                evts.add(evt);
            }

            if (evts.isEmpty()) {
                return false;
            }
            // A single request fetches as many keys as there are logs, and remove(0) hands them
            // out in list order, so the first log gets the first key.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetManyRecKey(applicationHomeVariable.getHomeCharset(), Integer.toString(evts.size()));
            if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                return false;
            }
            List<String> recKeyStrings = returnValueManager.getManyRecKey();
            for (EpActionLog evt : evts) {
                evt.setRecKey(new BigDecimal(recKeyStrings.remove(0)));
            }
            for (EpActionLog e : evts) {
                System.out.print("----rec Key:" + e.getRecKey());
            }
            recKeyStrings.clear();

            return EpbCommonSysUtility.createEpEventLog(applicationHomeVariable, evts);
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return false;
        }

    }

    /**
     * Path of the XML file that shapes the stored-SQL data source: launch
     * path/report/<RPT_CODE>.xml. A null launch path gives null.
     */
    private String getReportDataSourceFileName(EpRpt epRpt) {
        try {
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String sourceFileName = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator") + epRpt.getRptCode() + ".xml";
            System.out.println("reportPath: "+sourceFileName);
            return sourceFileName;
        } catch (Throwable e) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
            return null;
        }
    }
    
    /**
     * Hands a recipient, copy list, subject, body and attachment paths to OutlookApp.outlookMail.
     * The callers in this class pass an empty copy list and a single PDF path.
     */
    private void callOutlookMail(String mailTo,String ccTo,String subject,String body,String[] attachments){
	
    	boolean isHtml;
	
    	isHtml = false; //text email
	
    	boolean send = false; // auto send
	
    	OutlookApp.outlookMail(mailTo, ccTo, subject, body, isHtml, attachments,send);
	
    }
    
}
