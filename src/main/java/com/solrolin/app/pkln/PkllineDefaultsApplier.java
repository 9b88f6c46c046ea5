/*
 * Fills a new Pklline bean from the package marked as the default in WHPACKAGE, if there is one.
 * The carton id and the height, length, width and volume come from that package. Net weight and
 * charge are set to zero, the weight unit to "Kg", and the location to the home location.
 */
package com.solrolin.app.pkln;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Pklline;
import com.bririren.pst.entity.Whpackage;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Description: This default applier for block Pklline.
 */
public class PkllineDefaultsApplier implements DefaultsApplier {

    private final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final String weightUom = "Kg";

    private final ApplicationHomeVariable applicationHomeVariable;

    public PkllineDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        Pklline pklline = (Pklline) applicant;
        // Runs a database query on every call, looking for the row whose DEF_FLG is 'Y'. A null
        // result means there is no default package.
        Whpackage whpackage = EpbApplicationUtility.getSingleEntityBeanResult(Whpackage.class, "SELECT *" +
                " FROM WHPACKAGE WHERE DEF_FLG = ?", Arrays.asList(new Object[]{new Character('Y')}));
        // With no default package, the carton is left null and each measure below falls back to
        // zero rather than null.
        pklline.setCarton(whpackage == null ? null : whpackage.getWhpackageId());
        pklline.setMeasureH(whpackage == null ? bigDecimalZERO : whpackage.getPackH());
        pklline.setMeasureL(whpackage == null ? bigDecimalZERO : whpackage.getPackL());
        pklline.setMeasureW(whpackage == null ? bigDecimalZERO : whpackage.getPackW());
        pklline.setVolumn(whpackage == null ? bigDecimalZERO : whpackage.getVolumn());
        pklline.setNetWt(bigDecimalZERO);
        pklline.setChargeAmt(bigDecimalZERO);
        pklline.setWtUom(weightUom);
        // The location comes from the home variable given to the constructor, so a null
        // applicationHomeVariable fails here with NullPointerException.
        pklline.setLocId(applicationHomeVariable.getHomeLocId());
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
