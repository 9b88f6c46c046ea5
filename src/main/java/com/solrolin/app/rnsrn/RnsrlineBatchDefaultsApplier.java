/*
 * Copies unit-of-measure and stock quantity values from the Rnsrline value context onto a new
 * RnsrlineBatch. initialize finds that context in the array it is given and caches it.
 * applyDefaults reads from the cached context, and cleanup drops it. If initialize has not run, or
 * found nothing, applyDefaults leaves the batch untouched.
 */
package com.solrolin.app.rnsrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Rnsrline;
import com.bririren.pst.entity.RnsrlineBatch;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class RnsrlineBatchDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set by initialize and reset by cleanup; null means no Rnsrline context has been found since
     * the last cleanup.
     */
    private ValueContext rnsrlineValueContext;
    
    public RnsrlineBatchDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        RnsrlineBatch rnsrlineBatch = (RnsrlineBatch) applicant;
        // The vcs argument is not consulted here; values come from the context cached by
        // initialize. Each value is cast, so a context value of another type throws
        // ClassCastException.
        if(this.rnsrlineValueContext!= null){
            rnsrlineBatch.setUomQty((BigDecimal)this.rnsrlineValueContext.getContextValue(PROPERTY_UOM_QTY));
            rnsrlineBatch.setUom((String)this.rnsrlineValueContext.getContextValue(PROPERTY_UOM));
            rnsrlineBatch.setUomRatio((BigDecimal)this.rnsrlineValueContext.getContextValue(PROPERTY_UOM_RATIO));
            rnsrlineBatch.setUomId((String)this.rnsrlineValueContext.getContextValue(PROPERTY_UOM_ID));
            rnsrlineBatch.setStkQty((BigDecimal)this.rnsrlineValueContext.getContextValue(PROPERTY_STK_QTY));
            
        }
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        // The context is matched by Rnsrline's fully qualified class name.
        this.rnsrlineValueContext=ValueContextUtility.findValueContext(vcs, Rnsrline.class.getName());
    }

    @Override
    public void cleanup() {
        this.rnsrlineValueContext = null;
    }

    /**
     * Property names read from the Rnsrline context. As instance initialisers they are assigned
     * before the constructor body runs, so they are ready for every call.
     */
    private String PROPERTY_UOM_QTY = "uomQty";
    private String PROPERTY_UOM = "uom";
    private String PROPERTY_UOM_RATIO = "uomRatio";
    private String PROPERTY_STK_QTY = "stkQty";
    private String PROPERTY_UOM_ID = "uomId";
}
