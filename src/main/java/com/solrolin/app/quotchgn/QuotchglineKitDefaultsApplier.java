/*
 * Fills a new QuotchglineKit bean with its starting values through applyDefaults. It sets line
 * type S, UOM quantity, UOM ratio and stock quantity of one, zero for the list, net, minimum, cost
 * and transaction cost prices, and Kg as the weight unit. It also sets the system default discount
 * number, the default store of the home location and the home organisation. Line total, line tax
 * and unit weight are not assigned here.
 */
package com.solrolin.app.quotchgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.QuotchglineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new QuotchglineKit with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class QuotchglineKitDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance, shared by every kit line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public QuotchglineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be a QuotchglineKit, or the cast throws ClassCastException; the fields
     * set here overwrite any values it already held.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        QuotchglineKit quotchglineKit = (QuotchglineKit) applicant;
        quotchglineKit.setLineType(characterS);
        quotchglineKit.setUomQty(BigDecimal.ONE);
        quotchglineKit.setUomRatio(BigDecimal.ONE);
        quotchglineKit.setStkQty(BigDecimal.ONE);
        quotchglineKit.setListPrice(BigDecimal.ZERO);
        quotchglineKit.setNetPrice(BigDecimal.ZERO);
        quotchglineKit.setMinPrice(BigDecimal.ZERO);
        quotchglineKit.setCostPrice(BigDecimal.ZERO);
        quotchglineKit.setTrnCostPrice(BigDecimal.ZERO);
        // Only the weight unit is set; the unit weight value itself is left as the bean holds it.
        quotchglineKit.setUnitWeightUom("Kg");
        quotchglineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store is looked up from the home location each time a kit line is filled.
        quotchglineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        quotchglineKit.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
