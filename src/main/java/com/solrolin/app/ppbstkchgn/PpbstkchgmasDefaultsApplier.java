/*
 * Fills a new PurpbchgMas with the home organisation, location, user and application code, the
 * organisation's home currency, status 'A', and today as the document, start and end date. The
 * home values come from the ApplicationHomeVariable given to the constructor.
 */
package com.solrolin.app.ppbstkchgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.PurpbchgMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class PpbstkchgmasDefaultsApplier implements DefaultsApplier {

    /**
     * Casting the applicant throws ClassCastException if it is not a PurpbchgMas.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final PurpbchgMas purpbchgMas = (PurpbchgMas) applicant;
        purpbchgMas.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        purpbchgMas.setLocId(this.applicationHomeVariable.getHomeLocId());
        purpbchgMas.setStatusFlg('A');
        purpbchgMas.setUserId(this.applicationHomeVariable.getHomeUserId());
        purpbchgMas.setDocDate(BusinessUtility.today());
        purpbchgMas.setAppCode(this.applicationHomeVariable.getHomeAppCode());
        // The currency is looked up for the home organisation, so it matches the `orgId` set
        // above.
        purpbchgMas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId()));
        purpbchgMas.setStartDate(BusinessUtility.today());
        purpbchgMas.setEndDate(BusinessUtility.today());
    }

    /**
     * Neither initialize nor cleanup holds any state.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final ApplicationHomeVariable applicationHomeVariable;

    public PpbstkchgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

}
