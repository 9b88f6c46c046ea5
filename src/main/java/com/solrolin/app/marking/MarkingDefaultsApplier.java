/*
 * Fills new Marking records with defaults. The base class's defaults are applied first, then orgId
 * is set to the home organisation and statusFlg to 'A'. initialize and cleanup only defer to the
 * base class.
 */
package com.solrolin.app.marking;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Marking;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class MarkingDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        // These assignments run after super.applyDefaults, so they override anything the base set
        // for these two fields.
        Marking marking = (Marking) applicant;
        marking.setOrgId(applicationHomeVariable.getHomeOrgId());
        marking.setStatusFlg(characterA);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    private final BigDecimal hundred = new BigDecimal(100);
    private final Character characterA = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * Supplied by MARKING, wrapping that application's home, and kept for the applier's whole
     * lifetime.
     */
    public MarkingDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
