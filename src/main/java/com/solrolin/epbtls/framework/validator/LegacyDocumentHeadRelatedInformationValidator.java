/*
 * Validates one head field with one of three checks, chosen by the check type given at
 * construction. initialize must run first to pick up the ApplicationHome used for organisation
 * filters and ACCMAS settings, and cleanup drops it. Every check sends SQL through
 * EPBRemoteFunctionCall.pullRowSet and reads at most the first column of the first row. The master
 * table and key column come from the field name's suffix, and a name that matches no rule skips
 * the master checks. Any exception in a check is logged and the field passes.
 */
package com.solrolin.epbtls.framework.validator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.Validator;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks what a document head says through one of its fields, as the legacy documents did:
 * <ul>
 * <li>no check type: the customer, supplier, account or owner the field names must be in use
 * (its status active; for an account, one of the statuses the ACCMAS settings allow);</li>
 * <li>"V": a given value must name an existing record of its master (vessel, marking ...);</li>
 * <li>"O" / "C": our reference / the customer's reference should not repeat one of another
 * document of the same kind (a warning).</li>
 * </ul>
 * An empty field passes; other validators ask for values.
 */
public class LegacyDocumentHeadRelatedInformationValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(LegacyDocumentHeadRelatedInformationValidator.class);
    private static final int PRIORITY = 60;
    /**
     * Levels passed to Validation: a repeated reference is a warning, and every other failure is
     * an error.
     */
    private static final int LEVEL_WARNING = 1;
    private static final int LEVEL_ERROR = 2;
    private static final String TYPE_VALUE = "V";
    private static final String TYPE_OUR_REF = "O";
    private static final String TYPE_CUST_REF = "C";
    private static final String STATUS_ACTIVE = "A";
    private final String fieldName;
    private final String checkType;
    private final String description;
    /**
     * Set by initialize and cleared by cleanup; while it is null, the status check adds no
     * organisation filter and ACCMAS statuses fall back to requiring "A".
     */
    private ApplicationHome applicationHome;

    public LegacyDocumentHeadRelatedInformationValidator(String fieldName, String checkType) {
        this(fieldName, checkType, null);
    }

    /**
     * @param description the text shown for a failed check; null for one made of the field name
     */
    public LegacyDocumentHeadRelatedInformationValidator(String fieldName, String checkType, String description) {
        this.fieldName = fieldName;
        this.checkType = checkType;
        this.description = description;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{fieldName};
    }

    @Override
    public String getDescription() {
        return description == null ? fieldName : description;
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public boolean suspendOthersWhenFail() {
        return false;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            final Object value = PropertyUtils.getProperty(bean, fieldName);
            if (value == null || value.toString().trim().length() == 0) {
                return null;
            }
            if (TYPE_OUR_REF.equals(checkType) || TYPE_CUST_REF.equals(checkType)) {
                return checkRepeatedReference(bean, value);
            } else if (TYPE_VALUE.equals(checkType)) {
                final String[] master = findMaster();
                // For "V" only existence is checked, not status; a field with no known master
                // passes.
                if (master == null || exists(master[0], master[1], value)) {
                    return null;
                }
                return fail(LEVEL_ERROR, "No such " + fieldName + ": " + value);
            } else {
                final String[] master = findMaster();
                if (master == null) {
                    return null;
                }
                final List<Object> parameters = new ArrayList<Object>();
                parameters.add(value);
                // Only the value is bound as a parameter; the table and column names are built
                // from the field name by findMaster.
                String sql = "SELECT STATUS_FLG FROM " + master[0] + " WHERE " + master[1] + " = ?";
                // Employees are matched without an organisation filter; the other masters are
                // limited to the user's organisation.
                if (applicationHome != null && !"EP_EMP".equals(master[0])) {
                    sql += " AND ORG_ID = ?";
                    parameters.add(applicationHome.getOrgId());
                }
                final String status = readFirstString(sql, parameters.toArray());
                // No row, or a failed read, gives null and is reported as a missing record; a row
                // whose status is SQL null reads as "" and fails as not in use.
                if (status == null) {
                    return fail(LEVEL_ERROR, "No such " + fieldName + ": " + value);
                }
                final boolean allowed;
                if ("ACCMAS".equals(master[0]) && applicationHome != null) {
                    final String allowedStatuses = BusinessUtility.getAccmasStatus(applicationHome);
                    allowed = allowedStatuses == null || allowedStatuses.contains("'" + status + "'");
                } else {
                    allowed = STATUS_ACTIVE.equals(status);
                }
                return allowed ? null : fail(LEVEL_ERROR, fieldName + " " + value + " is not in use (status " + status + ")");
            }
        } catch (Throwable throwable) {
            // Any exception, such as a property the bean lacks, is logged and lets the value pass.
            LOG.error("error validating", throwable);
            return null;
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }

    /**
     * The master table and key column of the field: custId -> CUSTOMER.CUST_ID, suppId ->
     * SUPPLIER.SUPP_ID, drAccId -> ACCMAS.ACC_ID, vslId -> MLVESSEL.VSL_ID ...
     */
    private String[] findMaster() {
        // Rules are tried in order and the first match wins, so "drAccId" maps to ACCMAS before
        // the general "Id" rule; both capitalisations cover plain and prefixed names such as
        // "custId" and "billCustId".
        if (fieldName.endsWith("custId") || fieldName.endsWith("CustId")) {
            return new String[]{"CUSTOMER", "CUST_ID"};
        } else if (fieldName.endsWith("suppId") || fieldName.endsWith("SuppId")) {
            return new String[]{"SUPPLIER", "SUPP_ID"};
        } else if (fieldName.endsWith("accId") || fieldName.endsWith("AccId")) {
            return new String[]{"ACCMAS", "ACC_ID"};
        } else if (fieldName.endsWith("empId") || fieldName.endsWith("EmpId")) {
            return new String[]{"EP_EMP", "EMP_ID"};
        } else if ("vslId".equals(fieldName)) {
            return new String[]{"MLVESSEL", "VSL_ID"};
        } else if ("marking".equals(fieldName)) {
            return new String[]{"MARKING", "MARKING"};
        } else if (fieldName.endsWith("Id")) {
            // For other ids the table is the column name minus its last three characters, e.g. a
            // column CURR_ID gives table CURR.
            final String columnName = StyleConvertor.toDatabaseStyle(fieldName);
            return new String[]{columnName.substring(0, columnName.length() - 3), columnName};
        }
        return null;
    }

    private Validation checkRepeatedReference(Object bean, Object value) throws Exception {
        // The counted table is the bean class's simple name, converted by StyleConvertor in the
        // same way as the column.
        final String tableName = StyleConvertor.toDatabaseStyle(bean.getClass().getSimpleName());
        final List<Object> parameters = new ArrayList<Object>();
        parameters.add(value);
        String sql = "SELECT COUNT(*) FROM " + tableName + " WHERE " + StyleConvertor.toDatabaseStyle(fieldName) + " = ?";
        // A bean without a recKey property, or with a null recKey, is compared against all rows;
        // otherwise its own row is excluded, so saving it again does not count as a repeat.
        final Object recKey = PropertyUtils.getPropertyDescriptor(bean, "recKey") == null ? null : PropertyUtils.getProperty(bean, "recKey");
        if (recKey != null) {
            sql += " AND REC_KEY <> ?";
            parameters.add(recKey);
        }
        // Customer references clash only within the same customer when the bean has custId; our
        // references clash across the whole table.
        if (TYPE_CUST_REF.equals(checkType) && PropertyUtils.getPropertyDescriptor(bean, "custId") != null) {
            sql += " AND CUST_ID = ?";
            parameters.add(PropertyUtils.getProperty(bean, "custId"));
        }
        final String count = readFirstString(sql, parameters.toArray());
        // E.g. a count of 2 gives a warning; no row or a failed read passes.
        if (count == null || Integer.parseInt(count.trim()) == 0) {
            return null;
        }
        return fail(LEVEL_WARNING, fieldName + " " + value + " is used by another document");
    }

    private boolean exists(String tableName, String columnName, Object value) {
        // Only whether a row comes back matters; a matching row with a null key still reads as ""
        // and counts.
        return readFirstString("SELECT " + columnName + " FROM " + tableName + " WHERE " + columnName + " = ?", new Object[]{value}) != null;
    }

    /**
     * Returns the first column of the first row over all row sets as text, "" for SQL null, and
     * null when there is no row or the read fails; each row set reached is closed.
     */
    private static String readFirstString(String sql, Object[] parameters) {
        String result = null;
        try {
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
                if (result == null && rowSet.next()) {
                    final Object object = rowSet.getObject(1);
                    result = object == null ? "" : object.toString();
                }
                rowSet.close();
            }
        } catch (Throwable throwable) {
            LOG.error("error reading", throwable);
        }
        return result;
    }

    private Validation fail(int level, String text) {
        final Validation validation = new Validation();
        validation.setResultLevel(level);
        // A given description replaces the detailed text, so every failure of this validator shows
        // the same message.
        validation.setResultDescription(description == null ? text : description);
        validation.setValidatorDescription(getDescription());
        return validation;
    }
}
