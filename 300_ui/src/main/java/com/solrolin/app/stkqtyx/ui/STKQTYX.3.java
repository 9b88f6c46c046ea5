package com.solrolin.app.stkqtyx.ui;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.stkqtyx.internal.CustomRenderingConvertor;
import com.solrolin.app.stkqtyx.internal.LineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.model.DataModelListener;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.PropertyStateEvent;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;
import org.jdesktop.swingx.VerticalLayout;

public class STKQTYX extends JInternalFrame implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Map<String, Object> parameterMap = new HashMap<>();
    private final InvStoreAttrSumTableSelectionListener invStoreAttrSumTableSelectionListener = new InvStoreAttrSumTableSelectionListener();
    private final JTableCacheTableDataModelListener jTableCacheTableDataModelListener = new JTableCacheTableDataModelListener();
    private final InvStoreAttrSumTableMouseAdapter invStoreAttrSumTableMouseAdapter = new InvStoreAttrSumTableMouseAdapter();
    private final StkmasRetTableSelectionListener stkmasRetTableSelectionListener = new StkmasRetTableSelectionListener();
    private final StkmasAltTableSelectionListener stkmasAltTableSelectionListener = new StkmasAltTableSelectionListener();
    private final StkmasRetTableMouseAdapter stkmasRetTableMouseAdapter = new StkmasRetTableMouseAdapter();
    private final StkmasAltTableMouseAdapter stkmasAltTableMouseAdapter = new StkmasAltTableMouseAdapter();
    private InvpostlineGetterThread invpostlineGetterThread = null;
    private final CustomRenderingConvertor customerRenderingConvertor = new CustomRenderingConvertor();
    private final JTable cachedJTable = new JTable();
    private static String invattrSetId = "N";
    public JTable attachmentTable;
    public AttributeMatrixPanel attributeMatrixPanel;
    public JPanel attributePanel;
    public JXTaskPane attributeTaskPane;
    public JXTaskPaneContainer attributeTaskPaneContainer;
    public JSplitPane innerSplitPane;
    public JTable invStoreAttrSumTable;
    public JTable invpostlineTable;
    public JTable invqtyTable;
    private LineBean lineBean;
    public JTextField nameTextField;
    public JLabel pictureLabel;
    public JSplitPane splitPane;
    public GeneralLovButton stkIdLovButton;
    public JTextField stkIdTextField;
    public JTextField stkattr1TextField;
    public JTextField stkattr2TextField;
    public JTextField stkattr3TextField;
    public JTextField stkattr4TextField;
    public JTextField stkattr5TextField;
    public JTable stkmasAltTable;
    public JTable stkmasRetTable;
    public JTable stkqty2Table;
    public JTable stkqtyTable;
    public JTabbedPane tabbedPane;
    public JTable whbinTable;
    private BindingGroup bindingGroup;

    private void postSetParameters() {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
            // Looks up the INVATTR setting as though running under the STKMAS app code; a copy is
            // changed so the shared home variables keep their own app code.
            invattrSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVATTR");
            // A missing setting falls back to "N". The field is static, so the value is shared by
            // every open instance of this frame.
            invattrSetId = invattrSetId == null ? "N" : invattrSetId;
            String stkColumnName = parameterMap.get("STK_COLUMN_NAME") == null ? null : (String) parameterMap.get("STK_COLUMN_NAME");
            Map<String, Object> columnToValueMapping = parameterMap.get("COLUMN_TO_VALUE_MAPPING") == null ? null : (Map<String, Object>) parameterMap.get("COLUMN_TO_VALUE_MAPPING");
            // Both the column name and the value map must be passed in. Without either, nothing is
            // prefilled and no query runs.
            if (stkColumnName == null || columnToValueMapping == null) {
                return;
            }
            String stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5;
            if ("STK_ID".equals(stkColumnName)) {
                // An absent value becomes "%", the match-all wildcard. So STK_ID "A1" with no
                // STKATTR2 in the map queries attribute 2 as "%".
                stkId = columnToValueMapping.get("STK_ID") == null ? "%" : (String) columnToValueMapping.get("STK_ID");
                stkattr1 = columnToValueMapping.get("STKATTR1") == null ? "%" : (String) columnToValueMapping.get("STKATTR1");
                stkattr2 = columnToValueMapping.get("STKATTR2") == null ? "%" : (String) columnToValueMapping.get("STKATTR2");
                stkattr3 = columnToValueMapping.get("STKATTR3") == null ? "%" : (String) columnToValueMapping.get("STKATTR3");
                stkattr4 = columnToValueMapping.get("STKATTR4") == null ? "%" : (String) columnToValueMapping.get("STKATTR4");
                stkattr5 = columnToValueMapping.get("STKATTR5") == null ? "%" : (String) columnToValueMapping.get("STKATTR5");
            } else if ("STK_ID_MAT".equals(stkColumnName)) {
                // Same as the STK_ID branch, but the stock id is read from the STK_ID_MAT key.
                stkId = columnToValueMapping.get("STK_ID_MAT") == null ? "%" : (String) columnToValueMapping.get("STK_ID_MAT");
                stkattr1 = columnToValueMapping.get("STKATTR1") == null ? "%" : (String) columnToValueMapping.get("STKATTR1");
                stkattr2 = columnToValueMapping.get("STKATTR2") == null ? "%" : (String) columnToValueMapping.get("STKATTR2");
                stkattr3 = columnToValueMapping.get("STKATTR3") == null ? "%" : (String) columnToValueMapping.get("STKATTR3");
                stkattr4 = columnToValueMapping.get("STKATTR4") == null ? "%" : (String) columnToValueMapping.get("STKATTR4");
                stkattr5 = columnToValueMapping.get("STKATTR5") == null ? "%" : (String) columnToValueMapping.get("STKATTR5");
            } else {
                // For any other column only the stock id is taken from the map. Every attribute is
                // forced to "%" because the caller's columns cannot be matched to attributes.
                stkId = columnToValueMapping.get(stkColumnName) == null ? "%" : (String) columnToValueMapping.get(stkColumnName);
                stkattr1 = "%";
                stkattr2 = "%";
                stkattr3 = "%";
                stkattr4 = "%";
                stkattr5 = "%";
            }
            // An id that matches no stock master record stops the prefill quietly, leaving the
            // bean and fields unchanged.
            Stkmas stkmas = getStkmas(stkId);
            if (stkmas == null) {
                return;
            }
            lineBean.setStkId(stkId);
            lineBean.setName(stkmas.getName());
            lineBean.setUomId(stkmas.getUomId());
            lineBean.setStkattr1(stkattr1);
            lineBean.setStkattr2(stkattr2);
            lineBean.setStkattr3(stkattr3);
            lineBean.setStkattr4(stkattr4);
            lineBean.setStkattr5(stkattr5);
            // The text fields are set from the bean after it is filled, so the screen shows
            // exactly what the query will use.
            stkIdTextField.setText(lineBean.getStkId());
            nameTextField.setText(lineBean.getName());
            stkattr1TextField.setText(lineBean.getStkattr1());
            stkattr2TextField.setText(lineBean.getStkattr2());
            stkattr3TextField.setText(lineBean.getStkattr3());
            stkattr4TextField.setText(lineBean.getStkattr4());
            stkattr5TextField.setText(lineBean.getStkattr5());
            // The query runs before the picture and the alternative/related lists load, and all
            // three read the id just written to stkIdTextField.
            doQueryButtonActionPerformed();
            loadPicture(stkIdTextField.getText());
            loadAlternativeAndRelated(stkIdTextField.getText());
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Strips the padding inside the attribute task pane and stacks the task panes with a 4-pixel
     * gap. The attribute matrix is read-only on this screen.
     */
    private void customizeUI() {
        EpbApplicationUtility.assembleTaskPaneAndPanel(attributeTaskPane, attributePanel);
        removeEmptySpaces(attributeTaskPane);
        attributeTaskPaneContainer.setLayout(new VerticalLayout(4));
        EpbApplicationUtility.customizeSplitPane(innerSplitPane);
        EpbApplicationUtility.customizeSplitPane(splitPane);
        attributeMatrixPanel.setEditable(false);
    }

    /**
     * Limits the stock id field to values the list-of-values button can resolve.
     */
    private void setupInputVerifiers() {
        EpbFunctionProvider.provideValidateFromListFunctionFor(stkIdTextField, stkIdLovButton);
    }

    private void setupListeners() {
        try {
            tabbedPane.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    doTabStateChange(e);
                }
            });
            pictureLabel.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // Only a double click opens the full-size picture; single clicks are ignored.
                    if (e.getClickCount() < 2) {
                        return;
                    }
                    viewPictureInFullSize();
                }

            });
            stkqtyTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        // Opens the source document only on a double click on the row that is
                        // already selected. Popup triggers and clicks with no selection are
                        // ignored, and so is a second click that landed on a different row.
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || stkqtyTable.getSelectedRow() == -1 || stkqtyTable.rowAtPoint(e.getPoint()) != stkqtyTable.getSelectedRow()) {
                            return;
                        }
                        viewSource(stkqtyTable);
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            invpostlineTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || invpostlineTable.getSelectedRow() == -1 || invpostlineTable.rowAtPoint(e.getPoint()) != invpostlineTable.getSelectedRow()) {
                            return;
                        }
                        invpostlineViewSource();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            invqtyTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || invqtyTable.getSelectedRow() == -1 || invqtyTable.rowAtPoint(e.getPoint()) != invqtyTable.getSelectedRow()) {
                            return;
                        }
                        viewInvqtySource();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            stkqty2Table.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || stkqty2Table.getSelectedRow() == -1 || stkqty2Table.rowAtPoint(e.getPoint()) != stkqty2Table.getSelectedRow()) {
                            return;
                        }
                        viewSource(stkqty2Table);
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            attachmentTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    action(e);
                }

                private void action(MouseEvent e) {
                    try {
                        if (e.isPopupTrigger() || e.getClickCount() < 2 || attachmentTable.getSelectedRow() == -1 || attachmentTable.rowAtPoint(e.getPoint()) != attachmentTable.getSelectedRow()) {
                            return;
                        }
                        viewAttachment();
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            // The attribute summary table reacts both to selection changes and to mouse clicks.
            invStoreAttrSumTable.getSelectionModel().addListSelectionListener(invStoreAttrSumTableSelectionListener);
            invStoreAttrSumTable.addMouseListener(invStoreAttrSumTableMouseAdapter);
            ((EpbTableModel) cachedJTable.getModel()).getDataModel().addDataModelListener(jTableCacheTableDataModelListener);
            stkmasRetTable.getSelectionModel().addListSelectionListener(stkmasRetTableSelectionListener);
            stkmasRetTable.addMouseListener(stkmasRetTableMouseAdapter);
            stkmasAltTable.getSelectionModel().addListSelectionListener(stkmasAltTableSelectionListener);
            stkmasAltTable.addMouseListener(stkmasAltTableMouseAdapter);
            // On the attribute summary model, a cancelled load clears the totals and a finished
            // load recalculates them. This keeps the totals from showing figures for an earlier
            // query.
            DataModelListener dataModelListener = new DataModelAdapter() {
                @Override
                public void dataModelWorkCancelled(DataModelEvent dataModelEvent) {
                    clearTotal();
                }

                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {
                    calculateTotals();
                }
            };
            ((EpbTableModel) invStoreAttrSumTable.getModel()).getDataModel().addDataModelListener(dataModelListener);
            EpbTableModel epbTableModel = (EpbTableModel) stkqty2Table.getModel();
            DataModel dataModel = epbTableModel.getDataModel();
            // The forecast balance is recalculated every time the stkqty2 table finishes loading.
            dataModel.addDataModelListener(new DataModelAdapter() {
                @Override
                public void dataModelWorkDone(DataModelEvent dataModelEvent) {
                    recalculateForecastBalQty();
                }
            });
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void setupTriggers() {
        EpbApplicationUtility.findBinding(stkIdTextField, bindingGroup).addBindingListener(new UiTriggerBindingListener() {
            @Override
            public void targetChanged(Binding binding, PropertyStateEvent event) {
                String stkId = stkIdTextField.getText();
                // Clearing the stock id also clears the name. Stock information is brought up only
                // when the typed id validates against the list-of-values results.
                if (stkId == null || stkId.length() == 0) {
                    nameTextField.setText("");
                }
                if (stkIdLovButton.getLov().validateFromResultList(stkIdTextField.getText())) {
                    bringUpStockInformation();
                }
            }
        });
    }

    /**
     * Passes the home charset, organisation, location, app code and user as named query parameters
     * to the given model. A failure is shown to the user, not thrown.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try {
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void removeEmptySpaces(JXTaskPane taskPane) {
        try {
            // Assumes the task pane content border is a CompoundBorder. It keeps the outer border
            // and replaces the inner padding with a zero-width empty border. Any other border type
            // ends in the catch block, which shows an error.
            CompoundBorder compoundBorder = (CompoundBorder) ((JComponent) taskPane.getContentPane()).getBorder();
            Border outsideBorder = compoundBorder.getOutsideBorder();
            compoundBorder = new CompoundBorder(outsideBorder, BorderFactory.createEmptyBorder(0, 0, 0, 0));
            ((JComponent) taskPane.getContentPane()).setBorder(compoundBorder);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Releases resources before dispose. The renderer convertor is closed, the invpostline
     * background thread is interrupted if one was started, and each table model is cleaned up.
     */
    private void doFormInternalFrameClosing() {
        customerRenderingConvertor.close();
        // The thread exists only after one has been started, so it may still be null here.
        if (invpostlineGetterThread != null) {
            invpostlineGetterThread.interrupt();
        }
        ((EpbTableModel) cachedJTable.getModel()).cleanUp();
        ((EpbTableModel) stkqtyTable.getModel()).cleanUp();
        ((EpbTableModel) invqtyTable.getModel()).cleanUp();
        ((EpbTableModel) invpostlineTable.getModel()).cleanUp();
        ((EpbTableModel) stkmasAltTable.getModel()).cleanUp();
        ((EpbTableModel) stkmasRetTable.getModel()).cleanUp();
        ((EpbTableModel) stkqty2Table.getModel()).cleanUp();
        ((EpbTableModel) whbinTable.getModel()).cleanUp();
        ((EpbTableModel) attachmentTable.getModel()).cleanUp();
        ((EpbTableModel) invStoreAttrSumTable.getModel()).cleanUp();
        dispose();
    }

}
