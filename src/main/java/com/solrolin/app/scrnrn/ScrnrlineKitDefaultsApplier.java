/*
 * Gives a new ScrnrlineKit the same starting values a Scrnrline gets. These are line type S,
 * quantities and unit ratio of one, zero weight in Kg, zero volume and prices, the system default
 * discount and the home location's default store. It does not set a screened quantity or
 * completion flag. Value contexts are ignored and initialize and cleanup are empty, so only
 * applyDefaults does work.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.ScrnrlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class ScrnrlineKitDefaultsApplier implements DefaultsApplier {
    
    /**
     * Its home location id picks the default store.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    // Constants
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public ScrnrlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // An applicant that is not a ScrnrlineKit fails here with ClassCastException.
        ScrnrlineKit scrnrlineKit = ((ScrnrlineKit) applicant);
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        // Uses the same helpers ScrnrmasDefaultsApplier uses for the header discount, so kit lines
        // and the header start with the same discount values.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // Looked up on every call rather than held in a field.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        scrnrlineKit.setLineType(lineType);
        scrnrlineKit.setUomQty(uomQty);
        scrnrlineKit.setUomRatio(uomRatio);
        scrnrlineKit.setStkQty(stkQty);
        scrnrlineKit.setUnitWeight(unitWeight);
        scrnrlineKit.setUnitWeightUom(unitWeightUom);
        scrnrlineKit.setVolumn(volumn);
        scrnrlineKit.setListPrice(listPrice);
        scrnrlineKit.setNetPrice(netPrice);
        scrnrlineKit.setDiscChr(discChr);
        scrnrlineKit.setDiscNum(discNum);
        scrnrlineKit.setStoreId(storeId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

}
