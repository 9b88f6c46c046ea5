/*
 * After the inherited defaults run, stamps a new NstkmasRet record with the home organisation and
 * a quantity of one.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasRet;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class NstkmasRetDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        // The cast requires an NstkmasRet applicant; any other type throws ClassCastException.
        NstkmasRet nstkmasRet = (NstkmasRet) applicant;

        // The organisation is read from the constructor's home variable on each call, not at
        // construction.
        final String orgId = applicationHomeVariable.getHomeOrgId();
        nstkmasRet.setOrgId(orgId);
        nstkmasRet.setQty(BigDecimal.ONE);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public NstkmasRetDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
