/*
 * Copies the parent movement's invmoveId into a new user row after the parent class's defaults.
 * Unlike the organisation and overhead appliers it sets no organisation id. The movement context
 * is looked up in initialize and cleared in cleanup, so the id is only copied between those two
 * calls.
 */
package com.solrolin.app.invmove;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.InvmoveUser;

/**
 * Sets invmoveId on a new user row from its parent movement.
 */
public class InvmoveUserDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_INVMOVE_ID = "invmoveId";
    private ValueContext invmoveValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        InvmoveUser invmoveUser = (InvmoveUser) applicant;
        // Without a movement context among those given to initialize, the id keeps whatever value
        // the parent defaults set.
        if (invmoveValueContext != null) {
            invmoveUser.setInvmoveId((String) invmoveValueContext.getContextValue(PROPERTY_INVMOVE_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        invmoveValueContext = ValueContextUtility.findValueContext(valueContexts, Invmove.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        invmoveValueContext = null;
    }
}
