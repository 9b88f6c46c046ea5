/*
 * Fills a new Mulorgbh from the home settings that the injected ApplicationHomeVariable holds at
 * the moment applyDefaults runs. The value contexts are ignored, so initialize and cleanup have no
 * state to prepare or release. The same applier can serve any number of rows in turn.
 */
package com.solrolin.app.mulorgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Mulorgbh;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new Mulorgbh from the home organisation, location, user, employee and department, with
 * today as its date and zero totals.
 */
public class MulorgbhDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public MulorgbhDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Mulorgbh mulorgbh = (Mulorgbh) applicant;
        mulorgbh.setOrgId(applicationHomeVariable.getHomeOrgId());
        mulorgbh.setLocId(applicationHomeVariable.getHomeLocId());
        mulorgbh.setUserId(applicationHomeVariable.getHomeUserId());
        mulorgbh.setEmpId(applicationHomeVariable.getHomeEmpId());
        mulorgbh.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The document date is taken from BusinessUtility.today() when the defaults are applied.
        mulorgbh.setDocDate(BusinessUtility.today());
        // A new document starts in status 'A'.
        mulorgbh.setStatusFlg(new Character('A'));
        // The debit and credit totals start at zero rather than being left null.
        mulorgbh.setTotalDr(BigDecimal.ZERO);
        mulorgbh.setTotalCr(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
