/*
 * Fills defaults into each new Jvtax: account type 'G', the home organization's currency at rate
 * one, tax sign '+', and a reference date read from the "docDate" value among the contexts passed
 * to the call. Unlike the Jvline applier it reads that date on every call rather than caching a
 * context, so initialize and cleanup only delegate to the base class.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Jvtax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

public class JvtaxDefaultsApplier extends DatabaseDefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterG = new Character('G');
    /**
     * Every new tax row starts with a '+' sign.
     */
    private final Character taxSign = new Character('+');
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String docDateFieldName = "docDate";

    public JvtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, and the assignments below overwrite any of the same
        // properties.
        super.applyDefaults(applicant, valueContexts);
        Jvtax jvtax = (Jvtax) applicant;
        String orgId = applicationHomeVariable.getHomeOrgId();
        // Searches the contexts passed in on this call. The cast requires that value to be a
        // java.util.Date or null.
        Date refDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
        // The organization id is used only to look up the home currency.
        String currId = EpbCommonQueryUtility.getHomeCurrId(orgId);
        jvtax.setAccType(characterG);
        jvtax.setCurrId(currId);
        jvtax.setCurrRate(bigDecimalONE);
        jvtax.setTaxSign(taxSign);
        jvtax.setRefDate(refDate);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
