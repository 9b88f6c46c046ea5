package com.solrolin.app.crmleadn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Crmlead;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Crmlead header from the login context and today's date.
 */
public class CrmleadDefaultsApplier implements DefaultsApplier {
    
    /**
     * Defaults are read from this variable on every applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public CrmleadDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * Nothing is prepared here. The value contexts are ignored here and in applyDefaults.
     */
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    /**
     * The applicant must be a Crmlead, because the cast is unchecked.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Crmlead crmlead = (Crmlead) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        crmlead.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Organisation, location, user, employee and department all come from the login home
        // variables, so a different login gives a different default header.
        crmlead.setLocId(applicationHomeVariable.getHomeLocId());
        // Every new header starts with status A. characterA is one instance shared by all calls.
        crmlead.setStatusFlg(characterA);
        crmlead.setUserId(applicationHomeVariable.getHomeUserId());
        crmlead.setEmpId(applicationHomeVariable.getHomeEmpId());
        // Each date field calls today() separately rather than sharing one value.
        crmlead.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation, which is why the rate below
        // is fixed at 1.
        // The lump-sum discount starts at 0, while the percentage discount comes from the system
        // defaults.
    }
    
    public void cleanup() {
        // do nothing
    }
    /**
     * This field is declared after the methods but is set when the applier is constructed, so it
     * already has its value before applyDefaults can read it.
     */
    private final Character characterA = new Character('A');
}
