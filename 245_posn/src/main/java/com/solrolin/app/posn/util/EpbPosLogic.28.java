package com.solrolin.app.posn.util;

import com.bririren.pst.entity.PosPrintModelDtl;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

public class EpbPosLogic {

    private static SerialPort serialPort = null;

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosPay epbPosPay;
    public List<EpbPosPay> epbPosPayList;
    public EpbStructPrint epbStructPrint;

    public Boolean printReceiptPayPage(FileOutputStream ioprint, String printmodelid, Boolean isNetPrint, PrintWriter socketWriter) {

        try {

            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }

            List<Vector> list1 = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + "ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));

            if (list1 == null || list1.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);

                for (int j = 0; j < list1.size(); j++) {

                    epbStructPrint.currentPagePrintRows++;

                    Vector vector = list1.get(j);

                    BigDecimal lineNo = null;
                    if (vector.get(0) != null) {
                        lineNo = new BigDecimal(vector.get(0).toString());
                    }

                    List<Object> list2 = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                            "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")
                            ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                            : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",
                            Arrays.asList(new Object[]{printmodelid, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";
                    boolean skipPrintLine = false;

                    for (int k = 0; k < list2.size(); k++) {

                        skipPrintLine = false;
                        posprintmodeldtl = (PosPrintModelDtl) list2.get(k);

                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? varialbe.substring(signIndex + 1, varialbe.length()) : varialbe.substring(0, signIndex);
                        }

                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();

                        if ((epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")) ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)"))) {

                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer lineLength = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            if (printCommand != null && !printCommand.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                                } else {
                                    line += EpbPosStringParser.getSplitString(printCommand);
                                }
                            }

                            String output = "";
                            if (varialbe.equals("@LINE_NO@")) {
                                output = epbPosPay.structPosPay.lineNo + "";
                            } else if (varialbe.equals("@PM_ID@")) {
                                output = epbPosPay.structPosPay.pmId + "";
                            } else if (varialbe.equals("@PM_NAME@")) {
                                output = epbPosPay.structPosPay.name;
                            } else if (varialbe.equals("@SUB_PM_ID@")) {
                                output = epbPosPay.structPosPay.subPmId + "";
                            } else if (varialbe.equals("@SUB_PM_NAME@")) {
                                output = EpbPosLogicEx.getSubPmName(epbPosPay.structPosPay.subPmId);
                            } else if (varialbe.equals("@PAY_CURR_ID@")) {
                                output = epbPosPay.structPosPay.payCurrId;
                            } else if (varialbe.equals("@PAY_CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrRate + "";
                                }
                            } else if (varialbe.equals("@PAY_CURR_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrMoney + "";
                                }
                            } else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                } else {
                                    output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                }
                            } else if (varialbe.equals("@PAY_RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive);
                                } else {
                                    output = epbPosPay.structPosPay.payReceive + "";
                                }
                            } else if (varialbe.equals("@PAY_CHANGE@")) {
                                if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                                    continue;
                                }

                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payChange);
                                } else {
                                    output = epbPosPay.structPosPay.payChange + "";
                                }
                            } else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.roundAmt);
                                } else {
                                    output = epbPosPay.structPosPay.roundAmt + "";
                                }
                            } else if (varialbe.equals("@PAY_REF@")) {
                                output = EpbPosLogicEx.getPayRef();
                            } else if (varialbe.equals("@REMARK@")) {
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else {
                                output = varialbe;
                            }

                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (output == null || output.equals("")) && varialbe != null && !varialbe.equals("")) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }

                            if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                                output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                            }
                            line += output;

                        }

                    }

                    if (!skipPrintLine) {
                        if (isNetPrint) {
                            socketWriter.println(line);
                            socketWriter.flush();
                        } else {
                            ioprint.write((line + "\r\n").getBytes());
                        }
                    }

                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment page failed!");
            return false;
        }
    }

    public Boolean printReceiptPayPageWithCOMPrinter(OutputStream ioprint, String printmodelid) {

        try {

            if (ioprint == null) {
                return false;
            }

            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }

            List<Vector> list1 = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));

            if (list1 == null || list1.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);

                for (int j = 0; j < list1.size(); j++) {

                    epbStructPrint.currentPagePrintRows++;

                    Vector vector = list1.get(j);

                    BigDecimal lineNo = null;
                    if (vector.get(0) != null) {
                        lineNo = new BigDecimal(vector.get(0).toString());
                    }

                    if (null == lineNo) {
                        continue;
                    }

                    List<Object> list2 = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                            "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? " + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",
                            Arrays.asList(new Object[]{printmodelid, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";
                    boolean skipPrintLine = false;

                    for (int k = 0; k < list2.size(); k++) {

                        skipPrintLine = false;
                        posprintmodeldtl = (PosPrintModelDtl) list2.get(k);

                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? varialbe.substring(signIndex + 1, varialbe.length()) : varialbe.substring(0, signIndex);
                        }

                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();

                        if ((epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)")))) {

                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer lineLength = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            if (printCommand != null && !printCommand.equals("")) {
                                if (!"B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitString(printCommand);
                                }
                            }

                            String output = "";
                            if (varialbe.equals("@LINE_NO@")) {
                                output = epbPosPay.structPosPay.lineNo + "";
                            } else if (varialbe.equals("@PM_ID@")) {
                                output = epbPosPay.structPosPay.pmId + "";
                            } else if (varialbe.equals("@PM_NAME@")) {
                                output = epbPosPay.structPosPay.name;
                            } else if (varialbe.equals("@SUB_PM_ID@")) {
                                output = epbPosPay.structPosPay.subPmId + "";
                            } else if (varialbe.equals("@SUB_PM_NAME@")) {
                                output = EpbPosLogicEx.getSubPmName(epbPosPay.structPosPay.subPmId);
                            } else if (varialbe.equals("@PAY_CURR_ID@")) {
                                output = epbPosPay.structPosPay.payCurrId;
                            } else if (varialbe.equals("@PAY_CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrRate + "";
                                }
                            } else if (varialbe.equals("@PAY_CURR_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                } else {
                                    output = epbPosPay.structPosPay.payCurrMoney + "";
                                }
                            } else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                } else {
                                    output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                }
                            } else if (varialbe.equals("@PAY_RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payReceive);
                                } else {
                                    output = epbPosPay.structPosPay.payReceive + "";
                                }
                            } else if (varialbe.equals("@PAY_CHANGE@")) {
                                if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                                    continue;
                                }

                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.payChange);
                                } else {
                                    output = epbPosPay.structPosPay.payChange + "";
                                }
                            } else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosPay.structPosPay.roundAmt);
                                } else {
                                    output = epbPosPay.structPosPay.roundAmt + "";
                                }
                            } else if (varialbe.equals("@PAY_REF@")) {
                                output = EpbPosLogicEx.getPayRef();
                            } else if (varialbe.equals("@REMARK@")) {
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else {
                                output = varialbe;
                            }

                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (output == null || output.equals("")) && varialbe != null && !varialbe.equals("")) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }

                            if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                                output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                            }
                            line += output;

                        }

                    }

                    if (!skipPrintLine) {
                        ioprint.write((line + "\r\n").getBytes());
                    }

                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment page failed!");
            return false;
        }
    }

    public void openDrawer(boolean needCheck) {

        try {

            if (!epbPosSetting.isCashBox.equals("Y")) {
                return;
            }

            if (epbPosSetting.cashPort.equals("")) {
                return;
            }

            if (epbPosSetting.cashCommand.equals("")) {
                return;
            }

            if (needCheck && !EpbPosLogicEx.checkIfNeedOpenDrawerOrNot()) {
                return;
            }

            EpbPosPrint epbPosPrint = new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.cashPort);

            String commandSpilt = EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.cashCommand);

            epbPosPrint.sendCommand(commandSpilt);

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Open drawer failed!");
        }

    }

    public void openDrawerWithCOMPortPrinter(boolean needCheck) {

        try {

            if (!epbPosSetting.isCashBox.equals("Y")) {
                return;
            }

            if (epbPosSetting.cashPort.equals("")) {
                return;
            }

            if (epbPosSetting.cashCommand.equals("")) {
                return;
            }

            if (needCheck && !EpbPosLogicEx.checkIfNeedOpenDrawerOrNot()) {
                return;
            }

            new EpbPosPrint(EpbPosGloabl.epbPoslogic.epbPosSetting.cashPort);

            String commandSpilt = EpbPosStringParser.getSplitString(EpbPosGloabl.epbPoslogic.epbPosSetting.cashCommand);

            OutputStream ioPrint = null;
            
            if (serialPort == null) {
                try {
                    COMPortParameters parameters = epbPosSetting.getCashCOMPortParameters();
                    CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(epbPosSetting.printPort);
                    serialPort = (SerialPort) portIdentifier.open("EPBrowser POS client - Cash Drawer", 2000);
                    serialPort.notifyOnOutputEmpty(true);
                    serialPort.setFlowControlMode(parameters.getFlowControl());
                    serialPort.setSerialPortParams(parameters.getBaudRates(),
                            parameters.getDataBits(),
                            parameters.getStopBits(),
                            parameters.getParitySchema());
                } catch (Exception e) {
                    System.out.println("failed to initialize COM Port for cash drawer");
                }
            }
            if (serialPort == null) {
                return;
            }
            ioPrint = serialPort.getOutputStream();

            if (ioPrint != null) {
                ioPrint.write(commandSpilt.getBytes());
            }

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Open drawer failed!");
        }

    }

    private void recordValueForScreen() {

        epbPosMas.screenBeforeDisc = epbPosMas.beforeDisc;
        epbPosMas.screenTotalDisc = epbPosMas.totalDisc;
        epbPosMas.screenGrandTotal = epbPosMas.grandTotal;
        epbPosMas.screenTotalTax = epbPosMas.totalTax;
        epbPosMas.screenReceive = epbPosMas.receive;
        epbPosMas.screenReceivable = epbPosMas.receivable;
        epbPosMas.screenChange = epbPosMas.change;
        epbPosMas.screenMustPay = epbPosMas.mustPay;
        epbPosMas.screenTotalPts = epbPosMas.totalPts;
        epbPosMas.screenTransType = epbPosMas.transType;
        epbPosMas.screenTotalStkQty = epbPosMas.totalStkQty;

    }

    public void setWizard(String text) {

        try {
            if (text == null || text.equals("")) {
                return;
            }

            Map<String, Object> map = new HashMap<String, Object>();

            map.put("TEXT", "*****POS NO: " + epbPosSetting.masNo + "*****\n" + text);

            EpbApplicationUtility.sendFormattedMessageToWizard(map, null);

        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Set wizard failed!");
        }
    }
}
