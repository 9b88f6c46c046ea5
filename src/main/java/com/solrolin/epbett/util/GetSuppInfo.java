/*
 * Looks up purchase suppliers and prices for a stock item and returns beans carrying supplier,
 * currency, list and net price and discount. One private search reads organisation and application
 * settings, checks the item, then tries up to four sources in turn, each enabled by a setting. The
 * sources are price-book rows matched by item and attributes, price-book rows matched by item
 * category, per-supplier item prices, and predefined item suppliers. A later source is normally
 * consulted only when earlier ones produced nothing, but a deep scan queries every enabled source
 * and drops quantity bounds. The static wrappers create a fresh instance per call; single-result
 * ones take the first bean of a narrow search, and list ones return a deep scan. Finally every
 * collected price and discount is rounded through the shared display formats.
 */
package com.solrolin.epbett.util;

import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.StkmasSuppPrice;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.SuppInfoBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Holds no fields; every lookup runs on a fresh instance created by one of the static entry
 * points.
 */
public class GetSuppInfo {

    /**
     * Find the first available supplier supplying the item with the price book price or the item master price.
     *
     * @param orgId       orgId
     * @param locId       locId
     * @param docDate     docDate
     * @param stkId       stkId
     * @param uomQty      uomQty
     * @param uomRatio    base on UOM Qty, not the Content Qty
     * @param stkQty      stkQty
     *                    <p/>
     *                    NOTE:
     *                    Deprecated, Please use getSuppInfo(String orgId, String locId, Date docDate, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) instead;
     * @return the first supplier info found, or null
     */
    @Deprecated
    public static SuppInfoBean getSuppInfo(String orgId, String locId, Date docDate, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Runs a narrow search (deepScan false) with no attribute filters and without price-book
        // detail fields, then returns the first bean, or null for an empty list. An invalid or
        // unknown item still yields a one-element list holding only the default discount, so
        // callers can receive a bean with no supplier rather than null.
        GetSuppInfo getSuppInfo = new GetSuppInfo();
        List<SuppInfoBean> result = getSuppInfo.doGetSuppInfo(orgId, locId, docDate, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, false, false);
        return ((result != null) && (!result.isEmpty())) ? result.get(0) : null;
    }

    /**
     * Find the first available supplier supplying the item with the price book price or the item master price.
     *
     * @param orgId       orgId
     * @param locId       locId
     * @param stkId       stkId
     * @param uomQty      uomQty
     * @param fetchPbCode fetchPbCode
     * @param docDate     docDate
     * @param uomRatio    base on UOM Qty, not the Content Qty
     * @param stkQty      stkQty
     * @return the first supplier info found, or null
     */
    public static SuppInfoBean getSuppInfo(String orgId, String locId, Date docDate, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        // Same narrow search as the deprecated overload, but passes fetchPbCode through. A
        // price-book hit then also carries its record key, document id, app code, validity dates
        // and quantity bounds, and a fallback hit carries its source table name as app code and
        // price-book code.
        GetSuppInfo getSuppInfo = new GetSuppInfo();
        List<SuppInfoBean> result = getSuppInfo.doGetSuppInfo(orgId, locId, docDate, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, false, fetchPbCode);
        return ((result != null) && (!result.isEmpty())) ? result.get(0) : null;
    }

    /**
     * Find the first available supplier supplying the item with the price book price or the item master price.
     *
     * @param orgId       orgId
     * @param locId       locId
     * @param docDate     docDate
     * @param stkId       stkId
     * @param stkattr1    stkattr1
     * @param stkattr2    stkattr2
     * @param stkattr3    stkattr3
     * @param stkattr4    stkattr4
     * @param stkattr5    stkattr5
     * @param uomQty      uomQty
     * @param uomRatio    base on UOM Qty, not the Content Qty
     * @param stkQty      stkQty
     * @return the first supplier info found, or null
     *
     * <p/>
     * @Deprecated, Please use getSuppInfo(String orgId, String locId, Date docDate, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) instead;
     */
    @Deprecated
    public static SuppInfoBean getSuppInfo(String orgId, String locId, Date docDate, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Narrow search with attribute filters; each of the five attributes narrows the item
        // price-book query only when it is non-blank and not "*". Price-book detail fields are not
        // filled.
        GetSuppInfo getSuppInfo = new GetSuppInfo();
        List<SuppInfoBean> result = getSuppInfo.doGetSuppInfo(orgId, locId, docDate, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, false, false);
        return ((result != null) && (!result.isEmpty())) ? result.get(0) : null;
    }

    /**
     * Find the first available supplier supplying the item with the price book price or the item master price.
     *
     * @param orgId       orgId
     * @param locId       locId
     * @param docDate     docDate
     * @param stkId       stkId
     * @param stkattr1    stkattr1
     * @param stkattr2    stkattr2
     * @param stkattr3    stkattr3
     * @param stkattr4    stkattr4
     * @param stkattr5    stkattr5
     * @param uomQty      uomQty
     * @param uomRatio    base on UOM Qty, not the Content Qty
     * @param stkQty      stkQty
     * @param fetchPbCode fetchPbCode
     * @return the first supplier info found, or null
     */
    public static SuppInfoBean getSuppInfo(String orgId, String locId, Date docDate, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        // Attribute-filtered narrow search with optional price-book detail. When the item price
        // book supplies the result, the first bean follows the SQL ordering: highest book
        // priority, then the attribute columns, then lowest net price, then newest document.
        GetSuppInfo getSuppInfo = new GetSuppInfo();
        List<SuppInfoBean> result = getSuppInfo.doGetSuppInfo(orgId, locId, docDate, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, false, fetchPbCode);
        return ((result != null) && (!result.isEmpty())) ? result.get(0) : null;
    }

    /**
     * Find all available suppliers supplying the item with the price book price or the item master price.
     *
     * @param orgId    orgId
     * @param locId    locId
     * @param docDate  docDate
     * @param stkId    stkId
     * @param uomQty   uomQty
     * @param uomRatio uomRatio
     * @param stkQty   stkQty
     * @return the supplier infos found
     */
    public static List<SuppInfoBean> getSuppInfos(String orgId, String locId, Date docDate, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Deep scan: quantity bounds are dropped, and every source enabled by the settings is
        // queried even after earlier ones matched. Price-book detail fields are filled because
        // deepScan alone enables them, although fetchPbCode is false. No merging is done, so one
        // supplier can appear once per matching row.
        GetSuppInfo getSuppInfo = new GetSuppInfo();
        return getSuppInfo.doGetSuppInfo(orgId, locId, docDate, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, true, false);
    }

    /**
     * Find all available suppliers supplying the item with the price book price or the item master price.
     *
     * @param orgId       orgId
     * @param locId       locId
     * @param docDate     docDate
     * @param stkId       stkId
     * @param stkattr1    stkattr1
     * @param stkattr2    stkattr2
     * @param stkattr3    stkattr3
     * @param stkattr4    stkattr4
     * @param stkattr5    stkattr5
     * @param uomQty      uomQty
     * @param uomRatio    uomRatio
     * @param stkQty      stkQty
     * @return the supplier infos found
     */
    public static List<SuppInfoBean> getSuppInfos(String orgId, String locId, Date docDate, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Deep scan with attribute filters; the attributes affect only the item price-book query,
        // not the category, item-price or item-supplier queries.
        GetSuppInfo getSuppInfo = new GetSuppInfo();
        return getSuppInfo.doGetSuppInfo(orgId, locId, docDate, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true, false);
    }

    /**
     * Search for the price book and item master price
     *
     * @param orgId       orgId
     * @param locId       locId
     * @param docDate     docDate
     * @param stkId       stkId
     * @param stkattr1    stkattr1 (only applicable to price book supplier)
     * @param stkattr2    stkattr2 (only applicable to price book supplier)
     * @param stkattr3    stkattr3 (only applicable to price book supplier)
     * @param stkattr4    stkattr4 (only applicable to price book supplier)
     * @param stkattr5    stkattr5 (only applicable to price book supplier)
     * @param uomQty      uomQty (only applicable to price book supplier)
     * @param uomRatio    uomRatio, defaults to 1
     * @param stkQty      stkQty
     * @param deepScan    set to true to return all avaliable items
     * @param fetchPbCode fetchPbCode
     */
    private List<SuppInfoBean> doGetSuppInfo(String orgId, String locId, Date docDate, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean deepScan, boolean fetchPbCode) {
        // Beans are appended in search order, so index 0 is the best hit of the first source that
        // matched, and the single-result wrappers rely on this. A null uomRatio becomes 1 before
        // any SQL text or division uses it, so the ratio filter then reads A.RATIO = 1 and
        // fallback prices are divided by 1.
        List<SuppInfoBean> returnListSuppInfoBean = new ArrayList<SuppInfoBean>();
        if (uomRatio == null) {
            uomRatio = BigDecimal.ONE;
        }
        try {
            // Load the supplier and price book settings
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            // The supplier switches are read under app code PRNN. The code is switched to ORG
            // below before the price-book and item-supplier switches are read, so moving a
            // getAppSetting call across that switch changes which application's value it returns.
            applicationHomeVariable.setHomeAppCode("PRNN");
            applicationHomeVariable.setHomeOrgId(orgId);
            applicationHomeVariable.setHomeLocId(locId);
            applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());

            String activePurBookSetting = EpbCommonQueryUtility.getSetting("ACTIVEPB");
            // ACTIVEPB defaults to Y only when null. An empty value stays empty and, since it does
            // not equal Y, makes every price-book query exclude status A as well as B. Every other
            // switch here defaults to Y when null or empty.
            activePurBookSetting = (activePurBookSetting == null) ? "Y" : activePurBookSetting;
            String supIdSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "SUPPID");
            supIdSetting = ((supIdSetting == null) || (supIdSetting.length() == 0)) ? "Y" : supIdSetting;
            // PBSUPPID gates both price-book searches outside a deep scan; SUPPID, read above,
            // gates the predefined-supplier search outside a deep scan.
            String puridSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "PBSUPPID");
            puridSetting = ((puridSetting == null) || (puridSetting.length() == 0)) ? "Y" : puridSetting;
            applicationHomeVariable.setHomeAppCode("ORG");
            // APURBOOK gates both price-book searches even on a deep scan; BASTKMASSUPP gates
            // item-supplier prices and BSTKMASSUPP gates predefined suppliers, also on deep scans.
            String purbookSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "APURBOOK");
            purbookSetting = ((purbookSetting == null) || (purbookSetting.length() == 0)) ? "Y" : purbookSetting;
            String ba_stkmoa_Setting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BASTKMASSUPP");
            ba_stkmoa_Setting = ((ba_stkmoa_Setting == null) || (ba_stkmoa_Setting.length() == 0)) ? "Y" : ba_stkmoa_Setting;
            String stkmoaSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BSTKMASSUPP");
            stkmoaSetting = ((stkmoaSetting == null) || (stkmoaSetting.length() == 0)) ? "Y" : stkmoaSetting;

            // The default discount is read before the item checks because the invalid-item and
            // unknown-item results carry it.
            String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
            BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();

            // A null or empty item id ends the search with one bean holding only the default
            // discount, not an empty list, so first-result callers get a bean with no supplier id
            // set.
            if ((stkId == null) || (stkId.equals(""))) {
                System.out.println("Stk Id \"" + stkId + "\" is invalid");
                // Invalid Item ID
                SuppInfoBean suppInfoBean = new SuppInfoBean();
                suppInfoBean.setDiscChr(defDiscChr);
                suppInfoBean.setDiscNum(defDiscNum);
                returnListSuppInfoBean.add(suppInfoBean);
                return returnListSuppInfoBean;
            }

            // Finds the item when its ORG_ID is blank, equals orgId, or equals the MAS_ORG_ID
            // recorded for orgId in EP_ORG; orgId fills both org placeholders. The item's
            // UOM-control flag, purchase UOM and eight category ids steer the later queries.
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(new Object[]{stkId, orgId, orgId}));
            // An unknown item returns the same default-discount bean as an invalid id.
            if (stkmas == null) {
                System.out.println("No item found");
                // Item ID Not Found
                SuppInfoBean suppInfoBean = new SuppInfoBean();
                suppInfoBean.setDiscChr(defDiscChr);
                suppInfoBean.setDiscNum(defDiscNum);
                returnListSuppInfoBean.add(suppInfoBean);
                return returnListSuppInfoBean;
            }

            // Within this block PBSUPPID must also be Y unless this is a deep scan; both the item
            // and the category price-book searches sit inside it.
            if (("Y").equals(purbookSetting)) {
                // SEARCH FOR PURCHASE PRICE BOOK WHEN enough setting parameters
                if ((deepScan) || ("Y".equals(puridSetting))) {
                    // Parameters in placeholder order: org, item, the specified attributes, then the two date bounds
                    List<Object> purpbItemParams = new ArrayList<Object>(Arrays.asList(new Object[]{orgId, stkId}));
                    // An attribute is bound only if it is non-null, non-blank after trimming and
                    // not "*". The query text adds its ? under exactly the same test, so the two
                    // must change together or the date values shift into the wrong placeholders.
                    // Example: attributes ("RED", null, "*", "L", " ") bind orgId, stkId, RED, L,
                    // docDate, docDate, six values for six placeholders.
                    for (String stkattr : new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}) {
                        if (stkattr != null && !"".equals(stkattr.trim()) && !"*".equals(stkattr)) {
                            purpbItemParams.add(stkattr);
                        }
                    }
                    // docDate is added twice, for START_DATE <= ? and END_DATE >= ?, so only books
                    // whose validity window contains the document date match.
                    purpbItemParams.add(docDate);
                    purpbItemParams.add(docDate);

                    // For a UOM-controlled item (flag Y) only rows whose RATIO equals uomRatio
                    // qualify. A bound attribute accepts the caller's value or a blank or "*" row
                    // value, while an unbound attribute accepts only blank or "*" rows. Outside a
                    // deep scan QTY1 and QTY2 must bracket uomQty, and a null bound is open: with
                    // uomQty 50, a row from 1 to 100 matches and a row from 100 to 500 does not.
                    // The final argument is 1 normally and -1 on a deep scan.
                    if ((stkmas.getUomContFlg() != null) && (stkmas.getUomContFlg().equals(new Character('Y')))) {
                        List<Vector> result = EpbApplicationUtility.getResultList("SELECT C.SUPP_ID AS SUPP_ID,B.CURR_ID AS CURR_ID,A.LIST_PRICE AS LIST_PRICE,A.DISC_CHR AS DISC_CHR,A.DISC_NUM AS DISC_NUM,A.NET_PRICE AS NET_PRICE,B.REC_KEY,B.DOC_ID,B.APP_CODE,B.START_DATE,B.END_DATE,A.QTY1,A.QTY2 FROM PURPB_ITEM A,PURPB_MAS B,PURPB_SUPP_SCOPE C WHERE A.MAS_REC_KEY = B.REC_KEY AND B.REC_KEY = C.MAS_REC_KEY AND C.ORG_ID = ? " + "AND A.STK_ID =  ? " + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + " AND A.RATIO = " + uomRatio + " " + (deepScan ? "" : ("AND (A.QTY1 IS NULL OR A.QTY1 <= " + uomQty + ") ")) + (deepScan ? "" : ("AND (A.QTY2 IS NULL OR A.QTY2 >= " + uomQty + ") ")) + "AND B.APP_CODE = 'PPBSTKN' " + (activePurBookSetting.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : ("AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")) + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5, A.NET_PRICE ASC, B.DOC_DATE DESC, B.DOC_ID DESC", purpbItemParams, (deepScan ? -1 : 1));

                        // Columns 0 to 5 are supplier, currency, list price, discount text,
                        // discount number and net price. Numeric columns go through toString so
                        // any numeric type from the driver becomes a BigDecimal. A null list
                        // price, discount number or net price throws here, and the outer catch
                        // then returns the beans gathered so far without the formatting pass.
                        if (result != null) {
                            System.out.println("item, supplier, price book, uom controlled");
                            for (Vector res : result) {
                                String suppId = (String) res.get(0);
                                String currId = (String) res.get(1);
                                BigDecimal listPrice = new BigDecimal(res.get(2).toString());
                                String discChr = (String) res.get(3);
                                BigDecimal discNum = new BigDecimal(res.get(4).toString());
                                BigDecimal netPrice = new BigDecimal(res.get(5).toString());

                                SuppInfoBean suppInfoBean = new SuppInfoBean();
                                suppInfoBean.setSuppId(suppId);
                                suppInfoBean.setCurrId(currId);
                                suppInfoBean.setListPrice(listPrice);
                                suppInfoBean.setDiscChr(discChr);
                                suppInfoBean.setDiscNum(discNum);
                                suppInfoBean.setNetPrice(netPrice);

                                // Columns 6 to 12 (record key, document id, app code, validity
                                // dates, quantity bounds) are copied only when a deep scan or
                                // fetchPbCode asks for them. The document id is also stored as the
                                // price-book code and the net price as the price-book price, and
                                // null quantity bounds stay null.
                                if (deepScan || fetchPbCode) {
                                    BigDecimal priceBookRecKey = new BigDecimal(res.get(6).toString());
                                    String docId = (String) res.get(7);
                                    String appCode = (String) res.get(8);
                                    Date startDate = (Date) res.get(9);
                                    Date endDate = (Date) res.get(10);
                                    BigDecimal qty1 = (res.get(11) == null) ? null : new BigDecimal(res.get(11).toString());
                                    BigDecimal qty2 = (res.get(12) == null) ? null : new BigDecimal(res.get(12).toString());

                                    suppInfoBean.setPriceBookRecKey(priceBookRecKey);
                                    suppInfoBean.setPriceBookDocId(docId);
                                    suppInfoBean.setPriceBookAppCode(appCode);
                                    suppInfoBean.setPbCode(docId);
                                    suppInfoBean.setPbPrice(netPrice);
                                    suppInfoBean.setPriceBookStartDate(startDate);
                                    suppInfoBean.setPriceBookEndDate(endDate);
                                    suppInfoBean.setQty1(qty1);
                                    suppInfoBean.setQty2(qty2);
                                }
                                returnListSuppInfoBean.add(suppInfoBean);
                            }
                        }
                    } else {
                        // Without UOM control any RATIO qualifies, but within one priority the
                        // rows whose RATIO equals uomRatio sort ahead, before attributes and net
                        // price are compared. Example: with uomRatio 12 and equal priority, a
                        // ratio-12 row at net 9 comes before a ratio-1 row at net 1. The other
                        // filters match the UOM-controlled query.
                        List<Vector> result = EpbApplicationUtility.getResultList("SELECT C.SUPP_ID AS SUPP_ID,B.CURR_ID AS CURR_ID,A.LIST_PRICE AS LIST_PRICE,A.DISC_CHR AS DISC_CHR,A.DISC_NUM AS DISC_NUM,A.NET_PRICE AS NET_PRICE,B.REC_KEY,B.DOC_ID,B.APP_CODE,B.START_DATE,B.END_DATE,A.QTY1,A.QTY2 FROM PURPB_ITEM A,PURPB_MAS B,PURPB_SUPP_SCOPE C WHERE A.MAS_REC_KEY = B.REC_KEY AND B.REC_KEY = C.MAS_REC_KEY AND C.ORG_ID = ? " + "AND A.STK_ID =  ? " + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + (deepScan ? "" : ("AND (A.QTY1 IS NULL OR A.QTY1 <= " + uomQty + ") ")) + (deepScan ? "" : ("AND (A.QTY2 IS NULL OR A.QTY2 >= " + uomQty + ") ")) + "AND B.APP_CODE = 'PPBSTKN' " + (activePurBookSetting.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : ("AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")) + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5, A.NET_PRICE ASC, B.DOC_DATE DESC, B.DOC_ID DESC", purpbItemParams, (deepScan ? -1 : 1));

                        if (result != null) {
                            System.out.println("item, supplier, price book, uom not controlled");
                            // Rows map to beans exactly as in the UOM-controlled branch, including
                            // the detail columns on a deep scan or with fetchPbCode.
                            for (Vector res : result) {
                                String suppId = (String) res.get(0);
                                String currId = (String) res.get(1);
                                BigDecimal listPrice = new BigDecimal(res.get(2).toString());
                                String discChr = (String) res.get(3);
                                BigDecimal discNum = new BigDecimal(res.get(4).toString());
                                BigDecimal netPrice = new BigDecimal(res.get(5).toString());

                                SuppInfoBean suppInfoBean = new SuppInfoBean();
                                suppInfoBean.setSuppId(suppId);
                                suppInfoBean.setCurrId(currId);
                                suppInfoBean.setListPrice(listPrice);
                                suppInfoBean.setDiscChr(discChr);
                                suppInfoBean.setDiscNum(discNum);
                                suppInfoBean.setNetPrice(netPrice);

                                if (deepScan || fetchPbCode) {
                                    BigDecimal priceBookRecKey = new BigDecimal(res.get(6).toString());
                                    String docId = (String) res.get(7);
                                    String appCode = (String) res.get(8);
                                    Date startDate = (Date) res.get(9);
                                    Date endDate = (Date) res.get(10);
                                    BigDecimal qty1 = (res.get(11) == null) ? null : new BigDecimal(res.get(11).toString());
                                    BigDecimal qty2 = (res.get(12) == null) ? null : new BigDecimal(
                                            res.get(12).toString());

                                    suppInfoBean.setPriceBookRecKey(priceBookRecKey);
                                    suppInfoBean.setPriceBookDocId(docId);
                                    suppInfoBean.setPriceBookAppCode(appCode);
                                    suppInfoBean.setPbCode(docId);
                                    suppInfoBean.setPbPrice(netPrice);
                                    suppInfoBean.setPriceBookStartDate(startDate);
                                    suppInfoBean.setPriceBookEndDate(endDate);
                                    suppInfoBean.setQty1(qty1);
                                    suppInfoBean.setQty2(qty2);
                                }
                                returnListSuppInfoBean.add(suppInfoBean);
                            }
                        }
                    }

                    // The category price book is tried when the item price book produced nothing,
                    // or always on a deep scan, in which case its beans follow the item beans.
                    if ((returnListSuppInfoBean.isEmpty()) || (deepScan)) {

                        // SEARCH FOR PURCHASE PRICE BOOK BY PRODUCT CATEGORY WHEN no price book found (or deep scan)
                        if ((stkmas.getUomContFlg() != null) && (stkmas.getUomContFlg().equals(new Character('Y')))) {
                            // Category rows come from PPBCATN books and, for a UOM-controlled
                            // item, need the same ratio match as the item query. Each category
                            // column matches when it is blank on the row or equals the item's
                            // category, so a row with only CAT1_ID set applies to every item in
                            // that first category. Null item categories are bound as "", and
                            // eleven values fill eleven placeholders in order. Attributes play no
                            // part in this query.
                            List<Vector> catResult = EpbApplicationUtility.getResultList("SELECT C.SUPP_ID AS SUPP_ID,B.CURR_ID AS CURR_ID,A.LIST_PRICE AS LIST_PRICE,A.DISC_CHR AS DISC_CHR,A.DISC_NUM AS DISC_NUM,A.NET_PRICE AS NET_PRICE,B.REC_KEY,B.DOC_ID,B.APP_CODE,B.START_DATE,B.END_DATE,A.QTY1,A.QTY2 FROM PURPB_CAT_ITEM A,PURPB_MAS B,PURPB_SUPP_SCOPE C WHERE A.MAS_REC_KEY = B.REC_KEY AND B.REC_KEY = C.MAS_REC_KEY AND C.ORG_ID = ? " + "AND A.RATIO = " + uomRatio + " " + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ?)) " + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ?)) " + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ?)) " + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ?)) " + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ?)) " + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ?)) " + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ?)) " + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ?)) " + (deepScan ? "" : ("AND (A.QTY1 IS NULL OR A.QTY1 <= " + uomQty + ") ")) + (deepScan ? "" : ("AND (A.QTY2 IS NULL OR A.QTY2 >= " + uomQty + ") ")) + "AND B.APP_CODE = 'PPBCATN' " + (activePurBookSetting.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : ("AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")) + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "ORDER BY B.PB_PRIORITY DESC," + "A.NET_PRICE ASC, B.DOC_DATE DESC, B.DOC_ID DESC", Arrays.asList(new Object[]{orgId, (stkmas.getCat1Id() == null) ? "" : stkmas.getCat1Id(), (stkmas.getCat2Id() == null) ? "" : stkmas.getCat2Id(), (stkmas.getCat3Id() == null) ? "" : stkmas.getCat3Id(), (stkmas.getCat4Id() == null) ? "" : stkmas.getCat4Id(), (stkmas.getCat5Id() == null) ? "" : stkmas.getCat5Id(), (stkmas.getCat6Id() == null) ? "" : stkmas.getCat6Id(), (stkmas.getCat7Id() == null) ? "" : stkmas.getCat7Id(), (stkmas.getCat8Id() == null) ? "" : stkmas.getCat8Id(), docDate, docDate}), (deepScan ? -1 : 1));

                            if (catResult != null) {
                                System.out.println("item category, supplier, price book, uom controlled");
                                for (Vector res : catResult) {
                                    // Category rows share the item query's thirteen-column layout,
                                    // so the same mapping and the same null-column behaviour
                                    // apply.
                                    String suppId = (String) res.get(0);
                                    String currId = (String) res.get(1);
                                    BigDecimal listPrice = new BigDecimal(res.get(2).toString());
                                    String discChr = (String) res.get(3);
                                    BigDecimal discNum = new BigDecimal(res.get(4).toString());
                                    BigDecimal netPrice = new BigDecimal(res.get(5).toString());

                                    SuppInfoBean suppInfoBean = new SuppInfoBean();
                                    suppInfoBean.setSuppId(suppId);
                                    suppInfoBean.setCurrId(currId);
                                    suppInfoBean.setListPrice(listPrice);
                                    suppInfoBean.setDiscChr(discChr);
                                    suppInfoBean.setDiscNum(discNum);
                                    suppInfoBean.setNetPrice(netPrice);

                                    if (deepScan || fetchPbCode) {
                                        BigDecimal priceBookRecKey = new BigDecimal(res.get(6).toString());
                                        String docId = (String) res.get(7);
                                        String appCode = (String) res.get(8);
                                        Date startDate = (Date) res.get(9);
                                        Date endDate = (Date) res.get(10);
                                        BigDecimal qty1 = (res.get(11) == null) ? null : new BigDecimal(res.get(11).toString());
                                        BigDecimal qty2 = (res.get(12) == null) ? null : new BigDecimal(res.get(12).toString());

                                        suppInfoBean.setPriceBookRecKey(priceBookRecKey);
                                        suppInfoBean.setPriceBookDocId(docId);
                                        suppInfoBean.setPriceBookAppCode(appCode);
                                        suppInfoBean.setPbCode(docId);
                                        suppInfoBean.setPbPrice(netPrice);
                                        suppInfoBean.setPriceBookStartDate(startDate);
                                        suppInfoBean.setPriceBookEndDate(endDate);
                                        suppInfoBean.setQty1(qty1);
                                        suppInfoBean.setQty2(qty2);
                                    }
                                    returnListSuppInfoBean.add(suppInfoBean);
                                }
                            }
                        } else {
                            // Non-controlled category search: there is no ratio filter, and rows
                            // whose RATIO equals uomRatio sort first within a priority, ahead of
                            // lowest net price.
                            List<Vector> catResult = EpbApplicationUtility.getResultList("SELECT C.SUPP_ID AS SUPP_ID,B.CURR_ID AS CURR_ID,A.LIST_PRICE AS LIST_PRICE,A.DISC_CHR AS DISC_CHR,A.DISC_NUM AS DISC_NUM,A.NET_PRICE AS NET_PRICE,B.REC_KEY,B.DOC_ID,B.APP_CODE,B.START_DATE,B.END_DATE,A.QTY1,A.QTY2 FROM PURPB_CAT_ITEM A,PURPB_MAS B,PURPB_SUPP_SCOPE C WHERE A.MAS_REC_KEY = B.REC_KEY AND B.REC_KEY = C.MAS_REC_KEY AND C.ORG_ID = ? " + "AND ((A.CAT1_ID IS NULL OR A.CAT1_ID = '') OR (A.CAT1_ID = ?)) " + "AND ((A.CAT2_ID IS NULL OR A.CAT2_ID = '') OR (A.CAT2_ID = ?)) " + "AND ((A.CAT3_ID IS NULL OR A.CAT3_ID = '') OR (A.CAT3_ID = ?)) " + "AND ((A.CAT4_ID IS NULL OR A.CAT4_ID = '') OR (A.CAT4_ID = ?)) " + "AND ((A.CAT5_ID IS NULL OR A.CAT5_ID = '') OR (A.CAT5_ID = ?)) " + "AND ((A.CAT6_ID IS NULL OR A.CAT6_ID = '') OR (A.CAT6_ID = ?)) " + "AND ((A.CAT7_ID IS NULL OR A.CAT7_ID = '') OR (A.CAT7_ID = ?)) " + "AND ((A.CAT8_ID IS NULL OR A.CAT8_ID = '') OR (A.CAT8_ID = ?)) " + (deepScan ? "" : ("AND (A.QTY1 IS NULL OR A.QTY1 <= " + uomQty + ") ")) + (deepScan ? "" : ("AND (A.QTY2 IS NULL OR A.QTY2 >= " + uomQty + ") ")) + "AND B.APP_CODE = 'PPBCATN' " + (activePurBookSetting.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : ("AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")) + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC,A.NET_PRICE ASC, B.DOC_DATE DESC, B.DOC_ID DESC", Arrays.asList(new Object[]{orgId, (stkmas.getCat1Id() == null) ? "" : stkmas.getCat1Id(), (stkmas.getCat2Id() == null) ? "" : stkmas.getCat2Id(), (stkmas.getCat3Id() == null) ? "" : stkmas.getCat3Id(), (stkmas.getCat4Id() == null) ? "" : stkmas.getCat4Id(), (stkmas.getCat5Id() == null) ? "" : stkmas.getCat5Id(), (stkmas.getCat6Id() == null) ? "" : stkmas.getCat6Id(), (stkmas.getCat7Id() == null) ? "" : stkmas.getCat7Id(), (stkmas.getCat8Id() == null) ? "" : stkmas.getCat8Id(), docDate, docDate}), (deepScan ? -1 : 1));

                            if (catResult != null) {
                                System.out.println("item category, supplier, price book, uom not controlled");
                                for (Vector res : catResult) {
                                    String suppId = (String) res.get(0);
                                    String currId = (String) res.get(1);
                                    BigDecimal listPrice = new BigDecimal(res.get(2).toString());
                                    String discChr = (String) res.get(3);
                                    BigDecimal discNum = new BigDecimal(res.get(4).toString());
                                    BigDecimal netPrice = new BigDecimal(res.get(5).toString());

                                    SuppInfoBean suppInfoBean = new SuppInfoBean();
                                    suppInfoBean.setSuppId(suppId);
                                    suppInfoBean.setCurrId(currId);
                                    suppInfoBean.setListPrice(listPrice);
                                    suppInfoBean.setDiscChr(discChr);
                                    suppInfoBean.setDiscNum(discNum);
                                    suppInfoBean.setNetPrice(netPrice);

                                    if (deepScan || fetchPbCode) {
                                        BigDecimal priceBookRecKey = new BigDecimal(res.get(6).toString());
                                        String docId = (String) res.get(7);
                                        String appCode = (String) res.get(8);
                                        Date startDate = (Date) res.get(9);
                                        Date endDate = (Date) res.get(10);
                                        BigDecimal qty1 = (res.get(11) == null) ? null : new BigDecimal(res.get(11).toString());
                                        BigDecimal qty2 = (res.get(12) == null) ? null : new BigDecimal(res.get(12).toString());

                                        suppInfoBean.setPriceBookRecKey(priceBookRecKey);
                                        suppInfoBean.setPriceBookDocId(docId);
                                        suppInfoBean.setPriceBookAppCode(appCode);
                                        suppInfoBean.setPbCode(docId);
                                        suppInfoBean.setPbPrice(netPrice);
                                        suppInfoBean.setPriceBookStartDate(startDate);
                                        suppInfoBean.setPriceBookEndDate(endDate);
                                        suppInfoBean.setQty1(qty1);
                                        suppInfoBean.setQty2(qty2);
                                    }

                                    returnListSuppInfoBean.add(suppInfoBean);
                                }
                            }
                        }
                    }
                }
            }

            // SEARCH FOR STKMAS_SUPP_PRICE when no price book found (or deep scan)
            if (("Y").equals(ba_stkmoa_Setting)) {
                // Item-supplier prices run only when no price-book bean exists, or on a deep scan.
                // Rows need this item and org, a non-empty supplier and an effective date on or
                // before docDate, and the latest effective date comes first; rows are not filtered
                // by location.
                if ((returnListSuppInfoBean.isEmpty()) || (deepScan)) {
                    List<StkmasSuppPrice> stkSuppResult = EpbApplicationUtility.getEntityBeanResultList(StkmasSuppPrice.class, "SELECT * FROM STKMAS_SUPP_PRICE WHERE STK_ID = ? AND ORG_ID = ? AND EFT_DATE <= ? AND SUPP_ID IS NOT NULL AND LENGTH(SUPP_ID) > 0 ORDER BY EFT_DATE DESC", Arrays.asList(new Object[]{stkId, orgId, docDate}), (deepScan ? -1 : 1));

                    if (!stkSuppResult.isEmpty()) {
                        BigDecimal listPrice;
                        BigDecimal netPrice;
                        for (StkmasSuppPrice stkSuppPrice : stkSuppResult) {
                            SuppInfoBean suppInfoBean = new SuppInfoBean();

                            // A missing stored price counts as zero, so such a supplier is
                            // returned with a zero price rather than skipped.
                            BigDecimal purListPrice = (stkSuppPrice.getListPrice() == null) ? BigDecimal.ZERO : stkSuppPrice.getListPrice();
                            BigDecimal purNetPrice = (stkSuppPrice.getNetPrice() == null) ? BigDecimal.ZERO : stkSuppPrice.getNetPrice();
                            // Stored prices are multiplied by the ratio getUomRatio returns for
                            // the item's UOM and purchase UOM (only when a purchase UOM is set),
                            // then divided by uomRatio and truncated to 9 decimals. Example: net
                            // 12, returned ratio 1 and uomRatio 12 give 1.000000000; net 10 with
                            // no purchase UOM and uomRatio 3 gives 3.333333333. A uomRatio of zero
                            // makes divide throw, which ends the search through the outer catch.
                            if (stkmas.getPuomId() != null && !"".equals(stkmas.getPuomId())) {
                                BigDecimal uomRatio1 = EpbCommonQueryUtility.getUomRatio(orgId, stkId, stkmas.getUomId(), stkmas.getPuomId());
                                listPrice = purListPrice.multiply(uomRatio1).divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                netPrice = purNetPrice.multiply(uomRatio1).divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                            } else {
                                listPrice = purListPrice.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                netPrice = purNetPrice.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                            }

                            suppInfoBean.setSuppId(stkSuppPrice.getSuppId());
                            suppInfoBean.setCurrId(stkSuppPrice.getCurrId());
                            suppInfoBean.setListPrice(listPrice);
                            suppInfoBean.setNetPrice(netPrice);
                            // Blank discount text is rebuilt from the integer part of the discount
                            // number plus a percent sign, so 15.5 becomes "15%". The number itself
                            // is stored unrounded until the formatting pass.
                            suppInfoBean.setDiscChr(((stkSuppPrice.getDiscChr() == null) || ("".equals(stkSuppPrice.getDiscChr()))) ? stkSuppPrice.getDiscNum().intValue() + "%" : stkSuppPrice.getDiscChr());
                            suppInfoBean.setDiscNum(stkSuppPrice.getDiscNum());

                            // The table name STKMAS_SUPP_PRICE is written as app code and
                            // price-book code; record key, document id, dates and quantity bounds
                            // are not set on these beans.
                            if (deepScan || fetchPbCode) {
                                suppInfoBean.setPriceBookAppCode("STKMAS_SUPP_PRICE");
                                suppInfoBean.setPbCode("STKMAS_SUPP_PRICE");
                                suppInfoBean.setPbPrice(netPrice);
                            }

                            returnListSuppInfoBean.add(suppInfoBean);
                        }
                    }
                }
            }


            // SEARCH FOR PREDEFINED SUPPLIERS when no price book found (or deep scan)
            if (("Y").equals(stkmoaSetting)) {
                // Since && binds before ||, this runs when no bean exists yet and SUPPID is Y, or
                // on any deep scan regardless of SUPPID; BSTKMASSUPP must be Y in both cases.
                if ((returnListSuppInfoBean.isEmpty()) && ("Y".equals(supIdSetting)) || (deepScan)) {
                    List<StkmasSupp> stkSuppResult = new ArrayList<>();

                    // Active suppliers set for this location are preferred, and rows with no
                    // location are read only when the location has none, so the two sets are never
                    // mixed. Each set sorts by SORT_NUM, then by most recent LASTUPDATE.
                    List<StkmasSupp> stkSuppLoc = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND ORG_ID = ? AND STATUS_FLG = 'A' AND LOC_ID = ?  ORDER BY SORT_NUM ASC, LASTUPDATE DESC", Arrays.asList(new Object[]{stkId, orgId, locId}), (deepScan ? -1 : 1));

                    if (stkSuppLoc.isEmpty()) {
                        List<StkmasSupp> stkSuppLocNull = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND ORG_ID = ? AND STATUS_FLG = 'A' AND (LOC_ID IS NULL OR LOC_ID = '')  ORDER BY SORT_NUM ASC, LASTUPDATE DESC", Arrays.asList(new Object[]{stkId, orgId}), (deepScan ? -1 : 1));
                        if (!stkSuppLocNull.isEmpty()) {
                            stkSuppResult.addAll(stkSuppLocNull);
                        }
                    } else {
                        stkSuppResult.addAll(stkSuppLoc);
                    }

                    BigDecimal listPrice;
                    BigDecimal netPrice;
                    if (stkSuppResult != null) {
                        // Prices are scaled and the discount text rebuilt exactly as for
                        // item-supplier prices; a null discount number with blank discount text
                        // throws in intValue and ends the search through the outer catch.
                        for (StkmasSupp stkSuppLoc2 : stkSuppResult) {
                            SuppInfoBean suppInfoBean = new SuppInfoBean();
                            BigDecimal purListPrice = (stkSuppLoc2.getListPrice() == null) ? BigDecimal.ZERO : stkSuppLoc2.getListPrice();
                            BigDecimal purNetPrice = (stkSuppLoc2.getNetPrice() == null) ? BigDecimal.ZERO : stkSuppLoc2.getNetPrice();
                            if (stkmas.getPuomId() != null && !"".equals(stkmas.getPuomId())) {
                                BigDecimal uomRatio1 = EpbCommonQueryUtility.getUomRatio(orgId, stkId, stkmas.getUomId(), stkmas.getPuomId());
                                listPrice = purListPrice.multiply(uomRatio1).divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                netPrice = purNetPrice.multiply(uomRatio1).divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                            } else {
                                listPrice = purListPrice.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                netPrice = purNetPrice.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                            }

                            suppInfoBean.setSuppId(stkSuppLoc2.getSuppId());
                            suppInfoBean.setCurrId(stkSuppLoc2.getCurrId());
                            suppInfoBean.setListPrice(listPrice);
                            suppInfoBean.setNetPrice(netPrice);
                            suppInfoBean.setDiscChr(((stkSuppLoc2.getDiscChr() == null) || ("".equals(stkSuppLoc2.getDiscChr()))) ? stkSuppLoc2.getDiscNum().intValue() + "%" : stkSuppLoc2.getDiscChr());
                            suppInfoBean.setDiscNum(stkSuppLoc2.getDiscNum());

                            // The table name STKMAS_SUPP is written as app code and price-book
                            // code so these beans can be told apart from price-book and item-price
                            // results.
                            if (deepScan || fetchPbCode) {
                                suppInfoBean.setPriceBookAppCode("STKMAS_SUPP");
                                suppInfoBean.setPbCode("STKMAS_SUPP");
                                suppInfoBean.setPbPrice(netPrice);
                            }

                            returnListSuppInfoBean.add(suppInfoBean);
                        }
                    }
                }
            }


            // Format the prices and discount
            DecimalFormat priceFormat = EpbSharedObjects.getUnitPriceFormat();
            DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();

            for (SuppInfoBean suppInfoBean : returnListSuppInfoBean) {
                BigDecimal currentDiscNum = suppInfoBean.getDiscNum();
                BigDecimal currentListPrice = suppInfoBean.getListPrice();
                BigDecimal currentNetPrice = suppInfoBean.getNetPrice();

                // Each value has its own try, so a value that cannot be formatted and reparsed
                // keeps its unformatted amount while the others are still formatted.
                try {
                    if (currentDiscNum != null) {
                        String formattedDiscNumString = discountFormat.format(currentDiscNum);
                        String smoothedFormattedDiscNumString = formattedDiscNumString.replace(",", "");
                        BigDecimal formattedDiscNum = new BigDecimal(smoothedFormattedDiscNumString);
                        suppInfoBean.setDiscNum(formattedDiscNum);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                try {
                    if (currentListPrice != null) {
                        String formattedListPriceString = priceFormat.format(currentListPrice);
                        String smoothedFormattedListPriceString = formattedListPriceString.replace(",", "");
                        BigDecimal formattedListPrice = new BigDecimal(smoothedFormattedListPriceString);
                        suppInfoBean.setListPrice(formattedListPrice);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                try {
                    if (currentNetPrice != null) {
                        String formattedNetPriceString = priceFormat.format(currentNetPrice);
                        String smoothedFormattedNetPriceString = formattedNetPriceString.replace(",", "");
                        BigDecimal formattedNetPrice = new BigDecimal(smoothedFormattedNetPriceString);
                        suppInfoBean.setNetPrice(formattedNetPrice);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }

        } catch (Throwable throwable) {
            // A failure while reporting the error still returns the collected results
            try {
                // The throwable is logged at the configured level and shown through the shared
                // exception messenger. The method still returns normally, with whatever beans were
                // added before the failure, possibly unformatted.
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            } catch (Throwable ignored) {
            }
        }


        // The list is never null; every path returns the list created at the start, holding zero
        // or more beans.
        return returnListSuppInfoBean;
    }

    /**
     * The only constructor is private, so instances exist only inside the static entry points, one
     * per call.
     */
    private GetSuppInfo() {
    }


    public static void main(String[] args) {
        // Manual run against org and location "01" and item "001": prints the first result of a
        // narrow lookup field by field, then every bean of a deep scan.
        SuppInfoBean s = getSuppInfo("01", "01", new Date(System.currentTimeMillis()), "001", new BigDecimal("1"), new BigDecimal("1"), new BigDecimal("1"));
        System.out.println(s);

        // This narrow search sets no price-book fields, so the last seven lines print whatever the
        // bean holds for them by default.
        System.out.println("supp id: " + s.getSuppId());
        System.out.println("curr id: " + s.getCurrId());
        System.out.println("disc chr: " + s.getDiscChr());
        System.out.println("disc num: " + s.getDiscNum());
        System.out.println("list price: " + s.getListPrice());
        System.out.println("net price: " + s.getNetPrice());
        System.out.println("app code: " + s.getPriceBookAppCode());
        System.out.println("doc id: " + s.getPriceBookDocId());
        System.out.println("rec key: " + s.getPriceBookRecKey());
        System.out.println("start date: " + s.getPriceBookStartDate());
        System.out.println("end date: " + s.getPriceBookEndDate());
        System.out.println("qty1: " + s.getQty1());
        System.out.println("qty2: " + s.getQty2());

        // The deep scan fills price-book detail for price-book beans, so here the document id,
        // record key, dates and quantity bounds show which book each price came from.
        List<SuppInfoBean> l = getSuppInfos("01", "01", new Date(System.currentTimeMillis()), "001", new BigDecimal("1"), new BigDecimal("1"), new BigDecimal("1"));
        for (SuppInfoBean s1 : l) {
            System.out.println("supp id: " + s1.getSuppId());
            System.out.println("curr id: " + s1.getCurrId());
            System.out.println("disc chr: " + s1.getDiscChr());
            System.out.println("disc num: " + s1.getDiscNum());
            System.out.println("list price: " + s1.getListPrice());
            System.out.println("net price: " + s1.getNetPrice());
            System.out.println("app code: " + s1.getPriceBookAppCode());
            System.out.println("doc id: " + s1.getPriceBookDocId());
            System.out.println("rec key: " + s1.getPriceBookRecKey());
            System.out.println("start date: " + s1.getPriceBookStartDate());
            System.out.println("end date: " + s1.getPriceBookEndDate());
            System.out.println("qty1: " + s1.getQty1());
            System.out.println("qty2: " + s1.getQty2());
        }
    }
}
