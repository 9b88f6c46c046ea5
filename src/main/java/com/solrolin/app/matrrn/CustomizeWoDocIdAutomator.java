/*
 * Fills work-order details on a bean from the WOMAS table, keyed by the bean's woDocId and locId.
 * The framework sees woDocId as the source field and 33 target fields through the two getters, and
 * then calls action on a target bean. action queries WOMAS and copies each matching column into
 * the bean properties it has. If there is no single matching result it nulls a smaller set of
 * fields, and an empty woDocId also nulls optId. The instance holds only constant property names,
 * so action keeps no state between calls.
 */
package com.solrolin.app.matrrn;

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
 * Has no constructor, so it gets the default package-private one and is only created from inside
 * this package.
 */
class CustomizeWoDocIdAutomator implements Automator {
    
    
    private static final Log LOG =
            LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    
    /**
     * Read-side name for woRecKey: the work order's own recKey column fills the bean's woRecKey
     * property.
     */
    private final String recKeyFieldName = "recKey";
    private final String woDocIdFieldName = "woDocId";
    /**
     * Read from the bean only to narrow the WOMAS lookup; it is never written back.
     */
    private final String locIdFieldName = "locId";
    
    /**
     * The one target whose bean property name differs from the name used to derive its WOMAS
     * column.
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
     * Not among the target names; action nulls it only when woDocId is null or empty.
     */
    private final String optIdFieldName = "optId";
    
    
    
    public String getSourceFieldName() {
        return woDocIdFieldName;
    }

    /**
     * Builds a fresh array on each call, in the same order that action's copy loop walks its field
     * names.
     */
    public String[] getTargetFieldNames() {
        return new String[]{this.woRecKeyFieldName, this.srcDocIdFieldName, this.mpsDocIdFieldName,
            this.planQtyFieldName, this.srcAppCodeFieldName, this.srcRecKeyFieldName, this.srcItemRecKeyFieldName,
            this.srcCustIdFieldName, this.mpsRecKeyFieldName, this.mpsItemRecKeyFieldName, this.stkIdProdFieldName,
            this.suppIdFieldName, this.suppNameFieldName, this.descriptionFieldName, this.empIdFieldName, 
            this.deptIdFieldName, this.storeIdFieldName, this.projIdFieldName, this.stkIdFieldName, 
            this.woTypeFieldName, this.daddrNameFieldName, this.daddress1FieldName, this.daddress2FieldName,
            this.daddress3FieldName, this.daddress4FieldName, this.dcityIdFieldName, this.dstateIdFieldName,
            this.dcountryIdFieldName, this.dzoneIdFieldName, this.dpostalcodeFieldName, this.dphoneFieldName,
            this.dfaxFieldName, this.remarkFieldName};
    }

    public void initialize(ValueContext[] aValueContexts) {
    }

    /**
     * All bean access is by property name through commons-beanutils. A property the bean lacks is
     * skipped rather than failing.
     */
    public void action(Object target, ValueContext[] aValueContexts) {
        try {
            String woDocId = (String)PropertyUtils.getProperty(target, woDocIdFieldName);
            String locId = (String)PropertyUtils.getProperty(target, locIdFieldName);
            // describe returns the bean's readable properties by name. Only its key set is used
            // below, as a guard that the target property exists before it is written.
            Map map = PropertyUtils.describe(target);            
            
            // A null or zero-length woDocId skips the query entirely and takes the clearing branch
            // at the bottom.
            if(woDocId != null && woDocId.length() != 0){
                // quotes are doubled so the values stay inside their SQL literals
                String sql = "SELECT * FROM WOMAS WHERE DOC_ID = '" + woDocId.replace("'", "''")
                        + "' AND LOC_ID = '" + (locId == null ? null : locId.replace("'", "''")) +"'";
                // The result comes back as a list of RowSets, and only the first is ever read.
                List<RowSet> rsList = EPBRemoteFunctionCall.pullRowSet(sql);
                // Needs exactly one RowSet whose cursor can move to a first row. next() must run
                // before getObject, which reads from the current row. Any rows after the first are
                // ignored.
                if(rsList != null && rsList.size() == 1 && rsList.get(0).next()){
                    List<String> tmpList = new ArrayList<String>();
                    tmpList.add(this.woRecKeyFieldName);
                    tmpList.add(this.srcDocIdFieldName);
                    tmpList.add(this.mpsDocIdFieldName);
                    tmpList.add(this.planQtyFieldName);
                    tmpList.add(this.srcAppCodeFieldName);
                    tmpList.add(this.srcRecKeyFieldName);
                    tmpList.add(this.srcItemRecKeyFieldName);
                    tmpList.add(this.srcCustIdFieldName);
                    tmpList.add(this.mpsRecKeyFieldName);
                    tmpList.add(this.mpsItemRecKeyFieldName);
                    tmpList.add(this.stkIdProdFieldName);
                    tmpList.add(this.suppIdFieldName);
                    tmpList.add(this.suppNameFieldName);
                    tmpList.add(this.descriptionFieldName);
                    tmpList.add(this.empIdFieldName);
                    tmpList.add(this.deptIdFieldName);
                    tmpList.add(this.storeIdFieldName);
                    tmpList.add(this.projIdFieldName);
                    tmpList.add(this.stkIdFieldName);
                    tmpList.add(this.woTypeFieldName);
                    tmpList.add(this.daddrNameFieldName);
                    tmpList.add(this.daddress1FieldName);
                    tmpList.add(this.daddress2FieldName);
                    tmpList.add(this.daddress3FieldName);
                    tmpList.add(this.daddress4FieldName);
                    tmpList.add(this.dcityIdFieldName);
                    tmpList.add(this.dstateIdFieldName);
                    tmpList.add(this.dcountryIdFieldName);
                    tmpList.add(this.dzoneIdFieldName);
                    tmpList.add(this.dpostalcodeFieldName);
                    tmpList.add(this.dphoneFieldName);
                    tmpList.add(this.dfaxFieldName);
                    tmpList.add(this.remarkFieldName);
                    for(String fieldName : tmpList){
                        if(map.containsKey(fieldName)){
                            // Example: woRecKey becomes recKey before conversion, while srcDocId
                            // stays srcDocId. StyleConvertor then turns that property name into
                            // the WOMAS column name.
                            String propertyName = fieldName.equals(woRecKeyFieldName) ? this.recKeyFieldName : fieldName;
                            String columnName = StyleConvertor.toDatabaseStyle(propertyName);
                            Object value = rsList.get(0).getObject(columnName);
                            // BeanUtils.setProperty, unlike PropertyUtils.setProperty, converts
                            // the column object to the property's declared type, so a database
                            // numeric can land in a String or BigDecimal field.
                            BeanUtils.setProperty(target, fieldName, value);
                        }
                    }
                    rsList.clear();
                }else{
                    // No usable row: only the 11 key and quantity fields from woRecKey through
                    // stkIdProd are nulled. The supplier, description, staff, address and remark
                    // fields keep whatever values they had.
                    List<String> tmpList = new ArrayList<String>();
                    tmpList.add(this.woRecKeyFieldName);
                    tmpList.add(this.srcDocIdFieldName);
                    tmpList.add(this.mpsDocIdFieldName);
                    tmpList.add(this.planQtyFieldName);
                    tmpList.add(this.srcAppCodeFieldName);
                    tmpList.add(this.srcRecKeyFieldName);
                    tmpList.add(this.srcItemRecKeyFieldName);
                    tmpList.add(this.srcCustIdFieldName);
                    tmpList.add(this.mpsRecKeyFieldName);
                    tmpList.add(this.mpsItemRecKeyFieldName);
                    tmpList.add(this.stkIdProdFieldName);
                    for(String fieldName : tmpList){
                        if(map.containsKey(fieldName)){
                            // PropertyUtils writes null without type conversion. A property of
                            // primitive type here would make setProperty throw, and the catch
                            // below would take it.
                            PropertyUtils.setProperty(target, fieldName, null);
                        }
                    }                    
                }
            }else{
                // An empty doc id nulls the same 11 fields as the no-row case, plus optId.
                List<String> tmpList = new ArrayList<String>();
                tmpList.add(this.woRecKeyFieldName);
                tmpList.add(this.srcDocIdFieldName);
                tmpList.add(this.mpsDocIdFieldName);
                tmpList.add(this.planQtyFieldName);
                tmpList.add(this.srcAppCodeFieldName);
                tmpList.add(this.srcRecKeyFieldName);
                tmpList.add(this.srcItemRecKeyFieldName);
                tmpList.add(this.srcCustIdFieldName);
                tmpList.add(this.mpsRecKeyFieldName);
                tmpList.add(this.mpsItemRecKeyFieldName);
                tmpList.add(this.stkIdProdFieldName);
                tmpList.add(this.optIdFieldName);
                for(String fieldName : tmpList){
                    if(map.containsKey(fieldName)){
                        PropertyUtils.setProperty(target, fieldName, null);
                    }
                }
            }   
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }

    }

    public void cleanup() {
    }
    
}
