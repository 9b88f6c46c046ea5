/*
 * Seeds a new RfqlineDist with the default store of the home location and with zero stock and
 * distribution quantities; only applyDefaults does any work.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RfqlineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class RfqlineDistDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object bean, ValueContext[] contexts) {
        RfqlineDist rfqlineDist = (RfqlineDist) bean;
        // The store lookup runs on each call, using the home location id held since construction.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
        rfqlineDist.setStoreId(storeId);
        // Both quantities start at zero, unlike the Rfqline defaults, which set stock quantity to
        // one.
        rfqlineDist.setStkQty(bigDecimalZERO);
        rfqlineDist.setDistQty(bigDecimalZERO);
    }
    
    public void initialize(ValueContext[] contexts) {
    }
    
    public void cleanup() {
    }
    
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public RfqlineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
