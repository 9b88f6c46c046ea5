/*
 * Keeps an outbound row's derived columns in step as it is edited through columnUpdated, and
 * supplies defaults for new rows through getDefaults. Changing an id column copies the new id into
 * its paired name column. Changing OUT_LOC_ID also looks the location up in EP_LOC via getOrgId to
 * set OUT_ORG_ID. Lookup failures are logged and shown to the user instead of being thrown.
 */
package com.solrolin.app.epbout.internal;

import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpbmasOut;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.Trigger;

import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;

public class EpbmasOutTrigger implements Trigger {

	public EpbmasOutTrigger(ApplicationHomeVariable applicationHomeVariable) {
		this.applicationHomeVariable = applicationHomeVariable;
	}

	private final ApplicationHomeVariable applicationHomeVariable;

	@Override
	public void columnUpdated(String columnName, Object newValue, Map<String, Object> columnToValueMapping) {
		// Each id column writes its raw new value into the matching name column rather than a
		// looked-up name. Columns not listed here change nothing.
		if("OUT_LOC_ID".equals(columnName)){
                    columnToValueMapping.put("OUT_LOC_NAME",newValue);
                    // getOrgId reads OUT_LOC_ID from the map, not from newValue, and runs after
                    // OUT_LOC_NAME is set, so both location-derived columns are updated in the
                    // same call.
                    getOrgId(columnToValueMapping);
                }else if("OUT_ORG_ID".equals(columnName)){
                    columnToValueMapping.put("OUT_ORG_NAME",newValue);
                }else if("CUST_ID".equals(columnName)){
                    columnToValueMapping.put("CUST_NAME",newValue);
                }else if("SUPP_ID".equals(columnName)){
                    columnToValueMapping.put("SUPP_NAME",newValue);
                }else if("FROM_EPB_ID".equals(columnName)){
                    columnToValueMapping.put("FROM_EPB_NAME",newValue);
                }else if("TO_EPB_ID".equals(columnName)){
                    columnToValueMapping.put("TO_EPB_NAME",newValue);
                }
	}


    private void getAccName(Map<String, Object> columnToValueMapping){
        try {
            String orgId = columnToValueMapping.get("ORG_ID") instanceof String ? (String)columnToValueMapping.get("ORG_ID") : null;
            String accId = columnToValueMapping.get("ACC_ID") instanceof String ? (String)columnToValueMapping.get("ACC_ID") : null;
            String accType = columnToValueMapping.get("ACC_TYPE") == null ? null : (String)columnToValueMapping.get("ACC_TYPE");
            if(accType == null || "".equals(accType)){
                return;
            }
            if("S".equals(accType)){
                if(accId == null || "".equals(accId)){
                    columnToValueMapping.put("ACC_NAME", "");
                }else{
                    Supplier supp = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(accId, orgId));
                    if(supp != null){
                        columnToValueMapping.put("ACC_NAME", supp.getName());
                    }else{
                        columnToValueMapping.put("ACC_NAME", "");
                    }
                }
            }else if("C".equals(accType)){
                if(accId == null || "".equals(accId)){
                    columnToValueMapping.put("ACC_NAME", "");
                }else{
                    Customer cust = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(accId, orgId));
                    if(cust != null){
                        columnToValueMapping.put("ACC_NAME", cust.getName());
                    }else{
                        columnToValueMapping.put("ACC_NAME", "");
                    }
                }
           
            }

         
            
            }catch(Throwable t) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                EpbExceptionMessenger.showExceptionMessage(t);
            }
        }

    /**
     * Sets OUT_ORG_ID from the EP_LOC row for the row's OUT_LOC_ID, or to "" when that value is
     * empty, not a String, or has no EP_LOC row. For example, OUT_LOC_ID L1 whose row has ORG_ID
     * O1 gives OUT_ORG_ID O1. OUT_ORG_NAME is not set here, since the map is written directly.
     */
    private void getOrgId(Map<String, Object> columnToValueMapping) {
        try {
            String locId = columnToValueMapping.get("OUT_LOC_ID") instanceof String ? (String)columnToValueMapping.get("OUT_LOC_ID") : null;
            if(locId == null || "".equals(locId)){
                columnToValueMapping.put("OUT_ORG_ID", "");
            }else{
                EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ?", Arrays.asList(locId));
                if(epLoc != null){
                    columnToValueMapping.put("OUT_ORG_ID", epLoc.getOrgId());
                }else{
                    columnToValueMapping.put("OUT_ORG_ID", "");
                }
            }
        } catch(Throwable t) {
            // On error OUT_ORG_ID keeps whatever it held before; the exception is logged at the
            // global level and shown to the user.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
	@Override
	public Map<String, Object> getDefaults() {
		// Defaults come from an EpbmasOut entity, so new rows get that entity's column values.
		EpbmasOut epbmasOut = new EpbmasOut();
		return EpbBeansUtility.toColumnToValueMapping(epbmasOut);
	}

}
