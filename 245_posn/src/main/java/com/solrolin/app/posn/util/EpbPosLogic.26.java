package com.solrolin.app.posn.util;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosPrintModelDtl;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

/*
 * Prints the sale detail rows of a receipt page, one line at a time, to an output stream.
 */
public class EpbPosLogic {

    //public group field
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public List<EpbPosLine> epbPosLineList;
    public EpbStructPrint epbStructPrint;
    
    public Boolean printReceiptSaleDtlPageWithCOMPrinter(OutputStream ioprint, String printmodelid) {
        try {
            if (ioprint == null) {
                return false;
            }

            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }

            List<Vector> printModel = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));

            if (printModel == null || printModel.isEmpty()) {
                return false;
            }

            int printIdx = 0;

            for (int i = 0; i < epbPosLineList.size(); i++) {
                getPosLine(i);

                if (epbPosSetting.appSettingNoShowHeadDisc.equals("Y") && "M".equals(epbPosLine.structEpbPosLine.lineType) && (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)) && epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1)) == 0) {
                    //head discount line without stock item is not printed
                } else if (!EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId)) {
                    //stock item excluded from this print model
                } else {
                    //get pos_print_model_dtl:START
                    //service charge lines are not printed here
                    if (EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType)) {
                        continue;
                    }

                    for (int printDtlIdx = 0; printDtlIdx < printModel.size(); printDtlIdx++) {
                        printIdx++;

                        Vector vector = printModel.get(printDtlIdx);
                        BigDecimal lineNo = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                        if (lineNo == null) {
                            continue;
                        }
                        List<Object> posPrintModelList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' AND LINE_NO = ? ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineNo}));

                        PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();

                        //for pos_print_model_dtl record (include command and entity)
                        String temp = "";

                        //only rows within the current page range are printed
                        if (printIdx < epbStructPrint.currentPageSaleDtlRowsFrom || printIdx > epbStructPrint.currentPageSaleDtlRowsTo) {
                            continue;
                        }

                        epbStructPrint.currentPagePrintRows++;
                        epbStructPrint.currentPagePrintSaleDtlRows++;

                        for (int printSize = 0; printSize < posPrintModelList.size(); printSize++) {
                            posprintmodeldtl = (PosPrintModelDtl) posPrintModelList.get(printSize);

                            String command = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                            String care1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                            String care2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                            String column = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                            //variable "A\B": A without tax reference number, B with it
                            int colIdx = column.indexOf("\\");
                            if (colIdx != -1) {
                                if (epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("")) {
                                    column = column.substring(0, colIdx);
                                } else {
                                    column = column.substring(colIdx + 1, column.length());
                                }
                            }
                            String colformat = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer datalenth = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign().toString() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakflg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillblank = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            //group of command
                            if (command != null && !command.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    temp += EpbPosStringParser.getSplitAsciiString(command, " ");
                                } else {
                                    temp += EpbPosStringParser.getSplitString(command);
                                }
                            }

                            //group of column from EpbPosLine, convert variables(String) to specific value, eg, @LINE_NO@ = 1
                            String result = "";
                            if (column.equals("@LINE_NO@")) {
                                result = epbPosLine.structEpbPosLine.lineNo + "";
                            } else if (column.equals("@PLU_ID@")) {
                                result = epbPosLine.structEpbPosLine.pluId;
                            } else if (column.equals("@STK_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkId;
                            } else if (column.equals("@STK_NAME@")) {
                                result = epbPosLine.structEpbPosLine.name;
                            } else if (column.equals("@MODEL@")) {
                                result = epbPosLine.structEpbPosLine.model;
                            } else if (column.equals("@MODEL+STK_NAME@")) {
                                result = epbPosLine.structEpbPosLine.model + " " + epbPosLine.structEpbPosLine.name;
                            } else if (column.equals("@STK_QTY@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.stkQty);
                                } else {
                                    result = epbPosLine.structEpbPosLine.stkQty + "";
                                }
                                String structEpbPosLineType = epbPosLine.structEpbPosLine.lineType == null ? "" : epbPosLine.structEpbPosLine.lineType;
                                if (!structEpbPosLineType.equals("X") && epbPosLine.structEpbPosLine.stkId != null && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                                    epbStructPrint.currentPageQty = epbStructPrint.currentPageQty.add(epbPosLine.structEpbPosLine.stkQty);
                                }
                            } else if (column.equals("@UOM_ID@")) {
                                result = epbPosLine.structEpbPosLine.uomId;
                            } else if (column.equals("@LIST_PRICE@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.listPrice);
                                } else {
                                    result = epbPosLine.structEpbPosLine.listPrice + "";
                                }
                            } else if (column.equals("@DISC_CHR@")) {
                                result = epbPosLine.structEpbPosLine.discChr;
                            } else if (column.equals("@DISC_NUM@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.discNum);
                                } else {
                                    result = epbPosLine.structEpbPosLine.discNum + "";
                                }
                            } else if (column.equals("@DISC_TYPE@")) {
                                result = epbPosLine.structEpbPosLine.discType;
                            } else if (column.equals("@DISC_NAME@")) {
                                result = epbPosLine.structEpbPosLine.discName;
                            } else if (column.equals("@NET_PRICE@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.netPrice);
                                } else {
                                    result = epbPosLine.structEpbPosLine.netPrice + "";
                                }
                            } else if (column.equals("@UNIT_DISCOUNT@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice));
                                } else {
                                    result = (epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice)) + "";
                                }
                            } else if (column.equals("@STKATTR1_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr1Id;
                            } else if (column.equals("@STKATTR1@")) {
                                result = epbPosLine.structEpbPosLine.stkattr1;
                            } else if (column.equals("@STKATTR2_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr2Id;
                            } else if (column.equals("@STKATTR2@")) {
                                result = epbPosLine.structEpbPosLine.stkattr2;
                            } else if (column.equals("@STKATTR3_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr3Id;
                            } else if (column.equals("@STKATTR3@")) {
                                result = epbPosLine.structEpbPosLine.stkattr3;
                            } else if (column.equals("@STKATTR4_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr4Id;
                            } else if (column.equals("@STKATTR4@")) {
                                result = epbPosLine.structEpbPosLine.stkattr4;
                            } else if (column.equals("@STKATTR5_ID@")) {
                                result = epbPosLine.structEpbPosLine.stkattr5Id;
                            } else if (column.equals("@STKATTR5@")) {
                                result = epbPosLine.structEpbPosLine.stkattr5;
                            } else if (column.equals("@BATCH_ID1@")) {
                                result = epbPosLine.structEpbPosLine.batchId1;
                            } else if (column.equals("@BATCH_ID2@")) {
                                result = epbPosLine.structEpbPosLine.batchId2;
                            } else if (column.equals("@BATCH_ID3@")) {
                                result = epbPosLine.structEpbPosLine.batchId3;
                            } else if (column.equals("@BATCH_ID4@")) {
                                result = epbPosLine.structEpbPosLine.batchId4;
                            } else if (column.equals("@SRN_ID@")) {
                                result = epbPosLine.structEpbPosLine.srnId;
                            } else if (column.equals("@MC_ID@")) {
                                result = epbPosLine.structEpbPosLine.mcId;
                            } else if (column.equals("@SUB_MC_ID@")) {
                                result = epbPosLine.structEpbPosLine.subMcId;
                            } else if (column.equals("@SUB_MC_REMARK@")) {
                                result = epbPosLine.structEpbPosLine.subMcRemark;
                            } else if (column.equals("@VIP_ID@")) {
                                result = epbPosLine.structEpbPosLine.vipId;
                            } else if (column.equals("@VIP_NAME@")) {
                                result = epbPosMas.vipName;
                            } else if (column.equals("@CARD_NO@")) {
                                result = epbPosMas.vipCardNo;
                            } else if (column.equals("@EMP_ID1@")) {
                                result = (epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1)) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                            } else if (column.equals("@EMP_NAME1@")) {
                                result = (epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1)) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                            } else if (column.equals("@EMP_ID2@")) {
                                result = (epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2)) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                            } else if (column.equals("@EMP_NAME2@")) {
                                result = (epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2)) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                            } else if (column.equals("@EMP_NAME_LANG1@")) {
                                result = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                            } else if (column.equals("@EMP_NAME_LANG2@")) {
                                result = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                            } else if (column.equals("@VIP_DISCOUNT@")) {
                                result = epbPosLine.structEpbPosLine.vipDisc + "";
                            } else if (column.equals("@LINE_TOTAL@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotal);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotal + "";
                                }
                            } else if (column.equals("@LINE_TOTAL_AFTDISC@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotalAftDisc + "";
                                }
                            } else if (column.equals("@LINE_TAX@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalTax);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotalTax + "";
                                }
                            } else if (column.equals("@LINE_TOTAL_NET@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalNet);
                                } else {
                                    result = epbPosLine.structEpbPosLine.lineTotalNet + "";
                                }
                            } else if (column.equals("@LINE_GRAND_TOTAL@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                                } else {
                                    result = (epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax)) + "";
                                }
                                epbStructPrint.currentPageGrandTotal = epbStructPrint.currentPageGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                            } else if (column.equals("@LINE_TOTAL_DISC@")) {
                                BigDecimal lineTotalDisc = epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                if (colformat != null && !colformat.equals("")) {
                                    result = lineTotalDisc.compareTo(BigDecimal.ZERO) == 0 ? "" : String.format(colformat, lineTotalDisc);
                                } else {
                                    result = lineTotalDisc.compareTo(BigDecimal.ZERO) == 0 ? "" : lineTotalDisc + "";
                                }
                            } else if (column.equals("@DEPOSIT@")) {
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, epbPosLine.structEpbPosLine.deposit);
                                } else {
                                    result = epbPosLine.structEpbPosLine.deposit + "";
                                }
                            } else if (column.equals("@LINE_BALANCE@")) {
                                BigDecimal lineBalance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                                if (colformat != null && !colformat.equals("")) {
                                    result = String.format(colformat, lineBalance);
                                } else {
                                    result = lineBalance + "";
                                }
                            } //remark of the document
                            else if (column.equals("@REMARK@")) {
                                result = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } //@REF1@
                            else if (column.equals("@REF1@")) {
                                result = epbPosLine.structEpbPosLine.ref1;
                            } //@REF2@
                            else if (column.equals("@REF2@")) {
                                result = epbPosLine.structEpbPosLine.ref2;
                            } //@REF3@
                            else if (column.equals("@REF3@")) {
                                result = epbPosLine.structEpbPosLine.ref3;
                            } //@REF4@
                            else if (column.equals("@REF4@")) {
                                result = epbPosLine.structEpbPosLine.ref4;
                            } //@LINE_REMARK@
                            else if (column.equals("@LINE_REMARK@")) {
                                result = epbPosLine.structEpbPosLine.remark;
                            } //@STKATTR1_NAME@
                            else if (column.equals("@STKATTR1_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr1 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                    StkmasAttr1 stkmasAttr1 = (StkmasAttr1) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr1.class, "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1}));
                                    result = stkmasAttr1 != null ? stkmasAttr1.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR2_NAME@
                            else if (column.equals("@STKATTR2_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr2 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                    StkmasAttr2 stkmasAttr2 = (StkmasAttr2) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr2.class, "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr2}));
                                    result = stkmasAttr2 != null ? stkmasAttr2.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR3_NAME@
                            else if (column.equals("@STKATTR3_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr3Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3Id) && epbPosLine.structEpbPosLine.stkattr3 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                    Stkattr3Dtl stkattr3Dtl = (Stkattr3Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr3Dtl.class, "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id, epbPosLine.structEpbPosLine.stkattr3}));
                                    result = stkattr3Dtl != null ? stkattr3Dtl.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR4_NAME@
                            else if (column.equals("@STKATTR4_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr4Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4Id) && epbPosLine.structEpbPosLine.stkattr4 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                    Stkattr4Dtl stkattr4Dtl = (Stkattr4Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr4Dtl.class, "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id, epbPosLine.structEpbPosLine.stkattr4}));
                                    result = stkattr4Dtl != null ? stkattr4Dtl.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@STKATTR5_NAME@
                            else if (column.equals("@STKATTR5_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr5Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5Id) && epbPosLine.structEpbPosLine.stkattr5 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                    Stkattr5Dtl stkattr5Dtl = (Stkattr5Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr5Dtl.class, "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id, epbPosLine.structEpbPosLine.stkattr5}));
                                    result = stkattr5Dtl != null ? stkattr5Dtl.getName() : "";
                                } else {
                                    result = "";
                                }
                            } //@HOLDDOC_LINE_MARK@
                            else if (column.equals("@HOLDDOC_LINE_MARK@")) {
                                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "MSG_ID_71" : "MSG_ID_70", "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "Re-use" : "Normal", null);
                                result = epMsg.getMsg();
                            } else {
                                result = column;
                            }

                            //all start-end value of column will be set into "" if result equals null or ""
                            if (((care1 == null || care1.equals("")) && (care2 == null || care2.equals(""))) || (result != null && !result.equals("")) || (column == null || column.equals(""))) {
                                result = care1 + result + care2;
                            } else {
                                result = "";
                            }

                            //align the result to its column width, except an empty result beside a command
                            if ((!(command == null || command.equals(""))) && (result == null || result.equals(""))) {
                            } else {
                                result = EpbPosStringParser.setStringAlignment(result, align, datalenth, breakflg, "Y");
                            }
                            temp += result;
                        }

                        //use temp, gather command and line data
                        ioprint.write((temp + "\r\n").getBytes());

                        //get pos_print_model_dtl:END
                    }
                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail page failed!");
        }

        return false;
    }
}
