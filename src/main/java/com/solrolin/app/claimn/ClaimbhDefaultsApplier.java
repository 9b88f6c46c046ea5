package com.solrolin.app.claimn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Claimbh;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new Claimbh header from the login context and today's date.
 */
public class ClaimbhDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public ClaimbhDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    /**
     * The applicant must be a Claimbh, because the cast is unchecked.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Claimbh claimbh = (Claimbh) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        claimbh.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Organisation, location, user, employee and department all come from the login home
        // variables, so a different login gives a different default header.
        claimbh.setLocId(applicationHomeVariable.getHomeLocId());
        claimbh.setStatusFlg(characterA);
        claimbh.setUserId(applicationHomeVariable.getHomeUserId());
        claimbh.setEmpId(applicationHomeVariable.getHomeEmpId());
        claimbh.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Each date field calls today() separately rather than sharing one value.
        claimbh.setDocDate(BusinessUtility.today());
    }
    
    public void cleanup() {
        // do nothing
    }
    private final Character characterA = new Character('A');
}
