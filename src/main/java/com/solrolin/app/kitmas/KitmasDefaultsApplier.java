/*
 * Fills a new kit header with an organisation, line type S, a ratio and quantities of one, and the
 * default quantity and price flags. The ORG, DEFQTYFLG and DEFPRICEFLG app settings are read once
 * in the constructor, so later changes reach only appliers built afterwards.
 */
package com.solrolin.app.kitmas;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Kitmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

public class KitmasDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(final Object applicant, final ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);

        final Kitmas entity = (Kitmas) applicant;
        // The home org is set first, so it stays for a null setting or any value other than A or
        // B. A sets the same value again and B clears it; for example, ORG = B leaves the header
        // with no organisation.
        entity.setOrgId(applicationHomeVariable.getHomeOrgId());
        String orgPrefillValue = orgSetting;
        if (settingValueA.equals(orgPrefillValue)) {
            entity.setOrgId(applicationHomeVariable.getHomeOrgId());
        } else if (settingValueB.equals(orgPrefillValue)) {
            entity.setOrgId(null);
        }
        entity.setLineType(lineType);
        entity.setUomRatio(BigDecimal.ONE);
        entity.setUomQty(BigDecimal.ONE);
        entity.setStkQty(BigDecimal.ONE);
        
        // Only a one-character setting is used: DEFQTYFLG = Y gives flag 'Y', while a null or
        // longer value leaves the flag untouched here. The price flag follows the same rule.
        if (kitQtyFlgSetId != null && kitQtyFlgSetId.length() == 1) {
            entity.setKitQtyFlg(kitQtyFlgSetId.charAt(0));
        }
        if (priceFlgSetId != null && priceFlgSetId.length() == 1) {
            entity.setKitPriceFlg(priceFlgSetId.charAt(0));
        }
    }

    @Override
    public void initialize(final ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

    public KitmasDefaultsApplier(final ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.settingValueA = "A";
        this.settingValueB = "B";
        this.orgSetting = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "ORG");
        this.kitQtyFlgSetId = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "DEFQTYFLG");
        this.priceFlgSetId = EpbCommonQueryUtility.getAppSetting(this.applicationHomeVariable, "DEFPRICEFLG");
    }
    private final Character lineType = new Character('S');
    private final ApplicationHomeVariable applicationHomeVariable;
    private final String settingValueA;
    private final String settingValueB;
    private final String orgSetting;
    private final String kitQtyFlgSetId;
    private final String priceFlgSetId;
}
