/*
 * Gives a new Sqcline its starting values in one call to applyDefaults. These are line type S, a
 * quantity, UOM ratio and stock quantity of one, and a zero unit weight in Kg. The store comes
 * from the default store of the home location, and the discount number from the system default.
 * All QC quantities start at zero and the completion flag at N. initialize and cleanup do nothing,
 * so the applier keeps no state between calls beyond its constant fields.
 */
package com.solrolin.app.sqcn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Sqcline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SqclineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public SqclineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Sqcline; any other object makes this cast throw
        // ClassCastException.
        Sqcline sqcline = (Sqcline) applicant;
        
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;        
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = this.uomKG;
        // The default store is looked up on every call, from the home location id held by the
        // ApplicationHomeVariable passed to the constructor.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        
        sqcline.setLineType(lineType);
        sqcline.setUomQty(uomQty);
        sqcline.setUomRatio(uomRatio);
        sqcline.setStkQty(stkQty);
        sqcline.setUnitWeight(unitWeight);
        sqcline.setUnitWeightUom(unitWeightUom);
        sqcline.setStoreId(storeId);
        sqcline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        // The QC quantities start at zero; the quantity automator fills the good quantity.
        sqcline.setGoodQty(bigDecimalZERO);
        sqcline.setDefectQty(bigDecimalZERO);
        sqcline.setDemageQty(bigDecimalZERO);
        sqcline.setShortageQty(bigDecimalZERO);
        sqcline.setInvestigationQty(bigDecimalZERO);
        sqcline.setOtherQty(bigDecimalZERO);
        sqcline.setCompleteFlg(characterN);
    }

    /**
     * These fields are declared below applyDefaults, but they are instance initialisers. They are
     * therefore set before the constructor body runs and are ready on the first call.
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
