/*
 * Gives a new Arinvline its starting values: the org id of the ApplicationHome found in the value
 * contexts, today as both item and due date, and zero for the tax rate and all six amount fields.
 * initialize and cleanup do nothing, so no state is kept between calls.
 */
package com.solrolin.app.arinvbhn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Arinvline;

import java.math.BigDecimal;

/**
 * Fills a new invoice line of the batch: the organisation of the application, today as its item
 * and due date, and zero amounts.
 */
public class ArinvlineDefaultsApplier implements DefaultsApplier {

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Arinvline arinvline = (Arinvline) applicant;
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // Without an ApplicationHome the org id keeps whatever the line already had, but the dates
        // and amounts are still set.
        if (applicationHome != null) {
            arinvline.setOrgId(applicationHome.getOrgId());
        }
        arinvline.setItemDate(BusinessUtility.today());
        arinvline.setDueDate(BusinessUtility.today());
        arinvline.setTaxRate(bigDecimalZERO);
        arinvline.setCurrInvAmt(bigDecimalZERO);
        arinvline.setCurrTaxAmt(bigDecimalZERO);
        arinvline.setCurrTotAmt(bigDecimalZERO);
        arinvline.setHomeInvAmt(bigDecimalZERO);
        arinvline.setHomeTaxAmt(bigDecimalZERO);
        arinvline.setHomeTotAmt(bigDecimalZERO);
    }

    public void cleanup() {
    }

    /**
     * BigDecimal is immutable, so this one zero can be shared by every amount field.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
