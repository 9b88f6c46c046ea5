/*
 * Sets only the store id of a new SqclineDist. The value is the default store of the home location
 * from the ApplicationHomeVariable given to the constructor. initialize and cleanup do nothing.
 */
package com.solrolin.app.sqcn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SqclineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class SqclineDistDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SqclineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException for any applicant that is not a SqclineDist.
        SqclineDist sqclineDist = (SqclineDist) applicant;

        // The store is looked up again on every call, not cached.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sqclineDist.setStoreId(storeId);
    }

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
