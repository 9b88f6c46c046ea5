/*
 * Fills a new Jvmas header from the home context: organization, location, user and employee ids,
 * status 'A', today's doc date, the current fiscal period and year, and the default voucher type.
 * It implements DefaultsApplier directly and keeps no per-session state, so initialize and cleanup
 * have nothing to do.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Jvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class JvmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public JvmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Jvmas jvmas = (Jvmas) applicant;
        jvmas.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        jvmas.setLocId(this.applicationHomeVariable.getHomeLocId());
        jvmas.setUserId(this.applicationHomeVariable.getHomeUserId());
        jvmas.setEmpId(this.applicationHomeVariable.getHomeEmpId());
        jvmas.setStatusFlg(characterA);
        jvmas.setDocDate(BusinessUtility.today());
        // The current period is looked up for the home organization.
        Fperiod fperiod = BusinessUtility.getCurrFperiod(this.applicationHomeVariable.getHomeOrgId());
        // When no current period is found, fperiod and fyear keep whatever values the entity
        // already had.
        if (fperiod != null) {
            jvmas.setFperiod(fperiod.getFperiod());
            jvmas.setFyear(fperiod.getFyear());
        }
        // The voucher type comes from an app-level lookup keyed by the whole home context, not
        // only the organization.
        jvmas.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
