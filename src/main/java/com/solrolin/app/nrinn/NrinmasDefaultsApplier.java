/*
 * Fills in default values on a new Nrinmas header row from the user's home context, today's date
 * and application settings. Organisation, location, user, employee and department come from
 * ApplicationHomeVariable. Document and bank currencies default to the home currency at rate one
 * with zero amounts. The debit account, type and pay mode then come from settings, with a fallback
 * table lookup for the account. No state is kept between calls.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Defacc;
import com.bririren.pst.entity.Nrinmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

public class NrinmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;    
    final private Character characterA = new Character('A');
    final private Character characterC = new Character('C');
    final private Character characterN = new Character('N');
    final private BigDecimal bigDecimalONE = BigDecimal.ONE;
    final private BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Nrinmas row = (Nrinmas) applicant;
        
        row.setOrgId(applicationHomeVariable.getHomeOrgId());
        row.setLocId(applicationHomeVariable.getHomeLocId());
        row.setUserId(applicationHomeVariable.getHomeUserId());
        row.setEmpId(applicationHomeVariable.getHomeEmpId());
        row.setDeptId(applicationHomeVariable.getHomeDeptId());
        row.setStatusFlg(this.characterA);
        row.setPayMode(this.characterA);
        row.setType(this.characterA);
        row.setCrAccType(this.characterC);
        row.setBlockFlg(this.characterN);
        // Document date and due date both start as today.
        row.setDocDate(BusinessUtility.today());
        row.setDueDate(BusinessUtility.today());
        row.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        row.setCurrRate(bigDecimalONE);
        row.setHomeAmt(bigDecimalZERO);
        row.setCurrAmt(bigDecimalZERO);        
        // The bank currency is looked up separately but from the same home org, so it matches
        // currId.
        row.setBankCurrId(EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId()));
        row.setBankCurrRate(bigDecimalONE);
        row.setBankCurrAmt(bigDecimalZERO);
        row.setBankHomeAmt(bigDecimalZERO);
        row.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));
        // DEFDRACC is read for the home app code, location and org. A non-empty value, for example
        // "1001", becomes drAccId directly.
        String defDrAccId  = BusinessUtility.getAppSetting(applicationHomeVariable.getHomeAppCode(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeOrgId(), "DEFDRACC");
        if (defDrAccId == null || defDrAccId.length() == 0) {
            // Fallback when the setting is null or empty: the DEFACC row with id RECEIPTBANK for
            // the home org. If that row is missing or its accId is null or empty, drAccId is left
            // unset.
            Defacc row1 = EpbApplicationUtility.getSingleEntityBeanResult(Defacc.class, "SELECT * FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[]{"RECEIPTBANK", applicationHomeVariable.getHomeOrgId()}));
            if (row1 != null && row1.getAccId() != null && !"".equals(row1.getAccId())) {
                defDrAccId = row1.getAccId();
                row.setDrAccId(defDrAccId);
            }
        } else {
            row.setDrAccId(defDrAccId);
        }
        String defTypeSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFTYPE");
        String defPayModeSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFPAYMODE");
        // Only the first character of each setting is used, so "BX" gives 'B'. A null or empty
        // setting sets type or pay mode to null, which discards the earlier 'A'.
        row.setType(defTypeSetId != null && !"".equals(defTypeSetId) ? defTypeSetId.charAt(0) : null);
        row.setPayMode(defPayModeSetId != null && !"".equals(defPayModeSetId) ? defPayModeSetId.charAt(0) : null);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public NrinmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
