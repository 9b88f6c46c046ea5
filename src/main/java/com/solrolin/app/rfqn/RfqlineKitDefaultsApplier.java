/*
 * Gives a new RfqlineKit the same starting values as an Rfqline: line type S, unit quantity and
 * ratio of one, zero weight in Kg, zero volume and prices, the system default discount, and the
 * default store of the home location. Unlike the Rfqline defaults, it sets no PO quantity and no
 * complete flag.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RfqlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class RfqlineKitDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object bean, ValueContext[] contexts) {
        RfqlineKit rfqlineKit = (RfqlineKit) bean;
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        
        // The discount settings and the store are read fresh through the utility classes on each
        // call; every other value comes from the constant fields.
        String discountChar = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discountNum = EpbCommonSysUtility.getDefDiscNum();
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
        
        rfqlineKit.setLineType(lineType);
        rfqlineKit.setUomQty(uomQty);
        rfqlineKit.setUomRatio(uomRatio);
        rfqlineKit.setStkQty(stkQty);
        rfqlineKit.setUnitWeight(unitWeight);
        rfqlineKit.setUnitWeightUom(unitWeightUom);
        rfqlineKit.setVolumn(volumn);
        rfqlineKit.setListPrice(listPrice);
        rfqlineKit.setNetPrice(netPrice);
        rfqlineKit.setDiscChr(discountChar);
        rfqlineKit.setDiscNum(discountNum);
        rfqlineKit.setStoreId(storeId);
        rfqlineKit.setNetPrice(netPrice);
        // Last price starts at zero, the same value the stkId automator writes once a stock id is
        // set.
        rfqlineKit.setLastPrice(bigDecimalZERO);
    }
    
    public void initialize(ValueContext[] contexts) {
    }
    
    public void cleanup() {
    }
    
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    /**
     * Set once by the constructor and used only for its home location id.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public RfqlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
