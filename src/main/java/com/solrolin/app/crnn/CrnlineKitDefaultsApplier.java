/*
 * Sets starting values on a new CrnlineKit row. Line type is 'S', quantities and UOM ratio are 1,
 * and unit weight, prices and costs are 0 with weight in Kg. It also sets the default discount
 * number and the default store of the user's home location. initialize and cleanup do nothing, so
 * the applier keeps no state between calls.
 */
package com.solrolin.app.crnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.CrnlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class CrnlineKitDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public CrnlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The applicant is cast without a check, so it must be a CrnlineKit.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        CrnlineKit crnlineKit = (CrnlineKit) applicant;
        crnlineKit.setLineType(characterS);
        crnlineKit.setUomQty(bigDecimalONE);
        crnlineKit.setUomRatio(bigDecimalONE);
        crnlineKit.setStkQty(bigDecimalONE);
        crnlineKit.setUnitWeight(bigDecimalZERO);
        crnlineKit.setUnitWeightUom(uomKG);
        crnlineKit.setListPrice(bigDecimalZERO);
        crnlineKit.setNetPrice(bigDecimalZERO);
        crnlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The home location is read from applicationHomeVariable on every call, so if the location
        // changes, the next default store follows it.
        crnlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        crnlineKit.setNetPrice(bigDecimalZERO);
        crnlineKit.setMinPrice(bigDecimalZERO);
        crnlineKit.setTrnCostPrice(bigDecimalZERO);
        crnlineKit.setCostPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    /**
     * These values are shared by every applicant. BigDecimal.ZERO and ONE are immutable constants,
     * so sharing them between rows is harmless.
     */
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
}
