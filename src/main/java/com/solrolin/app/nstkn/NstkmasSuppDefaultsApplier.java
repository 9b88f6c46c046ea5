/*
 * Fills a new NstkmasSupp record with defaults after the inherited ones run. It sets the system
 * default discount pair and the home currency, read on each call, along with status A, zero prices
 * and minimum order quantity, and zero for every lead-time field. It follows the customer
 * applier's steps but adds status and lead times.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.math.BigInteger;

public class NstkmasSuppDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        NstkmasSupp nstkmasSupp = (NstkmasSupp) applicant;

        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // The currency is looked up for the home organisation held by the constructor's home
        // variable, so a null home variable throws NullPointerException here.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        
        nstkmasSupp.setDiscChr(discChr);
        nstkmasSupp.setDiscNum(discNum);
        nstkmasSupp.setCurrId(currId);        
        nstkmasSupp.setStatusFlg(characterA);
        // All six lead-time fields use BigInteger zero, while list price, net price and minimum
        // order quantity use BigDecimal zero.
        nstkmasSupp.setLeadTime(bigIntegerZERO);
        nstkmasSupp.setIqcLeadtime(bigIntegerZERO);
        
        nstkmasSupp.setListPrice(bigDecimalZERO);
        nstkmasSupp.setNetPrice(bigDecimalZERO);
        nstkmasSupp.setMinOrderQty(bigDecimalZERO);
        
        nstkmasSupp.setProductionLeadtime(bigIntegerZERO);
        nstkmasSupp.setTransportLeadtime(bigIntegerZERO);
        nstkmasSupp.setCustomLeadtime(bigIntegerZERO);
        nstkmasSupp.setPutawayLeadtime(bigIntegerZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    /**
     * Immutable constants shared across calls, so each record receives the same instances.
     */
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigInteger bigIntegerZERO = BigInteger.ZERO;

    public NstkmasSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
