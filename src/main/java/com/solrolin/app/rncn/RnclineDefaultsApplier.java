/*
 * Sets the starting values of each new Rncline from one ApplicationHomeVariable given at
 * construction. The line gets type S, quantities and ratio 1, all price, total, tax and weight
 * amounts 0, and weight unit Kg. It also gets the system default discount, the default store of
 * the home location and the home organisation. initialize and cleanup do nothing.
 */
package com.solrolin.app.rncn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Rncline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Rncline with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RnclineDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is shared as the line type of every line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RnclineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be an Rncline, or the cast throws ClassCastException. The value contexts
     * are not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Rncline rncline = (Rncline) applicant;
        rncline.setLineType(characterS);
        // Unit quantity, ratio and stock quantity all start at 1, so one unit at ratio 1 is one
        // stock unit.
        rncline.setUomQty(BigDecimal.ONE);
        rncline.setUomRatio(BigDecimal.ONE);
        rncline.setStkQty(BigDecimal.ONE);
        rncline.setListPrice(BigDecimal.ZERO);
        rncline.setNetPrice(BigDecimal.ZERO);
        rncline.setMinPrice(BigDecimal.ZERO);
        rncline.setCostPrice(BigDecimal.ZERO);
        rncline.setTrnCostPrice(BigDecimal.ZERO);
        rncline.setLineTotal(BigDecimal.ZERO);
        rncline.setLineTax(BigDecimal.ZERO);
        rncline.setUnitWeight(BigDecimal.ZERO);
        // The weight unit is the fixed text Kg.
        rncline.setUnitWeightUom("Kg");
        rncline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rncline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store is looked up by the home location each time a line is created.
        rncline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        rncline.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
