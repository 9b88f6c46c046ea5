/*
 * Fills a new Voutax record with defaults: a fixed account type, the home organisation's currency,
 * a rate of one, and a plus tax sign. The reference date is copied from the docDate value in the
 * supplied context. initialize and cleanup do nothing.
 */
package com.solrolin.app.voun;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Voutax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

public class VoutaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public void applyDefaults(Object applicant, ValueContext[] valueContext) {
        Voutax voutax = (Voutax) applicant;

        // The home organisation id is used here only to look up the currency.
        String homeOrgId = applicationHomeVariable.getHomeOrgId();

        // The cast throws ClassCastException if the docDate value in the context is not a Date.
        Date refDate = (Date) ValueContextUtility.findValue(valueContext, this.docDateFieldName);  //RefDate default = docDate
        String currencyCode = EpbCommonQueryUtility.getHomeCurrId(homeOrgId);

        voutax.setAccType(this.accTypeDefault);
        voutax.setCurrId(currencyCode);
        // A rate of one matches the home currency set on the line above.
        voutax.setCurrRate(this.currRateDefault);
        voutax.setTaxSign(this.taxSign);
        voutax.setRefDate(refDate);

    }

    public void initialize(ValueContext[] valueContext) {
    }

    public void cleanup() {
    }
    private final Character accTypeDefault = new Character('G');
    private final Character taxSign = new Character('+');
    private final BigDecimal currRateDefault = BigDecimal.ONE;
    private final String docDateFieldName = "docDate";

    public VoutaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
