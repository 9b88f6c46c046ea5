package com.solrolin.app.sampletrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Sampletrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new sample transfer request line with starting values before the user edits it, as
 * SAMPLET's lines are filled: a stock line of quantity, ratio and stock quantity one.
 */
public class SampletrlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SampletrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a Sampletrline fails here with a ClassCastException before any
        // field is set.
        Sampletrline sampletrline = (Sampletrline) applicant;
        sampletrline.setLineType(characterS);
        sampletrline.setUomQty(BigDecimal.ONE);
        sampletrline.setUomRatio(BigDecimal.ONE);
        sampletrline.setStkQty(BigDecimal.ONE);
        sampletrline.setNetPrice(BigDecimal.ZERO);
        // The default store depends on the home location, so lines created under different
        // locations can get different stores.
        sampletrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void cleanup() {
    }
    /**
     * This field is assigned when the applier is constructed, so it is set before applyDefaults
     * can run even though it is declared last.
     */
    private final Character characterS = new Character('S');
}
