/*
 * Fills a new voucher line with defaults: account type G, block and system flags N, quantity and
 * rate of one, and the organisation's home currency. When initialize has found the header's value
 * context, the line also takes the header description and, if the DUEDATE setting is "Y", the
 * header document date as its due date. DUEDATE is read once, in the constructor, under the VOUN
 * app code. Until initialize runs, or after cleanup, only the fixed defaults are applied.
 */
package com.solrolin.app.vou;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Vouline;
import com.bririren.pst.entity.Voumas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The defaults applier of Vouline block.
 * 
 */
public class VoulineDefaultsApplier implements DefaultsApplier {
    
    /**
     * Supplies the organisation id used to look up the home currency.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public VoulineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // Built empty, not from the given variable, with only the home app code set before DUEDATE
        // is read.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        modifiedApplicationHomeVariable.setHomeAppCode("VOUN");
        
        this.duedateSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DUEDATE");
    }
   
    @Override
    /**
     * @param applicant the created record.
     * @param valueContexts array containing the value contexts.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a Vouline fails here with a ClassCastException.
        final Vouline vouline = (Vouline) applicant;
        
        vouline.setAccType(characterG);
        vouline.setBlockFlg(characterN);
        vouline.setSysFlg(characterN);
        vouline.setUomQty(BigDecimal.ONE);
        vouline.setCurrRate(BigDecimal.ONE);
        // The home currency is looked up again on every call.
        vouline.setCurrId(EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId()));
        
        if (this.voumasValueContext != null) {
            vouline.setDescription((String) this.voumasValueContext.getContextValue(PROPERTY_DESCRIPTION));
            System.out.println("due date setting = " + duedateSetting);
            // The due date is copied only when DUEDATE is exactly "Y"; any other value leaves it
            // unset.
            if (this.duedateSetting != null && "Y".equals(this.duedateSetting)) {
                vouline.setDueDate((Date)this.voumasValueContext.getContextValue(PROPERTY_DOC_DATE));
            }
        }
    }
   
    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Found by the Voumas class name; if no such context is given, this stays null and header
        // values are skipped.
        this.voumasValueContext = ValueContextUtility.findValueContext(valueContexts, Voumas.class.getName());
    }
   
    @Override
    public void cleanup() {
        this.voumasValueContext = null;
    }
    /** The character, G */
    private final Character characterG = 'G';
    /** The character, N*/
    private final Character characterN = 'N';
    /** Holds the VOUMAS creating value context. */
    private ValueContext voumasValueContext;
    /** The description of VOUMAS block. */
    private final String PROPERTY_DESCRIPTION = "description";
    
    /** The docDate of VOUMAS block. */
    private final String PROPERTY_DOC_DATE = "docDate";
    /**
     * Fixed at construction, so a change to DUEDATE is not seen by this applier afterwards.
     */
    private final String duedateSetting;
}
