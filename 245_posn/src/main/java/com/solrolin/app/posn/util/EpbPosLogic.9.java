package com.solrolin.app.posn.util;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public List<EpbPosLine> epbPosLineList;

    /**
     * 计算Mas类的金额合计
     *
     * @return 没有明细时返回false
     */
    public boolean calDocumentMasTotal() {
        int i = 0;
        epbPosMas.totalStkQty= BigDecimal.ZERO;                        //总库存数量
        epbPosMas.beforeDisc = BigDecimal.ZERO;                        //总金额(折后前)
        epbPosMas.totalDisc = BigDecimal.ZERO;                        //总折扣
        epbPosMas.totalNet = BigDecimal.ZERO;                        //Net总金额
        epbPosMas.totalNetDeposit = BigDecimal.ZERO;                 //Net总订金
        epbPosMas.totalTax = BigDecimal.ZERO;                        //Tax总金额
        epbPosMas.totalHeadDisc = BigDecimal.ZERO;                    //总折扣率
        epbPosMas.totalHeadAmt = BigDecimal.ZERO;                    //总直减额
        epbPosMas.receivable = BigDecimal.ZERO;                        //应收
        epbPosMas.grandTotal = BigDecimal.ZERO;                        //合计
        epbPosMas.depositGrandTotal = BigDecimal.ZERO;                //定金合计
        epbPosMas.receive = BigDecimal.ZERO;                        //收银
        epbPosMas.mustPay = BigDecimal.ZERO;                        //应付
        epbPosMas.payMoney = BigDecimal.ZERO;                        //付款
        epbPosMas.payVoucher = BigDecimal.ZERO;                        //付抵用券额
        epbPosMas.change = BigDecimal.ZERO;                            //找零
        epbPosMas.totalConsumePts = BigDecimal.ZERO;                //总消耗积分
        epbPosMas.totalPts = BigDecimal.ZERO;                        //总获得积分
        epbPosMas.totalPtsAmt = BigDecimal.ZERO;                    //总获得积分金额
        epbPosMas.totalDepositPts = BigDecimal.ZERO;                //订金获得积分
        epbPosMas.totalDepositPtsAmt = BigDecimal.ZERO;                //订金获得积分金额
        epbPosMas.totalNetDeposit = BigDecimal.ZERO;                //Tax公司总订金
        epbPosMas.totalTaxCollection = BigDecimal.ZERO;                //应上交TAX
        int lineCount = epbPosLineList.size();
        if (lineCount <= 0) {
            return false;
        }
        //循环所有明细,获得totalQty,beforeDisc,totalHeadAmt,totalConsumePts
        for (i = 0; i < lineCount; i++) {
            getPosLine(i);
            epbPosLine.calDocumentLine();
            if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                if (null != epbPosLine.structEpbPosLine.stkId && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                    //且不等于后台设定中的费用代号
                    if (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeCont) ||
                            null == EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId ||
                            EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.trim().length() == 0 ||
                            !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.equals(epbPosLine.structEpbPosLine.stkId == null ? "" : epbPosLine.structEpbPosLine.stkId)) {
                        epbPosMas.totalStkQty = epbPosMas.totalStkQty.add(epbPosLine.structEpbPosLine.stkQty);                 //总库存数量
                    }
                }
            }
            epbPosMas.beforeDisc = epbPosMas.beforeDisc.add(epbPosLine.structEpbPosLine.lineTotal);            //总金额(折后前)
            epbPosMas.totalHeadAmt = epbPosMas.totalHeadAmt.add(epbPosLine.structEpbPosLine.lineHeadAmt);            //总直减额
            if (epbPosLine.structEpbPosLine.lineType.equals("X")) {
                if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")) {
                    epbPosMas.totalConsumePts = epbPosMas.totalConsumePts.add(epbPosLine.structEpbPosLine.stkQty);               //总消耗积分
                }
            }
        }//end for
        EpbPosLogicEx.refreshTotalPtsAmtByDoublepoints();
        BigDecimal divisor = BigDecimal.ONE.add(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP));
        if (null != epbPosSetting.appSettingTaxByLine && epbPosSetting.appSettingTaxByLine.equals("B")) {
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                if (!epbPosLine.structEpbPosLine.transType.toString().equals("A") && !epbPosLine.structEpbPosLine.transType.toString().equals("E")) {
                    epbPosMas.depositGrandTotal = epbPosMas.depositGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));     //合计(定金专用)
                    epbPosMas.totalNetDeposit = epbPosMas.totalNetDeposit.add(epbPosLine.structEpbPosLine.lineTotalNet);//Net总订金
                    epbPosMas.totalTaxCollection = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ? epbPosMas.totalTaxCollection.add(epbPosLine.structEpbPosLine.lineTotalTax) : BigDecimal.ZERO; //应上交TAX
                } else {
                    epbPosMas.totalNet = epbPosMas.totalNet.add(epbPosLine.structEpbPosLine.lineTotalNet);                //Net总金额
                    epbPosMas.totalTax = epbPosMas.totalTax.add(epbPosLine.structEpbPosLine.lineTotalTax);                //Tax总金额
                }
                epbPosMas.grandTotal = epbPosMas.grandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));     //合计
            }
            // 取整数
            epbPosMas.totalNetDeposit = EpbPosLogicEx.getRoundMasAmount(epbPosMas.totalNetDeposit);
            epbPosMas.totalTaxCollection = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTaxCollection);
            epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal);
            //不在收银主画面输入定金则定金等于合计
            if (epbPosMas.inputDeposit.equals("N")) {
                epbPosMas.totalDeposit = epbPosMas.depositGrandTotal;
            }
            BigDecimal depositTotalNet = BigDecimal.ZERO;   //单行Net总订金
            BigDecimal depositTotalTax = BigDecimal.ZERO;   //单行Tax总订金
            if (epbPosMas.totalDeposit.compareTo(BigDecimal.ZERO) == 1) {
                //"G"时公司不做Tax
                if ("G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax)) {
                    depositTotalTax = BigDecimal.ZERO;
                } else {
                    depositTotalTax = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalDeposit.subtract(
                            epbPosMas.totalDeposit.divide(divisor, 10, BigDecimal.ROUND_HALF_UP)));  //预收，总订金TAX
                }
                depositTotalNet = epbPosMas.totalDeposit.subtract(depositTotalTax);         //预收，总订金Net
                //给第一条G记录赋定金、Net、tax
                boolean recordFlg = false;
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (epbPosLine.structEpbPosLine.transType.equals("G")) {
                        if (!recordFlg && !"X".equals(epbPosLine.structEpbPosLine.lineType)
                                && !"Y".equals(epbPosLine.structEpbPosLine.lineType)
                                && !"Z".equals(epbPosLine.structEpbPosLine.lineType)
                                && !"M".equals(epbPosLine.structEpbPosLine.lineType)) {
                            epbPosLine.structEpbPosLine.deposit = epbPosMas.totalDeposit;                   //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = depositTotalNet;                     //Net总金额
                            epbPosLine.structEpbPosLine.lineTotalTax = depositTotalTax;                     //Tax总金额
                            recordFlg = true;
                        } else {
                            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;                               //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = BigDecimal.ZERO;                          //Net总金额
                            epbPosLine.structEpbPosLine.lineTotalTax = BigDecimal.ZERO;
                        }
                    }
                }
            }
            epbPosMas.totalTax = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTax.add(depositTotalTax));        //Tax总金额
            epbPosMas.grandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal);
            epbPosMas.totalNet = epbPosMas.grandTotal.subtract(epbPosMas.depositGrandTotal).add(epbPosMas.totalDeposit).subtract(epbPosMas.totalTax);

            //---以下保持单据总金额和明细金额的一致性---
            BigDecimal totalNet = BigDecimal.ZERO;
            BigDecimal totalTax = BigDecimal.ZERO;
            int maxNetIndex = 0;
            BigDecimal maxNet = BigDecimal.ZERO;
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                totalNet = totalNet.add(epbPosLine.structEpbPosLine.lineTotalNet);
                totalTax = totalTax.add(epbPosLine.structEpbPosLine.lineTotalTax);
                if (epbPosLine.structEpbPosLine.lineTotalNet.abs().compareTo(maxNet.abs()) > 0) {
                    maxNetIndex = i;
                    maxNet = epbPosLine.structEpbPosLine.lineTotalNet;
                }
            }
            getPosLine(maxNetIndex);
            epbPosLine.structEpbPosLine.lineTotalNet = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosMas.totalNet.subtract(totalNet));
            if (epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (!epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                        epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
                        break;
                    }
                }
            } else {
                epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
            }
            //--------------------------------------
        } else {
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                //对折扣后金额累加
                if (!epbPosLine.structEpbPosLine.transType.toString().equals("A") && !epbPosLine.structEpbPosLine.transType.toString().equals("E")) {
                    epbPosMas.depositGrandTotal = epbPosMas.depositGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);       //定金合计
                }
                epbPosMas.grandTotal = epbPosMas.grandTotal.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);                     //合计
            }
            // 取整数
            epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal);
            epbPosMas.grandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal);
            //不在收银主画面输入定金则定金等于合计
            if (epbPosMas.inputDeposit.equals("N")) {
                epbPosMas.totalDeposit = epbPosMas.depositGrandTotal;
            }
            BigDecimal tempGrandTotal = epbPosMas.grandTotal.subtract(epbPosMas.depositGrandTotal); //应收
            if (epbPosSetting.taxFlg.equals("Y")) //原税率是包括在价格内
            {
                epbPosMas.totalTax = tempGrandTotal.subtract(tempGrandTotal.divide(divisor, 10, BigDecimal.ROUND_HALF_UP));   //Tax总金额
                epbPosMas.totalNetDeposit = epbPosMas.transType.equals("G") ?
                        EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal.add(epbPosMas.grandTotal.subtract(
                                epbPosMas.grandTotal.divide(divisor, 10, BigDecimal.ROUND_HALF_UP)))) : BigDecimal.ZERO;//Net总订金
                //公司预收的Tax(定金部分)
                epbPosMas.totalTaxCollection = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ?
                        epbPosMas.grandTotal.subtract(epbPosMas.grandTotal.divide(divisor, 10, BigDecimal.ROUND_HALF_UP)) : BigDecimal.ZERO;
            } else //多计算一步
            {
                epbPosMas.totalTax = tempGrandTotal.multiply(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP);   //Tax总金额
                epbPosMas.totalNetDeposit = epbPosMas.transType.equals("G") ? epbPosMas.grandTotal : BigDecimal.ZERO;//Net总订金
                //公司预收的Tax(定金部分)
                epbPosMas.totalTaxCollection = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ?
                        epbPosMas.grandTotal.multiply(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP) : BigDecimal.ZERO;
            }

            //预收的订金的稅
            BigDecimal depositTotalTax = BigDecimal.ZERO;
            if (epbPosMas.totalDeposit.compareTo(BigDecimal.ZERO) == 1) {
                if ("G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax)) {
                    depositTotalTax = BigDecimal.ZERO;
                } else {
                    depositTotalTax = epbPosMas.totalDeposit.subtract(epbPosMas.totalDeposit.divide(divisor, 10, BigDecimal.ROUND_HALF_UP));
                }
            }

            //Tax 与 定金的tax 相加
            epbPosMas.totalTax = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTax.add(depositTotalTax));        //Tax总金额
            epbPosMas.totalTaxCollection = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.totalTaxCollection.add(depositTotalTax));
            if (epbPosSetting.taxFlg.equals("Y"))  //原税率包括在价格内
            {
                epbPosMas.totalNet = tempGrandTotal.add(epbPosMas.totalDeposit).subtract(epbPosMas.totalTax);     //totalNet 应收
            } else {
                epbPosMas.grandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.grandTotal.multiply(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP).add(BigDecimal.ONE)));//应收amt
                //公司预收定金不计算税，金额累计
                if ("G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax)) {
                    epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal.add(epbPosMas.totalTaxCollection));
                } else {
                    epbPosMas.depositGrandTotal = EpbPosLogicEx.getRoundMasAmount(epbPosMas.depositGrandTotal.add(depositTotalTax));
                }

                if (epbPosMas.transType.equals("G")) {
                    epbPosMas.totalNet = EpbPosLogicEx.getSHWRMasAmount(tempGrandTotal.add(epbPosMas.totalDeposit).subtract(depositTotalTax));
                } else {
                    epbPosMas.totalNet = epbPosMas.grandTotal.subtract(epbPosMas.totalTax);     //totalNet

                }
            }

            //对预收定金进行处理
            depositTotalTax = EpbPosLogicEx.getSHWRMasAmount(depositTotalTax);
            boolean recordFlg = false;
            //给第一条G记录赋定金、Net、tax
            if (epbPosMas.totalDeposit.compareTo(BigDecimal.ZERO) == 1) {
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (epbPosLine.structEpbPosLine.transType.equals("G")) {
                        if (!recordFlg) {
                            epbPosLine.structEpbPosLine.deposit = epbPosMas.totalDeposit;                   //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = epbPosMas.depositGrandTotal.subtract(depositTotalTax);
                            epbPosLine.structEpbPosLine.lineTotalTax = depositTotalTax;
                            recordFlg = true;
                        } else {
                            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;                               //预定金
                            epbPosLine.structEpbPosLine.lineTotalNet = BigDecimal.ZERO;                          //Net总金额
                            epbPosLine.structEpbPosLine.lineTotalTax = BigDecimal.ZERO;
                        }
                    }
                }
            }

            //---以下保持单据总金额和明细金额的一致性---
            BigDecimal totalNet = BigDecimal.ZERO;
            BigDecimal totalTax = BigDecimal.ZERO;
            int maxNetIndex = 0;
            BigDecimal maxNet = BigDecimal.ZERO;
            for (i = 0; i < lineCount; i++) {
                getPosLine(i);
                totalNet = totalNet.add(epbPosLine.structEpbPosLine.lineTotalNet);
                totalTax = totalTax.add(epbPosLine.structEpbPosLine.lineTotalTax);
                if (epbPosLine.structEpbPosLine.lineTotalNet.abs().compareTo(maxNet.abs()) > 0) {
                    maxNetIndex = i;
                    maxNet = epbPosLine.structEpbPosLine.lineTotalNet;
                }
            }
            getPosLine(maxNetIndex);
            epbPosLine.structEpbPosLine.lineTotalNet = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosMas.totalNet.subtract(totalNet));
            if (epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                for (i = 0; i < lineCount; i++) {
                    getPosLine(i);
                    if (!epbPosLine.structEpbPosLine.lineTotalTax.equals(BigDecimal.ZERO)) {
                        epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
                        break;
                    }
                }
            } else {
                epbPosLine.structEpbPosLine.lineTotalTax = epbPosLine.structEpbPosLine.lineTotalTax.add(epbPosMas.totalTax.subtract(totalTax));
            }
            //--------------------------------------

        }
        //单据首页金额、积分金额、定金取整
        switch (epbPosSetting.headRoundType) {
            case 1:
                epbPosMas.beforeDisc = EpbPosArith.roundUp(epbPosMas.beforeDisc, epbPosSetting.headPoint);    //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.roundUp(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);        //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.roundUp(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);     //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.roundUp(epbPosMas.grandTotal, epbPosSetting.headPoint);       //合计金额
                epbPosMas.totalDeposit = EpbPosArith.roundUp(epbPosMas.totalDeposit, epbPosSetting.headPoint);    //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.roundUp(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);    //已收的定金合计?
                break;
            case 2:
                epbPosMas.beforeDisc = EpbPosArith.roundFive(epbPosMas.beforeDisc, epbPosSetting.headPoint); //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.roundFive(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);     //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.roundFive(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);  //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.roundFive(epbPosMas.grandTotal, epbPosSetting.headPoint); //合计金额
                epbPosMas.totalDeposit = EpbPosArith.roundFive(epbPosMas.totalDeposit, epbPosSetting.headPoint);  //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.roundFive(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);   //已收的定金合计?
                break;
            case 3:
                epbPosMas.beforeDisc = EpbPosArith.roundDown(epbPosMas.beforeDisc, epbPosSetting.headPoint);   //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.roundDown(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);       //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.roundDown(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);        //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.roundDown(epbPosMas.grandTotal, epbPosSetting.headPoint);     //合计金额
                epbPosMas.totalDeposit = EpbPosArith.roundDown(epbPosMas.totalDeposit, epbPosSetting.headPoint);  //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.roundDown(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);   //已收的定金合计?
                break;
            default:
                epbPosMas.beforeDisc = EpbPosArith.round(epbPosMas.beforeDisc, epbPosSetting.headPoint); //总金额(折后前)
                epbPosMas.totalHeadAmt = EpbPosArith.round(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);     //总直减额
                epbPosMas.totalPtsAmt = EpbPosArith.round(epbPosMas.totalPtsAmt, epbPosSetting.headPoint);      //总获得积分金额
                epbPosMas.grandTotal = EpbPosArith.round(epbPosMas.grandTotal, epbPosSetting.headPoint);         //合计金额
                epbPosMas.totalDeposit = EpbPosArith.round(epbPosMas.totalDeposit, epbPosSetting.headPoint);    //预收的定金合计
                epbPosMas.depositGrandTotal = EpbPosArith.round(epbPosMas.depositGrandTotal, epbPosSetting.headPoint); //已收的定金合计?
                break;
        }
        switch (EpbPosGloabl.epbPoslogic.epbPosSetting.qtyRoundType) {
            case 1:
                epbPosMas.totalStkQty = EpbPosArith.roundUp(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
            case 2:
                epbPosMas.totalStkQty = EpbPosArith.roundFive(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
            case 3:
                epbPosMas.totalStkQty = EpbPosArith.roundDown(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
            default:
                epbPosMas.totalStkQty = EpbPosArith.round(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                break;
        }
        if (epbPosSetting.taxFlg.equals("Y"))  //原税率包括在价格内
        {
            epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.grandTotal);   //总折扣=折前金额-合计金额
        } else {
            epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.totalNet);   //总折扣=折前金额-NET金额
        }

        // 应收amt,向下取整
        epbPosMas.receivable = "G".equals(epbPosMas.transType) && "Y".equals(epbPosSetting.appSettingDepositTax) ? epbPosMas.totalNet : epbPosMas.grandTotal.subtract(epbPosMas.depositGrandTotal).add(epbPosMas.totalDeposit);
        epbPosMas.receivable = EpbPosArith.roundDown(epbPosMas.receivable, EpbPosGloabl.epbPoslogic.epbPosSetting.headPoint);
        if (!"B".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcust)) {
            if (epbPosMas.vipID == null || "".equals(epbPosMas.vipID) ||
                    ("E".equals(epbPosMas.transType) && BigDecimal.ZERO.compareTo(epbPosMas.oriTotalPts == null ? BigDecimal.ZERO : epbPosMas.oriTotalPts) == 0 && epbPosMas.refDocId != null && epbPosMas.refDocId.length() > 0)) {
                epbPosMas.totalPts = BigDecimal.ZERO;
                epbPosMas.totalDepositPts = BigDecimal.ZERO;
            } else if ("E".equals(epbPosMas.transType) && "N".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney)) {
                //回单保存原积分
                epbPosMas.totalPts = epbPosMas.oriTotalPts == null ? BigDecimal.ZERO : epbPosMas.oriTotalPts;  //总获得积分
                epbPosMas.totalDepositPts = BigDecimal.ZERO;    //累计订金获得积分
            } else if (epbPosMas.transType.equals("E") && epbPosMas.totalNet.compareTo(epbPosMas.oriTotalNet == null ? BigDecimal.ZERO : epbPosMas.oriTotalNet) == 0) {
                epbPosMas.totalPts = epbPosMas.oriTotalPts == null ? BigDecimal.ZERO : epbPosMas.oriTotalPts;  //总获得积分
                epbPosMas.totalDepositPts = BigDecimal.ZERO;    //累计订金获得积分
            } else {
                //生日日期倍率适用的时候
                BigDecimal birthdayRatio = EpbPosLogicEx.getDateRatio();
                BigDecimal specialPtsCoef = BigDecimal.ONE;

                //交易日期积分倍率
                Date currDate = EpbPosLogicEx.getDocDate();
                if (epbPosSetting.appSettingEnablePtsFlg.equals("Y"))  //启用积分设定
                {
                    BigDecimal pointCoef = EpbPosLogicEx.getPointCoef(currDate, epbPosMas.totalPtsAmt);
                    if (pointCoef.compareTo(new BigDecimal(-1)) == 0) {                //-1时不乘积分系数
                        epbPosMas.totalPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef), 0); //总获得积分
                        epbPosMas.totalDepositPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalDepositPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef), 0);//累计订金获得积分
                    } else {
                        epbPosMas.totalPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef).multiply(pointCoef), 0); //总获得积分
                        epbPosMas.totalDepositPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : EpbPosArith.roundDown(
                                EpbPosArith.roundDown(epbPosMas.totalDepositPtsAmt.divide(epbPosSetting.appSettingPointsCoefficient, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(birthdayRatio).multiply(epbPosMas.vipPointCoef).multiply(specialPtsCoef).multiply(pointCoef), 0);//累计订金获得积分
                    }
                    //累计积分不能为负数
                    epbPosMas.totalPts = epbPosSetting.vipPtsFlg.equals("N") ? BigDecimal.ZERO : epbPosMas.totalPts.subtract(epbPosMas.totalDepositPts);
                    if (epbPosMas.totalPts.compareTo(BigDecimal.ZERO) == -1) {
                        epbPosMas.totalPts = BigDecimal.ZERO;
                    }
                }
            }
        }

        //必须付款amt
        epbPosMas.mustPay = epbPosMas.receivable;

        //给其它赋值
        recordValueForScreen();

        //满足会员条件时提示
        if (epbPosMas.grandTotal.compareTo(epbPosSetting.appSettingQualifyPrompt) >= 0 && epbPosSetting.appSettingEnablePtsFlg.equals("Y")
                && !epbPosMas.transType.equals("E") && epbPosMas.membershipWizard.equals("N") && (epbPosMas.vipID == null ? "" : epbPosMas.vipID).equals("")) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_2", "Meet the membership requirements!", null);
            setWizard(epMsg.getMsg());
            epbPosMas.membershipWizard = "Y";
        }
        return true;
    }


}
