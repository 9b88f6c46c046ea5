/*
 * Fills a new SdrnrlineKit with starting values before it is edited: line type S, zero prices and
 * unit weight, a ratio and volumn of one, and Kg as the weight unit. It also sets the system
 * default discount and the home location's default store. Unlike SdrnrlineDefaultsApplier, it sets
 * no completion flag or quantity.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SdrnrlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SdrnrlineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    /**
     * Shared constants for the defaults below; BigDecimal values are immutable, so the same
     * instances can be set on every kit line without one line's change reaching another.
     */
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;    
    
    public SdrnrlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }    

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {                                           
        final SdrnrlineKit sdrnrlineKit = (SdrnrlineKit) applicant;    
        final Character lineType = characterS;
        final BigDecimal uomRatio = bigDecimalONE;
        final BigDecimal unitWeight = bigDecimalZERO;
        final String unitWeightUom = uomKG;
        final BigDecimal volumn = bigDecimalONE;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        // The discount defaults and the store are read on every call rather than once per applier.
        // Each kit line therefore gets the current system default and the store of the current
        // home location.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        final String locId = applicationHomeVariable.getHomeLocId();
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(locId);
        
        sdrnrlineKit.setLineType(lineType);
        sdrnrlineKit.setUomRatio(uomRatio);
        sdrnrlineKit.setUnitWeight(unitWeight);
        sdrnrlineKit.setUnitWeightUom(unitWeightUom);
        sdrnrlineKit.setVolumn(volumn);
        sdrnrlineKit.setListPrice(listPrice);
        sdrnrlineKit.setNetPrice(netPrice);
        sdrnrlineKit.setDiscChr(discChr);
        sdrnrlineKit.setDiscNum(discNum);
        sdrnrlineKit.setStoreId(storeId);
    }

    /**
     * Nothing is prepared before defaulting or released after it.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
