package com.solrolin.app.posn.util;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosMcItem;
import com.bririren.pst.entity.PosMcItemBuy;
import com.bririren.pst.entity.PosMcItemCam;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosPlu epbPosPlu;
    public List<EpbPosLine> epbPosLineList;

    // Builds the campaign wizard message for the given campaign type from the campaign data and the current sale lines.
    private void setInfoOfCampaignForWizard(String type, BigDecimal masreckey) {
        int listSize = epbPosLineList.size();
        int buySize = 0, camSize = 0;
        String msg = "", term = "", sql = "";
        Date docDate = EpbPosLogicEx.getDocDate();
        boolean isBMatch = false;
        try {
            if (epbPosSetting.appSettingWizard.equals("N")) {
                return;
            }
            epbPosMas.calCamStatus = "C";
            if (type.equals("H")) {
                SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = dateSimpleDateFormat.format(docDate);
                Date currDate = dateSimpleDateFormat.parse(dateString, new ParsePosition(0));
                SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm");
                String currTime = timeSimpleDateFormat.format(docDate);
                List<Vector> result = null;
                Iterator iterator = null;
                result = EpbApplicationUtility.getResultList("SELECT B.TOTAL_AMT,B.EACH_FLG,B.DISC_CHR,B.DISC_NUM,B.DISC_AMT FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.DATE_FROM <= ? AND A.DATE_TO >= ? AND A.TIME_FROM <= ? AND A.TIME_TO >= ? AND B.TOTAL_AMT >= ? AND B.TOTAL_AMT >= 0 AND A.STATUS_FLG='E' AND ((A.TYPE='AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) OR (A.TYPE='BB' AND A.SHOP_ID = ?) OR (A.TYPE='CC' AND A.CLASS_ID = ?)) ORDER BY B.TOTAL_AMT", Arrays.asList(new Object[]{currDate, currDate, currTime, currTime, epbPosMas.totalHeadAmt, epbPosSetting.shopId, epbPosMas.vipClassId, epbPosSetting.shopId, epbPosMas.vipClassId}));
                iterator = result.iterator();
                BigDecimal totalAmt = BigDecimal.ZERO;
                String eachFlg = "", discChr = "";
                BigDecimal discNum = BigDecimal.ZERO, discAmt = BigDecimal.ZERO;
                if (iterator != null) {
                    EpMsg epMsg3 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_3", "Buy every", null);
                    EpMsg epMsg4 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_4", "When Amount exceed", null);
                    EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_5", "You will get the discount", null);
                    EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
                    EpMsg epMsg8 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_8", "Now only", null);
                    EpMsg epMsg9 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_9", "to go", null);
                    term += epMsg9.getMsg();
                    if (iterator.hasNext()) {
                        Vector row = (Vector) iterator.next();
                        totalAmt = (BigDecimal) row.get(0);
                        eachFlg = row.get(1) == null ? "" : row.get(1).toString();
                        discChr = row.get(2) == null ? "" : row.get(2).toString();
                        discNum = row.get(3) == null ? BigDecimal.ZERO : (BigDecimal) row.get(3);
                        discAmt = row.get(4) == null ? BigDecimal.ZERO : (BigDecimal) row.get(4);
                        if (eachFlg.equals("Y")) {
                            term = epMsg3.getMsg();
                        } else {
                            term = epMsg4.getMsg();
                        }
                        msg += term + " " + totalAmt + ",\n";
                        msg += epMsg5.getMsg() + ":\n";
                        if (!discChr.equals("")) {
                            term = "%" + " " + epMsg6.getMsg() + " = " + discNum + "\n";
                        } else {
                            term = "$" + " " + epMsg6.getMsg() + " = " + discAmt + "\n";
                        }
                        msg += term;
                        term = epMsg8.getMsg() + " " + totalAmt.subtract(epbPosMas.totalHeadAmt) + " ";
                        msg += term;
                        setWizard(msg);
                    }
                }
            } else {
                PosMcItem posmcitem = (PosMcItem) EpbApplicationUtility.getSingleEntityBeanResult(PosMcItem.class, "SELECT * FROM POS_MC_ITEM WHERE REC_KEY = ? ", Arrays.asList(new Object[]{masreckey}));
                List<PosMcItemBuy> posmcitembuys = EpbApplicationUtility.getEntityBeanResultList(PosMcItemBuy.class, "SELECT * FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{masreckey}));
                buySize = posmcitembuys.size();
                List<PosMcItemCam> posmcitemcams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{masreckey}));
                camSize = posmcitemcams.size();
                BigDecimal stkQty = BigDecimal.ZERO;
                if (type.equals("B")) {
                    EpMsg epMsg10 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_10", "If you buy more as belows", null);
                    EpMsg epMsg11 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_11", "Quantity", null);
                    EpMsg epMsg12 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_12", "Stock Id", null);
                    EpMsg epMsg13 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_13", "Name", null);
                    EpMsg epMsg29 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_29", "Cat1 Id", null);
                    EpMsg epMsg30 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_30", "Cat2 Id", null);
                    EpMsg epMsg31 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_31", "Cat3 Id", null);
                    EpMsg epMsg32 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_32", "Cat4 Id", null);
                    EpMsg epMsg33 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_33", "Cat5 Id", null);
                    EpMsg epMsg34 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_34", "Cat6 Id", null);
                    EpMsg epMsg35 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_35", "Cat7 Id", null);
                    EpMsg epMsg36 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_36", "Cat8 Id", null);
                    EpMsg epMsg37 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_37", "Brand Id", null);
                    EpMsg epMsg38 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_38", "MC Grp Id", null);
                    EpMsg epMsg14 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_14", "You can enjoy the bundles at total price", null);
                    EpMsg epMsg65 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_65", "You will get discount", null);
                    EpMsg epMsg66 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_66", "Discount", null);
                    for (int i = 0; i < buySize; i++) {
                        boolean isPoint = false;
                        PosMcItemBuy posmcitembuy = posmcitembuys.get(i);
                        stkQty = posmcitembuy.getQty() == null ? new BigDecimal("0") : posmcitembuy.getQty();
                        if ((posmcitembuy.getStkId() != null && !posmcitembuy.getStkId().equals("")) || (posmcitembuy.getBrandId() != null && !posmcitembuy.getBrandId().equals("")) || (posmcitembuy.getCat1Id() != null && !posmcitembuy.getCat1Id().equals("")) || (posmcitembuy.getCat2Id() != null && !posmcitembuy.getCat2Id().equals("")) || (posmcitembuy.getCat3Id() != null && !posmcitembuy.getCat3Id().equals("")) || (posmcitembuy.getCat4Id() != null && !posmcitembuy.getCat4Id().equals("")) || (posmcitembuy.getCat5Id() != null && !posmcitembuy.getCat5Id().equals("")) || (posmcitembuy.getCat6Id() != null && !posmcitembuy.getCat6Id().equals("")) || (posmcitembuy.getCat7Id() != null && !posmcitembuy.getCat7Id().equals("")) || (posmcitembuy.getCat8Id() != null && !posmcitembuy.getCat8Id().equals("")) || (posmcitembuy.getMcgrpId() != null && !posmcitembuy.getMcgrpId().equals(""))) {
                            for (int j = 0; j < listSize; j++) {
                                getPosLine(j);
                                //check campaign 
                                if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals(""))
                                        && epbPosLine.structEpbPosLine.discType.equals("N")
                                        && !("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) && epbPosLine.structEpbPosLine.pbMcId != null && !"".equals(epbPosLine.structEpbPosLine.pbMcId))
                                        && (posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("") || epbPosLine.structEpbPosLine.stkId.equals(posmcitembuy.getStkId()))
                                        && (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("") || epbPosLine.structEpbPosLine.cat1Id.equals(posmcitembuy.getCat1Id()))
                                        && (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("") || epbPosLine.structEpbPosLine.cat2Id.equals(posmcitembuy.getCat2Id()))
                                        && (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("") || epbPosLine.structEpbPosLine.cat3Id.equals(posmcitembuy.getCat3Id()))
                                        && (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("") || epbPosLine.structEpbPosLine.cat4Id.equals(posmcitembuy.getCat4Id()))
                                        && (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("") || epbPosLine.structEpbPosLine.cat5Id.equals(posmcitembuy.getCat5Id()))
                                        && (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("") || epbPosLine.structEpbPosLine.cat6Id.equals(posmcitembuy.getCat6Id()))
                                        && (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("") || epbPosLine.structEpbPosLine.cat7Id.equals(posmcitembuy.getCat7Id()))
                                        && (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("") || epbPosLine.structEpbPosLine.cat8Id.equals(posmcitembuy.getCat8Id()))
                                        && (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("") || epbPosLine.structEpbPosLine.brandId.equals(posmcitembuy.getBrandId()))
                                        && (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId, posmcitembuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))) {
                                    isBMatch = true;
                                    if (!epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                        stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty == null ? new BigDecimal("0") : epbPosLine.structEpbPosLine.stkQty);
                                    } else if (epbPosLine.structEpbPosLine.lineType.equals("X") && epbPosLine.structEpbPosLine.refFlg3.equals("Y")) {
                                        stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty == null ? new BigDecimal("0") : epbPosLine.structEpbPosLine.stkQty);
                                        isPoint = true;
                                    }
                                }
                            }
                            if ((!isPoint && stkQty.compareTo(BigDecimal.ZERO) == 1) || (isPoint && stkQty.compareTo(BigDecimal.ZERO) < 0)) {
                                if (msg.equals("") && type.equals("B")) {
                                    msg += epMsg10.getMsg() + ":\n";
                                }
                                msg += "(" + (i + 1) + ")." + EpbPosLogicEx.getSubMcId(masreckey.toBigInteger()) + "\n";
                                String subMcRemark = EpbPosLogicEx.getSubMcRemark(masreckey.toBigInteger());

                                msg += subMcRemark.equals("") ? "" : subMcRemark + "\n";
                                msg += epMsg11.getMsg() + " = " + stkQty + "\n";
                                msg += ((posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("")) ? "" : epMsg12.getMsg() + " = " + posmcitembuy.getStkId() + "\n");
                                if (posmcitembuy.getStkId() != null && !posmcitembuy.getStkId().equals("")) {
                                    String sktName = epbPosPlu.getStkName(posmcitembuy.getStkId());
                                    msg += (sktName == null || sktName.equals("") ? "" : epMsg13.getMsg() + " = " + sktName + "\n");
                                }
                                msg += (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("")) ? "" : epMsg29.getMsg() + " = " + posmcitembuy.getCat1Id() + "\n";
                                msg += (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("")) ? "" : epMsg30.getMsg() + " = " + posmcitembuy.getCat2Id() + "\n";
                                msg += (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("")) ? "" : epMsg31.getMsg() + " = " + posmcitembuy.getCat3Id() + "\n";
                                msg += (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("")) ? "" : epMsg32.getMsg() + " = " + posmcitembuy.getCat4Id() + "\n";
                                msg += (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("")) ? "" : epMsg33.getMsg() + " = " + posmcitembuy.getCat5Id() + "\n";
                                msg += (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("")) ? "" : epMsg34.getMsg() + " = " + posmcitembuy.getCat6Id() + "\n";
                                msg += (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("")) ? "" : epMsg35.getMsg() + " = " + posmcitembuy.getCat7Id() + "\n";
                                msg += (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("")) ? "" : epMsg36.getMsg() + " = " + posmcitembuy.getCat8Id() + "\n";
                                msg += (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("")) ? "" : epMsg37.getMsg() + " = " + posmcitembuy.getBrandId() + "\n";
                                msg += (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("")) ? "" : epMsg38.getMsg() + " = " + posmcitembuy.getMcgrpId() + "\n" + EpbPosLogicEx.getPosMcGrpItemMsg(this.epbPosSetting.orgId, posmcitembuy.getMcgrpId());
                            }
                            msg += "\n";
                        }
                    }
                    if (posmcitem.getSubType().toString().equals("C")) {
                        if (posmcitem.getNetPrice() != null && posmcitem.getNetPrice().compareTo(BigDecimal.ZERO) < 0) {
                            //discount
                            msg += epMsg65.getMsg() + ":\n";
                            term = "$" + " " + epMsg66.getMsg() + " = " + (posmcitem.getNetPrice()).multiply(new BigDecimal("-1")) + "\n";
                            msg += term;
                            setWizard(msg);
                            return;
                        } else {
                            msg += epMsg14.getMsg() + " = " + posmcitem.getNetPrice();
                            setWizard(msg);
                            return;
                        }
                    }
                }
                if (type.equals("B") && !isBMatch) {
                    return;
                }
                if (type.equals("C") && isBMatch) {
                    for (int i = 0; i < buySize; i++) {
                        PosMcItemBuy posmcitembuy = posmcitembuys.get(i);
                        if ((posmcitembuy.getStkId() != null && !posmcitembuy.getStkId().equals("")) || (posmcitembuy.getBrandId() != null && !posmcitembuy.getBrandId().equals("")) || (posmcitembuy.getCat1Id() != null && !posmcitembuy.getCat1Id().equals("")) || (posmcitembuy.getCat2Id() != null && !posmcitembuy.getCat2Id().equals("")) || (posmcitembuy.getCat3Id() != null && !posmcitembuy.getCat3Id().equals("")) || (posmcitembuy.getCat4Id() != null && !posmcitembuy.getCat4Id().equals("")) || (posmcitembuy.getCat5Id() != null && !posmcitembuy.getCat5Id().equals("")) || (posmcitembuy.getCat6Id() != null && !posmcitembuy.getCat6Id().equals("")) || (posmcitembuy.getCat7Id() != null && !posmcitembuy.getCat7Id().equals("")) || (posmcitembuy.getCat8Id() != null && !posmcitembuy.getCat8Id().equals("")) || (posmcitembuy.getMcgrpId() != null && !posmcitembuy.getMcgrpId().equals(""))) {
                            isBMatch = true;
                        }
                    }
                    if (!isBMatch) {
                        return;
                    }
                }
                if (type.equals("C")) {
                    EpMsg epMsg15 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_15", "What you buy meet the requirements of our campaign", null);
                    EpMsg epMsg16 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                    msg += epMsg15.getMsg() + ",\n";
                    msg += epMsg16.getMsg() + ":\n";
                } else {
                    EpMsg epMsg16 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_16", "you can enjoy as belows", null);
                    msg += epMsg16.getMsg() + ":\n";
                }
                if (posmcitem.getSubType1().toString().equals("A")) {
                    EpMsg epMsg18 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_18", "Buy any one", null);
                    term = "(" + epMsg18.getMsg() + ")\n";
                } else {
                    EpMsg epMsg19 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_19", "Buy all", null);
                    term = "(" + epMsg19.getMsg() + ")\n";
                }
                msg += term;
                EpMsg epMsg11 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_11", "Quantity", null);
                EpMsg epMsg20 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_20", "Total Price", null);
                EpMsg epMsg21 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_21", "Specail Price", null);
                EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_6", "Discount", null);
                EpMsg epMsg12 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_12", "Stock Id", null);
                EpMsg epMsg13 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_13", "Name", null);
                EpMsg epMsg23 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_23", "Plu Id", null);
                EpMsg epMsg24 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_24", "Stkattr1", null);
                EpMsg epMsg25 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_25", "Stkattr2", null);
                EpMsg epMsg26 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_26", "Stkattr3", null);
                EpMsg epMsg27 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_27", "Stkattr4", null);
                EpMsg epMsg28 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_28", "Stkattr5", null);
                EpMsg epMsg29 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_29", "Cat1 Id", null);
                EpMsg epMsg30 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_30", "Cat2 Id", null);
                EpMsg epMsg31 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_31", "Cat3 Id", null);
                EpMsg epMsg32 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_32", "Cat4 Id", null);
                EpMsg epMsg33 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_33", "Cat5 Id", null);
                EpMsg epMsg34 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_34", "Cat6 Id", null);
                EpMsg epMsg35 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_35", "Cat7 Id", null);
                EpMsg epMsg36 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_36", "Cat8 Id", null);
                EpMsg epMsg37 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_37", "Brand Id", null);
                EpMsg epMsg38 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_38", "MC Grp Id", null);
                for (int i = 0; i < camSize; i++) {
                    PosMcItemCam posmcitemcam = posmcitemcams.get(i);
                    msg += "(" + (i + 1) + ")." + EpbPosLogicEx.getSubMcId(posmcitemcam.getMasRecKey()) + "\n";
                    String subMcRemark = EpbPosLogicEx.getSubMcRemark(masreckey.toBigInteger());
                    msg += subMcRemark.equals("") ? "" : subMcRemark + "\n";
                    msg += epMsg11.getMsg() + " = " + posmcitemcam.getQty() + "\n";
                    if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                        term = epMsg20.getMsg();
                    } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                        term = epMsg21.getMsg();
                    } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                        term = "%" + " " + epMsg6.getMsg();
                    } else if (posmcitemcam.getPdtFlg().toString().equals("D") || posmcitemcam.getPdtFlg().toString().equals("E")) {
                        term = "$" + " " + epMsg6.getMsg();
                    }
                    msg += term + " = " + posmcitemcam.getNetPrice() + "\n";
                    msg += (posmcitemcam.getStkId() == null ? "" : epMsg12.getMsg() + " = " + posmcitemcam.getStkId() + "\n");
                    if (posmcitemcam.getStkId() != null) {
                        String stkName = epbPosPlu.getStkName(posmcitemcam.getStkId());
                        msg += (stkName.equals("") ? "" : epMsg13.getMsg() + " = " + stkName + "\n");
                    }
                    msg += (posmcitemcam.getPluId() == null || posmcitemcam.getPluId().equals("") ? "" : epMsg23.getMsg() + " = " + posmcitemcam.getPluId() + "\n");
                    msg += (posmcitemcam.getStkattr1() == null || posmcitemcam.getStkattr1().equals("") ? "" : epMsg24.getMsg() + " = " + posmcitemcam.getStkattr1() + "\n");
                    msg += (posmcitemcam.getStkattr2() == null || posmcitemcam.getStkattr2().equals("") ? "" : epMsg25.getMsg() + " = " + posmcitemcam.getStkattr2() + "\n");
                    msg += (posmcitemcam.getStkattr3() == null || posmcitemcam.getStkattr3().equals("") ? "" : epMsg26.getMsg() + " = " + posmcitemcam.getStkattr3() + "\n");
                    msg += (posmcitemcam.getStkattr4() == null || posmcitemcam.getStkattr4().equals("") ? "" : epMsg27.getMsg() + " = " + posmcitemcam.getStkattr4() + "\n");
                    msg += (posmcitemcam.getStkattr5() == null || posmcitemcam.getStkattr5().equals("") ? "" : epMsg28.getMsg() + " = " + posmcitemcam.getStkattr5() + "\n");
                    msg += (posmcitemcam.getCat1Id() == null || posmcitemcam.getCat1Id().equals("")) ? "" : epMsg29.getMsg() + " = " + posmcitemcam.getCat1Id() + "\n";
                    msg += (posmcitemcam.getCat2Id() == null || posmcitemcam.getCat2Id().equals("")) ? "" : epMsg30.getMsg() + " = " + posmcitemcam.getCat2Id() + "\n";
                    msg += (posmcitemcam.getCat3Id() == null || posmcitemcam.getCat3Id().equals("")) ? "" : epMsg31.getMsg() + " = " + posmcitemcam.getCat3Id() + "\n";
                    msg += (posmcitemcam.getCat4Id() == null || posmcitemcam.getCat4Id().equals("")) ? "" : epMsg32.getMsg() + " = " + posmcitemcam.getCat4Id() + "\n";
                    msg += (posmcitemcam.getCat5Id() == null || posmcitemcam.getCat5Id().equals("")) ? "" : epMsg33.getMsg() + " = " + posmcitemcam.getCat5Id() + "\n";
                    msg += (posmcitemcam.getCat6Id() == null || posmcitemcam.getCat6Id().equals("")) ? "" : epMsg34.getMsg() + " = " + posmcitemcam.getCat6Id() + "\n";
                    msg += (posmcitemcam.getCat7Id() == null || posmcitemcam.getCat7Id().equals("")) ? "" : epMsg35.getMsg() + " = " + posmcitemcam.getCat7Id() + "\n";
                    msg += (posmcitemcam.getCat8Id() == null || posmcitemcam.getCat8Id().equals("")) ? "" : epMsg36.getMsg() + " = " + posmcitemcam.getCat8Id() + "\n";
                    msg += (posmcitemcam.getBrandId() == null || posmcitemcam.getBrandId().equals("")) ? "" : epMsg37.getMsg() + " = " + posmcitemcam.getBrandId() + "\n";
                    msg += (posmcitemcam.getMcgrpId() == null || posmcitemcam.getMcgrpId().equals("")) ? "" : epMsg38.getMsg() + " = " + posmcitemcam.getMcgrpId() + "\n" + EpbPosLogicEx.getPosMcGrpItemMsg(this.epbPosSetting.orgId, posmcitemcam.getMcgrpId());
                }
                setWizard(msg);
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Get info of campaign for wizard failed");
        }
    }
}
