/*
 * Fills a new Doline with its starting values whenever the framework asks for defaults.
 * applyDefaults casts the applicant. It sets quantities, ratios and volume sizes to one, and
 * prices, weight, cost and follow-up quantities to zero. Both margins become 100, the line type
 * 'S' and the complete flag 'N'. Discount values come from EpbCommonSysUtility, and the store
 * comes from a lookup on the home location of the ApplicationHomeVariable given at construction.
 * initialize and cleanup are empty, so applyDefaults needs no prior call.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Doline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class DolineDefaultsApplier implements DefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public DolineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any applicant that is not a Doline, and
        // valueContexts is never read.
        Doline doline = (Doline) applicant;
        doline.setLineType(characterS);
        doline.setUomQty(bigDecimalONE);
        doline.setUomRatio(bigDecimalONE);
        doline.setStkQty(bigDecimalONE);
        doline.setUnitWeight(bigDecimalZERO);
        doline.setUnitWeightUom(uomKG);
        doline.setListPrice(bigDecimalZERO);
        doline.setNetPrice(bigDecimalZERO);
        doline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        doline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The default store is looked up for the home location id on every call, so a null
        // applicationHomeVariable fails here with a NullPointerException.
        doline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        doline.setNetPrice(bigDecimalZERO);
        doline.setMinPrice(bigDecimalZERO);
        doline.setInvQty(bigDecimalZERO);
        doline.setRncQty(bigDecimalZERO);
        doline.setRncrQty(bigDecimalZERO);
        doline.setCrnQty(bigDecimalZERO);
        doline.setCinvQty(bigDecimalZERO);
        doline.setOut3plQty(bigDecimalZERO);
        doline.setVolH(bigDecimalONE);
        doline.setVolL(bigDecimalONE);
        doline.setVolW(bigDecimalONE);
        doline.setVolumn(bigDecimalONE);
        doline.setTrnCostPrice(bigDecimalZERO);
        doline.setTrnMargin(bigDecimalHUNDRED);
        doline.setMargin(bigDecimalHUNDRED);
        doline.setCostPrice(bigDecimalZERO);
        doline.setCompleteFlg(characterN);
        doline.setPacklistQty(bigDecimalZERO);
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {
    }
    /**
     * These constants are declared after the methods but are still initialised before the
     * constructor body runs. BigDecimal and Character are immutable, so the same instances can be
     * set on every line.
     */
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final String uomKG = "Kg";
}
