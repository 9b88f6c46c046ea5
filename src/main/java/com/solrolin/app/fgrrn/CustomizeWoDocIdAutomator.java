/*
 * Fills a bean's work-order fields from the WOMAS row whose DOC_ID matches the bean's woDocId, or
 * clears the work-order link fields when the id is blank or no single row set is returned.
 * initialize must run first, because action reads the org id and the FGRN app setting through the
 * applicationHome it stores. action reads woDocId and locId from the target and picks a LOC_ID or
 * ORG_ID filter from the FGRLOC setting. It then pulls the rows remotely and copies columns into
 * bean properties by name. Each property write is guarded by the bean's described property map,
 * and any error is logged rather than thrown.
 */
package com.solrolin.app.fgrrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: CustomizeWoDocIdAutomator</p>
 * <p>Description: The following automator is customized for the situation when the applied WO document did not existed in the WOMAS table</p>
 */
class CustomizeWoDocIdAutomator implements Automator {        
    
    /**
     * Receives each exception caught in action, since action itself never lets one escape.
     */
    private static final Log LOG
        = LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    
    // For Source
    private final String recKeyFieldName = "recKey";
    /**
     * Property read from the target as the work-order document number, and also reported as this
     * automator's source field.
     */
    private final String woDocIdFieldName = "woDocId";
    /**
     * Property holding the location used in the LOC_ID filter whenever FGRLOC is not Y.
     */
    private final String locIdFieldName = "locId";
    
    // For Target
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
     * Set by initialize and read in action for the org id and as the base of the FGRN settings
     * lookup, so it is null until initialize runs.
     */
    private ApplicationHome applicationHome;
    
    @Override
    public String getSourceFieldName() {
        // action takes woDocId as its only input value from the bean, so that is the source field
        // reported.
        return woDocIdFieldName;
    }
    
    @Override
    public String[] getTargetFieldNames() {
        // Lists the 33 properties action may write; the found branch copies all of them, while the
        // blank and not-found branches clear only the first eleven.
        return new String[] {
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
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Must be called before action; without it getOrgId fails, and the catch in action only
        // logs the error.
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    
    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // Both casts throw if the property holds a non-String; the catch then logs it and
            // leaves the target unchanged.
            String woDocId = (String) PropertyUtils.getProperty(target, woDocIdFieldName);
            String locId = (String) PropertyUtils.getProperty(target, locIdFieldName);
            String orgId = applicationHome.getOrgId();
            // Snapshot of the target's readable properties, used only to test which names exist
            // before each write.
            Map targetPropertyMap = PropertyUtils.describe(target);
            
            // A null or empty id goes straight to the clearing branch at the bottom without any
            // database call.
            if (woDocId != null && woDocId.length() != 0) {
                // check if need check with LOC
                ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                // The app code is set on a new ApplicationHomeVariable built from applicationHome,
                // not on applicationHome itself, so the setting is read for FGRN.
                modifiedApplicationHomeVariable.setHomeAppCode("FGRN");
                // Any value other than exactly "Y", including null, keeps the LOC_ID filter below.
                String fgrLocSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "FGRLOC");

                // search WO based on DOC_ID
                String womasSQL = "SELECT * FROM WOMAS WHERE DOC_ID = '" + escapeSqlLiteral(woDocId) + "' AND LOC_ID = '" + escapeSqlLiteral(locId) + "'";
                // Example: woDocId WO1 with FGRLOC set to Y gives DOC_ID = 'WO1' AND ORG_ID = the
                // home org id; with any other setting the bean's locId is matched instead.
                if ("Y".equals(fgrLocSetting)) {
                    womasSQL = "SELECT * FROM WOMAS WHERE DOC_ID = '" + escapeSqlLiteral(woDocId) + "' AND ORG_ID = '" + escapeSqlLiteral(orgId) + "'";
                }
                List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(womasSQL);
                
                // Found means a non-null list of exactly one row set whose cursor advances; an
                // empty result or two row sets fall to the clearing branch. If several rows match,
                // only the first is read.
                if (rowSets != null && rowSets.size() == 1 && rowSets.get(0).next()) {
                    // found record
                    List<String> womasFieldNamesToBeSet = new ArrayList();
                    womasFieldNamesToBeSet.add(woRecKeyFieldName);
                    womasFieldNamesToBeSet.add(srcDocIdFieldName);
                    womasFieldNamesToBeSet.add(mpsDocIdFieldName);
                    womasFieldNamesToBeSet.add(planQtyFieldName);
                    womasFieldNamesToBeSet.add(srcAppCodeFieldName);
                    womasFieldNamesToBeSet.add(srcRecKeyFieldName);
                    womasFieldNamesToBeSet.add(srcItemRecKeyFieldName);
                    womasFieldNamesToBeSet.add(srcCustIdFieldName);
                    womasFieldNamesToBeSet.add(mpsRecKeyFieldName);
                    womasFieldNamesToBeSet.add(mpsItemRecKeyFieldName);
                    womasFieldNamesToBeSet.add(suppIdFieldName);
                    womasFieldNamesToBeSet.add(suppNameFieldName);                  
                    womasFieldNamesToBeSet.add(descriptionFieldName);
                    womasFieldNamesToBeSet.add(empIdFieldName);
                    womasFieldNamesToBeSet.add(deptIdFieldName);
                    womasFieldNamesToBeSet.add(storeIdFieldName);
                    womasFieldNamesToBeSet.add(projIdFieldName);
                    womasFieldNamesToBeSet.add(stkIdFieldName);
                    womasFieldNamesToBeSet.add(woTypeFieldName);
                    womasFieldNamesToBeSet.add(stkIdProdFieldName);
                    womasFieldNamesToBeSet.add(daddrNameFieldName);
                    womasFieldNamesToBeSet.add(daddress1FieldName);
                    womasFieldNamesToBeSet.add(daddress2FieldName);
                    womasFieldNamesToBeSet.add(daddress3FieldName);
                    womasFieldNamesToBeSet.add(daddress4FieldName);
                    womasFieldNamesToBeSet.add(dcityIdFieldName);
                    womasFieldNamesToBeSet.add(dstateIdFieldName);
                    womasFieldNamesToBeSet.add(dcountryIdFieldName);
                    womasFieldNamesToBeSet.add(dzoneIdFieldName);
                    womasFieldNamesToBeSet.add(dpostalcodeFieldName);
                    womasFieldNamesToBeSet.add(dphoneFieldName);
                    womasFieldNamesToBeSet.add(dfaxFieldName);
                    womasFieldNamesToBeSet.add(remarkFieldName);
                    
                    String dbFieldName;
                    
                    // Properties the bean lacks are skipped, since writing them would throw and
                    // abort the remaining copies.
                    for (String targetPropertyFieldName : womasFieldNamesToBeSet) {
                        if (targetPropertyMap.containsKey(targetPropertyFieldName)) {
                            // woRecKey has no column of its own and is read from recKey; every
                            // other property uses a column named after itself.
                            dbFieldName = targetPropertyFieldName.equals(woRecKeyFieldName) ? recKeyFieldName : targetPropertyFieldName;
                            dbFieldName = StyleConvertor.toDatabaseStyle(dbFieldName);
                            
                            // Reads from the row the earlier next() call positioned the cursor on.
                            Object fieldValue = rowSets.get(0).getObject(dbFieldName);
                            // BeanUtils converts the column value to the property's type before
                            // setting it.
                            BeanUtils.setProperty(target, targetPropertyFieldName, fieldValue);
                        }
                    }
                    
                    rowSets.clear();
                    
                } else {
                    // not exist, set the target property to null only
                    List<String> fieldNamesToBeNullified = new ArrayList();
                    // Only the eleven link fields are cleared here; supplier, address, description
                    // and the other copied fields keep whatever values the bean already held.
                    fieldNamesToBeNullified.add(woRecKeyFieldName);
                    fieldNamesToBeNullified.add(srcDocIdFieldName);
                    fieldNamesToBeNullified.add(mpsDocIdFieldName);
                    fieldNamesToBeNullified.add(planQtyFieldName);
                    fieldNamesToBeNullified.add(srcAppCodeFieldName);
                    fieldNamesToBeNullified.add(srcRecKeyFieldName);
                    fieldNamesToBeNullified.add(srcItemRecKeyFieldName);
                    fieldNamesToBeNullified.add(srcCustIdFieldName);
                    fieldNamesToBeNullified.add(mpsRecKeyFieldName);
                    fieldNamesToBeNullified.add(mpsItemRecKeyFieldName);
                    fieldNamesToBeNullified.add(stkIdProdFieldName);
                    
                    for (String targetPropertyFieldName : fieldNamesToBeNullified) {
                        if (targetPropertyMap.containsKey(targetPropertyFieldName)) {
                            // PropertyUtils sets null with no conversion, so a primitive-typed
                            // property would throw here and the catch would log it.
                            PropertyUtils.setProperty(target, targetPropertyFieldName, null);
                        }
                    }
                }
            } else {
                // woDocId null or empty, clear all the related fields
                List<String> fieldNamesToBeNullified = new ArrayList();
                // Same eleven fields as the not-found branch, so a blank id and an unknown id
                // leave the bean in the same state.
                fieldNamesToBeNullified.add(woRecKeyFieldName);
                fieldNamesToBeNullified.add(srcDocIdFieldName);
                fieldNamesToBeNullified.add(mpsDocIdFieldName);
                fieldNamesToBeNullified.add(planQtyFieldName);
                fieldNamesToBeNullified.add(srcAppCodeFieldName);
                fieldNamesToBeNullified.add(srcRecKeyFieldName);
                fieldNamesToBeNullified.add(srcItemRecKeyFieldName);
                fieldNamesToBeNullified.add(srcCustIdFieldName);
                fieldNamesToBeNullified.add(mpsRecKeyFieldName);
                fieldNamesToBeNullified.add(mpsItemRecKeyFieldName);
                fieldNamesToBeNullified.add(stkIdProdFieldName);
                
                for (String targetPropertyFieldName : fieldNamesToBeNullified) {                    
                    if (targetPropertyMap.containsKey(targetPropertyFieldName)) {
                        PropertyUtils.setProperty(target, targetPropertyFieldName, null);
                    }
                }
            }
        } catch (Throwable ex) {
            // A failure part-way through the copy loop leaves the properties already written in
            // place.
            LOG.error("error in action", ex);
        }
    }
    
    // doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSqlLiteral(String value) {
        // Example: O'Neil becomes O''Neil; null is passed through as null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Nothing to release; applicationHome stays set for any later action call.
     */
    @Override
    public void cleanup() {
    }
}
