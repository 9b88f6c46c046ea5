/*
 * Supplies the starting values of a new Trucknotechg row: quantity 1, list and net price 0, and
 * the discount character and number from the system defaults. initialize and cleanup do nothing.
 */
package com.solrolin.app.trucknoten;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Trucknotechg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class TrucknotechgDefaultsApplier implements DefaultsApplier {


    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Trucknotechg trucknotechg = (Trucknotechg)applicant;
            trucknotechg.setNetPrice(bigDecimalZERO);
            trucknotechg.setListPrice(bigDecimalZERO);
            // Quantity 1 and zero prices give the qty, listPrice and netPrice not-null checks in
            // TRUCKNOTEN values from the start.
            trucknotechg.setQty(bigDecimalONE);
            trucknotechg.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
            trucknotechg.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }


    public void initialize(ValueContext[] valueContexts) {
    }


    public void cleanup() {
    }
    /**
     * BigDecimal is immutable, so every row can share these two instances.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;
    public TrucknotechgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {        
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
