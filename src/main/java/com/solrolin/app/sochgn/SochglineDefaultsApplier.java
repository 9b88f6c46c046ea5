/*
 * Fills a new Sochgline with starting values. The line type is 'S'; unit and purchase quantities,
 * ratios and the purchase currency rate are one; prices, weight, volume, original quantities and
 * costs are zero; and the weight unit is "Kg". Discount settings come from system lookups, and the
 * store and purchase currency come from lookups keyed by the home location and organisation.
 * applyDefaults does all the work, while initialize and cleanup are empty.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Sochgline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SochglineDefaultsApplier implements DefaultsApplier {

    /**
     * Supplies the home location id for the store lookup and the home organisation id for the
     * currency lookup on every applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * BigDecimal and Character values are immutable, so these same instances can be set on every
     * bean.
     */
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public SochglineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The bean must be a Sochgline; otherwise the cast throws before any field is set. All three
     * lookups run before the first setter, so a lookup that throws leaves the bean unchanged.
     */
    public void applyDefaults(Object bean, ValueContext[] valueContexts) {
        final Sochgline sochgline = (Sochgline) bean;
        // Fetched once and used for both the sales and the purchase discount fields, so the two
        // start out equal.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sochgline.setLineType(characterS);
        sochgline.setUomQty(bigDecimalONE);
        sochgline.setUomRatio(bigDecimalONE);
        sochgline.setStkQty(bigDecimalONE);
        sochgline.setUnitWeight(bigDecimalZERO);
        sochgline.setUnitWeightUom(uomKG);
        sochgline.setVolumn(bigDecimalZERO);
        sochgline.setListPrice(bigDecimalZERO);
        sochgline.setNetPrice(bigDecimalZERO);
        sochgline.setDiscChr(discChr);
        sochgline.setDiscNum(discNum);
        sochgline.setStoreId(storeId);

        sochgline.setNetPrice(bigDecimalZERO);
        // Each original quantity on the line starts at zero.
        sochgline.setOriDpQty(bigDecimalZERO);
        sochgline.setOriDoQty(bigDecimalZERO);
        sochgline.setOriInvQty(bigDecimalZERO);
        sochgline.setOriRncQty(bigDecimalZERO);
        sochgline.setOriCrnQty(bigDecimalZERO);
        sochgline.setOriCinvQty(bigDecimalZERO);
        sochgline.setOriOut3plQty(bigDecimalZERO);
        sochgline.setSalesCost(bigDecimalZERO);

        // The purchase currency defaults to the home organisation's currency, which is why its
        // rate below is one.
        sochgline.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        sochgline.setPurCurrRate(bigDecimalONE);
        sochgline.setPurStkQty(bigDecimalONE);
        sochgline.setPurUomQty(bigDecimalONE);
        sochgline.setPurUomRatio(bigDecimalONE);
        sochgline.setPurPrice(bigDecimalZERO);
        sochgline.setPurNetPrice(bigDecimalZERO);
        sochgline.setPurDiscChr(discChr);
        sochgline.setPurDiscNum(discNum);        
        sochgline.setTrnCostPrice(bigDecimalZERO);
    }

    public void cleanup() {
    }
}
