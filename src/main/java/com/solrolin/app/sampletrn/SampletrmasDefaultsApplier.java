/*
 * Fills a new Sampletrmas header with starting values. Organization, location, user, employee and
 * department come from the ApplicationHomeVariable given to the constructor. The currency is the
 * home currency looked up for the home organization, with a rate of one, and the discount settings
 * come from system defaults. The document date is set to today, and the status, account type and
 * print flags get the fixed characters A, C and N. initialize and cleanup are empty.
 */
package com.solrolin.app.sampletrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sampletrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SampletrmasDefaultsApplier
        implements DefaultsApplier {

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Sampletrmas sampletrmas = (Sampletrmas) applicant;
        // The default discount settings are fetched again on every call rather than cached.
        final String discChr = EpbCommonSysUtility.getDefDiscChr();
        final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();

        sampletrmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        sampletrmas.setLocId(applicationHomeVariable.getHomeLocId());
        sampletrmas.setUserId(applicationHomeVariable.getHomeUserId());
        sampletrmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        sampletrmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The currency lookup uses the same home organization as the orgId set above, so the
        // header's currency matches its organization.
        sampletrmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        sampletrmas.setCurrRate(BigDecimal.ONE);
        sampletrmas.setDiscChr(discChr);
        sampletrmas.setDiscNum(discNum);
        sampletrmas.setLumpsumDisc(BigDecimal.ZERO);
        sampletrmas.setDocDate(BusinessUtility.today());
        sampletrmas.setStatusFlg(characterA);
        sampletrmas.setAccType(characterC);
        sampletrmas.setPrintFlg(characterN);
    }

    public void cleanup() {
    }

    /**
     * The given variable is read on every applyDefaults call, so it must be non-null by then.
     */
    public SampletrmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Character characterA = new Character('A');
    private final Character characterC = new Character('C');
    private final Character characterN = new Character('N');
}
