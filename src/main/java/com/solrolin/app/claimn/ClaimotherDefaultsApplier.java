/*
 * Fills a new claim 'other' row with defaults: account type 'G', rate one in the home currency of
 * the home organisation, and the claim header's description when a header context exists.
 * initialize must run before applyDefaults to find the Claimbh context, and cleanup clears it
 * afterwards.
 */
package com.solrolin.app.claimn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Claimbh;
import com.bririren.pst.entity.Claimother;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class ClaimotherDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first; accType, currRate and currId below replace whatever they
        // set for those properties.
        super.applyDefaults(applicant, valueContexts);
        Claimother claimother = (Claimother) applicant;
        Character accType = characterG;
        BigDecimal currRate = bigDecimalONE;
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        // Without a header context the description keeps its base default, while the account type
        // and currency are still set.
        if (claimbhValueContext != null) {
            String description = (String) claimbhValueContext.getContextValue(PROPERTY_DESCRIPTION);
            claimother.setDescription(description);
        }
        claimother.setAccType(accType);
        claimother.setCurrRate(currRate);
        claimother.setCurrId(currId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        claimbhValueContext = ValueContextUtility.findValueContext(valueContexts, Claimbh.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        claimbhValueContext = null;
    }
    private ValueContext claimbhValueContext;
    private final ApplicationHomeVariable applicationHomeVariable;
    private String PROPERTY_DESCRIPTION = "description";
    // Constants
    private final Character characterG = new Character('G');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public ClaimotherDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
