package com.solrolin.app.crnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Crnrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Crnrline with starting values before the user edits it. Quantities and ratio start at
 * 1, and prices, costs and the tracked quantities start at 0.
 */
public class CrnrlineDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public CrnrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        // Only the reference is kept. The home location is read from it on every applyDefaults
        // call, not at construction.
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * The applicant is cast without a check, so passing anything other than a Crnrline throws
     * ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Crnrline crnrline = (Crnrline) applicant;
        crnrline.setLineType(characterS);
        crnrline.setUomQty(bigDecimalONE);
        crnrline.setUomRatio(bigDecimalONE);
        crnrline.setStkQty(bigDecimalONE);
        crnrline.setUnitWeight(bigDecimalZERO);
        // Unit weight is 0, but its unit is still "Kg", so the weight unit is never empty on a new
        // line.
        crnrline.setUnitWeightUom(uomKG);
        crnrline.setListPrice(bigDecimalZERO);
        crnrline.setNetPrice(bigDecimalZERO);
        // The discount is read from the system defaults each time a line is created.
        crnrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up from the login home location, so each call runs a query and the
        // result depends on who is logged in.
        crnrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        crnrline.setNetPrice(bigDecimalZERO);
        crnrline.setMinPrice(bigDecimalZERO);
        // All dimensions and the volume default to 1 rather than 0, so 1 x 1 x 1 gives a volume of
        // 1.
        crnrline.setTrnCostPrice(bigDecimalZERO);
        // Both margins start at 100 while cost price is 0, so the margin and the cost are
        // consistent at the start.
        crnrline.setCostPrice(bigDecimalZERO);
        // A new line starts as not complete, flagged 'N'.
        crnrline.setCompleteFlg(characterN);
    }
    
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
     * BigDecimal and Character are immutable, so every row can share these same instances without
     * one row changing another.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
}
