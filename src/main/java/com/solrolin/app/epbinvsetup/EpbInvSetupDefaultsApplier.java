/*
 * Gives each new EpbInvSetup row a share rate of 100 and the home org id, after the base defaults
 * run.
 */
package com.solrolin.app.epbinvsetup;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpbInvSetup;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class EpbInvSetupDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        EpbInvSetup epbInvSetup = (EpbInvSetup) applicant;
        // Set after super.applyDefaults, so these values win over anything the base put in the
        // same fields. The hundred field is set by its initializer when the constructor runs,
        // before any call can reach here.
        epbInvSetup.setShareRate(hundred);
        epbInvSetup.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    private final BigDecimal hundred = new BigDecimal(100);

    public EpbInvSetupDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

}
