/*
 * Fills a new Inr3plline with starting values: after the parent's database defaults it sets line
 * type S, quantities and unit ratio of 1, zero price, volume, weight and 3PL quantity, weight unit
 * Kg and complete flag N.
 */
package com.solrolin.app.inr3pln;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Inr3plline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class Inr3pllineDefaultsApplier extends DatabaseDefaultsApplier{
    
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public Inr3pllineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void applyDefaults(Object applicant, ValueContext[] sourceValueContexts) {
        // The parent runs first, so these fixed values replace whatever it set for the same
        // fields; a new line thus starts at 1 unit, ratio 1, stock quantity 1, price 0 and 0 Kg.
        super.applyDefaults(applicant, sourceValueContexts);
        Inr3plline inr3plline = (Inr3plline)applicant;
        inr3plline.setLineType(characterS);
        inr3plline.setUomQty(bigDecimalONE);
        inr3plline.setStkQty(bigDecimalONE);
        inr3plline.setUomRatio(bigDecimalONE);
        inr3plline.setNetPrice(bigDecimalZERO);
        inr3plline.setVolumn(bigDecimalZERO);
        inr3plline.setUnitWeight(bigDecimalZERO);
        inr3plline.setUnitWeightUom(uomKG);
        inr3plline.setIn3plQty(bigDecimalZERO);
        inr3plline.setCompleteFlg(characterN);
    }
    
    public void initialize(ValueContext[] sourceValueContexts) {
        super.initialize(sourceValueContexts);
    }
    
    public void cleanup() {
        super.cleanup();
    }
}
