/*
 * Fills a new job line with starting values once the database defaults have been applied.
 * applyDefaults first runs the parent applier, then overwrites line type, quantities, ratio,
 * weight, volume, prices, distribution rate and store. The store is looked up from the home
 * location of the ApplicationHomeVariable passed in at construction. initialize and cleanup only
 * delegate to the parent.
 */
package com.solrolin.app.job;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Jobinline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class JobinlineDefaultsApplier
        extends DatabaseDefaultsApplier {

    /**
     * Held for the life of the applier and read on each applyDefaults call to find the home
     * location's default store.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The parent defaults run first, so every value set below replaces whatever the database
        // defaults put in those fields.
        super.applyDefaults(applicant, valueContexts);
        /*Jobinline-Start*/
        Jobinline jobinline = (Jobinline) applicant;
        // uomQty, uomRatio and stkQty all start at one, which keeps them consistent: one UOM unit
        // at ratio one is one stock unit.
        jobinline.setLineType(characterS);
        jobinline.setUomQty(BigDecimal.ONE);
        jobinline.setUomRatio(BigDecimal.ONE);
        jobinline.setStkQty(BigDecimal.ONE);
        jobinline.setUnitWeight(BigDecimal.ZERO);
        jobinline.setUnitWeightUom(unitWeightUom);
        jobinline.setVolumn(BigDecimal.ZERO);
        jobinline.setCostPrice(BigDecimal.ZERO);
        // A database query runs each time a line is defaulted, using the home location id.
        jobinline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        // distRate starts at 100, while the weight, volume and both price fields start at zero.
        jobinline.setDistRate(hundred);
        jobinline.setTrnCostPrice(BigDecimal.ZERO);
        
        /*Jobinline-End*/
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    /**
     * Instance constants are assigned before the constructor body runs, so they are in place
     * before applyDefaults can be called.
     */
    private final Character characterS = Character.valueOf('S');
    private final String unitWeightUom = "Kg";
    private final BigDecimal hundred = new BigDecimal("100");

    public JobinlineDefaultsApplier(
            ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
