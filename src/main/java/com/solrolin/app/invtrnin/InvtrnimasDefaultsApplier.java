/*
 * Fills a new master document with the home context and today's dates. applyDefaults copies org,
 * location, user, employee and department ids from the ApplicationHomeVariable given at
 * construction. It reuses the home location as refLocId and to look up the default storeId1. It
 * sets both dates from BusinessUtility.today() and starts statusFlg at A and printFlg at N.
 */
package com.solrolin.app.invtrnin;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrnimas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class InvtrnimasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    public InvtrnimasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;        
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invtrnimas invtrnimas = (Invtrnimas) applicant;
        invtrnimas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invtrnimas.setLocId(applicationHomeVariable.getHomeLocId());
        invtrnimas.setUserId(applicationHomeVariable.getHomeUserId());
        invtrnimas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invtrnimas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The reference location starts equal to the home location, and storeId1 is the default
        // store of that same location.
        invtrnimas.setRefLocId(applicationHomeVariable.getHomeLocId());
        invtrnimas.setStoreId1(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        invtrnimas.setDocDate(BusinessUtility.today());
        invtrnimas.setDlyDate(BusinessUtility.today());
        // A is also the status that the adjust action in this package checks for before it enables
        // itself.
        invtrnimas.setStatusFlg(characterA);
        invtrnimas.setPrintFlg(characterN);
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }
    
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    
}
