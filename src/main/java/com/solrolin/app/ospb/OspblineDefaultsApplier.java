/*
 * Fills a newly created Ospbline with starting values: zero list, net and minimum price, ratio and
 * qty1 of one, a fixed qty2, and the system default discount. The discount values are read once,
 * when the applier is constructed, and every line it fills receives the same values.
 */
package com.solrolin.app.ospb;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Ospbline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class OspblineDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an Ospbline; anything else throws ClassCastException.
        Ospbline ospbline = (Ospbline) applicant;
        ospbline.setListPrice(BigDecimal.ZERO);
        ospbline.setNetPrice(BigDecimal.ZERO);
        ospbline.setMinPrice(BigDecimal.ZERO);
        ospbline.setRatio(BigDecimal.ONE);
        ospbline.setDiscNum(discNum);
        ospbline.setDiscChr(discChr);
        ospbline.setQty1(BigDecimal.ONE);
        ospbline.setQty2(qty2);
    }

    /**
     * initialize and cleanup do nothing, because the applier holds no state that depends on the
     * value contexts.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    
    /**
     * Read when the applier is constructed, which happens inside createOspblineBlock.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final BigDecimal qty2 = new BigDecimal("999999999");
}
