/*
 * Fills default values into a new Fperiod. Five status fields are set to 'A', and the org, fiscal
 * year and master record key are copied from the Fyear value context that initialize looks up.
 * Calls are meant to run as initialize, then applyDefaults, then cleanup; after cleanup only the
 * statuses are set.
 */
package com.solrolin.app.fyear;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Fyear;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigInteger;

public class FperiodDefaultsApplier extends DatabaseDefaultsApplier {

    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        // The superclass defaults run first, so the assignments below replace any value it gave
        // the same fields.
        super.applyDefaults(applicant, valueContexts);

        final Fperiod fperiod = (Fperiod) applicant;

        fperiod.setTaxStatus(characterA);
        fperiod.setArStatus(characterA);
        fperiod.setApStatus(characterA);
        fperiod.setGlStatus(characterA);
        fperiod.setInventoryStatus(characterA);

        if (fyearValueContext != null) {
            fperiod.setOrgId((String) fyearValueContext.getContextValue(PROPERTY_ORG_ID));
            fperiod.setFyear((Short) fyearValueContext.getContextValue(PROPERTY_FYEAR));
            // The recKey is converted through its text form: a value 42 becomes "42" and then
            // BigInteger 42. A null recKey throws NullPointerException, and text that is not a
            // whole number throws NumberFormatException.
            BigInteger masRecKey = new BigInteger((fyearValueContext.getContextValue(PROPERTY_REC_KEY)).toString());
            fperiod.setMasRecKey(masRecKey);
        }
    }

    public void initialize(final ValueContext[] valueContexts) {
        super.initialize(valueContexts);

        // The lookup yields null when no Fyear context is present, and applyDefaults then skips
        // the copy.
        fyearValueContext = ValueContextUtility.findValueContext(valueContexts, Fyear.class.getName());
    }

    public void cleanup() {
        super.cleanup();

        fyearValueContext = null;
    }

    public FperiodDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
         this.applicationHomeVariable = applicationHomeVariable;
    }

    private final Character characterA = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext fyearValueContext;
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_ORG_ID = "orgId";
     private static final String PROPERTY_REC_KEY = "recKey";
}
