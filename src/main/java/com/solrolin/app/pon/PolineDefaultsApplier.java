/*
 * Fills a new Poline bean with starting values: line type S, and uomQty, uomRatio and stkQty of
 * one. Weight, volume, list, net and last prices are zero, the weight unit is Kg, and eight
 * further quantity fields are zero. The complete flag is N. Discount defaults and the store id are
 * looked up on every call, the store from the home location of the ApplicationHomeVariable passed
 * to the constructor. No state is kept between calls, so initialize and cleanup do nothing.
 */
package com.solrolin.app.pon;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Poline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class PolineDefaultsApplier implements DefaultsApplier {

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Poline. The valueContexts argument is not read.
        Poline poline = (Poline) applicant;

        Character lineType = CHAR_S;

        BigDecimal uomQty = this.ONE;
        BigDecimal uomRatio = this.ONE;
        BigDecimal stkQty = this.ONE;
        BigDecimal unitWeight = this.ZERO;
        String unitWeightUom = this.uomKG;
        BigDecimal volumn = this.ZERO;

        BigDecimal listPrice = this.ZERO;
        BigDecimal netPrice = this.ZERO;
        // Discount character and number come from system-level defaults read on each call, not
        // from constants.
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // applicationHomeVariable must be non-null, since its home location id chooses the default
        // store.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId());

        poline.setLineType(lineType);
        poline.setUomQty(uomQty);
        poline.setUomRatio(uomRatio);
        poline.setStkQty(stkQty);
        poline.setUnitWeight(unitWeight);
        poline.setUnitWeightUom(unitWeightUom);
        poline.setVolumn(volumn);
        poline.setListPrice(listPrice);
        poline.setNetPrice(netPrice);
        poline.setDiscChr(discChr);
        poline.setDiscNum(discNum);
        poline.setStoreId(storeId);
        poline.setNetPrice(netPrice);
        // Each of these quantity fields starts at zero, regardless of the unit quantities set
        // above.
        poline.setGrQty(this.ZERO);
        poline.setSpQty(this.ZERO);
        poline.setSinvQty(this.ZERO);
        poline.setRnsQty(this.ZERO);
        poline.setScrnQty(this.ZERO);
        poline.setIn3plQty(this.ZERO);
        poline.setRQty(this.ZERO);
        poline.setIqcQty(this.ZERO);
        poline.setLastPrice(this.ZERO);
        poline.setCompleteFlg(this.CHAR_N);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    private final Character CHAR_S = new Character('S');
    private final Character CHAR_N = new Character('N');
    private final BigDecimal ZERO = BigDecimal.ZERO;
    private final BigDecimal ONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
    private final ApplicationHomeVariable applicationHomeVariable;

    public PolineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
