/*
 * Fills pricing and description fields on a target bean when its option id changes. `initialize`
 * must run first: it caches the application home and the master supplier, currency and document
 * date taken from the value contexts. `action` then reads the line's option id, stock id and
 * quantities and passes them, together with the cached values, to `GetOspbutl.getOsPrice`, which
 * returns the discount and price values. It then reads the option's description from the OPTMAS
 * table by option id and organisation. Each write happens only if the bean has that property. Any
 * failure is logged rather than thrown.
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

public class CustomizeOptIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeOptIdAutomator.class);
    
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
    /**
     * Master-level values cached by initialize and reused for every action call; they stay null
     * until initialize has run.
     */
    private ApplicationHome applicationHome;
    private String masSuppId;
    private String masCurrId;
    private Date masDocDate;
    
    @Override
    public String getSourceFieldName() {
        return optIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Only fields this automator may overwrite are listed; refStkId and the quantity fields
        // are read as inputs but are not targets.
        return new String[]{
            descriptionFieldName,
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
            String optId = (String)PropertyUtils.getProperty(target, optIdFieldName);
            
            // The described property map serves as a presence check, so the same automator works
            // on beans that lack some of the target fields.
            Map propDescriptor = PropertyUtils.describe(target);
            
            // A null or empty option id only clears the description and returns early, leaving the
            // pricing fields untouched and skipping the query; for example, optId "" sets
            // description to null and nothing else changes.
            if(optId == null || optId.length() == 0) {
                if(propDescriptor.containsKey(descriptionFieldName)) {
                    PropertyUtils.setProperty(target, descriptionFieldName, null);
                }
                return;
            }
            {
                String stkId = (String)PropertyUtils.getProperty(target, refStkIdFieldName);
                BigDecimal uomQty = (BigDecimal)PropertyUtils.getProperty(target, uomQtyFieldName);
                BigDecimal uomRatio = (BigDecimal)PropertyUtils.getProperty(target, uomRatioFieldName);
                BigDecimal stkQty = (BigDecimal)PropertyUtils.getProperty(target, stkQtyFieldName);
                // The line-level stock id and quantities are combined with the cached master
                // supplier, document date and currency.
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
            // The description lookup runs after the pricing fields are written, so a missing
            // OPTMAS row still leaves the new prices in place.
            connection = LocalPersistence.getSharedConnection();
            ps = connection.prepareStatement("SELECT * FROM OPTMAS WHERE OPT_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, optId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // When no row matches, the description keeps its previous value rather than being
            // cleared.
            if(!rs.next()) {
                return;
            }
            String description = rs.getString("DESCRIPTION");
            if(propDescriptor.containsKey(descriptionFieldName)) {
                PropertyUtils.setProperty(target, descriptionFieldName, description);
            }
        }catch(Throwable e) {
            // Throwable is caught, so any failure, including a missing property or a SQL error,
            // only gets logged; fields written before the failure stay written.
            LOG.error("error in action", e);
        }finally {
            // Runs on every exit, including both early returns, to release what was opened.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(connection);
        }   
    }

    @Override
    public void cleanup() {
        // There are no per-instance resources to release; the cached master values simply remain.
        ;
    }
    
}
