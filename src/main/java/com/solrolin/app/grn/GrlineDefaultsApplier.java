/*
 * Sets the starting values of a new Grline from fixed constants and two lookups, with no per-call
 * state. applyDefaults always sets the same fields: line type 'S', unit quantity, ratio and stock
 * quantity of one, and every price, weight and total at zero. It also sets the weight unit "Kg",
 * the system default discount, the home location's default store and the home organisation.
 * initialize and cleanup do nothing, so it can be called in any order.
 */
package com.solrolin.app.grn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Grline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills the starting values of a new Grline: a stock line of one unit at zero price, the default discount and the default store.
 */
public class GrlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public GrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant is cast directly, so anything other than a Grline throws
        // ClassCastException.
        Grline grline = (Grline) applicant;
        grline.setLineType(new Character('S'));
        // The unit quantity, unit ratio and stock quantity all start at one, so they agree at the
        // start.
        grline.setUomQty(BigDecimal.ONE);
        grline.setUomRatio(BigDecimal.ONE);
        grline.setStkQty(BigDecimal.ONE);
        grline.setListPrice(BigDecimal.ZERO);
        grline.setNetPrice(BigDecimal.ZERO);
        grline.setUnitWeight(BigDecimal.ZERO);
        grline.setLineTotal(BigDecimal.ZERO);
        grline.setLineTotalAftdisc(BigDecimal.ZERO);
        grline.setLineTotalNet(BigDecimal.ZERO);
        grline.setLineTax(BigDecimal.ZERO);
        grline.setRetailNetPrice(BigDecimal.ZERO);
        grline.setPbPrice(BigDecimal.ZERO);
        grline.setUnitWeightUom("Kg");
        // The default discount is read from the system utility each time a line is made.
        grline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The home location's default store.
        grline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        grline.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
