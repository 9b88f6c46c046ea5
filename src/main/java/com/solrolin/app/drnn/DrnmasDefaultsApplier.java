/*
 * Sets the starting values of a new debit note header from the login context held in the
 * ApplicationHomeVariable given at construction. Only applyDefaults does work. It reads the home
 * organisation, location, user, employee and department at call time, and it fetches the home
 * currency and default discounts through the common utilities.
 */
package com.solrolin.app.drnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Drnmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new debit note header: the login organisation, location, user, employee and department,
 * status A, today's date, the home currency at rate 1, the default discount, and the flags off.
 */
public class DrnmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public DrnmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant other than a Drnmas makes this cast throw ClassCastException.
        final Drnmas drnmas = (Drnmas) applicant;
        drnmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        drnmas.setLocId(applicationHomeVariable.getHomeLocId());
        drnmas.setStatusFlg(characterA);
        drnmas.setUserId(applicationHomeVariable.getHomeUserId());
        drnmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        drnmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        drnmas.setDocDate(BusinessUtility.today());
        // The currency and the organisation come from the same home organisation id, so the header
        // starts in that organisation's home currency.
        drnmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // The rate of 1 goes with the home currency set just above.
        drnmas.setCurrRate(BigDecimal.ONE);
        drnmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        drnmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // All five flags start as N.
        drnmas.setConsignmentFlg(characterN);
        drnmas.setPrintFlg(characterN);
        drnmas.setTaxFlg(characterN);
        drnmas.setTaxOnlyFlg(characterN);
        drnmas.setTransactionFlg(characterN);
    }

    public void cleanup() {
    }
}
