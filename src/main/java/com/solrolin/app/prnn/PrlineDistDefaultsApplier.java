/*
 * Gives a new PrlineDist the default store of the home location; storeId is the only field set,
 * and initialize and cleanup do nothing.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PrlineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class PrlineDistDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public PrlineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
       
        
       // Throws ClassCastException if the applicant is not a PrlineDist.
       PrlineDist prlineDist = (PrlineDist) applicant;
       // The store id is looked up for the home location held since construction.
       String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
       prlineDist.setStoreId(storeId);
        
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
