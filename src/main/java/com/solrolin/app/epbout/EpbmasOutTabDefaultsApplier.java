/*
 * Fills new EpbmasOutTab rows with the link ids of their parent EpbmasOut row. initialize looks up
 * the value context registered under EpbmasOut's class name, applyDefaults copies its fromEpbId
 * and toEpbId onto the new row after the superclass defaults, and cleanup drops the reference. For
 * the ids to be copied, initialize must run before applyDefaults.
 */
package com.solrolin.app.epbout;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbmasOut;
import com.bririren.pst.entity.EpbmasOutTab;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class EpbmasOutTabDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_FROM_EPB_ID = "fromEpbId";
    private static final String PROPERTY_TO_EPB_ID = "toEpbId";
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set in initialize and cleared in cleanup; null when no EpbmasOut context exists, and then
     * applyDefaults leaves both ids as the superclass left them.
     */
    private ValueContext epbmasOutValueContext;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        EpbmasOutTab epbmasOutTab;

        super.applyDefaults(applicant, valueContexts);
        epbmasOutTab = (EpbmasOutTab) applicant;
        if (epbmasOutValueContext != null) {
            // The casts require both context values to be Strings; anything else throws
            // ClassCastException.
            epbmasOutTab.setFromEpbId((String) epbmasOutValueContext.getContextValue(EpbmasOutTabDefaultsApplier.PROPERTY_FROM_EPB_ID));
            epbmasOutTab.setToEpbId((String) epbmasOutValueContext.getContextValue(EpbmasOutTabDefaultsApplier.PROPERTY_TO_EPB_ID));
        }
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        epbmasOutValueContext = ValueContextUtility.findValueContext(valueContexts, EpbmasOut.class.getName());
    }

    public void cleanup() {
        super.cleanup();
        epbmasOutValueContext = null;
    }

    public EpbmasOutTabDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
