/*
 * Seeds a new Invtrnline with fixed starting values: line type 'S', quantities and ratio of one,
 * volumn one, unit weight zero in "Kg", and zero list, net, transaction-cost and cost prices. The
 * discount character and number come from EpbCommonSysUtility instead. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.invtrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrnline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnlineDefaultsApplier
        implements DefaultsApplier {
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    
    /**
     * Supplied at construction.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public InvtrnlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Invtrnline invtrnline = (Invtrnline) applicant;
        // Apart from the discount pair, every value here is a constant, so each new line starts
        // out the same.
        final Character lineType = characterS;
        final BigDecimal uomQty = bigDecimalONE;
        final BigDecimal uomRatio = bigDecimalONE;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        final BigDecimal unitWeight = bigDecimalZERO;
        final String unitWeightUom = uomKG;
        final BigDecimal volumn = bigDecimalONE;
        // Fetched on each call, so a change to the system discount defaults reaches lines created
        // after it.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        
        invtrnline.setLineType(lineType);
        // uomQty, uomRatio and stkQty all start at one.
        invtrnline.setUomQty(uomQty);
        invtrnline.setUomRatio(uomRatio);
        invtrnline.setStkQty(stkQty);
        invtrnline.setUnitWeight(unitWeight);
        invtrnline.setUnitWeightUom(unitWeightUom);
        invtrnline.setVolumn(volumn);
        invtrnline.setDiscChr(discChr);
        invtrnline.setDiscNum(discNum);
        invtrnline.setListPrice(listPrice);
        invtrnline.setNetPrice(netPrice);
        // Both cost fields start at zero alongside the zero list and net prices.
        invtrnline.setTrnCostPrice(bigDecimalZERO);
        invtrnline.setCostPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
