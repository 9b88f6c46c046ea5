/*
 * Gives a new Quotchgline bean its starting values when applyDefaults is called. It makes the line
 * type S, sets quantities and the UOM ratio to one, and sets prices, line total, tax and unit
 * weight to zero with Kg as the weight unit. It also sets the system default discount, plus the
 * default store and the organisation of the login's home location and organisation.
 */
package com.solrolin.app.quotchg;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Quotchgline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Quotchgline with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class QuotchglineDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is shared by every line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public QuotchglineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be a Quotchgline or the cast throws ClassCastException; any values it
     * already holds in these fields are overwritten.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Quotchgline quotchgline = (Quotchgline) applicant;
        quotchgline.setLineType(characterS);
        quotchgline.setUomQty(BigDecimal.ONE);
        quotchgline.setUomRatio(BigDecimal.ONE);
        quotchgline.setStkQty(BigDecimal.ONE);
        quotchgline.setListPrice(BigDecimal.ZERO);
        quotchgline.setNetPrice(BigDecimal.ZERO);
        quotchgline.setMinPrice(BigDecimal.ZERO);
        quotchgline.setCostPrice(BigDecimal.ZERO);
        quotchgline.setTrnCostPrice(BigDecimal.ZERO);
        quotchgline.setLineTotal(BigDecimal.ZERO);
        quotchgline.setLineTax(BigDecimal.ZERO);
        quotchgline.setUnitWeight(BigDecimal.ZERO);
        quotchgline.setUnitWeightUom("Kg");
        quotchgline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up from the home location each time a line is filled, so it follows
        // the location held by applicationHomeVariable.
        quotchgline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        quotchgline.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
