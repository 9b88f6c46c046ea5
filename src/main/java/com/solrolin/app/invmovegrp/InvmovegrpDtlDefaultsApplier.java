/*
 * Gives each new detail row the group id of its parent header. initialize finds the value context
 * named after Invmovegrp, applyDefaults copies its invmovegrpId into the row, and cleanup drops
 * the reference. applyDefaults must therefore follow initialize.
 */
package com.solrolin.app.invmovegrp;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invmovegrp;
import com.bririren.pst.entity.InvmovegrpDtl;

public class InvmovegrpDtlDefaultsApplier extends DatabaseDefaultsApplier{


    @Override
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        final InvmovegrpDtl object = (InvmovegrpDtl) applicant;
        // If no header context was found, the group id is left as the base defaults set it.
        if (invmovegrpValueContext != null) {
            object.setInvmovegrpId((String) invmovegrpValueContext.getContextValue(PROPERTY_INVMOVEGRP_ID));
        }
    }

    @Override
    public void initialize(final ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        invmovegrpValueContext = ValueContextUtility.findValueContext(valueContexts, Invmovegrp.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        invmovegrpValueContext = null;
    }

    private static final String PROPERTY_INVMOVEGRP_ID = "invmovegrpId";
    private final Character yChar = new Character('Y');
    private ValueContext invmovegrpValueContext;
}
