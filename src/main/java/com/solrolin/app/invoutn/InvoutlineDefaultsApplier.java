/*
 * Fills a new Invoutline with starting values. The line type is 'S'. Unit quantity, UOM ratio,
 * stock quantity and volume are one. Prices, costs, unit weight and packing-list quantity are
 * zero, and the weight unit is "Kg". The discount character and number come from
 * EpbCommonSysUtility. initialize and cleanup are empty, so the applier keeps no state between
 * applyDefaults calls.
 */
package com.solrolin.app.invoutn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invoutline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvoutlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public InvoutlineDefaultsApplier(ApplicationHomeVariable aApplicationHomeVariable) {
        this.applicationHomeVariable = aApplicationHomeVariable;
    }

    /**
     * BigDecimal is immutable, so the same zero and one instances can be set on every line without
     * one line's value affecting another's.
     */
    private final Character defaultLineType = new Character('S');
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;

    @Override
    public void initialize(ValueContext[] aValueContexts) {
    }

    @Override
    public void applyDefaults(Object anApplicant, ValueContext[] aValueContexts) {
        // An applicant that is not an Invoutline makes this cast throw ClassCastException.
        Invoutline invoutline = (Invoutline)anApplicant;
        Character lineType = defaultLineType;
        BigDecimal uomQty = one;
        BigDecimal uomRatio = one;
        BigDecimal stkQty = one;
        BigDecimal listPrice = zero;
        BigDecimal netPrice = zero;
        BigDecimal unitWeight = zero;
        // uomKG is declared below this method, but instance field initializers run during
        // construction, so it is already set whenever applyDefaults runs.
        String unitWeightUom = uomKG;
        BigDecimal volumn = one;
        // The discount defaults are fetched on every call rather than held in a field.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();

        invoutline.setLineType(lineType);
        invoutline.setUomQty(uomQty);
        invoutline.setUomRatio(uomRatio);
        invoutline.setStkQty(stkQty);
        invoutline.setUnitWeight(unitWeight);
        invoutline.setUnitWeightUom(unitWeightUom);
        invoutline.setVolumn(volumn);
        invoutline.setDiscChr(discChr);
        invoutline.setDiscNum(discNum);
        invoutline.setListPrice(listPrice);
        invoutline.setNetPrice(netPrice);
        invoutline.setTrnCostPrice(zero);
        invoutline.setCostPrice(zero);
        invoutline.setStdCost(zero);
        invoutline.setPacklistQty(zero);
    }

    private final String uomKG = "Kg";

    @Override
    public void cleanup() {
    }
}
