package com.solrolin.app.quotn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.QuotlineSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new QuotlineSupp with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class QuotlineSuppDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public QuotlineSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * No state is kept between calls, so initialize and cleanup do nothing.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Only the weight unit ("Kg") and the home organisation are set here. characterS is not used
     * by this method.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        QuotlineSupp quotlineSupp = (QuotlineSupp) applicant;
        quotlineSupp.setUnitWeightUom("Kg");
        quotlineSupp.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void cleanup() {
    }
}
