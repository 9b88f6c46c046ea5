/*
 * Fills in the starting values of each new line record. Prices start at zero, quantity and values
 * start at one, and the store is the default store of the home location.
 */
package com.solrolin.app.woclr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Woclrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class WoclrlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * The cast throws ClassCastException for any applicant that is not a line record. The
     * valueContexts argument is not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Woclrline woclrline = (Woclrline)applicant;
        woclrline.setTrnCostPrice(BigDecimal.ZERO);
        woclrline.setCostPrice(BigDecimal.ZERO);
        woclrline.setStkValue(BigDecimal.ONE);
        woclrline.setStkTrnValue(BigDecimal.ONE);
        woclrline.setStkQty(BigDecimal.ONE);
        // Looks up the default store again for every new line, using the home location held by the
        // variable given at construction.
        woclrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    /**
     * Needs no setup or teardown, so both lifecycle methods do nothing.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    public WoclrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable=applicationHomeVariable;
    }
}
