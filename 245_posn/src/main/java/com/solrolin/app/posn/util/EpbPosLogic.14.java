package com.solrolin.app.posn.util;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PoslineHold;
import com.bririren.pst.entity.PosmasHold;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosVip epbPosVip;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPosPay> epbPosPayList;

    public void deleteLine(Boolean deleteAll, int index) {
        try {
            if (deleteAll || epbPosMas.transType.equals("H") || epbPosMas.transType.equals("J")) {
                EpbPosLogicEx.recordAuditTrack(true, index);

                EpbPosLogicEx.deleteHoldDoc();
                

                EpbPosLogicInit();
                EpbPosLogicEx.defValueToPosmas();

                recordValueForScreen();

            } else {
                EpbPosLogicEx.recordAuditTrack(false, index);

                getPosLine(index);

                String subMcId = epbPosLine.structEpbPosLine.subMcId;

                if (subMcId == null || subMcId.equals("")) {
                    epbPosLineList.remove(index);
                } else {
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingModifyCamItem.equals("Y")) {
                        epbPosLineList.remove(index);
                    } else {
                        // remove every line of the same campaign
                        for (int i = epbPosLineList.size() - 1; i >= 0; i--) {
                            getPosLine(i);

                            if (subMcId.equals(epbPosLine.structEpbPosLine.subMcId)) {
                                EpbPosLogicEx.recordAuditTrack(false, i);
                                epbPosLineList.remove(i);
                            }
                        }
                    }
                }

                if (epbPosLineList.isEmpty()) {
                    epbPosMas.refDocDate = null;
                    epbPosMas.refDocId = "";
                    epbPosMas.traceRecKey = "";

                    EpbPosLogicEx.deleteHoldDoc();
                }

                if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                    EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
                }

                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    epbPosMas.calCamStatus = "A";
                } else {
                    calCampaignExceptHeadDisc();
                    calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }

                calDocumentMasTotal();
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("delete line failed");
        }
    }

    

    public boolean addHoldDocument() {
        return addHoldDocument(null);
    }

    
    
    public boolean addHoldDocument(String docId) {
        List entityToPersisList = new ArrayList<>();
        try {
            String masRecKey = -1 * System.currentTimeMillis() + "";

            Date doDate = new Date();
        
            // copy the information here
            epbPosMas.currId = epbPosSetting.currId;
            epbPosMas.currRate = epbPosSetting.currRate;
            epbPosMas.taxFlg = epbPosSetting.taxFlg;
            epbPosMas.taxId = epbPosSetting.taxId;
            epbPosMas.taxRate = epbPosSetting.taxRate;
            
            epbPosMas.userId = epbPosSetting.userId;

            if (docId != null && docId.trim().length() > 0) {
                EpbApplicationUtility.execute("DELETE FROM POSLINE_HOLD WHERE DOC_ID = ? ", Arrays.asList(docId));
                EpbApplicationUtility.execute("DELETE FROM POSMAS_HOLD WHERE DOC_ID = ? ", Arrays.asList(docId));
            } else {
                try {

                    Vector v = EpbApplicationUtility.getSingleResult("SELECT MAX(MAS_NO) FROM POSMAS_HOLD WHERE  POS_NO = ? ", Arrays.asList(epbPosSetting.posNo));
                    epbPosMas.masNo = ((BigDecimal) v.get(0)).intValue() + 1;

                } catch (Exception ex) {
                    epbPosMas.masNo = 1;
                }

                epbPosMas.docId = EpbPosLogicEx.getHoldDocIdForNewDocument(doDate, epbPosMas.masNo);
            }

            if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                epbPosMas.cumPts = epbPosVip.cumPts.subtract(epbPosMas.totalPts);
            } else {
                epbPosMas.cumPts = epbPosVip.cumPts.add(epbPosMas.totalPts);
            }
            PosmasHold posmasHold = new PosmasHold();

            posmasHold.setBeforeDisc(epbPosMas.beforeDisc == null ? null : epbPosMas.beforeDisc.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setCardNo(epbPosMas.vipCardNo);
            posmasHold.setChange(epbPosMas.change == null ? null : epbPosMas.change.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setChristianName(epbPosMas.vipChristianName);
            posmasHold.setClassId(epbPosMas.vipClassId);
            posmasHold.setCreateDate(doDate);
            posmasHold.setCreateUserId(epbPosMas.userId);
            posmasHold.setCumPts(epbPosMas.cumPts == null ? null : epbPosMas.cumPts.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setCurrId(epbPosMas.currId);
            posmasHold.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setDepositType("");
            posmasHold.setDocId(epbPosMas.docId);
            posmasHold.setDocDate(EpbPosLogicEx.getTruncDate(doDate));
            posmasHold.setEmpId1(epbPosMas.empId1);
            posmasHold.setEmpId2(epbPosMas.empId2);
            posmasHold.setGrantTotal(epbPosMas.grandTotal == null ? null : epbPosMas.grandTotal.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setGrantTotalDeposit(epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setLastupdate(doDate);
            posmasHold.setLastupdateUserId(epbPosMas.userId);
            posmasHold.setLocId(epbPosSetting.locId);
            posmasHold.setLineCount(epbPosLineList.size());
            posmasHold.setLumpsumDisc(epbPosMas.lumpsuDisc == null ? null : epbPosMas.lumpsuDisc.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
            posmasHold.setName(epbPosMas.vipName);
            posmasHold.setOrgId(epbPosSetting.orgId);
            posmasHold.setPayMoney(epbPosMas.payMoney == null ? null : epbPosMas.payMoney.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setPayVoucher(epbPosMas.payVoucher == null ? null : epbPosMas.payVoucher.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setPayCount(epbPosPayList.size());
            posmasHold.setPosNo(epbPosSetting.posNo);
            posmasHold.setReceivable(epbPosMas.receivable == null ? null : epbPosMas.receivable.setScale(9, BigDecimal.ROUND_DOWN));

            posmasHold.setReceive(epbPosMas.receive == null ? null : epbPosMas.receive.setScale(9, BigDecimal.ROUND_DOWN));

            posmasHold.setRecKey(new BigDecimal(masRecKey));
            posmasHold.setRefDocId(epbPosMas.refDocId);
            posmasHold.setRefNo(epbPosMas.refNo);
            posmasHold.setRemark(epbPosMas.remark);
            posmasHold.setShopId(epbPosSetting.shopId);
            posmasHold.setShopName(epbPosSetting.shopName);
            posmasHold.setStatusFlg('A');
            posmasHold.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
            posmasHold.setTaxId(epbPosMas.taxId);
            posmasHold.setTaxRate(epbPosMas.taxRate == null ? null : epbPosMas.taxRate.setScale(9, BigDecimal.ROUND_DOWN));
            
            if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                posmasHold.setTaxRefNo(epbPosMas.taxRefNo);
                posmasHold.setTaxInvNo(epbPosMas.taxInvNo);
            }
            
            posmasHold.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(doDate));
            posmasHold.setTotalDisc(epbPosMas.totalDisc == null ? null : epbPosMas.totalDisc.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setTotalNet(epbPosMas.totalNet == null ? null : epbPosMas.totalNet.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setTotalTax(epbPosMas.totalTax == null ? null : epbPosMas.totalTax.setScale(9, BigDecimal.ROUND_DOWN));
            posmasHold.setTotalDeposit(epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.setScale(9, BigDecimal.ROUND_DOWN));

            posmasHold.setTraceRecKey("");
            posmasHold.setTransType(epbPosMas.transType == null ? null : epbPosMas.transType.charAt(0));
            posmasHold.setVipId(epbPosMas.vipID);
            posmasHold.setPmId(epbPosMas.pmId);
            posmasHold.setHeadCount(epbPosMas.headCount);
            posmasHold.setZoneId(epbPosMas.tableId);
            posmasHold.setCheckin(epbPosMas.checkIn);
            posmasHold.setCheckout(epbPosMas.checkOut);
            entityToPersisList.add(posmasHold);

            BigDecimal lineRecKey = BigDecimal.ZERO;

            for (int ii = 0; ii < epbPosLineList.size(); ii++) {

                PoslineHold poslineHold = new PoslineHold();
                epbPosLine = epbPosLineList.get(ii);

                poslineHold.setBatchId1("");
                poslineHold.setBatchId2("");
                poslineHold.setBatchId3("");
                poslineHold.setBatchId4("");
                poslineHold.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setCashCarryFlg(epbPosLine.structEpbPosLine.cashCarryFlg);
                poslineHold.setTakeawayFlg(epbPosLine.structEpbPosLine.takeawayFlg);
                poslineHold.setCreateDate(doDate);
                poslineHold.setCreateUserId(epbPosMas.userId);
                poslineHold.setCurrId(epbPosMas.currId);
                poslineHold.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setDeposit(epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setDepositRef(epbPosLine.structEpbPosLine.depositRef);
                poslineHold.setDepositType(epbPosLine.structEpbPosLine.depositType);
                poslineHold.setDiscChr(epbPosLine.structEpbPosLine.discChr);
                poslineHold.setDiscId(epbPosLine.structEpbPosLine.discId);
                poslineHold.setDiscName(epbPosLine.structEpbPosLine.discName);
                poslineHold.setDiscNum(epbPosLine.structEpbPosLine.discNum == null ? null : epbPosLine.structEpbPosLine.discNum.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setDiscType(epbPosLine.structEpbPosLine.discType != null && !"".equals(epbPosLine.structEpbPosLine.discType) ? epbPosLine.structEpbPosLine.discType.charAt(0) : new Character('N').charValue());
                poslineHold.setDocDate(doDate);
                poslineHold.setDocId(epbPosMas.docId);
                poslineHold.setEmpId1(epbPosLine.structEpbPosLine.empId1 == null || "".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosMas.empId1 : epbPosLine.structEpbPosLine.empId1);
                poslineHold.setEmpId2(epbPosLine.structEpbPosLine.empId2 == null || "".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosMas.empId2 : epbPosLine.structEpbPosLine.empId2);
                poslineHold.setHeadFlg(epbPosLine.structEpbPosLine.headFlg == null ? null : epbPosLine.structEpbPosLine.headFlg.charAt(0));
                poslineHold.setLastupdate(doDate);
                poslineHold.setLastupdateUserId(epbPosMas.userId);
                poslineHold.setLineNo(new BigDecimal(ii).add(BigDecimal.ONE));
                poslineHold.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLineType(epbPosLine.structEpbPosLine.lineType == null ? null : epbPosLine.structEpbPosLine.lineType.charAt(0));
                poslineHold.setListPrice(epbPosLine.structEpbPosLine.listPrice == null ? null : epbPosLine.structEpbPosLine.listPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setLocId(epbPosSetting.locId);

                poslineHold.setMainRecKey(new BigInteger(masRecKey));
                poslineHold.setMasRecKey(new BigInteger(masRecKey));

                poslineHold.setMcId(epbPosLine.structEpbPosLine.mcId);
                poslineHold.setSubMcId(epbPosLine.structEpbPosLine.subMcId);
                poslineHold.setSubMcRemark(epbPosLine.structEpbPosLine.subMcRemark);
                poslineHold.setPbcamCode(epbPosLine.structEpbPosLine.pbcamCode);
                poslineHold.setPbcamLocId(epbPosLine.structEpbPosLine.pbcamLocId);
                poslineHold.setPbcamDocId(epbPosLine.structEpbPosLine.pbcamDocId);
                poslineHold.setPbcamRecKey(epbPosLine.structEpbPosLine.pbcamRecKey == null ? null : epbPosLine.structEpbPosLine.pbcamRecKey.toBigInteger());
                poslineHold.setMinPrice(epbPosLine.structEpbPosLine.minPrice == null ? null : epbPosLine.structEpbPosLine.minPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setModel(epbPosLine.structEpbPosLine.model);
                poslineHold.setName(epbPosLine.structEpbPosLine.name);
                poslineHold.setNetPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setOrgId(epbPosSetting.orgId);
                poslineHold.setOriRecKey(epbPosLine.structEpbPosLine.oriRecKey);
                poslineHold.setPluId(epbPosLine.structEpbPosLine.pluId);
                poslineHold.setPosNo(epbPosSetting.posNo);
                poslineHold.setPts(epbPosLine.structEpbPosLine.pts == null ? null : epbPosLine.structEpbPosLine.pts.setScale(9, BigDecimal.ROUND_DOWN));

                lineRecKey = (new BigDecimal(System.currentTimeMillis())).add(new BigDecimal(ii + 1)).multiply(new BigDecimal("-1"));

                poslineHold.setRecKey(lineRecKey);
                poslineHold.setRef1(epbPosLine.structEpbPosLine.ref1);
                poslineHold.setRef2(epbPosLine.structEpbPosLine.ref2);
                poslineHold.setRef3(epbPosLine.structEpbPosLine.ref3);
                poslineHold.setRef4(epbPosLine.structEpbPosLine.ref4);
                poslineHold.setRefNo(epbPosLine.structEpbPosLine.refNo);
                poslineHold.setPassCode(epbPosLine.structEpbPosLine.passCode);
                poslineHold.setRemark(epbPosLine.structEpbPosLine.remark);
                poslineHold.setShopId(epbPosSetting.shopId);

                poslineHold.setSrcCode(epbPosLine.structEpbPosLine.srcCode);
                poslineHold.setSrcDocId(epbPosLine.structEpbPosLine.srcDocId);
                poslineHold.setSrcLineRecKey(epbPosLine.structEpbPosLine.srcLineRecKey);
                poslineHold.setSrcLocId(epbPosLine.structEpbPosLine.srcLocId);
                poslineHold.setSrcRecKey(epbPosLine.structEpbPosLine.srcRecKey);
                poslineHold.setSrnId(epbPosLine.structEpbPosLine.srnId);
                poslineHold.setStkId(epbPosLine.structEpbPosLine.stkId);
                poslineHold.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setStkattr1(epbPosLine.structEpbPosLine.stkattr1);
                poslineHold.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1Id);
                poslineHold.setStkattr2(epbPosLine.structEpbPosLine.stkattr2);
                poslineHold.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2Id);
                poslineHold.setStkattr3(epbPosLine.structEpbPosLine.stkattr3);
                poslineHold.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3Id);
                poslineHold.setStkattr4(epbPosLine.structEpbPosLine.stkattr4);
                poslineHold.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4Id);
                poslineHold.setStkattr5(epbPosLine.structEpbPosLine.stkattr5);
                poslineHold.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5Id);
                poslineHold.setStoreId(epbPosSetting.storeId);
                poslineHold.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
                poslineHold.setTaxId(epbPosLine.structEpbPosLine.taxId);
                poslineHold.setTaxRate(epbPosLine.structEpbPosLine.taxRate == null ? null : epbPosLine.structEpbPosLine.taxRate.setScale(9, BigDecimal.ROUND_DOWN));
                poslineHold.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(doDate));
                poslineHold.setTraceRecKey(epbPosLine.structEpbPosLine.traceRecKey);
                poslineHold.setTransType(epbPosLine.structEpbPosLine.transType == null ? null : epbPosLine.structEpbPosLine.transType.charAt(0));
                poslineHold.setUomId(epbPosLine.structEpbPosLine.uomId);
                poslineHold.setApproveEmpId(epbPosLine.structEpbPosLine.approveEmpId);
                poslineHold.setVipDiscFlg(epbPosLine.structEpbPosLine.vipDiscFlg == null ? new Character('N').charValue() : epbPosLine.structEpbPosLine.vipDiscFlg.charAt(0));
                
                poslineHold.setHeaddiscMcId(epbPosLine.structEpbPosLine.headdiscMcId);
                
                
                if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                    poslineHold.setTaxRefNo(epbPosMas.taxRefNo);
                    poslineHold.setTaxInvNo(epbPosMas.taxInvNo);
                }
                BigDecimal bigDefDiscNum = EpbCommonSysUtility.getDefDiscNum();
                if(epbPosSetting.appSettingRedeemCal.equals("B")&&epbPosLine.structEpbPosLine.lineType!=null && epbPosLine.structEpbPosLine.lineType.equals("X")){
                    poslineHold.setVipDisc(bigDefDiscNum == null ? null : bigDefDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                }else{
                    if((epbPosLine.structEpbPosLine.vipDiscFlg==null?"N":epbPosLine.structEpbPosLine.vipDiscFlg).equals("Y")){
                        poslineHold.setVipDisc(epbPosMas.vipDisc == null ? null : epbPosMas.vipDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    }else{
                        poslineHold.setVipDisc(bigDefDiscNum == null ? null : bigDefDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                    }
                }
                poslineHold.setVipId(epbPosMas.vipID);

                entityToPersisList.add(poslineHold);
            }
            if (!EpbApplicationUtility.persistEntityBeanWithRecKey(entityToPersisList)) {
                return false;
            }
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_68", "Do you want to print hold receipt?", null);
                int response = JOptionPane.showConfirmDialog(null, epMsg.getMsg(), "", JOptionPane.YES_NO_OPTION);
                if (response == JOptionPane.YES_OPTION) {
                    printReceiptType("HOLD", false);
                }
            }
            EpbPosLogicInit();
            EpbPosLogicEx.defValueToPosmas();

            return true;

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Add hold document failed!");

            return false;
        }
    }
    
    

}
