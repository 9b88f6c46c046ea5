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
     * 打印单据抬头
     */
    public Boolean printReceiptHead(FileOutputStream ioprint, String printmodelid,
            String type, Boolean isNetPrint, PrintWriter socketWriter, boolean isReprint) {
        try {
            if (printmodelid == null || printmodelid.equals("")) {
                return false;
            }
            //根据printmodelid获取信息
            List list1 = EpbApplicationUtility.getResultList(
                    "SELECT DISTINCT LINE_NO FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? "
                    + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                            : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")
                    + " ORDER BY LINE_NO ", Arrays.asList(new Object[]{printmodelid, type}));

            if (list1 == null || list1.isEmpty()) {
                return false;
            }

            for (int i = 0; i < list1.size(); i++) {
                Vector vector = (Vector) list1.get(i);
                BigDecimal lineNo = vector.get(0) == null ? null : new BigDecimal(vector.get(0).toString());
                if (lineNo != null) {
                    List list2 = EpbApplicationUtility.getEntityBeanResultList(PosPrintModelDtl.class,
                            "SELECT * FROM POS_PRINT_MODEL_DTL WHERE PRINTMODEL_ID = ? AND TYPE = ? AND LINE_NO = ? "
                            + (epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'VALH(TAX_REF_NO)')"
                            : " AND (DESCRIPTION IS NULL OR DESCRIPTION = '' OR DESCRIPTION != 'NVLH(TAX_REF_NO)')")
                    + " ORDER BY ORDER_NO",
                            Arrays.asList(new Object[]{printmodelid, type, lineNo}));

                    PosPrintModelDtl posprintmodeldtl = new PosPrintModelDtl();

                    String line = "";
                    String line2 = "";
                    boolean canSplitLine = false;
                    boolean forceConvertToUtf8 = false;

                    for (int j = 0; j < list2.size(); j++) {
                        posprintmodeldtl = (PosPrintModelDtl) list2.get(j);

                        //get print model dtl module
                        String printCommand = posprintmodeldtl.getPrintCommand() == null ? "" : posprintmodeldtl.getPrintCommand();
                        String const1 = posprintmodeldtl.getConst1() == null ? "" : posprintmodeldtl.getConst1();
                        String const2 = posprintmodeldtl.getConst2() == null ? "" : posprintmodeldtl.getConst2();
                        String varialbe = posprintmodeldtl.getVariable() == null ? "" : posprintmodeldtl.getVariable();
                        //判断打印的字段是否有"\"
                        int signIndex = varialbe.indexOf("\\");
                        if (signIndex != -1) {
                            varialbe = epbPosMas.taxRefNo == null || epbPosMas.taxRefNo.equals("") ? varialbe.substring(0, signIndex) : varialbe.substring(signIndex + 1, varialbe.length());
                        }
                        String description = posprintmodeldtl.getDescription() == null ? "" : posprintmodeldtl.getDescription();
                        if ((epbPosMas.taxRefNo != null && !epbPosMas.taxRefNo.equals("") ? description == null || !description.equals("VALH(TAX_REF_NO)") : description == null || !description.equals("NVLH(TAX_REF_NO)"))) {
                            String format = posprintmodeldtl.getFormat() == null ? "" : posprintmodeldtl.getFormat();
                            Integer lineLength = posprintmodeldtl.getLenth();
                            String align = posprintmodeldtl.getAlign() == null ? "" : posprintmodeldtl.getAlign().toString();
                            String breakFlg = posprintmodeldtl.getBreakFlg() == null ? "" : posprintmodeldtl.getBreakFlg().toString();
                            String fillBlankFlg = posprintmodeldtl.getFillBlankFlg() == null ? "" : posprintmodeldtl.getFillBlankFlg().toString();
                            canSplitLine = false;

                            String output = "";
                            if (printCommand != null && !printCommand.equals("")) {
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString(printCommand, " ");
                                }else{
                                    line += EpbPosStringParser.getSplitString(printCommand);
                                }
                                
                            }

                            if (varialbe.equals("@SHOP_ID@")) {
                                output = epbPosSetting.shopId;
                            } else if (varialbe.equals("@SHOP_NAME@")) {
                                output = epbPosSetting.shopName;
                            } else if (varialbe.equals("@CO_REG_NO@")) {
                                output = epbPosSetting.coRegNo;
                            } else if (varialbe.equals("@SHOP_TAX_REG_NO@")) {
                                output = epbPosSetting.shopTaxRegNo;
                            } else if (varialbe.equals("@POS_NO@")) {
                                output = epbPosSetting.posNo;
                            } else if (varialbe.equals("@MAS_NO@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, Integer.valueOf(epbPosMas.masNo));
                                } else {
                                    output = epbPosMas.masNo + "";
                                }
                            } else if (varialbe.equals("@USER_ID@")) {
                                output = epbPosMas.userId;
                            } else if (varialbe.equals("@USER_NAME@")) {
                                output = EpbCommonQueryUtility.getUserName(epbPosMas.userId);
                            } else if (varialbe.equals("@EMP1@")) {
                                output = epbPosMas.empId1;
                            } else if (varialbe.equals("@EMP_NAME1@")) {
                                output = EpbPosLogicEx.getEmpName(epbPosMas.empId1);
                            } else if (varialbe.equals("@EMP2@")) {
                                output = epbPosMas.empId2;
                            } else if (varialbe.equals("@EMP_NAME2@")) {
                                output = EpbPosLogicEx.getEmpName(epbPosMas.empId2);
                            } else if (varialbe.equals("@EMP_NAME_LANG1@")) {
                                output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId1);
                            } else if (varialbe.equals("@EMP_NAME_LANG2@")) {
                                output = EpbPosLogicEx.getEmpNameLang(epbPosMas.empId2);
                            } else if (varialbe.equals("@VIP_ID@")) {
                                output = epbPosMas.vipID;
                            } else if (varialbe.equals("@VIP_NAME@")) {
                                output = epbPosMas.vipName;
                            } else if (varialbe.equals("@CARD_NO@")) {
                                output = epbPosMas.vipCardNo;
                            } else if (varialbe.equals("@VIP_DISCOUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.vipDisc);
                                } else {
                                    output = epbPosMas.vipDisc + "";
                                }
                            } else if (varialbe.equals("@VIP_ADDRESS1@")) {
                                output = epbPosVip.address1;
                            } else if (varialbe.equals("@VIP_ADDRESS2@")) {
                                output = epbPosVip.address2;
                            } else if (varialbe.equals("@VIP_ADDRESS3@")) {
                                output = epbPosVip.address3;
                            } else if (varialbe.equals("@VIP_ADDRESS4@")) {
                                output = epbPosVip.address4;
                            } else if (varialbe.equals("@VIP_PHONE1@")) {
                                output = epbPosVip.vipPhone1;
                            } else if (varialbe.equals("@VIP_PHONE2@")) {
                                output = epbPosVip.vipPhone2;
                            } else if (varialbe.equals("@MAS_NO@")) {
                                output = epbPosMas.masNo + "";
                            } else if (varialbe.equals("@REF_NO@")) {
                                output = epbPosMas.refNo + "";
                            } else if (varialbe.equals("@DOC_ID@")) {
                                output = epbPosMas.docId;
                            } else if (varialbe.equals("@DOC_ID2@")) {
                                output = EpbPosLogicEx.getDocId2();
                            } else if (varialbe.equals("@DOC_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.docDate);
                                } else {
                                    output = epbPosMas.docDate + "";
                                }
                            } else if (varialbe.equals("@CREATE_DATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.createDate);
                                } else {
                                    output = epbPosMas.createDate + "";
                                }
                            } else if (varialbe.equals("@QR_CODE@")) {
                                output = epbPosMas.qrCode;
                            } else if (varialbe.equals("@QR_CODE1@")) {
                                forceConvertToUtf8 = true;
                                byte bs[] = epbPosMas.qrCode1.getBytes("UTF-8");
                                String s1 = new String(bs, "UTF-8");
                                output = s1;
                                System.out.println("----qr code1 encode:" + epbPosMas.qrCode1);
                                System.out.println("----qr code1 utf-2:" + s1);
                            } else if (varialbe.equals("@QR_CODE2@")) {
                                forceConvertToUtf8 = true;
                                byte bs[] = epbPosMas.qrCode2.getBytes("UTF-8");
                                String s1 = new String(bs, "UTF-8");
                                output = s1;
                                System.out.println("----qr code2 encode:" + epbPosMas.qrCode2);
                                System.out.println("----qr code2 utf-2:" + s1);
                            } else if (varialbe.equals("@QR_CODE1_LENGTH@")) {
                                int length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode1) + 3;
                                String hex = Integer.toHexString(length);
                                System.out.println("----qr code1 10:" + length);
                                System.out.println("----qr code1 16:" + hex);
                                System.out.println("----qr code1 length cmd:" + (hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30");
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString((hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30", " ");
                                }
                            } else if (varialbe.equals("@QR_CODE2_LENGTH@")) {
                                int length = EpbPosStringParser.getLengthStringUtf8(epbPosMas.qrCode2) + 3;
                                String hex = Integer.toHexString(length);
                                System.out.println("----qr code2 10:" + length);
                                System.out.println("----qr code2 16:" + hex);
                                System.out.println("----qr code2 length cmd:" + (hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30");
                                if ("B".equals(epbPosSetting.appSettingComtype)) {
                                    line += EpbPosStringParser.getSplitAsciiString((hex.length() == 1 ? "0" + hex : hex) + " 00 31 50 30", " ");
                                }
                            } else if (varialbe.equals("@QR_RANDOM@")) {
                                output = epbPosMas.qrRandom;
                            } else if (varialbe.equals("@EINV_TYPE@")) {
                                output = EpbCommonSysUtility.getConstantName("POSMAS", "EINV_TYPE", epbPosMas.einvType);
                            } else if (varialbe.equals("@EINV_CODE1@")) {
                                output = epbPosMas.einvCode1;
                            } else if (varialbe.equals("@EINV_CODE2@")) {
                                output = epbPosMas.einvCode2;
                            } else if (varialbe.equals("@EINV_CODE3@")) {
                                output = epbPosMas.einvCode3;
                            } else if (varialbe.equals("@TAX_DOC_BARCODE@")) {
                                output = epbPosMas.taxDocBarcode == null ? "" : epbPosMas.taxDocBarcode.trim();
                            } else if (varialbe.equals("@TAX_YEAR@")) {
                                output = epbPosMas.taxYear;
                            } else if (varialbe.equals("@TAX_PERIOD@")) {
                                output = epbPosMas.taxPeriod;
                            } else if (varialbe.equals("@MAS_NO_CHR@")) {
                                output = epbPosMas.masNoChr;
                            } else if (varialbe.equals("@TRANS_TYPE@")) {
                                output = EpbCommonSysUtility.getConstantName("POSMAS", "TRANS_TYPE", epbPosMas.transType);
                            } else if (varialbe.equals("@PRINT_TIME@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, new Date());
                                } else {
                                    output = new Date() + "";
                                }
                            } else if (varialbe.equals("@TAX_ID@")) {
                                output = epbPosMas.taxId;
                            } else if (varialbe.equals("@TAX_RATE@")) {
                                output = epbPosMas.taxRate == null ? "" : EpbSharedObjects.getTaxRateFormat().format(epbPosMas.taxRate) + "";
                            } else if (varialbe.equals("@CURR_ID@")) {
                                output = epbPosMas.currId + "";
                            } else if (varialbe.equals("@CURR_RATE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.currRate);
                                } else {
                                    output = epbPosMas.currRate == null ? "" : EpbSharedObjects.getCurrencyRateFormat().format(epbPosMas.currRate) + "";
                                }
                            } else if (varialbe.equals("@LINE_COUNT@")) {
                                output = epbPosLineList.size() + "";
                            } else if (varialbe.equals("@PAY_COUNT@")) {
                                output = epbPosPayList.size() + "";
                            } else if (varialbe.equals("@BEFORE_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.beforeDisc);
                                } else {
                                    output = epbPosMas.beforeDisc + "";
                                }
                            } else if (varialbe.equals("@TOTAL_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDisc);
                                } else {
                                    output = epbPosMas.totalDisc + "";
                                }
                            } else if (varialbe.equals("@TOTAL_NET@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNet);
                                } else {
                                    output = epbPosMas.totalNet + "";
                                }
                            } else if (varialbe.equals("@TOTAL_NET_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalNetDeposit);
                                } else {
                                    output = epbPosMas.totalNetDeposit + "";
                                }
                            } else if (varialbe.equals("@DEPOSIT_BALANCE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit));
                                } else {
                                    output = epbPosMas.grandTotal.subtract(epbPosMas.totalDeposit) + "";
                                }
                            } else if (varialbe.equals("@TOTAL_TAX@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalTax);
                                } else {
                                    output = epbPosMas.totalTax + "";
                                }
                            } else if (varialbe.equals("@GRAND_TOTAL@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.grandTotal);
                                } else {
                                    output = epbPosMas.grandTotal + "";
                                }
                            } else if (varialbe.equals("@LUMPSUM_DISC@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.lumpsuDisc);
                                } else {
                                    output = epbPosMas.lumpsuDisc + "";
                                }
                            } else if (varialbe.equals("@TOTAL_DEPOSIT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalDeposit);
                                } else {
                                    output = epbPosMas.totalDeposit + "";
                                }
                            } else if (varialbe.equals("@RECEIVABLE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receivable);
                                } else {
                                    output = epbPosMas.receivable + "";
                                }
                            } else if (varialbe.equals("@RECEIVE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.receive);
                                } else {
                                    output = epbPosMas.receive + "";
                                }
                            } else if (varialbe.equals("@CHANGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.change);
                                } else {
                                    output = epbPosMas.change + "";
                                }
                            } else if (varialbe.equals("@PAY_MONEY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.payMoney);
                                } else {
                                    output = epbPosMas.payMoney + "";
                                }
                            } else if (varialbe.equals("@ROUND_AMT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.RoundAmt);
                                } else {
                                    output = epbPosMas.RoundAmt + "";
                                }
                            } else if (varialbe.equals("@TOTAL_STK_QTY@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.totalStkQty);
                                } else {
                                    output = epbPosMas.totalStkQty + "";
                                }
                            } else if (varialbe.equals("@GRAND_TOTAL_BF_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getGrantTotalBeforeServiceCharge());
                                } else {
                                    output = EpbPosLogicEx.getGrantTotalBeforeServiceCharge() + "";
                                }
                            } else if (varialbe.equals("@BEFORE_DISC_EX_SV@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getBeforeDiscExcludeServiceCharge());
                                } else {
                                    output = EpbPosLogicEx.getBeforeDiscExcludeServiceCharge() + "";
                                }
                            } else if (varialbe.equals("@SERVICE_CHARGE@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, EpbPosLogicEx.getServiceChargeAmt());
                                } else {
                                    output = EpbPosLogicEx.getServiceChargeAmt() + "";
                                }
                            } else if (varialbe.equals("@TABLE_NO@")) {
                                output = epbPosMas.tableId;
                            } else if (varialbe.equals("@HEAD_COUNT@")) {
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, epbPosMas.headCount);
                                } else {
                                    output = epbPosMas.headCount + "";
                                }
                            } else if (varialbe.equals("@ADDRESS1@")) {
                                output = epbPosSetting.address1;
                            } else if (varialbe.equals("@ADDRESS2@")) {
                                output = epbPosSetting.address2;
                            } else if (varialbe.equals("@ADDRESS3@")) {
                                output = epbPosSetting.address3;
                            } else if (varialbe.equals("@ADDRESS4@")) {
                                output = epbPosSetting.address4;
                            } else if (varialbe.equals("@CITY_ID@")) {
                                output = epbPosSetting.cityId;
                            } else if (varialbe.equals("@STATE_ID@")) {
                                output = epbPosSetting.stateId;
                            } else if (varialbe.equals("@COUNTRY_ID@")) {
                                output = epbPosSetting.countryId;
                            } else if (varialbe.equals("@POSTALCODE@")) {
                                output = epbPosSetting.postalcode;
                            } else if (varialbe.equals("@PHONE@")) {
                                output = epbPosSetting.phone;
                            } else if (varialbe.equals("@FAX@")) {
                                output = epbPosSetting.fax;
                            } else if (varialbe.equals("@EMAIL_ADDR@")) {
                                output = epbPosSetting.emailAddr;
                            } else if (varialbe.equals("@ZONE_ID@")) {
                                output = epbPosSetting.zoneId;
                            } else if (varialbe.equals("@PIC@")) {
                                output = epbPosSetting.pic;
                            } else if (varialbe.equals("@DEPT_ID@")) {
                                output = epbPosSetting.deptId;
                            } else if (varialbe.equals("@LOC_NAME@")) {
                                output = epbPosSetting.locName;
                            } else if (varialbe.equals("@ORG_NAME@")) {
                                output = epbPosSetting.orgName;
                            } else if (varialbe.equals("@TAX_REF_NO@")) {
                                output = epbPosMas.taxRefNo;
                            } else if (varialbe.equals("@TAX_INV_NO@")) {
                                output = epbPosMas.taxInvNo;
                            } else if (varialbe.equals("@NV_TAX_INV_NO@")) {
                                output = epbPosMas.taxInvNo == null || epbPosMas.taxInvNo.length() <= 2 ? epbPosMas.taxInvNo : epbPosMas.taxInvNo.substring(0, 2) + "-" + epbPosMas.taxInvNo.substring(2, epbPosMas.taxInvNo.length());
                            } else if (varialbe.equals("@REMARK@")) {
                                canSplitLine = true;
                                output = epbPosMas.remark == null ? "" : epbPosMas.remark;
                            } else if (varialbe.equals("@SHOP_REMARK@")) {
                                output = EpbPosLogicEx.getShopRemark(epbPosSetting.shopId);
                            } else if (varialbe.equals("@LOC_REMARK@")) {
                                output = EpbPosLogicEx.getLocRemark(epbPosSetting.locId);
                            } else if (varialbe.equals("@RETURN_ID@")) {
                                output = epbPosMas.returnId;
                            } else if (varialbe.equals("@RETURN_NAME@")) {
                                if (epbPosMas.returnId == null || "".equals(epbPosMas.returnId)) {
                                    output = epbPosMas.returnId;
                                } else {
                                    output = EpbPosLogicEx.getReturnName(epbPosMas.returnId);
                                }
                            } else if (varialbe.equals("@TOTAL_PTS@")) {
                                if(epbPosMas.vipID!=null && !epbPosMas.vipID.equals("")){
                                    output = epbPosMas.totalPts.toString();
                                }
                            } else if (varialbe.equals("@CUM_PTS@")) {
                                if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                    output = epbPosMas.cumPts.toString();
                                }
                            } else if (varialbe.equals("@BALANCE_PTS@")) {
                                if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                    output = epbPosMas.totalPts.add(epbPosMas.cumPts).toString();
                                }
                            } else if (varialbe.equals("@CONSUME_PTS@")) {
                                if (epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) {
                                    if (format != null && !format.equals("")) {
                                        output = String.format(format, EpbPosLogicEx.getConsumePts(epbPosMas.docId));
                                    } else {
                                        output = EpbPosLogicEx.getConsumePts(epbPosMas.docId) + "";
                                    }
                                }
                            } else if (varialbe.equals("@TOTAL_LINE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getTotalLineDiscExHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            } else if (varialbe.equals("@TOTAL_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getTotalHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            }else if (varialbe.equals("@BEFORE_DISC_EX_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getBeforeDiscExHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            } else if (varialbe.equals("@GRANT_TOTAL_EX_HEADDISC@")) {
                                BigDecimal amt = EpbPosLogicEx.getGrantTotalExHeadDisc();
                                if (format != null && !format.equals("")) {
                                    output = String.format(format, amt);
                                } else {
                                    output = amt + "";
                                }
                            } else if (varialbe.equals("@IS_REPRINT@")) {
                                if(isReprint){
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_62", "***RE-PRINTED***", null);
                                    output = epMsg.getMsg();
                                }else{
                                    output = "";
                                }
                            } else {
                                output = varialbe;
                            }


                            if (((const1 != null && !const1.equals("")) || (const2 != null && !const2.equals(""))) && (output == null || output.equals("")) && (varialbe != null && !varialbe.equals(""))) {
                                output = "";
                            } else {
                                output = const1 + output + const2;
                            }

                            if (printCommand == null || printCommand.equals("") || (output != null && !output.equals(""))) {
                                if (canSplitLine) {
                                    line2 = EpbPosStringParser.getTruncString(output, align, lineLength);
                                    output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                                    if (line2 != null && line2.length() > 0) {
                                        line += output;
                                        if (isNetPrint) {
                                            socketWriter.println(line);
                                            socketWriter.flush();
                                        } else {
                                            ioprint.write((line + "\r\n").getBytes());
                                        }
                                        line = EpbPosStringParser.setStringAlignment(line2, align, 40, breakFlg, "Y");
                                        continue;
                                    }
                                } else {
                                    output = EpbPosStringParser.setStringAlignment(output, align, lineLength, breakFlg, "Y");
                                }
                            }
                            line += output;
                        }
                    }
                    if (isNetPrint) {
                        socketWriter.println(line);
                        socketWriter.flush();
                    } else if(forceConvertToUtf8){
                        ioprint.write(line.getBytes("UTF-8"));
                        ioprint.write("\r\n".getBytes());
                    }else {
                        ioprint.write((line + "\r\n").getBytes());
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Print receipt head Failed!");
            return false;
        }
        return true;
    }


}
