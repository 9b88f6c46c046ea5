/*
 * Fills a report block in two steps. setup first calls the server's report preparation with the
 * application's charset, app code, organisation, location and user, and the criteria flattened by
 * toPreparationParameter. Only on a responsive, positive answer does it set the prepared statement
 * that reads the table of the block's class, in the user's order. When that class has a siteNum
 * property, the query is limited to the current site number. With no application home, a failed
 * preparation or any exception, setup returns without setting the statement, and the failure is
 * only logged.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Buffering thread of a report block: the server first prepares the report of the application
 * from the criteria the user entered (the report parameters), then the rows it prepared for this
 * site are read from the table of the block's class.
 */
public class ReportBufferingThread extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(ReportBufferingThread.class);
    private static final String PROPERTY_SITE_NUM = "siteNum";
    private static final String ENTRY_SEPARATOR = ";";
    private static final String VALUE_SEPARATOR = ",";
    private static final String DATE_PATTERN = "yyyyMMdd";

    @Override
    public void setup() {
        // Every failure, including the reflection in hasProperty, is caught below and logged, so
        // setup never throws to its caller.
        try {
            final ApplicationHome applicationHome = super.findApplicationHome();
            if (applicationHome == null) {
                return;
            }
            final Properties response = EPBRemoteFunctionCall.prepareReport(applicationHome.getCharset(), applicationHome.getAppCode(),
                    applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(),
                    toPreparationParameter(super.getCriteriaItems()));
            // The table is read only when the server both answered and reported success; otherwise
            // the statement stays unset.
            if (!EPBRemoteFunctionCall.isResponsive(response) || !EPBRemoteFunctionCall.isPositiveResponse(response)) {
                return;
            }
            final Class templateClass = super.getTemplateClass();
            final List<Object> parameters = new ArrayList<Object>();
            String whereClause = null;
            // The site filter is added only where the class has siteNum; otherwise whereClause
            // stays null and no site condition is applied.
            if (hasProperty(templateClass, PROPERTY_SITE_NUM)) {
                final CriteriaItem siteNumCriteriaItem = new CriteriaItem("SITE_NUM = ?");
                siteNumCriteriaItem.addValue(Integer.valueOf(EpbSharedObjects.getSiteNum()));
                whereClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{siteNumCriteriaItem}, parameters);
            }
            super.local = false;
            // There is no default order here: with no user order items, toOrderBy gets an empty
            // array.
            super.preparedStatementSQL = SQLUtility.toSQL(templateClass, null, whereClause) + SQLUtility.toOrderBy(super.getOrderItems());
            super.preparedStatementParameters = parameters.toArray();
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
        }
    }

    /**
     * The parameter string of the report preparation: one entry per criterion that has a value,
     * COLUMN=value (several values joined by commas, dates as yyyyMMdd), entries joined by
     * semicolons: DOC_DATE=20240101,20240131;ACC_ID=1001.
     */
    public static String toPreparationParameter(CriteriaItem[] criteriaItems) {
        final StringBuilder builder = new StringBuilder();
        // A null array gives an empty parameter string.
        if (criteriaItems == null) {
            return builder.toString();
        }
        // SimpleDateFormat is not thread-safe, so a new one is made on each call rather than
        // shared.
        final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
        for (CriteriaItem criteriaItem : criteriaItems) {
            // Composed criteria, built from a SQL fragment as in setup, are left out of the
            // parameter string.
            if (criteriaItem == null || criteriaItem.isComposed()) {
                continue;
            }
            final List<Object> values = new ArrayList<Object>();
            // Null values are dropped. If none remain, the single value is tried, and a criterion
            // with no value at all adds no entry.
            for (Object value : criteriaItem.getValuesCopy()) {
                if (value != null) {
                    values.add(value);
                }
            }
            if (values.isEmpty() && criteriaItem.getValue() != null) {
                values.add(criteriaItem.getValue());
            }
            if (values.isEmpty()) {
                continue;
            }
            // The separator goes before every entry but the first, so the string neither starts
            // nor ends with a semicolon.
            if (builder.length() != 0) {
                builder.append(ENTRY_SEPARATOR);
            }
            // The field name is written in its column form, as DOC_DATE in the example above.
            builder.append(StyleConvertor.toDatabaseStyle(criteriaItem.getFieldName())).append('=');
            for (int i = 0; i < values.size(); i++) {
                final Object value = values.get(i);
                if (i != 0) {
                    builder.append(VALUE_SEPARATOR);
                }
                if (value instanceof Date) {
                    builder.append(dateFormat.format((Date) value));
                } else if (value instanceof BigDecimal) {
                    // toPlainString avoids exponent notation, so a value of 1E+3 is written 1000.
                    builder.append(((BigDecimal) value).toPlainString());
                } else {
                    // Semicolons and commas are removed from other values so they cannot split an
                    // entry or a value list: "A;B,C" becomes "ABC".
                    builder.append(value.toString().replace(ENTRY_SEPARATOR, "").replace(VALUE_SEPARATOR, ""));
                }
            }
        }
        return builder.toString();
    }

    /**
     * Looks the name up among the class's bean property descriptors, so a property counts only if
     * it has a getter or setter.
     */
    private static boolean hasProperty(Class templateClass, String propertyName) {
        for (java.beans.PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
            if (propertyName.equals(propertyDescriptor.getName())) {
                return true;
            }
        }
        return false;
    }

    public ReportBufferingThread(Block block) {
        super(block);
    }
}
