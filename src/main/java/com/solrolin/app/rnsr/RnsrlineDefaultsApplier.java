/*
 * Fills a newly created Rnsrline with starting values: fixed line type and completion characters,
 * zero prices and quantities, unit factors of one, a "Kg" weight unit, system discount defaults,
 * and a store found from the home location.
 */
package com.solrolin.app.rnsr;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Rnsrline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

/**
 * RnsrlineDefaultsApplier automatically supply default values for Rnsrline objects.
 * @see com.bririren.framework.DefaultsApplier
 */
public class RnsrlineDefaultsApplier implements DefaultsApplier {

    private final Character lineTypeS = new Character('S');
    private final Character completeFlgN = new Character('N');
    private final String unitWeightUom = "Kg";
    /**
     * These two fields are read once, when the applier is built, so every line it fills gets the
     * same discount values even if the system default changes later.
     */
    private final String discChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal discNum = EpbCommonSysUtility.getDefDiscNum();
    private final ApplicationHomeVariable applicationHomeVariable;

    public RnsrlineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void initialize(ValueContext[] contexts) {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] contexts) {
        // The cast throws ClassCastException for any applicant that is not a Rnsrline.
        final Rnsrline rnsrline = (Rnsrline) applicant;
        rnsrline.setLineType(lineTypeS);
        rnsrline.setCompleteFlg(completeFlgN);
        rnsrline.setListPrice(BigDecimal.ZERO);
        rnsrline.setNetPrice(BigDecimal.ZERO);
        rnsrline.setUnitWeight(BigDecimal.ZERO);
        rnsrline.setPickQty(BigDecimal.ZERO);
        rnsrline.setScrnrQty(BigDecimal.ZERO);
        rnsrline.setRnsQty(BigDecimal.ZERO);
        rnsrline.setVolumn(BigDecimal.ZERO);
        // The ratio and both quantity fields start at one rather than zero, so a new line holds a
        // quantity of one.
        rnsrline.setUomRatio(BigDecimal.ONE);
        rnsrline.setUomQty(BigDecimal.ONE);
        rnsrline.setStkQty(BigDecimal.ONE);
        rnsrline.setUnitWeightUom(unitWeightUom);

        rnsrline.setDiscNum(discNum);
        rnsrline.setDiscChr(discChr);
        // The store id is looked up on every call from the home location of the variable given to
        // the constructor, unlike the discount values cached above.
        rnsrline.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }

    @Override
    public void cleanup() {
    }
}
