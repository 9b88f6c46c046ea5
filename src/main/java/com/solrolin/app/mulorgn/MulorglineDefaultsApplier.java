/*
 * Fills each new Mulorgline with a rate of one and the home currency of the session's home
 * organisation, after the database defaults have run; initialize and cleanup add nothing beyond
 * the superclass.
 */
package com.solrolin.app.mulorgn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mulorgline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MulorglineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the rate and currency set below overwrite any value it put
        // in those two fields.
        super.applyDefaults(applicant, valueContexts);
        Mulorgline mulorgline = (Mulorgline) applicant;
        BigDecimal currRate = bigDecimalONE;
        // The currency is looked up on every call from the home organisation id held by the bean
        // given to the constructor.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        mulorgline.setCurrRate(currRate);
        mulorgline.setCurrId(currId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);

    }

    @Override
    public void cleanup() {
        super.cleanup();

    }
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public MulorglineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
