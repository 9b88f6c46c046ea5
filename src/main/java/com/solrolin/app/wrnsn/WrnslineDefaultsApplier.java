package com.solrolin.app.wrnsn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wrnsline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/** 
 * Applies default values to new Wrnsline entities.
 * 
 */
public class WrnslineDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public WrnslineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    private final Character flagS = new Character('S');
    private final Character flagN = new Character('N');
    private final BigDecimal zero = BigDecimal.ZERO;
    private final BigDecimal one = BigDecimal.ONE;
    private final String uomKG = "Kg";
    /** 
     * Initializes the system with specific context values. If the initialization task
     * is time-consuming, applier should only represent a thread to do the work while
     * waiting for the call to <TT>applyDefaults()</TT>.
     * 
     * @param valueContexts context parameter values
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    /** 
     * Applies default values to a new entity.
     * 
     * @param applicant entity to receive default values
     * @param valueContexts context parameter values
     */
    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Fills a new line with quantity one, a unit ratio of one, zero prices and no completion.
        Wrnsline item = (Wrnsline) applicant;

        // declare default values
        BigDecimal defQty = one;
        // The stock quantity and the ratio both start at one, matching the UOM quantity of one.
        BigDecimal defStkQty = one;
        BigDecimal defConversionRate = one;
        BigDecimal defPrice = zero;
        BigDecimal defNetPrice = zero;
        BigDecimal defVolumn = zero;
        BigDecimal defLineUnitWeight = zero;
        String defLineUnitWeightUom = uomKG;
        // Discount defaults come from system settings, so they follow configuration instead of
        // being fixed here.
        String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();

        // The store defaults to the store of the home location in the application context.
        String defStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());

        // apply default values to new entity
        item.setUomQty(defQty);
        item.setStkQty(defStkQty);
        item.setUomRatio(defConversionRate);
        item.setListPrice(defPrice);
        item.setNetPrice(defNetPrice);
        item.setVolumn(defVolumn);
        item.setUnitWeight(defLineUnitWeight);
        // Weight is zero in kilograms until a real unit weight is entered.
        item.setUnitWeightUom(defLineUnitWeightUom);
        item.setDiscChr(defDiscChr);
        item.setDiscNum(defDiscNum);
        item.setStoreId(defStoreId);
        // New lines start not complete, with nothing yet invoiced against them.
        item.setCompleteFlg(flagN);

        item.setSinvQty(zero);
    }

    /** 
     * Cleans up the system. If the clean up task is time-consuming, applier should
     * only signal the working thread to stop at this call.
     */
    @Override
    public void cleanup() {
    }
}
