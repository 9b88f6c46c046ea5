package com.solrolin.app.posn.util;

import com.bririren.pst.entity.PosPrintModel;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosPay epbPosPay;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPosPay> epbPosPayList;
    public EpbStructPrint epbStructPrint;

    /**
     * 更新付款资料之金额部分，同时会更新主档金额部分(包括转正，找赎）
     */
    public boolean calDocumentPay() {
        try {
            BigDecimal haveChangeTotal = BigDecimal.ZERO;
            BigDecimal noChangeTotal = BigDecimal.ZERO;
            BigDecimal change = BigDecimal.ZERO;
            epbPosMas.receive = BigDecimal.ZERO;
            epbPosMas.change = BigDecimal.ZERO;
            epbPosMas.payMoney = BigDecimal.ZERO;
            epbPosMas.payVoucher = BigDecimal.ZERO;
            epbPosMas.RoundAmt = BigDecimal.ZERO;

            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);
                epbPosPay.structPosPay.payReceive = EpbPosArith.round(epbPosPay.structPosPay.payCurrMoney.multiply(epbPosPay.structPosPay.payCurrRate), epbPosSetting.headPoint);
                epbPosPay.structPosPay.payChange = BigDecimal.ZERO;

                if (epbPosPay.structPosPay.voucherFlg.equals("Y")) {
                    epbPosMas.payVoucher = epbPosMas.payVoucher.add(epbPosPay.structPosPay.payReceive);
                }

                if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                    noChangeTotal = noChangeTotal.add(epbPosPay.structPosPay.payReceive);
                } else {
                    haveChangeTotal = haveChangeTotal.add(epbPosPay.structPosPay.payReceive);
                }

                epbPosMas.RoundAmt = epbPosMas.RoundAmt.add(epbPosPay.structPosPay.roundAmt);
            }


            if (noChangeTotal.add(haveChangeTotal).compareTo(epbPosMas.receivable) >= 0) {
                if (noChangeTotal.compareTo(epbPosMas.receivable) >= 0) {
                    change = haveChangeTotal;
                } else {
                    change = noChangeTotal.add(haveChangeTotal).subtract(epbPosMas.receivable);
                }

                change = change.add(epbPosMas.RoundAmt);

                epbPosMas.receive = noChangeTotal.add(haveChangeTotal);
                epbPosMas.change = change;
                // locate the payment row that receives the change
                int cashRow = 0;

                for (int i = epbPosPayList.size() - 1; i >= 0; i--) {
                    getPosPay(i);
                    if (epbPosPay.structPosPay.changeFlg.equals("Y")) {
                        cashRow = i;
                        break;
                    } else if (epbPosPay.structPosPay.defaultFlg.equals("Y")) {
                        cashRow = i;
                    }
                }

                if (change.compareTo(BigDecimal.ZERO) >= 1) {
                    getPosPay(cashRow);
                    epbPosPay.structPosPay.payChange = change;

                    if ("Y".equals(epbPosPay.structPosPay.roundingFlg)) {
                        BigDecimal currPay = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange);
                        BigDecimal currPayRoundPay = EpbPosLogicEx.getPayRoundingTypeAmt(epbPosPay.structPosPay.roundingFlg, epbPosPay.structPosPay.roundingType, currPay);
                        BigDecimal currPayRoundPayMoney = EpbPosLogicEx.getPayRoundingTypeAmt(epbPosPay.structPosPay.roundingFlg, epbPosPay.structPosPay.roundingType, epbPosPay.structPosPay.payReceive);
                        BigDecimal currPayRoundChange = EpbPosLogicEx.getPayRoundingTypeAmt(epbPosPay.structPosPay.roundingFlg, epbPosPay.structPosPay.roundingType, epbPosPay.structPosPay.payChange);

                        if (epbPosPay.structPosPay.payReceive.compareTo(currPayRoundPayMoney) == 0 && currPay.compareTo(currPayRoundPay) != 0 && epbPosPay.structPosPay.payChange.compareTo(currPayRoundChange) != 0) {
                            BigDecimal currRoundAmt = currPay.subtract(currPayRoundPay);
                            if (currRoundAmt.compareTo(BigDecimal.ZERO) != 0) {
                                epbPosPay.structPosPay.payChange = epbPosPay.structPosPay.payReceive.subtract(currPayRoundPay);
                                epbPosPay.structPosPay.roundAmt = currRoundAmt;
                                epbPosMas.RoundAmt = epbPosMas.RoundAmt.add(currRoundAmt);
                                epbPosMas.change = epbPosPay.structPosPay.payChange;
                            }
                        }
                    }
                }

                epbPosMas.mustPay = BigDecimal.ZERO;
            } else {
                epbPosMas.mustPay = epbPosMas.receivable.subtract(noChangeTotal).subtract(haveChangeTotal);
                epbPosMas.receive = noChangeTotal.add(haveChangeTotal);
                epbPosMas.change = BigDecimal.ZERO;
            }
            System.out.println("----mustPay:" + epbPosMas.mustPay);
            epbPosMas.payMoney = epbPosMas.receive.subtract(epbPosMas.change);
            epbPosMas.mustPay = epbPosMas.mustPay.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : epbPosMas.mustPay.subtract(epbPosMas.RoundAmt);
            this.recordValueForScreen();
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate payment failed");
            return false;
        }
    }

    /**
     * 对打印资料的初始化,在打印存档时检查用，请保用到数据库操作时重新初始化
     */
    public Boolean initPrintPara() {
        if (epbPosSetting.isPrint != null && epbPosSetting.isPrint.equals("Y")) {
            if (epbPosMas.transType != null && (epbPosMas.transType.equals("A"))) {
                return initPrintPara(epbPosSetting.printModelIdSale);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("E"))) {
                return initPrintPara(epbPosSetting.printModelIdReturn);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("G"))) {
                return initPrintPara(epbPosSetting.printModelIdDeposit);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("H"))) {
                return initPrintPara(epbPosSetting.printModelIdCollection);
            } else if (epbPosMas.transType != null && (epbPosMas.transType.equals("J"))) {
                return initPrintPara(epbPosSetting.printModelIdRefund);
            }
            return false;
        } else {
            EpbSimpleMessenger.showSimpleMessage("You must enable print function first!");
            return false;
        }
    }

    /**
     * 对打印资料的初始化,在对打印存档时检查用，请保用到数据库操作时重新初始化
     */
    private Boolean initPrintPara(String printModelId) {
        try {
            List<Object> list = EpbApplicationUtility.getEntityBeanResultList(PosPrintModel.class, "SELECT * FROM POS_PRINT_MODEL WHERE PRINTMODEL_ID = ? ", Arrays.asList(new Object[]{printModelId})); //NOI18N
            if (list == null || list.isEmpty()) {
                return false;
            }
            PosPrintModel posprintmodel = (PosPrintModel) list.get(0);
            if (posprintmodel == null) {
                return false;
            }
            try {
                epbStructPrint.eachPagePrintRows = posprintmodel.getPrintRows() == null ? null : posprintmodel.getPrintRows().intValue();
                epbStructPrint.printTimes = posprintmodel.getPrintTimes() == null ? null : posprintmodel.getPrintTimes().intValue();
                epbStructPrint.headHeadFlg = posprintmodel.getHeadHeadFlg() == null ? null : posprintmodel.getHeadHeadFlg().toString();
                epbStructPrint.headMiddleFlg = posprintmodel.getHeadMiddleFlg() == null ? null : posprintmodel.getHeadMiddleFlg().toString();
                epbStructPrint.headEndFlg = posprintmodel.getHeadEndFlg() == null ? null : posprintmodel.getHeadEndFlg().toString();
                epbStructPrint.breakCmd = posprintmodel.getPageBreakCmd() == null ? "" : posprintmodel.getPageBreakCmd().toString();
            } catch (Exception ex) {
                epbStructPrint.eachPagePrintRows = 0;
                epbStructPrint.printTimes = 1;
                epbStructPrint.headHeadFlg = "N";
                epbStructPrint.headMiddleFlg = "N";
                epbStructPrint.headEndFlg = "N";
                epbStructPrint.breakCmd = "";
            }

            if (epbPosSetting.invCtlFlg != null && epbPosSetting.invCtlFlg.equals("Y") && epbStructPrint.eachPagePrintRows < 0) {
                return false;
            }

            if (epbStructPrint.eachPagePrintRows > 0) {
                try {
                    epbStructPrint.headHeadRows = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'A'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.headHeadRows = 0;
                }

                try {
                    epbStructPrint.headMiddleRows = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'H'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.headMiddleRows = 0;
                }

                try {
                    epbStructPrint.headEndRows = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'U'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.headEndRows = 0;
                }

                try {
                    epbStructPrint.eachSaleDtlRowsOccupied = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.eachSaleDtlRowsOccupied = 0;
                }
                epbStructPrint.totalSaleDtlRowsOccupied = epbStructPrint.eachSaleDtlRowsOccupied * epbPosLineList.size();

                try {
                    epbStructPrint.eachPaymentRowsOccupied = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L'", Arrays.asList(new Object[]{printModelId})).size();
                } catch (Exception ex) {
                    epbStructPrint.eachPaymentRowsOccupied = 0;
                }
                epbStructPrint.totalPaymentRowsOccupied = epbStructPrint.eachPaymentRowsOccupied * epbPosPayList.size();
                int onlyOnePagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows - epbStructPrint.headHeadRows - epbStructPrint.headMiddleRows - epbStructPrint.headEndRows - epbStructPrint.totalPaymentRowsOccupied;

                if (epbStructPrint.totalSaleDtlRowsOccupied <= onlyOnePagePrintSaleDtlRows) {
                    epbStructPrint.firstPagePrintSaleDtlRows = onlyOnePagePrintSaleDtlRows;
                    epbStructPrint.totalPagesOccupied = 1;
                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                } else {
                    epbStructPrint.firstPagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows - epbStructPrint.headHeadRows;
                    epbStructPrint.eachPagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows;
                    epbStructPrint.lastPagePrintSaleDtlRows = epbStructPrint.eachPagePrintRows - epbStructPrint.headMiddleRows - epbStructPrint.headEndRows - epbStructPrint.totalPaymentRowsOccupied;

                    if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("Y")) {
                        epbStructPrint.eachPagePrintSaleDtlRows -= epbStructPrint.headHeadRows;
                        epbStructPrint.lastPagePrintSaleDtlRows -= epbStructPrint.headHeadRows;
                    }

                    if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("Y")) {
                        epbStructPrint.firstPagePrintSaleDtlRows -= epbStructPrint.headMiddleRows;
                        epbStructPrint.eachPagePrintSaleDtlRows -= epbStructPrint.headMiddleRows;
                    }

                    if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("Y")) {
                        epbStructPrint.firstPagePrintSaleDtlRows -= epbStructPrint.headEndRows;
                        epbStructPrint.eachPagePrintSaleDtlRows -= epbStructPrint.headEndRows;
                    }

                    epbStructPrint.totalPagesOccupied = (epbStructPrint.totalSaleDtlRowsOccupied - epbStructPrint.firstPagePrintSaleDtlRows - epbStructPrint.lastPagePrintSaleDtlRows) / epbStructPrint.eachPagePrintSaleDtlRows;

                    if (epbStructPrint.totalPagesOccupied < 0) {
                        epbStructPrint.totalPagesOccupied = 2;
                        epbStructPrint.eachPagePrintSaleDtlRows = 0;
                    } else if (epbStructPrint.totalPagesOccupied == 0) {
                        if (epbStructPrint.totalSaleDtlRowsOccupied - epbStructPrint.firstPagePrintSaleDtlRows - epbStructPrint.lastPagePrintSaleDtlRows > 0) {
                            epbStructPrint.totalPagesOccupied += 3;
                        } else {
                            epbStructPrint.totalPagesOccupied += 2;
                        }
                    } else if (epbStructPrint.totalPagesOccupied * epbStructPrint.eachPagePrintSaleDtlRows <= epbStructPrint.totalSaleDtlRowsOccupied - epbStructPrint.firstPagePrintSaleDtlRows - epbStructPrint.lastPagePrintSaleDtlRows) {
                        epbStructPrint.totalPagesOccupied += 2;
                    } else {
                        epbStructPrint.totalPagesOccupied += 3;
                    }

                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                }
            }
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Intial print parameter failed!");
            return false;
        }
    }
}
