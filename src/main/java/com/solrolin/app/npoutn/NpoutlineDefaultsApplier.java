/*
 * Gives each new npoutline the home currency of the home organisation and a rate of one. The
 * superclass defaults are applied first.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Npoutline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Applies master defaults for the npoutline table in the module.
 */
public class NpoutlineDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * BigDecimal.ONE is immutable, so one shared instance can be handed to every new line.
     */
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public NpoutlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable_) {
        applicationHomeVariable = applicationHomeVariable_;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so that the currency values set below replace any currId or currRate from the
        // generic defaults.
        super.applyDefaults(applicant, valueContexts);

        Npoutline npoutline = (Npoutline) applicant;
        //set default for currId and currRate.
        BigDecimal currRate = bigDecimalONE;
        // The home currency is queried on every call, using the organisation held by the
        // ApplicationHomeVariable given to the constructor.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        npoutline.setCurrId(currId);
        npoutline.setCurrRate(currRate);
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
