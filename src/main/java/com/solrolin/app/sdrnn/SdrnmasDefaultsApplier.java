/*
 * Gives a new supplier debit note header its starting values. Org, location, user, employee and
 * department come from the ApplicationHomeVariable passed in. It also sets the org's home currency
 * at rate 1, today's date, the system default discount, and fixed status, tax and consignment
 * flags.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sdrnmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Sdrnmas header from the user's home org, location, user, employee and department.
 */
public class SdrnmasDefaultsApplier implements DefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public SdrnmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an Sdrnmas, or the cast throws ClassCastException; the
        // valueContexts argument is not read.
        Sdrnmas invdMas = ((Sdrnmas) applicant);
        invdMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invdMas.setLocId(applicationHomeVariable.getHomeLocId());
        invdMas.setUserId(applicationHomeVariable.getHomeUserId());
        invdMas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invdMas.setDeptId(applicationHomeVariable.getHomeDeptId());
        invdMas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The currency set just above is the home currency, so the rate is one.
        invdMas.setCurrRate(bigDecimalONE);
        invdMas.setDocDate(BusinessUtility.today());
        invdMas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invdMas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        invdMas.setStatusFlg(characterA);
        invdMas.setTaxFlg(characterN);
        invdMas.setConsignmentFlg(characterN);

    }

    /**
     * initialize and cleanup do nothing because applyDefaults keeps no per-call state.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * Instance initializers run when the object is built, so these fields are set before
     * applyDefaults can read them, although they are declared below it.
     */
    private final Character characterA = new Character('A');
    private final Character characterB = new Character('B');
    private final Character characterC = new Character('C');    
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
}
