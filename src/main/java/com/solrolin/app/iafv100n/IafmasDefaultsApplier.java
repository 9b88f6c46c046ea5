package com.solrolin.app.iafv100n;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Iafmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Iafmas from the home organisation, location and user, with today as its date.
 */
public class IafmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public IafmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an Iafmas. Any other type throws here, because nothing in this
        // method catches it.
        Iafmas iafmas = (Iafmas) applicant;
        iafmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        iafmas.setLocId(applicationHomeVariable.getHomeLocId());
        iafmas.setUserId(applicationHomeVariable.getHomeUserId());
        // This must be set before the period lookup below, which reads docDate back from the bean.
        iafmas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        iafmas.setStatusFlg(new Character('A'));
        // The fiscal year and period in force today.
        Fperiod fperiod = BusinessUtility.getFperiod(applicationHomeVariable.getHomeOrgId(), iafmas.getDocDate());
        // If today falls in no fiscal period, fyear and fperiod are left unset.
        if (fperiod != null) {
            iafmas.setFyear(fperiod.getFyear());
            iafmas.setFperiod(fperiod.getFperiod());
        }
        iafmas.setAppCode(applicationHomeVariable.getHomeAppCode());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
