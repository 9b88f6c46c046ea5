/*
 * Fills the shop id of a new PosShopProduct row from the parent block's PosShopMas value context.
 * initialize looks that context up once, each applyDefaults call copies its shopId onto the row,
 * and cleanup clears the reference.
 */
package com.solrolin.app.posshop;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.PosShopProduct;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * Gives a new brand row of a shop the shop id of the shop selected in the parent block.
 */
public class PosShopProductDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_SHOP_ID = "shopId";
    private final ApplicationHomeVariable applicationHomeVariable;
    /**
     * Set by initialize and cleared by cleanup; applyDefaults can only fill the shop id between
     * those two calls.
     */
    private ValueContext posShopMasValueContext;

    public PosShopProductDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // Runs first, so the shop id set below takes precedence over anything the superclass put
        // in that field.
        super.applyDefaults(applicant, valueContexts);
        PosShopProduct posShopProduct = (PosShopProduct) applicant;
        // If no PosShopMas context was found, the shop id is not set by this method.
        if (posShopMasValueContext != null) {
            posShopProduct.setShopId((String) posShopMasValueContext.getContextValue(PROPERTY_SHOP_ID));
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
