/*
 * Gives a new Whchargemas its starting values when the framework calls applyDefaults. Identity
 * fields come from the ApplicationHomeVariable supplied at construction, plus a currency looked up
 * for the home organisation; initialize and cleanup keep no state and do nothing.
 */
package com.solrolin.app.job3pln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Whchargemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import java.math.BigDecimal;

/**
 * Fills a new Whchargemas from the home organisation, location, user, employee and department, with
 * status 'A', today's date and the home currency.
 */
public class WhchargemasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * One Character 'A' instance is shared by every record this applier fills.
     */
    private final Character characterA = new Character('A');

    public WhchargemasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Any applicant that is not a Whchargemas fails this cast with ClassCastException.
        Whchargemas whchargemas = (Whchargemas) applicant;
        whchargemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        whchargemas.setLocId(applicationHomeVariable.getHomeLocId());
        whchargemas.setUserId(applicationHomeVariable.getHomeUserId());
        whchargemas.setEmpId(applicationHomeVariable.getHomeEmpId());
        whchargemas.setDeptId(applicationHomeVariable.getHomeDeptId());
        whchargemas.setStatusFlg(characterA);
        // The date comes from BusinessUtility on each call, not from the moment the applier was
        // created.
        whchargemas.setDocDate(BusinessUtility.today());
        // The home currency is used, so the rate is 1.
        whchargemas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        whchargemas.setCurrRate(BigDecimal.ONE);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
