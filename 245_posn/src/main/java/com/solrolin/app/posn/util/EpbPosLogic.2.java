package com.solrolin.app.posn.util;

import com.solrolin.app.posn.ui.PosCashVoucherBuyDialog;
import com.solrolin.app.posn.ui.PosChangePriceDialog;
import com.solrolin.app.posn.ui.PosChangeQtyDialog;
import com.solrolin.app.posn.ui.PosChangeStkModelDialog;
import com.solrolin.app.posn.ui.PosPpcardDialog;
import com.solrolin.app.posn.ui.PosRAEWarrantyDialog;
import com.solrolin.app.posn.ui.PosSerialNoDialog;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.maths.Calculator;
import java.math.BigDecimal;

/*
 * POS sale logic. Adding a PLU item prompts for card, voucher, warranty or serial details,
 * copies PLU data onto the line, and then runs quantity, price and campaign follow-up.
 */
public class EpbPosLogic {

    public EpbPosPlu epbPosPlu;
    public EpbPosLine epbPosLine;
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;

    public void addPlu(boolean isGinput) {
        String srnId = "";
        String ref2 = "";
        String ref4 = "";
        String alternateDeviceId="";
        String partNumber="";
        String purchaseMode="";
        BigDecimal ppcardListPrice = BigDecimal.ZERO;
        String ppcardDiscChr = "0%";
        BigDecimal ppcardDiscNum = BigDecimal.ZERO;
        BigDecimal ppcardNetPrice = BigDecimal.ZERO;
        boolean isFindPpcardTransiction = false;
        if (epbPosPlu.pluId == null || epbPosPlu.pluId.equals("")) {
            //do nothing
        } else if (epbPosPlu.refFlg4.equals("Y")
                && "C".equals(
                epbPosPlu.lineType == null ? "S" : epbPosPlu.lineType)) {
            PosPpcardDialog dialog = new PosPpcardDialog();
            dialog.refFlg4 = epbPosPlu.refFlg4;
            dialog.lineType = epbPosPlu.lineType;
            dialog.batchNoTextField.setEnabled(true);
            if(!epbPosMas.transType.equals("E")){
                dialog.topupAmt =  epbPosPlu.netPrice;
            }            
            dialog.setVisible(true);
            if (dialog.success) {
                if(epbPosMas.transType.equals("E")){
                    if(dialog.ppCardBalAmt.compareTo(new BigDecimal("-1")) != 0){
                        ref4 = dialog.ref4;
                        isFindPpcardTransiction = true;
                        ppcardNetPrice = dialog.ppCardBalAmt;
                        ppcardListPrice = dialog.ppCardBalAmt;
                        ppcardDiscChr = EpbCommonSysUtility.getDefDiscChr();
                        ppcardDiscNum = EpbCommonSysUtility.getDefDiscNum();
                    }
                }else{
                    if (dialog.topupAmt.compareTo(new BigDecimal("-1")) > 0) {
                        ref4 = dialog.ref4;
                        isFindPpcardTransiction = true;
                        ppcardNetPrice = dialog.topupAmt;
                        if(epbPosPlu.listPrice.compareTo(BigDecimal.ZERO) <= 0){
                            ppcardListPrice = dialog.topupAmt;
                            ppcardDiscChr = EpbCommonSysUtility.getDefDiscChr();
                            ppcardDiscNum = EpbCommonSysUtility.getDefDiscNum();
                        }else{
                            ppcardListPrice = epbPosPlu.listPrice;
                            ppcardDiscNum = Calculator.getDiscNum(ppcardListPrice, ppcardNetPrice);
                            ppcardDiscChr = ppcardDiscNum + "%";
                        }
                    }
                }

            }
            if (ref4 == null || "".equals(ref4)) {
                epbPosPlu.pluId = "";
                return;
            }
        } else if( epbPosPlu.srnContFlg.equals("Y") || epbPosPlu.refFlg4.equals("Y")){
            PosSerialNoDialog dialog = new PosSerialNoDialog();
            dialog.srnContFlg = epbPosPlu.srnContFlg;
            dialog.refFlg4 = epbPosPlu.refFlg4;
            dialog.lineType = epbPosPlu.lineType;

            if(!epbPosPlu.srnContFlg.equals("Y")){
                dialog.serialNoTextField.setEnabled(false);
            }
            if(!epbPosPlu.refFlg4.equals("Y")){
                dialog.batchNoTextField.setEnabled(false);
            }
            dialog.setVisible(true);
            if (dialog.success) {
                srnId = dialog.srnId;
                ref4 = dialog.ref4;
            }
            if (epbPosPlu.srnContFlg.equals("Y") && (srnId == null || "".equals(srnId))) {
                epbPosPlu.pluId = "";
                return;
            }
            if (epbPosPlu.refFlg4.equals("Y") && (ref4 == null || "".equals(ref4))) {
                epbPosPlu.pluId = "";
                return;
            }
        } else if (epbPosMas.transType.equals("A") && epbPosPlu.refFlg2.equals("Y")
                && "C".equals(
                epbPosPlu.lineType == null ? "S" : epbPosPlu.lineType)) {
            PosCashVoucherBuyDialog dialog = new PosCashVoucherBuyDialog();
            dialog.refFlg2 = epbPosPlu.refFlg2;
            dialog.lineType = epbPosPlu.lineType;
            dialog.buyAmt =  epbPosPlu.netPrice;
            dialog.setPayAmt(epbPosPlu.netPrice);
            dialog.setVisible(true);
            if (dialog.success && dialog.buyAmt.compareTo(new BigDecimal("-1")) > 0) {
                ref2 = dialog.ref2;
                isFindPpcardTransiction = true;
                ppcardNetPrice = dialog.buyAmt;
                
                if(epbPosPlu.listPrice.compareTo(BigDecimal.ZERO) <= 0){
                    ppcardListPrice = dialog.buyAmt;
                    ppcardDiscChr = EpbCommonSysUtility.getDefDiscChr();
                    ppcardDiscNum = EpbCommonSysUtility.getDefDiscNum();
                }else{
                    ppcardListPrice = epbPosPlu.listPrice;
                    ppcardDiscNum = Calculator.getDiscNum(ppcardListPrice, ppcardNetPrice);
                    ppcardDiscChr = ppcardDiscNum + "%";
                }
            }
            if (ref2 == null || "".equals(ref2)) {
                epbPosPlu.pluId = "";
                return;
            }
        } else if(epbPosPlu.lineType.equals("N") && epbPosPlu.raeFlg != null &&
                epbPosPlu.raeFlg.equals("Y")){
            PosRAEWarrantyDialog dialog = new PosRAEWarrantyDialog(EpbPosRAE.getDefApplicationHomeVariable());
            dialog.setVisible(true);
            if(dialog.isCancelled() == false){
                srnId = dialog.getSerialNumber();
            	alternateDeviceId=dialog.getAlternateDeviceId();
            	partNumber = dialog.getPartNumber();
            	purchaseMode=dialog.getPurchaseMode();
            }
        }

        addPosLine();
        if (epbPosPlu.pluId.equals("")) {
            return;
        }
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingStkmodel != null &&
                EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingStkmodel.trim().toUpperCase().equals("Y")){
            if (epbPosPlu.stkId == null || "".equals(epbPosPlu.stkId)) {
            //Do nothing
            } else if (epbPosPlu.lineType.endsWith("X")) {
                //Do nothing
            } else {
                PosChangeStkModelDialog dialog = new PosChangeStkModelDialog();
                dialog.setStkModel(epbPosPlu.model);
                dialog.setVisible(true);
                if (dialog.success) {
                    epbPosLine.structEpbPosLine.model = dialog.stkModel;
                } else {
                    return;
                }
            }
        }else{
            epbPosLine.structEpbPosLine.model = epbPosPlu.model;
        }
        epbPosLine.structEpbPosLine.brandId = epbPosPlu.brandId;
        epbPosLine.structEpbPosLine.cat1Id = epbPosPlu.cat1Id;
        epbPosLine.structEpbPosLine.cat2Id = epbPosPlu.cat2Id;
        epbPosLine.structEpbPosLine.cat3Id = epbPosPlu.cat3Id;
        epbPosLine.structEpbPosLine.cat4Id = epbPosPlu.cat4Id;
        epbPosLine.structEpbPosLine.cat5Id = epbPosPlu.cat5Id;
        epbPosLine.structEpbPosLine.cat6Id = epbPosPlu.cat6Id;
        epbPosLine.structEpbPosLine.cat7Id = epbPosPlu.cat7Id;
        epbPosLine.structEpbPosLine.cat8Id = epbPosPlu.cat8Id;


        if(isFindPpcardTransiction){
            epbPosLine.structEpbPosLine.listPrice = ppcardListPrice;
            epbPosLine.structEpbPosLine.discChr = ppcardDiscChr;
            epbPosLine.structEpbPosLine.discNum = ppcardDiscNum;
            epbPosLine.structEpbPosLine.netPrice = ppcardNetPrice;
            epbPosLine.structEpbPosLine.minPrice = epbPosPlu.minPrice ;
        }else{
            epbPosLine.structEpbPosLine.listPrice = epbPosPlu.listPrice;
            epbPosLine.structEpbPosLine.discChr = epbPosPlu.discChr;
            epbPosLine.structEpbPosLine.discNum = epbPosPlu.discNum;
            epbPosLine.structEpbPosLine.netPrice = epbPosPlu.netPrice;
            epbPosLine.structEpbPosLine.minPrice = epbPosPlu.minPrice ;
        }
        epbPosLine.structEpbPosLine.stkattr1 = epbPosPlu.stkattr1;
        epbPosLine.structEpbPosLine.stkattr1Id = epbPosPlu.stkattr1Id;


        epbPosLine.structEpbPosLine.stkattr2 = epbPosPlu.stkattr2;
        epbPosLine.structEpbPosLine.stkattr2Id = epbPosPlu.stkattr2Id;

        epbPosLine.structEpbPosLine.stkattr3 = epbPosPlu.stkattr3;
        epbPosLine.structEpbPosLine.stkattr3Id = epbPosPlu.stkattr3Id;

        epbPosLine.structEpbPosLine.stkattr4 = epbPosPlu.stkattr4;
        epbPosLine.structEpbPosLine.stkattr4Id = epbPosPlu.stkattr4Id;

        epbPosLine.structEpbPosLine.stkattr5 = epbPosPlu.stkattr5;
        epbPosLine.structEpbPosLine.stkattr5Id = epbPosPlu.stkattr5Id;

        if (epbPosPlu.lineType.equals("C") &&
                epbPosPlu.refFlg3.equals("Y")) {
            epbPosLine.structEpbPosLine.lineType = "X";
            epbPosLine.structEpbPosLine.refFlg3 = "Y";
            epbPosLine.structEpbPosLine.listPrice = BigDecimal.ZERO;
            epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
            epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
            epbPosLine.structEpbPosLine.netPrice = BigDecimal.ZERO;
            epbPosLine.structEpbPosLine.minPrice = BigDecimal.ZERO ;
        } else {
            epbPosLine.structEpbPosLine.lineType = epbPosPlu.lineType;
        }
        
        epbPosLine.structEpbPosLine.name = epbPosPlu.name;
        epbPosLine.structEpbPosLine.pluId = epbPosPlu.pluId;
        epbPosLine.structEpbPosLine.stkQty = epbPosPlu.stkQty;
        epbPosLine.structEpbPosLine.stkId = epbPosPlu.stkId;
        epbPosLine.structEpbPosLine.uomId = epbPosPlu.uomId;
        epbPosLine.structEpbPosLine.ref1 = epbPosPlu.ref1;
        epbPosLine.structEpbPosLine.ref2 = epbPosPlu.ref2;
        epbPosLine.structEpbPosLine.ref3 = epbPosPlu.ref3;
        epbPosLine.structEpbPosLine.ref4 = epbPosPlu.ref4;
        epbPosLine.structEpbPosLine.taxId = epbPosPlu.taxId;
        epbPosLine.structEpbPosLine.taxRate = epbPosPlu.taxRate;
        epbPosLine.structEpbPosLine.vipPointCoef = epbPosPlu.vipPointCoef;
        epbPosLine.structEpbPosLine.vipDiscFlg = epbPosPlu.vipDiscFlg;
        epbPosLine.structEpbPosLine.headFlg = epbPosPlu.headDiscFlg;

        epbPosLine.structEpbPosLine.pbMcId = epbPosPlu.pbMcId;
        epbPosLine.structEpbPosLine.pbPriceBookCode = epbPosPlu.pbPriceBookCode;
        epbPosLine.structEpbPosLine.pbPriceBookLocId = epbPosPlu.pbPriceBookLocId;
        epbPosLine.structEpbPosLine.pbPriceBookDocId = epbPosPlu.pbPriceBookDocId;
        epbPosLine.structEpbPosLine.pbPriceBookRecKey = epbPosPlu.pbPriceBookRecKey;
        epbPosLine.structEpbPosLine.pbPriceBookHeadFlg = epbPosPlu.pbPriceBookHeadFlg;
        epbPosLine.structEpbPosLine.pbPriceBookPtsFlg = epbPosPlu.pbPriceBookPtsFlg;
        epbPosLine.structEpbPosLine.pbListPrice = epbPosPlu.pbListPrice;
        epbPosLine.structEpbPosLine.pbNetPrice = epbPosPlu.pbNetPrice;
        epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg = epbPosPlu.pbPriceBookVipDiscFlg;
        epbPosLine.structEpbPosLine.headFlg = 
        		epbPosLine.structEpbPosLine.headFlg.equals("Y") &&
        		epbPosLine.structEpbPosLine.pbPriceBookHeadFlg.equals("Y") ? "Y" : "N";
        epbPosLine.structEpbPosLine.vipDiscFlg = 
    			epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") &&
    			epbPosLine.structEpbPosLine.pbPriceBookVipDiscFlg.equals("Y") ? "Y" : "N";
        epbPosLine.structEpbPosLine.ptsFlg = 
    			epbPosLine.structEpbPosLine.ptsFlg.equals("Y") &&
    			epbPosLine.structEpbPosLine.pbPriceBookPtsFlg.equals("Y") ? "Y" : "N";
        epbPosLine.structEpbPosLine.raeFlg = epbPosPlu.raeFlg;
        epbPosLine.structEpbPosLine.discType = epbPosPlu.discType;
        epbPosLine.structEpbPosLine.passCode = epbPosPlu.passCode;
        
        if (isGinput &&
                "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc)&&
                "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc)&&
                (!"Y".equals(epbPosSetting.appSettingSalepbmc) || 
            	epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))&&
                "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg) &&
                (EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("") == false &&
                EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("100")) != 0 &&
                EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc.compareTo(new BigDecimal("0")) != 0 &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId.equals("") == false &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X") == false &&
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("M") == false && 
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Y") == false && 
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("Z") == false 
        ) {
            BigDecimal vipNetPrice = EpbPosLogicEx.getNetPriceByDiscPercentage(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice,
                    EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc);
            if (vipNetPrice.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice) < 0) {
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc + "%";
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = vipNetPrice;

            }
        }
        
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) {
            epbPosLine.structEpbPosLine.cashCarryFlg = new Character('N');
        } else {
            epbPosLine.structEpbPosLine.cashCarryFlg = new Character('Y');
        }
        epbPosLine.structEpbPosLine.transType = epbPosMas.transType;
        if (epbPosPlu.srnContFlg.equals("Y")) {
            epbPosLine.structEpbPosLine.srnId = srnId;
        }
        if (epbPosPlu.refFlg4.equals("Y")) {
            epbPosLine.structEpbPosLine.ref4 = ref4;
        }
        if (epbPosPlu.refFlg2.equals("Y")) {
            epbPosLine.structEpbPosLine.ref2 = ref2;
        }
        if (epbPosPlu.lineType.equals("N") && epbPosPlu.raeFlg != null&& epbPosPlu.raeFlg.equals("Y")) {
            epbPosLine.structEpbPosLine.srnId = srnId;
            epbPosLine.structEpbPosLine.alternateDeviceId=alternateDeviceId;
            epbPosLine.structEpbPosLine.partNumber=partNumber;
            epbPosLine.structEpbPosLine.purchaseMode=purchaseMode;
        }

        if("X".equals(epbPosPlu.lineType) && epbPosPlu.passCode != null && epbPosPlu.passCode.length() != 0) {
            epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
            epbPosLine.structEpbPosLine.listPrice = epbPosLine.structEpbPosLine.listPrice.multiply(new BigDecimal("-1"));
            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.multiply(new BigDecimal("-1"));
        }
		
        epbPosLine.calDocumentLineTotal();
        epbPosLine.calDocumentLineTotalAfterDisc();
        addPosLineToList();
        if ((!epbPosPlu.lineType.endsWith("X") || epbPosPlu.passCode == null || epbPosPlu.passCode.length() == 0) && epbPosPlu.lineType.endsWith("X") && !epbPosPlu.refFlg3.endsWith("Y")) {
            PosChangeQtyDialog dialog = new PosChangeQtyDialog();
            dialog.applyAllCheckBox.setEnabled(false);
            dialog.setVisible(true);
            if (dialog.success) {
                boolean isChangeOk = true;
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
                    isChangeOk = EpbPosGloabl.epbPoslogic.changeQty(dialog.applyAll, dialog.qty, 0);
                } else {
                    isChangeOk = EpbPosGloabl.epbPoslogic.changeQty(dialog.applyAll, dialog.qty,
                            EpbPosGloabl.epbPoslogic.epbPosLineList.size() - 1);
                }
                if (!isChangeOk) {
                    epbPosLine.structEpbPosLine.stkQty = new BigDecimal("0");
                }
                return;
            }
        }

        if (!epbPosSetting.appSettingPromptZorePrice.equals("Y")
                && epbPosLine.structEpbPosLine.listPrice.compareTo(BigDecimal.ZERO) == 0
                && !epbPosLine.structEpbPosLine.lineType.equals("X")) {
            PosChangePriceDialog dialog = new PosChangePriceDialog();
            dialog.pluIdTextField.setText(epbPosPlu.pluId);
            dialog.nameTextField.setText(epbPosPlu.name);
            dialog.setVisible(true);
            if (dialog.success) {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
                    EpbPosGloabl.epbPoslogic.changePrice(dialog.applyAll, dialog.type, dialog.amount, 0, "", "");
                } else {
                    EpbPosGloabl.epbPoslogic.changePrice(dialog.applyAll, dialog.type, dialog.amount,
                            EpbPosGloabl.epbPoslogic.epbPosLineList.size() - 1, "", "");
                }
                return;
            }
        }


        if (EpbPosGloabl.epbPoslogic.epbPosSetting.isGinput) {
            //do nothing;
        }else{
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                // campaign calculation is flagged instead of run here
                epbPosMas.calCamStatus = "A";
            }else{
                calCampaignExceptHeadDisc();
                calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            calDocumentMasTotal();
        }



    }
}
