/*
 * Gives each new PurpbchgItem starting values: stock flag 'S', both quantities set (`qty1` to 1),
 * ratio 1, zero prices, and the system default discount. The matching `ori*` fields receive the
 * same values, so a fresh line starts with no difference between original and current values.
 */
package com.solrolin.app.ppbstkchgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PurpbchgItem;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PurpbchgItemDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final PurpbchgItem purpbchgItem = (PurpbchgItem) applicant;
        purpbchgItem.setStkFlg(this.characterS);
        purpbchgItem.setQty1(this.bigDecimalONE);
        purpbchgItem.setQty2(this.bigDecimalQty2);
        purpbchgItem.setRatio(this.bigDecimalONE);
        purpbchgItem.setListPrice(this.bigDecimalZERO);
        purpbchgItem.setNetPrice(this.bigDecimalZERO);
        purpbchgItem.setMinPrice(this.bigDecimalZERO);
        // The default discount is fetched separately for the current and the `ori` fields, so both
        // start from the same system default.
        purpbchgItem.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        purpbchgItem.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        purpbchgItem.setOriListPrice(this.bigDecimalZERO);
        purpbchgItem.setOriNetPrice(this.bigDecimalZERO);
        purpbchgItem.setOriMinPrice(this.bigDecimalZERO);
        purpbchgItem.setOriDiscChr(EpbCommonSysUtility.getDefDiscChr());
        purpbchgItem.setOriDiscNum(EpbCommonSysUtility.getDefDiscNum());
        purpbchgItem.setOriRatio(this.bigDecimalONE);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One instance of each of these values is set on every line; BigDecimal is immutable, so
     * sharing them does not let a change on one line reach another.
     */
    private final Character characterS = 'S';
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Default for `qty2` on new lines.
     */
    private final BigDecimal bigDecimalQty2 = new BigDecimal("999999999");

    public PurpbchgItemDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
