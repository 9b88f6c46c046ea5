/*
 * Sets defaults on a newly created Mallsetmas from the ApplicationHomeVariable given at
 * construction, plus two lookups by home organisation: the default output tax and the home
 * currency. initialize and cleanup do nothing, so applyDefaults needs no preparation.
 */
package com.solrolin.app.mallsetn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Mallsetmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import java.math.BigDecimal;

/**
 * Fills a new Mallsetmas from the home organisation, location, user, employee and department, with
 * status 'A', today's date, the default output tax and the home currency.
 */
public class MallsetmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance is reused as the status on every record.
     */
    private final Character characterA = new Character('A');

    public MallsetmasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Mallsetmas; any other type throws ClassCastException, which is
        // not caught here.
        Mallsetmas mallsetmas = (Mallsetmas) applicant;
        mallsetmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mallsetmas.setLocId(applicationHomeVariable.getHomeLocId());
        mallsetmas.setUserId(applicationHomeVariable.getHomeUserId());
        mallsetmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        mallsetmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        mallsetmas.setStatusFlg(characterA);
        mallsetmas.setDocDate(BusinessUtility.today());
        // The tax flag always starts as 'N', whatever default tax is found.
        mallsetmas.setTaxFlg(new Character('N'));
        EpTax epTax = EpbCommonQueryUtility.getDefaultOutTax(applicationHomeVariable.getHomeOrgId());
        // With no default output tax, the tax id is null and the rate is zero rather than null.
        mallsetmas.setTaxId(epTax == null ? null : epTax.getTaxId());
        mallsetmas.setTaxRate(epTax == null ? BigDecimal.ZERO : epTax.getTaxRate());
        // The home currency is used, so the rate is 1.
        mallsetmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        mallsetmas.setCurrRate(BigDecimal.ONE);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
