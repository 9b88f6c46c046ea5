package com.solrolin.app.posn.util;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosMcGrpItem;
import com.bririren.pst.entity.PosMcHeadException;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

public class EpbPosLogic {

    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosVip epbPosVip;
    public List<EpbPosLine> epbPosLineList;

    // Calculate campaign for total head discount
    public Boolean calCampaignForHeadDisc() {
        String mcId;
        String eachFlg;
        String ptsFlg;
        BigDecimal discNum = BigDecimal.ZERO;
        BigDecimal totalAmt = BigDecimal.ZERO;
        BigDecimal discAmt = BigDecimal.ZERO;
        String mcgrpId;
        String mcgrpType;
        Map<Integer, String> lineToHeadMcIdMappings;
        Map<String, BigDecimal> headMcIdToLeftAmtMappings;
        Map<String, BigDecimal> headMcIdToDiscAmtMappings;
        List<Integer> tempLists;
        Map<String, BigDecimal> headMcIdToVipPointCoefMappings;

        boolean wizardInfo;
        BigDecimal wizardHeadTotalAmt;
        BigDecimal wizardMasRecKey;
        BigDecimal wizardHeadRecKey;
        try {
            if (!(epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G"))) {
                return false;
            }
            mcId = "";
            eachFlg = "";
            ptsFlg = "";
            discNum = BigDecimal.ZERO;
            totalAmt = BigDecimal.ZERO;
            discAmt = BigDecimal.ZERO;
            mcgrpId = "";
            mcgrpType = "0";

            lineToHeadMcIdMappings = new HashMap<Integer, String>();
            headMcIdToLeftAmtMappings = new HashMap<String, BigDecimal>();
            headMcIdToDiscAmtMappings = new HashMap<String, BigDecimal>();
            tempLists = new ArrayList<Integer>();
            headMcIdToVipPointCoefMappings = new HashMap<String, BigDecimal>();

            wizardInfo = false;
            wizardHeadTotalAmt = BigDecimal.ZERO;
            wizardMasRecKey = null;
            wizardHeadRecKey = null;

            int listSize = this.epbPosLineList.size();
            if (listSize <= 0) {
                return false;
            }

            BigDecimal totalHeadAmtTmp = EpbPosLogicEx.getTotalHeadAmt();
            System.out.println("----totalHeadAmtTmp:" + totalHeadAmtTmp);
            BigDecimal discountAmt = BigDecimal.ZERO;
            BigDecimal discountAmt1 = BigDecimal.ZERO;// percentage head discount
            BigDecimal discountAmt2 = BigDecimal.ZERO;// fixed amount head discount
            BigDecimal discountAmt3 = BigDecimal.ZERO;// fixed amount head discount with EACH_FLG 'X'
            Date docDate = EpbPosLogicEx.getDocDate();
            boolean todayIsValidBirthday = EpbPosLogicEx.todayIsVipValidBirthday(docDate);
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(docDate);
            Date currDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            SimpleDateFormat hhmmSimpleDateFormat = new SimpleDateFormat("HH:mm");
            String currTime = hhmmSimpleDateFormat.format(docDate);

            // the PM_ID filter is bound as the last parameter when present
            List<Object> queryParams = new ArrayList<Object>(Arrays.asList(currDate, currDate, currTime, currTime,
                    this.epbPosSetting.shopId, this.epbPosMas.vipClassId,
                    this.epbPosSetting.shopId, this.epbPosMas.vipClassId));
            if (epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) {
                queryParams.add(epbPosMas.pmId);
            }

            List<Vector> result;
            result = EpbApplicationUtility.getResultList(
                    "SELECT DISTINCT "
                    + "A.MC_ID, B.EACH_FLG, B.TOTAL_AMT, B.DISC_NUM, A.MCGRP_ID, A.PM_ID, B.DISC_CHR, A.REC_KEY, B.REC_KEY, B.PTS_FLG "
                    + "FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B "
                    + "WHERE A.REC_KEY = B.MAS_REC_KEY "
                    + "AND A.APP_CODE != 'POSDISCPTSN' "
                    + "AND A.DATE_FROM <= ? "
                    + "AND A.DATE_TO >= ? "
                    + "AND A.TIME_FROM <= ? "
                    + "AND A.TIME_TO >= ? "
                    + "AND B.TOTAL_AMT > 0 "
                    + "AND B.DISC_CHR IS NOT NULL "
                    + "AND A.STATUS_FLG ='E' "
                    + "AND B.EACH_FLG !='X' "
                    + "AND ((A.TYPE ='AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) "
                    + "OR (A.TYPE ='BB' AND A.SHOP_ID = ?) "
                    + "OR (A.TYPE = 'CC' AND A.CLASS_ID = ?)) "
                    + ((epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) ? " AND A.PM_ID = ? " : " AND (A.PM_ID IS NULL OR A.PM_ID = '') ")
                    + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ")
                    + "ORDER BY B.TOTAL_AMT DESC",
                    queryParams);
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                Vector row = (Vector) iterator.next();

                if (mcgrpType.equals("0") || mcgrpType.equals("2")) {
                    mcId = row.get(0).toString();
                    eachFlg = row.get(1).toString();
                } else if (mcgrpType.equals("1")) {
                    if ((!mcId.equals(row.get(0).toString())) || (!eachFlg.equals(row.get(1).toString()))) {
                        break;
                    }
                }
                System.out.println("----mcId:" + mcId);
                String discChr = row.get(6) == null ? "" : ((String) row.get(6)).trim();
                if (discChr.equals("")) {
                    continue;
                }
                totalAmt = (BigDecimal) row.get(2);
                discNum = (BigDecimal) row.get(3);
                if (discNum.compareTo(EpbCommonSysUtility.getDefDiscNum()) == 0) {
                    continue;
                }
                mcgrpId = row.get(4) == null ? "" : (String) row.get(4);
                ptsFlg = row.get(9) == null ? "Y" : row.get(9).toString();

                if (mcgrpId.equals("")) {
                    if (mcgrpType.equals("2")) {
                        continue;
                    }

                    BigDecimal mc_recKey = row.get(7) == null ? null : new BigDecimal(row.get(7).toString());
                    List<PosMcHeadException> posMcHeadExceptions = EpbApplicationUtility.getEntityBeanResultList(PosMcHeadException.class,
                            "SELECT * FROM POS_MC_HEAD_EXCEPTION WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                            Arrays.asList(mc_recKey));
                    if (posMcHeadExceptions == null || posMcHeadExceptions.size() <= 0) {
                    } else {
                        for (int i = 0; i < listSize; i++) {
                            getPosLine(i);
                            if (this.epbPosLine.structEpbPosLine.headFlg == null
                                    || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                    || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                    || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                    || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                continue;
                            }
                            for (PosMcHeadException posMcHeadException : posMcHeadExceptions) {
                                // 判断是否产品
                                if ((posMcHeadException.getStkId() == null
                                        || posMcHeadException.getStkId().equals("")
                                        || this.epbPosLine.structEpbPosLine.stkId.equals(posMcHeadException.getStkId()))
                                        && (posMcHeadException.getBrandId() == null
                                        || posMcHeadException.getBrandId().equals("")
                                        || this.epbPosLine.structEpbPosLine.brandId.equals(posMcHeadException.getBrandId()))
                                        && (posMcHeadException.getCat1Id() == null
                                        || posMcHeadException.getCat1Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcHeadException.getCat1Id()))
                                        && (posMcHeadException.getCat2Id() == null
                                        || posMcHeadException.getCat2Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcHeadException.getCat2Id()))
                                        && (posMcHeadException.getCat3Id() == null
                                        || posMcHeadException.getCat3Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcHeadException.getCat3Id()))
                                        && (posMcHeadException.getCat4Id() == null
                                        || posMcHeadException.getCat4Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcHeadException.getCat4Id()))
                                        && (posMcHeadException.getCat5Id() == null
                                        || posMcHeadException.getCat5Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcHeadException.getCat5Id()))
                                        && (posMcHeadException.getCat6Id() == null
                                        || posMcHeadException.getCat6Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcHeadException.getCat6Id()))
                                        && (posMcHeadException.getCat7Id() == null
                                        || posMcHeadException.getCat7Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcHeadException.getCat7Id()))
                                        && (posMcHeadException.getCat8Id() == null
                                        || posMcHeadException.getCat8Id().equals("")
                                        || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcHeadException.getCat8Id()))
                                        // 判断是否组成商品
                                        && (posMcHeadException.getMcgrpId() == null
                                        || posMcHeadException.getMcgrpId().equals("")
                                        || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId,
                                        posMcHeadException.getMcgrpId(),
                                        this.epbPosLine.structEpbPosLine.stkId,
                                        this.epbPosLine.structEpbPosLine.stkattr1,
                                        this.epbPosLine.structEpbPosLine.stkattr2,
                                        this.epbPosLine.structEpbPosLine.stkattr3,
                                        this.epbPosLine.structEpbPosLine.stkattr4,
                                        this.epbPosLine.structEpbPosLine.stkattr5,
                                        this.epbPosLine.structEpbPosLine.brandId,
                                        this.epbPosLine.structEpbPosLine.cat1Id,
                                        this.epbPosLine.structEpbPosLine.cat2Id,
                                        this.epbPosLine.structEpbPosLine.cat3Id,
                                        this.epbPosLine.structEpbPosLine.cat4Id,
                                        this.epbPosLine.structEpbPosLine.cat5Id,
                                        this.epbPosLine.structEpbPosLine.cat6Id,
                                        this.epbPosLine.structEpbPosLine.cat7Id,
                                        this.epbPosLine.structEpbPosLine.cat8Id))) {
                                    totalHeadAmtTmp = totalHeadAmtTmp.subtract(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                    if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) < 0) {
                                        totalHeadAmtTmp = BigDecimal.ZERO;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    if (mcgrpType.equals("1")) {
                        continue;
                    }

                    tempLists.clear();
                    List<PosMcGrpItem> posMcGrpItems = EpbApplicationUtility.getEntityBeanResultList(
                            PosMcGrpItem.class,
                            "SELECT * FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ? ORDER BY REC_KEY ASC",
                            Arrays.asList(mcgrpId));
                    if (posMcGrpItems == null || posMcGrpItems.isEmpty()) {
                        totalHeadAmtTmp = BigDecimal.ZERO;
                    } else {
                        totalHeadAmtTmp = BigDecimal.ZERO;
                        for (int i = 0; i < listSize; i++) {
                            if ((!lineToHeadMcIdMappings.containsKey(i)
                                    || lineToHeadMcIdMappings.get(i) == null
                                    || lineToHeadMcIdMappings.get(i).equals(mcgrpId))
                                    && (!eachFlg.equals("N")
                                    || !lineToHeadMcIdMappings.containsKey(i))) {
                                getPosLine(i);
                                if (this.epbPosLine.structEpbPosLine.headFlg == null
                                        || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                        || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                        || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                        || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                    continue;
                                }
                                for (PosMcGrpItem posMcGrpItem : posMcGrpItems) {
                                    if ((posMcGrpItem.getStkId() == null
                                            || posMcGrpItem.getStkId().equals("")
                                            || (this.epbPosLine.structEpbPosLine.stkId.equals(posMcGrpItem.getStkId())
                                            && (posMcGrpItem.getStkattr1() == null
                                            || posMcGrpItem.getStkattr1().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr1.equals(posMcGrpItem.getStkattr1()))
                                            && (posMcGrpItem.getStkattr2() == null
                                            || posMcGrpItem.getStkattr2().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr2.equals(posMcGrpItem.getStkattr2()))
                                            && (posMcGrpItem.getStkattr3() == null
                                            || posMcGrpItem.getStkattr3().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr3.equals(posMcGrpItem.getStkattr3()))
                                            && (posMcGrpItem.getStkattr4() == null
                                            || posMcGrpItem.getStkattr4().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr4.equals(posMcGrpItem.getStkattr4()))
                                            && (posMcGrpItem.getStkattr5() == null
                                            || posMcGrpItem.getStkattr5().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr5.equals(posMcGrpItem.getStkattr5()))))
                                            && (posMcGrpItem.getBrandId() == null
                                            || posMcGrpItem.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcGrpItem.getBrandId()))
                                            && (posMcGrpItem.getCat1Id() == null
                                            || posMcGrpItem.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcGrpItem.getCat1Id()))
                                            && (posMcGrpItem.getCat2Id() == null
                                            || posMcGrpItem.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcGrpItem.getCat2Id()))
                                            && (posMcGrpItem.getCat3Id() == null
                                            || posMcGrpItem.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcGrpItem.getCat3Id()))
                                            && (posMcGrpItem.getCat4Id() == null
                                            || posMcGrpItem.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcGrpItem.getCat4Id()))
                                            && (posMcGrpItem.getCat5Id() == null
                                            || posMcGrpItem.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcGrpItem.getCat5Id()))
                                            && (posMcGrpItem.getCat6Id() == null
                                            || posMcGrpItem.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcGrpItem.getCat6Id()))
                                            && (posMcGrpItem.getCat7Id() == null
                                            || posMcGrpItem.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcGrpItem.getCat7Id()))
                                            && (posMcGrpItem.getCat8Id() == null
                                            || posMcGrpItem.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcGrpItem.getCat8Id()))) {
                                        tempLists.add(i);
                                        if (lineToHeadMcIdMappings.get(i) == null || lineToHeadMcIdMappings.get(i).equals(mcId)) {
                                            totalHeadAmtTmp = totalHeadAmtTmp.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                        }
                                        headMcIdToVipPointCoefMappings.put(mcId, this.epbPosLine.structEpbPosLine.vipPointCoef);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (mcgrpType.equals("2")) {
                    totalHeadAmtTmp = (headMcIdToLeftAmtMappings.get(mcId) == null) ? totalHeadAmtTmp : headMcIdToLeftAmtMappings.get(mcId);
                }

                if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) <= 0) {
                } else {
                    wizardInfo = true;
                    wizardHeadTotalAmt = totalHeadAmtTmp;
                    wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                    wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                }

                if (!eachFlg.equals("N")) {
                    if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                        System.out.println("----totalAmt:" + totalAmt + ",discNum:" + discNum + ",totalHeadAmt:" + totalHeadAmtTmp + ",discountAmt1:" + discountAmt1);
                        BigDecimal singleDiscAmt;
                        if (this.epbPosSetting.discCalType.equals("A")) {
                            singleDiscAmt = totalAmt.multiply(discNum).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP).multiply(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0));
                        } else {
                            singleDiscAmt = totalAmt.multiply(BigDecimal.ONE.subtract(discNum.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP))).multiply(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0));
                        }
                        discountAmt1 = EpbPosLogicEx.getSHWRMasAmount(discountAmt1.add(singleDiscAmt));
                        totalHeadAmtTmp = totalHeadAmtTmp.subtract(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(totalAmt));

                        if (mcgrpType.equals("0")) {
                            if (mcgrpId.equals("")) {
                                mcgrpType = "1";
                            } else {
                                mcgrpType = "2";
                            }
                        }
                        if (mcgrpType.equals("2")) {
                            headMcIdToDiscAmtMappings.put(mcId, headMcIdToDiscAmtMappings.get(mcId) == null ? singleDiscAmt : singleDiscAmt.add(headMcIdToDiscAmtMappings.get(mcId)));
                            headMcIdToLeftAmtMappings.put(mcId, totalHeadAmtTmp);

                            for (Integer k : tempLists) {
                                lineToHeadMcIdMappings.put(k, mcId);
                            }
                        }
                    }
                } else {
                    if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                        BigDecimal singleDiscAmt;
                        if (this.epbPosSetting.discCalType.equals("A")) {
                            singleDiscAmt = EpbPosLogicEx.getSHWRMasAmount(totalHeadAmtTmp.multiply(discNum).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP));
                        } else {
                            singleDiscAmt = EpbPosLogicEx.getSHWRMasAmount(totalHeadAmtTmp.multiply(BigDecimal.ONE.subtract(discNum.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP))));
                        }
                        discountAmt1 = discountAmt1.add(singleDiscAmt);

                        if (mcgrpType.equals("0")) {
                            if (mcgrpId.equals("")) {
                                mcgrpType = "1";
                            } else {
                                mcgrpType = "2";
                            }
                        }
                        if (mcgrpType.equals("2")) {
                            headMcIdToDiscAmtMappings.put(mcId, singleDiscAmt);
                            headMcIdToLeftAmtMappings.put(mcId, BigDecimal.ZERO);

                            for (Integer k : tempLists) {
                                lineToHeadMcIdMappings.put(k, mcId);
                            }
                        }

                        if (mcgrpType.equals("1")) {
                            break;
                        }
                    }
                }
            }

            if (discountAmt1.compareTo(BigDecimal.ZERO) == 0) {
                // no percentage discount applied: try fixed amount head discounts
                mcId = "";
                eachFlg = "";
                ptsFlg = "";
                totalHeadAmtTmp = EpbPosLogicEx.getTotalHeadAmt();

                result = EpbApplicationUtility.getResultList(
                        "SELECT DISTINCT "
                        + "A.MC_ID, B.EACH_FLG, B.TOTAL_AMT, B.DISC_AMT, A.MCGRP_ID, A.PM_ID, B.DISC_NUM, A.REC_KEY, B.REC_KEY, B.PTS_FLG "
                        + "FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B "
                        + "WHERE A.REC_KEY = B.MAS_REC_KEY "
                        + "AND A.APP_CODE != 'POSDISCPTSN' "
                        + "AND A.DATE_FROM <= ? "
                        + "AND A.DATE_TO >= ? "
                        + "AND A.TIME_FROM <= ? "
                        + "AND A.TIME_TO >= ? "
                        + "AND B.TOTAL_AMT > 0 "
                        + "AND B.DISC_AMT IS NOT NULL "
                        + "AND A.STATUS_FLG= 'E' "
                        + "AND B.EACH_FLG !='X' "
                        + "AND ((A.TYPE = 'AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) "
                        + "OR (A.TYPE = 'BB' AND A.SHOP_ID = ?) "
                        + "OR (A.TYPE = 'CC' AND A.CLASS_ID = ?)) "
                        + ((epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) ? " AND A.PM_ID = ? " : " AND (A.PM_ID IS NULL OR A.PM_ID = '') ")
                        + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ")
                        + "ORDER BY B.TOTAL_AMT DESC",
                        queryParams);
                iterator = result.iterator();
                while (iterator.hasNext()) {
                    BigDecimal totalHeadAmtTmpBak = totalHeadAmtTmp;
                    Vector row = (Vector) iterator.next();

                    if (mcgrpType.equals("0") || mcgrpType.equals("2")) {
                        mcId = row.get(0).toString();
                        eachFlg = row.get(1).toString();
                    } else if (mcgrpType.equals("1")) {
                        if ((!mcId.equals(row.get(0).toString())) || (!eachFlg.equals(row.get(1).toString()))) {
                            break;
                        }
                    }
                    totalAmt = (BigDecimal) row.get(2);
                    discAmt = (BigDecimal) row.get(3);
                    ptsFlg = row.get(9) == null ? "Y" : row.get(9).toString();
                    mcgrpId = row.get(4) == null ? "" : (String) row.get(4);

                    if (mcgrpId.equals("")) {
                        if (mcgrpType.equals("2")) {
                            continue;
                        }

                        BigDecimal mc_recKey = row.get(7) == null ? null : new BigDecimal(row.get(7).toString());
                        List<PosMcHeadException> posMcHeadExceptions = EpbApplicationUtility.getEntityBeanResultList(PosMcHeadException.class,
                                "SELECT * FROM POS_MC_HEAD_EXCEPTION WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                                Arrays.asList(mc_recKey));
                        if (posMcHeadExceptions == null || posMcHeadExceptions.size() <= 0) {
                        } else {
                            for (int i = 0; i < listSize; i++) {
                                getPosLine(i);
                                if (this.epbPosLine.structEpbPosLine.headFlg == null
                                        || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                        || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                        || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                        || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                        && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                    continue;
                                }
                                for (PosMcHeadException posMcHeadException : posMcHeadExceptions) {
                                    // 判断是否产品
                                    if ((posMcHeadException.getStkId() == null
                                            || posMcHeadException.getStkId().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkId.equals(posMcHeadException.getStkId()))
                                            && (posMcHeadException.getBrandId() == null
                                            || posMcHeadException.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcHeadException.getBrandId()))
                                            && (posMcHeadException.getCat1Id() == null
                                            || posMcHeadException.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcHeadException.getCat1Id()))
                                            && (posMcHeadException.getCat2Id() == null
                                            || posMcHeadException.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcHeadException.getCat2Id()))
                                            && (posMcHeadException.getCat3Id() == null
                                            || posMcHeadException.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcHeadException.getCat3Id()))
                                            && (posMcHeadException.getCat4Id() == null
                                            || posMcHeadException.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcHeadException.getCat4Id()))
                                            && (posMcHeadException.getCat5Id() == null
                                            || posMcHeadException.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcHeadException.getCat5Id()))
                                            && (posMcHeadException.getCat6Id() == null
                                            || posMcHeadException.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcHeadException.getCat6Id()))
                                            && (posMcHeadException.getCat7Id() == null
                                            || posMcHeadException.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcHeadException.getCat7Id()))
                                            && (posMcHeadException.getCat8Id() == null
                                            || posMcHeadException.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcHeadException.getCat8Id()))
                                            // 判断是否组成商品
                                            && (posMcHeadException.getMcgrpId() == null
                                            || posMcHeadException.getMcgrpId().equals("")
                                            || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId,
                                            posMcHeadException.getMcgrpId(),
                                            this.epbPosLine.structEpbPosLine.stkId,
                                            this.epbPosLine.structEpbPosLine.stkattr1,
                                            this.epbPosLine.structEpbPosLine.stkattr2,
                                            this.epbPosLine.structEpbPosLine.stkattr3,
                                            this.epbPosLine.structEpbPosLine.stkattr4,
                                            this.epbPosLine.structEpbPosLine.stkattr5,
                                            this.epbPosLine.structEpbPosLine.brandId,
                                            this.epbPosLine.structEpbPosLine.cat1Id,
                                            this.epbPosLine.structEpbPosLine.cat2Id,
                                            this.epbPosLine.structEpbPosLine.cat3Id,
                                            this.epbPosLine.structEpbPosLine.cat4Id,
                                            this.epbPosLine.structEpbPosLine.cat5Id,
                                            this.epbPosLine.structEpbPosLine.cat6Id,
                                            this.epbPosLine.structEpbPosLine.cat7Id,
                                            this.epbPosLine.structEpbPosLine.cat8Id))) {
                                        totalHeadAmtTmp = totalHeadAmtTmp.subtract(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                        if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) < 0) {
                                            totalHeadAmtTmp = BigDecimal.ZERO;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (mcgrpType.equals("1")) {
                            continue;
                        }

                        tempLists.clear();
                        List<PosMcGrpItem> posMcGrpItems = EpbApplicationUtility.getEntityBeanResultList(
                                PosMcGrpItem.class,
                                "SELECT * FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ? ORDER BY REC_KEY ASC",
                                Arrays.asList(mcgrpId));
                        if (posMcGrpItems == null || posMcGrpItems.isEmpty()) {
                            totalHeadAmtTmp = BigDecimal.ZERO;
                        } else {
                            totalHeadAmtTmp = BigDecimal.ZERO;
                            for (int i = 0; i < listSize; i++) {
                                if ((!lineToHeadMcIdMappings.containsKey(i)
                                        || lineToHeadMcIdMappings.get(i) == null
                                        || lineToHeadMcIdMappings.get(i).equals(mcgrpId))
                                        && (!eachFlg.equals("N")
                                        || !lineToHeadMcIdMappings.containsKey(i))) {
                                    getPosLine(i);
                                    if (this.epbPosLine.structEpbPosLine.headFlg == null
                                            || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                            || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                            || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                            || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                            || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                            && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                        continue;
                                    }
                                    for (PosMcGrpItem posMcGrpItem : posMcGrpItems) {
                                        if ((posMcGrpItem.getStkId() == null
                                                || posMcGrpItem.getStkId().equals("")
                                                || (this.epbPosLine.structEpbPosLine.stkId.equals(posMcGrpItem.getStkId())
                                                && (posMcGrpItem.getStkattr1() == null
                                                || posMcGrpItem.getStkattr1().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr1.equals(posMcGrpItem.getStkattr1()))
                                                && (posMcGrpItem.getStkattr2() == null
                                                || posMcGrpItem.getStkattr2().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr2.equals(posMcGrpItem.getStkattr2()))
                                                && (posMcGrpItem.getStkattr3() == null
                                                || posMcGrpItem.getStkattr3().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr3.equals(posMcGrpItem.getStkattr3()))
                                                && (posMcGrpItem.getStkattr4() == null
                                                || posMcGrpItem.getStkattr4().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr4.equals(posMcGrpItem.getStkattr4()))
                                                && (posMcGrpItem.getStkattr5() == null
                                                || posMcGrpItem.getStkattr5().equals("")
                                                || this.epbPosLine.structEpbPosLine.stkattr5.equals(posMcGrpItem.getStkattr5()))))
                                                && (posMcGrpItem.getBrandId() == null
                                                || posMcGrpItem.getBrandId().equals("")
                                                || this.epbPosLine.structEpbPosLine.brandId.equals(posMcGrpItem.getBrandId()))
                                                && (posMcGrpItem.getCat1Id() == null
                                                || posMcGrpItem.getCat1Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcGrpItem.getCat1Id()))
                                                && (posMcGrpItem.getCat2Id() == null
                                                || posMcGrpItem.getCat2Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcGrpItem.getCat2Id()))
                                                && (posMcGrpItem.getCat3Id() == null
                                                || posMcGrpItem.getCat3Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcGrpItem.getCat3Id()))
                                                && (posMcGrpItem.getCat4Id() == null
                                                || posMcGrpItem.getCat4Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcGrpItem.getCat4Id()))
                                                && (posMcGrpItem.getCat5Id() == null
                                                || posMcGrpItem.getCat5Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcGrpItem.getCat5Id()))
                                                && (posMcGrpItem.getCat6Id() == null
                                                || posMcGrpItem.getCat6Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcGrpItem.getCat6Id()))
                                                && (posMcGrpItem.getCat7Id() == null
                                                || posMcGrpItem.getCat7Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcGrpItem.getCat7Id()))
                                                && (posMcGrpItem.getCat8Id() == null
                                                || posMcGrpItem.getCat8Id().equals("")
                                                || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcGrpItem.getCat8Id()))) {
                                            tempLists.add(i);
                                            if (lineToHeadMcIdMappings.get(i) == null
                                                    || lineToHeadMcIdMappings.get(i).equals(mcId)) {
                                                totalHeadAmtTmp = totalHeadAmtTmp.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                            }
                                            headMcIdToVipPointCoefMappings.put(mcId, this.epbPosLine.structEpbPosLine.vipPointCoef);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (mcgrpType.equals("2")) {
                        totalHeadAmtTmp = (headMcIdToLeftAmtMappings.get(mcId) == null) ? totalHeadAmtTmp : headMcIdToLeftAmtMappings.get(mcId);
                    }

                    if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) <= 0) {
                    } else {
                        wizardInfo = true;
                        wizardHeadTotalAmt = totalHeadAmtTmp;
                        wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                        wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                    }

                    if (eachFlg.equals("N")) {
                        if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                            BigDecimal singleDiscAmt = discAmt;
                            discountAmt2 = discountAmt2.add(singleDiscAmt);

                            if (mcgrpType.equals("0")) {
                                if (mcgrpId.equals("")) {
                                    mcgrpType = "1";
                                } else {
                                    mcgrpType = "2";
                                }
                            }
                            if (mcgrpType.equals("2")) {
                                headMcIdToDiscAmtMappings.put(mcId, singleDiscAmt);
                                headMcIdToLeftAmtMappings.put(mcId, BigDecimal.ZERO);

                                for (Integer k : tempLists) {
                                    lineToHeadMcIdMappings.put(k, mcId);
                                }
                            }

                            if (mcgrpType.equals("1")) {
                                break;
                            }
                        } else {
                            totalHeadAmtTmp = totalHeadAmtTmpBak;
                        }

                    } else {
                        if (totalAmt.compareTo(totalHeadAmtTmp) <= 0) {
                            BigDecimal singleDiscAmt = discAmt.multiply(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0));
                            discountAmt2 = EpbPosLogicEx.getSHWRMasAmount(discountAmt2.add(singleDiscAmt));
                            totalHeadAmtTmp = EpbPosLogicEx.getSHWRMasAmount(totalHeadAmtTmp.subtract(EpbPosArith.roundDown(totalHeadAmtTmp.divide(totalAmt, 10, BigDecimal.ROUND_HALF_UP), 0).multiply(totalAmt)));

                            if (mcgrpType.equals("0")) {
                                if (mcgrpId.equals("")) {
                                    mcgrpType = "1";
                                } else {
                                    mcgrpType = "2";
                                }
                            }
                            if (mcgrpType.equals("2")) {
                                headMcIdToDiscAmtMappings.put(mcId, headMcIdToDiscAmtMappings.get(mcId) == null ? singleDiscAmt : singleDiscAmt.add(headMcIdToDiscAmtMappings.get(mcId)));
                                headMcIdToLeftAmtMappings.put(mcId, totalHeadAmtTmp);

                                for (Integer k : tempLists) {
                                    lineToHeadMcIdMappings.put(k, mcId);
                                }
                            }
                        } else {
                            totalHeadAmtTmp = totalHeadAmtTmpBak;
                        }
                    }
                }
            }

            if (discountAmt1.compareTo(BigDecimal.ZERO) == 0 && discountAmt2.compareTo(BigDecimal.ZERO) == 0) {
                // no other head discount applied: try campaigns with EACH_FLG 'X'
                mcgrpType = "3";
                mcId = "";
                eachFlg = "";
                ptsFlg = "";
                lineToHeadMcIdMappings.clear();
                totalHeadAmtTmp = EpbPosLogicEx.getTotalHeadAmt();
                if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) > 0) {
                    result = EpbApplicationUtility.getResultList(
                            "SELECT DISTINCT "
                            + "A.MC_ID, B.EACH_FLG, B.TOTAL_AMT, B.DISC_AMT, A.MCGRP_ID, A.PM_ID, B.DISC_NUM, A.REC_KEY, B.REC_KEY, B.PTS_FLG "
                            + "FROM POS_MC_MAS_VIEW A, POS_MC_HEAD B "
                            + "WHERE A.REC_KEY = B.MAS_REC_KEY "
                            + "AND A.APP_CODE != 'POSDISCPTSN' "
                            + "AND A.DATE_FROM <= ? "
                            + "AND A.DATE_TO >= ? "
                            + "AND A.TIME_FROM <= ? "
                            + "AND A.TIME_TO >= ? "
                            + "AND B.TOTAL_AMT > 0 "
                            + "AND B.DISC_AMT IS NOT NULL "
                            + "AND A.STATUS_FLG = 'E' "
                            + "AND B.EACH_FLG ='X' "
                            + "AND ((A.TYPE = 'AA' AND A.SHOP_ID = ? AND A.CLASS_ID = ?) "
                            + "OR (A.TYPE = 'BB' AND A.SHOP_ID = ?) "
                            + "OR (A.TYPE = 'CC' AND A.CLASS_ID = ?)) "
                            + ((epbPosMas.pmId != null && !epbPosMas.pmId.equals("")) ? " AND A.PM_ID = ? " : " AND (A.PM_ID IS NULL OR A.PM_ID = '') ")
                            + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ")
                            + "ORDER BY B.TOTAL_AMT DESC",
                            queryParams);
                    iterator = result.iterator();
                    while (iterator.hasNext()) {
                        totalHeadAmtTmp = BigDecimal.ZERO;
                        List<BigDecimal> lineTotalList = new ArrayList<BigDecimal>();
                        Vector row = (Vector) iterator.next();

                        mcId = row.get(0).toString();
                        lineToHeadMcIdMappings.clear();
                        headMcIdToDiscAmtMappings.clear();
                        totalAmt = (BigDecimal) row.get(2);
                        discAmt = (BigDecimal) row.get(3);
                        mcgrpId = row.get(4) == null ? "" : (String) row.get(4);
                        BigDecimal mc_recKey = row.get(7) == null ? null : new BigDecimal(row.get(7).toString());
                        ptsFlg = row.get(9) == null ? "Y" : row.get(9).toString();
                        List<PosMcHeadException> posMcHeadExceptions = EpbApplicationUtility.getEntityBeanResultList(PosMcHeadException.class,
                                "SELECT * FROM POS_MC_HEAD_EXCEPTION WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                                Arrays.asList(mc_recKey));
                        List<PosMcGrpItem> posMcGrpItems;
                        if (mcgrpId == null || mcgrpId.length() == 0) {
                            posMcGrpItems = null;
                        } else {
                            posMcGrpItems = EpbApplicationUtility.getEntityBeanResultList(PosMcGrpItem.class,
                                    "SELECT * FROM POS_MC_GRP_ITEM WHERE MCGRP_ID = ? ORDER BY REC_KEY ASC",
                                    Arrays.asList(mcgrpId));
                        }

                        for (int i = 0; i < listSize; i++) {
                            getPosLine(i);
                            if (this.epbPosLine.structEpbPosLine.headFlg == null
                                    || !this.epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                    || !this.epbPosLine.structEpbPosLine.headExcessAmtHeadFlg.equals("Y")
                                    || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                    || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                    && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                                continue;
                            }
                            if (this.epbPosLine.structEpbPosLine.lineHeadAmt.compareTo(BigDecimal.ZERO) <= 0) {
                                continue;
                            }
                            boolean isHeadDiscItem = false;
                            if (posMcGrpItems == null || posMcGrpItems.isEmpty()) {
                                isHeadDiscItem = true;
                            } else {
                                for (PosMcGrpItem posMcGrpItem : posMcGrpItems) {
                                    if ((posMcGrpItem.getStkId() == null
                                            || posMcGrpItem.getStkId().equals("")
                                            || (this.epbPosLine.structEpbPosLine.stkId.equals(posMcGrpItem.getStkId())
                                            && (posMcGrpItem.getStkattr1() == null
                                            || posMcGrpItem.getStkattr1().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr1.equals(posMcGrpItem.getStkattr1()))
                                            && (posMcGrpItem.getStkattr2() == null
                                            || posMcGrpItem.getStkattr2().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr2.equals(posMcGrpItem.getStkattr2()))
                                            && (posMcGrpItem.getStkattr3() == null
                                            || posMcGrpItem.getStkattr3().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr3.equals(posMcGrpItem.getStkattr3()))
                                            && (posMcGrpItem.getStkattr4() == null
                                            || posMcGrpItem.getStkattr4().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr4.equals(posMcGrpItem.getStkattr4()))
                                            && (posMcGrpItem.getStkattr5() == null
                                            || posMcGrpItem.getStkattr5().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkattr5.equals(posMcGrpItem.getStkattr5()))))
                                            && (posMcGrpItem.getBrandId() == null
                                            || posMcGrpItem.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcGrpItem.getBrandId()))
                                            && (posMcGrpItem.getCat1Id() == null
                                            || posMcGrpItem.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcGrpItem.getCat1Id()))
                                            && (posMcGrpItem.getCat2Id() == null
                                            || posMcGrpItem.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcGrpItem.getCat2Id()))
                                            && (posMcGrpItem.getCat3Id() == null
                                            || posMcGrpItem.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcGrpItem.getCat3Id()))
                                            && (posMcGrpItem.getCat4Id() == null
                                            || posMcGrpItem.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcGrpItem.getCat4Id()))
                                            && (posMcGrpItem.getCat5Id() == null
                                            || posMcGrpItem.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcGrpItem.getCat5Id()))
                                            && (posMcGrpItem.getCat6Id() == null
                                            || posMcGrpItem.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcGrpItem.getCat6Id()))
                                            && (posMcGrpItem.getCat7Id() == null
                                            || posMcGrpItem.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcGrpItem.getCat7Id()))
                                            && (posMcGrpItem.getCat8Id() == null
                                            || posMcGrpItem.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcGrpItem.getCat8Id()))) {
                                        isHeadDiscItem = true;
                                        break;
                                    }
                                }
                            }
                            if (!(isHeadDiscItem)) {
                                continue;
                            }

                            if (posMcHeadExceptions == null || posMcHeadExceptions.size() <= 0) {
                            } else {
                                for (PosMcHeadException posMcHeadException : posMcHeadExceptions) {
                                    // 判断是否产品
                                    if ((posMcHeadException.getStkId() == null
                                            || posMcHeadException.getStkId().equals("")
                                            || this.epbPosLine.structEpbPosLine.stkId.equals(posMcHeadException.getStkId()))
                                            && (posMcHeadException.getBrandId() == null
                                            || posMcHeadException.getBrandId().equals("")
                                            || this.epbPosLine.structEpbPosLine.brandId.equals(posMcHeadException.getBrandId()))
                                            && (posMcHeadException.getCat1Id() == null
                                            || posMcHeadException.getCat1Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat1Id.equals(posMcHeadException.getCat1Id()))
                                            && (posMcHeadException.getCat2Id() == null
                                            || posMcHeadException.getCat2Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat2Id.equals(posMcHeadException.getCat2Id()))
                                            && (posMcHeadException.getCat3Id() == null
                                            || posMcHeadException.getCat3Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat3Id.equals(posMcHeadException.getCat3Id()))
                                            && (posMcHeadException.getCat4Id() == null
                                            || posMcHeadException.getCat4Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat4Id.equals(posMcHeadException.getCat4Id()))
                                            && (posMcHeadException.getCat5Id() == null
                                            || posMcHeadException.getCat5Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat5Id.equals(posMcHeadException.getCat5Id()))
                                            && (posMcHeadException.getCat6Id() == null
                                            || posMcHeadException.getCat6Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat6Id.equals(posMcHeadException.getCat6Id()))
                                            && (posMcHeadException.getCat7Id() == null
                                            || posMcHeadException.getCat7Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat7Id.equals(posMcHeadException.getCat7Id()))
                                            && (posMcHeadException.getCat8Id() == null
                                            || posMcHeadException.getCat8Id().equals("")
                                            || this.epbPosLine.structEpbPosLine.cat8Id.equals(posMcHeadException.getCat8Id()))
                                            // 判断是否组成商品
                                            && (posMcHeadException.getMcgrpId() == null
                                            || posMcHeadException.getMcgrpId().equals("")
                                            || EpbPosLogicEx.checkMcGroup(this.epbPosSetting.orgId,
                                            posMcHeadException.getMcgrpId(),
                                            this.epbPosLine.structEpbPosLine.stkId,
                                            this.epbPosLine.structEpbPosLine.stkattr1,
                                            this.epbPosLine.structEpbPosLine.stkattr2,
                                            this.epbPosLine.structEpbPosLine.stkattr3,
                                            this.epbPosLine.structEpbPosLine.stkattr4,
                                            this.epbPosLine.structEpbPosLine.stkattr5,
                                            this.epbPosLine.structEpbPosLine.brandId,
                                            this.epbPosLine.structEpbPosLine.cat1Id,
                                            this.epbPosLine.structEpbPosLine.cat2Id,
                                            this.epbPosLine.structEpbPosLine.cat3Id,
                                            this.epbPosLine.structEpbPosLine.cat4Id,
                                            this.epbPosLine.structEpbPosLine.cat5Id,
                                            this.epbPosLine.structEpbPosLine.cat6Id,
                                            this.epbPosLine.structEpbPosLine.cat7Id,
                                            this.epbPosLine.structEpbPosLine.cat8Id))) {
                                        isHeadDiscItem = false;
                                        break;
                                    }
                                }
                            }
                            if (isHeadDiscItem) {
                                lineTotalList.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                totalHeadAmtTmp = totalHeadAmtTmp.add(this.epbPosLine.structEpbPosLine.lineHeadAmt);
                                lineToHeadMcIdMappings.put(i, mcId);
                            }
                        }

//------------组装完成--------------------------------------------------
                        if (totalHeadAmtTmp.compareTo(totalAmt) > 0) {
                            BigDecimal minHeadTotalAmt = EpbPosLogicEx.getMinHeadTotalAmt(totalAmt, lineTotalList, BigDecimal.ZERO);
                            if (minHeadTotalAmt.compareTo(BigDecimal.ZERO) > 0
                                    && minHeadTotalAmt.compareTo(totalHeadAmtTmp) < 0) {
                                BigDecimal discountAmt3Tmp = (totalHeadAmtTmp.compareTo(minHeadTotalAmt.add(discAmt)) >= 0) ? discAmt : totalHeadAmtTmp.subtract(minHeadTotalAmt);

                                discountAmt3 = ((discountAmt3 == null)
                                        || ((discountAmt3Tmp == null ? BigDecimal.ZERO : discountAmt3Tmp).compareTo(discountAmt3) > 0))
                                        ? discountAmt3Tmp : discountAmt3;
                                headMcIdToDiscAmtMappings.put(mcId, discountAmt3);

                                if (discountAmt3.compareTo(discAmt) >= 0) {
                                    wizardInfo = false;
                                    wizardHeadTotalAmt = null;
                                    wizardMasRecKey = null;
                                    wizardHeadRecKey = null;
                                    break;
                                } else {
                                    wizardInfo = true;
                                    wizardHeadTotalAmt = totalHeadAmtTmp;
                                    wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                                    wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                                }
                            } else if (minHeadTotalAmt.compareTo(totalHeadAmtTmp) == 0) {
                                wizardInfo = true;
                                wizardHeadTotalAmt = totalHeadAmtTmp;
                                wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                                wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                            }
                        } else if (totalHeadAmtTmp.compareTo(BigDecimal.ZERO) > 0) {
                            wizardInfo = true;
                            wizardHeadTotalAmt = totalHeadAmtTmp;
                            wizardMasRecKey = row.get(7) == null ? null : (BigDecimal) row.get(7);
                            wizardHeadRecKey = row.get(8) == null ? null : (BigDecimal) row.get(8);
                        }
                    }
                }
            }

            discountAmt = discountAmt1.add(discountAmt2).add(discountAmt3);

            // VIP折扣
            boolean prohibitVipDisc = EpbPosLogicEx.prohibitVipdisc();
            if (prohibitVipDisc) {
                BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                this.epbPosMas.vipDisc = defDiscNum;
                for (int i = 0; i < listSize; i++) {
                    getPosLine(i);
                    if (this.epbPosLine.structEpbPosLine.stkId == null
                            || this.epbPosLine.structEpbPosLine.stkId.equals("")
                            || !this.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        this.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                    }
                }
            } else {
                BigDecimal defDiscNum = this.epbPosVip.vipDisc;
                this.epbPosMas.vipDisc = defDiscNum;
                for (int i = 0; i < listSize; i++) {
                    getPosLine(i);
                    if (this.epbPosLine.structEpbPosLine.stkId == null
                            || this.epbPosLine.structEpbPosLine.stkId.equals("")
                            || !this.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                        this.epbPosLine.structEpbPosLine.vipDisc = defDiscNum;
                    }
                }
            }

            // 2. VIP打折金额VIP Disc Amount
            BigDecimal vipDiscAmt = (prohibitVipDisc
                    || (("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipDisc))
                    && ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipdiscAsGeneralDisc))))
                    ? BigDecimal.ZERO : EpbPosLogicEx.calVipDiscTotalAmt();
            System.out.println("2-vipDiscAmt:" + vipDiscAmt);

            // 3. 满额赠折总额Total Head Discount Amount
            System.out.println("3-headDiscAmt:" + discountAmt);

            if (vipDiscAmt.compareTo(discountAmt) > 0) {
                for (int i = listSize - 1; i >= 0; i--) {
                    getPosLine(i);
                    if (((this.epbPosLine.structEpbPosLine.stkId == null)
                            || (this.epbPosLine.structEpbPosLine.stkId.equals("")))
                            && (this.epbPosLine.structEpbPosLine.lineType.equals("M"))) {
                        this.epbPosLineList.remove(i);
                    }
                }
                EpbPosLogicEx.distributeHeadDiscToLine(BigDecimal.ZERO, "");

                // 生成明细
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_63", "Vip Discount", null);
                addPosLine();
                this.epbPosLine.structEpbPosLine.name = epMsg.getMsg();
                this.epbPosLine.structEpbPosLine.lineType = "Y";
                this.epbPosLine.structEpbPosLine.lineTotalAftDisc = vipDiscAmt.multiply(new BigDecimal("-1"));
                this.epbPosLine.structEpbPosLine.lineTotalDisc = vipDiscAmt;
                this.epbPosLine.structEpbPosLine.stkQty = new BigDecimal("-1");
                this.epbPosLine.structEpbPosLine.netPrice = vipDiscAmt;
                this.epbPosLine.structEpbPosLine.transType = this.epbPosMas.transType;
                this.epbPosLine.structEpbPosLine.vipPointCoef = BigDecimal.ONE;
                this.epbPosLine.structEpbPosLine.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                this.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                this.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                this.epbPosLine.structEpbPosLine.ptsFlg = "Y";
                addPosLineToList();
                this.epbPosMas.calCamStatus = "C";
                return true;
            }
            EpbPosLogicEx.clearVipDisc();

            if (discountAmt.compareTo(BigDecimal.ZERO) == 1) {
                if (mcgrpType.equals("1")) {
                    for (int i = 0; i < listSize; i++) {
                        getPosLine(i);
                        if (this.epbPosLine.structEpbPosLine.headFlg == null
                                || !"Y".equals(this.epbPosLine.structEpbPosLine.headFlg)
                                || (!(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType == null
                                || "N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                || (!"N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType)
                                && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg))))) {
                            continue;
                        }
                        this.epbPosLine.structEpbPosLine.headdiscMcId = mcId;
                        if (this.epbPosLine.structEpbPosLine.stkId != null
                                && !this.epbPosLine.structEpbPosLine.stkId.equals("")
                                && !this.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            headMcIdToVipPointCoefMappings.put(mcId, this.epbPosLine.structEpbPosLine.vipPointCoef);
                        }
                        if (discountAmt.compareTo(BigDecimal.ZERO) == 1) {
                            this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                        }
                    }
                    if (!EpbPosLogicEx.distributeHeadDiscToLine(discountAmt, mcId)) {
                        return false;
                    }
                } else if (mcgrpType.equals("2")
                        || mcgrpType.equals("3")) {
                    if (lineToHeadMcIdMappings.size() > 0) {
                        for (int i = 0; i < listSize; i++) {
                            getPosLine(i);
                            if (!lineToHeadMcIdMappings.containsKey(i)) {
                                this.epbPosLine.structEpbPosLine.headFlg = "N";
                            } else {
                                this.epbPosLine.structEpbPosLine.headFlg = "Y";
                                this.epbPosLine.structEpbPosLine.headdiscMcId = lineToHeadMcIdMappings.get(i);
                                if (discountAmt.compareTo(BigDecimal.ZERO) == 1) {
                                    this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                }
                            }
                        }
                    }
                    Iterator keyIterator = headMcIdToDiscAmtMappings.keySet().iterator();
                    while (keyIterator.hasNext()) {
                        String mcId_l = (String) keyIterator.next();
                        if (!EpbPosLogicEx.distributeHeadDiscToLine(headMcIdToDiscAmtMappings.get(mcId_l), mcId_l)) {
                            return false;
                        }
                    }
                }

                // 生成满额折让收货单的折让明细
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "POSN", EpbPosLogic.class.getSimpleName(), "MSG_ID_40", "Head Discount", null);
                if (mcgrpType.equals("1")) {
                    addPosLine();
                    this.epbPosLine.structEpbPosLine.name = epMsg.getMsg();
                    this.epbPosLine.structEpbPosLine.lineType = "M";
                    this.epbPosLine.structEpbPosLine.lineTotalAftDisc = discountAmt.multiply(new BigDecimal("-1"));
                    this.epbPosLine.structEpbPosLine.lineTotalDisc = discountAmt;
                    this.epbPosLine.structEpbPosLine.mcId = mcId;
                    this.epbPosLine.structEpbPosLine.stkQty = new BigDecimal("-1");
                    this.epbPosLine.structEpbPosLine.netPrice = discountAmt;
                    this.epbPosLine.structEpbPosLine.transType = this.epbPosMas.transType;
                    this.epbPosLine.structEpbPosLine.vipPointCoef = (headMcIdToVipPointCoefMappings.get(mcId) == null) ? BigDecimal.ZERO : headMcIdToVipPointCoefMappings.get(mcId);
                    this.epbPosLine.structEpbPosLine.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                    this.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                    this.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                    this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                    addPosLineToList();
                    this.epbPosMas.calCamStatus = "C";
                } else if (mcgrpType.equals("2")
                        || mcgrpType.equals("3")) {
                    for (String headMcId : headMcIdToDiscAmtMappings.keySet()) {
                        BigDecimal headDiscAmt = headMcIdToDiscAmtMappings.get(headMcId);
                        System.out.println("----headMcId:" + headMcId);
                        System.out.println("----headDiscAmt:" + headDiscAmt);
                        addPosLine();
                        this.epbPosLine.structEpbPosLine.name = epMsg.getMsg();
                        this.epbPosLine.structEpbPosLine.lineType = "M";
                        this.epbPosLine.structEpbPosLine.lineTotalAftDisc = headDiscAmt.multiply(new BigDecimal("-1"));
                        this.epbPosLine.structEpbPosLine.lineTotalDisc = headDiscAmt;
                        this.epbPosLine.structEpbPosLine.mcId = headMcId;
                        this.epbPosLine.structEpbPosLine.stkQty = new BigDecimal("-1");
                        this.epbPosLine.structEpbPosLine.netPrice = headDiscAmt;
                        this.epbPosLine.structEpbPosLine.transType = this.epbPosMas.transType;
                        this.epbPosLine.structEpbPosLine.vipPointCoef = (headMcIdToVipPointCoefMappings.get(headMcId) == null) ? BigDecimal.ZERO : headMcIdToVipPointCoefMappings.get(headMcId);
                        this.epbPosLine.structEpbPosLine.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                        this.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                        this.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        this.epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                        addPosLineToList();
                        this.epbPosMas.calCamStatus = "C";
                    }
                    if (mcgrpType.equals("3")) {
                        if (wizardInfo) {
                            setInfoOfHeadDiscCampaignForWizard("H", wizardMasRecKey, wizardHeadRecKey, wizardHeadTotalAmt);
                        }
                    }
                }
            } else {
                if (wizardInfo) {
                    setInfoOfHeadDiscCampaignForWizard("H", wizardMasRecKey, wizardHeadRecKey, wizardHeadTotalAmt);
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate campaign for head discount failed");
            return false;
        }
        return true;
    }
}
