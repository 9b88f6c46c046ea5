/*
 * Fills defaults on new Mlvessel records: the DatabaseDefaultsApplier base applies its defaults
 * first, then statusFlg is set to 'A'. initialize and cleanup only delegate to the base.
 */
package com.solrolin.app.mlvessel;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlvessel;

public class MlvesselDefaultsApplier extends DatabaseDefaultsApplier {
    
    /**
     * One Character instance is shared by every record this applier fills.
     */
    private final Character characterA = new Character('A');
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        /*  APPLY DEFAULTS START         */
        Mlvessel mlvessel = (Mlvessel)applicant;
        
        mlvessel.setStatusFlg(characterA);
        /*  APPLY DEFAULTS END           */
    }
    
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    public void cleanup() {
        super.cleanup();
    }
}
