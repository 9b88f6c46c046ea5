/*
 * Sets the starting values of a newly created Wgrrtax row each time the framework calls
 * applyDefaults. The home variable given to the constructor supplies the organisation whose home
 * currency is looked up, and initialize and cleanup have nothing to do.
 */
package com.solrolin.app.wgrrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wgrrtax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The defaults applier of the Wgrrtax block: today's reference date, a plus sign, and the home
 * currency at rate one.
 */
public class WgrrtaxDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public WgrrtaxDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Wgrrtax wgrrtax = (Wgrrtax) applicant;

        wgrrtax.setRefDate(new Date());
        wgrrtax.setTaxSign(characterPlus);
        // Rate one goes with the home currency set on the next line, so an amount in that currency
        // converts to itself.
        wgrrtax.setCurrRate(BigDecimal.ONE);
        // The lookup runs for every new row, keyed by the home organisation that the constructor's
        // variable reports at that moment.
        wgrrtax.setCurrId(EpbCommonQueryUtility.getHomeCurrId(this.applicationHomeVariable.getHomeOrgId()));
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }

    private final Character characterPlus = new Character('+');
}
