package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;

public class PosGinputDialog extends JDialog implements EpbApplication {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final FilteringThread filteringThread = new FilteringThread();
    private LineBean componentBindingSourceLineBean;

    private final class SearchTextFieldKeyAdapter extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {

            try {
                // up or down key
                if (e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN) {
                    return;
                }
                // last filter not end
                if (filteringThread.isAlive()) {
                    return;
                }
                // no data
                if (stkmasTable.getRowCount() == 0) {
                    return;
                }
                // all rows are selected
                if (stkmasTable.getRowCount() == stkmasTable.getSelectedRowCount()) {
                    return;
                }
                // no rows are selected
                if (stkmasTable.getSelectedRowCount() == 0) {
                    // With nothing selected, UP starts from the last row and DOWN from the first,
                    // matching where the wrap-around step would land.
                    int selectedRowIndex = e.getKeyCode() == KeyEvent.VK_UP ? stkmasTable.getRowCount() - 1 : 0;
                    stkmasTable.getSelectionModel().setSelectionInterval(selectedRowIndex, selectedRowIndex);
                    return;
                }
                // has selected row
                int selectedRowIndex = (stkmasTable.getSelectedRow() + (e.getKeyCode() == KeyEvent.VK_UP ? -1 : 1) + stkmasTable.getRowCount()) % stkmasTable.getRowCount();
                stkmasTable.getSelectionModel().setSelectionInterval(selectedRowIndex, selectedRowIndex);

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class StkmasTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                // double click is necessary
                if (e.isPopupTrigger()) {
                    return;
                }

                if (e.getClickCount() < 2) {
                    return;
                }

                // The second click must land on the row that is already selected. A double click
                // that moves the selection to a new row does not add the item.
                if (stkmasTable.rowAtPoint(e.getPoint()) != stkmasTable.getSelectedRow()) {
                    return;
                }

                int rowIndex = stkmasTable.getSelectedRow();
                int modelIndex = stkmasTable.convertRowIndexToModel(rowIndex);

                if (modelIndex == -1) {
                    return;
                }

                Map<String, Object> columnToValueMapping = ((EpbTableModel) stkmasTable.getModel()).getColumnToValueMapping(modelIndex);
                if (!validateInput(columnToValueMapping)) {
                    return;
                }
                // When the item takes attributes, adding stops here and the choice is left to the
                // attribute matrix. Only items without attributes are added straight from a double
                // click.
                if (isAttributeApplicable(columnToValueMapping)) {
                    return;
                }
                doAddButtonActionPerformed();

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class SellingPriceBeanTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {
                // double click is necessary
                if (e.isPopupTrigger()) {
                    return;
                }

                if (e.getClickCount() < 2) {
                    return;
                }

                if (sellingPriceBeanTable.rowAtPoint(e.getPoint()) != sellingPriceBeanTable.getSelectedRow()) {
                    return;
                }

                int modelIndex = getModelIndex(sellingPriceBeanTable);

                if (modelIndex == -1) {
                    return;
                }

                Map<String, Object> columnToValueMapping = ((EpbTableModel) sellingPriceBeanTable.getModel()).getColumnToValueMapping(modelIndex);
                // Table values may carry thousands separators, so commas are removed before
                // parsing, e.g. "1,234.50" becomes 1234.50. A null cell stays null and does not
                // become zero.
                String listPrice = columnToValueMapping.get("LIST_PRICE") == null ? null : new BigDecimal(columnToValueMapping.get("LIST_PRICE").toString().replaceAll(",", "")).toString();
                String netPrice = columnToValueMapping.get("NET_PRICE") == null ? null : new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")).toString();
                String discChr = columnToValueMapping.get("DISC_CHR") == null ? null : (String) columnToValueMapping.get("DISC_CHR");
                String discNum = columnToValueMapping.get("DISC_NUM") == null ? null : new BigDecimal(columnToValueMapping.get("DISC_NUM").toString().replaceAll(",", "")).toString();
                BigDecimal minPrice = columnToValueMapping.get("MIN_PRICE") == null ? null : new BigDecimal(columnToValueMapping.get("MIN_PRICE").toString().replaceAll(",", ""));

                // Picking a price row replaces all five price fields on the line together. A
                // column missing from the row clears its field, so no value is kept from an
                // earlier row.
                componentBindingSourceLineBean.setMinPrice(minPrice);
                componentBindingSourceLineBean.setDiscChr(discChr);
                componentBindingSourceLineBean.setDiscNum(discNum == null ? null : new BigDecimal(discNum));
                componentBindingSourceLineBean.setListPrice(listPrice == null ? null : new BigDecimal(listPrice));
                componentBindingSourceLineBean.setNetPrice(netPrice == null ? null : new BigDecimal(netPrice));

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }

        private void popupMenu(MouseEvent e) {
            try {
                // The popup handler reads only the click point and does nothing with it.
                e.getPoint();

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class InvStoreAttrSumTableMouseAdapter extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            try {

                if (e.isPopupTrigger()) {
                    return;
                }

                // Unlike the other tables, a single click is enough here to refresh the attribute
                // matrix.
                if (e.getClickCount() < 1) {
                    return;
                }

                if (invStoreAttrSumTable.rowAtPoint(e.getPoint()) != invStoreAttrSumTable.getSelectedRow()) {
                    return;
                }

                int modelIndex = getModelIndex(invStoreAttrSumTable);

                if (modelIndex == -1) {
                    // With no valid row selected, the matrix is cleared so it does not keep
                    // showing an earlier selection.
                    storeAttributeMatrixPanel.setupAttributeMatrix(null, null);
                    return;
                }

                // The item master is looked up by the line's STK_ID, not by the clicked row's
                // STK_ID. If no record is found, the matrix is left as it is.
                Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? ", Arrays.asList(new Object[]{componentBindingSourceLineBean.getStkId()}));
                if (stkmas == null) {
                    return;
                }

                List<AttributeMatrixPanel.AttributeMatrixBean> attributeMatrixBeans = new ArrayList<>();

                int tmpStkqtyModelIndex = getModelIndex(invStoreAttrSumTable);
                if (tmpStkqtyModelIndex == -1) {
                    return;
                }
                Map<String, Object> columnToValueMapping = ((EpbTableModel) invStoreAttrSumTable.getModel()).getColumnToValueMapping(tmpStkqtyModelIndex);
                //just get STK_ID and STORE_ID from invStoreAttrSumTable
                String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
                String stkId = columnToValueMapping.get("STK_ID") == null ? "" : columnToValueMapping.get("STK_ID").toString();
                // The selected column decides which quantity the matrix shows, so the column index
                // is turned into the model index before its name is read.
                int indexColumn = invStoreAttrSumTable.getSelectedColumn();
                int modelIndexColumn = invStoreAttrSumTable.convertColumnIndexToModel(indexColumn);
                String columnName = getColumnName((EpbTableModel) invStoreAttrSumTable.getModel(), modelIndexColumn);
                setupStoreAttributeMatrixPanel(stkmas, attributeMatrixBeans, stkId, storeId, columnName);

                // Stock quantities are reloaded only when the auto checkbox is ticked.
                if (stkqtyAutoCheckBox.isSelected()) {
                    refreshStkqty();
                }


            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }

    private final class CustomAttributeMatrixPanelListener implements AttributeMatrixPanel.AttributeMatrixPanelListener {

        @Override
        public void attributeCellSelected(AttributeMatrixPanel.AttributeMatrixPanelEvent attributeMatrixPanelEvent) {
            try {
                EpbTableModel stockEpbTableModel = (EpbTableModel) stkmasTable.getModel();
                // The picture follows the row selected in the stock table, not the row in the
                // table that raised the event. Without a stock selection, nothing is loaded.
                int indexModel = getModelIndex(stkmasTable);
                if (indexModel == -1) {
                    return;
                }
                Map<String, Object> stockColumnToValueMapping = stockEpbTableModel.getColumnToValueMapping(indexModel);
                String stkId = stockColumnToValueMapping.get("STK_ID") == null ? "" : (String) stockColumnToValueMapping.get("STK_ID");
                AttributeMatrixPanel.AttributeMatrixBean attributeMatrixBean = attributeMatrixPanelEvent.getAttributeMatrixBean();
                // An empty or null attribute is passed as "*" when the PLU is resolved, so that
                // attribute is treated as a wildcard.
                String stkattr1 = attributeMatrixBean.getStkattr1() == null || "".equals(attributeMatrixBean.getStkattr1()) ? "*" : attributeMatrixBean.getStkattr1();
                String stkattr2 = attributeMatrixBean.getStkattr2() == null || "".equals(attributeMatrixBean.getStkattr2()) ? "*" : attributeMatrixBean.getStkattr2();
                String stkattr3 = attributeMatrixBean.getStkattr3() == null || "".equals(attributeMatrixBean.getStkattr3()) ? "*" : attributeMatrixBean.getStkattr3();
                String stkattr4 = attributeMatrixBean.getStkattr4() == null || "".equals(attributeMatrixBean.getStkattr4()) ? "*" : attributeMatrixBean.getStkattr4();
                String stkattr5 = attributeMatrixBean.getStkattr5() == null || "".equals(attributeMatrixBean.getStkattr5()) ? "*" : attributeMatrixBean.getStkattr5();
                String pluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
                loadPicture(pluId, stkId);
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    public JTable invStoreAttrSumTable;
    public JTable sellingPriceBeanTable;
    public JTable stkmasTable;
    public JCheckBox stkqtyAutoCheckBox;
    public AttributeMatrixPanel storeAttributeMatrixPanel;
}
