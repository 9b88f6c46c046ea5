/*
 * Fills default values into each new Mposline. After the superclass applies the database defaults,
 * this class overwrites the line type, prices, quantity, discount and store. The discount defaults
 * are read once, when the applier is created, while the store is looked up on every call.
 */
package com.solrolin.app.mposa;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mposline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class MposlineDefaultsApplier extends DatabaseDefaultsApplier {

    private BigDecimal dsicNum;
    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * Example: a fresh line gets lineType 'S', listPrice and netPrice 0, stkQty 1, and the default
     * store for the home location. The applicant must be an Mposline, or the cast throws
     * ClassCastException.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        Mposline mposline = (Mposline) applicant;
        mposline.setLineType(characterS);
        mposline.setListPrice(BigDecimal.ZERO);
        mposline.setNetPrice(BigDecimal.ZERO);
        mposline.setStkQty(BigDecimal.ONE);
        mposline.setDiscNum(discNum);
        mposline.setDiscChr(discChr);
        mposline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    public void cleanup() {
        super.cleanup();
    }
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final Character characterS = new Character('S');

    public MposlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
