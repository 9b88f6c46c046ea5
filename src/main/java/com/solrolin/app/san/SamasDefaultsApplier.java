/*
 * Fills a new sales header from the ApplicationHomeVariable given at construction, from the home
 * organisation's currency and from the system discount defaults. initialize and cleanup do
 * nothing, so one instance keeps no per-row state and can be reused.
 */
package com.solrolin.app.san;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Samas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills the header of a new sales document from the current user's home organisation, location,
 * user, employee and department.
 */
public class SamasDefaultsApplier implements DefaultsApplier {

    /**
     * Supplies the home organisation, location, user, employee and department ids that the
     * defaults are taken from.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        Samas samas = (Samas)obj;      
        samas.setOrgId(applicationHomeVariable.getHomeOrgId());
        samas.setLocId(applicationHomeVariable.getHomeLocId());
        // The document starts with status 'A'.
        samas.setStatusFlg(characterA);
        samas.setUserId(applicationHomeVariable.getHomeUserId());               
        // The document date starts at today's date.
        samas.setDocDate(BusinessUtility.today());
        // The currency starts as the home currency of the home organisation, which is why the rate
        // below starts at one.
        samas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        samas.setCurrRate(bigdecimalONE);
        // The discount character and number come from the system-wide defaults, and are read again
        // for each new header.
        samas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        samas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());        
        // The employee and department are the current user's own, taken from the home variable.
        samas.setEmpId(applicationHomeVariable.getHomeEmpId());
        samas.setDeptId(applicationHomeVariable.getHomeDeptId());
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * The variable must already hold the home values, since applyDefaults reads it directly and
     * does no lookup of its own.
     */
    public SamasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {        
        this.applicationHomeVariable = applicationHomeVariable;
    }
       
   private static final String RETURN_FLG_SETTING_CODE = "RETURNFLG";
    private final Character characterA = new Character('A');
    private final Character characterC = new Character('C');
    private final Character characterN = new Character('N');
    private final Character characterY = new Character('Y');
    private final BigDecimal bigdecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;       
    
}
