/*
 * Fills a newly created SolineSupp row with its starting values. Org and purchase currency come
 * from the home org, so both refer to the same organisation. Rate, quantity, ratio and stock
 * quantity start at one, and the prices start at zero. The discount character and number come from
 * the system defaults, and the select flag starts as 'N'. initialize and cleanup do nothing.
 */
package com.solrolin.app.son;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SolineSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills new SolineSupp rows (a line's purchase from a supplier) with unit purchase quantities at
 * rate one, zero purchase prices and the default discount, not selected.
 */
public class SolineSuppDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SolineSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // A non-SolineSupp applicant fails here with ClassCastException before any field is set.
        SolineSupp solineSupp = (SolineSupp) applicant;

        solineSupp.setOrgId(applicationHomeVariable.getHomeOrgId());
        // The currency is looked up by the same home org id set on the line above, so currency and
        // org agree.
        solineSupp.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        solineSupp.setPurCurrRate(bigDecimalONE);
        // Quantity, unit ratio and stock quantity all start at one.
        solineSupp.setPurUomQty(bigDecimalONE);
        solineSupp.setPurUomRatio(bigDecimalONE);
        solineSupp.setPurStkQty(bigDecimalONE);
        solineSupp.setPurPrice(bigDecimalZERO);
        // The discount character and number both come from system defaults, while the price and
        // the net price are both set to zero.
        solineSupp.setPurDiscChr(EpbCommonSysUtility.getDefDiscChr());
        solineSupp.setPurDiscNum(EpbCommonSysUtility.getDefDiscNum());
        solineSupp.setPurNetPrice(bigDecimalZERO);
        // Each new row starts with the select flag 'N'.
        solineSupp.setSelectFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
