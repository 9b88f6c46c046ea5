/*
 * Gives new ExcelFinanceReport rows the home org id from the ApplicationHomeVariable passed in at
 * construction, after the inherited defaults run. initialize and cleanup only delegate to the
 * superclass.
 */
package com.solrolin.app.firpt;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.ExcelFinanceReport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class ExcelFinanceReportDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        ExcelFinanceReport excelFinanceReport = (ExcelFinanceReport) applicant;
        // This runs after super.applyDefaults, so this org id replaces any orgId the inherited
        // defaults filled in.
        excelFinanceReport.setOrgId(this.applicationHomeVariable.getHomeOrgId());
        
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        
    }

   

    @Override
    public void cleanup() {
        super.cleanup();
        
    }

    private final Character characterQ = new Character('Q');
    private final Character characterA = new Character('A');
    private final BigDecimal eight = new BigDecimal(8);

    /**
     * The stored variable is read on every later applyDefaults call.
     */
    public ExcelFinanceReportDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
}
