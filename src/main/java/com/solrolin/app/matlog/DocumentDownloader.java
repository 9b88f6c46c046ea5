/*
 * Copies document records from a remote database, read through a web service as Oracle cached row
 * sets, into the local database. The tables to copy for an application code come from DOC_TABLE:
 * the first row returned is taken as the main table and any further rows as sub tables. If
 * DOC_TABLE has no row for the code, each document line is instead refreshed through a web service
 * call and the transfer service channel. Otherwise a progress dialog runs a callable that, for
 * each line, replaces the sub table rows and then the main table row by delete-then-insert on one
 * ad hoc connection with auto-commit off. That connection commits once at the end or rolls back at
 * the first failure, and release closes each statement, result set and connection without passing
 * close failures on.
 */
package com.solrolin.app.matlog;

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
 * Holds no fields; every call works only on its arguments and on connections and services looked
 * up when the call is made.
 */
public class DocumentDownloader {
    
    /**
     * Wraps the single line in a one-element list and delegates, so one line and many lines follow
     * the same path; any throwable is logged and shown to the user, and false is returned.
     */
    public boolean downloadDocument(ApplicationHomeVariable argAppHomeVar, String argTableNameForLegacySupport, Gendocline argGendocline) {
        try {
            List<Gendocline> argGendoclines = new ArrayList();
            
            argGendoclines.add(argGendocline);
            
            return downloadDocument(argAppHomeVar, argTableNameForLegacySupport, argGendoclines);
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            
            return false;
        }
    }
    
    /**
     * Returns true only when every line was synchronized and committed, or every legacy refresh
     * succeeded; returns false on a missing shared connection, on a failed step, or on any
     * throwable, which is logged and shown.
     */
    public boolean downloadDocument(ApplicationHomeVariable argAppHomeVar, String argTableNameForLegacySupport, List<Gendocline> argGendoclines) {
        try {
            String appCode = argAppHomeVar.getHomeAppCode();
            Connection argConnection = Engine.getSharedConnection();
            
            // No message is shown in this case; the caller only sees false.
            if (argConnection == null) {
                return false;
            }
            
            // Sorting by MAIN_FLG descending puts the main table's row first, which the code below
            // relies on when it treats row one as the main table.
            PreparedStatement pstmt = argConnection.prepareStatement("SELECT TABLE_NAME FROM DOC_TABLE WHERE APP_CODE = ? ORDER BY MAIN_FLG DESC");
            ResultSet rset;
            
            pstmt.setString(1, appCode);
            
            rset = pstmt.executeQuery();
            
            // With no table definition, each line is refreshed the legacy way in list order, and
            // the loop stops at the first failure, so later lines are not attempted.
            if (rset == null || !rset.next()) {
                EpbSimpleMessenger.showSimpleMessage("No document table definition found for \"" + appCode + "\"");
                
                // Starts true, so an empty line list returns true after the message.
                boolean isRemovalSuccessful = true;
                
                for (Gendocline targetGendocline : argGendoclines) {
                    boolean isSuccess = downloadDocumentInLegacyStyle(argAppHomeVar, argTableNameForLegacySupport, targetGendocline);
                    
                    if (!isSuccess) {
                        isRemovalSuccessful = false;
                        
                        break;
                    }
                }
                
                return isRemovalSuccessful;
            }
            
            // The next() call in the check above already moved onto the first row, so this reads
            // the main table name.
            final String mainTableName = rset.getString(1);
            // Each remaining row names a sub table; when there are none, only the main table is
            // synchronized.
            final List<String> subTableNames = new ArrayList();
            
            while (rset.next()) {
                String subTableName = rset.getString(1);
                
                subTableNames.add(subTableName);
            }
            
            release(rset);
            release(pstmt);
            
            ProgressDialog2<Boolean> progressDialog2 = new ProgressDialog2("Synchronizing Document(s)...");
            
            progressDialog2.registerCallable(new Callable<Boolean>() {
                
                @Override
                public Boolean call() throws Exception {
                    try {
                        // Indeterminate, because the number of pages and rows is not known in
                        // advance.
                        progressDialog2.getProgressBar().setIndeterminate(true);
                        progressDialog2.getLabel().setText("Synchronizing Document(s)...");
                        
                        // Declared outside the try so the finally block can release it; release
                        // does nothing with null, because null fails every instanceof test.
                        Connection adHocConnection = null;
                        
                        try {
                            adHocConnection = Engine.getAdHocConnection();
                            
                            // Auto-commit is off so the deletes and inserts for all lines and
                            // tables form one transaction that the single commit or rollback below
                            // ends.
                            adHocConnection.setAutoCommit(false);
                            
                            // For each line, all sub tables are synchronized before the main
                            // table, and the line's key is passed to both as text.
                            for (Gendocline aGendocline : argGendoclines) {
                                // Concatenation turns the key into its text form, which both sync
                                // methods splice into their SQL.
                                String recKeyString = aGendocline.getRecKey() + "";
                                
                                for (String tableName : subTableNames) {
                                    boolean isSubTableSynched = synchSubTable(adHocConnection, tableName, recKeyString);
                                    
                                    if (!isSubTableSynched) {
                                        // Because nothing has been committed yet, this rollback
                                        // also undoes the writes already made for earlier lines.
                                        adHocConnection.rollback();
                                        
                                        return false;
                                    }
                                }
                                
                                boolean isMainTableSynched = synchMainTable(adHocConnection, recKeyString);
                                
                                if (!isMainTableSynched) {
                                    adHocConnection.rollback();
                                    
                                    return false;
                                }
                            }
                            
                            // Reached only when every sub table and main table of every line
                            // returned true.
                            adHocConnection.commit();
                            
                            return true;
                        } catch (Throwable t) {
                            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                            EpbExceptionMessenger.showExceptionMessage(t);
                            
                            return false;
                        } finally {
                            release(adHocConnection);
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                        
                        return false;
                    } finally {
                        // Runs on every return path, including the early returns after a rollback,
                        // so the dialog always closes.
                        progressDialog2.dispose();
                    }
                }
                
                // Reads all rows with the given MAIN_REC_KEY from the remote table page by page,
                // then deletes the local rows with that key and inserts the fetched rows in their
                // place; returns false when a page fetch fails after metadata was read, or when a
                // local write fails.
                private boolean synchSubTable(Connection adHocConnection, String tableName, String recKeyString) {
                    try {
                        String mySql = "SELECT * FROM " + tableName + " " +
                                "WHERE MAIN_REC_KEY = " + recKeyString;
                        
                        System.out.println("** SQL FOR ORACLE (SYNCH):");
                        System.out.println(mySql);
                        
                        // Each request asks for up to this many rows at the offset below.
                        final int fetchSize = 1000;
                        
                        ResultSetMetaData rsmd = null;
                        final Vector<Vector> rows = new Vector();
                        int iteration = 0;
                        OracleCachedRowSet ocrs = null;
                        
                        // fetch page by page until an empty page comes back
                        do {
                            // The offset is fetchSize times the post-incremented counter: 0, 1000,
                            // 2000 and so on. With 2300 remote rows, pages of 1000, 1000 and 300
                            // are read, and a fourth, empty page ends the loop.
                            ocrs = new EpbWebServiceConsumer().consumeGetOracleCachedRowSet(mySql, fetchSize, fetchSize * iteration++);
                            
                            if (ocrs != null) {
                                // Metadata is taken from the first non-null page and kept, since
                                // every page comes from the same query.
                                rsmd = rsmd == null ? ocrs.getMetaData() : rsmd;
                                
                                while (ocrs.next()) {
                                    Vector row = new Vector();
                                    
                                    for (int colIndex = 1; colIndex <= rsmd.getColumnCount(); colIndex++) {
                                        Object value = ocrs.getObject(colIndex);
                                        
                                        row.add(value);
                                    }
                                    
                                    rows.add(row);
                                }
                            }
                        } while (ocrs != null && ocrs.size() != 0);
                        
                        // A null page after metadata was read means a later page failed, so the
                        // partial rows are dropped and false makes the caller roll back. If the
                        // very first fetch returned null, rsmd stays null, nothing is written and
                        // the method returns true.
                        if (ocrs == null && rsmd != null) {
                            return false;
                        }
                        
                        // rsmd is set even when no rows came back, so the delete below still runs
                        // and the local rows for this key are cleared to match the empty remote
                        // result.
                        if (rsmd != null) {
                            Statement stmt = null;
                            PreparedStatement pstmt = null;
                            
                            try {
                                stmt = adHocConnection.createStatement();
                                
                                String delSql = "DELETE FROM " + tableName + " " +
                                        "WHERE MAIN_REC_KEY = " + recKeyString;
                                
                                // Deleting first keeps the inserts from duplicating rows that were
                                // copied before.
                                stmt.execute(delSql);
                                
                                if (rows.size() != 0) {
                                    StringBuilder builder = new StringBuilder();
                                    
                                    // Builds the column list from the remote metadata, trimmed and
                                    // upper-cased; for columns rec_key and main_rec_key it yields
                                    // "REC_KEY, MAIN_REC_KEY".
                                    for (int colIndex = 0; colIndex < rsmd.getColumnCount(); colIndex++) {
                                        String columnName = rsmd.getColumnName(colIndex + 1);
                                        String tempCol = columnName == null ? "" : columnName.trim().toUpperCase();
                                        
                                        builder.append(builder.length() == 0 ? tempCol : ", " + tempCol);
                                    }
                                    
                                    // The prefix is inserted only after the column list is built,
                                    // because the first-column test above relies on the builder
                                    // starting empty.
                                    builder.insert(0, "INSERT INTO " + tableName + " (");
                                    
                                    builder.append(") VALUES (");
                                    
                                    // Writes one placeholder per column and closes the list after
                                    // the last one; three columns give "?, ?, ?)".
                                    for (int colIndex = 0; colIndex < rsmd.getColumnCount(); colIndex++) {
                                        builder.append(colIndex == rsmd.getColumnCount() - 1 ? "?)" : "?, ");
                                    }
                                    
                                    String insertSql = builder.toString();
                                    
                                    // One prepared statement is reused for every row; values bind
                                    // by position, which matches the column list because each row
                                    // vector was filled in metadata column order.
                                    pstmt = adHocConnection.prepareStatement(insertSql);
                                    
                                    for (Vector row : rows) {
                                        for (int colIndex = 0; colIndex < row.size(); colIndex++) {
                                            Object value = row.get(colIndex);
                                            
                                            pstmt.setObject(colIndex + 1, value);
                                        }
                                        
                                        // Each row is executed on its own rather than as a batch.
                                        pstmt.executeUpdate();
                                    }
                                }
                                
                                return true;
                            } catch (Throwable t) {
                                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                                EpbExceptionMessenger.showExceptionMessage(t);
                                
                                Throwable nestedT = t;
                                
                                // Walks the chain of next exceptions and shows each one, stopping
                                // at the first link that is not a BatchUpdateException; that last
                                // link is shown too.
                                while (nestedT instanceof BatchUpdateException) {
                                    nestedT = ((BatchUpdateException) nestedT).getNextException();
                                    
                                    EpbExceptionMessenger.showExceptionMessage(nestedT);
                                }
                            } finally {
                                release(stmt);
                                release(pstmt);
                            }
                            
                            // Reached only after the catch block above, so a failed local write
                            // returns false.
                            return false;
                        }
                        
                        return true;
                    } catch (Throwable t) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                        
                        return false;
                    }
                }
                
                // Replaces the local main table row whose REC_KEY equals the given key with the
                // remote row; unlike the sub table path, a null row set here makes getMetaData
                // throw, which the outer catch turns into false.
                private boolean synchMainTable(Connection adHocConnection, String recKeyString) {
                    try {
                        String mySql = "SELECT * FROM " + mainTableName + " " +
                                "WHERE REC_KEY = " + recKeyString;
                        
                        System.out.println("** SQL FOR ORACLE (SYNCH):");
                        System.out.println(mySql);
                        
                        // Asks for a single row at offset 0, so no paging loop is used.
                        OracleCachedRowSet ocrs = new EpbWebServiceConsumer().consumeGetOracleCachedRowSet(mySql, 1, 0);
                        
                        ResultSetMetaData rsmd = ocrs.getMetaData();
                        final Vector<Vector> rows = new Vector();
                        
                        // Moves the cursor before the first row so reading starts at the top of
                        // the row set.
                        ocrs.beforeFirst();
                        while (ocrs.next()) {
                            Vector row = new Vector();
                            
                            for (int colIndex = 0; colIndex < rsmd.getColumnCount(); colIndex++) {
                                Object value = ocrs.getObject(colIndex + 1);
                                
                                row.add(value);
                            }
                            
                            rows.add(row);
                        }
                        
                        //write to local db
                        if (rsmd != null) {
                            // rsmd came straight from getMetaData above, so it is only null if
                            // that call returned null; in that case nothing is written and true is
                            // returned.
                            Statement stmt = null;
                            PreparedStatement pstmt = null;
                            
                            try {
                                stmt = adHocConnection.createStatement();
                                
                                String delSql = "DELETE FROM " + mainTableName + " " +
                                        "WHERE REC_KEY = " + recKeyString;
                                
                                // Deletes the local row even when the remote query returned
                                // nothing, so a row missing remotely is also removed locally.
                                stmt.execute(delSql);
                                
                                if (rows.size() != 0) {
                                    StringBuilder builder = new StringBuilder();
                                    
                                    // Same column list and placeholder building as in the sub
                                    // table method, here using the main table's name.
                                    for (int colIndex = 0; colIndex < rsmd.getColumnCount(); colIndex++) {
                                        String columnName = rsmd.getColumnName(colIndex + 1);
                                        String tempCol = columnName == null ? "" : columnName.trim().toUpperCase();
                                        
                                        builder.append(builder.length() == 0 ? tempCol : ", " + tempCol);
                                    }
                                    
                                    builder.insert(0, "INSERT INTO " + mainTableName + " (");
                                    
                                    builder.append(") VALUES (");
                                    
                                    for (int colIndex = 0; colIndex < rsmd.getColumnCount(); colIndex++) {
                                        builder.append(colIndex == rsmd.getColumnCount() - 1 ? "?)" : "?, ");
                                    }
                                    
                                    String insertSql = builder.toString();
                                    
                                    // Column values bind in the order they were read from the row
                                    // set, which is the order of the column list.
                                    pstmt = adHocConnection.prepareStatement(insertSql);
                                    
                                    for (Vector row : rows) {
                                        for (int colIndex = 0; colIndex < row.size(); colIndex++) {
                                            Object value = row.get(colIndex);
                                            
                                            pstmt.setObject(colIndex + 1, value);
                                        }
                                        
                                        pstmt.executeUpdate();
                                    }
                                }
                                
                                // The caller still has to commit; until then these writes belong
                                // to the shared transaction.
                                return true;
                            } catch (Throwable t) {
                                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                                EpbExceptionMessenger.showExceptionMessage(t);
                                
                                Throwable nestedT = t;
                                
                                while (nestedT instanceof BatchUpdateException) {
                                    nestedT = ((BatchUpdateException) nestedT).getNextException();
                                    
                                    EpbExceptionMessenger.showExceptionMessage(nestedT);
                                }
                            } finally {
                                release(stmt);
                                release(pstmt);
                            }
                            
                            // Reached only after a write failure was caught and shown.
                            return false;
                        }
                        
                        return true;
                    } catch (Throwable t) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                        
                        return false;
                    }
                }
            });
            
            progressDialog2.setVisible(true);
            
            // The dialog gives back whatever the callable returned: true after a commit, false after
            // a rollback or an error.
            return progressDialog2.getReturnValue();
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            
            return false;
        }
        
    }
    
    /**
     * Reads the record's local TIME_STAMP from the given table, then asks the refresh web service
     * to refresh the record, sending that value along. A message id of "OK!" ends with true, "OK"
     * goes on to run the transfer service channel for the user and returns its result, and
     * anything else is shown and returns false.
     */
    private boolean downloadDocumentInLegacyStyle(ApplicationHomeVariable argAppHomeVar, String argTableNameForLegacySupport, Gendocline argGendocline) {
        try {
            // Charset and user id come from the home variable when one is given, and from the
            // shared objects otherwise.
            String charset = argAppHomeVar == null ? EpbSharedObjects.getCharset() : argAppHomeVar.getHomeCharset();
            String siteNum = EpbSharedObjects.getSiteNum();
            String userId = argAppHomeVar == null ? EpbSharedObjects.getUserId() : argAppHomeVar.getHomeUserId();
            // A null key stays null here rather than becoming the text "null".
            String recKey = argGendocline.getRecKey() == null ? null : argGendocline.getRecKey().toString();
            String appCode = argAppHomeVar.getHomeAppCode();
            String timestamp = null;
            
            Connection argConnection = Engine.getSharedConnection();
            
            PreparedStatement pstmt = null;
            ResultSet rset = null;
            
            try {
                // The table name is spliced into the SQL text; only the key is bound as a
                // parameter.
                String sql = "SELECT TIME_STAMP FROM " + argTableNameForLegacySupport + " WHERE REC_KEY = ? ";
                
                pstmt = argConnection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                // The key text is parsed as a BigDecimal; a null or non-numeric key makes this
                // throw, and the catch below treats that as no timestamp.
                pstmt.setBigDecimal(1, new BigDecimal(recKey));
                
                // execute returns false when the statement gives no result set, which is treated
                // the same as no matching row.
                if (!pstmt.execute()) {
                    timestamp = null;
                } else {
                    rset = pstmt.getResultSet();
                    
                    if (rset != null && rset.next()) {
                        timestamp = rset.getString(1);
                    } else {
                        timestamp = null;
                    }
                }
            } catch (Throwable t) {
                System.out.println("time_stamp not applicable");
                
                timestamp = null;
            } finally {
                release(rset);
                release(pstmt);
            }
            
            ReturnValueManager retMgr = new EpbWebServiceConsumer().consumeDocumentRefresh(charset, siteNum, userId, appCode, recKey, timestamp);
            
            // A null reply is reported as a web service error rather than as a formatted reply.
            if (retMgr == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                
                return false;
            } else if (!"OK".equals(retMgr.getMsgID()) && !"OK!".equals(retMgr.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(retMgr));
                
                return false;
            }
            
            // "OK!" ends here without running the transfer service channel.
            if ("OK!".equals(retMgr.getMsgID())) {
                return true;
            }
            
            // For "OK", the result of the transfer service channel for this user becomes the
            // method's result.
            return EpbApplicationUtility.runTransferServiceChannel2(userId);
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            
            return false;
        }
    }
    
    /**
     * Closes a ResultSet or Statement, and separately a Connection; null and any other object are
     * ignored. Close failures are logged and shown but not rethrown, so calls from finally blocks
     * never replace a method's return value.
     */
    private void release(Object obj) {
        try {
            if (obj instanceof ResultSet) {
                ((ResultSet) obj).close();
            } else if (obj instanceof Statement) {
                ((Statement) obj).close();
            }
            
            // Checked on its own, apart from the chain above, so a Connection is closed whether or
            // not it matched either earlier test.
            if (obj instanceof Connection) {
                ((Connection) obj).close();
            }
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    
}
