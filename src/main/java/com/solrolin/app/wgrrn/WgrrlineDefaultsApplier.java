/*
 * Sets the starting values of a new Wgrrline row in applyDefaults; initialize and cleanup do
 * nothing, and the ValueContext array is not read.
 */
package com.solrolin.app.wgrrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wgrrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills new Wgrrline rows with unit quantities, zero prices, the default discount and store, and
 * zero follow-up quantities.
 */
public class WgrrlineDefaultsApplier implements DefaultsApplier {

    private final Character characterN = new Character('N');
    /**
     * BigDecimal is immutable, so these shared instances can be set on every row without a change
     * on one row reaching another.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public WgrrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // Any applicant that is not a Wgrrline throws ClassCastException here.
        Wgrrline wgrrline = (Wgrrline) applicant;

        wgrrline.setUomQty(bigDecimalONE);
        wgrrline.setUomRatio(bigDecimalONE);
        wgrrline.setStkQty(bigDecimalONE);
        wgrrline.setUnitWeight(bigDecimalZERO);
        wgrrline.setUnitWeightUom(uomKG);
        wgrrline.setListPrice(bigDecimalZERO);
        wgrrline.setNetPrice(bigDecimalZERO);
        wgrrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store comes from the home location of the ApplicationHomeVariable given to
        // the constructor and is looked up on each call.
        wgrrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        wgrrline.setSinvQty(bigDecimalZERO);
        wgrrline.setWrnsQty(bigDecimalZERO);
        wgrrline.setWgrQty(bigDecimalZERO);
        // The three follow-up quantities above start at zero, and completeFlg starts at 'N'.
        wgrrline.setCompleteFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
