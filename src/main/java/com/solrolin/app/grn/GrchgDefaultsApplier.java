/*
 * Sets the starting values of a new Grchg. The home organisation, zero amounts and a quantity of
 * one are always set. Supplier, currency, rate and tax come from a Grmas value context that
 * initialize looks up and cleanup drops. initialize has to run before applyDefaults for the header
 * values to be copied. Without a Grmas context, those five fields are left as the superclass set
 * them.
 */
package com.solrolin.app.grn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Grchg;
import com.bririren.pst.entity.Grmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * A new charge of a goods receipt: the receipt's supplier, currency, rate and tax, no amount yet.
 */
public class GrchgDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Holds the Grmas context between initialize and cleanup, and is null outside that span.
     */
    private ValueContext grmasValueContext;

    public GrchgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the values set below replace any it gave the same fields.
        super.applyDefaults(applicant, valueContexts);
        Grchg grchg = (Grchg) applicant;
        grchg.setOrgId(applicationHomeVariable.getHomeOrgId());
        grchg.setCurrAmt(BigDecimal.ZERO);
        grchg.setHomeAmt(BigDecimal.ZERO);
        grchg.setQty(BigDecimal.ONE);
        if (grmasValueContext != null) {
            // The context values are cast directly. A non-String or non-BigDecimal value throws
            // ClassCastException, while null passes through.
            grchg.setSuppId((String) grmasValueContext.getContextValue("suppId"));
            grchg.setCurrId((String) grmasValueContext.getContextValue("currId"));
            grchg.setCurrRate((BigDecimal) grmasValueContext.getContextValue("currRate"));
            grchg.setTaxId((String) grmasValueContext.getContextValue("taxId"));
            grchg.setTaxRate((BigDecimal) grmasValueContext.getContextValue("taxRate"));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Looked up among the given contexts by the Grmas class name.
        grmasValueContext = ValueContextUtility.findValueContext(valueContexts, Grmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        grmasValueContext = null;
    }
}
