package com.solrolin.epbtls.maths;

import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * The price, discount and quantity arithmetic of the document lines. A discount is a percentage:
 * a list price of 200 with a discount of 10 gives a net price of 180.
 */
public class Calculator {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private Calculator() {
    }

    /**
     * The value rounded to the decimals of the organisation's home currency.
     */
    public static BigDecimal getHomeRoundedValue(String orgId, BigDecimal value) {
        if (value == null) {
            return null;
        }
        return EpbCommonSysUtility.getCurrRoundedValue(orgId, EpbCommonQueryUtility.getHomeCurrId(orgId), value);
    }

    /**
     * The stock quantity of a quantity in a unit of measure: uomQty times uomRatio, rounded as the
     * stock item's ROUND_QTY says. Null when either is missing.
     */
    public static BigDecimal getStkQty(BigDecimal uomQty, BigDecimal uomRatio, String stkId) {
        if (uomQty == null || uomRatio == null) {
            return null;
        }
        // The stock item decides the rounding.
        return EpbCommonSysUtility.getStkRoundQty(stkId, uomQty.multiply(uomRatio));
    }

    /**
     * The ratio of a unit of measure from its quantity and the stock quantity: stkQty / uomQty.
     * One when the unit quantity is missing or zero.
     */
    public static BigDecimal getUomRatio(BigDecimal uomQty, BigDecimal stkQty, String stkId) {
        // A zero unit quantity would make the division throw, so it gives one.
        if (uomQty == null || stkQty == null || uomQty.signum() == 0) {
            return BigDecimal.ONE;
        }
        // For example, stkQty 10 and uomQty 3 give 3.333333333 (nine decimals, half up).
        return plain(stkQty.divide(uomQty, 9, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * The net price of a list price less a discount percentage.
     */
    public static BigDecimal getNetPrice(BigDecimal listPrice, BigDecimal discNum) {
        // A missing list price gives zero, not null; a missing discount leaves the list price
        // unchanged.
        if (listPrice == null) {
            return BigDecimal.ZERO;
        }
        if (discNum == null) {
            return listPrice;
        }
        // For example, 200 with 10 gives 200 × 90 / 100 = 180.
        return plain(listPrice.multiply(HUNDRED.subtract(discNum)).divide(HUNDRED, 9, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * The discount percentage that takes a list price down to a net price; zero without a list
     * price.
     */
    public static BigDecimal getDiscNum(BigDecimal listPrice, BigDecimal netPrice) {
        // A zero list price would divide by zero, so it gives zero.
        if (listPrice == null || listPrice.signum() == 0 || netPrice == null) {
            return BigDecimal.ZERO;
        }
        // For example, 200 and 180 give (200 − 180) × 100 / 200 = 10, at four decimals.
        return plain(listPrice.subtract(netPrice).multiply(HUNDRED).divide(listPrice, 4, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * The single discount percentage of a discount text, where successive discounts are joined by
     * '+': "10%" gives 10, "10%+10%" gives 19 (10% off, then 10% off the rest). An empty text gives
     * zero; a text that is no discount throws NumberFormatException.
     */
    public static BigDecimal getNetDiscount(String discChr) {
        if (discChr == null || discChr.trim().length() == 0) {
            return BigDecimal.ZERO;
        }
        BigDecimal remaining = BigDecimal.ONE;
        for (String part : discChr.split("\\+")) {
            String number = part.replace("%", "").trim();
            // Empty parts are skipped, so "10%+" gives 10.
            if (number.length() == 0) {
                continue;
            }
            BigDecimal discount = new BigDecimal(number);
            // Keeps the fraction left after each discount. For "10%+10%" it goes 1 → 0.9 → 0.81.
            remaining = remaining.multiply(HUNDRED.subtract(discount)).divide(HUNDRED, 12, BigDecimal.ROUND_HALF_UP);
        }
        // For example, 1 − 0.81 = 0.19, times 100 gives 19.
        return plain(BigDecimal.ONE.subtract(remaining).multiply(HUNDRED).setScale(4, BigDecimal.ROUND_HALF_UP));
    }

    private static BigDecimal plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // Stripping zeros can leave a negative scale (180 becomes 1.8E+2); scale 0 makes it print
        // as 180 again.
        return stripped.scale() < 0 ? stripped.setScale(0) : stripped;
    }
}
