/*
 * Runs the database defaults for a new EpLoc first, then sets its organisation from the home
 * variable and its status to 'A'. These two values therefore override whatever the base applier
 * gave them.
 */
package com.solrolin.app.loc;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpLoc;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new location the home organisation and the active status, over the database defaults.
 */
public class EpLocDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public EpLocDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        // Any applicant other than an EpLoc throws ClassCastException at this cast.
        EpLoc epLoc = (EpLoc) applicant;
        epLoc.setOrgId(applicationHomeVariable.getHomeOrgId());
        epLoc.setStatusFlg(characterA);
    }
}
