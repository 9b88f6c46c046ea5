/*
 * Supplies the starting values of a newly created category discount line: the framework passes the
 * new PurpbCatdiscItem to applyDefaults, which sets a fixed ratio and quantity range plus the
 * system default discount. That default is read only once, when the applier is built. initialize
 * and cleanup do nothing, so no state carries over between calls.
 */
package com.solrolin.app.ppbcatdiscn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PurpbCatdiscItem;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new discount line of a category discount price book: ratio and lower quantity 1, an
 * open upper quantity, and the default discount as both discount and minimum discount.
 */
public class PurpbCatdiscItemDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public PurpbCatdiscItemDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException if the framework passes anything other than a
        // PurpbCatdiscItem.
        PurpbCatdiscItem purpbCatdiscItem = (PurpbCatdiscItem) applicant;
        purpbCatdiscItem.setRatio(BigDecimal.ONE);
        purpbCatdiscItem.setQty1(BigDecimal.ONE);
        purpbCatdiscItem.setQty2(qty2);
        purpbCatdiscItem.setDiscNum(discNum);
        purpbCatdiscItem.setDiscChr(discChr);
        purpbCatdiscItem.setMinDiscNum(discNum);
        purpbCatdiscItem.setMinDiscChr(discChr);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    /**
     * These initializers run before the constructor body wherever they sit in the class, so the
     * default discount is fetched once per applier and every line it fills gets that same value
     * even if the system default changes later.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final BigDecimal qty2 = new BigDecimal("9999999");
}
