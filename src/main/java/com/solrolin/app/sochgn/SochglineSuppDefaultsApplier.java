/*
 * Fills a new SochglineSupp with starting purchase values: the home organisation's currency at
 * rate one, quantities and UOM ratio of one, zero prices, the system default discount, and the UOM
 * and UOM id taken from the value contexts. The framework calls applyDefaults with the record and
 * the surrounding field values. initialize and cleanup do nothing, so no state carries from one
 * call to the next.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.SochglineSupp;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SochglineSuppDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // An applicant that is not a SochglineSupp fails here with a ClassCastException, before
        // any field is set.
        final SochglineSupp sochglineSupp = (SochglineSupp) applicant;

        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();

        // Both values are looked up by field name in the contexts, and the casts assume they are
        // strings.
        final String uom = (String) ValueContextUtility.findValue(valueContexts, uomFieldName);
        final String uomId = (String) ValueContextUtility.findValue(valueContexts, uomIdFieldName);

        // The currency is the home organisation's own, which is why the rate set next is one.
        sochglineSupp.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        sochglineSupp.setPurCurrRate(oneValue);
        sochglineSupp.setPurStkQty(oneValue);
        sochglineSupp.setPurUomQty(oneValue);
        sochglineSupp.setPurUomRatio(oneValue);
        sochglineSupp.setPurPrice(zeroValue);
        sochglineSupp.setPurNetPrice(zeroValue);
        sochglineSupp.setPurDiscChr(discChr);
        sochglineSupp.setPurDiscNum(discNum);
        sochglineSupp.setPurUom(uom);
        sochglineSupp.setPurUomId(uomId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public SochglineSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final Character charN = new Character('N');
    private final BigDecimal zeroValue = BigDecimal.ZERO;
    private final BigDecimal oneValue = BigDecimal.ONE;
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
}
