package com.solrolin.epbett.util;

import com.solrolin.epbett.bean.PurchasePriceBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Static facade over doGetPurchasePrice; every overload builds a fresh instance per call, so no
 * state is shared between lookups.
 */
public class EpPurpbutl {

    /**
     * Description : Using static method for getPurchasePrice.
     * The quantity is given by uomQty and uomRatio.
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // The five stock attributes are passed as null here, so only stkId narrows the lookup; the
        // two trailing flags ask for a single price and skip the pbCode.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,false,false).get(0);
    }

    /**
     * To get purchase price besides provide one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        // Calls get(0) on the result, so this relies on doGetPurchasePrice returning at least one
        // element when listing is off; an empty list would throw IndexOutOfBoundsException.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty,false,fetchPbCode).get(0);
    }

    /**
     * Shows a list of all possible purchase price in a specific condition
     */
    public static List<PurchasePriceBean> getPurchasePrices(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Passing true as the first flag returns every matching price instead of one; the list is
        // handed back as is, so callers must handle an empty result themselves.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty, true,false);
    }
    /**
     * Same as the method above, but based on the uom id instead of the uom ratio.
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, String uom, BigDecimal stkQty) {
        // The uom string replaces the ratio argument, so which doGetPurchasePrice overload runs is
        // chosen by the static type of that argument.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uom, stkQty,false,false).get(0);
    }

    /**
     * To get purchase price besides provide one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, BigDecimal uomQty, String uom, BigDecimal stkQty, boolean fetchPbCode) {
        // Same lookup by uom id as above, with fetchPbCode passed through so the returned bean can
        // also carry the pbCode.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, null, null, null, null, null, uomQty, uom, stkQty,false,fetchPbCode).get(0);
    }

    /**
     * Can base on the stock attributes to get purchase price
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // With stock attributes given, each non-null attribute can further restrict the match; a
        // null one is treated like the plain stkId overloads.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty,false,false).get(0);
    }

    /**
     * Can base on the stock attributes to get purchase price,
     * with one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        // As above, with the pbCode flag forwarded unchanged; only element 0 of the result is
        // returned.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty,false, fetchPbCode).get(0);
    }

    /**
     * Shows a list of all possible purchase price in a specific condition
     */
    public static List<PurchasePriceBean> getPurchasePrices(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Listing form with attributes: the same argument order as the single-price call, with
        // listing turned on and the pbCode off.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true, false);
    }

    /**
     * Same as the method above, but based on the uom id instead of the uom ratio.
     */
    @Deprecated
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal stkQty) {
        // Attribute and uom id form; it never fetches the pbCode.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uom, stkQty,false,false).get(0);
    }

    /**
     * To get purchase price besides provide one additional flag to get the pbCode.
     */
    public static PurchasePriceBean getPurchasePrice(String orgId, String locId, String suppId, Date docDate, String currId, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal stkQty, boolean fetchPbCode) {
        // Attribute and uom id form that forwards fetchPbCode; get(0) again assumes a non-empty
        // result.
        return new EpPurpbutl().doGetPurchasePrice(orgId, locId, suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uom, stkQty,false, fetchPbCode).get(0);
    }
}
