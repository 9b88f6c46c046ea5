/*
 * Stamps a new Jobmas header with the session's org, location, user, employee and department from
 * ApplicationHomeVariable. It also sets the home location's default store, status 'A' and today's
 * date. It implements DefaultsApplier directly, so no database defaults run first, and initialize
 * and cleanup keep no state.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Jobmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class JobmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public JobmasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Jobmas jobmas = (Jobmas) applicant;
        jobmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        jobmas.setLocId(applicationHomeVariable.getHomeLocId());
        jobmas.setUserId(applicationHomeVariable.getHomeUserId());
        // The header store comes from the home location id, while the line appliers read app
        // settings.
        jobmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        jobmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        jobmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        jobmas.setStatusFlg(characterA);
        // The date is taken when applyDefaults runs, not when the applier is built.
        jobmas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
