/*
 * Fills in defaults for a new Wochgmas record. Organisation, location, user, employee and
 * department come from the home variables, with status 'A' and work order type 'M'. The document,
 * start and due dates are set to now, lead time and all quantities to zero, and the store to the
 * default store of the home location. initialize and cleanup do nothing.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Wochgmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

/** to set the default values for wochgmas when new record
 *
 */
public class WochgmasDefaultsApplier implements DefaultsApplier {
    
    
    /** Creates a new instance of WochgmasDefaultsApplier */
    public WochgmasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        
        Wochgmas wochgmas = (Wochgmas) applicant;
        wochgmas.setOrgId(applicationHomeVariable.getHomeOrgId());
        wochgmas.setLocId(applicationHomeVariable.getHomeLocId());
        // 'A' is the status that PoChangeDueDateAction requires before it enables the due date
        // change.
        wochgmas.setStatusFlg(new Character('A'));
        wochgmas.setWoType(new Character('M'));
        wochgmas.setUserId(applicationHomeVariable.getHomeUserId());
        // Each date comes from its own clock read, so the three dates can differ by a few
        // milliseconds.
        wochgmas.setDocDate(new Date(System.currentTimeMillis()));
        wochgmas.setStartDate(new Date(System.currentTimeMillis()));
        wochgmas.setDueDate(new Date(System.currentTimeMillis()));
        // Lead time is a whole number (BigInteger), while the quantities are BigDecimal.
        wochgmas.setLeadTime(new BigInteger("0"));
        wochgmas.setPlanQty(new BigDecimal("0"));
        wochgmas.setFinishQty(new BigDecimal("0"));
        wochgmas.setBadQty(new BigDecimal("0"));
        wochgmas.setEmpId(applicationHomeVariable.getHomeEmpId());
        wochgmas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The store is queried from the home location each time defaults are applied.
        wochgmas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {
    }
    
    private final ApplicationHomeVariable applicationHomeVariable;
}
