/*
 * Sets defaults on a new customer application record. applyDefaults casts the applicant to
 * Ncustmas and copies the org, location, user, employee and department ids from the
 * ApplicationHomeVariable given to the constructor. It then stamps today's date and fixed flags,
 * and looks up the home currency and default output tax for the home org. initialize and cleanup
 * do nothing, so the held home variable is the only state.
 */
package com.solrolin.app.ncustn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Ncustmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

/**
 * Fills a new customer application from the session's org, location, user, employee and
 * department, dated today, in the home currency with the default output tax and discount.
 */
public class NcustmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One shared 'A' instance and one shared 'N' instance are reused for every flag set below.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');

    public NcustmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any other applicant type, and valueContexts is
        // never read.
        Ncustmas ncustmas = (Ncustmas) applicant;
        ncustmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        ncustmas.setLocId(applicationHomeVariable.getHomeLocId());
        ncustmas.setUserId(applicationHomeVariable.getHomeUserId());
        ncustmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        ncustmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        ncustmas.setDocDate(BusinessUtility.today());
        ncustmas.setStatusFlg(characterA);
        ncustmas.setCuststatusFlg(characterA);
        ncustmas.setTaxFlg(characterN);
        ncustmas.setConsignmentFlg(characterN);
        ncustmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // With no default output tax for the org, the tax id stays null.
        EpTax epTax = EpbCommonQueryUtility.getDefaultOutTax(applicationHomeVariable.getHomeOrgId());
        ncustmas.setTaxId(epTax == null ? null : epTax.getTaxId());
        // The discount defaults come from system settings and take no org argument, unlike the
        // currency and tax lookups above.
        ncustmas.setDefDiscChr(EpbCommonSysUtility.getDefDiscChr());
        ncustmas.setDefDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
