/*
 * Keeps the metadata and row vectors of the last finished query and runs each query on a daemon
 * Worker thread. query cancels any running worker, makes the new one current and starts it. The
 * worker reads the rows online from pulled row sets, or offline through the shared local
 * connection. publish swaps the rows in only while that worker is still current. restore and
 * cleanUp replace the state directly. Each state change reaches listeners through fire on the
 * event dispatch thread, and the synchronized methods guard currentWorker so that a superseded
 * worker cannot publish.
 */
package com.solrolin.epbdtm.model;

import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.rfc.event.PullRowSetListener;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.swing.SwingUtilities;

/**
 * The rows behind an EpbTableModel: the columns of the last query (its metadata) and one vector of
 * values a row, in the order of those columns. A query runs on a thread of its own, online through
 * the web service or offline on the local database (Engine); the rows replace the old ones when
 * it is done. isWorking tells whether a query runs. Listeners hear of it on the event thread.
 */
public class DataModel {

    public void addDataModelListener(DataModelListener listener) {
        listeners.add(listener);
    }

    public void removeDataModelListener(DataModelListener listener) {
        listeners.remove(listener);
    }

    /**
     * The columns of the rows, or null before the first query or restore.
     */
    public ResultSetMetaData getMetaData() {
        // The metadata stays as it was when a query yields none, for example when an online query
        // pulls no row set.
        return metaData;
    }

    /**
     * The rows themselves (changing them changes the model; fire the table events after).
     */
    public Vector<Vector> getDataVector() {
        // The vector is replaced, not cleared, by publish, restore and cleanUp, so a reference
        // kept from an earlier call still holds the old rows.
        return dataVector;
    }

    public int getColumnCount() {
        try {
            // Gives 0 both without metadata and when the driver fails.
            return metaData == null ? 0 : metaData.getColumnCount();
        } catch (SQLException ex) {
            return 0;
        }
    }

    public boolean isWorking() {
        return working;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Runs the query in the background; a query still running is cancelled first.
     */
    public synchronized void query(String sql) {
        // The old worker is cancelled before the new one becomes current, so listeners hear
        // WORK_CANCELLED (if a query was running) before WORK_STARTED.
        cancelWork();
        Worker worker = new Worker(sql);
        currentWorker = worker;
        working = true;
        fire(WORK_STARTED);
        worker.start();
    }

    /**
     * Cancels a running query; the rows stay as they are.
     */
    public synchronized void cancel() {
        cancelWork();
    }

    /**
     * Puts the given columns and rows in place of the current ones (no rows when null).
     */
    public synchronized void restore(ResultSetMetaData metaData, Vector dataVector) {
        cancelWork();
        try {
            // Copied so the columns outlive the caller's result set. If copying fails, the columns
            // become null and the table shows none.
            this.metaData = metaData == null ? null : snapshot(metaData);
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            this.metaData = null;
        }
        Vector<Vector> rows = new Vector<Vector>();
        if (dataVector != null) {
            // Only the outer list is copied, and the row vectors are shared with the caller. An
            // element that is not a Vector throws ClassCastException.
            for (Object row : dataVector) {
                rows.add((Vector) row);
            }
        }
        this.dataVector = rows;
        // Both events fire even when the columns are unchanged, so the table always rebuilds its
        // columns on a restore.
        fire(STRUCTURE_CHANGED);
        fire(CONTENT_CHANGED);
    }

    /**
     * Cancels a running query and drops the rows; the columns stay.
     */
    public synchronized void cleanUp() {
        cancelWork();
        // The metadata is kept so the table keeps its headers with no rows.
        dataVector = new Vector<Vector>();
        fire(CONTENT_CHANGED);
    }

    /**
     * Only flags the worker. Its thread keeps going until readRows checks the flag, and its later
     * publish or fail calls are ignored because it is no longer current.
     */
    private void cancelWork() {
        if (currentWorker != null) {
            currentWorker.cancelled = true;
            currentWorker = null;
            working = false;
            fire(WORK_CANCELLED);
        }
    }

    /**
     * Returns false for a superseded worker. The column comparison runs before metaData is
     * replaced. Example: re-running a query with the same columns fires only CONTENT_CHANGED and
     * WORK_DONE, so the table keeps its column layout.
     */
    private synchronized boolean publish(Worker worker, ResultSetMetaData newMetaData, Vector<Vector> rows) {
        if (currentWorker != worker) {
            return false;
        }
        boolean structureChanged = !sameColumns(metaData, newMetaData);
        if (newMetaData != null) {
            metaData = newMetaData;
        }
        dataVector = rows;
        currentWorker = null;
        working = false;
        if (structureChanged) {
            fire(STRUCTURE_CHANGED);
        }
        fire(CONTENT_CHANGED);
        fire(WORK_DONE);
        return true;
    }

    /**
     * Ignores a superseded worker, so a query cancelled and then failing does not fire
     * WORK_CANCELLED twice.
     */
    private synchronized void fail(Worker worker) {
        if (currentWorker != worker) {
            return;
        }
        currentWorker = null;
        working = false;
        fire(WORK_CANCELLED);
    }

    /**
     * Null new metadata counts as unchanged, matching publish keeping the old columns. Labels are
     * compared ignoring case and types exactly, and a driver error counts as a change so the table
     * rebuilds.
     */
    private static boolean sameColumns(ResultSetMetaData oldMetaData, ResultSetMetaData newMetaData) {
        if (newMetaData == null) {
            return true;
        }
        if (oldMetaData == null) {
            return false;
        }
        try {
            if (oldMetaData.getColumnCount() != newMetaData.getColumnCount()) {
                return false;
            }
            for (int i = 1; i <= newMetaData.getColumnCount(); i++) {
                if (!String.valueOf(oldMetaData.getColumnLabel(i)).equalsIgnoreCase(String.valueOf(newMetaData.getColumnLabel(i)))
                        || oldMetaData.getColumnType(i) != newMetaData.getColumnType(i)) {
                    return false;
                }
            }
            return true;
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * A copy of the metadata that stays valid after its result set is closed.
     */
    private static ResultSetMetaData snapshot(ResultSetMetaData source) throws SQLException {
        // Label and name fill in for each other when one is null, and negative precision, scale
        // and display size are clamped to 0, since RowSetMetaDataImpl's setters reject negative
        // values.
        RowSetMetaDataImpl copy = new RowSetMetaDataImpl();
        int columnCount = source.getColumnCount();
        copy.setColumnCount(columnCount);
        for (int i = 1; i <= columnCount; i++) {
            String label = source.getColumnLabel(i);
            String name = source.getColumnName(i);
            copy.setColumnLabel(i, label == null ? name : label);
            copy.setColumnName(i, name == null ? label : name);
            copy.setColumnType(i, source.getColumnType(i));
            copy.setColumnTypeName(i, source.getColumnTypeName(i));
            copy.setPrecision(i, Math.max(0, source.getPrecision(i)));
            copy.setScale(i, Math.max(0, source.getScale(i)));
            copy.setColumnDisplaySize(i, Math.max(0, source.getColumnDisplaySize(i)));
            copy.setNullable(i, source.isNullable(i));
            copy.setSigned(i, source.isSigned(i));
            copy.setTableName(i, source.getTableName(i) == null ? "" : source.getTableName(i));
        }
        return copy;
    }

    private static void readRows(ResultSet resultSet, int columnCount, List<Vector> rows, Worker worker) throws SQLException {
        // The flag is checked before each next(), so a cancel stops reading after the current row
        // at most.
        while (!worker.cancelled && resultSet.next()) {
            Vector<Object> row = new Vector<Object>(columnCount);
            for (int i = 1; i <= columnCount; i++) {
                row.add(resultSet.getObject(i));
            }
            rows.add(row);
        }
    }

    /**
     * A listener's exception is logged and does not stop the remaining listeners. WORK_DONE falls
     * to the default branch.
     */
    private void fire(final int type) {
        final DataModelEvent event = new DataModelEvent(this);
        Runnable notifier = new Runnable() {

            @Override
            public void run() {
                for (DataModelListener listener : listeners) {
                    try {
                        switch (type) {
                            case CONTENT_CHANGED:
                                listener.dataModelContentChanged(event);
                                break;
                            case STRUCTURE_CHANGED:
                                listener.dataModelStructureChanged(event);
                                break;
                            case WORK_STARTED:
                                listener.dataModelWorkStarted(event);
                                break;
                            case WORK_CANCELLED:
                                listener.dataModelWorkCancelled(event);
                                break;
                            default:
                                listener.dataModelWorkDone(event);
                        }
                    } catch (Throwable throwable) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                    }
                }
            }
        };
        // On the event thread, listeners run before the caller returns, as with a restore from the
        // UI. From a worker thread, events are queued in the order they are fired.
        if (SwingUtilities.isEventDispatchThread()) {
            notifier.run();
        } else {
            SwingUtilities.invokeLater(notifier);
        }
    }

    private final class Worker extends Thread {

        private final String sql;
        private volatile boolean cancelled = false;

        private Worker(String sql) {
            super("DataModel query");
            // A daemon thread, so a query still running does not keep the JVM alive.
            setDaemon(true);
            this.sql = sql;
        }

        @Override
        public void run() {
            try {
                final Vector<Vector> rows = new Vector<Vector>();
                final ResultSetMetaData[] newMetaData = new ResultSetMetaData[1];
                if (online) {
                    final SQLException[] failure = new SQLException[1];
                    // The callback may get several row sets. The metadata comes from the first,
                    // and the rows of all are appended to one list. A SQLException inside the
                    // callback is kept and rethrown after pullRowSet returns, so it takes the same
                    // fail path.
                    EPBRemoteFunctionCall.pullRowSet(sql, new PullRowSetListener() {

                        @Override
                        public void rowSetPulled(RowSet pulledRowSet) {
                            try {
                                if (newMetaData[0] == null) {
                                    newMetaData[0] = snapshot(pulledRowSet.getMetaData());
                                }
                                readRows(pulledRowSet, newMetaData[0].getColumnCount(), rows, Worker.this);
                                pulledRowSet.close();
                            } catch (SQLException ex) {
                                failure[0] = ex;
                            }
                        }
                    });
                    if (failure[0] != null) {
                        throw failure[0];
                    }
                } else {
                    // The shared connection stays open; only the statement and result set are
                    // released.
                    Connection connection = Engine.getSharedConnection();
                    Statement statement = null;
                    ResultSet resultSet = null;
                    try {
                        statement = connection.createStatement();
                        resultSet = statement.executeQuery(sql);
                        newMetaData[0] = snapshot(resultSet.getMetaData());
                        readRows(resultSet, newMetaData[0].getColumnCount(), rows, this);
                    } finally {
                        Engine.release(resultSet);
                        Engine.release(statement);
                    }
                }
                // publish checks again under the lock, because a cancel can land between this
                // check and that call.
                if (!cancelled) {
                    publish(this, newMetaData[0], rows);
                }
            } catch (Throwable throwable) {
                // Errors of a cancelled query are dropped silently; only the current query's
                // errors are logged and shown.
                fail(this);
                if (!cancelled) {
                    Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                    EpbExceptionMessenger.showExceptionMessage(throwable);
                }
            }
        }
    }

    private static final int CONTENT_CHANGED = 0;
    private static final int STRUCTURE_CHANGED = 1;
    private static final int WORK_STARTED = 2;
    private static final int WORK_CANCELLED = 3;
    private static final int WORK_DONE = 4;

    private final boolean online;
    private final List<DataModelListener> listeners = new CopyOnWriteArrayList<DataModelListener>();
    /**
     * These volatile fields are read from the event thread without the lock, while currentWorker
     * is touched only inside synchronized methods.
     */
    private volatile ResultSetMetaData metaData;
    private volatile Vector<Vector> dataVector = new Vector<Vector>();
    private volatile boolean working = false;
    private Worker currentWorker;

    /**
     * @param online true to query through the web service, false to query the local database
     */
    public DataModel(boolean online) {
        this.online = online;
    }
}
