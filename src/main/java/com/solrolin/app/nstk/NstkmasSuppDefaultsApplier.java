/*
 * Applies defaults to a NstkmasSupp entity after the parent's database defaults. It sets status
 * 'A'; zero lead times, prices, discount and minimum order quantity; and the home currency of the
 * home org.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.math.BigInteger;

public class NstkmasSuppDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    /**
     * The lead-time setters take BigInteger while prices and quantities take BigDecimal, which is
     * why two zero constants exist.
     */
    private final BigInteger bigIntegerZERO = BigInteger.ZERO;

    public NstkmasSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        super.applyDefaults(applicant, vcs);
        // applicant must be a NstkmasSupp, or the cast throws before any of these defaults is set.
        NstkmasSupp nstkmasSupp = (NstkmasSupp) applicant;
        nstkmasSupp.setStatusFlg(characterA);
        nstkmasSupp.setLeadTime(bigIntegerZERO);
        nstkmasSupp.setIqcLeadtime(bigIntegerZERO);
        nstkmasSupp.setListPrice(bigDecimalZERO);
        nstkmasSupp.setNetPrice(bigDecimalZERO);
        nstkmasSupp.setDiscNum(bigDecimalZERO);
        // The currency is looked up on every call, from the org held by the variable passed to the
        // constructor.
        nstkmasSupp.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        nstkmasSupp.setMinOrderQty(bigDecimalZERO);
        nstkmasSupp.setProductionLeadtime(bigIntegerZERO);
        nstkmasSupp.setTransportLeadtime(bigIntegerZERO);
        nstkmasSupp.setCustomLeadtime(bigIntegerZERO);
        nstkmasSupp.setPutawayLeadtime(bigIntegerZERO);
        
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
