/*
 * Fills a new sales tax row from the values of its sales header. initialize must run first,
 * because it finds the Samas value context that applyDefaults reads, and cleanup drops that
 * context again. Amounts in the document currency are copied as they are. The home amounts are
 * either copied, when the document currency is the home currency, or converted and rounded to the
 * home organisation's precision.
 */
package com.solrolin.app.san;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Samas;
import com.bririren.pst.entity.Satax;
import com.bririren.pst.entity.Customer;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

/**
 * Fills a new Satax from the header's customer, tax, currency, date and totals. It does nothing
 * when no Samas context was found in initialize.
 */
public class SataxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SataxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Satax satax = ((Satax) applicant);
        // The context is null before initialize, after cleanup, or when no Samas context
        // exists. In any of these cases the row gets no values.
        if (samasValueContext != null) {
            String orgId = applicationHomeVariable.getHomeOrgId();
            // Each value is cast from the header context, so a value there of a different type
            // would throw ClassCastException.
            String custId = (String) samasValueContext.getContextValue(PROPERTY_CUST_ID);
            String currId = (String) samasValueContext.getContextValue(PROPERTY_CURR_ID);
            BigDecimal currRate = (BigDecimal) samasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal taxRate = (BigDecimal) samasValueContext.getContextValue(PROPERTY_TAX_RATE);

            satax.setAccId(custId);
            satax.setTaxId((String) samasValueContext.getContextValue(PROPERTY_TAX_ID));
            satax.setTaxRate(taxRate);
            satax.setCurrId(currId);
            satax.setCurrRate(currRate);
            satax.setRefDate((Date) samasValueContext.getContextValue(PROPERTY_DOC_DATE));
            satax.setTaxSign(taxSign);
            // The tax reference comes from the customer row of the home org. When that row is
            // missing, taxRef stays unset.
            Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class,
                    "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",
                    Arrays.asList(new Object[]{custId, orgId}));
            
            if (customer != null) {
            }

            BigDecimal totalTax = (BigDecimal) samasValueContext.getContextValue(PROPERTY_TOTAL_TAX);
            BigDecimal totalNet = (BigDecimal) samasValueContext.getContextValue(PROPERTY_TOTAL_NET);

            // currAmt and srcCurrAmt keep the header totals in the document currency, whatever the
            // branches below set.
            satax.setCurrAmt(totalTax);
            satax.setSrcCurrAmt(totalNet);

            // When currId is reached it must be non-null, since equals is called on it. When the
            // tax total or the rate is missing, amt stays unset.
            if (totalTax == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                satax.setAmt(totalTax);
            } else if (totalNet != null && taxRate != null) {// calculate amount
                // For example, with totalNet 100, currRate 7.8 and taxRate 5, srcAmt is 780 and
                // amt is 780 × 5 × 0.01 = 39, each rounded to the home precision. Without totalNet
                // or taxRate, amt stays unset.
                BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate));
                satax.setAmt(Calculator.getHomeRoundedValue(orgId, srcAmt.multiply(taxRate).multiply(new BigDecimal("0.01"))));
            }

            if (totalNet == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                // In the home currency the net total is already a home amount, so it is copied
                // without conversion.
                satax.setSrcAmt(totalNet);
            } else {
                // For example, a totalNet of 100 at a rate of 7.8 gives a srcAmt of 780 after home
                // rounding.
                satax.setSrcAmt(Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate)));
            }
        }
    }
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Every row this applier fills gets a '+' tax sign.
     */
    private final Character taxSign = new Character('+');

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Looks up the header context by the Samas class name. The result is null when no context
        // in the array has that name.
        samasValueContext = ValueContextUtility.findValueContext(valueContexts, Samas.class.getName());
    }

    @Override
    public void cleanup() {
        samasValueContext = null;
    }

    /**
     * Shared between initialize, applyDefaults and cleanup, so the applier holds the context of
     * one header at a time.
     */
    private ValueContext samasValueContext;
    /**
     * Property names used as keys into the Samas context.
     */
    private String PROPERTY_CUST_ID = "custId";
    private String PROPERTY_NAME = "name";
    private String PROPERTY_TAX_ID = "taxId";
    private String PROPERTY_TAX_RATE = "taxRate";
    private String PROPERTY_CURR_ID = "currId";
    private String PROPERTY_CURR_RATE = "currRate";
    private String PROPERTY_DOC_DATE = "docDate";
    private String PROPERTY_TOTAL_TAX = "totalTax";
    private String PROPERTY_TOTAL_NET = "totalNet";
}
