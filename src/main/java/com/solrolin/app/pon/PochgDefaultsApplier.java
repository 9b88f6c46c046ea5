/*
 * Fills a new Pochg bean with starting values: quantity one, zero currency and home amounts, tax
 * flag N and line type P. If initialize found a Pomas value context, supplier, tax and currency
 * fields are also copied from it. initialize must run before applyDefaults for that copy to
 * happen, and cleanup drops the context again.
 */
package com.solrolin.app.pon;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Pochg;
import com.bririren.pst.entity.Pomas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.math.BigDecimal;

public class PochgDefaultsApplier implements DefaultsApplier {
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Pochg. The valueContexts argument is not read here, only the
        // context found in initialize.
        Pochg pochg = (Pochg) applicant;
        pochg.setQty(ONE);
        pochg.setCurrAmt(ZERO);
        pochg.setHomeAmt(ZERO);
        pochg.setTaxFlg(CHAR_N);
        pochg.setLineType(CHAR_P);
        
        // Without a Pomas context only the fixed defaults apply. The casts expect String and
        // BigDecimal context values, and the supplier name comes from the context's name property.
        if (pomasValueContext != null) {
            pochg.setSuppId((String) pomasValueContext.getContextValue(PROPERTY_SUPP_ID));
            pochg.setSuppName((String) pomasValueContext.getContextValue(PROPERTY_NAME));
            pochg.setTaxId((String) pomasValueContext.getContextValue(PROPERTY_TAX_ID));
            pochg.setTaxRate((BigDecimal) pomasValueContext.getContextValue(PROPERTY_TAX_RATE));
            pochg.setCurrId((String) pomasValueContext.getContextValue(PROPERTY_CURR_ID));
            pochg.setCurrRate((BigDecimal) pomasValueContext.getContextValue(PROPERTY_CURR_RATE));
        }
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // Looked up by the Pomas class name. The result can be null, which applyDefaults checks.
        pomasValueContext = ValueContextUtility.findValueContext(valueContexts, Pomas.class.getName());
    }
    
    public void cleanup() {
        // After cleanup, applyDefaults sets only the fixed defaults until initialize runs again.
        pomasValueContext = null;
    }
    private final BigDecimal ZERO = BigDecimal.ZERO;
    private final BigDecimal ONE = BigDecimal.ONE;
    private final Character CHAR_N = new Character('N');
    private final Character CHAR_P = new Character('P');
    private ValueContext pomasValueContext;
    private String PROPERTY_SUPP_ID = "suppId";
    private String PROPERTY_NAME = "name";
    private String PROPERTY_TAX_ID = "taxId";
    private String PROPERTY_TAX_RATE = "taxRate";
    private String PROPERTY_CURR_ID = "currId";
    private String PROPERTY_CURR_RATE = "currRate";
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PochgDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
