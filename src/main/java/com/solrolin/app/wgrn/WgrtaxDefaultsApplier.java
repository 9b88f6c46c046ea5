/*
 * Sets the starting values of a new Wgrtax row; only applyDefaults does work, while initialize and
 * cleanup are empty.
 */
package com.solrolin.app.wgrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wgrtax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The defaults applier of the Wgrtax block: today's reference date, a plus sign, and the home
 * currency at rate one.
 */
public class WgrtaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public WgrtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Wgrtax wgrtax = (Wgrtax) applicant;

        wgrtax.setRefDate(new Date());
        wgrtax.setTaxSign(characterPlus);
        wgrtax.setCurrRate(BigDecimal.ONE);
        // The home currency is looked up from the home org on each call, so the row starts in that
        // currency with the rate of one set above.
        wgrtax.setCurrId(EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    /**
     * Although declared after the methods, this initializer runs during construction, so
     * characterPlus is set before any applyDefaults call.
     */
    private final Character characterPlus = new Character('+');
}
