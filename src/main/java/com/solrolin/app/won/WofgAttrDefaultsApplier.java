/*
 * Gives a new WofgAttr record a zero planQty. The framework calls applyDefaults with the new bean
 * as the applicant, and initialize and cleanup do nothing here.
 */
package com.solrolin.app.won;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.WofgAttr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/** to set default values of wofgAttr when new record
 *
 */
public class WofgAttrDefaultsApplier implements DefaultsApplier {


    /** Creates a new instance of WofgAttrDefaultsApplier */
    public WofgAttrDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast fails with ClassCastException if the applicant is not a WofgAttr.
        WofgAttr wofgAttr = (WofgAttr) applicant;
        BigDecimal planQty = bigDecimalZERO;
        wofgAttr.setPlanQty(planQty);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    /**
     * Initialised before the constructor body runs, so applyDefaults can rely on it even though it
     * is declared last.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;
}
