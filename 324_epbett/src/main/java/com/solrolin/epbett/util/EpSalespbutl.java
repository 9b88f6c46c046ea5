package com.solrolin.epbett.util;

import com.solrolin.epbett.bean.SellingPriceBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Static selling-price lookup methods. Each one is a thin wrapper that delegates to
 * doGetSellingPrice; a missing UOM ratio is taken as one.
 */
public class EpSalespbutl {

    /**
     * This overload and the String uom form at the same position have the same number of
     * arguments. A literal null for the ratio or the UOM is therefore an ambiguous call and will
     * not compile without a cast.
     */
    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String custId, Date docDate,
            String currId, BigDecimal currRate, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio,
            BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        // Overloads without empId, saleTypeId or stock attributes pass null in those slots. The
        // second-to-last flag is false in every single-bean overload and true only in
        // getSellingPrices. The last flag is either fetchPbCode or a fixed false.
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, null,
                custId, docDate, null, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, false, false);
        // Only the first bean is returned, so this relies on doGetSellingPrice returning a
        // non-empty list. On an empty list, List.get(0) throws IndexOutOfBoundsException.
        return sellingPriceBeanList.get(0);
    }
    
    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String custId, Date docDate,
            String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId, BigDecimal uomQty,
            BigDecimal uomRatio, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, null,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, false, false);
        return sellingPriceBeanList.get(0);
    }

    /**
     * Here empId is third and custId moves to fourth, while the shorter overloads take custId
     * third. Moving a call between the two with the same String values would silently swap the
     * employee and the customer.
     */
    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, false, false);
        return sellingPriceBeanList.get(0);
    }
    
    /**
     * This is the only non-deprecated single-bean form that takes a ratio and no stock attributes.
     * The caller decides whether to fetch the pb code instead of getting a fixed false.
     */
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, false, fetchPbCode);
        return sellingPriceBeanList.get(0);
    }

    /**
     * Unlike the single-bean forms, the whole list is handed back and never indexed. An empty list
     * reaches the caller as is, with no exception here.
     */
    @Deprecated
    public static List<SellingPriceBean> getSellingPrices(String orgId, String locId, String custId, Date docDate,
            String currId, BigDecimal currRate, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio,
            BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, null,
                custId, docDate, null, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, true, false);
        return sellingPriceBeanList;
    }
    
    @Deprecated
    public static List<SellingPriceBean> getSellingPrices(String orgId, String locId, String custId, Date docDate,
            String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId, BigDecimal uomQty,
            BigDecimal uomRatio, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, null,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, true, false);
        return sellingPriceBeanList;
    }

    public static List<SellingPriceBean> getSellingPrices(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        // A null ratio still becomes one, so uomQty 12 with no ratio is looked up as 12 at ratio
        // 1.
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, true, false);
        return sellingPriceBeanList;
    }

    /**
     * The UOM code is passed on as given with no default. A null uom reaches doGetSellingPrice
     * unchanged, unlike a null ratio in the BigDecimal forms.
     */
    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String custId, Date docDate,
            String currId, BigDecimal currRate, String lineType, String stkId, BigDecimal uomQty, String uom,
            BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, null,
                custId, docDate, null, currId, currRate, lineType, stkId, null, null, null, null, null,
                uomQty, uom, stkQty, false, false);
        return sellingPriceBeanList.get(0);
    }
    
    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String custId, Date docDate,
            String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId, BigDecimal uomQty,
            String uom, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, null,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uom, stkQty, false, false);
        return sellingPriceBeanList.get(0);
    }

    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            BigDecimal uomQty, String uom, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uom, stkQty, false, false);
        return sellingPriceBeanList.get(0);
    }
    
    /**
     * This is the UOM-code counterpart of the non-deprecated ratio form, with the pb code fetch
     * left to the caller.
     */
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            BigDecimal uomQty, String uom, BigDecimal stkQty, boolean fetchPbCode) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, null, null, null, null,
                null, uomQty, uom, stkQty, false, fetchPbCode);
        return sellingPriceBeanList.get(0);
    }

    /**
     * Stock attributes 1 to 5 are passed through in order. The overloads without them send five
     * nulls in the same slots, so reordering these parameters changes which attribute is matched.
     */
    public static List<SellingPriceBean> getSellingPrices(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            String stkAttr1, String stkAttr2, String stkAttr3, String stkAttr4, String stkAttr5,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, stkAttr1, stkAttr2, stkAttr3,
                stkAttr4, stkAttr5, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, true, false);
        return sellingPriceBeanList;
    }
    
    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            String stkAttr1, String stkAttr2, String stkAttr3, String stkAttr4, String stkAttr5,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, stkAttr1, stkAttr2, stkAttr3,
                stkAttr4, stkAttr5, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, false, false);
        return sellingPriceBeanList.get(0);
    }
    
    /**
     * This is the same lookup as the deprecated form above, with fetchPbCode passed through
     * instead of a fixed false.
     */
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            String stkAttr1, String stkAttr2, String stkAttr3, String stkAttr4, String stkAttr5,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean fetchPbCode) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, stkAttr1, stkAttr2, stkAttr3,
                stkAttr4, stkAttr5, uomQty, uomRatio == null ? BigDecimal.ONE : uomRatio, stkQty, false, fetchPbCode);
        return sellingPriceBeanList.get(0);
    }

    @Deprecated
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            String stkAttr1, String stkAttr2, String stkAttr3, String stkAttr4, String stkAttr5,
            BigDecimal uomQty, String uom, BigDecimal stkQty) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, stkAttr1, stkAttr2, stkAttr3,
                stkAttr4, stkAttr5, uomQty, uom, stkQty, false, false);
        return sellingPriceBeanList.get(0);
    }
    
    /**
     * This is the UOM-code version with stock attributes. A null uom is forwarded unchanged, and a
     * null ratio cannot be supplied here.
     */
    public static SellingPriceBean getSellingPrice(String orgId, String locId, String empId, String custId,
            Date docDate, String saleTypeId, String currId, BigDecimal currRate, String lineType, String stkId,
            String stkAttr1, String stkAttr2, String stkAttr3, String stkAttr4, String stkAttr5,
            BigDecimal uomQty, String uom, BigDecimal stkQty, boolean fetchPbCode) {
        EpSalespbutl epSalespbutl = new EpSalespbutl();
        List<SellingPriceBean> sellingPriceBeanList = epSalespbutl.doGetSellingPrice(orgId, locId, empId,
                custId, docDate, saleTypeId, currId, currRate, lineType, stkId, stkAttr1, stkAttr2, stkAttr3,
                stkAttr4, stkAttr5, uomQty, uom, stkQty, false, fetchPbCode);
        return sellingPriceBeanList.get(0);
    }
}
