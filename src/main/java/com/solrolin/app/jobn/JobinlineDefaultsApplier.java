/*
 * Gives a new Jobinline its starting values once the superclass's database defaults have run. The
 * line gets type 'S', quantities and ratio of one, zero weight, volume and cost, "Kg" as weight
 * unit, a receiving store from the "DEFINSTORE" app setting, and a distribution rate of 100.
 * initialize and cleanup only pass through to the superclass.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Jobinline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class JobinlineDefaultsApplier extends DatabaseDefaultsApplier {
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Built from the string "100", so the rate has scale 0; it is used only as the distRate
     * default.
     */
    private final BigDecimal bigDecimalHundred = new BigDecimal("100");
    private final String uomKG = "Kg";

    public JobinlineDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first, so each field set below overwrites whatever the database defaults put in
        // that field.
        super.applyDefaults(applicant, valueContexts);

        Jobinline jobinline = (Jobinline) applicant;
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal costPrice = bigDecimalZERO;
        // Read again on every call, so a changed setting reaches the next new line without
        // rebuilding the applier.
        String receiveStoreId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFINSTORE");

        jobinline.setLineType(lineType);
        jobinline.setUomQty(uomQty);
        jobinline.setUomRatio(uomRatio);
        jobinline.setStkQty(stkQty);
        jobinline.setUnitWeight(unitWeight);
        jobinline.setUnitWeightUom(unitWeightUom);
        jobinline.setVolumn(volumn);
        jobinline.setCostPrice(costPrice);
        jobinline.setStoreId(receiveStoreId);
        // trnCostPrice starts at zero together with costPrice.
        jobinline.setTrnCostPrice(bigDecimalZERO);
        jobinline.setDistRate(bigDecimalHundred);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
}
