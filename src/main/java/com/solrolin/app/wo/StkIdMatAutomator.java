/*
 * Fills a material line's stock details from the stock master once its stkIdMat value is set.
 * action reads stkIdMat from the row bean and queries STKMAS for that one stock id. It then copies
 * name, model, UOM, line type and five attribute ids onto whichever of the nine target properties
 * the row actually has. getSourceFieldName and getTargetFieldNames report the same names that
 * action reads and writes. initialize and cleanup do nothing, since the class keeps no mutable
 * state between calls.
 */
package com.solrolin.app.wo;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * womat automator for stkId
 *
 */
class StkIdMatAutomator implements Automator {
    
    /** stkId field name of the source block */
    private final String stkIdFieldName = "stkIdMat";

    /** line type field name of the womat block */
    private final String lineTypeFieldName = "lineType";

    /** stkattr1Id field name of the womat block */
    private final String stkattr1IdFieldName = "stkattr1Id";

    /** stkattr2Id field name of the womat block */
    private final String stkattr2IdFieldName = "stkattr2Id";

    /** stkattr3Id field name of the womat block */
    private final String stkattr3IdFieldName = "stkattr3Id";

    /** stkattr4Id field name of the womat block */
    private final String stkattr4IdFieldName = "stkattr4Id";

    /** stkattr5Id field name of the womat block */
    private final String stkattr5IdFieldName = "stkattr5Id";

    /** name field name of the womat block */
    private final String nameFieldName = "name";

    /** uomId field name of the womat block */
    private final String uomIdFieldName = "uomId";

    /** model field name of the womat block */
    private final String modelFieldName = "model";

    /**
     * Reports stkIdMat, the one property that action reads from the row.
     */
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    /**
     * Lists the nine properties action may write, in a new array on every call; this list must
     * stay in step with the setProperty calls in action.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            lineTypeFieldName, 
            stkattr1IdFieldName, 
            stkattr2IdFieldName, 
            stkattr3IdFieldName, 
            stkattr4IdFieldName, 
            stkattr5IdFieldName, 
            nameFieldName, 
            uomIdFieldName, 
            modelFieldName};
    }

    /**
     * No setup is needed because the class holds only constant field names; the attendants are
     * ignored here and in action.
     */
    public void initialize(ValueContext[] attendants) {

    }

    /**
     * Any error, from a missing row property to an SQL failure, is logged and not rethrown.
     * Because the setters run one after another, a failure partway leaves the row partly updated.
     */
    public void action(Object row, ValueContext[] attendants) {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            // The cast assumes stkIdMat is a String property; any other type raises
            // ClassCastException, which the catch below logs.
            String stkId = (String) PropertyUtils.getProperty(row, stkIdFieldName);
            // A null or empty id leaves every target field untouched and never opens a connection.
            if (stkId == null || stkId.length() == 0) {
                return;
            }

            // These defaults are what gets written if STKMAS has no row for the id: empty strings
            // for the text fields but null for lineType. A row that is found may still supply
            // nulls for any column.
            String name = "";
            String model = "";
            String uomId = "";
            String lineType = null;
            String stkattr1Id = "";
            String stkattr2Id = "";
            String stkattr3Id = "";
            String stkattr4Id = "";
            String stkattr5Id = "";

            // Each call obtains its own connection, statement and result set; the finally block
            // hands all three back to LocalPersistence.
            con = LocalPersistence.getSharedConnection();
            stmt = con.prepareStatement("SELECT "
                    + " NAME, MODEL, UOM_ID, LINE_TYPE, STKATTR1_ID, STKATTR2_ID, STKATTR3_ID , STKATTR4_ID, STKATTR5_ID "
                    + " FROM STKMAS WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            stmt.setObject(1, stkId);
            rs = stmt.executeQuery();
            // Only the first matching row is read. The column indexes follow the SELECT list
            // order, so reordering the columns means changing these indexes too.
            if (rs.next()) {
                name = rs.getString(1);
                model = rs.getString(2);
                uomId = rs.getString(3);
                lineType = rs.getString(4);
                stkattr1Id = rs.getString(5);
                stkattr2Id = rs.getString(6);
                stkattr3Id = rs.getString(7);
                stkattr4Id = rs.getString(8);
                stkattr5Id = rs.getString(9);
            }

            // describe lists the row's properties, so a target that this row type lacks is skipped
            // rather than making setProperty throw and abort the remaining copies.
            Map properties = PropertyUtils.describe(row);
            if (properties.containsKey(lineTypeFieldName)) {
                PropertyUtils.setProperty(row, lineTypeFieldName, lineType);
            }
            if (properties.containsKey(stkattr1IdFieldName)) {
                PropertyUtils.setProperty(row, stkattr1IdFieldName, stkattr1Id);
            }
            if (properties.containsKey(stkattr2IdFieldName)) {
                PropertyUtils.setProperty(row, stkattr2IdFieldName, stkattr2Id);
            }
            if (properties.containsKey(stkattr3IdFieldName)) {
                PropertyUtils.setProperty(row, stkattr3IdFieldName, stkattr3Id);
            }
            if (properties.containsKey(stkattr4IdFieldName)) {
                PropertyUtils.setProperty(row, stkattr4IdFieldName, stkattr4Id);
            }
            if (properties.containsKey(stkattr5IdFieldName)) {
                PropertyUtils.setProperty(row, stkattr5IdFieldName, stkattr5Id);
            }
            if (properties.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(row, nameFieldName, name);
            }
            if (properties.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(row, uomIdFieldName, uomId);
            }
            if (properties.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(row, modelFieldName, model);
            }
        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            // Released in reverse order of acquisition; on the early return above, all three are
            // still null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(con);
        }

    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(StkIdMatAutomator.class);
}
