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

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public List<EpbPosLine> epbPosLineList;
    public Boolean printReceiptSaleDtlWithCOMPrinter(OutputStream ioprint, String printmodelid) {

        try {
            if (ioprint == null) {
                return false;
            }
            if ((printmodelid == null) || (printmodelid.equals(""))) {
                return false;
            }
            boolean skipThisLine=false;
            List<Vector> list1 = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? " +
                    "AND TYPE = 'E' ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));
            if (list1 == null || list1.isEmpty()) {
                return false;
            }

            for (int i = 0; i < this.epbPosLineList.size(); i++) {
                this.getPosLine(i);

                // for "show header discount" == "no"
                //1.if app setting's "no show head disc" is "Y" and its linetype is "M" and stkid is null and the qty is -1
                //2.if app setting's "no show head disc" is "N" or linetype not "M" or stkid has value or the qty is not -1
                if (epbPosSetting.appSettingNoShowHeadDisc.equals("Y") &&
                        "M".equals(epbPosLine.structEpbPosLine.lineType) &&
                        (epbPosLine.structEpbPosLine.stkId==null || "".equals(epbPosLine.structEpbPosLine.stkId)) &&
                        epbPosLine.structEpbPosLine.stkQty.compareTo(new BigDecimal(-1))==0){
                    continue;
                }

                if (!EpbPosLogicEx.chkPrintStkItem(printmodelid, epbPosLine.structEpbPosLine.stkId) || EpbPosLogicEx.isServiceCharge(epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.lineType)) {
                    continue;
                }

                for (int j = 0; j < list1.size(); j++) {
                    Vector vector = list1.get(j);
                    BigDecimal lineNo = (vector.get(0) == null) ? null : new BigDecimal(vector.get(0).toString());
                    if (lineNo == null) {
                        continue;
                    }
                    List<Object> list2 = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL "
                            + "WHERE PRINTMODEL_ID = ? "
                            + "AND TYPE = 'E' "
                            + "AND LINE_NO = ? "
                            + "ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";

                    for (int k = 0; k < list2.size(); k++) {
                        posprintmodeldtl = (PosPrintModelDtl) list2.get(k);
                        String printCommand = (posprintmodeldtl.getPrintCommand() == null) ? "" : posprintmodeldtl.getPrintCommand();  //getString print command.
                        String const1 = (posprintmodeldtl.getConst1() == null) ? "" : posprintmodeldtl.getConst1();   //Print_Prefix.
                        String const2 = (posprintmodeldtl.getConst2() == null) ? "" : posprintmodeldtl.getConst2();   //Print_Suffix.
                        String varialbe = (posprintmodeldtl.getVariable() == null) ? "" : posprintmodeldtl.getVariable(); //getString Variable.Define by Code.
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = (epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("")) ? varialbe.substring(0, signIndex) : varialbe.substring(signIndex + 1, varialbe.length());
                        }
                        String format = (posprintmodeldtl.getFormat() == null) ? "" : posprintmodeldtl.getFormat();                    //Output format
                        Integer lineLength = posprintmodeldtl.getLenth();        //Lenth.
                        String align = (posprintmodeldtl.getAlign().toString() == null) ? "" : posprintmodeldtl.getAlign().toString(); //getString Align Format.
                        String breakFlg = (posprintmodeldtl.getBreakFlg() == null) ? "" : posprintmodeldtl.getBreakFlg().toString(); // Break Flag. Next Line or Same Line.
                        String fillBlankFlg = (posprintmodeldtl.getFillBlankFlg() == null) ? "" : posprintmodeldtl.getFillBlankFlg().toString(); // Fill space Flag.

                        if (printCommand != null && !printCommand.equals("")) {
                            //Set Command String.
                            if ("B".equals(epbPosSetting.appSettingComtype)) {
                                line += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                            } else {
                                line += EpbPosStringParser.getSplitString(printCommand);
                            }
                        }

                        String output = "";

                        if (varialbe.equals("@LINE_NO@")) {
                            output = epbPosLine.structEpbPosLine.lineNo+"";
                        } else if (varialbe.equals("@PLU_ID@")) {
                            output = epbPosLine.structEpbPosLine.pluId;
                        } else if (varialbe.equals("@STK_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkId;
                        } else if (varialbe.equals("@STK_NAME@")) {
                            output = epbPosLine.structEpbPosLine.name;
                        } else if (varialbe.equals("@MODEL@")) {
                            output = epbPosLine.structEpbPosLine.model;
                        } else if (varialbe.equals("@MODEL+STK_NAME@")) {
                            output = epbPosLine.structEpbPosLine.model +" "+ epbPosLine.structEpbPosLine.name;
                        } else if (varialbe.equals("@STK_QTY@")) {
                            if ((format != null) && !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.stkQty);
                            } else {
                                output = epbPosLine.structEpbPosLine.stkQty+"";
                            }
                        } else if (varialbe.equals("@UOM_ID@")) {
                            output = epbPosLine.structEpbPosLine.uomId;
                        } else if (varialbe.equals("@LIST_PRICE@")) {
                            if ((format != null) && !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.listPrice);
                            } else {
                                output = epbPosLine.structEpbPosLine.listPrice+"";
                            }
                        } else if (varialbe.equals("@DISC_CHR@")) {
                            output = epbPosLine.structEpbPosLine.discChr;
                        } else if (varialbe.equals("@DISC_NUM@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.discNum);
                            } else {
                                output = epbPosLine.structEpbPosLine.discNum+"";
                            }
                        } else if (varialbe.equals("@DISC_TYPE@")) {
                            output = epbPosLine.structEpbPosLine.discType;

                        } else if (varialbe.equals("@DISC_NAME@")) {
                            output = epbPosLine.structEpbPosLine.discName;

                        } else if (varialbe.equals("@NET_PRICE@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.netPrice);
                            } else {
                                output = epbPosLine.structEpbPosLine.netPrice+"";
                            }
                        } else if (varialbe.equals("@UNIT_DISCOUNT@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.listPrice .subtract(epbPosLine.structEpbPosLine.netPrice));
                            } else {
                                output = epbPosLine.structEpbPosLine.listPrice.subtract(epbPosLine.structEpbPosLine.netPrice)+"";
                            }
                        } else if (varialbe.equals("@STKATTR1_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr1Id;
                        } else if (varialbe.equals("@STKATTR1@")) {
                            output = epbPosLine.structEpbPosLine.stkattr1;
                        } else if (varialbe.equals("@STKATTR2_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr2Id;
                        } else if (varialbe.equals("@STKATTR2@")) {
                            output = epbPosLine.structEpbPosLine.stkattr2;
                        } else if (varialbe.equals("@STKATTR3_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr3Id;
                        } else if (varialbe.equals("@STKATTR3@")) {
                            output = epbPosLine.structEpbPosLine.stkattr3;
                        } else if (varialbe.equals("@STKATTR4_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr4Id;
                        } else if (varialbe.equals("@STKATTR4@")) {
                            output = epbPosLine.structEpbPosLine.stkattr4;
                        } else if (varialbe.equals("@STKATTR5_ID@")) {
                            output = epbPosLine.structEpbPosLine.stkattr5Id;
                        } else if (varialbe.equals("@STKATTR5@")) {
                            output = epbPosLine.structEpbPosLine.stkattr5;
                        } else if (varialbe.equals("@BATCH_ID1@")) {
                            output = epbPosLine.structEpbPosLine.batchId1;
                        } else if (varialbe.equals("@BATCH_ID2@")) {
                            output = epbPosLine.structEpbPosLine.batchId2;
                        } else if (varialbe.equals("@BATCH_ID3@")) {
                            output = epbPosLine.structEpbPosLine.batchId3;
                        } else if (varialbe.equals("@BATCH_ID4@")) {
                            output = epbPosLine.structEpbPosLine.batchId4;
                        } else if (varialbe.equals("@SRN_ID@")) {
                            output = epbPosLine.structEpbPosLine.srnId;
                        } else if (varialbe.equals("@MC_ID@")) {
                            output = epbPosLine.structEpbPosLine.mcId;
                        } else if (varialbe.equals("@SUB_MC_ID@")) {
                            output = epbPosLine.structEpbPosLine.subMcId;
                        } else if (varialbe.equals("@SUB_MC_REMARK@")) {
                            output = epbPosLine.structEpbPosLine.subMcRemark;
                        } else if (varialbe.equals("@VIP_ID@")) {
                            output = epbPosLine.structEpbPosLine.vipId;
                        } else if (varialbe.equals("@VIP_NAME@")) {
                            output = epbPosMas.vipName;
                        } else if (varialbe.equals("@CARD_NO@")) {
                            output = epbPosMas.vipCardNo;
                        } else if (varialbe.equals("@EMP_ID1@")) {
                            output = (epbPosLine.structEpbPosLine.empId1 != null && !"".equals(epbPosLine.structEpbPosLine.empId1)) ? epbPosLine.structEpbPosLine.empId1 : epbPosMas.empId1;
                        } else if (varialbe.equals("@EMP_NAME1@")) {
                            output = (epbPosLine.structEpbPosLine.empName1 != null && !"".equals(epbPosLine.structEpbPosLine.empName1)) ? epbPosLine.structEpbPosLine.empName1 : epbPosMas.empName1;
                        } else if (varialbe.equals("@EMP_ID2@")) {
                            output = (epbPosLine.structEpbPosLine.empId2 != null && !"".equals(epbPosLine.structEpbPosLine.empId2)) ? epbPosLine.structEpbPosLine.empId2 : epbPosMas.empId2;
                        } else if (varialbe.equals("@EMP_NAME2@")) {
                            output = (epbPosLine.structEpbPosLine.empName2 != null && !"".equals(epbPosLine.structEpbPosLine.empName2)) ? epbPosLine.structEpbPosLine.empName2 : epbPosMas.empName2;
                        } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId1);
                        } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosLine.structEpbPosLine.empId2);
                        } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                            output = epbPosLine.structEpbPosLine.vipDisc + "";
                        } else if (varialbe.equals("@LINE_TOTAL@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotal);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotal+"";
                            }

                        } else if (varialbe.equals("@LINE_TOTAL_AFTDISC@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalAftDisc);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalAftDisc+"";
                            }
                        } else if (varialbe.equals("@LINE_TAX@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalTax);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalTax+"";
                            }
                        } else if (varialbe.equals("@LINE_TOTAL_NET@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet);
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalNet+"";
                            }
                        }else if (varialbe.equals("@LINE_GRAND_TOTAL@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax));
                            } else {
                                output = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax)+"";
                            }
                        } else if (varialbe.equals("@LINE_TOTAL_DISC@")) {
                            BigDecimal lineTotalDisc=epbPosLine.structEpbPosLine.lineTotal.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                            if ((format != null)&& !format.equals("")) {
                                output = (lineTotalDisc.compareTo(BigDecimal.ZERO)==0)?"":String.format(format, lineTotalDisc);
                            } else {
                                output = (lineTotalDisc.compareTo(BigDecimal.ZERO)==0)?"":lineTotalDisc+"";
                            }
                        } else if (varialbe.equals("@DEPOSIT@")) {
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, epbPosLine.structEpbPosLine.deposit);
                            } else {
                                output = epbPosLine.structEpbPosLine.deposit+"";
                            }
                        } else if (varialbe.equals("@LINE_BALANCE@")) {
                            BigDecimal lineBalance = epbPosLine.structEpbPosLine.lineTotalNet.add(epbPosLine.structEpbPosLine.lineTotalTax);
                            if ((format != null)&& !format.equals("")) {
                                output = String.format(format, lineBalance);
                            } else {
                                output = lineBalance+"";
                            }
                        } else if (varialbe.equals("@REMARK@")) {
                            output = (epbPosMas.remark == null) ? "" : epbPosMas.remark;
                        } else if (varialbe.equals("@REF1@")) {
                            output = epbPosLine.structEpbPosLine.ref1;
                        } else if (varialbe.equals("@REF2@")) {
                            output = epbPosLine.structEpbPosLine.ref2;
                        } else if (varialbe.equals("@REF3@")) {
                            output = epbPosLine.structEpbPosLine.ref3;
                        } else if (varialbe.equals("@REF4@")) {
                            output = epbPosLine.structEpbPosLine.ref4;
                        } else if (varialbe.equals("@LINE_REMARK@")) {
                            output = epbPosLine.structEpbPosLine.remark;
                        }
                        else if (varialbe.equals("@STKATTR1_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) &&
                                    epbPosLine.structEpbPosLine.stkattr1 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr1)) {
                                StkmasAttr1 stkmasAttr1 = (StkmasAttr1) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr1.class,
                                        "SELECT * FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1}));
                                if (stkmasAttr1 != null) {
                                    output = stkmasAttr1.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR2_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkId != null && !"".equals(epbPosLine.structEpbPosLine.stkId) &&
                                    epbPosLine.structEpbPosLine.stkattr2 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr2)) {
                                StkmasAttr2 stkmasAttr2 = (StkmasAttr2) EpbApplicationUtility.getSingleEntityBeanResult(StkmasAttr2.class,
                                        "SELECT * FROM STKMAS_ATTR2 WHERE STK_ID = ? AND STKATTR2 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr2}));
                                if (stkmasAttr2 != null) {
                                    output = stkmasAttr2.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR3_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkattr3Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3Id) &&
                                epbPosLine.structEpbPosLine.stkattr3 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr3)) {
                                Stkattr3Dtl stkattr3Dtl = (Stkattr3Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr3Dtl.class,
                                        "SELECT * FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ? ", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr3Id, epbPosLine.structEpbPosLine.stkattr3}));
                                if (stkattr3Dtl != null) {
                                    output = stkattr3Dtl.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR4_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkattr4Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4Id) &&
                                    epbPosLine.structEpbPosLine.stkattr4 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr4)) {
                                Stkattr4Dtl stkattr4Dtl = (Stkattr4Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr4Dtl.class,
                                        "SELECT * FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr4Id, epbPosLine.structEpbPosLine.stkattr4}));
                                if (stkattr4Dtl != null) {
                                    output = stkattr4Dtl.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        } else if (varialbe.equals("@STKATTR5_NAME@")) {
                            if (epbPosLine.structEpbPosLine.stkattr5Id != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5Id) &&
                                    epbPosLine.structEpbPosLine.stkattr5 != null && !"".equals(epbPosLine.structEpbPosLine.stkattr5)) {
                                Stkattr5Dtl stkattr5Dtl = (Stkattr5Dtl) EpbApplicationUtility.getSingleEntityBeanResult(Stkattr5Dtl.class,
                                        "SELECT * FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ?", Arrays.asList(new Object[]{epbPosLine.structEpbPosLine.stkattr5Id, epbPosLine.structEpbPosLine.stkattr5}));
                                if (stkattr5Dtl != null) {
                                    output = stkattr5Dtl.getName();
                                } else {
                                    output = "";
                                }
                            } else {
                                output = "";
                            }
                        }
                        else if (varialbe.equals("@HOLDDOC_LINE_MARK@")) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "B".equals(epbPosLine.structEpbPosLine.lineMark)?"MSG_ID_71":"MSG_ID_70", "B".equals(epbPosLine.structEpbPosLine.lineMark)?"Re-use":"Normal", null);
                            output = epMsg.getMsg();
                        } else {
                            output = varialbe;
                        }
                        if (((const1 != null && !const1.equals("")) || (const2 != null && !const2.equals(""))) && (output == null || output.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                            output = "";
                        } else {
                            output = const1 + output + const2;
                        }
                        if ((printCommand == null || printCommand.equals("")) || ((output != null) && !output.equals(""))) {
                            output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                        }

                        line += output;

                        if (varialbe.equals("@SUB_MC_ID@")&&(epbPosLine.structEpbPosLine.subMcId==null||epbPosLine.structEpbPosLine.subMcId.equals(""))) {
                            skipThisLine=true;
                        }

                        if (varialbe.equals("@SUB_MC_REMARK@")&&(epbPosLine.structEpbPosLine.subMcRemark==null||epbPosLine.structEpbPosLine.subMcRemark.equals(""))) {
                            skipThisLine=true;
                        }

                    }
                    //end of line: write it to the printer unless it is marked to be skipped.
                    if(!skipThisLine){
                        ioprint.write((line + "\r\n").getBytes());
                    }
                    skipThisLine=false;

                }
            }

            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class
                    .getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt sale detail Failed!");
            return false;
        }
    }
}
