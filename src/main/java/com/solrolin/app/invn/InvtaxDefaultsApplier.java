/*
 * Fills in a new Invtax record from named values in the value contexts: customer, name, tax id and
 * rate, document date, currency and rate, and the tax and net totals. A missing currency falls
 * back to the home organisation's currency, and a missing rate falls back to a sales rate lookup.
 * The amt and srcAmt fields are then set in home currency, either copied from the totals or
 * converted with the rate and home rounding. The customer's tax reference is copied when a
 * customer row matches the home organisation and custId. initialize and cleanup do nothing, so
 * applyDefaults needs no setup call before it.
 */
package com.solrolin.app.invn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Invtax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

public class InvtaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * The applicant must be an Invtax and each context value must have the cast type, or a
     * ClassCastException is thrown. Every value is looked up by the field-name constants declared
     * below.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invtax newInvtax = (Invtax) applicant;
        String homeOrgId = applicationHomeVariable.getHomeOrgId();
        String custId = (String) ValueContextUtility.findValue(valueContexts, custIdFieldName);
        String name = (String) ValueContextUtility.findValue(valueContexts, nameFieldName);
        String taxId = (String) ValueContextUtility.findValue(valueContexts, taxIdFieldName);
        BigDecimal taxRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, taxRateFieldName);
        Date refDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);

        String currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        // An empty string is treated like null here, so a blank currency also takes the home
        // organisation's currency.
        if (currId == null || currId.length() == 0) {
            currId = EpbCommonQueryUtility.getHomeCurrId(homeOrgId);
        }

        BigDecimal currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
        if (currRate == null) {
            // Looked up for the document date, or today's date when none is given. It can still be
            // null, and then the amt and srcAmt fields stay unset.
            currRate = EpbCommonQueryUtility.getSalesCurrRate(homeOrgId, currId, refDate != null ? refDate : new Date());
        }

        BigDecimal currAmt = (BigDecimal) ValueContextUtility.findValue(valueContexts, totalTaxFieldName);
        BigDecimal srcCurrAmt = (BigDecimal) ValueContextUtility.findValue(valueContexts, totalNetFieldName);

        if ((currRate != null) && (currAmt != null)) {
            // When the document is already in home currency, the incoming tax total is taken as
            // is. Otherwise the amount is rebuilt from the net total and the tax rate, and stays
            // unset when totalNet or taxRate is null.
            if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(homeOrgId))) {
                newInvtax.setAmt(currAmt);
            } else if ((srcCurrAmt != null) && (taxRate != null)) {
                // taxRate is a percentage, hence the 0.01 factor. For example, a net of 100 at
                // rate 7.8 becomes 780 in home currency, and at a tax rate of 5 the tax is 780 × 5
                // × 0.01 = 39, with each step rounded by the home rounding.
                BigDecimal homeTotalNet = Calculator.getHomeRoundedValue(homeOrgId, srcCurrAmt.multiply(currRate));
                BigDecimal homeTotalTax = Calculator.getHomeRoundedValue(homeOrgId, homeTotalNet.multiply(taxRate).multiply(new BigDecimal("0.01")));
                newInvtax.setAmt(homeTotalTax);
            }
        }

        // srcAmt holds the home-currency net, converted and rounded the same way as homeTotalNet
        // above, so amt and srcAmt stay consistent.
        if ((currRate != null) && (srcCurrAmt != null)) {
            if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(homeOrgId))) {
                newInvtax.setSrcAmt(srcCurrAmt);
            } else {
                BigDecimal homeTotalNet = Calculator.getHomeRoundedValue(homeOrgId, srcCurrAmt.multiply(currRate));
                newInvtax.setSrcAmt(homeTotalNet);
            }
        }

        // The lookup uses the home organisation id, not any organisation taken from the contexts.
        Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class,
                "SELECT * FROM CUSTOMER WHERE ORG_ID = ? AND CUST_ID = ?", Arrays.asList(homeOrgId, custId));

        if (customer != null) {
            newInvtax.setTaxRef(customer.getTaxRef());
        }

        // These fields are set whether or not the values were found, so any of them can end up
        // null, including currRate.
        newInvtax.setAccId(custId);
        newInvtax.setAccName(name);
        newInvtax.setTaxId(taxId);
        newInvtax.setTaxRate(taxRate);
        newInvtax.setCurrId(currId);
        newInvtax.setCurrRate(currRate);
        newInvtax.setCurrAmt(currAmt);
        newInvtax.setSrcCurrAmt(srcCurrAmt);
        newInvtax.setTaxSign(taxSign);
        newInvtax.setRefDate(refDate);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final Character characterN = new Character('N');
    private final Character taxSign = new Character('+');
    /**
     * The keys searched for in the value contexts; renaming one breaks the match with the caller's
     * field names.
     */
    private final String custIdFieldName = "custId";
    private final String nameFieldName = "name";
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private final String docDateFieldName = "docDate";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String totalTaxFieldName = "totalTax";
    private final String totalNetFieldName = "totalNet";

    /**
     * The home variable supplies the organisation id for every currency lookup, customer query and
     * rounding call.
     */
    public InvtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
