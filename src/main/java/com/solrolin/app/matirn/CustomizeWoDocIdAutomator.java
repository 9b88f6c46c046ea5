/*
 * Fills a bean's work-order properties from the WOMAS table, keyed on the bean's woDocId and locId
 * values. action reads both keys from the target bean and then takes one of two paths. If the id
 * is empty, or no single row set with a row comes back, it clears a fixed set of properties.
 * Otherwise it copies the first matching row's columns into every listed property the bean
 * exposes. Property names become column names through StyleConvertor, except that woRecKey is read
 * from the recKey column. The instance holds only constant name strings, so calls share no state.
 */
package com.solrolin.app.matirn;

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
    
    @Override
    public String getSourceFieldName() {
        // Reports woDocId, the property whose value action reads first and builds the lookup on.
        return woDocIdFieldName;
    }
    
    @Override
    public String[] getTargetFieldNames() {
        // Lists the 33 properties action may write; ref1 to ref4, which action also clears or
        // fills, are not among them, nor are the read-only keys recKey and locId.
        return new String[]{
            woRecKeyFieldName,
            srcDocIdFieldName,
            mpsDocIdFieldName,
            planQtyFieldName,
            srcAppCodeFieldName,
            srcRecKeyFieldName,
            srcItemRecKeyFieldName,
            srcCustIdFieldName,
            mpsRecKeyFieldName,
            mpsItemRecKeyFieldName,
            stkIdProdFieldName,
            suppIdFieldName,
            suppNameFieldName,
            descriptionFieldName,
            empIdFieldName,
            deptIdFieldName,
            storeIdFieldName,
            projIdFieldName,
            stkIdFieldName,
            woTypeFieldName,
            daddrNameFieldName,
            daddress1FieldName,
            daddress2FieldName,
            daddress3FieldName,
            daddress4FieldName,
            dcityIdFieldName,
            dstateIdFieldName,
            dcountryIdFieldName,
            dzoneIdFieldName,
            dpostalcodeFieldName,
            dphoneFieldName,
            dfaxFieldName,
            remarkFieldName
        };
    }
    
    /**
     * Does nothing, so action needs no prior setup.
     */
    @Override
    public void initialize(ValueContext[] contexts) {
    }
    
    @Override
    public void action(Object targetBean, ValueContext[] contexts) {
        // Any Throwable below, including a failed remote pull or a property that cannot be set, is
        // only logged. Properties already written before the failure keep their new values.
        try {
            String delimiter = "'";
            String woDocId = (String) PropertyUtils.getProperty(targetBean, woDocIdFieldName);
            String locId = (String) PropertyUtils.getProperty(targetBean, locIdFieldName);
            // Both values are escaped before being quoted. For example, woDocId A'B with locId L1
            // gives WHERE DOC_ID = 'A''B' AND LOC_ID = 'L1'. A null locId stays null after
            // escaping and is concatenated as the text null inside the quotes.
            String whereClause = "WHERE DOC_ID = " + delimiter + escapeSqlLiteral(woDocId) + delimiter + " AND LOC_ID = " + delimiter + escapeSqlLiteral(locId) + delimiter;
            // describe yields the bean's readable property names, used here only as a membership
            // test. Names the bean lacks are skipped rather than letting setProperty throw and end
            // the whole loop early.
            Map m = PropertyUtils.describe(targetBean);
            
            // An empty or null id clears the 15 key and reference properties. Supplier, address,
            // remark and the other filled properties keep whatever they held before.
            if (woDocId == null || woDocId.length() == 0) {
                List<String> field2beCleaned = new ArrayList<String>();
                field2beCleaned.add(woRecKeyFieldName);
                field2beCleaned.add(srcDocIdFieldName);
                field2beCleaned.add(mpsDocIdFieldName);
                field2beCleaned.add(planQtyFieldName);
                field2beCleaned.add(srcAppCodeFieldName);
                field2beCleaned.add(srcRecKeyFieldName);
                field2beCleaned.add(srcItemRecKeyFieldName);
                field2beCleaned.add(srcCustIdFieldName);
                field2beCleaned.add(mpsRecKeyFieldName);
                field2beCleaned.add(mpsItemRecKeyFieldName);
                field2beCleaned.add(stkIdProdFieldName);
                field2beCleaned.add(ref1FieldName);
                field2beCleaned.add(ref2FieldName);
                field2beCleaned.add(ref3FieldName);
                field2beCleaned.add(ref4FieldName);
                
                for(String field : field2beCleaned) {
                    if (m.containsKey(field)) {
                        PropertyUtils.setProperty(targetBean, field, null);
                    }
                }
                
                
            } else {
                String query = "SELECT * FROM WOMAS " + whereClause;
                // Each element of the returned list is a RowSet; the checks below expect exactly
                // one.
                List<RowSet> rss = EPBRemoteFunctionCall.pullRowSet(query);
                
                // Requires exactly one RowSet in the list and at least one row in it. The next()
                // call also moves the cursor onto the first row, which the getObject calls below
                // depend on; any rows after the first are ignored.
                if (rss == null || rss.size() != 1 || !rss.get(0).next()) { // Cannot locate unique WOMAS record
                    // Same 15 properties as the empty-id branch, so a missing record leaves the
                    // other filled properties untouched.
                    List<String> field2beCleaned = new ArrayList<String>();
                    field2beCleaned.add(woRecKeyFieldName);
                    field2beCleaned.add(srcDocIdFieldName);
                    field2beCleaned.add(mpsDocIdFieldName);
                    field2beCleaned.add(planQtyFieldName);
                    field2beCleaned.add(srcAppCodeFieldName);
                    field2beCleaned.add(srcRecKeyFieldName);
                    field2beCleaned.add(srcItemRecKeyFieldName);
                    field2beCleaned.add(srcCustIdFieldName);
                    field2beCleaned.add(mpsRecKeyFieldName);
                    field2beCleaned.add(mpsItemRecKeyFieldName);
                    field2beCleaned.add(stkIdProdFieldName);
                    field2beCleaned.add(ref1FieldName);
                    field2beCleaned.add(ref2FieldName);
                    field2beCleaned.add(ref3FieldName);
                    field2beCleaned.add(ref4FieldName);
                    
                    
                    for (String col : field2beCleaned) {
                        if (m.containsKey(col)) {
                            PropertyUtils.setProperty(targetBean, col, null);
                        }
                    }
                } else {
                    // Auto-fill
                    List<String> field2beCleaned = new ArrayList<String>();
                    // All 37 properties written on a hit: the 15 cleared on a miss plus the 22
                    // supplier, staff, stock, delivery-address and remark properties.
                    field2beCleaned.add(woRecKeyFieldName);
                    field2beCleaned.add(srcDocIdFieldName);
                    field2beCleaned.add(mpsDocIdFieldName);
                    field2beCleaned.add(planQtyFieldName);
                    field2beCleaned.add(srcAppCodeFieldName);
                    field2beCleaned.add(srcRecKeyFieldName);
                    field2beCleaned.add(srcItemRecKeyFieldName);
                    field2beCleaned.add(srcCustIdFieldName);
                    field2beCleaned.add(mpsRecKeyFieldName);
                    field2beCleaned.add(mpsItemRecKeyFieldName);
                    field2beCleaned.add(stkIdProdFieldName);
                    field2beCleaned.add(suppIdFieldName);
                    field2beCleaned.add(suppNameFieldName);
                    field2beCleaned.add(descriptionFieldName);
                    field2beCleaned.add(empIdFieldName);
                    field2beCleaned.add(deptIdFieldName);
                    field2beCleaned.add(storeIdFieldName);
                    field2beCleaned.add(projIdFieldName);
                    field2beCleaned.add(stkIdFieldName);
                    field2beCleaned.add(woTypeFieldName);
                    field2beCleaned.add(daddrNameFieldName);
                    field2beCleaned.add(daddress1FieldName);
                    field2beCleaned.add(daddress2FieldName);
                    field2beCleaned.add(daddress3FieldName);
                    field2beCleaned.add(daddress4FieldName);
                    field2beCleaned.add(dcityIdFieldName);
                    field2beCleaned.add(dstateIdFieldName);
                    field2beCleaned.add(dcountryIdFieldName);
                    field2beCleaned.add(dzoneIdFieldName);
                    field2beCleaned.add(dpostalcodeFieldName);
                    field2beCleaned.add(dphoneFieldName);
                    field2beCleaned.add(dfaxFieldName);
                    field2beCleaned.add(remarkFieldName);
                    field2beCleaned.add(ref1FieldName);
                    field2beCleaned.add(ref2FieldName);
                    field2beCleaned.add(ref3FieldName);
                    field2beCleaned.add(ref4FieldName);
                    
                    // Only properties the bean exposes are read from the row, so a bean may carry
                    // any subset of these names.
                    for (String field : field2beCleaned) {
                        if (m.containsKey(field)) {
                            String colName = field;
                            // The bean's woRecKey holds the WOMAS record's own recKey, so the
                            // column is looked up under that name instead.
                            if (field.equals(woRecKeyFieldName)) {
                                colName = recKeyFieldName;
                            }
                            // Every other name goes to the converter unchanged; for woRecKey the
                            // converter receives recKey.
                            colName = StyleConvertor.toDatabaseStyle(colName);
                            Object data = rss.get(0).getObject(colName);
                            // BeanUtils converts the column object to the property's declared type
                            // before setting it, unlike the PropertyUtils calls used for clearing.
                            BeanUtils.setProperty(targetBean, field, data);
                        }
                    }
                    
                    // Drops the row set from the list once every property has been copied.
                    rss.clear();
                }
                
                
            }
            
            
        } catch (Throwable ex) {
            // Logged under this class's logger; the caller sees no exception and the bean may be
            // partly updated.
            LOG.error("error in action", ex);
        }
    }
    
    /**
     * Nothing to release, since action empties its row set list itself.
     */
    @Override
    public void cleanup() {
        
    }
    
    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // For example, O'Neil becomes O''Neil; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    /**
     * Column-side name used only in place of woRecKey when reading the WOMAS row.
     */
    private final String recKeyFieldName = "recKey";
    /**
     * Source property; its value selects the WOMAS record by DOC_ID.
     */
    private final String woDocIdFieldName = "woDocId";
    /**
     * Read only to narrow the query by LOC_ID; action never writes it.
     */
    private final String locIdFieldName = "locId";
    /**
     * Bean-side name for the record key, filled from the recKey column.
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
    /**
     * ref1 to ref4 are cleared on every miss and filled on a hit, like the key fields above them.
     */
    private final String ref1FieldName = "ref1";
    private final String ref2FieldName = "ref2";
    private final String ref3FieldName = "ref3";
    private final String ref4FieldName = "ref4";

}
