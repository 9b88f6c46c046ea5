/*
 * Fills defaults on new Leasedtl rows. statusFlg is set to 'A', and leaseId and orgId are copied
 * from the Leasemas value context that initialize locates by class name. cleanup drops that
 * reference. initialize must run before applyDefaults, or the keys stay as the base applier left
 * them.
 */
package com.solrolin.app.lease;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Leasedtl;
import com.bririren.pst.entity.Leasemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class LeasedtlDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_LEASE_ID = "leaseId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private final Character characterA = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Non-null only between initialize and cleanup, and only when the contexts include one named
     * after Leasemas.
     */
    private ValueContext leasemasValueContext;

    public LeasedtlDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object defaultsCandidate, ValueContext[] valueContexts) {
        // The base defaults run first, so the values set below override anything they put in these
        // fields.
        super.applyDefaults(defaultsCandidate, valueContexts);
        Leasedtl leasedtl = (Leasedtl) defaultsCandidate;
        leasedtl.setStatusFlg(characterA);
        if (leasemasValueContext != null) {
            leasedtl.setLeaseId((String) leasemasValueContext.getContextValue(PROPERTY_LEASE_ID));
            leasedtl.setOrgId((String) leasemasValueContext.getContextValue(PROPERTY_ORG_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // A null result here means later detail rows get no header keys.
        leasemasValueContext = ValueContextUtility.findValueContext(valueContexts, Leasemas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        leasemasValueContext = null;
    }
}
