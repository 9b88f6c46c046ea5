package com.solrolin.app.crnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Crnrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Crnrmas header from the login context and today's date.
 */
public class CrnrmasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public CrnrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        // Only the reference is kept, so the login values are read when applyDefaults runs, not at
        // construction.
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    /**
     * The applicant must be a Crnrmas, because the cast is unchecked.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Crnrmas crnrmas = (Crnrmas) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        crnrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Organisation, location, user, employee and department all come from the login home
        // variables, so a different login gives a different default header.
        crnrmas.setLocId(applicationHomeVariable.getHomeLocId());
        // New headers start with status 'A', as listed in step (3) above.
        crnrmas.setStatusFlg(characterA);
        crnrmas.setUserId(applicationHomeVariable.getHomeUserId());
        crnrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        // The department is also taken from the login, though the numbered list above does not
        // name it.
        crnrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Each date field calls today() separately rather than sharing one value.
        crnrmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation, which is why the rate below
        // is fixed at 1.
        crnrmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        crnrmas.setCurrRate(bigdecimalONE);
        // The discount code and number are both read from the system defaults each time a header
        // is created.
        crnrmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        crnrmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The lump-sum discount starts at 0, while the percentage discount comes from the system
        // defaults.
        crnrmas.setConsignmentFlg(characterN);
    }
    
    public void cleanup() {
        // do nothing
    }
    /**
     * These immutable values are shared by every header this applier fills.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;
}
