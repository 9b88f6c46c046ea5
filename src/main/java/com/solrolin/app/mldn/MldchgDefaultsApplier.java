/*
 * Fills defaults into each new Mldchg: after the parent applier runs, both charge amounts become
 * zero, the rate becomes one, and currIdP becomes the home currency of the home organisation taken
 * from the ApplicationHomeVariable given at construction.
 */
package com.solrolin.app.mldn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mldchg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class MldchgDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public MldchgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first so the four values set below replace anything the parent set for the same
        // fields.
        super.applyDefaults(applicant, valueContexts);
        // Any applicant that is not an Mldchg fails here with ClassCastException.
        Mldchg mldchg = (Mldchg) applicant;

        // Description: Set default value
        BigDecimal chgAmtS = bigDecimalZERO;
        BigDecimal chgAmtP = bigDecimalZERO;
        BigDecimal currRateP = bigDecimalONE;
        // Queried again on every call, using the home org id of the variable passed to the
        // constructor.
        String currIdP = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        mldchg.setChgAmtS(chgAmtS);
        mldchg.setChgAmtP(chgAmtP);
        mldchg.setCurrRateP(currRateP);
        mldchg.setCurrIdP(currIdP);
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
