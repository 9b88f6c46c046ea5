/*
 * Fills a new Rnstax record with values taken from the Rnsmas header. initialize finds the Rnsmas
 * value context among those passed in and keeps it in a field. applyDefaults copies the supplier,
 * tax, currency and date values from that context and derives the home-currency amounts. cleanup
 * drops the context again, so initialize must run before applyDefaults, and with no context stored
 * the record is left untouched. The home organisation id from ApplicationHomeVariable scopes the
 * supplier lookup, the home-currency test and all rounding.
 */
package com.solrolin.app.rnsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Rnsmas;
import com.bririren.pst.entity.Rnstax;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

public class RnstaxDefaultsApplier implements DefaultsApplier {
    
    /**
     * Supplies the home org id that every applyDefaults call reads.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be an Rnstax; any other type fails here with ClassCastException.
        Rnstax rnstax = (Rnstax) applicant;
        ValueContext rnsmasValueContext = this.rnsmasValueContext;
        // The context is null when initialize found no Rnsmas context or cleanup has already run;
        // then no field is set at all.
        if (rnsmasValueContext != null) {
            String orgId = this.applicationHomeVariable.getHomeOrgId();
            String suppId = (String) rnsmasValueContext.getContextValue(PROPERTY_SUPP_ID);
            String currId = (String) rnsmasValueContext.getContextValue(PROPERTY_CURR_ID);
            BigDecimal currRate = (BigDecimal) rnsmasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal taxRate = (BigDecimal) rnsmasValueContext.getContextValue(PROPERTY_TAX_RATE);
            
            rnstax.setAccId(suppId);
            rnstax.setAccName((String) rnsmasValueContext.getContextValue(PROPERTY_NAME));
            rnstax.setTaxId((String) rnsmasValueContext.getContextValue(PROPERTY_TAX_ID));
            rnstax.setTaxRate(taxRate);
            rnstax.setCurrId(currId);
            rnstax.setCurrRate(currRate);
            rnstax.setRefDate((Date) rnsmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            // Every record gets the fixed '+' sign held in taxSign.
            rnstax.setTaxSign(taxSign);
            
            // taxRef comes from the supplier row that matches both the supplier id and the home
            // org; if no row matches, taxRef keeps its current value.
            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{suppId, orgId}));
            if (supplier != null) {
                rnstax.setTaxRef(supplier.getTaxRef());
            }
            
            BigDecimal totalTax = (BigDecimal) rnsmasValueContext.getContextValue(PROPERTY_TOTAL_TAX);
            BigDecimal totalNet = (BigDecimal) rnsmasValueContext.getContextValue(PROPERTY_TOTAL_NET);
            // currAmt and srcCurrAmt take the header totals unchanged, even when they are null,
            // before any conversion below.
            rnstax.setCurrAmt(totalTax);
            rnstax.setSrcCurrAmt(totalNet);
            // amt is set only when both totalTax and currRate are present; in the home currency
            // the header tax is used unchanged, otherwise the tax is recomputed from the converted
            // net.
            if ((totalTax != null) && (currRate != null)) {
                if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                    rnstax.setAmt(totalTax);
                } else {
                    // srcAmt is totalNet times currRate, rounded to the home currency; for example
                    // a net of 200 at rate 7.8 gives 1560.
                    BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate));
                    // tax rate is a percentage
                    if ((srcAmt != null) && (taxRate != null)) {
                        // Continuing the example, a tax rate of 5 gives 1560 × 5 × 0.01 = 78,
                        // rounded again; if taxRate is null, amt stays unset.
                        rnstax.setAmt(Calculator.getHomeRoundedValue(orgId, srcAmt.multiply(taxRate).multiply(new BigDecimal("0.01"))));
                    }
                }
            }
            // srcAmt follows the same currency rule as amt: the net unchanged in the home
            // currency, otherwise the net times the rate, rounded, so 200 at 7.8 becomes 1560.
            if ((totalNet != null) && (currRate != null)) {
                if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                    rnstax.setSrcAmt(totalNet);
                } else {
                    rnstax.setSrcAmt(Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate)));
                }
            }
        }
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Keeps the context registered under the Rnsmas class name for later applyDefaults calls.
        rnsmasValueContext = ValueContextUtility.findValueContext(valueContexts, Rnsmas.class.getName());
    }
    
    @Override
    public void cleanup() {
        // After this, applyDefaults does nothing until initialize runs again.
        rnsmasValueContext = null;
    }
    
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final Character characterN = new Character('N');
    private final Character characterP = new Character('P');
    
    private final Character taxSign = new Character('+');
    
    /**
     * Shared by initialize, applyDefaults and cleanup; it is the only state that changes between
     * calls.
     */
    private ValueContext rnsmasValueContext;
    /**
     * Keys read from the Rnsmas context; each value must match the cast in applyDefaults, e.g.
     * String for suppId and BigDecimal for currRate and taxRate.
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
    
    public RnstaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
}
