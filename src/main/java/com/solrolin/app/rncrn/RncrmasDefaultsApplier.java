/*
 * Sets the starting values of a new Rncrmas header. It takes the home organisation, location,
 * user, employee and department from the ApplicationHomeVariable given at construction, and adds
 * today's date, that organisation's home currency and the system's default discount. initialize
 * and cleanup do nothing.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rncrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;

public class RncrmasDefaultsApplier implements DefaultsApplier {

    private final ApplicationHomeVariable ahv;

    public RncrmasDefaultsApplier(ApplicationHomeVariable argAhv) {
        ahv = argAhv;
    }

    @Override
    public void initialize(ValueContext[] argValueContexts) {
	/*do nothing*/
    }

    @Override
    public void applyDefaults(Object argEntityInstance, ValueContext[] argValueContexts) {
        // The entity must be an Rncrmas, or the cast throws ClassCastException.
        Rncrmas mas = (Rncrmas) argEntityInstance;

        //Default for MasterEvent
        mas.setOrgId(ahv.getHomeOrgId());
        mas.setLocId(ahv.getHomeLocId());
        mas.setStatusFlg(characterA);
        mas.setUserId(ahv.getHomeUserId());

        //Default for OtherInfo
        mas.setDocDate(BusinessUtility.today());
        mas.setDlyDate(BusinessUtility.today());

        //Default for Base
        mas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(ahv.getHomeOrgId()));
        // The rate is one because the currency just set is the home currency of the home
        // organisation.
        mas.setCurrRate(bigdecimalONE);

        //Default for Discount
        mas.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        mas.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        mas.setLumpsumDisc(bigdecimalZERO);

        //Default for SalesInfo
        mas.setEmpId(ahv.getHomeEmpId());
        mas.setDeptId(ahv.getHomeDeptId());

        mas.setConsignmentFlg(characterN);
        
        //Default for Ending
        mas.setTtCompletFlg(characterN);

        mas.setPrintFlg(characterN);
    }
    /**
     * These fields are declared after applyDefaults, but as instance initializers they are set
     * when the object is built, before any call can read them.
     */
    private final Character characterA = new Character('A');
    private final Character characterN = new Character('N');
    private final BigDecimal bigdecimalZERO = BigDecimal.ZERO;
    private final BigDecimal bigdecimalONE = BigDecimal.ONE;

    @Override
    public void cleanup() {
        /*do nothing*/
    }
}
