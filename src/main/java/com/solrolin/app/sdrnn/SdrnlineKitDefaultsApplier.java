/*
 * Fills a new SdrnlineKit with starting values: line type 'S', quantity, unit ratio and stock
 * quantity of one, zero weight, volume and prices, weight unit "Kg", discount defaults from system
 * settings and a store chosen from the home location. Every field is overwritten unconditionally
 * on each applyDefaults call; initialize and cleanup do nothing. It mirrors
 * SdrnlineDefaultsApplier but never touches a complete flag.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SdrnlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SdrnlineKitDefaultsApplier implements DefaultsApplier {
    
    /**
     * Supplies the home location id for the default store lookup on each call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * characterN is never read in this class; the Character and BigDecimal constants are
     * immutable, so one instance can be set on every bean.
     */
    private final Character characterS = Character.valueOf('S');
    private final Character characterN = Character.valueOf('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public SdrnlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    @Override
    public void initialize(ValueContext[] parameters) {
    }

    @Override
    public void applyDefaults(Object bean, ValueContext[] parameters) {
        // The bean must be a SdrnlineKit; any other type throws ClassCastException.
        SdrnlineKit sdrnlineKit = (SdrnlineKit) bean;
        
        Character lineType = characterS;
        // Quantity, unit ratio and stock quantity all start at one.
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        // Discount defaults are fetched from system settings on every call, not held in a field.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // The store follows the home location at the time of the call.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sdrnlineKit.setLineType(lineType);
        sdrnlineKit.setUomQty(uomQty);
        sdrnlineKit.setUomRatio(uomRatio);
        sdrnlineKit.setStkQty(stkQty);
        sdrnlineKit.setUnitWeight(unitWeight);
        sdrnlineKit.setUnitWeightUom(unitWeightUom);
        sdrnlineKit.setVolumn(volumn);
        sdrnlineKit.setListPrice(listPrice);
        sdrnlineKit.setNetPrice(netPrice);
        sdrnlineKit.setDiscChr(discChr);
        sdrnlineKit.setDiscNum(discNum);
        sdrnlineKit.setStoreId(storeId);
    }

    @Override
    public void cleanup() {
    }
}
