/*
 * Supplies defaults for a new NstkmasAlt row: after the superclass applies its own, mrpFlg is set
 * to Y and orgId to the home org of the ApplicationHomeVariable given at construction. initialize
 * and cleanup only call the superclass.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasAlt;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class NstkmasAltDefaultsApplier extends DatabaseDefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so these two values replace any it set for the same fields.
        super.applyDefaults(applicant, valueContexts);
        NstkmasAlt nstkmasAlt = (NstkmasAlt) applicant;
        String orgId = applicationHomeVariable.getHomeOrgId();
        nstkmasAlt.setMrpFlg(characterY);
        nstkmasAlt.setOrgId(orgId);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
    private final Character characterY = new Character('Y');
    /**
     * Read on each applyDefaults call, so the org comes from this object at that moment.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public NstkmasAltDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
