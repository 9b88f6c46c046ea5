/*
 * Fills a new Wofgr line with starting quantities, a unit ratio, a cost distribution and a store.
 * The store is the default store of the home location, looked up through EpbCommonQueryUtility.
 */
package com.solrolin.app.won;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wofgr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/** to set default values of wofgr when new record
 *
 */
public class WofgrDefaultsApplier implements DefaultsApplier {


    /** Creates a new instance of WofgrDefaultsApplier */
    public WofgrDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        
        // The applicant must be a Wofgr, or the cast throws.
        Wofgr wofgr = (Wofgr) applicant;
        //define variables
        BigDecimal stkQty = bigDecimalZERO;
        BigDecimal uomQty = bigDecimalZERO;
        BigDecimal uomRatio = bigDecimalONE;
        // A new line starts with costDist 100 and uomRatio 1, while both quantities start at zero.
        BigDecimal costDist = bigDecimalHUNDRED;
        // One lookup per new record, keyed by the home location id.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        
        wofgr.setStkQty(stkQty);
        wofgr.setUomQty(uomQty);
        wofgr.setUomRatio(uomRatio);
        wofgr.setCostDist(costDist);
        wofgr.setStoreId(storeId);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    /**
     * Instance field initialisers run before the constructor body, so these constants are set
     * whenever applyDefaults runs.
     */
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final ApplicationHomeVariable applicationHomeVariable;
}
