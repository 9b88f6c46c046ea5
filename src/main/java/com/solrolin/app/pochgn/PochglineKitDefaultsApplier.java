/*
 * Sets starting values on each new kit line passed to applyDefaults, using the login context from
 * the constructor to find the store. initialize and cleanup do nothing. The values match the line
 * defaults, except that no complete flag is set.
 */
package com.solrolin.app.pochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PochglineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new kit line of a purchase order change line, as a line: one unit, zero prices, the
 * default discount and the default store of the login location.
 */
public class PochglineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public PochglineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws if the applicant is not a PochglineKit.
        final PochglineKit pochglineKit = (PochglineKit) applicant;
        pochglineKit.setLineType(characterS);
        // Unit quantity 1 at ratio 1 gives the stock quantity of 1 that is set next.
        pochglineKit.setUomQty(BigDecimal.ONE);
        pochglineKit.setUomRatio(BigDecimal.ONE);
        pochglineKit.setStkQty(BigDecimal.ONE);
        pochglineKit.setUnitWeightUom("Kg");
        pochglineKit.setListPrice(BigDecimal.ZERO);
        pochglineKit.setNetPrice(BigDecimal.ZERO);
        pochglineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        pochglineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up from the home location on every call.
        pochglineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void cleanup() {
    }
}
