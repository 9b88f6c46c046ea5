package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.CustomerAddr;
import com.bririren.pst.entity.CustomerMgr;
import com.bririren.pst.entity.EpTax;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.sql.ResultSetMetaData;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the customer of a sales document changes, fills the document from the customer: its name,
 * sales defaults (campaign, trade, transport, sale type, sales categories, default discount),
 * currency (the home currency when none) and rate, tax (the default output tax when none) and rate,
 * salesman (the customer's manager, else the user's employee) and department, contact, payment
 * term, and billing and delivery addresses. Fields the document lacks are skipped.
 */
class CustIdAutomatorForDocument implements Automator {

    private static final Log LOG = LogFactory.getLog(CustIdAutomatorForDocument.class);
    private final String custIdFieldName = "custId";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return custIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"name", "campaignId", "tradeId", "transportId", "saletypeId", "salescat1Id", "salescat2Id", "salescat3Id", "discChr", "discNum", "currId", "currRate", "taxId", "taxRate", "taxFlg", "empId", "deptId", "attnTo", "termId", "addrName", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "zoneId", "postalcode", "phone", "fax", "daddrName", "daddress1", "daddress2", "daddress3", "daddress4", "dcityId", "dstateId", "dcountryId", "dzoneId", "dpostalcode", "dphone", "dfax", "dattnTo"};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object partyId = PropertyUtils.getProperty(bean, custIdFieldName);
            if (partyId == null || partyId.toString().length() == 0 || applicationHome == null) {
                return;
            }
            final String orgId = applicationHome.getOrgId();
            final String id = partyId.toString();
            Date docDate = properties.get("docDate") instanceof Date ? (Date) properties.get("docDate") : null;
            docDate = docDate == null ? new Date() : docDate;
            final Map<String, Object> row = readRow("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", id, orgId);
            if (row == null) {
                return;
            }
            set(bean, properties, "name", row.get("NAME"));
            set(bean, properties, "campaignId", row.get("CAMPAIGN_ID"));
            set(bean, properties, "tradeId", row.get("TRADE_ID"));
            set(bean, properties, "transportId", row.get("TRANSPORT_ID"));
            set(bean, properties, "saletypeId", row.get("SALETYPE_ID"));
            set(bean, properties, "salescat1Id", row.get("SALESCAT1_ID"));
            set(bean, properties, "salescat2Id", row.get("SALESCAT2_ID"));
            set(bean, properties, "salescat3Id", row.get("SALESCAT3_ID"));
            set(bean, properties, "discChr", row.get("DEF_DISC_CHR"));
            set(bean, properties, "discNum", row.get("DEF_DISC_NUM"));
            String currId = (String) row.get("CURR_ID");
            if (currId == null || currId.length() == 0) {
                currId = EpbCommonQueryUtility.getHomeCurrId(orgId);
            }
            set(bean, properties, "currId", currId);
            if (currId != null && properties.containsKey("currRate")) {
                set(bean, properties, "currRate", "Y".equals(BusinessUtility.getAppSetting(applicationHome, "CURRRATE"))
                        ? BusinessUtility.getCurrRate(orgId, currId)
                        : BusinessUtility.getCurrRate(orgId, currId, docDate, Character.valueOf('S')));
            }
            String taxId = (String) row.get("TAX_ID");
            if (taxId == null || taxId.length() == 0) {
                final EpTax epTax = EpbCommonQueryUtility.getDefaultOutTax(orgId);
                taxId = epTax == null ? null : epTax.getTaxId();
            }
            set(bean, properties, "taxId", taxId);
            if (taxId != null && properties.containsKey("taxRate")) {
                set(bean, properties, "taxRate", EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate));
            }
            final Object taxFlg = row.get("TAX_FLG");
            set(bean, properties, "taxFlg", Character.valueOf(taxFlg == null || taxFlg.toString().length() == 0 ? 'N' : taxFlg.toString().charAt(0)));
            if (properties.containsKey("empId")) {
                final CustomerMgr manager = EpbCommonQueryUtility.getDefaultCustomerMgr(orgId, id, docDate);
                String empId = manager == null ? null : manager.getEmpId();
                String deptId = null;
                if (empId != null && empId.length() != 0) {
                    final Map<String, Object> empRow = readRow("SELECT DEPT_ID FROM EP_EMP WHERE ORG_ID = ? AND EMP_ID = ?", orgId, empId);
                    deptId = empRow == null ? null : (String) empRow.get("DEPT_ID");
                } else {
                    final Map<String, Object> empRow = readRow("SELECT EMP_ID, DEPT_ID FROM EP_EMP WHERE ORG_ID = ? AND USER_ID = ?", orgId, applicationHome.getUserId());
                    empId = empRow == null ? null : (String) empRow.get("EMP_ID");
                    deptId = empRow == null ? null : (String) empRow.get("DEPT_ID");
                }
                set(bean, properties, "empId", empId);
                set(bean, properties, "deptId", deptId);
            }
            set(bean, properties, "attnTo", EpbCommonQueryUtility.getCustomerAttnTo(id, orgId));
            set(bean, properties, "termId", EpbCommonQueryUtility.getCustomerTermId(id, orgId, docDate));
            final CustomerAddr billingAddress = EpbCommonQueryUtility.getCustomerBillingAddresses(id, orgId);
            if (billingAddress != null) {
                set(bean, properties, "addrName", billingAddress.getName());
                set(bean, properties, "address1", billingAddress.getAddress1());
                set(bean, properties, "address2", billingAddress.getAddress2());
                set(bean, properties, "address3", billingAddress.getAddress3());
                set(bean, properties, "address4", billingAddress.getAddress4());
                set(bean, properties, "cityId", billingAddress.getCityId());
                set(bean, properties, "stateId", billingAddress.getStateId());
                set(bean, properties, "countryId", billingAddress.getCountryId());
                set(bean, properties, "zoneId", billingAddress.getZoneId());
                set(bean, properties, "postalcode", billingAddress.getPostalcode());
                set(bean, properties, "phone", billingAddress.getPhone());
                set(bean, properties, "fax", billingAddress.getFax());
            }
            final CustomerAddr deliveryAddress = EpbCommonQueryUtility.getCustomerDeliveryAddresses(id, orgId);
            if (deliveryAddress != null) {
                set(bean, properties, "daddrName", deliveryAddress.getName());
                set(bean, properties, "daddress1", deliveryAddress.getAddress1());
                set(bean, properties, "daddress2", deliveryAddress.getAddress2());
                set(bean, properties, "daddress3", deliveryAddress.getAddress3());
                set(bean, properties, "daddress4", deliveryAddress.getAddress4());
                set(bean, properties, "dcityId", deliveryAddress.getCityId());
                set(bean, properties, "dstateId", deliveryAddress.getStateId());
                set(bean, properties, "dcountryId", deliveryAddress.getCountryId());
                set(bean, properties, "dzoneId", deliveryAddress.getZoneId());
                set(bean, properties, "dpostalcode", deliveryAddress.getPostalcode());
                set(bean, properties, "dphone", deliveryAddress.getPhone());
                set(bean, properties, "dfax", deliveryAddress.getFax());
                set(bean, properties, "dattnTo", deliveryAddress.getAttnTo());
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }

    /**
     * The first row of the query, column name to value; null when there is none.
     */
    private static Map<String, Object> readRow(String sql, Object... parameters) {
        Map<String, Object> row = null;
        for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
            try {
                if (row == null && rowSet.next()) {
                    row = new HashMap<String, Object>();
                    final ResultSetMetaData metaData = rowSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        row.put(metaData.getColumnName(i).toUpperCase(), rowSet.getObject(i));
                    }
                }
                rowSet.close();
            } catch (Exception ex) {
                LOG.error("error reading row", ex);
            }
        }
        return row;
    }

    private static void set(Object bean, Map properties, String fieldName, Object value) throws Exception {
        if (fieldName == null || !properties.containsKey(fieldName)) {
            return;
        }
        if (value == null) {
            PropertyUtils.setProperty(bean, fieldName, null);
        } else {
            BeanUtils.copyProperty(bean, fieldName, value);
        }
    }
}
