/*
 * Seeds a new Frptmas from the injected ApplicationHomeVariable. initialize and cleanup hold no
 * state.
 */
package com.solrolin.app.frptn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Frptmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new financial report header from the signed-in home organisation, location, user,
 * employee and department, with today's date and status 'A'.
 */
public class FrptmasDefaultsApplier implements DefaultsApplier {

    /**
     * One shared Character instance is given to every header this applier fills.
     */
    private final Character characterA = new Character('A');
    private final ApplicationHomeVariable applicationHomeVariable;

    public FrptmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Frptmas, or this cast throws ClassCastException.
        final Frptmas frptmas = (Frptmas) applicant;
        frptmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        frptmas.setLocId(applicationHomeVariable.getHomeLocId());
        frptmas.setUserId(applicationHomeVariable.getHomeUserId());
        frptmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        frptmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        frptmas.setDocDate(BusinessUtility.today());
        // Status 'A' is the value FrptlineGenerateAction tests before it enables generation, so a
        // new header qualifies once it has a non-negative recKey.
        frptmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
