/*
 * Default filler for new Sinvtax rows, driven by the Sinvmas value context that initialize finds
 * and cleanup clears. It copies the supplier as account, plus its name, tax id, currency, rate and
 * document date, and sets the sign '+'. It stores totalTax and totalNet unconverted as currAmt and
 * srcCurrAmt. It then derives the home amounts amt and srcAmt: in the organisation's home currency
 * the totals are taken as they are, and in any other currency they are converted through currRate.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Sinvmas;
import com.bririren.pst.entity.Sinvtax;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

/**
 * Fills a new Sinvtax from the header's supplier, tax, currency, date and totals. It does nothing
 * when no Sinvmas context was found in initialize.
 */
public class SinvtaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SinvtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Sinvtax sinvtax = ((Sinvtax) applicant);
        // The context is null before initialize, after cleanup, or when no Sinvmas context
        // exists. In any of these cases the row gets no values.
        if (sinvmasValueContext != null) {
            // Home organisation id, used both to find the home currency and for home rounding.
            String orgId = applicationHomeVariable.getHomeOrgId();
            String suppId = (String) sinvmasValueContext.getContextValue(PROPERTY_SUPP_ID);
            String currId = (String) sinvmasValueContext.getContextValue(PROPERTY_CURR_ID);
            BigDecimal currRate = (BigDecimal) sinvmasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal taxRate = (BigDecimal) sinvmasValueContext.getContextValue(PROPERTY_TAX_RATE);

            // The supplier id becomes the tax line's account id.
            sinvtax.setAccId(suppId);
            sinvtax.setAccName((String) sinvmasValueContext.getContextValue(PROPERTY_NAME));
            sinvtax.setTaxId((String) sinvmasValueContext.getContextValue(PROPERTY_TAX_ID));
            sinvtax.setCurrId(currId);
            sinvtax.setCurrRate(currRate);
            sinvtax.setRefDate((Date) sinvmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            sinvtax.setTaxSign(taxSign);
            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class,
                    "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                    Arrays.asList(new Object[]{suppId, orgId}));
            
            if (supplier != null) {
            }

            BigDecimal totalTax = (BigDecimal) sinvmasValueContext.getContextValue(PROPERTY_TOTAL_TAX);
            BigDecimal totalNet = (BigDecimal) sinvmasValueContext.getContextValue(PROPERTY_TOTAL_NET);

            sinvtax.setCurrAmt(totalTax);
            sinvtax.setSrcCurrAmt(totalNet);

            // amt is left unset when totalTax or currRate is missing. It is also left unset when
            // the currency is foreign and totalNet or taxRate is missing.
            if (totalTax == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                sinvtax.setAmt(totalTax);
            } else if (totalNet != null && taxRate != null) {// calculate amount
                // For a foreign currency, amt is worked out from the net total, not by converting
                // totalTax. For example, totalNet 1000 at rate 7.8 gives srcAmt 7800 after home
                // rounding, and tax rate 5 then gives 7800 × 5 × 0.01 = 390, which is rounded
                // again.
                BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate));
                sinvtax.setAmt(Calculator.getHomeRoundedValue(orgId, srcAmt.multiply(taxRate).multiply(new BigDecimal("0.01"))));
            }

            // srcAmt follows the same currency test: the home currency copies totalNet, otherwise
            // totalNet × currRate is home-rounded, e.g. 1000 at 7.8 gives 7800.
            if (totalNet == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                sinvtax.setSrcAmt(totalNet);
            } else {
                sinvtax.setSrcAmt(Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate)));
            }
        }
    }
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Sign set on each row that is filled from a header context.
     */
    private final Character taxSign = new Character('+');

    @Override
    public void initialize(ValueContext[] valueContexts) {
        sinvmasValueContext = ValueContextUtility.findValueContext(valueContexts, Sinvmas.class.getName());
    }

    @Override
    public void cleanup() {
        sinvmasValueContext = null;
    }

    /**
     * Header context shared between initialize, applyDefaults and cleanup.
     */
    private ValueContext sinvmasValueContext;
    /**
     * Property names read from the Sinvmas value context.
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
