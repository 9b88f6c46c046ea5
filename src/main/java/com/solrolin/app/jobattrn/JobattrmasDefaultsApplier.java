/*
 * Sets the starting values of a new Jobattrmas header from the session's home variables, which are
 * supplied at construction. applyDefaults does all the work; initialize and cleanup do nothing.
 */
package com.solrolin.app.jobattrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Jobattrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new Jobattrmas from the home organisation, location, user, employee and department, with
 * the location's default store, status 'A' and today's date.
 */
public class JobattrmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance is reused as the status flag for every header this applier fills.
     */
    private final Character characterA = new Character('A');

    public JobattrmasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Jobattrmas; any other type fails here with a ClassCastException
        // before any field is set.
        Jobattrmas jobattrmas = (Jobattrmas) applicant;
        jobattrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        jobattrmas.setLocId(applicationHomeVariable.getHomeLocId());
        jobattrmas.setUserId(applicationHomeVariable.getHomeUserId());
        // The store comes from a lookup on the same home location id that is written to locId.
        jobattrmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        jobattrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        jobattrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        jobattrmas.setStatusFlg(characterA);
        jobattrmas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
