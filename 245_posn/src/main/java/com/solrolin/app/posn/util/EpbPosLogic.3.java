package com.solrolin.app.posn.util;
import com.bririren.pst.entity.PosMcItemBuy;
import com.bririren.pst.entity.PosMcItemCam;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.PosnFunction;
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

    public void addPluMullines(int line) {

        for (int intI = 0; intI < line; intI++) {
            addPosLine();
            epbPosLine.structEpbPosLine.pluId = epbPosPlu.pluId;
            epbPosLine.structEpbPosLine.name = epbPosPlu.name;
            epbPosLine.structEpbPosLine.uomId = epbPosPlu.uomId;
            epbPosLine.structEpbPosLine.listPrice = epbPosPlu.listPrice;
            epbPosLine.structEpbPosLine.netPrice = epbPosPlu.netPrice;
            epbPosLine.structEpbPosLine.stkQty = BigDecimal.ONE;
            epbPosLine.structEpbPosLine.stkId = epbPosPlu.stkId;
            epbPosLine.structEpbPosLine.discNum=BigDecimal.ZERO;
            addPosLineToList();
            epbPosLine.calDocumentLineTotal();
            epbPosLine.calDocumentLineTotalAfterDisc();
        }
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
            epbPosMas.calCamStatus = "A";
        } else {
            calCampaignExceptHeadDisc();
            calCampaignForHeadDiscOrNo();
            EpbPosLogicEx.createServiceChargeItem();
        }
        calDocumentMasTotal();
    }

    public Boolean calCampaignExceptHeadDisc() {
        try {
            if (epbPosMas.transType.equals("E")) {
                EpbPosLogicEx.combineReturnPosLine();
                return false;
            } else if (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G")) {
                Boolean match = false;

                String stkId = "";
                String stkattr1 = "";
                String stkattr2 = "";
                String stkattr3 = "";
                String stkattr4 = "";
                String stkattr5 = "";
                String cat1Id = "";
                String cat2Id = "";
                String cat3Id = "";
                String cat4Id = "";
                String cat5Id = "";
                String cat6Id = "";
                String cat7Id = "";
                String cat8Id = "";
                String brandId = "";
                BigDecimal totalStkQty = BigDecimal.ZERO;
                BigDecimal totalPrice = BigDecimal.ZERO;
                BigDecimal stkQty = BigDecimal.ZERO;
                BigDecimal netPrice = BigDecimal.ZERO;
                int buySize = 0;
                int camSize = 0;

                String mcId = "";
                String subMcId = "";
                String subMcRemark = "";
                String headFlg = "";
                String ptsFlg = "";
                String subType = "";
                String subType1 = "";
                String vipDiscFlg = "";
                String appCode = "";
                String camLocId = "";
                String camDocId = "";
                BigDecimal camRecKey = null;
                BigDecimal bundleAmt = BigDecimal.ZERO;

                //for bundle sales
                BigDecimal totalProportionAmtForBundleSales = BigDecimal.ZERO;
                BigDecimal totalProportionQtyForBundleSales = BigDecimal.ZERO;

                Date docDate = EpbPosLogicEx.getDocDate();
                boolean todayIsValidBirthday = EpbPosLogicEx.todayIsVipValidBirthday(docDate);
                EpbPosLogicEx.removeCampaign();

                epbPosMas.calCamStatus = "B";
                int listSize = epbPosLineList.size();
                SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = yyyyMMddSimpleDateFormat.format(docDate);
                Date currDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
                SimpleDateFormat hhmmSimpleDateFormat = new SimpleDateFormat("HH:mm");
                String currTime = hhmmSimpleDateFormat.format(docDate);
                String posmcsql = "SELECT DISTINCT A.MC_ID,B.REC_KEY,B.SUB_MC_ID,B.REMARK,B.HEAD_FLG,B.SUB_TYPE,B.SUB_TYPE1,B.NET_PRICE,B.PTS_FLG,B.VIP_DISC_FLG,A.APP_CODE,A.LOC_ID,A.DOC_ID,A.REC_KEY,B.PRIORITY_NO FROM POS_MC_MAS_VIEW A, POS_MC_ITEM B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.APP_CODE  != 'POSCAM7N' AND A.DATE_FROM <= ? AND A.DATE_TO >= ? AND A.TIME_FROM <= ? AND A.TIME_TO >= ? AND A.STATUS_FLG='E' AND ((A.TYPE='AA' AND A.SHOP_ID = ? AND A.CLASS_ID= ? ) OR (A.TYPE='BB' AND A.SHOP_ID = ? ) OR (A.TYPE='CC' AND A.CLASS_ID = ?)) " + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ") + "ORDER BY B.PRIORITY_NO, A.REC_KEY ASC";
                List<java.util.Vector> resultByPrioritys = EpbApplicationUtility.getResultList(posmcsql, Arrays.asList(new Object[]{currDate, currDate, currTime, currTime, this.epbPosSetting.shopId, this.epbPosMas.vipClassId, this.epbPosSetting.shopId, this.epbPosMas.vipClassId}));
                Iterator iteratorByPriority = resultByPrioritys.iterator();
                while (iteratorByPriority.hasNext()) {
                    java.util.Vector row = (java.util.Vector) iteratorByPriority.next();
                    mcId = row.get(0) == null ? "" : row.get(0).toString();
                    BigDecimal recKey = (row.get(1) == null ? BigDecimal.ZERO : (BigDecimal) row.get(1));
                    subMcId = row.get(2) == null ? "" : row.get(2).toString();
                    subMcRemark = row.get(3) == null ? "" : row.get(3).toString();
                    headFlg = row.get(4) == null ? "" : row.get(4).toString();
                    subType = row.get(5) == null ? "" : row.get(5).toString();
                    subType1 = row.get(6) == null ? "" : row.get(6).toString();
                    try {
                        bundleAmt = (row.get(7) == null ? BigDecimal.ZERO : (BigDecimal) row.get(7));
                    } catch (Exception exception) {
                        bundleAmt = BigDecimal.ZERO;
                    }
                    ptsFlg = row.get(8).toString();
                    vipDiscFlg = row.get(9) == null ? "" : row.get(9).toString();
                    appCode = row.get(10) == null ? "" : row.get(10).toString();
                    camLocId = row.get(11) == null ? "" : row.get(11).toString();
                    camDocId = row.get(12) == null ? "" : row.get(12).toString();
                    camRecKey = (row.get(13) == null ? null : new BigDecimal(row.get(13).toString()));

                    List<Object> posmcitembuys = new ArrayList<Object>();
                    List<Object> posmcitemcams = new ArrayList<Object>();
                    int i, k, m, n, m1;
                    int minNetPriceLineNo;
                    int buyStkCount = 0;
                    BigDecimal minNetPrice;
                    BigDecimal minStkQty;
                    EpbPosLine epbPosLineTemp;
                    do {
                        i = 0;
                        for (i = 0; i < listSize; i++) {
                            getPosLine(i);

                            if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (epbPosLine.structEpbPosLine.discType.equals("N") && (!"Y".equals(epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))))) {
                                stkId = epbPosLine.structEpbPosLine.stkId;
                                stkattr1 = epbPosLine.structEpbPosLine.stkattr1;
                                stkattr2 = epbPosLine.structEpbPosLine.stkattr2;
                                stkattr3 = epbPosLine.structEpbPosLine.stkattr3;
                                stkattr4 = epbPosLine.structEpbPosLine.stkattr4;
                                stkattr5 = epbPosLine.structEpbPosLine.stkattr5;
                                cat1Id = epbPosLine.structEpbPosLine.cat1Id;
                                cat2Id = epbPosLine.structEpbPosLine.cat2Id;
                                cat3Id = epbPosLine.structEpbPosLine.cat3Id;
                                cat4Id = epbPosLine.structEpbPosLine.cat4Id;
                                cat5Id = epbPosLine.structEpbPosLine.cat5Id;
                                cat6Id = epbPosLine.structEpbPosLine.cat6Id;
                                cat7Id = epbPosLine.structEpbPosLine.cat7Id;
                                cat8Id = epbPosLine.structEpbPosLine.cat8Id;
                                brandId = epbPosLine.structEpbPosLine.brandId;

                                String sql = "SELECT COUNT(REC_KEY) FROM POS_MC_ITEM_BUY C WHERE C.MAS_REC_KEY = ? AND (C.STK_ID ='' OR C.STK_ID IS NULL  OR C.STK_ID = ?) AND (C.CAT1_ID ='' OR C.CAT1_ID IS NULL OR C.CAT1_ID = ?) AND (C.CAT2_ID ='' OR C.CAT2_ID IS NULL OR C.CAT2_ID = ?) AND (C.CAT3_ID ='' OR C.CAT3_ID IS NULL OR C.CAT3_ID = ?) AND (C.CAT4_ID ='' OR C.CAT4_ID IS NULL OR C.CAT4_ID = ?) AND (C.CAT5_ID ='' OR C.CAT5_ID IS NULL OR C.CAT5_ID = ?) AND (C.CAT6_ID ='' OR C.CAT6_ID IS NULL OR C.CAT6_ID = ?) AND (C.CAT7_ID ='' OR C.CAT7_ID IS NULL OR C.CAT7_ID = ?) AND (C.CAT8_ID ='' OR C.CAT8_ID IS NULL OR C.CAT8_ID = ?) AND (C.BRAND_ID ='' OR C.BRAND_ID IS NULL OR C.BRAND_ID = ?) AND (C.MCGRP_ID ='' OR C.MCGRP_ID IS NULL OR EXISTS (SELECT 1 FROM POS_MC_GRP_ITEM D WHERE C.MCGRP_ID = D.MCGRP_ID AND D.ORG_ID = ? AND ((D.STK_ID ='' OR D.STK_ID IS NULL OR (D.STK_ID = ? AND (D.STKATTR1 ='' OR D.STKATTR1 IS NULL OR D.STKATTR1 = ?) AND (D.STKATTR2 ='' OR D.STKATTR2 IS NULL OR D.STKATTR2 = ?) AND (D.STKATTR3 ='' OR D.STKATTR3 IS NULL OR D.STKATTR3 = ?) AND (D.STKATTR4 ='' OR D.STKATTR4 IS NULL OR D.STKATTR4 = ?) AND (D.STKATTR5 ='' OR D.STKATTR5 IS NULL OR D.STKATTR5 = ?))) AND (D.BRAND_ID ='' OR D.BRAND_ID IS NULL OR D.BRAND_ID = ?) AND (D.CAT1_ID ='' OR D.CAT1_ID IS NULL OR D.CAT1_ID = ?) AND (D.CAT2_ID ='' OR D.CAT2_ID IS NULL OR D.CAT2_ID = ?) AND (D.CAT3_ID ='' OR D.CAT3_ID IS NULL OR D.CAT3_ID = ?) AND (D.CAT4_ID ='' OR D.CAT4_ID IS NULL OR D.CAT4_ID = ?) AND (D.CAT5_ID ='' OR D.CAT5_ID IS NULL OR D.CAT5_ID = ?) AND (D.CAT6_ID ='' OR D.CAT6_ID IS NULL OR D.CAT6_ID = ?) AND (D.CAT7_ID ='' OR D.CAT7_ID IS NULL OR D.CAT7_ID = ?) AND (D.CAT8_ID ='' OR D.CAT8_ID IS NULL OR D.CAT8_ID = ?)) ))";
                                Vector vector = EpbApplicationUtility.getSingleResult(sql, Arrays.asList(new Object[]{recKey, stkId, cat1Id, cat2Id, cat3Id, cat4Id, cat5Id, cat6Id, cat7Id, cat8Id, brandId, epbPosSetting.orgId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, brandId, cat1Id, cat2Id, cat3Id, cat4Id, cat5Id, cat6Id, cat7Id, cat8Id}));
                                BigDecimal buyCount = new BigDecimal(vector.get(0).toString());
                                if (buyCount.compareTo(BigDecimal.ZERO) != 0) {
                                    if (posmcitembuys == null || posmcitembuys.isEmpty()) {
                                        posmcitembuys = EpbApplicationUtility.getEntityBeanResultList(PosMcItemBuy.class, "SELECT * FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ?", Arrays.asList(new Object[]{recKey}));
                                    }

                                    if (posmcitembuys == null || posmcitembuys.isEmpty()) {
                                        continue;
                                    }

                                    if (posmcitembuys != null && posmcitembuys.isEmpty() == false) {
                                        //backup
                                        EpbPosLogicEx.backup();

                                        buySize = posmcitembuys.size();
                                        totalProportionAmtForBundleSales = BigDecimal.ZERO;
                                        totalProportionQtyForBundleSales = BigDecimal.ZERO;

                                        for (m = 0; m < buySize; m++) {
                                            match = false;
                                            PosMcItemBuy posmcitembuy = (PosMcItemBuy) posmcitembuys.get(m);
                                            stkQty = posmcitembuy.getQty();
                                            netPrice = posmcitembuy.getNetPrice();
                                            if (stkQty.compareTo(BigDecimal.ZERO) == 1) {
                                                for (n = i; n < listSize; n++) {
                                                    getPosLine(n);
                                                    if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && !(epbPosLine.structEpbPosLine.lineType.equals("X")) && epbPosLine.structEpbPosLine.discType.equals("N") && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId)))) {
                                                        if ((posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("") || epbPosLine.structEpbPosLine.stkId.equals(posmcitembuy.getStkId()))
                                                                && (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("") || epbPosLine.structEpbPosLine.cat1Id.equals(posmcitembuy.getCat1Id()))
                                                                && (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("") || epbPosLine.structEpbPosLine.cat2Id.equals(posmcitembuy.getCat2Id()))
                                                                && (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("") || epbPosLine.structEpbPosLine.cat3Id.equals(posmcitembuy.getCat3Id()))
                                                                && (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("") || epbPosLine.structEpbPosLine.cat4Id.equals(posmcitembuy.getCat4Id()))
                                                                && (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("") || epbPosLine.structEpbPosLine.cat5Id.equals(posmcitembuy.getCat5Id()))
                                                                && (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("") || epbPosLine.structEpbPosLine.cat6Id.equals(posmcitembuy.getCat6Id()))
                                                                && (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("") || epbPosLine.structEpbPosLine.cat7Id.equals(posmcitembuy.getCat7Id()))
                                                                && (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("") || epbPosLine.structEpbPosLine.cat8Id.equals(posmcitembuy.getCat8Id()))
                                                                && (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("") || epbPosLine.structEpbPosLine.brandId.equals(posmcitembuy.getBrandId()))) {
                                                            if (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posmcitembuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id)) {
                                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {
                                                                    epbPosLineTemp = new EpbPosLine();
                                                                    epbPosLineTemp = epbPosLine;
                                                                    listSize++;
                                                                    addPosLine();
                                                                    insertPosLineToList(n + 1);
                                                                    getPosLine(n + 1);
                                                                    EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                                    epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    getPosLine(n);
                                                                    epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                    epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                    epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                    epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                    epbPosLine.structEpbPosLine.depositRef = "";
                                                                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    if (!(subType.equals("C"))) { //other type
                                                                        if (posmcitembuy.getPdtFlg().toString().equals("B")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("C")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("D")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("E")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        }
                                                                    } else { //bundle sales type
                                                                        if (bundleAmt.compareTo(BigDecimal.ZERO) < 0) { //spread bundle disc amt by original net price
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                        } else { //distribute line total aft disc
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                            totalProportionAmtForBundleSales =
                                                                                    totalProportionAmtForBundleSales.add(epbPosLine.structEpbPosLine.lineTotal);
                                                                            totalProportionQtyForBundleSales =
                                                                                    totalProportionQtyForBundleSales.add(epbPosLine.structEpbPosLine.stkQty);
                                                                        }
                                                                    }
                                                                    stkQty = BigDecimal.ZERO;
                                                                    match = true;
                                                                    break;
                                                                } else {
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                    epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                    epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                    epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);

                                                                    stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);

                                                                    if (!(subType.equals("C"))) { //other type
                                                                        if (posmcitembuy.getPdtFlg().toString().equals("B")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("C")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("D")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitembuy.getPdtFlg().toString().equals("E")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        }
                                                                    } else { //bundle sales type
                                                                        if (bundleAmt.compareTo(BigDecimal.ZERO) < 0) { //spread bundle disc amt by original net price
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                        } else { //distribute line total aft disc
                                                                            epbPosLine.structEpbPosLine.needDistribute = true;
                                                                            totalProportionAmtForBundleSales =
                                                                                    totalProportionAmtForBundleSales.add(epbPosLine.structEpbPosLine.lineTotal);
                                                                            totalProportionQtyForBundleSales =
                                                                                    totalProportionQtyForBundleSales.add(epbPosLine.structEpbPosLine.stkQty);
                                                                        }
                                                                    }

                                                                    if (stkQty.compareTo(BigDecimal.ZERO) <= 0) {
                                                                        match = true;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (stkQty.compareTo(BigDecimal.ZERO) < 0) { //for return
                                                for (n = 0; n < listSize; n++) {
                                                    getPosLine(n);
                                                    if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals(""))
                                                            && (epbPosLine.structEpbPosLine.lineType.equals("X")
                                                            && epbPosLine.structEpbPosLine.refFlg3.equals("Y")
                                                            && epbPosLine.structEpbPosLine.discType.equals("N") && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))))
                                                            && epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) < 0) {
                                                        if ((posmcitembuy.getStkId() == null || posmcitembuy.getStkId().equals("") || epbPosLine.structEpbPosLine.stkId.equals(posmcitembuy.getStkId()))
                                                                && (posmcitembuy.getCat1Id() == null || posmcitembuy.getCat1Id().equals("") || epbPosLine.structEpbPosLine.cat1Id.equals(posmcitembuy.getCat1Id()))
                                                                && (posmcitembuy.getCat2Id() == null || posmcitembuy.getCat2Id().equals("") || epbPosLine.structEpbPosLine.cat2Id.equals(posmcitembuy.getCat2Id()))
                                                                && (posmcitembuy.getCat3Id() == null || posmcitembuy.getCat3Id().equals("") || epbPosLine.structEpbPosLine.cat3Id.equals(posmcitembuy.getCat3Id()))
                                                                && (posmcitembuy.getCat4Id() == null || posmcitembuy.getCat4Id().equals("") || epbPosLine.structEpbPosLine.cat4Id.equals(posmcitembuy.getCat4Id()))
                                                                && (posmcitembuy.getCat5Id() == null || posmcitembuy.getCat5Id().equals("") || epbPosLine.structEpbPosLine.cat5Id.equals(posmcitembuy.getCat5Id()))
                                                                && (posmcitembuy.getCat6Id() == null || posmcitembuy.getCat6Id().equals("") || epbPosLine.structEpbPosLine.cat6Id.equals(posmcitembuy.getCat6Id()))
                                                                && (posmcitembuy.getCat7Id() == null || posmcitembuy.getCat7Id().equals("") || epbPosLine.structEpbPosLine.cat7Id.equals(posmcitembuy.getCat7Id()))
                                                                && (posmcitembuy.getCat8Id() == null || posmcitembuy.getCat8Id().equals("") || epbPosLine.structEpbPosLine.cat8Id.equals(posmcitembuy.getCat8Id()))
                                                                && (posmcitembuy.getBrandId() == null || posmcitembuy.getBrandId().equals("") || epbPosLine.structEpbPosLine.brandId.equals(posmcitembuy.getBrandId()))) {
                                                            if (posmcitembuy.getMcgrpId() == null || posmcitembuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posmcitembuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id)) {
                                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) == 0) {
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                    stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                                                } else if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) < 0) {
                                                                    epbPosLineTemp = new EpbPosLine();
                                                                    epbPosLineTemp = epbPosLine;
                                                                    listSize++;
                                                                    addPosLine();
                                                                    insertPosLineToList(n + 1);
                                                                    getPosLine(n + 1);
                                                                    EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                                    epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    getPosLine(n);
                                                                    epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                                    epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                    epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                    epbPosLine.structEpbPosLine.mcId = mcId;
                                                                    epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                    epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                    epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                    epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                    epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                    epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                    epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                    epbPosLine.structEpbPosLine.depositRef = "";
                                                                    epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                                                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                    epbPosLine.calDocumentLineTotal();
                                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                                    stkQty = BigDecimal.ZERO;
                                                                    match = true;
                                                                    break;
                                                                }
                                                                if (stkQty.compareTo(BigDecimal.ZERO) >= 0) {
                                                                    match = true;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                match = true; //buy item with zero qty
                                            }
                                            if (!match) {
                                                //buy item not satisfied, roll back
                                                EpbPosLogicEx.recovery();
                                                if (i == listSize - 1) {
                                                    setInfoOfCampaignForWizard("B", recKey);
                                                }
                                                listSize = epbPosLineList.size();
                                                break;
                                            }
                                        }

                                        if (match) {
                                            //bundle sales type - distribute line total aft disc
                                            if (subType.equals("C")) {
                                                if (bundleAmt.compareTo(BigDecimal.ZERO) < 0) { //bundle discount given
                                                    if (!EpbPosLogicEx.distributeDiscAmtToBundleItems(mcId, subMcId, subMcRemark, bundleAmt)) {
                                                        EpbPosLogicEx.recovery();
                                                        return false;
                                                    }
                                                } else { //new net price given
                                                    if (!setLineTotalAftDiscForBundleSales(subMcId, bundleAmt, totalProportionAmtForBundleSales, totalProportionQtyForBundleSales)) {
                                                        EpbPosLogicEx.recovery();
                                                        return false;
                                                    }
                                                }
                                                continue; //continue if bundle sales successful
                                            }

                                            match = false; //for cam qty limit
                                            if (posmcitemcams == null || posmcitemcams.isEmpty()) {
                                                posmcitemcams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? ORDER BY QTY DESC ", Arrays.asList(new Object[]{recKey}));
                                                camSize = posmcitemcams.size();
                                                sql = "SELECT COUNT(REC_KEY) FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ? AND LENGTH(STK_ID) != 0";
                                                Vector sizeVectors = EpbApplicationUtility.getSingleResult(sql, Arrays.asList(new Object[]{recKey}));
                                                buyStkCount = PosnFunction.objectCastToInteger(sizeVectors.get(0));
                                            }

                                            for (m1 = 0; m1 < camSize; m1++) {
                                                PosMcItemCam posmcitemcam;
                                                posmcitemcam = (PosMcItemCam) posmcitemcams.get(m1);
                                                if (posmcitemcam.getQty().compareTo(BigDecimal.ZERO) > 0) {
                                                    stkQty = BigDecimal.ZERO;
                                                    totalStkQty = BigDecimal.ZERO;
                                                    totalPrice = BigDecimal.ZERO;

                                                    List<Object> list = getInfoOfCampaignDetail(recKey, posmcitemcam);
                                                    totalPrice = (BigDecimal) list.get(0);
                                                    totalStkQty = (BigDecimal) list.get(1);

                                                    stkQty = totalStkQty;
                                                    if (stkQty.compareTo(BigDecimal.ZERO) == 1) {
                                                        netPrice = EpbPosLogicEx.getRoundPrice(posmcitemcam.getNetPrice());
                                                        for (n = 0; n < listSize; n++) {
                                                            getPosLine(n);
                                                            if ((epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (!"X".equals(epbPosLine.structEpbPosLine.lineType)) && "N".equals(epbPosLine.structEpbPosLine.discType) && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || (epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId)))) {
                                                                if ((posmcitemcam.getStkId() == null || posmcitemcam.getStkId().equals("") || posmcitemcam.getStkId().equals(epbPosLine.structEpbPosLine.stkId))
                                                                        && (posmcitemcam.getStkattr1() == null || posmcitemcam.getStkattr1().equals("") || posmcitemcam.getStkattr1().equals(epbPosLine.structEpbPosLine.stkattr1))
                                                                        && (posmcitemcam.getStkattr2() == null || posmcitemcam.getStkattr2().equals("") || posmcitemcam.getStkattr2().equals(epbPosLine.structEpbPosLine.stkattr2))
                                                                        && (posmcitemcam.getStkattr3() == null || posmcitemcam.getStkattr3().equals("") || posmcitemcam.getStkattr3().equals(epbPosLine.structEpbPosLine.stkattr3))
                                                                        && (posmcitemcam.getStkattr4() == null || posmcitemcam.getStkattr4().equals("") || posmcitemcam.getStkattr4().equals(epbPosLine.structEpbPosLine.stkattr4))
                                                                        && (posmcitemcam.getStkattr5() == null || posmcitemcam.getStkattr5().equals("") || posmcitemcam.getStkattr5().equals(epbPosLine.structEpbPosLine.stkattr5))
                                                                        && (posmcitemcam.getCat1Id() == null || posmcitemcam.getCat1Id().equals("") || posmcitemcam.getCat1Id().equals(epbPosLine.structEpbPosLine.cat1Id))
                                                                        && (posmcitemcam.getCat2Id() == null || posmcitemcam.getCat2Id().equals("") || posmcitemcam.getCat2Id().equals(epbPosLine.structEpbPosLine.cat2Id))
                                                                        && (posmcitemcam.getCat3Id() == null || posmcitemcam.getCat3Id().equals("") || posmcitemcam.getCat3Id().equals(epbPosLine.structEpbPosLine.cat3Id))
                                                                        && (posmcitemcam.getCat4Id() == null || posmcitemcam.getCat4Id().equals("") || posmcitemcam.getCat4Id().equals(epbPosLine.structEpbPosLine.cat4Id))
                                                                        && (posmcitemcam.getCat5Id() == null || posmcitemcam.getCat5Id().equals("") || posmcitemcam.getCat5Id().equals(epbPosLine.structEpbPosLine.cat5Id))
                                                                        && (posmcitemcam.getCat6Id() == null || posmcitemcam.getCat6Id().equals("") || posmcitemcam.getCat6Id().equals(epbPosLine.structEpbPosLine.cat6Id))
                                                                        && (posmcitemcam.getCat7Id() == null || posmcitemcam.getCat7Id().equals("") || posmcitemcam.getCat7Id().equals(epbPosLine.structEpbPosLine.cat7Id))
                                                                        && (posmcitemcam.getCat8Id() == null || posmcitemcam.getCat8Id().equals("") || posmcitemcam.getCat8Id().equals(epbPosLine.structEpbPosLine.cat8Id))
                                                                        && (posmcitemcam.getBrandId() == null || posmcitemcam.getBrandId().equals("") || posmcitemcam.getBrandId().equals(epbPosLine.structEpbPosLine.brandId))) {
                                                                    if (posmcitemcam.getMcgrpId() == null || posmcitemcam.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posmcitemcam.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id)) {
                                                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                        if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {
                                                                            epbPosLineTemp = new EpbPosLine();
                                                                            epbPosLineTemp = epbPosLine;
                                                                            listSize++;
                                                                            addPosLine();
                                                                            insertPosLineToList(n + 1);
                                                                            getPosLine(n + 1);
                                                                            EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                                            epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                                            epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                            epbPosLine.calDocumentLineTotal();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            getPosLine(n);
                                                                            epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                                            epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                            epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                            epbPosLine.structEpbPosLine.mcId = mcId;
                                                                            epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                            epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                            epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                            epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                            epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                            epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                            epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                            epbPosLine.structEpbPosLine.depositRef = "";
                                                                            epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;
                                                                            epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = Boolean.TRUE;
                                                                            epbPosLine.calDocumentLineTotal();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                                                                                epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc(totalPrice);
                                                                                EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                                                EpbPosLogicEx.setDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                                                                                epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                                EpbPosLogicEx.setDisc();
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                                                                                epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                                epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                                EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("D")) {
                                                                                epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                                epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                                epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            } else if (posmcitemcam.getPdtFlg().toString().equals("E")) {
                                                                                epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                                EpbPosLogicEx.setDisc();
                                                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                                            }
                                                                            stkQty = BigDecimal.ZERO;
                                                                            break;
                                                                        } else {
                                                                            epbPosLine.structEpbPosLine.headFlg = (epbPosLine.structEpbPosLine.headFlg.equals("Y") ? headFlg : epbPosLine.structEpbPosLine.headFlg);
                                                                            epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                                                            epbPosLine.structEpbPosLine.mcId = mcId;
                                                                            epbPosLine.structEpbPosLine.subMcId = subMcId;
                                                                            epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                                                            epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                                                            epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                                                            epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                                                            epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                                                            epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                                                            stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                                                        }

                                                                        // buy1 get1 item_cam: give the campaign price to the cheapest matching line
                                                                        if (appCode.equals("POSCAM5N") && (posmcitemcam.getStkId() == null || posmcitemcam.getStkId().equals("")) && buyStkCount == 0) {

                                                                            minNetPriceLineNo = n;
                                                                            minNetPrice = epbPosLine.structEpbPosLine.netPrice;
                                                                            minStkQty = epbPosLine.structEpbPosLine.stkQty;

                                                                            Stkmas camStkmas = new Stkmas();
                                                                            camStkmas.setStkId(epbPosLine.structEpbPosLine.stkId);
                                                                            camStkmas.setBrandId(epbPosLine.structEpbPosLine.brandId);
                                                                            camStkmas.setCat1Id(epbPosLine.structEpbPosLine.cat1Id);
                                                                            camStkmas.setCat2Id(epbPosLine.structEpbPosLine.cat2Id);
                                                                            camStkmas.setCat3Id(epbPosLine.structEpbPosLine.cat3Id);
                                                                            camStkmas.setCat4Id(epbPosLine.structEpbPosLine.cat4Id);
                                                                            camStkmas.setCat5Id(epbPosLine.structEpbPosLine.cat5Id);
                                                                            camStkmas.setCat6Id(epbPosLine.structEpbPosLine.cat6Id);
                                                                            camStkmas.setCat7Id(epbPosLine.structEpbPosLine.cat7Id);
                                                                            camStkmas.setCat8Id(epbPosLine.structEpbPosLine.cat8Id);
                                                                            camStkmas.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1);
                                                                            camStkmas.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2);
                                                                            camStkmas.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3);
                                                                            camStkmas.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4);
                                                                            camStkmas.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5);

                                                                            for (k = 0; k < listSize; k++) {
                                                                                if (k == n) {
                                                                                    continue;
                                                                                }
                                                                                getPosLine(k);
                                                                                if (mcId.equals(epbPosLine.structEpbPosLine.mcId == null ? "" : epbPosLine.structEpbPosLine.mcId) && subMcId.equals(epbPosLine.structEpbPosLine.subMcId == null ? "" : epbPosLine.structEpbPosLine.subMcId) && subMcRemark.equals(epbPosLine.structEpbPosLine.subMcRemark == null ? "" : epbPosLine.structEpbPosLine.subMcRemark) && epbPosLine.structEpbPosLine.stkQty.compareTo(minStkQty) == 0 && epbPosLine.structEpbPosLine.netPrice.compareTo(minNetPrice) < 0 && epbPosLine.structEpbPosLine.netPrice.compareTo(BigDecimal.ZERO) > 0 && ((posmcitemcam.getPdtFlg().toString().equals("B") && epbPosLine.structEpbPosLine.netPrice.compareTo(netPrice) != 0) || (posmcitemcam.getPdtFlg().toString().equals("C") && epbPosLine.structEpbPosLine.discNum.compareTo(netPrice) != 0)) || ((!(posmcitemcam.getPdtFlg().toString().equals("B"))) && (!(posmcitemcam.getPdtFlg().toString().equals("C"))))) {
                                                                                    //check lowest price
                                                                                    Stkmas buyStkmas = new Stkmas();
                                                                                    buyStkmas.setStkId(epbPosLine.structEpbPosLine.stkId);
                                                                                    buyStkmas.setBrandId(epbPosLine.structEpbPosLine.brandId);
                                                                                    buyStkmas.setCat1Id(epbPosLine.structEpbPosLine.cat1Id);
                                                                                    buyStkmas.setCat2Id(epbPosLine.structEpbPosLine.cat2Id);
                                                                                    buyStkmas.setCat3Id(epbPosLine.structEpbPosLine.cat3Id);
                                                                                    buyStkmas.setCat4Id(epbPosLine.structEpbPosLine.cat4Id);
                                                                                    buyStkmas.setCat5Id(epbPosLine.structEpbPosLine.cat5Id);
                                                                                    buyStkmas.setCat6Id(epbPosLine.structEpbPosLine.cat6Id);
                                                                                    buyStkmas.setCat7Id(epbPosLine.structEpbPosLine.cat7Id);
                                                                                    buyStkmas.setCat8Id(epbPosLine.structEpbPosLine.cat8Id);
                                                                                    buyStkmas.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1);
                                                                                    buyStkmas.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2);
                                                                                    buyStkmas.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3);
                                                                                    buyStkmas.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4);
                                                                                    buyStkmas.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5);
                                                                                    
                                                                                    if (EpbPosLogicEx.chkReplaceCamWithBuy(epbPosSetting.orgId, posmcitemcam, camStkmas, buyStkmas)) {
                                                                                        minNetPriceLineNo = k;
                                                                                        minNetPrice = epbPosLine.structEpbPosLine.netPrice;
                                                                                    }

                                                                                }
                                                                            }

                                                                            getPosLine(minNetPriceLineNo);
                                                                        }

                                                                        if (posmcitemcam.getPdtFlg().toString().equals("A")) {
                                                                            if (stkQty.compareTo(BigDecimal.ZERO) == 0) {
                                                                                epbPosLine.structEpbPosLine.lineTotalAftDisc = totalPrice; //last line takes the remaining total
                                                                            } else {
                                                                                epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc((epbPosLine.structEpbPosLine.stkQty.divide(totalStkQty, 10, BigDecimal.ROUND_HALF_UP).multiply(netPrice)));
                                                                            }
                                                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                                            EpbPosLogicEx.setDisc();
                                                                            totalPrice = totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("B")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("C")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("D")) {
                                                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        } else if (posmcitemcam.getPdtFlg().toString().equals("E")) {
                                                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                                            EpbPosLogicEx.setDisc();
                                                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                                                        }
                                                                        if (stkQty.compareTo(BigDecimal.ZERO) <= 0) {
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        if (subType1.equals("A")) {
                                                            match = true;
                                                        } else if (subType1.equals("B") && m1 == camSize - 1) {
                                                            match = true;
                                                        } else if (subType1.equals("C")) {
                                                            match = true;
                                                        }
                                                        
                                                        if (subType1.equals("A")) {
                                                            break;
                                                        }
                                                        continue;
                                                    }
                                                    if (subType1.equals("B")) {
                                                        break;
                                                    }
                                                }
                                            }
                                            if (match) {
                                                epbPosMas.calCamStatus = "C";
                                                break;
                                            } else {
                                                EpbPosLogicEx.recovery();
                                                if (i == listSize - 1) {
                                                    setInfoOfCampaignForWizard("C", recKey);
                                                }
                                                listSize = epbPosLineList.size();
                                            }
                                        }
                                        if (match) {
                                            match = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } while (i != listSize);
                }
                if (epbPosSetting.cmbPluFlg.equals("Y")) {
                    EpbPosLogicEx.combinePosLine();
                }
                EpbPosLogicEx.refreshLinePbMcId();
                calDocumentMasTotal();
                calCampaignExceptHeadDisc2();
                return true;
            }
            return false;
        } catch (Throwable ex) {
            EpbPosLogicEx.recovery();
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate campaign failed");
            return false;
        }
    }

}
