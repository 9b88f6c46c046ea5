/*
 * Gives each new Routemas row its defaults: the superclass's database defaults first, then the
 * home org as orgId and 'A' as statusFlg.
 */
package com.solrolin.app.routemas;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Routemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

public class RoutemasDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public RoutemasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object obj, ValueContext[] vcs) {
        super.applyDefaults(obj, vcs);
        Routemas routemas = (Routemas) obj;
        // Set after super.applyDefaults, so these two values replace anything the superclass put
        // in orgId and statusFlg.
        routemas.setOrgId(applicationHomeVariable.getHomeOrgId());
        routemas.setStatusFlg(characterA);
    }

    @Override
    public void initialize(ValueContext[] vcs) {
        super.initialize(vcs);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }
    //Characters
    private final Character characterA = 'A';
}
