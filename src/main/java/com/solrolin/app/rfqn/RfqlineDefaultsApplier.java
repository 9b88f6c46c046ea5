/*
 * Fills a newly created Rfqline with starting values: one unit at a ratio of one, zero weight,
 * volume and prices, the system default discount, and the default store of the home location.
 * applyDefaults does all the work on each call, while initialize and cleanup do nothing. The only
 * state kept is the home-location holder given to the constructor.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Rfqline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class RfqlineDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object bean, ValueContext[] contexts) {
        Rfqline rfqline = (Rfqline) bean;
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        
        // The discount character and number come from system-wide settings and the store from a
        // lookup on the home location, so these three values depend on configuration at call time.
        String discountChar = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discountNum = EpbCommonSysUtility.getDefDiscNum();
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
        
        rfqline.setLineType(lineType);
        rfqline.setUomQty(uomQty);
        rfqline.setUomRatio(uomRatio);
        rfqline.setStkQty(stkQty);
        rfqline.setUnitWeight(unitWeight);
        rfqline.setUnitWeightUom(unitWeightUom);
        rfqline.setVolumn(volumn);
        rfqline.setListPrice(listPrice);
        rfqline.setNetPrice(netPrice);
        rfqline.setDiscChr(discountChar);
        rfqline.setDiscNum(discountNum);
        rfqline.setStoreId(storeId);
        rfqline.setNetPrice(netPrice);
        // PO quantity and last price start at zero and the complete flag at N.
        rfqline.setPoQty(bigDecimalZERO);
        rfqline.setLastPrice(bigDecimalZERO);
        rfqline.setCompleteFlg(characterN);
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
     * Supplies the home location id for the default store lookup on every applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public RfqlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
