package com.solrolin.app.custstatn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Statmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new Statmas header from the login context and today's date.
 */
public class StatmasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public StatmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    /**
     * The applicant must be a Statmas, because the cast is unchecked.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Statmas statmas = (Statmas) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        statmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Organisation, location, user, employee and department all come from the login home
        // variables, so a different login gives a different default header.
        statmas.setLocId(applicationHomeVariable.getHomeLocId());
        statmas.setStatusFlg(characterA);
        statmas.setUserId(applicationHomeVariable.getHomeUserId());
        statmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        statmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Each date field calls today() separately rather than sharing one value.
        statmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation.
        statmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }
    
    public void cleanup() {
        // do nothing
    }
    private final Character characterA = new Character('A');
}
