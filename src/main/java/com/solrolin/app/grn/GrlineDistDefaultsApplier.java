/*
 * Supplies the starting values of a GrlineDist when the framework creates one; the value contexts
 * are ignored, and initialize and cleanup do nothing, so each call stands alone.
 */
package com.solrolin.app.grn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.GrlineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * A new distribution row of a line: nothing yet, into the home location's default store.
 */
public class GrlineDistDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public GrlineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        GrlineDist grlineDist = (GrlineDist) applicant;
        grlineDist.setStkQty(BigDecimal.ZERO);
        // The store is looked up afresh on every call from the home location id held since
        // construction.
        grlineDist.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
