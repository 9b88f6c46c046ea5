/*
 * Fills a new Fomas row with defaults taken from the home session: organisation, location, user,
 * employee, department and that organisation's home currency. It also sets the current time as the
 * request date, plus starting status and figures.
 */
package com.solrolin.app.fomas;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.Fomas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

public class FomasDefaultsApplier extends DatabaseDefaultsApplier {

    private final ApplicationHomeVariable applicationHomeVariable;

    public FomasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }

    public void applyDefaults(Object object, ValueContext[] vca) {
        // Superclass defaults run first, so the values set below override any that overlap.
        super.applyDefaults(object, vca);
        Fomas fomas = ((Fomas) object);
        fomas.setOrgId(applicationHomeVariable.getHomeOrgId());
        fomas.setLocId(applicationHomeVariable.getHomeLocId());
        fomas.setStatusFlg(new Character('A'));
        fomas.setUserId(applicationHomeVariable.getHomeUserId());
        fomas.setReqDate(new Date(System.currentTimeMillis()));
        fomas.setCurrId(EpbCommonQueryUtility.getHomeCurrId(applicationHomeVariable.getHomeOrgId()));
        // A rate of 1, quantity of 1 and net price of 0, together with the request date, mean a
        // new row already satisfies the block's not-null checks except for stkId.
        fomas.setCurrRate(BigDecimal.ONE);
        fomas.setEmpId(applicationHomeVariable.getHomeEmpId());
        fomas.setDeptId(applicationHomeVariable.getHomeDeptId());
        fomas.setStkQty(new BigDecimal("1"));
        fomas.setNetPrice(BigDecimal.ZERO);
    }

    public void initialize(ValueContext[] vca) {
        super.initialize(vca);
    }

    public void cleanup() {
        super.cleanup();
    }
}
