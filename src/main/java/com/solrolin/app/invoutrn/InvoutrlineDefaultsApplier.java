/*
 * Fills a newly created invoice-out line with starting values before the user edits it.
 * applyDefaults casts the entity to Invoutrline and sets line type 'S'. Unit quantity, ratio,
 * stock quantity and volume become one, while prices and unit weight become zero, with weight in
 * Kg. The discount code and number come from the system-wide defaults, and the completion flag is
 * set to 'N'. The invout, invoutp, packlist and pick quantities start at zero, and initialize and
 * cleanup do nothing.
 */
package com.solrolin.app.invoutrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invoutrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class InvoutrlineDefaultsApplier implements DefaultsApplier {

    /**
     * Character and BigDecimal are immutable, so one instance of each constant can be set on many
     * fields and entities without a change in one showing up in another.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public InvoutrlineDefaultsApplier(ApplicationHomeVariable a_applicationHomeVariable) {
        applicationHomeVariable = a_applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object entity, ValueContext[] contexts) {
        // The cast throws ClassCastException if the framework passes any entity other than an
        // Invoutrline.
        Invoutrline newInvoutrline = (Invoutrline) entity;
        final Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalONE;
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        newInvoutrline.setLineType(lineType);
        newInvoutrline.setUomQty(uomQty);
        newInvoutrline.setUomRatio(uomRatio);
        newInvoutrline.setStkQty(stkQty);
        newInvoutrline.setUnitWeight(unitWeight);
        newInvoutrline.setUnitWeightUom(unitWeightUom);
        newInvoutrline.setVolumn(volumn);
        newInvoutrline.setDiscChr(discChr);
        newInvoutrline.setDiscNum(discNum);
        newInvoutrline.setListPrice(listPrice);
        newInvoutrline.setNetPrice(netPrice);
        newInvoutrline.setCompleteFlg(characterN);
        newInvoutrline.setInvoutQty(bigDecimalZERO);
        newInvoutrline.setInvoutpQty(bigDecimalZERO);
        newInvoutrline.setPacklistQty(bigDecimalZERO);
        newInvoutrline.setPickQty(bigDecimalZERO);
    }

    @Override
    public void initialize(ValueContext[] contexts) {
    }

    @Override
    public void cleanup() {
    }
}
