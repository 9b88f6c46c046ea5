/*
 * Fills in a new Rnctax tax record from named values held in an array of value contexts.
 * applyDefaults reads each value by key and defaults the currency to the organisation's home
 * currency. It looks up a missing exchange rate, derives home-currency net and tax amounts, takes
 * the tax reference from the customer master, and then copies the raw inputs onto the record. The
 * only state kept between calls is the injected home variable and the fixed key strings, so
 * initialize and cleanup have nothing to do.
 */
package com.solrolin.app.rncn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Rnctax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

public class RnctaxDefaultsApplier implements DefaultsApplier {

    /**
     * Supplies the home organisation id that every currency, rounding and customer lookup below is
     * made against.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an Rnctax; any other object makes this cast throw
        // ClassCastException.
        Rnctax rnctax = (Rnctax) applicant;
        String orgId = applicationHomeVariable.getHomeOrgId();
        String accId = (String) ValueContextUtility.findValue(valueContexts,custIdFieldName );
        String accName = (String) ValueContextUtility.findValue(valueContexts, nameFieldName);
        String taxId = (String) ValueContextUtility.findValue(valueContexts, taxIdFieldName);
        BigDecimal taxRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, taxRateFieldName);
        Date refDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
        String currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        // A null or empty currency id is replaced with the home currency, and the later
        // currId.equals checks depend on this lookup giving a non-null id.
        if (currId == null || currId.length() == 0) {
            currId = EpbCommonQueryUtility.getHomeCurrId(orgId);
        }
        BigDecimal currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
        // A missing rate is looked up by refDate, or by today's date when there is none.
        if(currRate == null){
            currRate=EpbCommonQueryUtility.getSalesCurrRate( orgId,  currId,  refDate != null ? refDate : new Date());
        }
        // Read from the totalTax and totalNet keys, so these are the document's tax and net totals
        // in the document currency.
        BigDecimal currAmt = (BigDecimal) ValueContextUtility.findValue(valueContexts, totalTaxFieldName);
        BigDecimal srcCurrAmt = (BigDecimal) ValueContextUtility.findValue(valueContexts, totalNetFieldName);
        BigDecimal homeTotalNet;
        BigDecimal homeTotalTax;
        // amounts in a foreign currency are converted to home currency and rounded
        if (currRate != null && currAmt != null) {
            // For the home currency the given tax total is stored as is, with no rounding or
            // recomputation.
            if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                rnctax.setAmt(currAmt);
            } else if (srcCurrAmt != null && taxRate != null) {
                // Tax is recomputed from the rounded home net rather than by converting the
                // foreign tax, so it can differ by a rounding step. For example, net 100 at rate
                // 7.8 gives home net 780, and a 5 percent tax gives 39. Without srcCurrAmt or
                // taxRate amt stays unset.
                homeTotalNet = Calculator.getHomeRoundedValue(orgId, srcCurrAmt.multiply(currRate));
                // taxRate is a percentage, hence the multiplication by 0.01 before rounding.
                homeTotalTax = Calculator.getHomeRoundedValue(orgId, homeTotalNet.multiply(taxRate).multiply(new BigDecimal("0.01")));
                rnctax.setAmt(homeTotalTax);
            }
        }

        // srcAmt gets the home-currency net, computed with the same rounding as above. If currRate
        // is still null after the lookup, neither amt nor srcAmt is set.
        if (currRate != null && srcCurrAmt != null) {
            if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                rnctax.setSrcAmt(srcCurrAmt);
            } else {
                homeTotalNet = Calculator.getHomeRoundedValue(orgId, srcCurrAmt.multiply(currRate));
                rnctax.setSrcAmt(homeTotalNet);
            }
        }
        // When no customer matches the organisation and account id, taxRef keeps whatever value
        // the record already had.
        Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE ORG_ID = ? AND CUST_ID = ?", Arrays.asList(new Object[]{orgId, accId}));
        if (customer != null) {
            rnctax.setTaxRef(customer.getTaxRef());
        }
        // currAmt and srcCurrAmt are copied in document currency next to the home-currency amt and
        // srcAmt, while currId and currRate carry the defaulted values.
        rnctax.setAccId(accId);
        rnctax.setAccName(accName);
        rnctax.setTaxId(taxId);
        rnctax.setTaxRate(taxRate);
        rnctax.setCurrId(currId);
        rnctax.setCurrRate(currRate);
        rnctax.setCurrAmt(currAmt);
        rnctax.setSrcCurrAmt(srcCurrAmt);
        rnctax.setTaxSign(taxSign);
        rnctax.setRefDate(refDate);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    private final Character characterN = new Character('N');
    private final Character taxSign = new Character('+');
    /**
     * Keys passed to ValueContextUtility.findValue; a null result is handled as a missing value.
     */
    private final String custIdFieldName ="custId";
    private final String nameFieldName = "name";
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private final String docDateFieldName = "docDate";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String totalTaxFieldName = "totalTax";
    private final String totalNetFieldName = "totalNet";

    public RnctaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
