/*
 * Copies the rows of one or more document records from the server into local tables, or falls back
 * to a per-record refresh through the web service. The caller's application code is looked up in
 * DOC_TABLE: the first row returned names the main table and any further rows name sub tables.
 * When definitions exist, a progress dialog runs a task on a separate connection with auto-commit
 * off. For each record that task replaces every sub table's rows and then the main table's row
 * with rows fetched from the server, committing once at the end or rolling back on the first
 * failure. When no definition exists, each record goes through the legacy refresh instead.
 * Failures are logged, shown to the user and returned as false rather than thrown.
 */
package com.solrolin.app.leasebilllog;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.Gendocline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.ProgressDialog2;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import oracle.jdbc.rowset.OracleCachedRowSet;

/**
 * To download a document from server and save it in local system.
 */
public class DocumentDownloader {

    /**
     * Downloads a document.
     * @param applicationHomeVariable application home variable
     * @param tableNameForLegacySupport for legacy system only
     * @param genDocLine document to be downloaded to local system
     */
    public boolean downloadDocument(final com.solrolin.epbbns.bean.ApplicationHomeVariable applicationHomeVariable, final String tableNameForLegacySupport, final Gendocline genDocLine) {
        // Wraps the single line in a one-element list so both overloads share the same path; any
        // throwable is logged, shown and reported as false.
        try {
            final List<Gendocline> genDocLineList = new ArrayList<Gendocline>();
            genDocLineList.add(genDocLine);
            return this.downloadDocument(applicationHomeVariable, tableNameForLegacySupport, genDocLineList);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return false;
        }
    }

    /**
     * Downloads documents.
     * @param applicationHomeVariable application home variable
     * @param tableNameForLegacySupport for legacy system only
     * @param genDocLineList documents to be downloaded to local system
     */
    public boolean downloadDocument(final ApplicationHomeVariable applicationHomeVariable, final String tableNameForLegacySupport, final List<Gendocline> genDocLineList) {
        try {
            String applicationCode = applicationHomeVariable.getHomeAppCode();
            // This shared connection is only used to read DOC_TABLE here; all writes happen later
            // on the ad hoc connection opened inside the task. A null connection returns false
            // without showing a message.
            final Connection connection = Engine.getSharedConnection();
            if (connection == null) {
                return false;
            }
            // Sorting by MAIN_FLG descending puts the highest flag first, and the code below
            // treats that first row as the main table whatever its flag value is.
            final PreparedStatement ps = connection.prepareStatement("SELECT TABLE_NAME FROM DOC_TABLE WHERE APP_CODE = ? ORDER BY MAIN_FLG DESC");
            ps.setString(1, applicationCode);
            final ResultSet rs = ps.executeQuery();
            // The first next() consumes the main table row, so the loop below only collects sub
            // tables. With no rows at all the legacy branch runs instead.
            if (rs != null && rs.next()) {
                final String mainTableName = rs.getString(1);
                final List<String> subTableNameList = new ArrayList<String>();
                while (rs.next()) {
                    final String subTableName = rs.getString(1);
                    subTableNameList.add(subTableName);
                }
                // The reader is closed before the dialog opens because the shared connection is
                // not used again on this path.
                this.release(rs);
                this.release(ps);

                // The task registered here supplies the dialog's return value, which becomes this
                // method's result.
                final ProgressDialog2<Boolean> synchProgressDialog = new ProgressDialog2<Boolean>("Synchronizing Document(s)...");
                synchProgressDialog.registerCallable(new Callable() {

                    public Object call() throws Exception {
                        try {
                            // Indeterminate because the number of rows to copy is not known in
                            // advance.
                            synchProgressDialog.getProgressBar().setIndeterminate(true);
                            synchProgressDialog.getLabel().setText("Synchronizing Document(s)...");
                            Connection registedConn = null;
                            try {
                                // Auto-commit is off, so all deletes and inserts for every record
                                // and table form one transaction that is committed or rolled back
                                // as a whole.
                                registedConn = Engine.getAdHocConnection();
                                registedConn.setAutoCommit(false);

                                for (Gendocline gend : genDocLineList) {
                                    // The record key is turned into text and spliced straight into
                                    // the SQL built by both sync methods.
                                    final String recKeyAsString = gend.getRecKey() + "";
                                    // Sub tables are synchronised before the main table for each
                                    // record.
                                    for (String subTableName : subTableNameList) {
                                        final boolean operationSuccess = this.synchSubTable(registedConn, subTableName, recKeyAsString);
                                        if (!operationSuccess) {
                                            // Rolling back here also undoes records that were
                                            // already synchronised earlier in the loop, so nothing
                                            // partial is kept.
                                            registedConn.rollback();
                                            return false;
                                        }
                                    }
                                    final boolean operationSuccess = this.synchMainTable(registedConn, recKeyAsString);
                                    if (!operationSuccess) {
                                        registedConn.rollback();
                                        return false;
                                    }
                                }
                                // One commit covers the whole list and is reached only if every
                                // sub table and main table sync returned true.
                                registedConn.commit();
                                return true;
                            } catch (Throwable t) {
                                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                                EpbExceptionMessenger.showExceptionMessage(t);
                                return false;
                            } finally {
                                // The connection is closed on every outcome; release swallows
                                // close failures so they cannot replace the result.
                                DocumentDownloader.this.release(registedConn);
                            }
                        } catch (Throwable t) {
                            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                            EpbExceptionMessenger.showExceptionMessage(t);
                            return false;
                        } finally {
                            synchProgressDialog.dispose();
                        }
                    }

                    // Replaces the local rows of one sub table whose MAIN_REC_KEY matches the
                    // record with the server's rows, returning false on any failure. When the
                    // server returns nothing, the local table is left untouched and true is
                    // returned.
                    private boolean synchSubTable(final Connection registedConn, final String subTableName, final String recKeyAsString) {
                        try {
                            final String sqlForOracle = new StringBuilder()
                                    .append("SELECT * FROM ").append(subTableName).append(" ")
                                    .append("WHERE MAIN_REC_KEY = ").append(recKeyAsString)
                                    .toString();
                            System.out.println("** SQL FOR ORACLE (SYNCH):");
                            System.out.println(sqlForOracle);

                            // fetch the rows page by page until the web service returns an empty set
                            final int MAX_ROWS_PER_SAMPLING = 1000;
                            // Column metadata is taken from the first non-null page only and is
                            // reused to read every later page.
                            ResultSetMetaData resultSetMetaData = null;
                            final Vector<Vector> table = new Vector<Vector>();
                            int counter = 0;
                            OracleCachedRowSet oracleCachedRowSet = null;
                            do {
                                // Each request passes 1000 and 1000 times the page index, with the
                                // index bumped after use. For example, 2500 server rows give calls
                                // at 0, 1000, 2000 and 3000, and the fourth, empty set ends the
                                // loop.
                                oracleCachedRowSet = new EpbWebServiceConsumer().consumeGetOracleCachedRowSet(sqlForOracle,
                                        MAX_ROWS_PER_SAMPLING, MAX_ROWS_PER_SAMPLING * counter++);
                                if (oracleCachedRowSet != null) {
                                    resultSetMetaData = resultSetMetaData == null ? oracleCachedRowSet.getMetaData() : resultSetMetaData;
                                    while (oracleCachedRowSet.next()) {
                                        final Vector row = new Vector();
                                        // JDBC columns are 1-based, so each row vector holds the
                                        // values in the same order as the SELECT * columns.
                                        for (int i = 1; i <= resultSetMetaData.getColumnCount(); i++) {
                                            final Object value = oracleCachedRowSet.getObject(i);
                                            row.add(value);
                                        }
                                        table.add(row);
                                    }
                                }
                            } while (oracleCachedRowSet != null && oracleCachedRowSet.size() != 0);
                            // A null page after at least one good page means the fetch broke
                            // partway, so false is returned before anything is deleted. A null on
                            // the very first call leaves metadata null and reaches the final
                            // return true.
                            if (oracleCachedRowSet == null && resultSetMetaData != null) {
                                return false;
                            }
                            // The metadata is non-null only if at least one page came back, which
                            // is the only case where the local rows are replaced.
                            if (resultSetMetaData != null) {
                                Statement deleteStmt = null;
                                PreparedStatement insertPS = null;
                                try {
                                    deleteStmt = registedConn.createStatement();
                                    final String sqlDelete = new StringBuilder()
                                            .append("DELETE FROM " + subTableName + " ")
                                            .append("WHERE MAIN_REC_KEY = ").append(recKeyAsString)
                                            .toString();
                                    // The delete runs even when the server returned no rows, so a
                                    // record with no server rows ends up with no local rows
                                    // either.
                                    deleteStmt.execute(sqlDelete);
                                    if (table.size() != 0) {
                                        final StringBuilder sb = new StringBuilder();
                                        // Builds the column list from the metadata names, trimmed
                                        // and upper-cased and joined with ", ".
                                        for (int i = 0; i < resultSetMetaData.getColumnCount(); i++) {
                                            final String koloom = resultSetMetaData.getColumnName(i + 1);
                                            final String koloomCooked = koloom == null ? "" : koloom.trim().toUpperCase();
                                            sb.append(sb.length() == 0 ? koloomCooked : (", " + koloomCooked));
                                        }
                                        // For columns A, B and C this produces "INSERT INTO T (A,
                                        // B, C) VALUES (?, ?, ?)", with the last placeholder
                                        // closing the bracket.
                                        sb.insert(0, "INSERT INTO " + subTableName + " (");
                                        sb.append(") VALUES (");
                                        for (int i = 0; i < resultSetMetaData.getColumnCount(); i++) {
                                            sb.append(i == resultSetMetaData.getColumnCount() - 1 ? "?)" : "?, ");
                                        }
                                        final String sqlInsert = sb.toString();
                                        insertPS = registedConn.prepareStatement(sqlInsert);
                                        // Rows are inserted one executeUpdate at a time, binding
                                        // values by position in the same column order used to
                                        // build the statement.
                                        for (Vector row : table) {
                                            for (int i = 0; i < row.size(); i++) {
                                                final Object value = row.get(i);
                                                insertPS.setObject(i + 1, value);
                                            }
                                            insertPS.executeUpdate();
                                        }
                                    }
                                    return true;
                                } catch (Throwable t) {
                                    Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                                    EpbExceptionMessenger.showExceptionMessage(t);
                                    Throwable throwable = t;

                                    // Shows each chained next exception for as long as the current
                                    // one is a BatchUpdateException.
                                    while (throwable instanceof BatchUpdateException) {
                                        throwable = ((BatchUpdateException) throwable).getNextException();
                                        EpbExceptionMessenger.showExceptionMessage(throwable);
                                    }
                                    return false;
                                } finally {
                                    // Passing null is harmless because release only acts on
                                    // ResultSet, Statement or Connection instances.
                                    DocumentDownloader.this.release(deleteStmt);
                                    DocumentDownloader.this.release(insertPS);
                                }
                            }
                            return true;
                        } catch (Throwable t) {
                            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                            EpbExceptionMessenger.showExceptionMessage(t);
                            return false;
                        }
                    }

                    // Replaces the local main-table row whose REC_KEY matches the record, using a
                    // single request for one row at offset 0. If the service returns null, the
                    // getMetaData call throws, and the outer catch turns that into false.
                    private boolean synchMainTable(final Connection registedConn, final String recKeyAsString) {
                        try {
                            final String sqlForOracle = new StringBuilder()
                                    .append("SELECT * FROM ").append(mainTableName).append(" ")
                                    .append("WHERE REC_KEY = ").append(recKeyAsString)
                                    .toString();
                            System.out.println("** SQL FOR ORACLE (SYNCH):");
                            System.out.println(sqlForOracle);

                            final OracleCachedRowSet oracleCachedRowSet = new EpbWebServiceConsumer().consumeGetOracleCachedRowSet(sqlForOracle, 1, 0);
                            final ResultSetMetaData resultSetMetaData = oracleCachedRowSet.getMetaData();
                            final Vector<Vector> table = new Vector<Vector>();
                            // Rewinds the cached set so the loop reads from the first row.
                            oracleCachedRowSet.beforeFirst();
                            while (oracleCachedRowSet.next()) {
                                final Vector row = new Vector();
                                for (int i = 0; i < resultSetMetaData.getColumnCount(); i++) {
                                    final Object value = oracleCachedRowSet.getObject(i + 1);
                                    row.add(value);
                                }
                                table.add(row);
                            }

                            if (resultSetMetaData != null) {
                                Statement deleteStmt = null;
                                PreparedStatement insertPS = null;
                                try {
                                    deleteStmt = registedConn.createStatement();
                                    final String sqlDelete = new StringBuilder()
                                            .append("DELETE FROM " + mainTableName + " ")
                                            .append("WHERE REC_KEY = ").append(recKeyAsString)
                                            .toString();
                                    // As with sub tables, the delete runs before the insert, so an
                                    // empty server result removes the local row.
                                    deleteStmt.execute(sqlDelete);
                                    if (table.size() != 0) {
                                        final StringBuilder sb = new StringBuilder();
                                        // The INSERT statement is built the same way as for sub
                                        // tables, from the trimmed, upper-cased column names and
                                        // one placeholder per column.
                                        for (int i = 0; i < resultSetMetaData.getColumnCount(); i++) {
                                            final String koloom = resultSetMetaData.getColumnName(i + 1);
                                            final String koloomCooked = koloom == null ? "" : koloom.trim().toUpperCase();
                                            sb.append(sb.length() == 0 ? koloomCooked : (", " + koloomCooked));
                                        }
                                        sb.insert(0, "INSERT INTO " + mainTableName + " (");
                                        sb.append(") VALUES (");
                                        for (int i = 0; i < resultSetMetaData.getColumnCount(); i++) {
                                            sb.append(i == resultSetMetaData.getColumnCount() - 1 ? "?)" : "?, ");
                                        }
                                        final String sqlInsert = sb.toString();
                                        insertPS = registedConn.prepareStatement(sqlInsert);
                                        for (Vector row : table) {
                                            for (int i = 0; i < row.size(); i++) {
                                                final Object value = row.get(i);
                                                insertPS.setObject(i + 1, value);
                                            }
                                            insertPS.executeUpdate();
                                        }
                                    }
                                    return true;
                                } catch (Throwable t) {
                                    Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                                    EpbExceptionMessenger.showExceptionMessage(t);
                                    Throwable throwable = t;

                                    while (throwable instanceof BatchUpdateException) {
                                        throwable = ((BatchUpdateException) throwable).getNextException();
                                        EpbExceptionMessenger.showExceptionMessage(throwable);
                                    }
                                    return false;
                                } finally {
                                    DocumentDownloader.this.release(deleteStmt);
                                    DocumentDownloader.this.release(insertPS);
                                }
                            }
                            return true;
                        } catch (Throwable t) {
                            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                            EpbExceptionMessenger.showExceptionMessage(t);
                            return false;
                        }
                    }
                });
                synchProgressDialog.setVisible(true);
                final boolean operationSuccess = synchProgressDialog.getReturnValue();
                return operationSuccess;
            } else {

                // The user is told no definition exists, then each record is refreshed in turn.
                // The loop stops at the first failure, and an empty list returns true.
                EpbSimpleMessenger.showSimpleMessage("No document table definition found for \"" + applicationCode + "\"");
                boolean operationSuccess = true;
                for (Gendocline genDocLine : genDocLineList) {
                    operationSuccess = this.downloadDocumentInLegacyStyle(applicationHomeVariable, tableNameForLegacySupport, genDocLine);
                    if (!operationSuccess) {
                        return operationSuccess;
                    }
                }

                return operationSuccess;
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return false;
        }
    }

    /**
     * Refreshes one record through the web service. It sends the locally stored TIME_STAMP for the
     * record, or null if none is available, and then, depending on the reply, either finishes at
     * once or runs the transfer service for the user.
     */
    private boolean downloadDocumentInLegacyStyle(ApplicationHomeVariable applicationHomeVariable, String tableNameForLegacySupport, Gendocline genDocLine) {
        try {
            // Charset and user id fall back to the shared session values when no home variable is
            // given.
            final String charset = applicationHomeVariable == null ? EpbSharedObjects.getCharset() : applicationHomeVariable.getHomeCharset();
            final String siteCode = EpbSharedObjects.getSiteNum();
            final String userId = applicationHomeVariable == null ? EpbSharedObjects.getUserId() : applicationHomeVariable.getHomeUserId();
            // A null record key gives a null key. The BigDecimal constructor below then throws,
            // which the inner catch treats as no timestamp.
            final String key = genDocLine.getRecKey() == null ? null : genDocLine.getRecKey().toString();
            final String applicationCode = applicationHomeVariable.getHomeAppCode();
            String clientTS = null;
            final Connection con = Engine.getSharedConnection();
            PreparedStatement ps = null;
            ResultSet rs = null;
            try {
                final String sql =
                        "SELECT TIME_STAMP "
                        + "FROM " + tableNameForLegacySupport + " "
                        + "WHERE REC_KEY = ? ";
                ps = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setBigDecimal(1, new BigDecimal(key));
                // execute() returns true only when a result set is produced; any other outcome
                // leaves the client timestamp null.
                boolean resultPresent = ps.execute();
                if (!resultPresent) {
                    clientTS = null;
                } else {
                    rs = ps.getResultSet();
                    if (rs != null && rs.next()) {
                        clientTS = rs.getString(1);
                    } else {
                        clientTS = null;
                    }
                }
            } catch (Throwable throwable) {
                System.out.println("time_stamp not applicable");
                clientTS = null;
            } finally {
                this.release(rs);
                this.release(ps);
            }

            // The client timestamp is sent together with the key so the service can judge the
            // local copy.
            ReturnValueManager returnValue = new EpbWebServiceConsumer().consumeDocumentRefresh(charset, siteCode, userId, applicationCode, key, clientTS);

            // A null reply is reported as a communication failure.
            if (returnValue == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return false;
            } else if (!"OK".equals(returnValue.getMsgID()) && !"OK!".equals(returnValue.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValue));
                return false;
            } else {
                // "OK!" finishes at once; only "OK" goes on to run the transfer service for the
                // user, whose result is returned.
                if ("OK!".equals(returnValue.getMsgID())) {
                    return true;
                }

                final boolean success = EpbApplicationUtility.runTransferServiceChannel2(userId);
                return success;
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return false;
        }
    }

    /**
     * Closes a ResultSet or Statement, and separately a Connection; null or any other type is
     * ignored.
     */
    private void release(final Object resource) {
        try {
            if (resource instanceof ResultSet) {
                ((ResultSet) resource).close();
            } else if (resource instanceof Statement) {
                ((Statement) resource).close();
            }
            if (resource instanceof Connection) {
                ((Connection) resource).close();
            }
        } catch (Throwable t) {
            // Close failures are logged and shown but not rethrown, so cleanup in finally blocks
            // never changes the caller's return value.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
}
