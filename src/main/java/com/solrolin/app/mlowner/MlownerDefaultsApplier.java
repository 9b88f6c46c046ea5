/*
 * Sets the superclass database defaults on a new Mlowner and then forces its auto email flag to
 * 'N'. initialize and cleanup only delegate to the superclass.
 */
package com.solrolin.app.mlowner;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlowner;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Provides default values for an Mlowner.
 */
public class MlownerDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public MlownerDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Superclass defaults run first, so the flag set below overrides any value they gave.
        super.applyDefaults(applicant, valueContexts);

        Mlowner mlowner = (Mlowner) applicant;
        mlowner.setAutoEmailFlg(flagNo);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
    /**
     * One boxed 'N' shared by every applicant.
     */
    private final Character flagNo = Character.valueOf('N');
}
