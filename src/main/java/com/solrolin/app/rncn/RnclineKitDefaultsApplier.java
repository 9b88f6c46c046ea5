/*
 * Sets the starting field values of a new RnclineKit row when the framework passes it to
 * applyDefaults. initialize and cleanup do nothing, so the only state kept between calls is the
 * login context given to the constructor. Fixed values come from literals, the discount comes from
 * system-wide defaults, and the store and organisation come from the home location and
 * organisation of that context.
 */
package com.solrolin.app.rncn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RnclineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new RnclineKit with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RnclineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RnclineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if any object other than a RnclineKit is passed.
        // valueContexts is not read.
        RnclineKit rnclineKit = (RnclineKit) applicant;
        rnclineKit.setLineType(characterS);
        rnclineKit.setUomQty(BigDecimal.ONE);
        rnclineKit.setUomRatio(BigDecimal.ONE);
        rnclineKit.setStkQty(BigDecimal.ONE);
        rnclineKit.setListPrice(BigDecimal.ZERO);
        rnclineKit.setNetPrice(BigDecimal.ZERO);
        rnclineKit.setMinPrice(BigDecimal.ZERO);
        rnclineKit.setCostPrice(BigDecimal.ZERO);
        rnclineKit.setTrnCostPrice(BigDecimal.ZERO);
        rnclineKit.setLineTotal(BigDecimal.ZERO);
        rnclineKit.setLineTax(BigDecimal.ZERO);
        rnclineKit.setUnitWeightUom("Kg");
        rnclineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rnclineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The lookup is keyed by the login location, so rows created under different locations get
        // different default stores.
        rnclineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        rnclineKit.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
