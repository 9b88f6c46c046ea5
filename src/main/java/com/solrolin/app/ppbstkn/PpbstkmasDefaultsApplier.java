/*
 * Fills a new PurpbMas record with the home context's organisation, location, user, employee and
 * app code. It also sets the organisation's home currency, today's date for the document, start
 * and end dates, and fixed one-character flags.
 */
package com.solrolin.app.ppbstkn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.PurpbMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

public class PpbstkmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');

    public PpbstkmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * The applicant must be a PurpbMas or the cast throws ClassCastException; contexts is ignored.
     * The currency lookup runs on every call, keyed by the home org id.
     */
    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        PurpbMas purpbMas = (PurpbMas)applicant;
        purpbMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        purpbMas.setLocId(applicationHomeVariable.getHomeLocId());
        purpbMas.setUserId(applicationHomeVariable.getHomeUserId());
        purpbMas.setEmpId(applicationHomeVariable.getHomeEmpId());
        purpbMas.setAppCode(applicationHomeVariable.getHomeAppCode());
        purpbMas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // Status starts as 'A', and priority, location limit and the no-discount flag start as
        // 'N'. Start and end dates equal the document date.
        purpbMas.setStatusFlg(characterA);
        purpbMas.setDocDate(BusinessUtility.today());
        purpbMas.setPbPriority(characterN);
        purpbMas.setLocLimit(characterN);
        purpbMas.setNoDiscFlg(characterN);
        purpbMas.setStartDate(BusinessUtility.today());
        purpbMas.setEndDate(BusinessUtility.today());
    }
    
    /**
     * Both lifecycle hooks are empty; the applier holds no resources.
     */
    public void initialize(ValueContext[] contexts) {
    }

    public void cleanup() {
    }
}
