/*
 * Fills new ExcelFinanceParam rows with the reportCode and orgId held by the ExcelFinanceReport
 * value context. initialize looks that context up once, applyDefaults copies the two values after
 * the inherited defaults run, and cleanup drops the reference. applyDefaults therefore only sees
 * the context found by the most recent initialize.
 */
package com.solrolin.app.firpt;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.ExcelFinanceParam;
import com.bririren.pst.entity.ExcelFinanceReport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class ExcelFinanceParamDefaultsApplier extends DatabaseDefaultsApplier{
    private static final String PROPERTY_REPORT_CODE = "reportCode";
    private static final String PROPERTY_ORG_ID = "orgId";
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        ExcelFinanceParam excelFinanceParam = (ExcelFinanceParam) applicant;
        
        // When no report context was found, or after cleanup, the row keeps whatever values the
        // inherited defaults set.
        if (reportValueContext!=null) {
            excelFinanceParam.setReportCode((String) reportValueContext.getContextValue(PROPERTY_REPORT_CODE));
            excelFinanceParam.setOrgId((String) reportValueContext.getContextValue(PROPERTY_ORG_ID));
        }
        
    }
    
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        
        // The context is looked up by the fully qualified name of the report class; the result is
        // null when none matches.
        reportValueContext = ValueContextUtility.findValueContext(valueContexts, ExcelFinanceReport.class.getName());
    
    }

    @Override
    public void cleanup() {
        super.cleanup();
        reportValueContext = null;
    }
    private ValueContext reportValueContext;
    
    
    public ExcelFinanceParamDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
}
