/*
 * Sets starting values on each new charge row. After the superclass applies its database defaults,
 * both charge amounts are zeroed, the rate is set to one and the currency is set to the home
 * currency of the home organisation, which is looked up on every call.
 */
package com.solrolin.app.mln;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlmaschg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MlmaschgDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public MlmaschgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    /**
     * `BigDecimal` is immutable, so one instance can be set on many rows without rows affecting
     * one another.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        // Superclass defaults are applied first, so the fixed values below override any it sets
        // for the same fields.
        super.applyDefaults(applicant, vcs);
        Mlmaschg mlmaschg = (Mlmaschg) applicant;
        String currIdP = EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId());
        mlmaschg.setChgAmtS(bigDecimalZERO);
        mlmaschg.setChgAmtP(bigDecimalZERO);
        mlmaschg.setCurrRateP(bigDecimalONE);
        // home currency of the organisation
        mlmaschg.setCurrIdP(currIdP);
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
