/*
 * Gives a new InvlineKit its starting values, the same way the Invline defaults work. The kit line
 * gets type S, unit quantities and ratio of 1, weight 0 in Kg, zero prices and costs, system
 * discount defaults and the home location's default store. Unlike the Invline defaults, it sets no
 * margins and no complete flag. The only state is the home variable passed to the constructor.
 */
package com.solrolin.app.invn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.InvlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Defaults Applier for {@linkplain InvlineKit}
 */
public class InvlineKitDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast fails with ClassCastException for any applicant that is not an InvlineKit.
        InvlineKit invlineKit = (InvlineKit) applicant;
        Character lineType = this.characterS;
        BigDecimal uomQty = this.bigDecimalONE;
        BigDecimal uomRatio = this.bigDecimalONE;
        // stkQty starts at 1, in step with uomQty 1 times uomRatio 1.
        BigDecimal stkQty = this.bigDecimalONE;
        BigDecimal unitWeight = this.bigDecimalZERO;
        String unitWeightUom = this.uomKG;
        BigDecimal listPrice = this.bigDecimalZERO;
        BigDecimal netPrice = this.bigDecimalZERO;
        // Both discount values come from system settings at call time rather than from constants
        // here.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // Needs a non-null home variable and home location to look up the default store.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());
        invlineKit.setLineType(lineType);
        invlineKit.setUomQty(uomQty);
        invlineKit.setUomRatio(uomRatio);
        invlineKit.setStkQty(stkQty);
        invlineKit.setUnitWeight(unitWeight);
        invlineKit.setUnitWeightUom(unitWeightUom);
        invlineKit.setListPrice(listPrice);
        invlineKit.setNetPrice(netPrice);
        invlineKit.setDiscChr(discChr);
        invlineKit.setDiscNum(discNum);
        invlineKit.setStoreId(storeId);
        invlineKit.setNetPrice(netPrice);
        // Minimum price, volume and both cost fields start at zero for every new kit line.
        invlineKit.setMinPrice(this.bigDecimalZERO);
        invlineKit.setVolumn(this.bigDecimalZERO);
        invlineKit.setTrnCostPrice(this.bigDecimalZERO);
        invlineKit.setCostPrice(this.bigDecimalZERO);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    //constants
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    
    /**
     * Supplied once by the constructor; only the home location is read from it.
     */
    private final ApplicationHomeVariable applicationHomeVariable;

    public InvlineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
