/*
 * Sets defaults on a new SslineDist: the default store of the home location, and zero stock and
 * distribution quantities. It reads no value context, so initialize and cleanup do nothing.
 */
package com.solrolin.app.ssn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SslineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class SslineDistDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SslineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        SslineDist sslineDist = (SslineDist) applicant;

        // Looked up on each call from the home location in applicationHomeVariable.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sslineDist.setStoreId(storeId);
        sslineDist.setStkQty(bigDecimalZERO);
        sslineDist.setDistQty(bigDecimalZERO);
    }

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
