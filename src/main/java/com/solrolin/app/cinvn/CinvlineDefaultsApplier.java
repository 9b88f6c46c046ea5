/*
 * Fills a newly created Cinvline with starting values: line type 'S', quantities and UOM ratio of
 * one, and zero weight, volume and prices. It also sets weight unit Kg, completion flag 'N', the
 * system default discount and the default store of the home location. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.cinvn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Cinvline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class CinvlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * BigDecimal and Character objects are immutable, so one instance of each constant can be set
     * on every line.
     */
    private final Character charS = new Character('S');
    private final Character charN = new Character('N');
    private final BigDecimal zeroValue = BigDecimal.ZERO;
    private final BigDecimal oneValue = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public CinvlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        // The applicant must be a Cinvline; any other type throws ClassCastException here.
        Cinvline cinvline = (Cinvline) applicant;
        cinvline.setLineType(charS);
        cinvline.setUomQty(oneValue);
        cinvline.setUomRatio(oneValue);
        cinvline.setStkQty(oneValue);
        cinvline.setUnitWeight(zeroValue);
        cinvline.setUnitWeightUom(this.uomKG);
        cinvline.setListPrice(zeroValue);
        cinvline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        cinvline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The home location is read on every call, so a null constructor argument fails here with
        // NullPointerException.
        cinvline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        cinvline.setNetPrice(zeroValue);
        cinvline.setMinPrice(zeroValue);
        cinvline.setVolumn(zeroValue);
        cinvline.setTrnCostPrice(zeroValue);
        cinvline.setCostPrice(zeroValue);
        cinvline.setCompleteFlg(charN);
    }

    @Override
    public void initialize(final ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
