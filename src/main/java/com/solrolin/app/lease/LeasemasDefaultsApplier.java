/*
 * Fills defaults on new Leasemas headers after the base defaults run. orgId is set to the home
 * org, status to 'A', the tax flag to 'N', and amt and deposit to zero. That covers five of the
 * header's not-null checks, leaving leaseId, custId, currId and taxId for the user. initialize and
 * cleanup only delegate to the base class.
 */
package com.solrolin.app.lease;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Leasemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class LeasemasDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');

    public LeasemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object defaultsCandidate, ValueContext[] valueContexts) {
        super.applyDefaults(defaultsCandidate, valueContexts);
        Leasemas leasemas = (Leasemas) defaultsCandidate;
        // Because orgId is read-only on the header block, this is the only place a new header's
        // org is set in these files.
        leasemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        leasemas.setStatusFlg(characterA);
        leasemas.setTaxFlg(characterN);
        leasemas.setAmt(BigDecimal.ZERO);
        leasemas.setDeposit(BigDecimal.ZERO);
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
