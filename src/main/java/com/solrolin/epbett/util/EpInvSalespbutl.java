package com.solrolin.epbett.util;

import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.SalepbCatItem;
import com.bririren.pst.entity.SalepbCatdiscItem;
import com.bririren.pst.entity.SalepbItem;
import com.bririren.pst.entity.SalepbMas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.TrnpbDisc;
import com.bririren.pst.entity.TrnpbMas;
import com.bririren.pst.entity.TrnpbPrice;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class EpInvSalespbutl {

    @Deprecated
    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,
                null, null, false, false).get(0);
    }

    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,
                null, null, false, fetchPbCode).get(0);
    }

    @Deprecated
    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, String refStoreId, String locStoreId) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,
                refStoreId, locStoreId, false, false).get(0);
    }

    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, String refStoreId, String locStoreId, boolean fetchPbCode) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,
                refStoreId, locStoreId, false, fetchPbCode).get(0);
    }

    public static List<SellingPriceBean> getSellingPrices(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,
                null, null, true, false);
    }

    public static List<SellingPriceBean> getSellingPrices(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, String refStoreId, String locStoreId) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,
                refStoreId, locStoreId, true, false);
    }

    @Deprecated
    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            String attr1, String attr2, String attr3, String attr4, String attr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, attr1, attr2, attr3, attr4, attr5, uomQty, uomRatio, stkQty,
                null, null, false, false).get(0);
    }

    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            String attr1, String attr2, String attr3, String attr4, String attr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, attr1, attr2, attr3, attr4, attr5, uomQty, uomRatio, stkQty,
                null, null, false, fetchPbCode).get(0);
    }

    @Deprecated
    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            String attr1, String attr2, String attr3, String attr4, String attr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, String refStoreId, String locStoreId) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, attr1, attr2, attr3, attr4, attr5, uomQty, uomRatio, stkQty,
                refStoreId, locStoreId, false, false).get(0);
    }

    public static SellingPriceBean getSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            String attr1, String attr2, String attr3, String attr4, String attr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, String refStoreId, String locStoreId, boolean fetchPbCode) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, attr1, attr2, attr3, attr4, attr5, uomQty, uomRatio, stkQty,
                refStoreId, locStoreId, false, fetchPbCode).get(0);
    }

    public static List<SellingPriceBean> getSellingPrices(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            String attr1, String attr2, String attr3, String attr4, String attr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, attr1, attr2, attr3, attr4, attr5, uomQty, uomRatio, stkQty,
                null, null, true, false);
    }

    public static List<SellingPriceBean> getSellingPrices(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            String attr1, String attr2, String attr3, String attr4, String attr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, String refStoreId, String locStoreId) {
        return new EpInvSalespbutl().doGetSellingPrice(ahv, currDocDate, refLocId, lineType, stkId, attr1, attr2, attr3, attr4, attr5, uomQty, uomRatio, stkQty,
                refStoreId, locStoreId, true, false);
    }

    /**
     * Shared lookup behind every public overload. scanAll collects every candidate from each
     * source, while false stops at the first match and returns a single merged bean. fetchPbCode
     * adds the price-book identity to that single result.
     */
    private List<SellingPriceBean> doGetSellingPrice(ApplicationHomeVariable ahv, Date currDocDate, String refLocId, String lineType, String stkId,
            String attr1, String attr2, String attr3, String attr4, String attr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty,
            String refStoreId, String locStoreId, boolean scanAll, boolean fetchPbCode) {
        List<SellingPriceBean> result = new ArrayList();
        List<SellingPriceBean> discResult = new ArrayList();
        try {
            String orgId = ahv.getHomeOrgId();
            String locId = ahv.getHomeLocId();
            String appCode = ahv.getHomeAppCode();
            SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The format and parse round trip drops the time of day, so a book that starts or ends
            // on the document date matches all day.
            Date docDate = yyyyMMddFormat.parse(yyyyMMddFormat.format(currDocDate));
            final String DEF_DISCCHR = EpbCommonSysUtility.getDefDiscChr();
            final BigDecimal DEF_DISCNUM = EpbCommonSysUtility.getDefDiscNum();
            final Character CHAR_Y = new Character('Y');
            String prcFmt = EpbCommonQueryUtility.getSetting("PriceFormat");
            prcFmt = prcFmt == null ? "A" : prcFmt;
            final String PRICEFORMAT = prcFmt;
            String appBook = EpbCommonQueryUtility.getSetting("ACTIVEPB");
            appBook = appBook == null ? "Y" : appBook;
            final String ACTIVEPB = appBook;
            String currId = EpbCommonQueryUtility.getHomeCurrId(orgId);
            final String CURR_ID = currId;
            BigDecimal currRate = BigDecimal.ONE;
            // orgId is concatenated into the SQL text instead of being bound, so this clause takes
            // no placeholder in the parameter lists.
            final String ORG_SHARE = "AND (B.ORG_ID IS NULL OR B.ORG_ID = '' OR B.ORG_ID = '" + orgId + "') ";
            // A blank stock id returns a single bean holding only the default discount. Callers
            // that use get(0) rely on there always being one element.
            if (stkId == null || stkId.equals("")) {
                System.out.println("Stk Id \"" + stkId + "\" is invalid");
                SellingPriceBean dummy = new SellingPriceBean();
                dummy.setDiscChr(DEF_DISCCHR);
                dummy.setDiscNum(DEF_DISCNUM);
                result.add(dummy);
                return result;
            }
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(
                    Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ? AND LINE_TYPE = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))",
                    Arrays.asList(stkId, lineType.charAt(0), orgId, orgId));
            // If the item is not found for this line type and org (or its master org), a default
            // bean is returned. In scanAll mode it is tagged UNVAILDSTOCK so that scans can detect
            // it.
            if (stkmas == null) {
                System.out.println("No item found");
                SellingPriceBean dummy = new SellingPriceBean();
                dummy.setDiscChr(DEF_DISCCHR);
                dummy.setDiscChar(DEF_DISCCHR);
                dummy.setDiscNum(DEF_DISCNUM);
                if (scanAll) {
                    dummy.setPriceBookAppCode("UNVAILDSTOCK");
                }
                result.add(dummy);
                return result;
            }
            String pluId = EpPluallutl.getPluId(ahv, stkId, attr1, attr2, attr3, attr4, attr5);
            SellingPriceBean defaultSellingPrice = null;
            String listPriceMethod = null;
            // Only the INVOUT* app codes read the LISTPRICE setting. Every other app code is
            // forced to use the retail stock price (method A).
            if (!appCode.equals("INVOUTR") && !appCode.equals("INVOUTRN") && !appCode.equals("INVOUTP") && !appCode.equals("INVOUTPN") && !appCode.equals("INVOUT") && !appCode.equals("INVOUTN")) {
                listPriceMethod = "A";
            } else {
                listPriceMethod = EpbCommonQueryUtility.getAppSetting(ahv, "LISTPRICE");
            }
            // defaultSellingPrice is dereferenced without a null check in the transfer, DEFPRICE
            // and stock-master branches, so these lookups must return a bean.
            defaultSellingPrice = "B".equals(listPriceMethod) ? EpbCommonQueryUtility.getStkSelliingPrice(ahv, null, CURR_ID,
                    pluId, stkId, attr1, attr2, attr3, attr4, attr5, uomRatio, docDate)
                    : EpbCommonQueryUtility.getStkRetailSelliingPrice(ahv, null, CURR_ID,
                    pluId, stkId, attr1, attr2, attr3, attr4, attr5, uomRatio, docDate);
            // Transfer price books apply only when both the from-store and the to-store are given.
            // Otherwise the sales price books below are used.
            if (refStoreId == null || "".equals(refStoreId) || locStoreId == null ||
                    "".equals(locStoreId)) {
            } else {
                // In priority order, the highest priority book comes first, then the lowest net
                // price. When scanAll is off, the limit of 1 keeps only that best row.
                List<TrnpbPrice> trnpbPrices = EpbApplicationUtility.getEntityBeanResultList(
                        TrnpbPrice.class,
                        "SELECT * FROM TRNPB_PRICE A, TRNPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? AND B.TRN_TYPE = 'A' AND B.STATUS_FLG <> 'B' AND B.START_DATE <= ? AND B.END_DATE >= ? AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM TRNPB_STORE C WHERE C.FROM_STORE_ID = ? AND C.TO_STORE_ID = ? ) ORDER BY B.PB_PRIORITY DESC, A.NET_PRICE ASC",
                        Arrays.asList(stkId, docDate, docDate, refStoreId, locStoreId), scanAll ? -1 : 1);
                if (trnpbPrices == null || trnpbPrices.size() < 1) {
                    // no transfer price, try the transfer discount books
                    List<TrnpbDisc> trnpbDiscs = EpbApplicationUtility.getEntityBeanResultList(
                            TrnpbDisc.class,
                            "SELECT * FROM TRNPB_DISC A, TRNPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY "
                            + "AND ((A.STK_ID IS NULL OR A.STK_ID = '') OR (A.STK_ID = ? )) "
                            + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                            + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                            + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                            + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                            + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                            + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                            + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                            + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                            + "AND ((A.BRAND_ID IS NULL OR A.BRAND_ID = '') OR (A.BRAND_ID = ? )) "
                            + "AND B.TRN_TYPE = 'B' AND B.STATUS_FLG <> 'B' AND B.START_DATE <= ? AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM TRNPB_STORE C WHERE C.FROM_STORE_ID = ? AND C.TO_STORE_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, A.DISC_NUM ASC",
                            Arrays.asList(stkId,
                            stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                            stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                            stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                            stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                            stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                            stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                            stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                            stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                            stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                            docDate,
                            docDate,
                            refStoreId,
                            locStoreId), scanAll ? -1 : 1);
                    if (trnpbDiscs != null && trnpbDiscs.size() >= 1) {
                        System.out.println("item, trn discount price book");
                        for (TrnpbDisc trnpbDisc : trnpbDiscs) {
                            SellingPriceBean sellingPriceBean = new SellingPriceBean();
                            sellingPriceBean.setDiscChar(trnpbDisc.getDiscChr());
                            sellingPriceBean.setDiscNum(trnpbDisc.getDiscNum());
                            sellingPriceBean.setListPrice(defaultSellingPrice.getListPrice());
                            // A transfer discount has no price of its own. Its percentage is
                            // applied to the stock-master list price.
                            sellingPriceBean.setNetPrice(Calculator.getNetPrice(defaultSellingPrice.getListPrice(), sellingPriceBean.getDiscNum()));
                            sellingPriceBean.setMinPrice(defaultSellingPrice.getMinPrice());
                            if (scanAll || fetchPbCode) {
                                TrnpbMas trnpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(TrnpbMas.class, new BigDecimal(trnpbDisc.getMasRecKey()));
                                sellingPriceBean.setPriceBookAppCode("TRNPRICEN");
                                sellingPriceBean.setPbCode(trnpbMas.getDocId());
                                sellingPriceBean.setPriceBookRecKey(trnpbMas.getRecKey());
                                sellingPriceBean.setPriceBookDocId(trnpbMas.getDocId());
                                sellingPriceBean.setPriceBookStartDate(trnpbMas.getStartDate());
                                sellingPriceBean.setPriceBookEndDate(trnpbMas.getEndDate());
                            }
                            result.add(sellingPriceBean);
                        }
                    }
                } else {
                    System.out.println("item, trn price book");
                    for (TrnpbPrice trnpbPrice : trnpbPrices) {
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(trnpbPrice.getDiscChr());
                        sellingPriceBean.setDiscNum(trnpbPrice.getDiscNum());
                        sellingPriceBean.setListPrice(trnpbPrice.getListPrice());
                        sellingPriceBean.setNetPrice(trnpbPrice.getNetPrice());
                        sellingPriceBean.setMinPrice(defaultSellingPrice.getMinPrice());
                        if (scanAll || fetchPbCode) {
                            TrnpbMas trnpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(TrnpbMas.class, new BigDecimal(trnpbPrice.getMasRecKey()));
                            sellingPriceBean.setPriceBookAppCode("TRNPRICEN");
                            sellingPriceBean.setPbCode(trnpbMas.getDocId());
                            sellingPriceBean.setPriceBookRecKey(trnpbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(trnpbMas.getDocId());
                            sellingPriceBean.setPriceBookStartDate(trnpbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(trnpbMas.getEndDate());
                        }
                        result.add(sellingPriceBean);
                    }
                }
            }
            // the sales price books are only consulted when no transfer price was found
            if (result == null || result.isEmpty()) {
                // For INVTRN* app codes, DEFPRICE set to anything other than N/blank returns the
                // stock-master price straight away when there is no destination store. Otherwise
                // the first location of that store, by LOC_ID, becomes the reference location for
                // the price-book lookups below.
                if (appCode.equals("INVTRNR") || appCode.equals("INVTRNRN") || appCode.equals("INVTRNP") ||
                        appCode.equals("INVTRNPN") || appCode.equals("INVTRNI") || appCode.equals("INVTRNIN") ||
                        appCode.equals("INVTRNT") || appCode.equals("INVTRNTN")) {
                    String strDefPrice = EpbCommonQueryUtility.getAppSetting(ahv, "DEFPRICE");
                    strDefPrice = ((strDefPrice == null) || ("".equals(strDefPrice))) ? "N"
                            : strDefPrice;
                    if (strDefPrice.equals("N")) {
                        //do nothing
                    } else {
                        if (locStoreId == null || "".equals(locStoreId)) {
                            System.out.println("DEFPRICE");
                            SellingPriceBean sellingPriceBean = new SellingPriceBean();
                            sellingPriceBean.setListPrice(defaultSellingPrice.getListPrice());
                            sellingPriceBean.setNetPrice(defaultSellingPrice.getNetPrice());
                            sellingPriceBean.setDiscChr(defaultSellingPrice.getDiscChr());
                            sellingPriceBean.setDiscChar(defaultSellingPrice.getDiscChr());
                            sellingPriceBean.setDiscNum(defaultSellingPrice.getDiscNum());
                            if (scanAll || fetchPbCode) {
                                sellingPriceBean.setPriceBookAppCode("DEFPRICE");
                                sellingPriceBean.setPbCode("DEFPRICE");
                            }
                            result.add(sellingPriceBean);
                            return result;
                        } else {
                            List<EpLoc> epLocs = EpbApplicationUtility.getEntityBeanResultList(
                                    EpLoc.class,
                                    "SELECT * FROM EP_LOC WHERE STORE_ID = ? ORDER BY LOC_ID ASC",
                                    Arrays.asList(locStoreId));
                            if (epLocs == null || epLocs.isEmpty()) {
                                System.out.println("DEFPRICE2");
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setListPrice(defaultSellingPrice.getListPrice());
                                sellingPriceBean.setNetPrice(defaultSellingPrice.getNetPrice());
                                sellingPriceBean.setDiscChr(defaultSellingPrice.getDiscChr());
                                sellingPriceBean.setDiscChar(defaultSellingPrice.getDiscChr());
                                sellingPriceBean.setDiscNum(defaultSellingPrice.getDiscNum());
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookAppCode(defaultSellingPrice.getPriceBookAppCode());
                                    sellingPriceBean.setPbCode(defaultSellingPrice.getPbCode());
                                }
                                result.add(sellingPriceBean);
                                return result;
                            } else {
                                // This overwrites the caller's refLocId, so the reference-location
                                // lookups use the destination store's first location.
                                refLocId = epLocs.get(0).getLocId();
                            }
                        }
                    }
                } else if (appCode.equals("INVINR") || appCode.equals("INVINRN") ||
                        appCode.equals("INVIN") || appCode.equals("INVINN")) {

                    // The settings are read through a copy of ahv so that the caller's object is
                    // not touched. setHomeAppCode re-applies the value that was already read from
                    // ahv.
                    ApplicationHomeVariable ahvCopy = new ApplicationHomeVariable();
                    EpbBeansUtility.tryToCopyContent(ahv, ahvCopy);
                    ahvCopy.setHomeAppCode(appCode);
                    final String stdCostSetting = EpbCommonQueryUtility.getAppSetting(ahvCopy, "STDCOST");
                    if (stdCostSetting != null && "Y".equals(stdCostSetting)) {
                        System.out.println("STKMASSTDCOST");
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        BigDecimal stdCost = EpbCommonQueryUtility.getStdCost(orgId, locId, stkId);
                        sellingPriceBean.setListPrice(stdCost);
                        sellingPriceBean.setNetPrice(stdCost);
                        sellingPriceBean.setDiscChr(DEF_DISCCHR);
                        sellingPriceBean.setDiscChar(DEF_DISCCHR);
                        sellingPriceBean.setDiscNum(DEF_DISCNUM);
                        sellingPriceBean.setMinPrice(BigDecimal.ZERO);
                        if (scanAll || fetchPbCode) {
                            sellingPriceBean.setPriceBookAppCode("STKMASSTDCOST");
                            sellingPriceBean.setPbCode("STKMASSTDCOST");
                        }
                        result.add(sellingPriceBean);
                        return result;
                    } else {
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        result.add(sellingPriceBean);
                        return result;
                    }
                }
                // Order of precedence: item books at the reference location, item books at the
                // home location, category books at the reference location, then category books at
                // the home location. Each step runs only if all earlier steps found nothing,
                // unless scanAll is set.
                if ((result == null || result.isEmpty() || scanAll) && refLocId != null && !refLocId.equals("")) {
                    // UOM-controlled items must match A.RATIO and compare the quantity bounds
                    // against uomQty. Other items ignore the ratio and use stkQty.
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class,
                                "SELECT * FROM SALEPB_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                                + getStkAttrClause(1, attr1) + getStkAttrClause(2, attr2) + getStkAttrClause(3, attr3)
                                + getStkAttrClause(4, attr4) + getStkAttrClause(5, attr5) + "AND A.RATIO = ? "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND B.START_DATE <= ? "
                                + "AND B.END_DATE >= ? "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                getSalepbItemParams(stkId, new String[]{attr1, attr2, attr3, attr4, attr5},
                                        scanAll ? Arrays.asList(uomRatio, "SPBSTKN", CURR_ID, docDate, docDate, refLocId) : Arrays.asList(uomRatio, uomQty, uomQty, "SPBSTKN", CURR_ID, docDate, docDate, refLocId)));
                        if (salepbItems != null && salepbItems.size() >= 1) {
                            System.out.println("item, ref location, price book, uom controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                // A location-limited book applies only at its own home location.
                                // Any other book applies when it has no org or belongs to the
                                // caller's org. Rows that fail are skipped without stopping the
                                // loop.
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                // Rows arrive in descending priority, so when scanAll is off the
                                // first row that passes the filter is the one that wins.
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class,
                                "SELECT * FROM SALEPB_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                                + getStkAttrClause(1, attr1) + getStkAttrClause(2, attr2) + getStkAttrClause(3, attr3)
                                + getStkAttrClause(4, attr4) + getStkAttrClause(5, attr5)
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND B.START_DATE <= ? "
                                + "AND B.END_DATE >= ? "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                getSalepbItemParams(stkId, new String[]{attr1, attr2, attr3, attr4, attr5},
                                        scanAll ? Arrays.asList("SPBSTKN", CURR_ID, docDate, docDate, refLocId) : Arrays.asList(stkQty, stkQty, "SPBSTKN", CURR_ID, docDate, docDate, refLocId)));
                        if (salepbItems != null && salepbItems.size() >= 1) {
                            System.out.println("item, ref location, price book, uom not controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if ((result == null || result.isEmpty() || scanAll) && locId != null && !locId.equals("")) {
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class,
                                "SELECT * FROM SALEPB_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                                + getStkAttrClause(1, attr1) + getStkAttrClause(2, attr2) + getStkAttrClause(3, attr3)
                                + getStkAttrClause(4, attr4) + getStkAttrClause(5, attr5) + "AND A.RATIO = ? "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND B.START_DATE <= ? "
                                + "AND B.END_DATE >= ? "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                getSalepbItemParams(stkId, new String[]{attr1, attr2, attr3, attr4, attr5},
                                        scanAll ? Arrays.asList(uomRatio, "SPBSTKN", CURR_ID, docDate, docDate, locId) : Arrays.asList(uomRatio, uomQty, uomQty, "SPBSTKN", CURR_ID, docDate, docDate, locId)));
                        if (salepbItems != null && salepbItems.size() >= 1) {
                            System.out.println("item, location, price book, uom controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class,
                                "SELECT * FROM SALEPB_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                                + getStkAttrClause(1, attr1) + getStkAttrClause(2, attr2) + getStkAttrClause(3, attr3)
                                + getStkAttrClause(4, attr4) + getStkAttrClause(5, attr5)
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND B.START_DATE <= ? "
                                + "AND B.END_DATE >= ? "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                getSalepbItemParams(stkId, new String[]{attr1, attr2, attr3, attr4, attr5},
                                        scanAll ? Arrays.asList("SPBSTKN", CURR_ID, docDate, docDate, locId) : Arrays.asList(stkQty, stkQty, "SPBSTKN", CURR_ID, docDate, docDate, locId)));
                        if (salepbItems != null && salepbItems.size() >= 1) {
                            System.out.println("item, location, price book, uom not controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if ((result == null || result.isEmpty() || scanAll) && refLocId != null && refLocId.length() != 0) {
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class,
                                "SELECT * FROM SALEPB_CAT_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(uomRatio,
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                "SPBCATN", CURR_ID, docDate, docDate, refLocId) : Arrays.asList(uomRatio,
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                uomQty, uomQty, "SPBCATN", CURR_ID, docDate, docDate, refLocId));
                        if (salepbCatItems != null && salepbCatItems.size() >= 1) {
                            System.out.println("item category, ref location, price book, uom controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class,
                                "SELECT * FROM SALEPB_CAT_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                "SPBCATN", CURR_ID, docDate, docDate, refLocId) : Arrays.asList(
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                stkQty, stkQty, "SPBCATN", CURR_ID, docDate, docDate, refLocId));
                        if (salepbCatItems != null && salepbCatItems.size() >= 1) {
                            System.out.println("item category, ref location, price book, uom not controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if ((result == null || result.isEmpty() || scanAll) && locId != null && locId.length() != 0) {
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class,
                                "SELECT * FROM SALEPB_CAT_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + "AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(uomRatio,
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                "SPBCATN", CURR_ID, docDate, docDate, locId, locId) : Arrays.asList(uomRatio,
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                uomQty, uomQty, "SPBCATN", CURR_ID, docDate, docDate, locId, locId));
                        if (salepbCatItems != null && salepbCatItems.size() >= 1) {
                            System.out.println("item category, location, price book, uom controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class,
                                "SELECT * FROM SALEPB_CAT_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + "AND B.REC_KEY IN (SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                "SPBCATN", CURR_ID, docDate, docDate, locId, locId) : Arrays.asList(
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                stkQty, stkQty, "SPBCATN", CURR_ID, docDate, docDate, locId, locId));
                        if (salepbCatItems != null && salepbCatItems.size() >= 1) {
                            System.out.println("item category, location, price book, uom not controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(CHAR_Y));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                }
                                result.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // return from stock master
                if (result.isEmpty() || scanAll) {
                    SellingPriceBean sellingPriceBean = new SellingPriceBean();
                    // currRate is fixed at 1 above, so this branch always runs and the division by
                    // 1 only sets the scale to 6 decimals. The else branch is never reached.
                    if (currRate != null && !currRate.equals(new BigDecimal("0"))) {
                        System.out.println("stock master, currency involved");
                        // Price format B takes the stock-master price as already per unit of
                        // measure. Any other format multiplies it by uomRatio; for example, a
                        // price of 2.50 with a ratio of 12 gives 30.000000.
                        if ("B".equals(PRICEFORMAT)) {
                            sellingPriceBean.setNetPrice((defaultSellingPrice.getNetPrice()).divide(
                                    currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setListPrice((defaultSellingPrice.getListPrice()).divide(
                                    currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setMinPrice((defaultSellingPrice.getMinPrice()).divide(
                                    currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                        } else {
                            sellingPriceBean.setNetPrice((defaultSellingPrice.getNetPrice().multiply(
                                    uomRatio)).divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setListPrice((defaultSellingPrice.getListPrice().multiply(
                                    uomRatio)).divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setMinPrice((defaultSellingPrice.getMinPrice().multiply(
                                    uomRatio)).divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                        }
                    } else {
                        System.out.println("stock master, currency not involved");
                        if ("B".equals(PRICEFORMAT)) {
                            sellingPriceBean.setNetPrice(defaultSellingPrice.getNetPrice());
                            sellingPriceBean.setListPrice(defaultSellingPrice.getListPrice());
                            sellingPriceBean.setMinPrice(defaultSellingPrice.getMinPrice());
                        } else {
                            sellingPriceBean.setNetPrice((defaultSellingPrice.getNetPrice()).multiply(
                                    uomRatio));
                            sellingPriceBean.setListPrice((defaultSellingPrice.getListPrice()).multiply(
                                    uomRatio));
                            sellingPriceBean.setMinPrice((defaultSellingPrice.getMinPrice()).multiply(
                                    uomRatio));
                        }
                    }
                    sellingPriceBean.setDiscChr(defaultSellingPrice.getDiscChr());
                    sellingPriceBean.setDiscNum(defaultSellingPrice.getDiscNum());
                    sellingPriceBean.setEffectiveDate(defaultSellingPrice.getEffectiveDate());
                    if (scanAll) {
                        // pbCode takes the price-book app code here, not a document id, because a
                        // stock-master price has no price-book document.
                        sellingPriceBean.setPriceBookAppCode(defaultSellingPrice.getPriceBookAppCode());
                        sellingPriceBean.setPbCode(defaultSellingPrice.getPriceBookAppCode());
                    }
                    result.add(sellingPriceBean);
                }
                System.out.println("----get from discount book");
                // discount price book
                if ((discResult.isEmpty() || scanAll) && refLocId != null && refLocId.length() != 0 && (scanAll || !result.get(0).getNoCatDisc())) {
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class,
                                "SELECT * FROM SALEPB_CATDISC_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(uomRatio,
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                                "SPBCATDISCN",
                                CURR_ID,
                                docDate,
                                docDate,
                                refLocId) : Arrays.asList(uomRatio,
                        stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                        stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                        stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                        stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                        stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                        stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                        stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                        stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                        stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                        uomQty,
                        uomQty,
                        "SPBCATDISCN",
                        CURR_ID,
                        docDate,
                        docDate,
                        refLocId));
                        if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1) {
                            System.out.println("item category, ref location, discount book, uom controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                                sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setListPrice(null);
                                    sellingPriceBean.setNetPrice(null);
                                    sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                                }
                                discResult.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class,
                                "SELECT * FROM SALEPB_CATDISC_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                                "SPBCATDISCN",
                                CURR_ID,
                                docDate,
                                docDate,
                                refLocId) : Arrays.asList(stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                        stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                        stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                        stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                        stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                        stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                        stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                        stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                        stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                        stkQty,
                        stkQty,
                        "SPBCATDISCN",
                        CURR_ID,
                        docDate,
                        docDate,
                        refLocId));
                        if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1) {
                            System.out.println("item category, ref location, discount book, uom not controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                                sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setListPrice(null);
                                    sellingPriceBean.setNetPrice(null);
                                    sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                                }
                                discResult.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // This repeats the discount-book lookup for the home location, and it runs only
                // when the reference location produced no discount (or in scanAll mode).
                if ((discResult.isEmpty() || scanAll) && locId != null && locId.length() != 0 && (scanAll || !result.get(0).getNoCatDisc())) {
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class,
                                "SELECT * FROM SALEPB_CATDISC_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(uomRatio,
                                stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                                "SPBCATDISCN",
                                CURR_ID,
                                docDate,
                                docDate,
                                locId) : Arrays.asList(uomRatio,
                        stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                        stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                        stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                        stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                        stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                        stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                        stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                        stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                        stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                        uomQty,
                        uomQty,
                        "SPBCATDISCN",
                        CURR_ID,
                        docDate,
                        docDate,
                        locId));
                        if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1) {
                            System.out.println("item category, location, discount book, uom controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                                sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setListPrice(null);
                                    sellingPriceBean.setNetPrice(null);
                                    sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                                }
                                discResult.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class,
                                "SELECT * FROM SALEPB_CATDISC_ITEM A, SALEPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY "
                                + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ? )) "
                                + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ? )) "
                                + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ? )) "
                                + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ? )) "
                                + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ? )) "
                                + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ? )) "
                                + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ? )) "
                                + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ? )) "
                                + "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) "
                                + (scanAll ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                                + (scanAll ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                                + "AND B.APP_CODE = ? "
                                + "AND B.CURR_ID = ? "
                                + (ACTIVEPB.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                                + "AND ? >= B.START_DATE "
                                + "AND ? <= B.END_DATE "
                                + "AND B.REC_KEY IN ("
                                + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                                + ORG_SHARE + "ORDER BY B.PB_PRIORITY DESC",
                                scanAll ? Arrays.asList(stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                                stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                                stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                                stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                                stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                                stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                                stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                                stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                                stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                                "SPBCATDISCN",
                                CURR_ID,
                                docDate,
                                docDate,
                                locId) : Arrays.asList(stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),
                        stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),
                        stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),
                        stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),
                        stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),
                        stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),
                        stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),
                        stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),
                        stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),
                        stkQty,
                        stkQty,
                        "SPBCATDISCN",
                        CURR_ID,
                        docDate,
                        docDate,
                        locId));
                        if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1) {
                            System.out.println("item category, location, discount book, uom not controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if ((salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())))
                                        || (!salepbMas.getLocLimit().equals('Y') && (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId())))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                                sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                                if (scanAll || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setListPrice(null);
                                    sellingPriceBean.setNetPrice(null);
                                    sellingPriceBean.setQty1(salepbCatdiscItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatdiscItem.getQty2());
                                }
                                discResult.add(sellingPriceBean);
                                if (!scanAll) {
                                    break;
                                }
                            }
                        }
                    }
                }
                if (scanAll) {
                    // In scanAll mode the discount-book hits are appended after the price
                    // candidates rather than merged into them, so callers see list and discount
                    // entries side by side.
                    result.addAll(discResult);
                } else {
                    System.out.println("----discount size:" + discResult.size());
                    if (discResult.size() >= 1) {
                        result.get(0).setDiscChar(discResult.get(0).getDiscChar());
                        result.get(0).setDiscNum(discResult.get(0).getDiscNum());
                        // The net price is recomputed from the chosen list price and the discount
                        // book's percentage. If either value is null, the net price becomes null
                        // rather than keeping its earlier value.
                        result.get(0).setNetPrice((result.get(0).getListPrice() != null && discResult.get(0).getDiscNum() != null) ? Calculator.getNetPrice(result.get(0).getListPrice(), discResult.get(0).getDiscNum()) : null);
                        // A minimum discount of null, 0 or 100 leaves the minimum price as the
                        // price book set it. The price-book identity fields are copied from the
                        // discount bean only when the minimum price is recomputed, so a discount
                        // whose minimum is 0 or 100 changes the discount and net price but keeps
                        // the original book's code.
                        if (discResult.get(0).getMinDiscNum() == null || discResult.get(0).getMinDiscNum().compareTo(BigDecimal.ZERO) == 0 || discResult.get(0).getMinDiscNum().compareTo(new BigDecimal("100")) == 0) {
                        } else {
                            result.get(0).setMinPrice(result.get(0).getListPrice() == null ? null
                                    : Calculator.getNetPrice(result.get(0).getListPrice(), discResult.get(0).getMinDiscNum()));
                            if (fetchPbCode) {
                                result.get(0).setPriceBookAppCode(discResult.get(0).getPriceBookAppCode());
                                result.get(0).setPbCode(discResult.get(0).getPbCode());
                                result.get(0).setPriceBookDocId(discResult.get(0).getPriceBookDocId());
                                result.get(0).setPriceBookStartDate(discResult.get(0).getPriceBookStartDate());
                                result.get(0).setPriceBookEndDate(discResult.get(0).getPriceBookEndDate());
                                // Unlike the other copied fields, setPriceBookLocId is never set
                                // on discount-book beans in this class, so this line copies
                                // whatever default value the bean itself holds.
                                result.get(0).setPriceBookLocId(discResult.get(0).getPriceBookLocId());
                                result.get(0).setPriceBookRecKey(discResult.get(0).getPriceBookRecKey());
                            }
                        }
                    }
                    // The price-book price always mirrors the final net price, including any
                    // override from the discount book. It is set only on the single-result path.
                    result.get(0).setPbPrice(result.get(0).getNetPrice());
                }

                // round the values to the configured display formats
                DecimalFormat unitPriceFmt = EpbSharedObjects.getUnitPriceFormat();
                DecimalFormat numberFmt = EpbSharedObjects.getLineNumberFormat();
                for (SellingPriceBean sellingPriceBean : result) {
                    BigDecimal discNum = sellingPriceBean.getDiscNum();
                    BigDecimal listPrice = sellingPriceBean.getListPrice();
                    BigDecimal netPrice = sellingPriceBean.getNetPrice();
                    BigDecimal minPrice = sellingPriceBean.getMinPrice();
                    // Each field is rounded in its own try block, so a formatting failure leaves
                    // only that field unrounded and the others are still processed.
                    try {
                        if (discNum != null) {
                            String formattedDiscNum = numberFmt.format(discNum);
                            BigDecimal resultNum = new BigDecimal(formattedDiscNum.replace(",", ""));
                            sellingPriceBean.setDiscNum(resultNum);
                        }
                    } catch (Throwable formatEx) {
                        formatEx.printStackTrace();
                    }
                    try {
                        if (listPrice != null) {
                            String formattedListPrice = unitPriceFmt.format(listPrice);
                            BigDecimal resultNum = new BigDecimal(formattedListPrice.replace(",", ""));
                            sellingPriceBean.setListPrice(resultNum);
                        }
                    } catch (Throwable formatEx) {
                        formatEx.printStackTrace();
                    }
                    try {
                        if (netPrice != null) {
                            String formattedNetPrice = unitPriceFmt.format(netPrice);
                            BigDecimal resultNum = new BigDecimal(formattedNetPrice.replace(",", ""));
                            sellingPriceBean.setNetPrice(resultNum);
                        }
                    } catch (Throwable formatEx) {
                        formatEx.printStackTrace();
                    }
                    try {
                        if (minPrice != null) {
                            String formattedMinPrice = unitPriceFmt.format(minPrice);
                            BigDecimal resultNum = new BigDecimal(formattedMinPrice.replace(",", ""));
                            sellingPriceBean.setMinPrice(resultNum);
                        }
                    } catch (Throwable formatEx) {
                        formatEx.printStackTrace();
                    }
                }
                return result;
            }
        } catch (Throwable th) {
            try {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
                EpbExceptionMessenger.showExceptionMessage(th);
            } catch (Throwable reportEx) {
                // a failure while reporting still returns what was collected
            }
        }
        return result;
    }

    /**
     * A null, blank or "*" attribute means any attribute, so no placeholder is added for it.
     */
    private static boolean isAnyStkAttr(String attr) {
        return attr == null || "".equals(attr.trim()) || "*".equals(attr);
    }

    /**
     * A specific attribute matches its exact value or a wildcard row (null, '' or '*'). A wildcard
     * attribute matches only wildcard rows, and only the specific form takes a parameter.
     */
    private static String getStkAttrClause(int no, String attr) {
        String col = "A.STKATTR" + no;
        return isAnyStkAttr(attr) ? "AND (" + col + " IS NULL OR " + col + " = '' OR " + col + " = '*') "
                : "AND (" + col + " = ? OR " + col + " IS NULL OR " + col + " = '' OR " + col + " = '*') ";
    }

    /**
     * Builds the bound parameters for the SALEPB_ITEM queries: stkId, then only the non-wildcard
     * attributes in slot order, then the remaining parameters.
     */
    private static List<Object> getSalepbItemParams(String stkId, String[] attrs, List<?> otherParams) {
        List<Object> params = new ArrayList<Object>();
        params.add(stkId);
        for (String attr : attrs) {
            if (!isAnyStkAttr(attr)) {
                params.add(attr);
            }
        }
        params.addAll(otherParams);
        return params;
    }

    private EpInvSalespbutl() {
    }

    public static void main(String[] args) {
    }
}
