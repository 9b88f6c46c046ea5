/*
 * Turns the id columns of an outbound row into display names for FROM_EPB_NAME, TO_EPB_NAME,
 * OUT_ORG_NAME, OUT_LOC_NAME, CUST_NAME and SUPP_NAME. The constructor prepares one lookup
 * statement per name column on the engine's shared connection and records them in a list.
 * getConvertedValueString picks the statement and cache map by column name, returns a cached name
 * when present, and otherwise runs the query and caches what it gets. The caches are never
 * cleared, so a renamed record keeps its old name for the life of the instance; close, also
 * reached from finalize, closes the statements.
 */
package com.solrolin.app.epbout.internal;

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

public class EpbmasOutRenderingConvertor  implements RenderingConvertor{

    /**
     * One statement per name column, each reused across calls with its parameters set anew before
     * every execution.
     */
    private PreparedStatement fromEpbNameStatement = null;
    private PreparedStatement toEpbNameStatement = null;
    private PreparedStatement outOrgNameStatement = null;
    private PreparedStatement outLocIdNameStatement = null;
    private PreparedStatement suppIdNameStatement = null;
    private PreparedStatement custIdNameStatement = null;

    /**
     * Records every prepared statement so close can release them in one loop.
     */
    private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();

    /**
     * Per-column caches from id, or id plus organisation for customers and suppliers, to the
     * resolved name. A stored empty string still counts as a hit, because only null is treated as
     * a miss.
     */
    private final Map<String, String> fromEpbIdToFromEpbNameMapping = new HashMap<String, String>();
    private final Map<String, String> toEpbIdToEpbNameMapping = new HashMap<String, String>();
    private final Map<String, String> outOrgIdToOutOrgNameMapping = new HashMap<String, String>();
    private final Map<String, String> outLocIdToOutLocIdNameMapping = new HashMap<String, String>();
    private final Map<String, String> suppIdToSuppIdNameMapping = new HashMap<String, String>();
    private final Map<String, String> custIdToCustIdNameMapping = new HashMap<String, String>();

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    @Override
    public String getConvertedValueString(Object originalValue, Map<String, Object> columnMap, Map<String, Object> parameterMap) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getConvertedValueString(String columnName, Object originalValue, Map<String, Object> columnMap, Map<String, Object> parameterMap) {
        Map<String, String> cacheMap = null;
        String cacheId = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String key2=null;
        
        try {
            // An empty cell value is returned as "" with no lookup, even when the row's id column
            // holds an id.
            if (originalValue == null || originalValue.toString().length() == 0) {
                return "";
            }

            String orgId = (String) parameterMap.get("ORG_ID");
            String fromEpbId = (String) columnMap.get("FROM_EPB_ID");
            String toEpbId = (String) columnMap.get("TO_EPB_ID");
            String outOrgId = (String) columnMap.get("OUT_ORG_ID");
            String outLocId = (String) columnMap.get("OUT_LOC_ID");
            String custId = (String) columnMap.get("CUST_ID");
            String suppId = (String) columnMap.get("SUPP_ID");

            // Each branch selects the cache, the lookup id from the row's id column (null becomes
            // ""), and the statement. CUST_NAME and SUPP_NAME also set key2 to the row's
            // OUT_ORG_ID, used as the second query parameter.
            if ("FROM_EPB_NAME".equals(columnName)) {
                cacheMap = fromEpbIdToFromEpbNameMapping;
                cacheId = fromEpbId == null ? "" : fromEpbId;
                ps = fromEpbNameStatement;
            } else if ("TO_EPB_NAME".equals(columnName)) {
                cacheMap = toEpbIdToEpbNameMapping;
                cacheId = toEpbId == null ? "" : toEpbId;
                ps = toEpbNameStatement;
            } else if ("OUT_ORG_NAME".equals(columnName)) {
                cacheMap = outOrgIdToOutOrgNameMapping;
                cacheId = outOrgId == null ? "" : outOrgId;
                ps = outOrgNameStatement;
            } else if ("OUT_LOC_NAME".equals(columnName)) {
                cacheMap = outLocIdToOutLocIdNameMapping;
                cacheId = outLocId == null ? "" : outLocId;
                ps = outLocIdNameStatement;
            } else if ("CUST_NAME".equals(columnName)) {
                cacheMap = custIdToCustIdNameMapping;
                cacheId = custId == null ? "" : custId;
                ps = custIdNameStatement;
                key2=outOrgId == null ? "" : outOrgId;
            } else if ("SUPP_NAME".equals(columnName)) {
                cacheMap = suppIdToSuppIdNameMapping;
                cacheId = suppId == null ? "" : suppId;
                ps = suppIdNameStatement;
                key2=outOrgId == null ? "" : outOrgId;
            } else {
                // Columns not handled here yield null rather than a converted string.
                return null;
            }

            // For customers and suppliers the cache key also holds the row's organisation, so the
            // same id under different organisations is looked up separately.
            String cacheKey = key2 == null ? cacheId : cacheId + "\n" + key2;
            // Example: CUST_ID C01 with OUT_ORG_ID O1 gives the key C01, a newline, then O1, so a
            // later request for that same pair skips the database.
            if (cacheMap.get(cacheKey) != null) {
                return cacheMap.get(cacheKey);
            }

            ps.setString(1, cacheId);
            // The second parameter is bound only for the customer and supplier statements, the
            // only ones with two placeholders.
            if(key2!=null)
            ps.setString(2, key2);
            
            
            // execute returns false when the statement produces no result set; the cell's original
            // value is then cached and returned as the name.
            if (!ps.execute()) {
                String myPossibleResultString = originalValue == null ? "" : originalValue.toString();
                cacheMap.put(cacheKey, myPossibleResultString);
                return myPossibleResultString;
            }

            rs = ps.getResultSet();

            // The first row's NAME is used, with SQL NULL turned into "". When no row matches, the
            // original value is cached and shown instead, so an unknown id displays as itself.
            if (rs != null && rs.next()) {
                String myPossibleResultString = rs.getString(1);
                myPossibleResultString = myPossibleResultString == null ? "" : myPossibleResultString;
                cacheMap.put(cacheKey, myPossibleResultString);
                return myPossibleResultString;
            } else {
                String myPossibleResultString = originalValue == null ? "" : originalValue.toString();
                cacheMap.put(cacheKey, myPossibleResultString);
                return myPossibleResultString;
            }
        } catch (Throwable t) {
            // On failure the error is logged and shown to the user, null is returned and nothing
            // is cached, so the next call for the same key queries again.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        } finally {
            try {
                // Only the result set is closed here; the statement stays open for reuse until
                // close is called.
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void close() {
        try {
            // Closes each statement recorded by the constructor.
            for (PreparedStatement ps : preparedStatements) {
                ps.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public EpbmasOutRenderingConvertor() {
        try {
            // All six statements share the engine's connection, which this class does not close.
            Connection connection = Engine.getSharedConnection();

            fromEpbNameStatement = connection.prepareStatement("SELECT NAME FROM EPBMAS WHERE EPB_ID = ?");
            toEpbNameStatement = connection.prepareStatement("SELECT NAME FROM EPBMAS WHERE EPB_ID = ?");
            outOrgNameStatement = connection.prepareStatement("SELECT NAME FROM EP_ORG WHERE ORG_ID = ?");
            outLocIdNameStatement = connection.prepareStatement("SELECT NAME FROM EP_LOC WHERE LOC_ID = ?");
            // Customer and supplier names are scoped by organisation, which is why these two
            // statements take a second parameter.
            custIdNameStatement = connection.prepareStatement("SELECT NAME FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?");
            suppIdNameStatement = connection.prepareStatement("SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?");

            preparedStatements.add(fromEpbNameStatement);
            preparedStatements.add(toEpbNameStatement);
            preparedStatements.add(outOrgNameStatement);
            preparedStatements.add(outLocIdNameStatement);
            preparedStatements.add(custIdNameStatement);
            preparedStatements.add(suppIdNameStatement);
            
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
