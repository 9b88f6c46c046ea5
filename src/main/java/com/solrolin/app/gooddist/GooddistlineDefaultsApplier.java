/*
 * Fills a newly created distribution line with starting values: line type S, zero quantities,
 * price and weight, Kg as the weight unit and a volume of one. The value contexts are ignored, and
 * initialize and cleanup do nothing.
 */
package com.solrolin.app.gooddist;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Gooddistline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class GooddistlineDefaultsApplier implements DefaultsApplier {
    
    /**
     * The applicant must be a Gooddistline, or the cast throws ClassCastException. The zero
     * defaults for distQty, stkQty, unitWeight and listPrice satisfy the not-null validators that
     * the line block registers for those fields; name is not defaulted.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Gooddistline gooddistline = (Gooddistline) applicant;
        gooddistline.setLineType(lineTypeS);
        gooddistline.setStoreDistQty(BigDecimal.ZERO);
        gooddistline.setCustDistQty(BigDecimal.ZERO);
        gooddistline.setStkQty(BigDecimal.ZERO);
        gooddistline.setDistQty(BigDecimal.ZERO);
        gooddistline.setListPrice(BigDecimal.ZERO);
        gooddistline.setUnitWeight(BigDecimal.ZERO);
        gooddistline.setUnitWeightUom(kgUom);
        gooddistline.setVolumn(BigDecimal.ONE);
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {
    }
    
    private final Character lineTypeS = new Character('S');
    private final String kgUom = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public GooddistlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
