/*
 * Sets default values on a new Ssline. These are line type 'S'; a UOM quantity, UOM ratio and
 * stock quantity of one; zero weight in Kg; zero volume and prices; zero for the QC, received,
 * invoiced and other follow-up quantities; and completion flag 'N'. The store comes from the
 * default store of the home location, and the discount settings come from EpbCommonSysUtility. No
 * value context is read, so initialize and cleanup do nothing.
 */
package com.solrolin.app.ssn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Ssline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SslineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SslineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Ssline ssline = (Ssline) applicant;
        
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;        
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = this.uomKG;
        BigDecimal volumn = bigDecimalZERO;
        // Looked up on each call from the home location held in applicationHomeVariable.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        
        ssline.setLineType(lineType);
        ssline.setUomQty(uomQty);
        ssline.setUomRatio(uomRatio);
        ssline.setStkQty(stkQty);
        ssline.setUnitWeight(unitWeight);
        ssline.setUnitWeightUom(unitWeightUom);
        ssline.setVolumn(volumn);
        ssline.setStoreId(storeId);
        ssline.setListPrice(bigDecimalZERO);
        // Discount character and number come from system-wide defaults.
        ssline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        ssline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        ssline.setNetPrice(bigDecimalZERO);
        ssline.setQcQty(bigDecimalZERO);
        ssline.setGrQty(bigDecimalZERO);
        ssline.setSinvQty(bigDecimalZERO);
        ssline.setRnsQty(bigDecimalZERO);
        ssline.setScrnQty(bigDecimalZERO);
        ssline.setIn3plQty(bigDecimalZERO);
        ssline.setRnsQty(bigDecimalZERO);
        ssline.setCompleteFlg(characterN);
    }

    /**
     * Instance field initialisers run at construction, so these constants are set before
     * applyDefaults can read them, even though they are declared below it.
     */
    private final Character characterS = 'S';
    private final Character characterN = 'N';
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    private final String uomKG = "Kg";

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
