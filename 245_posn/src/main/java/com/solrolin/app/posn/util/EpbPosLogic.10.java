package com.solrolin.app.posn.util;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Logger;

public class EpbPosLogic {

    /**
     * POS Master/Detail 共用資料結構
     */
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    /**
     * POS Line 集合
     */
    public List<EpbPosLine> epbPosLineList;

    /*
     *  計算Deposit類型單據需要統計的金額
     */
    public boolean calDepositRelatedMasTotal() {
        int linePointer;
        BigDecimal denominator = BigDecimal.ONE;
        BigDecimal totalNetDeposit = BigDecimal.ZERO;
        BigDecimal totalTaxDeposit = BigDecimal.ZERO;

        try {
            epbPosMas.totalStkQty = BigDecimal.ZERO;
            epbPosMas.beforeDisc = BigDecimal.ZERO;
            epbPosMas.totalDisc = BigDecimal.ZERO;
            epbPosMas.totalNet = BigDecimal.ZERO;
            epbPosMas.totalTax = BigDecimal.ZERO;

            epbPosMas.totalNetDeposit = BigDecimal.ZERO;
            epbPosMas.receive = BigDecimal.ZERO;
            epbPosMas.mustPay = BigDecimal.ZERO;
            epbPosMas.payMoney = BigDecimal.ZERO;
            epbPosMas.payVoucher = BigDecimal.ZERO;
            epbPosMas.change = BigDecimal.ZERO;

            int listSize = this.epbPosLineList.size();

            if (listSize == 0) {
                return false;
            }
            for (linePointer = 0; linePointer < listSize; linePointer++) {
                this.getPosLine(linePointer);
                epbPosLine.calDocumentLine();


                if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                    if (epbPosLine.structEpbPosLine.stkId != null && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                        //Charge不需算入數量
                        if (!("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeCont))
                                || EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId == null
                                || EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.trim().length() == 0
                                || !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChargeId.equals(epbPosLine.structEpbPosLine.stkId == null ? "" : epbPosLine.structEpbPosLine.stkId)
                        ) {
                            this.epbPosMas.totalStkQty = epbPosMas.totalStkQty.add(epbPosLine.structEpbPosLine.stkQty);
                        }
                    }
                }

                this.epbPosMas.beforeDisc = epbPosMas.beforeDisc.add(epbPosLine.structEpbPosLine.lineTotal);
                this.epbPosMas.totalDisc = epbPosMas.totalDisc.add(epbPosLine.structEpbPosLine.lineTotalDisc);

                this.epbPosMas.totalNetDeposit = epbPosMas.totalNetDeposit.add(epbPosLine.structEpbPosLine.lineTotalDisc.subtract(epbPosLine.structEpbPosLine.lineTotalTax));
            }
            // 針對算出來的deposit進行position設置
            this.epbPosMas.receivable = EpbPosArith.roundDown(this.epbPosMas.receivable, EpbPosGloabl.epbPoslogic.epbPosSetting.headPoint);
            this.epbPosMas.totalDeposit = EpbPosLogicEx.getRoundMasAmount(this.epbPosMas.totalDeposit);

            //针对Deposit Transaction，修正Receive的值
            if (epbPosMas.transType.equals("H")) {
                epbPosMas.mustPay = epbPosMas.receivable;
            }
            if (epbPosMas.transType.equals("J")) {
                epbPosMas.mustPay = epbPosMas.totalDeposit;
            }
            epbPosMas.receivable = epbPosMas.mustPay;

            // 設置totalNet，totalTax
            //Tax rate得到
            denominator = BigDecimal.ONE.add(EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP));
            if (epbPosMas.receivable.signum() != 0) {
                if (epbPosMas.transType.equals("H")) {
                    if ("Y".equals(epbPosSetting.appSettingDepositTax)) {
                        totalTaxDeposit = epbPosMas.totalTaxCollection;
                        totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                    } else {
                        totalTaxDeposit = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.receivable.subtract(epbPosMas.receivable.divide(denominator, 10, BigDecimal.ROUND_HALF_UP)));
                        totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                    }
                } else {
                    totalTaxDeposit = EpbPosLogicEx.getSHWRMasAmount(epbPosMas.receivable.subtract(epbPosMas.receivable.divide(denominator, 10, BigDecimal.ROUND_HALF_UP)));
                    totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                }
            }
            else
            {
                //针对0元金额的月租单
                if (epbPosMas.transType.equals("H"))
                {
                  if ("Y".equals(epbPosSetting.appSettingDepositTax))
                    {
                        totalTaxDeposit = epbPosMas.totalTaxCollection;
                        totalNetDeposit = epbPosMas.receivable.subtract(totalTaxDeposit);
                    }
                }
            }

            //Deposit的返回Tax和Net设置
            for (linePointer = 0; linePointer < listSize; linePointer++) {
                this.getPosLine(linePointer);
                if (linePointer == 0) {
                    epbPosLine.structEpbPosLine.deposit = epbPosMas.totalDeposit;
                    epbPosLine.structEpbPosLine.lineTotalNet = totalNetDeposit;
                    epbPosLine.structEpbPosLine.lineTotalTax = totalTaxDeposit;
                } else {
                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.lineTotalNet = BigDecimal.ZERO;
                    epbPosLine.structEpbPosLine.lineTotalTax = BigDecimal.ZERO;
                }
            }

            //过系统设置里的小数位（digit）进行rounding
            epbPosMas.totalNet = totalNetDeposit;
            epbPosMas.totalTax = totalTaxDeposit;

            switch (EpbPosGloabl.epbPoslogic.epbPosSetting.headRoundType) {
                case 1:
                    epbPosMas.totalStkQty = EpbPosArith.roundUp(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundUp(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundUp(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundUp(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundUp(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                case 2:
                    epbPosMas.totalStkQty = EpbPosArith.roundFive(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundFive(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundFive(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundFive(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundFive(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                case 3:
                    epbPosMas.totalStkQty = EpbPosArith.roundDown(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundDown(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundDown(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundDown(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundDown(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                case 4: //五角
                    epbPosMas.totalStkQty = EpbPosArith.roundNearestFive(epbPosMas.totalStkQty, epbPosSetting.qtyPoint);
                    epbPosMas.beforeDisc = EpbPosArith.roundNearestFive(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.roundNearestFive(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.roundNearestFive(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.roundNearestFive(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;

                default:
                    epbPosMas.totalStkQty = EpbPosArith.round(epbPosMas.totalStkQty, epbPosSetting.headPoint);
                    epbPosMas.beforeDisc = EpbPosArith.round(epbPosMas.beforeDisc, epbPosSetting.headPoint);
                    epbPosMas.totalHeadAmt = EpbPosArith.round(epbPosMas.totalHeadAmt, epbPosSetting.headPoint);
                    epbPosMas.grandTotal = EpbPosArith.round(epbPosMas.grandTotal, epbPosSetting.headPoint);
                    epbPosMas.depositGrandTotal = EpbPosArith.round(epbPosMas.depositGrandTotal, epbPosSetting.headPoint);
                    break;
            }
            if (epbPosSetting.taxFlg.equals("Y")) {
                epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.grandTotal);
            } else {
                epbPosMas.totalDisc = epbPosMas.beforeDisc.subtract(epbPosMas.totalNet);
            }

            //显示用的计算
            recordValueForScreen();

            return true;
        } catch (Throwable t) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, t);
            EpbExceptionMessenger.showExceptionMessage(t);
            EpbSimpleMessenger.showSimpleMessage("Caculate deposit related failed!");
            return false;
        }
    }

}
