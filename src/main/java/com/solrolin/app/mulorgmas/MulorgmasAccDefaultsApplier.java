/*
 * initialize finds the Mulorgmas header's value context by class name and keeps it until cleanup.
 * applyDefaults sets the new row's organisation from the home context. It then copies fromOrgId
 * and toOrgId from that header. The header is found only in initialize, so applyDefaults must run
 * after it to get the pair.
 */
package com.solrolin.app.mulorgmas;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Mulorgmas;
import com.bririren.pst.entity.MulorgmasAcc;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new mapping row with the org pair of the header it belongs to.
 */
public class MulorgmasAccDefaultsApplier implements DefaultsApplier {

    private static final String PROPERTY_FROM_ORG_ID = "fromOrgId";
    private static final String PROPERTY_TO_ORG_ID = "toOrgId";
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set by initialize and cleared by cleanup. It is null when no header context was found.
     */
    private ValueContext mulorgmasValueContext;

    public MulorgmasAccDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        MulorgmasAcc mulorgmasAcc = (MulorgmasAcc) applicant;
        // The organisation is set even when no header is present.
        mulorgmasAcc.setOrgId(applicationHomeVariable.getHomeOrgId());
        // Without a header the pair stays empty and the not-null validators refuse the row.
        if (mulorgmasValueContext != null) {
            // Values are cast to String, so a header value of another type throws
            // ClassCastException here.
            mulorgmasAcc.setFromOrgId((String) mulorgmasValueContext.getContextValue(PROPERTY_FROM_ORG_ID));
            mulorgmasAcc.setToOrgId((String) mulorgmasValueContext.getContextValue(PROPERTY_TO_ORG_ID));
        }
    }

    public void initialize(ValueContext[] valueContexts) {
        mulorgmasValueContext = ValueContextUtility.findValueContext(valueContexts, Mulorgmas.class.getName());
    }

    public void cleanup() {
        mulorgmasValueContext = null;
    }
}
