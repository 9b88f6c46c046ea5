package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.SupplierAddr;
import com.bririren.pst.entity.SupplierMgr;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Date;

/**
 * When the supplier of a purchase document changes, fills the document from the supplier: its
 * name, currency (the home currency when none) and purchase rate, tax (the default input tax when
 * none) and rate, buyer (the supplier's manager, else the user's employee) and department, contact,
 * payment term and billing address; the delivery address is the one of the user's location.
 * Fields the document lacks are skipped.
 */
class SuppIdAutomatorForDocument extends AbstractPartyIdAutomatorForDocument {

    SuppIdAutomatorForDocument() {
        // 'P' selects the purchase rate, as the supplier automator does.
        super("suppId", "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", 'P');
    }

    @Override
    public String[] getTargetFieldNames() {
        // Every field this may write, including the delivery address fields prefixed with d.
        return new String[]{"name", "currId", "currRate", "taxId", "taxRate", "taxFlg", "empId", "deptId", "attnTo", "termId", "addrName", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "zoneId", "postalcode", "phone", "fax", "daddrName", "daddress1", "daddress2", "daddress3", "daddress4", "dcityId", "dstateId", "dcountryId", "dzoneId", "dpostalcode", "dphone", "dfax", "dattnTo"};
    }

    @Override
    EpTax getDefaultTax(String orgId) {
        // A supplier is billed on the input side, so the default input tax is used.
        return EpbCommonQueryUtility.getDefaultInTax(orgId);
    }

    @Override
    String getManagerEmpId(String orgId, String id, Date docDate) {
        final SupplierMgr manager = EpbCommonQueryUtility.getDefaultSupplierMgr(orgId, id, docDate);
        // No default manager on the document date gives null.
        return manager == null ? null : manager.getEmpId();
    }

    @Override
    String getAttnTo(String id, String orgId) {
        return EpbCommonQueryUtility.getSupplierAttnTo(id, orgId);
    }

    @Override
    String getTermId(String id, String orgId, Date docDate) {
        return EpbCommonQueryUtility.getSupplierTermId(id, orgId, docDate);
    }

    @Override
    Object[] getBillingAddress(String id, String orgId) {
        return toValues(EpbCommonQueryUtility.getSupplierBillingAddresses(id, orgId));
    }

    @Override
    Object[] getDeliveryAddress(ApplicationHome applicationHome, String id, String orgId) {
        // the user's location
        return toValues(EpbCommonQueryUtility.getSupplierDeliveryAddresses(applicationHome.getLocId()));
    }

    private static Object[] toValues(SupplierAddr address) {
        // Thirteen values in the order daddrName to dattnTo of the target list; a missing address
        // gives null.
        return address == null ? null : new Object[]{address.getName(), address.getAddress1(), address.getAddress2(), address.getAddress3(), address.getAddress4(), address.getCityId(), address.getStateId(), address.getCountryId(), address.getZoneId(), address.getPostalcode(), address.getPhone(), address.getFax(), address.getAttnTo()};
    }
}
