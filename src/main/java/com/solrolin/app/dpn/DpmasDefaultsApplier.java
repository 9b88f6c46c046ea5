/*
 * Fills a new Dpmas header when applyDefaults is called, mostly from the login values held in the
 * ApplicationHomeVariable given at construction. initialize and cleanup do nothing, so each call
 * reads the current values from that object and the utility lookups again.
 */
package com.solrolin.app.dpn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Dpmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new delivery plan header: the login organisation, location, user, employee and
 * department, status A, today's date, the home currency at rate 1, the default discount, and the
 * flags off.
 */
public class DpmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public DpmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the applicant is not a Dpmas.
        final Dpmas dpmas = (Dpmas) applicant;
        dpmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        dpmas.setLocId(applicationHomeVariable.getHomeLocId());
        dpmas.setStatusFlg(characterA);
        dpmas.setUserId(applicationHomeVariable.getHomeUserId());
        dpmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        dpmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The date is taken when each header is filled, not when the applier is constructed.
        dpmas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the same organisation set above, which is why the
        // rate on the next line is 1.
        dpmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        dpmas.setCurrRate(BigDecimal.ONE);
        dpmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        dpmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        dpmas.setLumpsumDisc(BigDecimal.ZERO);
        // The consignment, print, completion and tax flags all start as 'N'.
        dpmas.setConsignmentFlg(characterN);
        dpmas.setPrintFlg(characterN);
        dpmas.setTtCompletFlg(characterN);
        dpmas.setTaxFlg(characterN);
    }

    public void cleanup() {
    }
}
