/*
 * Fills a new DolineKit with starting values when the framework asks for defaults. It uses the
 * same steps as the Doline applier but covers fewer fields. Quantities, ratios and volume sizes
 * are set to one, prices, weight and costs to zero, and the line type to 'S'. Discounts come from
 * EpbCommonSysUtility, and the store comes from a lookup on the home location held by the
 * ApplicationHomeVariable passed in. initialize and cleanup do nothing.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.DolineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class DolineKitDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public DolineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a DolineKit throws ClassCastException here, and valueContexts
        // is ignored.
        DolineKit dolineKit = (DolineKit) applicant;
        dolineKit.setLineType(characterS);
        dolineKit.setUomQty(bigDecimalONE);
        dolineKit.setUomRatio(bigDecimalONE);
        dolineKit.setStkQty(bigDecimalONE);
        dolineKit.setUnitWeight(bigDecimalZERO);
        dolineKit.setUnitWeightUom(uomKG);
        dolineKit.setListPrice(bigDecimalZERO);
        dolineKit.setNetPrice(bigDecimalZERO);
        dolineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        dolineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store lookup runs for every kit line using the home location id, so the constructor
        // argument must not be null.
        dolineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        dolineKit.setNetPrice(bigDecimalZERO);
        dolineKit.setMinPrice(bigDecimalZERO);
        dolineKit.setVolH(bigDecimalONE);
        dolineKit.setVolL(bigDecimalONE);
        dolineKit.setVolW(bigDecimalONE);
        dolineKit.setVolumn(bigDecimalONE);
        dolineKit.setTrnCostPrice(bigDecimalZERO);
        dolineKit.setCostPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    /**
     * Instance fields initialise before the constructor body, so all constants are ready before
     * applyDefaults can run.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final String uomKG = "Kg";
}
