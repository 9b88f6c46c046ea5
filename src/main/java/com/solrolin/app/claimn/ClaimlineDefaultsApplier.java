/*
 * Fills a new claim line with defaults: the home currency of the home organisation at rate one,
 * every currency and home amount set to zero, the tax-only flag 'N', today as item date, and the
 * claim header's description when a header is present. initialize must run first, because it finds
 * the Claimbh value context among the supplied contexts that applyDefaults later reads. cleanup
 * drops that context, so a later run cannot pick up an old header.
 */
package com.solrolin.app.claimn;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Claimbh;
import com.bririren.pst.entity.Claimline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class ClaimlineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base defaults run first, so any value they put in the properties set below is
        // overwritten here.
        super.applyDefaults(applicant, valueContexts);
        // An applicant that is not a Claimline throws ClassCastException, which this method does
        // not catch.
        Claimline claimline = (Claimline) applicant;
        BigDecimal currRate = bigDecimalONE;
        // The currency is looked up on every call from the home organisation's id, so each new
        // line takes the current home currency.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        // Null when initialize found no Claimbh context; the description then keeps whatever the
        // base applier gave it.
        if (claimbhValueContext != null) {
            String description = (String) claimbhValueContext.getContextValue(PROPERTY_DESCRIPTION);             
            claimline.setDescription(description);
        }
        claimline.setCurrRate(currRate);
        claimline.setCurrId(currId);
        claimline.setCurrTaxAmt(bigDecimalZERO);
        claimline.setCurrInvAmt(bigDecimalZERO);
        claimline.setCurrTotAmt(bigDecimalZERO);
        claimline.setHomeTaxAmt(bigDecimalZERO);
        claimline.setHomeInvAmt(bigDecimalZERO);
        claimline.setHomeTotAmt(bigDecimalZERO);
        claimline.setTaxOnlyFlg(characterN);
        claimline.setItemDate(BusinessUtility.today());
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
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public ClaimlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
