/*
 * Sets a new EpbInvStore row's masRecKey to the recKey held in the EpbInvSetup value context. The
 * context is located in initialize and released in cleanup, so applyDefaults only links the row
 * between those two calls.
 */
package com.solrolin.app.epbinvsetup;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbInvSetup;
import com.bririren.pst.entity.EpbInvStore;

import java.math.BigInteger;

public class EpbInvStoreDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_REC_KEY = "recKey";
    private ValueContext epbInvSetupValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        EpbInvStore epbInvStore = (EpbInvStore) applicant;
        if (epbInvSetupValueContext != null) {
            // Converted through toString, so any numeric recKey type works. With no setup context
            // found, masRecKey keeps whatever the base defaults set.
            BigInteger masRecKey = new BigInteger(epbInvSetupValueContext.getContextValue(PROPERTY_REC_KEY).toString());
            epbInvStore.setMasRecKey(masRecKey);
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        epbInvSetupValueContext = ValueContextUtility.findValueContext(valueContexts, EpbInvSetup.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Dropping the reference makes later applyDefaults calls skip the link until initialize
        // runs again.
        epbInvSetupValueContext = null;
    }

}
