/*
 * Gives a new CrnrlineKit its starting values. Line type is 'S', and the quantity, UOM ratio and
 * stock quantity are 1. Unit weight is 0 in "Kg", and prices and costs are 0. The discount number
 * and store come from system and location lookups. Only applyDefaults does work: initialize and
 * cleanup are empty, and the valueContexts argument is not read.
 */
package com.solrolin.app.crnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.CrnrlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class CrnrlineKitDefaultsApplier implements DefaultsApplier {

    /**
     * Supplies the home location id that decides the default store for each new kit line.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public CrnrlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The applicant is cast without a check, so it must be a CrnrlineKit.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        CrnrlineKit crnrlineKit = (CrnrlineKit) applicant;
        crnrlineKit.setLineType(characterS);
        crnrlineKit.setUomQty(bigDecimalONE);
        crnrlineKit.setUomRatio(bigDecimalONE);
        crnrlineKit.setStkQty(bigDecimalONE);
        crnrlineKit.setUnitWeight(bigDecimalZERO);
        crnrlineKit.setUnitWeightUom(uomKG);
        crnrlineKit.setListPrice(bigDecimalZERO);
        crnrlineKit.setNetPrice(bigDecimalZERO);
        // Takes the discount number from the system-wide default rather than from the header.
        crnrlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // Looks up the default store of the user's home location on every call, so each kit line
        // gets the store current at creation time.
        crnrlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        crnrlineKit.setNetPrice(bigDecimalZERO);
        crnrlineKit.setMinPrice(bigDecimalZERO);
        crnrlineKit.setTrnCostPrice(bigDecimalZERO);
        crnrlineKit.setCostPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    /**
     * These shared constants are written into every kit line that applyDefaults fills.
     */
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
}
