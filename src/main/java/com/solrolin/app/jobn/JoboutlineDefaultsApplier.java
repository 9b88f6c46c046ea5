/*
 * Gives a new Joboutline its starting values after the superclass's database defaults. The line
 * gets type 'S', quantities and ratio of one, zero weight, volume and cost, and "Kg" as weight
 * unit. Its issuing store comes from the "DEFOUTSTORE" app setting. Unlike the inward line, it
 * sets no distribution rate.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Joboutline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class JoboutlineDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";

    public JoboutlineDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first, so the values set below win over database defaults for the same fields.
        super.applyDefaults(applicant, valueContexts);

        Joboutline joboutline = (Joboutline) applicant;
        Character lineType = characterS;
        BigDecimal uomQty = bigDecimalONE;
        BigDecimal uomRatio = bigDecimalONE;
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal unitWeight = bigDecimalZERO;
        String unitWeightUom = uomKG;
        BigDecimal volumn = bigDecimalZERO;
        BigDecimal costPrice = bigDecimalZERO;
        // The setting is read on each call, so a change applies to the next new line.
        String issueStoreId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFOUTSTORE");

        joboutline.setLineType(lineType);
        joboutline.setUomQty(uomQty);
        joboutline.setUomRatio(uomRatio);
        joboutline.setStkQty(stkQty);
        joboutline.setUnitWeight(unitWeight);
        joboutline.setUnitWeightUom(unitWeightUom);
        joboutline.setVolumn(volumn);
        joboutline.setCostPrice(costPrice);
        // Outward lines take the issuing store, while inward lines use the "DEFINSTORE" setting
        // instead.
        joboutline.setStoreId(issueStoreId);
        // trnCostPrice starts at zero along with costPrice.
        joboutline.setTrnCostPrice(bigDecimalZERO);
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
