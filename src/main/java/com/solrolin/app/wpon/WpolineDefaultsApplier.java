package com.solrolin.app.wpon;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wpoline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/** to set default values of wpoline when new record
 *
 */
public class WpolineDefaultsApplier implements DefaultsApplier {

    public WpolineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * A new line belongs to the home organisation, is received into the home location's default
     * store, and starts with zero quantities and prices and a UOM ratio of one.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Wpoline, or the cast fails.
        Wpoline wpoline = (Wpoline) applicant;
        wpoline.setOrgId(applicationHomeVariable.getHomeOrgId());
        // The default store is looked up for the home location each time a new line is created.
        wpoline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        wpoline.setUomQty(BigDecimal.ZERO);
        // Every quantity, price and total starts at zero, and only the UOM ratio starts at one.
        wpoline.setUomRatio(BigDecimal.ONE);
        wpoline.setStkQty(BigDecimal.ZERO);
        wpoline.setListPrice(BigDecimal.ZERO);
        wpoline.setDiscNum(BigDecimal.ZERO);
        wpoline.setNetPrice(BigDecimal.ZERO);
        wpoline.setUnitWeight(BigDecimal.ZERO);
        wpoline.setLineTotal(BigDecimal.ZERO);
        wpoline.setLineTotalAftdisc(BigDecimal.ZERO);
        wpoline.setLineTotalNet(BigDecimal.ZERO);
        wpoline.setLineTax(BigDecimal.ZERO);
    }

    /**
     * Neither hook holds any state, so both are empty.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final ApplicationHomeVariable applicationHomeVariable;
}
