/*
 * Sets the starting values of a new debit note tax line. The organisation and home currency come
 * from the login organisation, read at call time; the rate is 1, the tax rate and every amount are
 * zero, and the reference date is today. initialize and cleanup are empty.
 */
package com.solrolin.app.drnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Drntax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new tax line of a debit note: the login organisation, the home currency at rate 1,
 * today's date and the amounts at 0.
 */
public class DrntaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public DrntaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Drntax drntax = (Drntax) applicant;
        drntax.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Both lines use the home organisation, so the rate of 1 matches the home currency looked
        // up here.
        drntax.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        drntax.setCurrRate(BigDecimal.ONE);
        drntax.setTaxRate(BigDecimal.ZERO);
        drntax.setAmt(BigDecimal.ZERO);
        drntax.setCurrAmt(BigDecimal.ZERO);
        drntax.setSrcAmt(BigDecimal.ZERO);
        drntax.setSrcCurrAmt(BigDecimal.ZERO);
        drntax.setCurrSrcAmt(BigDecimal.ZERO);
        // The reference date is taken when each tax line is filled, not when the applier is built.
        drntax.setRefDate(BusinessUtility.today());
    }

    public void cleanup() {
    }
}
