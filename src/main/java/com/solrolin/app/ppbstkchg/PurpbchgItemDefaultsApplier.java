/*
 * Fills a new PurpbchgItem with starting values: stock flag S, quantity 1, ratio 1, qty2 of
 * 999999999, zero prices and the system default discount. The discount defaults are read once when
 * the applier is built, so a later change takes effect only in a new applier. The contexts are
 * never used.
 */
package com.solrolin.app.ppbstkchg;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PurpbchgItem;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PurpbchgItemDefaultsApplier implements DefaultsApplier {

    private final Character stkFlg = new Character('S');
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final BigDecimal qty2 = new BigDecimal("999999999");
   

    public PurpbchgItemDefaultsApplier() {
    }

    public void initialize(ValueContext[] contexts) {
    }

    public void cleanup() {
    }

    /**
     * The applicant must be a PurpbchgItem, or the cast throws ClassCastException. The ori fields
     * get ratio 1 and zero prices, and oriDiscNum is set to zero while discNum takes the system
     * default.
     */
    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        PurpbchgItem purpbchgItem = (PurpbchgItem) applicant;
        purpbchgItem.setStkFlg(stkFlg);
        purpbchgItem.setQty1(BigDecimal.ONE);
        purpbchgItem.setRatio(BigDecimal.ONE);
        purpbchgItem.setQty2(qty2);
        purpbchgItem.setMinPrice(BigDecimal.ZERO);
        purpbchgItem.setListPrice(BigDecimal.ZERO);
        purpbchgItem.setNetPrice(BigDecimal.ZERO);
        purpbchgItem.setDiscNum(discNum);
        purpbchgItem.setDiscChr(discChr);
        purpbchgItem.setOriRatio(BigDecimal.ONE);
        purpbchgItem.setOriListPrice(BigDecimal.ZERO);
        purpbchgItem.setOriNetPrice(BigDecimal.ZERO);
        purpbchgItem.setOriMinPrice(BigDecimal.ZERO);
        purpbchgItem.setOriDiscNum(BigDecimal.ZERO);
    }
}
