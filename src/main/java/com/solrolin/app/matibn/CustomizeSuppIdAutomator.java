/*
 * Fills supplier-related fields on a bean when its supplier id is set: it reads the supplier's
 * name, picks an employee and department, and copies a delivery address. The employee and
 * department come from the default supplier manager for the document date, or else from the
 * current user's employee record. The framework first calls initialize to capture the
 * ApplicationHome, then calls action for each value object. getSourceFieldName names the trigger
 * field and getTargetFieldNames names the fields action writes. One shared connection serves every
 * query in a call and is released in the finally block.
 */
package com.solrolin.app.matibn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.bririren.pst.entity.SupplierAddr;
import com.bririren.pst.entity.SupplierMgr;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeSuppIdAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    
    /**
     * Bean property names read and written through PropertyUtils; each must match a property on
     * the value object, or that read or write throws.
     */
    private final String orgIdFieldName = "orgId";
    private final String suppIdFieldName = "suppId";
    private final String docDateFieldName = "docDate";
    
    private final String suppNameFieldName = "suppName";
    private final String empIdFieldName = "empId";
    private final String deptIdFieldName = "deptId";
    private final String daddrNameFieldName = "daddrName";
    private final String daddress1FieldName = "daddress1";
    private final String daddress2FieldName = "daddress2";
    private final String daddress3FieldName = "daddress3";
    private final String daddress4FieldName = "daddress4";
    private final String dcityIdFieldName = "dcityId";
    private final String dstateIdFieldName = "dstateId";
    private final String dcountryIdFieldName = "dcountryId";
    private final String dzoneIdFieldName = "dzoneId";
    private final String dpostalcodeFieldName = "dpostalcode";
    private final String dphoneFieldName = "dphone";
    private final String dfaxFieldName = "dfax";
    /**
     * Set by initialize and read by action for the user id and location id, so initialize must run
     * before any action call.
     */
    private ApplicationHome applicationHome;
    
    public void initialize(ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);
    }
    
    public void action(Object valueObject, ValueContext[] contexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        
        try {
            applicationHome.getAppCode();
            // The casts assume the bean holds String ids and a java.util.Date; any other type
            // throws ClassCastException, which the catch below logs.
            String orgId = (String) PropertyUtils.getProperty(valueObject, orgIdFieldName);
            String suppId = (String) PropertyUtils.getProperty(valueObject, suppIdFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(valueObject, docDateFieldName);
            // The described property map serves only as an existence check, so a bean lacking a
            // target property is skipped instead of failing.
            Map<String, Object> propMap = PropertyUtils.describe(valueObject);
            // A missing or empty org or supplier id clears suppName and stops; for example, suppId
            // "" gives suppName null and leaves every other target untouched.
            if (orgId == null || orgId.length() == 0 || suppId == null || suppId.length() == 0) {
                if (propMap.containsKey(suppNameFieldName)) {
                    PropertyUtils.setProperty(valueObject, suppNameFieldName, null);
                }
                return;
            }
            
            con = LocalPersistence.getSharedConnection();
            
            ps = con.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, suppId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // Only the first matching row is read; with no supplier row the method returns,
            // leaving the employee and address targets unchanged, and finally still closes rs and
            // ps.
            if (rs.next()) {
                String suppName = rs.getString("NAME");
                if (propMap.containsKey(suppNameFieldName)) {
                    PropertyUtils.setProperty(valueObject, suppNameFieldName, suppName);
                }
            } else {
                return;
            }
            // Closed here because ps is reassigned for later queries, and finally can only close
            // the last statement assigned.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            // Resolves the default manager for this org, supplier and document date; a null result
            // sends control to the current-user fallback below.
            SupplierMgr supplierMgr = EpbCommonQueryUtility.getDefaultSupplierMgr(orgId, suppId, docDate);
            if (propMap.containsKey(empIdFieldName)) {
                if (supplierMgr != null) {
                    // The manager's empId is copied even when null or empty, but the department is
                    // looked up only for a non-empty id; otherwise deptId keeps its old value.
                    PropertyUtils.setProperty(valueObject, empIdFieldName, supplierMgr.getEmpId());
                    if (supplierMgr.getEmpId()!=null &&  supplierMgr.getEmpId().length()!=0){
                          ps = con.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND EMP_ID = ?",
                                            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, orgId);
                    ps.setObject(2, supplierMgr.getEmpId());
                    rs2= ps.executeQuery();
                    if(rs2.next()){
                          // deptId is written without the property-map check used elsewhere, so it
                          // relies on the bean having that property.
                          PropertyUtils.setProperty(valueObject, deptIdFieldName, rs2.getString("DEPT_ID"));
                    }
                    }
                    
                } else {
                    // no default supplier manager: fall back to the employee of the current user
                     ps = con.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND USER_ID = ?",
                                                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, orgId);
                    // The fallback employee is the one whose USER_ID is the logged-in user from
                    // ApplicationHome; if no row matches, empId and deptId stay as they were.
                    ps.setObject(2, applicationHome.getUserId());
                    rs2 = ps.executeQuery();
                    if(rs2.next()){
                     PropertyUtils.setProperty(valueObject, empIdFieldName, rs2.getString("EMP_ID"));
                     PropertyUtils.setProperty(valueObject, deptIdFieldName, rs2.getString("DEPT_ID"));
                    }
                }
            }
            
            // The delivery address depends only on the current location, not on the supplier. A
            // null result would throw on the first getter inside the try, and no address field
            // would be written.
            SupplierAddr daddress = EpbCommonQueryUtility.getSupplierDeliveryAddresses(applicationHome.getLocId());
            if(propMap.containsKey(daddrNameFieldName)){
                PropertyUtils.setProperty(valueObject, daddrNameFieldName,daddress.getName());
            }
            if(propMap.containsKey(daddress1FieldName)){
                PropertyUtils.setProperty(valueObject, daddress1FieldName,daddress.getAddress1());
            }
            if(propMap.containsKey(daddress2FieldName)){
                PropertyUtils.setProperty(valueObject, daddress2FieldName,daddress.getAddress2());
            }
            if(propMap.containsKey(daddress3FieldName)){
                PropertyUtils.setProperty(valueObject, daddress3FieldName,daddress.getAddress3());
            }
            if(propMap.containsKey(daddress4FieldName)){
                PropertyUtils.setProperty(valueObject, daddress4FieldName,daddress.getAddress4());
            }
            if(propMap.containsKey(dcityIdFieldName)){
                PropertyUtils.setProperty(valueObject, dcityIdFieldName,daddress.getCityId());
            }
            if(propMap.containsKey(dstateIdFieldName)){
                PropertyUtils.setProperty(valueObject, dstateIdFieldName,daddress.getStateId());
            }
            if(propMap.containsKey(dcountryIdFieldName)){
                PropertyUtils.setProperty(valueObject, dcountryIdFieldName,daddress.getCountryId());
            }
            if(propMap.containsKey(dzoneIdFieldName)){
                PropertyUtils.setProperty(valueObject, dzoneIdFieldName,daddress.getZoneId());
            }
            if(propMap.containsKey(dpostalcodeFieldName)){
                PropertyUtils.setProperty(valueObject, dpostalcodeFieldName,daddress.getPostalcode());
            }
            if(propMap.containsKey(dphoneFieldName)){
                PropertyUtils.setProperty(valueObject, dphoneFieldName,daddress.getPhone());
            }
            if(propMap.containsKey(dfaxFieldName)){
                PropertyUtils.setProperty(valueObject, dfaxFieldName,daddress.getFax());
            }
                    
                  
        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            // Variables that were never assigned are still null here when the method returned
            // early.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeResultSet(rs2);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }
    
    /**
     * Lists every property action may write, in the order they are filled.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            suppNameFieldName, 
            empIdFieldName,
            deptIdFieldName,
            daddrNameFieldName,
            daddress1FieldName,
            daddress2FieldName,
            daddress3FieldName,
            daddress4FieldName,
            dcityIdFieldName,
            dstateIdFieldName,
            dcountryIdFieldName,
            dzoneIdFieldName,
            dpostalcodeFieldName,
            dphoneFieldName,
            dfaxFieldName
        };
    }
    
    /**
     * suppId is the field whose change triggers action.
     */
    public String getSourceFieldName() {
        return suppIdFieldName;
    }
    
    /**
     * Nothing to release, since action opens and closes its own resources on each call.
     */
    public void cleanup() {
    }
}
