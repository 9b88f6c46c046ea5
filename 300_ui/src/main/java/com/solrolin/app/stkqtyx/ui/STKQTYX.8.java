package com.solrolin.app.stkqtyx.ui;

import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Storemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jdesktop.swingx.JXTaskPane;

public class STKQTYX
        extends JInternalFrame
        implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private InvpostlineGetterThread invpostlineGetterThread = null;
    /**
     * This holds the per-attribute rows that the mouse adapter searches by STK_ID and STORE_ID. It
     * is never shown directly.
     */
    private final JTable cachedJTable = new JTable();
    private String queryStkId;
    /**
     * This index decides which tab the selection listener reloads.
     */
    private int tabIndex = 0;

    /**
     * Clicking the selected store row fills the attribute matrix with one quantity per attribute
     * combination. The quantity comes from the cached rows for the queried item and the clicked
     * store.
     */
    private final class InvStoreAttrSumTableMouseAdapter
            extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                // Popup-trigger clicks are skipped so the context menu does not rebuild the
                // matrix.
                if (e.isPopupTrigger() || e.getClickCount() < 1) {
                    return;
                }
                // Clicks that land on a row other than the selected one are ignored. The selection
                // listener has already handled the row change.
                if (invStoreAttrSumTable.rowAtPoint(e.getPoint()) != invStoreAttrSumTable.getSelectedRow()) {
                    return;
                }
                int modelIndex = getModelIndex(invStoreAttrSumTable);
                if (modelIndex == -1) {
                    attributeTaskPane.setCollapsed(true);
                    attributeMatrixPanel.setupAttributeMatrix(null, null);
                    return;
                }
                // The item comes from queryStkId, not from the clicked row. The matrix is built
                // only when that item is found.
                Stkmas stkmas = getStkmas(queryStkId);
                if (stkmas != null) {
                    BigDecimal qty;
                    List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<AttributeMatrixPanel.AttributeMatrixBean>();
                    int tmpStkqtyModelIndex = getModelIndex(invStoreAttrSumTable);
                    if (tmpStkqtyModelIndex != -1) {
                        Map<String, Object> columnToValueMapping = ((EpbTableModel) invStoreAttrSumTable.getModel()).getColumnToValueMapping(tmpStkqtyModelIndex);
                        // A missing STORE_ID becomes "". This only matches cache rows whose
                        // STORE_ID text is also empty.
                        String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
                        String stkId = stkmas.getStkId();

                        int indexColumn = invStoreAttrSumTable.getSelectedColumn();
                        int modelIndexColumn = invStoreAttrSumTable.convertColumnIndexToModel(indexColumn);
                        // The selected view column is mapped to its model index before the name
                        // lookup, so reordering columns does not change which quantity is read.
                        String columnName = getColumnName((EpbTableModel) invStoreAttrSumTable.getModel(), modelIndexColumn);
                        EpbTableModel epbTableModelCache = (EpbTableModel) cachedJTable.getModel();
                        if (epbTableModelCache.getRowCount() > 0) {
                            for (int i = 0; i < epbTableModelCache.getRowCount(); i++) {
                                columnToValueMapping = epbTableModelCache.getColumnToValueMapping(i);

                                // Concatenating with "" turns a null cell into the text "null"
                                // instead of throwing. Because of that, a cache row with a null
                                // STK_ID or STORE_ID cannot match a real id.
                                String stkIdCache = columnToValueMapping.get("STK_ID") + "";
                                String storeIdCache = columnToValueMapping.get("STORE_ID") + "";
                                if (stkIdCache.equals(stkId) && storeIdCache.equals(storeId)) {

                                    String stkattr1 = columnToValueMapping.get("STKATTR1") + "";
                                    String stkattr2 = columnToValueMapping.get("STKATTR2") + "";
                                    String stkattr3 = columnToValueMapping.get("STKATTR3") + "";
                                    String stkattr4 = columnToValueMapping.get("STKATTR4") + "";
                                    String stkattr5 = columnToValueMapping.get("STKATTR5") + "";
                                    // quantity of the selected column, STK_QTY when none or an unknown one is selected
                                    if (columnName == null || "".equals(columnName) || "STK_QTY".equals(columnName)) {
                                        // Each branch here and below reads the same column name it
                                        // tests for. A null or empty value counts as zero. Any
                                        // other text must parse as a BigDecimal, or the whole
                                        // click is reported through the exception messenger.
                                        qty = columnToValueMapping.get("STK_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("STK_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("STK_QTY").toString());
                                    } else if ("ATP_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("ATP_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("ATP_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("ATP_QTY").toString());
                                    } else if ("ATD_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("ATD_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("ATD_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("ATD_QTY").toString());
                                    } else if ("RES_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("RES_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("RES_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("RES_QTY").toString());
                                    } else if ("RESDO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("RESDO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("RESDO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("RESDO_QTY").toString());
                                    } else if ("LOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("LOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("LOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("LOCATE_QTY").toString());
                                    } else if ("BO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("BO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("BO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("BO_QTY").toString());
                                    } else if ("PO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PO_QTY").toString());
                                    } else if ("PR_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PR_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PR_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PR_QTY").toString());
                                    } else if ("WO_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("WO_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("WO_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("WO_QTY").toString());
                                    } else if ("TRN_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TRN_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TRN_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TRN_QTY").toString());
                                    } else if ("TOTAL_IN_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_IN_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_IN_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_IN_QTY").toString());
                                    } else if ("TOTAL_SELL_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_SELL_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_SELL_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_SELL_QTY").toString());
                                    } else if ("TOTAL_OTHERIN_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_OTHERIN_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_OTHERIN_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_OTHERIN_QTY").toString());
                                    } else if ("TOTAL_OTHEROUT_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("TOTAL_OTHEROUT_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("TOTAL_OTHEROUT_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("TOTAL_OTHEROUT_QTY").toString());
                                    } else if ("IQC_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("IQC_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("IQC_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("IQC_QTY").toString());
                                    } else if ("SS_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("SS_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("SS_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("SS_QTY").toString());
                                    } else if ("PICK_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PICK_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PICK_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PICK_QTY").toString());
                                    } else if ("GR_ALLOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("GR_ALLOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("GR_ALLOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("GR_ALLOCATE_QTY").toString());
                                    } else if ("PO_ALLOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("PO_ALLOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("PO_ALLOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("PO_ALLOCATE_QTY").toString());
                                    } else if ("SS_ALLOCATE_QTY".equals(columnName)) {
                                        qty = columnToValueMapping.get("SS_ALLOCATE_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("SS_ALLOCATE_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("SS_ALLOCATE_QTY").toString());
                                    } else {
                                        qty = columnToValueMapping.get("STK_QTY") == null ? BigDecimal.ZERO : "".equals(columnToValueMapping.get("STK_QTY").toString()) ? BigDecimal.ZERO : new BigDecimal(columnToValueMapping.get("STK_QTY").toString());
                                    }

                                    AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                                    attributeMatrixBean.setStkattr1(stkattr1);
                                    attributeMatrixBean.setStkattr2(stkattr2);
                                    attributeMatrixBean.setStkattr3(stkattr3);
                                    attributeMatrixBean.setStkattr4(stkattr4);
                                    attributeMatrixBean.setStkattr5(stkattr5);
                                    // The fraction is truncated toward zero, so 12.7 becomes 12
                                    // and -3.9 becomes -3. A value outside the int range makes the
                                    // Integer constructor throw a NumberFormatException, which the
                                    // catch below reports.
                                    attributeMatrixBean.setQuantity(new Integer(qty.toBigInteger().toString()));
                                    attributeMatrixBeans.add(attributeMatrixBean);
                                }
                            }
                            // If no cache row matched, the pane is collapsed and the matrix is
                            // cleared, so values from an earlier click are not left showing.
                            if (attributeMatrixBeans != null && !attributeMatrixBeans.isEmpty()) {
                                attributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                                // The pane is expanded only when the item defines a first or
                                // second attribute. Otherwise the matrix is still filled but the
                                // pane keeps whatever collapsed state it had.
                                if ((stkmas.getStkattr1Id() != null && stkmas.getStkattr1Id().length() != 0) || (stkmas.getStkattr2Id() != null && stkmas.getStkattr2Id().length() != 0)) {
                                    attributeTaskPane.setCollapsed(false);
                                }
                            } else {
                                attributeTaskPane.setCollapsed(true);
                                attributeMatrixPanel.setupAttributeMatrix(null, null);
                            }
                        } else {
                            // With an empty cache the pane is collapsed, but the matrix keeps its
                            // previous content.
                            attributeTaskPane.setCollapsed(true);
                        }
                        // This runs after every click on the selected row, whether or not a matrix
                        // was built.
                        refreshStkqty();
                    }
                }
            } catch (Throwable t) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }
    }

    /**
     * On a settled row change, the refresh flags are reset, only the current tab is reloaded, and
     * the quantity-adjust button is enabled or disabled for the new store.
     */
    private final class InvStoreAttrSumTableSelectionListener
            implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                // Intermediate events during a drag are ignored, so the reload runs once per final
                // selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int modelIndex = getModelIndex(invStoreAttrSumTable);
                if (modelIndex == -1) {
                    return;
                }
                // All flags are cleared so that tabs not reloaded now are seen as stale for the
                // new row.
                isReFreshStkqty = false;
                isReFreshInvpostline = false;
                isReFreshInvqty = false;
                isReFreshStkqty2 = false;
                // Only tabs 0, 1, 2, 5 and 6 are reloaded here. Other tab indexes only have their
                // flags cleared.
                if (tabIndex == 0) {
                    refreshStkqty();
                } else if (tabIndex == 1) {
                    // Any previous loader thread is interrupted before a new one starts, so a fast
                    // change of rows does not leave two loaders running for different rows.
                    if (invpostlineGetterThread != null) {
                        invpostlineGetterThread.interrupt();
                    }
                    invpostlineGetterThread = new InvpostlineGetterThread();
                    invpostlineGetterThread.start();
                } else if (tabIndex == 2) {
                    refreshOnhandqty();
                } else if (tabIndex == 5) {
                    refreshStkqty2();
                } else if (tabIndex == 6) {
                    refreshWhbin();
                }

                EpbTableModel invStoreAttrEpbTableModel = (EpbTableModel) invStoreAttrSumTable.getModel();
                Map<String, Object> columnToValueMapping = invStoreAttrEpbTableModel.getColumnToValueMapping(modelIndex);
                String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();

                boolean canRobAdj = EpbApplicationUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                        applicationHomeVariable.getHomeLocId(), "STKMAS", "ROBADJ");
                boolean autoAdj;
                Storemas storemas = getStoremas(storeId);
                // A store that is not found is treated like one with AutoAdj set to Y. A null
                // AutoAdj is treated as N.
                if (storemas == null || ("Y".equals(storemas.getAutoAdj() == null ? "N" : storemas.getAutoAdj().toString()))) {
                    autoAdj = true;
                } else {
                    autoAdj = false;
                }
                // The button is enabled only for users with the ROBADJ privilege on STKMAS, and
                // only for stores found without automatic adjustment.
                pbQtyAdjButton.setEnabled(canRobAdj && !autoAdj);
            } catch (Throwable t) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }
    }
    public AttributeMatrixPanel attributeMatrixPanel;
    public JXTaskPane attributeTaskPane;
    public JTable invStoreAttrSumTable;
    /**
     * These are set to false on every row change, which marks each tab's data as needing a reload.
     */
    boolean isReFreshStkqty = false;
    boolean isReFreshInvpostline = false;
    boolean isReFreshInvqty = false;
    boolean isReFreshStkqty2 = false;
    public JButton pbQtyAdjButton;
}
