/*
 * Fills a new Rnsrmas header from the values held by ApplicationHomeVariable: organisation,
 * location, user, employee and department ids. The currency is the home currency of that
 * organisation, at a rate of one. Both dates are set to today, status to 'A', lump-sum discount to
 * zero, and the tax, completion and print flags to 'N'. No value context is used, so initialize
 * and cleanup do nothing.
 */
package com.solrolin.app.rnsrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rnsrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class RnsrmasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public RnsrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        Rnsrmas rnsrmas = (Rnsrmas) applicant;
        
        rnsrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        rnsrmas.setLocId(applicationHomeVariable.getHomeLocId());
        rnsrmas.setUserId(applicationHomeVariable.getHomeUserId());
        rnsrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        rnsrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The currency is looked up from the same home organisation id set on the header above,
        // and it is paired with a rate of one.
        rnsrmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        rnsrmas.setCurrRate(one);
        rnsrmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rnsrmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // Document and delivery dates both start on today's date from BusinessUtility.
        rnsrmas.setDocDate(BusinessUtility.today());
        rnsrmas.setDlyDate(BusinessUtility.today());
        rnsrmas.setStatusFlg(activeStatus);
        rnsrmas.setLumpsumDisc(zero);
        // The tax, completion and print flags all start as 'N'.
        rnsrmas.setTaxFlg(noFlag);
        rnsrmas.setTtCompletFlg(noFlag);
        rnsrmas.setPrintFlg(noFlag);
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * Single-character status and flag values and immutable BigDecimal constants, shared by every
     * header this applier fills.
     */
    private final Character activeStatus = new Character('A');
    private final Character noFlag = new Character('N');
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
}
