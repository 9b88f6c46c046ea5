package com.solrolin.app.sachgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sachgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills the header of a new sales change document from the current user's home organisation, location,
 * user, employee and department.
 */
public class SachgmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        // Throws ClassCastException for anything but a Sachgmas; the value contexts are not read.
        Sachgmas sachgmas = (Sachgmas)obj;      
        // SACHGN makes orgId, locId and userId read-only, so they are filled here rather than
        // typed in, and org and location must be non-null to pass its validators.
        sachgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        sachgmas.setLocId(applicationHomeVariable.getHomeLocId());
        // The document starts with status 'A'.
        sachgmas.setStatusFlg(characterA);
        sachgmas.setUserId(applicationHomeVariable.getHomeUserId());               
        // The document date starts at today's date.
        sachgmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the home organisation.
        sachgmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // Employee and department come from the same home variable as the other fields.
        sachgmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        sachgmas.setDeptId(applicationHomeVariable.getHomeDeptId());
    }

    /**
     * There is no state to prepare or release.
     */
    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    public SachgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {        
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
