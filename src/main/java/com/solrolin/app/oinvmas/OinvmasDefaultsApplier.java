/*
 * Sets the starting values of a new Oinvmas from the login context passed to the constructor. Only
 * applyDefaults does work; the other two DefaultsApplier calls are empty.
 */
package com.solrolin.app.oinvmas;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Oinvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Fills a new invoice roll: the login organisation and location, status A, no location control
 * and no number used yet.
 */
public class OinvmasDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public OinvmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The applicant must be an Oinvmas, or the cast fails. Only these four fields are written;
     * every other field keeps what the new entity already held.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final Oinvmas oinvmas = (Oinvmas) applicant;
        oinvmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        oinvmas.setLocId(applicationHomeVariable.getHomeLocId());
        oinvmas.setStatusFlg(characterA);
        // locContFlg starts as 'N' through the shared characterN instance.
        oinvmas.setLocContFlg(characterN);
    }

    public void cleanup() {
    }
}
