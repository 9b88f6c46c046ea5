package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.app.posn.internal.PosnFunction;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PosGinputDialog extends javax.swing.JDialog implements EpbApplication {
    /**
     * A shared zero, used both as the default for null UOM_QTY and in the zero-quantity test.
     */
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    /**
     * Only the value "Y" makes the selection listener toggle the price fields.
     */
    private String plupriceSetId = "N";
    public javax.swing.JButton addButton;
    public com.solrolin.epbrui.AttributeMatrixPanel attributeMatrixPanel;
    public org.jdesktop.swingx.JXTaskPane attributeTaskPane;
    private LineBean componentBindingSourceLineBean;
    public javax.swing.JTextField discChrTextField;
    public javax.swing.JTextField listPriceTextField;
    public javax.swing.JButton modifyButton;
    public javax.swing.JTextField netPriceTextField;
    public javax.swing.JButton removeButton;
    public javax.swing.JTable selectedLineBeanTable;
    public javax.swing.JTextField stkQtyTextField;
    public javax.swing.JTable stkmasAltTable;
    public javax.swing.JTable stkmasRetTable;
    public javax.swing.JTable stkmasTable;
    public javax.swing.JTextField uomQtyTextField;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    /**
     * Keeps the edit panel, buttons, attribute matrix, picture and alternative/related tables in
     * step with the single selected line. Ignores adjusting events and multi-row or empty
     * selections.
     */
    private final class SelectedLineBeanTableSelectionListener implements javax.swing.event.ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                // Waits for the final selection event, so the heavy refresh runs once per user
                // change.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                if (selectedLineBeanTable.getSelectedRowCount() != 1) {
                    return;
                }
                int selectedRow = selectedLineBeanTable.getSelectedRows()[0];
                // getSelectedRowCount() has already ensured exactly one selected row, so
                // getSelectedRows()[0] cannot be -1 here. This branch is unreachable as written.
                if (selectedRow == -1) {
                    modifyButton.setEnabled(false);
                    removeButton.setEnabled(false);
                    uomQtyTextField.setEnabled(true);
                    stkQtyTextField.setEnabled(true);
                    EpbBeansUtility.eraseContent(componentBindingSourceLineBean);
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                    attributeMatrixPanel.setupAttributeMatrix(null, null);
                    loadPicture(null);
                    loadAlternativeAndRelated(null);
                } else {
                    final EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
                    final int modelIndex = selectedLineBeanTable.convertRowIndexToModel(selectedRow);
                    addButton.setEnabled(false);
                    modifyButton.setEnabled(true);
                    removeButton.setEnabled(true);
                    // Clears the stock table selection when the selected line belongs to a
                    // different STK_ID, so both tables do not point at different items. Any
                    // failure here, such as no stock row being selected (index 0 of an empty
                    // array), is ignored so the rest of the line display still runs.
                    try {
                        EpbTableModel stkmasEpbTableModel = (EpbTableModel) stkmasTable.getModel();
                        int stkViewIndex = stkmasTable.getSelectedRows()[0];
                        int stkModelIndex = stkmasTable.convertRowIndexToModel(stkViewIndex);
                        String lineStkId2 = lineBeanEpbTableModel.getColumnToValueMapping(modelIndex).get("STK_ID").toString();
                        String stkId2 = stkmasEpbTableModel.getColumnToValueMapping(stkModelIndex).get("STK_ID").toString();
                        // stkModelIndex is tested after both ids have been read. A -1 index will
                        // already have failed inside getColumnToValueMapping and been swallowed by
                        // the surrounding catch.
                        if (!(lineStkId2.equals(stkId2)) && stkModelIndex != -1) {
                            stkmasTable.removeRowSelectionInterval(0, stkmasTable.getRowCount() - 1);
                        }
                    } catch (Throwable throwable) {
                    }
                    // The column indexes are looked up once from the result-set metadata and then
                    // used to read every row vector in the aggregation below.
                    final ResultSetMetaData metaData = lineBeanEpbTableModel.getDataModel().getMetaData();
                    final Vector<Vector> lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();

                    final int stkIdIndex = getColumnIndex(metaData, "STK_ID");
                    final int stkattr1Index = getColumnIndex(metaData, "STKATTR1");
                    final int stkattr2Index = getColumnIndex(metaData, "STKATTR2");
                    final int stkattr3Index = getColumnIndex(metaData, "STKATTR3");
                    final int stkattr4Index = getColumnIndex(metaData, "STKATTR4");
                    final int stkattr5Index = getColumnIndex(metaData, "STKATTR5");
                    final int uomQtyIndex = getColumnIndex(metaData, "UOM_QTY");
                    final int recKeyIndex = getColumnIndex(metaData, "REC_KEY");

                    final Vector lineBeanVectorData = (Vector) lineBeanEpbTableModel.getDataModel().getDataVector().get(modelIndex);
                    LineBean lineBean = PosnFunction.getDataVectorToLineBean(selectedLineBeanTable, lineBeanVectorData);
                    // The bound component bean takes the selected line's content before the
                    // attribute branch. The branch then overrides the quantity fields.
                    EpbBeansUtility.tryToCopyContent(lineBean, componentBindingSourceLineBean);

                    Stkmas stkmas = new Stkmas();
                    EpbBeansUtility.tryToCopyContent(lineBean, stkmas);
                    // A line with a first or second attribute is entered through the attribute
                    // matrix, not the single quantity fields. The quantity fields are disabled and
                    // cleared so they do not compete with the per-attribute totals.
                    if ((lineBean.getStkattr1Id() != null && lineBean.getStkattr1Id().length() != 0)
                            || (lineBean.getStkattr2Id() != null && lineBean.getStkattr2Id().length() != 0)) {
                        attributeTaskPane.setCollapsed(false);
                        uomQtyTextField.setEnabled(false);
                        stkQtyTextField.setEnabled(false);
                        componentBindingSourceLineBean.setUomQty(null);
                        componentBindingSourceLineBean.setStkQty(null);
                        // The price fields are locked or unlocked only when plupriceSetId is "Y".
                        // Otherwise their enabled state is left as it was.
                        if ("Y".equals(plupriceSetId)) {
                            listPriceTextField.setEnabled(false);
                            discChrTextField.setEnabled(false);
                            netPriceTextField.setEnabled(false);
                        }
                        List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<>();
                        // Builds one matrix cell per distinct (STKATTR1, STKATTR2) pair among the
                        // rows with the same STK_ID as the selected line. Rows for other stock ids
                        // are skipped. Null or empty attributes count as "*", so a null and an
                        // empty attribute fall into the same cell.
                        for (Vector rowLineBeanDataVector : lineBeanDataVectors) {
                            BigDecimal rowUomQty = rowLineBeanDataVector.get(uomQtyIndex) == null ? BigDecimalZERO : (BigDecimal) rowLineBeanDataVector.get(uomQtyIndex);
                            String rowStkId = rowLineBeanDataVector.get(stkIdIndex) == null ? "" : ((String) rowLineBeanDataVector.get(stkIdIndex)).equals("") ? "" : (String) rowLineBeanDataVector.get(stkIdIndex);
                            String rowAttr1 = rowLineBeanDataVector.get(stkattr1Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr1Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr1Index);
                            String rowAttr2 = rowLineBeanDataVector.get(stkattr2Index) == null ? "*" : ((String) rowLineBeanDataVector.get(stkattr2Index)).equals("") ? "*" : (String) rowLineBeanDataVector.get(stkattr2Index);
                            boolean isFindAttributeMatrix = false;
                            if (lineBean.getStkId() != null && lineBean.getStkId().equals(rowStkId)) {
                                for (AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans) {
                                    int matrixUomQty = attributeMatrixBean.getQuantity() == null ? 0 : attributeMatrixBean.getQuantity().intValue();
                                    String matrixAttr1 = attributeMatrixBean.getStkattr1() != null && !"".equals(attributeMatrixBean.getStkattr1()) ? attributeMatrixBean.getStkattr1() : "*";
                                    String matrixAttr2 = attributeMatrixBean.getStkattr2() != null && !"".equals(attributeMatrixBean.getStkattr2()) ? attributeMatrixBean.getStkattr2() : "*";
                                    if (matrixAttr1.equals(rowAttr1) && matrixAttr2.equals(rowAttr2)) {
                                        isFindAttributeMatrix = true;
                                        // When a cell already holds this attribute pair, the row's
                                        // UOM_QTY is added to it as an int and any fraction is
                                        // dropped. For example, cell 2 plus row 3.7 gives 5.
                                        attributeMatrixBean.setQuantity(matrixUomQty + rowUomQty.intValue());
                                    }
                                }
                                if (!isFindAttributeMatrix) {
                                    // Only the first row that creates a cell supplies REC_KEY and
                                    // STKATTR1..5. Later rows with the same pair only add
                                    // quantity, so their keys and extra attributes are not kept in
                                    // the matrix.
                                    BigDecimal recKey = rowLineBeanDataVector.get(recKeyIndex) == null ? null : (BigDecimal) rowLineBeanDataVector.get(recKeyIndex);
                                    String stkattr1 = rowLineBeanDataVector.get(stkattr1Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr1Index);
                                    String stkattr2 = rowLineBeanDataVector.get(stkattr2Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr2Index);
                                    String stkattr3 = rowLineBeanDataVector.get(stkattr3Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr3Index);
                                    String stkattr4 = rowLineBeanDataVector.get(stkattr4Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr4Index);
                                    String stkattr5 = rowLineBeanDataVector.get(stkattr5Index) == null ? null : (String) rowLineBeanDataVector.get(stkattr5Index);
                                    AttributeMatrixPanel.AttributeMatrixBean newAttributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                                    newAttributeMatrixBean.setRecKey(recKey);
                                    newAttributeMatrixBean.setStkattr1(stkattr1);
                                    newAttributeMatrixBean.setStkattr2(stkattr2);
                                    newAttributeMatrixBean.setStkattr3(stkattr3);
                                    newAttributeMatrixBean.setStkattr4(stkattr4);
                                    newAttributeMatrixBean.setStkattr5(stkattr5);
                                    // A zero quantity is stored as null rather than 0, which
                                    // leaves the cell blank. A later row with the same pair still
                                    // adds correctly, because a null quantity is read as 0 in the
                                    // merge above.
                                    newAttributeMatrixBean.setQuantity(rowUomQty.compareTo(BigDecimalZERO) == 0 ? null : rowUomQty.intValue());
                                    attributeMatrixBeans.add(newAttributeMatrixBean);
                                }
                            }
                        }
                        attributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                    } else {
                        attributeTaskPane.setCollapsed(true);
                        uomQtyTextField.setEnabled(true);
                        stkQtyTextField.setEnabled(true);
                        componentBindingSourceLineBean.setUomQty(lineBean.getUomQty());
                        componentBindingSourceLineBean.setStkQty(lineBean.getStkQty());
                        attributeMatrixPanel.setupAttributeMatrix(null, null);
                        if ("Y".equals(plupriceSetId)) {
                            listPriceTextField.setEnabled(true);
                            discChrTextField.setEnabled(true);
                            netPriceTextField.setEnabled(true);
                        }
                    }

                    loadPicture(lineBean.getStkId());
                    loadAlternativeAndRelated(lineBean.getStkId());
                    // These fields are copied explicitly after the attribute branch. Then the
                    // binding target is refreshed once so the text fields show the final bean
                    // state.
                    componentBindingSourceLineBean.setUom(lineBean.getUom());
                    componentBindingSourceLineBean.setUomRatio(lineBean.getUomRatio());
                    componentBindingSourceLineBean.setUomId(lineBean.getUomId());
                    componentBindingSourceLineBean.setListPrice(lineBean.getListPrice());
                    componentBindingSourceLineBean.setNetPrice(lineBean.getNetPrice());
                    // Shows the discount text when it is present. Otherwise it is built from the
                    // numeric discount, for example 10 becomes "10%". It stays null when both are
                    // absent.
                    componentBindingSourceLineBean.setDiscChr(lineBean.getDiscChr() == null || lineBean.getDiscChr().equals("") ? ((lineBean.getDiscNum() == null) ? null : (lineBean.getDiscNum() + "%")) : lineBean.getDiscChr());
                    componentBindingSourceLineBean.setDiscNum(lineBean.getDiscNum());
                    componentBindingSourceLineBean.setMinPrice(lineBean.getMinPrice());
                    componentBindingSourceLineBean.setStkattr1(lineBean.getStkattr1());
                    EpbApplicationUtility.refreshBeansBindingTarget(componentBindingSourceLineBean, bindingGroup);
                }
                // Price and store filtering is re-run after every handled single-row selection,
                // whether a line was shown or cleared.
                priceTriggerFiltering();
                storeTriggerFiltering();
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

    }
    /**
     * Shows the picture of the related stock item (STK_ID_RET) for a single selected row.
     */
    private final class StkmasRetTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                if (stkmasRetTable.getSelectedRowCount() != 1) {
                    return;
                }
                int selectedRow = stkmasRetTable.getSelectedRows()[0];
                if (selectedRow == -1) {
                    loadPicture(null);
                } else {
                    EpbTableModel epbTableModel = (EpbTableModel) stkmasRetTable.getModel();
                    int modelIndex = stkmasRetTable.convertRowIndexToModel(selectedRow);
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
                    // A missing STK_ID_RET is passed to loadPicture as an empty string, not null.
                    String stkIdRet = columnToValueMapping.get("STK_ID_RET") == null ? "" : (String) columnToValueMapping.get("STK_ID_RET");
                    loadPicture(stkIdRet);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    /**
     * Shows the picture of the alternative stock item (STK_ID_ALT) for a single selected row.
     */
    private final class StkmasAltTableSelectionListener implements ListSelectionListener {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            try {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                if (stkmasAltTable.getSelectedRowCount() != 1) {
                    return;
                }
                int selectedRow = stkmasAltTable.getSelectedRows()[0];
                if (selectedRow == -1) {
                    loadPicture(null);
                } else {
                    EpbTableModel epbTableModel = (EpbTableModel) stkmasAltTable.getModel();
                    int modelIndex = stkmasAltTable.convertRowIndexToModel(selectedRow);
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelIndex);
                    String stkIdAlt = columnToValueMapping.get("STK_ID_ALT") == null ? "" : (String) columnToValueMapping.get("STK_ID_ALT");
                    loadPicture(stkIdAlt);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    /**
     * Clicking a cell in the selected row shows the picture of whichever id was clicked: the base
     * STK_ID or the related STK_ID_RET. Clicks in other columns do nothing.
     */
    private final class StkmasRetTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                if (e.isPopupTrigger()) {
                    return;
                }
                if (e.getClickCount() < 1) {
                    return;
                }
                // Acts only when the click lands on the row that is already selected. This avoids
                // showing a picture for a row the selection listener has not handled.
                if (stkmasRetTable.rowAtPoint(e.getPoint()) != stkmasRetTable.getSelectedRow()) {
                    return;
                }

                int modelIndex = getModelIndex(stkmasRetTable);
                if (modelIndex != -1) {
                    Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasRetTable.getModel()).getColumnToValueMapping(modelIndex);
                    int indexColumn = stkmasRetTable.getSelectedColumn();
                    int modelIndexColumn = stkmasRetTable.convertColumnIndexToModel(indexColumn);
                    String columnName = getColumnName((EpbTableModel) stkmasRetTable.getModel(), modelIndexColumn);
                    if (columnName.equals("STK_ID")) {
                        String stkId = columnToValueMapping.get("STK_ID") == null ? "" : (String) columnToValueMapping.get("STK_ID");
                        // Empty or null ids are skipped, so the current picture stays in place.
                        if (!stkId.equals("")) {
                            loadPicture(stkId);
                        }
                    } else if (columnName.equals("STK_ID_RET")) {
                        String stkIdRet = columnToValueMapping.get("STK_ID_RET") == null ? "" : (String) columnToValueMapping.get("STK_ID_RET");
                        if (!stkIdRet.equals("")) {
                            loadPicture(stkIdRet);
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    /**
     * Works the same way as the related-table adapter, but the second id column is STK_ID_ALT.
     */
    private final class StkmasAltTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                if (e.isPopupTrigger()) {
                    return;
                }
                if (e.getClickCount() < 1) {
                    return;
                }
                if (stkmasAltTable.rowAtPoint(e.getPoint()) != stkmasAltTable.getSelectedRow()) {
                    return;
                }
                int modelIndex = getModelIndex(stkmasAltTable);
                if (modelIndex != -1) {
                    Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasAltTable.getModel()).getColumnToValueMapping(modelIndex);
                    int indexColumn = stkmasAltTable.getSelectedColumn();
                    int modelIndexColumn = stkmasAltTable.convertColumnIndexToModel(indexColumn);
                    String columnName = getColumnName((EpbTableModel) stkmasAltTable.getModel(), modelIndexColumn);
                    if (columnName.equals("STK_ID")) {
                        String stkId = columnToValueMapping.get("STK_ID") == null ? "" : (String) columnToValueMapping.get("STK_ID");
                        if (!stkId.equals("")) {
                            loadPicture(stkId);
                        }
                    } else if (columnName.equals("STK_ID_ALT")) {
                        String stkIdRet = columnToValueMapping.get("STK_ID_ALT") == null ? "" : (String) columnToValueMapping.get("STK_ID_ALT");
                        if (!stkIdRet.equals("")) {
                            loadPicture(stkIdRet);
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
}
