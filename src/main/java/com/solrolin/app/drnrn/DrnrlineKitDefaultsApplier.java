/*
 * Sets the starting values of each new DrnrlineKit passed to applyDefaults, using the
 * ApplicationHomeVariable given at construction for the home location. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.drnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.DrnrlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new kit line of a debit note request line, as a debit note request line.
 */
public class DrnrlineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final String uomKg = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public DrnrlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be a DrnrlineKit. The values match those of a new Drnrline except that no
     * complete flag is set here; quantity, ratio and stock quantity start at one.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final DrnrlineKit drnrlineKit = (DrnrlineKit) applicant;
        drnrlineKit.setLineType(characterS);
        drnrlineKit.setUomQty(BigDecimal.ONE);
        drnrlineKit.setUomRatio(BigDecimal.ONE);
        drnrlineKit.setStkQty(BigDecimal.ONE);
        drnrlineKit.setUnitWeight(BigDecimal.ZERO);
        drnrlineKit.setUnitWeightUom(uomKg);
        drnrlineKit.setListPrice(BigDecimal.ZERO);
        drnrlineKit.setNetPrice(BigDecimal.ZERO);
        drnrlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store is looked up for the home location on each call, as are the default
        // discount figures.
        drnrlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        drnrlineKit.setMinPrice(BigDecimal.ZERO);
        drnrlineKit.setTrnCostPrice(BigDecimal.ZERO);
        drnrlineKit.setCostPrice(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
}
