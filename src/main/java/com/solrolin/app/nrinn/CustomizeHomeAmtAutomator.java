/*
 * Reacts to a change of homeAmt when the bank account's currency differs from the document
 * currency. It gives the bank the same home amount and derives the bank currency amount from it at
 * the bank rate. Its currency check is the opposite of the one in the currAmt automator, so it
 * covers exactly the case that one skips. It keeps no state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the home amount changes and the bank account is in another currency than the document,
 * the bank takes the same home amount, converted back into its currency at the bank rate.
 */
public class CustomizeHomeAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeHomeAmtAutomator.class);
    private final String currIdFieldName = "currId";
    private final String currAmtFieldName = "currAmt";
    private final String homeAmtFieldName = "homeAmt";
    private final String bankCurrIdFieldName = "bankCurrId";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final String bankCurrAmtFieldName = "bankCurrAmt";
    private final String bankHomeAmtFieldName = "bankHomeAmt";

    public String getSourceFieldName() {
        return homeAmtFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{bankCurrAmtFieldName, bankHomeAmtFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
            String bankCurrId = (String) PropertyUtils.getProperty(bean, bankCurrIdFieldName);
            BigDecimal bankCurrRate = (BigDecimal) PropertyUtils.getProperty(bean, bankCurrRateFieldName);
            BigDecimal homeAmt = (BigDecimal) PropertyUtils.getProperty(bean, homeAmtFieldName);
            // A missing home amount, bank currency or rate, or a zero rate, leaves the bean
            // unchanged; the zero check also keeps the divide below from failing.
            if (homeAmt == null || bankCurrId == null || bankCurrRate == null || bankCurrRate.signum() == 0) {
                return;
            }
            // A bank in the document currency is followed through the amount itself.
            if (bankCurrId.equals(currId)) {
                return;
            }
            PropertyUtils.setProperty(bean, bankHomeAmtFieldName, homeAmt);
            // The bank amount is homeAmt divided by the rate, rounded half-up to two decimals:
            // 785.00 at rate 7.85 gives 100.00, and 100.00 at rate 3 gives 33.33.
            PropertyUtils.setProperty(bean, bankCurrAmtFieldName, homeAmt.divide(bankCurrRate, 2, RoundingMode.HALF_UP));
        } catch (Throwable throwable) {
            // Errors are logged rather than thrown. If the second setProperty fails, bankHomeAmt
            // has already been updated.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }
}
