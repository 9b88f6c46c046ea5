/*
 * Sets the starting values of a new Pomas header from the login context in the
 * ApplicationHomeVariable given at construction, plus system-wide discount defaults and a home
 * currency lookup. Each call overwrites every field it sets, whatever the header held before.
 * initialize and cleanup do nothing, so one instance can serve any number of headers.
 */
package com.solrolin.app.pon;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Pomas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new purchase order header: the login organisation, location, user, employee and
 * department, status A, today's date, the home currency at rate 1, the default discount, zero
 * totals and the flags off.
 */
public class PomasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    /**
     * Shared by the tax, consignment, print and TtComplet flags, all four of which start at N.
     */
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public PomasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Pomas pomas = (Pomas) applicant;
        pomas.setOrgId(applicationHomeVariable.getHomeOrgId());
        pomas.setLocId(applicationHomeVariable.getHomeLocId());
        pomas.setStatusFlg(characterA);
        pomas.setUserId(applicationHomeVariable.getHomeUserId());
        pomas.setEmpId(applicationHomeVariable.getHomeEmpId());
        pomas.setDeptId(applicationHomeVariable.getHomeDeptId());
        pomas.setDocDate(BusinessUtility.today());
        // The currency is the home currency of the login organisation. That is why the rate on the
        // next line can be 1: one unit of the order currency equals one unit of home currency.
        pomas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        pomas.setCurrRate(BigDecimal.ONE);
        pomas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        pomas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        pomas.setTaxFlg(characterN);
        pomas.setTaxRate(BigDecimal.ZERO);
        // With no lines yet there is nothing to sum, so the discount, net, tax, grand total and
        // quantity all start at zero and are only correct once lines are added.
        pomas.setBeforeDisc(BigDecimal.ZERO);
        pomas.setTotalDisc(BigDecimal.ZERO);
        pomas.setTotalNet(BigDecimal.ZERO);
        pomas.setTotalTax(BigDecimal.ZERO);
        pomas.setGrantTotal(BigDecimal.ZERO);
        pomas.setConsignmentFlg(characterN);
        pomas.setTotalQty(BigDecimal.ZERO);
        pomas.setPrintFlg(characterN);
        pomas.setTtCompletFlg(characterN);
    }

    public void cleanup() {
    }
}
