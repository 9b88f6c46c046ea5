/*
 * Fills a new Invtrnpmas header from the current session. Organisation, location, user, employee
 * and department come from the application home values. The second store comes from the default
 * store of the home location. Both dates are set to today, and the status and print flags get
 * fixed values.
 */
package com.solrolin.app.invtrnpn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrnpmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class InvtrnpmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');

    public InvtrnpmasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        // The applicant must be an Invtrnpmas, or the cast throws ClassCastException.
        final Invtrnpmas asInvtrnpmas = (Invtrnpmas) applicant;

        asInvtrnpmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        asInvtrnpmas.setLocId(applicationHomeVariable.getHomeLocId());
        asInvtrnpmas.setUserId(applicationHomeVariable.getHomeUserId());
        asInvtrnpmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        asInvtrnpmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The reference location starts equal to the home location, so a header refers to its own
        // location until the user changes it.
        asInvtrnpmas.setRefLocId(applicationHomeVariable.getHomeLocId());
        // storeId2 is looked up by the home location, so it matches the location set above.
        asInvtrnpmas.setStoreId2(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        // The document date and the delivery date both start as today.
        asInvtrnpmas.setDocDate(BusinessUtility.today());
        asInvtrnpmas.setDlyDate(BusinessUtility.today());
        // A new header starts with status 'A' and print flag 'N'.
        asInvtrnpmas.setStatusFlg(characterA);
        asInvtrnpmas.setPrintFlg(characterN);
    }

    public void initialize(final ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
