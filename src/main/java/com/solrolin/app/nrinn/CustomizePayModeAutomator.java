/*
 * Derives the credit GL account, crGlAccId, on a bean when its payMode changes. After checking
 * orgId, type and payMode, action applies one rule per mode. Mode 'A' uses the customer's CONT_ACC
 * when crAccType is 'C', otherwise the DEFACC row ARCONTACC; mode 'B' uses the DEFACC row
 * ARDOWNPAY; mode 'C' clears the field. The same rules run inside CustomizeCrAccIdAutomator for
 * customers, so the two stay consistent only if they are changed together. Queries use connections
 * from LocalPersistence that the finally block closes.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizePayModeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizePayModeAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String payModeFieldName = "payMode";
    private final String typeFieldName = "type";
    private final String crGlAccIdFieldName = "crGlAccId";
    private final String crAccIdFieldName = "crAccId";
    private final String crAccTypeFieldName = "crAccType";

    public CustomizePayModeAutomator() {
    }

    public String getSourceFieldName() {
        return payModeFieldName;
    }

    public String[] getTargetFieldNames() {
        // Only crGlAccId is written; crAccId and crAccType are only read, and only for mode 'A'.
        return new String[]{crGlAccIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            Character type = (Character) PropertyUtils.getProperty(bean, typeFieldName);
            Character payMode = (Character) PropertyUtils.getProperty(bean, payModeFieldName);
            // A blank orgId, a null or 'F' type, or any payMode but 'A', 'B' or 'C' (including
            // null) returns before any query, leaving crGlAccId as it was.
            if (orgId == null || orgId.length() == 0 ||
                    type == null || new Character('F').equals(type) ||
                    !((new Character('A').equals(payMode)) || (new Character('B').equals(payMode)) || (new Character('C').equals(payMode)))) {
                return;
            }
            
            
            
            if (new Character('A').equals(payMode)) {
                // Read only in this branch, since the other modes do not depend on the credit
                // account.
                String crAccId = (String) PropertyUtils.getProperty(bean, crAccIdFieldName);
                Character crAccType = (Character) PropertyUtils.getProperty(bean, crAccTypeFieldName);
                
                
                boolean getDefAcc = false;
                // The customer lookup runs only for crAccType 'C' with a non-blank crAccId; for
                // other account types it goes straight to the default.
                if (crAccId != null && crAccId.length() != 0 && new Character('C').equals(crAccType)) {
                    {//  try to get default cr account id from customer  
                        con = LocalPersistence.getSharedConnection();
                        ps = con.prepareStatement("SELECT CONT_ACC FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        ps.setObject(1, crAccId);
                        ps.setObject(2, orgId);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            String contAcc = rs.getString(1);
                            if (contAcc != null && contAcc.length() != 0) {
                                PropertyUtils.setProperty(bean, crGlAccIdFieldName, contAcc);
                                getDefAcc = true;
                            }
                        }
                        // Released before the fallback query reassigns ps and rs, since finally
                        // closes only the last pair.
                        LocalPersistence.closeResultSet(rs);
                        LocalPersistence.closeStatement(ps);
                    }
                }

                // Reached when the customer row is missing or its CONT_ACC is blank; if ARCONTACC
                // also has no non-blank value, crGlAccId keeps whatever it held.
                if (!getDefAcc) {  //use default acc
                    con = LocalPersistence.getSharedConnection();
                    ps = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, "ARCONTACC");
                    ps.setObject(2, orgId);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        String accId = rs.getString(1);
                        if (accId != null && accId.length() != 0) {
                            PropertyUtils.setProperty(bean, crGlAccIdFieldName, accId);
                        }
                    }
                }
            } else if (new Character('B').equals(payMode)) {
                con = LocalPersistence.getSharedConnection();
                ps = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setObject(1, "ARDOWNPAY");
                ps.setObject(2, orgId);
                rs = ps.executeQuery();
                if (rs.next()) {
                    String accId = rs.getString(1);
                    if (accId != null && accId.length() != 0) {
                        PropertyUtils.setProperty(bean, crGlAccIdFieldName, accId);
                    }
                } else {
                    PropertyUtils.setProperty(bean, crGlAccIdFieldName, null);
                }
            } else if (new Character('C').equals(payMode)) {
                PropertyUtils.setProperty(bean, crGlAccIdFieldName, null);
            }
        } catch (Throwable e) {
            // Errors are logged and not rethrown, so a failed lookup leaves crGlAccId as set so
            // far.
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }
}
