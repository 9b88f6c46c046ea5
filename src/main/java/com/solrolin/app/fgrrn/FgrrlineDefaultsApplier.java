/*
 * Gives a new Fgrrline bean its starting values: line type S, FGR type G, stock and UOM quantities
 * and ratio of one, cost distribution of 100, an FGR quantity of zero and the default store of the
 * home location. The location comes from the ApplicationHomeVariable passed to the constructor;
 * initialize and cleanup do nothing.
 */
package com.solrolin.app.fgrrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Fgrrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 *
 * <p>Title: FgrrlineDefaultsApplier</p>
 *
 * <p>Description: Defaults applier for Fgrrline</p>
 *
 */
public class FgrrlineDefaultsApplier implements DefaultsApplier {

    /**
     * Character and BigDecimal values are immutable, so these shared instances can be assigned to
     * every bean.
     */
    private final Character characterS = new Character('S');
    private final Character characterG = new Character('G');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final ApplicationHomeVariable applicationHomeVariable;

    public void initialize(ValueContext[] valueContext) {
    }

    public void cleanup() {
    }

    /**
     * The variable is kept for the home location read on each applyDefaults call.
     */
    public FgrrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContext) {
        // The cast throws for any applicant that is not an Fgrrline.
        Fgrrline bean = (Fgrrline) applicant;
        Character defaultLineType = characterS;
        Character defaultFgrType = characterG;
        BigDecimal defaultStkQty = bigDecimalONE;
        BigDecimal defaultUomQty = bigDecimalONE;
        BigDecimal defaultUomRatio = bigDecimalONE;
        BigDecimal defaultCostDist = bigDecimalHUNDRED;
        // Looked up on every call rather than cached, so each new line gets the default store for
        // the home location.
        String defaultStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());

        {
            //Apply default value
            bean.setLineType(defaultLineType);
            bean.setFgrType(defaultFgrType);
            bean.setStkQty(defaultStkQty);
            bean.setUomQty(defaultUomQty);
            bean.setUomRatio(defaultUomRatio);
            bean.setCostDist(defaultCostDist);
            bean.setStoreId(defaultStoreId);
            // FGR quantity starts at zero while stock quantity starts at one.
            bean.setFgrQty(bigDecimalZERO);
        }
    }
}
