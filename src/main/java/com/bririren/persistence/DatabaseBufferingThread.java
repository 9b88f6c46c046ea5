package com.bririren.persistence;

import com.bririren.framework.Block;
import com.bririren.framework.BufferingThread;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.rfc.event.PullRowSetListener;

import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The buffering thread of a block whose rows come from a database query. A subclass prepares the
 * query in setup: the SQL text with ? marks in preparedStatementSQL, their values in
 * preparedStatementParameters, and local set when the query runs on the local database
 * (LocalPersistence) rather than through the web service. Each row becomes a bean of the block's
 * effective template class, its columns set on the properties of their names (REC_KEY -> recKey),
 * and the beans go to the block in batches. A setup that leaves preparedStatementSQL null loads
 * nothing.
 */
public abstract class DatabaseBufferingThread extends BufferingThread {

    /**
     * True to run the query on the local database; false (the default) to pull it through the
     * web service.
     */
    protected boolean local = false;
    /**
     * Null means the load does nothing.
     */
    protected String preparedStatementSQL;
    /**
     * Values for the ? marks, in order.
     */
    protected Object[] preparedStatementParameters;

    /**
     * Prepares the query: sets preparedStatementSQL, preparedStatementParameters and local.
     */
    public abstract void setup();

    /**
     * The query that setup prepared, its parameters, and whether it runs on the local database.
     */
    public String getPreparedStatementSQL() {
        return preparedStatementSQL;
    }

    public Object[] getPreparedStatementParameters() {
        return preparedStatementParameters;
    }

    public boolean isLocal() {
        return local;
    }

    @Override
    public void doHeavyJob() {
        // setup runs at the start of every load, so each load can build its query afresh.
        setup();
        // An exit scheduled during setup stops the load before any query runs.
        if (preparedStatementSQL == null || isExitScheduled()) {
            return;
        }
        final Class templateClass = getEffectiveTemplateClass();
        final Map<String, PropertyDescriptor> propertyDescriptors = LocalPersistence.getPropertyDescriptors(templateClass);
        if (local) {
            loadLocally(templateClass, propertyDescriptors);
        } else {
            // Each pulled row set is loaded and then closed, even when loading fails.
            EPBRemoteFunctionCall.pullRowSet(preparedStatementSQL, preparedStatementParameters, new PullRowSetListener() {

                @Override
                public void rowSetPulled(RowSet pulledRowSet) {
                    try {
                        loadRows(pulledRowSet, templateClass, propertyDescriptors);
                    } catch (Throwable throwable) {
                        LOG.error("error loading pulled rows", throwable);
                        // Wrapped unchecked, since loadRows throws checked exceptions and this
                        // method declares none.
                        throw new RuntimeException("error loading pulled rows", throwable);
                    } finally {
                        try {
                            pulledRowSet.close();
                        } catch (Exception ex) {
                            // A failed close is only logged, so it can't hide a load error.
                            LOG.error("error closing row set", ex);
                        }
                    }
                }
            });
        }
        propertyDescriptors.clear();
    }

    @Override
    public void cleanup() {
        // Nothing later depends on these values: setup sets them again at the start of each
        // doHeavyJob.
        preparedStatementSQL = null;
        preparedStatementParameters = null;
    }

    private void loadLocally(Class templateClass, Map<String, PropertyDescriptor> propertyDescriptors) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            Connection connection = LocalPersistence.getSharedConnection();
            // Forward-only and read-only, because the rows are read once, in order.
            preparedStatement = connection.prepareStatement(preparedStatementSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            LocalPersistence.setParameters(preparedStatement, preparedStatementParameters);
            resultSet = preparedStatement.executeQuery();
            loadRows(resultSet, templateClass, propertyDescriptors);
        } catch (Throwable throwable) {
            LOG.error("error loading local rows", throwable);
            throw new RuntimeException("error loading local rows", throwable);
        } finally {
            // Closed even when preparing or running the query fails; either may still be null
            // then. The result set is closed before its statement.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
        }
    }

    /**
     * Hands the rows to the block a page at a time; stops when an exit is scheduled.
     */
    private void loadRows(ResultSet resultSet, Class templateClass, Map<String, PropertyDescriptor> propertyDescriptors) throws Exception {
        // With a page size of N, 2N+3 rows go out as batches of N, N and 3.
        List<Object> beans = new ArrayList<Object>(EPBRemoteFunctionCall.CONSTANT_PAGE_SIZE);
        // The exit check comes before next(), so no further row is fetched after an exit. Rows
        // already gathered are still sent below.
        while (!isExitScheduled() && resultSet.next()) {
            beans.add(LocalPersistence.toBean(resultSet, templateClass, propertyDescriptors));
            if (beans.size() >= EPBRemoteFunctionCall.CONSTANT_PAGE_SIZE) {
                fireBufferLoaded(beans.toArray());
                // toArray hands the block its own array, so the list can be reused.
                beans.clear();
            }
        }
        if (!beans.isEmpty()) {
            fireBufferLoaded(beans.toArray());
            beans.clear();
        }
    }

    private static final Log LOG = LogFactory.getLog(DatabaseBufferingThread.class);

    public DatabaseBufferingThread(Block block) {
        super(block);
    }
}
