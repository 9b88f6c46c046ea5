/*
 * Fills a new tax line for a supplier debit note from its header. Calls come in order: initialize
 * finds the header's value context among the contexts given. applyDefaults copies the header's
 * supplier, name, tax id, currency, rate, date and totals onto the row and derives home-currency
 * amounts. cleanup drops the context again.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Sdrnmas;
import com.bririren.pst.entity.Sdrntax;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

/**
 * Fills a new Sdrntax from the header's supplier, tax, currency, date and totals. It does nothing
 * when no Sdrnmas context was found in initialize.
 */
public class SdrntaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SdrntaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Only the context found in initialize is read; the valueContexts argument here is
        // ignored.
        Sdrntax sdrntax = ((Sdrntax) applicant);
        // The context is null before initialize, after cleanup, or when no Sdrnmas context
        // exists. In any of these cases the row gets no values.
        if (sdrnmasValueContext != null) {
            String orgId = applicationHomeVariable.getHomeOrgId();
            // Each header value is cast to its expected type, so a context value of another type
            // throws ClassCastException.
            String suppId = (String) sdrnmasValueContext.getContextValue(PROPERTY_SUPP_ID);
            String currId = (String) sdrnmasValueContext.getContextValue(PROPERTY_CURR_ID);
            BigDecimal currRate = (BigDecimal) sdrnmasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal taxRate = (BigDecimal) sdrnmasValueContext.getContextValue(PROPERTY_TAX_RATE);

            sdrntax.setAccId(suppId);
            sdrntax.setAccName((String) sdrnmasValueContext.getContextValue(PROPERTY_NAME));
            sdrntax.setTaxId((String) sdrnmasValueContext.getContextValue(PROPERTY_TAX_ID));
            sdrntax.setCurrId(currId);
            sdrntax.setCurrRate(currRate);
            sdrntax.setRefDate((Date) sdrnmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            sdrntax.setTaxSign(taxSign);
            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class,
                    "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                    Arrays.asList(new Object[]{suppId, orgId}));
            
            if (supplier != null) {
            }

            BigDecimal totalTax = (BigDecimal) sdrnmasValueContext.getContextValue(PROPERTY_TOTAL_TAX);
            BigDecimal totalNet = (BigDecimal) sdrnmasValueContext.getContextValue(PROPERTY_TOTAL_NET);

            // currAmt and srcCurrAmt keep the header's totals unconverted, even when they are
            // null.
            sdrntax.setCurrAmt(totalTax);
            sdrntax.setSrcCurrAmt(totalNet);

            // amt stays unset when the tax total or rate is missing, or when the currency is
            // foreign and the net total or tax rate is missing. currId must be non-null once
            // totalTax and currRate are set, since equals is called on it.
            if (totalTax == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                sdrntax.setAmt(totalTax);
            } else if (totalNet != null && taxRate != null) {// calculate amount
                // For a foreign currency, amt is recomputed from the net total instead of taken
                // from totalTax. Example: totalNet 200, currRate 7.8 and taxRate 5 give srcAmt
                // 1560 and amt 1560 × 5 × 0.01 = 78, each step rounded by getHomeRoundedValue for
                // the org.
                BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate));
                sdrntax.setAmt(Calculator.getHomeRoundedValue(orgId, srcAmt.multiply(taxRate).multiply(new BigDecimal("0.01"))));
            }

            // srcAmt is the net total in home terms: unchanged when the document uses the home
            // currency, otherwise totalNet × currRate rounded, e.g. 200 × 7.8 = 1560.
            if (totalNet == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                sdrntax.setSrcAmt(totalNet);
            } else {
                sdrntax.setSrcAmt(Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate)));
            }
        }
    }
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Character taxSign = new Character('+');

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // The lookup key is the Sdrnmas class name, so the header's context must be registered
        // under that name.
        sdrnmasValueContext = ValueContextUtility.findValueContext(valueContexts, Sdrnmas.class.getName());
    }

    @Override
    public void cleanup() {
        sdrnmasValueContext = null;
    }

    private ValueContext sdrnmasValueContext;
    /**
     * Keys for reading the header's properties from its value context.
     */
    private String PROPERTY_SUPP_ID = "suppId";
    private String PROPERTY_NAME = "name";
    private String PROPERTY_TAX_ID = "taxId";
    private String PROPERTY_TAX_RATE = "taxRate";
    private String PROPERTY_CURR_ID = "currId";
    private String PROPERTY_CURR_RATE = "currRate";
    private String PROPERTY_DOC_DATE = "docDate";
    private String PROPERTY_TOTAL_TAX = "totalTax";
    private String PROPERTY_TOTAL_NET = "totalNet";
}
