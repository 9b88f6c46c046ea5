/*
 * Applies defaults to a NstkmasAlt entity: the parent's database defaults first, then an MrpFlg of
 * 'Y' and the home org id from the variable given at construction.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasAlt;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class NstkmasAltDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterY = new Character('Y');

    public NstkmasAltDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;

    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        // Runs first so the two values set below replace anything the parent assigns to the same
        // properties; applicant must be a NstkmasAlt or the cast throws.
        super.applyDefaults(applicant, vcs);
        NstkmasAlt nstkmasAlt = (NstkmasAlt) applicant;
        nstkmasAlt.setMrpFlg(characterY);
        nstkmasAlt.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
