/*
 * Sets the starting values of a new kit line under a debit note line. It uses the same values as
 * the debit note line applier, except that it leaves the complete flag unset. Only applyDefaults
 * does work; initialize and cleanup are empty.
 */
package com.solrolin.app.drnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.DrnlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new kit line of a debit note line, as a debit note line.
 */
public class DrnlineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final String uomKg = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public DrnlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant other than a DrnlineKit makes this cast throw ClassCastException;
        // valueContexts is not read.
        final DrnlineKit drnlineKit = (DrnlineKit) applicant;
        drnlineKit.setLineType(characterS);
        drnlineKit.setUomQty(BigDecimal.ONE);
        drnlineKit.setUomRatio(BigDecimal.ONE);
        drnlineKit.setStkQty(BigDecimal.ONE);
        drnlineKit.setUnitWeight(BigDecimal.ZERO);
        drnlineKit.setUnitWeightUom(uomKg);
        drnlineKit.setListPrice(BigDecimal.ZERO);
        drnlineKit.setNetPrice(BigDecimal.ZERO);
        drnlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The discount number and the store are looked up at each call, and the store comes from
        // the home location current at that moment.
        drnlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        drnlineKit.setMinPrice(BigDecimal.ZERO);
        drnlineKit.setTrnCostPrice(BigDecimal.ZERO);
        drnlineKit.setCostPrice(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
}
