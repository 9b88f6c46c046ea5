/*
 * Gives each new Matrline a fixed starting state: line type S, one unit at ratio one, zero cost
 * and transaction cost, and the default store of the home location. The home location comes from
 * the ApplicationHomeVariable passed to the constructor. The store is fetched through
 * EpbCommonQueryUtility on every applyDefaults call. initialize and cleanup do nothing, so no
 * state is kept between calls.
 */
package com.solrolin.app.matrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Matrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MatrlineDefaultsApplier implements DefaultsApplier {

    /**
     * Must be non-null, since applyDefaults calls getHomeLocId on it for each new line.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public MatrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object entity, ValueContext[] thisValueContexts) {
        Matrline matrline = (Matrline) entity;

        // stkQty, uomQty and uomRatio all start at one, so the quantities agree: one unit at ratio
        // one is one stock unit.
        Character lineType = characterS;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal costPrice = bigDecimalZERO;
        // This lookup runs before any setter, so if it throws, the entity receives none of these
        // defaults.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());

        matrline.setLineType(lineType);
        matrline.setStkQty(stkQty);
        matrline.setUomQty(uomQty);
        matrline.setUomRatio(uomRatio);
        matrline.setCostPrice(costPrice);
        matrline.setStoreId(storeId);
        matrline.setTrnCostPrice(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] thisValueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
