/*
 * Fills a new Prline with starting values: fixed single-letter flags, zero prices and quantities,
 * unit ratio and quantities of one, a "Kg" weight unit, and the default discount. It also sets the
 * home currency, the default store for the home location, and the purchase rate for the home
 * currency. The constructor captures the home organisation id. Field initialisers capture the
 * discount defaults and the current date once per instance, so every line this applier fills uses
 * the same rate date. The value contexts are ignored, and initialize and cleanup do nothing.
 */
package com.solrolin.app.pr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Prline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.util.Date;

public class PrlineDefaultsApplier implements DefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The cast throws ClassCastException for any applicant that is not a Prline.
        Prline prline = (Prline) applicant;
        prline.setLineType(lineTypeFlag);
        prline.setCompleteFlg(completeFlag);
        prline.setTaxFlg(taxFlag);
        prline.setSumType(sumTypeFlag);
        prline.setHandleType(handleTypeFlag);
        prline.setListPrice(BigDecimal.ZERO);
        prline.setNetPrice(BigDecimal.ZERO);
        prline.setUnitWeight(BigDecimal.ZERO);
        prline.setConfirmUomQty(BigDecimal.ZERO);
        prline.setTaxRate(BigDecimal.ZERO);
        prline.setLastPrice(BigDecimal.ZERO);
        prline.setInitQty(BigDecimal.ZERO);
        prline.setPoQty(BigDecimal.ZERO);
        prline.setRfqQty(BigDecimal.ZERO);
        prline.setVolumn(BigDecimal.ZERO);
        prline.setUomRatio(BigDecimal.ONE);
        prline.setUomQty(BigDecimal.ONE);
        prline.setStkQty(BigDecimal.ONE);
        prline.setUnitWeightUom(kgUnit);
        // The home currency is looked up here and again for the rate below, so the two lookups
        // must agree.
        prline.setCurrId(EpbCommonQueryUtility.getHomeCurrId(orgId));
        // Unlike orgId, the home location is read from the home variable on every call.
        prline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(this.applicationHomeVariable.getHomeLocId()));
        // The rate date is the applier's creation time, not the time of this call.
        prline.setCurrRate(EpbCommonQueryUtility.getPurchaseCurrRate(orgId, EpbCommonQueryUtility.getHomeCurrId(orgId), date));
        prline.setDiscNum(discNum);
        prline.setDiscChr(discChr);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
    private final Character lineTypeFlag = 'S', completeFlag = 'N', sumTypeFlag = 'Y', handleTypeFlag = 'A';
    private final String kgUnit = "Kg";
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final Character taxFlag = 'N';
    private final String orgId;
    /**
     * Set once when the applier is built and reused for every line it fills.
     */
    private final Date date = new Date();
    private final ApplicationHomeVariable applicationHomeVariable;
    
    public PrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
        // Read once here, so later changes to the home variable's organisation are not seen by
        // this applier.
        this.orgId = this.applicationHomeVariable.getHomeOrgId();
    }
}
