package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Soline;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.app.posn.internal.PoslineRenderingConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.jdesktop.swingx.JXTaskPane;

public class PosGinputDialog extends JDialog implements EpbApplication{
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final PoslineRenderingConvertor customRenderingConvertor = new PoslineRenderingConvertor();
    private final FilteringThread filteringThread = new FilteringThread();
    private final PriceFilteringThread priceFilteringThread = new PriceFilteringThread();
    private final StoreFilteringThread storeFilteringThread = new StoreFilteringThread();
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    private final JTable jTableCache = new JTable(); // cached stock rows per store
    private boolean cancelled = true;
    private final List<Object> poslineBeans = new ArrayList<>();
    public JTable invStoreAttrSumTable;
    public JTextField lineCountTextField;
    public JTable selectedLineBeanTable;
    public JTable sellingPriceBeanTable;
    public JTable stkmasAltTable;
    public JTable stkmasRetTable;
    public JTable stkmasTable;
    public JTable stkqtyTable;
    public JXTaskPane storeAttrTaskPane;
    public AttributeMatrixPanel storeAttributeMatrixPanel;
    public JTextField totalStkQtyTextField;
    public JTextField totalStkValueTextField;

    private void doRemoveButtonActionPerformed() {
        try {

            EpbTableModel lineBeanEpbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            ResultSetMetaData metaData = lineBeanEpbTableModel.getDataModel().getMetaData();
            Vector<Vector> lineBeanDataVectors = lineBeanEpbTableModel.getDataModel().getDataVector();
            int stkIdIndex = getColumnIndex(metaData, "STK_ID");
            // Nothing is done unless exactly one row is selected; none or several selected rows is
            // a silent no-op.
            if (selectedLineBeanTable.getSelectedRowCount() != 1) {
                return;
            }
            int rowIndex = selectedLineBeanTable.getSelectedRows()[0];
            int modelIndex = selectedLineBeanTable.convertRowIndexToModel(rowIndex);
            // convertRowIndexToModel gives -1 when the view row has no model row, so the user is
            // asked to pick an item.
            if (modelIndex == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosGinputDialog.class.getSimpleName(), "MSG_ID_13", "Please select an item to remove", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            Map<String, Object> columnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(modelIndex);

            String stkId = columnToValueMapping.get("STK_ID") == null ? "" : (String) columnToValueMapping.get("STK_ID");
            // Lines with attributes come as many rows sharing one STK_ID, so removing one means
            // removing the whole group once the user agrees; single rows are changed through the
            // attribute matrix.
            if (isAttributeApplicable(columnToValueMapping)) {
                int r = JOptionPane.showOptionDialog(null, "This action will remove all the items with the same stk id.\n To remove a specific item, modify in the attribute matrix, and click \"Modify\".\n Do you want to proceed?", "Remove items with attributes", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
                if (r != JOptionPane.YES_OPTION) {
                    return;
                }
                int rowViewIndex = selectedLineBeanTable.convertRowIndexToView(modelIndex);
                selectedLineBeanTable.getSelectionModel().setSelectionInterval(rowViewIndex, rowViewIndex);
                if (lineBeanDataVectors == null) {
                    return;
                }
                // remove every line with the same stock id
                for (Iterator it = lineBeanDataVectors.iterator(); it.hasNext();) {
                    Vector rowLineBeanDataVector = (Vector) it.next();
                    String vectorStkId = rowLineBeanDataVector.get(stkIdIndex) == null ? "" : (String) rowLineBeanDataVector.get(stkIdIndex);
                    if (stkId != null && stkId.equals(vectorStkId)) {
                        it.remove();
                    }
                }
            } else {
                int rowViewIndex = selectedLineBeanTable.convertRowIndexToView(modelIndex);
                selectedLineBeanTable.getSelectionModel().removeSelectionInterval(rowViewIndex, rowViewIndex);
                // Only here is the row removed by model index, so the sorted or filtered view
                // order does not matter. The selection is cleared first so the view does not keep
                // an index for a row that is gone.
                lineBeanDataVectors.remove(modelIndex);
            }
            // The model is rebuilt from the edited vector; cleanUp must run before restore, and
            // both must run after the removal, or the table keeps showing the old rows.
            lineBeanEpbTableModel.cleanUp();
            lineBeanEpbTableModel.restore(metaData, lineBeanDataVectors);
            // After restore the model may be shorter; if the old view row is now at or past the
            // last row, select the new last row, and select nothing when the table is empty. This
            // keeps a selection near the removed line without going out of range.
            if (rowIndex >= lineBeanEpbTableModel.getRowCount() - 1) {
                if (lineBeanEpbTableModel.getRowCount() != 0) {
                    selectedLineBeanTable.getSelectionModel().setSelectionInterval(lineBeanEpbTableModel.getRowCount() - 1, lineBeanEpbTableModel.getRowCount() - 1);
                }
            } else {
                selectedLineBeanTable.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
            }

            // Totals are worked out again from what is left in the table after every removal.
            afterModifiedAndCalculateTotals();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Each table row becomes a Soline entity, whose content is then copied into a LineBean, so
     * callers get the lines in table order in poslineBeans. The cancelled flag is cleared only
     * once every row has been copied; if the copy throws, the flag stays true and the dialog stays
     * open.
     */
    private void doFinishButtonActionPerformed() {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();
            Vector<Vector> dataVector = epbTableModel.getDataModel().getDataVector();
            List entityInstanceList = EpbBeansUtility.buildEntityInstanceList(Soline.class, metaData, dataVector);
            for (Object object : entityInstanceList) {
                LineBean lineBean = new LineBean();
                EpbBeansUtility.tryToCopyContent(object, lineBean);
                poslineBeans.add(lineBean);
            }
            // The flag must be set before doExitForm, since dispose ends the dialog and callers
            // read cancelled afterwards.
            this.cancelled = false;
            doExitForm();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void doCancelButtonActionPerformed() {
        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_14", "Are you sure to exit?", null);
        int decision = EpbSimpleMessenger.showSimpleConfirmation(this, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
        if (decision != JOptionPane.YES_OPTION) {
            return;
        }
        // Cancelling leaves poslineBeans as it is and marks the dialog as cancelled.
        this.cancelled = true;
        doExitForm();
    }

    /**
     * The background filtering threads are told to stop, then every table model is cleaned up
     * before dispose. A throw at any step skips the steps after it, dispose included.
     */
    private void doExitForm() {
        try {
            customRenderingConvertor.close();
            filteringThread.scheduleStop();
            priceFilteringThread.scheduleStop();
            storeFilteringThread.scheduleStop();
            ((EpbTableModel) jTableCache.getModel()).cleanUp();
            ((EpbTableModel) stkqtyTable.getModel()).cleanUp();
            ((EpbTableModel) invStoreAttrSumTable.getModel()).cleanUp();
            
            ((EpbTableModel) stkmasRetTable.getModel()).cleanUp();
            ((EpbTableModel) stkmasAltTable.getModel()).cleanUp();
            ((EpbTableModel) sellingPriceBeanTable.getModel()).cleanUp();
            ((EpbTableModel) selectedLineBeanTable.getModel()).cleanUp();
            ((EpbTableModel) stkmasTable.getModel()).cleanUp();
            dispose();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Recomputes the line count, total quantity and total value from the selected lines. A null
     * UOM_QTY or NET_PRICE counts as zero. For example, rows (2 x 1.255) and (3 x 4) give a
     * quantity of 5 and a value of 2.510 + 12 = 14.510, which shows as 14.51.
     */
    private void afterModifiedAndCalculateTotals(){  
        try {
            //計算數據從selectedLineBeanTable
            int lineCount = 0;
            BigDecimal totalStkQty = BigDecimalZERO;
            BigDecimal totalStkValue = BigDecimalZERO;
            
            EpbTableModel epbTableModel = (EpbTableModel) selectedLineBeanTable.getModel();
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                
                //行數
                lineCount += 1;
                //總數量
                BigDecimal uomQty = columnToValueMapping.get("UOM_QTY") == null ? BigDecimalZERO : (BigDecimal) columnToValueMapping.get("UOM_QTY");
                BigDecimal netPrice = columnToValueMapping.get("NET_PRICE") == null ? BigDecimalZERO : (BigDecimal) columnToValueMapping.get("NET_PRICE");
                BigDecimal stkValue = uomQty.multiply(netPrice);
                
                totalStkQty = totalStkQty.add(uomQty); 
                totalStkValue = totalStkValue.add(stkValue); 
            }
            
            lineCountTextField.setText(EpbSharedObjects.getLineNumberFormat().format(new BigDecimal(lineCount)));
            totalStkQtyTextField.setText(EpbSharedObjects.getQuantityFormat().format(totalStkQty));
            // The value is rounded half-up to 2 places before formatting; the quantity total is
            // shown without this rounding.
            totalStkValue = totalStkValue.setScale(2, BigDecimal.ROUND_HALF_UP);
            totalStkValueTextField.setText(EpbSharedObjects.getAmountFormat().format(totalStkValue));
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Loads the attribute quantities of the given stock and store from the cache
     * into the store attribute matrix.
     */
    private void setupStoreAttributeMatrixPanel(
            final Stkmas stkmas, List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans, String stkId, String storeId, String columnName) {
        try {
            BigDecimal summaryQty;
            EpbTableModel epbTableModelCache = (EpbTableModel) jTableCache.getModel();
            if (epbTableModelCache.getRowCount() > 0) {
                for (int i = 0; i < epbTableModelCache.getRowCount(); i++) {
                    Map<String, Object> columnToValueMappingCache = epbTableModelCache.getColumnToValueMapping(i);
                    // Appending "" turns a null into the text "null" rather than throwing.
                    String stkIdCache = columnToValueMappingCache.get("STK_ID") + "";
                    String storeIdCache = columnToValueMappingCache.get("STORE_ID") + "";

                    if (stkIdCache.equals(stkId) && storeIdCache.equals(storeId)) {
                        // Each attribute value that is null in the cache becomes the text "null"
                        // in the bean.
                        String stkattr1 = columnToValueMappingCache.get("STKATTR1") + "";
                        String stkattr2 = columnToValueMappingCache.get("STKATTR2") + "";
                        String stkattr3 = columnToValueMappingCache.get("STKATTR3") + "";
                        String stkattr4 = columnToValueMappingCache.get("STKATTR4") + "";
                        String stkattr5 = columnToValueMappingCache.get("STKATTR5") + "";
                        // the quantity column shown follows columnName, STK_QTY by default
                        if(columnName != null && !"".equals(columnName) && !"STK_QTY".equals(columnName)){
                            if("ATP_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("ATP_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATP_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATP_QTY").toString()));
                            }else if("ATD_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("ATD_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("ATD_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("ATD_QTY").toString()));
                            }else if("RES_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("RES_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RES_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RES_QTY").toString()));
                            }else if("RESDO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("RESDO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("RESDO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("RESDO_QTY").toString()));
                            }else if("LOCATE_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("LOCATE_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("LOCATE_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("LOCATE_QTY").toString()));
                            }else if("BO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("BO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("BO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("BO_QTY").toString()));
                            }else if("PO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("PO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PO_QTY").toString()));
                            }else if("PR_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("PR_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("PR_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("PR_QTY").toString()));
                            }else if("WO_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("WO_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("WO_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("WO_QTY").toString()));
                            }else if("TRN_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TRN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TRN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TRN_QTY").toString()));
                            }else if("TOTAL_IN_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_IN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_IN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_IN_QTY").toString()));
                            }else if("TOTAL_SELL_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_SELL_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_SELL_QTY").toString()));
                            }else if("TOTAL_OTHERIN_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_OTHERIN_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHERIN_QTY").toString()));
                            }else if("TOTAL_OTHEROUT_QTY".equals(columnName)){
                                summaryQty = (columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("TOTAL_OTHEROUT_QTY").toString()));
                            }else{
                                summaryQty = (columnToValueMappingCache.get("STK_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("STK_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("STK_QTY").toString()));
                            }
                        }else{
                            summaryQty = (columnToValueMappingCache.get("STK_QTY") == null ? BigDecimalZERO : "".equals(columnToValueMappingCache.get("STK_QTY").toString()) ? BigDecimalZERO : new BigDecimal(columnToValueMappingCache.get("STK_QTY").toString()));
                        }
                        
                        // Zero and negative quantities are left out of the matrix.
                        if (summaryQty.compareTo(BigDecimalZERO) > 0) { //數量大於0, 才添加进去
                            AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean = new AttributeMatrixPanel.AttributeMatrixBean();
                            attributeMatrixBean.setStkattr1(stkattr1);
                            attributeMatrixBean.setStkattr2(stkattr2);
                            attributeMatrixBean.setStkattr3(stkattr3);
                            attributeMatrixBean.setStkattr4(stkattr4);
                            attributeMatrixBean.setStkattr5(stkattr5);
                            // The fraction is cut off toward zero, so 3.9 becomes 3; a value past
                            // the int range makes the Integer constructor throw.
                            attributeMatrixBean.setQuantity(new Integer(summaryQty.toBigInteger().toString()));
                            attributeMatrixBeans.add(attributeMatrixBean);
                        }
                    }
                }

                // With no beans the matrix is cleared and the pane collapsed. With beans, the pane
                // is opened only when the stock has a first or second attribute id; otherwise it
                // keeps the state it had.
                if (attributeMatrixBeans == null || attributeMatrixBeans.isEmpty()) {
                    this.storeAttrTaskPane.setCollapsed(true);
                    storeAttributeMatrixPanel.setupAttributeMatrix(null, null);
                } else {
                    storeAttributeMatrixPanel.setupAttributeMatrix(stkmas, attributeMatrixBeans);
                    if (stkmas.getStkattr1Id() != null && stkmas.getStkattr1Id().length() != 0 || stkmas.getStkattr2Id() != null && stkmas.getStkattr2Id().length() != 0) {
                        this.storeAttrTaskPane.setCollapsed(false);
                    }
                }
            } else {
                this.storeAttrTaskPane.setCollapsed(true);
            }

        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

}
