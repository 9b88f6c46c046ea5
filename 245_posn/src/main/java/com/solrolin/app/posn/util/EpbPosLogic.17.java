package com.solrolin.app.posn.util;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Logger;
import javax.comm.SerialPort;

public class EpbPosLogic {
    public EpbStructPrint epbStructPrint;
    public EpbPosSetting epbPosSetting;
    
    
    public Boolean startToPrintReceipt(String printPort, String printModelId, boolean isReprint) throws FileNotFoundException, IOException {
        
        FileOutputStream ioPrint = null;
        try {
            ioPrint = new FileOutputStream(printPort);

        } catch (Throwable ex) {
            ioPrint = null;
        }
        if (ioPrint == null) {
            EpMsg epMsg = null;
            epMsg =  EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN", EpbPosLogic.class.getSimpleName(),"MSG_ID_49", "Init print port failed!",null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
            return false;
        }
        
        try {
            for (int i = 0; i < epbStructPrint.printTimes; i++) {
                if (epbStructPrint.eachPagePrintRows == 0) {
                    printReceiptHead(ioPrint, printModelId, "A", false,null, isReprint);
                    printReceiptSaleDtl(ioPrint, printModelId, false,null);
                    printReceiptHead(ioPrint, printModelId, "H", false,null, isReprint);
                    printReceiptPay(ioPrint, printModelId, false,null);
                    printReceiptHead(ioPrint, printModelId, "U", false,null, isReprint);
                } else {
                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                    epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                    epbStructPrint.currentPageQty = BigDecimal.ZERO;
                    epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                    epbStructPrint.currentPageSaleDtlRowsTo = 0;

                    int maxPageSaleDtlRows = 0;
                    for (int j = 0; j < epbStructPrint.totalPagesOccupied; j++) {
                        epbStructPrint.currentPage++;
                        epbStructPrint.currentPagePrintRows = 0;
                        epbStructPrint.currentPagePrintSaleDtlRows = 0;
                        epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                        epbStructPrint.currentPageQty = BigDecimal.ZERO;

                        epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                        epbStructPrint.currentPageSaleDtlRowsTo = 0;
                        maxPageSaleDtlRows = 0;

                        if (epbStructPrint.totalPagesOccupied == 1) {
                            epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                            epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                            maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                        } else if (epbStructPrint.totalPagesOccupied > 1) {
                            if (epbStructPrint.currentPage == 1) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows;
                                maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                            } else if (epbStructPrint.currentPage == epbStructPrint.totalPagesOccupied) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.totalPagesOccupied - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                maxPageSaleDtlRows = epbStructPrint.lastPagePrintSaleDtlRows;
                            } else {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 1);
                                maxPageSaleDtlRows = epbStructPrint.eachPagePrintSaleDtlRows;
                            }
                        }
                        if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("N")) {
                            if (j == 0) {
                                printReceiptHeadPage(ioPrint, printModelId, "A", false,null, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(ioPrint, printModelId, "A", false,null, isReprint);
                        }
                        printReceiptSaleDtlPage(ioPrint, printModelId, false,null);

                        if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(ioPrint, printModelId, "H", false,null, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(ioPrint, printModelId, "H", false,null, isReprint);
                        }
                        if (j == epbStructPrint.totalPagesOccupied - 1) {
                            printReceiptPayPage(ioPrint, printModelId, false,null);
                        }

                        for (int k = 1; k <= maxPageSaleDtlRows - (epbStructPrint.currentPageSaleDtlRowsTo - epbStructPrint.currentPageSaleDtlRowsFrom + 1); k++) {
                            ioPrint.write("\r\n".getBytes());
                            epbStructPrint.currentPagePrintRows++;
                        }

                        if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(ioPrint, printModelId, "U", false,null, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(ioPrint, printModelId, "U", false,null, isReprint);
                        }

                        for (int k = 0; k < 33 - epbStructPrint.currentPagePrintRows; k++) {
                            ioPrint.write("\r\n".getBytes());
                        }
                    }
                }
                if (epbStructPrint.breakCmd != null && !"".equals(epbStructPrint.breakCmd.trim())) {
                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                        String breakCmdLine = EpbPosStringParser.getSplitAsciiString(epbStructPrint.breakCmd, " ");
                        ioPrint.write(breakCmdLine.getBytes());
                    } else {
                        int iCHR27Val = new Integer(27);
                        char cCHR27 = (char) iCHR27Val;

                        if (epbStructPrint.breakCmd.startsWith("ESC")) {
                            String breakCmdLine = cCHR27 + epbStructPrint.breakCmd.replaceFirst("ESC", "");
                            ioPrint.write(breakCmdLine.getBytes());
                        }
                    }
                }
            }
            
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
            return false;
        } finally {
            ioPrint.flush();
            ioPrint.close();
        }
    } 
    
    public Boolean startToNetPrintReceipt(String printPort, String printModelId, boolean isReprint) throws Exception{
        
        Socket client = new Socket();    
        client.connect(new InetSocketAddress(printPort, 9100), 1000);   
        
        PrintWriter socketWriter=null;        
        socketWriter = new PrintWriter(client.getOutputStream());
        
        if (socketWriter == null) {
            EpMsg epMsg = null;
            epMsg =  EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN", EpbPosLogic.class.getSimpleName(),"MSG_ID_49", "Init print port failed!",null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
            return false;
        }
        try {
            for (int i = 0; i < epbStructPrint.printTimes; i++) {
                if (epbStructPrint.eachPagePrintRows == 0) {
                    printReceiptHead(null, printModelId, "A", true,socketWriter, isReprint);
                    printReceiptSaleDtl(null, printModelId, true,socketWriter);
                    printReceiptHead(null, printModelId, "H", true,socketWriter, isReprint);
                    printReceiptPay(null, printModelId, true,socketWriter);
                    printReceiptHead(null, printModelId, "U", true, socketWriter, isReprint);
                } else {
                    epbStructPrint.currentPage = 0;
                    epbStructPrint.currentPagePrintRows = 0;
                    epbStructPrint.currentPagePrintSaleDtlRows = 0;
                    epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                    epbStructPrint.currentPageQty = BigDecimal.ZERO;
                    epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                    epbStructPrint.currentPageSaleDtlRowsTo = 0;

                    int maxPageSaleDtlRows = 0;
                    for (int j = 0; j < epbStructPrint.totalPagesOccupied; j++) {
                        epbStructPrint.currentPage++;
                        epbStructPrint.currentPagePrintRows = 0;
                        epbStructPrint.currentPagePrintSaleDtlRows = 0;
                        epbStructPrint.currentPageGrandTotal = BigDecimal.ZERO;
                        epbStructPrint.currentPageQty = BigDecimal.ZERO;

                        epbStructPrint.currentPageSaleDtlRowsFrom = 0;
                        epbStructPrint.currentPageSaleDtlRowsTo = 0;
                        maxPageSaleDtlRows = 0;

                        if (epbStructPrint.totalPagesOccupied == 1) {
                            epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                            epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                            maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                        } else if (epbStructPrint.totalPagesOccupied > 1) {
                            if (epbStructPrint.currentPage == 1) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows;
                                maxPageSaleDtlRows = epbStructPrint.firstPagePrintSaleDtlRows;
                            } else if (epbStructPrint.currentPage == epbStructPrint.totalPagesOccupied) {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.totalPagesOccupied - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.totalSaleDtlRowsOccupied;
                                maxPageSaleDtlRows = epbStructPrint.lastPagePrintSaleDtlRows;
                            } else {
                                epbStructPrint.currentPageSaleDtlRowsFrom = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 2) + 1;
                                epbStructPrint.currentPageSaleDtlRowsTo = epbStructPrint.firstPagePrintSaleDtlRows + epbStructPrint.eachPagePrintSaleDtlRows * (epbStructPrint.currentPage - 1);
                                maxPageSaleDtlRows = epbStructPrint.eachPagePrintSaleDtlRows;
                            }
                        }
                        if (epbStructPrint.headHeadFlg != null && epbStructPrint.headHeadFlg.equals("N")) {
                            if (j == 0) {
                                printReceiptHeadPage(null, printModelId, "A", true,socketWriter, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(null, printModelId, "A", true,socketWriter, isReprint);
                        }
                        printReceiptSaleDtlPage(null, printModelId, true,socketWriter);

                        if (epbStructPrint.headMiddleFlg != null && epbStructPrint.headMiddleFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(null, printModelId, "H", true,socketWriter, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(null, printModelId, "H", true,socketWriter, isReprint);
                        }
                        if (j == epbStructPrint.totalPagesOccupied - 1) {
                            printReceiptPayPage(null, printModelId, true,socketWriter);
                        }

                        for (int k = 1; k <= maxPageSaleDtlRows - (epbStructPrint.currentPageSaleDtlRowsTo - epbStructPrint.currentPageSaleDtlRowsFrom + 1); k++) {
                            socketWriter.println("\r\n");
                            socketWriter.flush();

                            epbStructPrint.currentPagePrintRows++;
                        }

                        if (epbStructPrint.headEndFlg != null && epbStructPrint.headEndFlg.equals("N")) {
                            if (j == epbStructPrint.totalPagesOccupied - 1) {
                                printReceiptHeadPage(null, printModelId, "U", true,socketWriter, isReprint);
                            }
                        } else {
                            printReceiptHeadPage(null, printModelId, "U", true,socketWriter, isReprint);
                        }

                        for (int k = 0; k < 33 - epbStructPrint.currentPagePrintRows; k++) {
                            socketWriter.println("\r\n");
                            socketWriter.flush();
                        }
                    }
                }
                if (epbStructPrint.breakCmd != null && !"".equals(epbStructPrint.breakCmd.trim())) {
                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                        String breakCmdLine = EpbPosStringParser.getSplitAsciiString(epbStructPrint.breakCmd, " ");
                        socketWriter.println(breakCmdLine);
                        socketWriter.flush();
                    } else {
                        int iCHR27Val = new Integer(27);
                        char cCHR27 = (char) iCHR27Val;

                        if (epbStructPrint.breakCmd.startsWith("ESC")) {
                            String breakCmdLine = cCHR27 + epbStructPrint.breakCmd.replaceFirst("ESC", "");
                            socketWriter.println(breakCmdLine);
                            socketWriter.flush();
                        }
                    }
                }
            }
            
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt failed!");
            return false;
        } finally {
            client.close();
        }
        
    }
    
    private static SerialPort serialPort = null;
    
    public static final String MSG_ID_1 = "Cancelled receipt";
    public static final String MSG_ID_2 = "Meet the membership requirements!";
    public static final String MSG_ID_3 = "Buy every";
    public static final String MSG_ID_4 = "When Amount exceed";
    public static final String MSG_ID_5 = "You will get the discount";
    public static final String MSG_ID_6 = "Discount";
    public static final String MSG_ID_7 = "Discount(Max)";
    public static final String MSG_ID_8 = "Now only";
    public static final String MSG_ID_9 = "to go";
    public static final String MSG_ID_10 = "If you buy more as belows";
    public static final String MSG_ID_11 = "Quantity";
    public static final String MSG_ID_12 = "Stock Id";
    public static final String MSG_ID_13 = "Name";
    public static final String MSG_ID_14 = "You can enjoy the bundles at total price";
    public static final String MSG_ID_15 = "What you buy meet the requirements of our campaign";
    public static final String MSG_ID_16 = "you can enjoy as belows";
    public static final String MSG_ID_18 = "Buy any one";
    public static final String MSG_ID_19 = "Buy all";
    public static final String MSG_ID_20 = "Total Price";
    public static final String MSG_ID_21 = "Specail Price";
    public static final String MSG_ID_23 = "Plu Id";
    public static final String MSG_ID_24 = "Stkattr1";
    public static final String MSG_ID_25 = "Stkattr2";
    public static final String MSG_ID_26 = "Stkattr3";
    public static final String MSG_ID_27 = "Stkattr4";
    public static final String MSG_ID_28 = "Stkattr5";
    public static final String MSG_ID_29 = "Cat1 Id";
    public static final String MSG_ID_30 = "Cat2 Id";
    public static final String MSG_ID_31 = "Cat3 Id";
    public static final String MSG_ID_32 = "Cat4 Id";
    public static final String MSG_ID_33 = "Cat5 Id";
    public static final String MSG_ID_34 = "Cat6 Id";
    public static final String MSG_ID_35 = "Cat7 Id";
    public static final String MSG_ID_36 = "Cat8 Id";
    public static final String MSG_ID_37 = "Brand Id";
    public static final String MSG_ID_38 = "MC Grp Id";
    public static final String MSG_ID_39 = "Net Pirce can not less than min price!";
    public static final String MSG_ID_40 = "Head Discount";
    public static final String MSG_ID_41 = "Cum pts can not less than input qty!";
    public static final String MSG_ID_42 = "Vip Discount";
    public static final String MSG_ID_45 = "Add document failed!";
    public static final String MSG_ID_46 = "Add document failed!";
    public static final String MSG_ID_47 = "Add document failed!";
    public static final String MSG_ID_48 = "Add document failed!";
    public static final String MSG_ID_49 = "Init print port failed!";
    public static final String MSG_ID_50 = "The file is not exists:";
    public static final String MSG_ID_56 = "Duplicated tax inv no,pls check doc id:";
    public static final String MSG_ID_57 = "Tax inv no be in use,pls check:";
    public static final String MSG_ID_58 = "Pls check Tax inv no:";
    public static final String MSG_ID_59 = "Get rec key failure, please contact developer.";

    public static final String MSG_ID_60 = "Total Amount exceed";
    public static final String MSG_ID_61 = "Total evoucher can not less than input qty!";
    public static final String MSG_ID_62 = "***RE-PRINTED***";
    public static final String MSG_ID_63 = "Vip Discount";
    public static final String MSG_ID_65 = "You will get discount";

    public static final String MSG_ID_66 = "Discount";
    public static final String MSG_ID_67 = "Cancelled Payment";
    public static final String MSG_ID_68 = "Do you want to print hold receipt?";
    public static final String MSG_ID_69 = "Failed to create order! Do you want to continue payment?";
    public static final String MSG_ID_70 = "Normal";
    public static final String MSG_ID_71 = "Re-use";
    public static final String MSG_ID_72 = "Total evoucher can not less than redeem evouhcer!";
    public static final String MSG_ID_73 = "Total points can not less than redeem points!";
    public static final String MSG_ID_74 = "Failed to redeem, please check your network.";
    
}
