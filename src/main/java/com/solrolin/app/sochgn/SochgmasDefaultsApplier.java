/*
 * Sets up a new Sochgmas header from the logged-in context in ApplicationHomeVariable:
 * organisation, location, user, employee and department, the home currency at rate one, and today
 * for each date field. Status starts as 'A', consignment as 'N', and lump-sum discount and deposit
 * as zero. The opening discount depends on the DiscFormat setting, which is read on each call.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sochgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class SochgmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Sochgmas sochgmas = (Sochgmas) applicant;

        sochgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        sochgmas.setLocId(applicationHomeVariable.getHomeLocId());
        sochgmas.setStatusFlg(new Character('A'));
        sochgmas.setUserId(applicationHomeVariable.getHomeUserId());
        // Document, delivery, arrival and departure dates all start at today, each taken by its
        // own call.
        sochgmas.setDocDate(BusinessUtility.today());
        sochgmas.setDlyDate(BusinessUtility.today());
        sochgmas.setEta(BusinessUtility.today());
        sochgmas.setEtd(BusinessUtility.today());
        sochgmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        sochgmas.setCurrRate(BigDecimal.ONE);
        final String discFormatSetting = EpbCommonQueryUtility.getSetting("DiscFormat");
        // Only the exact value "B" selects the full discount, giving "100%" and 100. Null, an
        // empty string or any other value such as "A" gives "0%" and zero.
        if (discFormatSetting != null && !discFormatSetting.isEmpty() && "B".equals(discFormatSetting)) {
            sochgmas.setDiscChr("100%");
            sochgmas.setDiscNum(new BigDecimal(100));
        } else {
            sochgmas.setDiscChr("0%");
            sochgmas.setDiscNum(BigDecimal.ZERO);
        }
        sochgmas.setLumpsumDisc(BigDecimal.ZERO);
        sochgmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        sochgmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        sochgmas.setConsignmentFlg(new Character('N'));
        sochgmas.setDepositAmt(BigDecimal.ZERO);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    public SochgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
}
