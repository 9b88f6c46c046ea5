/*
 * Fills a new Voumas record with starting values taken from the home session variables. It sets
 * the organisation, location, user and employee ids, today's document date, fixed status, source
 * and attachment-count values, the current financial period and year, and a default voucher type.
 * Only applyDefaults does any work; initialize and cleanup are empty.
 */
package com.solrolin.app.voun;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Voumas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class VoumasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContext) {
        // The cast throws ClassCastException if the applicant is not a Voumas.
        Voumas voumas = (Voumas) applicant;

        voumas.setOrgId(applicationHomeVariable.getHomeOrgId());
        voumas.setLocId(applicationHomeVariable.getHomeLocId());
        voumas.setUserId(applicationHomeVariable.getHomeUserId());
        voumas.setEmpId(applicationHomeVariable.getHomeEmpId());
        voumas.setStatusFlg(statusFlgDefault);
        voumas.setDocDate(BusinessUtility.today());
        voumas.setSrcFlg(srcFlgDefault);
        voumas.setAttaPcs(attaPcsDefault);

        // When no current period is found for the home organisation, fperiod and fyear keep
        // whatever values they already had.
        Fperiod fperiod = BusinessUtility.getCurrFperiod(applicationHomeVariable.getHomeOrgId());
        if (fperiod != null) {
            voumas.setFperiod(fperiod.getFperiod());
            voumas.setFyear(fperiod.getFyear());
        }

        voumas.setVouType(EpbCommonQueryUtility.getDefVouType(applicationHomeVariable));
    }

    public void initialize(ValueContext[] valueContext) {
    }

    public void cleanup() {
    }
    /**
     * These constants are built once per applier and reused on every applyDefaults call.
     */
    private final Character statusFlgDefault = new Character('A');
    private final Character srcFlgDefault = new Character('N');
    private final Integer attaPcsDefault = new Integer("0");

    public VoumasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
