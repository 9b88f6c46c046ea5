/*
 * Fills a new NstkmasCust record with defaults once the inherited defaults have run. It sets the
 * system default discount code and number, the home organisation's currency, and zero list and net
 * prices. The organisation used for the currency lookup comes from the home variable given to the
 * constructor.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasCust;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class NstkmasCustDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        NstkmasCust nstkmasCust = (NstkmasCust) applicant;

        // The discount code and number are fetched on every call rather than cached in fields,
        // unlike the organisation applier.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // A null home variable fails here with NullPointerException, before any field of the
        // record is set.
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        
        nstkmasCust.setDiscChr(discChr);
        nstkmasCust.setDiscNum(discNum);
        nstkmasCust.setCurrId(currId);        
        
        nstkmasCust.setListPrice(bigDecimalZERO);
        nstkmasCust.setNetPrice(bigDecimalZERO);                
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public NstkmasCustDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
