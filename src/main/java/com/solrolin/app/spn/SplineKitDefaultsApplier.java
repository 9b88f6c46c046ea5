/*
 * Sets starting values on a new SplineKit. These are line type S, quantity, unit-of-measure ratio
 * and stock quantity of one, zero weight, volume and prices, a Kg weight unit, the system default
 * discount, and the default store for the home location. Unlike the Spline applier, it sets no
 * quantity counters or completion flag. It holds no per-session state, so initialize and cleanup
 * are empty, and the va argument is ignored.
 */
package com.solrolin.app.spn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SplineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SplineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    /**
     * Provides the home location id for the default store lookup made on each applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    
    public SplineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        SplineKit splineKit = (SplineKit) applicant;
        
        // The fixed values are taken from the shared constant fields, so every call assigns the
        // same instances.
        final Character lineType = characterS;
        final BigDecimal uomQty = bigDecimalONE;
        final BigDecimal uomRatio = bigDecimalONE;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal unitWeight = bigDecimalZERO;
        final String unitWeightUom = uomKG;
        final BigDecimal volumn = bigDecimalZERO;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        // Discount defaults and the store id are fetched from shared utilities on each call, not
        // cached in this object.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        
        splineKit.setLineType(lineType);
        splineKit.setUomQty(uomQty);
        splineKit.setUomRatio(uomRatio);
        splineKit.setStkQty(stkQty);
        splineKit.setUnitWeight(unitWeight);
        splineKit.setUnitWeightUom(unitWeightUom);
        splineKit.setVolumn(volumn);
        splineKit.setListPrice(listPrice);
        splineKit.setNetPrice(netPrice);
        splineKit.setDiscChr(discChr);
        splineKit.setDiscNum(discNum);
        splineKit.setStoreId(storeId);
        splineKit.setNetPrice(netPrice);

    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
