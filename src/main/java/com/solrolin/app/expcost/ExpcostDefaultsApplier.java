/*
 * Fills a new Expcost after the base database defaults have been applied. It sets the home org,
 * zero for each of the four cost amounts, and 'Q' for each matching distribution type.
 */
package com.solrolin.app.expcost;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Expcost;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class ExpcostDefaultsApplier extends DatabaseDefaultsApplier {

    public ExpcostDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] assistants) {
        super.applyDefaults(applicant, assistants);
        Expcost expcost = (Expcost) applicant;
        
        // Runs after super.applyDefaults, so for these fields these values replace any set by the
        // base applier.
        expcost.setOrgId(applicationHomeVariable.getHomeOrgId());
        expcost.setLbCost(BigDecimal.ZERO);
        expcost.setFohCost(BigDecimal.ZERO);
        expcost.setVohCost(BigDecimal.ZERO);
        expcost.setOptCost(BigDecimal.ZERO);
        expcost.setLbDisType(defaultDisType);
        expcost.setFohDisType(defaultDisType);
        expcost.setVohDisType(defaultDisType);
        expcost.setOptDisType(defaultDisType);
    }    

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }

    
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * The single 'Q' instance is shared by all four distribution types; ExpcostTrigger.getDefaults
     * uses the same letter.
     */
    private final Character defaultDisType = new Character('Q');
}
