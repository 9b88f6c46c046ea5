package com.solrolin.app.clrbhn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Clrbhmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new Clrbhmas header from the login context and today's date.
 */
public class ClrbhmasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public ClrbhmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    /**
     * The applicant must be a Clrbhmas, because the cast is unchecked.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Clrbhmas clrbhmas = (Clrbhmas) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        clrbhmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Organisation, location, user, employee and department all come from the login home
        // variables, so a different login gives a different default header.
        clrbhmas.setLocId(applicationHomeVariable.getHomeLocId());
        clrbhmas.setStatusFlg(characterA);
        clrbhmas.setUserId(applicationHomeVariable.getHomeUserId());
        clrbhmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        clrbhmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Each date field calls today() separately rather than sharing one value.
        clrbhmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation.
        clrbhmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }
    
    public void cleanup() {
        // do nothing
    }
    private final Character characterA = new Character('A');
}
