/*
 * Sets starting values on a new Spline. These are line type S, quantity, unit-of-measure ratio and
 * stock quantity of one, zero weight, volume and prices, a Kg weight unit, the system default
 * discount, and the default store for the home location. The grQty, sinvQty, rnsQty, scrnQty and
 * in3plQty counters start at zero and completeFlg at N. No state is kept between calls; initialize
 * and cleanup do nothing, and the va argument is not read.
 */
package com.solrolin.app.spn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Spline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SplineDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    /**
     * Supplies the home location id used to look up the default store on each applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    
    public SplineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        Spline spline = (Spline) applicant;
        
        final Character lineType = characterS;
        final BigDecimal uomQty = bigDecimalONE;
        final BigDecimal uomRatio = bigDecimalONE;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal unitWeight = bigDecimalZERO;
        final String unitWeightUom = uomKG;
        final BigDecimal volumn = bigDecimalZERO;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        // Unlike the fixed values above, the discount defaults and store id come from shared
        // utilities on each call.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        
        spline.setLineType(lineType);
        spline.setUomQty(uomQty);
        spline.setUomRatio(uomRatio);
        spline.setStkQty(stkQty);
        spline.setUnitWeight(unitWeight);
        spline.setUnitWeightUom(unitWeightUom);
        spline.setVolumn(volumn);
        spline.setListPrice(listPrice);
        spline.setNetPrice(netPrice);
        spline.setDiscChr(discChr);
        spline.setDiscNum(discNum);
        spline.setStoreId(storeId);
        spline.setNetPrice(netPrice);
        // The five quantity counters start at zero and completeFlg at N for a fresh line.
        spline.setGrQty(bigDecimalZERO);
        spline.setSinvQty(bigDecimalZERO);
        spline.setRnsQty(bigDecimalZERO);
        spline.setScrnQty(bigDecimalZERO);
        spline.setIn3plQty(bigDecimalZERO);
        spline.setCompleteFlg(characterN);

    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
