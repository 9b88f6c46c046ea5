package com.solrolin.app.posn.util;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosDiscMas;
import com.solrolin.app.posn.ui.PosBusinessControlOnMinPriceDialog;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.maths.Calculator;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosVip epbPosVip;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPosPay> epbPosPayList;

    public String posDiscId;
    public String posDiscName;
    /**
     * Change discount.
     * @param respectAddOn apply to all lines instead of the line at index
     * @param chgType Change Type 'T':Disc$ By Total,'O':Disc$ by order,'A':change discount by amount,'D': change discount by disc %,'V':change vip disc
     * @param chgDiscNum amount/item disc%
     * @param chgDiscChr item disc String
     * @param index item index
     * @param fVAppId approve id
     * @param discId pos discount id
     */
    public boolean changeDisc(Boolean respectAddOn, String chgType, BigDecimal chgDiscNum, String chgDiscChr, int index, String fVAppId, String discId) {

        boolean isOverDiscLimit = false;
        try {
            int sizeDisc = epbPosLineList.size();
            if (sizeDisc <= 0) {
                return false;
            }
            PosDiscMas mask = null;
            if (discId != null && discId.trim().length() != 0) {
                mask = EpbPosLogicEx.getPosDiscMas(discId);
            }
            String posDiscMasHeadDiscFlg = "Y";
            String posDiscMasVipDiscFlg = "Y";
            if (mask != null) {
                if (mask.getHeadDiscFlg() != null) {
                    posDiscMasHeadDiscFlg = mask.getHeadDiscFlg().toString();
                }
                if (mask.getVipDiscFlg() != null) {
                    posDiscMasVipDiscFlg = mask.getVipDiscFlg().toString();
                }
            }

            EpbPosLogicEx.backup();
            if (chgType.equals("T")) {
                // change disc amount by total amount
                BigDecimal oldDocTotalAmt = new BigDecimal("0");// all list amt
                BigDecimal oldDocTotalRedeemAmt = new BigDecimal("0"); //all redeem amt
                BigDecimal newDocTotalAmt = new BigDecimal("0");// all new net amt
                BigDecimal biggestDiffAmt = new BigDecimal("0");// biggest item net price (without redeem item)
                Integer biggestDiffLineNo = null;// biggest item net price (without redeem item) index
                List<Integer> discalbeLineNoList = new ArrayList<Integer>(); // discable item
                // count oldDocTotalAmt oldDocTotalRedeemAmt discableLineNoList
                //计算原始的金额
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;//数量
                    BigDecimal lineListPrice = epbPosLine.structEpbPosLine.listPrice;//listprice 原始价格
                    BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;//netPrice 原始价格
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {//如果是赎回对象 X
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineListPrice));//小票折扣前金额，使用原始的listprice（包括赎回对象）
                        oldDocTotalRedeemAmt = oldDocTotalRedeemAmt.add(lineQty.multiply(lineNetPrice));//redeem对象的金额，不参与折扣计算
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                                            || !("A".equals(epbPosMas.transType)
                            || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(lineQty.multiply(lineListPrice)) <= 0) {//小票折扣金额，参与+折扣，A|G扣点的情况，除去赠品，-redeem
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineListPrice));
                        discalbeLineNoList.add(i);//除去赠品，-redeem 的计入参与折扣的index
                        if (biggestDiffAmt.abs().compareTo(
                                lineNetPrice.abs()) <= 0
                                && !epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            biggestDiffAmt = lineNetPrice;
                            biggestDiffLineNo = i;//取得netmax的index
                        }
                    } else if ("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType)) {//a|g单据，负金额的赠品对象，不参与折扣
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineListPrice));
                        oldDocTotalRedeemAmt = oldDocTotalRedeemAmt.add(lineQty.multiply(lineNetPrice));
                    }
                }
                if (oldDocTotalAmt.compareTo(BigDecimal.ZERO) <= 0)//小票折扣前金额，使用原始的listprice
                {
                    return false;
                }
                //打折计算的逻辑--------------------------------------------
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    epbPosLine.structEpbPosLine.mcId = "";
                    epbPosLine.structEpbPosLine.subMcId = "";
                    BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;//原始minprice
                    String tempDiscType = "O";
                    epbPosLine.structEpbPosLine.subMcRemark = "";
                    epbPosLine.structEpbPosLine.headFlg = "Y";
                    epbPosLine.structEpbPosLine.depositRef = "";
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    //折扣计算的逻辑--------------------------------------------
                    //a|g单据的赠品对象和redeem对象，不参与折扣
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {//X:不参与折扣的对象（redeem）对象
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        newDocTotalAmt = newDocTotalAmt.add(lineNetPrice.multiply(lineQty));
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                            || !("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(
                            epbPosLine.structEpbPosLine.stkQty.multiply(
                                    epbPosLine.structEpbPosLine.listPrice)) <= 0) {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineListPrice = epbPosLine.structEpbPosLine.listPrice;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        BigDecimal endNetPrice = EpbPosLogicEx.getRoundPrice(lineQty.multiply(lineListPrice).
                                divide((oldDocTotalAmt.subtract(oldDocTotalRedeemAmt)), 10, BigDecimal.ROUND_HALF_UP).
                                multiply(chgDiscNum.subtract(oldDocTotalRedeemAmt)).divide(lineQty, 10,
                                        BigDecimal.ROUND_HALF_UP));//计算新的netprice
                        BigDecimal endDiscNum = Calculator.getDiscNum(lineListPrice, endNetPrice);//计算新的新的折扣率num
                        String endDiscChr = endDiscNum.toString() + "%";
                        tempDiscType = "T";
                        newDocTotalAmt = newDocTotalAmt.add(endNetPrice.multiply(lineQty));
                        //原始minprice的abs值的比较
                        //溢出报警
                        if (minDiscPrice.abs().compareTo(endNetPrice.abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    return false;
                                }
                            }
                        }
                        //保存新的disc数据
                        epbPosLine.structEpbPosLine.discChr = endDiscChr;
                        epbPosLine.structEpbPosLine.discNum = endDiscNum;
                        epbPosLine.structEpbPosLine.discType = "T";
                        epbPosLine.structEpbPosLine.netPrice = endNetPrice;
                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            EpbPosLogicEx.recordAuditTrackForChangePrice(false, i, fVAppId);
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    } else {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        newDocTotalAmt = newDocTotalAmt.add(lineNetPrice.multiply(lineQty));
                    }
                }

                //计算差额的逻辑
                //如果newDocTotalAmt不等于目标金额，存在差额
                if (newDocTotalAmt.compareTo(chgDiscNum) != 0)//
                {
                    BigDecimal diffNewAmt = chgDiscNum.subtract(newDocTotalAmt);//差额
                    BigDecimal leftAmt = BigDecimal.ZERO;//剩余差额
                    if (biggestDiffLineNo != null) {
                        getPosLine(biggestDiffLineNo);//取得max的index中的对象
                        BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;//最高金额index对应的数量
                        BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;//最高金额index对应的listprice
                        BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;//最高金额index对应的netprice
                        BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;//最高金额index对应的折扣后金额
                        BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));//重新计算新的netprice
                        BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);//重新更新新的折扣率
                        String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                        epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                        epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                        epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                        leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));//剩余差额
                    }
                    //如果剩余差额不为0
                    if (leftAmt.compareTo(BigDecimal.ZERO) != 0) {
                        for (Integer index1 : discalbeLineNoList) {
                            if (index1 == biggestDiffLineNo) {
                                continue;
                            }
                            getPosLine(index1);
                            BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;
                            BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;
                            BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;
                            BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                            BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));
                            BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);
                            String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                            epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                            epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                            epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;
                            epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                            if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                                isOverDiscLimit = true;
                                return false;
                            }
                            epbPosLine.calDocumentLineTotalAfterDisc();
                            leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));
                            if (leftAmt.compareTo(BigDecimal.ZERO) == 0) {
                                break;
                            }
                        }
                    }
                }

                EpbPosLogicEx.refreshVipDiscToItem();

            } else if (chgType.equals("O")) {
                // change disc amount by document order
                BigDecimal oldDocTotalAmt = new BigDecimal("0");
                BigDecimal oldDocTotalRedeemAmt = new BigDecimal("0");
                BigDecimal newDocTotalAmt = new BigDecimal("0");
                BigDecimal biggestDiffAmt = new BigDecimal("0");
                Integer biggestDiffLineNo = null;
                List<Integer> discalbeLineNoList = new ArrayList<Integer>();
                // count oldDocTotalAmt oldDocTotalRedeemAmt discableLineNoList
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                    BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineNetPrice));
                        oldDocTotalRedeemAmt = oldDocTotalRedeemAmt.add(lineQty.multiply(lineNetPrice));
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                                            || !("A".equals(epbPosMas.transType)
                            || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(
                            epbPosLine.structEpbPosLine.stkQty.multiply(
                                    epbPosLine.structEpbPosLine.listPrice)) <= 0) {
                        oldDocTotalAmt = oldDocTotalAmt.add(lineQty.multiply(lineNetPrice));
                        discalbeLineNoList.add(i);
                        if (biggestDiffAmt.abs().compareTo(
                                lineNetPrice.abs()) <= 0
                                && !epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            biggestDiffAmt = lineNetPrice;
                            biggestDiffLineNo = i;
                        }
                    }
                }
                if (oldDocTotalAmt.compareTo(BigDecimal.ZERO) <= 0) {
                    return false;
                }
                //打折计算的逻辑--------------------------------------------
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);

                    BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;
                    String tempDiscType = "O";
                    epbPosLine.structEpbPosLine.mcId = "";
                    epbPosLine.structEpbPosLine.subMcId = "";
                    epbPosLine.structEpbPosLine.subMcRemark = "";
                    epbPosLine.structEpbPosLine.headFlg = "Y";
                    epbPosLine.structEpbPosLine.depositRef = "";
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        newDocTotalAmt = newDocTotalAmt.add(lineNetPrice.multiply(lineQty));
                    } else if ("X".equals(epbPosLine.structEpbPosLine.lineType)
                            || !("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType))
                            || BigDecimal.ZERO.compareTo(
                            epbPosLine.structEpbPosLine.stkQty.multiply(
                                    epbPosLine.structEpbPosLine.listPrice)) <= 0) {
                        BigDecimal lineQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal lineListPrice = epbPosLine.structEpbPosLine.listPrice;
                        BigDecimal lineNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        BigDecimal changedDiscAmt = EpbPosLogicEx.getRoundPrice(chgDiscNum.multiply(lineQty.multiply(lineNetPrice))
                                .divide((oldDocTotalAmt.subtract(oldDocTotalRedeemAmt)), 10, BigDecimal.ROUND_HALF_UP));
                        BigDecimal endNetPrice = EpbPosLogicEx.getRoundPrice(lineQty.multiply(lineNetPrice).subtract(changedDiscAmt).divide(lineQty,
                                10, BigDecimal.ROUND_HALF_UP));
                        BigDecimal endDiscNum = Calculator.getDiscNum(lineListPrice, endNetPrice);
                        String endDiscChr = endDiscNum.toString() + "%";
                        tempDiscType = "O";
                        newDocTotalAmt = newDocTotalAmt.add(endNetPrice.multiply(lineQty));
                        //原始minprice的abs值的比较
                        if (minDiscPrice.abs().compareTo(endNetPrice.abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    return false;
                                }
                            }
                        }
                        epbPosLine.structEpbPosLine.discChr = endDiscChr;
                        epbPosLine.structEpbPosLine.discNum = endDiscNum;
                        epbPosLine.structEpbPosLine.discType = "O";
                        epbPosLine.structEpbPosLine.netPrice = endNetPrice;
                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            EpbPosLogicEx.recordAuditTrackForChangePrice(false, i, fVAppId);
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    }
                }

                //计算差额的逻辑
                if (oldDocTotalAmt.add(oldDocTotalRedeemAmt).subtract(chgDiscNum).compareTo
                        (newDocTotalAmt) != 0) {
                    BigDecimal diffNewAmt = oldDocTotalAmt.add(oldDocTotalRedeemAmt).subtract(chgDiscNum).subtract(newDocTotalAmt);
                    BigDecimal leftAmt = BigDecimal.ZERO;
                    if (biggestDiffLineNo != null) {
                        getPosLine(biggestDiffLineNo);
                        BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;
                        BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;
                        BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;
                        BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                        BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));
                        BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);
                        String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                        epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                        epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                        epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                        leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));
                    }
                    if (leftAmt.compareTo(BigDecimal.ZERO) != 0) {
                        for (Integer index1 : discalbeLineNoList) {
                            if (index1 == biggestDiffLineNo) {
                                continue;
                            }
                            getPosLine(index1);
                            BigDecimal biggestDiffQty = epbPosLine.structEpbPosLine.stkQty;
                            BigDecimal biggestDiffListPrice = epbPosLine.structEpbPosLine.listPrice;
                            BigDecimal biggestDiffNetPrice = epbPosLine.structEpbPosLine.netPrice;
                            BigDecimal biggestDiffAftPrice = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                            BigDecimal biggestDiffNewNetPrice = EpbPosLogicEx.getRoundPrice(biggestDiffQty.multiply(biggestDiffNetPrice).add(diffNewAmt).divide(biggestDiffQty, 10, BigDecimal.ROUND_HALF_UP));
                            BigDecimal biggestDiffNewDiscNum = Calculator.getDiscNum(biggestDiffListPrice, biggestDiffNewNetPrice);
                            String biggestDiffNewDiscChr = biggestDiffNewDiscNum.toString() + "%";
                            epbPosLine.structEpbPosLine.netPrice = biggestDiffNewNetPrice;
                            epbPosLine.structEpbPosLine.discChr = biggestDiffNewDiscChr;
                            epbPosLine.structEpbPosLine.discNum = biggestDiffNewDiscNum;

                            if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                                isOverDiscLimit = true;
                                return false;
                            }
                            epbPosLine.calDocumentLineTotalAfterDisc();
                            leftAmt = diffNewAmt.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc.subtract(biggestDiffAftPrice));
                            if (leftAmt.compareTo(BigDecimal.ZERO) == 0) {
                                break;
                            }
                        }
                    }
                }

                EpbPosLogicEx.refreshVipDiscToItem();
            } else if (chgType.equals("V")) {
                if (chgDiscNum == null
                    || chgDiscNum.compareTo(BigDecimal.ZERO) < 0
                    || chgDiscNum.compareTo(new BigDecimal("100")) >
                    0
                    ) {
                    return false;
                }
                epbPosMas.vipDisc = chgDiscNum;
                epbPosVip.vipDisc = chgDiscNum;
                //换vipdisc
                for (int i = 0; i < sizeDisc; i++) {
                    getPosLine(i);
                    if ((EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemCal.equals("B")
                         && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType != null
                         && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X"))
                        || !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg)) {
                        continue;
                    } else {
                        epbPosLine.structEpbPosLine.vipDisc = chgDiscNum;
                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                    }
                }
            } else {
                if (respectAddOn == true) {
                    for (int i = 0; i < sizeDisc; i++) {
                        getPosLine(i);
                        if (epbPosLine.structEpbPosLine.lineType.equals("X")) {//赎回对象
                            continue;
                        }
                        epbPosLine.structEpbPosLine.mcId = "";
                        epbPosLine.structEpbPosLine.subMcId = "";
                        epbPosLine.structEpbPosLine.subMcRemark = "";
                        epbPosLine.structEpbPosLine.headFlg = "Y";
                        epbPosLine.structEpbPosLine.depositRef = "";
                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                        BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;
                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (chgType.equals("D")) {
                            BigDecimal netPriceBefore = epbPosLine.structEpbPosLine.netPrice;
                            epbPosLine.structEpbPosLine.discNum = chgDiscNum;
                            EpbPosLogicEx.setNetPriceByDiscPercentage();

                            if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.netPrice
                                                             .abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                                if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                    epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                    EpbPosLogicEx.setDisc();
                                    EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                            EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                    return false;
                                } else {
                                    PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                    dialog.setVisible(true);
                                    boolean isApprove = dialog.success;
                                    if (isApprove) {
                                        String approveEmpId = dialog.EmpIdTextField.getText();
                                        EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                        if (approveEmpId != null && approveEmpId.length() != 0) {
                                            epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                        }
                                    } else {
                                        epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                        EpbPosLogicEx.setDisc();
                                        return false;
                                    }
                                }
                            }
                            epbPosLine.structEpbPosLine.discChr = chgDiscChr;
                            epbPosLine.structEpbPosLine.discType = chgType;
                        }

                        if (chgType.equals("A")) {
                            if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.listPrice
                                                             .subtract(chgDiscNum).abs()) == 1
                                && epbPosSetting.minPriceFlg.equals("Y")
                                && (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            }
                            if (epbPosLine.structEpbPosLine.listPrice.compareTo(chgDiscNum) >= 0) {
                                epbPosLine.structEpbPosLine.discType = chgType;
                                epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(chgDiscNum);
                                BigDecimal cdiscNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                                epbPosLine.structEpbPosLine.discNum = cdiscNum;
                                epbPosLine.structEpbPosLine.discChr = cdiscNum + "%";
                            }
                        }

                        epbPosLine.structEpbPosLine.discId = posDiscId;
                        epbPosLine.structEpbPosLine.discName = posDiscName;
                        epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                        if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                            isOverDiscLimit = true;
                            return false;
                        } else {
                            EpbPosLogicEx.recordAuditTrackForChangePrice(false, i, fVAppId);
                            if (fVAppId != null
                                && fVAppId.length() != 0) {
                                epbPosLine.structEpbPosLine.approveEmpId =
                                    fVAppId;
                            }
                        }
                        epbPosLine.calDocumentLineTotalAfterDisc();
                    }
                } else {
                    getPosLine(index);
                    if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        return false;
                    }
                    epbPosLine.structEpbPosLine.mcId = "";
                    epbPosLine.structEpbPosLine.subMcId = "";
                    epbPosLine.structEpbPosLine.subMcRemark = "";
                    epbPosLine.structEpbPosLine.headFlg = "Y";
                    epbPosLine.structEpbPosLine.depositRef = "";
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                    BigDecimal minDiscPrice = epbPosLine.structEpbPosLine.minPrice;
                    if (chgType.equals("D")) {
                        BigDecimal netPriceBefore = epbPosLine.structEpbPosLine.netPrice;
                        epbPosLine.structEpbPosLine.discNum = chgDiscNum;
                        EpbPosLogicEx.setNetPriceByDiscPercentage();

                        if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.netPrice
                                                         .abs()) == 1
                            && epbPosSetting.minPriceFlg.equals("Y")) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                EpbPosLogicEx.setDisc();
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    epbPosLine.structEpbPosLine.netPrice = netPriceBefore;
                                    EpbPosLogicEx.setDisc();
                                    return false;
                                }
                            }
                        }
                        epbPosLine.structEpbPosLine.discChr = chgDiscChr;
                        epbPosLine.structEpbPosLine.discType = chgType;
                    }

                    if (chgType.equals("A")) {
                        if (minDiscPrice.abs().compareTo(epbPosLine.structEpbPosLine.listPrice
                                                         .subtract(chgDiscNum).abs()) == 1
                            && epbPosSetting.minPriceFlg.equals("Y")) {
                            if (!"Y".equals(epbPosSetting.appSettingMinPriceAppr)) {
                                EpMsg msg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN",
                                        EpbPosLogic.class.getSimpleName(), "MSG_ID_39", "Net Pirce can not less than min price!", null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                                return false;
                            } else {
                                PosBusinessControlOnMinPriceDialog dialog = new PosBusinessControlOnMinPriceDialog();
                                dialog.setVisible(true);
                                boolean isApprove = dialog.success;
                                if (isApprove) {
                                    String approveEmpId = dialog.EmpIdTextField.getText();
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, index, approveEmpId);
                                    if (approveEmpId != null && approveEmpId.length() != 0) {
                                        epbPosLine.structEpbPosLine.approveEmpId = approveEmpId;
                                    }
                                } else {
                                    return false;
                                }
                            }

                        }
                        if (epbPosLine.structEpbPosLine.listPrice.compareTo(chgDiscNum) >= 0) {
                            epbPosLine.structEpbPosLine.discType = chgType;
                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(chgDiscNum);
                            BigDecimal cdiscNum = Calculator.getDiscNum(epbPosLine.structEpbPosLine.listPrice, epbPosLine.structEpbPosLine.netPrice);
                            epbPosLine.structEpbPosLine.discNum = cdiscNum;
                            epbPosLine.structEpbPosLine.discChr = cdiscNum + "%";
                        }
                    }
                    epbPosLine.structEpbPosLine.discId = posDiscId;
                    epbPosLine.structEpbPosLine.discName = posDiscName;
                    epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                    epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                    if (EpbPosLogicEx.checkOverDiscLimit(fVAppId, epbPosLine.structEpbPosLine.discNum)) {
                        isOverDiscLimit = true;
                        return false;
                    } else {
                        EpbPosLogicEx.recordAuditTrackForChangePrice(false, index, fVAppId);
                        if (fVAppId != null
                            && fVAppId.length() != 0) {
                            epbPosLine.structEpbPosLine.approveEmpId =
                                fVAppId;
                        }
                    }
                    epbPosLine.calDocumentLineTotalAfterDisc();

                }
                EpbPosLogicEx.refreshVipDiscToItem();
            }
            // clear the payment list for trans type E
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
            }

            // flush campaign buffer when app setting set cal camp in pay
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                epbPosMas.calCamStatus = "A";
            } else {
                calCampaignExceptHeadDisc();
                calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            calDocumentMasTotal();
        } catch (Exception e) {
            return false;
        } finally {
            if (isOverDiscLimit && fVAppId != null && fVAppId.trim().length() != 0) {
                EpbPosLogicEx.recovery();
            }
        }
        return true;
    }

    /**
     * Change eVoucher price.
     * @param price voucher amount
     * @param index item index
     */
    public boolean changeEvoucherPrice(BigDecimal price, int index) {
        try {
            int sizeDisc = epbPosLineList.size();
            if (sizeDisc <= 0) {
                return false;
            }
            getPosLine(index);
            if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                return false;
            }

            epbPosLine.structEpbPosLine.mcId = "";
            epbPosLine.structEpbPosLine.subMcId = "";
            epbPosLine.structEpbPosLine.subMcRemark = "";
            epbPosLine.structEpbPosLine.headFlg = "Y";
            epbPosLine.structEpbPosLine.depositRef = "";
            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
            epbPosLine.structEpbPosLine.netPrice = price.multiply(new java.math.BigDecimal(
                    "-1"));
            epbPosLine.structEpbPosLine.discType = "P";
            EpbPosLogicEx.setDisc();
            epbPosLine.calDocumentLineTotalAfterDisc();
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                epbPosMas.calCamStatus = "A";
            } else {
                calCampaignExceptHeadDisc();
                calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            calDocumentMasTotal();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
