/*
 * Fills defaults on a new MlownerDtl: superclass defaults first, then charSet fixed to ENGLISH,
 * then mlownerId copied from the Mlowner value context. That context is found in initialize and
 * dropped in cleanup, so the parent id is copied only between those two calls.
 */
package com.solrolin.app.mlowner;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.MlownerDtl;

/**
 * Provides default values for an MlownerDtl.
 */
public class MlownerDtlDefaultsApplier extends DatabaseDefaultsApplier {

    private final String charset = "ENGLISH";
    private static final String PROPERTY_MLOWNER_ID = "mlownerId";
    private ValueContext mlownerValueContext;

    /**
     * The charset is set on every applicant whether or not a parent context exists.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        MlownerDtl mlownerDtl = (MlownerDtl) applicant;
        mlownerDtl.setCharSet(charset);
        // Without a parent context, mlownerId keeps whatever the superclass set.
        if (mlownerValueContext != null) {
            mlownerDtl.setMlownerId((String) mlownerValueContext.getContextValue(PROPERTY_MLOWNER_ID));
        }
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);

        // The context is matched by the Mlowner class name; applyDefaults checks the result for
        // null.
        mlownerValueContext = ValueContextUtility.findValueContext(valueContexts, Mlowner.class.getName());
    }

    public void cleanup() {
        super.cleanup();

        // Clearing the reference stops later applyDefaults calls from copying a stale parent id.
        mlownerValueContext = null;
    }
}
