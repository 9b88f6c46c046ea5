/*
 * Sets the starting values of a new month-close header from the home context given at
 * construction. These are organisation, location, user, employee, today's date and the status.
 * When today falls in a fiscal period of the home organisation, that period's year and number are
 * set too. initialize and cleanup do nothing, since all state comes in through the constructor.
 */
package com.solrolin.app.mthclosen;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Mthclosemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Mthclosemas from the home organisation, location and user, with today as its date.
 */
public class MthclosemasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public MthclosemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Mthclosemas; anything else throws ClassCastException.
        Mthclosemas mthclosemas = (Mthclosemas) applicant;
        mthclosemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mthclosemas.setLocId(applicationHomeVariable.getHomeLocId());
        mthclosemas.setUserId(applicationHomeVariable.getHomeUserId());
        mthclosemas.setEmpId(applicationHomeVariable.getHomeEmpId());
        mthclosemas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        mthclosemas.setStatusFlg(new Character('A'));
        // The fiscal year and period in force today.
        Fperiod fperiod = BusinessUtility.getFperiod(applicationHomeVariable.getHomeOrgId(), mthclosemas.getDocDate());
        if (fperiod != null) {
            mthclosemas.setFyear(fperiod.getFyear());
            mthclosemas.setFperiod(fperiod.getFperiod());
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
