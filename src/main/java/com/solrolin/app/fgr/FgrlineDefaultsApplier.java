/*
 * Fills a new Fgrline with starting values: line type S, type G, cost distribution 100, every
 * actual, standard and pure cost zero, unit ratio and both quantities one, and the default store
 * of the home location.
 */
package com.solrolin.app.fgr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Fgrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class FgrlineDefaultsApplier implements DefaultsApplier {

    /**
     * The value contexts are ignored; the store comes from the home variable given to the
     * constructor, so every line gets that home location's default store. The applicant must be an
     * Fgrline, or the cast throws ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Fgrline fgrline = (Fgrline) applicant;

        fgrline.setLineType(characterS);
        fgrline.setFgrType(characterG);
        fgrline.setCostDist(hundred);
        fgrline.setPureOtherCost(BigDecimal.ZERO);
        fgrline.setPureOsCost(BigDecimal.ZERO);
        fgrline.setPureOptCost(BigDecimal.ZERO);
        fgrline.setPureVohCost(BigDecimal.ZERO);
        fgrline.setPureFohCost(BigDecimal.ZERO);
        fgrline.setPureLbCost(BigDecimal.ZERO);
        fgrline.setPureMatCost(BigDecimal.ZERO);
        fgrline.setStdOptCost(BigDecimal.ZERO);
        fgrline.setStdOsCost(BigDecimal.ZERO);
        fgrline.setStdVohCost(BigDecimal.ZERO);
        fgrline.setStdFohCost(BigDecimal.ZERO);
        fgrline.setStdMatCost(BigDecimal.ZERO);
        fgrline.setStdLbCost(BigDecimal.ZERO);
        fgrline.setOsCost(BigDecimal.ZERO);
        fgrline.setOptCost(BigDecimal.ZERO);
        fgrline.setVohCost(BigDecimal.ZERO);
        fgrline.setFohCost(BigDecimal.ZERO);
        fgrline.setLbCost(BigDecimal.ZERO);
        fgrline.setMatCost(BigDecimal.ZERO);
        fgrline.setUomRatio(BigDecimal.ONE);
        fgrline.setUomQty(BigDecimal.ONE);
        fgrline.setStkQty(BigDecimal.ONE);
        fgrline.setStoreId(
                EpbCommonQueryUtility.getDefaultStoreId(
                applicationHomeVariable.getHomeLocId()));
    }

    /**
     * No setup or teardown; the applier keeps no state besides the home variable and its constant
     * values.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * These instances are shared by every line this applier fills; BigDecimal is immutable, so
     * hundred cannot be changed through a line.
     */
    private final Character characterS = new Character('S');
    private final Character characterG = new Character('G');
    private final BigDecimal hundred = new BigDecimal("100");

    public FgrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
