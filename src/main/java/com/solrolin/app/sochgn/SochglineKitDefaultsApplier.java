/*
 * Fills a new SochglineKit with the same starting values as a Sochgline line, except that it sets
 * no original quantities. It also starts the original list price and net price at zero and the
 * original discount fields at the system defaults. The store and purchase currency are looked up
 * from the home location and organisation ids. applyDefaults does all the work, while initialize
 * and cleanup are empty.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SochglineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SochglineKitDefaultsApplier implements DefaultsApplier {

    /**
     * Read on each applyDefaults call for the home location and organisation ids.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final String uomKG = "Kg";

    public SochglineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The cast fails before any field is set if the bean is not a SochglineKit. Because the
     * lookups come first, an exception from one of them leaves the bean unchanged.
     */
    public void applyDefaults(Object bean, ValueContext[] valueContexts) {
        final SochglineKit sochglineKit = (SochglineKit) bean;
        // The same default discount character and number go into the current, purchase and
        // original discount fields.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sochglineKit.setLineType(characterS);
        sochglineKit.setUomQty(bigDecimalONE);
        sochglineKit.setUomRatio(bigDecimalONE);
        sochglineKit.setStkQty(bigDecimalONE);
        sochglineKit.setUnitWeight(bigDecimalZERO);
        sochglineKit.setUnitWeightUom(uomKG);
        sochglineKit.setVolumn(bigDecimalZERO);
        sochglineKit.setListPrice(bigDecimalZERO);
        sochglineKit.setNetPrice(bigDecimalZERO);
        sochglineKit.setDiscChr(discChr);
        sochglineKit.setDiscNum(discNum);
        sochglineKit.setStoreId(storeId);

        sochglineKit.setNetPrice(bigDecimalZERO);

        // The purchase currency is the home organisation's currency, with a rate of one.
        sochglineKit.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        sochglineKit.setPurCurrRate(bigDecimalONE);
        sochglineKit.setPurStkQty(bigDecimalONE);
        sochglineKit.setPurUomQty(bigDecimalONE);
        sochglineKit.setPurUomRatio(bigDecimalONE);
        sochglineKit.setPurPrice(bigDecimalZERO);
        sochglineKit.setPurNetPrice(bigDecimalZERO);
        sochglineKit.setPurDiscChr(discChr);
        sochglineKit.setPurDiscNum(discNum);        
        sochglineKit.setTrnCostPrice(bigDecimalZERO);
        
        sochglineKit.setSalesCost(bigDecimalZERO);
        
        // The original prices start at zero and the original discount fields match the current
        // ones.
        sochglineKit.setOriListPrice(bigDecimalZERO);
        sochglineKit.setOriNetPrice(bigDecimalZERO);
        sochglineKit.setOriDiscChr(discChr);
        sochglineKit.setOriDiscNum(discNum);
    }

    public void cleanup() {
    }
}
