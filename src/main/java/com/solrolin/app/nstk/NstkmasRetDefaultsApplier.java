/*
 * Applies defaults to a NstkmasRet entity: the parent's database defaults first, then the home org
 * id from the constructor's variable and a quantity of one.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasRet;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class NstkmasRetDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public NstkmasRetDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        super.applyDefaults(applicant, vcs);
        NstkmasRet nstkmasRet = (NstkmasRet) applicant;
        // Read on each call, so the org reflects the variable's state when the entity is filled,
        // not when the applier was built.
        String homeOrgId = applicationHomeVariable.getHomeOrgId();
        nstkmasRet.setOrgId(homeOrgId);
        nstkmasRet.setQty(BigDecimal.ONE);
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
