/*
 * Holds the value context of the EpLoc block from initialize until cleanup. On each applyDefaults
 * call it copies that context's locId onto the new EpUserLoc after the database defaults have run.
 */
package com.solrolin.app.loc;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpUserLoc;

/**
 * Gives a new user-location row the locId of the location currently selected in the parent block.
 */
public class EpUserLocDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_LOC_ID = "locId";
    private ValueContext epLocValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        EpUserLoc epUserLoc = (EpUserLoc) applicant;
        // When no EpLoc context was found, locId stays as the base defaults left it.
        if (epLocValueContext != null) {
            epUserLoc.setLocId((String) epLocValueContext.getContextValue(PROPERTY_LOC_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The context is looked up by the fully qualified name of the EpLoc class.
        epLocValueContext = ValueContextUtility.findValueContext(valueContexts, EpLoc.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        epLocValueContext = null;
    }
}
