/*
 * Copies unit-of-measure values from the enclosing Joboutline's value context into a new
 * JoboutlineBatch. initialize finds that context by the Joboutline class name, applyDefaults reads
 * its current values, and cleanup drops it. This order must be kept. Without a found context, a
 * batch gets only the superclass defaults.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Joboutline;
import com.bririren.pst.entity.JoboutlineBatch;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class JoboutlineBatchDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Holds a value only between initialize and cleanup.
     */
    private ValueContext joboutlineValueContext;
    private String PROPERTY_UOM_QTY = "uomQty";
    private String PROPERTY_UOM = "uom";
    private String PROPERTY_UOM_RATIO = "uomRatio";
    private String PROPERTY_STK_QTY = "stkQty";
    private String PROPERTY_UOM_ID = "uomId";

    public JoboutlineBatchDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        JoboutlineBatch joboutlineBatch = (JoboutlineBatch) applicant;
        // The lookup in initialize may leave this null, and then the copy is skipped.
        if (joboutlineValueContext != null) {
            // A line with uomQty 12, uomRatio 6 and stkQty 72 yields a batch with the same three
            // values. Each value must be of the cast type or the cast throws.
            joboutlineBatch.setUomQty((BigDecimal) joboutlineValueContext.getContextValue(PROPERTY_UOM_QTY));
            joboutlineBatch.setUom((String) joboutlineValueContext.getContextValue(PROPERTY_UOM));
            joboutlineBatch.setUomRatio((BigDecimal) joboutlineValueContext.getContextValue(PROPERTY_UOM_RATIO));
            joboutlineBatch.setUomId((String) joboutlineValueContext.getContextValue(PROPERTY_UOM_ID));
            joboutlineBatch.setStkQty((BigDecimal) joboutlineValueContext.getContextValue(PROPERTY_STK_QTY));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The lookup matches on the class name string, so a context registered under another name
        // is not found.
        joboutlineValueContext = ValueContextUtility.findValueContext(valueContexts, Joboutline.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing stops a later applyDefaults without a new initialize from copying an earlier
        // line's values.
        joboutlineValueContext = null;
    }
}
