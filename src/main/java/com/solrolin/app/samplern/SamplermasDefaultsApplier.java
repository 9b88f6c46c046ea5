/*
 * Fills a new Samplermas header from the session context. Organisation, location, user, employee
 * and department come from the injected ApplicationHomeVariable, the currency from the home
 * organisation, and the discount from system defaults. Status 'A', account type 'C', a rate of one
 * and a zero lump-sum discount are fixed, and all three dates start at today. The return flag
 * follows the RETURNFLG application setting.
 */
package com.solrolin.app.samplern;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Samplermas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SamplermasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        // Throws ClassCastException if the object is not a Samplermas.
        Samplermas samplerMas = (Samplermas)obj;      
        samplerMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        samplerMas.setLocId(applicationHomeVariable.getHomeLocId());
        samplerMas.setStatusFlg(characterA);
        samplerMas.setAccType(characterC);
        samplerMas.setUserId(applicationHomeVariable.getHomeUserId());               
        // today() is called separately for each date, so each date gets its own call's result.
        samplerMas.setDocDate(BusinessUtility.today());
        samplerMas.setDlyDate(BusinessUtility.today());
         samplerMas.setDueDate(BusinessUtility.today());
        // The currency is looked up for the home organisation and its rate fixed at one.
        samplerMas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        samplerMas.setCurrRate(bigdecimalONE);
        samplerMas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        samplerMas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());        
        samplerMas.setLumpsumDisc(bigdecimalZERO);  
         samplerMas.setEmpId(applicationHomeVariable.getHomeEmpId());
        samplerMas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Only the exact string "Y" sets the flag to 'Y'. A null result, "N", a lowercase "y" or
        // any other value gives 'N'.
        String returnFlgSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, RETURN_FLG_SETTING_CODE);
        if (returnFlgSetting != null && "Y".equals(returnFlgSetting)) {
            samplerMas.setReturnFlg(characterY);
        } else {
            samplerMas.setReturnFlg(characterN);
        }
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    public SamplermasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {        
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
