/*
 * Fills a new DplineKit when the framework calls applyDefaults. It uses the same line type,
 * quantities, weight, prices, discount and default store as the Dpline applier. It sets no
 * completion flag and no tracked quantities. initialize and cleanup do nothing, and the only state
 * is the ApplicationHomeVariable given at construction.
 */
package com.solrolin.app.dpn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.DplineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new kit line of a delivery plan line, as a delivery plan line.
 */
public class DplineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final String uomKg = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public DplineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the applicant is not a DplineKit.
        final DplineKit dplineKit = (DplineKit) applicant;
        dplineKit.setLineType(characterS);
        // Quantity 1 at ratio 1 gives a stock quantity of 1, as on a plain line.
        dplineKit.setUomQty(BigDecimal.ONE);
        dplineKit.setUomRatio(BigDecimal.ONE);
        dplineKit.setStkQty(BigDecimal.ONE);
        dplineKit.setUnitWeight(BigDecimal.ZERO);
        dplineKit.setUnitWeightUom(uomKg);
        dplineKit.setListPrice(BigDecimal.ZERO);
        dplineKit.setNetPrice(BigDecimal.ZERO);
        dplineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        dplineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up on every call from the home location of the login.
        dplineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        dplineKit.setMinPrice(BigDecimal.ZERO);
        dplineKit.setTrnCostPrice(BigDecimal.ZERO);
        dplineKit.setCostPrice(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
}
