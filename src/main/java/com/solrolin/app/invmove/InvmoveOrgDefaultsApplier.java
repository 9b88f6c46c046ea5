/*
 * Fills defaults on a new organisation row of a movement: the parent class's defaults first, then
 * the home organisation id, then the parent movement's invmoveId. initialize must run before
 * applyDefaults so the movement's value context has been found, and cleanup drops that reference
 * again.
 */
package com.solrolin.app.invmove;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.InvmoveOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Sets invmoveId on a new organisation row from its parent movement, and the home organisation.
 */
public class InvmoveOrgDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_INVMOVE_ID = "invmoveId";
    /**
     * Looked up in initialize by the movement entity's class name; stays null when no such context
     * is passed, and then applyDefaults leaves invmoveId unset.
     */
    private ValueContext invmoveValueContext;

    private final ApplicationHomeVariable applicationHomeVariable;

    public InvmoveOrgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        InvmoveOrg invmoveOrg = (InvmoveOrg) applicant;
        // The home organisation until the user picks another.
        invmoveOrg.setOrgId(applicationHomeVariable.getHomeOrgId());
        if (invmoveValueContext != null) {
            invmoveOrg.setInvmoveId((String) invmoveValueContext.getContextValue(PROPERTY_INVMOVE_ID));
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
        // Cleared so that an applyDefaults call after cleanup sees null and does not copy the id
        // of a movement from the earlier round.
        invmoveValueContext = null;
    }
}
