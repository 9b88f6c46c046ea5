/*
 * Fills a new Invtakeline with starting values after the superclass defaults: UOM and stock
 * quantities, their actual counterparts, cost price, transaction cost price and in-transit
 * quantity all become zero, while uomRatio becomes one. initialize and cleanup add nothing to the
 * superclass.
 */
package com.solrolin.app.invtaken;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invtakeline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class InvtakelineDefaultsApplier extends DatabaseDefaultsApplier {
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Called before the setters below, so these values replace any the superclass gave the
        // same fields.
        super.applyDefaults(applicant, valueContexts);
        Invtakeline invtakeline = (Invtakeline) applicant;
        BigDecimal uomQty = this.bigDecimalZERO;
        BigDecimal stkQty = this.bigDecimalZERO;
        // The ratio starts at one rather than zero, unlike every other field set here.
        BigDecimal uomRatio = this.bigDecimalONE;
        BigDecimal actUomQty = this.bigDecimalZERO;
        BigDecimal actStkQty = this.bigDecimalZERO;
        invtakeline.setUomQty(uomQty);
        invtakeline.setStkQty(stkQty);
        invtakeline.setUomRatio(uomRatio);
        invtakeline.setActUomQty(actUomQty);
        invtakeline.setActStkQty(actStkQty);
        invtakeline.setCostPrice(this.bigDecimalZERO);
        invtakeline.setTrnCostPrice(this.bigDecimalZERO);
        invtakeline.setIntransitQty(this.bigDecimalZERO);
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
     * Shared immutable BigDecimal constants; each entity receives the same instances, which no
     * setter call can change.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public InvtakelineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
