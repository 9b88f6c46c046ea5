/*
 * Fills each new PurpbCatdiscItem with starting values. ratio and qty1 become one and qty2 becomes
 * 9999999. The discount and minimum-discount pairs both take the system default text and number,
 * which are read once when the applier is constructed.
 */
package com.solrolin.app.ppbcatdisc;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PurpbCatdiscItem;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PurpbCatdiscItemDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a PurpbCatdiscItem, otherwise the cast throws ClassCastException.
        PurpbCatdiscItem purpbCatdiscItem = (PurpbCatdiscItem) applicant;
        purpbCatdiscItem.setRatio(BigDecimal.ONE);
        purpbCatdiscItem.setQty1(BigDecimal.ONE);
        purpbCatdiscItem.setQty2(qty2);
        purpbCatdiscItem.setDiscNum(discNum);
        purpbCatdiscItem.setDiscChr(discChr);
        // The minimum discount starts equal to the normal discount.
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
     * These defaults are fetched once when the applier is constructed, so later changes to the
     * system defaults do not reach an existing applier.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final BigDecimal qty2 = new BigDecimal("9999999");
}
