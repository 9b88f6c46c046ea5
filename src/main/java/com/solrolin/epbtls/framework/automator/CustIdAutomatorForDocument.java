/*
 * Supplies the customer-specific parts of the party-to-document fill in
 * AbstractPartyIdAutomatorForDocument. The constructor gives the source field custId, the CUSTOMER
 * query by id and org, and the character 'S'. The overridden methods supply the base class with
 * sales defaults, the default tax, the manager, the contact, the term and the addresses. Each one
 * wraps an EpbCommonQueryUtility lookup for the customer.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.pst.entity.CustomerAddr;
import com.bririren.pst.entity.CustomerMgr;
import com.bririren.pst.entity.EpTax;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Date;
import java.util.Map;

/**
 * When the customer of a sales document changes, fills the document from the customer: its name,
 * sales defaults (campaign, trade, transport, sale type, sales categories, default discount),
 * currency (the home currency when none) and rate, tax (the default output tax when none) and rate,
 * salesman (the customer's manager, else the user's employee) and department, contact, payment
 * term, and billing and delivery addresses. Fields the document lacks are skipped.
 */
class CustIdAutomatorForDocument extends AbstractPartyIdAutomatorForDocument {

    CustIdAutomatorForDocument() {
        super("custId", "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", 'S');
    }

    @Override
    public String[] getTargetFieldNames() {
        // The delivery fields carry a d prefix and hold the same values as the billing fields. For
        // delivery, attnTo is listed last as dattnTo.
        return new String[]{"name", "campaignId", "tradeId", "transportId", "saletypeId", "salescat1Id", "salescat2Id", "salescat3Id", "discChr", "discNum", "currId", "currRate", "taxId", "taxRate", "taxFlg", "empId", "deptId", "attnTo", "termId", "addrName", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "zoneId", "postalcode", "phone", "fax", "daddrName", "daddress1", "daddress2", "daddress3", "daddress4", "dcityId", "dstateId", "dcountryId", "dzoneId", "dpostalcode", "dphone", "dfax", "dattnTo"};
    }

    /**
     * Receives the whole CUSTOMER row, since the query selects every column, and copies column
     * values one to one. For example, DEF_DISC_CHR and DEF_DISC_NUM become discChr and discNum.
     */
    @Override
    void setPartyDefaults(Object bean, Map properties, Map<String, Object> row) throws Exception {
        set(bean, properties, "campaignId", row.get("CAMPAIGN_ID"));
        set(bean, properties, "tradeId", row.get("TRADE_ID"));
        set(bean, properties, "transportId", row.get("TRANSPORT_ID"));
        set(bean, properties, "saletypeId", row.get("SALETYPE_ID"));
        set(bean, properties, "salescat1Id", row.get("SALESCAT1_ID"));
        set(bean, properties, "salescat2Id", row.get("SALESCAT2_ID"));
        set(bean, properties, "salescat3Id", row.get("SALESCAT3_ID"));
        set(bean, properties, "discChr", row.get("DEF_DISC_CHR"));
        set(bean, properties, "discNum", row.get("DEF_DISC_NUM"));
    }

    @Override
    EpTax getDefaultTax(String orgId) {
        // Sales documents take the org's default output tax.
        return EpbCommonQueryUtility.getDefaultOutTax(orgId);
    }

    @Override
    String getManagerEmpId(String orgId, String id, Date docDate) {
        // Returns the customer's default manager as of the document date, or null when none is
        // found.
        final CustomerMgr manager = EpbCommonQueryUtility.getDefaultCustomerMgr(orgId, id, docDate);
        return manager == null ? null : manager.getEmpId();
    }

    @Override
    String getAttnTo(String id, String orgId) {
        // The arguments are passed as id then org, the reverse of getManagerEmpId's order.
        return EpbCommonQueryUtility.getCustomerAttnTo(id, orgId);
    }

    @Override
    String getTermId(String id, String orgId, Date docDate) {
        return EpbCommonQueryUtility.getCustomerTermId(id, orgId, docDate);
    }

    @Override
    Object[] getBillingAddress(String id, String orgId) {
        // Billing and delivery both flatten one CustomerAddr into the thirteen values built by
        // toValues. A null address gives null.
        return toValues(EpbCommonQueryUtility.getCustomerBillingAddresses(id, orgId));
    }

    @Override
    Object[] getDeliveryAddress(ApplicationHome applicationHome, String id, String orgId) {
        // The application home is not used for customers.
        return toValues(EpbCommonQueryUtility.getCustomerDeliveryAddresses(id, orgId));
    }

    private static Object[] toValues(CustomerAddr address) {
        // The values come in the order name, four address lines, city, state, country, zone,
        // postal code, phone, fax and attention, matching daddrName through dattnTo.
        return address == null ? null : new Object[]{address.getName(), address.getAddress1(), address.getAddress2(), address.getAddress3(), address.getAddress4(), address.getCityId(), address.getStateId(), address.getCountryId(), address.getZoneId(), address.getPostalcode(), address.getPhone(), address.getFax(), address.getAttnTo()};
    }
}
