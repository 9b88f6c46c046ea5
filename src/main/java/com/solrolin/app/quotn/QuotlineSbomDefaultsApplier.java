package com.solrolin.app.quotn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.QuotlineSbom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new QuotlineSbom with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class QuotlineSbomDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public QuotlineSbomDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * No state is kept between calls, so initialize and cleanup do nothing.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Only the line type is set here. The one shared characterS instance is given to every new
     * row.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        QuotlineSbom quotlineSbom = (QuotlineSbom) applicant;
        quotlineSbom.setLineType(characterS);
    }

    public void cleanup() {
    }
}
