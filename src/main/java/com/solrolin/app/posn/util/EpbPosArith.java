package com.solrolin.app.posn.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The point of sale's roundings of amounts and quantities to a number of decimals, chosen by the
 * shop's round types: 1 up, 2 up to a five, 3 down, 4 to the nearest five, else half up.
 * A null amount stays null.
 */
public final class EpbPosArith {

    private static final BigDecimal FIVE = new BigDecimal("5");

    private EpbPosArith() {
    }

    /**
     * Half up to the given decimals: 1.005 to 2 decimals is 1.01.
     */
    public static BigDecimal round(BigDecimal value, int scale) {
        return value == null ? null : value.setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Away from zero to the given decimals: 1.001 to 2 decimals is 1.01.
     */
    public static BigDecimal roundUp(BigDecimal value, int scale) {
        return value == null ? null : value.setScale(scale, RoundingMode.UP);
    }

    /**
     * Towards zero to the given decimals: 1.009 to 2 decimals is 1.00.
     */
    public static BigDecimal roundDown(BigDecimal value, int scale) {
        return value == null ? null : value.setScale(scale, RoundingMode.DOWN);
    }

    /**
     * Up (away from zero) to a multiple of five in the last decimal: 1.01 to 2 decimals is 1.05,
     * 1.06 is 1.10.
     */
    public static BigDecimal roundFive(BigDecimal value, int scale) {
        if (value == null) {
            return null;
        }
        // One step of five in the last decimal. Scale 2 gives 0.05 and scale 0 gives 5.
        BigDecimal unit = FIVE.movePointLeft(scale);
        // The product is a whole number of steps, each with the target scale, so UNNECESSARY has
        // nothing to round. Example: 1.01 / 0.05 = 20.2, which goes up to 21, and 21 × 0.05 =
        // 1.05.
        return value.divide(unit, 0, RoundingMode.UP).multiply(unit).setScale(scale, RoundingMode.UNNECESSARY);
    }

    /**
     * To the nearest multiple of five in the last decimal, half way up: 1.02 to 2 decimals is
     * 1.00, 1.03 is 1.05, 1.08 is 1.10.
     */
    public static BigDecimal roundNearestFive(BigDecimal value, int scale) {
        if (value == null) {
            return null;
        }
        BigDecimal unit = FIVE.movePointLeft(scale);
        // Half up on the count of steps. Example: 1.025 / 0.05 = 20.5, which goes up to 21 and
        // gives 1.05. 1.02 / 0.05 = 20.4, which gives 1.00.
        return value.divide(unit, 0, RoundingMode.HALF_UP).multiply(unit).setScale(scale, RoundingMode.UNNECESSARY);
    }

    /**
     * The amount as shown: half up to the given decimals.
     */
    public static BigDecimal setNumFormat(BigDecimal value, int scale) {
        // A null value gives null, as in round.
        return round(value, scale);
    }
}
