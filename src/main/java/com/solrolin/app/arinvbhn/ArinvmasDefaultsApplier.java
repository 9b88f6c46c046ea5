package com.solrolin.app.arinvbhn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Arinvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new Arinvmas header from the login context and today's date.
 */
public class ArinvmasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public ArinvmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    /**
     * The applicant must be a Arinvmas, because the cast is unchecked.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Arinvmas arinvmas = (Arinvmas) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        arinvmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Organisation, location, user, employee and department all come from the login home
        // variables, so a different login gives a different default header.
        arinvmas.setLocId(applicationHomeVariable.getHomeLocId());
        arinvmas.setStatusFlg(characterA);
        arinvmas.setUserId(applicationHomeVariable.getHomeUserId());
        arinvmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        arinvmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Each date field calls today() separately rather than sharing one value.
        arinvmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation, which is why the rate below
        // is fixed at 1.
        arinvmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        arinvmas.setCurrRate(bigdecimalONE);
    }
    
    public void cleanup() {
        // do nothing
    }
    private final Character characterA = new Character('A');
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;
}
