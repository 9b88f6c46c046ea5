/*
 * Fills a newly created SalineKit line much like the Saline defaults: stock line type 'S',
 * quantity, ratio and stock quantity of 1, zero prices and costs, and weight unit "Kg". It also
 * sets the system default discount pair and the home location's default store. Unlike the Saline
 * defaults, it sets volumn to 1 and last price to 0, copies the sales unit values into the
 * purchase unit fields, and sets no currency, margin or completion fields. initialize and cleanup
 * do nothing, so the only state is the constructor's ApplicationHomeVariable.
 */
package com.solrolin.app.san;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SalineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SalineKitDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character lineTypeStock = 'S';
    private final Character flagN = 'N';
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final BigDecimal hundred = new BigDecimal("100");
    private final String uomKg = "Kg";
    
    public SalineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] vc) {
        SalineKit salineKit = (SalineKit)applicant;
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
        // The store lookup runs on each call, keyed by the home location, so the
        // ApplicationHomeVariable must be non-null.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        salineKit.setLineType(lineType);
        salineKit.setUomQty(uomQty);
        salineKit.setUomRatio(uomRatio);
        salineKit.setStkQty(stkQty);
        salineKit.setUnitWeight(unitWeight);
        salineKit.setUnitWeightUom(unitWeightUom);
        salineKit.setListPrice(listPrice);
        salineKit.setNetPrice(netPrice);
        salineKit.setDiscChr(discChr);
        salineKit.setDiscNum(discNum);
        salineKit.setStoreId(storeId);
        salineKit.setNetPrice(netPrice);
        salineKit.setMinPrice(zero);
        salineKit.setVolumn(one);
        salineKit.setTrnCostPrice(zero);
        salineKit.setCostPrice(zero);
        salineKit.setLastPrice(zero);
        // The purchase quantity, ratio and stock quantity reuse the sales values, so a new kit
        // line starts with purchase and sales units equal at 1.
        salineKit.setPurUomQty(uomQty);
        salineKit.setPurUomRatio(uomRatio);
        salineKit.setPurStkQty(stkQty);
    }

    @Override
    public void initialize(ValueContext[] vc) {
    }

    @Override
    public void cleanup() {
    }

}
