package com.bririren.framework;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps a figure over the rows of a block from one number per row, by default the value of the
 * bound field: the sum of the numbers, how many rows have one, or their average. A subclass may
 * work the row's number out differently in calculateLine; a null number leaves the row out.
 */
public class SimpleCalculator implements Calculator {

    /**
     * The values of calculationType; any other value gives the sum.
     */
    public static final int CALCULATION_SUM = 0;
    public static final int CALCULATION_COUNT = 1;
    public static final int CALCULATION_AVERAGE = 2;

    @Override
    public void initialize(ValueContext[] valueContexts) {
        total = BigDecimal.ZERO;
        count = 0;
    }

    @Override
    public void calculateDelta(Object[] deltaBeans, ValueContext[] valueContexts) {
        if (deltaBeans == null) {
            return;
        }
        for (Object deltaBean : deltaBeans) {
            add(deltaBean, 1);
        }
    }

    @Override
    public void calculateDifference(Object oldBean, Object newBean, ValueContext[] valueContexts) {
        // A changed row: its old number comes out and its new one goes in, so the figure follows
        // edits without a full recount. A null old or new bean makes this a plain add or remove.
        add(oldBean, -1);
        add(newBean, 1);
    }

    /**
     * The sum (a BigDecimal), the count (an Integer) or the average (a BigDecimal, null while no
     * row counts).
     */
    @Override
    public Object getCurrentValue() {
        if (calculationType == CALCULATION_COUNT) {
            return count;
        } else if (calculationType == CALCULATION_AVERAGE) {
            // Six places, half up, then trailing zeros dropped: a total of 10 over 3 rows gives
            // 3.333333, and 10 over 4 rows gives 2.5.
            return count == 0 ? null : total.divide(BigDecimal.valueOf(count), AVERAGE_SCALE,
                    BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        }
        return total;
    }

    public String getSuggestedDisplayName() {
        return suggestedDisplayName;
    }

    @Override
    public void cleanup() {
        total = BigDecimal.ZERO;
        count = 0;
    }

    /**
     * The number of one row, or null to leave the row out.
     */
    protected Number calculateLine(Object bean) {
        try {
            Object value = PropertyUtils.getProperty(bean, boundFieldName);
            return value instanceof Number ? (Number) value : null;
        } catch (Exception ex) {
            LOG.error("error calculating line", ex);
            return null;
        }
    }

    private void add(Object bean, int sign) {
        if (bean == null) {
            return;
        }
        Number number = calculateLine(bean);
        if (number == null) {
            return;
        }
        // Going through toString keeps a Double's decimal text, so 0.1 adds as 0.1 and not as its
        // binary expansion.
        BigDecimal value = number instanceof BigDecimal ? (BigDecimal) number
                : new BigDecimal(number.toString());
        total = sign > 0 ? total.add(value) : total.subtract(value);
        // The count moves with the sign, so removing an added row takes it back; rows with no
        // number never touch it.
        count += sign;
    }

    private static final Log LOG = LogFactory.getLog(SimpleCalculator.class);
    private static final int AVERAGE_SCALE = 6;
    protected final String boundFieldName;
    protected final int calculationType;
    protected final String suggestedDisplayName;
    private BigDecimal total = BigDecimal.ZERO;
    private int count = 0;

    /**
     * @param calculationType one of the CALCULATION_* values
     */
    public SimpleCalculator(String boundFieldName, int calculationType, String suggestedDisplayName) {
        this.boundFieldName = boundFieldName;
        this.calculationType = calculationType;
        this.suggestedDisplayName = suggestedDisplayName;
    }
}
