/*
 * Fills the header fields of a new Wgrrmas in applyDefaults, using the ApplicationHomeVariable
 * passed to the constructor plus a few lookups. initialize and cleanup are empty.
 */
package com.solrolin.app.wgrrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Wgrrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Wgrrmas header from the home org, location, user, employee and department, in the
 * home currency, with the default discount and zero totals.
 */
public class WgrrmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public WgrrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // A non-Wgrrmas applicant throws ClassCastException here.
        Wgrrmas wgrrmas = (Wgrrmas) applicant;

        wgrrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        wgrrmas.setLocId(applicationHomeVariable.getHomeLocId());
        wgrrmas.setUserId(applicationHomeVariable.getHomeUserId());
        wgrrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        wgrrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The currency follows the home org, and the rate of one set on the next line pairs with
        // that home currency; changing one means revisiting the other.
        wgrrmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        wgrrmas.setCurrRate(bigDecimalONE);
        // Every new header starts with status 'A'.
        wgrrmas.setStatusFlg(characterA);
        // The date comes from BusinessUtility.today(), whereas WgrtaxDefaultsApplier uses new
        // Date().
        wgrrmas.setDocDate(BusinessUtility.today());
        wgrrmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        wgrrmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // Tax starts off with flag 'N' and a zero rate, and each total below starts at zero.
        wgrrmas.setTaxFlg(characterN);
        wgrrmas.setTaxRate(bigDecimalZERO);
        wgrrmas.setTotalQty(bigDecimalZERO);
        wgrrmas.setBeforeDisc(bigDecimalZERO);
        wgrrmas.setTotalDisc(bigDecimalZERO);
        wgrrmas.setTotalNet(bigDecimalZERO);
        wgrrmas.setTotalTax(bigDecimalZERO);
        wgrrmas.setGrantTotal(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
