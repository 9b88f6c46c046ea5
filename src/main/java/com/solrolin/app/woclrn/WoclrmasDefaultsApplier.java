/*
 * Populates a new Woclrmas header each time applyDefaults runs. Every field is read afresh from
 * the home variable given to the constructor, plus one store lookup for the home location;
 * initialize and cleanup do nothing.
 */
package com.solrolin.app.woclrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Woclrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

/**
 * Fills a new Woclrmas header from the home org, location, user, employee and department, dated
 * today, with status 'A', work order type 'M' and the home location's default store.
 */
public class WoclrmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Woclrmas woclrmas = (Woclrmas) applicant;
        woclrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        woclrmas.setLocId(applicationHomeVariable.getHomeLocId());
        woclrmas.setUserId(applicationHomeVariable.getHomeUserId());
        woclrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        woclrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // Status and type are fixed literals for every new header and do not depend on the home
        // variable.
        woclrmas.setStatusFlg(new Character('A'));
        woclrmas.setWoType(new Character('M'));
        woclrmas.setDocDate(BusinessUtility.today());
        // The store lookup uses the same home location that was set as locId above, so a new
        // header starts with that location's default store.
        woclrmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public WoclrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
