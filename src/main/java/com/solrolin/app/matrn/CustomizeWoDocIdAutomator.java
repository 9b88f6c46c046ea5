/*
 * Fills a bean's work-order details from its woDocId. action reads woDocId and locId from the bean
 * and queries WOMAS through EPBRemoteFunctionCall. When exactly one row set with a row comes back,
 * up to 33 columns are copied onto the bean. Any other result, or a blank woDocId, sets a smaller
 * set of key fields back to null. Only properties the bean really exposes are touched, checked
 * against a PropertyUtils.describe map. initialize and cleanup do nothing, so nothing is kept
 * between calls except the constant field names.
 */
package com.solrolin.app.matrn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeWoDocIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    /**
     * Used only as the source column name for woRecKey in the copy loop; no bean property of this
     * name is read or written.
     */
    private final String recKeyFieldName = "recKey";
    private final String woDocIdFieldName = "woDocId";
    /**
     * locId is read from the bean as the second WOMAS filter, but it is never a target field and
     * is never cleared.
     */
    private final String locIdFieldName = "locId";
    private final String woRecKeyFieldName = "woRecKey";
    private final String srcDocIdFieldName = "srcDocId";
    private final String mpsDocIdFieldName = "mpsDocId";
    private final String planQtyFieldName = "planQty";
    private final String srcAppCodeFieldName = "srcAppCode";
    private final String srcRecKeyFieldName = "srcRecKey";
    private final String srcItemRecKeyFieldName = "srcItemRecKey";
    private final String srcCustIdFieldName = "srcCustId";
    private final String mpsRecKeyFieldName = "mpsRecKey";
    private final String mpsItemRecKeyFieldName = "mpsItemRecKey";
    private final String stkIdProdFieldName = "stkIdProd";
    private final String suppIdFieldName = "suppId";
    private final String suppNameFieldName = "suppName";
    private final String descriptionFieldName = "description";
    private final String empIdFieldName = "empId";
    private final String deptIdFieldName = "deptId";
    private final String storeIdFieldName = "storeId";
    private final String projIdFieldName = "projId";
    private final String stkIdFieldName = "stkId";
    private final String woTypeFieldName = "woType";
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
    private final String remarkFieldName = "remark";

    /**
     * optId is outside getTargetFieldNames and is cleared only in the blank-woDocId branch, not
     * when a lookup fails.
     */
    private final String optIdFieldName = "optId";

    @Override
    public String getSourceFieldName() {
        // Reports woDocId as the source field; action uses its value as the DOC_ID key of the
        // WOMAS lookup.
        return woDocIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Lists the 33 properties that action may write on a successful lookup, the same set as
        // its copy list; the null-reset lists cover only the first eleven of these.
        return new String[]{woRecKeyFieldName, srcDocIdFieldName, mpsDocIdFieldName, planQtyFieldName,
                    srcAppCodeFieldName, srcRecKeyFieldName, srcItemRecKeyFieldName, srcCustIdFieldName,
                    mpsRecKeyFieldName, mpsItemRecKeyFieldName, stkIdProdFieldName, suppIdFieldName,
                    suppNameFieldName, descriptionFieldName, empIdFieldName, deptIdFieldName,
                    storeIdFieldName, projIdFieldName, stkIdFieldName, woTypeFieldName, daddrNameFieldName,
                    daddress1FieldName, daddress2FieldName, daddress3FieldName, daddress4FieldName, dcityIdFieldName,
                    dstateIdFieldName, dcountryIdFieldName, dzoneIdFieldName, dpostalcodeFieldName, dphoneFieldName, dfaxFieldName,
                    remarkFieldName};
    }

    @Override
    public void initialize(ValueContext[] thisValueContexts) {
    }

    @Override
    public void action(Object source, ValueContext[] thisValueContexts) {
        try {
            // Both reads go through PropertyUtils and cast to String, so the bean must expose
            // readable String woDocId and locId properties; otherwise the exception ends the call
            // in the catch below.
            String woDocId = (String) PropertyUtils.getProperty(source, woDocIdFieldName);
            String locId = (String) PropertyUtils.getProperty(source, locIdFieldName);

            // The describe map is used only for containsKey checks, so target properties the bean
            // lacks are skipped instead of making setProperty throw.
            Map wocostmatSrcBean = PropertyUtils.describe(source);

            // A null or empty woDocId takes the reset branch at the bottom; a value of only spaces
            // counts as present and is queried.
            if (woDocId != null && woDocId.length() != 0) {
                // The values are concatenated into the SQL after passing through escapeSqlLiteral,
                // so a woDocId of A'1 becomes DOC_ID = 'A''1'.
                String sql = "SELECT * FROM WOMAS WHERE DOC_ID = '" + escapeSqlLiteral(woDocId) + "' AND LOC_ID = '" + escapeSqlLiteral(locId) + "'";

                List<RowSet> result = EPBRemoteFunctionCall.pullRowSet(sql);

                // The order of the tests matters: next() runs only when exactly one row set came
                // back, and it also moves that row set onto its first row so getObject below can
                // read it. Any other count, or a row set with no row, clears the key fields.
                if (result == null || result.size() != 1 || result.get(0).next() == false) {

                    // Only these eleven keys are reset; supplier, address, employee and the other
                    // copied fields keep whatever values the bean already held.
                    List<String> backToNullList = new ArrayList<String>();
                    backToNullList.add(woRecKeyFieldName);
                    backToNullList.add(srcDocIdFieldName);
                    backToNullList.add(mpsDocIdFieldName);
                    backToNullList.add(planQtyFieldName);
                    backToNullList.add(srcAppCodeFieldName);
                    backToNullList.add(srcRecKeyFieldName);
                    backToNullList.add(srcItemRecKeyFieldName);
                    backToNullList.add(srcCustIdFieldName);
                    backToNullList.add(mpsRecKeyFieldName);
                    backToNullList.add(mpsItemRecKeyFieldName);
                    backToNullList.add(stkIdProdFieldName);

                    for (String backToNullListItem : backToNullList) {
                        if (wocostmatSrcBean.containsKey(backToNullListItem)) {
                            PropertyUtils.setProperty(source, backToNullListItem, null);
                        }
                    }

                } else {

                    //if valid woDocNo

                    List<String> woDocValuesList = new ArrayList<String>();
                    // These are the same 33 names as in getTargetFieldNames and are kept in step
                    // by hand; a target added there but not here is never filled.
                    woDocValuesList.add(woRecKeyFieldName);
                    woDocValuesList.add(srcDocIdFieldName);
                    woDocValuesList.add(mpsDocIdFieldName);
                    woDocValuesList.add(planQtyFieldName);
                    woDocValuesList.add(srcAppCodeFieldName);
                    woDocValuesList.add(srcRecKeyFieldName);

                    woDocValuesList.add(srcItemRecKeyFieldName);
                    woDocValuesList.add(srcCustIdFieldName);
                    woDocValuesList.add(mpsRecKeyFieldName);
                    woDocValuesList.add(mpsItemRecKeyFieldName);
                    woDocValuesList.add(stkIdProdFieldName);

                    woDocValuesList.add(suppIdFieldName);
                    woDocValuesList.add(suppNameFieldName);
                    woDocValuesList.add(descriptionFieldName);
                    woDocValuesList.add(empIdFieldName);
                    woDocValuesList.add(deptIdFieldName);
                    woDocValuesList.add(storeIdFieldName);
                    woDocValuesList.add(projIdFieldName);
                    woDocValuesList.add(stkIdFieldName);
                    woDocValuesList.add(woTypeFieldName);
                    woDocValuesList.add(daddrNameFieldName);
                    woDocValuesList.add(daddress1FieldName);
                    woDocValuesList.add(daddress2FieldName);
                    woDocValuesList.add(daddress3FieldName);
                    woDocValuesList.add(daddress4FieldName);
                    woDocValuesList.add(dcityIdFieldName);
                    woDocValuesList.add(dstateIdFieldName);
                    woDocValuesList.add(dcountryIdFieldName);
                    woDocValuesList.add(dzoneIdFieldName);
                    woDocValuesList.add(dpostalcodeFieldName);
                    woDocValuesList.add(dphoneFieldName);
                    woDocValuesList.add(dfaxFieldName);
                    woDocValuesList.add(remarkFieldName);

                    for (String targetFieldName : woDocValuesList) {
                        // Only the first row of the single row set is read, with the cursor
                        // already placed there by the next() call in the condition above.
                        if (wocostmatSrcBean.containsKey(targetFieldName)) {
                            // woRecKey is read from the REC_KEY column of WOMAS
                            String cName = targetFieldName.equals(woRecKeyFieldName) ? recKeyFieldName : targetFieldName;
                            // StyleConvertor turns the property name into its database column
                            // name; getObject throws for a name with no matching WOMAS column,
                            // which ends the rest of the copy through the catch below.
                            String cn = StyleConvertor.toDatabaseStyle(cName);
                            Object value = result.get(0).getObject(cn);
                            // BeanUtils.setProperty, unlike the PropertyUtils calls used for the
                            // resets, converts the column value to the property's declared type
                            // before setting it.
                            BeanUtils.setProperty(source, targetFieldName, value);
                        }
                    }
                    // Empties the returned list once every present target has been copied.
                    result.clear();
                }
            } else {
                // A blank woDocId resets the same eleven keys as a failed lookup, plus optId.
                List<String> backToNullList = new ArrayList<String>();
                backToNullList.add(woRecKeyFieldName);
                backToNullList.add(srcDocIdFieldName);
                backToNullList.add(mpsDocIdFieldName);
                backToNullList.add(planQtyFieldName);
                backToNullList.add(srcAppCodeFieldName);
                backToNullList.add(srcRecKeyFieldName);
                backToNullList.add(srcItemRecKeyFieldName);
                backToNullList.add(srcCustIdFieldName);
                backToNullList.add(mpsRecKeyFieldName);
                backToNullList.add(mpsItemRecKeyFieldName);
                backToNullList.add(stkIdProdFieldName);

                backToNullList.add(optIdFieldName);

                for (String backToNullListItem : backToNullList) {
                    if (wocostmatSrcBean.containsKey(backToNullListItem)) {
                        PropertyUtils.setProperty(source, backToNullListItem, null);
                    }
                }
            }
        } catch (Throwable ex) {
            // Any failure, including SQL or bean-access errors, is only logged: properties already
            // written by earlier loop passes stay written, and the caller sees no exception.
            LOG.error("error in action", ex);
        }
    }

    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Each single quote becomes two, so A'1 becomes A''1; a null input is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void cleanup() {
    }
}
