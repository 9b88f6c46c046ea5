/*
 * Gives a new Invline its starting values. It is a single line of type S, with uomQty, uomRatio
 * and stkQty all 1, weight 0 in Kg, and every price and cost 0. Margins start at 100 and the
 * complete flag at N. Discount defaults come from system settings and the store comes from the
 * home location held since construction. initialize and cleanup do nothing, so applyDefaults needs
 * no prior setup.
 */
package com.solrolin.app.invn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Defaults Applier for {@linkplain Invline}
 */
public class InvlineDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the framework passes anything other than an Invline.
        Invline invline = (Invline) applicant;
        Character lineType = this.characterS;
        // All three quantity values start at 1, so a fresh line represents one stock unit.
        BigDecimal uomQty = this.bigDecimalONE;
        BigDecimal uomRatio = this.bigDecimalONE;
        BigDecimal stkQty = this.bigDecimalONE;
        BigDecimal unitWeight = this.bigDecimalZERO;
        String unitWeightUom = this.uomKG;
        BigDecimal listPrice = this.bigDecimalZERO;
        BigDecimal netPrice = this.bigDecimalZERO;
        // Discount defaults are read on every call, so they follow whatever the system settings
        // return at that moment.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // The store depends on the home location; a null home variable from the constructor fails
        // here.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
        invline.setLineType(lineType);
        invline.setUomQty(uomQty);
        invline.setUomRatio(uomRatio);
        invline.setStkQty(stkQty);
        invline.setUnitWeight(unitWeight);
        invline.setUnitWeightUom(unitWeightUom);
        invline.setListPrice(listPrice);
        invline.setDiscChr(discChr);
        invline.setDiscNum(discNum);
        invline.setNetPrice(netPrice);
        invline.setStoreId(storeId);
        invline.setMinPrice(this.bigDecimalZERO);
        invline.setVolumn(this.bigDecimalZERO);
        invline.setTrnCostPrice(this.bigDecimalZERO);
        invline.setCostPrice(this.bigDecimalZERO);
        // Both margins start at 100 even though cost and price are both zero at this point.
        invline.setMargin(this.bigDecimalHUNDRED);
        invline.setTrnMargin(this.bigDecimalHUNDRED);
        invline.setCompleteFlg(this.characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    //constants
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Built from the string "100" so the value has scale 0, matching ONE and ZERO.
     */
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final String uomKG = "Kg";
    
    /**
     * Set once at construction and read on each applyDefaults call for the home location.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public InvlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
