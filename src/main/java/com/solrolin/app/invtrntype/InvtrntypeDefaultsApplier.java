/*
 * Fills defaults into each new Invtrntype row: after the base applier runs, it sets orgId from the
 * home variable, the control flag to Y, and both AutoComp flags to N.
 */
package com.solrolin.app.invtrntype;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Invtrntype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class InvtrntypeDefaultsApplier extends DatabaseDefaultsApplier {

    private final Character yFlag = new Character('Y');
    private final Character nFlag = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public InvtrntypeDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] extraContexts) {
        // The base applier runs first, so the four values set below replace anything it put in
        // those fields.
        super.applyDefaults(applicant, extraContexts);

        Invtrntype invtrntype = (Invtrntype) applicant;

        invtrntype.setOrgId(applicationHomeVariable.getHomeOrgId());
        invtrntype.setControlFlg(yFlag);
        invtrntype.setAutoCompInvtrnpFlg(nFlag);
        invtrntype.setAutoCompInvtrnrFlg(nFlag);
    }

    @Override
    public void initialize(ValueContext[] extraContexts) {
        super.initialize(extraContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
