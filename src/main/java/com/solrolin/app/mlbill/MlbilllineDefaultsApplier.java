/*
 * Fills in defaults for each new bill line: database defaults first, then a zero net price, a
 * purchase currency rate of one and the organisation's home currency as purchase currency. The
 * home organisation comes from the ApplicationHomeVariable given at construction.
 */
package com.solrolin.app.mlbill;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlbillline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MlbilllineDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the three values set below override any database default for the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Mlbillline mlbillline = (Mlbillline) applicant;
        mlbillline.setNetPrice(BigDecimal.ZERO);
        mlbillline.setPurCurrRate(BigDecimal.ONE);
        mlbillline.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }

    public MlbilllineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

}
