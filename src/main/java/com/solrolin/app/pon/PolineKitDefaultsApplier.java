/*
 * Sets the starting values of a new PolineKit row when applyDefaults is called with it. The only
 * state is the ApplicationHomeVariable given at construction, which supplies the login location,
 * and initialize and cleanup do nothing.
 */
package com.solrolin.app.pon;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PolineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new kit line of a purchase order line, as a line: one unit, zero prices, the default
 * discount and the default store of the login location.
 */
public class PolineKitDefaultsApplier implements DefaultsApplier {

    /**
     * Line type S is the value PonSecurityControl checks before it locks a line's name field.
     */
    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public PolineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the applicant is any other type.
        final PolineKit polineKit = (PolineKit) applicant;
        polineKit.setLineType(characterS);
        polineKit.setUomQty(BigDecimal.ONE);
        polineKit.setUomRatio(BigDecimal.ONE);
        polineKit.setStkQty(BigDecimal.ONE);
        polineKit.setUnitWeightUom("Kg");
        polineKit.setListPrice(BigDecimal.ZERO);
        polineKit.setNetPrice(BigDecimal.ZERO);
        
        // The discount and the store are looked up again on every call, so a changed default shows
        // on the next new kit line.
        polineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        polineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void cleanup() {
    }
}
