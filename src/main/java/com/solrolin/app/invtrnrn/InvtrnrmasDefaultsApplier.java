/*
 * Fills a new Invtrnrmas header from the home values in ApplicationHomeVariable. Those are the
 * org, location, user, employee and department, with refLocId set to the same location. storeId2
 * is taken from that location's default store. Document and delivery dates are set to today, with
 * status A and print flag N. initialize and cleanup do nothing.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrnrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class InvtrnrmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    
    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * Creates a new instance of InvtrnrmasDefaultsApplier
     */
    public InvtrnrmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Invtrnrmas invtrnrmas = (Invtrnrmas) applicant;
        
        invtrnrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invtrnrmas.setLocId(applicationHomeVariable.getHomeLocId());
        invtrnrmas.setUserId(applicationHomeVariable.getHomeUserId());
        invtrnrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invtrnrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // refLocId starts equal to the header's own location.
        invtrnrmas.setRefLocId(applicationHomeVariable.getHomeLocId());
        // storeId2 is the property that CustomizeStoreId2Automator uses as its STOREMAS lookup
        // key.
        invtrnrmas.setStoreId2(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        
        // today() is called once for each date field.
        invtrnrmas.setDocDate(BusinessUtility.today());
        invtrnrmas.setDlyDate(BusinessUtility.today());
        
        invtrnrmas.setStatusFlg(characterA);
        invtrnrmas.setPrintFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
