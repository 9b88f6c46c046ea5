/*
 * Gives a new InvtrntlineDist the default store of the signed-in home location and zero stock and
 * distribution quantities. The value contexts are ignored, and initialize and cleanup do nothing.
 */
package com.solrolin.app.invtrntn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.InvtrntlineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class InvtrntlineDistDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] context) {
        // The cast fails with ClassCastException for any other applicant type.
        InvtrntlineDist invtrntlineDist = (InvtrntlineDist) applicant;
        
        // Looked up on every call, so a null applicationHomeVariable given to the constructor only
        // fails here, with a NullPointerException.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
        
        invtrntlineDist.setStoreId(storeId);
        invtrntlineDist.setStkQty(bigDecimalZERO);
        invtrntlineDist.setDistQty(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] contexts) {
    }

    @Override
    public void cleanup() {
    }

    public InvtrntlineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
