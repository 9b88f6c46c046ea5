/*
 * Fills each new PurpbItem line with starting values. The discount defaults are read from system
 * settings once, when the applier is constructed. Quantities and ratio start at one, qty2 starts
 * at 999999999, prices start at zero and stkFlg starts as 'S'.
 */
package com.solrolin.app.ppbstk;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PurpbItem;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PurpbItemDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    /**
     * Read once per applier, so a later change to the system default does not reach lines created
     * by this instance.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final BigDecimal qty2 = new BigDecimal("999999999");

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {

        PurpbItem purpbItem = (PurpbItem) applicant;
        purpbItem.setStkFlg(characterS);
        purpbItem.setQty1(BigDecimal.ONE);
        purpbItem.setRatio(BigDecimal.ONE);
        purpbItem.setQty2(qty2);
        
        purpbItem.setMinPrice(BigDecimal.ZERO);
        purpbItem.setListPrice(BigDecimal.ZERO);
        purpbItem.setNetPrice(BigDecimal.ZERO);

        purpbItem.setDiscNum(discNum);
        purpbItem.setDiscChr(discChr);

    }

    /**
     * Both hooks do nothing; all state is set in the field initializers.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
