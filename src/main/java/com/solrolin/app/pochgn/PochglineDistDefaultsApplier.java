package com.solrolin.app.pochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PochglineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new distribution row of a purchase order change line: the default store of the login
 * location and no quantity yet.
 */
public class PochglineDistDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public PochglineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final PochglineDist pochglineDist = (PochglineDist) applicant;
        // The store is looked up from the home location each time a row is created. The variable
        // must already hold that location when the applier is called.
        pochglineDist.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        // Zero rather than null, so a new row carries no quantity until the user distributes one.
        pochglineDist.setStkQty(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
}
