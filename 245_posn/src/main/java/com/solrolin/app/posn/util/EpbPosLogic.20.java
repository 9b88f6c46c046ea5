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

    /**
     * Prints the receipt header to a COM printer stream, resolving each
     * print-model line into text from the current sale, shop and VIP data.
     */
public Boolean printReceiptHeadWithCOMPrinter(OutputStream ioprint, String printmodelid, String type, boolean isReprint) {
        try {
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            } else if (ioprint == null) {
                return false;
            } else {
                List<Vector> list = EpbApplicationUtility.getResultList("SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? "
                        + (epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'VALH(TAX_REF_NO)\') ":" AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'NVLH(TAX_REF_NO)\') ")
                        + " ORDER BY LINE_NO ", Arrays.asList(printmodelid, type));
                if (list == null || list.isEmpty()) {
                    return false;
                } else {
                    for (int l = 0; l < list.size(); l++) {
                        Vector v = list.get(l);
                        BigDecimal lineNo = (v.get(0) == null ? null : new BigDecimal(v.get(0).toString()));
                        if (lineNo != null) {
                            List list2 = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                                    "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? "
                                    +(epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'VALH(TAX_REF_NO)\')":
                                        " AND (DESCRIPTION IS NULL OR DESCRIPTION = \'\' OR DESCRIPTION != \'NVLH(TAX_REF_NO)\')")
                                    + " ORDER BY ORDER_NO",
                                    Arrays.asList(printmodelid, type, lineNo));
                            PosPrintModelDtl pposprintmodeldtl = new PosPrintModelDtl();
                            String printStr = "";
                            boolean isConvertToUtf8 = false;
                            for (int i = 0; i < list2.size(); i++) {
                                pposprintmodeldtl = (PosPrintModelDtl) list2.get(i);
                                String printCommand = (pposprintmodeldtl.getPrintCommand() == null ? "" : pposprintmodeldtl.getPrintCommand());
                                String const1 = (pposprintmodeldtl.getConst1() == null ? "" : pposprintmodeldtl.getConst1());
                                String const2 = (pposprintmodeldtl.getConst2() == null ? "" : pposprintmodeldtl.getConst2());
                                String varialbe = pposprintmodeldtl.getVariable() == null ? "" : pposprintmodeldtl.getVariable();
                                int nIndex= varialbe.indexOf("\\");
                                if(nIndex!=-1){
                                   varialbe=(epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("") ?varialbe.substring(nIndex+1, varialbe.length()):varialbe.substring(0,nIndex));
                                }
                                String description=pposprintmodeldtl.getDescription() == null ? "" : pposprintmodeldtl.getDescription();
                                if(epbPosMas.taxRefNo!=null&&!epbPosMas.taxRefNo.equals("")? description!=null&&description.equals("VALH(TAX_REF_NO)") : description!=null&&description.equals("NVLH(TAX_REF_NO)") ){
                                    continue ;
                                }
                                String format = pposprintmodeldtl.getFormat() == null ? "" : pposprintmodeldtl.getFormat();
                                Integer lenth = pposprintmodeldtl.getLenth();
                                String align = pposprintmodeldtl.getAlign().toString() == null ? "" : pposprintmodeldtl.getAlign().toString();
                                String breakFlag = pposprintmodeldtl.getBreakFlg() == null ? "" : pposprintmodeldtl.getBreakFlg().toString();
                                String fillBlankFlg = pposprintmodeldtl.getFillBlankFlg() == null ? "" : pposprintmodeldtl.getFillBlankFlg().toString();
                                String value = "";
                                if (printCommand != null && !printCommand.equals("")) {
                                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                                        printStr += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                                    } else {
                                        printStr += EpbPosStringParser.getSplitString(printCommand);
                                    }
                                }
                                if (varialbe.equals("@SHOP_ID@")) {
                                    value = epbPosSetting.shopId;
                                } else if (varialbe.equals("@SHOP_NAME@")) {
                                    value = epbPosSetting.shopName;
                                } else if (varialbe.equals("@CO_REG_NO@")) {
                                    value = epbPosSetting.coRegNo;
                                } else if (varialbe.equals("@SHOP_TAX_REG_NO@")) {
                                    value = epbPosSetting.shopTaxRegNo;
                                } else if (varialbe.equals("@POS_NO@")) {
                                    value = epbPosSetting.posNo;
                                } else if (varialbe.equals("@MAS_NO@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, Integer.valueOf(epbPosMas.masNo));
                                    } else {
                                        value = epbPosMas.masNo + "";
                                    }
                                } else if (varialbe.equals("@USER_ID@")) {
                                    value = epbPosMas.userId;
                                } else if (varialbe.equals("@USER_NAME@")) {
                                    value = EpbCommonQueryUtility.getUserName(epbPosMas.userId);
                                } else if (varialbe.equals("@EMP1@")) {
                                    value = epbPosMas.empId1;
                                } else if (varialbe.equals("@EMP_NAME1@")) {
                                    value = EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                                } else if (varialbe.equals("@EMP2@")) {
                                    value = epbPosMas.empId2;
                                } else if (varialbe.equals("@EMP_NAME2@")) {
                                    value = EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                                } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                    value = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                                } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                    value = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                                } else if (varialbe.equals("@VIP_ID@")) {
                                    value = epbPosMas.vipID;
                                } else if (varialbe.equals("@VIP_NAME@")) {
                                    value = epbPosMas.vipName;
                                } else if (varialbe.equals("@CARD_NO@")) {
                                    value = epbPosMas.vipCardNo;
                                } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.vipDisc);
                                    } else {
                                        value = epbPosMas.vipDisc + "";
                                    }
                                } else if (varialbe.equals("@VIP_ADDRESS1@")) {
                                    value = epbPosVip.address1;
                                } else if (varialbe.equals("@VIP_ADDRESS2@")) {
                                    value = epbPosVip.address2;
                                } else if (varialbe.equals("@VIP_ADDRESS3@")) {
                                    value = epbPosVip.address3;
                                } else if (varialbe.equals("@VIP_ADDRESS4@")) {
                                    value = epbPosVip.address4;
                                } else if (varialbe.equals("@VIP_PHONE1@")) {
                                    value = epbPosVip.vipPhone1;
                                } else if (varialbe.equals("@VIP_PHONE2@")) {
                                    value = epbPosVip.vipPhone2;
                                } else if (varialbe.equals("@MAS_NO@")) {
                                    value = epbPosMas.masNo + "";
                                } else if (varialbe.equals("@REF_NO@")) {
                                    value = epbPosMas.refNo + "";
                                } else if (varialbe.equals("@DOC_ID@")) {
                                    value = epbPosMas.docId;
                                } else if (varialbe.equals("@DOC_ID2@")) {
                                    value = EpbPosLogicEx.getDocId2();
                                } else if (varialbe.equals("@DOC_DATE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.docDate);
                                    } else {
                                        value = epbPosMas.docDate + "";
                                    }
                                } else if (varialbe.equals("@CREATE_DATE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.createDate);
                                    } else {
                                        value = epbPosMas.createDate + "";
                                    }
                                } else if (varialbe.equals("@QR_CODE@")) {
                                    value = epbPosMas.qrCode;
                                } else if (varialbe.equals("@QR_CODE1@")) {
                                    isConvertToUtf8 = true;
                                    byte[] unicodeBytes = epbPosMas.qrCode1.getBytes("UTF-8");
                                    String unicodesString = new String(unicodeBytes, "UTF-8");
                                    value = unicodesString;
                                    System.out.println("----qr code1 encode:" + epbPosMas.qrCode1);
                                    System.out.println("----qr code1 utf-2:" + value);
                                } else if (varialbe.equals("@QR_CODE2@")) {
                                    isConvertToUtf8 = true;
                                    byte[] unicodeBytes = epbPosMas.qrCode2.getBytes("UTF-8");
                                    String unicodesString = new String(unicodeBytes, "UTF-8");
                                    value = unicodesString;
                                    System.out.println("----qr code2 encode:" + epbPosMas.qrCode2);
                                    System.out.println("----qr code2 utf-2:" + value);
                                } else if (varialbe.equals("@QR_CODE1_LENGTH@")) {
                                    int lenth10 = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode1) + 3;
                                    String lenth16 = Integer.toHexString(lenth10);
                                    System.out.println("----qr code1 10:" + lenth10);
                                    System.out.println("----qr code1 16:" + lenth16);
                                    System.out.println("----qr code1 length cmd:" + (lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30");
                                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                                        printStr += EpbPosStringParser.getSplitAsciiString((lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30", " ");
                                    }
                                } else if (varialbe.equals("@QR_CODE2_LENGTH@")) {
                                    int lenth10 = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode2) + 3;
                                    String lenth16 = Integer.toHexString(lenth10);
                                    System.out.println("----qr code2 10:" + lenth10);
                                    System.out.println("----qr code2 16:" + lenth16);
                                    System.out.println("----qr code2 length cmd:" + (lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30");
                                    if ("B".equals(epbPosSetting.appSettingComtype)) {
                                        printStr += EpbPosStringParser.getSplitAsciiString((lenth16.length() == 1 ? "0" + lenth16 : lenth16) + " 00 31 50 30", " ");
                                    }
                                } else if (varialbe.equals("@QR_RANDOM@")) {
                                    value = epbPosMas.qrRandom;
                                } else if (varialbe.equals("@EINV_TYPE@")) {
                                    value = EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                                } else if (varialbe.equals("@EINV_CODE1@")) {
                                    value = epbPosMas.einvCode1;
                                } else if (varialbe.equals("@EINV_CODE2@")) {
                                    value = epbPosMas.einvCode2;
                                } else if (varialbe.equals("@EINV_CODE3@")) {
                                    value = epbPosMas.einvCode3;
                                } else if (varialbe.equals("@TAX_DOC_BARCODE@")) {
                                    value = (epbPosMas.taxDocBarcode == null ? "" : epbPosMas.taxDocBarcode.trim());
                                } else if (varialbe.equals("@TAX_YEAR@")) {
                                    value = epbPosMas.taxYear;
                                } else if (varialbe.equals("@TAX_PERIOD@")) {
                                    value = epbPosMas.taxPeriod;
                                } else if (varialbe.equals("@MAS_NO_CHR@")) {
                                    value = epbPosMas.masNoChr;
                                } else if (varialbe.equals("@TRANS_TYPE@")) {
                                    value = EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                                } else if (varialbe.equals("@PRINT_TIME@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, new Date());
                                    } else {
                                        value = new Date() + "";
                                    }
                                } else if (varialbe.equals("@TAX_ID@")) {
                                    value = epbPosMas.taxId;
                                } else if (varialbe.equals("@TAX_RATE@")) {
                                    value = epbPosMas.taxRate + "";
                                } else if (varialbe.equals("@CURR_ID@")) {
                                    value = epbPosMas.currId + "";
                                } else if (varialbe.equals("@CURR_RATE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.currRate);
                                    } else {
                                        value = epbPosMas.currRate + "";
                                    }
                                } else if (varialbe.equals("@LINE_COUNT@")) {
                                    value = epbPosLineList.size() + "";
                                } else if (varialbe.equals("@PAY_COUNT@")) {
                                    value = epbPosPayList.size() + "";
                                } else if (varialbe.equals("@BEFORE_DISC@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.beforeDisc);
                                    } else {
                                        value = epbPosMas.beforeDisc + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_DISC@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalDisc);
                                    } else {
                                        value = epbPosMas.totalDisc + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_NET@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalNet);
                                    } else {
                                        value = epbPosMas.totalNet + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_NET_DEPOSIT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalNetDeposit);
                                    } else {
                                        value = epbPosMas.totalNetDeposit + "";
                                    }
                                } else if (varialbe.equals("@DEPOSIT_BALANCE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                                    } else {
                                        value = epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit) + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_TAX@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalTax);
                                    } else {
                                        value = epbPosMas.totalTax + "";
                                    }
                                } else if (varialbe.equals("@GRAND_TOTAL@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.grandTotal);
                                    } else {
                                        value = epbPosMas.grandTotal + "";
                                    }
                                } else if (varialbe.equals("@LUMPSUM_DISC@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.lumpsuDisc);
                                    } else {
                                        value = epbPosMas.lumpsuDisc + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_DEPOSIT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalDeposit);
                                    } else {
                                        value = epbPosMas.totalDeposit + "";
                                    }
                                } else if (varialbe.equals("@RECEIVABLE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.receivable);
                                    } else {
                                        value = epbPosMas.receivable + "";
                                    }
                                } else if (varialbe.equals("@RECEIVE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.receive);
                                    } else {
                                        value = epbPosMas.receive + "";
                                    }
                                } else if (varialbe.equals("@CHANGE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.change);
                                    } else {
                                        value = epbPosMas.change + "";
                                    }
                                } else if (varialbe.equals("@PAY_MONEY@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.payMoney);
                                    } else {
                                        value = epbPosMas.payMoney + "";
                                    }
                                } else if (varialbe.equals("@ROUND_AMT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.RoundAmt);
                                    } else {
                                        value = epbPosMas.RoundAmt + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_STK_QTY@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.totalStkQty);
                                    } else {
                                        value = epbPosMas.totalStkQty + "";
                                    }
                                } else if (varialbe.equals("@GRAND_TOTAL_BF_SV@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                                    } else {
                                        value = EpbPosLogicEx.getGrantTotalBeforeServiceCharge() + "";
                                    }
                                } else if (varialbe.equals("@BEFORE_DISC_EX_SV@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                                    } else {
                                        value = EpbPosLogicEx.getBeforeDiscExcludeServiceCharge() + "";
                                    }
                                } else if (varialbe.equals("@SERVICE_CHARGE@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                                    } else {
                                        value = EpbPosLogicEx.getServiceChargeAmt() + "";
                                    }
                                } else if (varialbe.equals("@TABLE_NO@")) {
                                    value = epbPosMas.tableId;
                                } else if (varialbe.equals("@HEAD_COUNT@")) {
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, epbPosMas.headCount);
                                    } else {
                                        value = epbPosMas.headCount + "";
                                    }
                                } else if (varialbe.equals("@ADDRESS1@")) {
                                    value = epbPosSetting.address1;
                                } else if (varialbe.equals("@ADDRESS2@")) {
                                    value = epbPosSetting.address2;
                                } else if (varialbe.equals("@ADDRESS3@")) {
                                    value = epbPosSetting.address3;
                                } else if (varialbe.equals("@ADDRESS4@")) {
                                    value = epbPosSetting.address4;
                                } else if (varialbe.equals("@CITY_ID@")) {
                                    value = epbPosSetting.cityId;
                                } else if (varialbe.equals("@STATE_ID@")) {
                                    value = epbPosSetting.stateId;
                                } else if (varialbe.equals("@COUNTRY_ID@")) {
                                    value = epbPosSetting.countryId;
                                } else if (varialbe.equals("@POSTALCODE@")) {
                                    value = epbPosSetting.postalcode;
                                } else if (varialbe.equals("@PHONE@")) {
                                    value = epbPosSetting.phone;
                                } else if (varialbe.equals("@FAX@")) {
                                    value = epbPosSetting.fax;
                                } else if (varialbe.equals("@EMAIL_ADDR@")) {
                                    value = epbPosSetting.emailAddr;
                                } else if (varialbe.equals("@ZONE_ID@")) {
                                    value = epbPosSetting.zoneId;
                                } else if (varialbe.equals("@PIC@")) {
                                    value = epbPosSetting.pic;
                                } else if (varialbe.equals("@DEPT_ID@")) {
                                    value = epbPosSetting.deptId;
                                } else if (varialbe.equals("@LOC_NAME@")) {
                                    value = epbPosSetting.locName;
                                } else if (varialbe.equals("@ORG_NAME@")) {
                                    value = epbPosSetting.orgName;
                                }  else if (varialbe.equals("@TAX_REF_NO@")) {
                                    value = epbPosMas.taxRefNo;
                                } else if (varialbe.equals("@TAX_INV_NO@")) {
                                    value = epbPosMas.taxInvNo;
                                } else if (varialbe.equals("@NV_TAX_INV_NO@")) {
                                    value = (epbPosMas.taxInvNo != null && epbPosMas.taxInvNo.length() > 2 ? epbPosMas.taxInvNo.substring(0, 2) + "-" + epbPosMas.taxInvNo.substring(2, epbPosMas.taxInvNo.length()) : epbPosMas.taxInvNo);
                                } else if (varialbe.equals("@SHOP_REMARK@")) {
                                    value = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                                } else if (varialbe.equals("@LOC_REMARK@")) {
                                    value = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                                } else if (varialbe.equals("@REMARK@")) {
                                    value = epbPosMas.remark == null ? "" : epbPosMas.remark;
                                } else if (varialbe.equals("@RETURN_ID@")) {
                                    value = epbPosMas.returnId;
                                } else if(varialbe.equals("@RETURN_NAME@")) {
                                    if(epbPosMas.returnId == null || "".equals(epbPosMas.returnId)){
                                        value = epbPosMas.returnId;
                                    } else {
                                        value = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                                    }
                                } else if (varialbe.equals("@TOTAL_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        value = epbPosMas.totalPts.toString();
                                    }
                                } else if (varialbe.equals("@CUM_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        value = epbPosMas.cumPts.toString();
                                    }
                                } else if (varialbe.equals("@BALANCE_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        value = epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                                    }
                                } else if (varialbe.equals("@CONSUME_PTS@")) {
                                    if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                        if (format != null && !format.equals("")) {
                                            value = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                        } else {
                                            value = EpbPosLogicEx.getConsumePts(epbPosMas.docId) + "";
                                        }
                                    }
                                } else if (varialbe.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if (varialbe.equals("@TOTAL_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getTotalHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if (varialbe.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getBeforeDiscExHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if (varialbe.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                                    BigDecimal amt = EpbPosLogicEx.getGrantTotalExHeadDisc();
                                    if (format != null && !format.equals("")) {
                                        value = String.format(format, amt);
                                    } else {
                                        value = amt + "";
                                    }
                                } else if(varialbe.equals("@IS_REPRINT@")){
                                    if(isReprint){
                                        EpMsg rpMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset() , "POSN", EpbPosLogic.class.getSimpleName(),"MSG_ID_62", "***RE-PRINTED***", null);
                                        value = rpMsg.getMsg();
                                    }else{
                                        value = "";
                                    }
                                }else {
                                    value = varialbe;
                                }
                                if ((const1 != null && !const1.equals("") || const2 != null && !const2.equals("")) && (value == null || value.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                    value = "";
                                } else {
                                    value = const1 + value + const2;
                                }
                                if (printCommand == null || printCommand.equals("") || (value != null && !value.equals(""))) { // an empty value after a print command is left unaligned
                                    value = EpbPosStringParser.setStringAlignment(value, align, lenth, breakFlag, "Y");
                                }
                                printStr += value;
                            }

                            if (isConvertToUtf8) {
                                ioprint.write(printStr.getBytes("UTF-8"));
                                ioprint.write("\r\n".getBytes());
                            } else {
                                ioprint.write((printStr + "\r\n").getBytes());
                            }
                        }
                    }
                    return true;
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt head Failed!");
            return false;
        }
    }
}
