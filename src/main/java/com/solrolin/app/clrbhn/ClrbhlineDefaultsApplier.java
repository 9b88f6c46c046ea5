/*
 * Fills in each new Clrbhline's defaults. The parent class applies the database defaults first,
 * and then the currency rate is set to one and the currency id to the home currency of the home
 * organisation.
 */
package com.solrolin.app.clrbhn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Clrbhline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class ClrbhlineDefaultsApplier extends DatabaseDefaultsApplier {

    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public ClrbhlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void initialize(ValueContext[] contexts) {
        super.initialize(contexts);
        
    }
     
    @Override
    public void applyDefaults(Object entity, ValueContext[] valueContexts) {
        // super runs first so these two values override whatever it set. The home currency is
        // queried on every call; for example, a new line gets currRate 1 and the currency id
        // returned for getHomeOrgId().
        super.applyDefaults(entity, valueContexts);        
        
        Clrbhline clrbhline = (Clrbhline) entity;
        BigDecimal currRate = bigDecimalONE;
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        
        clrbhline.setCurrRate(currRate);
        clrbhline.setCurrId(currId);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
