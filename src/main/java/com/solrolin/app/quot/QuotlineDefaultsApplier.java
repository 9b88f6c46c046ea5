/*
 * Fills a newly created quotation line with starting values before the user edits it. Quantities
 * and ratios start at one, while prices, costs and follow-up quantities start at zero. The line
 * type is 'S', the weight unit "Kg" and the trn margin 100. Discount defaults come from
 * EpbCommonSysUtility, and the store and purchase currency are looked up for the home location and
 * organisation. The value contexts are not consulted, and initialize and cleanup do nothing.
 */
package com.solrolin.app.quot;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Quotline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class QuotlineDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the applicant is not a Quotline.
        Quotline toBeInitialized = (Quotline) applicant;
        toBeInitialized.setLineType(this.characterS);
        toBeInitialized.setUomQty(BigDecimal.ONE);
        toBeInitialized.setUomRatio(BigDecimal.ONE);
        toBeInitialized.setStkQty(BigDecimal.ONE);
        toBeInitialized.setUnitWeight(BigDecimal.ZERO);
        toBeInitialized.setUnitWeightUom(this.unitWeightUom);
        toBeInitialized.setVolumn(BigDecimal.ZERO);
        toBeInitialized.setListPrice(BigDecimal.ZERO);
        toBeInitialized.setNetPrice(BigDecimal.ZERO);
        toBeInitialized.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        toBeInitialized.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // store_id
        toBeInitialized.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(
                this.applicationHomeVariable.getHomeLocId()));
        toBeInitialized.setDpQty(BigDecimal.ZERO);
        toBeInitialized.setDoQty(BigDecimal.ZERO);
        toBeInitialized.setInvQty(BigDecimal.ZERO);
        toBeInitialized.setRncQty(BigDecimal.ZERO);
        toBeInitialized.setCrnQty(BigDecimal.ZERO);
        toBeInitialized.setCinvQty(BigDecimal.ZERO);
        // purCurrId
        toBeInitialized.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(
                this.applicationHomeVariable.getHomeOrgId()));
        toBeInitialized.setPurCurrRate(BigDecimal.ONE);
        toBeInitialized.setPurStkQty(BigDecimal.ONE);
        toBeInitialized.setPurUomQty(BigDecimal.ONE);
        toBeInitialized.setPurUomRatio(BigDecimal.ONE);
        toBeInitialized.setPurPrice(BigDecimal.ZERO);
        toBeInitialized.setPurNetPrice(BigDecimal.ZERO);
        // The purchase discount takes the same defaults as the sales discount set above.
        toBeInitialized.setPurDiscChr(EpbCommonSysUtility.getDefDiscChr());
        toBeInitialized.setPurDiscNum(EpbCommonSysUtility.getDefDiscNum());
        
        // trn cost price
        toBeInitialized.setTrnCostPrice(BigDecimal.ZERO);
        // The margin starts at 100 while the cost price is zero.
        toBeInitialized.setTrnMargin(this.hundred);
        toBeInitialized.setTrnCostPrice(BigDecimal.ZERO);
        toBeInitialized.setMarkup(BigDecimal.ZERO);
        toBeInitialized.setOtherCost1(BigDecimal.ZERO);
        toBeInitialized.setOtherCost2(BigDecimal.ZERO);
        toBeInitialized.setOtherCost3(BigDecimal.ZERO);
        toBeInitialized.setOtherCost4(BigDecimal.ZERO);
        toBeInitialized.setOtherCost5(BigDecimal.ZERO);
        toBeInitialized.setOtherCost6(BigDecimal.ZERO);
        toBeInitialized.setOtherCost7(BigDecimal.ZERO);
        toBeInitialized.setOtherCost8(BigDecimal.ZERO);
        toBeInitialized.setStdCost(BigDecimal.ZERO);
        toBeInitialized.setLastPrice(BigDecimal.ZERO);
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {
    }
    
    /**
     * Supplies the home location and organisation IDs for the store and currency lookups.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public QuotlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    /**
     * Fixed values that every applied line receives: the 'S' line type, the "Kg" weight unit and
     * the margin of 100.
     */
    private final Character characterS = new Character('S');
    private final String unitWeightUom = "Kg";
    private final BigDecimal hundred = new BigDecimal("100");
}
