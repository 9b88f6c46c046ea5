/*
 * Gives a new WochgfgAttr record a plan quantity of zero when the framework applies defaults;
 * initialize and cleanup do nothing.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.WochgfgAttr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/** to set default values of wochgfgAttr when new record
 *
 */
public class WochgfgAttrDefaultsApplier implements DefaultsApplier {


    /** Creates a new instance of WochgfgAttrDefaultsApplier */
    public WochgfgAttrDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        WochgfgAttr wochgfgAttr = (WochgfgAttr) applicant;
        BigDecimal planQty = bigDecimalZERO;
        // The same shared BigDecimal.ZERO instance is set on every new record, which is harmless
        // because BigDecimal is immutable.
        wochgfgAttr.setPlanQty(planQty);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final ApplicationHomeVariable applicationHomeVariable;
}
