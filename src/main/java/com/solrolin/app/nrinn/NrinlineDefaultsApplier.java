/*
 * Fills in default values on a new Nrinline row: a currency rate of one and the home
 * organisation's currency. It keeps no per-call state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Nrinline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class NrinlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Nrinline row = (Nrinline) applicant;

        BigDecimal currRate = bigDecimalONE;
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());

        row.setCurrRate(currRate);
        row.setCurrId(currId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public NrinlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
