/*
 * Sets the starting field values of a new RncrlineKit row when the framework calls applyDefaults.
 * initialize and cleanup do nothing, so the only state between calls is the login context given to
 * the constructor. Literal constants fill the type, quantities and prices, system defaults fill
 * the discount, and lookups on the login context fill the store and organisation.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RncrlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new RncrlineKit with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RncrlineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RncrlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the framework passes anything other than a
        // RncrlineKit. The valueContexts array is not used.
        RncrlineKit rncrlineKit = (RncrlineKit) applicant;
        rncrlineKit.setLineType(characterS);
        rncrlineKit.setUomQty(BigDecimal.ONE);
        rncrlineKit.setUomRatio(BigDecimal.ONE);
        rncrlineKit.setStkQty(BigDecimal.ONE);
        rncrlineKit.setListPrice(BigDecimal.ZERO);
        rncrlineKit.setNetPrice(BigDecimal.ZERO);
        rncrlineKit.setMinPrice(BigDecimal.ZERO);
        rncrlineKit.setCostPrice(BigDecimal.ZERO);
        rncrlineKit.setTrnCostPrice(BigDecimal.ZERO);
        rncrlineKit.setLineTotal(BigDecimal.ZERO);
        rncrlineKit.setLineTax(BigDecimal.ZERO);
        // Only the weight unit is set here, with no unit weight value.
        rncrlineKit.setUnitWeightUom("Kg");
        rncrlineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rncrlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store comes from the default store of the home location, so kit rows created at
        // different locations differ here.
        rncrlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        rncrlineKit.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
