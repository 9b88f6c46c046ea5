/*
 * Gives a new category price line its starting values when the framework calls applyDefaults with
 * the new PurpbCatItem: ratio and lower quantity 1, upper quantity 999999999, all three prices
 * zero, and the system default discount. The default discount is fetched once, when the applier is
 * built, and initialize and cleanup do nothing.
 */
package com.solrolin.app.ppbcatn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PurpbCatItem;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PurpbCatItemDefaultsApplier implements DefaultsApplier {

    /**
     * Read once per applier instance at construction, so every line this applier fills shares
     * these values.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final BigDecimal qty2 = new BigDecimal("999999999");

    private final ApplicationHomeVariable applicationHomeVariable;

    public PurpbCatItemDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    //  Public methods
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        PurpbCatItem item = (PurpbCatItem) applicant;
        item.setRatio(BigDecimal.ONE);
        item.setQty1(BigDecimal.ONE);
        item.setQty2(qty2);
        // List, net and minimum price all start at zero rather than null.
        item.setListPrice(BigDecimal.ZERO);
        item.setNetPrice(BigDecimal.ZERO);
        item.setMinPrice(BigDecimal.ZERO);
        item.setDiscNum(discNum);
        item.setDiscChr(discChr);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
