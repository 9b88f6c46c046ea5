/*
 * Fills a new Sdrnrline with starting values: line type S, completion flag N, zero quantity,
 * prices and unit weight, a ratio and volumn of one, and Kg as the weight unit. It also sets the
 * system default discount and the home location's default store.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Sdrnrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SdrnrlineDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');          
    private final String uomKG = "Kg";
    /**
     * Read once when the applier is built, so every line this instance defaults gets the same
     * discount pair, even if the system default changes later.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final ApplicationHomeVariable applicationHomeVariable;    
    
    
    public SdrnrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;        
    }    

    public void applyDefaults(Object target, ValueContext[] valueContexts) {
        Sdrnrline sdrnrline = (Sdrnrline) target;
        sdrnrline.setLineType(characterS);
        sdrnrline.setCompleteFlg(characterN);
        sdrnrline.setSdrnQty(BigDecimal.ZERO); 
        sdrnrline.setListPrice(BigDecimal.ZERO);
        sdrnrline.setNetPrice(BigDecimal.ZERO);
        sdrnrline.setUnitWeight(BigDecimal.ZERO);
        sdrnrline.setVolumn(BigDecimal.ONE);
        sdrnrline.setUomRatio(BigDecimal.ONE);
        sdrnrline.setUnitWeightUom(uomKG);
        sdrnrline.setDiscNum(discNum);
        sdrnrline.setDiscChr(discChr);
        // The store is looked up on each call from the home location id, so it follows that
        // location at the time the line is defaulted.
        sdrnrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));        
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
