/*
 * Copies a whole stock master row into the bean when its stkId names an existing item. Each column
 * of the row is mapped to a Java-style property name and written unless that name is in the kept
 * set. The kept set protects the bean's keys, document, audit and status fields from the master's
 * values. A blank id or an unknown item leaves the bean unchanged, and errors are logged and
 * swallowed.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.StyleConvertor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the stock id of a stock master request changes to the id of an existing item, takes that
 * item's master values (names, categories, units, prices, flags ...) into the request, so an
 * existing item can be changed through it.
 */
class StkId2Automator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(StkId2Automator.class);
    /**
     * Property names whose values stay as they are in the request; stkId is among them, so the
     * lookup key is never rewritten by its own lookup.
     */
    private static final Set<String> KEPT_FIELD_NAMES = new HashSet<String>(Arrays.asList(
            "recKey", "stkId", "docId", "docDate", "orgId", "locId", "userId", "createUserId", "lastupdateUserId",
            "createDate", "lastupdate", "timeStamp", "statusFlg", "srcRecKey", "remark", "class"));
    private final String stkIdFieldName = "stkId";

    @Override
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"name", "model", "lineType", "uomId", "listPrice", "discChr", "discNum", "netPrice", "minPrice"};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stkId = PropertyUtils.getProperty(bean, stkIdFieldName);
            if (stkId == null || stkId.toString().length() == 0) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT * FROM STKMAS WHERE STK_ID = ?", stkId);
            if (row == null) {
                return;
            }
            // Loops over the columns the query returned, so the copied fields follow the columns
            // STKMAS has rather than a fixed list.
            for (Map.Entry<String, Object> entry : row.entrySet()) {
                final String fieldName = StyleConvertor.toJavaStyle(entry.getKey());
                if (!KEPT_FIELD_NAMES.contains(fieldName)) {
                    set(bean, properties, fieldName, entry.getValue());
                }
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
