package com.solrolin.app.mthcostn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.InvcostMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new InvcostMas from the home organisation, location and user, with today as its date,
 * the fiscal year and period in force today, and none of its costing steps chosen.
 */
public class InvcostMasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Character is immutable, so one shared instance can serve all four flags without their values
     * affecting each other.
     */
    private final Character characterN = new Character('N');

    public InvcostMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The applicant must be an InvcostMas; any other type throws ClassCastException, which is not
     * caught here.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        InvcostMas invcostMas = (InvcostMas) applicant;
        invcostMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invcostMas.setLocId(applicationHomeVariable.getHomeLocId());
        invcostMas.setUserId(applicationHomeVariable.getHomeUserId());
        invcostMas.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        invcostMas.setStatusFlg(new Character('A'));
        // mfFlg, mthFlg, clearFlg and prFlg all start as 'N'.
        invcostMas.setMfFlg(characterN);
        invcostMas.setMthFlg(characterN);
        invcostMas.setClearFlg(characterN);
        invcostMas.setPrFlg(characterN);
        // This reads the docDate set above, so the date must be set first. With no period covering
        // today, fyear and fperiod remain unset.
        Fperiod fperiod = BusinessUtility.getFperiod(applicationHomeVariable.getHomeOrgId(), invcostMas.getDocDate());
        if (fperiod != null) {
            invcostMas.setFyear(fperiod.getFyear());
            invcostMas.setFperiod(fperiod.getFperiod());
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
