package com.solrolin.epbett.util;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Selling prices at the point of sale, in the currency the POS prices in (a currency and its
 * rate). The price books of the location come first (EpSalespbutl, without a customer); an item
 * no book prices takes the retail price of its stock master, turned into the currency by the
 * rate. The VIP and its class take no part in the lookup: their discounts and campaigns are
 * applied by the POS itself.
 */
public class EpPosSalespbutl {

    /**
     * Only static methods are offered, so no instance is ever made.
     */
    private EpPosSalespbutl() {
    }

    public static SellingPriceBean getMcSellingPrice(String orgId, String locId, String vipId, Date docDate, String classId,
            String currId, BigDecimal currRate, String lineType, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        // Never null: an empty list gives a blank bean from first.
        return first(getMcSellingPrices(orgId, locId, vipId, docDate, classId, currId, currRate, lineType, stkId, null, null, null, null, null, uomQty, uomRatio, stkQty));
    }

    public static SellingPriceBean getMcSellingPrice(String orgId, String locId, String vipId, Date docDate, String classId,
            String currId, BigDecimal currRate, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        return first(getMcSellingPrices(orgId, locId, vipId, docDate, classId, currId, currRate, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty));
    }

    /**
     * Every price the price books of the location give the item (best first), or its retail price
     * alone when no book prices it.
     */
    public static List<SellingPriceBean> getMcSellingPrices(String orgId, String locId, String vipId, Date docDate, String classId,
            String currId, BigDecimal currRate, String lineType, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5,
            BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        List<SellingPriceBean> sellingPriceBeans = new ArrayList<SellingPriceBean>();
        try {
            // A null date prices at the current time, a blank line type counts as "S", and a null
            // ratio counts as one.
            Date date = docDate == null ? new Date() : docDate;
            String type = lineType == null || lineType.length() == 0 ? "S" : lineType;
            BigDecimal ratio = uomRatio == null ? BigDecimal.ONE : uomRatio;
            // The VIP and the class are not passed on, so the books are searched as for a sale
            // without a customer.
            List<SellingPriceBean> bookPrices = EpSalespbutl.getSellingPrices(orgId, locId, null, null, date, null, currId, currRate,
                    type, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, ratio, stkQty);
            for (SellingPriceBean bookPrice : bookPrices) {
                // Only book prices with an app code and a positive net price count. A zero or null
                // book price falls through to the retail price.
                if (bookPrice.getPriceBookAppCode() != null && bookPrice.getNetPrice() != null && bookPrice.getNetPrice().signum() > 0) {
                    sellingPriceBeans.add(bookPrice);
                }
            }
            if (!sellingPriceBeans.isEmpty()) {
                return sellingPriceBeans;
            }
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeOrgId(orgId);
            applicationHomeVariable.setHomeLocId(locId);
            String pluId = EpPluallutl.getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5);
            SellingPriceBean retailPrice = EpbCommonQueryUtility.getStkRetailSelliingPrice(applicationHomeVariable, null, currId, pluId, stkId,
                    stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, ratio, date);
            String homeCurrId = EpbCommonQueryUtility.getHomeCurrId(orgId);
            // Only a foreign currency with a non-zero rate is converted. In the home currency, or
            // without a usable rate, the retail price stays as stored.
            if (currId != null && !currId.equals(homeCurrId) && currRate != null && currRate.signum() != 0) {
                retailPrice.setListPrice(toCurrency(retailPrice.getListPrice(), currRate));
                retailPrice.setNetPrice(toCurrency(retailPrice.getNetPrice(), currRate));
                retailPrice.setMinPrice(toCurrency(retailPrice.getMinPrice(), currRate));
            }
            sellingPriceBeans.add(retailPrice);
        } catch (Throwable throwable) {
            Logger.getLogger(EpPosSalespbutl.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return sellingPriceBeans;
    }

    /**
     * The factor the VIP points of a line are multiplied by for the price book that prices the
     * item at the shop's location: one, or zero when that book gives no points. Zero too for a line
     * without an item.
     */
    public static BigDecimal getPbVipPointCoef(String orgId, String locId, String shopId, String classId, String pmId, Date docDate, String time,
            String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal discNum, BigDecimal vipDisc) {
        if (stkId == null || stkId.length() == 0) {
            return BigDecimal.ZERO;
        }
        // With no currency and quantities and rate of one, only which book prices the item matters
        // here.
        SellingPriceBean sellingPriceBean = first(getMcSellingPrices(orgId, locId, null, docDate, classId, null, BigDecimal.ONE, "S", stkId,
                stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE));
        // Only an explicit "N" gives zero. A null flag, as on a retail or blank bean, gives one.
        return "N".equals(sellingPriceBean.getPriceBookPtsFlg()) ? BigDecimal.ZERO : BigDecimal.ONE;
    }

    private static SellingPriceBean first(List<SellingPriceBean> sellingPriceBeans) {
        return sellingPriceBeans.isEmpty() ? new SellingPriceBean() : sellingPriceBeans.get(0);
    }

    private static BigDecimal toCurrency(BigDecimal homePrice, BigDecimal currRate) {
        // The price is divided by the rate and kept to 6 decimals, half up. For example, 100 at a
        // rate of 4 gives 25.000000, and 10 at 3 gives 3.333333. Null stays null.
        return homePrice == null ? null : homePrice.divide(currRate, 6, BigDecimal.ROUND_HALF_UP);
    }
}
