/*
 * Fills defaults for a new EpbdocIn header: the inherited database defaults first, then postedFlg
 * set to 'Y'.
 */
package com.solrolin.app.epbdocin;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbdocIn;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class EpbdocInDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] context) {
        // super runs first, so the 'Y' set below overrides any postedFlg value the inherited
        // defaults applied.
        super.applyDefaults(applicant, context);
        final EpbdocIn epbdocIn = (EpbdocIn) applicant;
        epbdocIn.setPostedFlg(yFlag);
    }

    @Override
    public void initialize(ValueContext[] context) {
        super.initialize(context);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public EpbdocInDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    
//CONSTANTS///////////////////////////////////
    private final Character yFlag = Character.valueOf('Y');
}
