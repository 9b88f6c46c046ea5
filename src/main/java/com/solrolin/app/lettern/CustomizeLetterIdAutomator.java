/*
 * Reads the bean's letterId and, when it is set, copies SUBJECT and LETTER_TYPE from the matching
 * LETTERTYPE row into the subject and letterType properties. A missing row leaves both unchanged,
 * and any error is logged rather than thrown, so editing goes on either way.
 */
package com.solrolin.app.lettern;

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
 * Fills the letter's subject and type from LETTERTYPE whenever the letter id changes.
 */
class CustomizeLetterIdAutomator implements Automator {

    public String getSourceFieldName() {
        return letterIdFieldName;
    }

    /**
     * A new array is built on each call, so a caller that changes it cannot alter later results.
     */
    public String[] getTargetFieldNames() {
        return new String[] {subjectFieldName, letterTypeFieldName};
    }

    /**
     * Holds no state, since the connection is fetched inside each action call.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            String letterId = (String) PropertyUtils.getProperty(target, letterIdFieldName);
            // A null or empty id skips the lookup and leaves subject and type as they are.
            if (letterId == null || letterId.length() == 0) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT SUBJECT, LETTER_TYPE FROM LETTERTYPE WHERE LETTER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, letterId);
            resultSet = preparedStatement.executeQuery();
            // When no letter id matches, the method returns here, and the finally block still
            // closes the result set, statement and connection.
            if (!resultSet.next()) {
                return;
            }
            // Each property is set only if describe reports it, so a bean that has just one of the
            // two still gets that one.
            Map targetBeanMap = PropertyUtils.describe(target);
            if (targetBeanMap.containsKey(subjectFieldName)) {
                // Column 1 is SUBJECT and column 2 is LETTER_TYPE, following the order of the
                // SELECT list.
                PropertyUtils.setProperty(target, subjectFieldName, resultSet.getString(1));
            }
            if (targetBeanMap.containsKey(letterTypeFieldName)) {
                PropertyUtils.setProperty(target, letterTypeFieldName, resultSet.getString(2));
            }
        } catch (Throwable e) {
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeLetterIdAutomator.class);

    private final String letterIdFieldName = "letterId";
    private final String subjectFieldName = "subject";
    private final String letterTypeFieldName = "letterType";
}
