/*
 * Zeroes the total, charge, collect and sinvQty amounts of a new Trucknoteline, all of which
 * TRUCKNOTEN marks read-only. Any failure, including an applicant that is not a Trucknoteline, is
 * logged and swallowed, so no exception reaches the caller.
 */
package com.solrolin.app.trucknoten;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Trucknoteline;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrucknotelineDefaultsApplier implements DefaultsApplier {


    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        try {
            Trucknoteline trucknoteline = (Trucknoteline) applicant;
            trucknoteline.setTotalAmt(bigDecimalZERO);
            trucknoteline.setChargeAmt(bigDecimalZERO);
            trucknoteline.setCollectAmt(bigDecimalZERO);
            trucknoteline.setSinvQty(bigDecimalZERO);

        } catch (Throwable e) {
            LOG.error("error appling defaults", e);
        }
    }


    public void initialize(ValueContext[] valueContexts) {
    }


    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(TrucknotelineDefaultsApplier.class);
    /**
     * One zero instance serves every row, as BigDecimal is immutable.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
}
