/*
 * Fills a new Invtrntmas header when defaults are applied. applyDefaults copies identity fields
 * from the ApplicationHomeVariable held since construction and looks up a store for the home
 * location. It also sets the current date and two fixed flag characters, without reading the value
 * contexts.
 */
package com.solrolin.app.invtrntn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrntmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Sets starting values on a new header from the signed-in user's home organisation, location,
 * user, employee and department, and the location's default store.
 */
public class InvtrntmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');

    private final ApplicationHomeVariable applicationHomeVariable;

    public InvtrntmasDefaultsApplier(final ApplicationHomeVariable argApplicationHomeVariable) {
        this.applicationHomeVariable = argApplicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not an Invtrntmas ends in ClassCastException.
        final Invtrntmas invtrntmas = (Invtrntmas) applicant;

        invtrntmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        invtrntmas.setLocId(applicationHomeVariable.getHomeLocId());
        invtrntmas.setUserId(applicationHomeVariable.getHomeUserId());
        invtrntmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        invtrntmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The same home location id written to locId is used for the store lookup, so storeId1
        // matches the header's location.
        invtrntmas.setStoreId1(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        invtrntmas.setDocDate(BusinessUtility.today());
        // The fixed flag values come from the fields above, so every header gets the same
        // Character instances.
        invtrntmas.setStatusFlg(characterA);
        invtrntmas.setPrintFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
