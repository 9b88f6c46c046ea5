/*
 * Fills a new Mposline with starting values for a sale line. It first runs the
 * DatabaseDefaultsApplier defaults and then sets its own fields on top of them. The line type,
 * quantity and prices are fixed, while the discount and store come from system and location
 * lookups.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mposline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class MposlineDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * These shared constants are handed to every applicant rather than being created per call.
     */
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;

    public MposlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // This runs first so that the setters below override any value the superclass gave the
        // same fields.
        super.applyDefaults(applicant, valueContexts);
        // This cast throws ClassCastException when the applicant is not an Mposline.
        Mposline mposline = (Mposline) applicant;

        Character lineType = characterS;
        // A new line starts at quantity 1 with zero list and net price, and with line type 'S'.
        BigDecimal stkQty = bigDecimalONE;
        BigDecimal listPrice = bigDecimalZERO;
        BigDecimal netPrice = bigDecimalZERO;
        String discChr = EpbCommonSysUtility.getDefDiscChr();
        BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // The default store is looked up for the home location, so lines entered at different
        // locations get different stores.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        mposline.setLineType(lineType);
        mposline.setStkQty(stkQty);
        mposline.setListPrice(listPrice);
        mposline.setNetPrice(netPrice);
        mposline.setDiscChr(discChr);
        mposline.setDiscNum(discNum);
        mposline.setStoreId(storeId);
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
