/*
 * Fills each new SolineKit row with a line type of S, a quantity and unit ratio of one, zero list
 * and net prices, the system default discount, the default store of the home location and the home
 * organisation id. The store and organisation come from the ApplicationHomeVariable given at
 * construction, and the discount comes from the system defaults.
 */
package com.solrolin.app.son;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.SolineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * Fills new SolineKit rows with unit quantities, zero prices, the default discount and store.
 */
public class SolineKitDefaultsApplier implements DefaultsApplier {

    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final Character characterS = new Character('S');
    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    private final ApplicationHomeVariable applicationHomeVariable;

    public SolineKitDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] va) {
        // The applicant must be a SolineKit; any other type makes this cast throw
        // ClassCastException.
        SolineKit solineKit = (SolineKit) applicant;

        solineKit.setLineType(characterS);
        solineKit.setUomQty(bigDecimalONE);
        solineKit.setUomRatio(bigDecimalONE);
        solineKit.setStkQty(bigDecimalONE);
        solineKit.setListPrice(bigDecimalZERO);
        solineKit.setNetPrice(bigDecimalZERO);
        solineKit.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        solineKit.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        solineKit.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
        // The organisation id is copied straight from the home organisation with no lookup, unlike
        // the store id above.
        solineKit.setOrgId(applicationHomeVariable.getHomeOrgId());
    }

    @Override
    public void initialize(ValueContext[] va) {
    }

    @Override
    public void cleanup() {
    }
}
