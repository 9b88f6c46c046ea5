/*
 * Fills the defaults for a new LcfmasStore row from the Lcfmas value context found at initialize,
 * so initialize must run before applyDefaults.
 */
package com.solrolin.app.lcfmas;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Lcfmas;
import com.bririren.pst.entity.LcfmasStore;

import java.math.BigDecimal;

public class LcfmasStoreDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        LcfmasStore lcfmasStore = (LcfmasStore)applicant;
        // The ratio always starts at zero and lcfType at 'A'. lcfId and orgId come from the Lcfmas
        // context, and they stay as the base defaults left them when no such context was found.
        lcfmasStore.setLcfRatio(BigDecimal.ZERO);
        if (lcfmasValueContext != null) {
            lcfmasStore.setLcfId((String)lcfmasValueContext.getContextValue(PROPERTY_LCF_ID));
            lcfmasStore.setOrgId((String)lcfmasValueContext.getContextValue(PROPERTY_ORG_ID));
        }
        lcfmasStore.setLcfType(defaultLcfType);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        lcfmasValueContext = ValueContextUtility.findValueContext(valueContexts, Lcfmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Dropping the context means that applyDefaults after cleanup leaves lcfId and orgId as
        // the base defaults set them until initialize runs again.
        lcfmasValueContext = null;
    }
    private final Character defaultLcfType = new Character('A');
    private ValueContext lcfmasValueContext;
    private static final String PROPERTY_LCF_ID = "lcfId";
    private static final String PROPERTY_ORG_ID = "orgId";

}
