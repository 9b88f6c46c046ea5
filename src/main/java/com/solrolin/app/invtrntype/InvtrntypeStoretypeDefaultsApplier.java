/*
 * Fills defaults into each new InvtrntypeStoretype row. initialize finds the Invtrntype value
 * context among the extra contexts, applyDefaults sets the move flag to O and copies invtrntypeId
 * and orgId from that context, and cleanup drops the reference. initialize must run before
 * applyDefaults; otherwise the two keys keep whatever the base applier set.
 */
package com.solrolin.app.invtrntype;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invtrntype;
import com.bririren.pst.entity.InvtrntypeStoretype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class InvtrntypeStoretypeDefaultsApplier extends DatabaseDefaultsApplier {
    private static final String PROPERTY_INVTRNTYPE_ID = "invtrntypeId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private final Character oFlag = new Character('O');
    /**
     * Set by initialize and cleared by cleanup; it is null outside those calls and also when no
     * context named after Invtrntype is passed in.
     */
    private ValueContext invtrntypeValueContext;
    private final ApplicationHomeVariable applicationHomeVariable;

    public InvtrntypeStoretypeDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] extraContexts) {
        super.applyDefaults(applicant, extraContexts);

        InvtrntypeStoretype invtrntypeStoretype = (InvtrntypeStoretype) applicant;

        invtrntypeStoretype.setMoveFlg(oFlag);
        // Without the parent context, only the move flag is set.
        if (invtrntypeValueContext != null) {
            invtrntypeStoretype.setInvtrntypeId((String) invtrntypeValueContext.getContextValue(PROPERTY_INVTRNTYPE_ID));
            invtrntypeStoretype.setOrgId((String) invtrntypeValueContext.getContextValue(PROPERTY_ORG_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] extraContexts) {
        super.initialize(extraContexts);

        // The context is matched by the fully qualified Invtrntype class name.
        invtrntypeValueContext = ValueContextUtility.findValueContext(extraContexts, Invtrntype.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();

        invtrntypeValueContext = null;
    }
}
