package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpTax;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Base of the automators that fill a document from its party (customer or supplier) when the party
 * changes: its name, the party's own defaults, currency (the home currency when none) and rate, tax
 * (the party side's default tax when none) and rate, the party's manager (else the user's
 * employee) and department, contact, payment term, and billing and delivery addresses. Fields the
 * document lacks are skipped.
 */
abstract class AbstractPartyIdAutomatorForDocument extends AbstractRowAutomator {

    // the billing address less its contact: the document's contact is the party's (attnTo)
    private static final String[] BILLING_FIELD_NAMES = Arrays.copyOf(AbstractAddrAutomator.ADDR_FIELD_NAMES, AbstractAddrAutomator.ADDR_FIELD_NAMES.length - 1);
    private final String partyIdFieldName;
    private final String partySql;
    private final Character rateType;
    private ApplicationHome applicationHome;

    /**
     * The party's row is read by partySql (id, org id); rateType is the side of the currency rates
     * (S sales, P purchase).
     */
    AbstractPartyIdAutomatorForDocument(String partyIdFieldName, String partySql, char rateType) {
        this.partyIdFieldName = partyIdFieldName;
        this.partySql = partySql;
        this.rateType = Character.valueOf(rateType);
    }

    /**
     * Sets the party's own defaults from its row, after its name; none by default.
     */
    void setPartyDefaults(Object bean, Map properties, Map<String, Object> row) throws Exception {
    }

    abstract EpTax getDefaultTax(String orgId);

    abstract String getManagerEmpId(String orgId, String id, Date docDate);

    abstract String getAttnTo(String id, String orgId);

    abstract String getTermId(String id, String orgId, Date docDate);

    /**
     * The values of the billing address in the order of AbstractAddrAutomator.ADDR_FIELD_NAMES; null
     * when there is none.
     */
    abstract Object[] getBillingAddress(String id, String orgId);

    /**
     * The values of the delivery address in the order of AbstractAddrAutomator.DADDR_FIELD_NAMES;
     * null when there is none.
     */
    abstract Object[] getDeliveryAddress(ApplicationHome applicationHome, String id, String orgId);

    @Override
    public String getSourceFieldName() {
        return partyIdFieldName;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object partyId = PropertyUtils.getProperty(bean, partyIdFieldName);
            // Nothing changes without a party id, or before initialize has found the application
            // home.
            if (partyId == null || partyId.toString().length() == 0 || applicationHome == null) {
                return;
            }
            final String orgId = applicationHome.getOrgId();
            final String id = partyId.toString();
            Date docDate = properties.get("docDate") instanceof Date ? (Date) properties.get("docDate") : null;
            // Uses the row's docDate if it is a Date, else the current moment. This date governs
            // the rate, tax rate, manager and term lookups.
            docDate = docDate == null ? new Date() : docDate;
            final Map<String, Object> row = readRow(partySql, id, orgId);
            // An unknown party leaves the document untouched, name included.
            if (row == null) {
                return;
            }
            set(bean, properties, "name", row.get("NAME"));
            // This runs before currency, tax, staff, contact, term and addresses are set, so those
            // steps write after any same-named field it sets.
            setPartyDefaults(bean, properties, row);
            String currId = (String) row.get("CURR_ID");
            if (currId == null || currId.length() == 0) {
                // The result may still be null, in which case the rate is skipped.
                currId = EpbCommonQueryUtility.getHomeCurrId(orgId);
            }
            set(bean, properties, "currId", currId);
            // With the CURRRATE setting at Y, the rate is looked up by currency alone. Otherwise
            // it is looked up by currency, document date and rate side.
            if (currId != null && properties.containsKey("currRate")) {
                set(bean, properties, "currRate", "Y".equals(BusinessUtility.getAppSetting(applicationHome, "CURRRATE"))
                        ? BusinessUtility.getCurrRate(orgId, currId)
                        : BusinessUtility.getCurrRate(orgId, currId, docDate, rateType));
            }
            String taxId = (String) row.get("TAX_ID");
            if (taxId == null || taxId.length() == 0) {
                // A party without its own tax takes the side's default. If there is none, taxId is
                // set to null and the tax rate is skipped.
                final EpTax epTax = getDefaultTax(orgId);
                taxId = epTax == null ? null : epTax.getTaxId();
            }
            set(bean, properties, "taxId", taxId);
            if (taxId != null && properties.containsKey("taxRate")) {
                set(bean, properties, "taxRate", EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate));
            }
            // Only the first character counts: Y gives 'Y', and a null or empty flag gives 'N'.
            final Object taxFlg = row.get("TAX_FLG");
            set(bean, properties, "taxFlg", Character.valueOf(taxFlg == null || taxFlg.toString().length() == 0 ? 'N' : taxFlg.toString().charAt(0)));
            // Staff are filled only on documents with an empId field. A manager brings the
            // manager's own department. Without a manager, the user's employee row supplies both,
            // and both are null when there is no such row.
            if (properties.containsKey("empId")) {
                String empId = getManagerEmpId(orgId, id, docDate);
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
            set(bean, properties, "attnTo", getAttnTo(id, orgId));
            set(bean, properties, "termId", getTermId(id, orgId, docDate));
            // The billing array is in ADDR_FIELD_NAMES order, but only its first 12 values are
            // written, so its last value, the contact, is never copied.
            final Object[] billingAddress = getBillingAddress(id, orgId);
            if (billingAddress != null) {
                for (int i = 0; i < BILLING_FIELD_NAMES.length; i++) {
                    set(bean, properties, BILLING_FIELD_NAMES[i], billingAddress[i]);
                }
            }
            // The array must hold the 13 delivery values in DADDR_FIELD_NAMES order.
            final Object[] deliveryAddress = getDeliveryAddress(applicationHome, id, orgId);
            if (deliveryAddress != null) {
                for (int i = 0; i < AbstractAddrAutomator.DADDR_FIELD_NAMES.length; i++) {
                    set(bean, properties, AbstractAddrAutomator.DADDR_FIELD_NAMES[i], deliveryAddress[i]);
                }
            }
        } catch (Throwable throwable) {
            // A failure midway is logged, and the fields set before it stay in place.
            log.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
