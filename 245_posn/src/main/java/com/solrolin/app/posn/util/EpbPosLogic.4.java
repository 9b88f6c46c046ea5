package com.solrolin.app.posn.util;

import com.bririren.pst.entity.PosMcItemBuy;
import com.bririren.pst.entity.PosMcItemCam;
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
    public List<EpbPosLine> epbPosLineList;

    /**
     * Applies the POSCAM7N campaign: when the qualifying lines reach the bundle
     * amount, the campaign items are priced according to their pdt flag.
     */
    public Boolean calCampaignExceptHeadDisc2() {

        try {
            if (!epbPosMas.transType.equals("A") && !epbPosMas.transType.equals("G")) {
                return false;
            }

            Boolean match = false;
            int wizardFirstMatchTime = 0;
            BigDecimal totalPrice = BigDecimal.ZERO;
            int buySize = 0;
            String mcId = "";
            BigDecimal recKey = null;
            String subMcId = "";
            String subMcRemark = "";
            String headFlg = "";
            String ptsFlg = "";
            String subType = "";
            String subType1 = "";
            String vipDiscFlg = "";
            String appCode = "";
            BigDecimal masRecKey = null;
            BigDecimal bundleAmt = BigDecimal.ZERO;
            String totalType = "A";

            String camLocId = "";
            String camDocId = "";
            BigDecimal camRecKey = null;
            Date docDate = EpbPosLogicEx.getDocDate();
            boolean todayIsValidBirthday = EpbPosLogicEx.todayIsVipValidBirthday(docDate);

            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(docDate);
            Date currDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));

            SimpleDateFormat hhmmSimpleDateFormat = new SimpleDateFormat("HH:mm");
            String currTime = hhmmSimpleDateFormat.format(docDate);

            List<Vector> results = EpbApplicationUtility.getResultList("SELECT DISTINCT A.MC_ID, B.REC_KEY, B.SUB_MC_ID, B.REMARK, B.HEAD_FLG, B.SUB_TYPE, B.SUB_TYPE1, B.NET_PRICE, B.PTS_FLG, B.VIP_DISC_FLG, A.APP_CODE, A.REC_KEY, B.TOTAL_TYPE, A.LOC_ID,A.DOC_ID, B.PRIORITY_NO, A.DOC_DATE FROM POS_MC_MAS_VIEW A, POS_MC_ITEM B WHERE A.REC_KEY = B.MAS_REC_KEY AND A.DATE_FROM <= ? AND A.DATE_TO >= ? AND A.TIME_FROM <= ? AND A.TIME_TO >= ? AND A.ORG_ID >= ? AND A.APP_CODE  = 'POSCAM7N' AND B.NET_PRICE > 0 AND A.STATUS_FLG='E' AND ((A.TYPE='AA' AND A.SHOP_ID = ? AND A.CLASS_ID= ? ) OR (A.TYPE='BB' AND A.SHOP_ID = ? ) OR (A.TYPE='CC' AND A.CLASS_ID = ?)) " + (todayIsValidBirthday ? "" : " AND (A.VIP_BIRTHDAY_FLG IS NULL OR A.VIP_BIRTHDAY_FLG = '' OR A.VIP_BIRTHDAY_FLG = 'N') ") + "ORDER BY B.PRIORITY_NO ASC, B.NET_PRICE DESC, A.DOC_DATE DESC",
                    Arrays.asList(new Object[]{currDate, currDate, currTime, currTime, epbPosSetting.orgId, epbPosSetting.shopId, epbPosMas.vipClassId, epbPosSetting.shopId, epbPosMas.vipClassId}));

            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                EpbPosLogicEx.backup();
                Vector row = (Vector) iterator.next();
                mcId = row.get(0) == null ? "" : row.get(0).toString();
                recKey = row.get(1) == null ? BigDecimal.ZERO : (BigDecimal) row.get(1);
                subMcId = row.get(2) == null ? "" : row.get(2).toString();
                subMcRemark = row.get(3) == null ? "" : row.get(3).toString();
                headFlg = row.get(4) == null ? "" : row.get(4).toString();
                subType = row.get(5) == null ? "" : row.get(5).toString();
                subType1 = row.get(6) == null ? "" : row.get(6).toString();
                try {
                    bundleAmt = (BigDecimal) row.get(7);
                } catch (Exception e) {
                    bundleAmt = BigDecimal.ZERO;
                }
                ptsFlg = row.get(8).toString();
                vipDiscFlg = row.get(9) == null ? "" : row.get(9).toString();
                appCode = row.get(10) == null ? "" : row.get(10).toString();
                masRecKey = row.get(11) == null ? BigDecimal.ZERO : (BigDecimal) row.get(11);
                totalType = row.get(12) == null ? "" : row.get(12).toString();
                totalType = totalType.equals("") ? "A" : totalType;
                camRecKey = masRecKey;
                camLocId = row.get(13) == null ? "" : row.get(13).toString();
                camDocId = row.get(14) == null ? "" : row.get(14).toString();
                System.out.println("----subMcId:" + subMcId + "," + bundleAmt);

                if (bundleAmt.compareTo(BigDecimal.ZERO) <= 0) {
                    continue;
                }

                totalPrice = BigDecimal.ZERO;
                boolean existFindAnyItems = false;
                List<PosMcItemBuy> posmcitembuys = EpbApplicationUtility.getEntityBeanResultList(PosMcItemBuy.class, "SELECT * FROM POS_MC_ITEM_BUY WHERE MAS_REC_KEY = ? ", Arrays.asList(new Object[]{recKey}));
                buySize = posmcitembuys.size();
                match = false;
                int listSize = epbPosLineList.size();
                int i;
                do {
                    i = 0;
                    for (i = 0; i < listSize; i++) {
                        getPosLine(i);
                        if (epbPosLine.structEpbPosLine.headFlg != null
                                && epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                && ("Y".equals(epbPosSetting.appSettingCam7InclOther) || (epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId)))
                                && epbPosLine.structEpbPosLine.discType.equals("N")) {
                            boolean isFind = false;
                            if (buySize > 0 && (totalType.equals("A") || totalType.equals("B"))) {
                                for (PosMcItemBuy posMcItemBuy : posmcitembuys) {
                                    if (((posMcItemBuy.getStkId() != null && !posMcItemBuy.getStkId().equals("")) && !epbPosLine.structEpbPosLine.stkId.equals(posMcItemBuy.getStkId()))
                                            || ((posMcItemBuy.getBrandId() != null && !posMcItemBuy.getBrandId().equals("")) && !epbPosLine.structEpbPosLine.brandId.equals(posMcItemBuy.getBrandId()))
                                            || ((posMcItemBuy.getCat1Id() != null && !posMcItemBuy.getCat1Id().equals("")) && !epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemBuy.getCat1Id()))
                                            || ((posMcItemBuy.getCat2Id() != null && !posMcItemBuy.getCat2Id().equals("")) && !epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemBuy.getCat2Id()))
                                            || ((posMcItemBuy.getCat3Id() != null && !posMcItemBuy.getCat3Id().equals("")) && !epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemBuy.getCat3Id()))
                                            || ((posMcItemBuy.getCat4Id() != null && !posMcItemBuy.getCat4Id().equals("")) && !epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemBuy.getCat4Id()))
                                            || ((posMcItemBuy.getCat5Id() != null && !posMcItemBuy.getCat5Id().equals("")) && !epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemBuy.getCat5Id()))
                                            || ((posMcItemBuy.getCat6Id() != null && !posMcItemBuy.getCat6Id().equals("")) && !epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemBuy.getCat6Id()))
                                            || ((posMcItemBuy.getCat7Id() != null && !posMcItemBuy.getCat7Id().equals("")) && !epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemBuy.getCat7Id()))
                                            || ((posMcItemBuy.getCat8Id() != null && !posMcItemBuy.getCat8Id().equals("")) && !epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemBuy.getCat8Id()))
                                            || !(posMcItemBuy.getMcgrpId() == null || posMcItemBuy.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemBuy.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))
                                            ) {
                                        continue;
                                    }
                                    isFind = true;
                                    if (totalType.equals("B")) {
                                        existFindAnyItems = true;
                                    }
                                    break;
                                }
                            }
                            if (buySize == 0 || isFind || totalType.equals("C") || totalType.equals("B")) {
                                totalPrice = totalPrice.add(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;
                                epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);

                                epbPosLine.structEpbPosLine.depositRef = "";
                                epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                if (totalPrice.compareTo(bundleAmt) >= 0 && (!totalType.equals("B") || existFindAnyItems && totalType.equals("B"))) {
                                    match = true;
                                }
                            }
                        }
                    }
                } while (i != listSize);

                if (match) {
                    wizardFirstMatchTime++;
                    match = false;
                    List<PosMcItemCam> posMcItemCams = EpbApplicationUtility.getEntityBeanResultList(PosMcItemCam.class, "SELECT * FROM POS_MC_ITEM_CAM WHERE MAS_REC_KEY = ? AND QTY > 0", Arrays.asList(new Object[]{recKey}));
                    if (posMcItemCams != null && posMcItemCams.size() > 0) {
                        match = true;
                    }

                    List<Integer> sortList = EpbPosLogicEx.getPoslineOrderByNetPriceAsc();
                    List<Integer> exceptionList = new ArrayList<Integer>();

                    for (PosMcItemCam posMcItemCam : posMcItemCams) {
                        BigDecimal stkQty = posMcItemCam.getQty();
                        boolean isFind = false;
                        while (stkQty.compareTo(BigDecimal.ZERO) > 0) {
                            int i1;
                            for (i1 = 0; i1 < listSize; i1++) {
                                int k = sortList.get(i1);
                                getPosLine(k);

                                if (epbPosLine.structEpbPosLine.headFlg != null
                                        && epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                        && (epbPosLine.structEpbPosLine.mcId == null || epbPosLine.structEpbPosLine.mcId.equals("")) && (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingSalepbmc) || epbPosLine.structEpbPosLine.pbMcId == null || "".equals(epbPosLine.structEpbPosLine.pbMcId))
                                        && (epbPosLine.structEpbPosLine.headExcessAmtMcId == null || epbPosLine.structEpbPosLine.headExcessAmtMcId.equals(""))
                                        && epbPosLine.structEpbPosLine.discType.equals("N")
                                        && epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) > 0
                                        && !(posMcItemCam.getStkId() != null && !posMcItemCam.getStkId().equals("") && !epbPosLine.structEpbPosLine.stkId.equals(posMcItemCam.getStkId()))
                                        && !(posMcItemCam.getBrandId() != null && !posMcItemCam.getBrandId().equals("") && !epbPosLine.structEpbPosLine.brandId.equals(posMcItemCam.getBrandId()))
                                        && !(posMcItemCam.getCat1Id() != null && !posMcItemCam.getCat1Id().equals("") && !epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemCam.getCat1Id()))
                                        && !(posMcItemCam.getCat2Id() != null && !posMcItemCam.getCat2Id().equals("") && !epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemCam.getCat2Id()))
                                        && !(posMcItemCam.getCat3Id() != null && !posMcItemCam.getCat3Id().equals("") && !epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemCam.getCat3Id()))
                                        && !(posMcItemCam.getCat4Id() != null && !posMcItemCam.getCat4Id().equals("") && !epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemCam.getCat4Id()))
                                        && !(posMcItemCam.getCat5Id() != null && !posMcItemCam.getCat5Id().equals("") && !epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemCam.getCat5Id()))
                                        && !(posMcItemCam.getCat6Id() != null && !posMcItemCam.getCat6Id().equals("") && !epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemCam.getCat6Id()))
                                        && !(posMcItemCam.getCat7Id() != null && !posMcItemCam.getCat7Id().equals("") && !epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemCam.getCat7Id()))
                                        && !(posMcItemCam.getCat8Id() != null && !posMcItemCam.getCat8Id().equals("") && !epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemCam.getCat8Id()))
                                        && (posMcItemCam.getMcgrpId() == null || posMcItemCam.getMcgrpId().equals("") || EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemCam.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))
                                        ) {

                                    epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                                    if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) == 0) {
                                        epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                        epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                        epbPosLine.structEpbPosLine.mcId = mcId;
                                        epbPosLine.structEpbPosLine.subMcId = subMcId;
                                        epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                        epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                        epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                        epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                        epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                        epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;

                                        epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                        epbPosLine.structEpbPosLine.depositRef = "";
                                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                        BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                        if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                            epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;
                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                            EpbPosLogicEx.setDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        }
                                        stkQty = BigDecimal.ZERO;
                                        isFind = true;
                                        exceptionList.add(k);
                                        break;
                                    } else if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {

                                        EpbPosLine epbPosLineTemp = new EpbPosLine();

                                        epbPosLineTemp = epbPosLine;

                                        listSize++;
                                        addPosLine();
                                        insertPosLineToList(k + 1);

                                        getPosLine(k + 1);
                                        sortList = EpbPosLogicEx.getPoslineOrderByNetPriceAsc();
                                        EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);

                                        epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);

                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                        epbPosLine.calDocumentLineTotal();
                                        epbPosLine.calDocumentLineTotalAfterDisc();

                                        getPosLine(k);

                                        epbPosLine.structEpbPosLine.stkQty = stkQty;
                                        epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                        epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                        epbPosLine.structEpbPosLine.mcId = mcId;
                                        epbPosLine.structEpbPosLine.subMcId = subMcId;
                                        epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                        epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                        epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                        epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                        epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                        epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;

                                        epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                        epbPosLine.structEpbPosLine.depositRef = "";
                                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                        epbPosLine.calDocumentLineTotal();

                                        BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                        if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                            epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;
                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                            EpbPosLogicEx.setDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        }
                                        stkQty = BigDecimal.ZERO;
                                        isFind = true;
                                        exceptionList.add(k);
                                        exceptionList.add(k + 1);

                                        break;
                                    } else {
                                        epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
                                        epbPosLine.structEpbPosLine.ptsFlg = ptsFlg;
                                        epbPosLine.structEpbPosLine.mcId = mcId;
                                        epbPosLine.structEpbPosLine.subMcId = subMcId;
                                        epbPosLine.structEpbPosLine.subMcRemark = subMcRemark;
                                        epbPosLine.structEpbPosLine.pbcamCode = appCode;
                                        epbPosLine.structEpbPosLine.pbcamLocId = camLocId;
                                        epbPosLine.structEpbPosLine.pbcamDocId = camDocId;
                                        epbPosLine.structEpbPosLine.pbcamRecKey = camRecKey;
                                        epbPosLine.structEpbPosLine.headExcessAmtMcId = mcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcId = subMcId;
                                        epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark = subMcRemark;

                                        epbPosLine.structEpbPosLine.vipDiscFlg = (epbPosLine.structEpbPosLine.vipDiscFlg.equals("Y") ? vipDiscFlg : epbPosLine.structEpbPosLine.vipDiscFlg);
                                        epbPosLine.structEpbPosLine.depositRef = "";
                                        epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                                        BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                        if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                            epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc(epbPosLine.structEpbPosLine.stkQty.divide(posMcItemCam.getQty(), 10, BigDecimal.ROUND_HALF_UP).multiply(netPrice));
                                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                            EpbPosLogicEx.setDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                            epbPosLine.structEpbPosLine.netPrice = netPrice;
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            EpbPosLogicEx.setNetPriceByDiscPercentage();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                            epbPosLine.structEpbPosLine.discNum = netPrice;
                                            epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                            epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                            EpbPosLogicEx.setDisc();
                                            epbPosLine.calDocumentLineTotalAfterDisc();
                                        }
                                        stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                        exceptionList.add(k);
                                        if (stkQty.compareTo(BigDecimal.ZERO) > 0) {
                                            continue;
                                        }
                                        break;
                                    }
                                }
                            }
                            if (i1 == listSize) {
                                break;
                            }
                        }
                        if (!isFind) {//依照順序走 消化掉對應數量
                            int i1;
                            for (i1 = 0; i1 < listSize; i1++) {
                                if (!exceptionList.contains(i1)) {
                                    int k = sortList.get(i1);
                                    getPosLine(k);
                                    if (epbPosLine.structEpbPosLine.headFlg != null
                                            && epbPosLine.structEpbPosLine.headFlg.equals("Y")
                                            && (epbPosLine.structEpbPosLine.mcId == null || "".equals(epbPosLine.structEpbPosLine.mcId))
                                            && (epbPosLine.structEpbPosLine.headExcessAmtMcId != null && epbPosLine.structEpbPosLine.headExcessAmtMcId.equals(mcId))
                                            && (epbPosLine.structEpbPosLine.headExcessAmtSubMcId == null ? "" : epbPosLine.structEpbPosLine.headExcessAmtSubMcId).equals(subMcId == null ? "" : subMcId)
                                            && (epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark == null ? "" : epbPosLine.structEpbPosLine.headExcessAmtSubMcRemark).equals(subMcRemark == null ? "" : subMcRemark)
                                            && epbPosLine.structEpbPosLine.stkQty.compareTo(BigDecimal.ZERO) > 0
                                            && !(posMcItemCam.getStkId() != null && !posMcItemCam.getStkId().equals("") && !epbPosLine.structEpbPosLine.stkId.equals(posMcItemCam.getStkId()))
                                            && !(posMcItemCam.getBrandId() != null && !posMcItemCam.getBrandId().equals("") && !epbPosLine.structEpbPosLine.brandId.equals(posMcItemCam.getBrandId()))
                                            && !(posMcItemCam.getCat1Id() != null && !posMcItemCam.getCat1Id().equals("") && !epbPosLine.structEpbPosLine.cat1Id.equals(posMcItemCam.getCat1Id()))
                                            && !(posMcItemCam.getCat2Id() != null && !posMcItemCam.getCat2Id().equals("") && !epbPosLine.structEpbPosLine.cat2Id.equals(posMcItemCam.getCat2Id()))
                                            && !(posMcItemCam.getCat3Id() != null && !posMcItemCam.getCat3Id().equals("") && !epbPosLine.structEpbPosLine.cat3Id.equals(posMcItemCam.getCat3Id()))
                                            && !(posMcItemCam.getCat4Id() != null && !posMcItemCam.getCat4Id().equals("") && !epbPosLine.structEpbPosLine.cat4Id.equals(posMcItemCam.getCat4Id()))
                                            && !(posMcItemCam.getCat5Id() != null && !posMcItemCam.getCat5Id().equals("") && !epbPosLine.structEpbPosLine.cat5Id.equals(posMcItemCam.getCat5Id()))
                                            && !(posMcItemCam.getCat6Id() != null && !posMcItemCam.getCat6Id().equals("") && !epbPosLine.structEpbPosLine.cat6Id.equals(posMcItemCam.getCat6Id()))
                                            && !(posMcItemCam.getCat7Id() != null && !posMcItemCam.getCat7Id().equals("") && !epbPosLine.structEpbPosLine.cat7Id.equals(posMcItemCam.getCat7Id()))
                                            && !(posMcItemCam.getCat8Id() != null && !posMcItemCam.getCat8Id().equals("") && !epbPosLine.structEpbPosLine.cat8Id.equals(posMcItemCam.getCat8Id()))
                                            && !(posMcItemCam.getMcgrpId() != null && !posMcItemCam.getMcgrpId().equals("") && !EpbPosLogicEx.checkMcGroup(epbPosSetting.orgId, posMcItemCam.getMcgrpId(), epbPosLine.structEpbPosLine.stkId, epbPosLine.structEpbPosLine.stkattr1, epbPosLine.structEpbPosLine.stkattr2, epbPosLine.structEpbPosLine.stkattr3, epbPosLine.structEpbPosLine.stkattr4, epbPosLine.structEpbPosLine.stkattr5, epbPosLine.structEpbPosLine.brandId, epbPosLine.structEpbPosLine.cat1Id, epbPosLine.structEpbPosLine.cat2Id, epbPosLine.structEpbPosLine.cat3Id, epbPosLine.structEpbPosLine.cat4Id, epbPosLine.structEpbPosLine.cat5Id, epbPosLine.structEpbPosLine.cat6Id, epbPosLine.structEpbPosLine.cat7Id, epbPosLine.structEpbPosLine.cat8Id))
                                            ) {
                                        epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                        if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) == 0) {
                                            if (epbPosSetting.appSettingCam7InclSelf.equals("Y") || totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc).compareTo(bundleAmt) >= 0) {
                                                totalPrice = totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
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

                                                BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                                if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                                    epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;

                                                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                    EpbPosLogicEx.setDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                                    epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                }
                                                stkQty = BigDecimal.ZERO;
                                                isFind = true;
                                                break;
                                            }
                                        } else if (epbPosLine.structEpbPosLine.stkQty.compareTo(stkQty) > 0) {
                                            if (epbPosSetting.appSettingCam7InclSelf.equals("Y") || totalPrice.subtract(epbPosLine.structEpbPosLine.netPrice.multiply(stkQty)).compareTo(bundleAmt) >= 0) {
                                                BigDecimal oriLineTotalAftDisc = epbPosLine.structEpbPosLine.lineTotalAftDisc;
                                                EpbPosLine epbPosLineTemp = new EpbPosLine();
                                                epbPosLineTemp = epbPosLine;

                                                listSize += 1;
                                                addPosLine();
                                                insertPosLineToList(k + 1);

                                                getPosLine(k + 1);
                                                EpbPosLogicEx.copyPosLineStruct(epbPosLineTemp.structEpbPosLine, epbPosLine.structEpbPosLine);
                                                epbPosLine.structEpbPosLine.stkQty = epbPosLine.structEpbPosLine.stkQty.subtract(stkQty);
                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                                epbPosLine.calDocumentLineTotal();
                                                epbPosLine.calDocumentLineTotalAfterDisc();
                                                totalPrice = totalPrice.subtract(oriLineTotalAftDisc.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc));

                                                getPosLine(k);

                                                epbPosLine.structEpbPosLine.stkQty = stkQty;
                                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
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

                                                epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;
                                                epbPosLine.calDocumentLineTotal();

                                                BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();
                                                if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                                    epbPosLine.structEpbPosLine.lineTotalAftDisc = netPrice;
                                                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                    EpbPosLogicEx.setDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                                    epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                }
                                                stkQty = BigDecimal.ZERO;
                                                isFind = true;
                                                break;
                                            }
                                        } else {
                                            if (epbPosSetting.appSettingCam7InclSelf.equals("Y") || totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc).compareTo(bundleAmt) >= 0) {
                                                totalPrice = totalPrice.subtract(epbPosLine.structEpbPosLine.lineTotalAftDisc);
                                                epbPosLine.structEpbPosLine.headExcessAmtHeadFlg = headFlg;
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

                                                BigDecimal netPrice = posMcItemCam.getNetPrice() == null ? BigDecimal.ZERO : posMcItemCam.getNetPrice();

                                                if (posMcItemCam.getPdtFlg().toString().equals("A")) {
                                                    epbPosLine.structEpbPosLine.lineTotalAftDisc = EpbPosLogicEx.getRoundLineTotalAftDisc(epbPosLine.structEpbPosLine.stkQty.divide(posMcItemCam.getQty(), 10, BigDecimal.ROUND_HALF_UP).multiply(netPrice));
                                                    EpbPosLogicEx.setNetPriceByLineTotalAftDisc();
                                                    EpbPosLogicEx.setDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("B")) {
                                                    epbPosLine.structEpbPosLine.netPrice = netPrice;
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("C")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    EpbPosLogicEx.setNetPriceByDiscPercentage();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("D")) {
                                                    epbPosLine.structEpbPosLine.discNum = netPrice;
                                                    epbPosLine.structEpbPosLine.discChr = netPrice + "%";
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.netPrice.subtract(netPrice);
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                } else if (posMcItemCam.getPdtFlg().toString().equals("E")) {
                                                    epbPosLine.structEpbPosLine.netPrice = epbPosLine.structEpbPosLine.listPrice.subtract(netPrice);
                                                    EpbPosLogicEx.setDisc();
                                                    epbPosLine.calDocumentLineTotalAfterDisc();
                                                }
                                                stkQty = stkQty.subtract(epbPosLine.structEpbPosLine.stkQty);
                                            }
                                        }
                                    }
                                }
                            }
                            if (!isFind) {
                                match = false;
                            }
                        }
                    }
                }

                if (match) {
                    epbPosMas.calCamStatus = "C";
                    break;
                } else {
                    EpbPosLogicEx.recovery();
                }
                if (wizardFirstMatchTime == 1) {
                    setInfoOfCampaign2ForWizard("E", masRecKey, recKey, totalPrice);
                    wizardFirstMatchTime++;
                }
            }
            if (!match && wizardFirstMatchTime == 0 && totalPrice.compareTo(BigDecimal.ZERO) > 0) {
                setInfoOfCampaign2ForWizard("L", masRecKey, recKey, totalPrice);
            }

            calDocumentMasTotal();

        } catch (Throwable ex) {
            EpbPosLogicEx.recovery();
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Calculate campaign 2 failed");
            return false;
        }
        return true;
    }
}
