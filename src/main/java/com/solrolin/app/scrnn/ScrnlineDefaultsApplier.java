/*
 * Fills a new Scrnline by first working out each starting value into a local and then writing them
 * all to the row. The store is the default store of the home location taken from the
 * ApplicationHomeVariable given at construction. The unit weight UOM starts as "Kg" and the
 * complete flag as 'N'. initialize and cleanup do nothing, so the applier keeps no per-row state.
 */
package com.solrolin.app.scrnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Scrnline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills a new Scrnline with starting values: a type 'S' line, quantities and ratio of one, zero
 * weight, volume and prices, and the system default discount.
 */
public class ScrnlineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    // Constants
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * The unit weight UOM given to every new line.
     */
    private final String uomKG = "Kg";

    public ScrnlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Scrnline scrnline = ((Scrnline) applicant);
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        // The discount defaults are read from the system settings again for each new line.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // Looked up for each new line from the home location, so a change to that location's
        // default store shows up in the next line added.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        scrnline.setLineType(lineType);
        scrnline.setUomQty(uomQty);
        scrnline.setUomRatio(uomRatio);
        scrnline.setStkQty(stkQty);
        scrnline.setUnitWeight(unitWeight);
        scrnline.setUnitWeightUom(unitWeightUom);
        scrnline.setListPrice(listPrice);
        scrnline.setNetPrice(netPrice);
        scrnline.setDiscChr(discChr);
        scrnline.setDiscNum(discNum);        
        scrnline.setStoreId(storeId);
        // New lines start as not complete.
        scrnline.setCompleteFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
