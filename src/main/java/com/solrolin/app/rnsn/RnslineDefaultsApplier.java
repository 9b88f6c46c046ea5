/*
 * Sets the starting field values of a new Rnsline row when the framework passes it to
 * applyDefaults. initialize and cleanup are empty, and the only state is the login context from
 * the constructor. Quantities and ratio start at 1, and list and net price, total, tax and unit
 * weight start at 0. The discount comes from system defaults, and the store and organisation come
 * from the login location and organisation.
 */
package com.solrolin.app.rnsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Rnsline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Rnsline with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RnslineDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RnslineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any object other than a Rnsline. valueContexts is
        // not read.
        Rnsline rnsline = (Rnsline) applicant;
        rnsline.setLineType(characterS);
        rnsline.setUomQty(BigDecimal.ONE);
        rnsline.setUomRatio(BigDecimal.ONE);
        rnsline.setStkQty(BigDecimal.ONE);
        rnsline.setListPrice(BigDecimal.ZERO);
        rnsline.setNetPrice(BigDecimal.ZERO);
        rnsline.setLineTotal(BigDecimal.ZERO);
        rnsline.setLineTax(BigDecimal.ZERO);
        rnsline.setUnitWeight(BigDecimal.ZERO);
        rnsline.setUnitWeightUom("Kg");
        rnsline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rnsline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store lookup is keyed by the login location, so the default store varies by
        // location.
        rnsline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        rnsline.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
