/*
 * Fills a new Grmas from the home variable and from lookups keyed by the home organisation. The
 * currency rate depends on the currency found first, so those two lookups run in that order. The
 * value contexts are ignored, and initialize and cleanup do nothing.
 */
package com.solrolin.app.grn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Grmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new goods receipt from the home organisation, location, user, employee and department,
 * dated today, in the home currency at its rate, with the default input tax and discount.
 */
public class GrmasDefaultsApplier implements DefaultsApplier {

    /**
     * The status and print flag characters are made once per applier and shared by every receipt
     * it fills.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public GrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Grmas grmas = (Grmas) applicant;
        String orgId = applicationHomeVariable.getHomeOrgId();
        grmas.setOrgId(orgId);
        grmas.setLocId(applicationHomeVariable.getHomeLocId());
        grmas.setUserId(applicationHomeVariable.getHomeUserId());
        grmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        grmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        grmas.setDocDate(BusinessUtility.today());
        grmas.setStatusFlg(characterA);
        grmas.setPrintFlg(characterN);
        String homeCurrId = EpbCommonQueryUtility.getHomeCurrId(orgId);
        grmas.setCurrId(homeCurrId);
        // Without a home currency no rate is looked up and the rate is set to null, so both stay
        // empty together.
        grmas.setCurrRate(homeCurrId == null ? null : EpbCommonQueryUtility.getCurrRate(orgId, homeCurrId));
        EpTax epTax = EpbCommonQueryUtility.getDefaultInTax(orgId);
        // When no default input tax exists, taxId and taxRate are left untouched rather than
        // cleared.
        if (epTax != null) {
            grmas.setTaxId(epTax.getTaxId());
            grmas.setTaxRate(epTax.getTaxRate());
        }
        grmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        grmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // Total quantity starts at zero for a receipt with no lines yet.
        grmas.setTotalQty(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
