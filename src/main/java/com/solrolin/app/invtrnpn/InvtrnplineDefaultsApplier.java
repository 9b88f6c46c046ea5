/*
 * Fills a new Invtrnpline with starting values. It sets a line type, unit quantities, weight,
 * prices, discount, fulfilment counters and completion flag, so that a fresh line is consistent
 * before the user edits it.
 */
package com.solrolin.app.invtrnpn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invtrnpline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvtrnplineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public InvtrnplineDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * The applicant is cast straight to Invtrnpline, so passing any other type throws
     * ClassCastException. The valueContexts argument is not read.
     */
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        final Invtrnpline asInvtrnpline = (Invtrnpline) applicant;
        // One of each unit: a quantity of one in a UOM with ratio one gives a stock quantity of
        // one (1 × 1 = 1). These three values must stay in step if any default changes.
        final Character lineType = characterS;
        final BigDecimal uomQty = bigDecimalONE;
        final BigDecimal uomRatio = bigDecimalONE;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        final BigDecimal unitWeight = bigDecimalZERO;
        final String unitWeightUom = uomKG;
        final BigDecimal volumn = bigDecimalONE;
        // The discount character and number come from the shared system defaults instead of
        // constants, so every line starts with the same discount as the rest of the system.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();

        asInvtrnpline.setLineType(lineType);
        asInvtrnpline.setUomQty(uomQty);
        asInvtrnpline.setUomRatio(uomRatio);
        asInvtrnpline.setStkQty(stkQty);
        asInvtrnpline.setUnitWeight(unitWeight);
        asInvtrnpline.setUnitWeightUom(unitWeightUom);
        asInvtrnpline.setVolumn(volumn);
        asInvtrnpline.setDiscChr(discChr);
        asInvtrnpline.setDiscNum(discNum);
        asInvtrnpline.setListPrice(listPrice);
        asInvtrnpline.setNetPrice(netPrice);
        // Cost price and transfer cost price reuse the zero net price, so all four price fields
        // start at zero.
        asInvtrnpline.setCostPrice(netPrice);
        asInvtrnpline.setTrnCostPrice(netPrice);
        // The three quantity counters and the completion flag 'N' describe a line that nothing has
        // acted on yet.
        asInvtrnpline.setInvtrniQty(bigDecimalZERO);
        asInvtrnpline.setInvtrntQty(bigDecimalZERO);
        asInvtrnpline.setPacklistQty(bigDecimalZERO);
        asInvtrnpline.setCompleteFlg(characterN);
    }

    public void initialize(final ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
