/*
 * Turns a report row's ID columns into display text by looking names up in EP_ORG, EP_DEPT and
 * COSTMAS. The three statements are prepared once on the engine's shared connection. Each result
 * is cached per ID in one of three maps, and stored values are never null, so after a successful
 * lookup that ID is answered from the map. The statements stay open between calls until close,
 * which finalize also invokes.
 */
package com.solrolin.app.expcost.internal;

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

public class ExpcostRenderingConvertor implements RenderingConvertor {

    public ExpcostRenderingConvertor() {
        try {
            Connection connection = Engine.getSharedConnection();

            orgNameStatement = connection.prepareStatement("SELECT NAME FROM EP_ORG WHERE ORG_ID = ?");
            deptNameStatement = connection.prepareStatement("SELECT NAME FROM EP_DEPT WHERE DEPT_ID =? AND ORG_ID = ?");
            costNameStatement = connection.prepareStatement("SELECT DESCRIPTION FROM COSTMAS WHERE COST_ID = ? AND  ORG_ID = ?");

            preparedStatements.add(orgNameStatement);
            preparedStatements.add(deptNameStatement);
            preparedStatements.add(costNameStatement);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * value only decides whether anything is rendered and serves as fallback text; the lookup key
     * always comes from the row's ID columns in columnToValueMapping.
     */
    public String getConvertedValueString(String colName, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        ResultSet rs = null;
        try {
            if (value == null || value.toString().length() == 0) {
                return "";
            }

            String deptId = (String) columnToValueMapping.get("DEPT_ID");
            String orgId = (String) columnToValueMapping.get("ORG_ID");
            String costId = (String) columnToValueMapping.get("COST_ID");
            Map<String, String> rendered;
            PreparedStatement pstmt;
            String key;
            String param;

            if ("ORG_NAME".equals(colName)) {
                rendered = orgIdToOrgNameMapping;
                pstmt = orgNameStatement;
                key = orgId == null ? "" : orgId;
                param = null;

            } else if ("DEPT_NAME".equals(colName)) {
                rendered = deptIdToDeptNameMapping;
                pstmt = deptNameStatement;
                key = deptId == null ? "" : deptId;
                // Department and cost lookups bind ORG_ID as the second parameter; the org lookup
                // takes only the ID.
                param = orgId;

            } else if ("COST_NAME".equals(colName)) {
                rendered = costIdToCostNameMapping;
                pstmt = costNameStatement;
                key = costId == null ? "" : costId;
                param = orgId;
            } else if ("COST_DESCRIPTION".equals(colName)) {
                rendered = costIdToCostNameMapping;
                pstmt = costNameStatement;
                key = costId == null ? "" : costId;
                param = orgId;
            } else {
                return null;
            }

            // Cache keys are the ID alone, not the org, so the first org seen for a given
            // department or cost ID decides the text that is cached for it.
            if (rendered.get(key) != null) {
                return rendered.get(key);
            }

            pstmt.setString(1, key);
            
            // When param is null, parameter 2 is left unset in this call, and a value bound by an
            // earlier call on the same statement stays in place under JDBC rules.
            if (param != null) {
                pstmt.setString(2, param);
            }

            System.out.println(pstmt.toString());
            
            // execute returns false only when there is no result set; the value's own text is then
            // cached and shown.
            if (pstmt.execute() == false) {
                String toStore = value == null ? "" : value.toString();
                rendered.put(key, toStore);
                return toStore;
            } else {
                rs = pstmt.getResultSet();
                // With no matching row, the original value is shown; for example, an org ID with
                // no EP_ORG row renders as that ID.
                if (rs != null && rs.next()) {
                    String toStore = rs.getString(1);
                    toStore = toStore == null ? "" : toStore;
                    rendered.put(key, toStore);
                    return toStore;
                } else {
                    String toStore = value == null ? "" : value.toString();
                    rendered.put(key, toStore);
                    return toStore;
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        } finally {
            // Only the result set is closed here, while the prepared statement stays open for
            // reuse.
            try {

                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public String getConvertedValueString(Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    /**
     * Closes the statements in the order they were prepared; any Throwable ends the loop and is
     * printed rather than rethrown.
     */
    public void close() {
        try {
            for (PreparedStatement ps : preparedStatements) {
                ps.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * These stay null if preparing them failed in the constructor; a lookup through a null
     * statement then fails inside getConvertedValueString's catch and returns null.
     */
    private PreparedStatement orgNameStatement = null;
    private PreparedStatement deptNameStatement = null;
    private PreparedStatement costNameStatement = null;
    private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();
    private final Map<String, String> orgIdToOrgNameMapping = new HashMap<String, String>();
    private final Map<String, String> deptIdToDeptNameMapping = new HashMap<String, String>();
    private final Map<String, String> costIdToCostNameMapping = new HashMap<String, String>();
}
