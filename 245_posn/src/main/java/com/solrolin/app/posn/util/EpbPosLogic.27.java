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
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    
    
    public List<EpbPosPay> epbPosPayList;
    public EpbPosPay epbPosPay;

public Boolean printReceiptPay(FileOutputStream ioprint,String printmodelid,Boolean isNetPrint, PrintWriter pw) {
        try {
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            // 取得行次列表
            List<Vector> lst = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' "+
                    (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                    " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));
            if (lst == null || lst.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);
//                取得明细内容
                for (int j = 0; j < lst.size(); j++) {
                    Vector objs = (Vector) lst.get(j);
                    BigDecimal lineno = objs.get(0) == null ? null : new BigDecimal(objs.get(0).toString());
                    if (lineno != null) {
                        List<Object> dtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? "+
                (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                                " ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineno}));
                        String line = "";
                        PosPrintModelDtl dtl = new PosPrintModelDtl();

                        Boolean skipPrintLine = false; //为true时本行内容不打印

                        for (int k = 0; k < dtlList.size(); k++) {
                            skipPrintLine = false;
                            dtl = (PosPrintModelDtl) dtlList.get(k);
                            String printcommand = dtl.getPrintCommand() == null ? "" : dtl.getPrintCommand();
                            String const_1 = dtl.getConst1() == null ? "" : dtl.getConst1();
                            String const_2 = dtl.getConst2() == null ? "" : dtl.getConst2();
                            String variable = dtl.getVariable() == null ? "" : dtl.getVariable();
                            int signIndex=variable.indexOf("\\");
                            if(signIndex!=-1){
                                variable =  epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? variable.substring(signIndex+1, variable.length()):variable.substring(0, signIndex);
                            }
                            String description = dtl.getDescription() == null ? "" : dtl.getDescription();
                            if (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?
                                (description == null || !description.equals("VALH(TAX_REF_NO)"))
                                :(description == null || !description.equals("NVLH(TAX_REF_NO)"))) {
                            String format = dtl.getFormat() == null ? "" : dtl.getFormat();
                            Integer lenth = dtl.getLenth();
                            String align = dtl.getAlign() == null ? "" : dtl.getAlign().toString();
                            String breakFlg = dtl.getBreakFlg() == null ? "" : dtl.getBreakFlg().toString();
                            String fillBlankFlg = dtl.getFillBlankFlg() == null ? "" : dtl.getFillBlankFlg().toString();

                            if (printcommand != null && !printcommand.equals("")) {
//                                根据打印机类型选择打印机命令格式
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString(printcommand, " ");
                                } else {
                                    line += EpbPosStringParser.getSplitString(printcommand);
                                }
                            }
                            String output = "";
                                if (variable.equals("@LINE_NO@")) {
                                    output = epbPosPay.structPosPay.lineNo+"";
                                }else if(variable.equals("@PM_ID@")) {
                                    output = epbPosPay.structPosPay.pmId+"";
                                }else if(variable.equals("@PM_NAME@")) {
                                    output = epbPosPay.structPosPay.name;
                                }else if(variable.equals("@SUB_PM_ID@")) {
                                    output = epbPosPay.structPosPay.subPmId+"";
                                }else if(variable.equals("@SUB_PM_NAME@")) {
                                    output = EpbPosLogicEx.getSubPmName((epbPosPay.structPosPay.subPmId));
                                }else if (variable.equals("@PAY_CURR_ID@")) {
                                    output = epbPosPay.structPosPay.payCurrId;
                                } else if (variable.equals("@PAY_CURR_RATE@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                    } else {
                                        output = epbPosPay.structPosPay.payCurrRate + "";
                                    }
                                } else if (variable.equals("@PAY_CURR_MONEY@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                    } else {
                                        output = epbPosPay.structPosPay.payCurrMoney + "";
                                    }
                                } else if (variable.equals("@PAY_MONEY@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                    } else {
                                        output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                    }
                                } else if (variable.equals("@PAY_RECEIVE@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payReceive);
                                    } else {
                                        output = epbPosPay.structPosPay.payReceive + "";
                                    }
                                } else if (variable.equals("@PAY_CHANGE@")) {
//                                    在合併付款情況下,只列印最後一個找零
                                    if(epbPosPay.structPosPay.changeFlg.equals("N")){
                                       continue;

                                    }
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosPay.structPosPay.payChange);
                                    } else {
                                        output = epbPosPay.structPosPay.payChange + "";
                                    }
                                } else if (variable.equals("@ROUND_AMT@")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, epbPosMas.RoundAmt);
                                    } else {
                                        output = epbPosMas.RoundAmt + "";
                                    }
                                } else if (variable.equals("@PAY_REF@")) {
                                    output = EpbPosLogicEx.getPayRef();
                                } else if (variable.equals("@REMARK@")) {
                                    output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                } else {
                                    output = variable;
                                }
                            
                            if ((const_1 != null && !const_1.equals("") || const_2 != null && !const_2.equals(""))
                                    && (output == null || output.equals(""))
                                    && (variable != null && !variable.equals(""))) {
                                output = "";
                            } else {
                                output = const_1 + output + const_2;
                            }
//                          当格式码不去空格时 因为data内包含格式码 故不能作字符串处理
                            if (printcommand != null && !printcommand.equals("")) {
                                if (output == null || output.equals("")) {
                                } else {
                                    output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                                }
                            } else {
                                output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                            }
                            line += output;
                        } //end OF NVLH(TAX_REF_NO)
                        } //end one line line
                        
                        if (!skipPrintLine) {
                            if (isNetPrint) {
                                pw.println(line);
                                pw.flush();
                            } else {
                                ioprint.write((line + "\r\n").getBytes());
                            }
                            
                        }

                    }//end one line
                }//end all line
            }//end one payment
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment failed!");
        }
        return false;
    }

public Boolean printReceiptPayWithCOMPrinter(OutputStream ioprint, String printmodelid) {
        try {
            if (ioprint == null) {
                return false;
            }
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            // 取得行次列表
            List<Vector> lst = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' "+
                    (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                    " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid}));
            if (lst == null || lst.isEmpty()) {
                return false;
            }
            for (int i = 0; i < epbPosPayList.size(); i++) {
                getPosPay(i);
//                取得明细内容
                for (int j = 0; j < lst.size(); j++) {
                    Vector objs = (Vector) lst.get(j);
                    BigDecimal lineno = objs.get(0) == null ? null : new BigDecimal(objs.get(0).toString());
                    if (lineno != null) {
                        List<Object> dtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = 'L' AND LINE_NO = ? "+
                (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")?" AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")+
                                " ORDER BY ORDER_NO", Arrays.asList(new Object[]{printmodelid, lineno}));
                        String line = "";
                        PosPrintModelDtl dtl = new PosPrintModelDtl();

                        Boolean skipPrintLine = false; //为true时本行内容不打印

                        for (int k = 0; k < dtlList.size(); k++) {
                            skipPrintLine = false;
                            dtl = (PosPrintModelDtl) dtlList.get(k);
                            String printcommand = dtl.getPrintCommand() == null ? "" : dtl.getPrintCommand();
                            String const_1 = dtl.getConst1() == null ? "" : dtl.getConst1();
                            String const_2 = dtl.getConst2() == null ? "" : dtl.getConst2();
                            String variable = dtl.getVariable() == null ? "" : dtl.getVariable();
                            int signIndex=variable.indexOf("\\");
                            if(signIndex!=-1){
                                variable= epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("")? variable.substring(signIndex+1, variable.length()): variable.substring(0, signIndex);
                            }

                            String description = dtl.getDescription() == null ? "" : dtl.getDescription();
                            if (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ?
                                    (description == null || !description.equals("VALH(TAX_REF_NO)"))
                                    : (description == null || !description.equals("NVLH(TAX_REF_NO)"))) {
                                    String format = dtl.getFormat() == null ? "" : dtl.getFormat();
                                    Integer lenth = dtl.getLenth();
                                    String align = dtl.getAlign() == null ? "" : dtl.getAlign().toString();
                                    String breakFlg = dtl.getBreakFlg() == null ? "" : dtl.getBreakFlg().toString();
                                    String fillBlankFlg = dtl.getFillBlankFlg() == null ? "" : dtl.getFillBlankFlg().toString();

                                    if (printcommand != null && !printcommand.equals("")) {
//                                根据打印机类型选择打印机命令格式
                                        if ("B".equals(epbPosSetting.appSettingComtype)) {
                                            line += EpbPosStringParser.getSplitAsciiString(printcommand, " ");
                                        } else {
                                            line += EpbPosStringParser.getSplitString(printcommand);
                                        }
                                    }
                                    String output = "";
                                    if (variable.equals("@LINE_NO@")) {
                                        output = epbPosPay.structPosPay.lineNo + "";
                                    } else if (variable.equals("@PM_ID@")) {
                                        output = epbPosPay.structPosPay.pmId + "";
                                    } else if (variable.equals("@PM_NAME@")) {
                                        output = epbPosPay.structPosPay.name;
                                    } else if (variable.equals("@SUB_PM_ID@")) {
                                        output = epbPosPay.structPosPay.subPmId + "";
                                    } else if (variable.equals("@SUB_PM_NAME@")) {
                                        output = EpbPosLogicEx.getSubPmName((epbPosPay.structPosPay.subPmId));
                                    } else if (variable.equals("@PAY_CURR_ID@")) {
                                        output = epbPosPay.structPosPay.payCurrId;
                                    } else if (variable.equals("@PAY_CURR_RATE@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payCurrRate);
                                        } else {
                                            output = epbPosPay.structPosPay.payCurrRate + "";
                                        }
                                    } else if (variable.equals("@PAY_CURR_MONEY@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payCurrMoney);
                                        } else {
                                            output = epbPosPay.structPosPay.payCurrMoney + "";
                                        }
                                    } else if (variable.equals("@PAY_MONEY@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange));
                                        } else {
                                            output = epbPosPay.structPosPay.payReceive.subtract(epbPosPay.structPosPay.payChange) + "";
                                        }
                                    } else if (variable.equals("@PAY_RECEIVE@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payReceive);
                                        } else {
                                            output = epbPosPay.structPosPay.payReceive + "";
                                        }
                                    } else if (variable.equals("@PAY_CHANGE@")) {
//                                    在合併付款情況下,只列印最後一個找零
                                        if (epbPosPay.structPosPay.changeFlg.equals("N")) {
                                            skipPrintLine = true;
                                            continue;

                                        }
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosPay.structPosPay.payChange);
                                        } else {
                                            output = epbPosPay.structPosPay.payChange + "";
                                        }
                                    } else if (variable.equals("@ROUND_AMT@")) {
                                        if (format != null && !format.equals("")) {
                                            output = String.format(format, epbPosMas.RoundAmt);
                                        } else {
                                            output = epbPosMas.RoundAmt + "";
                                        }
                                    } else if (variable.equals("@PAY_REF@")) {
                                        output = EpbPosLogicEx.getPayRef();
                                    } else if (variable.equals("@REMARK@")) {
                                        output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                    } else {
                                        output = variable;
                                    }

                                    if ((const_1 != null && !const_1.equals("") || const_2 != null && !const_2.equals(""))
                                            && (output == null || output.equals(""))
                                            && (variable != null && !variable.equals(""))) {
                                        output = "";
                                    } else {
                                        output = const_1 + output + const_2;
                                    }
//                          当格式码不去空格时 因为data内包含格式码 故不能作字符串处理
                                    if (printcommand != null && !printcommand.equals("")) {
                                        if (output == null || output.equals("")) {
                                        } else {
                                            output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                                        }
                                    } else {
                                        output = EpbPosStringParser.setStringAlignment(output, align, lenth, breakFlg, "Y");
                                    }
                                    line += output;
                                } //end OF NVLH(TAX_REF_NO)
                            } //end one line line
                            if (!skipPrintLine) {
                                ioprint.write((line + "\r\n").getBytes());
                            }
                        }//end one line
                    }//end all line
                }//end one payment
            return true;
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt payment failed!");
        }
        return false;
    }

}
