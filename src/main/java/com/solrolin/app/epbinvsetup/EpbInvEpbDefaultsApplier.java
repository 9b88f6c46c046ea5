/*
 * Fills a new EpbInvEpb row's masRecKey from the recKey of the EpbInvSetup value context. That
 * context is looked up once in initialize and dropped in cleanup, so initialize must run before
 * applyDefaults for the link to be set.
 */
package com.solrolin.app.epbinvsetup;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbInvEpb;
import com.bririren.pst.entity.EpbInvSetup;

import java.math.BigInteger;

public class EpbInvEpbDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_REC_KEY = "recKey";
    private ValueContext epbInvSetupValueContext;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        EpbInvEpb epbInvEpb = (EpbInvEpb) applicant;
        if (epbInvSetupValueContext != null) {
            // The value goes through toString, so any numeric recKey type converts. When there is
            // no setup context, masRecKey stays as the base defaults left it.
            BigInteger masRecKey = new BigInteger(epbInvSetupValueContext.getContextValue(PROPERTY_REC_KEY).toString());
            epbInvEpb.setMasRecKey(masRecKey);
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
        // Cleared so that a later applyDefaults without a fresh initialize skips the link instead
        // of using a stale context.
        epbInvSetupValueContext = null;
    }

}
