package com.solrolin.app.invoutr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invoutrline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Seeds each new line: a line type of 'S', one unit at ratio 1, zero weight in Kg, zero prices and
 * follow-up quantities, and the system default discount.
 */
public class InvoutrlineDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        Invoutrline _toBeProcessed = (Invoutrline) applicant;
        _toBeProcessed.setLineType(characterS);
        // uomQty, uomRatio and stkQty all start at 1 so that uomQty times uomRatio equals stkQty
        // (1 x 1 = 1) before any automator runs.
        _toBeProcessed.setUomQty(BigDecimal.ONE);
        _toBeProcessed.setUomRatio(BigDecimal.ONE);
        _toBeProcessed.setStkQty(BigDecimal.ONE);
        _toBeProcessed.setUnitWeight(BigDecimal.ZERO);
        _toBeProcessed.setUnitWeightUom(unitWeightUom);
        _toBeProcessed.setVolumn(BigDecimal.ZERO);
        _toBeProcessed.setListPrice(BigDecimal.ZERO);
        _toBeProcessed.setNetPrice(BigDecimal.ZERO);
        _toBeProcessed.setPickQty(BigDecimal.ZERO);
        // The discount text and number both come from the system defaults, so the pair stays
        // consistent.
        _toBeProcessed.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        _toBeProcessed.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        _toBeProcessed.setInvoutpQty(BigDecimal.ZERO);
        _toBeProcessed.setPacklistQty(BigDecimal.ZERO);
    }

    public void initialize(final ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
}
