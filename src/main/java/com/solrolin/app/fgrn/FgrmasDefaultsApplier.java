package com.solrolin.app.fgrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fgrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new header from the signed-in home organisation, location, user, employee and
 * department, with today's date and the home location's default store; the work order fields
 * come from the work order picked later.
 */
public class FgrmasDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is shared and set as the status of every header this applier fills.
     */
    private final Character characterA = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;

    public FgrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * applicant must be an Fgrmas, or the cast throws ClassCastException. valueContexts is not
     * read. Every listed field is overwritten, even when it already holds a value.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Fgrmas fgrmas = (Fgrmas) applicant;
        fgrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        fgrmas.setLocId(applicationHomeVariable.getHomeLocId());
        fgrmas.setUserId(applicationHomeVariable.getHomeUserId());
        fgrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        fgrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The default store is looked up from the home location, so it matches the locId set
        // above.
        fgrmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        fgrmas.setDocDate(BusinessUtility.today());
        // New headers start with status 'A'.
        fgrmas.setStatusFlg(characterA);
    }

    /**
     * Neither hook has anything to prepare or release.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
