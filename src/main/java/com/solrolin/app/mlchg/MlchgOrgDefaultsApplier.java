/*
 * Sets defaults on new MlchgOrg rows: orgId comes from the home org and chgId from the Mlchg value
 * context. initialize must run before applyDefaults to locate that context, and cleanup drops it.
 */
package com.solrolin.app.mlchg;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.MlchgOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class MlchgOrgDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_CHG_ID = "chgId";
    /**
     * Set by initialize, and null when no Mlchg context was found or after cleanup.
     */
    private ValueContext mlchgValueContext;
    private final ApplicationHomeVariable applicationHomeVariable;

    public MlchgOrgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults are applied first, so the two values set below override any base value
        // for those fields.
        super.applyDefaults(applicant, valueContexts);
        MlchgOrg mlchgOrg = (MlchgOrg) applicant;
        mlchgOrg.setOrgId(applicationHomeVariable.getHomeOrgId());

        // With no Mlchg context, chgId keeps whatever value it already has.
        if (mlchgValueContext != null) {
            mlchgOrg.setChgId((String) mlchgValueContext.getContextValue(PROPERTY_CHG_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // Looked up by Mlchg's fully qualified class name.
        mlchgValueContext = ValueContextUtility.findValueContext(valueContexts, Mlchg.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        mlchgValueContext = null;
    }
}
