/*
 * Fills a newly created Saline line with starting values. These are a stock line type 'S',
 * quantities and unit ratios of 1, zero prices, costs and follow-up quantities, margins of 100,
 * completion flag 'N' and weight unit "Kg". Three values come from lookups made on every call: the
 * system default discount pair, the home location's default store, and the home organisation's
 * currency, which becomes the purchase currency at rate 1. initialize and cleanup do nothing, so
 * the only state is the ApplicationHomeVariable given to the constructor.
 */
package com.solrolin.app.san;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Saline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SalineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character lineTypeStock = 'S';
    private final Character flagN = 'N';
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final BigDecimal hundred = new BigDecimal("100");
    private final String uomKg = "Kg";
    
    public SalineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] vc) {
        // The cast throws ClassCastException if the framework passes anything other than a Saline.
        Saline saline = (Saline)applicant;
        Character lineType = lineTypeStock;
        BigDecimal uomQty = one;
        BigDecimal uomRatio = one;
        BigDecimal stkQty = one;
        BigDecimal unitWeight = zero;
        String unitWeightUom = uomKg;
        BigDecimal listPrice = zero;
        BigDecimal netPrice = zero;
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        saline.setLineType(lineType);
        saline.setUomQty(uomQty);
        saline.setUomRatio(uomRatio);
        saline.setStkQty(stkQty);
        saline.setUnitWeight(unitWeight);
        saline.setUnitWeightUom(unitWeightUom);
        saline.setListPrice(listPrice);
        saline.setDiscChr(discChr);
        saline.setDiscNum(discNum);
        saline.setStoreId(storeId);
        saline.setNetPrice(netPrice);
        // Every follow-up quantity, from invQty through pickQty, starts at zero for a new line.
        saline.setMinPrice(zero);
        saline.setInvQty(zero);
        saline.setRncQty(zero);
        saline.setCrnQty(zero);
        saline.setDpQty(zero);
        saline.setDoQty(zero);
        saline.setRQty(zero);
        saline.setPickQty(zero);
        saline.setVolumn(zero);
        saline.setTrnCostPrice(zero);
        // Both margins start at 100 while the cost price and transaction cost price are zero.
        saline.setTrnMargin(hundred);
        saline.setMargin(hundred);
        saline.setCostPrice(zero);
        saline.setCompleteFlg(flagN);
        saline.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        saline.setPurCurrRate(one);
        saline.setPurStkQty(one);
        saline.setPurUomQty(one);
        saline.setPurUomRatio(one);
        saline.setPurPrice(zero);
        saline.setPurNetPrice(zero);
        // The purchase side reuses the discount pair fetched for the sales side, so both start out
        // identical.
        saline.setPurDiscChr(discChr);
        saline.setPurDiscNum(discNum);
        // cashcarry is cleared explicitly instead of keeping whatever the entity already held.
        saline.setCashcarry(null);
    }

    @Override
    public void initialize(ValueContext[] vc) {
    }

    @Override
    public void cleanup() {
    }

}
