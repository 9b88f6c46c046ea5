/*
 * Gives each new Jobattrline its starting numbers. After the database defaults are applied, it
 * sets uomQty, uomRatio and stkQty to 1 and costPrice and trnCostPrice to 0, so a fresh line
 * already meets the line block's not-null rules for uomQty, stkQty and costPrice.
 */
package com.solrolin.app.jobattrn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Jobattrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class JobattrlineDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public JobattrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so for these five fields the values set below replace any it
        // wrote.
        super.applyDefaults(applicant, valueContexts);
        Jobattrline jobattrline = (Jobattrline) applicant;
        jobattrline.setUomQty(bigDecimalONE);
        jobattrline.setUomRatio(bigDecimalONE);
        jobattrline.setStkQty(bigDecimalONE);
        jobattrline.setCostPrice(bigDecimalZERO);
        jobattrline.setTrnCostPrice(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
