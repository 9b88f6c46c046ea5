package com.solrolin.app.posn.util;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.logging.Logger;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbStructPrint epbStructPrint;

    // COM port settings
    private static SerialPort serialPort = null; // COM port for Receipt printer

    public Boolean startToPrintReceiptWithCOMPrinter(String printModelId, boolean isReprint) throws FileNotFoundException, IOException {
        OutputStream ioPrint = null;

        if (serialPort == null) {
            try {
                COMPortParameters parameters = epbPosSetting.getCashCOMPortParameters();

                CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(epbPosSetting.printPort);
                serialPort = (SerialPort) portIdentifier.open("EPBrowser POS client - Receipt Printer", 2000);
                serialPort.notifyOnOutputEmpty(true);

                // Set up port parameters
                serialPort.setFlowControlMode(parameters.getFlowControl());
                serialPort.setSerialPortParams(
                        parameters.getBaudRates(),
                        parameters.getDataBits(),
                        parameters.getStopBits(),
                        parameters.getParitySchema());
            } catch (Exception e) {
                System.out.println("Failed to initialize COM port for Receipt printer");
            }
        }

        // Execute printing for receipt printer
        if (serialPort != null) {
            ioPrint = serialPort.getOutputStream();
            try{
                int iRun=0;
                for (iRun=0;iRun<epbStructPrint.printTimes;iRun++) {
                    if (epbStructPrint.eachPagePrintRows == 0) {
                        printReceiptHeadWithCOMPrinter(ioPrint, printModelId, "A", isReprint);

                        printReceiptSaleDtlWithCOMPrinter(ioPrint, printModelId);

                        printReceiptHeadWithCOMPrinter(ioPrint, printModelId, "H", isReprint);

                        printReceiptPayWithCOMPrinter(ioPrint, printModelId);

                        printReceiptHeadWithCOMPrinter(ioPrint, printModelId, "U", isReprint);
                    } else {
                        epbStructPrint.currentPage = 0;
                        epbStructPrint.currentPagePrintRows = 0;
                        epbStructPrint.currentPagePrintSaleDtlRows = 0;
                        epbStructPrint.currentPageGrandTotal = new BigDecimal("0");
                        epbStructPrint.currentPageQty = new BigDecimal("0");
                        epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                        epbStructPrint.currentPageSaleDtlRowsTo = 0;
                        int maxPageSaleDtlRows = 0;
                        int IRun = 0;

                        for (IRun = 0; IRun < epbStructPrint.totalPagesOccupied; IRun++) {
                            //initial page data
                            epbStructPrint.currentPage++;
                            epbStructPrint.currentPagePrintRows = 0;
                            epbStructPrint.currentPagePrintSaleDtlRows = 0;
                            epbStructPrint.currentPageGrandTotal = new BigDecimal("0");
                            epbStructPrint.currentPageQty = new BigDecimal("0");
                            epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                            epbStructPrint.currentPageSaleDtlRowsTo = 0;
                            maxPageSaleDtlRows = 0;

                            if (epbStructPrint.totalPagesOccupied == 1) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows; //only one page
                            } else if (epbStructPrint.totalPagesOccupied > 1) {
                                if (epbStructPrint.currentPage == 1) { //the first page
                                    epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                    epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows;
                                    maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                                } else if (epbStructPrint.currentPage == epbStructPrint.totalPagesOccupied) { //the last page
                                    epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.totalPagesOccupied - 2) + 1;
                                    epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                    maxPageSaleDtlRows = epbStructPrint.lastPagePrintSaleDtlRows;
                                } else { // not first and last page
                                    epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 2) + 1;
                                    epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 1);
                                    maxPageSaleDtlRows = epbStructPrint.eachPagePrintSaleDtlRows;
                                }
                            }

                            //print receipt head data
                            if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("N")) {
                                if (IRun == 0) {
                                    printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "A", isReprint);
                                }
                            } else {
                                printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "A", isReprint);
                            }

                            //print sale detial data
                            printReceiptSaleDtlPageWithCOMPrinter(ioPrint, printModelId);

                            //print receipt head data
                            if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("N")) {
                                if (IRun == (epbStructPrint.totalPagesOccupied - 1)) {
                                    printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "H", isReprint);
                                }
                            } else {
                                printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "H", isReprint);
                            }

                            //print pay data
                            if (IRun == (epbStructPrint.totalPagesOccupied - 1)) {
                                printReceiptPayPageWithCOMPrinter(ioPrint, printModelId);
                            }

                            //print end empty rows
                            for (int iEnd = 1; iEnd <= maxPageSaleDtlRows - (epbStructPrint.currentPageSaleDtlRowsTo - epbStructPrint.currentPageSaleDtlRowsFrom + 1); iEnd++) {
                                String breakCmdLine = "\r\n";
                                ioPrint.write(breakCmdLine.getBytes());
                                epbStructPrint.currentPagePrintRows++;
                            }

                            //print receipt end head data
                            if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("N")) {
                                if (IRun == (epbStructPrint.totalPagesOccupied - 1)) {
                                    printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "U", isReprint);
                                }
                            } else {
                                printReceiptHeadPageWithCOMPrinter(ioPrint, printModelId, "U", isReprint);
                            }

                            int printHloCnt=33;
                            //print receipt space data
                            for (int iSpaceRow = 0; iSpaceRow < printHloCnt - epbStructPrint.currentPagePrintRows; iSpaceRow++) {
                                String breakCmdLine = "\r\n";
                                ioPrint.write(breakCmdLine.getBytes());
                            }
                        }
                    }

                    // send the break command after each copy
                    if(epbStructPrint.breakCmd!=null&&!"".equals(epbStructPrint.breakCmd.trim())){
                        if("B".equals(epbPosSetting.appSettingComtype)){
                             String breakCmdLine = EpbPosStringParser.getSplitAsciiString(epbStructPrint.breakCmd," ");
                            ioPrint.write(breakCmdLine.getBytes());
                        }else{
                            int iCHR27Val=27;
                            char cCHR27=27;
                            if(epbStructPrint.breakCmd.startsWith("ESC")){
                                String breakCmdLine=cCHR27+ epbStructPrint.breakCmd.replaceFirst("ESC","");
                                ioPrint.write(breakCmdLine.getBytes());
                            }
                        }
                    }

                }
            } catch (Throwable ex) {
                Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
                EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
                return false;
            } finally {
               ioPrint.flush();
               ioPrint.close();
            }

        } else {
            return false;
        }

    return true;
    }

}
