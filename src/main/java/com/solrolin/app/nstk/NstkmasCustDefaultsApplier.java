/*
 * Applies defaults to a NstkmasCust entity. After the parent's database defaults it sets the
 * system default discount code and number, the home currency of the home org, and zero list and
 * net prices.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasCust;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class NstkmasCustDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    public NstkmasCustDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {

        this.applicationHomeVariable = applicationHomeVariable;

    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] vcs) {
        // Parent defaults go first so that the values set below replace them.
        super.applyDefaults(applicant, vcs);
        NstkmasCust nstkmasCust = (NstkmasCust) applicant;
        // All three values are fetched again on every call rather than held in fields.
        String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
        // The org comes from the variable passed to the constructor, not from the value contexts.
        String homeCurrId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());

        nstkmasCust.setDiscChr(defDiscChr);
        nstkmasCust.setDiscNum(defDiscNum);
        nstkmasCust.setCurrId(homeCurrId);
        nstkmasCust.setListPrice(bigDecimalZERO);
        nstkmasCust.setNetPrice(bigDecimalZERO);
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
