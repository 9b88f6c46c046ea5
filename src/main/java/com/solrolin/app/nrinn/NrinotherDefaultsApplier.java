/*
 * Fills in default values on a new Nrinother row: rate one, account type 'G', the home currency
 * and the parent header's description. The framework must call initialize first to find the
 * Nrinmas value context, then applyDefaults per row, then cleanup to drop it.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Nrinmas;
import com.bririren.pst.entity.Nrinother;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class NrinotherDefaultsApplier implements DefaultsApplier {

    final private Character characterG = new Character('G');
    final private BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext nrinmasValueContext;
    private String PROPERTY_DESCRIPTION = "description";

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Nrinother row = (Nrinother) applicant;
        
        BigDecimal currRate = bigDecimalONE;
        Character accType = characterG;
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        row.setCurrRate(currRate);
        row.setAccType(accType);
        row.setCurrId(currId);
        // Without a header context, for example when initialize found none or cleanup already ran,
        // the description is left untouched.
        if (nrinmasValueContext != null) {
            // The description comes from the header's "description" context value, cast to String.
            row.setDescription((String) nrinmasValueContext.getContextValue(PROPERTY_DESCRIPTION));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Found by the Nrinmas class name and may be null. The reference is held until cleanup.
        this.nrinmasValueContext = ValueContextUtility.findValueContext(valueContexts, Nrinmas.class.getName());
    }

    @Override
    public void cleanup() {
        this.nrinmasValueContext = null;
    }

    public NrinotherDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
