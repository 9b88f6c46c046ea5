/*
 * Reacts to a change of currAmt by copying it to the bank side of the same bean when the bank
 * currency equals the document currency. action reads the fields by property name through
 * PropertyUtils. It sets bankCurrAmt to currAmt and bankHomeAmt to currAmt times bankCurrRate, the
 * two fields named by getTargetFieldNames. It keeps no state, so initialize and cleanup do
 * nothing.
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
 * When the amount changes and the bank account is in the document currency, the bank amount
 * becomes the same amount, and its home amount follows the bank rate.
 */
public class CustomizeCurrAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrAmtAutomator.class);
    private final String currIdFieldName = "currId";
    private final String currAmtFieldName = "currAmt";
    private final String homeAmtFieldName = "homeAmt";
    private final String bankCurrIdFieldName = "bankCurrId";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final String bankCurrAmtFieldName = "bankCurrAmt";
    private final String bankHomeAmtFieldName = "bankHomeAmt";

    public String getSourceFieldName() {
        return currAmtFieldName;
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
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, currAmtFieldName);
            // Nothing is written when the amount, bank currency or bank rate is missing, or when
            // the rate is zero.
            if (currAmt == null || bankCurrId == null || bankCurrRate == null || bankCurrRate.signum() == 0) {
                return;
            }
            // A bank in another currency is followed through the home amount instead.
            if (!bankCurrId.equals(currId)) {
                return;
            }
            PropertyUtils.setProperty(bean, bankCurrAmtFieldName, currAmt);
            // The home amount is the unrounded product, whose scale is the sum of both scales:
            // 100.00 at rate 7.8500 gives 785.000000.
            PropertyUtils.setProperty(bean, bankHomeAmtFieldName, currAmt.multiply(bankCurrRate));
        } catch (Throwable throwable) {
            // Any failure, such as a property missing from the bean or of another type, is only
            // logged. If the second setProperty fails, bankCurrAmt has already been changed.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }
}
