/*
 * Gives a new InvtakelineStore zero stock quantity, actual stock quantity, cost price, transaction
 * cost price and in-transit quantity, applied after the superclass defaults, while initialize and
 * cleanup only pass through to the superclass.
 */
package com.solrolin.app.invtaken;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.InvtakelineStore;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class InvtakelineStoreDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs before the zeroing so the five zeros below take precedence over any superclass
        // values for those fields.
        super.applyDefaults(applicant, valueContexts);
        // The cast throws ClassCastException if the applicant is not an InvtakelineStore.
        InvtakelineStore invtakelineStore = (InvtakelineStore) applicant;       
        invtakelineStore.setStkQty(this.bigDecimalZERO);
        invtakelineStore.setActStkQty(this.bigDecimalZERO);
        invtakelineStore.setCostPrice(this.bigDecimalZERO);
        invtakelineStore.setTrnCostPrice(this.bigDecimalZERO);
        invtakelineStore.setIntransitQty(this.bigDecimalZERO);
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    private final Character characterS = new Character('S'); //NOI18N
    private final Character characterN = new Character('N'); //NOI18N
    
    /**
     * BigDecimal.ZERO is immutable, so every store line can hold the same instance.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public InvtakelineStoreDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
