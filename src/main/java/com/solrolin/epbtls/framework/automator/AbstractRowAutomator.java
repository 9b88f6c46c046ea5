package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the automators that read rows through the web service and copy their values into the
 * fields of the bean.
 */
abstract class AbstractRowAutomator implements Automator {

    // logs under the name of the automator itself
    final Log log = LogFactory.getLog(getClass());

    /**
     * The first row of the query, column name to value; null when there is none.
     */
    Map<String, Object> readRow(String sql, Object... parameters) {
        // Stays null until a row set yields a row, so only the first row of the first non-empty
        // set is kept.
        Map<String, Object> row = null;
        for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
            try {
                // Once a row is taken, later row sets are only closed and never read.
                if (row == null && rowSet.next()) {
                    row = new HashMap<String, Object>();
                    final ResultSetMetaData metaData = rowSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        // Keys are upper-cased so callers can look them up by upper-case names
                        // such as "NAME".
                        row.put(metaData.getColumnName(i).toUpperCase(), rowSet.getObject(i));
                    }
                }
                rowSet.close();
            } catch (Exception ex) {
                // A failing set is logged and the loop goes on with the next one.
                log.error("error reading row", ex);
            }
        }
        return row;
    }

    /**
     * Sets the field when the bean has it: null as null, any other value converted to the field's type.
     */
    static void set(Object bean, Map properties, String fieldName, Object value) throws Exception {
        // A field the bean lacks is skipped, so one automator can serve beans with different
        // fields.
        if (fieldName == null || !properties.containsKey(fieldName)) {
            return;
        }
        if (value == null) {
            PropertyUtils.setProperty(bean, fieldName, null);
        } else {
            // copyProperty converts the value to the field's type, for example a number into a
            // String field.
            BeanUtils.copyProperty(bean, fieldName, value);
        }
    }
}
