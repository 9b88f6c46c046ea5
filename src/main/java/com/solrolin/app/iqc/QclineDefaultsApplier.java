/*
 * Fills new Qcline rows with defaults: the superclass defaults first, then both the external and
 * internal flags forced to N.
 */
package com.solrolin.app.iqc;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Qcline;

public class QclineDefaultsApplier extends DatabaseDefaultsApplier{
    private final Character characterN = new Character('N');

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs before the flag assignments, so N overrides any value the superclass set for those
        // two fields.
        super.applyDefaults(applicant, valueContexts);
        // The cast throws ClassCastException if the applicant is not a Qcline.
        Qcline qcline = (Qcline)applicant;
        qcline.setExtFlg(characterN);
        qcline.setIntFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    
}
