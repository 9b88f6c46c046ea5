/*
 * Gives each new Womat line its default values: line type S, bulk flag N, zero for every quantity,
 * rate and cost field set here, and the default store of the home location. The initialize and
 * cleanup hooks do nothing.
 */
package com.solrolin.app.wo;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Womat;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class WomatDefaultsApplier implements DefaultsApplier {
    
    public WomatDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * The applicant must be a Womat, or the cast throws ClassCastException; the store lookup runs
     * again on every call.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Womat womat = (Womat) applicant;

        womat.setLineType(defaultLineType); 
        womat.setMatQty(BigDecimal.ZERO);
        womat.setShrinkQty(BigDecimal.ZERO);
        womat.setAdjQty(BigDecimal.ZERO);
        womat.setIssueQty(BigDecimal.ZERO);
        womat.setReturnQty(BigDecimal.ZERO);
        womat.setOverIssueRate(BigDecimal.ZERO);
        womat.setMatirQty(BigDecimal.ZERO);
        womat.setLastGrCost(BigDecimal.ZERO);
        womat.setBulkFlg(defaultBulkFlg);
        womat.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {        
    }

    private final Character defaultLineType = new Character('S');
    private final Character defaultBulkFlg = new Character('N');
    
    /**
     * The home location used for the default store lookup is read from here.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
}
