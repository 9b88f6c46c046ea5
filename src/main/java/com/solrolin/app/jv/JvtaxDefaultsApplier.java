/*
 * Supplies starting values for each new tax row: after the database defaults it sets the reference
 * date, rate 1 and the organisation's home currency. initialize and cleanup only defer to the
 * superclass.
 */
package com.solrolin.app.jv;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Voutax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

public class JvtaxDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Voutax voutax = (Voutax) applicant;
        // Every row gets the same reference date, fixed when this applier was constructed, not the
        // time the row is created.
        voutax.setRefDate(refDate);
        voutax.setCurrRate(BigDecimal.ONE);
        voutax.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    /**
     * Taken once at construction, so a session that runs past midnight still defaults to the
     * earlier date.
     */
    private final Date refDate = new Date();
    private final ApplicationHomeVariable applicationHomeVariable;

    public JvtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
