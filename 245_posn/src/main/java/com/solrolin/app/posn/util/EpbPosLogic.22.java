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
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import java.util.logging.Logger;

// Builds the receipt head lines for a print model, replacing each placeholder variable
// with the matching value from the POS data, and writes them out.
public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosVip epbPosVip;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPosPay> epbPosPayList;
    public EpbStructInvoice epbStructInvoice;
    public EpbStructPrint epbStructPrint;

    public Boolean printReceiptHeadPageWithCOMPrinter(OutputStream ioprint, String printmodelid, String type, boolean isReprint) {
        try {
            if (ioprint == null) {
                return false;
            }
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            List<Vector> posPrintModelDtlLineList = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? " +
                (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid, type}));
            if (posPrintModelDtlLineList == null || posPrintModelDtlLineList.isEmpty()) {
                return false;
            }
            for (int i = 0; i < posPrintModelDtlLineList.size(); i ++) {
                epbStructPrint.currentPagePrintRows ++;
                Vector vector = posPrintModelDtlLineList.get(i);
                BigDecimal lineNo = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                if (lineNo != null) {
                    List<Object> posPrintModelDtlList = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,"SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? " +
                        (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')" : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')") + " ORDER BY ORDER_NO",Arrays.asList(new Object[]{printmodelid, type, lineNo}));
                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();
                    String line = "";
                    boolean forceConvertToUtf8 = false;
                    for (int j = 0; j < posPrintModelDtlList.size(); j ++) {
                        posprintmodeldtl = (PosPrintModelDtl)posPrintModelDtlList.get(j);
                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String variable = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        // A variable of the form "A\B" uses B when a tax reference number is set, else A
                        int signIndex = variable.indexOf("\\");
                        if (signIndex != -1) {
                            variable = epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? variable.substring(signIndex + 1, variable.length()) : variable.substring(0, signIndex);
                        }
                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();
                        if (! ( epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? (description == null || !description.equals("VALH(TAX_REF_NO)")) : (description == null || !description.equals("NVLH(TAX_REF_NO)")))) {
                            continue;
                        }
                        String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                        Integer lineLength = posprintmodeldtl.getLenth() ;
                        String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                        String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                        String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();
                        if (printCommand != null && !printCommand.equals("")) {
                            if("B".equals(epbPosSetting.appSettingComtype)){
                                line += EpbPosStringParser.getSplitAsciiString(printCommand," ");
                            }else{
                                line += EpbPosStringParser.getSplitString(printCommand);
                            }
                            
                        }

                        String output = "";
                        if (variable.equals("@SHOP_ID@")) {
                            output = epbPosSetting.shopId;
                        } else if (variable.equals("@SHOP_NAME@")) {
                            output = epbPosSetting.shopName;
                        } else if (variable.equals("@CO_REG_NO@")) {
                            output = epbPosSetting.coRegNo;
                        } else if (variable.equals("@SHOP_TAX_REG_NO@")) {
                            output = epbPosSetting.shopTaxRegNo;
                        } else if (variable.equals("@POS_NO@")) {
                            output = epbPosSetting.posNo;
                        } else if (variable.equals("@MAS_NO@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.masNo);
                            } else {
                                output = epbPosMas.masNo + "";
                            }
                        } else if (variable.equals("@USER_ID@")) {
                            output = epbPosMas.userId;
                        } else if (variable.equals("@USER_NAME@")) {
                            output = EpbCommonQueryUtility.getUserName(epbPosMas.userId);
                        } else if (variable.equals("@EMP1@")) {
                            output = epbPosMas.empId1;
                        } else if (variable.equals("@EMP_NAME1@")) {
                            output = EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                        } else if (variable.equals("@EMP2@")) {
                            output = epbPosMas.empId2;
                        } else if (variable.equals("@EMP_NAME2@")) {
                            output = EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                        } else if (variable.equals("@EMP_NAME_LANG1@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                        } else if (variable.equals("@EMP_NAME_LANG2@")) {
                            output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                        } else if (variable.equals("@VIP_ID@")) {
                            output = epbPosMas.vipID;
                        } else if (variable.equals("@VIP_NAME@")) {
                            output = epbPosMas.vipName;
                        } else if (variable.equals("@CARD_NO@")) {
                            output = epbPosMas.vipCardNo;
                        } else if (variable.equals("@VIP_DISCOUNT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.vipDisc);
                            } else {
                                output = epbPosMas.vipDisc + "";
                            }
                        }  else if (variable.equals("@VIP_ADDRESS1@")) {
                            output = epbPosVip.address1;
                        } else if (variable.equals("@VIP_ADDRESS2@")) {
                            output = epbPosVip.address2;
                        } else if (variable.equals("@VIP_ADDRESS3@")) {
                            output = epbPosVip.address3;
                        } else if (variable.equals("@VIP_ADDRESS4@")) {
                            output = epbPosVip.address4;
                        } else if (variable.equals("@VIP_PHONE1@")) {
                            output = epbPosVip.vipPhone1;
                        } else if (variable.equals("@VIP_PHONE2@")) {
                            output = epbPosVip.vipPhone2;
                        } else if (variable.equals("@MAS_NO@")) {
                            output = epbPosMas.masNo + "";
                        } else if (variable.equals("@REF_NO@")) {
                            output = epbPosMas.refNo + "";
                        } else if (variable.equals("@DOC_ID@")) {
                            output = epbPosMas.docId;
                        } else if (variable.equals("@DOC_ID2@")) {
                            output = EpbPosLogicEx.getDocId2();
                        } else if (variable.equals("@DOC_DATE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.docDate);
                            } else {
                                output = epbPosMas.docDate + "";
                            }
                        } else if (variable.equals("@QR_CODE@")) {
                            output = epbPosMas.qrCode;
                        } else if (variable.equals("@QR_CODE1@")) {
                            forceConvertToUtf8 = true;
                            byte[] fullByte = epbPosMas.qrCode1.getBytes("UTF-8");
                            String fullStr = new String(fullByte,"UTF-8");
                            output = fullStr;
                            System.out.println( "----qr code1 encode:" + epbPosMas.qrCode1);
                            System.out.println( "----qr code1 utf-2:" + fullStr);
                        } else if (variable.equals("@QR_CODE2@")) {

                            forceConvertToUtf8 = true;
                            byte[] fullByte = epbPosMas.qrCode2.getBytes("UTF-8");
                            String fullStr = new String(fullByte,"UTF-8");
                            output = fullStr;
                            
                            System.out.println( "----qr code2 encode:" + epbPosMas.qrCode2);
                            System.out.println( "----qr code2 utf-2:" + fullStr);
                        } else if (variable.equals("@QR_CODE1_LENGTH@")) {
                            int length = EpbPosStringParser.getLengthStringUtf8( epbPosMas.qrCode1 ) + 3 ;
                            String hex = Integer.toHexString( length );
                            System.out.println( "----qr code1 10:" + length );
                            System.out.println( "----qr code1 16:" + hex );
                            System.out.println( "----qr code1 length cmd:" + (hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30" );
                            if("B".equals(epbPosSetting.appSettingComtype)){
                                line += EpbPosStringParser.getSplitAsciiString((hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30"," ");
                            }
                        } else if (variable.equals("@QR_CODE2_LENGTH@")) {
                            int length = EpbPosStringParser.getLengthStringUtf8( epbPosMas.qrCode2 ) + 3 ;
                            String hex = Integer.toHexString( length );
                            System.out.println( "----qr code2 10:" + length );
                            System.out.println( "----qr code2 16:" + hex );
                            System.out.println( "----qr code2 length cmd:" + ( hex.length() == 1 ? "0" + hex : hex ) + " 00 31 50 30" );
                            if("B".equals(epbPosSetting.appSettingComtype)){
                                line += EpbPosStringParser.getSplitAsciiString( ( hex.length() == 1 ? "0" + hex : hex ) + " 00 31 50 30"," ");
                            }
                        } else if (variable.equals("@QR_RANDOM@")) {
                            output = epbPosMas.qrRandom;
                        } else if (variable.equals("@EINV_TYPE@")) {
                            output = EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                        }  else if (variable.equals("@EINV_CODE1@")) {
                            output = epbPosMas.einvCode1;
                        } else if (variable.equals("@EINV_CODE2@")) {
                            output = epbPosMas.einvCode2;
                        } else if (variable.equals("@EINV_CODE3@")) {
                            output = epbPosMas.einvCode3;
                        } else if (variable.equals("@TAX_DOC_BARCODE@")) {
                            output = epbPosMas.taxDocBarcode == null ? "" : epbPosMas.taxDocBarcode.trim();
                        } else if (variable.equals("@TAX_YEAR@")) {
                            output = epbPosMas.taxYear ;
                        } else if (variable.equals("@TAX_PERIOD@")) {
                            output = epbPosMas.taxPeriod ;
                        } else if (variable.equals("@MAS_NO_CHR@")) {
                            output = epbPosMas.masNoChr;
                        } else if (variable.equals("@TRANS_TYPE@")) {
                            output = EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                        } else if (variable.equals("@PRINT_TIME@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, new Date());
                            } else {
                                output = new Date() + "";
                            }
                        } else if (variable.equals("@TAX_ID@")) {
                            output = epbPosMas.taxId;
                        } else if (variable.equals("@TAX_RATE@")) {
                            output = epbPosMas.taxRate + "";
                        }  else if (variable.equals("@CURR_ID@")) {
                            output = epbPosMas.currId + "";
                        }  else if (variable.equals("@CURR_RATE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.currRate);
                            } else {
                                output = epbPosMas.currRate + "";
                            }
                        } else if (variable.equals("@LINE_COUNT@")) {
                            output = epbPosLineList.size() + "";
                        }  else if (variable.equals("@PAY_COUNT@")) {
                            output = epbPosPayList.size() + "";
                        } else if (variable.equals("@BEFORE_DISC@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.beforeDisc);
                            } else {
                                output = epbPosMas.beforeDisc + "";
                            }
                        } else if (variable.equals("@TOTAL_DISC@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalDisc);
                            } else {
                                output = epbPosMas.totalDisc + "";
                            }
                        } else if (variable.equals("@TOTAL_NET@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalNet);
                            } else {
                                output = epbPosMas.totalNet + "";
                            }
                        } else if (variable.equals("@TOTAL_NET_DEPOSIT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalNetDeposit);
                            } else {
                                output = epbPosMas.totalNetDeposit + "";
                            }
                        } else if (variable.equals("@DEPOSIT_BALANCE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                            } else {
                                output = epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit) + "";
                            }
                        } else if (variable.equals("@TOTAL_TAX@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalTax);
                            } else {
                                output = epbPosMas.totalTax + "";
                            }
                        } else if (variable.equals("@GRAND_TOTAL@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.grandTotal);
                            } else {
                                output = epbPosMas.grandTotal + "";
                            }
                        } else if (variable.equals("@LUMPSUM_DISC@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.lumpsuDisc);
                            } else {
                                output = epbPosMas.lumpsuDisc + "";
                            }
                        } else if (variable.equals("@TOTAL_DEPOSIT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalDeposit);
                            } else {
                                output = epbPosMas.totalDeposit + "";
                            }
                        } else if (variable.equals("@RECEIVABLE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.receivable);
                            } else {
                                output = epbPosMas.receivable + "";
                            }
                        } else if (variable.equals("@RECEIVE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.receive);
                            } else {
                                output = epbPosMas.receive + "";
                            }
                        } else if (variable.equals("@CHANGE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.change);
                            } else {
                                output = epbPosMas.change + "";
                            }
                        } else if (variable.equals("@PAY_MONEY@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.payMoney);
                            } else {
                                output = epbPosMas.payMoney + "";
                            }
                        } else if (variable.equals("@ROUND_AMT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.RoundAmt);
                            } else {
                                output = epbPosMas.RoundAmt + "";
                            }
                        } else if (variable.equals("@TOTAL_STK_QTY@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.totalStkQty);
                            } else {
                                output = epbPosMas.totalStkQty + "";
                            }
                        } else if (variable.equals("@GRAND_TOTAL_BF_SV@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                            } else {
                                output = EpbPosLogicEx.getGrantTotalBeforeServiceCharge() + "";
                            }
                        } else if (variable.equals("@BEFORE_DISC_EX_SV@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                            } else {
                                output = EpbPosLogicEx.getBeforeDiscExcludeServiceCharge() + "";
                            }
                        } else if (variable.equals("@SERVICE_CHARGE@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                            } else {
                                output = EpbPosLogicEx.getServiceChargeAmt() + "";
                            }
                        } else if (variable.equals("@TABLE_NO@")) {
                            output = epbPosMas.tableId;
                        } else if (variable.equals("@HEAD_COUNT@")) {
                            if (format != null && !format.equals("")) {
                                output = String.format(format, epbPosMas.headCount);
                            } else {
                                output = epbPosMas.headCount + "";
                            }
                        } else if (variable.equals("@ADDRESS1@")) {
                           output = epbPosSetting.address1;
                        } else if (variable.equals("@ADDRESS2@")) {
                           output = epbPosSetting.address2;
                        } else if (variable.equals("@ADDRESS3@")) {
                           output = epbPosSetting.address3;
                        } else if (variable.equals("@ADDRESS4@")) {
                           output = epbPosSetting.address4;
                        } else if (variable.equals("@CITY_ID@")) {
                           output = epbPosSetting.cityId;
                        } else if (variable.equals("@STATE_ID@")) {
                           output = epbPosSetting.stateId;
                        } else if (variable.equals("@COUNTRY_ID@")) {
                           output = epbPosSetting.countryId;
                        } else if (variable.equals("@POSTALCODE@")) {
                           output = epbPosSetting.postalcode;
                        } else if (variable.equals("@PHONE@")) {
                           output = epbPosSetting.phone;                          
                        } else if (variable.equals("@FAX@")) {
                           output = epbPosSetting.fax;
                        } else if (variable.equals("@EMAIL_ADDR@")) {
                          output = epbPosSetting.emailAddr;
                        } else if (variable.equals("@ZONE_ID@")) {
                           output = epbPosSetting.zoneId;
                        } else if (variable.equals("@PIC@")) {
                           output = epbPosSetting.pic;
                        } else if (variable.equals("@DEPT_ID@")) {
                           output = epbPosSetting.deptId;
                        } else if (variable.equals("@LOC_NAME@")) {
                           output = epbPosSetting.locName;
                        } else if (variable.equals("@ORG_NAME@")) {
                           output = epbPosSetting.orgName;
                        } else if (variable.equals("@TAX_REF_NO@")) {
                            output = epbPosMas.taxRefNo;
                        } else if (variable.equals("@TAX_INV_NO@")) {
                            output = epbPosMas.taxInvNo;
                        } else if (variable.equals("@NV_TAX_INV_NO@")) {
                            output = epbPosMas.taxInvNo != null && epbPosMas.taxInvNo.length() > 2? epbPosMas.taxInvNo.substring(0,2) + "-" + epbPosMas.taxInvNo.substring(2,epbPosMas.taxInvNo.length()) : epbPosMas.taxInvNo;
                        } else if (variable.equals("@REMARK@")) {
                            output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                        } else if (variable.equals("@SHOP_REMARK@")) {
                            output = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                        } else if (variable.equals("@LOC_REMARK@")) {
                            output = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                        } else if (variable.equals("@RETURN_ID@")) {
                            output = epbPosMas.returnId;
                        } else if (variable.equals("@RETURN_NAME@")) {
                            if (epbPosMas.returnId != null && !"".equals(epbPosMas.returnId)) {
                                output = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                            } else {
                                output = epbPosMas.returnId;
                            }
                        } else if (variable.equals("@CURRENT_PAGE@")) {
                            output = epbStructPrint.currentPage + "";
                        } else if (variable.equals("@TOTAL_PAGE@")) {
                            output = epbStructPrint.totalPagesOccupied + "";
                        } else if (variable.equals("@PAGE_STK_QTY@")) {
                            output = epbStructPrint.currentPageQty + "";
                        } else if (variable.equals("@PAGE_GRAND_TOTAL@")) {
                            output = epbStructPrint.currentPageGrandTotal + "";
                        } else if (variable.equals("@INVOICE_PREFIX@")) {
                            output = epbStructInvoice.prefix;
                        } else if (variable.equals("@INVOICE_NO@")) {
                            output = epbStructInvoice.lastNo == null ? "" : EpbPosStringParser.setNoFormat(epbStructInvoice.lastNo.add(new BigInteger(epbStructPrint.currentPage + "")).intValue(), epbStructInvoice.length);
                        } else if (variable.equals("@INVOICE_STATUS@")) {
                            if (epbPosMas.grandTotal.compareTo(BigDecimal.ZERO) == 0) {
                                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_1", "Cancelled receipt", null);
                                output = epMsg.getMsg();
                            } else {
                                output = "";
                            }
                        } else if (variable.equals("@TOTAL_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                output = epbPosMas.totalPts.toString();
                            }
                        } else if (variable.equals("@CUM_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                output = epbPosMas.cumPts.toString();
                            }
                        } else if (variable.equals("@BALANCE_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                output = epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                            }
                        } else if (variable.equals("@CONSUME_PTS@")) {
                            if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                } else {
                                    output = EpbPosLogicEx.getConsumePts(epbPosMas.docId) + "";
                                }
                            }
                        } else if (variable.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        } else if (variable.equals("@TOTAL_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getTotalHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        } else if (variable.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getBeforeDiscExHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        } else if (variable.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                            BigDecimal amt = EpbPosLogicEx.getGrantTotalExHeadDisc();
                            if (format != null && !format.equals("")) {
                                output = String.format(format, amt);
                            } else {
                                output = amt + "";
                            }
                        }  else if (variable.equals("@IS_REPRINT@")) {
                            if ( isReprint ) {
                                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_62", "***RE-PRINTED***", null);
                                output = epMsg.getMsg();
                            } else {
                                output = "";
                            }                              
                        } else {
                            output = variable;
                        }
                        if (((const1 != null && !const1.equals("")) || (const2 != null && !const2.equals(""))) && (output == null || output.equals("")) && (variable != null && !variable.equals("")) ) {
                            output = "";
                        } else {
                            output = const1 + output + const2;
                        }
                        if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                            output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                        }
                        line += output;
                    }
                    
                    if(forceConvertToUtf8){
                        ioprint.write(line.getBytes("UTF-8"));
                        ioprint.write("\r\n".getBytes());
                    }else{
                        ioprint.write((line + "\r\n").getBytes());
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt head page Failed!");
            return false;
        }
        return true;
    }

}
