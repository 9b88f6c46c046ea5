/*
 * Fills a new Spmas from the home values held by ApplicationHomeVariable: organisation, location,
 * user, employee and department. It then sets the home organisation's currency at rate one, status
 * A, the current date for the document, delivery, ETA and ETD dates, and the system default
 * discount. A zero lump-sum discount and N for both flags complete the defaults. No state is kept,
 * so initialize and cleanup are empty.
 */
package com.solrolin.app.spn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Spmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class SpmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SpmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        Spmas spmas = (Spmas) applicant;

        spmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        spmas.setLocId(applicationHomeVariable.getHomeLocId());
        spmas.setUserId(applicationHomeVariable.getHomeUserId());
        spmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        spmas.setDeptId(applicationHomeVariable.getHomeDeptId());

        // The currency is looked up from the home organisation on each call; its rate is fixed at
        // one.
        spmas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        spmas.setCurrRate(bigDecimalONE);
        spmas.setStatusFlg(characterA);
        // BusinessUtility.today() is called once for each of the four date fields.
        spmas.setDocDate(BusinessUtility.today());
        spmas.setDlyDate(BusinessUtility.today());
        spmas.setEta(BusinessUtility.today());
        spmas.setEtd(BusinessUtility.today());
        // Discount settings come from the system defaults, while the lump-sum discount starts at
        // zero.
        spmas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        spmas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        spmas.setLumpsumDisc(bigDecimalZERO);
        spmas.setTtCompletFlg(characterN);
        spmas.setPrintFlg(characterN);

    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
