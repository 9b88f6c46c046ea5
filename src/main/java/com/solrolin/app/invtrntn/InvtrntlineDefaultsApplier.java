/*
 * Gives a new Invtrntline its starting values. applyDefaults ignores the value contexts and writes
 * fixed line type, quantity, weight, volume, price and flag values. Discount defaults come from
 * EpbCommonSysUtility, and initialize and cleanup do nothing.
 */
package com.solrolin.app.invtrntn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrntline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrntlineDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    public InvtrntlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;        
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException when the applicant is not an Invtrntline.
        Invtrntline invtrntline = (Invtrntline) applicant;
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalONE;
        // The discount character and number are fetched on every call rather than held in fields,
        // so each new line gets whatever the utility returns at that moment.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        invtrntline.setLineType(lineType);
        invtrntline.setUomQty(uomQty);
        invtrntline.setUomRatio(uomRatio);
        invtrntline.setStkQty(stkQty);        
        invtrntline.setUnitWeight(unitWeight);
        invtrntline.setUnitWeightUom(unitWeightUom);   
        invtrntline.setVolumn(volumn);
        invtrntline.setDiscChr(discChr);
        invtrntline.setDiscNum(discNum);
        invtrntline.setListPrice(listPrice);
        invtrntline.setNetPrice(netPrice);
        // Cost prices start at zero, and the line starts as not complete.
        invtrntline.setTrnCostPrice(bigDecimalZERO);
        invtrntline.setCostPrice(bigDecimalZERO);
        invtrntline.setCompleteFlg(characterN);
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }
    
    /**
     * These Character and number constants are built once per applier and shared by every
     * applyDefaults call made on it.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    
}
