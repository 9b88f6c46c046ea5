/*
 * Recomputes a line's discount and price fields when its referenced stock id changes. `initialize`
 * must run before `action`: it caches the application home and the master supplier, currency and
 * document date from the value contexts. `action` reads the line's option id, stock id and
 * quantities and passes them, with the cached values, to `GetOspbutl.getOsPrice`. Each returned
 * value is written only if the bean has that property, and any failure is logged rather than
 * thrown.
 */
package com.solrolin.app.wpon;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.util.GetOspbutl;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeRefStkIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeRefStkIdAutomator.class);
    
    private final String optIdFieldName = "optId";
    private final String descriptionFieldName = "description";
    private final String discChrFieldName= "discChr";
    private final String discNumFieldName = "discNum";
    private final String listPriceFieldName = "listPrice";
    private final String netPriceFieldName = "netPrice";
    private final String refStkIdFieldName = "refStkId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkQtyFieldName = "stkQty";
    private final String currIdFieldName = "currId";
    private final String suppIdFieldName = "suppId";
    private final String docDateFieldName = "docDate";
    private ApplicationHome applicationHome;
    private String masSuppId;
    private String masCurrId;
    /**
     * Filled by initialize and shared by every later action call; they stay null until initialize
     * runs.
     */
    private Date masDocDate;
    
    @Override
    public String getSourceFieldName() {
        // Source field that triggers this automator.
        return refStkIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // The description is not a target, so changing the stock id never touches it.
        return new String[]{
            discChrFieldName,
            discNumFieldName,
            listPriceFieldName,
            netPriceFieldName
        };
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        masCurrId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        masSuppId = (String) ValueContextUtility.findValue(valueContexts, suppIdFieldName);
        masDocDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try{
            String orgId = applicationHome.getOrgId();
            String locId = applicationHome.getLocId();
            // The option id is passed to the price lookup as read; it may be null or empty,
            // because only the stock id is checked.
            String optId = (String)PropertyUtils.getProperty(target, optIdFieldName);
            String stkId = (String)PropertyUtils.getProperty(target, refStkIdFieldName);
            Map propDescriptor = PropertyUtils.describe(target);
            
            // A null or empty stock id leaves every target field unchanged and skips the price
            // lookup.
            if(stkId == null || stkId.length() == 0) {
                return;
            }
            {
                BigDecimal uomQty = (BigDecimal)PropertyUtils.getProperty(target, uomQtyFieldName);
                BigDecimal uomRatio = (BigDecimal)PropertyUtils.getProperty(target, uomRatioFieldName);
                BigDecimal stkQty = (BigDecimal)PropertyUtils.getProperty(target, stkQtyFieldName);
                // Same price lookup as the option-id automator, so both fill discChr, discNum,
                // listPrice and netPrice from identical inputs.
                PurchasePriceBean ppb = GetOspbutl.getOsPrice(orgId, locId, masSuppId, masDocDate, masCurrId, optId, stkId, uomQty, uomRatio, stkQty);
                if(propDescriptor.containsKey(discChrFieldName)) {
                    PropertyUtils.setProperty(target, discChrFieldName, ppb.getDiscChar());
                }
                if(propDescriptor.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(target, discNumFieldName, ppb.getDiscNum());
                }
                if(propDescriptor.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(target, listPriceFieldName, ppb.getListPrice());
                }
                if(propDescriptor.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(target, netPriceFieldName, ppb.getNetPrice());
                }
            }
        }catch(Throwable e) {
            // Any Throwable is logged and swallowed; target fields already written before the
            // failure keep their new values.
            LOG.error("error in action", e);
        }finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(connection);
        }   
    }

    @Override
    public void cleanup() {
        // There are no resources to release.
        ;
    }
    
}
