/*
 * Fills default values into a new Vouline. initialize captures the Voumas value context, which
 * applyDefaults uses to copy the master's description and, when the DUEDATE app setting is "Y",
 * its docDate as the due date. It also sets a fixed account type, the home currency, a rate and
 * quantity of one, and both flags to N. The calculator's current value is booked on the line:
 * positive as credit, negative as debit. cleanup drops the context, so applyDefaults called before
 * the next initialize skips the master-derived fields.
 */
package com.solrolin.app.voun;

import com.bririren.framework.Calculator;
import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Vouline;
import com.bririren.pst.entity.Voumas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

public class VoulineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Calculator drcrCalculator;
    private static final Character characterG = new Character('G');
    private static final Character characterN = new Character('N');
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private ValueContext voumasValueContext;
    private final String PROPERTY_DESCRIPTION = "description";
    private final String PROPERTY_DOC_DATE = "docDate";
    private final String duedateSetting;
    
    public VoulineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable, Calculator drcrCalculator) {
        this.applicationHomeVariable = applicationHomeVariable; 
        this.drcrCalculator = drcrCalculator;
        // Read once at construction; a later change to the DUEDATE setting is not seen by this
        // instance.
        this.duedateSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "DUEDATE");
    }
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Vouline vl = (Vouline) applicant;
        // Looks up the home currency from the home organisation on each call.
        String homeCurrId = EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId());
        
        vl.setAccType(characterG);
        vl.setCurrId(homeCurrId);
        vl.setCurrRate(bigDecimalONE);
        vl.setUomQty(bigDecimalONE);
        vl.setBlockFlg(characterN);
        vl.setSysFlg(characterN);

        // Null when initialize has not run, cleanup has cleared it, or no Voumas context was
        // found.
        if (this.voumasValueContext != null) {
            vl.setDescription((String)this.voumasValueContext.getContextValue(PROPERTY_DESCRIPTION));
            System.out.println("due date setting = " + this.duedateSetting);
            if (this.duedateSetting != null && "Y".equals(this.duedateSetting)) {
                System.out.println("PROPERTY_DOC_DATE = " + (Date)this.voumasValueContext.getContextValue(PROPERTY_DOC_DATE));
                vl.setDueDate((Date)this.voumasValueContext.getContextValue(PROPERTY_DOC_DATE));
            }
        }
        
        //setting the amount for Dr &Cr
        Object totalAmt = this.drcrCalculator.getCurrentValue();
        // Goes through toString, so any numeric type converts; for example a Double 12.5 becomes
        // BigDecimal 12.5, while non-numeric text throws NumberFormatException.
        BigDecimal totalDrCr = totalAmt == null ? null : new BigDecimal(totalAmt.toString());
        
        // For example, a value of 100 sets currCr and cr to 100, -40 sets currDr and dr to 40, and
        // zero or null sets neither side.
        if (totalDrCr != null && totalDrCr.compareTo(bigDecimalZERO) > 0) {
            vl.setCurrCr(totalDrCr);
            vl.setCr(totalDrCr);
        } else if (totalDrCr != null && totalDrCr.compareTo(bigDecimalZERO) < 0) {
            vl.setCurrDr(totalDrCr.abs());
            vl.setDr(totalDrCr.abs());
        }
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // Finds the master context by the Voumas class name; the result is null if no context has
        // that name.
        this.voumasValueContext = ValueContextUtility.findValueContext(valueContexts, Voumas.class.getName());
    }

    public void cleanup() {
        this.voumasValueContext = null;
    }
}
