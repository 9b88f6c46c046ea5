/*
 * Fills a new Sdrnline with starting values: line type 'S', quantity, unit ratio and stock
 * quantity of one, zero weight, volume and prices, weight unit "Kg", discount defaults from system
 * settings, a store chosen from the home location, and completeFlg 'N'. applyDefaults sets every
 * one of these fields unconditionally, overwriting anything already on the bean; initialize and
 * cleanup do nothing.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Sdrnline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SdrnlineDefaultsApplier implements DefaultsApplier {

    /**
     * Supplies the home location id used to pick the default store on each applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Character and BigDecimal are immutable, so these single instances can be set on every bean
     * this applier fills.
     */
    private final Character characterS = Character.valueOf('S');
    private final Character characterN = Character.valueOf('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public SdrnlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void initialize(ValueContext[] parameters) {
    }

    @Override
    public void applyDefaults(Object bean, ValueContext[] parameters) {
        // The bean must be a Sdrnline; any other type throws ClassCastException.
        Sdrnline sdrnline = (Sdrnline) bean;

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
        // Discount defaults are fetched from system settings on each call rather than held in a
        // field.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // The store follows the home location at the time of the call, so a changed home location
        // changes the default.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sdrnline.setLineType(lineType);
        sdrnline.setUomQty(uomQty);
        sdrnline.setUomRatio(uomRatio);
        sdrnline.setStkQty(stkQty);
        sdrnline.setUnitWeight(unitWeight);
        sdrnline.setUnitWeightUom(unitWeightUom);
        sdrnline.setVolumn(volumn);
        sdrnline.setListPrice(listPrice);
        sdrnline.setNetPrice(netPrice);
        sdrnline.setDiscChr(discChr);
        sdrnline.setDiscNum(discNum);
        sdrnline.setStoreId(storeId);
        // The kit applier sets the same fields except this flag.
        sdrnline.setCompleteFlg(characterN);
    }

    @Override
    public void cleanup() {

    }
}
