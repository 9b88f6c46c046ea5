/*
 * Sets the starting values of each new Drnrline passed to applyDefaults. initialize and cleanup do
 * nothing, so the only state is the ApplicationHomeVariable given at construction, which supplies
 * the home location for the default store.
 */
package com.solrolin.app.drnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Drnrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new debit note request line: a stock line of one unit, prices and costs at 0, the default
 * discount and the default store of the login location.
 */
public class DrnrlineDefaultsApplier implements DefaultsApplier {

    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final String uomKg = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public DrnrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be a Drnrline or the cast throws ClassCastException. UOM quantity, ratio
     * and stock quantity all start at one, so the stock quantity equals the UOM quantity times the
     * ratio (1 × 1 = 1).
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Drnrline drnrline = (Drnrline) applicant;
        drnrline.setLineType(characterS);
        drnrline.setUomQty(BigDecimal.ONE);
        drnrline.setUomRatio(BigDecimal.ONE);
        drnrline.setStkQty(BigDecimal.ONE);
        drnrline.setUnitWeight(BigDecimal.ZERO);
        drnrline.setUnitWeightUom(uomKg);
        drnrline.setListPrice(BigDecimal.ZERO);
        drnrline.setNetPrice(BigDecimal.ZERO);
        // Discount and store are looked up on every call, not cached, so each new line takes the
        // current defaults.
        drnrline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        drnrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        drnrline.setMinPrice(BigDecimal.ZERO);
        drnrline.setTrnCostPrice(BigDecimal.ZERO);
        drnrline.setCostPrice(BigDecimal.ZERO);
        // Marks the new line as not complete.
        drnrline.setCompleteFlg(characterN);
    }

    public void cleanup() {
    }
}
