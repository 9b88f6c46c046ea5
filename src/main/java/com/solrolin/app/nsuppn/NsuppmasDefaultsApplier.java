/*
 * Sets the starting values of a new Nsuppmas from the login context held in the
 * ApplicationHomeVariable given to the constructor. Only applyDefaults does work; initialize and
 * cleanup keep no state.
 */
package com.solrolin.app.nsuppn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Nsuppmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new supplier application: the login organisation, location, user, employee and
 * department, status A, today's date, the home currency, an active supplier status and the flags
 * off.
 */
public class NsuppmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    /**
     * The source of every login value below, read again on each applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public NsuppmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be an Nsuppmas, or the cast throws ClassCastException. Each field listed
     * is overwritten, whatever it held before.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Nsuppmas nsuppmas = (Nsuppmas) applicant;
        nsuppmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        nsuppmas.setLocId(applicationHomeVariable.getHomeLocId());
        // The same 'A' instance serves both statusFlg and suppstatusFlg.
        nsuppmas.setStatusFlg(characterA);
        nsuppmas.setSuppstatusFlg(characterA);
        nsuppmas.setUserId(applicationHomeVariable.getHomeUserId());
        nsuppmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        nsuppmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The date comes from BusinessUtility.today() at the moment defaults are applied, not when
        // the applier was built.
        nsuppmas.setDocDate(BusinessUtility.today());
        // Runs a lookup on each call to get the home currency of the login organisation.
        nsuppmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The three yes/no flags all start as 'N' through the shared characterN instance.
        nsuppmas.setConsignmentFlg(characterN);
        nsuppmas.setPartialDlyFlg(characterN);
        nsuppmas.setTaxFlg(characterN);
    }

    public void cleanup() {
    }
}
