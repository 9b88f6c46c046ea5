/*
 * Sets the starting values of a new PosShopMas row from the login home: organisation, location and
 * that location's default store, then status 'A', tax flag 'N', tax rate zero and combined PLU
 * flag 'N'. It keeps no per-use state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.posshop;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

/**
 * Fills a new shop: the login organisation and location, its default store, active, no tax at
 * rate 0 and combined PLU off.
 */
public class PosShopMasDefaultsApplier implements DefaultsApplier {

    /**
     * One Character instance each for the 'A' and 'N' flags, reused for every row this applier
     * fills.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final ApplicationHomeVariable applicationHomeVariable;

    public PosShopMasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        final PosShopMas posShopMas = (PosShopMas) applicant;
        posShopMas.setOrgId(applicationHomeVariable.getHomeOrgId());
        posShopMas.setLocId(applicationHomeVariable.getHomeLocId());
        // The store is fetched for the same home location id that was set on the line above.
        posShopMas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        posShopMas.setStatusFlg(characterA);
        posShopMas.setTaxFlg(characterN);
        posShopMas.setTaxRate(BigDecimal.ZERO);
        posShopMas.setCmbpluFlg(characterN);
    }

    public void cleanup() {
    }
}
