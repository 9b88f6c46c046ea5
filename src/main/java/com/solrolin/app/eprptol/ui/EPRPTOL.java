/*
 * Shows the reports registered in EP_RPT for a calling application, lets the user pick one, and
 * then fills and displays or exports it with JasperReports. The constructor runs preInit (home
 * variable and parameter slots), then initComponents (widgets), then postInit (online table model,
 * query parameters, renderers, listener). The host then calls setParameters with the caller's home
 * variable and a map of report parameters, and postSetParameters queries the list, limiting
 * non-admin users to open or granted reports. Print fills the chosen report either from its own
 * SQL through an XML data source or from the shared connection. It then opens a viewer window or
 * writes and opens a Word or Excel file, while Setting hands the caller's app code to RPTSET.
 */
package com.solrolin.app.eprptol.ui;

import com.ep.epbjasper.EpbJasper;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpRpt;
import com.bririren.rfc.EPBRemoteFunctionCall;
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

import java.awt.Container;
import java.awt.Dialog;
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
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.swing.JRViewer;

public class EPRPTOL extends JDialog implements EpbApplication {

    /**
     * Default texts for the message keys looked up through EpbCommonQueryUtility.getMessage; each
     * lookup below passes the same text as a literal fallback.
     */
    public static final String MSG_ID_1 = "Can not find caller application's home variable";
    public static final String MSG_ID_2 = "Please select a report";
    public static final String MSG_ID_3 = "Please select a record";
    /**
     * Keys of parameterMap: HOME_VARIABLE must map to the caller's ApplicationHomeVariable and
     * REP_PARM_MAPS to a Map<String, Object> of report parameters; both are cast to those types
     * without checks.
     */
    public static final String PARAMETER_HOME_VARIABLE = "HOME_VARIABLE";
    public static final String PARAMETER_REP_PARM_MAPS = "REP_PARM_MAPS";

    @Override
    public String getAppCode() {
        // This code is also forced into the home variable in preInit, so message lookups and the
        // APP_CODE query parameter use it rather than the caller's code.
        return "EPRPTOL";
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        // Each call copies the entries into the dialog's own map and at once re-runs
        // postSetParameters, so the report list is queried again on every call.
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
        postSetParameters();
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        // Copies field by field into the existing instance, so the final field and the object
        // already captured in this dialog stay the same.
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // The dialog hands nothing back to its caller; results go to a viewer window or an
        // exported file instead.
        return null;
    }

    private void preInit(ApplicationHomeVariable applicationHomeVariable) {


        // With no home variable, one is built from the shared session values (org, location,
        // charset, user) with this dialog's own app code.
        if (applicationHomeVariable == null) {
            //initialize by shared object values
            EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
        } else {
            //rebuild with given object
            EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
            // The copied content may carry the caller's app code, so it is overwritten here; the
            // caller's code is read later from callerApplicationHomeVariable instead.
            this.applicationHomeVariable.setHomeAppCode(getAppCode());
        }
        EpbApplicationUtility.setApplicationTitle(this, this.applicationHomeVariable);

        // Both keys start mapped to null, so before setParameters supplies real values
        // postSetParameters finds no caller home variable and stops.
        parameterMap.put(EPRPTOL.PARAMETER_HOME_VARIABLE, null);
        parameterMap.put(EPRPTOL.PARAMETER_REP_PARM_MAPS, null);
    }

    private void postInit() {
        // Must run after initComponents, because epRptTable and epbTableToolBar are created there.
        try {
            // Replaces the placeholder DefaultTableModel with an EpbTableModel; the cast on the
            // next line and every later cast of the table model depend on this step.
            EpbTableModel.intrudeTableWithOnlineDataModel(epRptTable);
            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
            epbTableToolBar.registerEpbTableModel(epbTableModel);

            // These values come from this dialog's home variable, so APP_CODE here is EPRPTOL, not
            // the calling application's code.
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());

            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);

            // The three flag columns are shown through the system constants defined for EP_RPT,
            // REC_KEY is shown as a line number, and the two date columns are formatted as date
            // and time.
            epbTableModel.registerRenderingConvertor("SYS_FLG", new SystemConstantRenderingConvertor("EP_RPT", "SYS_FLG"));
            epbTableModel.registerRenderingConvertor("USER_FLG", new SystemConstantRenderingConvertor("EP_RPT", "USER_FLG"));
            epbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("EP_RPT", "STATUS_FLG"));
            epbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            epbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);

            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);
            // Casts the table model, so it has to come after the intrusion above.
            setupListners(); 

            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);

            // The progress bar is hidden here and nothing in this dialog shows it again.
            progressBar.setVisible(false);

        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void postSetParameters() {
        try {
            // Set on every setParameters call; Print and Setting both read the caller's app code,
            // user, org and location from this field.
            callerApplicationHomeVariable = (ApplicationHomeVariable) parameterMap.get(EPRPTOL.PARAMETER_HOME_VARIABLE);
            // When the caller's home variable is missing, the message is shown and the method
            // returns before cleanUp, so the table keeps whatever it held before.
            if (callerApplicationHomeVariable == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), this.getClass().getSimpleName(), "MSG_ID_1", "Can not find caller application's home variable", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();

            // Clears rows from any earlier query before the new one fills the table.
            epbTableModel.cleanUp();

            // The report list belongs to the caller's app code, while the user ID used for rights
            // comes from this dialog's own home variable.
            String appCode = callerApplicationHomeVariable.getHomeAppCode();
            String userId = applicationHomeVariable.getHomeUserId();
            String orgId = applicationHomeVariable.getHomeOrgId();

            // Admins see every report of the caller's app code whose STATUS_FLG is not 'N',
            // ordered by RPT_CODE; the where arrays pair APP_CODE with = and STATUS_FLG with != in
            // order.
            if (EpbCommonQueryUtility.isAdmin(applicationHomeVariable.getHomeUserId())) {
                String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                        "EP_RPT", new String[]{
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
                }, new String[]{
                    "APP_CODE",
                    "STATUS_FLG"
                }, new String[]{
                    "=",
                    "!="}, new Object[]{
                    appCode,
                    Character.valueOf('N')
                }, new boolean[]{
                    true,
                    true,
                    false}, null, new String[]{
                    "RPT_CODE"}, new boolean[]{true});
                System.out.println("----sql:" + sql);

                epbTableModel.query(sql);
            } else {
                // Non-admins also need USER_FLG = 'N' or a row in EP_RPT_USER for this app code
                // and user; both values pass through escapeSqlLiteral, so an app code O'X is
                // written as O''X inside the quotes.
                String addClause = "\b(USER_FLG = 'N' OR (RPT_CODE IN (SELECT RPT_CODE FROM EP_RPT_USER WHERE APP_CODE = '" + escapeSqlLiteral(appCode) + "' AND USER_ID = '" + escapeSqlLiteral(userId) + "')))";
                // The extra clause sits in the where-column array with a null operator and a null
                // value, matching the third slot in the other two arrays.
                String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                        "EP_RPT", new String[]{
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
                }, new String[]{
                    "APP_CODE",
                    "STATUS_FLG",
                    addClause
                }, new String[]{
                    "=",
                    "!=",
                    null}, new Object[]{
                    appCode,
                    Character.valueOf('N'),
                    null
                }, null, null,
                        new String[]{"RPT_CODE"}, new boolean[]{true});
                System.out.println("----sql:" + sql);

                epbTableModel.query(sql);
            }


        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSqlLiteral(String value) {
        // For example, O'Neil becomes O''Neil; a null value stays null.
        return value == null ? null : value.replace("'", "''");
    }

    private void setupListners() {
        try {
            // Needs the EpbTableModel installed in postInit; the cast fails on the placeholder
            // model.
            EpbTableModel somasPayEpbTableModel = (EpbTableModel) epRptTable.getModel();

            DataModel invpayDataModel = somasPayEpbTableModel.getDataModel();

            // Runs each time the data model finishes work, such as after the query in
            // postSetParameters.
            invpayDataModel.addDataModelListener(new DataModelAdapter() {

                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {
                    EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();
                    // On an empty result, whether no rows or no columns, the scroll is skipped so
                    // cell (0, 0) is never addressed.
                    if (epbTableModel.getRowCount() > 0 && epbTableModel.getColumnCount() > 0) {
                        EpbCommonSysUtility.tableScrollToSelectedField(epRptTable, 0, 0);
                    }
                }
            });
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Builds the report's parameter map from the caller's user, org and location plus their
     * looked-up names, then adds the caller-supplied map. Any failure, including a null
     * repParmMaps, is logged and shown and the method returns null, which makes Print stop.
     */
    private Map buildReportParameters(Map<String, Object> repParmMaps) {
        try {
            Map reportParameters = new HashMap();
            String userId = callerApplicationHomeVariable.getHomeUserId();
            String orgId = callerApplicationHomeVariable.getHomeOrgId();
            String locId = callerApplicationHomeVariable.getHomeLocId();
            // The site number arrives as text; P_SITE_NUM gets it as an Integer.
            String siteNumText = EpbSharedObjects.getSiteNum();
            Integer siteNUm;
            try {
                // Trims before parsing, so " 12 " gives 12; text that is not a number, such as
                // "abc", gives null and so does a missing value.
                siteNUm = siteNumText == null ? null : Integer.valueOf(siteNumText.trim());
            } catch (NumberFormatException ex) {
                siteNUm = null;
            }

            reportParameters.put("P_USER_ID", userId);
            reportParameters.put("P_ORG_ID", orgId);
            reportParameters.put("P_LOC_ID", locId);
            reportParameters.put("P_SITE_NUM", siteNUm);

            String userName = EpbCommonQueryUtility.getUserName(userId);
            String orgName = EpbCommonQueryUtility.getOrgName(orgId);
            String locName = EpbCommonQueryUtility.getLocName(locId);
            reportParameters.put("P_USER_NAME", userName);
            reportParameters.put("P_ORG_NAME", orgName);
            reportParameters.put("P_LOC_NAME", locName);


            // Caller entries are copied last, so a key such as P_ORG_ID in the caller's map
            // replaces the default set above.
            for (String key : repParmMaps.keySet()) {
                reportParameters.put(key, repParmMaps.get(key));
            }

            return reportParameters;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }

    /**
     * Builds <launch path>/report/<RPT_CODE>.jasper with the platform separator, for example
     * /opt/app/report/SALES01.jasper for a launch path /opt/app and code SALES01; returns null
     * after showing the error if anything fails.
     */
    private String getReportSourceFileName(EpRpt epRpt) {
        try {
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String reportPath = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator") + epRpt.getRptCode() + ".jasper";
            System.out.println("reportPath: " + reportPath);
            return reportPath;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }

    private void doCancelButtonActionPerformed() {
        // Also reached when the window is closed, through formWindowClosing.
        dispose();
    }

    private void doPrintButtonActionPerformed() {
        try {
            // Exactly one selected row is required; zero or several rows show the message and
            // stop.
            if (epRptTable.getSelectedRowCount() != 1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "Please select a report", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            Map<String, Object> repParMaps = (Map<String, Object>) parameterMap.get(EPRPTOL.PARAMETER_REP_PARM_MAPS);
            // P_STR_WHERE is taken out of the report parameters before they are built, so it is
            // never passed to the report itself; it is used only for the $$WHERE$$ substitution
            // below.
            String strWhere = (repParMaps.get("P_STR_WHERE") == null) ? null : repParMaps.get("P_STR_WHERE").toString();
            repParMaps.remove("P_STR_WHERE");
            
            EpbTableModel epbTableModel = (EpbTableModel) epRptTable.getModel();

            // Repeats the single-selection check and turns the view row into a model row; -1 means
            // the check failed and a message was already shown.
            int modelIndex = getModelIndex();
            if (modelIndex == -1) {
                return;
            }
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);

            // REC_KEY identifies the EP_RPT row; without it there is nothing to load and Print
            // returns quietly.
            BigDecimal recKeyForEpRpt = columnToValueMapping.get("REC_KEY") == null ? null : (BigDecimal) columnToValueMapping.get("REC_KEY");
            if (recKeyForEpRpt == null) {
                return;
            }
            EpRpt epRpt = EpbApplicationUtility.findEntityBeanWithRecKey(EpRpt.class, recKeyForEpRpt);
            // A null map means the failure was already shown to the user inside
            // buildReportParameters.
            Map reportParameters = buildReportParameters(repParMaps);
            if (reportParameters == null) {
                return;
            }
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            // Folder that receives the preview.docx and preview.xls exports; it ends with a
            // separator so a file name can be appended directly.
            String reportDirectory = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator");
            System.out.println("Report directory is :" + reportDirectory);

            // Reports with their own SQL are filled from an XML data source when RPTSRC is on
            String rptSrcSetting = EpbCommonQueryUtility.getSetting("RPTSRC");
            // This path is taken only when the setting is exactly "Y" and the report has non-empty
            // SQL; any other case falls through to the connection-based fill below.
            if ("Y".equals(rptSrcSetting) && epRpt.getRptSql() != null && !"".equals(epRpt.getRptSql())) {
                String jasperCompliedFilePath = getReportSourceFileName(epRpt);
                System.out.println(jasperCompliedFilePath);
                String xmlJasperDataSource = getReportDataSourceFileName(epRpt);
                System.out.println(xmlJasperDataSource);
                // Example: SQL "SELECT * FROM T WHERE ORG_ID = $P{P_ORG_ID} $$WHERE$$" with shared
                // org 01 and P_STR_WHERE "AND X = 1" becomes "... ORG_ID = '01' AND X = 1"; with
                // no P_STR_WHERE the marker is removed. The org comes from the shared session, not
                // the caller.
                String sql = epRpt.getRptSql()
                                        .replace("$$WHERE$$", strWhere == null ? "" : strWhere)
                                        .replace("$P{P_ORG_ID}", "'"+EpbSharedObjects.getOrgId()+"'");

                System.out.println(sql);
                // The query runs through the remote call; a null result shows the message and
                // leaves the dialog open.
                List<RowSet> pullRowSet = EPBRemoteFunctionCall.pullRowSet(sql);

                if (pullRowSet == null) {
                    JOptionPane.showMessageDialog(null, "No Data Found!");
                    return;
                }
                // The rows are paired with the report's .xml file from getReportDataSourceFileName
                // to form the data source.
                JRXmlDataSource jRXmlDataSource = EpbJasper.xmlJasperDataSource(pullRowSet, xmlJasperDataSource);

                // If the compiled .jasper file is missing, nothing is shown, and the return below
                // leaves the dialog open.
                if (new File(jasperCompliedFilePath).exists()) {
                    InputStream is = new FileInputStream(jasperCompliedFilePath);
                    JasperReport jasperReport = (JasperReport) JRLoader.loadObject(is);
                    JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, reportParameters, jRXmlDataSource);

                    // The dialog closes only after the fill has succeeded, just before the output
                    // is shown.
                    dispose();
                    // The match on report type is exact and case-sensitive: "MS Word" writes and
                    // opens preview.docx, "MS Excel" writes and opens preview.xls, and any other
                    // value, null included, opens a maximised viewer titled with the report name.
                    if (epRpt.getRptType() != null && epRpt.getRptType().equals("MS Word")) {
                        save(jasperPrint, new File(reportDirectory + "preview.docx"), true);
                    } else if (epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel")) {
                        saveExcel(jasperPrint, new File(reportDirectory + "preview.xls"));
                    } else {
                        JRViewer viewer = new JRViewer(jasperPrint);
                        JFrame frame = new JFrame(epRpt.getName());
                        frame.getContentPane().add(viewer);
                        frame.setPreferredSize(new Dimension(800, 650));
                        frame.pack();
                        frame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                        frame.setLocationRelativeTo(null);
                        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
                        frame.setVisible(true);
                    }
                }
                return;
            }

            // Without the XML route, the compiled report runs its own query on the shared
            // connection, using the same parameters.
            Connection connection = Engine.getSharedConnection();
            JasperPrint print;
            try {
                String sourceFileName = getReportSourceFileName(epRpt);

                print = JasperFillManager.fillReport(sourceFileName, reportParameters, connection);
            } catch (JRException ex) {
                Logger.getLogger(EpbApplicationUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                return;
            }
            // From here the output step matches the XML branch: close the dialog, then choose the
            // output by report type.
            dispose();
            if (epRpt.getRptType() != null && epRpt.getRptType().equals("MS Word")) {
                save(print, new File(reportDirectory + "preview.docx"), true);
            } else if (epRpt.getRptType() != null && epRpt.getRptType().equals("MS Excel")) {
                saveExcel(print, new File(reportDirectory + "preview.xls"));
            } else {
                JRViewer viewer = new JRViewer(print);
                JFrame frame = new JFrame(epRpt.getName());
                frame.getContentPane().add(viewer);
                frame.setPreferredSize(new Dimension(800, 650));
                frame.pack();
                frame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                frame.setLocationRelativeTo(null);
                frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
                frame.setVisible(true);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void save(JasperPrint jasperPrint, File file, boolean isOpen) throws JRException, IOException {

        // Adds .docx only when the lower-cased name lacks it, so preview.DOCX is kept as is and
        // preview becomes preview.docx.
        if (!file.getName().toLowerCase().endsWith(EXTENSION_DOCX)) {
            file = new File(file.getAbsolutePath() + EXTENSION_DOCX);
        }
        JRDocxExporter exporter = new JRDocxExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRExporterParameter.OUTPUT_FILE, file);
        exporter.exportReport();
        // When asked to open it, the finished file is handed to the Windows rundll32
        // FileProtocolHandler, which opens it with the program linked to its extension.
        if (isOpen) {
            String cmd = "rundll32 url.dll FileProtocolHandler file://" + file.getAbsolutePath();
            Runtime.getRuntime().exec(cmd);
        }
    }

    private void saveExcel(JasperPrint jasperPrint, File file) throws JRException, IOException {

        // Same extension rule as save: preview.XLS is kept, preview becomes preview.xls.
        if (!file.getName().toLowerCase().endsWith(EXTENSION_XLS)) {
            file = new File(file.getAbsolutePath() + EXTENSION_XLS);
        }
        JRXlsExporter exporter = new JRXlsExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRExporterParameter.OUTPUT_FILE, file);
        exporter.exportReport();
        // Unlike save, the exported workbook is always opened, with no flag to skip it.
        String cmd = "rundll32 url.dll FileProtocolHandler file://" + file.getAbsolutePath();
        Runtime.getRuntime().exec(cmd);
    }

    private void doSettingButtonActionPerformed() {
        try {
            // RPTSET is given the caller's app code both as APP_CODE and as the source of a value
            // context keyed by the ValueContext class name, then this dialog closes.
            String appCode = callerApplicationHomeVariable.getHomeAppCode();
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("APP_CODE", appCode);
            parameters.put(ValueContext.class.getName(), new SourceObjectValueContext(appCode));
            EpbApplicationUtility.callEpbApplication("RPTSET", parameters, applicationHomeVariable);
            dispose();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private int getModelIndex() {
        // Uses the same single-selection rule as Print, but with its own message key and title.
        if (epRptTable.getSelectedRowCount() != 1) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), EPRPTOL.class.getSimpleName(), "MSG_ID_3", "Please select a record", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return -1;
        }
        int rowIndex = epRptTable.getSelectedRow();
        // Sorting or filtering can reorder the view, so the selected view row is turned into a
        // model row; for example, view row 0 may be model row 3 after a sort.
        int modelIndex = epRptTable.convertRowIndexToModel(rowIndex);
        return modelIndex;
    }
    /**
     * Final and created in the field initialiser, which runs before the constructor body, so
     * preInit can fill it in place.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * Null until postSetParameters runs; Print or Setting before then fails, and the failure is
     * caught and shown.
     */
    private ApplicationHomeVariable callerApplicationHomeVariable;
    private static final String EXTENSION_DOCX = ".docx";
    private static final String EXTENSION_XLS = ".xls";

    /** Creates new form */
    public EPRPTOL() {
        // Passing null makes preInit build the home variable from the shared session values.
        this(null);
    }

    public EPRPTOL(ApplicationHomeVariable applicationHomeVariable) {
        // Document-modal on the shell frame, so the shell is blocked while the dialog is open; the
        // three init calls must stay in this order, as each depends on the one before.
        super(EpbSharedObjects.getShellFrame(), Dialog.ModalityType.DOCUMENT_MODAL);
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    public ApplicationHomeVariable getApplicationHomeVariable() {
        // Returns the live instance, not a copy, so changes by the caller affect this dialog.
        return applicationHomeVariable;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new JPanel();
        tablePanel = new JPanel();
        epRptScrollPane = new JScrollPane();
        epRptTable = new JTable();
        epbTableToolBar = new EpbTableToolBar();
        progressBar = new JProgressBar();
        buttonPanel = new JPanel();
        dualLabel1 = new JLabel();
        printButton = new JButton();
        cancelButton = new JButton();
        dualLabel2 = new JLabel();
        settingButton = new JButton();

        // Closing disposes the dialog; the window listener below also routes closing through the
        // Cancel path.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(600, 400));
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Placeholder model with four empty rows and no columns; postInit replaces it with the
        // online model.
        epRptTable.setModel(new DefaultTableModel(
            new Object[][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        epRptScrollPane.setViewportView(epRptTable);

        progressBar.setFont(new Font("SansSerif", Font.BOLD, 12));

        GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        // The table fills the width, with the toolbar above it sharing a row with the progress
        // bar, and the scroll pane grows in both directions.
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(epRptScrollPane, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addGroup(tablePanelLayout.createSequentialGroup()
                        .addComponent(epbTableToolBar, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(0, 0, 0))
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tablePanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(epbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(epRptScrollPane, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE))
        );

        // The three buttons share one fixed 80 by 23 size so the button row stays even.
        printButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        printButton.setText("Print");
        printButton.setMaximumSize(new Dimension(80, 23));
        printButton.setMinimumSize(new Dimension(80, 23));
        printButton.setPreferredSize(new Dimension(80, 23));
        printButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(80, 23));
        cancelButton.setMinimumSize(new Dimension(80, 23));
        cancelButton.setPreferredSize(new Dimension(80, 23));
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        settingButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        settingButton.setText("Setting");
        settingButton.setMaximumSize(new Dimension(80, 23));
        settingButton.setMinimumSize(new Dimension(80, 23));
        settingButton.setPreferredSize(new Dimension(80, 23));
        settingButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                settingButtonActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // Setting, Print and Cancel sit right-aligned with 2-pixel gaps, between two full-width
        // labels that pad the row above and below.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addGap(65, 65, 65)
                .addComponent(settingButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(settingButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        // The table panel takes the spare height while the button panel keeps its preferred height
        // below it.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 600, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(0, 0, 0)))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGap(0, 0, 0)
                    .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Sizes the dialog from its preferred size of 600 by 400.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Closing without printing only disposes the dialog; nothing is returned to the caller.
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void printButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printButtonActionPerformed
        // All Print logic and its error handling live in doPrintButtonActionPerformed.
        doPrintButtonActionPerformed();
    }//GEN-LAST:event_printButtonActionPerformed

    private void settingButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_settingButtonActionPerformed
        // Opening the settings application also closes this dialog.
        doSettingButtonActionPerformed();
    }//GEN-LAST:event_settingButtonActionPerformed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Closing the window behaves exactly like Cancel.
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_formWindowClosing

    // <editor-fold defaultstate="collapsed" desc="Custom Modified Code">//GEN-BEGIN:varDecl
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JPanel buttonPanel;
    public JButton cancelButton;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JScrollPane epRptScrollPane;
    /**
     * The table shows the EP_RPT rows; its model is an EpbTableModel once postInit has run.
     */
    public JTable epRptTable;
    public EpbTableToolBar epbTableToolBar;
    public JPanel mainPanel;
    public JButton printButton;
    public JProgressBar progressBar;
    public JButton settingButton;
    public JPanel tablePanel;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
    private String getReportDataSourceFileName(EpRpt epRpt) {
        // Builds <launch path>/report/<RPT_CODE>.xml, the file given to
        // EpbJasper.xmlJasperDataSource beside the fetched rows; for code SALES01 under /opt/app
        // that is /opt/app/report/SALES01.xml, and any failure is shown and yields null.
        try {
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String reportPath = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator") + epRpt.getRptCode() + ".xml";
            System.out.println("reportPath: " + reportPath);
            return reportPath;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
}
