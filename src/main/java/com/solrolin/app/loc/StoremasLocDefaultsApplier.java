/*
 * Fills new StoremasLoc rows with the locId of the current EpLoc after the base defaults are
 * applied. initialize must run first to find the value context named after EpLoc. applyDefaults
 * then copies that context's locId, and cleanup drops the reference.
 */
package com.solrolin.app.loc;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.StoremasLoc;

public class StoremasLocDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_LOC_ID = "locId";
    private ValueContext epLocValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        // The applicant must be a StoremasLoc, or the cast throws.
        StoremasLoc storemasLoc=(StoremasLoc)applicant;
        // Without an EpLoc context, for example before initialize or after cleanup, locId keeps
        // whatever the base applier set.
        if (epLocValueContext!=null){
            storemasLoc.setLocId((String) epLocValueContext.getContextValue(PROPERTY_LOC_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        epLocValueContext = ValueContextUtility.findValueContext(valueContexts, EpLoc.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        epLocValueContext=null;
    }
}
