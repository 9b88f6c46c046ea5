/*
 * Supplies default values for new NstkmasUom records: the inherited defaults are applied first,
 * and then uomRatio is set to one. initialize and cleanup only delegate to the superclass.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasUom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class NstkmasUomDefaultsApplier extends DatabaseDefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public NstkmasUomDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults (Object applicant, ValueContext[] valueContexts) {
        // This runs before the uomRatio assignment, so the ratio of one replaces whatever the
        // inherited defaults may have set.
        super.applyDefaults(applicant, valueContexts);
        
        NstkmasUom nstkmasUom = (NstkmasUom)applicant;                        
        BigDecimal uomRatio = bigDecimalONE;
        nstkmasUom.setUomRatio(uomRatio);
    }
    
    @Override
    public void initialize (ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    @Override
    public void cleanup () {
        super.cleanup();
    }
    
    private final Character characterY = new Character('Y');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
}
