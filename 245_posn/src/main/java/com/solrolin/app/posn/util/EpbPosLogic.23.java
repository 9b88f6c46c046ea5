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
import com.solrolin.epbtls.maths.Calculator;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public List<EpbPosLine> epbPosLineList;
    



    public Boolean printReceiptSaleDtl(FileOutputStream ioprint, String printmodelid, Boolean isNetPrint, PrintWriter socketOutWriter) {
        try {
            //chk null
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            
            Boolean skipThisLine = false;
            //get Sale detai lidprint model line no
            String queryPrintlineSql = "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' ORDER BY LINE_NO ";
            List<Vector> queryPrintlineSqlValue = EpbApplicationUtility.getResultList(queryPrintlineSql, Arrays.asList(new Object[]{printmodelid}));
            if (queryPrintlineSqlValue == null || queryPrintlineSqlValue.isEmpty()) {
                return false;
            }
            //foe each sale dtl line
            for (int i = 0; i < epbPosLineList.size(); i++) {

                //get sale dtl line from vector
                this.getPosLine(i);

                if (!(epbPosSetting.appSettingNoShowHeadDisc.equals("Y") && "M".equals(epbPosLine.structEpbPosLine.lineType) && (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)) && epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1)) == 0)) {
                    if (EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId) && (!EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType))) {
                        //for each sale dt line in print modelline
                        for (int j = 0; j < queryPrintlineSqlValue.size(); j++) {
                            Vector queryPrintlineSqlVector = queryPrintlineSqlValue.get(j);
                            BigDecimal linenoDecimal = queryPrintlineSqlVector.get(0) == null ? null : new BigDecimal(queryPrintlineSqlVector.get(0).toString());
                            if (linenoDecimal != null) {
                                // get sale detail print modeline's item
                                List<Object> queryPrintModelDtlValue = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' AND LINE_NO = ? ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, linenoDecimal}));
                                PosPrintModelDtl posprintmodeldtlentry = new PosPrintModelDtl();
                                String tempStr = "";
                                //for each sale dtl line's item
                                for (int k = 0; k < queryPrintModelDtlValue.size(); k++) {
                                    posprintmodeldtlentry = (PosPrintModelDtl) queryPrintModelDtlValue.get(k);
                                    //command control
                                    String command = posprintmodeldtlentry.getPrintCommand() == null ? "" : posprintmodeldtlentry.getPrintCommand();
                                    String const1 = posprintmodeldtlentry.getConst1() == null ? "" : posprintmodeldtlentry.getConst1();
                                    String const2 = posprintmodeldtlentry.getConst2() == null ? "" : posprintmodeldtlentry.getConst2();
                                    String varialbe = posprintmodeldtlentry.getVariable() == null ? "" : posprintmodeldtlentry.getVariable();
                                    int varialbe_pos = varialbe.indexOf("\\");
                                    if (varialbe_pos != -1) {
                                        if (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")) {
                                            varialbe = varialbe.substring(varialbe_pos + 1, varialbe.length());
                                        } else {
                                            varialbe = varialbe.substring(0, varialbe_pos);
                                        }
                                    }

                                    String format = posprintmodeldtlentry.getFormat() == null ? "" : posprintmodeldtlentry.getFormat();
                                    Integer lenth = posprintmodeldtlentry.getLenth();
                                    String align = posprintmodeldtlentry.getAlign().toString() == null ? "" : posprintmodeldtlentry.getAlign().toString();
                                    String breakFlg = posprintmodeldtlentry.getBreakFlg() == null ? "" : posprintmodeldtlentry.getBreakFlg().toString();
                                    String fillblankFlg = posprintmodeldtlentry.getFillBlankFlg() == null ? "" : posprintmodeldtlentry.getFillBlankFlg().toString();

                                    //get print command
                                    if (command != null && !command.equals("")) {
                                        //ascii print
                                        if ("B".equals(epbPosSetting.appSettingComtype)) {
                                            tempStr = tempStr + EpbPosStringParser.getSplitAsciiString(command, " ");
                                        } else {
                                            //normal print
                                            tempStr = tempStr + EpbPosStringParser.getSplitString(command);
                                        }
                                    }
                                    //chk variable to get its value
                                    String value = "";
                                    if (varialbe.equals("@LINE_NO@")) {
                                        value = epbPosLine.structEpbPosLine.lineNo + "";
                                    } else if (varialbe.equals("@PLU_ID@")) {
                                        value = epbPosLine.structEpbPosLine.pluId;
                                    } else if (varialbe.equals("@STK_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkId;
                                    } else if (varialbe.equals("@STK_NAME@")) {
                                        value = epbPosLine.structEpbPosLine.name;
                                    } else if (varialbe.equals("@MODEL@")) {
                                        value = epbPosLine.structEpbPosLine.model;
                                    } else if (varialbe.equals("@MODEL+STK_NAME@")) {
                                        value = epbPosLine.structEpbPosLine.model + " " + epbPosLine.structEpbPosLine.name;

                                    } else if (varialbe.equals("@STK_QTY@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.stkQty);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.stkQty + "";
                                        }
                                    } else if (varialbe.equals("@UOM_ID@")) {
                                        value = epbPosLine.structEpbPosLine.uomId;
                                    } else if (varialbe.equals("@LIST_PRICE@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.listPrice);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.listPrice + "";
                                        }
                                    } else if (varialbe.equals("@DISC_CHR@")) {
                                        value = epbPosLine.structEpbPosLine.discChr;
                                    } else if (varialbe.equals("@DISC_NUM@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.discNum);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.discNum + "";
                                        }
                                    } else if (varialbe.equals("@DISC_TYPE@")) {
                                        value = epbPosLine.structEpbPosLine.discType;
                                    } else if (varialbe.equals("@DISC_NAME@")) {
                                        value = epbPosLine.structEpbPosLine.discName;
                                    } else if (varialbe.equals("@NET_PRICE@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.netPrice);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.netPrice + "";
                                        }
                                    } else if (varialbe.equals("@UNIT_DISCOUNT@")) {
                                        BigDecimal unitDisc;
                                        if (epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) == 0) {
                                            unitDisc = epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice);
                                        } else {
                                            unitDisc = Calculator.getHomeRoundedValue(epbPosSetting.orgId, epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc).divide(epbPosLine.structEpbPosLine.stkQty, 6, RoundingMode.HALF_UP));
                                        }
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, unitDisc);
                                        } else {
                                            value = unitDisc + "";
                                        }
                                    } else if (varialbe.equals("@STKATTR1_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr1Id;
                                    } else if (varialbe.equals("@STKATTR1@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr1;
                                    } else if (varialbe.equals("@STKATTR2_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr2Id;
                                    } else if (varialbe.equals("@STKATTR2@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr2;
                                    } else if (varialbe.equals("@STKATTR3_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr3Id;
                                    } else if (varialbe.equals("@STKATTR3@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr3;
                                    } else if (varialbe.equals("@STKATTR4_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr4Id;
                                    } else if (varialbe.equals("@STKATTR4@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr4;
                                    } else if (varialbe.equals("@STKATTR5_ID@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr5Id;
                                    } else if (varialbe.equals("@STKATTR5@")) {
                                        value = epbPosLine.structEpbPosLine.stkattr5;
                                    } else if (varialbe.equals("@BATCH_ID1@")) {
                                        value = epbPosLine.structEpbPosLine.batchId1;
                                    } else if (varialbe.equals("@BATCH_ID2@")) {
                                        value = epbPosLine.structEpbPosLine.batchId2;
                                    } else if (varialbe.equals("@BATCH_ID3@")) {
                                        value = epbPosLine.structEpbPosLine.batchId3;
                                    } else if (varialbe.equals("@BATCH_ID4@")) {
                                        value = epbPosLine.structEpbPosLine.batchId4;
                                    } else if (varialbe.equals("@SRN_ID@")) {
                                        value = epbPosLine.structEpbPosLine.srnId;
                                    } else if (varialbe.equals("@MC_ID@")) {
                                        value = epbPosLine.structEpbPosLine.mcId;
                                    } else if (varialbe.equals("@SUB_MC_ID@")) {
                                        value = epbPosLine.structEpbPosLine.subMcId;
                                    } else if (varialbe.equals("@SUB_MC_REMARK@")) {
                                        value = epbPosLine.structEpbPosLine.subMcRemark;
                                    } else if (varialbe.equals("@VIP_ID@")) {
                                        value = epbPosLine.structEpbPosLine.vipId;
                                    } else if (varialbe.equals("@VIP_NAME@")) {
                                        value = epbPosMas.vipName;
                                    } else if (varialbe.equals("@CARD_NO@")) {
                                        value = epbPosMas.vipCardNo;
                                    } else if (varialbe.equals("@EMP_ID1@")) {
                                        value = epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                                    } else if (varialbe.equals("@EMP_NAME1@")) {
                                        value = epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                                    } else if (varialbe.equals("@EMP_ID2@")) {
                                        value = epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                                    } else if (varialbe.equals("@EMP_NAME2@")) {
                                        value = epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                                    } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                        value = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                                    } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                        value = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                                    } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                        value = epbPosLine.structEpbPosLine.vipDisc + "";
                                    } else if (varialbe.equals("@LINE_TOTAL@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotal);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotal + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TOTAL_AFTDISC@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalAftDisc + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TAX@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalTax);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalTax + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TOTAL_NET@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalNet + "";
                                        }
                                    } else if (varialbe.equals("@LINE_GRAND_TOTAL@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                                        } else {
                                            value = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax) + "";
                                        }
                                    } else if (varialbe.equals("@LINE_TOTAL_DISC@")) {
                                        BigDecimal diff = epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                        if (format != null && !format.equals("")) {
                                            value = diff.compareTo(BigDecimal.ZERO) == 0 ? "" : String.format(format, diff);
                                        } else {
                                            value = diff.compareTo(BigDecimal.ZERO) == 0 ? "" : diff + "";
                                        }
                                    } else if (varialbe.equals("@DEPOSIT@")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, epbPosLine.structEpbPosLine.deposit);
                                        } else {
                                            value = epbPosLine.structEpbPosLine.deposit + "";
                                        }
                                    } else if (varialbe.equals("@LINE_BALANCE@")) {
                                        BigDecimal Line_Balance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, Line_Balance);
                                        } else {
                                            value = Line_Balance + "";
                                        }
                                    } else if (varialbe.equals("@REMARK@")) {
                                        value = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                    } else if (varialbe.equals("@REF1@")) {
                                        value = epbPosLine.structEpbPosLine.ref1;
                                    } else if (varialbe.equals("@REF2@")) {
                                        value = epbPosLine.structEpbPosLine.ref2;
                                    } else if (varialbe.equals("@REF3@")) {
                                        value = epbPosLine.structEpbPosLine.ref3;
                                    } else if (varialbe.equals("@REF4@")) {
                                        value = epbPosLine.structEpbPosLine.ref4;
                                    } else if (varialbe.equals("@LINE_REMARK@")) {
                                        value = epbPosLine.structEpbPosLine.remark;
                                    } else if (varialbe.equals("@STKATTR1_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr1 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                            StkmasAttr1 o = (StkmasAttr1) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr1.class, "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR2_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) && epbPosLine.structEpbPosLine.stkattr2 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                            StkmasAttr2 o = (StkmasAttr2) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr2.class, "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2= ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr2}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR3_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkattr3Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3Id) && epbPosLine.structEpbPosLine.stkattr3 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                            Stkattr3Dtl o = (Stkattr3Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr3Dtl.class, "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id, epbPosLine.structEpbPosLine.stkattr3}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR4_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkattr4Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4Id) && epbPosLine.structEpbPosLine.stkattr4 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                            Stkattr4Dtl o = (Stkattr4Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr4Dtl.class, "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id, epbPosLine.structEpbPosLine.stkattr4}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@STKATTR5_NAME@")) {
                                        if (epbPosLine.structEpbPosLine.stkattr5Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5Id) && epbPosLine.structEpbPosLine.stkattr5 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                            Stkattr5Dtl o = (Stkattr5Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr5Dtl.class, "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id, epbPosLine.structEpbPosLine.stkattr5}));
                                            if (o != null) {
                                                value = o.getName();
                                            } else {
                                                value = "";
                                            }
                                        } else {
                                            value = "";
                                        }
                                    } else if (varialbe.equals("@HOLDDOC_LINE_MARK@")) {
                                        EpMsg epmsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "MSG_ID_71" : "MSG_ID_70", "B".equals(epbPosLine.structEpbPosLine.lineMark) ? "Re-use" : "Normal", null);
                                        value = epmsg.getMsg();
                                    } else {
                                        value = varialbe;
                                    }
                                    //append const
                                    if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (value == null || value.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                        value = "";
                                    } else {
                                        value = const1 + value + const2;
                                    }
                                    //fill with command and align
                                    if (!(command == null || command.equals("")) && (value == null || value.equals(""))) {
                                    } else {
                                        value = EpbPosStringParser.setStringAlignment(value, align, lenth, breakFlg, "Y");
                                    }
                                    tempStr = tempStr + value;
                                    if (varialbe.equals("@SUB_MC_ID@") && (epbPosLine.structEpbPosLine.subMcId == null || epbPosLine.structEpbPosLine.subMcId.equals(""))) {
                                        skipThisLine = true;
                                    }
                                    if (varialbe.equals("@SUB_MC_REMARK@") && (epbPosLine.structEpbPosLine.subMcRemark == null || epbPosLine.structEpbPosLine.subMcRemark.equals(""))) {
                                        skipThisLine = true;
                                    }
                                }//print sale detail print model
                                if (!skipThisLine) {
                                    if (isNetPrint) {
                                        socketOutWriter.println(tempStr);
                                        socketOutWriter.flush();
                                    } else {
                                        ioprint.write((tempStr + "\r\n").getBytes());
                                    }
                                }
                                skipThisLine = false;
                            }
                        }
                    }
                }//end if skip head disc item
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail Failed!");
            return false;
        }
        return true;
    }

}
