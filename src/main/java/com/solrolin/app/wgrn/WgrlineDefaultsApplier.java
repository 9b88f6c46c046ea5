/*
 * Sets the starting values of a new Wgrline when defaults are applied. initialize and cleanup do
 * nothing, so each applyDefaults call works only on the line it is given and on the home variable
 * passed to the constructor.
 */
package com.solrolin.app.wgrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wgrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills new Wgrline rows with unit quantities, zero prices, the default discount and store, and
 * zero follow-up quantities.
 */
public class WgrlineDefaultsApplier implements DefaultsApplier {

    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public WgrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // Throws ClassCastException for anything other than a Wgrline.
        Wgrline wgrline = (Wgrline) applicant;

        wgrline.setUomQty(bigDecimalONE);
        wgrline.setUomRatio(bigDecimalONE);
        wgrline.setStkQty(bigDecimalONE);
        wgrline.setUnitWeight(bigDecimalZERO);
        // The weight starts at zero but with its unit already set to "Kg".
        wgrline.setUnitWeightUom(uomKG);
        wgrline.setListPrice(bigDecimalZERO);
        wgrline.setNetPrice(bigDecimalZERO);
        // The discount and the store come from utility calls made on every applyDefaults call, the
        // store being the default for the home location.
        wgrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        wgrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        wgrline.setSinvQty(bigDecimalZERO);
        wgrline.setWrnsQty(bigDecimalZERO);
        wgrline.setCompleteFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
