/*
 * Fills each new document line with its starting values. These are line type S; uomQty, uomRatio
 * and stkQty of one; zero weight, volume, prices and pick and pack quantities; Kg as the weight
 * unit; and the system default discount character and number.
 */
package com.solrolin.app.invoutr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invoutrline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvoutrlineDefaultsApplier implements DefaultsApplier {

    /**
     * applicant must be an Invoutrline, or the cast throws ClassCastException; valueContexts is
     * not read.
     */
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        Invoutrline invoutrline = (Invoutrline) applicant;
        invoutrline.setLineType(characterS);
        invoutrline.setUomQty(BigDecimal.ONE);
        invoutrline.setUomRatio(BigDecimal.ONE);
        invoutrline.setStkQty(BigDecimal.ONE);
        invoutrline.setUnitWeight(BigDecimal.ZERO);
        invoutrline.setUnitWeightUom(unitWeightUom);
        invoutrline.setVolumn(BigDecimal.ZERO);
        invoutrline.setListPrice(BigDecimal.ZERO);
        invoutrline.setNetPrice(BigDecimal.ZERO);
        invoutrline.setPickQty(BigDecimal.ZERO);
        invoutrline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invoutrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        invoutrline.setInvoutpQty(BigDecimal.ZERO);
        invoutrline.setPacklistQty(BigDecimal.ZERO);
    }

    public void initialize(final ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
}
