package com.solrolin.app.mulorgmas;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Mulorgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new org pair with the home organisation as its owner and its "from" side, and the
 * currency of that organisation.
 */
public class MulorgmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public MulorgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The owner and the from side are the same home org, and toOrgId is left empty for the user to
     * choose.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Mulorgmas mulorgmas = (Mulorgmas) applicant;
        mulorgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mulorgmas.setFromOrgId(applicationHomeVariable.getHomeOrgId());
        // The home currency is looked up once per new row, using the same org id as the two fields
        // above.
        mulorgmas.setFromCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
