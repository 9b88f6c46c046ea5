/*
 * Fills a new Somas header before the user edits it. Org, location, user, employee and department
 * are copied from the application home variables. The currency is the home org's currency at rate
 * one, the status is 'A' and the document date is today. Discount values come from the system
 * defaults, the tax flag is 'N' at a zero rate, and every total and the print flag start empty or
 * zero. initialize and cleanup are empty.
 */
package com.solrolin.app.son;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Somas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Somas header from the home org, location, user, employee and department, in the
 * home currency, with the default discount and zero totals.
 */
public class SomasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SomasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // Passing any other entity type throws ClassCastException here.
        Somas somas = (Somas) applicant;

        somas.setOrgId(applicationHomeVariable.getHomeOrgId());
        somas.setLocId(applicationHomeVariable.getHomeLocId());
        somas.setUserId(applicationHomeVariable.getHomeUserId());
        somas.setEmpId(applicationHomeVariable.getHomeEmpId());
        somas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The currency is looked up from the same home org id set on the order, so order and
        // currency refer to one organisation.
        somas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        somas.setCurrRate(bigDecimalONE);
        // 'A' is the same letter the document's actions compare STATUS_FLG against before enabling
        // themselves.
        somas.setStatusFlg(characterA);
        // The date is read at the moment defaults are applied, not when the applier is
        // constructed.
        somas.setDocDate(BusinessUtility.today());
        // The character and number of the default discount come from separate system calls.
        somas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        somas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The tax flag 'N' is paired with a zero tax rate.
        somas.setTaxFlg(characterN);
        somas.setTaxRate(bigDecimalZERO);
        // Quantity, pre-discount, discount, net, tax and grand totals all start at the shared
        // zero.
        somas.setTotalQty(bigDecimalZERO);
        somas.setBeforeDisc(bigDecimalZERO);
        somas.setTotalDisc(bigDecimalZERO);
        somas.setTotalNet(bigDecimalZERO);
        somas.setTotalTax(bigDecimalZERO);
        somas.setGrantTotal(bigDecimalZERO);
        // The print flag starts as 'N'.
        somas.setPrintFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
