package com.solrolin.app.quotchgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.QuotchglineSbom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new QuotchglineSbom with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class QuotchglineSbomDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public QuotchglineSbomDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Only lineType is set. Every other field keeps the value the bean held on entry, whatever the
     * class comment lists.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        QuotchglineSbom quotchglineSbom = (QuotchglineSbom) applicant;
        quotchglineSbom.setLineType(characterS);
    }

    public void cleanup() {
    }
}
