/*
 * Seeds each new Mposline after the framework defaults have run: line type 'S', zero list and net
 * price, a quantity of one, the system default discount values, and the default store for the home
 * location.
 */
package com.solrolin.app.mpos;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Mposline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class MposlineDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Database defaults run first, so the values set below override anything the superclass
        // assigned to these fields.
        super.applyDefaults(applicant, valueContexts);
        
        Mposline mposline = (Mposline) applicant;

        mposline.setLineType(lineType);
        mposline.setListPrice(BigDecimal.ZERO);
        mposline.setNetPrice(BigDecimal.ZERO);
        mposline.setStkQty(BigDecimal.ONE);
        mposline.setDiscNum(discNum);
        mposline.setDiscChr(discChr);
        // The store is looked up on every call, unlike the discount defaults, which are read once
        // when the applier is created.
        mposline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }
    
    @Override
    public void cleanup() {        
        super.cleanup();
    }

    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final Character lineType = 'S';
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public MposlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
