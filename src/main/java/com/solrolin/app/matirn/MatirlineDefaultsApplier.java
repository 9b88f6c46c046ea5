/*
 * Fills a new Matirline with fixed starting figures: line type 'S', stock quantity, UOM quantity
 * and UOM ratio of one, and cost price and transaction cost price of zero. Only the store depends
 * on context; it is looked up from the home location held since construction.
 */
package com.solrolin.app.matirn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Matirline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Supplies starting values for a new Matirline: one unit at ratio one, zero cost, and the default
 * store of the home location.
 */
public class MatirlineDefaultsApplier implements DefaultsApplier {

    /**
     * A bean of any other type fails the cast with ClassCastException; valueContexts is ignored.
     * The locals only stage values that go straight to the setters below.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Matirline matirline = (Matirline) applicant;
        Character lineType = characterS;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal costPrice = bigDecimalZERO;
        // This is the only value that needs a lookup, and it is fetched on every call rather than
        // cached.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        matirline.setLineType(lineType);
        matirline.setStkQty(stkQty);
        matirline.setUomQty(uomQty);
        matirline.setUomRatio(uomRatio);
        matirline.setCostPrice(costPrice);
        matirline.setStoreId(storeId);
        // trnCostPrice is set from the same zero constant, so both cost fields start at zero.
        matirline.setTrnCostPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    /**
     * BigDecimal is immutable, so sharing these constants across lines cannot carry a change from
     * one bean to another.
     */
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    /**
     * The home variable is dereferenced on every applyDefaults call, so it must be supplied here.
     */
    public MatirlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
