/*
 * Holds the login context passed to its constructor and uses it each time applyDefaults is called
 * on a new line. initialize and cleanup do nothing, so the only state kept between calls is that
 * context and the two shared flag characters.
 */
package com.solrolin.app.pochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Pochgline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new purchase order change line like a purchase order line: a stock line of one unit,
 * zero prices, the default discount, the default store of the login location, not complete.
 */
public class PochglineDefaultsApplier implements DefaultsApplier {

    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public PochglineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Pochgline; any other object makes this cast throw.
        final Pochgline pochgline = (Pochgline) applicant;
        pochgline.setLineType(characterS);
        // Unit quantity, ratio and stock quantity are all one, so they agree: 1 unit times ratio 1
        // gives 1 in stock.
        pochgline.setUomQty(BigDecimal.ONE);
        pochgline.setUomRatio(BigDecimal.ONE);
        pochgline.setStkQty(BigDecimal.ONE);
        pochgline.setUnitWeightUom("Kg");
        pochgline.setListPrice(BigDecimal.ZERO);
        pochgline.setNetPrice(BigDecimal.ZERO);
        pochgline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        pochgline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The store is looked up from the home location on every call, not cached.
        pochgline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        pochgline.setCompleteFlg(characterN);
    }

    public void cleanup() {
    }
}
