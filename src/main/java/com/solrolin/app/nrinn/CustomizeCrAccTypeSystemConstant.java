/*
 * Translates crAccType codes into display names read from the system constant tables, for the
 * table and column given at construction. The code-to-name map is built lazily on the first
 * transform or peekMapping call. Base names come from EP_SYS_CONSTANT, and non-empty names from
 * EP_SYS_CONSTANT_LANG for the session charset replace them. initialize and cleanup drop the
 * cached map, so the next call reads the tables again, and every access to the map goes through
 * synchronized methods.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.LocaleAdapter;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows the crAccType code of the header by its name from the system constants of the given table
 * and column (in the session's charset where EP_SYS_CONSTANT_LANG names it), and offers the codes
 * as a choice list.
 */
public class CustomizeCrAccTypeSystemConstant extends TransformSupport {

    private static final Log LOG = LogFactory.getLog(CustomizeCrAccTypeSystemConstant.class);
    private final String tableName;
    private final String columnName;
    /**
     * Cached code-to-name map. It is null until getMapping fills it, and again after initialize or
     * cleanup.
     */
    private Map<String, String> mapping;

    public CustomizeCrAccTypeSystemConstant(String tableName, String columnName) {
        super("crAccType", "crAccType");
        this.tableName = tableName;
        this.columnName = columnName;
    }

    @Override
    public synchronized void initialize(ValueContext[] valueContexts) {
        mapping = null;
    }

    @Override
    public Object transform(Object value, Object bean, ValueContext[] valueContexts) {
        if (value == null) {
            return null;
        }
        // Codes are looked up by their string form, and a code with no name is returned unchanged,
        // so an unknown code "X" shows as "X".
        String name = getMapping(valueContexts).get(value.toString());
        return name == null ? value : name;
    }

    @Override
    public Map<String, String> peekMapping(ValueContext[] valueContexts) {
        // A copy is returned so callers cannot alter the cached map; the LinkedHashMap keeps the
        // order by VALUE that the queries produced.
        return new LinkedHashMap<String, String>(getMapping(valueContexts));
    }

    @Override
    public synchronized void cleanup() {
        mapping = null;
    }

    private synchronized Map<String, String> getMapping(ValueContext[] valueContexts) {
        if (mapping == null) {
            ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            // When there is no application home or it gives no charset, the charset is derived
            // from the JVM's default locale.
            String charset = applicationHome == null || applicationHome.getCharset() == null
                    ? LocaleAdapter.toCharset(Locale.getDefault()) : applicationHome.getCharset();
            mapping = new LinkedHashMap<String, String>();
            read(mapping, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT WHERE TABLE_NAME = ? AND COL_NAME = ? ORDER BY VALUE",
                    new Object[]{tableName, columnName});
            Map<String, String> langValueNames = new LinkedHashMap<String, String>();
            read(langValueNames, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND CHARSET = ? ORDER BY VALUE",
                    new Object[]{tableName, columnName, charset});
            // Language names replace base names code by code, keeping each code's position. Null
            // or empty names are skipped so the base name stays, and codes found only in the
            // language table are appended at the end.
            for (Map.Entry<String, String> entry : langValueNames.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    mapping.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return mapping;
    }

    private static void read(Map<String, String> valueNames, String sql, Object[] parameters) {
        // Each returned row set is read to the end and closed. Rows with a null code are skipped,
        // and a later row with the same code overwrites an earlier one. A SQLException is logged
        // and stops only that row set, leaving the rows already read in the map.
        List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql, parameters);
        for (RowSet rowSet : rowSets) {
            try {
                while (rowSet.next()) {
                    String value = rowSet.getString(1);
                    if (value != null) {
                        valueNames.put(value, rowSet.getString(2));
                    }
                }
                rowSet.close();
            } catch (SQLException ex) {
                LOG.error("error reading system constants", ex);
            }
        }
    }
}
