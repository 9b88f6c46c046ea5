package com.solrolin.app.wpochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wpochgline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/** to set default values of wpochgline when new record
 *
 */
public class WpochglineDefaultsApplier implements DefaultsApplier {

    public WpochglineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * A new line belongs to the home organisation, is received into the home location's default
     * store, and starts with zero quantities and prices and a UOM ratio of one.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Wpochgline; any other type throws ClassCastException.
        Wpochgline wpochgline = (Wpochgline) applicant;
        wpochgline.setOrgId(applicationHomeVariable.getHomeOrgId());
        // The store comes from the home location's default, not from the organisation.
        wpochgline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        wpochgline.setUomQty(BigDecimal.ZERO);
        // uomRatio is the only numeric field that starts at one; every other amount and quantity
        // starts at zero.
        wpochgline.setUomRatio(BigDecimal.ONE);
        wpochgline.setStkQty(BigDecimal.ZERO);
        wpochgline.setListPrice(BigDecimal.ZERO);
        wpochgline.setDiscNum(BigDecimal.ZERO);
        wpochgline.setNetPrice(BigDecimal.ZERO);
        wpochgline.setUnitWeight(BigDecimal.ZERO);
        wpochgline.setLineTotal(BigDecimal.ZERO);
        wpochgline.setLineTotalAftdisc(BigDecimal.ZERO);
        wpochgline.setLineTotalNet(BigDecimal.ZERO);
        wpochgline.setLineTax(BigDecimal.ZERO);
    }

    /**
     * initialize and cleanup do nothing. The only state is the home variables passed in at
     * construction.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final ApplicationHomeVariable applicationHomeVariable;
}
