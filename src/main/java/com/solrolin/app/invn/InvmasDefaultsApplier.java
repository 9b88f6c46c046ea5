/*
 * Fills a new Invmas header from the user's home context and system defaults. It copies org,
 * location, user, employee and department from the home variable, and sets the org's home currency
 * at rate 1. It also sets the system discount defaults, today for document, delivery and reference
 * dates, status A, zero lump-sum discount and N for the consignment, tax-only and tax flags. The
 * transaction flag is set only when the TRANSACTIONFLG app setting is exactly N or Y.
 */
package com.solrolin.app.invn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Defaults Applier for {@linkplain Invmas}
 */
public class InvmasDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invmas invmas = (Invmas) applicant;
        
        invmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invmas.setLocId(applicationHomeVariable.getHomeLocId());
        invmas.setUserId(applicationHomeVariable.getHomeUserId());
        invmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Rate 1 pairs with the org's own home currency, so no conversion applies by default.
        invmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        invmas.setCurrRate(this.bigdecimalONE);
        invmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // today is called separately for each date, so the three dates come from three separate
        // calls.
        invmas.setDocDate(BusinessUtility.today());
        invmas.setDlyDate(BusinessUtility.today());
        invmas.setRefDate(BusinessUtility.today());
        invmas.setStatusFlg(this.characterA);
        invmas.setLumpsumDisc(this.bigdecimalZERO);
        invmas.setConsignmentFlg(this.characterN);
        invmas.setTaxOnlyFlg(this.characterN);
        invmas.setTaxFlg(characterN);
        
        // The app setting is read on every call, so a changed setting affects the next header.
        String defTransactSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "TRANSACTIONFLG");
        // Any other value, including null, leaves transactionFlg as the entity already had it.
        if ("N".equals(defTransactSetId)) {
            invmas.setTransactionFlg(characterN);
        } else if ("Y".equals(defTransactSetId)) {
            invmas.setTransactionFlg(characterY);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    //Constants
    private final BigDecimal bigdecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterY = new Character('Y');
    
    /**
     * Supplies all home identifiers; a null home variable fails on the first line of
     * applyDefaults.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public InvmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
