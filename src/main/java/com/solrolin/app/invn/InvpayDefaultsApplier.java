/*
 * Starts a new Invpay in the org's home currency at rate 1 with zero currency and base amounts.
 * The home variable given at construction decides the org.
 */
package com.solrolin.app.invn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invpay;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Defaults Applier for {@linkplain Invpay}
 */
public class InvpayDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invpay invpay = (Invpay) applicant;
        // The currency is looked up on every call from the home org, so the home variable must be
        // non-null.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        invpay.setPayCurrId(currId);
        invpay.setPayCurrRate(this.bigDecimalONE);
        invpay.setPayCurrAmt(this.bigDecimalZERO);
        // Both amounts start at zero, so with rate 1 they already agree.
        invpay.setPayAmt(this.bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    //Constants
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    private final ApplicationHomeVariable applicationHomeVariable;

    public InvpayDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
