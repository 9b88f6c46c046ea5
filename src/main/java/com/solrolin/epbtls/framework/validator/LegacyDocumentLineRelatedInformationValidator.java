/*
 * Validates one line field against the document head. initialize reads the head's location from
 * the value context of the given head class, falling back to the user's location in
 * ApplicationHome, and cleanup clears both. validate then either compares a store's location with
 * that head location, or resolves a stock id, directly or through the PLU, and checks its status
 * against the settings findAllowedStatuses picks from the application code. Lookups go through
 * EPBRemoteFunctionCall.pullRowSet, and any exception lets the value pass.
 */
package com.solrolin.epbtls.framework.validator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.Validator;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Checks a field of a document line against the document, as the legacy documents did:
 * <ul>
 * <li>stkId / pluId: the stock item (of the PLU) must have one of the statuses the stock settings
 * allow for the kind of document (sales, purchase or inventory, from the application; returns to
 * suppliers and supplier notes are not checked);</li>
 * <li>storeId: the store must belong to the location of the document head.</li>
 * </ul>
 * An empty field passes.
 */
public class LegacyDocumentLineRelatedInformationValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(LegacyDocumentLineRelatedInformationValidator.class);
    private static final int PRIORITY = 60;
    private static final int LEVEL_ERROR = 2;
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_PLU_ID = "pluId";
    private static final String PROPERTY_STORE_ID = "storeId";
    private static final String PROPERTY_LOC_ID = "locId";
    /**
     * Used only to find the head's value context by class name; null means the user's location is
     * used.
     */
    private final Class headClass;
    private final String fieldName;
    private ApplicationHome applicationHome;
    /**
     * The location the stores must belong to; null skips the store check.
     */
    private String headLocId;

    public LegacyDocumentLineRelatedInformationValidator(Class headClass, String fieldName) {
        this.headClass = headClass;
        this.fieldName = fieldName;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{fieldName};
    }

    @Override
    public String getDescription() {
        return fieldName;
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
        final ValueContext headValueContext = headClass == null ? null : ValueContextUtility.findValueContext(valueContexts, headClass.getName());
        final Object locId = headValueContext == null ? null : headValueContext.getContextValue(PROPERTY_LOC_ID);
        // A head without locId, or no head context, falls back to ApplicationHome's location; with
        // neither, it stays null.
        headLocId = locId == null ? (applicationHome == null ? null : applicationHome.getLocId()) : locId.toString();
    }

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            final Object value = PropertyUtils.getProperty(bean, fieldName);
            // Without an ApplicationHome nothing is checked, so a validate before initialize
            // passes every value.
            if (value == null || value.toString().trim().length() == 0 || applicationHome == null) {
                return null;
            }
            if (PROPERTY_STORE_ID.equals(fieldName)) {
                if (headLocId == null) {
                    return null;
                }
                final String storeLocId = readFirstString("SELECT LOC_ID FROM STOREMAS WHERE STORE_ID = ?", new Object[]{value});
                // A store with no row or a blank location passes; only a store in another location
                // fails, e.g. a store in L02 on a head at L01.
                if (storeLocId == null || storeLocId.length() == 0 || headLocId.equals(storeLocId)) {
                    return null;
                }
                return fail("Store " + value + " does not belong to location " + headLocId);
            }
            final String stkId;
            if (PROPERTY_PLU_ID.equals(fieldName)) {
                // A PLU that exists but has a null stock id reads as "" and goes on to the status
                // check.
                stkId = readFirstString("SELECT STK_ID FROM PLUMAS WHERE PLU_ID = ?", new Object[]{value});
                if (stkId == null) {
                    return fail("No such PLU: " + value);
                }
            } else {
                // Any field other than storeId and pluId is taken as the stock id itself.
                stkId = value.toString();
            }
            final String allowedStatuses = findAllowedStatuses();
            if (allowedStatuses == null) {
                return null;
            }
            final String status = readFirstString("SELECT STATUS_FLG FROM STKMAS WHERE STK_ID = ?", new Object[]{stkId});
            if (status == null || allowedStatuses.contains("'" + status + "'")) {
                return null;
            }
            return fail("Stock " + stkId + " of status " + status + " can not be used here");
        } catch (Throwable throwable) {
            LOG.error("error validating", throwable);
            return null;
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        // Both values are rebuilt by the next initialize.
        headLocId = null;
    }

    /**
     * The quoted statuses the settings allow for the application's kind of document, or null for
     * no check.
     */
    private String findAllowedStatuses() {
        final String appCode = applicationHome.getAppCode();
        if (appCode == null) {
            return null;
        }
        // A trailing N is dropped before matching, so "PON" is checked as PO and "INVN" as INV;
        // the bypass check below still gets the full code.
        final String code = appCode.endsWith("N") ? appCode.substring(0, appCode.length() - 1) : appCode;
        // Inventory, material and warehouse applications, matched by prefix, use the inventory
        // settings before the bypass is consulted.
        if (code.startsWith("INV") || code.startsWith("MAT") || code.startsWith("WH")) {
            return BusinessUtility.getInvItemStatus(applicationHome);
        }
        if (BusinessUtility.isByPassPurStockStatusControl(appCode)) {
            return null;
        }
        // Purchase applications are matched exactly on the shortened code; every other code,
        // including unknown ones, falls to the sales settings.
        if ("PR".equals(code) || "PRN".equals(code) || "RFQ".equals(code) || "PO".equals(code) || "SP".equals(code)
                || "GR".equals(code) || "SINV".equals(code) || "SS".equals(code) || "SQC".equals(code)
                || "WPO".equals(code) || "WGR".equals(code) || "WRNS".equals(code)) {
            return BusinessUtility.getPurItemStatus(applicationHome);
        }
        return BusinessUtility.getSaleItemStatus(applicationHome);
    }

    /**
     * Same contract as the head validator's reader: the first column of the first row as text, ""
     * for SQL null, and null for no row or a logged failed read.
     */
    private static String readFirstString(String sql, Object[] parameters) {
        String result = null;
        try {
            final List<RowSet> rowSets = new ArrayList<RowSet>(EPBRemoteFunctionCall.pullRowSet(sql, parameters));
            for (RowSet rowSet : rowSets) {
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

    private Validation fail(String text) {
        final Validation validation = new Validation();
        // Every failure of this validator is an error; there is no warning level.
        validation.setResultLevel(LEVEL_ERROR);
        validation.setResultDescription(text);
        validation.setValidatorDescription(getDescription());
        return validation;
    }
}
