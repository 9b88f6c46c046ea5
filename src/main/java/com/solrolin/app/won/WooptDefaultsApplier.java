package com.solrolin.app.won;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Woopt;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/** to set default values of woopt when new record
 *
 */
public class WooptDefaultsApplier implements DefaultsApplier {

    public WooptDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * A new operation belongs to the home organisation and starts with zero quantities.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException for any applicant that is not a Woopt; no other record type is
        // expected here.
        Woopt woopt = (Woopt) applicant;
        // The organisation comes from the home variable given at construction, so every new
        // operation gets the same orgId.
        woopt.setOrgId(applicationHomeVariable.getHomeOrgId());
        woopt.setOpenQty(BigDecimal.ZERO);
        woopt.setCompQty(BigDecimal.ZERO);
        woopt.setHoldQty(BigDecimal.ZERO);
        woopt.setBadQty(BigDecimal.ZERO);
        woopt.setReworkQty(BigDecimal.ZERO);
    }

    /**
     * Neither initialize nor cleanup needs to do anything, because the only state is the home
     * variable.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final ApplicationHomeVariable applicationHomeVariable;
}
