/*
 * Sets the starting values of a new Invtrnrline. A line starts as type S with one unit of stock at
 * ratio 1, volumn 1, zero list and net prices, and zero weight in Kg. It takes the system default
 * discount and has every later-stage quantity at zero with the complete and pick flags at N.
 * applyDefaults does all the work; initialize and cleanup do nothing.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrnrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnrlineDefaultsApplier implements DefaultsApplier {

    /**
     * Character and BigDecimal are immutable, so these shared instances can be handed to every
     * line.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    
    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * Creates a new instance of InvtrnrlineDefaultsApplier
     */
    public InvtrnrlineDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an Invtrnrline; anything else throws ClassCastException.
        final Invtrnrline invtrnrline = (Invtrnrline) applicant;
        
        final Character lineType = characterS;
        final BigDecimal uomQty = bigDecimalONE;
        final BigDecimal uomRatio = bigDecimalONE;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        final BigDecimal unitWeight = bigDecimalZERO;
        final String unitWeightUom = uomKG;
        final BigDecimal volumn = bigDecimalONE;
        
        // Both discount defaults are fetched on every call rather than held in fields.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        
        invtrnrline.setLineType(lineType);
        invtrnrline.setUomQty(uomQty);
        invtrnrline.setUomRatio(uomRatio);
        invtrnrline.setStkQty(stkQty);
        invtrnrline.setUnitWeight(unitWeight);
        invtrnrline.setUnitWeightUom(unitWeightUom);
        invtrnrline.setVolumn(volumn);
        invtrnrline.setDiscChr(discChr);
        invtrnrline.setDiscNum(discNum);
        invtrnrline.setListPrice(listPrice);
        invtrnrline.setNetPrice(netPrice);
        // Quantities recorded by later steps start at zero, and the complete and pick flags start
        // at N.
        invtrnrline.setInvtrniQty(bigDecimalZERO);
        invtrnrline.setInvtrnpQty(bigDecimalZERO);
        invtrnrline.setPickQty(bigDecimalZERO);
        invtrnrline.setInitQty(bigDecimalZERO);
        invtrnrline.setPacklistQty(bigDecimalZERO);
        invtrnrline.setCompleteFlg(characterN);
        invtrnrline.setPickFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
