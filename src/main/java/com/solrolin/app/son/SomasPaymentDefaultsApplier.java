/*
 * Gives a new SomasPayment row its first values. The org and the currency come from the home org,
 * with the currency looked up from that org id. The rate is one, both amounts are zero, and the
 * status is 'A'. No value context is read, and initialize and cleanup do nothing.
 */
package com.solrolin.app.son;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SomasPayment;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills new SomasPayment rows in the home currency at rate one with zero amounts, active.
 */
public class SomasPaymentDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SomasPaymentDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // The cast fails with ClassCastException for any applicant that is not a SomasPayment.
        SomasPayment somasPayment = (SomasPayment) applicant;

        somasPayment.setOrgId(applicationHomeVariable.getHomeOrgId());
        // The currency follows the same home org id written to the row on the line above.
        somasPayment.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        somasPayment.setCurrRate(bigDecimalONE);
        // The currency amount and the home amount both start at zero, with the rate at one.
        somasPayment.setCurrAmt(bigDecimalZERO);
        somasPayment.setHomeAmt(bigDecimalZERO);
        // The status letter 'A' is assigned to every new payment row.
        somasPayment.setStatusFlg(characterA);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
