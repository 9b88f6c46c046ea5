/*
 * Fills each new Wrnsline with starting values. These are completion flag N, zero prices, unit
 * weight, volume and sinvQty, one for UOM ratio, UOM quantity and stock quantity, and Kg as the
 * weight unit. It also sets the system default discount and the default store of the home
 * location. initialize and cleanup do nothing.
 */
package com.solrolin.app.wrns;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wrnsline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class WrnslineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterN = new Character('N');
    private final String stringKg = "Kg";
    /**
     * Both discount defaults are read once when the applier is built, so every line from this
     * instance gets the same pair.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Anything other than a Wrnsline fails here with ClassCastException. The store lookup at
        // the end runs on every call, unlike the discount values.
        Wrnsline wrnsline = (Wrnsline)applicant;
        wrnsline.setCompleteFlg(characterN);
        wrnsline.setListPrice(BigDecimal.ZERO);
        wrnsline.setNetPrice(BigDecimal.ZERO);
        wrnsline.setUnitWeight(BigDecimal.ZERO);
        wrnsline.setSinvQty(BigDecimal.ZERO);
        wrnsline.setVolumn(BigDecimal.ZERO);
        wrnsline.setUomRatio(BigDecimal.ONE);
        wrnsline.setUomQty(BigDecimal.ONE);
        wrnsline.setStkQty(BigDecimal.ONE);
        wrnsline.setUnitWeightUom(stringKg);
        wrnsline.setDiscNum(discNum);
        wrnsline.setDiscChr(discChr);
        wrnsline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void cleanup() {
    }

    public WrnslineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

}
