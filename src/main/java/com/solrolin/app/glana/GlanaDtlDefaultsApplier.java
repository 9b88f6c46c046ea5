/*
 * Sets the header id on each new GlanaDtl after the superclass defaults, reading it from the value
 * context registered under the Glana class name.
 */
package com.solrolin.app.glana;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Glana;
import com.bririren.pst.entity.GlanaDtl;

public class GlanaDtlDefaultsApplier extends DatabaseDefaultsApplier {
    
    private static final String PROPERTY_GLANA_ID = "glanaId";
    
    private ValueContext glanaDtlValueContext;

    public GlanaDtlDefaultsApplier() {
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        
        super.applyDefaults(applicant, valueContexts);
        
        GlanaDtl glanaDtl = (GlanaDtl) applicant;
        // initialize must run first to find the context; if none was found, or cleanup has cleared
        // it, glanaId keeps whatever the superclass set.
        if (this.glanaDtlValueContext != null) {
            glanaDtl.setGlanaId((String) this.glanaDtlValueContext.getContextValue(PROPERTY_GLANA_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        
        super.initialize(valueContexts);
        // Looked up once per initialize and reused by every applyDefaults call until cleanup.
        this.glanaDtlValueContext = ValueContextUtility.findValueContext(valueContexts, Glana.class.getName());
    }
    
    @Override
    public void cleanup() {
        
        super.cleanup();
        this.glanaDtlValueContext = null;
    }
    
}
