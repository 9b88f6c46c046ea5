/*
 * Gives a newly created SolineBatch row a quantity of one, both in its unit of measure and in its
 * stock unit. No other field is touched, and initialize and cleanup do nothing.
 */
package com.solrolin.app.son;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SolineBatch;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills new SolineBatch rows with one unit.
 */
public class SolineBatchDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SolineBatchDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // The applicant must be a SolineBatch; any other type makes this cast throw
        // ClassCastException.
        SolineBatch solineBatch = (SolineBatch) applicant;

        solineBatch.setUomQty(bigDecimalONE);
        solineBatch.setStkQty(bigDecimalONE);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
