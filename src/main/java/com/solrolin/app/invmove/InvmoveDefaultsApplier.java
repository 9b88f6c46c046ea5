package com.solrolin.app.invmove;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Invmove;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * A new movement belongs to the home organisation and starts as a user movement ('N' for the
 * system, zero-cost, user-control and in-cost flags), so the required flags are filled.
 */
public class InvmoveDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance is shared by all four flags on every new row.
     */
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    /**
     * The home organisation is read from this variable each time defaults are applied, not stored
     * here.
     */
    public InvmoveDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Invmove invmove = (Invmove) applicant;
        // A new movement always starts in the home organisation, whatever organisation was set on
        // it before.
        invmove.setOrgId(applicationHomeVariable.getHomeOrgId());
        invmove.setSysFlg(characterN);
        invmove.setZerocostFlg(characterN);
        invmove.setUsercontFlg(characterN);
        invmove.setIncostFlg(characterN);
    }

    /**
     * There is nothing to prepare here, because all values come from the constructor argument.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * There is nothing to release.
     */
    public void cleanup() {
    }
}
