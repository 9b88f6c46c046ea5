package com.solrolin.epbtls.maths;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * The discount arithmetic of the document and POS lines (price books, line price calculators).
 */
class CalculatorTest {

    /**
     * compareTo ignores scale, so 180 and 180.00 count as equal; 10%+10% leaves 100 × 0.9 × 0.9 =
     * 81, a 19% net discount.
     */
    @Test
    void discountTextRateAndNetPriceAgree() {
        // successive discounts: 10% off, then 10% off the rest
        assertEquals(0, new BigDecimal("19").compareTo(Calculator.getNetDiscount("10%+10%")));
        // The rate is a percentage: 200 less 10% is 180.
        assertEquals(0, new BigDecimal("180").compareTo(Calculator.getNetPrice(new BigDecimal("200"), BigDecimal.TEN)));
        // The inverse: (200 - 180) / 200 is 10%.
        assertEquals(0, BigDecimal.TEN.compareTo(Calculator.getDiscNum(new BigDecimal("200"), new BigDecimal("180"))));
        // a free item (no list price) has no discount rate rather than a division by zero
        assertEquals(0, BigDecimal.ZERO.compareTo(Calculator.getDiscNum(BigDecimal.ZERO, BigDecimal.ZERO)));
    }
}
