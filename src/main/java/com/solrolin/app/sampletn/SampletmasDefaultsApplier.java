/*
 * Fills a new Sampletmas header with starting values. Organisation, location, user, employee and
 * department come from the home variable; the rest are today's date, status 'A', account type 'C'
 * and the home currency of the home organisation. initialize and cleanup do nothing, so the only
 * state is the home variable given at construction.
 */
package com.solrolin.app.sampletn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sampletmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SampletmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        // Expects a Sampletmas; any other object makes the cast throw ClassCastException.
        Sampletmas sampletmas = (Sampletmas)obj;      
        sampletmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        sampletmas.setLocId(applicationHomeVariable.getHomeLocId());
        sampletmas.setStatusFlg(characterA);
        sampletmas.setAccType(characterC);
        sampletmas.setUserId(applicationHomeVariable.getHomeUserId());               
        sampletmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the home organisation.
        sampletmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
         sampletmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        sampletmas.setDeptId(applicationHomeVariable.getHomeDeptId());
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * The reference is kept as given, so later changes to that home variable show up in the
     * defaults of records created afterwards.
     */
    public SampletmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {        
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
