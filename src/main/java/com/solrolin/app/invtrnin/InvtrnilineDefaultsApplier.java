/*
 * Gives a new line entity its starting values before editing. applyDefaults sets line type S and
 * one unit with ratio one and stock quantity one. It zeroes prices, costs, weight and the linked
 * quantities, sets a Kg weight unit and volume one, and starts completeFlg at N. The discount
 * character and number come from EpbCommonSysUtility; the value contexts are not consulted.
 */
package com.solrolin.app.invtrnin;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrniline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnilineDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    public InvtrnilineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;        
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invtrniline invtrniline = (Invtrniline) applicant;
        // uomQty, uomRatio and stkQty all start at one. List and net price and unit weight start
        // at zero.
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalONE;
        // Unlike the other values, the discount settings are fetched for each line created, so
        // they follow whatever system defaults EpbCommonSysUtility returns at that moment.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        invtrniline.setLineType(lineType);
        invtrniline.setUomQty(uomQty);
        invtrniline.setUomRatio(uomRatio);
        invtrniline.setStkQty(stkQty);        
        invtrniline.setUnitWeight(unitWeight);
        invtrniline.setUnitWeightUom(unitWeightUom);   
        invtrniline.setVolumn(volumn);
        invtrniline.setDiscChr(discChr);
        invtrniline.setDiscNum(discNum);
        invtrniline.setListPrice(listPrice);
        invtrniline.setNetPrice(netPrice);
        // Both cost prices and the invtrnt, invtrntret and packlist quantities start at zero, and
        // the line starts as not complete.
        invtrniline.setTrnCostPrice(bigDecimalZERO);
        invtrniline.setCostPrice(bigDecimalZERO);
        invtrniline.setInvtrntQty(bigDecimalZERO);
        invtrniline.setInvtrntretQty(bigDecimalZERO);
        invtrniline.setPacklistQty(bigDecimalZERO);
        invtrniline.setCompleteFlg(characterN);
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }
    
    /**
     * These shared constants are reused for every line this applier fills.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    
}
