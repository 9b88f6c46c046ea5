/*
 * Fills each new Pklline row with starting values. Measures, volume, net weight and charge amount
 * are set to zero, the weight unit is "Kg", and locId is the default store of the session's home
 * location.
 */
package com.solrolin.app.pkl;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Pklline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class PkllineDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Pklline pklline = (Pklline) applicant;
        pklline.setMeasureH(BigDecimal.ZERO);
        pklline.setMeasureL(BigDecimal.ZERO);
        pklline.setMeasureW(BigDecimal.ZERO);
        pklline.setVolumn(BigDecimal.ZERO);
        pklline.setWtUom(WeightUom);
        pklline.setNetWt(BigDecimal.ZERO);
        pklline.setChargeAmt(BigDecimal.ZERO);
        // The default store is looked up again on every new row, using the home location captured
        // when the applier was built.
        pklline.setLocId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    /**
     * Neither initialize nor cleanup has any work here, since the applier holds no resources
     * between calls.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final String WeightUom = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public PkllineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
