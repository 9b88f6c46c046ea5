/*
 * Gives a new Mlmaschg charge line its starting values. After the superclass applies database
 * defaults, both charge amounts are set to zero and the currency is set to the home org's currency
 * at a rate of one.
 */
package com.solrolin.app.ml;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mlmaschg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MlmaschgDefaultsApplier extends DatabaseDefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Running super first lets the four values below override any database default for the
        // same fields.
        super.applyDefaults(applicant, valueContexts);
        
        // The applicant must be an Mlmaschg, or the cast fails.
        final Mlmaschg mlmaschg = (Mlmaschg) applicant;
        mlmaschg.setChgAmtS(BigDecimal.ZERO);
        mlmaschg.setChgAmtP(BigDecimal.ZERO);
        mlmaschg.setCurrIdP(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // A rate of one matches the home currency set just above.
        mlmaschg.setCurrRateP(BigDecimal.ONE);
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        
    }

    public void cleanup() {
        super.cleanup();
        
    }

    public MlmaschgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
}
