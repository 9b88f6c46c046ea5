/*
 * Fills in defaults for a new Wochgfgr record: stock and UOM quantities of zero, a UOM ratio of
 * one, a cost distribution of 100 and the default store of the home location. initialize and
 * cleanup do nothing.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wochgfgr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/** to set default values of wochgfgr when new record
 *
 */
public class WochgfgrDefaultsApplier implements DefaultsApplier {


    /** Creates a new instance of WochgfgrDefaultsApplier */
    public WochgfgrDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        
        Wochgfgr wochgfgr = (Wochgfgr) applicant;
        //define variables
        BigDecimal stkQty = bigDecimalZERO;
        BigDecimal uomQty = bigDecimalZERO;
        // A ratio of one makes UOM and stock quantities equal by default, and both start at zero.
        BigDecimal uomRatio = bigDecimalONE;
        // The cost distribution starts at 100, so a single line carries the whole value.
        BigDecimal costDist = bigDecimalHUNDRED;
        // The store is looked up from the home location on every call, so each new record triggers
        // a query.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        
        wochgfgr.setStkQty(stkQty);
        wochgfgr.setUomQty(uomQty);
        wochgfgr.setUomRatio(uomRatio);
        wochgfgr.setCostDist(costDist);
        wochgfgr.setStoreId(storeId);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final ApplicationHomeVariable applicationHomeVariable;
}
