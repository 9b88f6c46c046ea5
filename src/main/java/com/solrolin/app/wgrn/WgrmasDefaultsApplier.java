/*
 * Sets the starting values of a new Wgrmas header. initialize and cleanup do nothing, so
 * applyDefaults depends only on its argument, the home variable and the utilities it calls.
 */
package com.solrolin.app.wgrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Wgrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Wgrmas header from the home org, location, user, employee and department, in the
 * home currency, with the default discount and zero totals.
 */
public class WgrmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public WgrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // Throws ClassCastException for anything other than a Wgrmas.
        Wgrmas wgrmas = (Wgrmas) applicant;

        wgrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        wgrmas.setLocId(applicationHomeVariable.getHomeLocId());
        wgrmas.setUserId(applicationHomeVariable.getHomeUserId());
        wgrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        wgrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The currency is looked up from the home org on each call, and the rate next to it is set
        // to one.
        wgrmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        wgrmas.setCurrRate(bigDecimalONE);
        wgrmas.setStatusFlg(characterA);
        // The document date is today's date from BusinessUtility, read when the defaults are
        // applied, not when the applier is built.
        wgrmas.setDocDate(BusinessUtility.today());
        // Both parts of the discount come from the system defaults on each call.
        wgrmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        wgrmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        wgrmas.setTaxFlg(characterN);
        wgrmas.setTaxRate(bigDecimalZERO);
        // Every total, from quantity to grand total, starts at zero, along with the tax rate
        // above.
        wgrmas.setTotalQty(bigDecimalZERO);
        wgrmas.setBeforeDisc(bigDecimalZERO);
        wgrmas.setTotalDisc(bigDecimalZERO);
        wgrmas.setTotalNet(bigDecimalZERO);
        wgrmas.setTotalTax(bigDecimalZERO);
        wgrmas.setGrantTotal(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
