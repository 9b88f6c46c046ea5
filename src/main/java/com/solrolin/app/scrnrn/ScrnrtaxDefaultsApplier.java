/*
 * Fills a new Scrnrtax row from the Scrnrmas header being edited. initialize finds the Scrnrmas
 * value context, applyDefaults reads supplier, currency, tax and totals from it, and cleanup drops
 * it. Calls must therefore run initialize, then applyDefaults, then cleanup. Besides copying
 * header values, applyDefaults fetches the supplier's tax reference from the SUPPLIER table. It
 * also converts the totals into home-currency amounts, rounded with
 * Calculator.getHomeRoundedValue.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Scrnrmas;
import com.bririren.pst.entity.Scrnrtax;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

public class ScrnrtaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public ScrnrtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Scrnrtax scrnrtax = ((Scrnrtax) applicant);
        // With no Scrnrmas context, because initialize was not called or found none, the row is
        // left untouched.
        if (scrnrmasValueContext != null) {
            String orgId = applicationHomeVariable.getHomeOrgId();
            String suppId = (String) scrnrmasValueContext.getContextValue(PROPERTY_SUPP_ID);
            String currId = (String) scrnrmasValueContext.getContextValue(PROPERTY_CURR_ID);
            BigDecimal currRate = (BigDecimal) scrnrmasValueContext.getContextValue(PROPERTY_CURR_RATE);
            BigDecimal taxRate = (BigDecimal) scrnrmasValueContext.getContextValue(PROPERTY_TAX_RATE);

            scrnrtax.setAccId(suppId);
            scrnrtax.setAccName((String) scrnrmasValueContext.getContextValue(PROPERTY_NAME));
            scrnrtax.setTaxId((String) scrnrmasValueContext.getContextValue(PROPERTY_TAX_ID));
            scrnrtax.setTaxRate(taxRate);
            scrnrtax.setCurrId(currId);
            scrnrtax.setCurrRate(currRate);
            scrnrtax.setRefDate((Date) scrnrmasValueContext.getContextValue(PROPERTY_DOC_DATE));
            scrnrtax.setTaxSign(taxSign);
            // Matched on supplier id and home organisation. When the result is null, the tax
            // reference is left unset.
            Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class,
                    "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                    Arrays.asList(new Object[]{suppId, orgId}));
            
            if (supplier != null) {
                scrnrtax.setTaxRef(supplier.getTaxRef());
            }

            BigDecimal totalTax = (BigDecimal) scrnrmasValueContext.getContextValue(PROPERTY_TOTAL_TAX);
            BigDecimal totalNet = (BigDecimal) scrnrmasValueContext.getContextValue(PROPERTY_TOTAL_NET);

            // currAmt and srcCurrAmt keep the header totals in document currency, while amt and
            // srcAmt below hold home-currency values.
            scrnrtax.setCurrAmt(totalTax);
            scrnrtax.setSrcCurrAmt(totalNet);

            // amt is set only when totalTax and currRate are both present. In home currency it is
            // totalTax unchanged; otherwise it is recomputed from the net total rather than from
            // totalTax. Example: totalNet 200, currRate 7.8 and taxRate 5 give srcAmt 1560 and amt
            // 1560 × 5 × 0.01 = 78, each after home rounding.
            if (totalTax == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                scrnrtax.setAmt(totalTax);
            } else {// calculate amount
                BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate));
                // A null net total or tax rate leaves amt unset in the converted case.
                if (srcAmt != null && taxRate != null) {
                    scrnrtax.setAmt(Calculator.getHomeRoundedValue(orgId, srcAmt.multiply(taxRate).multiply(new BigDecimal("0.01"))));
                }
            }

            // srcAmt is the net total itself in home currency, or totalNet × currRate rounded
            // otherwise; 200 at 7.8 gives 1560.
            if (totalNet == null || currRate == null) {
                //do nothing
            } else if (currId.equals(EpbCommonQueryUtility.getHomeCurrId(orgId))) {
                scrnrtax.setSrcAmt(totalNet);
            } else {
                scrnrtax.setSrcAmt(Calculator.getHomeRoundedValue(orgId, (totalNet == null) ? null : totalNet.multiply((currRate == null) ? bigDecimalONE : currRate)));
            }
        }
    }
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Sign written to every tax row this applier fills.
     */
    private final Character taxSign = new Character('+');

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Looked up by the Scrnrmas class name. A null result makes applyDefaults do nothing.
        scrnrmasValueContext = ValueContextUtility.findValueContext(valueContexts, Scrnrmas.class.getName());
    }

    @Override
    public void cleanup() {
        scrnrmasValueContext = null;
    }

    /**
     * Shared between calls: set by initialize, read by applyDefaults, cleared by cleanup.
     */
    private ValueContext scrnrmasValueContext;
    /**
     * This and the following keys are passed to getContextValue to read header values from the
     * Scrnrmas context.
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
