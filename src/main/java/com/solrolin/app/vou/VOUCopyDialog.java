/*
 * Modal dialog for copying voucher headers. The user searches VOUMAS headers of another
 * organization, views the VOULINE lines of one selected header, ticks headers and turns them into
 * a single COPYMAS document on the server. The constructor runs preInit, initComponents and
 * postInit in that order: the first fills the shared ApplicationHomeVariable, the second builds
 * the widgets, and the third swaps in EpbTableModels and wires convertors and listeners that read
 * both. After each search every header row is ticked, and selecting exactly one row queries its
 * lines. OK makes four web-service calls in strict sequence, Cancel or the close box asks first
 * and then releases resources, and callers read the outcome through isCancelled and
 * getCopymasRecKey.
 */
package com.solrolin.app.vou;

import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.TreeUploadData;
import com.bririren.ap.UploadData;
import com.bririren.pst.entity.Copydtl;
import com.bririren.pst.entity.Copyline;
import com.bririren.pst.entity.Copymas;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpOrg;
import com.solrolin.app.vou.internal.VoulineRenderingConvertor;
import com.solrolin.app.vou.internal.VoumasRenderingConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor.FormatterType;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.solrolin.epbwsc.util.TreeUploadDataFormatter;
import com.solrolin.epbwsc.util.UploadDataFormatter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Implements EpbApplication so the framework can pass in home variables and get the view back; the
 * copy result is exposed through this class's own getters rather than through getOutputs.
 */
public class VOUCopyDialog extends JDialog
        implements EpbApplication {

    /**
     * Fills this.applicationHomeVariable before any widget exists. With no argument it is built
     * from EpbSharedObjects' current org, location, charset and user, passing getAppCode() to the
     * initializer. Otherwise the caller's values are copied in. A failure is logged and shown but
     * does not stop construction, so postInit can still run with a partly filled variable.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        try {
            if (applicationHomeVariable == null) {
                EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
            } else {
                // setHomeAppCode runs after copyContent, so this dialog's own code is what
                // remains, whatever the copy wrote.
                EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
                this.applicationHomeVariable.setHomeAppCode(getAppCode());
            }

        } catch (Throwable t) {
            // Every handler in this class ends the same way: the throwable is logged at the global
            // logging level, shown in a message dialog, and the method ends without rethrowing.
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // preInit() 
    /**
     * Runs after initComponents because it needs both the widgets and the home variable. It
     * switches both tables to EpbTableModels, attaches toolbars, home parameters and per-column
     * rendering convertors, and makes CHK_FLG an editable checkbox. It also installs the listener
     * that ticks every header row after a query, then finishes with customizeUI, setupListeners
     * and setupInputVerifiers.
     */
    private void postInit() {
        try {
            // After these two calls the tables' models are EpbTableModels. Every cast to
            // EpbTableModel in this class relies on that, so these calls must stay ahead of any
            // code that reads the models.
            EpbTableModel.intrudeTableWithOnlineDataModel(voumasTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(voulineTable);

            //about table model
            EpbTableModel voumasEpbTableModel = (EpbTableModel) voumasTable.getModel();
            EpbTableModel voulineEpbTableModel = (EpbTableModel) voulineTable.getModel();

            //about toolbar            
            voumasEpbTableToolBar.registerEpbTableModel(voumasEpbTableModel);
            // Each toolbar acts only on the model registered with it, so the header and line
            // toolbars stay independent.
            voulineEpbTableToolBar.registerEpbTableModel(voulineEpbTableModel);

            //register parameters
            registerParameters(voumasEpbTableModel);
            // Both models get the same five home values, so queries on either table run under the
            // same charset, org, location, app code and user.
            registerParameters(voulineEpbTableModel);

            //register RenderingConvertors         
            voumasEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("VOUMAS", "STATUS_FLG"));
            // One VoumasRenderingConvertor instance serves every header name column. It is kept as
            // a field so that doCancelButtonActionPerformed can close it.
            voumasEpbTableModel.registerRenderingConvertor("USER_NAME", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("DEPT_NAME", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("EMP_NAME", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("PROJ_NAME", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("VOU_TYPE_NAME", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("CHECK_USER_NAME", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("POST_USER_NAME", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME1", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME2", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME3", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME4", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME5", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME6", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME7", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME8", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME9", voumasRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ANA_NAME10", voumasRenderingConvertor);
            // ACC_TYPE is displayed through the VOULINE system constants, in the same way that
            // header STATUS_FLG uses the VOUMAS constants.
            voulineEpbTableModel.registerRenderingConvertor("ACC_TYPE", new SystemConstantRenderingConvertor("VOULINE", "ACC_TYPE"));
            voulineEpbTableModel.registerRenderingConvertor("ACC_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("TERM_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("PAY_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("TAX_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CONT_ACC_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("EMP_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("PROJ_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("DEPT_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME1", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME2", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME3", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME4", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME5", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME6", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME7", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME8", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME9", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ANA_NAME10", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("COST_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("UOM_NAME", voulineRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("STK_NAME", voulineRenderingConvertor);
            // Each formatter is created once and shared by every column of both tables that needs
            // that format.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.LineNumber);
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.Date);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.DateTime);
            FormattingRenderingConvertor currencyRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.CurrencyRate);
            FormattingRenderingConvertor taxRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.TaxRate);
            FormattingRenderingConvertor amountFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.Amount);
            FormattingRenderingConvertor lineTotalFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.LineTotal);
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.Quantity);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormatterType.UnitPrice);
            voumasEpbTableModel.registerRenderingConvertor("DOC_DATE", dateFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateFormattingRenderingConvertor);
            // Key and counter columns such as REC_KEY, SRC_REC_KEY, FYEAR and FPERIOD use the
            // LineNumber formatter, not the Amount one.
            voumasEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("SRC_REC_KEY", lineNumberFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("FYEAR", lineNumberFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("FPERIOD", lineNumberFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("ATTA_PCS", lineNumberFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("TOTAL_DR ", lineTotalFormattingRenderingConvertor);
            voumasEpbTableModel.registerRenderingConvertor("TOTAL_CR", lineTotalFormattingRenderingConvertor);
            // The line table formats LASTUPDATE with date and time, while the header table formats
            // its LASTUPDATE with the date only.
            voulineEpbTableModel.registerRenderingConvertor("BASELINE_DATE", dateFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("DUE_DATE", dateFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("ITEM_DATE", dateFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("REF_DATE", dateFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CHK_DATE", dateTimeFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("LINE_NO", lineNumberFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("MAIN_REC_KEY", lineNumberFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("MAS_REC_KEY", lineNumberFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("REF_REC_KEY", lineNumberFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CURR_DR", amountFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CURR_CR", amountFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("DR", amountFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CR", amountFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("TAX_RATE", taxRateFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CURR_SRC_AMT", amountFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("SRC_AMT", amountFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("CURR_RATE", currencyRateFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("TERMS", lineNumberFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("UOM_QTY", quantityFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("UNIT_PRICE", unitPriceFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("LAST_PRICE", unitPriceFormattingRenderingConvertor);
            voulineEpbTableModel.registerRenderingConvertor("LINE_TOTAL", lineTotalFormattingRenderingConvertor);

            //about selection checkbox
            voumasEpbTableModel.setColumnEditable("CHK_FLG", true);
            voumasEpbTableModel.registerEditorComponent("CHK_FLG", new JCheckBox());
            // Only dataModelWorkDone has a body. The other four callbacks are empty because
            // nothing needs to happen when work starts, is cancelled or changes structure.
            voumasEpbTableModel.getDataModel().addDataModelListener(new DataModelListener() { // check all rows again after each query
                @Override
                public void dataModelContentChanged(DataModelEvent evt) {
                }

                @Override
                public void dataModelStructureChanged(DataModelEvent evt) {
                }

                @Override
                public void dataModelWorkStarted(DataModelEvent evt) {
                }

                @Override
                public void dataModelWorkCancelled(DataModelEvent evt) {
                }

                @Override
                public void dataModelWorkDone(DataModelEvent evt) {
                    try {
                        // Walks every model row, copies its map, sets CHK_FLG to true and writes
                        // it back with setRow; an empty result leaves nothing to do. Because this
                        // runs each time the header model finishes, every fresh search starts with
                        // all rows ticked, which matches the Select All box being set to true
                        // below.
                        for (int row = 0; row < voumasEpbTableModel.getRowCount(); row++) {
                            Map<String, Object> rcd = voumasEpbTableModel.getColumnToValueMapping(row);
                            rcd.put("CHK_FLG", true);
                            voumasEpbTableModel.setRow(row, rcd);
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                } // dataModelWorkDone()   
            });

            //selectionCheckBox
            selectionCheckBox.setSelected(true);

            //locIdLovButton
            locIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            // The LOCASSIGN lookup button receives the home charset, location and org, and it
            // receives the home user id as its para id.
            locIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            locIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            locIdLovButton.setSpecifiedParaId(applicationHomeVariable.getHomeUserId());

            //other setup
            EpbApplicationUtility.setApplicationTitle(VOUCopyDialog.this, applicationHomeVariable);
            EpbApplicationUtility.setCustomizedColumnControl(null);
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), VOUCopyDialog.this);
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, null);

            // These three run last because each depends on the models and widgets prepared above.
            // customizeUI wraps the header renderer and loads the organization list.
            // setupListeners hooks selection and text changes. setupInputVerifiers ties the
            // location field to its lookup.
            customizeUI();
            setupListeners();
            setupInputVerifiers();
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // postInit() 
    /**
     * Registers the five home values under fixed keys on one model, and postInit calls it once per
     * table. If one registration throws, the error is shown and the remaining keys are left
     * unregistered.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try {
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset()); // NOI18N            
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId()); // NOI18N
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId()); // NOI18N
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode()); // NOI18N
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId()); // NOI18N
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // registerParameters()  
    /**
     * Wraps the header table's Object renderer so that previously copied headers stand out. It
     * also fills the source-organization combo with org ids, whose display names come from a side
     * map, and then styles the split pane. The combo's selected id becomes the ORG_ID condition in
     * doSearchButtonActionPerformed.
     */
    private void customizeUI() {
        try {
            //customize default renderer
            TableCellRenderer defaultRenderer = voumasTable.getDefaultRenderer(Object.class);
            CustomTableCellRenderer customTableCellRenderer = new CustomTableCellRenderer(defaultRenderer);
            voumasTable.setDefaultRenderer(Object.class, customTableCellRenderer);
            //config orgIdComboBox
            final String ESCAPED_SINGLE_QUOTE = "''"; // NOI18N

            String orgId = applicationHomeVariable.getHomeOrgId();
            // userId is used twice: for the admin test, and as a literal inside the EXISTS clause,
            // where each single quote is doubled (a'b is written as 'a''b'). orgId goes in through
            // the bound ? parameter instead.
            String userId = applicationHomeVariable.getHomeUserId();
            // Lists every organization except the home one, ordered by ORG_ID. For administrators
            // the EXISTS clause is left out, so all other organizations appear. For anyone else an
            // organization qualifies only when at least one of its EP_LOC locations is linked to
            // the user in EP_USER_LOC.
            List<EpOrg> epOrgs = EpbApplicationUtility.getEntityBeanResultList(
                    EpOrg.class,
                    "SELECT * " + // NOI18N
                    "FROM " + // NOI18N
                    "   EP_ORG " + // NOI18N
                    "WHERE ORG_ID != ? " + // NOI18N
                    (EpbCommonQueryUtility.isAdmin(userId) ? "" : // NOI18N
                            "AND EXISTS ( " + // NOI18N
                            "   SELECT 1 " + // NOI18N
                            "   FROM " + // NOI18N
                            "       EP_LOC, EP_USER_LOC " + // NOI18N
                            "   WHERE " + // NOI18N
                            "       EP_ORG.ORG_ID = EP_LOC.ORG_ID AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID AND " + // NOI18N
                            "       EP_USER_LOC.USER_ID = '" + (userId == null ? null : userId.replace("'", ESCAPED_SINGLE_QUOTE)) + "' " + // NOI18N
                            ") ") + // NOI18N
                    "ORDER BY ORG_ID ASC", // NOI18N
                    Arrays.asList(orgId));
            // The combo is cleared first so it holds only this query's results. With no rows the
            // method returns at once, which leaves the combo empty and also skips the split pane
            // step at the end.
            orgIdComboBox.removeAllItems();
            if (epOrgs == null || epOrgs.isEmpty()) {
                return;
            }
            // Items are plain org id strings, so getSelectedItem() yields an id for the search.
            // The name map affects only what the list displays.
            final Map<String, String> orgIdToName = new HashMap<String, String>();
            for (EpOrg epOrg : epOrgs) {
                String currOrgId = epOrg.getOrgId();
                orgIdComboBox.addItem(currOrgId);
                orgIdToName.put(currOrgId, epOrg.getName());
            }
            // The renderer replaces each id with its name from orgIdToName. A value with no entry,
            // such as null when nothing is selected, produces a label with no text.
            orgIdComboBox.setRenderer(new BasicComboBoxRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setText(orgIdToName.get(value));
                    return label;
                }
            });
            //customize the splitPane
            EpbApplicationUtility.customizeSplitPane(splitPane);
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // customizeUI()  
    /**
     * Links the location text field to its lookup button so typed values are checked against that
     * list. There is no try block here, so an exception propagates to the handler in postInit.
     */
    private void setupInputVerifiers() {
        //locIdLovButton
        EpbFunctionProvider.provideValidateFromListFunctionFor(locIdTextField, locIdLovButton);
    } // setupInputVerifiers()  
    /**
     * Installs two listeners. Header row selection drives the line table, and edits to either
     * document id field reset the date range.
     */
    private void setupListeners() {
        try {
            voumasTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent evt) {
                    // Intermediate events during a drag are skipped, so lines are queried once per
                    // settled selection. The line model is cleaned before refreshVouline; when
                    // zero or several rows end up selected, refreshVouline returns early and the
                    // line table stays empty.
                    if (evt.getValueIsAdjusting()) {
                        return;
                    }
                    ((EpbTableModel) voulineTable.getModel()).cleanUp();
                    refreshVouline();
                }
            });
            // A single listener instance is shared by both document id fields, so typing in either
            // one runs the same action().
            DocumentListener documentListener = new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    action();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    action();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    action();
                }

                // Both checks run in order, and the second can undo the first. With both fields
                // empty, Date From becomes today and Date To is cleared. With at least one field
                // filled, the second check clears both dates, so a search by document id is not
                // narrowed by date. For example, typing into the first field while the second is
                // blank sets today, then clears both pickers.
                private void action() {
                    if (docIdTextField.getText() == null || docIdTextField.getText().length() == 0 ||
                            docId2TextField.getText() == null || docId2TextField.getText().length() == 0) {
                        dateFromDatePicker.setDate(new Date());
                        dateToDatePicker.setDate(null);
                    }
                    if ((docIdTextField.getText() != null && docIdTextField.getText().length() != 0) ||
                            (docId2TextField.getText() != null && docId2TextField.getText().length() != 0)) {
                        dateFromDatePicker.setDate(null);
                        dateToDatePicker.setDate(null);
                    }

                }
            };
            docIdTextField.getDocument().addDocumentListener(documentListener);
            docId2TextField.getDocument().addDocumentListener(documentListener);
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // setupListeners()  

    /**
     * Copies the ticked headers in stages, and each stage must succeed before the next begins. The
     * method checks that both tables are idle, counts ticked rows and asks for confirmation. It
     * then checks out a COPYMAS header, fetches one key per ticked row, uploads header and lines,
     * and posts. Any failing stage shows a message and returns, leaving the dialog open with
     * cancelled still true.
     */
    private void doOkButtonActionPerformed() {
        try {
            EpbTableModel headerModel = (EpbTableModel) voumasTable.getModel();
            EpbTableModel lineModel = (EpbTableModel) voulineTable.getModel();

            //check whether there are background works
            if (headerModel.getDataModel().isWorking() || lineModel.getDataModel().isWorking()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_11", MSG_ID_11, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }

            //check whether some items are selected
            int totalCounts = 0;
            // A null CHK_FLG counts as unticked. The count is later sent to consumeGetManyRecKey
            // to obtain that many keys, one for each row the copy loop accepts. Example: rows
            // ticked, null, ticked give a count of 2.
            for (int row = 0; row < headerModel.getRowCount(); ++row) {
                Map<String, Object> columnToValueMapping = headerModel.getColumnToValueMapping(row);
                Boolean chkFlg = columnToValueMapping.get("CHK_FLG") == null ? false : (Boolean) columnToValueMapping.get("CHK_FLG"); // NOI18N
                if (chkFlg) {
                    ++totalCounts;
                }
            }

            if (totalCounts == 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_6", MSG_ID_6, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }

            //check whether the user wants to copy the selected items
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_4", MSG_ID_4, "Confirm");
            // The prompt's text and title come from EpbCommonQueryUtility.getMessage, which
            // receives the key MSG_ID_4 together with the built-in text of that constant.
            int decision = JOptionPane.showConfirmDialog(
                    this,
                    epMsg.getMsg(),
                    epMsg.getMsgTitle(),
                    JOptionPane.YES_NO_OPTION);
            // Any other answer than Yes, including closing the prompt, aborts.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }

            // empId stays null, so the copy header is built without an employee.
            String empId = null;
            String orgId = applicationHomeVariable.getHomeOrgId();
            String locId = applicationHomeVariable.getHomeLocId();
            String userId = applicationHomeVariable.getHomeUserId();
            String charset = applicationHomeVariable.getHomeCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            // TAR_MODULE_CODE, DOC_NUM and today's date in yyyy-MM-dd form are passed as strings
            // to the checkout call. copymas.setDocDate below receives today as a Date.
            final String TAR_MODULE_CODE = "2"; // NOI18N
            final String DOC_NUM = "1"; // NOI18N
            final String DATE_FORMAT = "yyyy-MM-dd"; // NOI18N
            final String docDate = new SimpleDateFormat(DATE_FORMAT).format(new Date());
            final String appCode = getAppCode();
            // Source and target app codes are both VOUN. Org and location are the home ones, not
            // the organization chosen in orgIdComboBox.
            Copymas copymas = new Copymas();
            copymas.setDocDate(new Date());
            copymas.setEmpId(empId);
            copymas.setLocId(locId);
            copymas.setOrgId(orgId);
            copymas.setSrcAppCode("VOUN");
            copymas.setTarAppCode("VOUN");
            copymas.setUserId(userId);
            List<UploadData> uploadDatas = UploadDataFormatter.format(copymas);
            // The checkout call returns the new COPYMAS record key and a timestamp. A null reply
            // shows MSG_ID_5, and any msg id other than OK shows the server's formatted details.
            // In both cases the method stops before anything else is sent.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGenerateMasterHeaderCheckOut(charset, siteNum, userId, docDate, TAR_MODULE_CODE, appCode, DOC_NUM, orgId, locId, uploadDatas);
            if (returnValueManager == null) {
                epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_5", MSG_ID_5, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            if (!returnValueManager.getMsgID().equals("OK")) { // NOI18N    
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The key and timestamp are kept as strings. The key becomes every line's main and
            // master key, and the same timestamp is passed to consumeUpdateMasterDetail and to the
            // POST call. The creation and last-update dates both take the server's create date.
            final String copymasRecKey = returnValueManager.getRecKey();
            final String timeStamp = returnValueManager.getTimestamp();
            copymas.setRecKey(new BigDecimal(copymasRecKey));
            copymas.setTimeStamp(timeStamp);
            copymas.setCreateUserId(userId);
            copymas.setCreateDate(ReturnValueManagerFormatter.getCreateDate(returnValueManager));
            copymas.setLastupdateUserId(userId);
            copymas.setLastupdate(ReturnValueManagerFormatter.getCreateDate(returnValueManager));

            // Requests totalCounts record keys in one call, passed as a decimal string. For 3
            // ticked rows the call sends "3", and the returned list is consumed from the front,
            // one key per Copyline.
            returnValueManager = new EpbWebServiceConsumer().consumeGetManyRecKey(charset, Integer.toString(totalCounts));
            if (returnValueManager == null) {
                epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_7", MSG_ID_7, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            if (!returnValueManager.getMsgID().equals("OK")) { // NOI18N    
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            List<String> recKeys = returnValueManager.getManyRecKey();
            //copy into the hash map
            final Map<Copyline, List<Copydtl>> copylineToCopydtlsMapping = new HashMap<Copyline, List<Copydtl>>();
            for (int row = 0; row < headerModel.getRowCount(); ++row) {
                Map<String, Object> columnToValueMapping = headerModel.getColumnToValueMapping(row);
                // A CHK_FLG that is not a Boolean counts as unticked here. For Boolean or null
                // values, this loop and the counting loop agree on which rows are ticked.
                boolean checked = columnToValueMapping.get("CHK_FLG") instanceof Boolean ? (Boolean) columnToValueMapping.get("CHK_FLG") : false; // NOI18N
                if (!checked) {
                    continue;
                }
                Copyline copyline = new Copyline();
                BigInteger copylineMainRecKey = new BigInteger(copymasRecKey);
                BigInteger copylineMasRecKey = new BigInteger(copymasRecKey);
                // A key is removed from recKeys before REC_KEY is checked. A ticked row with a
                // blank REC_KEY still uses up one key and is then skipped, but the list still
                // holds enough keys for the remaining ticked rows.
                BigDecimal copylineRecKey = new BigDecimal(recKeys.remove(0));
                String lineRecordMasRecKeyString = columnToValueMapping.get("REC_KEY") == null ? null : columnToValueMapping.get("REC_KEY").toString(); // NOI18N
                if (lineRecordMasRecKeyString == null || "".equals(lineRecordMasRecKeyString)) {
                    continue;
                }
                // REC_KEY is parsed as a BigDecimal and truncated to an integer, so a value of
                // 1234.0 becomes 1234. The source header's REC_KEY is stored as the line's
                // SrcRecKey.
                BigInteger copylineSrcRecKey = new BigDecimal(lineRecordMasRecKeyString).toBigInteger();
                // Main and master keys are both the COPYMAS key returned by the checkout, which
                // ties every line to that header.
                copyline.setMainRecKey(copylineMainRecKey);
                copyline.setMasRecKey(copylineMasRecKey);
                copyline.setRecKey(copylineRecKey);
                copyline.setSrcRecKey(copylineSrcRecKey);
                copylineToCopydtlsMapping.put(copyline, null);
            }

            //save
            List<TreeUploadData> header = TreeUploadDataFormatter.formatHeader(copymas);
            // formatDetails receives the lines together with the COPYMAS key. Header rows are
            // added before line rows in the combined upload list.
            List<TreeUploadData> lines = TreeUploadDataFormatter.formatDetails(new ArrayList<Copyline>(copylineToCopydtlsMapping.keySet()), copymasRecKey);
            List<TreeUploadData> treeUploadDatas = new ArrayList<TreeUploadData>();
            treeUploadDatas.addAll(header);
            treeUploadDatas.addAll(lines);
            // Saves header and lines in one call against COPYMAS, passing the checkout key and
            // timestamp. A null reply shows MSG_ID_7, the same text used for the key request, and
            // a non-OK reply shows the server's details.
            returnValueManager = new EpbWebServiceConsumer().consumeUpdateMasterDetail(charset, siteNum, userId, copymasRecKey, timeStamp, "COPYMAS", treeUploadDatas); // NOI18N
            if (returnValueManager == null) {
                epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_7", MSG_ID_7, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            if (!returnValueManager.getMsgID().equals("OK")) { // NOI18N    
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }

            //post the copy document
            returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(charset, siteNum, copymasRecKey, timeStamp, userId, appCode, "POST", null, null, null, null); // NOI18N
            // This checks the reply to the POST document action on the saved COPYMAS record. A
            // null reply shows MSG_ID_8 with no title argument, unlike the earlier failure
            // messages.
            if (returnValueManager == null) {
                epMsg = EpbCommonQueryUtility.getMessage(charset, appCode, getClass().getSimpleName(), "MSG_ID_8", MSG_ID_8, null); // NOI18N
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            if (!returnValueManager.getMsgID().equals("OK")) { // NOI18N    
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }

            //successfully copied
            epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_10", MSG_ID_10, "Success"); // NOI18N
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
            // The result fields are set only here. The caller of the modal dialog then sees
            // cancelled as false and gets the COPYMAS key from getCopymasRecKey.
            this.returnCopymasRecKey = copymasRecKey;
            this.cancelled = false;
            this.dispose();
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Shared by the Cancel button and the window close box. Any answer other than Yes keeps the
     * dialog open. On Yes it closes both rendering convertors, cleans both table models, marks the
     * dialog cancelled and disposes it. returnCopymasRecKey is left untouched.
     */
    private void doCancelButtonActionPerformed() {
        try {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), getClass().getSimpleName(), "MSG_ID_3", MSG_ID_3, "Cancel"); // NOI18N
            int decision = JOptionPane.showConfirmDialog(
                    this,
                    epMsg.getMsg(),
                    epMsg.getMsgTitle(),
                    JOptionPane.YES_NO_OPTION);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            // The two convertors are closed only on this path, and before the models are cleaned.
            voumasRenderingConvertor.close();
            voulineRenderingConvertor.close();

            EpbTableModel headerModel = (EpbTableModel) voumasTable.getModel();
            EpbTableModel lineModel = (EpbTableModel) voulineTable.getModel();
            headerModel.cleanUp();
            lineModel.cleanUp();
            this.cancelled = true;
            this.dispose();
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // doCancelButtonActionPerformed()  
    /**
     * Queries the lines of the single selected header, and does nothing when zero or several rows
     * are selected.
     */
    private void refreshVouline() {
        try {
            if (voumasTable.getSelectedRows() == null || voumasTable.getSelectedRows().length != 1) {
                return;
            }
            // The view row is mapped to its model index before reading, so the right record is
            // found even when the header table is sorted.
            int viewIndex = voumasTable.getSelectedRows()[0];
            int modelIndex = voumasTable.convertRowIndexToModel(viewIndex);
            Map<String, Object> columnToValueMapping = ((EpbTableModel) voumasTable.getModel()).getColumnToValueMapping(modelIndex);
            // The header's REC_KEY is read through its string form into a BigDecimal and becomes
            // the MAS_REC_KEY filter for the lines. A null REC_KEY throws here and is reported by
            // the catch below.
            BigDecimal masRecKey = new BigDecimal(columnToValueMapping.get("REC_KEY").toString());
            // Columns are listed with paired aliases, such as ACC_ID AS ACC_NAME, so the line
            // convertors see each id both raw and under its name column. The filter arrays line up
            // by position: column MAS_REC_KEY, operator =, value masRecKey. Results are ordered by
            // LINE_NO with the single sort flag true.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "VOULINE", // NOI18N
                    new String[]{
                        "LINE_NO", "ACC_TYPE", "ACC_ID", "ACC_ID AS ACC_NAME", "DESCRIPTION", // NOI18N
                        "ITEM_REF", "CURR_ID", "CURR_RATE", "CURR_DR", "DR", "CURR_CR", "CR", "REMARK", // NOI18N
                        "BASELINE_DATE", "TERM_ID", "TERM_ID AS TERM_NAME", "TERMS", "DUE_DATE", // NOI18N
                        "PAY_ID", "PAY_ID AS PAY_NAME", "PAY_REF", "TAX_ID", "TAX_ID AS TAX_NAME", // NOI18N
                        "TAX_RATE", "CURR_SRC_AMT", "SRC_AMT", "CONT_ACC", "CONT_ACC AS CONT_ACC_NAME", // NOI18N
                        "REF_ID", "REF_SRC", "REF_REC_KEY", // NOI18N
                        "EMP_ID", "EMP_ID AS EMP_NAME", // NOI18N
                        "PROJ_ID", "PROJ_ID AS PROJ_NAME", // NOI18N
                        "DEPT_ID", "DEPT_ID AS DEPT_NAME", // NOI18N
                        "ANA_ID1", "ANA_ID2", "ANA_ID3", "ANA_ID4", "ANA_ID5", "ANA_ID6", "ANA_ID7", "ANA_ID8", "ANA_ID9", "ANA_ID10", // NOI18N 
                        "REF1", "REF2", "REF3", "REF4", // NOI18N
                        "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", // NOI18N 
                        "MAIN_REC_KEY", "MAS_REC_KEY", "REC_KEY", "BLOCK_FLG", // NOI18N
                        "ANA_ID1 AS ANA_NAME1", "ANA_ID2 AS ANA_NAME2", "ANA_ID3 AS ANA_NAME3", // NOI18N 
                        "ANA_ID4 AS ANA_NAME4", "ANA_ID5 AS ANA_NAME5", "ANA_ID6 AS ANA_NAME6", // NOI18N
                        "ANA_ID7 AS ANA_NAME7", "ANA_ID8 AS ANA_NAME8", "ANA_ID9 AS ANA_NAME9", // NOI18N
                        "ANA_ID10 AS ANA_NAME10", "CHK_DATE", "COST_ID", "COST_ID AS COST_NAME", // NOI18N
                        "ITEM_DATE", "UOM_QTY", "UOM_ID", "UOM_ID AS UOM_NAME ", "UNIT_PRICE", // NOI18N
                        "LAST_PRICE", "LINE_TOTAL", "STK_ID", "STK_ID AS STK_NAME", // NOI18N 
                        "REF_DATE" // NOI18N
                    },
                    new String[]{
                        "MAS_REC_KEY" // NOI18N
                    },
                    new String[]{
                        "=" // NOI18N
                    },
                    new Object[]{
                        masRecKey
                    },
                    null,
                    null,
                    new String[]{
                        "LINE_NO" // NOI18N
                    },
                    new boolean[]{
                        true
                    });
            EpbTableModel epbTableModel = (EpbTableModel) voulineTable.getModel();
            // The query runs on the line model that carries the home parameters, and its rows
            // refill the table that cleanUp emptied in the selection listener.
            epbTableModel.query(sql);
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // refreshVouline()   
    /**
     * Header select list for the search. NULL AS CHK_FLG reserves the tick column that the
     * post-query listener fills with true, and the _NAME aliases feed the header convertors.
     * COPY_COUNTS counts VOUMAS rows whose SRC_REC_KEY equals this row's REC_KEY; for example, a
     * header referenced by two rows gets 2, which CustomTableCellRenderer highlights.
     */
    private String[] getSelectClauseColumnNames() {
        return new String[]{
                    "NULL AS CHK_FLG", // NOI18N
                    "ORG_ID", // NOI18N
                    "LOC_ID", "VOU_TYPE", "VOU_TYPE AS VOU_TYPE_NAME",
                    "DOC_ID", // NOI18N
                    "DOC_DATE", "STATUS_FLG", "DESCRIPTION", // NOI18N
                    "USER_ID", "USER_ID AS USER_NAME", // NOI18N
                    "EMP_ID", "EMP_ID AS EMP_NAME", // NOI18N
                    "PROJ_ID", "PROJ_ID AS PROJ_NAME", // NOI18N
                    "DEPT_ID", "DEPT_ID AS DEPT_NAME", // NOI18N
                    "REMARK", // NOI18N
                    "ANA_ID1", "ANA_ID2", "ANA_ID3", "ANA_ID4", "ANA_ID5", // NOI18N
                    "ANA_ID6", "ANA_ID7", "ANA_ID8", "ANA_ID9", "ANA_ID10", // NOI18N
                    "SRC_FLG", "SRC_CODE", "SRC_LOC_ID", "SRC_REC_KEY", "SRC_DOC_ID", // NOI18N
                    "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", // NOI18N
                    "REC_KEY", "TIME_STAMP", // NOI18N
                    "ATTA_PCS", "CHECK_USER_ID", "CHECK_USER_ID AS CHECK_USER_NAME", // NOI18N
                    "POST_USER_ID", "POST_USER_ID AS POST_USER_NAME", "SEQ_ID", "TOTAL_DR", "TOTAL_CR", // NOI18N    
                    "(SELECT COUNT(1) FROM VOUMAS A WHERE A.SRC_REC_KEY = VOUMAS.REC_KEY) AS COPY_COUNTS" // NOI18N
                };
    } // getSelectClauseColumnNames()   
    /**
     * Rebuilds the header query from the filter widgets and runs it on the header model after
     * emptying that model. With an empty organization combo, getSelectedItem() returns null, so
     * toString throws before cleanUp and the catch reports the error without querying.
     */
    private void  doSearchButtonActionPerformed() {
        try {
            String orgId = orgIdComboBox.getSelectedItem().toString();
            EpbTableModel voumasEpbTableModel = (EpbTableModel) voumasTable.getModel();
            voumasEpbTableModel.cleanUp();
            // The three condition arrays match by index, seven entries each: ORG_ID = selected
            // org; LOC_ID = location text; DOC_ID with each document combo's operator and its text
            // field; DOC_DATE >= Date From and <= Date To; STATUS_FLG LIKE the first character of
            // the chosen status. For example, >= A100 with <= A199 gives a document range. Results
            // are ordered by DOC_ID.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "VOUMAS", // NOI18N
                    getSelectClauseColumnNames(),
                    new String[]{
                        "ORG_ID", // NOI18N
                        "LOC_ID", // NOI18N
                        "DOC_ID", // NOI18N
                        "DOC_ID", // NOI18N
                        "DOC_DATE", // NOI18N
                        "DOC_DATE", // NOI18N
                        "STATUS_FLG" // NOI18N
                    },
                    new String[]{
                        "=", // NOI18N
                        "=", // NOI18N
                        docIdComboBox.getSelectedItem().toString(),
                        docId2ComboBox.getSelectedItem().toString(),
                        ">=", // NOI18N
                        "<=", // NOI18N
                        "LIKE" // NOI18N
                    },
                    new Object[]{
                        orgId,
                        locIdTextField.getText(),
                        docIdTextField.getText(),
                        docId2TextField.getText(),
                        dateFromDatePicker.getDate(),
                        dateToDatePicker.getDate(),
                        new Character(statusFlgSystemConstantComboBox.getSelectedItem().toString().charAt(0))
                    },
                    null,
                    null,
                    new String[]{
                        "DOC_ID" // NOI18N
                    },
                    new boolean[]{
                        true
                    });
            voumasEpbTableModel.query(sql);
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // doSearchButtonActionPerformed()  
    private void doSelectionCheckBoxActionPerformed() { // select all or deselect all

        try {
            // Every row's CHK_FLG is set to the box's current state and written back through
            // setRow, so toggling the box overrides any individual ticks. An empty table leaves
            // nothing to change.
            boolean checked = selectionCheckBox.isSelected();
            EpbTableModel epbTableModel = (EpbTableModel) voumasTable.getModel();
            for (int row = 0; row < epbTableModel.getRowCount(); ++row) {
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(row);
                columnToValueMapping.put("CHK_FLG", checked); // NOI18N
                epbTableModel.setRow(row, columnToValueMapping);
            }
        } catch (Throwable t) {
            Logger.getLogger(VOUCopyDialog.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    } // doSelectionCheckBoxActionPerformed()  
    /**
     * Filled by preInit and read by almost every method. Because the field is final,
     * overWriteApplicationHomeVariable copies values into it instead of replacing it.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * Shared by all header name columns and closed in doCancelButtonActionPerformed; the line
     * convertor below is used the same way for the line table.
     */
    private final VoumasRenderingConvertor voumasRenderingConvertor = new VoumasRenderingConvertor();
    private final VoulineRenderingConvertor voulineRenderingConvertor = new VoulineRenderingConvertor();
    /**
     * Set only after a completed post in doOkButtonActionPerformed, and null before that.
     */
    private String returnCopymasRecKey;
    /**
     * Starts true and becomes false only when a copy completes. A dialog closed through Cancel or
     * the close box, including after a failed OK, therefore reports cancelled.
     */
    private boolean cancelled = true;

    /**
     * Used as the home app code in preInit, and as the app code for message lookups and for the
     * checkout and POST calls.
     */
    @Override
    public String getAppCode() {
        return "VOU"; // NOI18N
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
    }

    /**
     * Copies the given values into the existing field. Parameters already registered on the table
     * models in postInit are not registered again here, so those models keep the values they were
     * given.
     */
    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    /**
     * Returns null. Callers read the outcome through isCancelled and getCopymasRecKey instead.
     */
    @Override
    public Map<String, Object> getOutputs() {
        return null;
    }

    /**
     * Wraps the table's original Object renderer. It paints the first column yellow for headers
     * whose COPY_COUNTS shows they were copied before, and leaves every other cell as the delegate
     * rendered it.
     */
    private final class CustomTableCellRenderer implements TableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                // A DefaultTableCellRenderer reuses one label and remembers any background set on
                // it, so the yellow applied below would carry over into later cells. Resetting the
                // background to null first lets the delegate choose the normal table or selection
                // colour for each cell.
                if (delegate instanceof DefaultTableCellRenderer) {
                    ((DefaultTableCellRenderer) delegate).setBackground(null);
                }
                Component defaultComponent = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // highlight the first column of records that have been copied before
                if (column != 0) {
                    return defaultComponent;
                }
                EpbTableModel epbTableModel = (EpbTableModel) table.getModel();
                // The row is read by model index, so the highlight follows the record when the
                // table is sorted.
                int modelIndex = table.convertRowIndexToModel(row);
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
                Object copyCounts = columnToValueMapping.get("COPY_COUNTS");
                // Only a Number other than 0 is highlighted: COPY_COUNTS 2 gives yellow, while 0
                // or a missing value keeps the delegate's look. The yellow also replaces the
                // selection colour on selected rows.
                if (!(copyCounts instanceof Number) || "0".equals(copyCounts.toString())) {
                    return defaultComponent;
                }

                // The cast expects the delegate to return a JLabel, as DefaultTableCellRenderer
                // does. Any other component lands in the catch, which shows the error and returns
                // the delegate's own rendering.
                JLabel label = (JLabel) defaultComponent;
                label.setBackground(Color.YELLOW);
                return label;
            } catch (Throwable t) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
                return delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }

        /**
         * Keeps the renderer that was installed before customizeUI replaced it.
         */
        private CustomTableCellRenderer(TableCellRenderer delegate) {
            this.delegate = delegate;
        }
        private final TableCellRenderer delegate;
    }

    /**
     * Creates a dialog owned by the shell frame and modal from the start. preInit fills the home
     * variable and initComponents builds the widgets; postInit needs both, so it runs last.
     */
    public VOUCopyDialog(ApplicationHomeVariable applicationHomeVariable) {
        super(EpbSharedObjects.getShellFrame(), true);

        //pre initialization
        preInit(applicationHomeVariable);

        initComponents();

        //post initialization                
        postInit();
    }

    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }

    /**
     * Null unless a copy completed. Since the dialog is modal, callers read this after it has been
     * closed.
     */
    public String getCopymasRecKey() {
        return returnCopymasRecKey;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The binding group is created first so the location binding can be added to it; bind() is
        // called near the end, once all bindings are in place.
        bindingGroup = new BindingGroup();

        mainPanel = new JPanel();
        upperPanel = new JPanel();
        dualLabel1 = new JLabel();
        orgIdLabel = new JLabel();
        orgIdComboBox = new JComboBox();
        okButton = new JButton();
        cancelButton = new JButton();
        separator = new JSeparator();
        docIdLabel = new JLabel();
        docId2Label = new JLabel();
        docId2ComboBox = new JComboBox();
        docIdComboBox = new JComboBox();
        docIdTextField = new JTextField();
        docId2TextField = new JTextField();
        dateFromLabel = new JLabel();
        dateToLabel = new JLabel();
        dateToDatePicker = new JXDatePicker();
        dateFromDatePicker = new JXDatePicker();
        locIdLabel = new JLabel();
        locIdTextField = new JTextField();
        locNameTextField = new JTextField();
        locIdLovButton = new GeneralLovButton();
        statusFlgLabel = new JLabel();
        statusFlgSystemConstantComboBox = new GeneralSystemConstantComboBox();
        dualLabel2 = new JLabel();
        searchButton = new JButton();
        splitPane = new JSplitPane();
        voumasPanel = new JPanel();
        voumasTabbedPane = new JTabbedPane();
        voumasTabbedPanePanel = new JPanel();
        voumasEpbTableToolBar = new EpbTableToolBar();
        voumasScrollPane = new JScrollPane();
        voumasTable = new JTable();
        selectionCheckBox = new JCheckBox();
        voulinePanel = new JPanel();
        voulineTabbedPane = new JTabbedPane();
        voulineTabbedPanePanel = new JPanel();
        voulineEpbTableToolBar = new EpbTableToolBar();
        voulineScrollPane = new JScrollPane();
        voulineTable = new JTable();

        // The close box does nothing by itself. The window listener below routes it to
        // doCancelButtonActionPerformed, which asks for confirmation and disposes the dialog only
        // on Yes.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setTitle("COPYZ");
        setModal(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        upperPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        upperPanel.setName("upperPanel"); // NOI18N

        orgIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        orgIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        orgIdLabel.setText("Copy From:");
        orgIdLabel.setToolTipText("Copy From Organization");
        orgIdLabel.setMaximumSize(new Dimension(80, 23));
        orgIdLabel.setMinimumSize(new Dimension(80, 23));
        orgIdLabel.setPreferredSize(new Dimension(80, 23));

        okButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        okButton.setText("OK");
        okButton.setMaximumSize(new Dimension(80, 23));
        okButton.setMinimumSize(new Dimension(80, 23));
        okButton.setPreferredSize(new Dimension(80, 23));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(80, 23));
        cancelButton.setMinimumSize(new Dimension(80, 23));
        cancelButton.setPreferredSize(new Dimension(80, 23));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        docIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        docIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        docIdLabel.setText("Doc Id:");
        docIdLabel.setMaximumSize(new Dimension(120, 23));
        docIdLabel.setMinimumSize(new Dimension(120, 23));
        docIdLabel.setName("docIdLabel"); // NOI18N
        docIdLabel.setPreferredSize(new Dimension(120, 23));

        docId2Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        docId2Label.setHorizontalAlignment(SwingConstants.TRAILING);
        docId2Label.setText("Doc Id:");
        docId2Label.setMaximumSize(new Dimension(120, 23));
        docId2Label.setMinimumSize(new Dimension(120, 23));
        docId2Label.setName("docId2Label"); // NOI18N
        docId2Label.setPreferredSize(new Dimension(120, 23));

        // A DefaultComboBoxModel built from an array starts with its first item selected, so the
        // two document rows default to <= for the second field and = for the first (set just
        // below). doSearchButtonActionPerformed uses each combo's selected text as the operator.
        docId2ComboBox.setModel(new DefaultComboBoxModel(new String[] { "<=", "=", ">=" }));
        docId2ComboBox.setName("docId2ComboBox"); // NOI18N

        docIdComboBox.setModel(new DefaultComboBoxModel(new String[] { "=", ">=", "<=" }));
        docIdComboBox.setName("docIdComboBox"); // NOI18N

        docIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        docIdTextField.setMinimumSize(new Dimension(6, 23));
        docIdTextField.setName("docIdTextField"); // NOI18N
        docIdTextField.setPreferredSize(new Dimension(6, 23));

        docId2TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        docId2TextField.setMinimumSize(new Dimension(6, 23));
        docId2TextField.setName("docId2TextField"); // NOI18N
        docId2TextField.setPreferredSize(new Dimension(6, 23));

        dateFromLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        dateFromLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateFromLabel.setText("Date From:");
        dateFromLabel.setName("dateFromLabel"); // NOI18N

        dateToLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        dateToLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateToLabel.setText("Date To:");
        dateToLabel.setName("dateToLabel"); // NOI18N

        dateToDatePicker.setName("dateToDatePicker"); // NOI18N

        dateFromDatePicker.setName("dateFromDatePicker"); // NOI18N

        locIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        locIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        locIdLabel.setText("Location:");
        locIdLabel.setMaximumSize(new Dimension(120, 23));
        locIdLabel.setMinimumSize(new Dimension(120, 23));
        locIdLabel.setName("posTypeLabel"); // NOI18N
        locIdLabel.setPreferredSize(new Dimension(120, 23));

        locIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        locIdTextField.setName("uomIdTextField"); // NOI18N
        locIdTextField.setPreferredSize(new Dimension(80, 23));

        locNameTextField.setEditable(false);
        locNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        locNameTextField.setName("uomNameTextField"); // NOI18N

        // A READ_WRITE auto binding links the location id text to the read-only name field through
        // the EpLoc_Name post-query converter, so the name field follows whatever id is typed or
        // picked.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, locIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), locNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.EpLoc_Name));
        bindingGroup.addBinding(binding);

        // The lookup uses list id LOCASSIGN and writes its first value into locIdTextField, which
        // then updates the name field through the binding above.
        locIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/vou/ui/resources/zoom.png"))); // NOI18N
        locIdLovButton.setSpecifiedLovId("LOCASSIGN");
        locIdLovButton.setTextFieldForValueAtPosition1(locIdTextField);

        statusFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        statusFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        statusFlgLabel.setText("Status:");
        statusFlgLabel.setName("statusFlgLabel"); // NOI18N

        statusFlgSystemConstantComboBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // Filled from the VOUMAS STATUS_FLG system constants. The search uses only the first
        // character of the selected item's text.
        statusFlgSystemConstantComboBox.setSpecifiedColName("STATUS_FLG");
        statusFlgSystemConstantComboBox.setSpecifiedTableName("VOUMAS");

        searchButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        searchButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/vou/ui/resources/query.gif"))); // NOI18N
        searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                searchButtonActionPerformed(evt);
            }
        });

        // Upper panel layout: the org combo with OK and Cancel on the top row, then a separator,
        // then two filter rows holding document id, dates, location and status, with searchButton
        // beside the first document row.
        GroupLayout upperPanelLayout = new GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(
            upperPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(dualLabel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(docIdLabel, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docId2Label, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addComponent(docId2ComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(docId2TextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addComponent(docIdComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(docIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addGap(2, 2, 2)
                .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(dateToLabel, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromLabel, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(dateToDatePicker, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromDatePicker, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addComponent(locIdLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(locIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(locNameTextField, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
                        .addGap(2, 2, 2)
                        .addComponent(locIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addComponent(statusFlgLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(statusFlgSystemConstantComboBox, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(orgIdLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(orgIdComboBox, GroupLayout.PREFERRED_SIZE, 361, GroupLayout.PREFERRED_SIZE)
                .addGap(181, 181, 181)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(separator, GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically each control is 23 pixels tall. The org row, the separator and the two filter
        // rows are stacked with small gaps between dualLabel1 at the top and dualLabel2 at the
        // bottom.
        upperPanelLayout.setVerticalGroup(
            upperPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(orgIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(orgIdComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(docIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docIdComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(docId2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docId2ComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docId2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusFlgSystemConstantComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(30, 30, 30)
                .addComponent(dualLabel2))
        );

        splitPane.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        // The header pane starts 400 pixels tall with a 4-pixel divider, and the vertical
        // orientation places the line panel below it.
        splitPane.setDividerLocation(400);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        voumasTabbedPane.setFont(new Font("SansSerif", Font.BOLD, 12));

        // Empty placeholder model. postInit replaces it with an EpbTableModel through
        // intrudeTableWithOnlineDataModel before any query runs.
        voumasTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        voumasScrollPane.setViewportView(voumasTable);

        selectionCheckBox.setFont(new Font("SansSerif", Font.BOLD, 12));
        selectionCheckBox.setText("Select All");
        selectionCheckBox.setMaximumSize(new Dimension(100, 23));
        selectionCheckBox.setMinimumSize(new Dimension(100, 23));
        selectionCheckBox.setPreferredSize(new Dimension(100, 23));
        // Clicking Select All forwards to doSelectionCheckBoxActionPerformed, which applies the
        // box's new state to every header row.
        selectionCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectionCheckBoxActionPerformed(evt);
            }
        });

        GroupLayout voumasTabbedPanePanelLayout = new GroupLayout(voumasTabbedPanePanel);
        voumasTabbedPanePanel.setLayout(voumasTabbedPanePanelLayout);
        voumasTabbedPanePanelLayout.setHorizontalGroup(
            voumasTabbedPanePanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(voumasEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
            .addComponent(voumasScrollPane, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
            .addGroup(voumasTabbedPanePanelLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addComponent(selectionCheckBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(644, 644, 644))
        );
        voumasTabbedPanePanelLayout.setVerticalGroup(
            voumasTabbedPanePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(voumasTabbedPanePanelLayout.createSequentialGroup()
                .addComponent(voumasEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(voumasScrollPane, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(selectionCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // The header table, its toolbar and the Select All box share the single Header tab.
        voumasTabbedPane.addTab("Header", voumasTabbedPanePanel);

        GroupLayout voumasPanelLayout = new GroupLayout(voumasPanel);
        voumasPanel.setLayout(voumasPanelLayout);
        voumasPanelLayout.setHorizontalGroup(
            voumasPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(voumasTabbedPane, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
        );
        voumasPanelLayout.setVerticalGroup(
            voumasPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(voumasTabbedPane, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
        );

        splitPane.setTopComponent(voumasPanel);

        voulineTabbedPane.setFont(new Font("SansSerif", Font.BOLD, 12));

        voulineTabbedPanePanel.setFont(new Font("SansSerif", Font.BOLD, 12));

        voulineTable.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        voulineScrollPane.setViewportView(voulineTable);

        GroupLayout voulineTabbedPanePanelLayout = new GroupLayout(voulineTabbedPanePanel);
        voulineTabbedPanePanel.setLayout(voulineTabbedPanePanelLayout);
        voulineTabbedPanePanelLayout.setHorizontalGroup(
            voulineTabbedPanePanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(voulineEpbTableToolBar, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
            .addComponent(voulineScrollPane, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE)
        );
        voulineTabbedPanePanelLayout.setVerticalGroup(
            voulineTabbedPanePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(voulineTabbedPanePanelLayout.createSequentialGroup()
                .addComponent(voulineEpbTableToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(voulineScrollPane, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        voulineTabbedPane.addTab("Line", voulineTabbedPanePanel);

        GroupLayout voulinePanelLayout = new GroupLayout(voulinePanel);
        voulinePanel.setLayout(voulinePanelLayout);
        voulinePanelLayout.setHorizontalGroup(
            voulinePanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(voulineTabbedPane, GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
        );
        voulinePanelLayout.setVerticalGroup(
            voulinePanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(voulineTabbedPane, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
        );

        // On a vertical split, setRightComponent puts the line panel at the bottom.
        splitPane.setRightComponent(voulinePanel);

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(upperPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(upperPanel, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // bind() runs after the location binding was added, which activates the id-to-name link.
        // pack then sizes the dialog from the preferred sizes above.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * These handlers only forward to the do... methods, which hold the logic and their own
     * exception handling.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_cancelButtonActionPerformed

    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doOkButtonActionPerformed();
    }//GEN-LAST:event_okButtonActionPerformed

    private void searchButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_searchButtonActionPerformed
        doSearchButtonActionPerformed();
    }//GEN-LAST:event_searchButtonActionPerformed

    /**
     * Closing the window is handled exactly like pressing Cancel, confirmation included.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_formWindowClosing

    private void selectionCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectionCheckBoxActionPerformed
        doSelectionCheckBoxActionPerformed();
    }//GEN-LAST:event_selectionCheckBoxActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JButton cancelButton;
    public JXDatePicker dateFromDatePicker;
    public JLabel dateFromLabel;
    public JXDatePicker dateToDatePicker;
    public JLabel dateToLabel;
    public JComboBox docId2ComboBox;
    public JLabel docId2Label;
    public JTextField docId2TextField;
    public JComboBox docIdComboBox;
    public JLabel docIdLabel;
    public JTextField docIdTextField;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel locIdLabel;
    public GeneralLovButton locIdLovButton;
    public JTextField locIdTextField;
    public JTextField locNameTextField;
    public JPanel mainPanel;
    public JButton okButton;
    public JComboBox orgIdComboBox;
    public JLabel orgIdLabel;
    public JButton searchButton;
    public JCheckBox selectionCheckBox;
    public JSeparator separator;
    public JSplitPane splitPane;
    public JLabel statusFlgLabel;
    public GeneralSystemConstantComboBox statusFlgSystemConstantComboBox;
    public JPanel upperPanel;
    public EpbTableToolBar voulineEpbTableToolBar;
    public JPanel voulinePanel;
    public JScrollPane voulineScrollPane;
    public JTabbedPane voulineTabbedPane;
    public JPanel voulineTabbedPanePanel;
    public JTable voulineTable;
    public EpbTableToolBar voumasEpbTableToolBar;
    public JPanel voumasPanel;
    public JScrollPane voumasScrollPane;
    public JTabbedPane voumasTabbedPane;
    public JPanel voumasTabbedPanePanel;
    /**
     * The header table is private, while the line table and the other widgets are public fields.
     */
    private JTable voumasTable;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
    public static final String MSG_ID_1 = "Please select a record"; // NOI18N
    /**
     * Each MSG_ID_n text is passed with its key to EpbCommonQueryUtility.getMessage, whose EpMsg
     * supplies the text and title actually shown.
     */
    public static final String MSG_ID_2 = "Please give a valid date"; // NOI18N
    public static final String MSG_ID_3 = "Do you want to cancel the copy action?"; // NOI18N
    public static final String MSG_ID_4 = "Do you want to copy the selected items?"; // NOI18N
    public static final String MSG_ID_5 = "Error talking to web service"; // NOI18N
    /**
     * Shown by OK when the tick count is zero.
     */
    public static final String MSG_ID_6 = "No items selcted"; // NOI18N
    public static final String MSG_ID_7 = "Error talking to web service"; // NOI18N
    public static final String MSG_ID_8 = "Error talking to web service"; // NOI18N
    public static final String MSG_ID_9 = "Error talking to web service in channel-2"; // NOI18N
    public static final String MSG_ID_10 = "Success"; // NOI18N
    /**
     * Shown by OK when either table model still reports isWorking.
     */
    public static final String MSG_ID_11 = "Please wait for the background work to finish"; // NOI18N
}
