/*
 * Gives a freshly created Quotline its starting values before the user edits it. These are line
 * type 'S', quantities and unit ratios of one, prices, costs and the six tracked quantities of
 * zero, a margin of 100 and weight unit "Kg". The discount defaults come from system utilities,
 * and the store and purchase currency are looked up from the home location and home organisation
 * of the ApplicationHomeVariable passed to the constructor. applicant must be a Quotline or the
 * cast throws. initialize and cleanup do nothing, and the value contexts are not read.
 */
package com.solrolin.app.quotn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Quotline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class QuotlineDefaultsApplier implements DefaultsApplier {

    private final String PROPERTY_REC_KEY = "recKey";
    /**
     * Supplies the home location and home organisation ids used for the store and currency lookups
     * on every call.
     */
    private final ApplicationHomeVariable applicationHomeVariable;
    private ValueContext quotmasValueContext;

    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final String uomKG = "Kg";

    public QuotlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] vc) {
        Quotline quotline = (Quotline) applicant;

        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal UnitWeight = bigDecimalZERO;
        String UnitWeightUom = uomKG;
        BigDecimal Volumn = bigDecimalZERO;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal NetPrice = bigDecimalZERO;
        // The same default discount text and number are applied to both the sales and the purchase
        // side further down.
        String DiscChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal DiscNum = EpbCommonSysUtility.getDefDiscNum();
        // The store depends on the home location, so each line starts in that location's default
        // store.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());

        quotline.setLineType(lineType);
        quotline.setUomQty(uomQty);
        quotline.setUomRatio(uomRatio);
        quotline.setStkQty(stkQty);
        quotline.setUnitWeight(UnitWeight);
        quotline.setUnitWeightUom(UnitWeightUom);
        quotline.setVolumn(Volumn);
        quotline.setListPrice(listPrice);
        quotline.setNetPrice(NetPrice);
        quotline.setDiscChr(DiscChr);
        quotline.setDiscNum(DiscNum);
        quotline.setStoreId(storeId);
        quotline.setNetPrice(NetPrice);        
        // The six tracked quantities all start at zero, while the ordered quantities above start
        // at one.
        quotline.setDpQty(bigDecimalZERO);
        quotline.setDoQty(bigDecimalZERO);
        quotline.setInvQty(bigDecimalZERO);
        quotline.setRncQty(bigDecimalZERO);
        quotline.setCrnQty(bigDecimalZERO);
        quotline.setCinvQty(bigDecimalZERO);
        
        // The purchase currency defaults to the home organisation's currency with a rate of one.
        // Purchase amounts therefore start out equal to home-currency amounts.
        quotline.setPurCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        quotline.setPurCurrRate(bigDecimalONE);
        // The purchase quantity, unit quantity and unit ratio mirror the sales-side defaults of
        // one.
        quotline.setPurStkQty(bigDecimalONE);
        quotline.setPurUomQty(bigDecimalONE);
        quotline.setPurUomRatio(bigDecimalONE);
        quotline.setPurPrice(bigDecimalZERO);
        quotline.setPurNetPrice(bigDecimalZERO);
        quotline.setPurDiscChr(DiscChr);
        quotline.setPurDiscNum(DiscNum);
        
        quotline.setTrnCostPrice(bigDecimalZERO);
        // The margin starts at 100 while the cost price and markup start at zero.
        quotline.setTrnMargin(bigDecimalHUNDRED);
        quotline.setMarkup(bigDecimalZERO);
        
        // All eight other-cost fields start at zero. QuotlinePriceCalculatorAction sums these same
        // eight fields into its freight charge, so a new line begins with a freight charge of
        // zero.
        quotline.setOtherCost1(bigDecimalZERO);
        quotline.setOtherCost2(bigDecimalZERO);
        quotline.setOtherCost3(bigDecimalZERO);
        quotline.setOtherCost4(bigDecimalZERO);
        quotline.setOtherCost5(bigDecimalZERO);
        quotline.setOtherCost6(bigDecimalZERO);
        quotline.setOtherCost7(bigDecimalZERO);
        quotline.setOtherCost8(bigDecimalZERO);
        
        // The standard cost and last price also start at zero rather than being looked up.
        quotline.setStdCost(bigDecimalZERO);
        quotline.setLastPrice(bigDecimalZERO);
    }

    public void initialize(ValueContext[] vc) {
    }

    public void cleanup() {
    }
}
