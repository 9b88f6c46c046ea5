/*
 * Fills a newly created Samplerline with starting values. Quantities, prices, weight and line type
 * are fixed, the discount comes from system defaults, and the store is the default for the home
 * location held by the injected ApplicationHomeVariable. Only applyDefaults does work, since
 * initialize and cleanup are empty.
 */
package com.solrolin.app.samplern;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Samplerline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SamplerlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        // Any object that is not a Samplerline makes this cast throw ClassCastException.
        Samplerline samplerline = (Samplerline)obj; 
        samplerline.setLineType(characterS);
        // Unit quantity, ratio and stock quantity start at one. Weight, prices and sample quantity
        // start at zero, with weight measured in "Kg".
        samplerline.setUomQty(bigDecimalONE);
        samplerline.setUomRatio(bigDecimalONE);
        samplerline.setStkQty(bigDecimalONE);       
        samplerline.setUnitWeight(bigDecimalZERO);    
        samplerline.setUnitWeightUom(uomKG);                           
        samplerline.setListPrice(bigDecimalZERO);             
        samplerline.setNetPrice(bigDecimalZERO);               
        samplerline.setSampleiQty(bigDecimalZERO);
        samplerline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        samplerline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());              
        // The store is looked up again on every call from the home location id, not cached in the
        // applier.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        samplerline.setStoreId(storeId);   
        
        samplerline.setMinPrice(bigDecimalZERO);
        // Volume starts at one here, while the price, cost and pick fields below start at zero.
        samplerline.setVolumn(BigDecimal.ONE);
        samplerline.setTrnCostPrice(bigDecimalZERO);
        samplerline.setCostPrice(bigDecimalZERO);
        samplerline.setPickQty(bigDecimalZERO);
        
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void cleanup() {
    }
    
    public SamplerlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {        
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * These values are reused on every call. BigDecimal is immutable, so one instance can be set
     * on many entities without a change to one showing in another.
     */
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;        
    
    private final String uomKG = "Kg";
}
