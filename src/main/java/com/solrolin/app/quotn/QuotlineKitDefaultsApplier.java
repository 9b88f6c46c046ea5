/*
 * Gives each new QuotlineKit its starting values when the framework calls applyDefaults: line type
 * S, quantities and ratio 1, the four prices and transaction cost 0, weight unit Kg, the system
 * default discount, and the login's organisation and the default store of its location. initialize
 * and cleanup do nothing, so the only state is the login context passed in at construction.
 */
package com.solrolin.app.quotn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.QuotlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new QuotlineKit with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class QuotlineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public QuotlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any bean that is not a QuotlineKit, so this
        // applier must only be registered on a QuotlineKit block.
        QuotlineKit quotlineKit = (QuotlineKit) applicant;
        quotlineKit.setLineType(characterS);
        quotlineKit.setUomQty(BigDecimal.ONE);
        quotlineKit.setUomRatio(BigDecimal.ONE);
        // Stock quantity 1 agrees with the unit figures above: UOM quantity 1 times ratio 1 gives
        // 1.
        quotlineKit.setStkQty(BigDecimal.ONE);
        quotlineKit.setListPrice(BigDecimal.ZERO);
        quotlineKit.setNetPrice(BigDecimal.ZERO);
        quotlineKit.setMinPrice(BigDecimal.ZERO);
        quotlineKit.setCostPrice(BigDecimal.ZERO);
        quotlineKit.setTrnCostPrice(BigDecimal.ZERO);
        quotlineKit.setUnitWeightUom("Kg");
        quotlineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        quotlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up from the login location on every call, not cached in a field.
        quotlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        quotlineKit.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
