/*
 * Default filler for new SinvlineKit rows. It sets line type 'S', one for uomQty, uomRatio and
 * stkQty, zero weight and prices, and a unit weight in Kg. It also sets the system default
 * discount and the default store of the home location. The applicant is cast to SinvlineKit, so
 * another type fails with a ClassCastException. initialize and cleanup do nothing; the only state
 * is the ApplicationHomeVariable passed to the constructor.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SinvlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Gives a new SinvlineKit the same starting values as a Sinvline, but without the quantity taken
 * and complete-flag fields.
 */
public class SinvlineKitDefaultsApplier implements DefaultsApplier {
    
    /**
     * Supplies the home location id used to find the default store.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    // Constants
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    /**
     * Starting value for uomQty, uomRatio and stkQty, so a new kit line starts at one unit with a
     * ratio of one.
     */
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public SinvlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        SinvlineKit sinvlineKit = ((SinvlineKit) applicant);
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        // Discount defaults come from system settings each time a row is filled.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // Looked up for the home location on each call rather than held in a field.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        sinvlineKit.setLineType(lineType);
        sinvlineKit.setUomQty(uomQty);
        sinvlineKit.setUomRatio(uomRatio);
        sinvlineKit.setStkQty(stkQty);
        sinvlineKit.setUnitWeight(unitWeight);
        sinvlineKit.setUnitWeightUom(unitWeightUom);
        sinvlineKit.setListPrice(listPrice);
        sinvlineKit.setNetPrice(netPrice);
        sinvlineKit.setDiscChr(discChr);
        sinvlineKit.setDiscNum(discNum);
        sinvlineKit.setStoreId(storeId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

}
