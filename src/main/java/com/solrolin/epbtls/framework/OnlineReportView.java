/*
 * Presents a modal dialog listing the reports the current user may run, then produces the chosen
 * one as an on-screen viewer, an exported file, an email attachment or a fax. A static entry point
 * filters the caller's document beans, builds the view and blocks on the dialog until it is
 * disposed. A background thread loads the report rows into the shared epRpts list, which the table
 * model reads. Each button starts a worker thread that turns the selected row into a filled
 * report. The printingReport flag and resetEnablements keep one job at a time, and
 * adjustProgressBar reports progress on the event thread.
 */
package com.solrolin.epbtls.framework;

import com.bririren.epactivex.OutlookApp;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.FileUtility;
import com.bririren.framework.Formatting;
import com.bririren.framework.TableViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Appaydtl;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpRpt;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.Supplier;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.tls.util.FaxUtl;
import com.bririren.tls.util.MailByLineUtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.sql.RowSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.swing.JRViewer;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class OnlineReportView extends View implements ListSelectionListener {
    
    /**
     * Entry point for document-based reports: the caller passes the bean class and the beans,
     * whose recKey values later pick the records to print. The query arguments are left null.
     */
    public static void showOnlineReportDialog(String suggestedTitle, ApplicationHome clientApplicationHome, Class clientDocumentTemplateClass, List<Object> clientDocumentBeans) {
        showOnlineReportDialog(suggestedTitle, clientApplicationHome, clientDocumentTemplateClass, clientDocumentBeans, null, null, null, null);
    }
    
    /**
     * Entry point for query-based reports: no beans are given, so the report is later pulled from
     * the procedure parameter string, where clause, where-clause parameters and parameter map
     * instead of record keys.
     */
    public static void showOnlineReportDialog(String suggestedTitle, ApplicationHome clientApplicationHome, String clientReportPreparationProcedureParameterString, String clientReportWhereClauseSQL, Object[] clientReportWhereClauseParameters, Map<String, Object> clientReportParameterMap) {
        showOnlineReportDialog(suggestedTitle, clientApplicationHome, null, null, clientReportPreparationProcedureParameterString, clientReportWhereClauseSQL, clientReportWhereClauseParameters, clientReportParameterMap);
    }
    
    /**
     * Shared body of both entry points. When the POSTREPORT setting is "Y", it first drops
     * unposted beans from the caller's own list. If every bean is unposted, it shows a message and
     * returns without opening the dialog. It then builds the view and blocks in the modal
     * setVisible call until something disposes the dialog, and only after that removes the
     * listener and calls cleanup.
     */
    private static void showOnlineReportDialog(String suggestedTitle, ApplicationHome clientApplicationHome, Class clientDocumentTemplateClass, List<Object> clientDocumentBeans, String clientReportPreparationProcedureParameterString, String clientReportWhereClauseSQL, Object[] clientReportWhereClauseParameters, Map<String, Object> clientReportParameterMap) {
        if (clientDocumentBeans != null && "Y".equals(getAppSetting(clientApplicationHome, "POSTREPORT"))) {
            List<Object> toBeFiltered = getUnpostedDocumentBeans(clientDocumentBeans);
            // A null result means reading statusFlg failed for some bean, so the dialog is
            // silently not shown.
            if (toBeFiltered == null) {
                return;
            }
            if (!toBeFiltered.isEmpty()) {
                ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
                if (toBeFiltered.size() == clientDocumentBeans.size()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REPORT_REQUIRES_POSTED_DOCUMENT_NONE"), suggestedTitle, JOptionPane.INFORMATION_MESSAGE);
                    toBeFiltered.clear();
                    return;
                } else {
                    // Some beans remain: the message lists the removed docIds, five per line, and
                    // removeAll changes the list the caller passed in.
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REPORT_REQUIRES_POSTED_DOCUMENT_SOME") + getDocumentInfoString(toBeFiltered, PROPERTY_DOC_ID, true), suggestedTitle, JOptionPane.INFORMATION_MESSAGE);
                    clientDocumentBeans.removeAll(toBeFiltered);
                    toBeFiltered.clear();
                }
            }
        }
        
        final OnlineReportView onlineReportView = new OnlineReportView(suggestedTitle, clientApplicationHome, clientDocumentTemplateClass, clientDocumentBeans, clientReportPreparationProcedureParameterString, clientReportWhereClauseSQL, clientReportWhereClauseParameters, clientReportParameterMap);
        final JDialog dialog = new JDialog((Frame) null, suggestedTitle, true);
        dialog.getContentPane().add(onlineReportView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // Closing the window is routed to doCancel rather than closing directly, so the window
        // cannot be shut while a report job is running.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        WindowListener windowListener = new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                onlineReportView.doCancel();
            }
        };
        dialog.addWindowListener(windowListener);
        dialog.setVisible(true);
        dialog.removeWindowListener(windowListener);
        dialog.removeAll();
        onlineReportView.cleanup();
    }
    
    /**
     * Looks the setting up under the home app code, then under that code plus "N", then plus "NN".
     * It stops at the first non-empty value. For app code "ABC" the lookups are "ABC", "ABCN" and
     * "ABCNN", and the result may still be null or empty after all three.
     */
    private static String getAppSetting(ApplicationHome applicationHome, String settingId) {
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        String setting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, settingId);
        if (setting == null || setting.isEmpty()) {
            applicationHomeVariable.setHomeAppCode(applicationHomeVariable.getHomeAppCode() + APP_CODE_SUFFIX);
            setting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, settingId);
            if (setting == null || setting.isEmpty()) {
                applicationHomeVariable.setHomeAppCode(applicationHomeVariable.getHomeAppCode() + APP_CODE_SUFFIX);
                setting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, settingId);
            }
        }
        return setting;
    }
    
    /**
     * Returns the beans whose statusFlg is neither "E" nor "F", in input order. A bean with a null
     * status counts as unposted. Any reflection failure yields null rather than a partial list.
     */
    private static List<Object> getUnpostedDocumentBeans(List<Object> documentBeans) {
        try {
            List<Object> unpostedDocumentBeans = new ArrayList<Object>();
            for (Object documentBean : documentBeans) {
                String statusFlg = BeanUtils.getProperty(documentBean, PROPERTY_STATUS_FLG);
                if (!POSTED_STATUS_E.equals(statusFlg) && !POSTED_STATUS_F.equals(statusFlg)) {
                    unpostedDocumentBeans.add(documentBean);
                }
            }
            return unpostedDocumentBeans;
        } catch (Throwable throwable) {
            LOG.error("error getting unposted document beans", throwable);
            return null;
        }
    }
    
    /**
     * Joins the named property of each bean with ", ". With useLineBreak it also starts a new line
     * before every fifth item after the first and puts a line break at the very start. Seven ids A
     * to G give "\nA, B, C, D, E, \nF, G". An empty list gives "" (or "\n"), and a reflection
     * failure returns null.
     */
    private static String getDocumentInfoString(List<Object> documentBeans, String fieldName, boolean useLineBreak) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0;i < documentBeans.size();i ++) {
                if (stringBuilder.length() != 0) {
                    stringBuilder.append(DOCUMENT_ID_SEPARATOR);
                }
                if ((useLineBreak) && (i > 0) && ((i % 5) == 0)) {
                    stringBuilder.append(LINE_BREAK);
                }
                Object object = documentBeans.get(i);
                stringBuilder.append(BeanUtils.getProperty(object, fieldName));
            }
            if (useLineBreak) {
                stringBuilder.insert(0, LINE_BREAK);
            }
            return stringBuilder.toString();
        } catch (Throwable throwable) {
            LOG.error("error getting document info string", throwable);
            return null;
        }
    }
    
    /**
     * Empties the report list behind the table model and releases the table view. It is called by
     * showOnlineReportDialog after the modal dialog returns.
     */
    @Override
    public void cleanup() {
        epRpts.clear();
        reportTableView.cleanup();
    }
    
    /**
     * Reacts only to the final event of a selection change, so actions are enabled when exactly
     * one row is selected and disabled when the selection is empty.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == reportTableSelectionModel && (!e.getValueIsAdjusting())) {
            resetEnablements(!reportTableSelectionModel.isSelectionEmpty());
        } 
    }
    
    /**
     * Runs after initComponents, because it needs the generated buttons, progress bar and
     * placeholder label. It ends by starting the report load, so all wiring is in place before the
     * worker thread touches the table.
     */
    private void postInit() {
        // add column models
        TableColumn tableColumn = null;
        // Each TableColumn's model index (0, 1, 2) must match the column constants that
        // getReportTableValueAt switches on.
        tableColumn = new TableColumn(COLUMN_REPORT_CODE, WIDTH_REPORT_CODE);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_REPORT_CODE"));
        reportTableColumnModel.addColumn(tableColumn);
        tableColumn = new TableColumn(COLUMN_REPORT_NAME, WIDTH_REPORT_NAME);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_REPORT_NAME"));
        reportTableColumnModel.addColumn(tableColumn);
        tableColumn = new TableColumn(COLUMN_REPORT_TYPE, WIDTH_REPORT_TYPE);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_REPORT_TYPE"));
        reportTableColumnModel.addColumn(tableColumn);
        tableColumn = null;
        
        // change the place-holder for tableView
        ((GroupLayout) getLayout()).replace(tableViewPlaceHolder, reportTableView);
        
        // keep room for the progress bar even while it is hidden
        ((GroupLayout) getLayout()).setHonorsVisibility(progressBar, false);
        
        // link the buttons with their corresponding actions
        reportSettingButton.setAction(reportSettingAction);
        printReportButton.setAction(printReportAction);
        emailReportButton.setAction(emailReportAction);
        faxReportButton.setAction(faxReportAction);
        autoSendReportButton.setAction(autoSendReportAction);
        cancelButton.setAction(cancelAction);
        
        // add listeners
        reportTableSelectionModel.addListSelectionListener(this);
        
        // enter and escape
        getActionMap().put("enter", printReportAction);
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(View.KEY_STROKE_ENTER, "enter");
        getActionMap().put("escape", cancelAction);
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(View.KEY_STROKE_ESCAPE, "escape");
        
        // turn off automatic column resizing
        TableViewBuilder.setAutoResizeMode(reportTableView, JTable.AUTO_RESIZE_OFF);
        
        // adjust the preferred size of whole container
        setPreferredSize(PREFERRED_SIZE);
        
        // progress bar
        progressBar.setStringPainted(true);
        progressBar.setFont(progressBar.getFont().deriveFont(Font.BOLD));
        // Starts hidden and idle; loadReports turns the bar on as soon as its thread runs.
        adjustProgressBar(false, null);
        
        // reset action enablements
        resetEnablements(false);
        
        // load the available reports in thread
        loadReportsInThread();
    }
    
    /**
     * Loading queries the server, so it runs off the event thread to let the dialog appear at
     * once.
     */
    private void loadReportsInThread() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loadReports();
            }
        });
        thread.start();
    }
    
    /**
     * Builds one SQL query over EP_RPT for this app code, excluding STATUS_FLG 'N' and ordered by
     * RPT_CODE. It narrows the result by user, customer and location, copies each row into an
     * EpRpt by matching column names to bean properties, and then selects the first row. The
     * finally block hides the progress bar and re-enables the actions even on an early return or
     * an exception.
     */
    private void loadReports() {
        try {
            // load the permitted reports into the table
            adjustProgressBar(true, bundle.getString("STRING_LOADING_AVAILABLE_REPORTS"));
            resetEnablements(false);
            String appCode = clientApplicationHome.getAppCode();
            String userId = clientApplicationHome.getUserId();
            String customerClause = null;
            // The customer filter applies only when beans exist and their class has custId.
            // Otherwise the clause is the always-true "1=1".
            if (clientDocumentBeans != null && customerInformationApplicable) {
                String orgId = clientApplicationHome.getOrgId();
                Set<String> custIds = new HashSet<String>();
                StringBuilder custIdsBuilder = new StringBuilder();
                for (Object clientDocumentBean : clientDocumentBeans) {
                    String custId = BeanUtils.getProperty(clientDocumentBean, PROPERTY_CUST_ID);
                    // The set skips repeated ids, so customers A, A, B become the list 'A','B'.
                    // Quotes are doubled by smoothParameter because the values are pasted straight
                    // into the SQL text.
                    if (custId != null && (!custId.isEmpty()) && (!custIds.contains(custId))) {
                        if (custIdsBuilder.length() != 0) {
                            custIdsBuilder.append(",");
                        }
                        custIdsBuilder.append("'").append(smoothParameter(custId)).append("'");
                        custIds.add(custId);
                    }
                }
                custIds.clear();
                String custIdsInClause = null;
                if (custIdsBuilder.length() == 0) {
                    // If no bean carries a customer id, any EP_RPT_CUST row for this organisation
                    // satisfies the EXISTS test.
                    custIdsInClause = "1=1";
                } else {
                    custIdsInClause = "CUST_ID IN (" + custIdsBuilder.toString() + ")";
                }
                // A report passes when its CUST_FLG is null, empty or 'N', or when EP_RPT_CUST
                // links it to this organisation and one of the beans' customers. The clause text
                // starts with a backspace character and is passed in the column list with a null
                // operator and a null value.
                customerClause = "\b(CUST_FLG IS NULL OR CUST_FLG = '' OR CUST_FLG = 'N' OR EXISTS (SELECT 1 FROM EP_RPT_CUST WHERE APP_CODE = EP_RPT.APP_CODE AND RPT_CODE = EP_RPT.RPT_CODE AND ORG_ID = '" + smoothParameter(orgId) + "' " + "AND " + custIdsInClause + "))";
            } else {
                customerClause = "\b1=1";
            }
            String locationClause = null;
            // Mirrors the customer filter for locations, using locId and EP_RPT_LOC with LOC_FLG.
            if (clientDocumentBeans != null && locationInformationApplicable) {
                String orgId = clientApplicationHome.getOrgId();
                Set<String> locIds = new HashSet<String>();
                StringBuilder locIdsBuilder = new StringBuilder();
                for (Object clientDocumentBean : clientDocumentBeans) {
                    String locId = BeanUtils.getProperty(clientDocumentBean, PROPERTY_LOC_ID);
                    if (locId != null && (!locId.isEmpty()) && (!locIds.contains(locId))) {
                        if (locIdsBuilder.length() != 0) {
                            locIdsBuilder.append(",");
                        }
                        locIdsBuilder.append("'").append(smoothParameter(locId)).append("'");
                        locIds.add(locId);
                    }
                }
                locIds.clear();
                String locIdsInClause = null;
                if (locIdsBuilder.length() == 0) {
                    locIdsInClause = "1=1";
                } else {
                    locIdsInClause = "LOC_ID IN (" + locIdsBuilder.toString() + ")";
                }
                locationClause = "\b(LOC_FLG IS NULL OR LOC_FLG = '' OR LOC_FLG = 'N' OR EXISTS (SELECT 1 FROM EP_RPT_LOC WHERE APP_CODE = EP_RPT.APP_CODE AND RPT_CODE = EP_RPT.RPT_CODE AND ORG_ID = '" + smoothParameter(orgId) + "' " + "AND " + locIdsInClause + "))";
            } else {
                locationClause = "\b1=1";
            }
            String sql = null;
            // An admin user skips the user filter. Everyone else sees only reports with USER_FLG
            // 'N' or listed for their user id in EP_RPT_USER under this app code.
            if (EpbCommonQueryUtility.isAdmin(userId)) {
                sql = EpbApplicationUtility.getAssembledSqlForOracle("EP_RPT", new String[]{"*"}, new String[]{"APP_CODE", "STATUS_FLG", customerClause, locationClause}, new String[]{"=", "!=", null, null}, new Object[]{appCode, new Character('N'), null, null}, null, null, new String[]{"RPT_CODE"}, new boolean[]{true});
            } else {
                String userClause = "\b(USER_FLG = 'N' OR (RPT_CODE IN (SELECT RPT_CODE FROM EP_RPT_USER WHERE APP_CODE = '" + smoothParameter(appCode) + "' " + "AND USER_ID = '" + smoothParameter(userId) + "')))";
                sql = EpbApplicationUtility.getAssembledSqlForOracle("EP_RPT", new String[]{"*"}, new String[]{"APP_CODE", "STATUS_FLG", userClause, customerClause, locationClause}, new String[]{"=", "!=", null, null, null}, new Object[]{appCode, new Character('N'), null, null, null}, null, null, new String[]{"RPT_CODE"}, new boolean[]{true});
            }
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql);
            if (rowSets == null || rowSets.isEmpty()) {
                return;
            }
            Map descriptionMap = null;
            for (RowSet rowSet : rowSets) {
                while (rowSet.next()) {
                    EpRpt epRpt = new EpRpt();
                    // Describes the bean once and reuses the map, so only columns that match an
                    // EpRpt property name are copied.
                    descriptionMap = descriptionMap == null ? PropertyUtils.describe(epRpt) : descriptionMap;
                    ResultSetMetaData metaData = rowSet.getMetaData();
                    for (int i = 1;i <= metaData.getColumnCount();i ++) {
                        String columnName = metaData.getColumnName(i);
                        String fieldName = StyleConvertor.toJavaStyle(columnName);
                        if (descriptionMap.containsKey(fieldName)) {
                            Object value = rowSet.getObject(i);
                            // Nulls go through PropertyUtils, which sets the value as is. Non-null
                            // values go through BeanUtils, which converts them to the property
                            // type.
                            if (value == null) {
                                PropertyUtils.setProperty(epRpt, fieldName, value);
                            } else {
                                BeanUtils.setProperty(epRpt, fieldName, value);
                            }
                        }
                    }
                    epRpts.add(epRpt);
                }
            }
            // Tells the table to re-read epRpts and selects row 0. That selection fires
            // valueChanged, which enables the actions.
            if (!epRpts.isEmpty()) {
                reportTableModel.fireTableDataChanged();
                reportTableSelectionModel.setSelectionInterval(0, 0);
            }
        } catch (Throwable throwable) {
            LOG.error("error loading reports", throwable);
        } finally {
            adjustProgressBar(false, null);
            resetEnablements(true);
        }
    }
    
    /**
     * Fills the selected report and asks for a destination file (no temp file), and a plain
     * JasperPrint is allowed. A JasperPrint opens in a maximised viewer frame; a File is opened
     * with the desktop's default application. The finally block clears printingReport and
     * re-enables the actions.
     */
    private void printReport() {
        try {
            // Guards against a second job, because every button starts its own worker thread.
            if (printingReport) {
                return;
            }
            
            // check to see whether there is any report to print
            int index = reportTableSelectionModel.getMinSelectionIndex();
            if (index < 0) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_SELECT_REPORT_TO_PRINT"), (String) printReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // start printing
            printingReport = true;
            adjustProgressBar(true, bundle.getString("STRING_REPORT_FILLING"));
            resetEnablements(false);
            EpRpt epRpt = epRpts.get(index);
            Object printedObject = fillReportAndGetPrintedObject(epRpt, clientDocumentBeans, false, true, null);
            // Null means the file chooser was cancelled or the fill failed. In that case the
            // dialog stays open and the finally block restores the buttons.
            if (printedObject == null) {
                return;
            } else {
                super.cleanUpAndDisposeContainer();
            }
            
            if (printedObject instanceof JasperPrint) {
                // report is in jasper format
                final JRViewer viewer = new JRViewer((JasperPrint) printedObject);
                final JFrame frame = new JFrame();
                frame.setTitle(((JasperPrint) printedObject).getName());
                frame.getContentPane().add(viewer);
                frame.setPreferredSize(new Dimension(800, 650));
                frame.pack();
                frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                frame.setLocationRelativeTo(null);
                frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
                frame.setVisible(true);
            } else if (printedObject instanceof File) {
                // report is exported as an external file
                if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                    Desktop.getDesktop().open((File) printedObject);
                } else {
                    JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_REPORT_EXPORTED"), (String) printReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                }
            }
        } catch (Throwable throwable) {
            LOG.error("error printing report", throwable);
        } finally {
            printingReport = false;
            adjustProgressBar(false, null);
            resetEnablements(true);
        }
    }
    
    /**
     * Builds one email attachment per recipient or per document, depending on MRG_DOC_FOR_RPT_ATT,
     * and hands them all to EmailView. Reports go to temp files, since autoCreateFile is true. The
     * sender is copied on every message when SMTP_CC_SENDER is "Y".
     */
    private void emailReport() {
        try {
            // can only send a single report
            if (printingReport) {
                return;
            }
            
            // For these two app codes the per-line path takes over. That path sets printingReport
            // itself but has no finally block, so this method's finally is what clears it again.
            if ("APPAYBH".equals(this.clientApplicationHome.getAppCode()) || "APPAYBHN".equals(this.clientApplicationHome.getAppCode())) {
                this.emailReportByLine();
                return ;
            }
            
            // check to see whether there is any report to print
            int index = reportTableSelectionModel.getMinSelectionIndex();
            if (index < 0) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_SELECT_REPORT_TO_EMAIL"), (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // start printing
            printingReport = true;
            adjustProgressBar(true, bundle.getString("STRING_REPORT_FILLING"));
            resetEnablements(false);
            EpRpt epRpt = epRpts.get(index);
            String senderEmail = "Y".equals(BusinessUtility.getSetting("SMTP_CC_SENDER")) ? getHomeEmail() : null;
            boolean mergeDocument = "Y".equals(BusinessUtility.getSetting("MRG_DOC_FOR_RPT_ATT"));
            Map<String, List<Object>> emailToDocumentBeansMap = buildEmailToDocumentBeansMap();
            List<EmailBean> clientEmailBeans = new ArrayList<EmailBean>();
            for (String email : emailToDocumentBeansMap.keySet()) {
                List<Object> mappedDocumentBeans = emailToDocumentBeansMap.get(email);
                List<List<Object>> documentBeansList = new ArrayList<List<Object>>();
                // With merging, one recipient whose beans are D1 and D2 gets a single file
                // covering both. Without merging, the same recipient gets two files, one per bean.
                if (mergeDocument) {
                    documentBeansList.add(mappedDocumentBeans);
                } else {
                    for (Object mappedDocumentBean : mappedDocumentBeans) {
                        documentBeansList.add(Arrays.asList(mappedDocumentBean));
                    }
                }
                for (List<Object> documentBeans : documentBeansList) {
                    // fill the report
                    Object printedObject = fillReportAndGetPrintedObject(epRpt, documentBeans, true, false, null);
                    // A failed fill or a non-file result stops the whole run, and no email dialog
                    // is shown for the attachments built so far.
                    if (!(printedObject instanceof File)) {
                        return;
                    }
                    EmailBean emailBean = new EmailBean((File) printedObject);
                    // Beans with no known email are grouped under the empty-string key, so their
                    // attachments get an empty recipient for the user to fill in.
                    emailBean.setRecipient(email);
                    emailBean.setCc(senderEmail);
                    emailBean.setSubject(epRpt.getEmailSubject());
                    emailBean.setMessage(epRpt.getEmailMsg());
                    emailBean.setRptCode(epRpt.getRptCode());
                    emailBean.setDocIds(getDocumentInfoString(documentBeans, PROPERTY_DOC_ID, false));
                    emailBean.setDocRecKeys(getDocumentInfoString(documentBeans, PROPERTY_REC_KEY, false));
                    clientEmailBeans.add(emailBean);
                }
                documentBeansList.clear();
            }
            emailToDocumentBeansMap.clear();
            
            // show up the default email dialog
            EmailView.showEmailDialog((String) emailReportAction.getValue(Action.NAME), clientApplicationHome, clientEmailBeans);
            clientEmailBeans.clear();
            return;
        } catch (Throwable throwable) {
            LOG.error("error emailing report", throwable);
        } finally {
            printingReport = false;
            adjustProgressBar(false, null);
            resetEnablements(true);
        }
    }
    /**
     * Faxes the selected report once per customer, or once per supplier when the bean class has no
     * custId. Each fax is exported as Word regardless of the dialog's type column. Each file goes
     * to FaxUtl together with the FAXPRN app setting, and the dialog is disposed only after every
     * fax has been handed over.
     */
    private void faxReport() {
        try {
            // can only fax a single report
            if (printingReport) {
                return;
            }
            // only run in windows
            if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_WINDOWS_ONLY"), (String) faxReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // check to see whether there is any report to print
            int index = reportTableSelectionModel.getMinSelectionIndex();
            if (index < 0) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_SELECT_REPORT_TO_FAX"), (String) faxReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // start printing
            printingReport = true;
            adjustProgressBar(true, bundle.getString("STRING_REPORT_FILLING"));
            resetEnablements(false);
            EpRpt epRpt = epRpts.get(index);
            boolean forCustomer = false;
            if (customerInformationApplicable) {
                forCustomer = true;
            } else if (supplierInformationApplicable) {
                forCustomer = false;
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_CUSTOMER_SUPPLIER_NOT_AVAILABLE"), (String) faxReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            Map<String, List<Object>> idToDocumentBeansMap = buildIdToDocumentBeansMap(forCustomer);
            if (idToDocumentBeansMap == null || idToDocumentBeansMap.isEmpty()) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_CUSTOMER_SUPPLIER_NOT_AVAILABLE"), (String) faxReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.clientApplicationHome);
            String setting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "FAXPRN");
            for (String id : idToDocumentBeansMap.keySet()) {
                // fill the report
                List<Object> documentBeans = idToDocumentBeansMap.get(id);
                // The "MS Word" override is only tested after the Excel and PDF branches. A report
                // whose own type is Excel or PDF is therefore still exported in that type.
                Object printedObject = fillReportAndGetPrintedObject(epRpt, documentBeans, true, false, "MS Word");
                if (!(printedObject instanceof File)) {
                    return;
                }
                FaxUtl.openWordAndFax(applicationHomeVariable, ((File) printedObject).getAbsolutePath(), setting);
            }
            super.cleanUpAndDisposeContainer();
            return;
        } catch (Throwable throwable) {
            LOG.error("error faxing report", throwable);
        } finally {
            printingReport = false;
            adjustProgressBar(false, null);
            resetEnablements(true);
        }
    }
    
    /**
     * Sends one email per APPAYDTL line of the first selected document. It reads that bean's
     * drAccType ("E" for an employee account, "S" for a supplier) and its recKey, loads the lines
     * ordered by LINE_NO, and fills the report for each line that has a drAccId. Each filled
     * report is then mailed to the matching employee or supplier address.
     */
    private void emailReportByLine() {
        try {
            // only run in windows
            if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_WINDOWS_ONLY"), (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // check to see whether there is any report to print
            int index = reportTableSelectionModel.getMinSelectionIndex();
            if (index < 0) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_SELECT_REPORT_TO_EMAIL"), (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // start printing
            printingReport = true;
            adjustProgressBar(true, bundle.getString("STRING_REPORT_FILLING"));
            resetEnablements(false);
            EpRpt epRpt = epRpts.get(index);
            
            // Only the first bean is used; any other selected documents are ignored on this path.
            Object documentBean = this.clientDocumentBeans.get(0);
            String drAccType = BeanUtils.getProperty(documentBean, "drAccType");
            String recKey = BeanUtils.getProperty(documentBean, "recKey");
            
            boolean forSupplier = false;
            if ("E".equals(drAccType)) {
                forSupplier = false;
            } else if ("S".equals(drAccType)) {
                forSupplier = true;
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_CUSTOMER_SUPPLIER_NOT_AVAILABLE"), (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            List<Appaydtl> appaydtls = new ArrayList<Appaydtl>();
            
            List<Object> entities = EPBRemoteFunctionCall.pullEntities(
                "SELECT * FROM APPAYDTL WHERE MAIN_REC_KEY = ? ORDER BY LINE_NO ASC",
                new Object[]{
                    new BigDecimal(recKey)
                },
                Appaydtl.class
            );
            if (entities != null && !entities.isEmpty()) {
                for (Object entity : entities) {
                    appaydtls.add((Appaydtl)entity);
                }
            }
            entities.clear();
            if (appaydtls == null || appaydtls.isEmpty()) {
                return;
            }
            // Keys by each line's own recKey, so every qualifying line gets a separate report and
            // email. Iterating a HashMap means the send order does not follow LINE_NO.
            Map<BigDecimal, List<Object>> idToDocumentBeansMap = new HashMap<BigDecimal, List<Object>>();
            for (Appaydtl appaydtl : appaydtls) {
                if (appaydtl.getDrAccId() != null && appaydtl.getDrAccId().length() != 0) {
                    List<Object> documentLines = new ArrayList<Object>();
                    documentLines.add(appaydtl);
                    idToDocumentBeansMap.put(appaydtl.getRecKey(), documentLines);
                }
            }
            if (idToDocumentBeansMap == null || idToDocumentBeansMap.isEmpty()) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_CUSTOMER_SUPPLIER_NOT_AVAILABLE"), (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            String msoutlookSetting = EpbCommonQueryUtility.getSetting("MSOUTLOOK");
            int sendEmailCount = 0;
            
            String errEmailList = "";
            for (BigDecimal key : idToDocumentBeansMap.keySet()) {
                if (key == null) {
                    continue;
                }
                // fill the report
                List<Object> documentBeans = idToDocumentBeansMap.get(key);
                // The account id comes from the line, and the line (not the header) is the bean
                // whose recKey the report is filled with.
                String id = ((Appaydtl)documentBeans.get(0)).getDrAccId();
                Object printedObject = this.fillReportAndGetPrintedObject(epRpt, documentBeans, true, false, null);
                if (!(printedObject instanceof File)) {
                    return;
                }
                
                String email = null;
                String accName = null;
                if (forSupplier) {
                    Supplier supplier = getSupplier(id);
                    email = supplier == null ? null : supplier.getEmailAddr();
                    accName = supplier == null ? null : supplier.getName();
                } else {
                    EpEmp epEmp = getEpEmp(id);
                    email = epEmp == null ? null : epEmp.getEmailAddr();
                    accName = epEmp == null ? null : epEmp.getName();
                }
                // Lines whose account has no email are skipped, and they count as neither sent nor
                // failed.
                if (email != null && email.length() != 0) {
                    // The stored subject is used only when it is non-blank after trimming;
                    // otherwise the app code is used. Either way the account name is appended in
                    // brackets, for example "APPAYBH[Acme]".
                    String subject = epRpt.getEmailSubject() != null && (!"".contains(epRpt.getEmailSubject().trim())) ? epRpt.getEmailSubject() + "[" + accName + "]" : this.clientApplicationHome.getAppCode() + "["  + accName + "]";
                    String body = epRpt.getEmailMsg() != null && (!"".contains(epRpt.getEmailMsg().trim())) ? epRpt.getEmailMsg() : this.clientApplicationHome.getAppCode();
                    boolean isSuccess = false;
                    // MSOUTLOOK = "Y" sends through Outlook; any other value sends through
                    // MailByLineUtl. Both report success as a boolean.
                    if ("Y".equals(msoutlookSetting)) {
                        isSuccess = OutlookApp.outlookMail(email, null, subject, body, false, new String[] { ((File)printedObject).getAbsolutePath() }, false);
                    } else {
                        isSuccess = MailByLineUtl.emailByLine(clientApplicationHome, email, subject, body, (File)printedObject);
                    }
                    if (isSuccess) {
                        sendEmailCount ++;
                    } else {
                        errEmailList = errEmailList != null && errEmailList.length() != 0 ? errEmailList + "," + email : email;
                    }
                }
            }
            // All sent gives the success message, some failed lists the failed addresses, and
            // nothing sent (including when no line had an address) gives the failure message.
            if (sendEmailCount > 0  && (errEmailList == null || errEmailList.length() == 0)) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_EMAIL_SENT"), (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            } else if (sendEmailCount > 0) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_EMAIL_NOT_SENT") + " " + errEmailList, (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_EMAIL_SENT_FAILED"), (String) emailReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }
            super.cleanUpAndDisposeContainer();
            return;
        }
        catch (Throwable throwable) {
            LOG.error("error emailing report", throwable);
        }
    }

    /**
     * Sends to each customer or supplier by the channel stored in its rptType: "B" emails a PDF
     * through Outlook, copying the sender when SMTP_CC_SENDER is "Y", and "C" faxes a Word file.
     * Ids with no matching entity or another rptType are skipped silently.
     */
    private void autoSendReport() {
        try {
            // can only send a single report
            if (printingReport) {
                return;
            }
            // only run in windows
            if (!System.getProperty("os.name").toLowerCase().startsWith("windows")) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_WINDOWS_ONLY"), (String) autoSendReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // check to see whether there is any report to print
            int index = reportTableSelectionModel.getMinSelectionIndex();
            if (index < 0) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_SELECT_REPORT_TO_SEND"), (String) autoSendReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // start printing
            printingReport = true;
            adjustProgressBar(true, bundle.getString("STRING_REPORT_FILLING"));
            resetEnablements(false);
            EpRpt epRpt = epRpts.get(index);
            boolean forCustomer = false;
            if (customerInformationApplicable) {
                forCustomer = true;
            } else if (supplierInformationApplicable) {
                forCustomer = false;
            } else {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_CUSTOMER_SUPPLIER_NOT_AVAILABLE"), (String) autoSendReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            Map<String, List<Object>> idToDocumentBeansMap = buildIdToDocumentBeansMap(forCustomer);
            if (idToDocumentBeansMap == null || idToDocumentBeansMap.isEmpty()) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_CUSTOMER_SUPPLIER_NOT_AVAILABLE"), (String) autoSendReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            String senderEmail = "Y".equals(BusinessUtility.getSetting("SMTP_CC_SENDER")) ? getHomeEmail() : null;
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.clientApplicationHome);
            String setting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "FAXPRN");
            for (String id : idToDocumentBeansMap.keySet()) {
                Object customerOrSupplier = forCustomer ? getCustomer(id) : getSupplier(id);
                if (customerOrSupplier == null) {
                    continue;
                }
                String autoSendType = BeanUtils.getProperty(customerOrSupplier, PROPERTY_RPT_TYPE);
                if (!AUTO_SEND_TYPE_EMAIL.equals(autoSendType) && !AUTO_SEND_TYPE_FAX.equals(autoSendType)) {
                    continue;
                }
                // fill the report
                List<Object> documentBeans = idToDocumentBeansMap.get(id);
                // The override picks PDF for email and Word for fax, but a report whose own type
                // is Excel, or PDF for a fax, still keeps that type.
                Object printedObject = fillReportAndGetPrintedObject(epRpt, documentBeans, true, false, AUTO_SEND_TYPE_EMAIL.equals(autoSendType) ? "PDF" : "MS Word");
                if (!(printedObject instanceof File)) {
                    return;
                }
                if (AUTO_SEND_TYPE_EMAIL.equals(autoSendType)) {
                    // auto-send by email
                    String email = BeanUtils.getProperty(customerOrSupplier, PROPERTY_EMAIL_ADDR);
                    OutlookApp.outlookMail(email, senderEmail, epRpt.getEmailSubject(), epRpt.getEmailMsg(), false, new String[] { ((File)printedObject).getAbsolutePath() }, false);
                } else {
                    // auto-send by fax
                    FaxUtl.openWordAndFax(applicationHomeVariable, ((File) printedObject).getAbsolutePath(), setting);
                }
            }
            super.cleanUpAndDisposeContainer();
            return;
        } catch (Throwable throwable) {
            LOG.error("error auto sending report", throwable);
        } finally {
            printingReport = false;
            adjustProgressBar(false, null);
            resetEnablements(true);
        }
    }
    
    /**
     * Groups the beans by the trimmed email address of their customer or supplier. Beans left over
     * (no id, no entity, no address) go under the empty-string key. For example, D1 (customer A,
     * a@x), D2 (customer B, a@x) and D3 (no customer) give {"a@x": [D1, D2], "": [D3]}. With no
     * customer or supplier property, all beans go under "".
     */
    private Map<String, List<Object>> buildEmailToDocumentBeansMap() {
        try {
            Map<String, List<Object>> emailToDocumentBeansMap = new HashMap<String, List<Object>>();
            if (clientDocumentBeans == null) {
                return emailToDocumentBeansMap;
            }
            boolean forCustomer = false;
            if (customerInformationApplicable) {
                forCustomer = true;
            } else if (supplierInformationApplicable) {
                forCustomer = false;
            } else {
                emailToDocumentBeansMap.put(EMPTY_STRING, clientDocumentBeans);
                return emailToDocumentBeansMap;
            }
            Map<String, List<Object>> idToDocumentBeansMap = buildIdToDocumentBeansMap(forCustomer);
            if (idToDocumentBeansMap == null) {
                emailToDocumentBeansMap.put(EMPTY_STRING, clientDocumentBeans);
                return emailToDocumentBeansMap;
            }
            List<Object> documentBeansCopy = new ArrayList<Object>(clientDocumentBeans);
            for (String id : idToDocumentBeansMap.keySet()) {
                Object customerOrSupplier = forCustomer ? getCustomer(id) : getSupplier(id);
                if (customerOrSupplier == null) {
                    continue;
                }
                String email = BeanUtils.getProperty(customerOrSupplier, PROPERTY_EMAIL_ADDR);
                if (email != null && (!email.isEmpty())) {
                    String smoothedEmail = email.trim();
                    List<Object> documentBeans = emailToDocumentBeansMap.containsKey(smoothedEmail) ? emailToDocumentBeansMap.get(smoothedEmail) : new ArrayList<Object>();
                    // Removing before adding keeps a bean from appearing twice when two ids share
                    // an address.
                    documentBeans.removeAll(idToDocumentBeansMap.get(id));
                    documentBeans.addAll(idToDocumentBeansMap.get(id));
                    emailToDocumentBeansMap.put(smoothedEmail, documentBeans);
                    // Removes everything now filed under this address from the leftover copy, so
                    // only unmatched beans remain for the empty key.
                    documentBeansCopy.removeAll(documentBeans);
                }
            }
            idToDocumentBeansMap.clear();
            if (!documentBeansCopy.isEmpty()) {
                emailToDocumentBeansMap.put(EMPTY_STRING, documentBeansCopy);
            }
            return emailToDocumentBeansMap;
        } catch (Throwable throwable) {
            LOG.error("error building email to document beans map", throwable);
            return null;
        }
    }
    
    /**
     * Groups beans by custId or suppId, keeping bean order within each group. It returns null when
     * there are no beans, when the class lacks the requested property or when reflection fails.
     * Beans with a null or empty id are left out of every group.
     */
    private Map<String, List<Object>> buildIdToDocumentBeansMap(boolean forCustomer) {
        try {
            if (clientDocumentBeans == null) {
                return null;
            }
            if (forCustomer) {
                if (!customerInformationApplicable) {
                    return null;
                }
            } else {
                if (!supplierInformationApplicable) {
                    return null;
                }
            }
            Map<String, List<Object>> idToDocumentBeansMap = new HashMap<String, List<Object>>();
            String property = forCustomer ? PROPERTY_CUST_ID : PROPERTY_SUPP_ID;
            for (Object clientDocumentBean : clientDocumentBeans) {
                String id = BeanUtils.getProperty(clientDocumentBean, property);
                if (id != null && (!id.isEmpty())) {
                    List<Object> documentBeans = idToDocumentBeansMap.containsKey(id) ? idToDocumentBeansMap.get(id) : new ArrayList<Object>();
                    documentBeans.add(clientDocumentBean);
                    idToDocumentBeansMap.put(id, documentBeans);
                }
            }
            return idToDocumentBeansMap;
        } catch (Throwable throwable) {
            LOG.error("error building id to document beans map", throwable);
            return null;
        }
    }
    
    /**
     * Lookups are scoped to the home organisation, so the same id in another organisation is not
     * found.
     */
    private Customer getCustomer(String custId) {
        return EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE ORG_ID = ? AND CUST_ID = ?", Arrays.asList(new Object[] {clientApplicationHome.getOrgId(), custId}));
    }
    
    private Supplier getSupplier(String suppId) {
        return EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE ORG_ID = ? AND SUPP_ID = ?", Arrays.asList(new Object[] {clientApplicationHome.getOrgId(), suppId}));
    }
    
    private EpEmp getEpEmp(String empId) {
        return EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[] {empId, clientApplicationHome.getOrgId()}));
    }
    
    /**
     * Returns the current user's address from EP_USER, or null if there is no such user. It is
     * used as the CC address.
     */
    private String getHomeEmail() {
        EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ?", Arrays.asList(new Object[] {clientApplicationHome.getUserId()}));
        return epUser == null ? null : epUser.getEmailAddr();
    }
    
    /**
     * Picks the export format from the report's stored type or the override, tested in the order
     * Excel, PDF, Word. The file comes from a temp path or from a chooser, and the chosen exporter
     * writes the pulled report to it. Returns the File, a JasperPrint (only for other types when
     * allowJasperPrint is set), or null on a cancelled chooser, failed pull or exception.
     */
    private Object fillReportAndGetPrintedObject(EpRpt epRpt, List<Object> documentBeans, boolean autoCreateFile, boolean allowJasperPrint, String overriddenReportType) {
        try {
            String reportCode = epRpt.getRptCode();
            
            String reportName = epRpt.getName();
            String reportType = epRpt.getRptType();
            String suggestedReportName = getSuggestedReportName(reportName, documentBeans);
            File exportFile = null;
            Object exporter = null;
            if (REPORT_TYPE_EXCEL.equals(reportType) || REPORT_TYPE_EXCEL.equals(overriddenReportType)) {
                if (autoCreateFile) {
                    exportFile = getTempReportFile(suggestedReportName, REPORT_SUFFIX_XLSX);
                } else {
                    exportFile = FileUtility.chooseFileForCreation(suggestedReportName, REPORT_SUFFIX_XLSX);
                    if (exportFile == null) {
                        return null;
                    }
                }
                exporter = new JRXlsxExporter();
            } else if (REPORT_TYPE_PDF.equals(reportType) || REPORT_TYPE_PDF.equals(overriddenReportType)) {
                if (autoCreateFile) {
                    exportFile = getTempReportFile(suggestedReportName, REPORT_SUFFIX_PDF);
                } else {
                    exportFile = FileUtility.chooseFileForCreation(suggestedReportName, REPORT_SUFFIX_PDF);
                    if (exportFile == null) {
                        return null;
                    }
                }
                exporter = new JRPdfExporter();
            } else if (REPORT_TYPE_WORD.equals(reportType) || REPORT_TYPE_WORD.equals(overriddenReportType)) {
                if (autoCreateFile) {
                    exportFile = getTempReportFile(suggestedReportName, REPORT_SUFFIX_DOCX);
                } else {
                    exportFile = FileUtility.chooseFileForCreation(suggestedReportName, REPORT_SUFFIX_DOCX);
                    if (exportFile == null) {
                        return null;
                    }
                }
                exporter = new JRDocxExporter();
            } else {
                // Unknown types fall back to PDF whenever a viewer result is not allowed, so email
                // and fax always receive a file.
                if (allowJasperPrint) {
                    exportFile = null;
                    exporter = null;
                } else {
                    if (autoCreateFile) {
                        exportFile = getTempReportFile(suggestedReportName, REPORT_SUFFIX_PDF);
                    } else {
                        exportFile = FileUtility.chooseFileForCreation(suggestedReportName, REPORT_SUFFIX_PDF);
                        if (exportFile == null) {
                            return null;
                        }
                    }
                    exporter = new JRPdfExporter();
                }
            }
            // The file is decided before the server call, so cancelling the chooser avoids the
            // remote fill entirely.
            JasperPrint jasperPrint = pullJasperPrint(reportCode, documentBeans);
            if (jasperPrint == null) {
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_REPORT_RETRIEVEMENT_FAILED"), (String) printReportAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return null;
            }
            if (exportFile == null || exporter == null) {
                // The viewer frame uses this name as its window title.
                jasperPrint.setName(suggestedReportName);
                return jasperPrint;
            } else {
                ((JRExporter) exporter).setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
                ((JRExporter) exporter).setParameter(JRExporterParameter.OUTPUT_FILE, exportFile);
                ((JRExporter) exporter).exportReport();
                return exportFile;
            }
        } catch (Throwable throwable) {
            LOG.error("error filling report", throwable);
            return null;
        }
    }
    
    /**
     * Passes the session's charset, app, organisation, location and user. Document reports send
     * one recKey per bean in list order. Query reports send the stored procedure and where-clause
     * arguments, with null parameters replaced by an empty array and an empty map. Any failure
     * returns null, which the caller reports as a failed retrieval.
     */
    private JasperPrint pullJasperPrint(String reportCode, List<Object> documentBeans) {
        try {
            String charset = clientApplicationHome.getCharset();
            String appCode = clientApplicationHome.getAppCode();
            String userId = clientApplicationHome.getUserId();
            String orgId = clientApplicationHome.getOrgId();
            String locId = clientApplicationHome.getLocId();
            JasperPrint jasperPrint = null;
            if (documentBeans != null) {
                String[] documentRecKeys = new String[documentBeans.size()];
                for (int i = 0;i < documentBeans.size();i ++) {
                    documentRecKeys[i] = BeanUtils.getProperty(documentBeans.get(i), PROPERTY_REC_KEY);
                }
                jasperPrint = EPBRemoteFunctionCall.pullJasperPrint(charset, appCode, orgId, locId, userId, reportCode, documentRecKeys);
            } else {
                jasperPrint = EPBRemoteFunctionCall.pullJasperPrint(charset, appCode, orgId, locId, userId, reportCode, clientReportPreparationProcedureParameterString, clientReportWhereClauseSQL, clientReportWhereClauseParameters == null ? new Object[0] : clientReportWhereClauseParameters, clientReportParameterMap == null ? new HashMap() : clientReportParameterMap);
            }
            return jasperPrint;
        } catch (Throwable throwable) {
            LOG.error("error pulling jasper print", throwable);
            return null;
        }
    }
    
    /**
     * Posted with invokeLater because most callers run on worker threads. When active, the bar is
     * visible and indeterminate with the description as text and tooltip; otherwise it is hidden.
     */
    private void adjustProgressBar(final boolean active, final String description) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                OnlineReportView.this.progressBar.setVisible(active);
                OnlineReportView.this.progressBar.setIndeterminate(active);
                OnlineReportView.this.progressBar.setString(description);
                OnlineReportView.this.progressBar.setToolTipText(description);
            }
        });
    }

    /**
     * printingReport overrides the argument: while a job runs, true still disables every action.
     * Cancel is not touched, so it stays available.
     */
    private void resetEnablements(boolean enablement) {
        reportSettingAction.setEnabled((!printingReport) && enablement);
        printReportAction.setEnabled((!printingReport) && enablement);
        emailReportAction.setEnabled((!printingReport) && enablement);
        faxReportAction.setEnabled((!printingReport) && enablement);
        autoSendReportAction.setEnabled((!printingReport) && enablement);
    }
    
    /**
     * Doubles single quotes for SQL string literals: "O'Neil" becomes "O''Neil", and null becomes
     * "".
     */
    private String smoothParameter(String parameter) {
        return parameter == null ? EMPTY_STRING : parameter.replace("'", "''");
    }
    
    /**
     * Builds "name [doc] (timestamp)" and passes it through FileUtility.smoothFileName. One bean
     * gives its docId, several give the first docId plus the bundle's STRING_AND_MORE text, and
     * none gives empty brackets. Each call moves the timestamp one second further than the last:
     * the first call adds 0 seconds, the third adds 2, so files made in one run get differing
     * names.
     */
    private String getSuggestedReportName(String reportName, List<Object> documentBeans) {
        String documentString = documentBeans == null || documentBeans.isEmpty() ? EMPTY_STRING : documentBeans.size() == 1 ? getDocumentInfoString(documentBeans, PROPERTY_DOC_ID, false) : getDocumentInfoString(documentBeans.subList(0, 1), PROPERTY_DOC_ID, false) + SPACE + bundle.getString("STRING_AND_MORE").trim();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, calendarSecondIncrementer ++);
        String timestamp = Formatting.getTimestampFormatInstance().format(calendar.getTime());
        String suggestedReportName = new StringBuilder().append(reportName).append(LEFT_SB).append(documentString).append(RIGHT_SB).append(LEFT_P).append(timestamp).append(RIGHT_P).toString();
        String smoothedName = FileUtility.smoothFileName(suggestedReportName);
        return smoothedName;
    }

    /**
     * Only builds a path in the system temp folder and marks it for deletion when the JVM exits.
     * The exporter creates the file, and a file already at that name is written over.
     */
    private File getTempReportFile(String reportName, String suffix) {
        String tempReportFileName = reportName + suffix;
        File tmpdir = new File(System.getProperty(TEPDIR_PROPERTY));
        File tempReportFile = new File(tmpdir, tempReportFileName);
        tempReportFile.deleteOnExit();
        return tempReportFile;
    }
    
    /**
     * Rows outside epRpts return null. The type column shows a description for Excel, PDF or Word
     * and the Jasper description for any other value. An unknown column returns the whole EpRpt.
     */
    private Object getReportTableValueAt(int rowIndex, int columnIndex) {
        if (rowIndex >= 0 && rowIndex < epRpts.size()) {
            EpRpt epRpt = epRpts.get(rowIndex);
            if (COLUMN_REPORT_CODE == columnIndex) {
                return epRpt.getRptCode();
            } else if (COLUMN_REPORT_NAME == columnIndex) {
                return epRpt.getName();
            } else if (COLUMN_REPORT_TYPE == columnIndex) {
                String reportType = epRpt.getRptType();
                return REPORT_TYPE_EXCEL.equals(reportType) ? REPORT_TYPE_DESCRIPTION_EXCEL : REPORT_TYPE_PDF.equals(reportType) ? REPORT_TYPE_DESCRIPTION_PDF : REPORT_TYPE_WORD.equals(reportType) ? REPORT_TYPE_DESCRIPTION_WORD : REPORT_TYPE_DESCRIPTION_JASPER;
            } else {
                return epRpt;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Runs on the event thread and opens the RPTSET application for this app code, passing the
     * code both as a parameter and inside a value context keyed by the ValueContext class name.
     * The report dialog is then closed, so it does not show the changed settings.
     */
    private void doReportSetting() {
        if (printingReport) {
            return;
        }
        String appCode = clientApplicationHome.getAppCode();
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("APP_CODE", appCode);
        parameters.put(ValueContext.class.getName(), new SourceObjectValueContext(appCode));
        EpbApplicationUtility.callEpbApplication("RPTSET", parameters, new ApplicationHomeVariable(clientApplicationHome));
        super.cleanUpAndDisposeContainer();
    }
    
    /**
     * The do-methods each start a new thread, so filling and sending never block the event thread.
     * The printingReport check inside the worker methods is what limits work to one job.
     */
    private void doPrintReport() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                printReport();
            }
        });
        thread.start();
    }
    
    private void doEmailReport() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                emailReport();
            }
        });
        thread.start();
    }
    
    private void doFaxReport() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                faxReport();
            }
        });
        thread.start();
    }
    
    private void doAutoSendReport() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                autoSendReport();
            }
        });
        thread.start();
    }
    
    /**
     * Refuses to close while a job runs; otherwise closes the dialog, which lets
     * showOnlineReportDialog go on to its cleanup.
     */
    private void doCancel() {
        if (printingReport) {
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_REPORT_PRINTING"), suggestedTitle, JOptionPane.INFORMATION_MESSAGE);
        } else {
            super.cleanUpAndDisposeContainer();
        }
    }
    
    private static final Log LOG = LogFactory.getLog(OnlineReportView.class);
    
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_LOC_ID = "locId";
    private static final String PROPERTY_EMAIL_ADDR = "emailAddr";
    private static final String PROPERTY_RPT_TYPE = "rptType";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_DOC_ID = "docId";
    
    private static final String DOCUMENT_ID_SEPARATOR = ", ";
    private static final String LINE_BREAK = "\n";
    private static final String EMPTY_STRING = "";
    private static final String SPACE = " ";
    
    private static final Dimension PREFERRED_SIZE = new Dimension(600, 450);
    
    /**
     * Must match the three TableColumns added in postInit.
     */
    private static final int REPORT_TABLE_COLUMN_COUNT = 3;
    private static final int COLUMN_REPORT_CODE = 0;
    private static final int COLUMN_REPORT_NAME = 1;
    private static final int COLUMN_REPORT_TYPE = 2;
    private static final int WIDTH_REPORT_CODE = 150;
    private static final int WIDTH_REPORT_NAME = 260;
    private static final int WIDTH_REPORT_TYPE = 150;
    
    /**
     * Stored EP_RPT type values, compared exactly with equals to choose an exporter.
     */
    private static final String REPORT_TYPE_EXCEL = "MS Excel";
    private static final String REPORT_TYPE_WORD = "MS Word";
    private static final String REPORT_TYPE_PDF = "PDF";
    
    private static final String REPORT_TYPE_DESCRIPTION_EXCEL = "Microsoft Office Excel (*.xlsx)";
    private static final String REPORT_TYPE_DESCRIPTION_WORD = "Microsoft Office Word (*.docx)";
    private static final String REPORT_TYPE_DESCRIPTION_PDF = "Adobe Acrobat (*.pdf)";
    private static final String REPORT_TYPE_DESCRIPTION_JASPER = "Jasper Report (*.jasper)";
    
    private static final String REPORT_SUFFIX_XLSX = ".xlsx";
    private static final String REPORT_SUFFIX_DOCX = ".docx";
    private static final String REPORT_SUFFIX_PDF = ".pdf";
    
    private static final String LEFT_SB = " [";
    private static final String RIGHT_SB = "]";
    private static final String LEFT_P = " (";
    private static final String RIGHT_P = ")";
    
    private static final String TEPDIR_PROPERTY = "java.io.tmpdir";
    
    /**
     * Values of a customer's or supplier's rptType that autoSendReport acts on; any other value is
     * skipped.
     */
    private static final String AUTO_SEND_TYPE_EMAIL = "B";
    private static final String AUTO_SEND_TYPE_FAX = "C";
    
    /**
     * Appended once, then twice, to the home app code when an app setting is blank.
     */
    private static final String APP_CODE_SUFFIX = "N";
    
    /**
     * Status flags that count as posted when the POSTREPORT setting is active.
     */
    private static final String POSTED_STATUS_E = "E";
    private static final String POSTED_STATUS_F = "F";
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    
    private final String suggestedTitle;
    private final ApplicationHome clientApplicationHome;
    private final Class clientDocumentTemplateClass;
    private final List<Object> clientDocumentBeans;
    private final String clientReportPreparationProcedureParameterString;
    private final String clientReportWhereClauseSQL;
    private final Object[] clientReportWhereClauseParameters;
    private final Map<String, Object> clientReportParameterMap;
    
    /**
     * Set once in the constructor from the bean class's properties. They decide the report filters
     * and whether customers or suppliers are used, with the customer chosen first when both exist.
     */
    private final boolean customerInformationApplicable;
    private final boolean supplierInformationApplicable;
    private final boolean locationInformationApplicable;
    
    /**
     * Read and shifted on each name suggestion together with calendarSecondIncrementer, which only
     * grows.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Written by the loader thread and read by the table model. It is cleared in cleanup.
     */
    private final List<EpRpt> epRpts = new ArrayList<EpRpt>();
    
    private final AbstractTableModel reportTableModel;
    private final DefaultTableColumnModel reportTableColumnModel;
    private final DefaultListSelectionModel reportTableSelectionModel;
    private final View reportTableView;
    
    private final Action reportSettingAction;
    private final Action printReportAction;
    private final Action emailReportAction;
    private final Action faxReportAction;
    private final Action autoSendReportAction;
    private final Action cancelAction;
    
    /**
     * True from the moment a job has a selected report until its finally block. It makes new jobs
     * and cancel refuse to start.
     */
    private boolean printingReport = false;
    private int calendarSecondIncrementer = 0;
    
    private JButton autoSendReportButton;
    private JButton cancelButton;
    private JLabel dummyLabel;
    private JButton emailReportButton;
    private JButton faxReportButton;
    private JButton printReportButton;
    private JProgressBar progressBar;
    private JButton reportSettingButton;
    private JSeparator separator;
    private JLabel tableViewPlaceHolder;
    
    /**
     * Creates new form OnlineReportView
     */
    private OnlineReportView(String suggestedTitle, ApplicationHome clientApplicationHome, Class clientDocumentTemplateClass, List<Object> clientDocumentBeans, String clientReportPreparationProcedureParameterString, String clientReportWhereClauseSQL, Object[] clientReportWhereClauseParameters, Map<String, Object> clientReportParameterMap) {
        this.suggestedTitle = suggestedTitle;
        this.clientApplicationHome = clientApplicationHome;
        this.clientDocumentTemplateClass = clientDocumentTemplateClass;
        this.clientDocumentBeans = clientDocumentBeans;
        this.clientReportPreparationProcedureParameterString = clientReportPreparationProcedureParameterString;
        this.clientReportWhereClauseSQL = clientReportWhereClauseSQL;
        this.clientReportWhereClauseParameters = clientReportWhereClauseParameters;
        this.clientReportParameterMap = clientReportParameterMap;
        // With no template class or no beans, all three flags are false, so no customer, location
        // or supplier filtering or grouping applies.
        if (this.clientDocumentTemplateClass == null || this.clientDocumentBeans == null || this.clientDocumentBeans.isEmpty()) {
            customerInformationApplicable = false;
            supplierInformationApplicable = false;
            locationInformationApplicable = false;
        } else {
            Set<String> fieldNames = new HashSet<String>();
            PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(this.clientDocumentTemplateClass);
            for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                fieldNames.add(propertyDescriptor.getName());
            }
            customerInformationApplicable = fieldNames.contains(PROPERTY_CUST_ID);
            supplierInformationApplicable = fieldNames.contains(PROPERTY_SUPP_ID);
            locationInformationApplicable = fieldNames.contains(PROPERTY_LOC_ID);
            fieldNames.clear();
        }
        this.reportTableModel = new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return epRpts.size();
            }
            @Override
            public int getColumnCount() {
                return REPORT_TABLE_COLUMN_COUNT;
            }
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return getReportTableValueAt(rowIndex, columnIndex);
            }
        };
        this.reportTableColumnModel = new DefaultTableColumnModel();
        this.reportTableSelectionModel = new DefaultListSelectionModel();
        // Single selection means the minimum selection index used by every action is the one
        // selected row.
        this.reportTableSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.reportTableView = TableViewBuilder.buildTableView(this.reportTableModel, this.reportTableColumnModel, this.reportTableSelectionModel, null);
        
        this.reportSettingAction = new AbstractAction(bundle.getString("ACTION_REPORT_SETTING"), new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/config16_3.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doReportSetting();
            }
        };
        this.printReportAction = new AbstractAction(bundle.getString("ACTION_PRINT_REPORT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doPrintReport();
            }
        };
        this.emailReportAction = new AbstractAction(bundle.getString("ACTION_EMAIL_REPORT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doEmailReport();
            }
        };
        this.faxReportAction = new AbstractAction(bundle.getString("ACTION_FAX_REPORT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doFaxReport();
            }
        };
        this.autoSendReportAction = new AbstractAction(bundle.getString("ACTION_AUTO_SEND_REPORT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doAutoSendReport();
            }
        };
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        
        // Components must exist before postInit links actions and replaces the placeholder.
        initComponents();
        postInit();
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
    tableViewPlaceHolder = new JLabel();
    reportSettingButton = new JButton();
    progressBar = new JProgressBar();
    printReportButton = new JButton();
    emailReportButton = new JButton();
    faxReportButton = new JButton();
    autoSendReportButton = new JButton();
    cancelButton = new JButton();
    separator = new JSeparator();
    dummyLabel = new JLabel();

    setBackground(new Color(255, 204, 204));

    tableViewPlaceHolder.setText("[TABLE VIEW PLACE HOLDER]");

    reportSettingButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/config16_3.png"))); // NOI18N
    reportSettingButton.setText("Setting");
    reportSettingButton.setFocusPainted(false);
    reportSettingButton.setOpaque(false);

    progressBar.setPreferredSize(new Dimension(100, 14));

    printReportButton.setText("Print");
    printReportButton.setFocusPainted(false);
    printReportButton.setOpaque(false);

    emailReportButton.setText("Email");
    emailReportButton.setFocusPainted(false);
    emailReportButton.setOpaque(false);

    faxReportButton.setText("Fax");
    faxReportButton.setFocusPainted(false);
    faxReportButton.setOpaque(false);

    autoSendReportButton.setText("Auto-Send");
    autoSendReportButton.setFocusPainted(false);
    autoSendReportButton.setOpaque(false);

    cancelButton.setText("Cancel");
    cancelButton.setFocusPainted(false);
    cancelButton.setOpaque(false);

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(tableViewPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addComponent(dummyLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(reportSettingButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(printReportButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(emailReportButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(faxReportButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(autoSendReportButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cancelButton)
            .addContainerGap())
        .addComponent(separator, GroupLayout.Alignment.TRAILING)
    );
    // Gives Print, Email, Fax and Cancel equal widths; Setting and Auto-Send keep their own
    // widths.
    layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, emailReportButton, faxReportButton, printReportButton});

    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addComponent(tableViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
            .addGap(0, 0, 0)
            .addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(reportSettingButton)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(printReportButton)
                .addComponent(emailReportButton)
                .addComponent(faxReportButton)
                .addComponent(autoSendReportButton)
                .addComponent(cancelButton))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(dummyLabel))
    );
    // Gives every button and the progress bar the same height, so the row stays level when the bar
    // is hidden.
    layout.linkSize(SwingConstants.VERTICAL, new Component[] {autoSendReportButton, cancelButton, emailReportButton, faxReportButton, printReportButton, progressBar, reportSettingButton});

}//GEN-END:initComponents
    
}
