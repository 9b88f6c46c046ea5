/*
 * Gives a new Matirbline its starting values: line type 'S', stock and unit quantities of one at
 * unit ratio one, zero cost and transfer cost, and the default store of the home location from the
 * ApplicationHomeVariable passed at construction.
 */
package com.solrolin.app.matirbn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Matirbline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Supplies starting values for a new Matirbline: one unit at ratio one, zero cost, and the default
 * store of the home location.
 */
public class MatirblineDefaultsApplier implements DefaultsApplier {

    /**
     * Casts without a check, so a non-Matirbline applicant throws ClassCastException;
     * valueContexts is ignored, so the defaults never depend on the parent header.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Matirbline matirbline = (Matirbline) applicant;
        Character lineType = characterS;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal costPrice = bigDecimalZERO;
        // The default store is queried again on each call, keyed by the home location ID.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        matirbline.setLineType(lineType);
        matirbline.setStkQty(stkQty);
        matirbline.setUomQty(uomQty);
        matirbline.setUomRatio(uomRatio);
        matirbline.setCostPrice(costPrice);
        matirbline.setStoreId(storeId);
        matirbline.setTrnCostPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * These constant instances are reused for every line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public MatirblineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
