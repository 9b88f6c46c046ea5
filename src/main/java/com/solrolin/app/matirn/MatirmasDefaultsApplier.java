/*
 * Fills a newly created Matirmas header: org, location, user, employee and department ids come
 * from the home variables held since construction. The store is looked up for the home location,
 * and the business date and status flag 'A' are added. Only applyDefaults acts; initialize and
 * cleanup are empty.
 */
package com.solrolin.app.matirn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Matirmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location and
 * user, today's date and the active status.
 */
public class MatirmasDefaultsApplier implements DefaultsApplier {

    /**
     * One flag instance, reused for every header and written to statusFlg.
     */
    private final Character characterA = new Character('A');

    /**
     * Read afresh on each applyDefaults call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public MatirmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    /**
     * applicant must be a Matirmas or the cast throws ClassCastException; valueContexts is unused.
     * Every field set here overwrites whatever the bean held.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Matirmas matirmas = (Matirmas) applicant;

        matirmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        matirmas.setLocId(applicationHomeVariable.getHomeLocId());
        matirmas.setUserId(applicationHomeVariable.getHomeUserId());
        matirmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        matirmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The store lookup is keyed by the same home location written to locId just above.
        matirmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        matirmas.setDocDate(BusinessUtility.today());
        matirmas.setStatusFlg(characterA);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
