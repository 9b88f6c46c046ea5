/*
 * Fills a new WorptlineMat with starting values: line type 'S', stock quantity, unit quantity and
 * ratio of 1, required quantity and transaction cost of 0, and the default store of the home
 * location.
 */
package com.solrolin.app.worptn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.WorptlineMat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class WorptlineMatDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * BigDecimal is immutable, so the same ONE and ZERO instances can be set on many rows without
     * a later change on one row reaching another.
     */
    private final Character defaultLineType = new Character('S');
    private final BigDecimal defaultOne = BigDecimal.ONE;
    private final BigDecimal defaultZero = BigDecimal.ZERO;
    
    /**
     * initialize and cleanup are both empty, so all the work happens in applyDefaults.
     */
    @Override
    public void initialize(ValueContext[] contexts) {

    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        // The cast is unchecked, so passing any object other than a WorptlineMat throws
        // ClassCastException.
        final WorptlineMat worptlineMat = (WorptlineMat) applicant;
        final Character lineType = defaultLineType;
        final BigDecimal stkQty = defaultOne;
        final BigDecimal uomQty = defaultOne;
        final BigDecimal uomRatio = defaultOne;
        final BigDecimal reqQty = defaultZero;
        final BigDecimal trnCostPrice = defaultZero;
        // The store is looked up on each call from the home location held by the variable given to
        // the constructor, rather than cached in a field.
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        worptlineMat.setLineType(lineType);
        worptlineMat.setStkQty(stkQty);
        worptlineMat.setUomQty(uomQty);
        worptlineMat.setUomRatio(uomRatio);
        worptlineMat.setReqQty(reqQty);
        worptlineMat.setTrnCostPrice(trnCostPrice);
        worptlineMat.setStoreId(storeId);
    }
    
    @Override
    public void cleanup() {

    }

    public WorptlineMatDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
