/*
 * Fills each new document line with starting values: line type 'S' and complete flag 'N'; one for
 * unit quantity, ratio, stock quantity and volume; zero for weight, prices, transfer cost and the
 * other quantities; weight unit Kg; discount fields from system defaults. initialize and cleanup
 * do nothing, and no value context is read.
 */
package com.solrolin.app.invtrnp;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrnpline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnplineDefaultsApplier implements DefaultsApplier {

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant is cast straight to Invtrnpline, so any other object raises a
     * ClassCastException here.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invtrnpline invtrnpline = (Invtrnpline) applicant;
        invtrnpline.setLineType(characterS);
        invtrnpline.setCompleteFlg(characterN);
        invtrnpline.setUomQty(BigDecimal.ONE);
        invtrnpline.setUomRatio(BigDecimal.ONE);
        invtrnpline.setStkQty(BigDecimal.ONE);
        invtrnpline.setUnitWeight(BigDecimal.ZERO);
        invtrnpline.setUnitWeightUom(unitWeightUom);
        invtrnpline.setVolumn(BigDecimal.ONE);
        invtrnpline.setListPrice(BigDecimal.ZERO);
        invtrnpline.setNetPrice(BigDecimal.ZERO);
        invtrnpline.setCostPrice(BigDecimal.ZERO);
        invtrnpline.setInvtrniQty(BigDecimal.ZERO);
        invtrnpline.setInvtrntQty(BigDecimal.ZERO);
        invtrnpline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invtrnpline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        invtrnpline.setTrnCostPrice(BigDecimal.ZERO);
        invtrnpline.setPacklistQty(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
    /**
     * The constant values are held in fields and reused for every line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
    private final Character characterN = new Character('N');
}
