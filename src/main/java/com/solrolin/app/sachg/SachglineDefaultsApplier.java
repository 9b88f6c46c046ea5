/*
 * Fills each field of a new Sachgline in one pass from three sources: constants held in fields,
 * discount defaults read from EpbCommonSysUtility, and the default store and home currency looked
 * up through EpbCommonQueryUtility from the home location and organisation in the
 * ApplicationHomeVariable. initialize and cleanup do nothing, so applyDefaults holds no state
 * between calls and queries store and currency afresh each time.
 */
package com.solrolin.app.sachg;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Sachgline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Sachgline line with stock-line defaults: one unit at ratio one, zero prices and
 * quantities, and 100 margin.
 */
public class SachglineDefaultsApplier implements DefaultsApplier {

    /**
     * Supplies the home location id for the default store and the home organisation id for the
     * purchase currency; read on every applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character lineTypeStock = 'S';
    private final Character flagN = 'N';
    /**
     * BigDecimal is immutable, so these single instances can be set on many fields and many lines
     * without copying.
     */
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final BigDecimal hundred = new BigDecimal("100");
    private final String uomKg = "Kg";
    
    public SachglineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] vc) {
        // Any object that is not a Sachgline makes this cast throw ClassCastException before any
        // field has been set.
        Sachgline sachgline = (Sachgline)applicant;
        Character lineType = lineTypeStock;
        BigDecimal uomQty = one;
        BigDecimal uomRatio = one;
        BigDecimal stkQty = one;
        BigDecimal unitWeight = zero;
        String unitWeightUom = uomKg;
        BigDecimal listPrice = zero;
        BigDecimal netPrice = zero;
        // The system default discount number goes to both discNum and purDiscNum, while the
        // default discount character is set only as purDiscChr.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sachgline.setLineType(lineType);
        sachgline.setUomQty(uomQty);
        sachgline.setUomRatio(uomRatio);
        sachgline.setStkQty(stkQty);
        sachgline.setUnitWeight(unitWeight);
        sachgline.setUnitWeightUom(unitWeightUom);
        sachgline.setListPrice(listPrice);
        sachgline.setDiscNum(discNum);
        sachgline.setStoreId(storeId);
        sachgline.setNetPrice(netPrice);
        sachgline.setMinPrice(zero);
        sachgline.setInvQty(zero);
        sachgline.setRncQty(zero);
        sachgline.setCrnQty(zero);
        sachgline.setDpQty(zero);
        sachgline.setDoQty(zero);
        sachgline.setRQty(zero);
        sachgline.setPickQty(zero);
        sachgline.setTrnCostPrice(zero);
        sachgline.setTrnMargin(hundred);
        sachgline.setCostPrice(zero);
        sachgline.setCompleteFlg(flagN);
        // The purchase side starts in the home organisation's currency at rate one, with stock
        // quantity, unit quantity and unit ratio of one and zero prices.
        sachgline.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        sachgline.setPurCurrRate(one);
        sachgline.setPurStkQty(one);
        sachgline.setPurUomQty(one);
        sachgline.setPurUomRatio(one);
        sachgline.setPurPrice(zero);
        sachgline.setPurNetPrice(zero);
        sachgline.setPurDiscChr(discChr);
        sachgline.setPurDiscNum(discNum);
        sachgline.setCashcarry(null);
    }

    @Override
    public void initialize(ValueContext[] vc) {
    }

    @Override
    public void cleanup() {
    }

}
