/*
 * Fills a new Trucknotemas with starting values: five ids taken from the injected
 * ApplicationHomeVariable, status 'A', print flag 'N', and BusinessUtility.today() for the
 * document, ETA, ETD and arrival dates.
 */
package com.solrolin.app.trucknoten;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Trucknotemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class TrucknotemasDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public TrucknotemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a Trucknotemas makes this cast throw ClassCastException;
        // valueContexts is never read.
        Trucknotemas bean = (Trucknotemas) applicant;
        bean.setOrgId(applicationHomeVariable.getHomeOrgId());
        bean.setLocId(applicationHomeVariable.getHomeLocId());
        bean.setUserId(applicationHomeVariable.getHomeUserId());
        bean.setEmpId(applicationHomeVariable.getHomeEmpId());
        bean.setDeptId(applicationHomeVariable.getHomeDeptId());
        
        bean.setStatusFlg(characterA);
        bean.setPrintFlg(characterN);
        bean.setDocDate(BusinessUtility.today());
        bean.setEta(BusinessUtility.today());
        bean.setEtd(BusinessUtility.today());
        bean.setArriveDate(BusinessUtility.today());

    }

    /**
     * No setup or teardown is needed, because each applyDefaults call reads the home values again
     * and keeps no state of its own.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');    
}
