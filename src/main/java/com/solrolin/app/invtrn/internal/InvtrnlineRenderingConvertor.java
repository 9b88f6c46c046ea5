/*
 * Turns id columns of an inventory transfer line into display names for rendering. The constructor
 * prepares one single-row NAME query per supported column on the shared engine connection and
 * registers each in preparedStatements so close() can release them; finalize() also calls close().
 * getConvertedValueString picks the query, the cache map and one or two bind values by the
 * requested column name. It answers from the cache when it can, and otherwise runs the query and
 * caches whatever it returns. The caches live as long as the instance, so each key reaches the
 * database once unless the lookup throws.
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

public class InvtrnlineRenderingConvertor implements RenderingConvertor{
        /**
         * Each statement is set in the constructor and stays null if preparing it or an earlier
         * one throws.
         */
        private PreparedStatement projNameStatement = null;
        private PreparedStatement deptNameStatement = null;
        private PreparedStatement stkattr1NameStatement = null;
        private PreparedStatement stkattr2NameStatement = null;
        private PreparedStatement stkattr3NameStatement = null;
        private PreparedStatement stkattr4NameStatement = null;
        private PreparedStatement stkattr5NameStatement = null;
        private PreparedStatement uomNameStatement = null;
        private PreparedStatement uomIdNameStatement = null;
        private PreparedStatement assortmentIdNameStatement = null;
           
	/**
	 * Filled only after all ten statements are prepared, so a failure in the constructor leaves it
	 * empty and close() then releases nothing.
	 */
	private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();

	/**
	 * Per-column caches keyed by the string built in getConvertedValueString; they hold both
	 * database names and fallback values and are never cleared.
	 */
	private final Map<String, String> projIdToProjNameMapping = new HashMap<String, String>();
        private final Map<String, String> deptIdToDeptNameMapping = new HashMap<String, String>();
        private final Map<String, String> stkattr1IdToStkattr1NameMapping = new HashMap<String, String>();
        private final Map<String, String> stkattr2IdToStkattr2NameMapping = new HashMap<String, String>();
        private final Map<String, String> stkattr3IdToStkattr3NameMapping = new HashMap<String, String>();
        private final Map<String, String> stkattr4IdToStkattr4NameMapping = new HashMap<String, String>();
        private final Map<String, String> stkattr5IdToStkattr5NameMapping = new HashMap<String, String>();
        private final Map<String, String> uomIdToUomIdNameMapping = new HashMap<String, String>();
        private final Map<String, String> uomToUomNameMapping = new HashMap<String, String>();
        private final Map<String, String> assortmentToAssortmentNameMapping = new HashMap<String, String>();
        
  
	
	/**
	 * Runs close() when the instance is finalized, after super.finalize(); close() handles its own
	 * errors.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}
	

	/**
	 * Returns an empty string when value is null or empty, and null for a column it does not
	 * handle or when anything throws. Otherwise it returns the cached or queried NAME. The ids
	 * come from other columns of the same row, not from value; value is used only as the fallback
	 * when no row matches.
	 */
	public String getConvertedValueString(final String column, final Object value, final Map<String, Object> columnToValueMapping, final Map<String, Object> parameterMap) {
		ResultSet resultSet = null;
		try{
			if(value == null || value.toString().length() == 0){
				return "";
			}
			
			// The org id comes from the caller's parameters, not the row; only the DEPT_NAME
			// lookup binds it.
			final String orgId = (String)parameterMap.get("ORG_ID");
                        // PROJ_ID is read here, so the project lookup binds the row's
                        // project id.
                        String projId = (String) columnToValueMapping.get("PROJ_ID");
			String deptId = (String) columnToValueMapping.get("DEPT_ID");
                        String stkattr1Id = (String) columnToValueMapping.get("STKATTR1_ID");
                        String stkattr2Id = (String) columnToValueMapping.get("STKATTR2_ID");
                        String stkattr3Id = (String) columnToValueMapping.get("STKATTR3_ID");
                        String stkattr4Id = (String) columnToValueMapping.get("STKATTR4_ID");
                        String stkattr5Id = (String) columnToValueMapping.get("STKATTR5_ID");
                        String stkattr1 = (String) columnToValueMapping.get("STKATTR1");
                        String stkattr2 = (String) columnToValueMapping.get("STKATTR2");
                        String stkattr3 = (String) columnToValueMapping.get("STKATTR3");
                        String stkattr4 = (String) columnToValueMapping.get("STKATTR4");
                        String stkattr5 = (String) columnToValueMapping.get("STKATTR5");
                        String uom = (String) columnToValueMapping.get("UOM");
						String uomId = (String) columnToValueMapping.get("UOM_ID");							
                        String stkId=(String)columnToValueMapping.get("STK_ID");
                        String assortmentId=(String)columnToValueMapping.get("ASSORTMENT_ID");
                        
			// Each branch sets the cache, the statement and the bind values. id2 stays null for
			// one-parameter queries, and a missing id becomes an empty string so it still binds
			// and forms a key.
			final Map<String, String> mapping;
			final PreparedStatement statement;
                        String id1;
			String id2;
			if("PROJ_NAME".equals(column)){
                            
                            if(null==projId){
                                projId="";
                            }
				
				mapping = projIdToProjNameMapping;
				statement = projNameStatement;
				id1 = projId;
				id2 = null;
			}
                        else if("DEPT_NAME".equals(column)){
                            
                            if(null==deptId){
                                deptId="";
                            }
				
				mapping = deptIdToDeptNameMapping;
				statement = deptNameStatement;
				id1 = deptId;
				id2 = orgId;
			}
                        		else if("STKATTR1_NAME".equals(column)){
                            
                            if(null==stkattr1){
                                stkattr1="";
                            }
					if(null==stkId){
                                stkId="";
                            }
				
				// Bind order matches the query: the attribute value goes to STKATTR1 and the stock
				// id to STK_ID.
				mapping = stkattr1IdToStkattr1NameMapping;
				statement = stkattr1NameStatement;
				id1 = stkattr1;
				id2 = stkId;
			}
			else if("STKATTR2_NAME".equals(column)){
                            
                            if(null==stkattr2){
                                stkattr2="";
                            }
					if(null==stkId){
                                stkId="";
                            }
				
				mapping = stkattr2IdToStkattr2NameMapping;
				statement = stkattr2NameStatement;
				id1 = stkattr2;
				id2 = stkId;
			}
			else if("STKATTR3_NAME".equals(column)){
                            
                            if(null==stkattr3Id){
                                stkattr3Id="";
                            }
                                if(null==stkattr3){
                                stkattr3="";
                            }
				
				// Here the first bind is the STKATTR3_ID column and the second the STKATTR3 value,
				// in the order of the STKATTR3_DTL query.
				mapping = stkattr3IdToStkattr3NameMapping;
				statement = stkattr3NameStatement;
				id1 = stkattr3Id;
				id2 = stkattr3;
			}
			else if("STKATTR4_NAME".equals(column)){
                            
                            if(null==stkattr4Id){
                                stkattr4Id="";
                            }
                                
                                if(null==stkattr4){
                                stkattr4="";
                            }
				
				mapping = stkattr4IdToStkattr4NameMapping;
				statement = stkattr4NameStatement;
				id1 = stkattr4Id;
				id2 = stkattr4;
			}
			else if("STKATTR5_NAME".equals(column)){
                            
                            if(null==stkattr5Id){
                                stkattr5Id="";
                            }
                                
                                if(null==stkattr5){
                                stkattr5="";
                            }
				
				mapping = stkattr5IdToStkattr5NameMapping;
				statement = stkattr5NameStatement;
				id1 = stkattr5Id;
				id2 = stkattr5;
			}					
                        else if("UOM_NAME".equals(column)){
                            
                            if(null==uom){
                                uom="";
                            }
				
				// The UOM column value is bound to the UOM_ID parameter of the STKUOM query.
				// UOM_ID_NAME below runs the same query text from the UOM_ID column, with its own
				// cache.
				mapping = uomToUomNameMapping;
				statement = uomNameStatement;
				id1 = uom;
				id2 = null;
			}                        
                        else if("UOM_ID_NAME".equals(column)){
                            
                            if(null==uomId){
                                uomId="";
                            }
				
				mapping = uomIdToUomIdNameMapping;
				statement = uomIdNameStatement;
				id1 = uomId;
				id2 = null;
			}
                        else if("ASSORTMENT_NAME".equals(column)){
                            
                            if(null==assortmentId){
                                assortmentId="";
                            }
				
				mapping = assortmentToAssortmentNameMapping;
				statement = assortmentIdNameStatement;
				id1 = assortmentId;
				id2 = null;
			}
                        else{
				// Unhandled columns get null, with no query run.
				return null;
                        }
			// Joins the two ids with a backspace character. For example, STKATTR3_ID "COL" and
			// STKATTR3 "RED" give the key "COL\bRED", while a one-id lookup such as PROJ_NAME with
			// "P01" uses just "P01".
			final String key = id1 + (id2 == null ? "" : "\b" + id2);
			if(mapping.containsKey(key)){
				return mapping.get(key);
			}
			
			// Parameters are set only on a cache miss, and the statements are reused across calls.
			// The second parameter is set only when id2 is non-null.
			statement.setString(1, id1);
			if(id2 != null){
				statement.setString(2, id2);
			}
			// Prints the statement's toString to standard output on each cache miss; what it shows
			// depends on the JDBC driver.
			System.out.println(statement.toString());
			// A false result means execute() produced no result set; the row's raw value is then
			// cached and returned as the name.
			if(statement.execute() == false){
				final String obj = value == null ? "" : value.toString();
				mapping.put(key, obj);
				return obj;
			}
			resultSet = statement.getResultSet();
			// When no row matches, the row's own value is cached under the key, so a later call
			// with the same ids returns this first value even if its own value differs. For
			// example, PROJ_NAME with a PROJ_ID of "P9" that has no PROJMAS row and value "X"
			// caches "X" for "P9".
			if(resultSet == null || resultSet.next() == false){
				final String obj = value == null ? "" : value.toString();
				mapping.put(key, obj);
				return obj;
			}
			// Only the first row's first column is read. A SQL NULL name becomes an empty string
			// and is cached as such.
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
	 * Closes each registered statement. One try wraps the loop, so the first close that throws
	 * ends it and the error is only printed.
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
	 * Prepares all lookup queries on the shared engine connection. Any failure is printed and
	 * swallowed, which leaves the remaining statements null and the list empty.
	 */
	public InvtrnlineRenderingConvertor(){
		try{
			Connection conn = Engine.getSharedConnection();
			projNameStatement = conn.prepareStatement("SELECT NAME FROM PROJMAS WHERE PROJ_ID = ?");
                        deptNameStatement = conn.prepareStatement("SELECT NAME FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?");
                        stkattr1NameStatement = conn.prepareStatement("SELECT NAME FROM STKMAS_ATTR1 WHERE STKATTR1 = ? AND STK_ID = ?");
                        stkattr2NameStatement = conn.prepareStatement("SELECT NAME FROM STKMAS_ATTR2 WHERE STKATTR2 = ? AND STK_ID = ?");
                        stkattr3NameStatement = conn.prepareStatement("SELECT NAME FROM STKATTR3_DTL WHERE STKATTR3_ID = ? AND STKATTR3 = ?");
                        stkattr4NameStatement = conn.prepareStatement("SELECT NAME FROM STKATTR4_DTL WHERE STKATTR4_ID = ? AND STKATTR4 = ?");
                        stkattr5NameStatement = conn.prepareStatement("SELECT NAME FROM STKATTR5_DTL WHERE STKATTR5_ID = ? AND STKATTR5 = ?");
                        uomNameStatement = conn.prepareStatement("SELECT NAME FROM STKUOM WHERE UOM_ID = ?");
			uomIdNameStatement = conn.prepareStatement("SELECT NAME FROM STKUOM WHERE UOM_ID = ?");
                        assortmentIdNameStatement = conn.prepareStatement("SELECT NAME FROM ASSORTMENT WHERE ASSORTMENT_ID = ?");
						
                        preparedStatements.add(projNameStatement);
                        preparedStatements.add(deptNameStatement);
                        preparedStatements.add(stkattr1NameStatement);
                        preparedStatements.add(stkattr2NameStatement);
                        preparedStatements.add(stkattr3NameStatement);
                        preparedStatements.add(stkattr4NameStatement);
                        preparedStatements.add(stkattr5NameStatement);
                        preparedStatements.add(uomNameStatement);
			preparedStatements.add(uomIdNameStatement);
                        preparedStatements.add(assortmentIdNameStatement);
		}catch(Throwable t){
			t.printStackTrace();
		}
	}

}
