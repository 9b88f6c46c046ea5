package com.solrolin.app.fgrrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fgrrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new header from the signed-in home organisation, location, user, employee and
 * department, with today's date and the home location's default store; the work order fields
 * come from the work order picked later.
 */
public class FgrrmasDefaultsApplier implements DefaultsApplier {

    /**
     * One shared Character instance is reused for every header this applier fills.
     */
    private final Character characterA = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;

    public FgrrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The applicant must be an Fgrrmas, and any other type throws ClassCastException. The value
     * contexts are not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Fgrrmas fgrrmas = (Fgrrmas) applicant;
        fgrrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        fgrrmas.setLocId(applicationHomeVariable.getHomeLocId());
        fgrrmas.setUserId(applicationHomeVariable.getHomeUserId());
        fgrrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        fgrrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The default store is looked up from the home location on every call, not cached.
        fgrrmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        fgrrmas.setDocDate(BusinessUtility.today());
        // New headers start with status 'A'.
        fgrrmas.setStatusFlg(characterA);
    }

    /**
     * No setup or teardown is needed, so both lifecycle hooks are empty.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
