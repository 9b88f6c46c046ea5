/*
 * Fills a new Mposline with starting values. The inherited defaults are applied first, and then
 * line type, quantity, prices, discount and store are set on top of them. The discount settings
 * come from the system defaults, and the store comes from the home location of the
 * ApplicationHomeVariable given at construction.
 */
package com.solrolin.app.mposan;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mposline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class MposlineDefaultsApplier extends DatabaseDefaultsApplier {
    
    private final ApplicationHomeVariable applicationHomeVariable;
    
    
    public MposlineDefaultsApplier(
            ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The superclass runs first, so every field assigned below overrides whatever it set for
        // that field.
        super.applyDefaults(applicant, valueContexts);
        Mposline target = (Mposline) applicant;
        final Character lineType = characterS;
        final BigDecimal stkQty = bigDecimalONE;
        final BigDecimal listPrice = bigDecimalZERO;
        final BigDecimal netPrice = bigDecimalZERO;
        // The discount character and discount number come from system-wide defaults rather than
        // from any record.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
        // The store is the default store of the home location, which is the same lookup
        // ScanMposlineAction uses for scanned lines.
        final String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId());
        // A new line starts as type 'S' with quantity 1 and zero list and net prices, so it has no
        // value until it is priced.
        target.setLineType(lineType);
        target.setStkQty(stkQty);
        target.setListPrice(listPrice);
        target.setNetPrice(netPrice);
        target.setDiscChr(discChr);
        target.setDiscNum(discNum);
        target.setStoreId(storeId);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    private final Character characterS = new Character('S');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final String uomKG = "Kg";
}
