/*
 * Sets starting values on a new NstkmasOrg record after the inherited defaults run. These are the
 * default discount pair for both normal and retail pricing, zero prices and costs, four reference
 * flags of N, the BO flag of A, a VIP point coefficient of one, and VIP and head discount flags of
 * Y.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.NstkmasOrg;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class NstkmasOrgDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        NstkmasOrg nm = (NstkmasOrg) applicant;
        nm.setDiscChr(discChr);
        nm.setDiscNum(discNum);
        // Retail discount reuses the same code and number as the normal discount.
        nm.setRetailDiscChr(discChr);
        nm.setRetailDiscNum(discNum);

        nm.setListPrice(BigDecimal.ZERO);
        nm.setNetPrice(BigDecimal.ZERO);
        nm.setMinPrice(BigDecimal.ZERO);
        nm.setRetailListPrice(BigDecimal.ZERO);
        nm.setRetailNetPrice(BigDecimal.ZERO);
        nm.setRetailMinPrice(BigDecimal.ZERO);
        nm.setRefFlg1(characterN);
        nm.setRefFlg2(characterN);
        nm.setRefFlg3(characterN);
        nm.setRefFlg4(characterN);

        nm.setStdCost(BigDecimal.ZERO);
        nm.setLastGrCost(BigDecimal.ZERO);

        nm.setBoContFlg(characterA);
        nm.setVipPointCoef(BigDecimal.ONE);

        nm.setVipDiscFlg(characterY);
        nm.setHeadDiscFlg(characterY);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    private final Character characterN = new Character('N');
    private final Character characterY = new Character('Y');
    private final Character characterA = new Character('A');
    /**
     * The default discount number and code are read once, when the applier is built. Each record
     * it fills therefore gets those values even if the system defaults change later, whereas the
     * Cust and Supp appliers read them on each call.
     */
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
}
