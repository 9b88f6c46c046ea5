/*
 * Fills the shop id of a new EpUserShop row from the parent block's PosShopMas value context.
 * initialize finds that context once, applyDefaults copies its shopId onto the row after the
 * superclass defaults, and cleanup drops the reference.
 */
package com.solrolin.app.posshop;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.EpUserShop;
import com.bririren.pst.entity.PosShopMas;

/**
 * Gives a new user row of a shop the shop id of the shop selected in the parent block.
 */
public class EpUserShopDefaultsApplier extends DatabaseDefaultsApplier {

    private static final String PROPERTY_SHOP_ID = "shopId";
    /**
     * Set by initialize and cleared by cleanup; it is null outside that span, so applyDefaults
     * only fills the row between the two calls.
     */
    private ValueContext posShopMasValueContext;

    public EpUserShopDefaultsApplier() {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        EpUserShop epUserShop = (EpUserShop) applicant;
        // With no PosShopMas context found, this method does not set the shop id.
        if (posShopMasValueContext != null) {
            epUserShop.setShopId((String) posShopMasValueContext.getContextValue(PROPERTY_SHOP_ID));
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
