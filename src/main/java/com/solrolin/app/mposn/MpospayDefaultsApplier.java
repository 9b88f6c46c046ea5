/*
 * Gives a new Mpospay payment row its starting values after running the DatabaseDefaultsApplier
 * defaults. It sets the home currency at rate 1, zeroes all amounts and sets two flags to 'N'.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mpospay;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MpospayDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public MpospayDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // This call comes first so the values set below win over anything the superclass set on
        // the same fields.
        super.applyDefaults(applicant, valueContexts);
        Mpospay mpospay = (Mpospay) applicant;
        BigDecimal payCurrRate = bigDecimalONE;
        // The currency is found from the home organisation, and the rate of 1 matches it being the
        // home currency.
        String payCurrId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        mpospay.setPayCurrRate(payCurrRate);
        mpospay.setPayCurrId(payCurrId);
        // Money, receive, change and rounding all start at zero, so a new payment adds nothing to
        // the totals until it is edited.
        mpospay.setPayMoney(bigDecimalZERO);
        mpospay.setPayReceive(bigDecimalZERO);
        mpospay.setPayChange(bigDecimalZERO);
        mpospay.setRoundAmt(bigDecimalZERO);
        mpospay.setPtsFlg(characterN);
        mpospay.setRefFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
