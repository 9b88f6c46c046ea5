/*
 * Sets the starting field values of a new Rncrline row when the framework passes it to
 * applyDefaults. initialize and cleanup are empty, and the only state is the login context held
 * from the constructor. Quantities and ratio start at 1, and prices, totals, tax and unit weight
 * start at 0. The discount comes from system defaults, and the store and organisation come from
 * the login location and organisation.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Rncrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Rncrline with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RncrlineDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RncrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any object that is not a Rncrline. valueContexts
        // is ignored.
        Rncrline rncrline = (Rncrline) applicant;
        rncrline.setLineType(characterS);
        rncrline.setUomQty(BigDecimal.ONE);
        rncrline.setUomRatio(BigDecimal.ONE);
        rncrline.setStkQty(BigDecimal.ONE);
        rncrline.setListPrice(BigDecimal.ZERO);
        rncrline.setNetPrice(BigDecimal.ZERO);
        rncrline.setMinPrice(BigDecimal.ZERO);
        rncrline.setCostPrice(BigDecimal.ZERO);
        rncrline.setTrnCostPrice(BigDecimal.ZERO);
        rncrline.setLineTotal(BigDecimal.ZERO);
        rncrline.setLineTax(BigDecimal.ZERO);
        // This line is given a unit weight of 0 together with the Kg unit.
        rncrline.setUnitWeight(BigDecimal.ZERO);
        rncrline.setUnitWeightUom("Kg");
        rncrline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rncrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store depends on the login location, so lines created under different
        // locations can start with different stores.
        rncrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        rncrline.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
