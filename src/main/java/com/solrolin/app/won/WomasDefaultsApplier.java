/*
 * Fills a new Womas work order header from the application's home variables and the current time.
 * It also sets fixed flags, zero lead time and zero quantities, and takes the store from the home
 * location's default store.
 */
package com.solrolin.app.won;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Womas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

/** to set the default values for womas when new record
 *
 */
public class WomasDefaultsApplier implements DefaultsApplier {
    
    
    /** Creates a new instance of WomasDefaultsApplier */
    public WomasDefaultsApplier(ApplicationHomeVariable applicationHomeVariable) {
        this.applicationHomeVariable = applicationHomeVariable;
    }
    
    /**
     * A new order is open (status "A") and made in the home organisation and location.
     */
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        
        Womas womas = (Womas) applicant;
        // The organisation, location, user, employee and department all come from the same
        // ApplicationHomeVariable passed to the constructor.
        womas.setOrgId(applicationHomeVariable.getHomeOrgId());
        womas.setLocId(applicationHomeVariable.getHomeLocId());
        womas.setStatusFlg(new Character('A'));
        // The woType value 'M' is fixed for every new order.
        womas.setWoType(new Character('M'));
        womas.setUserId(applicationHomeVariable.getHomeUserId());
        // Each date reads the clock separately, so the three timestamps can differ by a few
        // milliseconds. All three start at the creation time, not at the start of a day.
        womas.setDocDate(new Date(System.currentTimeMillis()));
        womas.setStartDate(new Date(System.currentTimeMillis()));
        womas.setDueDate(new Date(System.currentTimeMillis()));
        // The lead time is a BigInteger zero, while the three quantities below are BigDecimal
        // zeros with scale 0.
        womas.setLeadTime(new BigInteger("0"));
        womas.setPlanQty(new BigDecimal("0"));
        womas.setFinishQty(new BigDecimal("0"));
        womas.setBadQty(new BigDecimal("0"));
        womas.setEmpId(applicationHomeVariable.getHomeEmpId());
        womas.setDeptId(applicationHomeVariable.getHomeDeptId());
        // The store is looked up once for each new order, from the default store of the home
        // location.
        womas.setStoreId(EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable.getHomeLocId()));
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    public void cleanup() {
    }
    
    private final ApplicationHomeVariable applicationHomeVariable;
}
