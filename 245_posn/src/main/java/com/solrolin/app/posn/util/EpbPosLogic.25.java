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
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public List<EpbPosLine> epbPosLineList;
    public EpbStructPrint epbStructPrint;

    public Boolean printReceiptSaleDtlPage(FileOutputStream ioprint, String printmodelid, Boolean isNetPrint, PrintWriter socketWriter) {

        try {

            int number = 0;
            if (printmodelid == null || printmodelid.equals("")) {

                return false;
            }
            String sql = "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' ORDER BY LINE_NO ";
            List<Vector> dataList = EpbApplicationUtility.getResultList(sql, Arrays.asList(new Object[]{printmodelid}));
            if (dataList == null || dataList.isEmpty()) {

                return false;
            }
            for (int i = 0; i < epbPosLineList.size(); i++) {
                this.getPosLine(i);   
                //不打印表頭折扣行
                if ((!epbPosSetting.appSettingNoShowHeadDisc.equals("Y") || !"M".equals(epbPosLine.structEpbPosLine.lineType))|| (epbPosLine.structEpbPosLine.stkId !=null && !"".equals(epbPosLine.structEpbPosLine.stkId)) || epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1)) != 0) {
              //檢查此貨品是否需要打印
              if (!EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId)) continue;
              
              //服務費行不打印
              if (EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType) ) continue;
                    
                    for (int j1 = 0; j1 < dataList.size(); j1++) {
                        number++;
                        Vector subList = dataList.get(j1);
                        BigDecimal line_no = subList.get(0) == null ? null : new BigDecimal(subList.get(0).toString());
                        sql = "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'E' AND LINE_NO = ? ORDER BY ORDER_NO";
                        List<Object> beanList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, sql, Arrays.asList(new Object[]{printmodelid, line_no}));
                        PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                        String printstring = "";
                        if (number < epbStructPrint.currentPageSaleDtlRowsFrom || number > epbStructPrint.currentPageSaleDtlRowsTo) {
                            continue;
                        }
                        //計算打印的列數
                        epbStructPrint.currentPagePrintRows++;
                        epbStructPrint.currentPagePrintSaleDtlRows++;
                        //將本行的打印命令組合在一起
                        for (int j = 0; j < beanList.size(); j++) {
                            String printcommand = "";
                            String const1 = "";
                            String const2 = "";
                            String variable = "";
                            String format = "";
                            Integer len = null;
                            int separatorIndex = -1;
                            posprintmodeldtl = (PosPrintModelDtl) beanList.get(j);
                            printcommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                            const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                            const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                            variable = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                            separatorIndex = variable.indexOf("\\");
                            if (separatorIndex != -1) {
                                if (epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("")) {
                                    variable = variable.substring(0, separatorIndex);
                                } else {
                                    variable = variable.substring(separatorIndex + 1, variable.length());
                                }
                            }

                            format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            len = posprintmodeldtl.getLenth();
                            String algin = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakflg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();
                            if (printcommand != null && !printcommand.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    printstring += EpbPosStringParser.getSplitAsciiString(printcommand, " ");
                                } else {
                                    printstring += EpbPosStringParser.getSplitString(printcommand);
                                }
                            }
                            String strSource = "";
                            if (variable.equals("@LINE_NO@")) {
                                strSource = epbPosLine.structEpbPosLine.lineNo + "";
                            } else if (variable.equals("@PLU_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.pluId;
                            } else if (variable.equals("@STK_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkId;
                            } else if (variable.equals("@STK_NAME@")) {
                                strSource = epbPosLine.structEpbPosLine.name;
                            } else if (variable.equals("@MODEL@")) {
                                strSource = epbPosLine.structEpbPosLine.model;
                            } else if (variable.equals("@MODEL+STK_NAME@")) {
                                strSource = epbPosLine.structEpbPosLine.model + " " + epbPosLine.structEpbPosLine.name;
                            } else if (variable.equals("@STK_QTY@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.stkQty + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.stkQty);
                                }
                                if (!epbPosLine.structEpbPosLine.lineType.equals("X") && !epbPosLine.structEpbPosLine.stkId.equals("")) {
                                    epbStructPrint.currentPageQty = epbStructPrint.currentPageQty.add(epbPosLine.structEpbPosLine.stkQty);
                                }
                            } else if (variable.equals("@UOM_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.uomId;
                            } else if (variable.equals("@LIST_PRICE@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.listPrice + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.listPrice);
                                }
                            } else if (variable.equals("@DISC_CHR@")) {
                                strSource = epbPosLine.structEpbPosLine.discChr;
                            } else if (variable.equals("@DISC_NUM@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.discNum + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.discNum);
                                }
                            } else if (variable.equals("@DISC_TYPE@")) {
                                strSource = epbPosLine.structEpbPosLine.discType;
                            } else if (variable.equals("@DISC_NAME@")) {
                                strSource = epbPosLine.structEpbPosLine.discName;
                            } else if (variable.equals("@NET_PRICE@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.netPrice + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.netPrice);
                                }
                            } else if (variable.equals("@UNIT_DISCOUNT@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice) + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice));
                                }
                            } else if (variable.equals("@STKATTR1_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr1Id;
                            } else if (variable.equals("@STKATTR1@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr1;
                            } else if (variable.equals("@STKATTR2_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr2Id;
                            } else if (variable.equals("@STKATTR2@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr2;
                            } else if (variable.equals("@STKATTR3_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr3Id;
                            } else if (variable.equals("@STKATTR3@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr3;
                            } else if (variable.equals("@STKATTR4_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr4Id;
                            } else if (variable.equals("@STKATTR4@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr4;
                            } else if (variable.equals("@STKATTR5_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr5Id;
                            } else if (variable.equals("@STKATTR5@")) {
                                strSource = epbPosLine.structEpbPosLine.stkattr5;
                            } else if (variable.equals("@BATCH_ID1@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId1;
                            } else if (variable.equals("@BATCH_ID2@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId2;
                            } else if (variable.equals("@BATCH_ID3@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId3;
                            } else if (variable.equals("@BATCH_ID4@")) {
                                strSource = epbPosLine.structEpbPosLine.batchId4;
                            } else if (variable.equals("@SRN_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.srnId;
                            } else if (variable.equals("@MC_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.mcId;
                            } else if (variable.equals("@SUB_MC_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.subMcId;
                            } else if (variable.equals("@SUB_MC_REMARK@")) {
                                strSource = epbPosLine.structEpbPosLine.subMcRemark;
                            } else if (variable.equals("@VIP_ID@")) {
                                strSource = epbPosLine.structEpbPosLine.vipId;
                            } else if (variable.equals("@VIP_NAME@")) {
                                strSource = epbPosMas.vipName;
                            } else if (variable.equals("@CARD_NO@")) {
                                strSource = epbPosMas.vipCardNo;
                            } else if (variable.equals("@EMP_ID1@")) {
                                strSource = epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                            } else if (variable.equals("@EMP_NAME1@")) {
                                strSource = epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                            } else if (variable.equals("@EMP_ID2@")) {
                                strSource = epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                            } else if (variable.equals("@EMP_NAME2@")) {
                                strSource = epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                            } else if (variable.equals("@EMP_NAME_LANG1@")) {
                                strSource = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                            } else if (variable.equals("@EMP_NAME_LANG2@")) {
                                strSource = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                            } else if (variable.equals("@VIP_DISCOUNT@")) {
                                strSource = epbPosLine.structEpbPosLine.vipDisc + "";
                            } else if (variable.equals("@LINE_TOTAL@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotal + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotal);
                                }
                            } else if(variable.equals("@LINE_TOTAL_AFTDISC@")){
                                if(format == null || format.equals("")){
                                     strSource = epbPosLine.structEpbPosLine.lineTotalAftDisc + "";
                                 }else{
                                     strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                 }
                            } else if (variable.equals("@LINE_TAX@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotalTax + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalTax);
                                }
                            } else if (variable.equals("@LINE_TOTAL_NET@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotalNet + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet);
                                }
                            } else if (variable.equals("@LINE_GRAND_TOTAL@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax) + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                                }
                                epbStructPrint.currentPageGrandTotal = epbStructPrint.currentPageGrandTotal.add(epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                            }  else if(variable.equals("@LINE_TOTAL_DISC@")){
                                BigDecimal lineTotalDisc = epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                if(format == null || format.equals("")){
                                    if (lineTotalDisc.compareTo(BigDecimal.ZERO) == 0) {
                                        strSource = "";
                                    }else{
                                        strSource = lineTotalDisc + "";
                                    }
                                 }else{
                                     if (lineTotalDisc.compareTo(BigDecimal.ZERO) == 0) {
                                        strSource = "";
                                    }else{
                                        strSource = String.format(format, lineTotalDisc);
                                    }
                                 }
                            } else if (variable.equals("@DEPOSIT@")) {
                                if (format == null || format.equals("")) {
                                    strSource = epbPosLine.structEpbPosLine.deposit + "";
                                } else {
                                    strSource = String.format(format, epbPosLine.structEpbPosLine.deposit);
                                }
                            } else if (variable.equals("@LINE_BALANCE@")) {
                                   BigDecimal balance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                                   if (format == null || format.equals("")) {
                                       strSource = balance  + "";
                                   } else {
                                       strSource = String.format(format, balance);
                                   }
                            } 
                            else if (variable.equals("@REMARK@")) {
                                strSource = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else if (variable.equals("@REF1@")) {
                                strSource = epbPosLine.structEpbPosLine.ref1;
                            } else if (variable.equals("@REF2@")) {
                                strSource = epbPosLine.structEpbPosLine.ref2;
                            } else if (variable.equals("@REF3@")) {
                                strSource = epbPosLine.structEpbPosLine.ref3;
                            } else if (variable.equals("@REF4@")) {
                                strSource = epbPosLine.structEpbPosLine.ref4;
                            } else if (variable.equals("@LINE_REMARK@")) {
                                strSource = epbPosLine.structEpbPosLine.remark;
                            } else if (variable.equals("@STKATTR1_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)
                                        || epbPosLine.structEpbPosLine.stkattr1 == null || "".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ";
                                    StkmasAttr1 attr1 = (StkmasAttr1)EpbApplicationUtility.getSingleEntityBeanResult(
                                        StkmasAttr1.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId,epbPosLine.structEpbPosLine.stkattr1}));
                                    if (attr1 != null) {
                                        strSource = attr1.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR2_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkId == null || "".equals(epbPosLine.structEpbPosLine.stkId)
                                        || epbPosLine.structEpbPosLine.stkattr2 == null || "".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?";
                                    StkmasAttr2 attr2 = (StkmasAttr2)EpbApplicationUtility.getSingleEntityBeanResult(
                                        StkmasAttr2.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId,epbPosLine.structEpbPosLine.stkattr2}));
                                    if (attr2 != null) {
                                        strSource = attr2.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR3_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr3Id == null || "".equals(epbPosLine.structEpbPosLine.stkattr3Id)
                                        || epbPosLine.structEpbPosLine.stkattr3 == null || "".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ";
                                    Stkattr3Dtl attr3 = (Stkattr3Dtl)EpbApplicationUtility.getSingleEntityBeanResult(
                                        Stkattr3Dtl.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id,epbPosLine.structEpbPosLine.stkattr3}));
                                    if (attr3 != null) {
                                        strSource = attr3.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR4_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr4Id == null || "".equals(epbPosLine.structEpbPosLine.stkattr4Id)
                                        || epbPosLine.structEpbPosLine.stkattr4 == null || "".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ? ";
                                    Stkattr4Dtl attr4 = (Stkattr4Dtl)EpbApplicationUtility.getSingleEntityBeanResult(
                                        Stkattr4Dtl.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id,epbPosLine.structEpbPosLine.stkattr4}));
                                    if (attr4 != null) {
                                        strSource = attr4.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@STKATTR5_NAME@")) {
                                if (epbPosLine.structEpbPosLine.stkattr5Id == null || "".equals(epbPosLine.structEpbPosLine.stkattr5Id)
                                        || epbPosLine.structEpbPosLine.stkattr5 == null || "".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                    strSource = "";
                                } else {
                                    String sql1 = "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ? ";
                                    Stkattr5Dtl attr5 = (Stkattr5Dtl)EpbApplicationUtility.getSingleEntityBeanResult(
                                        Stkattr5Dtl.class, sql1, Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id,epbPosLine.structEpbPosLine.stkattr5}));
                                    if (attr5 != null) {
                                        strSource = attr5.getName();
                                    } else {
                                        strSource = "";
                                    }
                                }
                            } else if (variable.equals("@HOLDDOC_LINE_MARK@")) {
                                EpMsg msgBean = null;
                                if("B".equals(epbPosLine.structEpbPosLine.lineMark)) {
                                    msgBean = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN",EpbPosLogic.class.getSimpleName(),"MSG_ID_71", "Re-use", null);
                                } else {
                                    msgBean = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),"POSN",EpbPosLogic.class.getSimpleName(),"MSG_ID_70", "Normal", null);
                                }
                                strSource = msgBean.getMsg();
                            } else {
                                strSource = variable;
                            }
                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (strSource == null || strSource.equals("")) && !variable.equals("")) {
                                strSource = "";
                            } else {
                                strSource = const1 + strSource + const2;
                            }
                            if (printcommand.equals("") || !strSource.equals("")) {
                                strSource = EpbPosStringParser.setStringAlignment(strSource,algin,len,breakflg, "Y");
                            }
                            printstring += strSource;
                        }
                        //將打印列印出來。
                        if (isNetPrint) {
                            socketWriter.println(printstring);
                            socketWriter.flush();
                        } else {
                            ioprint.write((printstring + "\r\n").getBytes());
                        }
                    }
                }
            }
        } catch (final Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail page failed!");
            return false;
        }
        return true;

    }

}
