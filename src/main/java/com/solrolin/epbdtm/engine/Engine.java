package com.solrolin.epbdtm.engine;

import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * The local database the offline tables, the renderers and the point of sale work on (the one of
 * LocalPersistence): one shared connection for short reads, and connections of their own for
 * callers that run a transaction.
 */
public class Engine {

    /**
     * The shared connection; do not close it.
     */
    public static Connection getSharedConnection() {
        // The offline DataModel query also runs its statements on this connection, so closing it
        // would stop those reads too.
        return LocalPersistence.getSharedConnection();
    }

    /**
     * A new connection for the caller alone, or null when the local database can't be reached.
     */
    public static Connection getAdHocConnection() {
        try {
            // IllegalStateException becomes null, and callers must check for null before use.
            return LocalPersistence.getNewConnection();
        } catch (IllegalStateException ex) {
            return null;
        }
    }

    /**
     * Closes the result set, ignoring null and errors.
     */
    public static void release(ResultSet resultSet) {
        LocalPersistence.closeResultSet(resultSet);
    }

    /**
     * Closes the statement, ignoring null and errors.
     */
    public static void release(Statement statement) {
        LocalPersistence.closeStatement(statement);
    }

    /**
     * Static methods only; no instances.
     */
    private Engine() {
    }
}
