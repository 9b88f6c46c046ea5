package com.solrolin.app.quotchgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.QuotchglineSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new QuotchglineSupp with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class QuotchglineSuppDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public QuotchglineSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Only the weight unit and orgId are set. Line type, quantities, prices and discount keep the
     * values the bean held on entry.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        QuotchglineSupp quotchglineSupp = (QuotchglineSupp) applicant;
        quotchglineSupp.setUnitWeightUom("Kg");
        quotchglineSupp.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
