/*
 * Sets the opening values of a new DataprepareMas when the framework calls applyDefaults, taking
 * organisation, location, user and app code from the ApplicationHomeVariable passed to the
 * constructor; initialize and cleanup do nothing.
 */
package com.solrolin.app.itemcoden;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.DataprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new DataprepareMas from the home organisation, location, user and app code, with status
 * 'A' and today's date.
 */
public class DataprepareMasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public DataprepareMasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // An applicant that is not a DataprepareMas fails this cast with ClassCastException.
        DataprepareMas dataprepareMas = (DataprepareMas) applicant;
        dataprepareMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        dataprepareMas.setLocId(applicationHomeVariable.getHomeLocId());
        dataprepareMas.setUserId(applicationHomeVariable.getHomeUserId());
        // The app code is whatever the injected variable holds at the time of the call, not a
        // fixed value.
        dataprepareMas.setAppCode(applicationHomeVariable.getHomeAppCode());
        dataprepareMas.setStatusFlg(characterA);
        dataprepareMas.setDocDate(BusinessUtility.today());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
