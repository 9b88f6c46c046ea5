/*
 * Fills default values on a new Expdistmas row: the home org, its home currency with a rate of
 * one, a zero expense amount, and a status of 'A'. The start and end year and period are both set
 * to the fiscal period whose date range contains today for the home org. initialize and cleanup
 * only delegate, and no state is kept apart from the home variable.
 */
package com.solrolin.app.expdistmas;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Expdistmas;
import com.bririren.pst.entity.Fperiod;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class ExpdistmasDefaultsApplier extends DatabaseDefaultsApplier {
    
    private final Character characterA = 'A';
    private final ApplicationHomeVariable applicationHomeVariable;

    public ExpdistmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        super();
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);        
        
        Expdistmas expdistmas = (Expdistmas) applicant;
        expdistmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        expdistmas.setExpAmt(BigDecimal.ZERO);
        // A rate of one goes with the home currency set at 179.
        expdistmas.setCurrRate(BigDecimal.ONE);
        expdistmas.setStatusFlg(characterA);
        String currId = EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId());
        expdistmas.setCurrId(currId);
        
        final Date today = new Date();
        final SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        final String todayString = yyyyMMddSimpleDateFormat.format(today);
        
        // This uses the same inclusive, string-compared date lookup as the detail applier; when no
        // period is returned, the year and period fields are left unset.
        Fperiod fperiod = EpbApplicationUtility.getSingleEntityBeanResult(
                Fperiod.class,
                "SELECT * FROM FPERIOD WHERE ORG_ID = ? AND TO_CHAR(START_DATE, 'yyyy/MM/dd') <= ? AND TO_CHAR(END_DATE, 'yyyy/MM/dd') >= ? ",
                Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), todayString, todayString}));
        
        if (fperiod != null) {
            // Start and end receive the same year and period, so the range covers only the current
            // period; for example, period 3 gives a start period of 3 and an end period of 3.
            expdistmas.setStartYear(fperiod.getFyear());
            expdistmas.setEndYear(fperiod.getFyear());
            expdistmas.setStartPeriod(fperiod.getFperiod());
            expdistmas.setEndPeriod(fperiod.getFperiod());
        }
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
