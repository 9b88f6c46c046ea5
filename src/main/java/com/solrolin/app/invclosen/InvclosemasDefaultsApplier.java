/*
 * A DefaultsApplier that the framework calls with a new Invclosemas. applyDefaults copies the org,
 * location, user and employee from the ApplicationHomeVariable given at construction. It then
 * stamps today's date and status 'A', and sets the fiscal year and period in force on that date.
 * initialize and cleanup do nothing.
 */
package com.solrolin.app.invclosen;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Invclosemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Invclosemas from the home organisation, location and user, with today as its date.
 */
public class InvclosemasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public InvclosemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an Invclosemas; any other type fails with ClassCastException.
        Invclosemas invclosemas = (Invclosemas) applicant;
        invclosemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invclosemas.setLocId(applicationHomeVariable.getHomeLocId());
        invclosemas.setUserId(applicationHomeVariable.getHomeUserId());
        invclosemas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invclosemas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        invclosemas.setStatusFlg(new Character('A'));
        // The fiscal year and period in force today.
        Fperiod fperiod = BusinessUtility.getFperiod(applicationHomeVariable.getHomeOrgId(), invclosemas.getDocDate());
        // When no period covers the date, fyear and fperiod are left unchanged instead of being
        // set to null.
        if (fperiod != null) {
            invclosemas.setFyear(fperiod.getFyear());
            invclosemas.setFperiod(fperiod.getFperiod());
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
