/*
 * Gives a new Grtax its defaults in three steps: initialize finds the Grmas value context among
 * those passed in, applyDefaults runs the superclass's database defaults and then sets this
 * class's values, and cleanup drops the context. Header fields are copied only between initialize
 * and cleanup.
 */
package com.solrolin.app.grn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Grmas;
import com.bririren.pst.entity.Grtax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A new tax row of a goods receipt: the receipt's currency, rate and date, no amount yet.
 */
public class GrtaxDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Null until initialize finds a Grmas context, and null again after cleanup.
     */
    private ValueContext grmasValueContext;

    public GrtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the values set below override any the superclass assigned to the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Grtax grtax = (Grtax) applicant;
        grtax.setOrgId(applicationHomeVariable.getHomeOrgId());
        grtax.setAmt(BigDecimal.ZERO);
        grtax.setCurrAmt(BigDecimal.ZERO);
        grtax.setSrcAmt(BigDecimal.ZERO);
        grtax.setSrcCurrAmt(BigDecimal.ZERO);
        // Without a header context, the currency, rate, tax id and reference date keep whatever
        // the superclass gave them.
        if (grmasValueContext != null) {
            grtax.setCurrId((String) grmasValueContext.getContextValue("currId"));
            grtax.setCurrRate((BigDecimal) grmasValueContext.getContextValue("currRate"));
            grtax.setTaxId((String) grmasValueContext.getContextValue("taxId"));
            grtax.setRefDate((Date) grmasValueContext.getContextValue("docDate"));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        grmasValueContext = ValueContextUtility.findValueContext(valueContexts, Grmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        grmasValueContext = null;
    }
}
