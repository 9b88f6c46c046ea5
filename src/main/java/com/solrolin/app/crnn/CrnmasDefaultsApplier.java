package com.solrolin.app.crnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Crnmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Crnmas header from the login context and today's date.
 */
public class CrnmasDefaultsApplier implements DefaultsApplier {
    
    /**
     * The home values are read on every call, not copied at construction.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public CrnmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * No state is kept between headers, so initialize and cleanup are empty.
     */
    public void initialize(ValueContext[] valueContexts) {
        // do nothing
    }
    
    /**
     * The applicant must be a Crnmas, because the cast is unchecked.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Crnmas crnmas = (Crnmas) applicant;
//        (1) ORG_ID = Login user orgInfo ep_org.org_id
//        (2) LOC_ID = Login user locInfo ep_loc.loc_id
//        (3) STATUS_FLG = default Status A:Active
//        (4) USER_ID = current login user
//        (5) EMP_ID = Login user employee info
//        (6) Tran date , default current date
        
        crnmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Organisation, location, user, employee and department all come from the login home
        // variables, so a different login gives a different default header.
        crnmas.setLocId(applicationHomeVariable.getHomeLocId());
        crnmas.setStatusFlg(characterA);
        crnmas.setUserId(applicationHomeVariable.getHomeUserId());
        crnmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        // The department is set too, though the numbered list above does not mention it.
        crnmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Each date field calls today() separately rather than sharing one value.
        crnmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation, which is why the rate below
        // is fixed at 1.
        crnmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        crnmas.setCurrRate(bigdecimalONE);
        // Both discount fields come from the system defaults, looked up on each call.
        crnmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        crnmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The lump-sum discount starts at 0, while the percentage discount comes from the system
        // defaults.
        crnmas.setConsignmentFlg(characterN);
        crnmas.setPrintFlg(characterN);
    }
    
    public void cleanup() {
        // do nothing
    }
    /**
     * Each applier holds its own Character objects, so compare flag values with equals rather than
     * ==.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;
}
