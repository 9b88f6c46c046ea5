/*
 * Sets the starting values of each new Rebatemas header from one ApplicationHomeVariable given at
 * construction. It copies the home organisation, location, user, employee and department, and sets
 * status A, today's date and the home currency of that organisation. initialize and cleanup do
 * nothing, so this class holds no state beyond the variable.
 */
package com.solrolin.app.rebaten;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rebatemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new Rebatemas header from the login context: organisation, location, user, employee and
 * department of the login, status A (active), today's date and the home currency.
 */
public class RebatemasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character instance is shared as the status of every header this applier fills.
     */
    private final Character characterA = new Character('A');

    public RebatemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be a Rebatemas, or the cast throws ClassCastException. The value contexts
     * are not read.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Rebatemas rebatemas = (Rebatemas) applicant;
        rebatemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        rebatemas.setLocId(applicationHomeVariable.getHomeLocId());
        rebatemas.setStatusFlg(characterA);
        rebatemas.setUserId(applicationHomeVariable.getHomeUserId());
        rebatemas.setEmpId(applicationHomeVariable.getHomeEmpId());
        rebatemas.setDeptId(applicationHomeVariable.getHomeDeptId());
        rebatemas.setDocDate(BusinessUtility.today());
        // The currency is looked up by the home organisation again each time a header is created.
        rebatemas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }

    public void cleanup() {
    }
}
