/*
 * Builds the framework Calculator objects that keep running totals for block columns. Most
 * factories are one-liners over four nested SimpleCalculator subclasses. FieldsCalculator
 * multiplies factor fields per row, optionally converts with a currency rate, and signs debit and
 * credit rows. DifferenceCalculator subtracts two fields per row. FixedValueCalculator reports a
 * constant, and BalanceCalculator reports that constant less another calculator, forwarding its
 * row events to it. The bound field is the column a total appears under, which need not be the
 * field read, so StkQty_Volumn shows stkQty times volumn under volumn.
 */
package com.solrolin.epbtls.framework.calculator;

import com.bririren.framework.Calculator;
import com.bririren.framework.SimpleCalculator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static factory for the calculators of the standard blocks; every call returns a new instance.
 * A calculator keeps a total over the rows of its block: the sum of a field, of a product of
 * fields (stock quantity times unit weight), of an amount turned into home currency (times the
 * currency rate of the row, or of the document when the row has none), or of a debit / credit
 * difference.
 */
public class CalculatorMarks {

    private static final Log LOG = LogFactory.getLog(CalculatorMarks.class);
    private static final String STK_QTY = "stkQty";
    /**
     * The rate is read from each row and, as a fallback, from the value contexts at initialize.
     */
    private static final String CURR_RATE = "currRate";
    private static final String DR = "dr";
    /**
     * These are the debit and credit field names. CR also decides which rows count as credit rows
     * in FieldsCalculator.
     */
    private static final String CR = "cr";

    /**
     * Each factory holds the class lock only while constructing. None shares state, so two calls
     * never return the same calculator.
     */
    public synchronized static Calculator FieldCalculator(String fieldName) {
        return new SimpleCalculator(fieldName, SimpleCalculator.CALCULATION_SUM, fieldName);
    }

    /**
     * Totals fieldName but labels the column with the given display name.
     */
    public synchronized static Calculator FieldCalculator(String fieldName, String suggestedDisplayName) {
        return new SimpleCalculator(fieldName, SimpleCalculator.CALCULATION_SUM, suggestedDisplayName);
    }

    /**
     * @param calculationType one of SimpleCalculator's CALCULATION_* values (0 sum, 1 count, 2
     * average)
     */
    public synchronized static Calculator FieldCalculator(String fieldName, int calculationType) {
        return new SimpleCalculator(fieldName, calculationType, fieldName);
    }

    /**
     * Shows a fixed amount (the amount of the destination document) next to the bound field.
     */
    public synchronized static Calculator FixedValueCalculator(BigDecimal fixedValue, String name, String boundFieldName, String suggestedDisplayName) {
        return new FixedValueCalculator(fixedValue, name, boundFieldName, suggestedDisplayName);
    }

    /**
     * The fixed amount less the current value of the given calculator (an amount still to clear).
     */
    public synchronized static Calculator BalanceCalculator(BigDecimal fixedValue, String name, String boundFieldName, String suggestedDisplayName, Calculator subtrahendCalculator) {
        // The subtrahend calculator is wrapped, so row events reach it through the balance and its
        // total drives the balance shown.
        return new BalanceCalculator(fixedValue, name, boundFieldName, suggestedDisplayName, subtrahendCalculator);
    }

    public synchronized static Calculator StkQty() {
        // A single factor with no conversion and no signing, so each row adds its stkQty as
        // stored.
        return new FieldsCalculator(STK_QTY, new String[]{STK_QTY}, false, 0);
    }

    public synchronized static Calculator CompleteQty(String completeQtyFieldName) {
        // Works like StkQty, over whichever completion quantity field the caller names.
        return new FieldsCalculator(completeQtyFieldName, new String[]{completeQtyFieldName}, false, 0);
    }

    /**
     * Total weight: stock quantity times unit weight.
     */
    public synchronized static Calculator StkQty_UnitWeight_UnitWeightUom() {
        // A row with stkQty 10 and unitWeight 0.5 adds 5 to the unitWeight column. A row missing
        // either field gives no line value.
        return new FieldsCalculator("unitWeight", new String[]{STK_QTY, "unitWeight"}, false, 0);
    }

    /**
     * Total volume: stock quantity times unit volume.
     */
    public synchronized static Calculator StkQty_Volumn() {
        return new FieldsCalculator("volumn", new String[]{STK_QTY, "volumn"}, false, 0);
    }

    public synchronized static Calculator CurrRate_LineTotal() {
        // toHome is true here. A row with lineTotal 100 and currRate 7.8 contributes 780; a row
        // with no rate uses the contexts' currRate, else 1.
        return new FieldsCalculator("lineTotal", new String[]{"lineTotal"}, true, 0);
    }

    public synchronized static Calculator CurrRate_LineTotalAftdisc() {
        return new FieldsCalculator("lineTotalAftdisc", new String[]{"lineTotalAftdisc"}, true, 0);
    }

    public synchronized static Calculator CurrRate_LineTax() {
        return new FieldsCalculator("lineTax", new String[]{"lineTax"}, true, 0);
    }

    public synchronized static Calculator CurrRate_LineTotalNet() {
        return new FieldsCalculator("lineTotalNet", new String[]{"lineTotalNet"}, true, 0);
    }

    /**
     * The line amount with tax in home currency.
     */
    public synchronized static Calculator CurrRate_LineTotalAmount() {
        return new FieldsCalculator("lineTotalWithTax", new String[]{"lineTotalWithTax"}, true, 0);
    }

    public synchronized static Calculator CurrRate_DocTotalRetail() {
        return new FieldsCalculator("totalRetail", new String[]{"totalRetail"}, true, 0);
    }

    public synchronized static Calculator CurrRate_DocGrantTotal() {
        return new FieldsCalculator("grantTotal", new String[]{"grantTotal"}, true, 0);
    }

    public synchronized static Calculator CurrRate_DocTotalAftdisc() {
        return new FieldsCalculator("totalAftdisc", new String[]{"totalAftdisc"}, true, 0);
    }

    public synchronized static Calculator CurrRate_DocTotalTax() {
        return new FieldsCalculator("totalTax", new String[]{"totalTax"}, true, 0);
    }

    public synchronized static Calculator CurrRate_DocTotalNet() {
        return new FieldsCalculator("totalNet", new String[]{"totalNet"}, true, 0);
    }

    public synchronized static Calculator InvDocGrandTotal() {
        // The InvDoc totals sum the field as stored, without the currency conversion the CurrRate_
        // forms of the same fields apply.
        return new FieldsCalculator("grantTotal", new String[]{"grantTotal"}, false, 0);
    }

    public synchronized static Calculator InvDocTotalQty() {
        return new FieldsCalculator("totalQty", new String[]{"totalQty"}, false, 0);
    }

    public synchronized static Calculator InvDocTotalVolumn() {
        return new FieldsCalculator("totalVolumn", new String[]{"totalVolumn"}, false, 0);
    }

    public synchronized static Calculator InvDocTotalWeight() {
        return new FieldsCalculator("totalWeight", new String[]{"totalWeight"}, false, 0);
    }

    public synchronized static Calculator InvDocTotalRetail() {
        return new FieldsCalculator("totalRetail", new String[]{"totalRetail"}, false, 0);
    }

    /**
     * Debits less credits.
     */
    public synchronized static Calculator Dr_Cr() {
        // Bound to dr, yet the column shows dr - cr per row.
        return new DifferenceCalculator(DR, DR, CR);
    }

    /**
     * Credits less debits.
     */
    public synchronized static Calculator Cr_Dr() {
        // For the same rows this is the negation of Dr_Cr.
        return new DifferenceCalculator(CR, CR, DR);
    }

    public synchronized static Calculator CurrDr_CurrCr() {
        // The same differences, taken on currDr and currCr.
        return new DifferenceCalculator("currDr", "currDr", "currCr");
    }

    public synchronized static Calculator CurrCr_CurrDr() {
        return new DifferenceCalculator("currCr", "currCr", "currDr");
    }

    /**
     * The clearing amounts of the rows, debit rows added and credit rows taken off; the Cr_Dr
     * forms the other way round.
     */
    public synchronized static Calculator Dr_Cr_ClrCurrOpenAmt() {
        // drCrSign is 1 here. Take two rows: clrCurrOpenAmt 100 with cr 0 adds 100, and 40 with cr
        // 5 takes 40 off, giving 60. The Cr_Dr_ twin gives -60 for the same rows.
        return new FieldsCalculator("clrCurrOpenAmt", new String[]{"clrCurrOpenAmt"}, false, 1);
    }

    public synchronized static Calculator Dr_Cr_ClrOpenAmt() {
        return new FieldsCalculator("clrOpenAmt", new String[]{"clrOpenAmt"}, false, 1);
    }

    public synchronized static Calculator Dr_Cr_ClrCurrSrcAmt() {
        return new FieldsCalculator("clrCurrSrcAmt", new String[]{"clrCurrSrcAmt"}, false, 1);
    }

    public synchronized static Calculator Dr_Cr_ClrSrcAmt() {
        return new FieldsCalculator("clrSrcAmt", new String[]{"clrSrcAmt"}, false, 1);
    }

    public synchronized static Calculator Dr_Cr_SrcClrCurrAmt() {
        return new FieldsCalculator("srcClrCurrAmt", new String[]{"srcClrCurrAmt"}, false, 1);
    }

    public synchronized static Calculator Dr_Cr_SrcClrAmt() {
        return new FieldsCalculator("srcClrAmt", new String[]{"srcClrAmt"}, false, 1);
    }

    public synchronized static Calculator Cr_Dr_ClrCurrOpenAmt() {
        return new FieldsCalculator("clrCurrOpenAmt", new String[]{"clrCurrOpenAmt"}, false, -1);
    }

    public synchronized static Calculator Cr_Dr_ClrOpenAmt() {
        return new FieldsCalculator("clrOpenAmt", new String[]{"clrOpenAmt"}, false, -1);
    }

    public synchronized static Calculator Cr_Dr_ClrCurrSrcAmt() {
        return new FieldsCalculator("clrCurrSrcAmt", new String[]{"clrCurrSrcAmt"}, false, -1);
    }

    public synchronized static Calculator Cr_Dr_ClrSrcAmt() {
        return new FieldsCalculator("clrSrcAmt", new String[]{"clrSrcAmt"}, false, -1);
    }

    public synchronized static Calculator Cr_Dr_SrcClrCurrAmt() {
        return new FieldsCalculator("srcClrCurrAmt", new String[]{"srcClrCurrAmt"}, false, -1);
    }

    public synchronized static Calculator Cr_Dr_SrcClrAmt() {
        return new FieldsCalculator("srcClrAmt", new String[]{"srcClrAmt"}, false, -1);
    }

    /**
     * Null stays null and a BigDecimal passes through unchanged. Any other value goes through its
     * text, so an Integer 3 becomes exactly 3 and a non-numeric string throws
     * NumberFormatException.
     */
    private static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    /**
     * Sums the product of the given fields of each row; a row missing any of them is left out.
     * With toHome the product is also multiplied by the currency rate. A non-zero drCrSign signs
     * each row by its side: a row with a credit amount (cr or currCr not zero) counts the other way
     * to a debit row, and -1 turns the whole total round.
     */
    private static class FieldsCalculator extends SimpleCalculator {

        private final String[] factorFieldNames;
        private final boolean toHome;
        private final int drCrSign;
        /**
         * Cleared on each initialize so a rate from an earlier run never carries into the next. It
         * is filled only for converting calculators.
         */
        private BigDecimal contextCurrRate;

        @Override
        public void initialize(ValueContext[] valueContexts) {
            // The base setup runs first, then the fallback rate for this run is read.
            super.initialize(valueContexts);
            contextCurrRate = null;
            if (toHome && valueContexts != null) {
                try {
                    // A failed lookup is logged and leaves the fallback empty. Rows without their
                    // own rate then convert at 1.
                    contextCurrRate = toBigDecimal(ValueContextUtility.findValue(valueContexts, CURR_RATE));
                } catch (Throwable throwable) {
                    LOG.error("error reading currency rate", throwable);
                }
            }
        }

        @Override
        protected Number calculateLine(Object bean) {
            try {
                final Map description = PropertyUtils.describe(bean);
                // Starting from one makes the loop yield the product of all factors; with a single
                // factor it is that factor.
                BigDecimal result = BigDecimal.ONE;
                for (String factorFieldName : factorFieldNames) {
                    final BigDecimal factor = toBigDecimal(description.get(factorFieldName));
                    // One missing factor makes the whole row yield null rather than a partial
                    // product.
                    if (factor == null) {
                        return null;
                    }
                    result = result.multiply(factor);
                }
                if (toHome) {
                    BigDecimal currRate = toBigDecimal(description.get(CURR_RATE));
                    // The row's own rate wins over the context rate. With neither, the amount
                    // stays as it is.
                    currRate = currRate == null ? contextCurrRate : currRate;
                    result = result.multiply(currRate == null ? BigDecimal.ONE : currRate);
                }
                if (drCrSign != 0) {
                    final BigDecimal cr = toBigDecimal(description.get(CR));
                    final BigDecimal currCr = toBigDecimal(description.get("currCr"));
                    // Credit is judged from cr or currCr, whatever field is being summed. A row
                    // with both sides zero or absent therefore counts as a debit.
                    final boolean creditRow = (cr != null && cr.signum() != 0) || (currCr != null && currCr.signum() != 0);
                    if (creditRow) {
                        result = result.negate();
                    }
                    // This flip comes after the credit flip. With -1, a credit row ends positive
                    // and a debit row negative.
                    if (drCrSign < 0) {
                        result = result.negate();
                    }
                }
                return result;
            } catch (Throwable throwable) {
                LOG.error("error calculating line", throwable);
                // Any error, such as a non-numeric value, is logged and gives null for that row.
                return null;
            }
        }

        FieldsCalculator(String boundFieldName, String[] factorFieldNames, boolean toHome, int drCrSign) {
            // The calculation type is always SUM, and the bound field doubles as the display name.
            super(boundFieldName, SimpleCalculator.CALCULATION_SUM, boundFieldName);
            this.factorFieldNames = factorFieldNames;
            this.toHome = toHome;
            this.drCrSign = drCrSign;
        }
    }

    /**
     * Sums one field less another over the rows (dr - cr); a missing value counts as zero.
     */
    private static class DifferenceCalculator extends SimpleCalculator {

        private final String minuendFieldName;
        private final String subtrahendFieldName;

        @Override
        protected Number calculateLine(Object bean) {
            try {
                final Map description = PropertyUtils.describe(bean);
                final BigDecimal minuend = toBigDecimal(description.get(minuendFieldName));
                final BigDecimal subtrahend = toBigDecimal(description.get(subtrahendFieldName));
                // Only a row with both fields missing yields null. dr 50 with no cr gives 50, and
                // no dr with cr 20 gives -20.
                if (minuend == null && subtrahend == null) {
                    return null;
                }
                return (minuend == null ? BigDecimal.ZERO : minuend).subtract(subtrahend == null ? BigDecimal.ZERO : subtrahend);
            } catch (Throwable throwable) {
                LOG.error("error calculating line", throwable);
                return null;
            }
        }

        /**
         * The bound field is the column; the other two names are the fields read from each row.
         */
        DifferenceCalculator(String boundFieldName, String minuendFieldName, String subtrahendFieldName) {
            super(boundFieldName, SimpleCalculator.CALCULATION_SUM, boundFieldName);
            this.minuendFieldName = minuendFieldName;
            this.subtrahendFieldName = subtrahendFieldName;
        }
    }

    /**
     * Always shows the same amount, whatever the rows.
     */
    private static class FixedValueCalculator extends SimpleCalculator {

        protected final BigDecimal fixedValue;
        protected final String name;

        @Override
        protected Number calculateLine(Object bean) {
            // Rows contribute nothing. The value comes only from getCurrentValue, which returns
            // null when no amount was given.
            return null;
        }

        @Override
        public Object getCurrentValue() {
            return fixedValue;
        }

        FixedValueCalculator(BigDecimal fixedValue, String name, String boundFieldName, String suggestedDisplayName) {
            super(boundFieldName, SimpleCalculator.CALCULATION_SUM, suggestedDisplayName);
            this.fixedValue = fixedValue;
            this.name = name;
        }
    }

    /**
     * The fixed amount less the running value of another calculator, which it feeds with the rows.
     */
    private static class BalanceCalculator extends FixedValueCalculator {

        private final Calculator subtrahendCalculator;

        @Override
        public void initialize(ValueContext[] valueContexts) {
            // super.initialize is not called; only the wrapped calculator is initialised.
            subtrahendCalculator.initialize(valueContexts);
        }

        @Override
        public void calculateDelta(Object[] deltaBeans, ValueContext[] valueContexts) {
            // Row additions go straight to the wrapped calculator, as row changes do below, so its
            // total follows the rows.
            subtrahendCalculator.calculateDelta(deltaBeans, valueContexts);
        }

        @Override
        public void calculateDifference(Object oldBean, Object newBean, ValueContext[] valueContexts) {
            subtrahendCalculator.calculateDifference(oldBean, newBean, valueContexts);
        }

        @Override
        public Object getCurrentValue() {
            final Object subtrahend = subtrahendCalculator.getCurrentValue();
            // A null fixed amount counts as zero, and a null subtrahend leaves the base unchanged.
            // A fixed 1000 less a subtrahend of 650 shows 350.
            final BigDecimal base = fixedValue == null ? BigDecimal.ZERO : fixedValue;
            return subtrahend == null ? base : base.subtract(toBigDecimal(subtrahend));
        }

        @Override
        public void cleanup() {
            // Cleanup is passed on to the wrapped calculator as well.
            subtrahendCalculator.cleanup();
        }

        BalanceCalculator(BigDecimal fixedValue, String name, String boundFieldName, String suggestedDisplayName, Calculator subtrahendCalculator) {
            super(fixedValue, name, boundFieldName, suggestedDisplayName);
            this.subtrahendCalculator = subtrahendCalculator;
        }
    }
}
