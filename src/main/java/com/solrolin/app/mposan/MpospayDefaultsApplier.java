/*
 * Gives a new Mpospay its starting values after the inherited defaults have run. The payment
 * currency is the home organisation's currency at rate 1, all money fields are zero, and both
 * flags are 'N'.
 */
package com.solrolin.app.mposan;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mpospay;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MpospayDefaultsApplier extends DatabaseDefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public MpospayDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object target, ValueContext[] valueContexts) {
        // Runs first so that the assignments below take precedence for these fields.
        super.applyDefaults(target, valueContexts);
        Mpospay instance = (Mpospay) target;
        // The rate is 1 because the payment currency is set to the home currency just below.
        final BigDecimal payCurrRate = bigDecimalONE;
        final String payCurrId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        instance.setPayCurrRate(payCurrRate);
        instance.setPayCurrId(payCurrId);
        // Amount paid, received, change and rounding all start at zero until a tender is entered.
        instance.setPayMoney(bigDecimalZERO);
        instance.setPayReceive(bigDecimalZERO);
        instance.setPayChange(bigDecimalZERO);
        instance.setRoundAmt(bigDecimalZERO);
        instance.setPtsFlg(characterN);
        instance.setRefFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
}
