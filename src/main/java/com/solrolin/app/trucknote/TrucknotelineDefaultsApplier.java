/*
 * Sets totalAmt, chargeAmt, collectAmt and sinvQty to zero on a new truck note line. The line
 * block registered in TRUCKNOTE uses it as its defaults applier. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.trucknote;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Trucknoteline;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotelineDefaultsApplier implements DefaultsApplier {

    /**
     * If the applicant is not a Trucknoteline, the cast fails. The exception is caught and logged,
     * and the object is left unchanged.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        try {
            Trucknoteline trucknoteLine = (Trucknoteline) applicant;
            trucknoteLine.setTotalAmt(bigDecimalZERO);
            trucknoteLine.setChargeAmt(bigDecimalZERO);
            trucknoteLine.setCollectAmt(bigDecimalZERO);
            trucknoteLine.setSinvQty(bigDecimalZERO);
        } catch (Throwable ex) {
            LOG.error("error appling defaults", ex);
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(TrucknotelineDefaultsApplier.class);
    /**
     * BigDecimal.ZERO is immutable, so every line can share this one instance.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
