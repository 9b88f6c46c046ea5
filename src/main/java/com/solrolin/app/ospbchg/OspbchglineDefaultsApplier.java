/*
 * Fills a new Ospbchgline with starting values: zero prices, a ratio and first quantity of one,
 * the system default discount, and a fixed large second quantity, with every ori* field given the
 * same value as its working field.
 */
package com.solrolin.app.ospbchg;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Ospbchgline;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class OspbchglineDefaultsApplier implements DefaultsApplier {

    /**
     * The applicant is cast without a check, so any object other than an Ospbchgline throws
     * ClassCastException; valueContexts is not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Ospbchgline ospbchgline = (Ospbchgline) applicant;
        ospbchgline.setListPrice(BigDecimal.ZERO);
        ospbchgline.setNetPrice(BigDecimal.ZERO);
        ospbchgline.setMinPrice(BigDecimal.ZERO);
        ospbchgline.setRatio(BigDecimal.ONE);
        ospbchgline.setOriRatio(BigDecimal.ONE);
        ospbchgline.setOriListPrice(BigDecimal.ZERO);
        ospbchgline.setOriNetPrice(BigDecimal.ZERO);
        ospbchgline.setOriMinPrice(BigDecimal.ZERO);
        ospbchgline.setDiscNum(discNum);
        ospbchgline.setDiscChr(discChr);
        ospbchgline.setOriDiscNum(discNum);
        ospbchgline.setOriDiscChr(discChr);
        ospbchgline.setQty1(BigDecimal.ONE);
        ospbchgline.setOriQty1(BigDecimal.ONE);
        ospbchgline.setQty2(qty2);
        ospbchgline.setOriQty2(qty2);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    /**
     * Both discount defaults are read once when the applier is created and reused for every line,
     * so a later change to the system default is not picked up.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    /**
     * BigDecimal is immutable, so this one instance is shared by every line's qty2 and oriQty2.
     */
    private final BigDecimal qty2 = new BigDecimal("999999999");
}
