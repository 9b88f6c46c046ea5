/*
 * Default filler for new Sinvother rows. Calls must follow the order initialize, applyDefaults,
 * cleanup. initialize finds the Sinvmas value context and keeps it in a field. applyDefaults
 * zeroes dr, cr, currDr and currCr, sets the home org and copies the header's values from that
 * context, and cleanup drops the context again.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Sinvmas;
import com.bririren.pst.entity.Sinvother;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

/**
 * Fills a new other charge from the home organisation and the header's currency, rate, term,
 * department and employee.
 */
public class SinvotherDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Null before initialize, after cleanup, or when no Sinvmas context was found.
     */
    private ValueContext sinvmasValueContext;

    public SinvotherDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Sinvother sinvother = (Sinvother) applicant;
        sinvother.setOrgId(applicationHomeVariable.getHomeOrgId());
        sinvother.setDr(BigDecimal.ZERO);
        sinvother.setCr(BigDecimal.ZERO);
        sinvother.setCurrDr(BigDecimal.ZERO);
        sinvother.setCurrCr(BigDecimal.ZERO);
        // Without a header context the row still gets its org and zero amounts, but currency,
        // rate, term, department and employee stay unset.
        if (sinvmasValueContext != null) {
            sinvother.setCurrId((String) sinvmasValueContext.getContextValue("currId"));
            sinvother.setCurrRate((BigDecimal) sinvmasValueContext.getContextValue("currRate"));
            sinvother.setTermId((String) sinvmasValueContext.getContextValue("termId"));
            sinvother.setDeptId((String) sinvmasValueContext.getContextValue("deptId"));
            sinvother.setEmpId((String) sinvmasValueContext.getContextValue("empId"));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Found by the Sinvmas class name among the given contexts.
        sinvmasValueContext = ValueContextUtility.findValueContext(valueContexts, Sinvmas.class.getName());
    }

    @Override
    public void cleanup() {
        sinvmasValueContext = null;
    }
}
