/*
 * Fills each new Invtrnrline with starting values: line type S, complete and pick flags N, and
 * quantities and ratio of one. Weight, volume, prices and several quantities start at zero, with
 * weight unit Kg and discount from system defaults. initialize and cleanup do nothing; the only
 * state is three constant fields.
 */
package com.solrolin.app.invtrnr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrnrline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnrlineDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast requires an Invtrnrline; any other applicant throws ClassCastException.
        Invtrnrline invtrnrline = (Invtrnrline) applicant;
        invtrnrline.setLineType(characterS);
        invtrnrline.setCompleteFlg(characterN); 
        invtrnrline.setUomQty(BigDecimal.ONE); // one for one
        invtrnrline.setUomRatio(BigDecimal.ONE); // one for one
        invtrnrline.setStkQty(BigDecimal.ONE); // one for one
        invtrnrline.setUnitWeight(BigDecimal.ZERO);
        invtrnrline.setUnitWeightUom(unitWeightUom);
        invtrnrline.setVolumn(BigDecimal.ZERO);
        invtrnrline.setListPrice(BigDecimal.ZERO);
        invtrnrline.setNetPrice(BigDecimal.ZERO);
        invtrnrline.setPickQty(BigDecimal.ZERO);
        invtrnrline.setInvtrniQty(BigDecimal.ZERO);
        invtrnrline.setInitQty(BigDecimal.ZERO);
        invtrnrline.setPacklistQty(BigDecimal.ZERO);
        // Both discount fields come from system-wide defaults, not from the value contexts passed
        // in.
        invtrnrline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invtrnrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        invtrnrline.setPickFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final Character characterS = 'S';
    private final String unitWeightUom = "Kg";
    private final Character characterN = 'N';
}
