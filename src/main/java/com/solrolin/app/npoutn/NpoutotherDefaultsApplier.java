/*
 * Sets the defaults of a new Npoutother line. After the superclass defaults, the line gets rate 1,
 * account type 'G', the home org's currency, and the description of its Npoutmas master.
 * initialize finds the master's value context, and cleanup clears it, so the description is copied
 * only between those two calls.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Npoutmas;
import com.bririren.pst.entity.Npoutother;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class NpoutotherDefaultsApplier extends DatabaseDefaultsApplier {
 
    private final ApplicationHomeVariable applicationHomeVariable;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so the values set below win over any it gives the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        Npoutother npoutother = (Npoutother) applicant;
        
        BigDecimal currRate = decimalOne;
        Character accType = flagG;
        // The home currency is queried again on every call.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        
        
        npoutother.setCurrRate(currRate);
        npoutother.setAccType(accType);
        npoutother.setCurrId(currId);
        // With no Npoutmas context, the description is left as it is. Otherwise the master's
        // "description" value is cast to String and copied.
        if (npoutmasValueContext!=null) {
            npoutother.setDescription((String)npoutmasValueContext.getContextValue(PROPERTY_DESCRIPTION));
        }
        
    }
    
	@Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        // The lookup uses the fully qualified Npoutmas class name and yields null if no such
        // context was passed.
        npoutmasValueContext = ValueContextUtility.findValueContext(valueContexts, Npoutmas.class.getName());
    }

	@Override
    public void cleanup() {
        super.cleanup();
        npoutmasValueContext = null;
    }

    private final BigDecimal decimalOne = BigDecimal.ONE;
    private final Character flagG = new Character('G');
    private ValueContext npoutmasValueContext;
    private String PROPERTY_DESCRIPTION = "description";
    
    public NpoutotherDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
