/*
 * Fills a new Prline with starting values. applyDefaults casts the applicant and sets quantities
 * and the unit ratio to one. It sets weight, volume, prices and the tracked quantities to zero,
 * the weight unit to "Kg", fixed one-character flags and a null tax rate. Discount values come
 * from system defaults and the store from the home location; initialize and cleanup do nothing.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Prline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PrlineDefaultsApplier implements DefaultsApplier {
    
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final Character characterY = new Character('Y');
    private final Character characterA = new Character('A');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    /**
     * Supplies the home location id that each applyDefaults call uses to look up the default
     * store.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        
        // Throws ClassCastException if anything other than a Prline is passed.
        Prline prline = (Prline) applicant;
        // Line type 'S' is the case PrnnSecurityControl checks, so the name of a new line is
        // editable only when the STKNAME setting is "Y".
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        // The discount character and number come from system-wide defaults rather than constants,
        // and the store id is looked up on each call.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
        
        prline.setLineType(lineType);
        prline.setUomQty(uomQty);
        prline.setUomRatio(uomRatio);
        prline.setStkQty(stkQty);
        prline.setUnitWeight(unitWeight);
        prline.setUnitWeightUom(unitWeightUom);
        prline.setVolumn(volumn);
        prline.setListPrice(listPrice);
        prline.setNetPrice(netPrice);
        prline.setDiscChr(discChr);
        prline.setDiscNum(discNum);
        prline.setStoreId(storeId);
        
        prline.setLastPrice(bigDecimalZERO);
        prline.setConfirmUomQty(bigDecimalZERO);
        prline.setInitQty(bigDecimalZERO);
        prline.setRfqQty(bigDecimalZERO);
        prline.setPoQty(bigDecimalZERO);
        prline.setCompleteFlg(characterN);
        prline.setSumType(characterY);
        prline.setTaxFlg(characterN);
        // The tax rate is cleared to null rather than set to zero like the other amounts.
        prline.setTaxRate(null);
        prline.setHandleType(characterA);
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {
    }
}
