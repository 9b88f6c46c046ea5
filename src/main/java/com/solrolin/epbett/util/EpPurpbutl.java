/*
 * Finds an item's purchase price by trying each enabled price source in a fixed order until one
 * yields a row. The order is item price books scoped to supplier, supplier group and location,
 * then category price books in the same scopes, then dated supplier prices, item-supplier records,
 * the item's purchase price, and last the item's own price or cost. Category discount books are
 * then searched and, in a normal lookup, folded into the first price. Each public overload builds
 * an instance and calls one of two private workers, one taking a unit ratio and one a unit id. A
 * deep scan runs every tier and returns all candidates, and every result is rounded through the
 * shared display formats.
 */
package com.solrolin.epbett.util;

import com.solrolin.epbett.bean.PurchasePriceBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.bririren.pst.entity.PurpbCatItem;
import com.bririren.pst.entity.PurpbCatdiscItem;
import com.bririren.pst.entity.PurpbItem;
import com.bririren.pst.entity.PurpbMas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.StkmasSuppPrice;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

public class EpPurpbutl {

    /**
     * Description : Using static method for getPurchasePrice.
     * The quantity is given by uomQty and uomRatio.
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Passes null for all five stock attributes, so every item book query accepts only rows
        // whose attributes are null, blank or '*'. Both deepScan and fetchPbCode are false, so the
        // entry carries prices and discounts but none of the price-book fields. get(0) relies on
        // the worker always putting at least one entry in its list on a normal run: the early
        // returns add a default entry, and the final item-master fallback adds one whenever every
        // earlier tier came up empty.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,false,false).get(0);
    }

    /**
     * To get purchase price besides provide one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        // Same route as the deprecated ratio overload, but forwards fetchPbCode. That flag makes
        // each tier record the book's record key, doc id, app code, validity dates and net price
        // on the entry. It also makes a later category discount overwrite those fields on the
        // first entry with the discount book's own.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,false,fetchPbCode).get(0);
    }

    /**
     * Shows a list of all possible purchase price in a specific condition
     */
    public static List<PurchasePriceBean> getPurchasePrices(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // deepScan true has three effects. It drops the quantity-band conditions from every book
        // query, it keeps running every later tier after one has matched, and it appends all
        // category discount entries after the price entries. The list can therefore hold several
        // candidates from different sources, in tier order, with book fields filled on each.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, true,false);
    }
    /**
     * Same as the method above, but based on the uom id instead of the uom ratio.
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, String uom, BigDecimal stkQty) {
        // Passing a String in the unit position makes overload resolution pick the unit-id worker.
        // That worker filters book rows by A.UOM instead of A.RATIO and checks every quantity band
        // against uomQty. It also never scales item-supplier prices by unit ratios.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uom, stkQty,false,false).get(0);
    }

    /**
     * To get purchase price besides provide one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, String uom, BigDecimal stkQty, boolean fetchPbCode) {
        // Unit-id route with fetchPbCode forwarded as fetchPriceBook. Unlike the ratio worker, the
        // unit-id worker copies the quantity band and minimum price onto every book price entry,
        // whether or not this flag is set.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uom, stkQty,false,fetchPbCode).get(0);
    }

    /**
     * Can base on the stock attributes to get purchase price
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Attribute values that are null, blank after trimming or exactly '*' count as absent. For
        // such an attribute the query accepts only wildcard rows and binds no value. A given value
        // matches rows holding that value or a wildcard.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty,false,false).get(0);
    }

    /**
     * Can base on the stock attributes to get purchase price,
     * with one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        // With fetchPbCode true, the first entry's pbCode is the doc id of the book that gave the
        // price, or a fixed source tag such as STKMAS_SUPP for the non-book tiers. When a category
        // discount is applied, it becomes the discount book's doc id instead.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty,false, fetchPbCode).get(0);
    }

    /**
     * Shows a list of all possible purchase price in a specific condition
     */
    public static List<PurchasePriceBean> getPurchasePrices(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Deep-scan variant with attributes. Because the quantity band is ignored, every band row
        // of a matching book comes back as its own entry, each carrying its qty1 and qty2 so the
        // caller can choose by quantity.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true, false);
    }

    /**
     * Same as the method above, but based on the uom id instead of the uom ratio.
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal stkQty) {
        // The unit-id worker builds the attribute conditions with the same test as the ratio
        // worker. It binds their values through withStkattrParams, which places them directly
        // after the item id in the bind list.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uom, stkQty,false,false).get(0);
    }

    /**
     * To get purchase price besides provide one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal stkQty, boolean fetchPbCode) {
        // Same as the previous unit-id overload with fetchPbCode forwarded. Every unit-id overload
        // reaches the same worker, and that worker does not consult the item's UOM-controlled flag
        // at all.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uom, stkQty,false, fetchPbCode).get(0);
    }
    
    
    /**
     * Ratio-based worker. qty is the caller's uomQty and is checked against book quantity bands
     * for UOM-controlled items, where rows must also match uomRatio exactly. stkQty is checked
     * against the bands of other items, whose rows may carry any ratio. deepScan makes every tier
     * run and keeps all accepted rows. fetchPbCode, or a deep scan, adds book identity fields to
     * each entry. The result always holds prices in tier order, and discount entries follow them
     * only in a deep scan.
     */
    private List<PurchasePriceBean> doGetPurchasePrice(String batOrgId, String batLocId,
                                                       String batSuppId, Date docDate,
                                                       String currId, String lineType, String stkId,
                                                       String attr1, String attr2, String attr3,
                                                       String attr4, String attr5,
                                                       BigDecimal qty, BigDecimal uomRatio,
                                                       BigDecimal stkQty, boolean deepScan,
                                                       boolean fetchPbCode) {
        // Price entries in the order the tiers produced them. A normal lookup returns this list
        // with only its first entry mattering, while a deep scan returns every entry.
        List<PurchasePriceBean> allPriceBeanList = new ArrayList<PurchasePriceBean>();
        // Discount-book entries are kept apart from prices. A normal lookup folds only the first
        // of them into the first price entry, and a deep scan appends them all after the prices.
        List<PurchasePriceBean> catDiscPriceBeanList = new ArrayList<PurchasePriceBean>();
        // The outer try exists only for the inner catch's reporting: if logging or showing the
        // error throws, the outer catch still returns the partially built list.
        try {
        // The inner try covers the whole lookup: settings, item and supplier reads, every tier
        // query, the unit arithmetic and the final rounding.
        try {
            // A new formatter is created for each call; a shared SimpleDateFormat would not be
            // thread-safe across concurrent lookups.
            final SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final String sqlYyyyMmDdDocDate = yyyyMMddSimpleDateFormat.format(docDate);
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving midnight in
            // the default time zone. The book conditions START_DATE <= ? and END_DATE >= ? then
            // compare whole days, so a document stamped 15:30 on a book's last day still matches
            // an END_DATE held as that day's midnight. A null docDate throws in format, and the
            // catch at the end of this method takes over before any query runs.
            docDate = yyyyMMddSimpleDateFormat.parse(sqlYyyyMmDdDocDate);
            
            // The default discount text and number fill entries from sources that have no discount
            // of their own: the invalid-item returns, the item purchase-price tier and the cost
            // fallbacks.
            final String defaultDiscountChar = EpbCommonSysUtility.getDefDiscChr();
            final BigDecimal defaultDiscountNum = EpbCommonSysUtility.getDefDiscNum();
            // Compared against each book's no-discount flag to decide whether category discounts
            // may later be applied on top of that book's price.
            final Character YES_CHARACTER = new Character('Y');

            // PriceFormat affects only the item-supplier tier: 'B' keeps its prices as stored, and
            // any other value scales them by unit ratios. Only null falls back to 'A'. An empty
            // string stays empty and behaves like any value other than 'B'.
            String priceFormatSetting = EpbCommonQueryUtility.getSetting("PriceFormat");
            priceFormatSetting = (priceFormatSetting == null) ? "A" : priceFormatSetting;
            // ACTIVEPB controls which book statuses count. With 'Y' only books whose STATUS_FLG is
            // 'B' are excluded; any other value also excludes 'A'. Only null defaults to 'Y', so
            // an empty setting keeps the stricter filter.
            String activePbSetId = EpbCommonQueryUtility.getSetting("ACTIVEPB");
            activePbSetId = (activePbSetId == null) ? "Y" : activePbSetId;
            
            // application settings of the organisation, blank means "Y"
            String purbookSetting = "Y";
            // App settings are read with the ORG app code and this org and location as the home.
            // The same home serves the four switches below.
            final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode("ORG");
            applicationHomeVariable.setHomeOrgId(batOrgId);
            applicationHomeVariable.setHomeLocId(batLocId);
            // APURBOOK switches every price-book and discount-book tier on or off. The dated
            // supplier price, item-supplier and item purchase-price tiers have their own switches,
            // and the final item-master fallback runs regardless of any setting.
            String tmpPurbookSetting = EpbCommonQueryUtility.getAppSetting(
                    applicationHomeVariable, "APURBOOK");
            // Null or empty keeps the preset "Y", so a missing setting leaves book lookup enabled.
            purbookSetting = (tmpPurbookSetting == null || tmpPurbookSetting.length() == 0) ? purbookSetting : tmpPurbookSetting;
            // BASTKMASSUPP enables the dated supplier price tier. Null or empty counts as enabled,
            // unlike PriceFormat and ACTIVEPB, which default only on null.
            String baStkmassuppSetting = EpbCommonQueryUtility.getAppSetting(
                    applicationHomeVariable, "BASTKMASSUPP");
            baStkmassuppSetting = (baStkmassuppSetting == null || baStkmassuppSetting.length() == 0) ? "Y" : baStkmassuppSetting;
            // BSTKMASSUPP enables the item-supplier tier, which looks for a record at this
            // location first and otherwise one without a location.
            String stkmassuppSetting = EpbCommonQueryUtility.getAppSetting(
                    applicationHomeVariable, "BSTKMASSUPP");
            stkmassuppSetting = (stkmassuppSetting == null || stkmassuppSetting.length() == 0) ? "Y" : stkmassuppSetting;
            // ESTKMASPUR enables the tier that prices the line at the item's own purchase price
            // with the default discount.
            String stkmaspurSetting = EpbCommonQueryUtility.getAppSetting(
                    applicationHomeVariable, "ESTKMASPUR");
            stkmaspurSetting = (stkmaspurSetting == null || stkmaspurSetting.length() == 0) ? "Y" : stkmaspurSetting;
            
            // A null or empty item id returns at once with one entry holding only the default
            // discount text and number. Its prices are whatever a new bean starts with, and none
            // of the settings read above are used.
            if (stkId == null || stkId.equals("")) {
                System.out.println("Stk Id \"" + stkId + "\" is invalid");
                PurchasePriceBean si = new PurchasePriceBean();
                si.setDiscChr(defaultDiscountChar);
                si.setDiscNum(defaultDiscountNum);
                allPriceBeanList.add(si);
                // Returning a one-entry list rather than an empty one keeps the get(0) calls in
                // the single-result overloads working for invalid input.
                return allPriceBeanList;
            }
            
            // The item is matched by id within three scopes: records with no org, records for this
            // org, or records for the master org that EP_ORG lists for this org. The org id is
            // bound twice, once for the direct match and once for the master-org subquery.
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(new Object[]{stkId, batOrgId, batOrgId}));
            // An unknown item gets the same one-entry default result as an invalid id, and no
            // price source is searched.
            if (stkmas == null) {
                System.out.println("No item found");
                PurchasePriceBean si = new PurchasePriceBean();
                si.setDiscChr(defaultDiscountChar);
                si.setDiscNum(defaultDiscountNum);
                allPriceBeanList.add(si);
                return allPriceBeanList;
            }
            
            // suppGroup stays null when no supplier id is given or the supplier is not found in
            // this org. That skips the supplier-group tier of every book kind below.
            String suppGroup = null;
            if (batSuppId != null && batSuppId.length() != 0) {
                // The supplier is looked up within the batch org only; a supplier known under
                // another org yields no group.
                Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{batSuppId, batOrgId}));
                suppGroup = (supplier == null) ? null : supplier.getSuppliergroupId();
            }
            
            // values bound to the stock attribute conditions of the item price book queries, in their order
            List<Object> stkattrArgs = new ArrayList<Object>();
            // The test here must match the one that emits 'A.STKATTRn = ?' in the queries below,
            // so the bound values line up with their placeholders. For example, attr1 'RED', attr2
            // '*' and attr3 'L' bind RED then L, and only the STKATTR1 and STKATTR3 conditions
            // carry a placeholder.
            for (String attr : new String[]{attr1, attr2, attr3, attr4, attr5}) {
                // The value is tested after trimming but bound untrimmed, so ' L' with a leading
                // space is sent as is and only matches a row holding the same text.
                if (attr != null && !"".equals(attr.trim()) && !"*".equals(attr)) {
                    stkattrArgs.add(attr);
                }
            }
            
            // All six price-book tiers below, and the three discount-book tiers after the
            // fallbacks, depend on this setting. With it off, pricing starts at the dated supplier
            // price tier.
            if ("Y".equals(purbookSetting)) {
                // item price books scoped to the supplier
                if (batSuppId != null && !batSuppId.equals("")) {
                    // A UOM-controlled item only accepts book rows priced for exactly the
                    // requested ratio. Other items accept rows for any ratio and merely rank the
                    // requested ratio first, so the two branches need different SQL and bind
                    // lists.
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Bind values are assembled in placeholder order: the item id, then the
                        // present attributes, then the tail that depends on deepScan.
                        List<Object> purpbItemArgs = new ArrayList<Object>();
                        purpbItemArgs.add(stkId);
                        purpbItemArgs.addAll(stkattrArgs);
                        // The tail is the ratio, qty twice for the QTY1 and QTY2 band, the app
                        // code, currency, the doc date twice for start and end, then org and
                        // supplier for the scope subquery. A deep scan leaves out both qty values
                        // because it also drops the band conditions. With one attribute, a normal
                        // lookup binds 11 values and a deep scan 9.
                        purpbItemArgs.addAll(Arrays.asList(deepScan ? new Object[]{uomRatio, "PPBSTKN", currId, docDate, docDate, batOrgId, batSuppId} : new Object[]{uomRatio, qty, qty, "PPBSTKN", currId, docDate, docDate, batOrgId, batSuppId}));
                        // Rows come from item book lines joined to their book headers. They are
                        // ordered by book priority, highest first, then by attribute columns, then
                        // newest book date and highest doc id. The first row that survives the
                        // scope check below is therefore the preferred price. A row matches an
                        // attribute when it holds the given value or a wildcard, so a row for RED
                        // never answers a lookup with no attr1.
                        List<PurpbItem> purpbItemList = EpbApplicationUtility.getEntityBeanResultList(PurpbItem.class,
                                                                                              "SELECT * FROM PURPB_ITEM A, PURPB_MAS B " +
                                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                                              "AND A.STK_ID = ? " +
                                                                                              ((attr1 != null && !"".equals(attr1.trim()) && !"*".equals(attr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") +
                                                                                              ((attr2 != null && !"".equals(attr2.trim()) && !"*".equals(attr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") +
                                                                                              ((attr3 != null && !"".equals(attr3.trim()) && !"*".equals(attr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") +
                                                                                              ((attr4 != null && !"".equals(attr4.trim()) && !"*".equals(attr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") +
                                                                                              ((attr5 != null && !"".equals(attr5.trim()) && !"*".equals(attr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") +
                                                                                              "AND A.RATIO = ? " +
                                                                                              // a deep scan ignores the quantity range
                                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                                              "AND B.APP_CODE = ? " +
                                                                                              "AND B.CURR_ID = ? " +
                                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                                              "AND B.START_DATE <= ? " +
                                                                                              "AND B.END_DATE >= ? " +
                                                                                              "AND B.REC_KEY IN (" + 
                                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C " + 
                                                                                              "WHERE C.ORG_ID = ? " +
                                                                                              "AND C.SUPP_ID = ? ) " +
                                                                                              "ORDER BY B.PB_PRIORITY DESC, STKATTR1, STKATTR2, STKATTR3, STKATTR4, STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                                              purpbItemArgs);
                        
                        // A null or empty result leaves this tier without an entry, and the next
                        // tier then runs because the list is still empty.
                        if (purpbItemList != null && purpbItemList.size() >= 1) {
                            // Trace output naming the tier that answered, printed once per
                            // matching query rather than per row.
                            System.out.println("item, supplier, price book, uom controlled");
                            // Rows are walked in query order. Rows whose book fails the scope
                            // check are skipped, and the first accepted row is kept unless
                            // deepScan is set, in which case every accepted row becomes an entry.
                            for (PurpbItem purpbItem : purpbItemList) {
                                // The book header is loaded again by its record key for each row,
                                // to read its location limit, org, flags and identity. The row's
                                // master key is turned into a BigDecimal for that lookup.
                                PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbItem.getMasRecKey()));
                                // A row is skipped when its book is limited to a location other
                                // than batLocId; a null batLocId fails every location-limited
                                // book. It is also skipped when the book is not location-limited
                                // but belongs to another org, while a book with null or blank org
                                // applies to any org. For example, a book with LOC_LIMIT 'Y' and
                                // LOC_ID 'L2' is skipped for batLocId 'L1'.
                                if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                    (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId()))))) {
                                    // Skipping only this row lets a lower-ranked row from a book
                                    // that fits still supply the price.
                                    continue;
                                }
                                PurchasePriceBean si = new PurchasePriceBean();
                                // Discount text and number come from the book line as stored. List
                                // and net price are copied without any unit conversion, since the
                                // query already required the requested ratio.
                                si.setDiscChar(purpbItem.getDiscChr());
                                si.setDiscNum(purpbItem.getDiscNum());
                                si.setListPrice(purpbItem.getListPrice());
                                si.setNetPrice(purpbItem.getNetPrice());
                                // A book flagged 'Y' for no discount blocks the category discount
                                // tiers in a normal lookup when its entry is first. A null flag
                                // counts as not set.
                                si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                // Book identity fields are filled only when the caller asked for
                                // them or during a deep scan, where they tell the candidates
                                // apart. pbCode repeats the doc id, and pbPrice is the line's net
                                // price before any category discount.
                                if (deepScan || fetchPbCode) {
                                    si.setPriceBookRecKey(purpbMas.getRecKey());
                                    si.setPriceBookDocId(purpbMas.getDocId());
                                    si.setPriceBookAppCode(purpbMas.getAppCode());
                                    si.setPbCode(purpbMas.getDocId());
                                    si.setPbPrice(purpbItem.getNetPrice());
                                    si.setPriceBookStartDate(purpbMas.getStartDate());
                                    si.setPriceBookEndDate(purpbMas.getEndDate());
                                    // The quantity band is copied so a deep-scan caller can see
                                    // which quantities each candidate covers; the band was not
                                    // checked in that mode.
                                    si.setQty1(purpbItem.getQty1());
                                    si.setQty2(purpbItem.getQty2());
                                }
                                allPriceBeanList.add(si);
                                // A normal lookup stops at the first accepted row, which the
                                // ordering has made the preferred one.
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        // The non-controlled branch binds no ratio because its query has no RATIO
                        // filter; the ratio appears only as a literal in the ORDER BY.
                        List<Object> purpbItemArgs = new ArrayList<Object>();
                        purpbItemArgs.add(stkId);
                        purpbItemArgs.addAll(stkattrArgs);
                        // Here the band is checked against stkQty rather than qty. The normal tail
                        // is stkQty twice, app code, currency, the doc date twice, org and
                        // supplier; a deep scan drops the two stkQty values.
                        purpbItemArgs.addAll(Arrays.asList(deepScan ? new Object[]{"PPBSTKN", currId, docDate, docDate, batOrgId, batSuppId} : new Object[]{stkQty, stkQty, "PPBSTKN", currId, docDate, docDate, batOrgId, batSuppId}));
                        // The ratio enters the ORDER BY as a literal. Within equal book priority,
                        // rows priced for exactly uomRatio rank 1 and others rank 2, so a row for
                        // the requested ratio wins, but a row for another ratio is still used when
                        // none exists. A null uomRatio renders as 'A.RATIO = null', which is never
                        // true, so every row then ranks 2.
                        List<PurpbItem> purpbItemList = EpbApplicationUtility.getEntityBeanResultList(PurpbItem.class,
                                                                                              "SELECT * FROM PURPB_ITEM A, PURPB_MAS B " +
                                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                                              "AND A.STK_ID = ? " +
                                                                                              ((attr1 != null && !"".equals(attr1.trim()) && !"*".equals(attr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") +
                                                                                              ((attr2 != null && !"".equals(attr2.trim()) && !"*".equals(attr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") +
                                                                                              ((attr3 != null && !"".equals(attr3.trim()) && !"*".equals(attr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") +
                                                                                              ((attr4 != null && !"".equals(attr4.trim()) && !"*".equals(attr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") +
                                                                                              ((attr5 != null && !"".equals(attr5.trim()) && !"*".equals(attr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") +
                                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                                              "AND B.APP_CODE = ? " +
                                                                                              "AND B.CURR_ID = ? " +
                                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                                              "AND B.START_DATE <= ? " +
                                                                                              "AND B.END_DATE >= ? " +
                                                                                              "AND B.REC_KEY IN (" + 
                                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C " + 
                                                                                              "WHERE C.ORG_ID = ? " +
                                                                                              "AND C.SUPP_ID = ? ) " +
                                                                                              "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                                              purpbItemArgs);
                        
                        // Same emptiness test as the controlled branch. Only the rows reaching
                        // this loop differ, not how they become entries.
                        if (purpbItemList != null && purpbItemList.size() >= 1) {
                            System.out.println("item, supplier, price book, uom not controlled");
                            // Rows for a different ratio reach this loop when nothing better
                            // exists. Their prices are copied unchanged, exactly like rows for the
                            // requested ratio.
                            for (PurpbItem purpbItem : purpbItemList) {
                                PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbItem.getMasRecKey()));
                                // Same scope rule as the controlled branch: location-limited books
                                // must name batLocId, and other books must be org-less or for
                                // batOrgId.
                                if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                    (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId()))))) {
                                    continue;
                                }
                                PurchasePriceBean si = new PurchasePriceBean();
                                si.setDiscChar(purpbItem.getDiscChr());
                                si.setDiscNum(purpbItem.getDiscNum());
                                si.setListPrice(purpbItem.getListPrice());
                                si.setNetPrice(purpbItem.getNetPrice());
                                si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                // As in the controlled branch, identity fields and the band are
                                // filled only for a deep scan or a pb code request.
                                if (deepScan || fetchPbCode) {
                                    si.setPriceBookRecKey(purpbMas.getRecKey());
                                    si.setPriceBookDocId(purpbMas.getDocId());
                                    si.setPriceBookAppCode(purpbMas.getAppCode());
                                    si.setPbCode(purpbMas.getDocId());
                                    si.setPbPrice(purpbItem.getNetPrice());
                                    si.setPriceBookStartDate(purpbMas.getStartDate());
                                    si.setPriceBookEndDate(purpbMas.getEndDate());
                                    si.setQty1(purpbItem.getQty1());
                                    si.setQty2(purpbItem.getQty2());
                                }
                                allPriceBeanList.add(si);
                                // Without a deep scan the loop ends after the first accepted row.
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                }
                
                // The supplier-group tier runs only when the supplier tier gave nothing, or always
                // in a deep scan, where its entries are appended after the supplier ones.
                if ((allPriceBeanList.isEmpty() || deepScan)) {
                    // item price books scoped to the supplier group
                    if (suppGroup != null && suppGroup.length() != 0) {
                        // The same UOM-controlled split as the supplier tier applies: exact ratio
                        // and qty band for controlled items, stkQty band and ratio preference for
                        // others.
                        if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                            List<Object> purpbItemArgs = new ArrayList<Object>();
                            purpbItemArgs.add(stkId);
                            purpbItemArgs.addAll(stkattrArgs);
                            // The bind list ends with the group id alone, because the group scope
                            // subquery filters only by SUPPLIERGROUP_ID and has no org condition.
                            // Org is still checked for each row by the scope test in the loop
                            // below. A normal lookup with no attributes binds 10 values.
                            purpbItemArgs.addAll(Arrays.asList(deepScan ? new Object[]{uomRatio, "PPBSTKN", currId, docDate, docDate, suppGroup} : new Object[]{uomRatio, qty, qty, "PPBSTKN", currId, docDate, docDate, suppGroup}));
                            // Group-scoped books are linked through PURPB_SUPPGROUP_SCOPE rather
                            // than the supplier scope table. The ordering is the same as in the
                            // supplier tier.
                            List<PurpbItem> purpbItemList = EpbApplicationUtility.getEntityBeanResultList(PurpbItem.class,
                                                                                                  "SELECT * FROM PURPB_ITEM A, PURPB_MAS B " +
                                                                                                  "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                                                  "AND A.STK_ID = ? " +
                                                                                                  ((attr1 != null && !"".equals(attr1.trim()) && !"*".equals(attr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") +
                                                                                                  ((attr2 != null && !"".equals(attr2.trim()) && !"*".equals(attr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") +
                                                                                                  ((attr3 != null && !"".equals(attr3.trim()) && !"*".equals(attr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") +
                                                                                                  ((attr4 != null && !"".equals(attr4.trim()) && !"*".equals(attr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") +
                                                                                                  ((attr5 != null && !"".equals(attr5.trim()) && !"*".equals(attr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") +
                                                                                                  "AND A.RATIO = ? " +
                                                                                                  (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                                                  (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                                                  "AND B.APP_CODE = ? " +
                                                                                                  "AND B.CURR_ID = ? " +
                                                                                                  ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                                                  "AND B.START_DATE <= ? " +
                                                                                                  "AND B.END_DATE >= ? " +
                                                                                                  "AND B.REC_KEY IN (" + 
                                                                                                  "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C " + 
                                                                                                  "WHERE C.SUPPLIERGROUP_ID = ? ) " +
                                                                                                  "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                                                  purpbItemArgs);
                            
                            // An empty result here leaves the list empty, so in a normal lookup
                            // the location tier runs next.
                            if (purpbItemList != null && purpbItemList.size() >= 1) {
                                System.out.println("item, supplier group, price book, uom controlled");
                                // Same walk as the supplier tier: skip rows that fail the scope
                                // check, then keep one row, or all rows in a deep scan.
                                for (PurpbItem purpbItem : purpbItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbItem.getMasRecKey()));
                                    // A group-scoped book can still be limited to one location or
                                    // to one org, and is skipped here when that does not fit this
                                    // lookup.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId()))))) {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbItem.getDiscChr());
                                    si.setDiscNum(purpbItem.getDiscNum());
                                    si.setListPrice(purpbItem.getListPrice());
                                    si.setNetPrice(purpbItem.getNetPrice());
                                    // The no-discount flag of a group book blocks category
                                    // discounts just as a supplier book's does.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbItem.getQty1());
                                        si.setQty2(purpbItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // Stops after the first accepted group row in a normal lookup.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            List<Object> purpbItemArgs = new ArrayList<Object>();
                            purpbItemArgs.add(stkId);
                            purpbItemArgs.addAll(stkattrArgs);
                            // The non-controlled group list has one value fewer after the
                            // attributes than the controlled one, because two stkQty values
                            // replace ratio, qty and qty. A deep scan drops both stkQty values.
                            purpbItemArgs.addAll(Arrays.asList(deepScan ? new Object[]{"PPBSTKN", currId, docDate, docDate, suppGroup} : new Object[]{stkQty, stkQty, "PPBSTKN", currId, docDate, docDate, suppGroup}));
                            // Rows priced for the requested ratio rank first within each book
                            // priority. Group books are otherwise ordered the same way as supplier
                            // books.
                            List<PurpbItem> purpbItemList = EpbApplicationUtility.getEntityBeanResultList(PurpbItem.class,
                                                                                                  "SELECT * FROM PURPB_ITEM A, PURPB_MAS B " +
                                                                                                  "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                                                  "AND A.STK_ID = ? " +
                                                                                                  ((attr1 != null && !"".equals(attr1.trim()) && !"*".equals(attr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") +
                                                                                                  ((attr2 != null && !"".equals(attr2.trim()) && !"*".equals(attr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") +
                                                                                                  ((attr3 != null && !"".equals(attr3.trim()) && !"*".equals(attr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") +
                                                                                                  ((attr4 != null && !"".equals(attr4.trim()) && !"*".equals(attr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") +
                                                                                                  ((attr5 != null && !"".equals(attr5.trim()) && !"*".equals(attr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") +
                                                                                                  (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                                                  (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                                                  "AND B.APP_CODE = ? " +
                                                                                                  "AND B.CURR_ID = ? " +
                                                                                                  ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                                                  "AND B.START_DATE <= ? " +
                                                                                                  "AND B.END_DATE >= ? " +
                                                                                                  "AND B.REC_KEY IN (" + 
                                                                                                  "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C " + 
                                                                                                  "WHERE C.SUPPLIERGROUP_ID = ? ) " +
                                                                                                  "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                                                  purpbItemArgs);
                            // No group book row for this item means the list is still empty in a
                            // normal lookup, and the location tier is tried.
                            if (purpbItemList != null && purpbItemList.size() >= 1) {
                                System.out.println("item, supplier group, price book, uom not controlled");
                                for (PurpbItem purpbItem : purpbItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbItem.getMasRecKey()));
                                    // A row survives only when its book's location limit names
                                    // batLocId, or its org is blank or batOrgId.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))   {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbItem.getDiscChr());
                                    si.setDiscNum(purpbItem.getDiscNum());
                                    si.setListPrice(purpbItem.getListPrice());
                                    si.setNetPrice(purpbItem.getNetPrice());
                                    // The no-discount flag is taken from the header reloaded
                                    // above, not from the joined query row.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbItem.getQty1());
                                        si.setQty2(purpbItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // Only the first accepted non-controlled group row is used in
                                    // a normal lookup.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                
                // The location tier runs when neither supplier nor group books gave a price. In a
                // deep scan its entries follow any supplier and group entries.
                if ((allPriceBeanList.isEmpty() || deepScan)) {
                    // item price books scoped to the location
                    if (batLocId != null && !batLocId.equals("")) {
                        // The controlled location query again filters on the exact ratio and the
                        // qty band, and ends with batLocId as its scope value.
                        if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                            List<Object> purpbItemArgs = new ArrayList<Object>();
                            purpbItemArgs.add(stkId);
                            purpbItemArgs.addAll(stkattrArgs);
                            // The last bind value is batLocId, which the scope subquery matches
                            // against LOC_ID. No org is bound, and org fit is left to the loop's
                            // scope test.
                            purpbItemArgs.addAll(Arrays.asList(deepScan ? new Object[]{uomRatio, "PPBSTKN", currId, docDate, docDate, batLocId} : new Object[]{uomRatio, qty, qty, "PPBSTKN", currId, docDate, docDate, batLocId}));
                            // Location-scoped books are linked through SALEPB_LOC_SCOPE. A book
                            // found here may still be skipped below when its header is
                            // location-limited to another LOC_ID.
                            List<PurpbItem> purpbItemList = EpbApplicationUtility.getEntityBeanResultList(PurpbItem.class,
                                                                                                  "SELECT * FROM PURPB_ITEM A, PURPB_MAS B " +
                                                                                                  "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                                                  "AND A.STK_ID = ? " +
                                                                                                  ((attr1 != null && !"".equals(attr1.trim()) && !"*".equals(attr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") +
                                                                                                  ((attr2 != null && !"".equals(attr2.trim()) && !"*".equals(attr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") +
                                                                                                  ((attr3 != null && !"".equals(attr3.trim()) && !"*".equals(attr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") +
                                                                                                  ((attr4 != null && !"".equals(attr4.trim()) && !"*".equals(attr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") +
                                                                                                  ((attr5 != null && !"".equals(attr5.trim()) && !"*".equals(attr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") +
                                                                                                  "AND A.RATIO = ? " +
                                                                                                  (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                                                  (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                                                  "AND B.APP_CODE = ? " +
                                                                                                  "AND B.CURR_ID = ? " +
                                                                                                  ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                                                  "AND B.START_DATE <= ? " +
                                                                                                  "AND B.END_DATE >= ? " +
                                                                                                  "AND B.REC_KEY IN (" + 
                                                                                                  "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C " + 
                                                                                                  "WHERE C.LOC_ID = ? ) " +
                                                                                                  "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                                                  purpbItemArgs);
                            // With no location book row, a normal lookup moves on to the category
                            // books.
                            if (purpbItemList != null && purpbItemList.size() >= 1) {
                                System.out.println("item, location, price book, uom controlled");
                                for (PurpbItem purpbItem : purpbItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbItem.getMasRecKey()));
                                    // For a book that is both location-scoped and
                                    // location-limited, its header LOC_ID must also equal
                                    // batLocId, independent of its scope rows.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbItem.getDiscChr());
                                    si.setDiscNum(purpbItem.getDiscNum());
                                    si.setListPrice(purpbItem.getListPrice());
                                    si.setNetPrice(purpbItem.getNetPrice());
                                    // Location books can also carry the no-discount flag, which
                                    // the discount tiers honour in a normal lookup.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbItem.getQty1());
                                        si.setQty2(purpbItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // Stops after the first accepted location row unless deepScan
                                    // is set.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            List<Object> purpbItemArgs = new ArrayList<Object>();
                            purpbItemArgs.add(stkId);
                            purpbItemArgs.addAll(stkattrArgs);
                            // Non-controlled location bind list: item id, attributes, stkQty twice
                            // unless deep, app code, currency, the date twice and batLocId.
                            purpbItemArgs.addAll(Arrays.asList(deepScan ? new Object[]{"PPBSTKN", currId, docDate, docDate, batLocId} : new Object[]{stkQty, stkQty, "PPBSTKN", currId, docDate, docDate, batLocId}));
                            // Ranks rows for the requested ratio first within each priority; other
                            // ratios are still taken as stored.
                            List<PurpbItem> purpbItemList = EpbApplicationUtility.getEntityBeanResultList(PurpbItem.class,
                                                                                                  "SELECT * FROM PURPB_ITEM A, PURPB_MAS B " +
                                                                                                  "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                                                  "AND A.STK_ID = ? " +
                                                                                                  ((attr1 != null && !"".equals(attr1.trim()) && !"*".equals(attr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") +
                                                                                                  ((attr2 != null && !"".equals(attr2.trim()) && !"*".equals(attr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") +
                                                                                                  ((attr3 != null && !"".equals(attr3.trim()) && !"*".equals(attr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") +
                                                                                                  ((attr4 != null && !"".equals(attr4.trim()) && !"*".equals(attr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") +
                                                                                                  ((attr5 != null && !"".equals(attr5.trim()) && !"*".equals(attr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") +
                                                                                                  (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                                                  (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                                                  "AND B.APP_CODE = ? " +
                                                                                                  "AND B.CURR_ID = ? " +
                                                                                                  ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                                                  "AND B.START_DATE <= ? " +
                                                                                                  "AND B.END_DATE >= ? " +
                                                                                                  "AND B.REC_KEY IN (" + 
                                                                                                  "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C " + 
                                                                                                  "WHERE C.LOC_ID = ? ) " +
                                                                                                  "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                                                  purpbItemArgs);
                            // An empty result leaves the category tiers to supply the price.
                            if (purpbItemList != null && purpbItemList.size() >= 1) {
                                System.out.println("item, location, price book, uom not controlled");
                                for (PurpbItem purpbItem : purpbItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbItem.getMasRecKey()));
                                    // Same location-limit and org rule as every other book tier.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbItem.getDiscChr());
                                    si.setDiscNum(purpbItem.getDiscNum());
                                    si.setListPrice(purpbItem.getListPrice());
                                    si.setNetPrice(purpbItem.getNetPrice());
                                    // As elsewhere, a null no-discount flag means category
                                    // discounts are allowed.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbItem.getQty1());
                                        si.setQty2(purpbItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // A normal lookup ends the location tier at its first accepted
                                    // row.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                
                // The category price tiers start here. They run only when no item-level book
                // matched, or in a deep scan. Category rows hold no item id or attributes, so the
                // item's eight category ids select them.
                if ((allPriceBeanList.isEmpty() || deepScan)) {
                    // category price books scoped to the supplier
                    if (batSuppId != null && !batSuppId.equals("")) {
                        // Controlled items again require a category row for exactly uomRatio, with
                        // the band checked against qty.
                        if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                            // Each category condition accepts a row whose CATn_ID is null or
                            // blank, or equals the item's id. The item's null categories are bound
                            // as '', so a row naming CAT1 'X' never matches an item without CAT1,
                            // while a row with blank CAT1 matches every item. For example, an item
                            // with CAT1 'X' and no CAT2 matches rows (X, blank) and (blank, blank)
                            // but not (X, Y).
                            List<PurpbCatItem> purpbCatItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatItem.class,
                                                                              "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND A.RATIO = ? " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C " + 
                                                                              "WHERE C.ORG_ID = ? " +
                                                                              "AND C.SUPP_ID = ? )" + 
                                                                              "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC", 
                                                                              Arrays.asList(deepScan ? new Object[]{uomRatio,stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),"PPBCATN", currId, docDate, docDate, batOrgId, batSuppId} : new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), qty, qty, "PPBCATN", currId, docDate, docDate,batOrgId, batSuppId}));
                            // A matching category row gives list and net price as stored, so it
                            // prices the item directly rather than acting as a discount.
                            if (purpbCatItemList != null && purpbCatItemList.size() >= 1) {
                                System.out.println("item category, supplier, price book, uom controlled");
                                // Walks category rows in book-priority order, then newest book
                                // date, then highest doc id; this ordering has no attribute
                                // columns to rank by.
                                for (PurpbCatItem purpbCatItem : purpbCatItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatItem.getMasRecKey()));
                                    // Category books follow the same location-limit and org rule
                                    // as item books.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId()))))) {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    // The discount text and number come from the category row and
                                    // are later rebuilt from the rounded number.
                                    si.setDiscChar(purpbCatItem.getDiscChr());
                                    si.setDiscNum(purpbCatItem.getDiscNum());
                                    si.setListPrice(purpbCatItem.getListPrice());
                                    si.setNetPrice(purpbCatItem.getNetPrice());
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    // Identity fields and the band are filled only for a deep scan
                                    // or a pb code request; pbPrice is the category row's net
                                    // price.
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbCatItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbCatItem.getQty1());
                                        si.setQty2(purpbCatItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // Only the first accepted category row is kept in a normal
                                    // lookup.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // Non-controlled category query: the eight categories, the band on
                            // stkQty unless deep, the category app code, currency, both dates, org
                            // and supplier. No ratio is bound; the ratio only steers the ORDER BY,
                            // ranking exact-ratio rows first.
                            List<PurpbCatItem> purpbCatItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatItem.class,
                                                                              "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C " + 
                                                                              "WHERE C.ORG_ID = ? " +
                                                                              "AND C.SUPP_ID = ? )" + 
                                                                              "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),"PPBCATN", currId, docDate, docDate, batOrgId, batSuppId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "PPBCATN", currId, docDate, docDate,batOrgId, batSuppId}));
                            // No supplier-scoped category row leaves the list empty, so the
                            // group-scoped category tier runs next.
                            if (purpbCatItemList != null && purpbCatItemList.size() >= 1) {
                                System.out.println("item category, supplier, price book, uom not controlled");
                                for (PurpbCatItem purpbCatItem : purpbCatItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatItem.getMasRecKey()));
                                    // A category book for another location or org is skipped just
                                    // as an item book would be.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatItem.getDiscChr());
                                    si.setDiscNum(purpbCatItem.getDiscNum());
                                    si.setListPrice(purpbCatItem.getListPrice());
                                    si.setNetPrice(purpbCatItem.getNetPrice());
                                    // A category book flagged for no discount stops the discount
                                    // tiers from adjusting this price in a normal lookup.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbCatItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbCatItem.getQty1());
                                        si.setQty2(purpbCatItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // Stops after the first accepted row unless deepScan is set.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                
                // The supplier-group category tier. It runs only with a known group, and only when
                // no earlier tier priced the item or during a deep scan.
                if ((allPriceBeanList.isEmpty() || deepScan)) {
                    // category price books scoped to the supplier group
                    if (suppGroup != null && suppGroup.length() != 0) {
                        if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                            // The bind values end in suppGroup for the group scope subquery. A
                            // normal controlled lookup binds the ratio, eight categories, qty
                            // twice, app code, currency, two dates and the group: 15 values. A
                            // deep scan binds 13.
                            List<PurpbCatItem> purpbCatItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatItem.class,
                                                                              "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND A.RATIO = ? " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C " + 
                                                                              "WHERE C.SUPPLIERGROUP_ID = ? )" + 
                                                                              "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ? Arrays.asList(new Object[]{uomRatio,stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),"PPBCATN", currId, docDate, docDate,suppGroup}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), qty, qty, "PPBCATN", currId, docDate, docDate,suppGroup}));
                            // With no group category row, a normal lookup falls through to the
                            // location category tier.
                            if (purpbCatItemList != null && purpbCatItemList.size() >= 1) {
                                System.out.println("item category, supplier group, price book, uom controlled");
                                for (PurpbCatItem purpbCatItem : purpbCatItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatItem.getMasRecKey()));
                                    // Org and location fit of the group category book is checked
                                    // here, since the group scope alone does not restrict org.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatItem.getDiscChr());
                                    si.setDiscNum(purpbCatItem.getDiscNum());
                                    si.setListPrice(purpbCatItem.getListPrice());
                                    si.setNetPrice(purpbCatItem.getNetPrice());
                                    // The no-discount flag is read from the header for each
                                    // accepted row.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbCatItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbCatItem.getQty1());
                                        si.setQty2(purpbCatItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // A normal lookup keeps just the first accepted group category
                                    // row.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // The non-controlled group category query binds stkQty for the band
                            // and ranks rows for the requested ratio first within each priority.
                            List<PurpbCatItem> purpbCatItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatItem.class,
                                                                              "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C " + 
                                                                              "WHERE C.SUPPLIERGROUP_ID = ? )" + 
                                                                              "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),"PPBCATN", currId, docDate, docDate,suppGroup}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "PPBCATN", currId, docDate, docDate,suppGroup}));
                            // An empty result means the location category tier is the last book
                            // tier left before the non-book sources.
                            if (purpbCatItemList != null && purpbCatItemList.size() >= 1) {
                                System.out.println("item category, supplier group, price book, uom not controlled");
                                for (PurpbCatItem purpbCatItem : purpbCatItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatItem.getMasRecKey()));
                                    // Same scope rule as the other tiers: location-limited books
                                    // need batLocId, and others need a blank or matching org.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatItem.getDiscChr());
                                    si.setDiscNum(purpbCatItem.getDiscNum());
                                    si.setListPrice(purpbCatItem.getListPrice());
                                    si.setNetPrice(purpbCatItem.getNetPrice());
                                    // As in other tiers, a null no-discount flag means discounts
                                    // are allowed.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbCatItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbCatItem.getQty1());
                                        si.setQty2(purpbCatItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // Stops at the first accepted row in a normal lookup.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                
                // The location category tier is the last price-book tier. After it, the non-book
                // sources run only if the list is still empty or a deep scan is in progress.
                if ((allPriceBeanList.isEmpty() || deepScan)) {
                    // category price books scoped to the location
                    if (batLocId != null && !batLocId.equals("")) {
                        // Controlled items need a location category row for exactly uomRatio;
                        // others take any ratio with the requested one preferred.
                        if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                            // The bind list ends with batLocId for the SALEPB_LOC_SCOPE subquery.
                            // The eight category values use '' for missing item categories, so
                            // only rows with blank categories cover those levels.
                            List<PurpbCatItem> purpbCatItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatItem.class,
                                                                              "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND A.RATIO = ? " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" +
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" +
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" +
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" +
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" +
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" +
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" +
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" +
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                               "AND B.START_DATE <= ? " +
                                                                               "AND B.END_DATE >= ? " +
                                                                               "AND B.REC_KEY IN (" + 
                                                                               "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C " + 
                                                                               "WHERE C.LOC_ID = ? )" + 
                                                                               "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                               deepScan ? Arrays.asList(new Object[]{uomRatio,stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),"PPBCATN", currId, docDate, docDate,batLocId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), qty, qty, "PPBCATN", currId, docDate, docDate,batLocId}));
                            // An empty result leaves the list to the supplier price and
                            // item-supplier tiers.
                            if (purpbCatItemList != null && purpbCatItemList.size() >= 1) {
                                System.out.println("item category, location, price book, uom controlled");
                                for (PurpbCatItem purpbCatItem : purpbCatItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatItem.getMasRecKey()));
                                    // A location category book limited to a different LOC_ID on
                                    // its header is skipped even though its scope row named
                                    // batLocId.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatItem.getDiscChr());
                                    si.setDiscNum(purpbCatItem.getDiscNum());
                                    si.setListPrice(purpbCatItem.getListPrice());
                                    si.setNetPrice(purpbCatItem.getNetPrice());
                                    // The book-level no-discount flag travels with the entry so
                                    // the discount gate can read it from the first entry.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbCatItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbCatItem.getQty1());
                                        si.setQty2(purpbCatItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // Only one accepted row is kept unless a deep scan is running.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // Non-controlled location category query: stkQty band unless deep, no
                            // ratio bound, and exact-ratio rows ranked first within each priority.
                            List<PurpbCatItem> purpbCatItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatItem.class,
                                                                              "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C " + 
                                                                              "WHERE C.LOC_ID = ? )" + 
                                                                              "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),"PPBCATN", currId, docDate, docDate, batLocId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "PPBCATN", currId, docDate, docDate, batLocId}));
                            // No location category row for this item leaves the list empty in a
                            // normal lookup.
                            if (purpbCatItemList != null && purpbCatItemList.size() >= 1) {
                                System.out.println("item category, location, price book, uom not controlled");
                                for (PurpbCatItem purpbCatItem : purpbCatItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatItem.getMasRecKey()));
                                    // Same location-limit and org test as every book tier, applied
                                    // per row.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatItem.getDiscChr());
                                    si.setDiscNum(purpbCatItem.getDiscNum());
                                    si.setListPrice(purpbCatItem.getListPrice());
                                    si.setNetPrice(purpbCatItem.getNetPrice());
                                    // The no-discount flag is copied from the header for each
                                    // accepted row.
                                    si.setNoCatDisc(purpbMas.getNoDiscFlg()==null?false:purpbMas.getNoDiscFlg().equals(YES_CHARACTER));
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPbPrice(purpbCatItem.getNetPrice());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setQty1(purpbCatItem.getQty1());
                                        si.setQty2(purpbCatItem.getQty2());
                                    }
                                    allPriceBeanList.add(si);
                                    // A normal lookup ends the last book tier here with at most
                                    // one entry.
                                    if (!deepScan) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // supplier price records with an effective date
            if ("Y".equals(baStkmassuppSetting)){
                // Runs even when APURBOOK is off, but only when no book gave a price or during a
                // deep scan, in which case its entries follow the book entries.
                if (allPriceBeanList.isEmpty() || deepScan) {
                    // Rows match this item, supplier, org and currency, with an effective date on
                    // or before the truncated document date, newest first, so the first row is the
                    // price in force. The last argument is 1 in a normal lookup and -1 in a deep
                    // scan. With a null batSuppId the SUPP_ID = ? condition matches nothing and
                    // the tier adds no entry.
                    List<StkmasSuppPrice> stkmasSuppPriceList = EpbApplicationUtility.getEntityBeanResultList(StkmasSuppPrice.class, "SELECT * FROM STKMAS_SUPP_PRICE WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC", Arrays.asList(new Object[]{stkId, batSuppId, batOrgId, currId, docDate}), (deepScan ? -1 : 1));
                    // Each returned row becomes an entry; these prices get no unit scaling and no
                    // scope check.
                    if (!stkmasSuppPriceList.isEmpty()) {
                            for (StkmasSuppPrice stkmasSuppPriceBean : stkmasSuppPriceList) {
                                PurchasePriceBean si = new PurchasePriceBean();
                                BigDecimal listPrice = stkmasSuppPriceBean.getListPrice();
                                BigDecimal netPrice = stkmasSuppPriceBean.getNetPrice();
                                si.setListPrice(listPrice);
                                si.setNetPrice(netPrice);
                                // When the row has no discount text, one is built from the whole
                                // part of the discount number, so 12.5 becomes '12%'. The rounding
                                // loop below rewrites the text again from the rounded number.
                                si.setDiscChar((stkmasSuppPriceBean.getDiscChr() == null || "".equals(stkmasSuppPriceBean.getDiscChr())) ? (stkmasSuppPriceBean.getDiscNum().intValue() + "%") : stkmasSuppPriceBean.getDiscChr());
                                // DiscChar and DiscChr both receive the same text, keeping the
                                // bean's two discount text fields in step.
                                si.setDiscChr((stkmasSuppPriceBean.getDiscChr() == null || "".equals(stkmasSuppPriceBean.getDiscChr())) ? (stkmasSuppPriceBean.getDiscNum().intValue() + "%") : stkmasSuppPriceBean.getDiscChr());
                                si.setDiscNum(stkmasSuppPriceBean.getDiscNum());
                                if (deepScan || fetchPbCode) {
                                    // Non-book sources have no book doc id, so the app code and
                                    // pbCode carry a fixed tag naming the source. pbPrice is the
                                    // stored net price.
                                    si.setPriceBookAppCode("STKMAS_SUPP_PRICE");
                                    si.setPbCode("STKMAS_SUPP_PRICE");
                                    si.setPbPrice(netPrice);
                                }
                                // Entries from this tier never set the no-discount flag, so in a
                                // normal lookup category discounts may still be applied to them.
                                allPriceBeanList.add(si);
                            }
                    }
                }
            }
            
            // item supplier records, location specific ones first
            if ("Y".equals(stkmassuppSetting)) {
                // Gated by BSTKMASSUPP, and like every fallback tier by an empty list or a deep
                // scan.
                if (allPriceBeanList.isEmpty() || deepScan) {
                    // Receives either the location-specific rows or the location-less ones, never
                    // both.
                    List<StkmasSupp> stkmasSuppList = new ArrayList<StkmasSupp>();
                    // Only active rows (STATUS_FLG 'A') with a nonzero net price count, and rows
                    // for this exact location are tried first, ordered by SORT_NUM, then most
                    // recently updated. A null batLocId makes LOC_ID = ? match nothing, so only
                    // the location-less query can then supply rows.
                    List<StkmasSupp> stkmasSuppLocList = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND STATUS_FLG = 'A' AND LOC_ID = ? AND NET_PRICE IS NOT NULL AND NET_PRICE != 0 ORDER BY SORT_NUM ASC, LASTUPDATE DESC", Arrays.asList(new Object[]{stkId, batSuppId, batOrgId, currId, batLocId}), (deepScan ? -1 : 1));
                    // Location-less rows are read only when no location row exists, so the two
                    // never mix, even in a deep scan.
                    if (stkmasSuppLocList.isEmpty()) {
                        // Rows with a null or empty LOC_ID are the general supplier records for
                        // this item, org and currency.
                        List<StkmasSupp> stkmasSuppLodIsNullList = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND STATUS_FLG = 'A' AND (LOC_ID IS NULL OR LOC_ID = '') AND NET_PRICE IS NOT NULL AND NET_PRICE != 0 ORDER BY SORT_NUM ASC, LASTUPDATE DESC", Arrays.asList(new Object[]{stkId, batSuppId, batOrgId, currId}), (deepScan ? -1 : 1));
                        if (!stkmasSuppLodIsNullList.isEmpty()) {
                            stkmasSuppList.addAll(stkmasSuppLodIsNullList);
                        }
                    } else {
                        stkmasSuppList.addAll(stkmasSuppLocList);
                    }
                    if (stkmasSuppList != null) {
                        // Each record is converted into the requested unit below before it becomes
                        // an entry.
                        for (StkmasSupp stkmasSuppBean : stkmasSuppList) {
                                PurchasePriceBean si = new PurchasePriceBean();
                                BigDecimal purListPrice = stkmasSuppBean.getListPrice();
                                BigDecimal purNetPrice = stkmasSuppBean.getNetPrice();
                                BigDecimal listPrice = null;
                                BigDecimal netPrice = null;
                                // When the item has a purchase unit, prices are multiplied by the
                                // ratio getUomRatio returns for the item's unit and that purchase
                                // unit, then divided by the requested ratio. Without one they are
                                // only divided by the requested ratio.
                                if (stkmas.getPuomId() != null && !"".equals(stkmas.getPuomId())) {
                                    // The ratio depends only on the item, so it is the same for
                                    // every record in this loop.
                                    BigDecimal itemRatio = EpbCommonQueryUtility.getUomRatio(batOrgId, stkId, stkmas.getUomId(), stkmas.getPuomId());
                                    // A PriceFormat of 'B' takes the record's prices unchanged,
                                    // ignoring both ratios.
                                    if ("B".equals(priceFormatSetting)) {
                                        listPrice = purListPrice;
                                        netPrice = purNetPrice;
                                    }else{
                                        // For example, list 12 with itemRatio 12 and uomRatio 6
                                        // gives 12 × 12 / 6 = 24.000000000. The division keeps
                                        // nine decimals and rounds down, so 10 × 1 / 3 gives
                                        // 3.333333333. A zero uomRatio throws ArithmeticException,
                                        // and the catch below ends the lookup.
                                        listPrice = purListPrice.multiply(itemRatio).divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                        netPrice = purNetPrice.multiply(itemRatio).divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                    }
                                }else{
                                    if ("B".equals(priceFormatSetting)) {
                                        listPrice = purListPrice;
                                        netPrice = purNetPrice;
                                    }else{
                                        // Without a purchase unit only the requested ratio
                                        // divides: a net price of 120 with uomRatio 12 gives
                                        // 10.000000000.
                                        listPrice = purListPrice.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                        netPrice = purNetPrice.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                                    }
                                }
                                si.setListPrice(listPrice);
                                si.setNetPrice(netPrice);
                                // As in the supplier price tier, missing discount text is built
                                // from the whole part of the discount number, then rebuilt during
                                // rounding.
                                si.setDiscChar((stkmasSuppBean.getDiscChr() == null || "".equals(stkmasSuppBean.getDiscChr())) ? (stkmasSuppBean.getDiscNum().intValue() + "%") : stkmasSuppBean.getDiscChr());
                                si.setDiscChr((stkmasSuppBean.getDiscChr() == null || "".equals(stkmasSuppBean.getDiscChr())) ? (stkmasSuppBean.getDiscNum().intValue() + "%") : stkmasSuppBean.getDiscChr());
                                si.setDiscNum(stkmasSuppBean.getDiscNum());
                                if (deepScan || fetchPbCode) {
                                    // STKMAS_SUPP tags entries from item-supplier records for
                                    // callers that display the source.
                                    si.setPriceBookAppCode("STKMAS_SUPP");
                                    si.setPbCode("STKMAS_SUPP");
                                    // pbPrice holds the converted net price, not the stored one.
                                    si.setPbPrice(netPrice);
                                }
                                allPriceBeanList.add(si);
                            }
                    }
                }
            }
            
            // purchase price of the item master
            if ((allPriceBeanList.isEmpty() || deepScan) && "Y".equals(stkmaspurSetting)) {
                // A single entry prices list and net at the item's purchase price with the default
                // discount; no unit conversion is applied.
                PurchasePriceBean si = new PurchasePriceBean();
                si.setListPrice(stkmas.getPurPrice());
                si.setNetPrice(stkmas.getPurPrice());
                si.setDiscChr(defaultDiscountChar);
                si.setDiscNum(defaultDiscountNum);
                if (deepScan || fetchPbCode) {
                    // The STKMASPUR tag marks the item purchase-price source in pbCode and the app
                    // code.
                    si.setPriceBookAppCode("STKMASPUR");
                    si.setPbCode("STKMASPUR");
                    si.setPbPrice(stkmas.getPurPrice());
                }
                // In a normal lookup this tier ends the search when enabled, because the fallback
                // below only runs on an empty list.
                allPriceBeanList.add(si);
            }
            
            // last resort: item master price or cost
            if ((allPriceBeanList.isEmpty() || deepScan)) {
                // These locals collect the fallback's values so the null checks below can replace
                // missing ones with zero or the defaults.
                BigDecimal netPrice = null;
                String discChr = null;
                BigDecimal discNum = null;
                BigDecimal pbPrice = null;
                // Items with line type 'P' take the item's list price as both list and net price
                // of the entry, its discount fields, and its net price as pbPrice.
                if (stkmas.getLineType().equals(new Character('P'))) {
                    netPrice = stkmas.getListPrice();
                    discChr = stkmas.getDiscChr();
                    discNum = stkmas.getDiscNum();
                    pbPrice = stkmas.getNetPrice();
                }
                else {
                    // Other items read PURPRICE under the STKMAS app code for this org and
                    // location. Only null means 'A'; an empty value also counts as 'A' because it
                    // is not 'B'.
                    final ApplicationHomeVariable home = new ApplicationHomeVariable();
                    home.setHomeOrgId(batOrgId);
                    home.setHomeLocId(batLocId);
                    home.setHomeAppCode("STKMAS");
                    String purpriceAppSetting = EpbCommonQueryUtility.getAppSetting(
                            home, "PURPRICE");
                    purpriceAppSetting = (purpriceAppSetting == null) ? "A" : purpriceAppSetting;
                    // With 'B', the price comes from the PLU purchase price lookup, and its net
                    // price is converted with costPriceConvertToCurrPrice for this org, date,
                    // currency and ratio. pbPrice keeps the unconverted net price.
                    if ("B".equals(purpriceAppSetting)) {
                        // The PLU id is resolved from the home, item id and all five attributes as
                        // passed, including blank or '*' values.
                        String pluId = EpPluallutl.getPluId(home, stkId, attr1, attr2, attr3, attr4, attr5);
                        // The lookup receives supplier, currency, PLU id, item, attributes,
                        // uomRatio and the truncated date.
                        PurchasePriceBean purchasePriceBean = EpbCommonQueryUtility.getStkPurchasePrice(home, batSuppId, currId, pluId, stkId, attr1, attr2, attr3, attr4, attr5, uomRatio, docDate);
                        BigDecimal purNetPrice = EpbCommonSysUtility.costPriceConvertToCurrPrice(batOrgId, docDate, purchasePriceBean.getNetPrice(), currId, null, uomRatio);
                        netPrice = purNetPrice;
                        discChr = defaultDiscountChar;
                        discNum = defaultDiscountNum;
                        pbPrice = purchasePriceBean.getNetPrice();
                    } else {
                        // Otherwise the standard cost for this org, location and item is converted
                        // and then divided by uomRatio to nine decimals, rounding down; pbPrice
                        // keeps the raw standard cost. For example, a converted 36 with uomRatio
                        // 12 gives 3.000000000.
                        BigDecimal stdCost = EpbCommonQueryUtility.getStdCostAsPurPrice(batOrgId, batLocId, stkId);
                        BigDecimal purNetPrice = EpbCommonSysUtility.costPriceConvertToCurrPrice(batOrgId, docDate, stdCost, currId, null, uomRatio);
                        netPrice = purNetPrice.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
                        discChr = defaultDiscountChar;
                        discNum = defaultDiscountNum;
                        pbPrice = stdCost;
                    }
                }
                PurchasePriceBean si = new PurchasePriceBean();
                // A missing price becomes zero, so this entry always has numbers, and list equals
                // net because no discount is applied at this tier.
                si.setListPrice((netPrice == null) ? BigDecimal.ZERO : netPrice);
                si.setNetPrice((netPrice == null) ? BigDecimal.ZERO : netPrice);
                // Discount fields the 'P' branch left null fall back to the defaults; the other
                // branches already set the defaults.
                si.setDiscChr((discChr == null) ? defaultDiscountChar : discChr);
                si.setDiscNum((discNum == null) ? defaultDiscountNum : discNum);
                // The STKMAS tag marks the item-master fallback; pbPrice is zero when none was
                // found.
                if (deepScan || fetchPbCode) {
                    si.setPriceBookAppCode("STKMAS");
                    si.setPbCode("STKMAS");
                    si.setPbPrice((pbPrice == null) ? BigDecimal.ZERO : pbPrice);
                }
                // After this line the list cannot be empty, because this block adds an entry
                // whenever every earlier tier gave nothing.
                allPriceBeanList.add(si);
            }
            // The discount tiers run after all price tiers because their gate reads the
            // no-discount flag of the first price entry, and that entry is guaranteed to exist by
            // now.
            if ("Y".equals(purbookSetting)){
                // category discount books, scoped to the supplier
                if ((catDiscPriceBeanList.isEmpty() || deepScan) && (batSuppId != null && !batSuppId.equals("")) && ((deepScan) || !allPriceBeanList.get(0).getNoCatDisc())) {
                    // UOM-controlled items need a discount row for exactly uomRatio, with the band
                    // on qty.
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Discount rows match on the eight categories and the brand, a null or
                        // blank value on the row meaning any, with the item's missing ids bound as
                        // ''. The bind order is ratio, eight categories, brand, qty twice unless
                        // deep, app code, currency, two dates, org and supplier: 19 values, or 17
                        // in a deep scan.
                        List<PurpbCatdiscItem> purpbCatdiscItemList =
                            EpbApplicationUtility.getEntityBeanResultList(PurpbCatdiscItem.class,
                                                                          "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B " +
                                                                          "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                          "AND A.RATIO = ? " +
                                                                          "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                          " OR (A.CAT1_ID = ? )) " +
                                                                          "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                          " OR (A.CAT2_ID = ? )) " +
                                                                          "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                          " OR (A.CAT3_ID = ? )) " +
                                                                          "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                          " OR (A.CAT4_ID = ? )) " +
                                                                          "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                          " OR (A.CAT5_ID = ? )) " +
                                                                          "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                          " OR (A.CAT6_ID = ? )) " +
                                                                          "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                          " OR (A.CAT7_ID = ? )) " +
                                                                          "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                          " OR (A.CAT8_ID = ? )) " +
                                                                          "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = ''))" + 
                                                                          " OR (A.BRAND_ID = ? )) " +
                                                                          (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                          (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                          "AND B.APP_CODE = ? " +
                                                                          "AND B.CURR_ID = ? " +
                                                                          ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                          "AND B.START_DATE <= ? " +
                                                                          "AND B.END_DATE >= ? " +
                                                                          "AND B.REC_KEY IN (" + 
                                                                          "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C " + 
                                                                          "WHERE C.ORG_ID = ? " +
                                                                          "AND C.SUPP_ID = ? )" + 
                                                                          "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC", 
                                                                          deepScan ? Arrays.asList(new Object[]{uomRatio,stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),"PPBCATDISCN", currId, docDate, docDate, batOrgId, batSuppId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), qty, qty, "PPBCATDISCN", currId, docDate, docDate,batOrgId, batSuppId}));
                        // With no discount row here, a normal lookup tries the supplier-group
                        // discount tier next.
                        if (purpbCatdiscItemList != null && purpbCatdiscItemList.size() >= 1) {
                            System.out.println("item category, supplier, discount book, uom controlled");
                            // The walk, scope test and stop rule are the same as in the price
                            // tiers, but results go to the discount list.
                            for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItemList) {
                                PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                                // A discount book limited to another location, or tied to another
                                // org, is skipped.
                                if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                    continue;
                                }
                                // A discount entry carries only the discount and, when requested,
                                // the book's identity and band. Its list and net price are cleared
                                // in that case because it does not price the item on its own.
                                PurchasePriceBean si = new PurchasePriceBean();
                                si.setDiscChar(purpbCatdiscItem.getDiscChr());
                                si.setDiscNum(purpbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
                                    si.setPriceBookRecKey(purpbMas.getRecKey());
                                    si.setPriceBookDocId(purpbMas.getDocId());
                                    si.setPriceBookAppCode(purpbMas.getAppCode());
                                    si.setPbCode(purpbMas.getDocId());
                                    si.setPriceBookStartDate(purpbMas.getStartDate());
                                    si.setPriceBookEndDate(purpbMas.getEndDate());
                                    si.setListPrice(null);
                                    si.setNetPrice(null);
                                    si.setQty1(purpbCatdiscItem.getQty1());
                                    si.setQty2(purpbCatdiscItem.getQty2());
                                }
                                // Kept apart from prices; the merge step after the discount tiers
                                // decides how it is used.
                                catDiscPriceBeanList.add(si);
                                // A normal lookup keeps only the first accepted discount row of
                                // this tier.
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        // Non-controlled discount query: the eight categories and brand, the band
                        // on stkQty unless deep, and exact-ratio rows ranked first within each
                        // priority. No ratio is bound.
                        List<PurpbCatdiscItem> purpbCatdiscItemList =
                            EpbApplicationUtility.getEntityBeanResultList(PurpbCatdiscItem.class,
                                                                          "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B " +
                                                                          "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                          "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                          " OR (A.CAT1_ID = ? )) " +
                                                                          "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                          " OR (A.CAT2_ID = ? )) " +
                                                                          "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                          " OR (A.CAT3_ID = ? )) " +
                                                                          "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                          " OR (A.CAT4_ID = ? )) " +
                                                                          "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                          " OR (A.CAT5_ID = ? )) " +
                                                                          "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                          " OR (A.CAT6_ID = ? )) " +
                                                                          "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                          " OR (A.CAT7_ID = ? )) " +
                                                                          "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                          " OR (A.CAT8_ID = ? )) " +
                                                                          "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = ''))" + 
                                                                          " OR (A.BRAND_ID = ? )) " +
                                                                          (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                          (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                          "AND B.APP_CODE = ? " +
                                                                          "AND B.CURR_ID = ? " +
                                                                          ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                          "AND B.START_DATE <= ? " +
                                                                          "AND B.END_DATE >= ? " +
                                                                          "AND B.REC_KEY IN (" + 
                                                                          "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C " + 
                                                                          "WHERE C.ORG_ID = ? " +
                                                                          "AND C.SUPP_ID = ? )" + 
                                                                          "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                          deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),"PPBCATDISCN", currId, docDate, docDate,batOrgId, batSuppId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "PPBCATDISCN", currId, docDate, docDate,batOrgId, batSuppId}));
                        // No row here leaves the discount list empty, so the group discount tier
                        // runs when a group is known.
                        if (purpbCatdiscItemList != null && purpbCatdiscItemList.size() >= 1) {
                            System.out.println("item category, supplier, discount book, uom not controlled");
                            for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItemList) {
                                PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                                // Same location-limit and org rule as the price tiers.
                                if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                        (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                    continue;
                                }
                                // Only the discount fields are always set; identity, band and
                                // cleared prices follow for a deep scan or a pb code request.
                                PurchasePriceBean si = new PurchasePriceBean();
                                si.setDiscChar(purpbCatdiscItem.getDiscChr());
                                si.setDiscNum(purpbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
                                    si.setPriceBookRecKey(purpbMas.getRecKey());
                                    si.setPriceBookDocId(purpbMas.getDocId());
                                    si.setPriceBookAppCode(purpbMas.getAppCode());
                                    si.setPbCode(purpbMas.getDocId());
                                    si.setPriceBookStartDate(purpbMas.getStartDate());
                                    si.setPriceBookEndDate(purpbMas.getEndDate());
                                    si.setListPrice(null);
                                    si.setNetPrice(null);
                                    si.setQty1(purpbCatdiscItem.getQty1());
                                    si.setQty2(purpbCatdiscItem.getQty2());
                                }
                                catDiscPriceBeanList.add(si);
                                // Stops at the first accepted discount in a normal lookup.
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // The supplier-group discount tier runs when the supplier tier found no discount,
                // or always in a deep scan.
                if ((catDiscPriceBeanList.isEmpty() || deepScan)) {
                    // category discount books, scoped to the supplier group
                    if (suppGroup != null && suppGroup.length() != 0 && ((deepScan) || !allPriceBeanList.get(0).getNoCatDisc())) {
                        // Controlled items need an exact-ratio discount row; the group condition
                        // inside this tier also checks the no-discount flag again.
                        if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                            // The bind list ends with suppGroup for the group scope subquery. A
                            // normal controlled lookup binds 17 values: ratio, eight categories,
                            // brand, qty twice, app code, currency, two dates and the group.
                            List<PurpbCatdiscItem> purpbCatdiscItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatdiscItem.class,
                                                                              "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND A.RATIO = ? " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = ''))" + 
                                                                              " OR (A.BRAND_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C " + 
                                                                              "WHERE C.SUPPLIERGROUP_ID = ? ) " +
                                                                              "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ? Arrays.asList(new Object[]{uomRatio,stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),"PPBCATDISCN", currId, docDate, docDate, suppGroup}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), qty, qty, "PPBCATDISCN", currId, docDate, docDate, suppGroup}));
                            // An empty result sends a normal lookup on to the location discount
                            // tier.
                            if (purpbCatdiscItemList != null && purpbCatdiscItemList.size() >= 1) {
                                System.out.println("item category, supplier group, discount book, uom controlled");
                                for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                                    // The group discount book must still fit this location or org
                                    // on its header.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                            (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    // As in the supplier discount tier, only the discount fields
                                    // are always filled.
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatdiscItem.getDiscChr());
                                    si.setDiscNum(purpbCatdiscItem.getDiscNum());
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setListPrice(null);
                                        si.setNetPrice(null);
                                        si.setQty1(purpbCatdiscItem.getQty1());
                                        si.setQty2(purpbCatdiscItem.getQty2());
                                    }
                                    catDiscPriceBeanList.add(si);
                                    if (!deepScan) {
                                        // Only one group discount is kept in a normal lookup.
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // The non-controlled group discount query binds stkQty for the band
                            // and ranks rows for the requested ratio first.
                            List<PurpbCatdiscItem> purpbCatdiscItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatdiscItem.class,
                                                                              "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = ''))" + 
                                                                              " OR (A.BRAND_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C " + 
                                                                              "WHERE C.SUPPLIERGROUP_ID = ? ) " +
                                                                              "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),"PPBCATDISCN", currId, docDate, docDate,suppGroup}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "PPBCATDISCN", currId, docDate, docDate,suppGroup}));
                            // No group discount row leaves the location discount tier as the last
                            // chance for a discount.
                            if (purpbCatdiscItemList != null && purpbCatdiscItemList.size() >= 1) {
                                System.out.println("item category, supplier group, discount book, uom not controlled");
                                for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                                    // A row is skipped when its book is limited to another
                                    // location, or when it is an unlimited book of another org.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                            (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    // Discount text and number are copied as stored and rounded
                                    // later with the prices.
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatdiscItem.getDiscChr());
                                    si.setDiscNum(purpbCatdiscItem.getDiscNum());
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setListPrice(null);
                                        si.setNetPrice(null);
                                        si.setQty1(purpbCatdiscItem.getQty1());
                                        si.setQty2(purpbCatdiscItem.getQty2());
                                    }
                                    catDiscPriceBeanList.add(si);
                                    if (!deepScan) {
                                        // Stops after the first accepted row unless deepScan is
                                        // set.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The location discount tier runs when no supplier or group discount was found, or
                // always in a deep scan.
                if ((catDiscPriceBeanList.isEmpty() || deepScan)) {
                    // category discount books, scoped to the location
                    if (batLocId != null && !batLocId.equals("") && ((deepScan) || !allPriceBeanList.get(0).getNoCatDisc())) {
                        // Needs an exact ratio match for controlled items. The enclosing condition
                        // already required a location and an allowed discount.
                        if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                            // The bind list ends with batLocId for the SALEPB_LOC_SCOPE subquery;
                            // the brand and category values use '' for missing ids on the item.
                            List<PurpbCatdiscItem> purpbCatdiscItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatdiscItem.class,
                                                                              "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND A.RATIO = ? " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" +
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" +
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" +
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" +
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" +
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" +
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" +
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" +
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = ''))" +
                                                                              " OR (A.BRAND_ID = ? )) " +
                                                                              (deepScan ?
                                                                               "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ?
                                                                               "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " :
                                                                               "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                               "AND B.START_DATE <= ? " +
                                                                               "AND B.END_DATE >= ? " +
                                                                               "AND B.REC_KEY IN (" + 
                                                                               "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C " + 
                                                                               "WHERE C.LOC_ID = ? )" + 
                                                                               "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ?
                                                                              Arrays.asList(new Object[]{uomRatio,stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),"PPBCATDISCN", currId, docDate, docDate,batLocId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), qty, qty, "PPBCATDISCN", currId, docDate, docDate,batLocId}));
                            // An empty result leaves the discount list empty, so the first price
                            // entry stays as it is.
                            if (purpbCatdiscItemList != null && purpbCatdiscItemList.size() >= 1) {
                                System.out.println("item category, location, discount book, uom controlled");
                                for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                                    // A location discount book must also pass the header
                                    // location-limit and org test.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                            (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    // The entry holds only the discount, plus book identity and
                                    // band when requested.
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatdiscItem.getDiscChr());
                                    si.setDiscNum(purpbCatdiscItem.getDiscNum());
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setListPrice(null);
                                        si.setNetPrice(null);
                                        si.setQty1(purpbCatdiscItem.getQty1());
                                        si.setQty2(purpbCatdiscItem.getQty2());
                                    }
                                    catDiscPriceBeanList.add(si);
                                    if (!deepScan) {
                                        // A normal lookup keeps only the first accepted location
                                        // discount.
                                        break;
                                    }
                                }
                            }
                        }
                        else {
                            // Non-controlled location discount query: stkQty band unless deep, and
                            // exact-ratio rows ranked first within each priority.
                            List<PurpbCatdiscItem> purpbCatdiscItemList =
                                EpbApplicationUtility.getEntityBeanResultList(PurpbCatdiscItem.class,
                                                                              "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B " +
                                                                              "WHERE A.MAS_REC_KEY = B.REC_KEY " +
                                                                              "AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = ''))" + 
                                                                              " OR (A.CAT1_ID = ? )) " +
                                                                              "AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = ''))" + 
                                                                              " OR (A.CAT2_ID = ? )) " +
                                                                              "AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = ''))" + 
                                                                              " OR (A.CAT3_ID = ? )) " +
                                                                              "AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = ''))" + 
                                                                              " OR (A.CAT4_ID = ? )) " +
                                                                              "AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = ''))" + 
                                                                              " OR (A.CAT5_ID = ? )) " +
                                                                              "AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = ''))" + 
                                                                              " OR (A.CAT6_ID = ? )) " +
                                                                              "AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = ''))" + 
                                                                              " OR (A.CAT7_ID = ? )) " +
                                                                              "AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = ''))" + 
                                                                              " OR (A.CAT8_ID = ? )) " +
                                                                              "AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = ''))" + 
                                                                              " OR (A.BRAND_ID = ? )) " +
                                                                              (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") +
                                                                              (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") +
                                                                              "AND B.APP_CODE = ? " +
                                                                              "AND B.CURR_ID = ? " +
                                                                              ((activePbSetId.equals("Y")) ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") +
                                                                              "AND B.START_DATE <= ? " +
                                                                              "AND B.END_DATE >= ? " +
                                                                              "AND B.REC_KEY IN (" + 
                                                                              "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C " + 
                                                                              "WHERE C.LOC_ID = ? )" + 
                                                                              "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                                                                              deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(),stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(),stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(),stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(),stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(),stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(),stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(),stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),"PPBCATDISCN", currId, docDate, docDate,batLocId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "PPBCATDISCN", currId, docDate, docDate,batLocId}));
                            // With no row here, no category discount applies to the first price.
                            if (purpbCatdiscItemList != null && purpbCatdiscItemList.size() >= 1) {
                                System.out.println("item category, location, discount book, uom not controlled");
                                for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItemList) {
                                    PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(PurpbMas.class, new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                                    // Same scope test as every other book tier.
                                    if ((purpbMas.getLocLimit().equals('Y') && (!(batLocId != null && batLocId.equals(purpbMas.getLocId())))) ||
                                            (!purpbMas.getLocLimit().equals('Y') && (!(purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || batOrgId.equals(purpbMas.getOrgId())))))  {
                                        continue;
                                    }
                                    // Discount-only entry; in a deep scan its null prices tell it
                                    // apart from the price entries.
                                    PurchasePriceBean si = new PurchasePriceBean();
                                    si.setDiscChar(purpbCatdiscItem.getDiscChr());
                                    si.setDiscNum(purpbCatdiscItem.getDiscNum());
                                    if (deepScan || fetchPbCode) {
                                        si.setPriceBookRecKey(purpbMas.getRecKey());
                                        si.setPriceBookDocId(purpbMas.getDocId());
                                        si.setPriceBookAppCode(purpbMas.getAppCode());
                                        si.setPbCode(purpbMas.getDocId());
                                        si.setPriceBookStartDate(purpbMas.getStartDate());
                                        si.setPriceBookEndDate(purpbMas.getEndDate());
                                        si.setListPrice(null);
                                        si.setNetPrice(null);
                                        si.setQty1(purpbCatdiscItem.getQty1());
                                        si.setQty2(purpbCatdiscItem.getQty2());
                                    }
                                    catDiscPriceBeanList.add(si);
                                    if (!deepScan) {
                                        // Stops at the first accepted row unless deepScan is set.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            // a deep scan returns every candidate; otherwise the first discount is applied to the first price
            if (deepScan) {
                // Deep-scan result: price entries in tier order, followed by every discount entry
                // with null list and net prices.
                allPriceBeanList.addAll(catDiscPriceBeanList);
            }
            else {
                // Only the first discount found is used, and it is folded into the first price
                // entry.
                if (catDiscPriceBeanList.size() >= 1) {
                    // The current net price becomes the list price, so the category discount
                    // stacks on any discount the price already had. For example, a book row with
                    // list 100 and net 90 gets list 90, the discount book's number, and a net
                    // computed by Calculator.getNetPrice from 90 and that number.
                    allPriceBeanList.get(0).setListPrice(allPriceBeanList.get(0).getNetPrice());
                    // The first entry's discount text and number are replaced by the discount
                    // book's, not combined with its own.
                    allPriceBeanList.get(0).setDiscChar(catDiscPriceBeanList.get(0).getDiscChar());
                    allPriceBeanList.get(0).setDiscNum(catDiscPriceBeanList.get(0).getDiscNum());
                    // Net is left null when either the new list price or the discount number is
                    // missing.
                    allPriceBeanList.get(0).setNetPrice((allPriceBeanList.get(0).getListPrice() == null || catDiscPriceBeanList.get(0).getDiscNum() == null) ? null : Calculator.getNetPrice(allPriceBeanList.get(0).getListPrice(), catDiscPriceBeanList.get(0).getDiscNum()));
                    // With fetchPbCode the entry now points at the discount book: its app code,
                    // pbCode, doc id, dates and key come from it, and pbPrice is the old pbPrice
                    // run through the same discount.
                    if (fetchPbCode) {
                        allPriceBeanList.get(0).setPriceBookAppCode((catDiscPriceBeanList.get(0).getPriceBookAppCode()));
                        allPriceBeanList.get(0).setPbCode(catDiscPriceBeanList.get(0).getPbCode());
                        // A null pbPrice stays null instead of being discounted.
                        allPriceBeanList.get(0).setPbPrice((allPriceBeanList.get(0).getPbPrice() == null) ? null : Calculator.getNetPrice(allPriceBeanList.get(0).getPbPrice(), catDiscPriceBeanList.get(0).getDiscNum()));
                        allPriceBeanList.get(0).setPriceBookDocId((catDiscPriceBeanList.get(0).getPriceBookDocId()));
                        allPriceBeanList.get(0).setPriceBookStartDate((catDiscPriceBeanList.get(0).getPriceBookStartDate()));
                        allPriceBeanList.get(0).setPriceBookEndDate((catDiscPriceBeanList.get(0).getPriceBookEndDate()));
                        allPriceBeanList.get(0).setPriceBookLocId((catDiscPriceBeanList.get(0).getPriceBookLocId()));
                        allPriceBeanList.get(0).setPriceBookRecKey((catDiscPriceBeanList.get(0).getPriceBookRecKey()));
                    }
                }
            }
            
            // round discounts and prices to the configured display formats
            DecimalFormat df = EpbSharedObjects.getUnitPriceFormat();
            DecimalFormat df2 = EpbSharedObjects.getLineNumberFormat();
            // Every entry is rounded, including discount entries in a deep scan; null fields are
            // left alone.
            for (PurchasePriceBean bb : allPriceBeanList) {
                BigDecimal discNum = bb.getDiscNum();
                BigDecimal listPrice = bb.getListPrice();
                BigDecimal netPrice = bb.getNetPrice();

                try {
                    if (discNum != null) {
                        // Formatting rounds to the format's decimals and may add grouping commas,
                        // which are stripped so the text parses back into a BigDecimal. For
                        // example, 12.3456 under a two-decimal format becomes '12.35'.
                        String discNumStr1 = df2.format(discNum);
                        discNumStr1 = discNumStr1.replace(",", "");
                        BigDecimal discNumBg = new BigDecimal(discNumStr1);
                        bb.setDiscNum(discNumBg);
                        // The discount text is rebuilt from the rounded number, so any text
                        // discount from a book row is replaced by the number followed by '%'.
                        bb.setDiscChr(discNumBg + "%");
                        bb.setDiscChar(discNumBg + "%");
                    }
                } catch (Throwable ex2) {
                    // Each field is rounded in its own try, so a formatting failure leaves only
                    // that field unrounded and the others are still processed.
                    ex2.printStackTrace();
                }
                try {
                    if (listPrice != null) {
                        // For example, 1234.56789 under a grouped four-decimal format gives
                        // '1,234.5679', and 1234.5679 after the comma is removed.
                        String listPriceStr = df.format(listPrice);
                        listPriceStr = listPriceStr.replace(",", "");
                        BigDecimal listpriceBg = new BigDecimal(listPriceStr);
                        bb.setListPrice(listpriceBg);
                    }
                } catch (Throwable ex2) {
                    ex2.printStackTrace();
                }
                try {
                    if (netPrice != null) {
                        // Net price goes through the same format as list price, so both show the
                        // same number of decimals.
                        String netPriceStr = df.format(netPrice);
                        netPriceStr = netPriceStr.replace(",", "");
                        BigDecimal netPriceBg = new BigDecimal(netPriceStr);
                        bb.setNetPrice(netPriceBg);
                    }
                } catch (Throwable ex2) {
                    ex2.printStackTrace();
                }
            }
            
        }
        catch (Throwable t) {
            // Logs the failure at the configured level, shows it to the user, then returns
            // whatever entries were collected before the failure; the list may be empty here.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            // Entries added before the failure keep their unrounded values, because the rounding
            // loop runs only on a normal path.
            return allPriceBeanList;
        }
        }
        catch (Throwable e) {
            // reporting the error failed; return what was collected
            return allPriceBeanList;
        }
        // Normal completion; the list holds at least one entry here.
        return allPriceBeanList;
    }

    /**
     * Unit-id worker. It keeps the tier order, scope rules and deep-scan rules of the ratio
     * worker, with these differences: book and discount rows are filtered by unit id for every
     * item, every band is checked against uomQty, and price entries always carry qty1, qty2 and
     * the minimum price. Discount rows have no brand condition, item-supplier prices are not
     * scaled, and the cost fallbacks use a ratio of one.
     */
    private List<PurchasePriceBean> doGetPurchasePrice(String orgId,
            String locId,
            String suppId,
            Date currDocDate,
            String currId,
            String lineType,
            String stkId,
            String stkattr1,
            String stkattr2,
            String stkattr3,
            String stkattr4,
            String stkattr5,
            BigDecimal uomQty,
            String uom,
            BigDecimal stkQty,
            boolean deepScan,
            boolean fetchPriceBook) {
        // Price entries in tier order; only the first matters in a normal lookup.
        List<PurchasePriceBean> output = new ArrayList<PurchasePriceBean>();
        // Discount entries, merged into the first price or appended in a deep scan, as in the
        // ratio worker.
        List<PurchasePriceBean> discountOutput = new ArrayList<PurchasePriceBean>();
        // One try covers the whole lookup; its catch handles reporting failures with a nested try.
        try {
            // Strip the time part of the document date
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(currDocDate);
            // The format and parse round trip leaves midnight of the document day, so the
            // START_DATE and END_DATE comparisons work on whole days. A null date throws here and
            // the catch returns the empty list.
            currDocDate = yyyyMMddSimpleDateFormat.parse(dateString);

            // Get default discount char and num
            String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
            // The defaults fill the invalid-item returns, the purchase-price tier and the cost
            // fallbacks.
            BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();

            // Default Chars
            Character characterY = new Character('Y');
            // Default values
            String activePbSetId = EpbCommonQueryUtility.getSetting("ACTIVEPB");
            // Only null defaults to 'Y'. An empty ACTIVEPB therefore keeps the stricter status
            // filter that also excludes 'A' books.
            activePbSetId = activePbSetId == null ? "Y" : activePbSetId;
            // Get their related app setting
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            // Settings are read for the ORG app code with this org and location as the home, as in
            // the ratio worker.
            applicationHomeVariable.setHomeAppCode("ORG");
            applicationHomeVariable.setHomeOrgId(orgId);
            applicationHomeVariable.setHomeLocId(locId);
            String purbookSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "APURBOOK");
            // Null or empty means "Y", so book lookup stays on by default.
            purbookSetting = purbookSetting == null || purbookSetting.length() == 0 ? "Y" : purbookSetting;
            // No PriceFormat setting is read here, because this worker never scales item-supplier
            // prices.
            String baStkmassuppSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BASTKMASSUPP");
            baStkmassuppSetting = baStkmassuppSetting == null || baStkmassuppSetting.length() == 0 ? "Y" : baStkmassuppSetting;
            String stkmassuppSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BSTKMASSUPP");
            // BSTKMASSUPP defaults to enabled when missing, like the other switches.
            stkmassuppSetting = stkmassuppSetting == null || stkmassuppSetting.length() == 0 ? "Y" : stkmassuppSetting;
            String stkmaspurSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "ESTKMASPUR");
            // ESTKMASPUR defaults to enabled when missing.
            stkmaspurSetting = stkmaspurSetting == null || stkmaspurSetting.length() == 0 ? "Y" : stkmaspurSetting;

            // Check Stk Id
            if (stkId != null && !stkId.equals("")) {

            } else {
                // Taken when the item id is null or empty: one entry with only the default
                // discount is returned, so callers' get(0) still finds an entry.
                System.out.println("Stk Id " + "\"" + stkId + "\" is invalid");
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                purchasePriceBean.setDiscChr(defDiscChr);
                purchasePriceBean.setDiscNum(defDiscNum);
                output.add(purchasePriceBean);
                return output;
            }
            // Get Stkmas and confirm its existence
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(
                    Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))",
                    Arrays.asList(stkId, orgId, orgId));
            // An item not visible in this org, an org-less record or the master org ends the
            // lookup with the same default entry.
            if (stkmas == null) {
                System.out.println("No item found");
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                purchasePriceBean.setDiscChr(defDiscChr);
                purchasePriceBean.setDiscNum(defDiscNum);
                output.add(purchasePriceBean);
                return output;
            }
            // Get supplier information
            String suppliergroupId = null;
            // The supplier is looked up with org first in the bind list, matching the order of its
            // conditions.
            if (suppId != null && suppId.length() != 0) {
                Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(
                        Supplier.class,
                        "SELECT * FROM SUPPLIER WHERE ORG_ID = ? AND SUPP_ID = ? ",
                        Arrays.asList(orgId, suppId));
                // A supplier not found in this org leaves the group null, which skips every
                // supplier-group tier.
                suppliergroupId = supplier == null ? null : supplier.getSuppliergroupId();
            } else {
                suppliergroupId = null;
            }
            // Search in Purpb_item first
            if ("Y".equals(purbookSetting)) {
                // Search using item id and supplier id
                if (suppId != null && !suppId.equals("")) {
                    // The attribute placeholders sit right after STK_ID, so withStkattrParams
                    // inserts their values after the first list element, and the unit id follows
                    // in the A.UOM slot. A UOM match is required whatever the item's
                    // UOM-controlled flag. A normal lookup with no attributes binds 10 values:
                    // item, unit, uomQty twice, app code, currency, two dates, org and supplier.
                    List<PurpbItem> purpbItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbItem.class,
                            "SELECT * FROM PURPB_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                            + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")
                            + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")
                            + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")
                            + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")
                            + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")
                            + "AND A.UOM = ? "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C WHERE C.ORG_ID = ? AND C.SUPP_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            withStkattrParams(deepScan
                            ? Arrays.asList(stkId, uom, "PPBSTKN", currId, currDocDate, currDocDate, orgId, suppId)
                            : Arrays.asList(stkId, uom, uomQty, uomQty, "PPBSTKN", currId, currDocDate, currDocDate, orgId, suppId),
                            stkattr1, stkattr2, stkattr3, stkattr4, stkattr5));
                    // An empty result leaves output empty, so the supplier-group tier is tried
                    // next.
                    if (purpbItems != null && purpbItems.size() >= 1) {
                        System.out.println("item, supplier, price book, uom controlled");
                        // Walks rows in priority order, keeping the first accepted row or every
                        // row in a deep scan.
                        for (PurpbItem purpbItem : purpbItems) {
                            // The book header is reloaded by record key to read its scope, flags
                            // and identity.
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbItem.getMasRecKey()));
                            // Written as accept-else-skip: a row is kept when its book is
                            // location-limited to locId, or is unlimited and for this org or no
                            // org; otherwise the loop continues. The rule is the same as the ratio
                            // worker's.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            // Prices are copied as stored; the unit match in the query already
                            // chose the requested unit.
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbItem.getNetPrice());
                            // The band and minimum price are copied for every book entry, not only
                            // when book fields are requested.
                            purchasePriceBean.setQty1(purpbItem.getQty1());
                            purchasePriceBean.setQty2(purpbItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbItem.getMinPrice());
                            // A null no-discount flag counts as false, so category discounts stay
                            // allowed.
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            // Identity fields, pbCode and pbPrice are filled only for a deep scan
                            // or a price-book request.
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            // The empty branch lets a deep scan keep collecting; a normal lookup
                            // breaks after the first accepted row.
                            if (deepScan) {

                            } else {
                                break;
                            }
                        }
                    }
                }
                // Search using item id and supplier group
                if ((output.isEmpty() || deepScan) && (suppliergroupId != null && suppliergroupId.length() != 0)) {
                    // The tier guard and group check share one condition. The bind list ends with
                    // the group id, since the group scope has no org condition, and org fit is
                    // left to the loop's scope test.
                    List<PurpbItem> purpbItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbItem.class,
                            "SELECT * FROM PURPB_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                            + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")
                            + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")
                            + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")
                            + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")
                            + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")
                            + "AND A.UOM = ? "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C WHERE C.SUPPLIERGROUP_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            withStkattrParams(deepScan
                            ? Arrays.asList(stkId, uom, "PPBSTKN", currId, currDocDate, currDocDate, suppliergroupId)
                            : Arrays.asList(stkId, uom, uomQty, uomQty, "PPBSTKN", currId, currDocDate, currDocDate, suppliergroupId),
                            stkattr1, stkattr2, stkattr3, stkattr4, stkattr5));
                    // No group row leaves output empty for the location tier.
                    if (purpbItems != null && purpbItems.size() >= 1) {
                        System.out.println("item, supplier group, price book, uom controlled");
                        for (PurpbItem purpbItem : purpbItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbItem.getMasRecKey()));
                            // Same accept-else-skip scope rule as the supplier tier.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbItem.getQty1());
                            purchasePriceBean.setQty2(purpbItem.getQty2());
                            // The minimum price travels with each group book entry as well.
                            purchasePriceBean.setMinPrice(purpbItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // Stops at the first accepted row in a normal lookup.
                                break;
                            }
                        }
                    }
                }
                // Search using item id and location id
                if ((output.isEmpty() || deepScan) && (locId != null && !locId.equals(""))) {
                    // The location tier binds locId last for the location scope subquery. It needs
                    // a non-empty locId and runs only when nothing was found yet or during a deep
                    // scan.
                    List<PurpbItem> purpbItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbItem.class,
                            "SELECT * FROM PURPB_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? "
                            + ((stkattr1 != null && !"".equals(stkattr1.trim()) && !"*".equals(stkattr1)) ? "AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")
                            + ((stkattr2 != null && !"".equals(stkattr2.trim()) && !"*".equals(stkattr2)) ? "AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")
                            + ((stkattr3 != null && !"".equals(stkattr3.trim()) && !"*".equals(stkattr3)) ? "AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")
                            + ((stkattr4 != null && !"".equals(stkattr4.trim()) && !"*".equals(stkattr4)) ? "AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")
                            + ((stkattr5 != null && !"".equals(stkattr5.trim()) && !"*".equals(stkattr5)) ? "AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")
                            + "AND A.UOM = ? "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            withStkattrParams(deepScan
                            ? Arrays.asList(stkId, uom, "PPBSTKN", currId, currDocDate, currDocDate, locId)
                            : Arrays.asList(stkId, uom, uomQty, uomQty, "PPBSTKN", currId, currDocDate, currDocDate, locId),
                            stkattr1, stkattr2, stkattr3, stkattr4, stkattr5));
                    // An empty result moves a normal lookup on to the category price tiers.
                    if (purpbItems != null && purpbItems.size() >= 1) {
                        System.out.println("item, location, price book, uom controlled");
                        for (PurpbItem purpbItem : purpbItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbItem.getMasRecKey()));
                            // A location-scoped book that is also location-limited must name locId
                            // on its header as well.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbItem.getQty1());
                            purchasePriceBean.setQty2(purpbItem.getQty2());
                            // The minimum price comes from the book line.
                            purchasePriceBean.setMinPrice(purpbItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // A normal lookup keeps one location entry at most.
                                break;
                            }
                        }
                    }
                }
                // Search using item category and supplier id
                if ((output.isEmpty() || deepScan) && (suppId != null && !suppId.equals(""))) {
                    // A.UOM is the first placeholder here, ahead of the eight category values, and
                    // the band uses uomQty. Missing item categories are bound as '', so only rows
                    // with blank categories cover those levels. A normal lookup binds 17 values.
                    List<PurpbCatItem> purpbCatItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatItem.class,
                            "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C WHERE C.ORG_ID = ? AND C.SUPP_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATN", currId, currDocDate, currDocDate, orgId, suppId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATN", currId, currDocDate, currDocDate, orgId, suppId));
                    // No supplier-scoped category row leaves the group category tier next.
                    if (purpbCatItems != null && purpbCatItems.size() >= 1) {
                        System.out.println("item category, supplier, price book, uom controlled");
                        for (PurpbCatItem purpbCatItem : purpbCatItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatItem.getMasRecKey()));
                            // Category books use the same accept-else-skip scope rule.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbCatItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbCatItem.getNetPrice());
                            // The band and minimum price are copied from the category row for
                            // every entry.
                            purchasePriceBean.setQty1(purpbCatItem.getQty1());
                            purchasePriceBean.setQty2(purpbCatItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbCatItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbCatItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // Only the first accepted row is kept unless deepScan is set.
                                break;
                            }
                        }
                    }
                }
                // Search using item category and supplier group
                if ((output.isEmpty() || deepScan) && (suppliergroupId != null && suppliergroupId.length() != 0)) {
                    // The group category query ends its binds with the group id; org fit is
                    // checked per row in the loop.
                    List<PurpbCatItem> purpbCatItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatItem.class,
                            "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C WHERE C.SUPPLIERGROUP_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATN", currId, currDocDate, currDocDate, suppliergroupId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATN", currId, currDocDate, currDocDate, suppliergroupId));
                    // An empty result leaves the location category tier.
                    if (purpbCatItems != null && purpbCatItems.size() >= 1) {
                        System.out.println("item category, supplier group, price book, uom controlled");
                        for (PurpbCatItem purpbCatItem : purpbCatItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatItem.getMasRecKey()));
                            // A group category book tied to another location or org is skipped
                            // here.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbCatItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbCatItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbCatItem.getQty1());
                            purchasePriceBean.setQty2(purpbCatItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbCatItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbCatItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // A normal lookup stops at the first accepted group category row.
                                break;
                            }
                        }
                    }
                }
                // Search using item category and location id
                if ((output.isEmpty() || deepScan) && (locId != null && !locId.equals(""))) {
                    // The location category query needs a non-empty locId and binds it last for
                    // SALEPB_LOC_SCOPE.
                    List<PurpbCatItem> purpbCatItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatItem.class,
                            "SELECT * FROM PURPB_CAT_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATN", currId, currDocDate, currDocDate, locId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATN", currId, currDocDate, currDocDate, locId));
                    // With no row here, the non-book sources decide the price.
                    if (purpbCatItems != null && purpbCatItems.size() >= 1) {
                        System.out.println("item category, location, price book, uom controlled");
                        for (PurpbCatItem purpbCatItem : purpbCatItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatItem.getMasRecKey()));
                            // The header must also fit this location or org, whatever its scope
                            // rows say.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatItem.getDiscNum());
                            purchasePriceBean.setListPrice(purpbCatItem.getListPrice());
                            purchasePriceBean.setNetPrice(purpbCatItem.getNetPrice());
                            purchasePriceBean.setQty1(purpbCatItem.getQty1());
                            purchasePriceBean.setQty2(purpbCatItem.getQty2());
                            purchasePriceBean.setMinPrice(purpbCatItem.getMinPrice());
                            purchasePriceBean.setNoCatDisc(purpbMas.getNoDiscFlg() == null ? false : purpbMas.getNoDiscFlg().equals(characterY));
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPbPrice(purpbCatItem.getNetPrice());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                            }
                            output.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // A normal lookup ends the last book tier here.
                                break;
                            }
                        }
                    }
                }
            }
            // Search in stkmas_supp_price
            if ("Y".equals(baStkmassuppSetting) && (output.isEmpty() || deepScan)) {
                // Get the latest Stkmas Supp Price record
                List<StkmasSuppPrice> stkmasSuppPrices = EpbApplicationUtility.getEntityBeanResultList(
                        StkmasSuppPrice.class,
                        "SELECT * FROM STKMAS_SUPP_PRICE WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC",
                        Arrays.asList(stkId, suppId, orgId, currId, currDocDate),
                        deepScan ? -1 : 1);
                // Rows for this item, supplier, org and currency with an effective date on or
                // before the document day, newest first. The last query argument is 1 normally and
                // -1 in a deep scan. A null suppId matches no row.
                if (!stkmasSuppPrices.isEmpty()) {
                    // Each row becomes an entry with its stored prices; no unit conversion is done
                    // in this worker.
                    for (StkmasSuppPrice stkmasSuppPrice : stkmasSuppPrices) {
                        PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                        BigDecimal listPrice = stkmasSuppPrice.getListPrice();
                        BigDecimal netPrice = stkmasSuppPrice.getNetPrice();
                        purchasePriceBean.setListPrice(listPrice);
                        purchasePriceBean.setNetPrice(netPrice);
                        // When the row has no discount text, it is built from the whole part of
                        // the discount number, so 7.5 gives '7%'. The rounding loop then rebuilds
                        // it from the rounded number.
                        purchasePriceBean.setDiscChar(stkmasSuppPrice.getDiscChr() == null || "".equals(stkmasSuppPrice.getDiscChr()) ? (stkmasSuppPrice.getDiscNum().intValue() + "%") : stkmasSuppPrice.getDiscChr());
                        purchasePriceBean.setDiscChr(stkmasSuppPrice.getDiscChr() == null || "".equals(stkmasSuppPrice.getDiscChr()) ? (stkmasSuppPrice.getDiscNum().intValue() + "%") : stkmasSuppPrice.getDiscChr());
                        purchasePriceBean.setDiscNum(stkmasSuppPrice.getDiscNum());
                        // The fixed STKMAS_SUPP_PRICE tag stands in for a book doc id; pbPrice is
                        // the stored net price.
                        if (deepScan || fetchPriceBook) {
                            purchasePriceBean.setPriceBookAppCode("STKMAS_SUPP_PRICE");
                            purchasePriceBean.setPbCode("STKMAS_SUPP_PRICE");
                            purchasePriceBean.setPbPrice(netPrice);
                        }
                        output.add(purchasePriceBean);
                    }
                }
            }
            // Search in stkmas_supp
            if ("Y".equals(stkmassuppSetting) && (output.isEmpty() || deepScan)) {
                // Receives either the location rows or the location-less rows, never both.
                List<StkmasSupp> stkmasSupps = new ArrayList<StkmasSupp>();
                // Get the latest Stkmas Supp record, first for the location, then without location
                List<StkmasSupp> stkmasSuppLocs = EpbApplicationUtility.getEntityBeanResultList(
                        StkmasSupp.class,
                        "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND STATUS_FLG = 'A' AND LOC_ID = ? AND NET_PRICE IS NOT NULL AND NET_PRICE != 0 ORDER BY SORT_NUM ASC, LASTUPDATE DESC",
                        Arrays.asList(stkId, suppId, orgId, currId, locId),
                        deepScan ? -1 : 1);
                // Location-less records are read only when no active, nonzero-priced record exists
                // for locId. A null locId always leads here, because LOC_ID = ? then matches
                // nothing.
                if (stkmasSuppLocs.isEmpty()) {
                    // The fallback rows have a null or empty LOC_ID and are ordered by SORT_NUM,
                    // then most recently updated.
                    List<StkmasSupp> stkmasSuppLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(
                            StkmasSupp.class,
                            "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? AND SUPP_ID = ? AND ORG_ID = ? AND CURR_ID = ? AND STATUS_FLG = 'A' AND (LOC_ID IS NULL OR LOC_ID = '') AND NET_PRICE IS NOT NULL AND NET_PRICE != 0 ORDER BY SORT_NUM ASC, LASTUPDATE DESC",
                            Arrays.asList(stkId, suppId, orgId, currId),
                            deepScan ? -1 : 1);
                    if (!stkmasSuppLocIsNulls.isEmpty()) {
                        stkmasSupps.addAll(stkmasSuppLocIsNulls);
                    }
                } else {
                    stkmasSupps.addAll(stkmasSuppLocs);
                }
                if (stkmasSupps != null) {
                    for (StkmasSupp stkmasSupp : stkmasSupps) {
                        PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                        // Prices are taken as stored, with no unit ratio applied, since this
                        // worker has a unit id rather than a ratio.
                        BigDecimal listPrice = stkmasSupp.getListPrice();
                        BigDecimal netPrice = stkmasSupp.getNetPrice();
                        purchasePriceBean.setListPrice(listPrice);
                        purchasePriceBean.setNetPrice(netPrice);
                        // Missing discount text is built from the whole part of the discount
                        // number, as in the supplier price tier.
                        purchasePriceBean.setDiscChar(stkmasSupp.getDiscChr() == null || "".equals(stkmasSupp.getDiscChr()) ? (stkmasSupp.getDiscNum().intValue() + "%") : stkmasSupp.getDiscChr());
                        purchasePriceBean.setDiscChr(stkmasSupp.getDiscChr() == null || "".equals(stkmasSupp.getDiscChr()) ? (stkmasSupp.getDiscNum().intValue() + "%") : stkmasSupp.getDiscChr());
                        purchasePriceBean.setDiscNum(stkmasSupp.getDiscNum());
                        // The STKMAS_SUPP tag marks item-supplier entries; pbPrice is their stored
                        // net price.
                        if (deepScan || fetchPriceBook) {
                            purchasePriceBean.setPriceBookAppCode("STKMAS_SUPP");
                            purchasePriceBean.setPbCode("STKMAS_SUPP");
                            purchasePriceBean.setPbPrice(netPrice);
                        }
                        output.add(purchasePriceBean);
                    }
                }
            }
            // Search in stkmaspur
            if ((output.isEmpty() || deepScan) && "Y".equals(stkmaspurSetting)) {
                // One entry priced at the item's purchase price for list and net, with the default
                // discount and no unit conversion.
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                purchasePriceBean.setListPrice(stkmas.getPurPrice());
                purchasePriceBean.setNetPrice(stkmas.getPurPrice());
                purchasePriceBean.setDiscChr(defDiscChr);
                purchasePriceBean.setDiscNum(defDiscNum);
                // STKMASPUR names this source when book fields are requested.
                if (deepScan || fetchPriceBook) {
                    purchasePriceBean.setPriceBookAppCode("STKMASPUR");
                    purchasePriceBean.setPbCode("STKMASPUR");
                    purchasePriceBean.setPbPrice(stkmas.getPurPrice());
                }
                output.add(purchasePriceBean);
            }
            // Fall back on the item master
            if (output.isEmpty() || deepScan) {
                // Runs when every earlier tier gave nothing, or always in a deep scan, so output
                // is never empty after this block.
                PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                BigDecimal netPrice = null;
                String discChr = null;
                BigDecimal discNum = null;
                BigDecimal pbPrice = null;
                // Get standard values
                if (stkmas.getLineType().equals(new Character('P'))) {
                    // Line type 'P' takes the item's list price as both prices of the entry, its
                    // own discount fields, and its net price as pbPrice.
                    netPrice = stkmas.getListPrice();
                    discChr = stkmas.getDiscChr();
                    discNum = stkmas.getDiscNum();
                    pbPrice = stkmas.getNetPrice();
                } else {
                    // Get Price setting
                    ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
                    // Other items read PURPRICE under the STKMAS app code for this org and
                    // location; null means 'A'.
                    modifiedApplicationHomeVariable.setHomeOrgId(orgId);
                    modifiedApplicationHomeVariable.setHomeLocId(locId);
                    modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
                    String purpriceSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURPRICE");
                    purpriceSetId = (purpriceSetId == null) ? "A" : purpriceSetId;
                    // 'B' uses the PLU purchase price; any other value, including an empty one,
                    // uses the standard cost.
                    if ("B".equals(purpriceSetId)) {
                        // Get plu id and plu cost
                        String pluId = EpPluallutl.getPluId(modifiedApplicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
                        // The PLU price lookup is asked for a ratio of one, so its net price is
                        // per unit of the item rather than for the requested unit.
                        PurchasePriceBean stkPurchasePriceBean = EpbCommonQueryUtility.getStkPurchasePrice(
                                modifiedApplicationHomeVariable,
                                suppId,
                                currId,
                                pluId,
                                stkId,
                                stkattr1,
                                stkattr2,
                                stkattr3,
                                stkattr4,
                                stkattr5,
                                BigDecimal.ONE,
                                currDocDate);
                        // Converted with a ratio of one for the same reason; pbPrice keeps the
                        // unconverted net price.
                        BigDecimal purNetPrice = EpbCommonSysUtility.costPriceConvertToCurrPrice(
                                orgId,
                                currDocDate,
                                stkPurchasePriceBean.getNetPrice(),
                                currId,
                                null,
                                BigDecimal.ONE);
                        netPrice = purNetPrice;
                        discChr = defDiscChr;
                        discNum = defDiscNum;
                        pbPrice = stkPurchasePriceBean.getNetPrice();
                    } else {
                        // Get standard cost
                        BigDecimal stdCost = EpbCommonQueryUtility.getStdCostAsPurPrice(
                                orgId,
                                locId,
                                stkId);
                        // The standard cost for this org, location and item is converted with a
                        // ratio of one. Unlike the ratio worker, no division follows, so the
                        // converted cost is the price as is.
                        BigDecimal purNetPrice = EpbCommonSysUtility.costPriceConvertToCurrPrice(
                                orgId,
                                currDocDate,
                                stdCost,
                                currId,
                                null,
                                BigDecimal.ONE);
                        netPrice = purNetPrice;
                        discChr = defDiscChr;
                        discNum = defDiscNum;
                        // pbPrice keeps the raw standard cost, before conversion.
                        pbPrice = stdCost;
                    }
                }
                // Missing prices become zero so the fallback entry always has numbers.
                purchasePriceBean.setListPrice(netPrice == null ? BigDecimal.ZERO : netPrice);
                purchasePriceBean.setNetPrice(netPrice == null ? BigDecimal.ZERO : netPrice);
                purchasePriceBean.setDiscChr(discChr == null ? defDiscChr : discChr);
                purchasePriceBean.setDiscNum(discNum == null ? defDiscNum : discNum);
                // The fallback entry gets a minimum price of zero, while book entries carry the
                // minimum price of their rows.
                purchasePriceBean.setMinPrice(BigDecimal.ZERO);
                if (deepScan || fetchPriceBook) {
                    purchasePriceBean.setPriceBookAppCode("STKMAS");
                    purchasePriceBean.setPbCode("STKMAS");
                    // The STKMAS tag marks the item-master fallback, with pbPrice zero when none
                    // was found.
                    purchasePriceBean.setPbPrice(pbPrice == null ? BigDecimal.ZERO : pbPrice);
                }
                output.add(purchasePriceBean);
            }
            // Get price by Pur Catdisc Item
            if ("Y".equals(purbookSetting)) {
                // Search using item category and supplier id
                if ((discountOutput.isEmpty() || deepScan) && (suppId != null && !suppId.equals("")) && (deepScan || !output.get(0).getNoCatDisc())) {
                    // Discount rows are matched on unit id and the eight categories only; this
                    // worker has no brand condition. output.get(0) in the guard reads the winning
                    // price, which exists because the fallback above fills an empty list. A normal
                    // lookup binds 17 values.
                    List<PurpbCatdiscItem> purpbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatdiscItem.class,
                            "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPP_SCOPE C WHERE C.ORG_ID = ? AND C.SUPP_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATDISCN", currId, currDocDate, currDocDate, orgId, suppId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATDISCN", currId, currDocDate, currDocDate, orgId, suppId));
                    // No supplier discount leaves the group discount tier next.
                    if (purpbCatdiscItems != null && purpbCatdiscItems.size() >= 1) {
                        System.out.println("item category, supplier, discount book, uom controlled");
                        for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                            // A discount book also has to fit this location or org.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            // A discount entry always carries the discount text and number, and
                            // book identity, band and cleared prices only for a deep scan or a
                            // price-book request.
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatdiscItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatdiscItem.getDiscNum());
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                                purchasePriceBean.setListPrice(null);
                                purchasePriceBean.setNetPrice(null);
                                purchasePriceBean.setQty1(purpbCatdiscItem.getQty1());
                                purchasePriceBean.setQty2(purpbCatdiscItem.getQty2());
                            }
                            discountOutput.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // A normal lookup keeps only the first accepted supplier discount.
                                break;
                            }
                        }
                    }
                }
                // Search using item category and supplier group
                if ((discountOutput.isEmpty() || deepScan) && (suppliergroupId != null && suppliergroupId.length() != 0) && (deepScan || !output.get(0).getNoCatDisc())) {
                    // The group discount tier also checks the no-discount flag of the first price
                    // in a normal lookup, and binds the group id last.
                    List<PurpbCatdiscItem> purpbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatdiscItem.class,
                            "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM PURPB_SUPPGROUP_SCOPE C WHERE C.SUPPLIERGROUP_ID = ? ) "
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATDISCN", currId, currDocDate, currDocDate, suppliergroupId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATDISCN", currId, currDocDate, currDocDate, suppliergroupId));
                    // An empty result leaves the location discount tier.
                    if (purpbCatdiscItems != null && purpbCatdiscItems.size() >= 1) {
                        System.out.println("item category, supplier group, discount book, uom controlled");
                        for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                            // Same accept-else-skip rule for the discount book.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatdiscItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatdiscItem.getDiscNum());
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                                purchasePriceBean.setListPrice(null);
                                purchasePriceBean.setNetPrice(null);
                                purchasePriceBean.setQty1(purpbCatdiscItem.getQty1());
                                purchasePriceBean.setQty2(purpbCatdiscItem.getQty2());
                            }
                            discountOutput.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // Stops at the first accepted group discount unless deepScan is
                                // set.
                                break;
                            }
                        }
                    }
                }
                // Search using item category and location id
                if ((discountOutput.isEmpty() || deepScan) && (locId != null && !locId.equals("")) && (deepScan || !output.get(0).getNoCatDisc())) {
                    // The location discount tier needs a non-empty locId and binds it last for the
                    // location scope subquery.
                    List<PurpbCatdiscItem> purpbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(
                            PurpbCatdiscItem.class,
                            "SELECT * FROM PURPB_CATDISC_ITEM A, PURPB_MAS B WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) "
                            + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")
                            + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ")
                            + "AND B.APP_CODE = ? "
                            + "AND B.CURR_ID = ? "
                            + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ")
                            + "AND B.START_DATE <= ? "
                            + "AND B.END_DATE >= ? "
                            + "AND B.REC_KEY IN ("
                            + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )"
                            + "ORDER BY B.PB_PRIORITY DESC, B.DOC_DATE DESC, B.DOC_ID DESC",
                            deepScan
                            ? Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "PPBCATDISCN", currId, currDocDate, currDocDate, locId)
                            : Arrays.asList(uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "PPBCATDISCN", currId, currDocDate, currDocDate, locId));
                    // No row here means no category discount is applied.
                    if (purpbCatdiscItems != null && purpbCatdiscItems.size() >= 1) {
                        System.out.println("item category, location, discount book, uom controlled");
                        for (PurpbCatdiscItem purpbCatdiscItem : purpbCatdiscItems) {
                            PurpbMas purpbMas = EpbApplicationUtility.findEntityBeanWithRecKey(
                                    PurpbMas.class,
                                    new BigDecimal(purpbCatdiscItem.getMasRecKey()));
                            // A location discount book limited to another LOC_ID on its header is
                            // skipped.
                            if ((purpbMas.getLocLimit().equals('Y') && (locId != null && locId.equals(purpbMas.getLocId())))
                                    || (!purpbMas.getLocLimit().equals('Y') && (purpbMas.getOrgId() == null || purpbMas.getOrgId().equals("") || orgId.equals(purpbMas.getOrgId())))) {

                            } else {
                                continue;
                            }
                            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
                            purchasePriceBean.setDiscChar(purpbCatdiscItem.getDiscChr());
                            purchasePriceBean.setDiscNum(purpbCatdiscItem.getDiscNum());
                            if (deepScan || fetchPriceBook) {
                                purchasePriceBean.setPriceBookRecKey(purpbMas.getRecKey());
                                purchasePriceBean.setPriceBookDocId(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookAppCode(purpbMas.getAppCode());
                                purchasePriceBean.setPbCode(purpbMas.getDocId());
                                purchasePriceBean.setPriceBookStartDate(purpbMas.getStartDate());
                                purchasePriceBean.setPriceBookEndDate(purpbMas.getEndDate());
                                purchasePriceBean.setListPrice(null);
                                purchasePriceBean.setNetPrice(null);
                                purchasePriceBean.setQty1(purpbCatdiscItem.getQty1());
                                purchasePriceBean.setQty2(purpbCatdiscItem.getQty2());
                            }
                            discountOutput.add(purchasePriceBean);
                            if (deepScan) {

                            } else {
                                // A normal lookup keeps the first accepted location discount only.
                                break;
                            }
                        }
                    }
                }
            }
            // Copy discount into output
            if (deepScan) {
                // Deep-scan result: price entries in tier order, followed by every discount entry,
                // whose prices are null.
                output.addAll(discountOutput);
            } else {
                // Only the first discount is merged into the first price; later ones are discarded
                // in a normal lookup.
                if (discountOutput.size() >= 1) {
                    // The current net price becomes the list price, so the category discount
                    // applies on top of any book discount. A book price of list 50 and net 45
                    // becomes list 45, with a net computed by Calculator.getNetPrice from 45 and
                    // the discount number.
                    output.get(0).setListPrice(output.get(0).getNetPrice());
                    // The discount text and number are replaced by the discount book's.
                    output.get(0).setDiscChar(discountOutput.get(0).getDiscChar());
                    output.get(0).setDiscNum(discountOutput.get(0).getDiscNum());
                    // Net is null when the new list price or the discount number is missing.
                    output.get(0).setNetPrice(output.get(0).getListPrice() == null || discountOutput.get(0).getDiscNum() == null ? null : Calculator.getNetPrice(output.get(0).getListPrice(), discountOutput.get(0).getDiscNum()));
                    // With fetchPriceBook, the entry's book fields now describe the discount book
                    // rather than the source of the price.
                    if (fetchPriceBook) {
                        output.get(0).setPriceBookAppCode(discountOutput.get(0).getPriceBookAppCode());
                        output.get(0).setPbCode(discountOutput.get(0).getPbCode());
                        // pbPrice is discounted only when it is set; a null pbPrice stays null.
                        if (output.get(0).getPbPrice() != null) {
                            output.get(0).setPbPrice(Calculator.getNetPrice(output.get(0).getPbPrice(), discountOutput.get(0).getDiscNum()));
                        }
                        output.get(0).setPriceBookDocId(discountOutput.get(0).getPriceBookDocId());
                        output.get(0).setPriceBookStartDate(discountOutput.get(0).getPriceBookStartDate());
                        output.get(0).setPriceBookEndDate(discountOutput.get(0).getPriceBookEndDate());
                        output.get(0).setPriceBookLocId(discountOutput.get(0).getPriceBookLocId());
                        output.get(0).setPriceBookRecKey(discountOutput.get(0).getPriceBookRecKey());
                    }
                }
            }
            // Normalize values
            DecimalFormat priceFormat = EpbSharedObjects.getUnitPriceFormat();
            // Discount numbers are rounded with the line-number format and prices with the
            // unit-price format.
            DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
            // Every entry, discount entries included, is normalised; null fields are skipped.
            for (PurchasePriceBean bean : output) {
                BigDecimal discNum = bean.getDiscNum();
                BigDecimal listPrice = bean.getListPrice();
                BigDecimal netPrice = bean.getNetPrice();
                try {
                    if (discNum != null) {
                        // Grouping commas are stripped so the formatted text parses back into a
                        // BigDecimal; for example, 15.678 under a two-decimal format gives 15.68.
                        String formattedDiscNumString = discountFormat.format(discNum);
                        String smoothedFormattedDiscNumString = formattedDiscNumString.replace(",", "");
                        BigDecimal formattedDiscNum = new BigDecimal(smoothedFormattedDiscNumString);
                        bean.setDiscNum(formattedDiscNum);
                        // Both discount text fields are rebuilt from the rounded number with a '%'
                        // suffix, replacing any text discount.
                        bean.setDiscChr(formattedDiscNum + "%");
                        bean.setDiscChar(formattedDiscNum + "%");
                    }
                } catch (Throwable throwable) {
                    // A failure here leaves only the discount fields unformatted; list and net
                    // prices are still processed.
                    throwable.printStackTrace();
                }
                try {
                    if (listPrice != null) {
                        // For example, 1234.56789 under a grouped four-decimal format gives
                        // '1,234.5679' and then 1234.5679.
                        String formattedListPriceString = priceFormat.format(listPrice);
                        String smoothedFormattedListPriceString = formattedListPriceString.replace(",", "");
                        BigDecimal formattedListPrice = new BigDecimal(smoothedFormattedListPriceString);
                        bean.setListPrice(formattedListPrice);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                try {
                    if (netPrice != null) {
                        // Net price uses the same format, so list and net show the same precision.
                        String formattedNetPriceString = priceFormat.format(netPrice);
                        String smoothedFormattedNetPriceString = formattedNetPriceString.replace(",", "");
                        BigDecimal formattedNetPrice = new BigDecimal(smoothedFormattedNetPriceString);
                        bean.setNetPrice(formattedNetPrice);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // Return the result
            return output;
        } catch (Throwable e) {
            // A failure while reporting the error still returns what was collected
            try {
                // Logs at the configured level and shows the error; entries built before the
                // failure keep their unrounded values.
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
                EpbExceptionMessenger.showExceptionMessage(e);
            } catch (Throwable reportError) {
                // Returns the list as built so far, which may be empty if the failure came before
                // any tier added an entry.
                return output;
            }
            return output;
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Initialization">

    private EpPurpbutl() {
    }

    /**
     * Builds the bind list for item book queries by keeping the first element of params, adding
     * each attribute that passes the same non-null, non-blank, not-'*' test the SQL builder uses,
     * then appending the rest of params. For example, [S1, EA, 5, 5, …] with attributes RED, null,
     * *, L, '' gives [S1, RED, L, EA, 5, 5, …]. params must hold at least one element and is not
     * changed.
     */
    private static List<Object> withStkattrParams(List<?> params, String... stkattrs) {
        // Attribute values are bound right after the item id, in the order of their conditions
        List<Object> result = new ArrayList<Object>();
        result.add(params.get(0));
        for (String stkattr : stkattrs) {
            // This test must stay identical to the one that writes 'A.STKATTRn = ?' into the
            // query, or the bind values shift against the placeholders.
            if (stkattr != null && !"".equals(stkattr.trim()) && !"*".equals(stkattr)) {
                result.add(stkattr);
            }
        }
        // subList views the elements after the item id, and addAll copies them into the new list.
        result.addAll(params.subList(1, params.size()));
        return result;
    }
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Testing">
    public static void main(String[] args) {
        // Runs one lookup through the deprecated ratio overload, with quantity 1, ratio 1 and
        // stock quantity 1, and prints the first entry.
        PurchasePriceBean bean = getPurchasePrice("01", "01", "200", new Date(System.currentTimeMillis()), "SGD", "S", "50098", new BigDecimal("1"), new BigDecimal("1"), new BigDecimal("1"));
        System.out.println(bean);
        System.out.println("disc char: " + bean.getDiscChar());
        System.out.println("disc num: " + bean.getDiscNum());
        System.out.println("list price: " + bean.getListPrice());
        System.out.println("net price: " + bean.getNetPrice());
        // With deepScan and fetchPbCode both false, the worker never fills the book fields, so
        // these lines print whatever a new bean holds.
        System.out.println("app code: " + bean.getPriceBookAppCode());
        System.out.println("doc id: " + bean.getPriceBookDocId());
        System.out.println("rec key: " + bean.getPriceBookRecKey());
        System.out.println("start date: " + bean.getPriceBookStartDate());
        System.out.println("end date: " + bean.getPriceBookEndDate());
        // In the ratio worker the quantity band is set only for deep scans or pb code requests, so
        // these lines print the bean's starting values as well.
        System.out.println("qty1: " + bean.getQty1());
        System.out.println("qty2: " + bean.getQty2());
    }
    // </editor-fold>
}
