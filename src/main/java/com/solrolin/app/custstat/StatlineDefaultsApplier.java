/*
 * Used as the defaults applier for the Statline block: sets commFlg to 'Y' on each Statline it
 * receives. Initialize and cleanup do nothing.
 */
package com.solrolin.app.custstat;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Statline;

public class StatlineDefaultsApplier implements DefaultsApplier {
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a Statline makes this cast throw ClassCastException.
        Statline statline = (Statline) applicant;
        statline.setCommFlg(flagY);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // DO NOTHING
    }

    @Override
    public void cleanup() {
        // DO NOTHING
    }
    private final Character flagY = new Character('Y');
}
