/*
 * Sets the starting values of a new Taxdtl record through applyDefaults, which casts the applicant
 * and sets each field on it directly. The org and location come from the home variables, and the
 * currency is the home currency of that org. The initialize and cleanup hooks do nothing, so the
 * applier holds no state beyond the shared constant values.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Taxdtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new Taxdtl row from the home org and location, in the home currency, with zero amounts.
 */
public class TaxdtlDefaultsApplier implements DefaultsApplier {

    private final Character characterN = new Character('N');
    private final Character characterPlus = new Character('+');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public TaxdtlDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // The framework must pass a Taxdtl here; any other type fails with a ClassCastException.
        Taxdtl taxdtl = (Taxdtl) applicant;

        taxdtl.setOrgId(applicationHomeVariable.getHomeOrgId());
        taxdtl.setLocId(applicationHomeVariable.getHomeLocId());
        // The currency is looked up from the home org on each call, and the rate of one goes with
        // that home currency.
        taxdtl.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        taxdtl.setCurrRate(bigDecimalONE);
        // The reference date is today's date, taken when the defaults are applied rather than when
        // the applier is built.
        taxdtl.setRefDate(BusinessUtility.today());
        taxdtl.setTaxSign(characterPlus);
        taxdtl.setCancelFlg(characterN);
        taxdtl.setTaxOnlyFlg(characterN);
        taxdtl.setTaxRate(bigDecimalZERO);
        taxdtl.setAmt(bigDecimalZERO);
        taxdtl.setCurrAmt(bigDecimalZERO);
        taxdtl.setSrcAmt(bigDecimalZERO);
        taxdtl.setSrcCurrAmt(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
