/*
 * Fills a newly created Sdrnrmas header from the ApplicationHomeVariable passed to the
 * constructor, which is the only state besides the constant fields. applyDefaults copies the home
 * org, location, user, employee and department, looks up the org's home currency, stamps today's
 * date and sets three fixed flags, while initialize and cleanup do nothing.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sdrnrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Sdrnrmas header from the user's home org, location, user, employee and department.
 */
public class SdrnrmasDefaultsApplier implements DefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public SdrnrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the framework passes anything other than an
        // Sdrnrmas; valueContexts is never read.
        Sdrnrmas invdMas = ((Sdrnrmas) applicant);
        invdMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invdMas.setLocId(applicationHomeVariable.getHomeLocId());
        invdMas.setUserId(applicationHomeVariable.getHomeUserId());
        invdMas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invdMas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The currency is the org's home currency.
        invdMas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The document date starts as today.
        invdMas.setDocDate(BusinessUtility.today());
        // The three flag values come from the Character fields declared below the method; as
        // instance initializers they are set during construction, before any call can reach here.
        invdMas.setStatusFlg(characterA);
        invdMas.setTaxFlg(characterN);
        invdMas.setConsignmentFlg(characterN);

    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    
    private final Character characterA = new Character('A');
    private final Character characterB = new Character('B');
    private final Character characterC = new Character('C');    
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
}
