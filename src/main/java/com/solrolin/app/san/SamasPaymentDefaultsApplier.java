/*
 * Fills a new SamasPayment with status 'N', the home organisation's currency at rate 1 and, where
 * possible, the amount still unpaid. initialize looks up the Samas value context. applyDefaults
 * then subtracts the calculator's current value from that context's grantTotal. Without the
 * context or a total, the amount fields are left untouched. cleanup drops the context, so
 * initialize must run again before amounts can be filled.
 */
package com.solrolin.app.san;

import com.bririren.framework.Calculator;
import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Samas;
import com.bririren.pst.entity.SamasPayment;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class SamasPaymentDefaultsApplier implements DefaultsApplier {

    private static final String PROPERTY_GRANT_TOTAL = "grantTotal";
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character payStatusN = 'N';
    private ValueContext samasValueContext;
    private final Calculator currAmtCalculator;

    public SamasPaymentDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator currAmtCalculator) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.currAmtCalculator = currAmtCalculator;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vc) {
        SamasPayment samasPayment = (SamasPayment)applicant;
        samasPayment.setPayStatus(payStatusN);
        samasPayment.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        samasPayment.setCurrRate(BigDecimal.ONE);
        if (samasValueContext == null) {
            return;
        }
        BigDecimal grandTotal = (BigDecimal)samasValueContext.getContextValue(PROPERTY_GRANT_TOTAL);
        if (grandTotal == null) {
            return;
        }
        // The value goes through toString, so any calculator result whose text BigDecimal can
        // parse works. For example, grantTotal 500 and a current value of 320 give 180, and a null
        // value gives the full 500.
        Object totalCurrAmt = currAmtCalculator.getCurrentValue();
        BigDecimal currAmt = totalCurrAmt == null ? grandTotal : grandTotal.subtract(new BigDecimal(totalCurrAmt.toString()));
        samasPayment.setCurrAmt(currAmt);
        // The home amount copies the currency amount, matching the rate of 1 set above.
        samasPayment.setHomeAmt(currAmt);
    }

    @Override
    public void initialize(ValueContext[] vc) {
        samasValueContext = ValueContextUtility.findValueContext(vc, Samas.class.getName());
    }

    @Override
    public void cleanup() {
        samasValueContext = null;
    }

}
