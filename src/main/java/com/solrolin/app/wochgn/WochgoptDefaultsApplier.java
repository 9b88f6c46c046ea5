/*
 * Initialises a new Wochgopt operation row: the organisation comes from the constructor's home
 * variable and every quantity counter starts at zero.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wochgopt;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/** to set default values of wochgopt when new record
 *
 */
public class WochgoptDefaultsApplier implements DefaultsApplier {

    public WochgoptDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * A new operation belongs to the home organisation and starts with zero quantities.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Wochgopt wochgopt = (Wochgopt) applicant;
        wochgopt.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Each counter receives the shared BigDecimal.ZERO instance, which is immutable, so all
        // rows can safely hold the same object.
        wochgopt.setOpenQty(BigDecimal.ZERO);
        wochgopt.setCompQty(BigDecimal.ZERO);
        wochgopt.setHoldQty(BigDecimal.ZERO);
        wochgopt.setBadQty(BigDecimal.ZERO);
        wochgopt.setReworkQty(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    /**
     * Kept as a reference and read on every applyDefaults call, not copied at construction.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
}
