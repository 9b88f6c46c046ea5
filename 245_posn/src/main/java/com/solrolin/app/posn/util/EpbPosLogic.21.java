package com.solrolin.app.posn.util;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosPrintModelDtl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class EpbPosLogic { 
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosVip epbPosVip;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPosPay> epbPosPayList;
    public EpbStructPrint epbStructPrint;
    public EpbStructInvoice epbStructInvoice;

    public Boolean printReceiptHeadPage(FileOutputStream ioprint, String printmodelid, String type, Boolean isNetPrint, PrintWriter socketWriter, boolean isReprint) {     
         try{
                if(printmodelid==null || printmodelid.equals("")){
                    return false;
                }
                List<Vector> list_posPrintModelLineNo =EpbApplicationUtility.getResultList(
                        "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? " + 
                        (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")
                        + " ORDER BY LINE_NO "
                        , Arrays.asList(new Object[]{printmodelid, type}));
                if(list_posPrintModelLineNo==null||list_posPrintModelLineNo.isEmpty()){
                    return false;
                }
                for(int i=0;i<list_posPrintModelLineNo.size();i++){
                    epbStructPrint.currentPagePrintRows++;
                    Vector vector =list_posPrintModelLineNo.get(i);
                    BigDecimal lineno = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                    if(lineno != null)
                    {
                    List<Object> list_posprintmodeldtl = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class, "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? " + 
                            (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",
                                Arrays.asList(new Object[]{printmodelid, type, lineno}));                  
                    PosPrintModelDtl posprintmodeldtl =new PosPrintModelDtl();                  
                    String line = "";
                    
                    boolean forceConvertToUtf8 = false;
                    
                    for(int j=0;j<list_posprintmodeldtl.size();j++){
                        posprintmodeldtl = (PosPrintModelDtl)list_posprintmodeldtl.get(j);                      
                        String cmd = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        // a backslash separates the variable used with and without a tax reference number
                        int i_var = varialbe.indexOf("\\");
                        if(i_var!=-1){
                            varialbe=(epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? varialbe.substring(i_var+1, varialbe.length()) : 
                                varialbe.substring(0, i_var));
                        }
                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();
                        if(epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)"))){
                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer len = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakflg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();

                            if (cmd != null && !cmd.equals("")) {
                                if("B".equals(epbPosSetting.appSettingComtype)){
                                    line += EpbPosStringParser.getSplitAsciiString(cmd, " ");
                                }else{
                                    line += EpbPosStringParser.getSplitString(cmd);
                                }
                            }
                            
                            String output = "";
                            if (varialbe.equals("@SHOP_ID@")) {
                                output =epbPosSetting.shopId;
                            } else if (varialbe.equals("@SHOP_NAME@")) {
                                output =epbPosSetting.shopName;
                            } else if (varialbe.equals("@CO_REG_NO@")) {
                                output =epbPosSetting.coRegNo;
                            } else if (varialbe.equals("@SHOP_TAX_REG_NO@")) {
                                output =epbPosSetting.shopTaxRegNo;
                            } else if (varialbe.equals("@POS_NO@")) {
                                output =epbPosSetting.posNo;
                            } else if (varialbe.equals("@MAS_NO@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.masNo);
                                } else {
                                    output =epbPosMas.masNo+"";
                                }
                            } else if (varialbe.equals("@USER_ID@")) {
                                output =epbPosMas.userId;
                            } else if (varialbe.equals("@USER_NAME@")) {
                                output = (epbPosMas.userId != null && !"".equals(epbPosMas.userId)) ? EpbCommonQueryUtility.getUserName(epbPosMas.userId) : "";
                            }else if (varialbe.equals("@EMP1@")) {
                                output =epbPosMas.empId1;
                            }else if (varialbe.equals("@EMP_NAME1@")) {
                                output =EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                            }else if (varialbe.equals("@EMP2@")) {
                                output =epbPosMas.empId2;
                            }else if (varialbe.equals("@EMP_NAME2@")) {
                                output =EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                            }else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                output =EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                            }else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                output =EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                            }else if (varialbe.equals("@VIP_ID@")) {
                                output =epbPosMas.vipID;
                            } else if (varialbe.equals("@VIP_NAME@")) {
                                output =epbPosMas.vipName;
                            } else if (varialbe.equals("@CARD_NO@")) {
                                output =epbPosMas.vipCardNo;
                            } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.vipDisc);
                                } else {
                                    output =epbPosMas.vipDisc+"";
                                }
                            } else if (varialbe.equals("@VIP_ADDRESS1@")) {
                                output =epbPosVip.address1;
                            } else if (varialbe.equals("@VIP_ADDRESS2@")) {
                                output =epbPosVip.address2;
                            } else if (varialbe.equals("@VIP_ADDRESS3@")) {
                                output =epbPosVip.address3;
                            } else if (varialbe.equals("@VIP_ADDRESS4@")) {
                                output =epbPosVip.address4;
                            } else if (varialbe.equals("@VIP_PHONE1@")) {
                                output =epbPosVip.vipPhone1;
                            } else if (varialbe.equals("@VIP_PHONE2@")) {
                                output =epbPosVip.vipPhone2;
                            }else if (varialbe.equals("@MAS_NO@")) {
                                output =epbPosMas.masNo+"";
                            }else if (varialbe.equals("@REF_NO@")) {
                                output =epbPosMas.refNo+"";
                            } else if (varialbe.equals("@DOC_ID@")) {
                                output =epbPosMas.docId;
                            } else if (varialbe.equals("@DOC_ID2@")) {
                                output =EpbPosLogicEx.getDocId2();
                            } else if (varialbe.equals("@DOC_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.docDate);
                                } else {
                                    output =epbPosMas.docDate+"";
                                }
                            } else if (varialbe.equals("@CREATE_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.createDate);
                                } else {
                                    output =epbPosMas.createDate+"";
                                }
                            }else if (varialbe.equals("@QR_CODE@")) {
                                output =epbPosMas.qrCode;
                            }else if (varialbe.equals("@QR_CODE1@")) {
                                forceConvertToUtf8 = true;
                                
                                byte[] fullByte = epbPosMas.qrCode1.getBytes("UTF-8");
                                String fullStr = new String(fullByte, "UTF-8");
                                output =fullStr;
                                
                                System.out.println("----qr code1 encode:"+epbPosMas.qrCode1);
                                System.out.println("----qr code1 utf-2:"+fullStr);
                                
                            }else if (varialbe.equals("@QR_CODE2@")) {
                                forceConvertToUtf8 = true;
                                
                                byte[] fullByte = epbPosMas.qrCode2.getBytes("UTF-8");
                                String fullStr = new String(fullByte, "UTF-8");
                                output =fullStr;
                                
                                System.out.println("----qr code2 encode:"+epbPosMas.qrCode2);
                                System.out.println("----qr code2 utf-2:"+fullStr);
                                
                            }else if (varialbe.equals("@QR_CODE1_LENGTH@")) {
                                int code1Length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode1);
                                code1Length = code1Length + 3;
                                String code1Length16 = Integer.toHexString(code1Length);
                                System.out.println("----qr code1 10:"+code1Length);
                                System.out.println("----qr code1 16:"+code1Length16);
                                System.out.println("----qr code1 length cmd:"+(code1Length16.length() == 1 ? "0"+code1Length16 : code1Length16)+" 00 31 50 30");
                                if("B".equals(epbPosSetting.appSettingComtype)){
                                    line += EpbPosStringParser.getSplitAsciiString((code1Length16.length() == 1 ? "0"+code1Length16 : code1Length16)+" 00 31 50 30", " ");
                                }
                              
                            }else if (varialbe.equals("@QR_CODE2_LENGTH@")) {
                                int code2Length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode2);
                                code2Length = code2Length + 3;
                                String code2Length16 = Integer.toHexString(code2Length);
                                System.out.println("----qr code2 10:"+code2Length);
                                System.out.println("----qr code2 16:"+code2Length16);
                                System.out.println("----qr code2 length cmd:"+(code2Length16.length() == 1 ? "0"+code2Length16 : code2Length16)+" 00 31 50 30");
                                if("B".equals(epbPosSetting.appSettingComtype)){
                                    line += EpbPosStringParser.getSplitAsciiString((code2Length16.length() == 1 ? "0"+code2Length16 : code2Length16)+" 00 31 50 30", " ");
                                }
                                
                            }else if (varialbe.equals("@QR_RANDOM@")) {
                                output =epbPosMas.qrRandom;
                            }else if (varialbe.equals("@EINV_TYPE@")) {
                                output =EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                            }else if (varialbe.equals("@EINV_CODE1@")) {
                                output =epbPosMas.einvCode1;
                            }else if (varialbe.equals("@EINV_CODE2@")) {
                                output =epbPosMas.einvCode2;
                            }else if (varialbe.equals("@EINV_CODE3@")) {
                                output =epbPosMas.einvCode3;
                            }else if (varialbe.equals("@TAX_DOC_BARCODE@")) {
                                output =epbPosMas.taxDocBarcode==null?"":epbPosMas.taxDocBarcode.trim();
                            }else if (varialbe.equals("@TAX_YEAR@")) {
                                output =epbPosMas.taxYear;
                            }else if (varialbe.equals("@TAX_PERIOD@")) {
                                output =epbPosMas.taxPeriod;
                            }else if (varialbe.equals("@MAS_NO_CHR@")) {
                                output =epbPosMas.masNoChr;
                            }else if (varialbe.equals("@TRANS_TYPE@")) {
                                output =EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                            } else if (varialbe.equals("@PRINT_TIME@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, new Date());
                                } else {
                                    output =new Date()+"";
                                }
                            }  else if (varialbe.equals("@TAX_ID@")) {
                                output =epbPosMas.taxId;
                            } else if (varialbe.equals("@TAX_RATE@")) {
                                output =epbPosMas.taxRate+"";
                            }else if (varialbe.equals("@CURR_ID@")) {
                                output =epbPosMas.currId+"";
                            }else if (varialbe.equals("@CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.currRate);
                                } else {
                                    output =epbPosMas.currRate+"";
                                }
                            }else if (varialbe.equals("@LINE_COUNT@")) {
                                output =epbPosLineList.size()+"";
                            }else if (varialbe.equals("@PAY_COUNT@")) {
                                output =epbPosPayList.size()+"";
                            }else if (varialbe.equals("@BEFORE_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.beforeDisc);
                                } else {
                                    output =epbPosMas.beforeDisc+"";
                                }
                            }else if (varialbe.equals("@TOTAL_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDisc);
                                } else {
                                    output =epbPosMas.totalDisc+"";
                                }
                            }else if (varialbe.equals("@TOTAL_NET@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNet);
                                } else {
                                    output =epbPosMas.totalNet+"";
                                }
                            }else if (varialbe.equals("@TOTAL_NET_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNetDeposit);
                                } else {
                                    output =epbPosMas.totalNetDeposit+"";
                                }
                            }else if (varialbe.equals("@DEPOSIT_BALANCE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                                } else {
                                    output =epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit)+"";
                                }
                            }else if (varialbe.equals("@TOTAL_TAX@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalTax);
                                } else {
                                    output =epbPosMas.totalTax+"";
                                }
                            }else if (varialbe.equals("@GRAND_TOTAL@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal);
                                } else {
                                    output =epbPosMas.grandTotal+"";
                                }
                            }else if (varialbe.equals("@LUMPSUM_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.lumpsuDisc);
                                } else {
                                    output =epbPosMas.lumpsuDisc+"";
                                }
                            }else if (varialbe.equals("@TOTAL_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDeposit);
                                } else {
                                    output =epbPosMas.totalDeposit+"";
                                }
                            }else if (varialbe.equals("@RECEIVABLE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receivable);
                                } else {
                                    output =epbPosMas.receivable+"";
                                }
                            }else if (varialbe.equals("@RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receive);
                                } else {
                                    output =epbPosMas.receive+"";
                                }
                            }else if (varialbe.equals("@CHANGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.change);
                                } else {
                                    output =epbPosMas.change+"";
                                }
                            }else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.payMoney);
                                } else {
                                    output =epbPosMas.payMoney+"";
                                }
                            }else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.RoundAmt);
                                } else {
                                    output =epbPosMas.RoundAmt+"";
                                }
                            }else if (varialbe.equals("@TOTAL_STK_QTY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalStkQty);
                                } else {
                                    output =epbPosMas.totalStkQty+"";
                                }
                            } else if (varialbe.equals("@GRAND_TOTAL_BF_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                                } else {
                                    output =EpbPosLogicEx.getGrantTotalBeforeServiceCharge()+"";
                                }
                            } else if (varialbe.equals("@BEFORE_DISC_EX_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                                } else {
                                    output =EpbPosLogicEx.getBeforeDiscExcludeServiceCharge()+"";
                                }
                            } else if (varialbe.equals("@SERVICE_CHARGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                                } else {
                                    output =EpbPosLogicEx.getServiceChargeAmt()+"";
                                }
                            }else if (varialbe.equals("@TABLE_NO@")) {
                                output =epbPosMas.tableId;
                            }else if (varialbe.equals("@HEAD_COUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.headCount);
                                } else {
                                    output =epbPosMas.headCount+"";
                                }
                            } else if (varialbe.equals("@ADDRESS1@")) {
                                output =epbPosSetting.address1;
                            } else if (varialbe.equals("@ADDRESS2@")) {
                                output =epbPosSetting.address2;
                            } else if (varialbe.equals("@ADDRESS3@")) {
                                output =epbPosSetting.address3;
                            } else if (varialbe.equals("@ADDRESS4@")) {
                                output =epbPosSetting.address4;
                            }  else if (varialbe.equals("@CITY_ID@")) {
                                output =epbPosSetting.cityId;
                            } else if (varialbe.equals("@STATE_ID@")) {
                                output =epbPosSetting.stateId;
                            } else if (varialbe.equals("@COUNTRY_ID@")) {
                                output =epbPosSetting.countryId;
                            }  else if (varialbe.equals("@POSTALCODE@")) {
                                output =epbPosSetting.postalcode;
                            } else if (varialbe.equals("@PHONE@")) {
                                output =epbPosSetting.phone;
                            } else if (varialbe.equals("@FAX@")) {
                                output =epbPosSetting.fax;
                            }  else if (varialbe.equals("@EMAIL_ADDR@")) {
                                output =epbPosSetting.emailAddr;
                            } else if (varialbe.equals("@ZONE_ID@")) {
                                output =epbPosSetting.zoneId;
                            } else if (varialbe.equals("@PIC@")) {
                                output =epbPosSetting.pic;
                            }  else if (varialbe.equals("@DEPT_ID@")) {
                                output =epbPosSetting.deptId;
                            } else if (varialbe.equals("@LOC_NAME@")) {
                                output =epbPosSetting.locName;
                            } else if (varialbe.equals("@ORG_NAME@")) {
                                output =epbPosSetting.orgName;
                            } else if (varialbe.equals("@TAX_REF_NO@")) {
                                output =epbPosMas.taxRefNo;
                            }else if (varialbe.equals("@TAX_INV_NO@")) {
                                output =epbPosMas.taxInvNo;
                            }
                            else if(varialbe.equals("@NV_TAX_INV_NO@")){
                                output =(epbPosMas.taxInvNo == null || epbPosMas.taxInvNo.length() <= 2) ? epbPosMas.taxInvNo : epbPosMas.taxInvNo.substring(0, 2) + "-" + epbPosMas.taxInvNo.substring(2, epbPosMas.taxInvNo.length());
                            }  
                            else if (varialbe.equals("@REMARK@")) {
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            }  
                            else if (varialbe.equals("@SHOP_REMARK@")) {
                                output = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                            } 
                            else if (varialbe.equals("@LOC_REMARK@")) {
                                output = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                            }
                          
                            else if (varialbe.equals("@RETURN_ID@")) {
                                output = epbPosMas.returnId;
                            } else if (varialbe.equals("@RETURN_NAME@")) {
                                 if (epbPosMas.returnId != null && !"".equals(epbPosMas.returnId)) {
                                    output = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                                } else {
                                     output = epbPosMas.returnId;
                                 }
                            }  
                            else if (varialbe.equals("@CURRENT_PAGE@")) {
                                output = epbStructPrint.currentPage+"";
                            }else if (varialbe.equals("@TOTAL_PAGE@")) {
                                output = epbStructPrint.totalPagesOccupied+"";
                            }else if (varialbe.equals("@PAGE_STK_QTY@")) {
                                output = epbStructPrint.currentPageQty+"";
                            }else if (varialbe.equals("@PAGE_GRAND_TOTAL@")) {
                                output = epbStructPrint.currentPageGrandTotal+"";
                            }else if (varialbe.equals("@INVOICE_PREFIX@")) {
                                output = epbStructInvoice.prefix;
                            }else if (varialbe.equals("@INVOICE_NO@")) {
                                output = epbStructInvoice.lastNo==null?"":EpbPosStringParser.setNoFormat(epbStructInvoice.lastNo.add(new BigInteger(epbStructPrint.currentPage+"")).intValue(), epbStructInvoice.length);
                            }else if (varialbe.equals("@INVOICE_STATUS@")) {
                                if ( epbPosMas.grandTotal.compareTo(BigDecimal.ZERO) ==  0){
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_1", "Cancelled receipt", null);
                                    output = epMsg.getMsg();
                                }else{
                                    output = "";
                                }
                                
                            }else if (varialbe.equals("@TOTAL_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){                              
                                    output=epbPosMas.totalPts.toString();
                                }
                            }else if (varialbe.equals("@CUM_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){                              
                                    output=epbPosMas.cumPts.toString();
                                }
                            }else if (varialbe.equals("@BALANCE_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){                              
                                    output=epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                                }
                            }else if (varialbe.equals("@CONSUME_PTS@")) {
                                if(epbPosMas.vipID != null && !epbPosMas.vipID.equals("")){ 
                                    if (format.equals("")) {
                                        output=EpbPosLogicEx.getConsumePts(epbPosMas.docId)+"";  
                                    } else {
                                        output = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                    }                                                                  
                                }                          
                            }
                            
                            else if (varialbe.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }else if (varialbe.equals("@TOTAL_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getTotalHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }
                             else if (varialbe.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getBeforeDiscExHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }
                               else if (varialbe.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                                BigDecimal amt =EpbPosLogicEx.getGrantTotalExHeadDisc();
                              
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output =amt+"";
                                }
                            }
                            else if (varialbe.equals("@IS_REPRINT@")) {
                                if(isReprint){
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_62", "***RE-PRINTED***", null);
                                    output = epMsg.getMsg();
                                }else{
                                    output = "";
                                }
                            }
                            
                            else {
                                output =varialbe;
                            }
                            if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (output == null || output.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }
                            
                            // a print command with empty output is not padded
                            if (cmd == null || cmd.equals("") || output != null && !output.equals("")) {
                                output=EpbPosStringParser.setStringAlignment(output, align, len, breakflg, "Y");
                            }
                            line += output; 
                        }
                    }
                   
                    if (isNetPrint) {
                            socketWriter.println(line);
                            socketWriter.flush();
                    } else {
                        if (forceConvertToUtf8) {
                            ioprint.write(line.getBytes("UTF-8"));
                            ioprint.write("\r\n".getBytes());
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
                EpbSimpleMessenger.showSimpleMessage("Print receipt head page Failed!");
            } 
         return false;
    }
    
}
