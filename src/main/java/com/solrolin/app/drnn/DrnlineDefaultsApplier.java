/*
 * Sets the starting values of a new debit note line, which arrives as an untyped object. Only
 * applyDefaults does any work. initialize and cleanup are empty, so the applier keeps no state
 * beyond the home variables it is built with.
 */
package com.solrolin.app.drnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Drnline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new debit note line: a stock line of one unit, prices and costs at 0, the default
 * discount and the default store of the login location.
 */
public class DrnlineDefaultsApplier implements DefaultsApplier {

    /**
     * Flag values shared by every line this applier fills: S is the line type and N is the
     * complete flag.
     */
    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final String uomKg = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public DrnlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant other than a Drnline makes this cast throw ClassCastException;
        // valueContexts is not read.
        final Drnline drnline = (Drnline) applicant;
        drnline.setLineType(characterS);
        drnline.setUomQty(BigDecimal.ONE);
        drnline.setUomRatio(BigDecimal.ONE);
        drnline.setStkQty(BigDecimal.ONE);
        drnline.setUnitWeight(BigDecimal.ZERO);
        drnline.setUnitWeightUom(uomKg);
        drnline.setListPrice(BigDecimal.ZERO);
        drnline.setNetPrice(BigDecimal.ZERO);
        drnline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The home location is read at each call, so a new line gets the default store of the
        // location current at that moment, not the one current at construction.
        drnline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        drnline.setMinPrice(BigDecimal.ZERO);
        drnline.setTrnCostPrice(BigDecimal.ZERO);
        drnline.setCostPrice(BigDecimal.ZERO);
        drnline.setCompleteFlg(characterN);
    }

    public void cleanup() {
    }
}
