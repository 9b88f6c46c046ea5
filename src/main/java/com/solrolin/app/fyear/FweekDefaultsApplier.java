/*
 * Links a new Fweek to its fiscal year. initialize finds the Fyear value context and cleanup drops
 * it, so applyDefaults uses the year only between those two calls. It runs the database defaults
 * first, then overwrites the organisation, year and master key with the year's values.
 */
package com.solrolin.app.fyear;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Fweek;
import com.bririren.pst.entity.Fyear;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new Fweek with the keys of the Fyear row in context: its organisation, year and record
 * key as the week's parent key.
 */
public class FweekDefaultsApplier extends DatabaseDefaultsApplier {

    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        final Fweek fweek = (Fweek) applicant;

        // Without an Fyear context the week keeps only the database defaults.
        if (fyearValueContext != null) {
            fweek.setOrgId((String) fyearValueContext.getContextValue(PROPERTY_ORG_ID));
            fweek.setFyear((Short) fyearValueContext.getContextValue(PROPERTY_FYEAR));
            // The key goes through toString, so any numeric type works: a Long 42 becomes
            // BigDecimal 42. A null key would throw NullPointerException here.
            fweek.setMasRecKey(new BigDecimal((fyearValueContext.getContextValue(PROPERTY_REC_KEY)).toString()));
        }
    }

    public void initialize(final ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The context is matched by the Fyear class name, and a null result is handled in
        // applyDefaults.
        fyearValueContext = ValueContextUtility.findValueContext(valueContexts, Fyear.class.getName());
    }

    public void cleanup() {
        super.cleanup();
        fyearValueContext = null;
    }

    public FweekDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext fyearValueContext;
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_REC_KEY = "recKey";
}
