/*
 * Fills a new Invtrnmas header from the home values held in ApplicationHomeVariable: organisation,
 * location, user, employee and department. It also sets storeId2 to the default store of the home
 * location, docDate to today, statusFlg to 'A' and printFlg to 'N'.
 */
package com.solrolin.app.invtrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrnmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class InvtrnmasDefaultsApplier
    implements DefaultsApplier {
    
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    /**
     * Given once at construction and read on every applyDefaults call, so each header takes the
     * home values current at that moment.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public InvtrnmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Invtrnmas invtrnmas = (Invtrnmas) applicant;
        invtrnmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invtrnmas.setLocId(applicationHomeVariable.getHomeLocId());
        invtrnmas.setUserId(applicationHomeVariable.getHomeUserId());
        invtrnmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invtrnmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The default store is queried from the home location on each call.
        invtrnmas.setStoreId2(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        invtrnmas.setDocDate(BusinessUtility.today());
        invtrnmas.setStatusFlg(characterA);
        invtrnmas.setPrintFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
