/*
 * Sets the starting values of a new GrlineBatch. Both quantities are set to one. The unit fields
 * are copied from the Grline value context that initialize finds and cleanup clears, so initialize
 * must run first. With no Grline context, the unit fields are left as the superclass set them.
 */
package com.solrolin.app.grn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Grline;
import com.bririren.pst.entity.GrlineBatch;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * A new batch of a line takes the line's unit, with one unit as its quantity.
 */
public class GrlineBatchDefaultsApplier extends DatabaseDefaultsApplier {

    /**
     * Property names looked up in the Grline context.
     */
    private static final String PROPERTY_UOM = "uom";
    private static final String PROPERTY_UOM_ID = "uomId";
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set in initialize and cleared in cleanup; it stays null when no Grline context is given.
     */
    private ValueContext grlineValueContext;

    public GrlineBatchDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass defaults come first, so the quantities and units below take their place.
        super.applyDefaults(applicant, valueContexts);
        GrlineBatch grlineBatch = (GrlineBatch) applicant;
        grlineBatch.setUomQty(BigDecimal.ONE);
        grlineBatch.setStkQty(BigDecimal.ONE);
        if (grlineValueContext != null) {
            // Cast to String: a value of another type throws ClassCastException, while null is
            // copied as null.
            grlineBatch.setUom((String) grlineValueContext.getContextValue(PROPERTY_UOM));
            grlineBatch.setUomId((String) grlineValueContext.getContextValue(PROPERTY_UOM_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Found among the contexts by the Grline class name.
        grlineValueContext = ValueContextUtility.findValueContext(valueContexts, Grline.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        grlineValueContext = null;
    }
}
