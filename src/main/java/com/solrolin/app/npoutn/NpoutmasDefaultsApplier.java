/*
 * Fills a new Npoutmas record with its starting values. The home organisation, location, user,
 * employee and department come from the ApplicationHomeVariable given to the constructor. The
 * record also gets fixed flags, today's date for its three dates, and the home currency at rate
 * one with zero amounts on both the document side and the bank side. The voucher type, credit
 * account, type and pay mode come from app settings or queries. initialize and cleanup are empty,
 * so each applyDefaults call depends only on the constructor's home variable.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Defacc;
import com.bririren.pst.entity.Npoutmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

public class NpoutmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    
    /**
     * The applicant must be an Npoutmas, or the cast throws ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Npoutmas npoutmas = (Npoutmas) applicant;
        
        npoutmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        npoutmas.setLocId(applicationHomeVariable.getHomeLocId());
        npoutmas.setUserId(applicationHomeVariable.getHomeUserId());
        
        npoutmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        npoutmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        
        npoutmas.setStatusFlg(flagA);
        npoutmas.setType(flagA);
        npoutmas.setPayMode(flagA);
        npoutmas.setDrAccType(flagS);
        npoutmas.setBlockFlg(flagN);
        
        npoutmas.setDocDate(BusinessUtility.today());
        npoutmas.setDueDate(BusinessUtility.today());
        npoutmas.setChkDate(BusinessUtility.today());

        // The home currency is looked up from the home org. With rate 1 and both amounts zero, the
        // record starts in home currency with nothing entered.
        npoutmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        npoutmas.setCurrRate(decimalOne);
        npoutmas.setCurrAmt(decimalZero);
        npoutmas.setHomeAmt(decimalZero);
        
        // The bank side repeats the same home-currency lookup and starts at rate 1 with zero
        // amounts.
        npoutmas.setBankCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        npoutmas.setBankCurrRate(decimalOne);
        npoutmas.setBankCurrAmt(decimalZero);
        npoutmas.setBankHomeAmt(decimalZero);

        npoutmas.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));
        
        // Default C/O bank: DEFCRACC app setting, otherwise the PAYMENTBANK entry of DEFACC
        String defCrAccId = BusinessUtility.getAppSetting(applicationHomeVariable.getHomeAppCode(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(),"DEFCRACC");
        // A null or empty setting falls back to the DEFACC row keyed PAYMENTBANK for the home org.
        // If that row is missing or its accId is null or empty, crAccId is not set at all.
        if(defCrAccId == null || defCrAccId.length() == 0){
            Defacc defacc = EpbApplicationUtility.getSingleEntityBeanResult(
                    Defacc.class, "SELECT * FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", Arrays.asList("PAYMENTBANK", applicationHomeVariable.getHomeOrgId()));
            if (defacc!=null && defacc.getAccId()!=null && !("").equals(defacc.getAccId())){
                npoutmas.setCrAccId(defacc.getAccId());
            }
        }else{
            npoutmas.setCrAccId(defCrAccId);
        }
        
        
        // DEFTYPE
        String defTypeSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFTYPE");
        // DEFPAYMODE
        String defPayModeSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFPAYMODE");
        
        // These replace the 'A' set earlier for type and pay mode. A non-empty setting contributes
        // only its first character, so "CHQ" gives 'C'. A null or empty setting leaves the field
        // null.
        npoutmas.setType(defTypeSetId != null && !("").equals(defTypeSetId) ? defTypeSetId.charAt(0) : null);
        npoutmas.setPayMode(defPayModeSetId != null && !("").equals(defPayModeSetId) ? defPayModeSetId.charAt(0) : null);
        
        npoutmas.setCrAccBal(decimalZero);
    }
    
	public void initialize(ValueContext[] valueContexts) {
	}

	public void cleanup() {
	}

    /**
     * These flag and amount constants are assigned by applyDefaults. BigDecimal values are
     * immutable, so every record can hold the same instance.
     */
    private final Character flagA = new Character('A');
    private final Character flagS = new Character('S');
    private final Character flagN = new Character('N');
    private final BigDecimal decimalOne = BigDecimal.ONE;
    private final BigDecimal decimalZero = BigDecimal.ZERO;
    
    /**
     * The home variable passed here is the source of every organisation, location, user and
     * currency lookup in applyDefaults.
     */
    public NpoutmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
