/*
 * Fills a new Scrnrline with starting values. applyDefaults sets fixed values for line type,
 * quantities, weight, volume and prices. It takes the discount defaults from EpbCommonSysUtility
 * and the store from the home location's default store via EpbCommonQueryUtility. It also gives
 * the line a zero screened quantity and an N completion flag. The value contexts are not read, and
 * initialize and cleanup do nothing, so the instance needs no setup between uses.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Scrnrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class ScrnrlineDefaultsApplier implements DefaultsApplier {

    /**
     * Supplies the home location id used to look up the default store.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    // Constants
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Unit given to every new line's unit weight, which itself starts at zero.
     */
    private final String uomKG = "Kg";

    public ScrnrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Throws ClassCastException if the applicant is not a Scrnrline.
        Scrnrline scrnrline = ((Scrnrline) applicant);
        Character lineType = characterS;
        // uomQty, uomRatio and stkQty all start at one, so one unit of measure equals one stock
        // unit.
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // Queried on every call, so a change to the home location's default store shows on the
        // next new line.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        scrnrline.setLineType(lineType);
        scrnrline.setUomQty(uomQty);
        scrnrline.setUomRatio(uomRatio);
        scrnrline.setStkQty(stkQty);
        scrnrline.setUnitWeight(unitWeight);
        scrnrline.setUnitWeightUom(unitWeightUom);
        scrnrline.setVolumn(volumn);
        scrnrline.setListPrice(listPrice);
        scrnrline.setNetPrice(netPrice);
        scrnrline.setDiscChr(discChr);
        scrnrline.setDiscNum(discNum);        
        scrnrline.setStoreId(storeId);
        scrnrline.setScrnQty(bigDecimalZERO);
        scrnrline.setCompleteFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
