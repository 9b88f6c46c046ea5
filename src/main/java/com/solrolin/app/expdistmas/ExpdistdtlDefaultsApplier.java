/*
 * Fills default values on a new Expdistdtl row: the home org, an open flag of 'Y', a zero amount,
 * and the fiscal year and period whose date range contains today for the home org. initialize must
 * run before applyDefaults so that the Expdistmas value context can be captured. When that context
 * exists, its refId and orgId are copied onto the row, and that orgId replaces the home org.
 * cleanup drops the captured context.
 */
package com.solrolin.app.expdistmas;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Expdistdtl;
import com.bririren.pst.entity.Expdistmas;
import com.bririren.pst.entity.Fperiod;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ExpdistdtlDefaultsApplier extends DatabaseDefaultsApplier {
    
    private static final String PROPERTY_REF_ID = "refId";
    private static final String PROPERTY_ORG_ID = "orgId";
    
    private final Character  characterY = 'Y';
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set by initialize and cleared by cleanup; it stays null when no context is registered under
     * the Expdistmas class name, and then refId is left unset.
     */
    private ValueContext expdistmasValueContext;

    public ExpdistdtlDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        
        super.applyDefaults(applicant, valueContexts);
        
        Expdistdtl expdistdtl = (Expdistdtl) applicant;
        // This home org is provisional; the block at 56 overwrites it with the master's orgId when
        // the master context is present.
        expdistdtl.setOrgId(applicationHomeVariable.getHomeOrgId());
        expdistdtl.setOpenFlg(characterY);
        expdistdtl.setAmount(BigDecimal.ZERO);
        
        final Date today = new Date();
        // A fixed-width, zero-padded pattern makes string comparison agree with date order, which
        // the TO_CHAR comparisons in the query rely on; the SQL uses the same pattern.
        final SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        final String todayString = yyyyMMddSimpleDateFormat.format(today);
        
        // The bounds are inclusive, so today matches a period that starts or ends on today; fyear
        // and fperiod are set only when a period is returned.
        Fperiod fperiod = EpbApplicationUtility.getSingleEntityBeanResult(
                Fperiod.class,
                "SELECT * FROM FPERIOD WHERE ORG_ID = ? AND TO_CHAR(START_DATE, 'yyyy/MM/dd') <= ? AND TO_CHAR(END_DATE, 'yyyy/MM/dd') >= ? ",
                Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), todayString, todayString}));
        
        if (fperiod != null) {
            expdistdtl.setFyear(fperiod.getFyear());
            expdistdtl.setFperiod(fperiod.getFperiod());
        }
        
        if (expdistmasValueContext != null) {
            // Both values are cast to String, so the context must hold strings under these keys,
            // or a ClassCastException follows.
            expdistdtl.setRefId((String) expdistmasValueContext.getContextValue(PROPERTY_REF_ID));
            expdistdtl.setOrgId((String) expdistmasValueContext.getContextValue(PROPERTY_ORG_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        this.expdistmasValueContext = ValueContextUtility.findValueContext(valueContexts, Expdistmas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing the field stops a later applyDefaults without a fresh initialize from linking
        // the row to a stale master.
        this.expdistmasValueContext = null;
    }       
}
