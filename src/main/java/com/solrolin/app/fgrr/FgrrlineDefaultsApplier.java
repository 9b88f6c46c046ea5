/*
 * Fills each new Fgrrline with starting values: line type S, FGR type G, cost distribution 100,
 * FGR quantity 0, and unit ratio, unit quantity and stock quantity of 1. It also sets the default
 * store of the home location. It keeps no session state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.fgrr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Fgrrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class FgrrlineDefaultsApplier implements DefaultsApplier {

    /**
     * These constants are immutable, so one instance is shared by every line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final Character characterG = new Character('G');
    private final BigDecimal hundred = new BigDecimal("100");
    private final ApplicationHomeVariable applicationHomeVariable;

    public FgrrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast is unchecked: an applicant that is not an Fgrrline throws ClassCastException.
        Fgrrline fgrrline = (Fgrrline) applicant;
        fgrrline.setLineType(characterS);
        fgrrline.setFgrType(characterG);
        fgrrline.setCostDist(hundred);
        fgrrline.setFgrQty(BigDecimal.ZERO);
        fgrrline.setUomRatio(BigDecimal.ONE);
        fgrrline.setUomQty(BigDecimal.ONE);
        fgrrline.setStkQty(BigDecimal.ONE);
        // The store comes from the home location in the constructor argument, not from any field
        // of the line.
        fgrrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
