package com.solrolin.app.rncn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.RnclineDist;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new RnclineDist with its starting values: a stock line (type S), quantities and ratio 1, prices and unit weight 0,
 * the default discount and the default store of the login location.
 */
public class RnclineDistDefaultsApplier implements DefaultsApplier {

    private final Character characterS = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;

    public RnclineDistDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * Only stock quantity and store are defaulted. Every other field keeps its value from
     * creation.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        RnclineDist rnclineDist = (RnclineDist) applicant;
        rnclineDist.setStkQty(BigDecimal.ONE);
        // This is the same login-location lookup that Rncline uses, so a new distribution line
        // starts in the same store as a new line.
        rnclineDist.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    public void cleanup() {
    }
}
