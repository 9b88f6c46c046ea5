/*
 * Gives each new SplineDist the default store for the home location, and zero stock and
 * distribution quantities. It keeps no state, so initialize and cleanup have nothing to do.
 */
package com.solrolin.app.spn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SplineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class SplineDistDefaultsApplier implements DefaultsApplier {

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SplineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {

        SplineDist splineDist = (SplineDist) applicant;

        // The store lookup runs on every call, using the home location id held by the injected
        // ApplicationHomeVariable.
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());

        splineDist.setStoreId(storeId);
        splineDist.setStkQty(bigDecimalZERO);
        splineDist.setDistQty(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
