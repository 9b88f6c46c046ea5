/*
 * Gives a new line fixed starting values that do not depend on the contexts passed in. These are:
 * line type S, unit quantity, ratio and stock quantity of one, zero list, net and cost prices,
 * zero weight measured in Kg, and volume one. The discount settings come from system defaults.
 * initialize and cleanup do nothing.
 */
package com.solrolin.app.invinn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invinline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvinlineDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] context) {
        Invinline invinline = (Invinline) applicant;

        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = this.uomKG;
        BigDecimal volumn = bigDecimalONE;
        // The discount character and number are fetched through EpbCommonSysUtility each time a
        // line is defaulted, rather than held in this instance.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();

        invinline.setLineType(lineType);
        invinline.setUomQty(uomQty);
        invinline.setUomRatio(uomRatio);
        invinline.setStkQty(stkQty);
        invinline.setUnitWeight(unitWeight);
        invinline.setUnitWeightUom(unitWeightUom);
        invinline.setVolumn(volumn);
        invinline.setDiscChr(discChr);
        invinline.setDiscNum(discNum);
        invinline.setListPrice(listPrice);
        invinline.setNetPrice(netPrice);
        // Both cost fields start at zero, like the list and net prices above.
        invinline.setTrnCostPrice(bigDecimalZERO);
        invinline.setCostPrice(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] contexts) {
    }

    @Override
    public void cleanup() {
    }

    public InvinlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    
    /**
     * These constants are shared by every line this instance defaults; BigDecimal and Character
     * are immutable, so handing one object to many entities is harmless.
     */
    private final Character characterS = new Character ('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
}
