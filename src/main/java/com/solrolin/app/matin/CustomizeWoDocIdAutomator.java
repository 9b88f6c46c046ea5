/*
 * Fills a bean's work-order fields from the WOMAS row matching its woDocId and locId, as an
 * Automator whose source field is woDocId. action reads both keys and queries WOMAS through
 * EPBRemoteFunctionCall.pullRowSet. When exactly one row set with a row comes back, it copies each
 * of the 33 target fields the bean has from the column derived from that field's name. When
 * woDocId is empty or no single match is found, only the 11 work-order link fields are set to
 * null, leaving supplier, address and remark fields as they were. No state is kept between calls,
 * and errors are logged rather than thrown.
 */
package com.solrolin.app.matin;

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

/**
 * Package-private with a package-private constructor, so instances are created from within
 * com.solrolin.app.matin.
 */
class CustomizeWoDocIdAutomator implements Automator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    
    /**
     * recKey and locId are not target fields: recKey names the WOMAS column that feeds woRecKey,
     * and locId is read from the bean as the second query key.
     */
    private final String recKeyFieldName = "recKey";
    private final String woDocIdFieldName = "woDocId";
    private final String locIdFieldName = "locId";
    
    /**
     * This group, through stkIdProd, is the set cleared when no work order matches; the fields
     * after it are only ever written from a found row.
     */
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
    
    CustomizeWoDocIdAutomator() {
    }

    @Override
    public String getSourceFieldName() {
        return this.woDocIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Returns the same 33 names that the found-row branch copies, in the same order.
        return new String[] {
            this.woRecKeyFieldName,
            this.srcDocIdFieldName,
            this.mpsDocIdFieldName,
            this.planQtyFieldName,
            this.srcAppCodeFieldName,
            this.srcRecKeyFieldName,
            this.srcItemRecKeyFieldName,
            this.srcCustIdFieldName,
            this.mpsRecKeyFieldName,
            this.mpsItemRecKeyFieldName,
            this.stkIdProdFieldName,
            this.suppIdFieldName,
            this.suppNameFieldName,
            this.descriptionFieldName,
            this.empIdFieldName,
            this.deptIdFieldName,
            this.storeIdFieldName,
            this.projIdFieldName,
            this.stkIdFieldName,
            this.woTypeFieldName,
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
            this.dfaxFieldName,
            this.remarkFieldName
        };
    }

    /**
     * Needs nothing from the value contexts; every input comes from the bean itself.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            String woDocId = (String) PropertyUtils.getProperty(bean, this.woDocIdFieldName);
            String locId = (String) PropertyUtils.getProperty(bean, this.locIdFieldName);
            // Property-name map from describe, used so that fields the bean lacks are skipped
            // instead of making setProperty throw.
            Map propertyDescriptors = PropertyUtils.describe(bean);
            
            // A null or empty woDocId clears the link fields and stops before any query is sent.
            if (woDocId == null || woDocId.length() == 0) {
                List<String> targetFieldNames = new ArrayList<String>();
                targetFieldNames.add(this.woRecKeyFieldName);
                targetFieldNames.add(this.srcDocIdFieldName);
                targetFieldNames.add(this.mpsDocIdFieldName);
                targetFieldNames.add(this.planQtyFieldName);
                targetFieldNames.add(this.srcAppCodeFieldName);
                targetFieldNames.add(this.srcRecKeyFieldName);
                targetFieldNames.add(this.srcItemRecKeyFieldName);
                targetFieldNames.add(this.srcCustIdFieldName);
                targetFieldNames.add(this.mpsRecKeyFieldName);
                targetFieldNames.add(this.mpsItemRecKeyFieldName);
                targetFieldNames.add(this.stkIdProdFieldName);
                
                for (String targetFieldName : targetFieldNames) {
                    if (propertyDescriptors.containsKey(targetFieldName)) {
                        PropertyUtils.setProperty(bean, targetFieldName, null);
                    }
                }
                
                return;
            }
            
            // Both values pass through escapeSqlLiteral before being quoted, so a work order id
            // such as O'B appears as 'O''B' in the statement.
            String query = "SELECT * FROM WOMAS WHERE DOC_ID = '" + escapeSqlLiteral(woDocId) + "' AND LOC_ID = '" + escapeSqlLiteral(locId) + "'";
            // pullRowSet returns the query result as a list of row sets; only a single-element
            // list is accepted below.
            List<RowSet> rowSetList = EPBRemoteFunctionCall.pullRowSet(query);
            
            // next() moves the cursor onto the first row so the getObject calls below read it; a
            // list of any other size, or an empty row set, falls to the clearing branch.
            if (rowSetList != null && rowSetList.size() == 1 && rowSetList.get(0).next()) {
                List<String> targetFieldNames = new ArrayList<String>();
                targetFieldNames.add(this.woRecKeyFieldName);
                targetFieldNames.add(this.srcDocIdFieldName);
                targetFieldNames.add(this.mpsDocIdFieldName);
                targetFieldNames.add(this.planQtyFieldName);
                targetFieldNames.add(this.srcAppCodeFieldName);
                targetFieldNames.add(this.srcRecKeyFieldName);
                targetFieldNames.add(this.srcItemRecKeyFieldName);
                targetFieldNames.add(this.srcCustIdFieldName);
                targetFieldNames.add(this.mpsRecKeyFieldName);
                targetFieldNames.add(this.mpsItemRecKeyFieldName);
                targetFieldNames.add(this.stkIdProdFieldName);                
                targetFieldNames.add(this.suppIdFieldName);
                targetFieldNames.add(this.suppNameFieldName);                
                targetFieldNames.add(this.descriptionFieldName);
                targetFieldNames.add(this.empIdFieldName);
                targetFieldNames.add(this.deptIdFieldName);
                targetFieldNames.add(this.storeIdFieldName);
                targetFieldNames.add(this.projIdFieldName);
                targetFieldNames.add(this.stkIdFieldName);
                targetFieldNames.add(this.woTypeFieldName);
                targetFieldNames.add(this.daddrNameFieldName);
                targetFieldNames.add(this.daddress1FieldName);
                targetFieldNames.add(this.daddress2FieldName);
                targetFieldNames.add(this.daddress3FieldName);
                targetFieldNames.add(this.daddress4FieldName);
                targetFieldNames.add(this.dcityIdFieldName);
                targetFieldNames.add(this.dstateIdFieldName);
                targetFieldNames.add(this.dcountryIdFieldName);
                targetFieldNames.add(this.dzoneIdFieldName);
                targetFieldNames.add(this.dpostalcodeFieldName);
                targetFieldNames.add(this.dphoneFieldName);
                targetFieldNames.add(this.dfaxFieldName);
                targetFieldNames.add(this.remarkFieldName);
                
                for (String targetFieldName : targetFieldNames) {
                    if (propertyDescriptors.containsKey(targetFieldName)) {
                        // Each field reads the column named after itself, except woRecKey, which
                        // reads the record key column of WOMAS.
                        String wommasFieldName = targetFieldName;
                        
                        if (targetFieldName.equals(this.woRecKeyFieldName)) {
                            wommasFieldName = this.recKeyFieldName;
                        }
                        
                        // The column name comes from StyleConvertor.toDatabaseStyle of the field
                        // name, so a new target field only works if its converted name matches a
                        // WOMAS column.
                        String columnName = StyleConvertor.toDatabaseStyle(wommasFieldName);
                        Object ret = rowSetList.get(0).getObject(columnName);
                        // BeanUtils.setProperty converts the column value to the property's
                        // declared type, where PropertyUtils.setProperty would need the value to
                        // already fit.
                        BeanUtils.setProperty(bean, targetFieldName, ret);
                    }
                }
                
                // Emptying the list drops its reference to the row set once the values have been
                // copied.
                rowSetList.clear();
            } else {
                // Same 11 link fields as the empty-id branch; supplier, employee, address and
                // remark values are left from any earlier match.
                List<String> targetFieldNames = new ArrayList<String>();
                targetFieldNames.add(this.woRecKeyFieldName);
                targetFieldNames.add(this.srcDocIdFieldName);
                targetFieldNames.add(this.mpsDocIdFieldName);
                targetFieldNames.add(this.planQtyFieldName);
                targetFieldNames.add(this.srcAppCodeFieldName);
                targetFieldNames.add(this.srcRecKeyFieldName);
                targetFieldNames.add(this.srcItemRecKeyFieldName);
                targetFieldNames.add(this.srcCustIdFieldName);
                targetFieldNames.add(this.mpsRecKeyFieldName);
                targetFieldNames.add(this.mpsItemRecKeyFieldName);
                targetFieldNames.add(this.stkIdProdFieldName);
                
                for (String targetFieldName : targetFieldNames) {
                    if (propertyDescriptors.containsKey(targetFieldName)) {
                        PropertyUtils.setProperty(bean, targetFieldName, null);
                    }
                }
            }
        } catch (Throwable ex) {
            // Reflection, row-set and remote-call failures are all logged and swallowed, leaving
            // fields set before the failure in place.
            LOG.error("error in action", ex);
        }
    }

    // doubles single quotes so the value can sit safely inside a SQL string literal
    private static String escapeSqlLiteral(String value) {
        // A null value returns null rather than an escaped string.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void cleanup() {
    }
}
