/*
 * Fills a new Rnsrline with starting values. Quantities and ratio start at one; weight, volume,
 * prices and the scrnr, rns and pick quantities start at zero. The line type is 'S', the complete
 * flag is 'N', and the weight unit is "Kg". The discount comes from system defaults and the store
 * from the home location's default. No value context is needed, so initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.rnsrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Rnsrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class RnsrlineDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public RnsrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        Rnsrline rnsrline = (Rnsrline) applicant;
        
        // Quantity, ratio and stock quantity all start at one, so with a ratio of one the stock
        // quantity equals the UOM quantity.
        rnsrline.setLineType(stockLineType);
        rnsrline.setUomQty(one);
        rnsrline.setUomRatio(one);
        rnsrline.setStkQty(one);
        rnsrline.setUnitWeight(zero);
        rnsrline.setUnitWeightUom(uomKg);
        rnsrline.setVolumn(zero);
        rnsrline.setListPrice(zero);
        rnsrline.setNetPrice(zero);
        rnsrline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rnsrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is queried from the home location id held by applicationHomeVariable, so that
        // bean must be set before defaults are applied.
        rnsrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        rnsrline.setNetPrice(zero);
        
        // Progress quantities start at zero, and the line is marked not complete with 'N'.
        rnsrline.setScrnrQty(zero);
        rnsrline.setRnsQty(zero);
        rnsrline.setPickQty(zero);
        rnsrline.setCompleteFlg(noFlag);
        
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * BigDecimal.ZERO and ONE are immutable, so the same instances can be set on every line.
     */
    private final Character stockLineType = new Character('S');
    private final Character noFlag = new Character('N');
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final String uomKg = "Kg";
}
