/*
 * Gives each new PurpbItem line its stock flag, quantities, unit ratio, prices and the system
 * default discount. Together these meet the item block's not-null checks on ratio, listPrice,
 * netPrice, minPrice and discNum before the user edits anything.
 */
package com.solrolin.app.ppbstkn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PurpbItem;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PurpbItemDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    /**
     * BigDecimal is immutable, so every new line can share these instances.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalQty2 = new BigDecimal("999999999");

    public PurpbItemDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * The argument must be a PurpbItem or the cast throws; contexts is ignored. Qty1 and ratio
     * start at 1, qty2 at 999999999, and all three prices at zero.
     */
    public void applyDefaults(Object purpbItem, ValueContext[] contexts) {
        PurpbItem localPurpbItem = (PurpbItem)purpbItem;
        localPurpbItem.setStkFlg(characterS);
        localPurpbItem.setQty1(bigDecimalONE);
        localPurpbItem.setQty2(bigDecimalQty2);
        localPurpbItem.setRatio(bigDecimalONE);
        localPurpbItem.setListPrice(bigDecimalZERO);
        localPurpbItem.setNetPrice(bigDecimalZERO);
        localPurpbItem.setMinPrice(bigDecimalZERO);
        // Both discount values are read from EpbCommonSysUtility on every call rather than cached.
        localPurpbItem.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        localPurpbItem.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
    }

    public void initialize(ValueContext[] contexts) {
    }

    public void cleanup() {
    }
}
