/*
 * Fills defaults on a new MlownerRef: superclass defaults first, then orgId from the application's
 * home org, then mlownerId from the Mlowner value context. initialize locates that context and
 * cleanup clears it, so the parent id is copied only in between, while orgId is set on every call.
 */
package com.solrolin.app.mlowner;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.MlownerRef;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Provides default values for an MlownerRef.
 */
public class MlownerRefDefaultsApplier extends DatabaseDefaultsApplier {

    /**
     * Source of the home org id written to each new row.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    private static final String PROPERTY_MLOWNER_ID = "mlownerId";
    private ValueContext mlownerValueContext;

    public MlownerRefDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        MlownerRef mlownerRef = (MlownerRef) applicant;
        // orgId always takes the home org and overwrites any superclass default;
        // CustomizeCustIdAutomator uses the session org only when orgId is blank.
        mlownerRef.setOrgId(applicationHomeVariable.getHomeOrgId());
        // A missing parent context leaves mlownerId as the superclass set it.
        if (mlownerValueContext != null) {
            mlownerRef.setMlownerId((String) mlownerValueContext.getContextValue(PROPERTY_MLOWNER_ID));
        }
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);

        // The lookup goes by Mlowner's class name and may return null, which applyDefaults guards
        // against.
        mlownerValueContext = ValueContextUtility.findValueContext(valueContexts, Mlowner.class.getName());
    }

    public void cleanup() {
        super.cleanup();

        // Dropping the context keeps a later applyDefaults from reusing the previous parent's id.
        mlownerValueContext = null;
    }
}
