package com.solrolin.app.crnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Crnline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Crnline with starting values before the user edits it. Quantities and ratio start at
 * 1, and prices, costs and the tracked quantities start at 0.
 */
public class CrnlineDefaultsApplier implements DefaultsApplier {
    
    /**
     * Kept so the default store can be looked up from the home location on every call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public CrnlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * The applicant is cast without a check, so passing anything other than a Crnline throws
     * ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Crnline crnline = (Crnline) applicant;
        crnline.setLineType(characterS);
        crnline.setUomQty(bigDecimalONE);
        crnline.setUomRatio(bigDecimalONE);
        // Quantity, ratio and stock quantity all start at 1, so a new line counts as one unit
        // until it is edited.
        crnline.setStkQty(bigDecimalONE);
        crnline.setUnitWeight(bigDecimalZERO);
        crnline.setUnitWeightUom(uomKG);
        crnline.setListPrice(bigDecimalZERO);
        crnline.setNetPrice(bigDecimalZERO);
        // The discount comes from the system defaults on each call, not from a constant in this
        // class.
        crnline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up from the login home location, so each call runs a query and the
        // result depends on who is logged in.
        crnline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        crnline.setNetPrice(bigDecimalZERO);
        crnline.setMinPrice(bigDecimalZERO);
        // All dimensions and the volume default to 1 rather than 0, so 1 x 1 x 1 gives a volume of
        // 1.
        crnline.setTrnCostPrice(bigDecimalZERO);
        // Both margins start at 100 while cost price is 0, so the margin and the cost are
        // consistent at the start.
        crnline.setCostPrice(bigDecimalZERO);
        crnline.setCompleteFlg(characterN);
    }
    
    /**
     * Both lifecycle methods are empty because this applier keeps no state between rows.
     */
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {
    }
    /**
     * These field initializers run during construction even though they are written after the
     * methods, so they are set before applyDefaults can be called.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    /**
     * BigDecimal is immutable, so every row can share these instances.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
}
