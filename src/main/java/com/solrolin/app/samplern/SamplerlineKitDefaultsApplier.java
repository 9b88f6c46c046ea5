/*
 * Fills a newly created SamplerlineKit with starting values, following the Samplerline defaults
 * but with volume zero and no sample or pick quantity. Fixed values come from final fields and the
 * discount from system defaults. The store is the default for the home location of the injected
 * ApplicationHomeVariable. initialize and cleanup do nothing.
 */
package com.solrolin.app.samplern;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SamplerlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SamplerlineKitDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        // Throws ClassCastException if handed any other type.
        SamplerlineKit samplerlineKit = (SamplerlineKit)obj; 
        samplerlineKit.setLineType(characterS);
        // Quantity, ratio and stock quantity start at one, while prices and weight start at zero
        // in "Kg". A fresh kit line therefore describes one unit at no price.
        samplerlineKit.setUomQty(bigDecimalONE);
        samplerlineKit.setUomRatio(bigDecimalONE);
        samplerlineKit.setStkQty(bigDecimalONE);       
        samplerlineKit.setUnitWeight(bigDecimalZERO);    
        samplerlineKit.setUnitWeightUom(uomKG);                           
        samplerlineKit.setListPrice(bigDecimalZERO);             
        samplerlineKit.setNetPrice(bigDecimalZERO);               
        samplerlineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        samplerlineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());              
        // The default store is looked up on every call from the home location id.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        samplerlineKit.setStoreId(storeId);           
        samplerlineKit.setNetPrice(bigDecimalZERO);        
        samplerlineKit.setMinPrice(bigDecimalZERO);
        // Kit lines start with volume zero, whereas Samplerline starts at one.
        samplerlineKit.setVolumn(BigDecimal.ZERO);
        samplerlineKit.setTrnCostPrice(bigDecimalZERO);
        samplerlineKit.setCostPrice(bigDecimalZERO);
        
        
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    public SamplerlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {        
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;        
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    
    private final String uomKG = "Kg";
}
