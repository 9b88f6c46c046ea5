/*
 * Fills a new Dpline when the framework calls applyDefaults, overwriting a fixed set of fields.
 * initialize and cleanup do nothing. The only state is the ApplicationHomeVariable given at
 * construction, which is read on each call to look up the default store.
 */
package com.solrolin.app.dpn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Dpline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new delivery plan line: a stock line of one unit, prices, costs and the tracked
 * quantities at 0, the default discount and the default store of the login location.
 */
public class DplineDefaultsApplier implements DefaultsApplier {

    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final String uomKg = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public DplineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the applicant is not a Dpline.
        final Dpline dpline = (Dpline) applicant;
        dpline.setLineType(characterS);
        // One unit of measure at ratio 1 gives a stock quantity of 1 × 1 = 1, which keeps the
        // three quantity fields consistent.
        dpline.setUomQty(BigDecimal.ONE);
        dpline.setUomRatio(BigDecimal.ONE);
        dpline.setStkQty(BigDecimal.ONE);
        dpline.setUnitWeight(BigDecimal.ZERO);
        dpline.setUnitWeightUom(uomKg);
        dpline.setListPrice(BigDecimal.ZERO);
        dpline.setNetPrice(BigDecimal.ZERO);
        // The discount fields come from the system defaults on every call, not from the header.
        dpline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        dpline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up on every call from the home location of the login.
        dpline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        dpline.setMinPrice(BigDecimal.ZERO);
        dpline.setTrnCostPrice(BigDecimal.ZERO);
        dpline.setCostPrice(BigDecimal.ZERO);
        // The line starts open ('N'), with each tracked follow-up quantity below set to zero.
        dpline.setCompleteFlg(characterN);
        dpline.setInvQty(BigDecimal.ZERO);
        dpline.setRncQty(BigDecimal.ZERO);
        dpline.setCrnQty(BigDecimal.ZERO);
        dpline.setCinvQty(BigDecimal.ZERO);
        dpline.setPickQty(BigDecimal.ZERO);
        dpline.setPacklistQty(BigDecimal.ZERO);
    }

    public void cleanup() {
    }
}
