/*
 * Fills a new Invtakemas header from the session's home context: organisation, location, user,
 * employee and department ids come from ApplicationHomeVariable, and the store is the default
 * store looked up for the home location. Status and take method get fixed character codes, and the
 * document date is today. It implements DefaultsApplier directly, so no superclass defaults run,
 * and initialize and cleanup do nothing.
 */
package com.solrolin.app.invtaken;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtakemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class InvtakemasDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invtakemas invtakemas = (Invtakemas) applicant;
        invtakemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invtakemas.setLocId(applicationHomeVariable.getHomeLocId());
        invtakemas.setUserId(applicationHomeVariable.getHomeUserId());
        invtakemas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invtakemas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The lookup uses the same home location id set just above, so the store comes from the
        // header's own location.
        invtakemas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        invtakemas.setStatusFlg(characterA);
        invtakemas.setTakeMethod(characterB);
        invtakemas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    
    private final Character characterA = new Character('A');
    private final Character characterB = new Character('B');
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public InvtakemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable){
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
