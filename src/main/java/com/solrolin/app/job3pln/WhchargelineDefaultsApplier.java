/*
 * Fills a new charge line with starting values after the database defaults: quantity one, list and
 * net price zero, and the discount character and number from the common system settings.
 */
package com.solrolin.app.job3pln;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Whchargeline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class WhchargelineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object whChargeLine, ValueContext[] valueContexts) {
        // The base defaults run first, so the values set below override anything the database
        // supplied for these five fields.
        super.applyDefaults(whChargeLine, valueContexts);
        Whchargeline whchargeline = (Whchargeline) whChargeLine;
        // BigDecimal is immutable, so every line can share the same ONE and ZERO instances.
        final BigDecimal qty = this.bigDecimalONE; 
        final BigDecimal listPrice = this.bigDecimalZERO;
        final BigDecimal netPrice = this.bigDecimalZERO;
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        
        whchargeline.setQty(qty);
        whchargeline.setListPrice(listPrice);
        whchargeline.setNetPrice(netPrice);
        whchargeline.setDiscChr(discChr);
        whchargeline.setDiscNum(discNum);
        
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
}
