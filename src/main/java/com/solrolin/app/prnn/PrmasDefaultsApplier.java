package com.solrolin.app.prnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Prmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new Prmas header from the login context: organisation, location, user, employee and
 * department of the login, status A (active) and today's date. A request header has no reference date or currency.
 */
public class PrmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');

    public PrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Prmas prmas = (Prmas) applicant;
        prmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        prmas.setLocId(applicationHomeVariable.getHomeLocId());
        prmas.setStatusFlg(characterA);
        prmas.setUserId(applicationHomeVariable.getHomeUserId());
        prmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        prmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        prmas.setDocDate(BusinessUtility.today());
    }

    public void cleanup() {
    }
}
