package com.solrolin.epbett.util;

import com.solrolin.epbett.bean.SellingPriceBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.SalepbCatItem;
import com.bririren.pst.entity.SalepbCatdiscItem;
import com.bririren.pst.entity.SalepbItem;
import com.bririren.pst.entity.SalepbMas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasCust;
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

    /**
     * Looks up the selling price and discount for a stock item, working through price books by
     * customer, customer group, customer category, employee and location, then the stock master.
     */
    private List<SellingPriceBean> doGetSellingPrice(String orgId, String locId, String empId, String custId, Date currDocDate, String saletypeId, String currId, BigDecimal currRate, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty, boolean deepScan, boolean fetchPbCode) {
        // In single-result mode the list ends up with one bean, the first tier's best price with
        // the first discount merged in. In deep mode it holds all candidates, and each bean names
        // its source book. The list is never null. On failure it holds whatever was gathered so
        // far.
        List<SellingPriceBean> sellingPriceBeans = new ArrayList<>();
        // Discount-only beans collect here apart from the prices, so they can be merged into the
        // price or appended to the list at the end.
        List<SellingPriceBean> discountSellingPriceBeans = new ArrayList<>();
        try {
            try {
                // Formatting to yyyy-MM-dd and parsing back drops the time of day. A document
                // stamped 15:30 compares as midnight of that day against the book's START_DATE and
                // END_DATE.
                SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = yyyyMMddSimpleDateFormat.format(currDocDate);
                Date docDate = yyyyMMddSimpleDateFormat.parse(dateString);
                String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
                BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                Character characterY = new Character('Y');
                String priceFormatSetting = EpbCommonQueryUtility.getSetting("PriceFormat");
                // Only the value B changes behaviour. Any other value, including the default A,
                // multiplies stock master prices by uomRatio.
                priceFormatSetting = priceFormatSetting == null ? "A" : priceFormatSetting;
                String activePbSetId = EpbCommonQueryUtility.getSetting("ACTIVEPB");
                // With Y, only books whose STATUS_FLG is B are left out. Any other value also
                // leaves out books whose STATUS_FLG is A.
                activePbSetId = activePbSetId == null ? "Y" : activePbSetId;
                // Books with a null or empty ORG_ID are shared by every org. Quotes are doubled so
                // the value stays inside its SQL literal. A null orgId becomes the text null, so
                // only shared books pass.
                String pbShareClause = "AND (B.ORG_ID IS NULL OR B.ORG_ID = '' OR B.ORG_ID = '" + String.valueOf(orgId).replace("'", "''") + "') ";
                // A missing item id yields one bean with just the default discount and no prices.
                if (stkId == null || stkId.equals("")) {
                    System.out.println("Stk Id \"" + stkId + "\" is invalid");
                    SellingPriceBean sellingPriceBean = new SellingPriceBean();
                    sellingPriceBean.setDiscChr(defDiscChr);
                    sellingPriceBean.setDiscNum(defDiscNum);
                    sellingPriceBeans.add(sellingPriceBean);
                    return sellingPriceBeans;
                }
                // lineType must be non-null and non-empty, or charAt throws and the catch below
                // returns an empty list. The item may belong to orgId, to its master org, or to no
                // org.
                Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND LINE_TYPE = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(new Object[]{stkId, lineType.charAt(0), orgId, orgId}));
                // An item not in the stock master also yields only the default discount.
                if (stkmas == null) {
                    System.out.println("No item found");
                    SellingPriceBean sellingPriceBean = new SellingPriceBean();
                    sellingPriceBean.setDiscChr(defDiscChr);
                    sellingPriceBean.setDiscNum(defDiscNum);
                    sellingPriceBeans.add(sellingPriceBean);
                    return sellingPriceBeans;
                }
                String customergroupId;
                String customercatId;
                Character custDefPb;
                // No customer id, or no customer row for this org, leaves the group, category and
                // default price letter null, so those tiers are skipped.
                if (custId == null || custId.length() == 0) {
                    customergroupId = null;
                    customercatId = null;
                    custDefPb = null;
                } else {
                    Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE ORG_ID = ? AND CUST_ID = ? ", Arrays.asList(new Object[]{orgId, custId}));
                    customergroupId = customer == null ? null : customer.getCustomergroupId();
                    customercatId = customer == null ? null : customer.getCustomercatId();
                    custDefPb = customer == null ? null : customer.getDefPb();
                }
                Character locDefPb;
                // The location's DEF_PB letter is used only by the stock master discount at the
                // end.
                if (locId == null || locId.length() == 0) {
                    locDefPb = null;
                } else {
                    EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(new Object[]{locId}));
                    locDefPb = epLoc == null ? null : epLoc.getDefPb();
                }
                // The price tiers run in a fixed order: item books by customer, group, category,
                // employee and location, then category books in the same order, then STKMAS_CUST,
                // then the stock master. In single-result mode each tier runs only while nothing
                // has been found. In deep mode every tier with an id runs.
                if (custId == null || custId.equals("")) {
                } else { // FIND BY CUSTOMER
                    // For a UOM-controlled item a row must have RATIO equal to uomRatio, and its
                    // quantity range is tested against uomQty. Other items accept any ratio, test
                    // stkQty, and rank rows of the same ratio first.
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // A blank or * attribute matches only wildcard rows, meaning null, empty
                        // or *. A given value matches rows with that value or wildcard rows. The
                        // row passes when QTY1 <= uomQty <= QTY2, and a null bound is open, so
                        // QTY1 10 and QTY2 49 admit 12 but not 50. Deep mode drops the range and
                        // returns every break. The parameter lists must follow the ? order, and
                        // the deep list leaves out the two quantities.
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "AND A.RATIO = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, uomRatio, "SPBSTKN", currId, docDate, docDate, orgId, custId}) : Arrays.asList(new Object[]{stkId, uomRatio, uomQty, uomQty, "SPBSTKN", currId, docDate, docDate, orgId, custId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, customer, price book, uom controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                // Every book row is re-read to test its location and org limits,
                                // which the query does not apply.
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                // When LOC_LIMIT is Y, locId must equal the book's LOC_ID.
                                // Otherwise a book with a non-empty ORG_ID must belong to orgId.
                                // LOC_LIMIT is read without a null check.
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                // Book identity, dates, quantity breaks and remark are carried
                                // only when the caller asked for them.
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                // Rows arrive by descending PB_PRIORITY, so in single-result mode
                                // the first row that passes is the one kept.
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // uomRatio is written into the ORDER BY as text, so a ratio of 12 sorts
                        // RATIO = 12 rows ahead of other ratios of equal priority. A null uomRatio
                        // makes every row sort as 2.
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, "SPBSTKN", currId, docDate, docDate, orgId, custId}) : Arrays.asList(new Object[]{stkId, stkQty, stkQty, "SPBSTKN", currId, docDate, docDate, orgId, custId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, customer, price book, uom not controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY CUSTOMER
                // A customer group is reached only through the customer read above.
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || customergroupId == null || customergroupId.length() == 0) {
                } else { // FIND BY CUSTOMER GROUP
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Group scope rows are matched on the group id alone, with no org column.
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "AND A.RATIO = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, uomRatio, "SPBSTKN", currId, docDate, docDate, customergroupId}) : Arrays.asList(new Object[]{stkId, uomRatio, uomQty, uomQty, "SPBSTKN", currId, docDate, docDate, customergroupId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, customer group, price book, uom controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, "SPBSTKN", currId, docDate, docDate, customergroupId}) : Arrays.asList(new Object[]{stkId, stkQty, stkQty, "SPBSTKN", currId, docDate, docDate, customergroupId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, customer group, price book, uom not controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY CUSTOMER GROUP
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || customercatId == null || customercatId.equals("")) {
                } else { // FIND BY CUSTOMER CATEGORY
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Category scope rows are matched on the category id alone.
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "AND A.RATIO = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, uomRatio, "SPBSTKN", currId, docDate, docDate, customercatId}) : Arrays.asList(new Object[]{stkId, uomRatio, uomQty, uomQty, "SPBSTKN", currId, docDate, docDate, customercatId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, customer category, price book, uom controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, "SPBSTKN", currId, docDate, docDate, customercatId}) : Arrays.asList(new Object[]{stkId, stkQty, stkQty, "SPBSTKN", currId, docDate, docDate, customercatId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, customer category, price book, uom not controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY CUSTOMER CATEGORY
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || empId == null || empId.equals("")) {
                } else { // FIND BY EMPLOYEE ID
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Employee scope rows are matched on the employee id alone.
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "AND A.RATIO = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, uomRatio, "SPBSTKN", currId, docDate, docDate, empId}) : Arrays.asList(new Object[]{stkId, uomRatio, uomQty, uomQty, "SPBSTKN", currId, docDate, docDate, empId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, emp, price book, uom controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, "SPBSTKN", currId, docDate, docDate, empId}) : Arrays.asList(new Object[]{stkId, stkQty, stkQty, "SPBSTKN", currId, docDate, docDate, empId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, emp, price book, uom not controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY EMP ID
                // Location books are found through SALEPB_LOC_SCOPE. LOC_LIMIT is a separate check
                // applied per book.
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || locId == null || locId.equals("")) {
                } else { // FIND BY LOC ID
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "AND A.RATIO = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, uomRatio, "SPBSTKN", currId, docDate, docDate, locId}) : Arrays.asList(new Object[]{stkId, uomRatio, uomQty, uomQty, "SPBSTKN", currId, docDate, docDate, locId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, location, price book, uom controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbItem> salepbItems = EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", deepScan ? Arrays.asList(new Object[]{stkId, "SPBSTKN", currId, docDate, docDate, locId}) : Arrays.asList(new Object[]{stkId, stkQty, stkQty, "SPBSTKN", currId, docDate, docDate, locId}));
                        if (salepbItems == null || salepbItems.size() < 1) {
                        } else {
                            System.out.println("item, location, price book, uom not controlled");
                            for (SalepbItem salepbItem : salepbItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbItem.getQty1());
                                    sellingPriceBean.setQty2(salepbItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY LOC ID
                // Category books are tried only after every item-level book has failed in
                // single-result mode.
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || custId == null || custId.length() == 0) {
                } else { //  FIND BY ITEM CAT, CUST
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // A blank CATn_ID on a row is a wildcard, and otherwise it must equal the
                        // item's category. The item's null categories are passed as empty strings,
                        // so a row naming a category never matches an item without one. Rows of
                        // equal priority have no further ordering.
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, orgId, custId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, docDate, docDate, orgId, custId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer, price book, uom controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        // Without UOM control the rows of any ratio qualify, and those whose ratio
                        // equals uomRatio sort first within a priority.
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, orgId, custId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "SPBCATN", currId, docDate, docDate, orgId, custId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer, price book, uom not controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY ITEM, CAT, CUST
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || customergroupId == null || customergroupId.length() == 0) {
                } else { //  FIND BY ITEM CAT, CUST GRP
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, customergroupId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, docDate, docDate, customergroupId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer group, price book, uom controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, customergroupId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "SPBCATN", currId, docDate, docDate, customergroupId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer group, price book, uom not controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY ITEM, CAT, CUST GRP
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || customercatId == null || customercatId.length() == 0) {
                } else { //  FIND BY ITEM CAT, CUST CAT
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, customercatId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, docDate, docDate, customercatId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer category, price book, uom controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, customercatId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "SPBCATN", currId, docDate, docDate, customercatId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer category, price book, uom not controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY ITEM, CAT, CUST CAT
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || empId == null || empId.length() == 0) {
                } else { //  FIND BY ITEM CAT, EMP
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Employee category books filter on ratio, the item's categories and
                        // scope, and the SPBCATN app code marks them as category books.
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, empId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, docDate, docDate, empId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, emp, price book, uom controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, empId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "SPBCATN", currId, docDate, docDate, empId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, emp, price book, uom not controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY ITEM, CAT, EMP
                if ((!sellingPriceBeans.isEmpty() && !deepScan) || locId == null || locId.length() == 0) {
                } else { //  FIND BY ITEM CAT, LOC
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Location category books use the same filters as the employee tier,
                        // scoped by SALEPB_LOC_SCOPE.
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, locId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, "SPBCATN", currId, docDate, docDate, locId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, location, price book, uom controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatItem> salepbCatItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), "SPBCATN", currId, docDate, docDate, locId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkQty, stkQty, "SPBCATN", currId, docDate, docDate, locId}));
                        if (salepbCatItems == null || salepbCatItems.size() < 1) {
                        } else {
                            System.out.println("item category, location, price book, uom not controlled");
                            for (SalepbCatItem salepbCatItem : salepbCatItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                                sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                                sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                                sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                                sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                if (deepScan || fetchPbCode) {
                                    sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                                    sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                                    sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                                    sellingPriceBean.setPbCode(salepbMas.getDocId());
                                    sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                                    sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                                    sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                                    sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                                    sellingPriceBean.setQty1(salepbCatItem.getQty1());
                                    sellingPriceBean.setQty2(salepbCatItem.getQty2());
                                    sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                                }
                                sellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } //END FIND BY ITEM, CAT, LOC
                // The per-customer stock price is tried only when no book matched, or in deep
                // mode. Rows with a zero NET_PRICE are ignored.
                if (((custId != null) && custId.length() != 0) && ((sellingPriceBeans.isEmpty()) || (deepScan))) {
                    StkmasCust stkmasCust = EpbApplicationUtility.getSingleEntityBeanResult(StkmasCust.class, "SELECT * FROM STKMAS_CUST WHERE STK_ID = ? AND CUST_ID = ? AND CURR_ID = ? AND ORG_ID = ? AND NET_PRICE != 0", Arrays.asList(new Object[]{stkId, custId, currId, orgId}));
                    if (stkmasCust != null && stkmasCust.getNetPrice() != null) {
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        System.out.println("stock master cust");
                        sellingPriceBean.setNetPrice(stkmasCust.getNetPrice());
                        sellingPriceBean.setListPrice(stkmasCust.getListPrice());
                        // The minimum price comes from the stock master, not from the customer
                        // row.
                        sellingPriceBean.setMinPrice(stkmas.getMinPrice());
                        // intValue truncates, so 12.9 shows as "12%" until the final formatting
                        // rewrites the text. DISC_NUM must not be null here.
                        sellingPriceBean.setDiscChr(stkmasCust.getDiscNum().intValue() + "%");
                        sellingPriceBean.setDiscNum(stkmasCust.getDiscNum());
                        if (deepScan || fetchPbCode) {
                            sellingPriceBean.setPriceBookAppCode("STKMAS_CUST");
                            sellingPriceBean.setPbCode("STKMAS_CUST");
                            sellingPriceBean.setPbPrice(stkmasCust.getNetPrice());
                        }
                        sellingPriceBeans.add(sellingPriceBean);
                    }
                } //END FIND BY ITEM, CUST
                // Whenever no price has been found, and always in deep mode, this step adds a
                // bean. That keeps get(0) valid for the discount steps below.
                if (!sellingPriceBeans.isEmpty() && !deepScan) { //FIND BY ITEM
                } else {
                    SellingPriceBean sellingPriceBean = new SellingPriceBean();
                    ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
                    applicationHomeVariable.setHomeOrgId(orgId);
                    applicationHomeVariable.setHomeLocId(locId);
                    // The PLU id for the item and its five attributes is passed on to the stock
                    // price lookup.
                    String pluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
                    // A null result or a null price here throws, and the catch returns the beans
                    // gathered so far.
                    SellingPriceBean stkSellingPriceBean = EpbCommonQueryUtility.getStkSelliingPrice(applicationHomeVariable, custId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomRatio, docDate);
                    // A null or zero currRate skips the division, which would otherwise throw
                    // ArithmeticException. Otherwise the price is divided by currRate to 6 decimal
                    // places, rounding half down. Example with format A: net
                    // 100, uomRatio 12 and currRate 7.8 give 1200 / 7.8 = 153.846154.
                    if (!(currRate == null || currRate.compareTo(BigDecimal.ZERO) == 0)) {
                        System.out.println("stock master, currency involved");
                        // Format B uses the stock price as returned. Other formats scale it by
                        // uomRatio, so a unit price of 5 with a ratio of 12 becomes 60.
                        if ("B".equals(priceFormatSetting)) {
                            sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice().divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice().divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice().divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                        } else {
                            sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice().multiply(uomRatio).divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice().multiply(uomRatio).divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                            sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice().multiply(uomRatio).divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                        }
                    } else {
                        System.out.println("stock master, currency not involved");
                        if ("B".equals(priceFormatSetting)) {
                            sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice());
                            sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice());
                            sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice());
                        } else {
                            sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice().multiply(uomRatio));
                            sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice().multiply(uomRatio));
                            sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice().multiply(uomRatio));
                        }
                    }
                    sellingPriceBean.setDiscChr(stkSellingPriceBean.getDiscChr());
                    sellingPriceBean.setDiscNum(stkSellingPriceBean.getDiscNum());
                    sellingPriceBean.setEffectiveDate(stkSellingPriceBean.getEffectiveDate());
                    // The app code of the stock price serves as both app code and book code.
                    if (deepScan || fetchPbCode) {
                        sellingPriceBean.setPriceBookAppCode(stkSellingPriceBean.getPriceBookAppCode());
                        sellingPriceBean.setPbCode(stkSellingPriceBean.getPriceBookAppCode());
                        if ("B".equals(priceFormatSetting)) {
                            sellingPriceBean.setPbPrice(stkSellingPriceBean.getNetPrice());
                        } else {
                            sellingPriceBean.setPbPrice(stkSellingPriceBean.getNetPrice().multiply(uomRatio));
                        }
                    }
                    sellingPriceBeans.add(sellingPriceBean);
                } // END FIND BY ITEM
                // In single-result mode get(0) cannot fail, because the stock master step always
                // adds a bean when no earlier tier did. The first price's no-discount flag then
                // blocks every discount tier. The tier is skipped once a discount is found, unless
                // in deep mode, where the flag is ignored.
                if (!(discountSellingPriceBeans.isEmpty() || deepScan)
                    || custId == null || custId.equals("") || (!deepScan && sellingPriceBeans.get(0).getNoCatDisc())) {
                } else { //FIND BY ITEM, CAT, CUST FOR DISCOUNT
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        // Discount books also match on brand, where a blank BRAND_ID is a
                        // wildcard, and they use the SPBCATDISCN app code.
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, orgId, custId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, docDate, docDate, orgId, custId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer, discount book, uom controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                // A discount bean carries only the discount and its book identity.
                                // Its prices are left null.
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, orgId, custId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "SPBCATDISCN", currId, docDate, docDate, orgId, custId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer, discount book, uom not controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } // END FIND BY ITEM, CAT, CUST FOR DISCOUNT
                // The group discount is skipped once an earlier discount tier found one, unless in
                // deep mode.
                if (!(discountSellingPriceBeans.isEmpty() || deepScan)
                    || customergroupId == null || customergroupId.length() == 0 || (!deepScan && sellingPriceBeans.get(0).getNoCatDisc())) {
                } else { // FIND BY ITEM, CAT, CUST GRP FOR DISCOUNT
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, customergroupId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, docDate, docDate, customergroupId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer group, discount book, uom controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, customergroupId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "SPBCATDISCN", currId, docDate, docDate, customergroupId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer group, discount book, uom not controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } // END FIND BY ITEM, CAT, CUST GRP FOR DISCOUNT
                // The customer category discount follows the same skip rule as the group tier.
                if (!(discountSellingPriceBeans.isEmpty() || deepScan)
                    || customercatId == null || customercatId.length() == 0 || (!deepScan && sellingPriceBeans.get(0).getNoCatDisc())) {
                } else { // FIND BY ITEM, CAT, CUST CAT FOR DISCOUNT
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, customercatId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, docDate, docDate, customercatId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer category, discount book, uom controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, customercatId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "SPBCATDISCN", currId, docDate, docDate, customercatId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, customer category, discount book, uom not controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } // END FIND BY ITEM, CAT, CUST CAT FOR DISCOUNT
                // The employee discount follows the same skip rule, keyed on empId.
                if (!(discountSellingPriceBeans.isEmpty() || deepScan)
                    || empId == null || empId.length() == 0 || (!deepScan && sellingPriceBeans.get(0).getNoCatDisc())) {
                } else { // FIND BY ITEM, CAT, EMP FOR DISCOUNT
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, empId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, docDate, docDate, empId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, emp, discount book, uom controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, empId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "SPBCATDISCN", currId, docDate, docDate, empId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, emp, discount book, uom not controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } // END FIND BY ITEM, CAT, EMP FOR DISCOUNT
                // The location discount is the last book tier. After it only the stock master
                // discount columns remain.
                if (!(discountSellingPriceBeans.isEmpty() || deepScan)
                    || locId == null || locId.length() == 0 || (!deepScan && sellingPriceBeans.get(0).getNoCatDisc())) {
                } else { // FIND BY ITEM, CAT, LOC FOR DISCOUNT
                    if (stkmas.getUomContFlg() != null && stkmas.getUomContFlg().equals(new Character('Y'))) {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.RATIO = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, locId}) : Arrays.asList(new Object[]{uomRatio, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, "SPBCATDISCN", currId, docDate, docDate, locId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, location, discount book, uom controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    } else {
                        List<SalepbCatdiscItem> salepbCatdiscItems = EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = '" + (saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId.replace("'", "''")) + "' OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? " + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, (CASE WHEN A.RATIO = " + uomRatio + " THEN 1 ELSE 2 END) ASC", deepScan ? Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), "SPBCATDISCN", currId, docDate, docDate, locId}) : Arrays.asList(new Object[]{stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), stkQty, stkQty, "SPBCATDISCN", currId, docDate, docDate, locId}));
                        if (salepbCatdiscItems == null || salepbCatdiscItems.size() < 1) {
                        } else {
                            System.out.println("item category, location, discount book, uom not controlled");
                            for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems) {
                                SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new BigDecimal(salepbCatdiscItem.getMasRecKey()));
                                if (salepbMas.getLocLimit().equals('Y') && (locId == null || !locId.equals(salepbMas.getLocId())) || (!salepbMas.getLocLimit().equals('Y') && salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("") && !orgId.equals(salepbMas.getOrgId()))) {
                                    continue;
                                }
                                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                                sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                                sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                                if (deepScan || fetchPbCode) {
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
                                    sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                                }
                                discountSellingPriceBeans.add(sellingPriceBean);
                                if (!deepScan) {
                                    break;
                                }
                            }
                        }
                    }
                } // END FIND BY ITEM, CAT, LOC FOR DISCOUNT
                // The stock master discount runs only when no discount book matched, or in deep
                // mode. In single-result mode the chosen price must not carry the no-discount
                // flag, and at least one of DiscNum1 to DiscNum10 must be set.
                if ((discountSellingPriceBeans.isEmpty() || deepScan) // FIND BY ITEM FOR DISCOUNT USING STOCK MASTER
                                                                         && (deepScan || !sellingPriceBeans.get(0).getNoCatDisc())
                    && (stkmas.getDiscNum1() != null || stkmas.getDiscNum2() != null || stkmas.getDiscNum3() != null
                        || stkmas.getDiscNum4() != null || stkmas.getDiscNum5() != null || stkmas.getDiscNum6() != null
                        || stkmas.getDiscNum7() != null || stkmas.getDiscNum8() != null || stkmas.getDiscNum9() != null
                        || stkmas.getDiscNum10() != null)) {
                    SellingPriceBean sellingPriceBean = new SellingPriceBean();
                    String discChr;
                    BigDecimal discNum;
                    // The customer's DEF_PB letter A to J selects DiscNum1 to DiscNum10. Another
                    // letter, or a letter whose column is null, yields no customer discount. %.0f
                    // rounds half up, so 12.5 becomes "13%", but the text is rewritten from the
                    // number during the final formatting.
                    if (custDefPb != null && new Character('A').equals(custDefPb) && stkmas.getDiscNum1() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum1()) + "%";
                        discNum = stkmas.getDiscNum1();
                    } else if (custDefPb != null && new Character('B').equals(custDefPb) && stkmas.getDiscNum2() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum2()) + "%";
                        discNum = stkmas.getDiscNum2();
                    } else if (custDefPb != null && new Character('C').equals(custDefPb) && stkmas.getDiscNum3() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum3()) + "%";
                        discNum = stkmas.getDiscNum3();
                    } else if (custDefPb != null && new Character('D').equals(custDefPb) && stkmas.getDiscNum4() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum4()) + "%";
                        discNum = stkmas.getDiscNum4();
                    } else if (custDefPb != null && new Character('E').equals(custDefPb) && stkmas.getDiscNum5() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum5()) + "%";
                        discNum = stkmas.getDiscNum5();
                    } else if (custDefPb != null && new Character('F').equals(custDefPb) && stkmas.getDiscNum6() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum6()) + "%";
                        discNum = stkmas.getDiscNum6();
                    } else if (custDefPb != null && new Character('G').equals(custDefPb) && stkmas.getDiscNum7() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum7()) + "%";
                        discNum = stkmas.getDiscNum7();
                    } else if (custDefPb != null && new Character('H').equals(custDefPb) && stkmas.getDiscNum8() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum8()) + "%";
                        discNum = stkmas.getDiscNum8();
                    } else if (custDefPb != null && new Character('I').equals(custDefPb) && stkmas.getDiscNum9() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum9()) + "%";
                        discNum = stkmas.getDiscNum9();
                    } else if (custDefPb != null && new Character('J').equals(custDefPb) && stkmas.getDiscNum10() != null) {
                        discChr = String.format("%1$.0f", stkmas.getDiscNum10()) + "%";
                        discNum = stkmas.getDiscNum10();
                    } else {
                        discChr = null;
                        discNum = null;
                    }
                    // Prices are set to null so that the bean contributes only its discount.
                    if (discNum != null) {
                        sellingPriceBean.setListPrice(null);
                        sellingPriceBean.setNetPrice(null);
                        sellingPriceBean.setDiscChar(discChr);
                        sellingPriceBean.setDiscChr(discChr);
                        sellingPriceBean.setDiscNum(discNum);
                        if (deepScan || fetchPbCode) {
                            // PRICEMASCUST and the customer's letter mark a discount taken from
                            // the stock master columns.
                            sellingPriceBean.setPriceBookAppCode("PRICEMASCUST");
                            sellingPriceBean.setPbCode(custDefPb == null ? null : custDefPb.toString());
                        }
                        discountSellingPriceBeans.add(sellingPriceBean);
                    }
                    // The location's DEF_PB is tried only when the customer letter gave nothing,
                    // or in deep mode, where both beans are kept, customer first.
                    if (discountSellingPriceBeans.isEmpty() || deepScan) {
                        SellingPriceBean sellingPriceBeanForLoc = new SellingPriceBean();
                        String discChrForLoc;
                        BigDecimal discNumForLoc;
                        if (locDefPb != null && new Character('A').equals(locDefPb) && stkmas.getDiscNum1() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum1()) + "%";
                            discNumForLoc = stkmas.getDiscNum1();
                        } else if (locDefPb != null && new Character('B').equals(locDefPb) && stkmas.getDiscNum2() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum2()) + "%";
                            discNumForLoc = stkmas.getDiscNum2();
                        } else if (locDefPb != null && new Character('C').equals(locDefPb) && stkmas.getDiscNum3() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum3()) + "%";
                            discNumForLoc = stkmas.getDiscNum3();
                        } else if (locDefPb != null && new Character('D').equals(locDefPb) && stkmas.getDiscNum4() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum4()) + "%";
                            discNumForLoc = stkmas.getDiscNum4();
                        } else if (locDefPb != null && new Character('E').equals(locDefPb) && stkmas.getDiscNum5() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum5()) + "%";
                            discNumForLoc = stkmas.getDiscNum5();
                        } else if (locDefPb != null && new Character('F').equals(locDefPb) && stkmas.getDiscNum6() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum6()) + "%";
                            discNumForLoc = stkmas.getDiscNum6();
                        } else if (locDefPb != null && new Character('G').equals(locDefPb) && stkmas.getDiscNum7() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum7()) + "%";
                            discNumForLoc = stkmas.getDiscNum7();
                        } else if (locDefPb != null && new Character('H').equals(locDefPb) && stkmas.getDiscNum8() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum8()) + "%";
                            discNumForLoc = stkmas.getDiscNum8();
                        } else if (locDefPb != null && new Character('I').equals(locDefPb) && stkmas.getDiscNum9() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum9()) + "%";
                            discNumForLoc = stkmas.getDiscNum9();
                        } else if (locDefPb != null && new Character('J').equals(locDefPb) && stkmas.getDiscNum10() != null) {
                            discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum10()) + "%";
                            discNumForLoc = stkmas.getDiscNum10();
                        } else {
                            discChrForLoc = null;
                            discNumForLoc = null;
                        }
                        if (discNumForLoc != null) {
                            sellingPriceBeanForLoc.setListPrice(null);
                            sellingPriceBeanForLoc.setNetPrice(null);
                            sellingPriceBeanForLoc.setDiscChar(discChrForLoc);
                            sellingPriceBeanForLoc.setDiscChr(discChrForLoc);
                            sellingPriceBeanForLoc.setDiscNum(discNumForLoc);
                            if (deepScan || fetchPbCode) {
                                // PRICEMASLOC and the location's letter mark a location default
                                // discount.
                                sellingPriceBeanForLoc.setPriceBookAppCode("PRICEMASLOC");
                                sellingPriceBeanForLoc.setPbCode(locDefPb == null ? null : locDefPb.toString());
                            }
                            discountSellingPriceBeans.add(sellingPriceBeanForLoc);
                        }
                    }
                } // END FIND BY ITEM FOR DISCOUNT USING STOCK MASTER
                // Deep mode returns every price candidate in tier order, followed by every
                // discount candidate, without combining them.
                if (deepScan) {
                    sellingPriceBeans.addAll(discountSellingPriceBeans);
                } else {
                    // In single-result mode the first discount is laid over the first price. That
                    // price's net price becomes its list price, and the discount number is applied
                    // to it through Calculator, so the book's own list price is dropped. The
                    // discount bean carries no prices, so only its discount fields are used.
                    if (discountSellingPriceBeans.size() >= 1) {
                        sellingPriceBeans.get(0).setListPrice(sellingPriceBeans.get(0).getNetPrice());
                        sellingPriceBeans.get(0).setDiscChar(discountSellingPriceBeans.get(0).getDiscChar());
                        sellingPriceBeans.get(0).setDiscNum(discountSellingPriceBeans.get(0).getDiscNum());
                        sellingPriceBeans.get(0).setNetPrice(sellingPriceBeans.get(0).getListPrice() != null && discountSellingPriceBeans.get(0).getDiscNum() != null ? Calculator.getNetPrice(sellingPriceBeans.get(0).getListPrice(), discountSellingPriceBeans.get(0).getDiscNum()) : null);
                        // Only fetchPbCode is tested, because deepScan is always false in this
                        // branch.
                        if (fetchPbCode) {
                            sellingPriceBeans.get(0).setPriceBookAppCode(discountSellingPriceBeans.get(0).getPriceBookAppCode());
                            sellingPriceBeans.get(0).setPbCode(discountSellingPriceBeans.get(0).getPbCode());
                            if (sellingPriceBeans.get(0).getPbPrice() != null) {
                                sellingPriceBeans.get(0).setPbPrice(Calculator.getNetPrice(sellingPriceBeans.get(0).getPbPrice(), discountSellingPriceBeans.get(0).getDiscNum()));
                            }
                            // These book fields are copied from the discount bean even when they
                            // are null, as they are for a stock master discount, and then replace
                            // the price book's own values.
                            sellingPriceBeans.get(0).setPriceBookDocId(discountSellingPriceBeans.get(0).getPriceBookDocId());
                            sellingPriceBeans.get(0).setPriceBookStartDate(discountSellingPriceBeans.get(0).getPriceBookStartDate());
                            sellingPriceBeans.get(0).setPriceBookEndDate(discountSellingPriceBeans.get(0).getPriceBookEndDate());
                            sellingPriceBeans.get(0).setPriceBookLocId(discountSellingPriceBeans.get(0).getPriceBookLocId());
                            sellingPriceBeans.get(0).setPriceBookRecKey(discountSellingPriceBeans.get(0).getPriceBookRecKey());
                            sellingPriceBeans.get(0).setPbItemRemark(discountSellingPriceBeans.get(0).getPbItemRemark());
                        }
                    }
                } // END add discount into selling price bean
                // Each value is formatted with the shared format, its grouping commas are
                // stripped, and it is parsed back, so 1,234.50 returns as 1234.50 with the
                // format's scale. Each field has its own try, so a failure keeps that field's raw
                // value and the others are still formatted.
                DecimalFormat priceFormat = EpbSharedObjects.getUnitPriceFormat();
                DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                for (SellingPriceBean bean : sellingPriceBeans) {
                    BigDecimal discNum = bean.getDiscNum();
                    BigDecimal listPrice = bean.getListPrice();
                    BigDecimal netPrice = bean.getNetPrice();
                    BigDecimal minPrice = bean.getMinPrice();
                    try {
                        if (discNum != null) {
                            String formattedDiscNumString = discountFormat.format(discNum);
                            String smoothedFormattedDiscNumString = formattedDiscNumString.replace(",", "");
                            BigDecimal formattedDiscNum = new BigDecimal(smoothedFormattedDiscNumString);
                            bean.setDiscNum(formattedDiscNum);
                            // Both discount text fields are rebuilt from the formatted number.
                            // This replaces the earlier "12%" or rounded text.
                            bean.setDiscChr(formattedDiscNum + "%");
                            bean.setDiscChar(formattedDiscNum + "%");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    try {
                        if (listPrice != null) {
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
                            String formattedNetPriceString = priceFormat.format(netPrice);
                            String smoothedFormattedNetPriceString = formattedNetPriceString.replace(",", "");
                            BigDecimal formattedNetPrice = new BigDecimal(smoothedFormattedNetPriceString);
                            bean.setNetPrice(formattedNetPrice);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    try {
                        if (minPrice != null) {
                            String formattedMinPriceString = priceFormat.format(minPrice);
                            String smoothedFormattedMinPriceString = formattedMinPriceString.replace(",", "");
                            BigDecimal formattedMinPrice = new BigDecimal(smoothedFormattedMinPriceString);
                            bean.setMinPrice(formattedMinPrice);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } catch (Throwable throwable) {
                // Any failure is logged and shown to the user, and the beans gathered so far are
                // still returned.
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return sellingPriceBeans;
            }
            return sellingPriceBeans;
        } catch (Throwable e) {
            // This catches a failure thrown while reporting the first one, so the caller still
            // gets a list.
            return sellingPriceBeans;
        }
    }
    
    private List<SellingPriceBean> doGetSellingPrice(String orgId, String locId, String empId, String custId, Date currDocDate, String saletypeId, String currId, BigDecimal currRate, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal stkQty, boolean deepScan, boolean fetchPbCode){
        List<SellingPriceBean> sellingPriceBeans = new ArrayList<SellingPriceBean>();
        List<SellingPriceBean> discountSellingPriceBeans = new ArrayList<SellingPriceBean>();
        try{
            
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = yyyyMMddSimpleDateFormat.format(currDocDate);
            currDocDate = yyyyMMddSimpleDateFormat.parse(dateString);
            
            String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
            java.math.BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
            Character characterY = new Character('Y');
            String activePbSetId = EpbCommonQueryUtility.getSetting("ACTIVEPB");
            activePbSetId = activePbSetId == null ? "Y" : activePbSetId;
            
            String pbShareClause = "AND (B.ORG_ID IS NULL OR B.ORG_ID = '' OR B.ORG_ID = '" + orgId + "') ";
            String saletypeParam = saletypeId == null || "".equals(saletypeId) ? "zxc" : saletypeId;
            
            if (stkId == null || stkId.equals("")){
                System.out.println("Stk Id \"" + stkId + "\" is invalid");
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                sellingPriceBean.setDiscChr(defDiscChr);
                sellingPriceBean.setDiscNum(defDiscNum);
                sellingPriceBeans.add(sellingPriceBean);
                
                return sellingPriceBeans;
            }
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND LINE_TYPE = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", java.util.Arrays.asList(new Object[]{stkId, lineType.charAt(0), orgId, orgId}));
            
            if (stkmas == null){
                System.out.println("No item found");
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                sellingPriceBean.setDiscChr(defDiscChr);
                sellingPriceBean.setDiscNum(defDiscNum);
                sellingPriceBeans.add(sellingPriceBean);
                
                return sellingPriceBeans;
            }
            
            
            String customergroupId = null;
            String customercatId = null;
            Character custDefPb = null;
            Customer customer;
            if (custId != null && custId.length() != 0){
                customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE ORG_ID = ? AND CUST_ID = ? ", java.util.Arrays.asList(orgId, custId));
                customergroupId = customer == null ? null : customer.getCustomergroupId();
                customercatId = customer == null ? null : customer.getCustomercatId();
                custDefPb = customer == null ? null : customer.getDefPb();
            }
            
            Character locDefPb = null;
            if (locId != null && locId.length() != 0){
                EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", java.util.Arrays.asList(locId));
                locDefPb = epLoc == null ? null : epLoc.getDefPb();
            }
            List<SalepbItem> salepbItems;
            
            //SCOPE: ITEM, CUST
            if (custId != null && !custId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim())  || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim())  || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", getSalepbItemParams(stkId, new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}, deepScan ? java.util.Arrays.asList(new Object[]{uom, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, orgId, custId}) : java.util.Arrays.asList(new Object[]{uom, uomQty, uomQty, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, orgId, custId})));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, customer, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, CUSTOMERGROUP
            if ((sellingPriceBeans.isEmpty() || deepScan) && customergroupId != null && customergroupId.length() != 0){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim())  || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim())  || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", getSalepbItemParams(stkId, new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}, deepScan ? java.util.Arrays.asList(new Object[]{uom, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, customergroupId}) : java.util.Arrays.asList(new Object[]{uom, uomQty, uomQty, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, customergroupId})));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, customer group, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, CUSTOMERCAT
            if ((sellingPriceBeans.isEmpty() || deepScan) && customercatId != null && !customercatId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", getSalepbItemParams(stkId, new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}, deepScan ? java.util.Arrays.asList(new Object[]{uom, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, customercatId}) : java.util.Arrays.asList(new Object[]{uom, uomQty, uomQty, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, customercatId})));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, customer category, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, EMP
            if ((sellingPriceBeans.isEmpty() || deepScan) && empId != null && !empId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim())  || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim())  || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim())  || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", getSalepbItemParams(stkId, new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}, deepScan ? java.util.Arrays.asList(new Object[]{uom, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, empId}) : java.util.Arrays.asList(new Object[]{uom, uomQty, uomQty, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, empId})));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, emp, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: ITEM, LOC
            if ((sellingPriceBeans.isEmpty() || deepScan) && locId != null && !locId.equals("")){
                salepbItems = (List<SalepbItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.STK_ID = ? " + (stkattr1 == null || "".equals(stkattr1.trim()) || "*".equals(stkattr1) ? "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') " : ("AND (A.STKATTR1 = ? OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ")) + (stkattr2 == null || "".equals(stkattr2.trim()) || "*".equals(stkattr2) ? "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : ("AND (A.STKATTR2 = ? OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) + (stkattr3 == null || "".equals(stkattr3.trim()) || "*".equals(stkattr3) ? "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : ("AND (A.STKATTR3 = ? OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) + (stkattr4 == null || "".equals(stkattr4.trim()) || "*".equals(stkattr4) ? "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : ("AND (A.STKATTR4 = ? OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) + (stkattr5 == null || "".equals(stkattr5.trim()) || "*".equals(stkattr5) ? "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : ("AND (A.STKATTR5 = ? OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) + "AND A.UOM = ? " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ") + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? ) " + pbShareClause + "ORDER BY B.PB_PRIORITY DESC, A.STKATTR1, A.STKATTR2, A.STKATTR3, A.STKATTR4, A.STKATTR5 ASC", getSalepbItemParams(stkId, new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5}, deepScan ? java.util.Arrays.asList(new Object[]{uom, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, locId}) : java.util.Arrays.asList(new Object[]{uom, uomQty, uomQty, saletypeParam, "SPBSTKN", currId, currDocDate, currDocDate, locId})));
                if (salepbItems != null && salepbItems.size() >= 1){
                    System.out.println("item, location, price book, uom controlled");
                    for (SalepbItem salepbItem : salepbItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbItem.getQty1());
                            sellingPriceBean.setQty2(salepbItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            
            
            List<SalepbCatItem> salepbCatItems;
            //SCOPE: CATEGORY, CUST
            if ((sellingPriceBeans.isEmpty() || deepScan) && custId != null && !custId.equals("")){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, orgId, custId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, orgId, custId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, customer, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERGROUP
            if ((sellingPriceBeans.isEmpty() || deepScan) && customergroupId != null && customergroupId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, customergroupId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, customergroupId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, customer group, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERCAT
            if ((sellingPriceBeans.isEmpty() || deepScan) && customercatId != null && customercatId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, customercatId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, customercatId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, customer category, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, EMP
            if ((sellingPriceBeans.isEmpty() || deepScan) && empId != null && empId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, empId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, empId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, emp, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, LOC
            if ((sellingPriceBeans.isEmpty() || deepScan) && locId != null && locId.length() != 0){
                salepbCatItems = (List<SalepbCatItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CAT_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, locId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), uomQty, uomQty, saletypeParam, "SPBCATN", currId, currDocDate, currDocDate, locId}));
                if (salepbCatItems != null && salepbCatItems.size() >= 1){
                    System.out.println("item category, location, price book, uom controlled");
                    for (SalepbCatItem salepbCatItem : salepbCatItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatItem.getDiscNum());
                        sellingPriceBean.setListPrice(salepbCatItem.getListPrice());
                        sellingPriceBean.setNetPrice(salepbCatItem.getNetPrice());
                        sellingPriceBean.setMinPrice(salepbCatItem.getMinPrice());
                        sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBean.setPriceBookRecKey(salepbMas.getRecKey());
                            sellingPriceBean.setPriceBookDocId(salepbMas.getDocId());
                            sellingPriceBean.setPriceBookAppCode(salepbMas.getAppCode());
                            sellingPriceBean.setPbCode(salepbMas.getDocId());
                            sellingPriceBean.setPbPrice(salepbCatItem.getNetPrice());
                            sellingPriceBean.setNoCatDisc(salepbMas.getNoDiscFlg() == null ? false : salepbMas.getNoDiscFlg().equals(characterY));
                            sellingPriceBean.setPriceBookStartDate(salepbMas.getStartDate());
                            sellingPriceBean.setPriceBookEndDate(salepbMas.getEndDate());
                            sellingPriceBean.setQty1(salepbCatItem.getQty1());
                            sellingPriceBean.setQty2(salepbCatItem.getQty2());
                            sellingPriceBean.setPbItemRemark(salepbCatItem.getRemark());
                        }
                        
                        sellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //Net price from stkmas_cust
            if (custId != null && custId.length() != 0 && (sellingPriceBeans.isEmpty() || deepScan)){
                StkmasCust stkmasCust = EpbApplicationUtility.getSingleEntityBeanResult(StkmasCust.class, "SELECT * FROM STKMAS_CUST WHERE STK_ID = ? AND CUST_ID = ? AND CURR_ID = ? AND ORG_ID = ? AND NET_PRICE != 0", java.util.Arrays.asList(new Object[]{stkId, custId, currId, orgId}));
                if (stkmasCust != null && stkmasCust.getNetPrice() != null){
                    SellingPriceBean sellingPriceBean = new SellingPriceBean();
                    System.out.println("stock master cust");
                    sellingPriceBean.setNetPrice(stkmasCust.getNetPrice());
                    sellingPriceBean.setListPrice(stkmasCust.getListPrice());
                    sellingPriceBean.setMinPrice(stkmas.getMinPrice());
                    sellingPriceBean.setDiscChr(stkmasCust.getDiscNum().intValue() + "%");
                    sellingPriceBean.setDiscNum(stkmasCust.getDiscNum());
                    
                    if (deepScan || fetchPbCode){
                        sellingPriceBean.setPriceBookAppCode("STKMAS_CUST");
                        sellingPriceBean.setPbCode("STKMAS_CUST");
                        sellingPriceBean.setPbPrice(stkmasCust.getNetPrice());
                    }
                    
                    sellingPriceBeans.add(sellingPriceBean);
                }
                
            }
            
            
            
            //Stock master price
            if (sellingPriceBeans.isEmpty() || deepScan){
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
                applicationHomeVariable.setHomeOrgId(orgId);
                applicationHomeVariable.setHomeLocId(locId);
                String pluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
                SellingPriceBean stkSellingPriceBean = EpbCommonQueryUtility.getStkSelliingPrice(applicationHomeVariable, custId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, java.math.BigDecimal.ONE, currDocDate);
                if (currRate != null && currRate.compareTo(new BigDecimal("0")) != 0){
                    System.out.println("stock master, currency involved");
                    sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice().divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                    sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice().divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                    sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice().divide(currRate, 6, BigDecimal.ROUND_HALF_DOWN));
                    
                } else {
                    System.out.println("stock master, currency not involved");
                    sellingPriceBean.setNetPrice(stkSellingPriceBean.getNetPrice());
                    sellingPriceBean.setListPrice(stkSellingPriceBean.getListPrice());
                    sellingPriceBean.setMinPrice(stkSellingPriceBean.getMinPrice());
                    
                }
        
                sellingPriceBean.setDiscChr(stkSellingPriceBean.getDiscChr());
                sellingPriceBean.setDiscNum(stkSellingPriceBean.getDiscNum());
                
                if (deepScan || fetchPbCode){
                    sellingPriceBean.setPriceBookAppCode(stkSellingPriceBean.getPriceBookAppCode());
                    sellingPriceBean.setPbCode(stkSellingPriceBean.getPriceBookAppCode());
                    sellingPriceBean.setPbPrice(stkSellingPriceBean.getNetPrice());
                }
                
                sellingPriceBeans.add(sellingPriceBean);
                
            }
            
            
            //Supply discount from catdisc
            //SCOPE: CATEGORY, CUST
            List<SalepbCatdiscItem> salepbCatdiscItems;
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && custId != null && !custId.equals("") && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUST_SCOPE C WHERE C.ORG_ID = ? AND C.CUST_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, orgId, custId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, orgId, custId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, customer, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        if (deepScan || fetchPbCode){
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
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERGROUP
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && customergroupId != null && customergroupId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTGROUP_SCOPE C WHERE C.CUSTOMERGROUP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, customergroupId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, customergroupId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, customer group, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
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
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, CUSTOMERCAT
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && customercatId != null && customercatId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_CUSTCAT_SCOPE C WHERE C.CUSTOMERCAT_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, customercatId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(),stkmas.getBrandId() == null ? "" : stkmas.getBrandId(),  uomQty, uomQty, saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, customercatId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, customer category, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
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
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, EMP
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && empId != null && empId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_EMP_SCOPE C WHERE C.EMP_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, empId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, empId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, emp, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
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
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            
            //SCOPE: CATEGORY, LOC
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && locId != null && locId.length() != 0 && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc())){
                salepbCatdiscItems = (List<SalepbCatdiscItem>)EpbApplicationUtility.getEntityBeanResultList(SalepbCatdiscItem.class, "SELECT * FROM SALEPB_MAS B, SALEPB_CATDISC_ITEM A WHERE A.MAS_REC_KEY = B.REC_KEY AND A.UOM = ? AND (((A.CAT1_ID IS NULL OR A.CAT1_ID = '')) OR (A.CAT1_ID = ? )) AND (((A.CAT2_ID IS NULL OR A.CAT2_ID = '')) OR (A.CAT2_ID = ? )) AND (((A.CAT3_ID IS NULL OR A.CAT3_ID = '')) OR (A.CAT3_ID = ? )) AND (((A.CAT4_ID IS NULL OR A.CAT4_ID = '')) OR (A.CAT4_ID = ? )) AND (((A.CAT5_ID IS NULL OR A.CAT5_ID = '')) OR (A.CAT5_ID = ? )) AND (((A.CAT6_ID IS NULL OR A.CAT6_ID = '')) OR (A.CAT6_ID = ? )) AND (((A.CAT7_ID IS NULL OR A.CAT7_ID = '')) OR (A.CAT7_ID = ? )) AND (((A.CAT8_ID IS NULL OR A.CAT8_ID = '')) OR (A.CAT8_ID = ? )) AND (((A.BRAND_ID IS NULL OR A.BRAND_ID = '')) OR (A.BRAND_ID = ? )) " + (deepScan ? "" : "AND (A.QTY1 IS NULL OR A.QTY1 <= ? ) ")  + (deepScan ? "" : "AND (A.QTY2 IS NULL OR A.QTY2 >= ? ) ") + "AND (B.SALETYPE_ID = ? OR B.SALETYPE_ID IS NULL OR B.SALETYPE_ID = '') " + "AND B.APP_CODE = ? " + "AND B.CURR_ID = ? "  + (activePbSetId.equals("Y") ? "AND B.STATUS_FLG <> 'B' " : "AND B.STATUS_FLG <> 'B' AND B.STATUS_FLG <> 'A' ") + "AND B.START_DATE <= ? " + "AND B.END_DATE >= ? " + "AND B.REC_KEY IN (" + "SELECT C.MAS_REC_KEY FROM SALEPB_LOC_SCOPE C WHERE C.LOC_ID = ? )" + pbShareClause + "ORDER BY B.PB_PRIORITY DESC", deepScan ? java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, locId}) : java.util.Arrays.asList(new Object[]{uom, stkmas.getCat1Id() == null ? "" : stkmas.getCat1Id(), stkmas.getCat2Id() == null ? "" : stkmas.getCat2Id(), stkmas.getCat3Id() == null ? "" : stkmas.getCat3Id(), stkmas.getCat4Id() == null ? "" : stkmas.getCat4Id(), stkmas.getCat5Id() == null ? "" : stkmas.getCat5Id(), stkmas.getCat6Id() == null ? "" : stkmas.getCat6Id(), stkmas.getCat7Id() == null ? "" : stkmas.getCat7Id(), stkmas.getCat8Id() == null ? "" : stkmas.getCat8Id(), stkmas.getBrandId() == null ? "" : stkmas.getBrandId(), uomQty, uomQty, saletypeParam, "SPBCATDISCN", currId, currDocDate, currDocDate, locId}));
                if (salepbCatdiscItems != null && salepbCatdiscItems.size() >= 1){
                    System.out.println("item category, location, discount book, uom controlled");
                    for (SalepbCatdiscItem salepbCatdiscItem : salepbCatdiscItems){
                        SalepbMas salepbMas = EpbApplicationUtility.findEntityBeanWithRecKey(SalepbMas.class, new java.math.BigDecimal(salepbCatdiscItem.getMasRecKey()));
                        if (salepbMas.getLocLimit().equals('Y')){
                            if (locId == null || !locId.equals(salepbMas.getLocId())){continue;}
                        }else if (salepbMas.getOrgId() != null && !salepbMas.getOrgId().equals("")){
                            if (!orgId.equals(salepbMas.getOrgId())){continue;}
                        }
                        SellingPriceBean sellingPriceBean = new SellingPriceBean();
                        sellingPriceBean.setDiscChar(salepbCatdiscItem.getDiscChr());
                        sellingPriceBean.setDiscNum(salepbCatdiscItem.getDiscNum());
                        sellingPriceBean.setMinDiscChr(salepbCatdiscItem.getMinDiscChr());
                        sellingPriceBean.setMinDiscNum(salepbCatdiscItem.getMinDiscNum());
                        
                        
                        if (deepScan || fetchPbCode){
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
                            sellingPriceBean.setPbItemRemark(salepbCatdiscItem.getRemark());
                        }
                        
                        discountSellingPriceBeans.add(sellingPriceBean);
                        if (!deepScan){break;}
                    }
                }
            }
            
            //Supply discount price
            if ((discountSellingPriceBeans.isEmpty() || deepScan) && (deepScan ? true : !sellingPriceBeans.get(0).getNoCatDisc()) && (stkmas.getDiscNum1() != null || stkmas.getDiscNum2() != null || stkmas.getDiscNum3() != null || stkmas.getDiscNum4() != null || stkmas.getDiscNum5() != null || stkmas.getDiscNum6() != null || stkmas.getDiscNum7() != null || stkmas.getDiscNum8() != null || stkmas.getDiscNum9() != null || stkmas.getDiscNum10() != null)){
                
                SellingPriceBean sellingPriceBean = new SellingPriceBean();
                String discChr;
                java.math.BigDecimal discNum;
                if (custDefPb != null && new Character('A').equals(custDefPb) && stkmas.getDiscNum1() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum1()) + "%"; discNum = stkmas.getDiscNum1();}
                else if (custDefPb != null && new Character('B').equals(custDefPb) && stkmas.getDiscNum2() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum2()) + "%"; discNum = stkmas.getDiscNum2();}
                else if (custDefPb != null && new Character('C').equals(custDefPb) && stkmas.getDiscNum3() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum3()) + "%"; discNum = stkmas.getDiscNum3();}
                else if (custDefPb != null && new Character('D').equals(custDefPb) && stkmas.getDiscNum4() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum4()) + "%"; discNum = stkmas.getDiscNum4();}
                else if (custDefPb != null && new Character('E').equals(custDefPb) && stkmas.getDiscNum5() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum5()) + "%"; discNum = stkmas.getDiscNum5();}
                else if (custDefPb != null && new Character('F').equals(custDefPb) && stkmas.getDiscNum6() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum6()) + "%"; discNum = stkmas.getDiscNum6();}
                else if (custDefPb != null && new Character('G').equals(custDefPb) && stkmas.getDiscNum7() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum7()) + "%"; discNum = stkmas.getDiscNum7();}
                else if (custDefPb != null && new Character('H').equals(custDefPb) && stkmas.getDiscNum8() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum8()) + "%"; discNum = stkmas.getDiscNum8();}
                else if (custDefPb != null && new Character('I').equals(custDefPb) && stkmas.getDiscNum9() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum9()) + "%"; discNum = stkmas.getDiscNum9();}
                else if (custDefPb != null && new Character('J').equals(custDefPb) && stkmas.getDiscNum10() != null){discChr = String.format("%1$.0f", stkmas.getDiscNum10()) + "%"; discNum = stkmas.getDiscNum10();}
                else {discChr = null; discNum = null;}
                
                if (discNum != null){
                    sellingPriceBean.setListPrice(null);
                    sellingPriceBean.setNetPrice(null);
                    sellingPriceBean.setDiscChar(discChr);
                    sellingPriceBean.setDiscChr(discChr);
                sellingPriceBean.setDiscNum(discNum);
                    
                    if (deepScan || fetchPbCode){
                        sellingPriceBean.setPriceBookAppCode("PRICEMASCUST");
                        sellingPriceBean.setPbCode(custDefPb == null ? null : custDefPb.toString());
                    }
                    
                discountSellingPriceBeans.add(sellingPriceBean);
                }
                
                if (discountSellingPriceBeans.isEmpty() || deepScan){
                    SellingPriceBean sellingPriceBeanForLoc = new SellingPriceBean();
                    String discChrForLoc;
                    java.math.BigDecimal discNumForLoc;
                    if (locDefPb != null && new Character('A').equals(locDefPb) && stkmas.getDiscNum1() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum1()) + "%"; discNumForLoc = stkmas.getDiscNum1();}
                    else if (locDefPb != null && new Character('B').equals(locDefPb) && stkmas.getDiscNum2() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum2()) + "%"; discNumForLoc = stkmas.getDiscNum2();}
                    else if (locDefPb != null && new Character('C').equals(locDefPb) && stkmas.getDiscNum3() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum3()) + "%"; discNumForLoc = stkmas.getDiscNum3();}
                    else if (locDefPb != null && new Character('D').equals(locDefPb) && stkmas.getDiscNum4() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum4()) + "%"; discNumForLoc = stkmas.getDiscNum4();}
                    else if (locDefPb != null && new Character('E').equals(locDefPb) && stkmas.getDiscNum5() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum5()) + "%"; discNumForLoc = stkmas.getDiscNum5();}
                    else if (locDefPb != null && new Character('F').equals(locDefPb) && stkmas.getDiscNum6() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum6()) + "%"; discNumForLoc = stkmas.getDiscNum6();}
                    else if (locDefPb != null && new Character('G').equals(locDefPb) && stkmas.getDiscNum7() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum7()) + "%"; discNumForLoc = stkmas.getDiscNum7();}
                    else if (locDefPb != null && new Character('H').equals(locDefPb) && stkmas.getDiscNum8() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum8()) + "%"; discNumForLoc = stkmas.getDiscNum8();}
                    else if (locDefPb != null && new Character('I').equals(locDefPb) && stkmas.getDiscNum9() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum9()) + "%"; discNumForLoc = stkmas.getDiscNum9();}
                    else if (locDefPb != null && new Character('J').equals(locDefPb) && stkmas.getDiscNum10() != null){discChrForLoc = String.format("%1$.0f", stkmas.getDiscNum10()) + "%"; discNumForLoc = stkmas.getDiscNum10();}
                    else {discChrForLoc = null; discNumForLoc = null;}

                    if (discNumForLoc != null){
                        sellingPriceBeanForLoc.setListPrice(null);
                        sellingPriceBeanForLoc.setNetPrice(null);
                        sellingPriceBeanForLoc.setDiscChar(discChrForLoc);
                        sellingPriceBeanForLoc.setDiscChr(discChrForLoc);
                        sellingPriceBeanForLoc.setDiscNum(discNumForLoc);
                        
                        if (deepScan || fetchPbCode){
                            sellingPriceBeanForLoc.setPriceBookAppCode("PRICEMASLOC");
                            sellingPriceBeanForLoc.setPbCode(locDefPb == null ? null : locDefPb.toString());
                        }
                        discountSellingPriceBeans.add(sellingPriceBeanForLoc);
                    }
                }
            }
            
            
            
            
            
            
            //Convert to discount price
            if (deepScan){
                sellingPriceBeans.addAll(discountSellingPriceBeans);
            }else if (discountSellingPriceBeans.size() >= 1){
                sellingPriceBeans.get(0).setListPrice(sellingPriceBeans.get(0).getNetPrice());
                sellingPriceBeans.get(0).setDiscChar(discountSellingPriceBeans.get(0).getDiscChar());
                sellingPriceBeans.get(0).setDiscNum(discountSellingPriceBeans.get(0).getDiscNum());
                sellingPriceBeans.get(0).setNetPrice(sellingPriceBeans.get(0).getListPrice() == null || discountSellingPriceBeans.get(0).getDiscNum() == null ? null : Calculator.getNetPrice(sellingPriceBeans.get(0).getListPrice(), discountSellingPriceBeans.get(0).getDiscNum()));

                if (discountSellingPriceBeans.get(0).getMinDiscNum() != null && discountSellingPriceBeans.get(0).getMinDiscNum().compareTo(java.math.BigDecimal.ZERO) != 0 && discountSellingPriceBeans.get(0).getMinDiscNum().compareTo(new BigDecimal("100"))  != 0){
                    sellingPriceBeans.get(0).setMinPrice(sellingPriceBeans.get(0).getListPrice() == null ? null : Calculator.getNetPrice(sellingPriceBeans.get(0).getListPrice(), discountSellingPriceBeans.get(0).getMinDiscNum()));
                }
                
                if (fetchPbCode){
                    sellingPriceBeans.get(0).setPriceBookAppCode(discountSellingPriceBeans.get(0).getPriceBookAppCode());
                    sellingPriceBeans.get(0).setPbCode(discountSellingPriceBeans.get(0).getPbCode());
                    if (sellingPriceBeans.get(0).getPbPrice() != null){
                        sellingPriceBeans.get(0).setPbPrice(Calculator.getNetPrice(sellingPriceBeans.get(0).getPbPrice(), discountSellingPriceBeans.get(0).getDiscNum()));
                    }
                    sellingPriceBeans.get(0).setPriceBookDocId(discountSellingPriceBeans.get(0).getPriceBookDocId());
                    sellingPriceBeans.get(0).setPriceBookStartDate(discountSellingPriceBeans.get(0).getPriceBookStartDate());
                    sellingPriceBeans.get(0).setPriceBookEndDate(discountSellingPriceBeans.get(0).getPriceBookEndDate());
                    sellingPriceBeans.get(0).setPriceBookLocId(discountSellingPriceBeans.get(0).getPriceBookLocId());
                    sellingPriceBeans.get(0).setPriceBookRecKey(discountSellingPriceBeans.get(0).getPriceBookRecKey());
                    sellingPriceBeans.get(0).setPbItemRemark(discountSellingPriceBeans.get(0).getPbItemRemark());
                }
            }
            
            
            DecimalFormat priceFormat = EpbSharedObjects.getUnitPriceFormat();
            DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
            
            for (SellingPriceBean bean : sellingPriceBeans){
                java.math.BigDecimal discNum = bean.getDiscNum();
                java.math.BigDecimal listPrice = bean.getListPrice();
                java.math.BigDecimal netPrice = bean.getNetPrice();
                java.math.BigDecimal minPrice = bean.getMinPrice();
                
                
                try{
                    if (discNum != null){
                        String formattedDiscNumString = discountFormat.format(discNum);
                        String smoothedFormattedDiscNumString = formattedDiscNumString.replace(",", "");
                        java.math.BigDecimal formattedDiscNum = new java.math.BigDecimal(smoothedFormattedDiscNumString);
                        bean.setDiscNum(formattedDiscNum);
                        bean.setDiscChr(formattedDiscNum + "%");
                        bean.setDiscChar(formattedDiscNum + "%");
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
                
                
                try{
                    if (listPrice != null){
                        String formattedListPriceString = priceFormat.format(listPrice);
                        String smoothedFormattedListPriceString = formattedListPriceString.replace(",", "");
                        java.math.BigDecimal formattedListPrice = new java.math.BigDecimal(smoothedFormattedListPriceString);
                        bean.setListPrice(formattedListPrice);
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
                
                try{
                    if (netPrice != null){
                        String formattedNetPriceString = priceFormat.format(netPrice);
                        String smoothedFormattedNetPriceString = formattedNetPriceString.replace(",", "");
                        java.math.BigDecimal formattedNetPrice = new java.math.BigDecimal(smoothedFormattedNetPriceString);
                        bean.setNetPrice(formattedNetPrice);
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
                
                try{
                    if (minPrice != null){
                        String formattedMinPriceString = priceFormat.format(minPrice);
                        String smoothedFormattedMinPriceString = formattedMinPriceString.replace(",", "");
                        java.math.BigDecimal formattedMinPrice = new java.math.BigDecimal(smoothedFormattedMinPriceString);
                        bean.setMinPrice(formattedMinPrice);
                    }
                }catch(Throwable t){
                    t.printStackTrace();
                }
            }
            
        } catch (Throwable t){
            try{
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }catch(Throwable ignored){
                // failures while reporting are swallowed; the beans found so far are returned
            }
        }
        return sellingPriceBeans;
    }
    
    
    /**
     * The parameters of the SALEPB_ITEM queries: stkId, then each attribute that is not blank or
     * "*" in slot order, then the rest.
     */
    private static List<Object> getSalepbItemParams(String stkId, String[] stkattrs, List<?> otherParams){
        List<Object> params = new ArrayList<Object>();
        params.add(stkId);
        for (String stkattr : stkattrs){
            if (!(stkattr == null || "".equals(stkattr.trim()) || "*".equals(stkattr))){
                params.add(stkattr);
            }
        }
        params.addAll(otherParams);
        return params;
    }
    
    private EpSalespbutl (){
    }
    
    
    public static void main(String[] args){
        System.out.println(String.format("%1$.0f", 52.27) + "%");
    }
}
