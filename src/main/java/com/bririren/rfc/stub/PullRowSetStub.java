/*
 * Fetches query results from the server as a compressed stream of serialized objects and turns
 * them into row sets or JavaBeans. Every public overload narrows to the package-private
 * pullRowSetStream, which sends the SQL, its parameters and an optional procedure through the
 * web-service port. pullRowSet inflates the stream, admits only allowed classes while reading, and
 * hands each row set to a listener. Callers can collect the row sets into a list, or let
 * pullEntities copy each row into a new instance of a template class. A missing port yields no
 * data: the list forms come back empty, and the listener is never called.
 */
package com.bririren.rfc.stub;

import com.bririren.ap.EPBAP;
import com.bririren.framework.ErrorView;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.event.PullRowSetListener;
import com.bririren.rfc.struct.Procedure;
import com.bririren.rfc.util.XProcedureAdapter;
import com.bririren.rfc.util.XPropertiesAdapter;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.InflaterInputStream;

import javax.activation.DataHandler;
import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a class that provide a the rowSet pulling service.
 */
public class PullRowSetStub {

    /**
     * Plain SQL is sent with no parameters and no procedure.
     */
    public DataHandler pullRowSetStream(String sql) {
        return pullRowSetStream(sql, null);
    }

    /**
     * The procedure is left null, so only the statement and its parameters reach the server.
     */
    public DataHandler pullRowSetStream(String preparedStatementSQL, Object[] preparedStatementParameters) {
        return pullRowSetStream(preparedStatementSQL, preparedStatementParameters, null);
    }

    /**
     * The cast picks the array overload instead of the listener overload, which would be ambiguous
     * for a null.
     */
    public List<RowSet> pullRowSet(String sql) {
        return pullRowSet(sql, (Object[]) null);
    }

    /**
     * Returns a list of pulled rowset by using a prepared satatement sql and an object
     * array of parameters and method pullRowSetStream.
     * @param preparedStatementSQL
     * @param preparedStatementParameters
     * @return 
     */
    public List<RowSet> pullRowSet(String preparedStatementSQL, Object[] preparedStatementParameters) {
        // Row sets are gathered in arrival order; null ones are skipped, and an unreachable
        // service leaves the list empty.
        final List<RowSet> pulledRowSets = new ArrayList<>();
        pullRowSet(preparedStatementSQL, preparedStatementParameters, new PullRowSetListener() {

            @Override
            public void rowSetPulled(RowSet pulledRowSet) {
                if (pulledRowSet != null) {
                    pulledRowSets.add(pulledRowSet);
                }
            }
        });
        return pulledRowSets;
    }

    public void pullRowSet(String sql, PullRowSetListener pullRowSetListener) {
        pullRowSet(sql, null, pullRowSetListener);
    }

    /**
     * Pulls row sets by using a prepared statement sql and an object array as parameters, and
     * passes each pulled row set to the PullRowSetListener.
     * @param preparedStatementSQL
     * @param preparedStatementParameters
     * @param pullRowSetListener 
     */
    public void pullRowSet(String preparedStatementSQL, Object[] preparedStatementParameters,
            PullRowSetListener pullRowSetListener) {
        // A null handler means no port, so the listener is never called.
        DataHandler dataHandler = pullRowSetStream(preparedStatementSQL, preparedStatementParameters);
        if (dataHandler == null) {
            return;
        }
        ObjectInputStream serverInputStream = null;
        try {
            // The server stream is deflate-compressed, so it is inflated before deserialization.
            serverInputStream =
                    new ObjectInputStream(new InflaterInputStream(dataHandler.getInputStream())) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Each class named in the stream, including nested and array classes, is
                    // checked before it is loaded; a rejected name aborts the read with
                    // InvalidClassException.
                    if (!isAllowedClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in row set data");
                    }
                    return super.resolveClass(desc);
                }
            };

            // Objects are read until a terminator; a String other than the terminator is shown to
            // the user as a server trace and reading continues.
            while (true) {
                Object serverObject = serverInputStream.readObject();
                if (serverObject instanceof String) {
                    // A zero-length String ends the stream normally.
                    if ("".equals(serverObject)) {
                        break;
                    }
                    ErrorView.showErrorDialog(null, "server trace", (String) serverObject);
                } else if (serverObject instanceof RowSet) {
                    pullRowSetListener.rowSetPulled((RowSet) serverObject);
                } else {
                    // Anything that is neither a String nor a RowSet, including a null, also stops
                    // reading.
                    break;
                }
            }

        } catch (Exception ex) {
            // Every failure is logged and rethrown unchecked, including one thrown by the
            // listener, which ends up wrapped twice. The stream is closed in finally either way.
            LOG.error("error pulling row set", ex);
            throw new RuntimeException("error pulling row set", ex);
        } finally {
            closeIOResource(serverInputStream);
        }
    }

    public List<Object> pullEntities(String sql, final Class templateClass) {
        return pullEntities(sql, null, templateClass);
    }

    /**
     * Returns the pulled entities by using an prepared satetement sql, an object
     * array of parameters and a template class object as parameters.
     * @param preparedStatementSQL
     * @param preparedStatementParameters
     * @param templateClass
     * @return 
     */
    public List<Object> pullEntities(String preparedStatementSQL, Object[] preparedStatementParameters,
            final Class templateClass) {
        // The template's property names are cached here on the first row and shared by all row
        // sets of this call. Only columns whose converted name is one of these properties get
        // copied.
        final Map descriptionMap = new HashMap();
        final List<Object> pulledEntities = new ArrayList<>();

        pullRowSet(preparedStatementSQL, preparedStatementParameters, new PullRowSetListener() {

            @Override
            public void rowSetPulled(RowSet pulledRowSet) {
                try {
                    ResultSetMetaData resultSetMetaData = pulledRowSet.getMetaData();
                    while (pulledRowSet.next()) {
                        // Each row needs a fresh instance, so templateClass must have an
                        // accessible no-argument constructor.
                        Object entity = templateClass.newInstance();
                        if (descriptionMap.isEmpty()) {
                            descriptionMap.putAll(PropertyUtils.describe(entity));
                        }

                        // JDBC columns are numbered from 1, hence i + 1 for both the name and the
                        // value.
                        for (int i = 0; i < resultSetMetaData.getColumnCount(); i++) {
                            String columnName = resultSetMetaData.getColumnName(i + 1);
                            String fieldName = StyleConvertor.toJavaStyle(columnName);
                            if (descriptionMap.containsKey(fieldName)) {
                                Object value = pulledRowSet.getObject(i + 1);
                                // A null is set directly through PropertyUtils. A non-null value
                                // goes through BeanUtils, which converts it to the property's
                                // type, e.g. a BigDecimal for an int field.
                                if (value == null) {
                                    PropertyUtils.setProperty(entity, fieldName, value);
                                } else {
                                    BeanUtils.setProperty(entity, fieldName, value);
                                }
                            }
                        }
                        pulledEntities.add(entity);
                    }
                } catch (Throwable throwable) {
                    LOG.error("error pulling entities", throwable);
                    throw new RuntimeException("error pulling entities", throwable);
                }
            }
        });
        // The cache is cleared once all row sets are processed; it is local to this call anyway.
        descriptionMap.clear();
        return pulledEntities;
    }

    /**
     * Returns a data handler for the pulled rowset streams by using a prepared satement sql,
     * an object array of the parameters and a procedure.
     * @param preparedStatementSQL
     * @param preparedStatementParameters
     * @param procedure
     * @return 
     */
    DataHandler pullRowSetStream(String preparedStatementSQL,
            Object[] preparedStatementParameters, Procedure procedure) {
        EPBAP port = EpbWebServiceConsumer.getPort();
        if (port == null) {
            return null;
        }

        // Besides the database id and zone id, the statement text travels in the map; the
        // parameters are added after conversion.
        Map<String, Object> propertyMap = new HashMap<>();
        propertyMap.put("dbId", EpbSharedObjects.getDbId());
        propertyMap.put("timeZoneId", TimeZone.getDefault().getID());
        propertyMap.put("preparedStatementSQL", preparedStatementSQL);

        Object[] convertedPreparedStatementParameters;
        if (preparedStatementParameters == null) {
            convertedPreparedStatementParameters = null;
        } else {
            // The caller's array is copied, so converting Character values never changes it. For
            // example, {'Y', 5} is sent as {"Y", 5}, and other types pass through unchanged.
            convertedPreparedStatementParameters = Arrays.copyOf(preparedStatementParameters, preparedStatementParameters.length);
            for (int i = 0; i < convertedPreparedStatementParameters.length; i++) {
                Object parameter = convertedPreparedStatementParameters[i];
                if (parameter instanceof Character) {
                    convertedPreparedStatementParameters[i] = ((Character) parameter).toString();
                }
            }
        }

        propertyMap.put("preparedStatementParameters", convertedPreparedStatementParameters);
        DataHandler dataHandler = port.pullRowSetStream(XPropertiesAdapter.toXProperties(propertyMap),
                procedure == null ? null : XProcedureAdapter.toXProcedure(procedure));
        return dataHandler;
    }

    /**
     * The classes the stream holds: the row sets with their rows and metadata (oracle.jdbc,
     * oracle.sql), their values and the server's texts (java, javax.sql) and the JDK sync
     * provider, reader and writer a row set keeps (com.sun.rowset); arrays of these.
     */
    private static boolean isAllowedClass(final String name) {
        // Array descriptors are unwrapped level by level, e.g. "[[Ljava.lang.String;" loses both
        // brackets and is marked as an array.
        String elementName = name;
        boolean isArray = false;
        while (elementName.startsWith("[")) {
            elementName = elementName.substring(1);
            isArray = true;
        }
        if (isArray) {
            // A single remaining letter is a primitive element type, e.g. "[I" or "[[B", so the
            // array is accepted.
            if (elementName.length() == 1) {
                return true;
            }
            // Object arrays are checked by their element class name without the L and ; wrapper.
            if (elementName.startsWith("L") && elementName.endsWith(";")) {
                elementName = elementName.substring(1, elementName.length() - 1);
            }
        }
        // Plain class names skip the unwrapping and are checked against the same prefixes.
        return elementName.startsWith("java.")
                || elementName.startsWith("javax.sql.")
                || elementName.startsWith("com.sun.rowset.")
                || elementName.startsWith("oracle.jdbc.")
                || elementName.startsWith("oracle.sql.");
    }

    /**
     * Close errors are only logged, so they cannot hide an exception already being thrown from the
     * try block.
     */
    private void closeIOResource(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ex) {
            LOG.error("error closing IO resource", ex);
        }
    }
    private static final Log LOG = LogFactory.getLog(PullRowSetStub.class);
}
