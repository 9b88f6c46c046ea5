package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.List;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener {

	
	
	private boolean lineTotalFlg = false;
	private boolean disAmtFlg = false;

    private List<EpbPosLineBean> epbPosLineBeanList;
    
    public JTable posLineTable;

	
	/**
	 * Returns the model row of the single selected row, or -1 when zero or several rows are
	 * selected.
	 */
	private int getModelIndex(){
        if (posLineTable.getSelectedRowCount() != 1) {
        	return -1;
        }
        int rowIndex = posLineTable.getSelectedRow();           
        int modelIndex = posLineTable.convertRowIndexToModel(rowIndex);                
        return modelIndex;
	}
	
	
	private void keyF1() {
        // Quantity, price and discount edits are allowed only for transaction types "A", "G" and
        // "E"; any other type ignores the key.
        if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {     
            return;
        }
        String touchScreenSetId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        
        if (posLineTable.getSelectedRowCount() == 1) {
            // Captured before the dialog so the post-change size check can tell whether lines were
            // added or removed.
            int oriSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            int viewIndex = posLineTable.getSelectedRow();
            if(viewIndex < 0) return; 
            // The table may be sorted or filtered, so the view row must be converted before
            // indexing the bean list or the logic layer.
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);

            // Guards against a model index outside the bean list, which can happen if the table
            // model and epbPosLineBeanList are out of step.
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            if (!checkModifyPosline("A", modelIndex)) {
                return;
            }
            // Loads the selected line into epbPosLine; the lineType checks below read that field,
            // so this must come first.
            EpbPosGloabl.epbPoslogic.getPosLine(modelIndex);
            PosChangeQtyDialog dialog = new PosChangeQtyDialog();
            // For lineType "X" the quantity change cannot be applied to all lines.
            if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                dialog.applyAllCheckBox.setEnabled(false);
            }
            // Only non-touchscreen mode fixes the size and centres the dialog; for a 1920x1080
            // screen the 390x180 dialog is placed at (765, 450).
            if ("N".equals(touchScreenSetId)) {
                Dimension dim = this.getToolkit().getScreenSize();
                int h = 180;
                int w = 390;
                dialog.setPreferredSize(new Dimension(390,180));
                dialog.setLocation((dim.width - w) / 2, (dim.height - h) / 2);
                dialog.pack();
            } 
            dialog.setVisible(true);
            if (dialog.success) {
                 EpbPosGloabl.epbPoslogic.changeQty(dialog.applyAll, dialog.qty, modelIndex);
                 setScreen();
            }
            // A changed row count means the line list was rebuilt (lines merged, split or
            // removed), so modelIndex may no longer point at the same line; only scroll back when
            // the size is unchanged.
            if (oriSize == EpbPosGloabl.epbPoslogic.epbPosLineList.size()) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, modelIndex, 0);
            }
        } 
	}
	
	private void keyF2() {
        if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")&& !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
            return;
        }
        String touchScreenSetId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        if (posLineTable.getSelectedRowCount() == 1) {
            int oriSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            int viewIndex = posLineTable.getSelectedRow();
            if(viewIndex < 0) return; 
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            if (!checkModifyPosline("B", modelIndex)) {
                return;
            }
            String approveChargeDiscEmpId = "";
            // When the price-change control setting is "Y", an approving employee must confirm
            // first, except for lineType "C" and "X"; cancelling aborts the whole change. The
            // approver id is later passed to changePrice.
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y")){
                if (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C")) && !(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X"))){
                    PosBusinessControlChgPriceOrDiscDialog dialog = new PosBusinessControlChgPriceOrDiscDialog();
                    dialog.setVisible(true);
                    if(!dialog.success) return;
                    approveChargeDiscEmpId = dialog.getEmpId();
                }
            }
            // Cleared on every entry so a discount id picked in an earlier edit is never reused
            // when no discount dialog is shown.
            EpbPosGloabl.epbPoslogic.posDiscId = "";
            EpbPosGloabl.epbPoslogic.posDiscName = "";     
            
            //////// to catch the discount parameter as same as F3 screen
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId.equals("Y")
                    || (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId.equals("")
                    && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C") && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X"))){
                // A discount master must be chosen when the setting requires it, or when the line
                // carries a non-empty mcId and campaign item changes are on; cancelling aborts the
                // price change.
                PosDiscMasDialog discDialog = new PosDiscMasDialog("A");
                discDialog.setVisible(true);
                if(!discDialog.success) return;
                EpbPosGloabl.epbPoslogic.posDiscId = discDialog.discId;
                EpbPosGloabl.epbPoslogic.posDiscName = discDialog.discName;
            } 
            PosChangePriceDialog dialog = new PosChangePriceDialog();
            dialog.defDiscId = EpbPosGloabl.epbPoslogic.posDiscId;
            dialog.defDiscType();

            // For a type "E" transaction on a "C" line with ref4 set, the net price is capped at
            // the line's list price.
            if(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && 
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C") && 
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4.equals("")){
                dialog.maxNetPriceControl = true;
                dialog.maxNetPrice = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice;
                
            }else if(
            		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) &&
            		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) &&
            		"X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) &&
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo!=null && 
            		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length()!=0){
            	
            	dialog.maxNetPriceControl = true;
            	dialog.maxNetPrice = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice.multiply(new BigDecimal("-1"));
			}
            
            dialog.pluIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId);
            dialog.nameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.name);
            // Restores the last line-total choice kept in lineTotalFlg; nothing in this class sets
            // it, so it stays false here.
            dialog.lineTotalRadioButton.setSelected(lineTotalFlg);
            dialog.index = modelIndex;
            
            // control by business control
 			if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y") &&
 					EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C")){
 				dialog.applyAllCheckBox.setSelected(false);
 				dialog.applyAllCheckBox.setEnabled(false);
 				
 			}else if(
 	           		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) &&
 	           		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) &&
 	           		"X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) &&
 	           		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo!=null && 
 	           		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length()!=0){
 	           	
 	           		dialog.applyAllCheckBox.setSelected(false);
 	           		dialog.applyAllCheckBox.setEnabled(false);
 	           		dialog.netPriceRadioButton.setSelected(true);
 	           		dialog.netPriceRadioButton.setEnabled(false);
 	           		dialog.lineTotalRadioButton.setEnabled(false);
		 	 }
            
            if ("N".equals(touchScreenSetId)) {
                Dimension dim = this.getToolkit().getScreenSize();
                int h = 250;
                int w = 390;
                dialog.setPreferredSize(new Dimension(390,250));
                dialog.setLocation((dim.width - w) / 2, (dim.height - h) / 2);
                dialog.pack();
            }
            dialog.setVisible(true);
            if (dialog.success) {
            	
            	// Repeats the e-voucher condition from before the dialog; such lines go through
            	// changeEvoucherPrice and ignore applyAll and type.
            	if(
                		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher) &&
                		"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemVoucherCont) &&
                		"X".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType) &&
                		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo!=null && 
                		EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refNo.length()!=0){
                	EpbPosGloabl.epbPoslogic.changeEvoucherPrice(dialog.amount, modelIndex);
            	}else{
            		EpbPosGloabl.epbPoslogic.changePrice(dialog.applyAll, dialog.type, dialog.amount, modelIndex, approveChargeDiscEmpId, EpbPosGloabl.epbPoslogic.posDiscId);
            	}
                setScreen();
            }
            // Same guard as in keyF1: modelIndex is only reused for scrolling when the line count
            // did not change during the price change.
            if (oriSize == EpbPosGloabl.epbPoslogic.epbPosLineList.size()) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, modelIndex, 0);
            }
        } 
	}
	
	private void keyF3() {
        if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {   
            return;
        }
        String touchScreenSetting = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        String numKeyContSetting = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingNumKeyCont;
        if (posLineTable.getSelectedRowCount() == 1) {
            int oriSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            int viewIndex = posLineTable.getSelectedRow();
            if(viewIndex < 0) return; 
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            if (!checkModifyPosline("C", modelIndex)) {
                return;
            }
            
            String approveChargeDiscEmpId = "";
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y")){
               // Unlike F2, only lineType "C" skips approval for discounts; "X" lines still need
               // it.
               if (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C"))){
                   PosBusinessControlChgPriceOrDiscDialog dialog = new PosBusinessControlChgPriceOrDiscDialog();
                   dialog.setVisible(true);
                   if(!dialog.success) return;
                   approveChargeDiscEmpId = dialog.getEmpId();
               }
            }
            EpbPosGloabl.epbPoslogic.posDiscId = "";
            EpbPosGloabl.epbPoslogic.posDiscName = "";        
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgDiscId.equals("Y")
                    || (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y") && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId != null && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId.equals("")
                    && !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C"))){                
                // Opened with "D" where F2 uses "A"; an F2-style cancel here also aborts the
                // discount change.
                PosDiscMasDialog dialog = new PosDiscMasDialog("D");
                dialog.setVisible(true);
                if(!dialog.success) return;
                EpbPosGloabl.epbPoslogic.posDiscId = dialog.discId;
                EpbPosGloabl.epbPoslogic.posDiscName = dialog.discName;
            }
            
            PosChangeDiscDialog dialog = new PosChangeDiscDialog();
            dialog.defDiscId = EpbPosGloabl.epbPoslogic.posDiscId;
            // Pre-selects the amount option from disAmtFlg before defDiscType runs, so the default
            // discount type can override it.
            dialog.amountRadioButton.setSelected(disAmtFlg);
            dialog.defDiscType();
            // With the price-change control on, "C" lines only allow a plain single-line discount:
            // apply-all and amount-based options are disabled.
            if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChgPriceCont.equals("Y")){
               if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("C")){
                   dialog.applyAllCheckBox.setSelected(false);
                   dialog.applyAllCheckBox.setEnabled(false);
                   dialog.amountDistributionRadioButton.setEnabled(false);
                   dialog.amountRadioButton.setEnabled(false);
                   dialog.totalDiscRadioButton.setEnabled(false);
               }
            }
            
            if ("N".equals(touchScreenSetting)) {
                Dimension dim = this.getToolkit().getScreenSize();
                int h = 220;
                // The numeric keypad adds 52 pixels, giving a 454x272 dialog instead of 454x220.
                h = h + ("Y".equals(numKeyContSetting) ? 52 : 0);
                int w = 454;
                dialog.setPreferredSize(new Dimension(w, h));
                dialog.setLocation((dim.width - w) / 2, (dim.height - h) / 2);
                dialog.pack();
            }
            dialog.setVisible(true);
            if(dialog.success) {
	            	 EpbPosGloabl.epbPoslogic.changeDisc(dialog.applyAll, dialog.type, dialog.discNum, dialog.discChr, modelIndex, approveChargeDiscEmpId, EpbPosGloabl.epbPoslogic.posDiscId);
	                 setScreen();
            }
            // Same guard as in keyF1: scroll back to modelIndex only if the discount change left
            // the line count unchanged.
            if (oriSize == EpbPosGloabl.epbPoslogic.epbPosLineList.size()) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, modelIndex, 0);
            }
        } 
	}
    
}
