package com.solrolin.app.ppbcatn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.PurpbMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new category price book: the login organisation, location, user and employee, this
 * application's code (which the enquiry lists by), status A, today's date as document and start
 * date, the home currency, and no location limit.
 */
public class PpbcatmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public PpbcatmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a PurpbMas fails here with ClassCastException.
        final PurpbMas purpbMas = (PurpbMas) applicant;
        purpbMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        purpbMas.setLocId(applicationHomeVariable.getHomeLocId());
        purpbMas.setUserId(applicationHomeVariable.getHomeUserId());
        purpbMas.setEmpId(applicationHomeVariable.getHomeEmpId());
        // The app code is whatever the caller set on the variable, and that field decides which
        // enquiry lists the row.
        purpbMas.setAppCode(applicationHomeVariable.getHomeAppCode());
        purpbMas.setStatusFlg(characterA);
        purpbMas.setDocDate(BusinessUtility.today());
        purpbMas.setStartDate(BusinessUtility.today());
        // The currency is looked up for the home organisation each time a row is created, not held
        // in a field.
        purpbMas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        purpbMas.setLocLimit(characterN);
        // noDiscFlg also starts as N.
        purpbMas.setNoDiscFlg(characterN);
    }

    public void cleanup() {
    }
}
