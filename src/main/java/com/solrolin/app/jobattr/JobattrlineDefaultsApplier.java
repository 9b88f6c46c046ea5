/*
 * Seeds each new job line. The superclass database defaults run first, then the two quantities and
 * the unit ratio are set to 1 and both cost prices to 0.
 */
package com.solrolin.app.jobattr;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Jobattrline;

import java.math.BigDecimal;

public class JobattrlineDefaultsApplier  extends DatabaseDefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {

        // Must run before the assignments below, so that these fixed values win over anything the
        // superclass sets for the same fields.
        super.applyDefaults(applicant, valueContexts);
        // The cast assumes the applicant is a Jobattrline; JOBATTR registers this applier only on
        // the line block.
        Jobattrline jobattrline = (Jobattrline)applicant;
        jobattrline.setUomQty(BigDecimal.ONE);
        jobattrline.setUomRatio(BigDecimal.ONE);
        jobattrline.setStkQty(BigDecimal.ONE);
        jobattrline.setCostPrice(BigDecimal.ZERO);
        jobattrline.setTrnCostPrice(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
}
