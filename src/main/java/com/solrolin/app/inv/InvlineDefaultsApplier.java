/*
 * Fills a new invoice line with starting values: line type 'S', quantities and the UOM ratio of
 * one, zero prices, weight and volume, the system default discount, the default store of the home
 * location, and a transaction margin of 100.
 */
package com.solrolin.app.inv;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * These constants are shared by every line this instance fills; the margin is set to 100.
     */
    private final Character lineType = new Character('S');
    private final String unitWeightUom = "Kg";
    private final BigDecimal hundred = new BigDecimal("100");

    public InvlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The applicant must be an Invline, or the cast throws ClassCastException. The value contexts
     * are not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invline invline = (Invline) applicant;
        invline.setLineType(lineType);
        invline.setUomQty(BigDecimal.ONE);
        invline.setUomRatio(BigDecimal.ONE);
        invline.setStkQty(BigDecimal.ONE);
        invline.setUnitWeight(BigDecimal.ZERO);
        invline.setUnitWeightUom(unitWeightUom);
        invline.setVolumn(BigDecimal.ZERO);
        invline.setListPrice(BigDecimal.ZERO);
        invline.setNetPrice(BigDecimal.ZERO);
        invline.setCostPrice(BigDecimal.ZERO);
        invline.setMinPrice(BigDecimal.ZERO);
        invline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        invline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store depends on the home location held by the ApplicationHomeVariable passed to the
        // constructor.
        invline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        invline.setTrnMargin(hundred);
    }

    /**
     * Neither initialize nor cleanup has any work to do.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
