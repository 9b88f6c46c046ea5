/*
 * Fills supplier-related fields on a bean whenever it has both an org id and a supplier id. It
 * reads the supplier name from SUPPLIER, then sets the employee and department. These come from
 * the default supplier manager for the document date or, when there is none, from the EP_EMP row
 * of the signed-in user. Last, it copies the delivery address found for the home location.
 * initialize must run before action, because action reads the application home on every call. Any
 * failure is logged and swallowed, and the JDBC handles are closed in the finally block.
 */
package com.solrolin.app.fgrn;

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

public class CustomizeSuppIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    
    /**
     * Bean property names that action reads and writes; the source field and the target list given
     * to the framework are built from these same constants.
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
    
    private ApplicationHome applicationHome;
    
    public CustomizeSuppIdAutomator() {
    }

    /**
     * Only suppId is declared as the source, although action also reads orgId and docDate from the
     * bean.
     */
    @Override
    public String getSourceFieldName() {
        return this.suppIdFieldName;
    }

    /**
     * Fifteen names that action may write; deptId is written only inside the employee step, never
     * on its own.
     */
    @Override
    public String[] getTargetFieldNames() {
        return new String[] {
            this.suppNameFieldName,
            this.empIdFieldName,
            this.deptIdFieldName,
            this.daddrNameFieldName,
            this.daddress1FieldName,
            this.daddress2FieldName,
            this.daddress3FieldName,
            this.daddress4FieldName,
            this.dcityIdFieldName,
            this.dstateIdFieldName,
            this.dcountryIdFieldName,
            this.dzoneIdFieldName,
            this.dpostalcodeFieldName,
            this.dphoneFieldName,
            this.dfaxFieldName
        };
    }

    /**
     * Keeps the application home taken from the value contexts; action calls it at its first step,
     * so a null home makes every call log an error and change nothing.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        // The handles are declared outside the try so the finally block can close them on every
        // exit, including the early returns.
        Connection conn = null;
        PreparedStatement ps1 = null;
        ResultSet rs1 = null;
        ResultSet rs2 = null;
        
        try {
            this.applicationHome.getAppCode();
            
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
            Date docDate = (Date)PropertyUtils.getProperty(bean, docDateFieldName);
            // describe gives a map keyed by property name; it is used only for containsKey checks,
            // so beans that lack some target properties are still handled.
            Map propertyDescriptors = PropertyUtils.describe(bean);
            
            // With either key null or empty, no query runs; suppName is cleared so that no name
            // from an earlier supplier id is left, while the other targets keep their values.
            if (orgId == null || orgId.length() == 0 || suppId == null || suppId.length() == 0) {
                if (propertyDescriptors.containsKey(this.suppNameFieldName)) {
                    PropertyUtils.setProperty(bean, suppNameFieldName, null);
                }
                
                return;
            }
            
            conn = LocalPersistence.getSharedConnection();
            ps1 = conn.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps1.setObject(1, suppId);
            ps1.setObject(2, orgId);
            rs1 = ps1.executeQuery();
            
            // An unknown supplier leaves all targets unchanged, including suppName, and skips the
            // manager and address steps.
            if (!rs1.next()) {
                return;
            }
            
            String suppName = rs1.getString("NAME");
            
            if (propertyDescriptors.containsKey(this.suppNameFieldName)) {
                PropertyUtils.setProperty(bean, suppNameFieldName, suppName);
            }
            
            // The first result set and statement are closed here because ps1 is reassigned for the
            // employee query below.
            LocalPersistence.closeResultSet(rs1);
            LocalPersistence.closeStatement(ps1);
            
            SupplierMgr supplierMgr;
            // The manager is looked up for this org and supplier as of docDate; a null result
            // switches to the signed-in user's employee row.
            supplierMgr = EpbCommonQueryUtility.getDefaultSupplierMgr(orgId, suppId, docDate);
            
            // The whole employee step runs only when the bean has an empId property; deptId is
            // then written without its own property check.
            if (propertyDescriptors.containsKey(this.empIdFieldName)) {
                if (supplierMgr != null) {
                    PropertyUtils.setProperty(bean, empIdFieldName, supplierMgr.getEmpId());
                    
                    // A manager with a null or empty empId still overwrites empId on the bean, but
                    // deptId keeps its old value.
                    if (supplierMgr.getEmpId() != null && supplierMgr.getEmpId().length() != 0) {
                        ps1 = conn.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND EMP_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        ps1.setObject(1, orgId);
                        ps1.setObject(2, supplierMgr.getEmpId());
                        rs2 = ps1.executeQuery();

                        // Only the first EP_EMP row is used; with no match, deptId is left
                        // unchanged.
                        if (rs2.next()) {
                            PropertyUtils.setProperty(bean, deptIdFieldName, rs2.getString("DEPT_ID"));
                        }
                    }                    
                } else {                    
                    // Fallback: the employee tied to the signed-in user id in this org supplies
                    // both empId and deptId, which are left unchanged if no row matches.
                    ps1 = conn.prepareStatement("SELECT * FROM EP_EMP WHERE ORG_ID = ? AND USER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps1.setObject(1, orgId);
                    ps1.setObject(2, this.applicationHome.getUserId());
                    rs2 = ps1.executeQuery();

                    if (rs2.next()) {
                        PropertyUtils.setProperty(bean, empIdFieldName, rs2.getString("EMP_ID"));
                        PropertyUtils.setProperty(bean, deptIdFieldName, rs2.getString("DEPT_ID"));
                    }
                }
            }
            
            SupplierAddr deliveryAddress;
            // The delivery address is chosen by the home location id, not by the supplier being
            // entered.
            deliveryAddress = EpbCommonQueryUtility.getSupplierDeliveryAddresses(this.applicationHome.getLocId());
            
            // Each address part is written only when the bean has the matching property; missing
            // properties are skipped silently.
            if (propertyDescriptors.containsKey(this.daddrNameFieldName)) {
                PropertyUtils.setProperty(bean, daddrNameFieldName, deliveryAddress.getName());
            }            
            if (propertyDescriptors.containsKey(this.daddress1FieldName)) {
                PropertyUtils.setProperty(bean, daddress1FieldName, deliveryAddress.getAddress1());
            }            
            if (propertyDescriptors.containsKey(this.daddress2FieldName)) {
                PropertyUtils.setProperty(bean, daddress2FieldName, deliveryAddress.getAddress2());
            }            
            if (propertyDescriptors.containsKey(this.daddress3FieldName)) {
                PropertyUtils.setProperty(bean, daddress3FieldName, deliveryAddress.getAddress3());
            }            
            if (propertyDescriptors.containsKey(this.daddress4FieldName)) {
                PropertyUtils.setProperty(bean, daddress4FieldName, deliveryAddress.getAddress4());
            }            
            if (propertyDescriptors.containsKey(this.dcityIdFieldName)) {
                PropertyUtils.setProperty(bean, dcityIdFieldName, deliveryAddress.getCityId());
            }            
            if (propertyDescriptors.containsKey(this.dstateIdFieldName)) {
                PropertyUtils.setProperty(bean, dstateIdFieldName, deliveryAddress.getStateId());
            }            
            if (propertyDescriptors.containsKey(this.dcountryIdFieldName)) {
                PropertyUtils.setProperty(bean, dcountryIdFieldName, deliveryAddress.getCountryId());
            }            
            if (propertyDescriptors.containsKey(this.dzoneIdFieldName)) {
                PropertyUtils.setProperty(bean, dzoneIdFieldName, deliveryAddress.getZoneId());
            }            
            if (propertyDescriptors.containsKey(this.dpostalcodeFieldName)) {
                PropertyUtils.setProperty(bean, dpostalcodeFieldName, deliveryAddress.getPostalcode());
            }            
            if (propertyDescriptors.containsKey(this.dphoneFieldName)) {
                PropertyUtils.setProperty(bean, dphoneFieldName, deliveryAddress.getPhone());
            }            
            if (propertyDescriptors.containsKey(this.dfaxFieldName)) {
                PropertyUtils.setProperty(bean, dfaxFieldName, deliveryAddress.getFax());
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs1);
            LocalPersistence.closeResultSet(rs2);
            LocalPersistence.closeStatement(ps1);
            LocalPersistence.closeConnection(conn);
        }
    }

    /**
     * No state is held beyond the application home, so there is nothing to release.
     */
    @Override
    public void cleanup() {
    }
}
