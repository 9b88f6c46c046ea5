/*
 * Fills a new RnsrlineKit with the same starting values as a plain line. These are the 'S' line
 * type, quantities and ratio of one, and zero weight, volume and prices. The weight unit is "Kg",
 * the discount comes from system defaults, and the store is the default for the home location. No
 * value context is used, so initialize and cleanup do nothing.
 */
package com.solrolin.app.rnsrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RnsrlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class RnsrlineKitDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public RnsrlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        RnsrlineKit rnsrlineKit = (RnsrlineKit) applicant;
        
        rnsrlineKit.setLineType(stockLineType);
        rnsrlineKit.setUomQty(one);
        rnsrlineKit.setUomRatio(one);
        // Stock quantity starts equal to the UOM quantity because the ratio is one.
        rnsrlineKit.setStkQty(one);
        rnsrlineKit.setUnitWeight(zero);
        rnsrlineKit.setUnitWeightUom(uomKg);
        rnsrlineKit.setVolumn(zero);
        rnsrlineKit.setListPrice(zero);
        rnsrlineKit.setNetPrice(zero);
        // Discount character and number are fetched through EpbCommonSysUtility on every call to
        // applyDefaults.
        rnsrlineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        rnsrlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The home location id is read from applicationHomeVariable to find the store, so that
        // bean must be non-null.
        rnsrlineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        rnsrlineKit.setNetPrice(zero);
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    private final Character stockLineType = new Character('S');
    private final Character noFlag = new Character('N');
    /**
     * Immutable BigDecimal constants, so the same instances can be shared by every kit line.
     */
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final String uomKg = "Kg";
}
