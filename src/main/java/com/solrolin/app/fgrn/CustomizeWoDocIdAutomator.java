/*
 * Fills work-order fields on a bean from the WOMAS table when its woDocId property is set, and
 * clears a core subset of them when that id is blank or no single row matches. initialize must run
 * first, because action reads the org id from the ApplicationHome it stores, and without it each
 * call fails at that read. action then reads the bean's woDocId and locId to pick the row, and an
 * app setting decides whether the lookup is scoped by location or by organisation. Each listed
 * property the bean actually has is copied from its matching column, and every failure is logged
 * and swallowed.
 */
package com.solrolin.app.fgrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reaches the bean only by reflection on these names. Target names the bean lacks are skipped by
 * the containsKey checks, but a bean without a woDocId or locId property makes action log an error
 * and change nothing.
 */
class CustomizeWoDocIdAutomator implements Automator {

    /**
     * Not used as a bean property here; it only names the column that the woRecKey value is read
     * from.
     */
    private final String recKeyFieldName;
    private final String woDocIdFieldName;
    private final String locIdFieldName;

    /**
     * The first eleven targets, up to stkIdProd, are also the only ones cleared when no work order
     * is found.
     */
    private final String woRecKeyFieldName;
    private final String srcDocIdFieldName;
    private final String mpsDocIdFieldName;
    private final String planQtyFieldName;
    private final String srcAppCodeFieldName;
    private final String srcRecKeyFieldName;
    private final String srcItemRecKeyFieldName;
    private final String srcCustIdFieldName;
    private final String mpsRecKeyFieldName;
    private final String mpsItemRecKeyFieldName;
    private final String stkIdProdFieldName;
    private final String suppIdFieldName;
    private final String suppNameFieldName;
    private final String descriptionFieldName;
    private final String empIdFieldName;
    private final String deptIdFieldName;
    private final String storeIdFieldName;
    private final String projIdFieldName;
    private final String stkIdFieldName;
    private final String woTypeFieldName;

    /**
     * Delivery-address and remark targets are copied on a match but keep their old values when
     * nothing matches.
     */
    private final String daddrNameFieldName;
    private final String daddress1FieldName;
    private final String daddress2FieldName;
    private final String daddress3FieldName;
    private final String daddress4FieldName;
    private final String dcityIdFieldName;
    private final String dstateIdFieldName;
    private final String dcountryIdFieldName;
    private final String dzoneIdFieldName;
    private final String dpostalcodeFieldName;
    private final String dphoneFieldName;
    private final String dfaxFieldName;
    private final String remarkFieldName;

    /**
     * Set by initialize and read on every action call, both for the org id and for the FGRLOC app
     * setting.
     */
    private ApplicationHome applicationHome;
    private static final Log LOG = LogFactory.getLog(CustomizeWoDocIdAutomator.class);

    public CustomizeWoDocIdAutomator() {
        recKeyFieldName = "recKey";
        woDocIdFieldName = "woDocId";
        locIdFieldName = "locId";

        woRecKeyFieldName = "woRecKey";
        srcDocIdFieldName = "srcDocId";
        mpsDocIdFieldName = "mpsDocId";
        planQtyFieldName = "planQty";
        srcAppCodeFieldName = "srcAppCode";
        srcRecKeyFieldName = "srcRecKey";
        srcItemRecKeyFieldName = "srcItemRecKey";
        srcCustIdFieldName = "srcCustId";
        mpsRecKeyFieldName = "mpsRecKey";
        mpsItemRecKeyFieldName = "mpsItemRecKey";
        stkIdProdFieldName = "stkIdProd";
        suppIdFieldName = "suppId";
        suppNameFieldName = "suppName";
        descriptionFieldName = "description";
        empIdFieldName = "empId";
        deptIdFieldName = "deptId";
        storeIdFieldName = "storeId";
        projIdFieldName = "projId";
        stkIdFieldName = "stkId";
        woTypeFieldName = "woType";

        daddrNameFieldName = "daddrName";
        daddress1FieldName = "daddress1";
        daddress2FieldName = "daddress2";
        daddress3FieldName = "daddress3";
        daddress4FieldName = "daddress4";
        dcityIdFieldName = "dcityId";
        dstateIdFieldName = "dstateId";
        dcountryIdFieldName = "dcountryId";
        dzoneIdFieldName = "dzoneId";
        dpostalcodeFieldName = "dpostalcode";
        dphoneFieldName = "dphone";
        dfaxFieldName = "dfax";
        remarkFieldName = "remark";
    }

    public String getSourceFieldName() {
        return woDocIdFieldName;
    }

    /**
     * Returns the same thirty-three properties that action copies on a match, in a slightly
     * different order, as a new array on each call.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            woRecKeyFieldName, srcDocIdFieldName, mpsDocIdFieldName, planQtyFieldName, srcAppCodeFieldName, srcRecKeyFieldName,
            srcItemRecKeyFieldName, srcCustIdFieldName, mpsRecKeyFieldName, mpsItemRecKeyFieldName, stkIdProdFieldName,
            suppIdFieldName, suppNameFieldName, descriptionFieldName, empIdFieldName, deptIdFieldName,
            storeIdFieldName, projIdFieldName, stkIdFieldName, woTypeFieldName,
            daddrNameFieldName, daddress1FieldName, daddress2FieldName, daddress3FieldName,
            daddress4FieldName, dcityIdFieldName, dstateIdFieldName,
            dcountryIdFieldName, dzoneIdFieldName, dpostalcodeFieldName,
            dphoneFieldName, dfaxFieldName, remarkFieldName
        };
    }

    public void initialize(ValueContext[] vcs) {
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
    }

    /**
     * Leaves the bean filled from exactly one WOMAS row, or with the eleven core fields nulled
     * when the id is blank or the lookup does not give exactly one row set with a row.
     */
    public void action(Object bean, ValueContext[] vcs) {
        try {
            // A non-String value in either property throws here, and the catch below logs it
            // before any field is touched.
            final String sourceFieldValue = (String) PropertyUtils.getProperty(bean, getSourceFieldName());
            final String locId = (String) PropertyUtils.getProperty(bean, locIdFieldName);
            final String orgId = applicationHome.getOrgId();
            // Only the key set of this snapshot is used, to test which target properties the bean
            // has; its values are never read.
            final Map propertyMap = PropertyUtils.describe(bean);
            if (sourceFieldValue != null && sourceFieldValue.length() != 0) {
                String appSetting = BusinessUtility.getAppSetting(applicationHome, "FGRLOC");
                // By default the row is matched on document id plus the bean's location, with both
                // values quote-escaped before they go into the literals.
                String sql = "SELECT * FROM WOMAS WHERE DOC_ID = '" + escapeSql(sourceFieldValue) + "' AND LOC_ID = '" + escapeSql(locId) + "'";
                // Only an exact "Y" switches the match to document id within the current
                // organisation. Any other value, including null, keeps the location match.
                if ("Y".equals(appSetting)) {
                    sql = "SELECT * FROM WOMAS WHERE DOC_ID = '" + escapeSql(sourceFieldValue) + "' AND ORG_ID = '" + escapeSql(orgId) + "'";
                }
                final List<RowSet> targetBeans = EPBRemoteFunctionCall.pullRowSet(sql);
                // next() runs only once the list holds exactly one row set, and it also positions
                // that row set for the getObject calls below. Zero or several row sets, or an
                // empty one, go to the clearing branch.
                if (targetBeans != null && targetBeans.size() == 1 && targetBeans.get(0).next()) {
                    List<String> results = new ArrayList<String>();
                    results.add(woRecKeyFieldName);
                    results.add(srcDocIdFieldName);
                    results.add(mpsDocIdFieldName);
                    results.add(planQtyFieldName);
                    results.add(srcAppCodeFieldName);
                    results.add(srcRecKeyFieldName);
                    results.add(srcItemRecKeyFieldName);
                    results.add(srcCustIdFieldName);
                    results.add(mpsRecKeyFieldName);
                    results.add(mpsItemRecKeyFieldName);
                    results.add(suppIdFieldName);
                    results.add(suppNameFieldName);
                    results.add(descriptionFieldName);
                    results.add(empIdFieldName);
                    results.add(deptIdFieldName);
                    results.add(storeIdFieldName);
                    results.add(projIdFieldName);
                    results.add(stkIdFieldName);
                    results.add(woTypeFieldName);
                    results.add(stkIdProdFieldName);
                    results.add(daddrNameFieldName);
                    results.add(daddress1FieldName);
                    results.add(daddress2FieldName);
                    results.add(daddress3FieldName);
                    results.add(daddress4FieldName);
                    results.add(dcityIdFieldName);
                    results.add(dstateIdFieldName);
                    results.add(dcountryIdFieldName);
                    results.add(dzoneIdFieldName);
                    results.add(dpostalcodeFieldName);
                    results.add(dphoneFieldName);
                    results.add(dfaxFieldName);
                    results.add(remarkFieldName);
                    for (String each : results) {
                        if (propertyMap.containsKey(each)) {
                            // the work order's own record key is read from its REC_KEY column
                            String targetFieldName = each.equals(woRecKeyFieldName) ? recKeyFieldName : each;
                            // The column name comes from StyleConvertor converting the property
                            // name, or recKey for woRecKey. A column absent from the row makes
                            // getObject throw, which stops the loop with earlier properties
                            // already set.
                            Object targetFieldValue = targetBeans.get(0).getObject(StyleConvertor.toDatabaseStyle(targetFieldName));
                            // Unlike the PropertyUtils calls used for clearing, BeanUtils converts
                            // the column value to the property's type before setting it.
                            BeanUtils.setProperty(bean, each, targetFieldValue);
                        }
                    }
                    targetBeans.clear();
                } else {
                    // Only the eleven core work-order and source fields are nulled. Supplier,
                    // description, employee, department, store, project, stock, type and delivery
                    // fields keep whatever they held.
                    List<String> results = new ArrayList<String>();
                    results.add(woRecKeyFieldName);
                    results.add(srcDocIdFieldName);
                    results.add(mpsDocIdFieldName);
                    results.add(planQtyFieldName);
                    results.add(srcAppCodeFieldName);
                    results.add(srcRecKeyFieldName);
                    results.add(srcItemRecKeyFieldName);
                    results.add(srcCustIdFieldName);
                    results.add(mpsRecKeyFieldName);
                    results.add(mpsItemRecKeyFieldName);
                    results.add(stkIdProdFieldName);
                    for (String each : results) {
                        if (propertyMap.containsKey(each)) {
                            PropertyUtils.setProperty(bean, each, null);
                        }
                    }
                }
            } else {
                // Clears the same eleven fields as the not-found branch, here because no id was
                // given.
                List<String> results = new ArrayList<String>();
                results.add(woRecKeyFieldName);
                results.add(srcDocIdFieldName);
                results.add(mpsDocIdFieldName);
                results.add(planQtyFieldName);
                results.add(srcAppCodeFieldName);
                results.add(srcRecKeyFieldName);
                results.add(srcItemRecKeyFieldName);
                results.add(srcCustIdFieldName);
                results.add(mpsRecKeyFieldName);
                results.add(mpsItemRecKeyFieldName);
                results.add(stkIdProdFieldName);
                for (String each : results) {
                    if (propertyMap.containsKey(each)) {
                        PropertyUtils.setProperty(bean, each, null);
                    }
                }
            }
        } catch (Throwable throwable) {
            // Because Throwable is caught, a failure from reflection, the query or the row set
            // ends the call with only this log entry. Properties written before the failure stay
            // written.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }

    // doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSql(String value) {
        // For example, O'Brien becomes O''Brien, and null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }
}
