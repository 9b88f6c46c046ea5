/*
 * Fills the organisation and shop id of a new PosShopSupp row from the parent block's PosShopMas
 * value context. initialize looks that context up once, each applyDefaults call copies its orgId
 * and shopId onto the row, and cleanup clears the reference.
 */
package com.solrolin.app.posshop;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.PosShopSupp;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new supplier row of a shop the organisation and shop id of the shop selected in the parent
 * block.
 */
public class PosShopSuppDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_SHOP_ID = "shopId";
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set by initialize and cleared by cleanup; applyDefaults can only fill the ids between those
     * two calls.
     */
    private ValueContext posShopMasValueContext;

    public PosShopSuppDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first, so the two ids set below take precedence over anything the superclass put in
        // those fields.
        super.applyDefaults(applicant, valueContexts);
        PosShopSupp posShopSupp = (PosShopSupp) applicant;
        // If no PosShopMas context was found, neither id is set by this method.
        if (posShopMasValueContext != null) {
            posShopSupp.setOrgId((String) posShopMasValueContext.getContextValue(PROPERTY_ORG_ID));
            posShopSupp.setShopId((String) posShopMasValueContext.getContextValue(PROPERTY_SHOP_ID));
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        posShopMasValueContext = ValueContextUtility.findValueContext(valueContexts, PosShopMas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        posShopMasValueContext = null;
    }
}
