/*
 * Sets the starting field values of a new RnslineKit row when the framework calls applyDefaults.
 * initialize and cleanup do nothing, so only the login context from the constructor is kept
 * between calls. Literals fill the type, quantities and the listed prices, system defaults fill
 * the discount, and the store comes from the login location.
 */
package com.solrolin.app.rnsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RnslineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new RnslineKit with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RnslineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RnslineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the framework passes anything other than a
        // RnslineKit. The valueContexts array is unused.
        RnslineKit rnslineKit = (RnslineKit) applicant;
        rnslineKit.setLineType(characterS);
        rnslineKit.setUomQty(BigDecimal.ONE);
        rnslineKit.setUomRatio(BigDecimal.ONE);
        rnslineKit.setStkQty(BigDecimal.ONE);
        rnslineKit.setListPrice(BigDecimal.ZERO);
        rnslineKit.setNetPrice(BigDecimal.ZERO);
        rnslineKit.setCostPrice(BigDecimal.ZERO);
        rnslineKit.setLineTotal(BigDecimal.ZERO);
        rnslineKit.setLineTax(BigDecimal.ZERO);
        // Only the weight unit is set, with no unit weight value.
        rnslineKit.setUnitWeightUom("Kg");
        rnslineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rnslineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store depends on the home location of the login context.
        rnslineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void cleanup() {
    }
}
