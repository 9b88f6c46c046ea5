/*
 * Fills a newly created leave record with starting values. The home organisation, location, user,
 * employee and department come from the ApplicationHomeVariable given at construction. The time
 * range spans the whole day, the status is 'A', and the document, start and end dates are all set
 * to today. initialize and cleanup do nothing.
 */
package com.solrolin.app.leaven;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Leavemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class LeavemasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public LeavemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The value contexts are not used, and an applicant that is not a Leavemas raises
        // ClassCastException.
        Leavemas leavemas = (Leavemas) applicant;
        leavemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        leavemas.setLocId(applicationHomeVariable.getHomeLocId());
        leavemas.setUserId(applicationHomeVariable.getHomeUserId());
        leavemas.setEmpId(this.applicationHomeVariable.getHomeEmpId());
        leavemas.setDeptId(this.applicationHomeVariable.getHomeDeptId());
        // The four-digit strings 0000 and 2359 give a default span covering the entire day.
        leavemas.setStartTime("0000");
        leavemas.setEndTime("2359");
        leavemas.setStatusFlg(statusFlg);
        leavemas.setDocDate(BusinessUtility.today());
        leavemas.setStartDate(BusinessUtility.today());
        leavemas.setEndDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    /**
     * Instance field initializers run at construction even though this one is declared after the
     * methods, so the flag is set before applyDefaults can run.
     */
    private final Character statusFlg = new Character('A');
}
