package com.solrolin.epbett.util;
import com.bririren.pst.entity.Plumas;
import com.bririren.pst.entity.PlumasOrg;
import com.bririren.pst.entity.PlumasOrgPrice;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasPrice;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    /**
     * Looks up the selling price in the price books enabled by the STKMAS app settings and falls back
     * to the stock master; on any failure a bean with zero prices and the default discount is returned.
     */
    private SellingPriceBean doGetStkSelliingPrice(ApplicationHomeVariable applicationHomeVariable, String custId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate, boolean isRetail) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
            String plupriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "PLUPRICE");
            plupriceSetId = plupriceSetId == null ? "N" : plupriceSetId;
            String orgpriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "ORGPRICE");
            orgpriceSetId = orgpriceSetId == null ? "N" : orgpriceSetId;
            SellingPriceBean sellingPriceBean = new SellingPriceBean();
            String orgId = applicationHomeVariable.getHomeOrgId();
            if ("Y".equals(orgpriceSetId)) {
                if ("Y".equals(plupriceSetId)) {
                    List<PlumasOrgPrice> plumasOrgPrices = EpbApplicationUtility.getEntityBeanResultList(PlumasOrgPrice.class,
                            "SELECT * FROM PLUMAS_ORG_PRICE WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " +
                            (stkattr1 != null && !(("").equals(stkattr1.trim())) && !("*").equals(stkattr1) ? ("AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") : ("AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")) +
                            (stkattr2 != null && !(("").equals(stkattr2.trim())) && !("*").equals(stkattr2) ? ("AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") : ("AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) +
                            (stkattr3 != null && !(("").equals(stkattr3.trim())) && !("*").equals(stkattr3) ? ("AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") : ("AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) +
                            (stkattr4 != null && !(("").equals(stkattr4.trim())) && !("*").equals(stkattr4) ? ("AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") : ("AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) +
                            (stkattr5 != null && !(("").equals(stkattr5.trim())) && !("*").equals(stkattr5) ? ("AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") : ("AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) +
                            "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFFECTIVE_DATE DESC",
                            Arrays.asList(new Object[]{pluId, stkId, applicationHomeVariable.getHomeOrgId(), docDate}));
                    if (plumasOrgPrices != null && !plumasOrgPrices.isEmpty()) {
                        PlumasOrgPrice plumasOrgPrice = new PlumasOrgPrice();
                        boolean isFindPluId = false;
                        if (pluId != null && !("").equals(pluId)) {
                            for (PlumasOrgPrice plumasOrgPriceLoop : plumasOrgPrices) {
                                if (plumasOrgPriceLoop.getPluId().equals(pluId)) {
                                    isFindPluId = true;
                                    plumasOrgPrice = plumasOrgPriceLoop;
                                    break;
                                }
                            }
                        }
                        if (!isFindPluId) {
                            plumasOrgPrice = plumasOrgPrices.get(0);
                        }
                        sellingPriceBean.setListPrice(isRetail ? plumasOrgPrice.getRetailListPrice() : plumasOrgPrice.getListPrice());
                        sellingPriceBean.setNetPrice(isRetail ? plumasOrgPrice.getRetailNetPrice() : plumasOrgPrice.getNetPrice());
                        sellingPriceBean.setDiscNum(isRetail ? plumasOrgPrice.getRetailDiscNum() : plumasOrgPrice.getDiscNum());
                        DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                        String discChr = "";
                        try {
                            String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                            discChr = formattedDiscNumString.replace(",", "") + "%";
                        } catch (Throwable t) {
                            discChr = sellingPriceBean.getDiscNum() + "%";
                        }
                        sellingPriceBean.setDiscChr(discChr);
                        sellingPriceBean.setDiscChar(discChr);
                        sellingPriceBean.setMinPrice(isRetail ? plumasOrgPrice.getRetailMinPrice() : plumasOrgPrice.getMinPrice());
                        sellingPriceBean.setPriceBookAppCode("PLUMAS_ORG_PRICE");
                        sellingPriceBean.setPbCode("PLUMAS_ORG_PRICE");
                        sellingPriceBean.setEffectiveDate(plumasOrgPrice.getEffectiveDate());
                        sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                        sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                        sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                        sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                        return sellingPriceBean;
                    }
                    List<PlumasOrg> plumasOrgs = EpbApplicationUtility.getEntityBeanResultList(PlumasOrg.class,
                            "SELECT * FROM PLUMAS_ORG WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " +
                            (stkattr1 != null && !(("").equals(stkattr1.trim())) && !("*").equals(stkattr1) ? ("AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") : ("AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")) +
                            (stkattr2 != null && !(("").equals(stkattr2.trim())) && !("*").equals(stkattr2) ? ("AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") : ("AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) +
                            (stkattr3 != null && !(("").equals(stkattr3.trim())) && !("*").equals(stkattr3) ? ("AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") : ("AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) +
                            (stkattr4 != null && !(("").equals(stkattr4.trim())) && !("*").equals(stkattr4) ? ("AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") : ("AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) +
                            (stkattr5 != null && !(("").equals(stkattr5.trim())) && !("*").equals(stkattr5) ? ("AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") : ("AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) +
                            "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFFECTIVE_DATE DESC",
                            Arrays.asList(new Object[]{pluId, stkId, applicationHomeVariable.getHomeOrgId(), docDate}));
                    if (plumasOrgs != null && !plumasOrgs.isEmpty()) {
                        PlumasOrg plumasOrg = new PlumasOrg();
                        boolean isFindPluId = false;
                        if (pluId != null && !("").equals(pluId)) {
                            for (PlumasOrg plumasOrgLoop : plumasOrgs) {
                                if (plumasOrgLoop.getPluId().equals(pluId)) {
                                    isFindPluId = true;
                                    plumasOrg = plumasOrgLoop;
                                    break;
                                }
                            }
                        }
                        if (!isFindPluId) {
                            plumasOrg = plumasOrgs.get(0);
                        }
                        sellingPriceBean.setListPrice(isRetail ? plumasOrg.getRetailListPrice() : plumasOrg.getListPrice());
                        sellingPriceBean.setNetPrice(isRetail ? plumasOrg.getRetailNetPrice() : plumasOrg.getNetPrice());
                        sellingPriceBean.setDiscNum(isRetail ? plumasOrg.getRetailDiscNum() : plumasOrg.getDiscNum());
                        DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                        String discChr = "";
                        try {
                            String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                            discChr = formattedDiscNumString.replace(",", "") + "%";
                        } catch (Throwable t) {
                            discChr = sellingPriceBean.getDiscNum() + "%";
                        }
                        sellingPriceBean.setDiscChr(discChr);
                        sellingPriceBean.setDiscChar(discChr);
                        sellingPriceBean.setMinPrice(isRetail ? plumasOrg.getRetailMinPrice() : plumasOrg.getMinPrice());
                        sellingPriceBean.setStdCost(plumasOrg.getStdCost());
                        sellingPriceBean.setPriceBookAppCode("PLUMAS_ORG");
                        sellingPriceBean.setPbCode("PLUMAS_ORG");
                        sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                        sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                        sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                        sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                        return sellingPriceBean;
                    }
                }
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class,
                        "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFT_DATE DESC ",
                        Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    sellingPriceBean.setListPrice(isRetail ? stkmasPrice.getRetailListPrice() : stkmasPrice.getListPrice());
                    sellingPriceBean.setNetPrice(isRetail ? stkmasPrice.getRetailNetPrice() : stkmasPrice.getNetPrice());
                    sellingPriceBean.setDiscNum(isRetail ? stkmasPrice.getRetailDiscNum() : stkmasPrice.getDiscNum());
                    DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                    String discChr = "";
                    try {
                        String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                        discChr = formattedDiscNumString.replace(",", "") + "%";
                    } catch (Throwable t) {
                        discChr = sellingPriceBean.getDiscNum() + "%";
                    }
                    sellingPriceBean.setDiscChr(discChr);
                    sellingPriceBean.setDiscChar(discChr);
                    sellingPriceBean.setMinPrice(isRetail ? stkmasPrice.getRetailMinPrice() : stkmasPrice.getMinPrice());
                    sellingPriceBean.setPriceBookAppCode("STKPRICE");
                    sellingPriceBean.setPbCode("STKPRICE");
                    sellingPriceBean.setEffectiveDate(stkmasPrice.getEftDate());
                    sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                    sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                    sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                    sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                    return sellingPriceBean;
                }
            } else {
                if ("Y".equals(plupriceSetId)) {
                    String sql = "SELECT * FROM PLUMAS WHERE (PLU_ID = '" + String.valueOf(pluId).replace("'", "''") + "' OR (STK_ID = '" + String.valueOf(stkId).replace("'", "''") + "' " +
                            (stkattr1 != null && !(("").equals(stkattr1.trim())) && !("*").equals(stkattr1) ? ("AND (STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR STKATTR1 IS NULL OR STKATTR1 = ''  OR STKATTR1 = '*') ") : ("AND (STKATTR1 IS NULL OR STKATTR1 = '' OR STKATTR1 = '*') ")) +
                            (stkattr2 != null && !(("").equals(stkattr2.trim())) && !("*").equals(stkattr2) ? ("AND (STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') ") : ("AND (STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') ")) +
                            (stkattr3 != null && !(("").equals(stkattr3.trim())) && !("*").equals(stkattr3) ? ("AND (STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') ") : ("AND (STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') ")) +
                            (stkattr4 != null && !(("").equals(stkattr4.trim())) && !("*").equals(stkattr4) ? ("AND (STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') ") : ("AND (STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') ")) +
                            (stkattr5 != null && !(("").equals(stkattr5.trim())) && !("*").equals(stkattr5) ? ("AND (STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') ") : ("AND (STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') ")) + ")) " +
                            "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + String.valueOf(orgId).replace("'", "''") + "' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = '" + String.valueOf(orgId).replace("'", "''") + "')) " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ");
                    List<Plumas> plumases = EpbApplicationUtility.getEntityBeanResultList(Plumas.class,
                            sql, Collections.EMPTY_LIST);
                    if (plumases != null && !plumases.isEmpty()) {
                        Plumas plumas = new Plumas();
                        boolean isFindPluId = false;
                        if (pluId != null && !("").equals(pluId)) {
                            for (Plumas plumasLoop : plumases) {
                                if (plumasLoop.getPluId().equals(pluId)) {
                                    isFindPluId = true;
                                    plumas = plumasLoop;
                                    break;
                                }
                            }
                        }
                        if (!isFindPluId) {
                            plumas = plumases.get(0);
                        }
                        sellingPriceBean.setListPrice(isRetail ? plumas.getRetailListPrice() : plumas.getListPrice());
                        sellingPriceBean.setNetPrice(isRetail ? plumas.getRetailNetPrice() : plumas.getNetPrice());
                        sellingPriceBean.setDiscNum(isRetail ? plumas.getRetailDiscNum() : plumas.getDiscNum());
                        DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                        String discChr = "";
                        try {
                            String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                            discChr = formattedDiscNumString.replace(",", "") + "%";
                        } catch (Throwable t) {
                            discChr = sellingPriceBean.getDiscNum() + "%";
                        }
                        sellingPriceBean.setDiscChr(discChr);
                        sellingPriceBean.setDiscChar(discChr);
                        sellingPriceBean.setMinPrice(isRetail ? plumas.getRetailMinPrice() : plumas.getMinPrice());
                        sellingPriceBean.setPriceBookAppCode("PLUMAS");
                        sellingPriceBean.setPbCode("PLUMAS");
                        sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                        sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                        sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                        sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                        return sellingPriceBean;
                    }
                }
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class,
                        "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFT_DATE DESC ",
                        Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    sellingPriceBean.setListPrice(isRetail ? stkmasPrice.getRetailListPrice() : stkmasPrice.getListPrice());
                    sellingPriceBean.setNetPrice(isRetail ? stkmasPrice.getRetailNetPrice() : stkmasPrice.getNetPrice());
                    sellingPriceBean.setDiscNum(isRetail ? stkmasPrice.getRetailDiscNum() : stkmasPrice.getDiscNum());
                    DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                    String discChr = "";
                    try {
                        String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                        discChr = formattedDiscNumString.replace(",", "") + "%";
                    } catch (Throwable t) {
                        discChr = sellingPriceBean.getDiscNum() + "%";
                    }
                    sellingPriceBean.setDiscChr(discChr);
                    sellingPriceBean.setDiscChar(discChr);
                    sellingPriceBean.setMinPrice(isRetail ? stkmasPrice.getRetailMinPrice() : stkmasPrice.getMinPrice());
                    sellingPriceBean.setPriceBookAppCode("STKPRICE");
                    sellingPriceBean.setPbCode("STKPRICE");
                    sellingPriceBean.setEffectiveDate(stkmasPrice.getEftDate());
                    sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                    sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                    sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                    sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                    return sellingPriceBean;
                }
            }
            Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))",
                    Arrays.asList(new Object[]{stkId, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeOrgId()}));
            if (stkmas != null) {
                sellingPriceBean.setListPrice(isRetail ? stkmas.getRetailListPrice() : stkmas.getListPrice());
                sellingPriceBean.setNetPrice(isRetail ? stkmas.getRetailNetPrice() : stkmas.getNetPrice());
                sellingPriceBean.setDiscNum(isRetail ? stkmas.getRetailDiscNum() : stkmas.getDiscNum());
                DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                String discChr = "";
                try {
                    String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                    discChr = formattedDiscNumString.replace(",", "") + "%";
                } catch (Throwable t) {
                    discChr = sellingPriceBean.getDiscNum() + "%";
                }
                sellingPriceBean.setDiscChr(discChr);
                sellingPriceBean.setDiscChar(discChr);
                sellingPriceBean.setMinPrice(isRetail ? stkmas.getRetailMinPrice() : stkmas.getMinPrice());
                sellingPriceBean.setPriceBookAppCode("STKMAS");
                sellingPriceBean.setPbCode("STKMAS");
                sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                return sellingPriceBean;
            }
            sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
            sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
            sellingPriceBean.setDiscChr(sellingPriceBean.getDiscChr() == null ? EpbCommonSysUtility.getDefDiscChr() : sellingPriceBean.getDiscChr());
            sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
            sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
            return sellingPriceBean;
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            System.out.println("----" + t);
        }
        SellingPriceBean sellingPriceBean = new SellingPriceBean();
        sellingPriceBean.setListPrice(bigDecimalZERO);
        sellingPriceBean.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        sellingPriceBean.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        sellingPriceBean.setNetPrice(bigDecimalZERO);
        sellingPriceBean.setMinPrice(bigDecimalZERO);
        sellingPriceBean.setStdCost(bigDecimalZERO);
        return sellingPriceBean;
    }


}
