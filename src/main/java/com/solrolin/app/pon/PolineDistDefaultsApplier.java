package com.solrolin.app.pon;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PolineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new distribution row of a purchase order line: the default store of the login
 * location and no quantity yet.
 */
public class PolineDistDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public PolineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final PolineDist polineDist = (PolineDist) applicant;
        // The store comes from the login's home location, not from the application's current
        // location.
        polineDist.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        // New rows start with zero quantity until the user or the distribute action fills them.
        polineDist.setStkQty(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
}
