/*
 * Fills each new Matibline with starting values: line type S, zero transaction and cost prices,
 * one for UOM quantity, ratio and stock quantity, and the default store of the home location.
 * Beyond the home variable given at construction it keeps no state, and initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.matib;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Matibline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MatiblineDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the applicant is anything other than a Matibline.
        Matibline matibline = (Matibline) applicant;
        matibline.setLineType(lineType);
        matibline.setTrnCostPrice(BigDecimal.ZERO);
        matibline.setCostPrice(BigDecimal.ZERO);
        matibline.setUomRatio(BigDecimal.ONE);
        matibline.setUomQty(BigDecimal.ONE);
        matibline.setStkQty(BigDecimal.ONE);
        // The store lookup runs again for every new line, using the location from the home
        // variable supplied at construction.
        matibline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Do nothing
    }

    @Override
    public void cleanup() {
        // Do nothing
    }
    private final Character lineType = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public MatiblineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
