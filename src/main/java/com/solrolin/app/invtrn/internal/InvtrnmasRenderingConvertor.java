/*
 * Turns id columns of an inventory transfer header into display names for rendering. The
 * constructor prepares nine NAME queries on the shared engine connection and registers them for
 * close(). getConvertedValueString selects the query, cache and bind values by column name and
 * returns a cached name when present. Otherwise it queries and caches either the found name or the
 * row's raw value. Unlike the line convertor, it reads the org id from the row itself.
 */
package com.solrolin.app.invtrn.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class InvtrnmasRenderingConvertor implements RenderingConvertor{
	
	/**
	 * Each statement stays null if preparing it or an earlier one throws in the constructor.
	 */
	private PreparedStatement userNameStatement = null;
	private PreparedStatement empNameStatement = null;
	private PreparedStatement projNameStatement = null;
	private PreparedStatement deptNameStatement = null;
	private PreparedStatement storeName1Statement = null;
	private PreparedStatement storeName2Statement = null;
	private PreparedStatement vesselNameStatement = null;
	private PreparedStatement markingNameStatement = null;
	private PreparedStatement invtrntypeNameStatement = null;
	
	/**
	 * Filled only after all nine statements are prepared, so a constructor failure leaves close()
	 * nothing to release.
	 */
	private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();

	/**
	 * Per-column caches that keep both found names and fallback values for the life of the
	 * instance.
	 */
	private final Map<String, String> userIdToUserNameMapping = new HashMap<String, String>();
	private final Map<String, String> empIdToEmpNameMapping = new HashMap<String, String>();
	private final Map<String, String> projIdToProjNameMapping = new HashMap<String, String>();
	private final Map<String, String> deptIdToDeptNameMapping = new HashMap<String, String>();
	private final Map<String, String> storeId1ToStoreNameMapping = new HashMap<String, String>();
	private final Map<String, String> storeId2ToStoreNameMapping = new HashMap<String, String>();
	private final Map<String, String> vesselIdToVesselNameMapping = new HashMap<String, String>();
	private final Map<String, String> markingIdToMarkingNameMapping = new HashMap<String, String>();
	private final Map<String, String> invtrntypeToInvtrntypeNameMapping = new HashMap<String, String>();
	
	/**
	 * Runs close() when the instance is finalized.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}
	

	/**
	 * Returns an empty string for a null or empty value and null for an unhandled column or any
	 * failure. Otherwise it returns the looked-up name, falling back to value when no row matches.
	 */
	public String getConvertedValueString(final String column, final Object value, final Map<String, Object> columnToValueMapping, final Map<String, Object> parameterMap) {
		ResultSet resultSet = null;
		try{
			if(value == null || value.toString().length() == 0){
				return "";
			}
			
			// ORG_ID is taken from the row's columns. It is the second bind value for the
			// EMP_NAME, DEPT_NAME, MARKING_NAME and INVTRNTYPE_NAME lookups.
			String orgId = (String)columnToValueMapping.get("ORG_ID");
			String userId = (String)columnToValueMapping.get("USER_ID");
			String empId = (String)columnToValueMapping.get("EMP_ID");
			String projId = (String)columnToValueMapping.get("PROJ_ID");
			String deptId = (String)columnToValueMapping.get("DEPT_ID");
			String storeId1 = (String)columnToValueMapping.get("STORE_ID1");
			String storeId2 = (String)columnToValueMapping.get("STORE_ID2");
			String vslId = (String)columnToValueMapping.get("VSL_ID");
			String markingId = (String)columnToValueMapping.get("MARKING_ID");
			String invtrntypeId = (String)columnToValueMapping.get("INVTRNTYPE_ID");
	

			
			// A missing id is replaced by an empty string in each branch so it still binds and
			// forms a cache key.
			final Map<String, String> mapping;
			final PreparedStatement statement;
			String id1;
			String id2;
			if("USER_NAME".equals(column)){
				
				if(null==userId){
					userId="";
				}

				mapping = userIdToUserNameMapping;
				statement = userNameStatement;
				id1 = userId;
				id2 = null;
			}else if("EMP_NAME".equals(column)){
				
				if(null==empId){
					empId="";
				}
				
				mapping = empIdToEmpNameMapping;
				statement = empNameStatement;
				id1 = empId;
				id2 = orgId;
			}else if("PROJ_NAME".equals(column)){
				if(null==projId){
					projId="";
				}
				
				mapping = projIdToProjNameMapping;
				statement = projNameStatement;
				id1 = projId;
				id2 = null;
			}else if("DEPT_NAME".equals(column)){
				if(null==deptId){
					deptId="";
				}
				
				mapping = deptIdToDeptNameMapping;
				statement = deptNameStatement;
				id1 = deptId;
				id2 = orgId;
			}else if("STORE_NAME1".equals(column)){
				if(null==storeId1){
					storeId1="";
				}
				
				mapping = storeId1ToStoreNameMapping;
				statement = storeName1Statement;
				id1 = storeId1;
				id2 = null;
			}else if("STORE_NAME2".equals(column)){
				if(null==storeId2){
					storeId2="";
				}
				
				mapping = storeId2ToStoreNameMapping;
				statement = storeName2Statement;
				id1 = storeId2;
				id2 = null;
			}else if("VSL_NAME".equals(column)){
				if(null==vslId){
					vslId="";
				}
				
				mapping = vesselIdToVesselNameMapping;
				statement = vesselNameStatement;
				id1 = vslId;
				id2 = null;
			}else if("MARKING_NAME".equals(column)){
				if(null==markingId){
					markingId="";
				}
				// MARKING_ID is bound to the MARKING column of the query, scoped by ORG_ID.
				mapping = markingIdToMarkingNameMapping;
				statement = markingNameStatement;
				id1 = markingId;
				id2 = orgId;
			}
			else if("INVTRNTYPE_NAME".equals(column)){
				if(null==invtrntypeId){
					invtrntypeId="";
				}
				
				mapping = invtrntypeToInvtrntypeNameMapping;
				statement = invtrntypeNameStatement;
				id1 = invtrntypeId;
				id2 = orgId;
			}
			else{
				// Unhandled columns get null, with no query run.
				return null;
			}
			// Two-id keys are joined with a backspace character. For example, EMP_ID "E1" with
			// ORG_ID "01" is cached under "E1\b01", and with no ORG_ID the key is just "E1".
			final String key = id1 + (id2 == null ? "" : "\b" + id2);
			if(mapping.containsKey(key)){
				return mapping.get(key);
			}
			
			statement.setString(1, id1);
			// The four two-parameter statements always get their second parameter set, so null is
			// passed to setString when the row has no ORG_ID. For the others id2 is null and only
			// one parameter is set.
			final boolean withOrg = statement == empNameStatement || statement == deptNameStatement || statement == markingNameStatement || statement == invtrntypeNameStatement;
			if(id2 != null || withOrg){
				statement.setString(2, id2);
			}
			System.out.println(statement.toString());
			// With no result set, the raw value is cached and returned as the name.
			if(statement.execute() == false){
				final String obj = value == null ? "" : value.toString();
				mapping.put(key, obj);
				return obj;
			}
			resultSet = statement.getResultSet();
			// When no row matches, the first value seen for these ids is cached and returned on
			// later calls.
			if(resultSet == null || resultSet.next() == false){
				final String obj = value == null ? "" : value.toString();
				mapping.put(key, obj);
				return obj;
			}
			// A SQL NULL name is cached as an empty string.
			String s = resultSet.getString(1);
			if(s == null){
				s = "";
			}
			mapping.put(key, s);
			return s;
		}catch(Throwable t){
			Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
			EpbExceptionMessenger.showExceptionMessage(t);
			return null;
		}finally{
			try{
				if(resultSet != null){
					resultSet.close();
					resultSet = null;
				}
			}catch(Throwable t){
				t.printStackTrace();
			}
		}
	}
	
	/**
	 * The first close that throws ends the loop; the error is only printed.
	 */
	public void close(){
		try{
			for(PreparedStatement ps : preparedStatements){
				ps.close();
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	/**
	 * The two store statements share query text but are separate objects with separate caches. Any
	 * failure here is printed and swallowed.
	 */
	public InvtrnmasRenderingConvertor(){
		try{
			Connection conn = Engine.getSharedConnection();
			userNameStatement = conn.prepareStatement("SELECT NAME FROM EP_USER WHERE USER_ID = ?");
			empNameStatement = conn.prepareStatement("SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?");
			projNameStatement = conn.prepareStatement("SELECT NAME FROM PROJMAS WHERE PROJ_ID = ?");
			deptNameStatement = conn.prepareStatement("SELECT NAME FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?");
			storeName1Statement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
			storeName2Statement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
			vesselNameStatement = conn.prepareStatement("SELECT NAME FROM MLVESSEL WHERE VSL_ID = ?");
			markingNameStatement = conn.prepareStatement("SELECT NAME FROM MARKING WHERE MARKING = ? AND ORG_ID = ?");
			invtrntypeNameStatement = conn.prepareStatement("SELECT NAME FROM INVTRNTYPE WHERE INVTRNTYPE_ID = ? AND ORG_ID = ?");
    
			
			preparedStatements.add(userNameStatement);
			preparedStatements.add(empNameStatement);
			preparedStatements.add(projNameStatement);
			preparedStatements.add(deptNameStatement);
			preparedStatements.add(storeName1Statement);
			preparedStatements.add(storeName2Statement);
			preparedStatements.add(vesselNameStatement);
			preparedStatements.add(markingNameStatement);
			preparedStatements.add(invtrntypeNameStatement);
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
}
