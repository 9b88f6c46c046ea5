/*
 * Fills every new Soline row with starting values before the user edits it. These are a line type
 * of S, quantities and unit ratios of one on both the sales and the purchase side, and zero for
 * prices, costs, weights and tracked quantities. The row also gets a transaction margin of 100, a
 * unit weight in Kg, and N for the back-order and pick flags. Discounts come from the system
 * defaults, while the store and purchase currency are looked up from the home location and home
 * organisation held by the ApplicationHomeVariable given at construction.
 */
package com.solrolin.app.son;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Soline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SolineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a Soline; any other type makes this cast throw ClassCastException.
        Soline soline = (Soline)applicant;
        soline.setLineType(characterS);
        soline.setUomQty(BigDecimal.ONE);
        soline.setUomRatio(BigDecimal.ONE);
        soline.setStkQty(BigDecimal.ONE);
        soline.setUnitWeight(BigDecimal.ZERO);
        soline.setUnitWeightUom(unitWeightUom);
        soline.setVolumn(BigDecimal.ZERO);
        soline.setListPrice(BigDecimal.ZERO);
        soline.setNetPrice(BigDecimal.ZERO);
        // Sales and purchase discounts start from the same system default character and number.
        soline.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        soline.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        soline.setPurDiscChr(EpbCommonSysUtility.getDefDiscChr());
        soline.setPurDiscNum(EpbCommonSysUtility.getDefDiscNum());
        soline.setPurStkQty(BigDecimal.ONE);
        soline.setPurUomQty(BigDecimal.ONE);
        soline.setPurUomRatio(BigDecimal.ONE);
        soline.setPurPrice(BigDecimal.ZERO);
        soline.setPurNetPrice(BigDecimal.ZERO);
        // The store and purchase currency depend on the home location and organisation, so the
        // ApplicationHomeVariable passed in must not be null when defaults are applied.
        soline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        soline.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        soline.setTrnCostPrice(BigDecimal.ZERO);
        soline.setPickQty(BigDecimal.ZERO);
        soline.setLastPrice(BigDecimal.ZERO);
        soline.setSalesCost(BigDecimal.ZERO);
        soline.setRQty(BigDecimal.ZERO);
        soline.setMarkup(BigDecimal.ZERO);
        soline.setPickQty(BigDecimal.ZERO);

        soline.setTrnMargin(hundred);
        // Only otherCost1 to otherCost8 receive a zero here.
        soline.setOtherCost1(BigDecimal.ZERO);
        soline.setOtherCost2(BigDecimal.ZERO);
        soline.setOtherCost3(BigDecimal.ZERO);
        soline.setOtherCost4(BigDecimal.ZERO);
        soline.setOtherCost5(BigDecimal.ZERO);
        soline.setOtherCost6(BigDecimal.ZERO);
        soline.setOtherCost7(BigDecimal.ZERO);
        soline.setOtherCost8(BigDecimal.ZERO);
        soline.setStdCost(BigDecimal.ZERO);
        soline.setBoFlg(characterN);
        soline.setPacklistQty(BigDecimal.ZERO);
        soline.setPoQty(BigDecimal.ZERO);
        soline.setGrQty(BigDecimal.ZERO);
        soline.setPickFlg(characterN);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
    
    private final Character characterS = new Character('S');
    
    private final Character characterN = new Character('N');
    
    private final String unitWeightUom = "Kg";
    
    private final BigDecimal hundred = new BigDecimal("100");
    
    public SolineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
}
