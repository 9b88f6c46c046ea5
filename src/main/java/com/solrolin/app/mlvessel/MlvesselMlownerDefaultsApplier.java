/*
 * Pre-fills the vslId of new MlvesselMlowner rows from the vessel record they belong to.
 * initialize finds the value context named after Mlvessel's class name and keeps it, applyDefaults
 * copies that context's "vslId" into each new row, and cleanup drops the reference. initialize
 * must therefore run before applyDefaults for the copy to happen.
 */
package com.solrolin.app.mlvessel;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.MlvesselMlowner;

public class MlvesselMlownerDefaultsApplier extends DatabaseDefaultsApplier {
    
    private static final String PROPERTY_VSL_ID = "vslId";
    
    /**
     * Stays null when no matching context was found, and again after cleanup.
     */
    private ValueContext mlvesselValueContext;
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        /*  APPLY DEFAULTS START         */
        MlvesselMlowner mlvesselMlowner = (MlvesselMlowner)applicant;
        
        // With no vessel context, the base defaults stand and vslId is not set here.
        if (mlvesselValueContext != null) {
            mlvesselMlowner.setVslId((String) mlvesselValueContext.getContextValue(PROPERTY_VSL_ID));
        }
        /*  APPLY DEFAULTS END           */
    }
    
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        /*  INITIALIZATION HOOK START    */
        mlvesselValueContext = ValueContextUtility.findValueContext(valueContexts, Mlvessel.class.getName());
        /*  INITIALIZATION HOOK END      */
    }
    
    /**
     * Clears the context reference after the base cleanup, so later applyDefaults calls skip the
     * vslId copy until initialize runs again.
     */
    public void cleanup() {
        super.cleanup();
        /*  CLEANUP HOOK START           */
        mlvesselValueContext = null;
        /*  CLEANUP HOOK END             */
    }
}
