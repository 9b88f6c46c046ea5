/*
 * Fills defaults for a new Invmovegrp header. After the base defaults run, the org id is set to
 * the home org, then cleared when the ORG app setting read at construction equals "B".
 */
package com.solrolin.app.invmovegrp;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invmovegrp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class InvmovegrpDefaultsApplier extends DatabaseDefaultsApplier{


    @Override
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        final Invmovegrp object = (Invmovegrp) applicant;

        object.setOrgId(applicationHomeVariable.getHomeOrgId());
        
        // A setting of "A" keeps the home org and "B" leaves orgId null. Any other value,
        // including null, keeps the home org set above.
        if (optionA.equals(orgSetting)) {
            object.setOrgId(applicationHomeVariable.getHomeOrgId());
        } else if (optionB.equals(orgSetting)) {
            object.setOrgId(null);
        }
        
    }

    @Override
    public void initialize(final ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public InvmovegrpDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.optionA = "A";
        this.optionB = "B";
        // The setting is read once here, so a later change to it is seen only by an applier built
        // afterwards.
        orgSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "ORG");
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private final String optionA;
    private final String optionB;
    private final String orgSetting;
    
}
