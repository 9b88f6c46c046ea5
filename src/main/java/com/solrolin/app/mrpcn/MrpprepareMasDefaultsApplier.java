package com.solrolin.app.mrpcn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.MrpprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.util.Date;

/** to set the default values for mrppreparemas when new record
 *
 */
public class MrpprepareMasDefaultsApplier implements DefaultsApplier {

    public MrpprepareMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    /**
     * A new preparation is open (status "A"), dated today, made in the home organisation and
     * location by the home user.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The applicant must be a MrpprepareMas; any other type fails here with
        // ClassCastException.
        MrpprepareMas mrpprepareMas = (MrpprepareMas) applicant;
        mrpprepareMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        mrpprepareMas.setLocId(applicationHomeVariable.getHomeLocId());
        mrpprepareMas.setUserId(applicationHomeVariable.getHomeUserId());
        mrpprepareMas.setStatusFlg(new Character('A'));
        // docDate takes the client clock's current time, including the time of day.
        mrpprepareMas.setDocDate(new Date(System.currentTimeMillis()));
    }

    /**
     * No set-up or cleanup is needed, because every default comes from the home variable given to
     * the constructor.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }

    private final ApplicationHomeVariable applicationHomeVariable;
}
