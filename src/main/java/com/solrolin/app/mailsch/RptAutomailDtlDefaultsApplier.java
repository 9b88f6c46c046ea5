/*
 * Prefills a new RptAutomailDtl with the recKey of the current RptAutomailMas. initialize finds
 * that header's value context by class name, applyDefaults reads it, and cleanup drops it.
 */
package com.solrolin.app.mailsch;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.RptAutomailDtl;
import com.bririren.pst.entity.RptAutomailMas;

import java.math.BigInteger;

public class RptAutomailDtlDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        RptAutomailDtl rptAutomailDtl = (RptAutomailDtl) applicant;
        //apply defaults MAS_REC_KEY
        if (rptAutomailMasValueContext != null) {
            // The value goes through toString, so a recKey of 1001 of any numeric type becomes
            // BigInteger 1001; a non-numeric text would throw NumberFormatException.
            BigInteger masRecKey = new BigInteger(rptAutomailMasValueContext.getContextValue(PROPERTY_REC_KEY).toString());
            rptAutomailDtl.setMasRecKey(masRecKey);
        }

    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        //find and keep value context
        rptAutomailMasValueContext = ValueContextUtility.findValueContext(valueContexts,
                RptAutomailMas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        rptAutomailMasValueContext = null;
    }
    private static final String PROPERTY_REC_KEY = "recKey";
    private ValueContext rptAutomailMasValueContext;
}
