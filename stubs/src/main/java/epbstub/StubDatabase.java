// The database of the EPB_AP stand-in (EpbApStub), standing in for the real server's Oracle
// database: H2 in Oracle mode, in memory (or in a file under target/ when epb.stub.db=file). Its
// tables are made at start from the @Table/@Column annotations of the entity and view-bean classes;
// a new database gets the seed /epbstub/seed.sql.
package epbstub;

import com.bririren.persistence.StyleConvertor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

final class StubDatabase {

    static final String REC_KEY = "REC_KEY";
    static final String TIME_STAMP = "TIME_STAMP";
    private static final String[] ENTITY_PACKAGES = {"com.bririren.pst.entity", "com.bririren.beans", "com.solrolin.app.gldtl.bean"};
    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*");

    private final String url;
    private final boolean inMemory;
    private Connection keeper;
    // table -> its columns (upper case), read from the database when first needed
    private final Map<String, Set<String>> columns = new ConcurrentHashMap<String, Set<String>>();
    private long lastTimeStamp;

    StubDatabase(boolean inFile) {
        inMemory = !inFile;
        String options = ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE";
        // Unlike an Oracle database, the in-memory one keeps its rows only while this JVM runs
        // (DB_CLOSE_DELAY=-1 keeps it open between connections), so each start gets a new seed;
        // the file mode keeps them under target/.
        url = inMemory ? "jdbc:h2:mem:epbstub;DB_CLOSE_DELAY=-1" + options
                : "jdbc:h2:file:" + new File("target/epb-stub/epb").getAbsolutePath() + ";AUTO_SERVER=TRUE" + options;
    }

    void open() throws Exception {
        keeper = connect();
        keeper.setAutoCommit(true);
        boolean fresh = !hasTable(keeper, "EP_ORG");
        try (Statement statement = keeper.createStatement()) {
            for (String ddl : tableDefinitions()) {
                statement.execute(ddl);
            }
            statement.execute("CREATE SEQUENCE IF NOT EXISTS SEQ_REC_KEY START WITH 1000");
            statement.execute("CREATE TABLE IF NOT EXISTS STUB_NUMBER (NUM_KEY VARCHAR2(4000) PRIMARY KEY, LAST_NO NUMBER)");
            // the column defaults that the client reads from the Oracle dictionary
            statement.execute("CREATE VIEW IF NOT EXISTS USER_TAB_COLUMNS AS SELECT TABLE_NAME, COLUMN_NAME, COLUMN_DEFAULT AS DATA_DEFAULT,"
                    + " DATA_TYPE, ORDINAL_POSITION AS COLUMN_ID FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = 'PUBLIC'");
            if (fresh) {
                for (String sql : seedStatements()) {
                    statement.execute(sql);
                }
            }
        }
    }

    void close() {
        try {
            if (keeper != null) {
                try (Statement statement = keeper.createStatement()) {
                    // SHUTDOWN ends the database for every open connection, and an in-memory one
                    // loses its rows with it.
                    statement.execute("SHUTDOWN");
                }
            }
        } catch (SQLException ex) {
            // already closed
        }
        keeper = null;
        columns.clear();
    }

    Connection connect() throws SQLException {
        return DriverManager.getConnection(url);
    }

    /**
     * One CREATE TABLE per table that the entity and view-bean classes name; classes naming the
     * same table share it, with the columns of all of them.
     */
    private static List<String> tableDefinitions() throws Exception {
        Map<String, Map<String, String>> tables = new LinkedHashMap<String, Map<String, String>>();
        Map<String, String> keys = new LinkedHashMap<String, String>();
        for (Class<?> entityClass : entityClasses()) {
            String table = tableName(entityClass);
            Map<String, String> tableColumns = tables.get(table);
            if (tableColumns == null) {
                tableColumns = new LinkedHashMap<String, String>();
                tables.put(table, tableColumns);
            }
            for (Field field : columnFields(entityClass)) {
                String column = columnName(field);
                if (!tableColumns.containsKey(column)) {
                    tableColumns.put(column, sqlType(field.getType()));
                }
                if (field.isAnnotationPresent(Id.class)) {
                    keys.put(table, column);
                }
            }
        }
        List<String> definitions = new ArrayList<String>();
        for (Map.Entry<String, Map<String, String>> table : tables.entrySet()) {
            if (table.getValue().isEmpty()) {
                continue;
            }
            StringBuilder ddl = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.getKey()).append(" (");
            for (Map.Entry<String, String> column : table.getValue().entrySet()) {
                ddl.append(column.getKey()).append(' ').append(column.getValue()).append(", ");
            }
            String key = keys.get(table.getKey());
            ddl.setLength(ddl.length() - 2);
            definitions.add(ddl.append(key == null ? ")" : ", PRIMARY KEY (" + key + "))").toString());
        }
        return definitions;
    }

    private static String sqlType(Class<?> type) {
        if (type == Character.class || type == char.class) {
            return "VARCHAR2(1)";
        } else if (Date.class.isAssignableFrom(type)) {
            return "TIMESTAMP";
        } else if (Number.class.isAssignableFrom(type) || (type.isPrimitive() && type != boolean.class)) {
            return "NUMBER";
        }
        return "VARCHAR2(4000)";
    }

    /**
     * The @Entity classes of the entity and view-bean packages, from class folders and jars.
     */
    private static List<Class<?>> entityClasses() throws Exception {
        ClassLoader loader = StubDatabase.class.getClassLoader();
        Set<String> classNames = new LinkedHashSet<String>();
        for (String packageName : ENTITY_PACKAGES) {
            String path = packageName.replace('.', '/');
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarFile jarFile = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jarFile.entries(); entries.hasMoreElements();) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
                            addClassName(classNames, packageName, name.substring(path.length() + 1));
                        }
                    }
                } else if ("file".equals(url.getProtocol())) {
                    String[] names = new File(url.toURI()).list();
                    for (String name : names == null ? new String[0] : names) {
                        addClassName(classNames, packageName, name);
                    }
                }
            }
        }
        List<Class<?>> entityClasses = new ArrayList<Class<?>>();
        for (String className : classNames) {
            Class<?> candidate = Class.forName(className, false, loader);
            if (candidate.isAnnotationPresent(Entity.class)) {
                entityClasses.add(candidate);
            }
        }
        return entityClasses;
    }

    private static void addClassName(Set<String> classNames, String packageName, String fileName) {
        if (fileName.endsWith(".class") && fileName.indexOf('$') < 0) {
            classNames.add(packageName + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }

    static String tableName(Class<?> entityClass) {
        Table table = entityClass.getAnnotation(Table.class);
        return table != null && table.name().length() > 0 ? table.name().toUpperCase() : StyleConvertor.toDatabaseStyle(entityClass.getSimpleName());
    }

    static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null && column.name().length() > 0 ? column.name().toUpperCase() : StyleConvertor.toDatabaseStyle(field.getName());
    }

    /**
     * The persistent fields of a class and its super classes.
     */
    static List<Field> columnFields(Class<?> entityClass) {
        List<Field> fields = new ArrayList<Field>();
        if (entityClass.getSuperclass() != null && entityClass.getSuperclass() != Object.class) {
            fields.addAll(columnFields(entityClass.getSuperclass()));
        }
        for (Field field : entityClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                    && !field.isAnnotationPresent(Transient.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static List<String> seedStatements() throws IOException {
        try (InputStream in = StubDatabase.class.getResourceAsStream("/epbstub/seed.sql")) {
            if (in == null) {
                return Collections.emptyList();
            }
            StringBuilder text = new StringBuilder();
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
                if (!line.trim().startsWith("--")) {
                    text.append(line).append('\n');
                }
            }
            List<String> statements = new ArrayList<String>();
            for (String statement : text.toString().split(";\\s*\n")) {
                if (statement.trim().length() > 0) {
                    statements.add(statement.trim());
                }
            }
            return statements;
        }
    }

    private static boolean hasTable(Connection connection, String table) throws SQLException {
        try (ResultSet resultSet = connection.getMetaData().getTables(null, "PUBLIC", table, null)) {
            return resultSet.next();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="keys, numbers and time stamps">
    BigDecimal nextRecKey(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery("SELECT SEQ_REC_KEY.NEXTVAL FROM DUAL")) {
            resultSet.next();
            return resultSet.getBigDecimal(1);
        }
    }

    /**
     * The next number of a numbering (a document number, an id): 1, 2, 3 ... per key, kept in
     * STUB_NUMBER, with the prefix and six digits.
     */
    synchronized String nextNumber(String key, String prefix) throws SQLException {
        try (Connection connection = connect()) {
            long number = 1;
            try (PreparedStatement select = connection.prepareStatement("SELECT LAST_NO FROM STUB_NUMBER WHERE NUM_KEY = ?")) {
                select.setString(1, key);
                try (ResultSet resultSet = select.executeQuery()) {
                    if (resultSet.next()) {
                        number = resultSet.getLong(1) + 1;
                    }
                }
            }
            try (PreparedStatement merge = connection.prepareStatement("MERGE INTO STUB_NUMBER (NUM_KEY, LAST_NO) KEY (NUM_KEY) VALUES (?, ?)")) {
                merge.setString(1, key);
                merge.setLong(2, number);
                merge.executeUpdate();
            }
            return (prefix == null ? "" : prefix) + String.format("%06d", number);
        }
    }

    /**
     * A new time stamp: the time in milliseconds, never the same twice.
     */
    synchronized String newTimeStamp() {
        lastTimeStamp = Math.max(lastTimeStamp + 1, System.currentTimeMillis());
        return Long.toString(lastTimeStamp);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="rows">
    /**
     * The columns of a table (upper case); an error when there is no such table.
     */
    Set<String> columnsOf(Connection connection, String table) throws SQLException {
        String name = checkName(table).toUpperCase();
        Set<String> tableColumns = columns.get(name);
        if (tableColumns == null) {
            tableColumns = new LinkedHashSet<String>();
            try (ResultSet resultSet = connection.getMetaData().getColumns(null, "PUBLIC", name, null)) {
                while (resultSet.next()) {
                    tableColumns.add(resultSet.getString("COLUMN_NAME").toUpperCase());
                }
            }
            if (tableColumns.isEmpty()) {
                throw new SQLException("Table " + name + " does not exist");
            }
            columns.put(name, tableColumns);
        }
        return tableColumns;
    }

    private static String checkName(String name) throws SQLException {
        if (name == null || !NAME.matcher(name).matches()) {
            throw new SQLException("Not a table or column name: " + name);
        }
        return name;
    }

    /**
     * Inserts a row: values by column (text or Java values); the record key (when the table has
     * one and none is given), a new time stamp and the create and update columns are filled in.
     * Returns the record key.
     */
    Object insert(Connection connection, String table, Map<String, Object> values, String userId) throws SQLException {
        Set<String> tableColumns = columnsOf(connection, table);
        Map<String, Object> row = upperCaseKeys(values);
        Timestamp now = new Timestamp(System.currentTimeMillis());
        if (tableColumns.contains(REC_KEY) && isEmpty(row.get(REC_KEY))) {
            row.put(REC_KEY, nextRecKey(connection));
        }
        fillIfEmpty(tableColumns, row, "CREATE_DATE", now);
        fillIfEmpty(tableColumns, row, "CREATE_USER_ID", userId);
        fillAudit(tableColumns, row, userId, now);
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(table.toUpperCase()).append(" (");
        StringBuilder marks = new StringBuilder();
        for (String column : row.keySet()) {
            sql.append(checkColumn(tableColumns, table, column)).append(", ");
            marks.append("?, ");
        }
        sql.setLength(sql.length() - 2);
        marks.setLength(marks.length() - 2);
        execute(connection, sql.append(") VALUES (").append(marks).append(')').toString(), new ArrayList<Object>(row.values()));
        return row.get(REC_KEY);
    }

    /**
     * Updates the given columns of the row with the record key (a new time stamp, the update
     * columns filled in); returns the number of rows changed.
     */
    int update(Connection connection, String table, Object recKey, Map<String, Object> values, String userId) throws SQLException {
        Set<String> tableColumns = columnsOf(connection, table);
        Map<String, Object> row = upperCaseKeys(values);
        row.remove(REC_KEY);
        fillAudit(tableColumns, row, userId, new Timestamp(System.currentTimeMillis()));
        StringBuilder sql = new StringBuilder("UPDATE ").append(table.toUpperCase()).append(" SET ");
        for (String column : row.keySet()) {
            sql.append(checkColumn(tableColumns, table, column)).append(" = ?, ");
        }
        sql.setLength(sql.length() - 2);
        List<Object> parameters = new ArrayList<Object>(row.values());
        parameters.add(recKey);
        return execute(connection, sql.append(" WHERE REC_KEY = ?").toString(), parameters);
    }

    int delete(Connection connection, String table, Object recKey) throws SQLException {
        columnsOf(connection, table);
        return execute(connection, "DELETE FROM " + table.toUpperCase() + " WHERE REC_KEY = ?", Collections.singletonList(recKey));
    }

    /**
     * The time stamp of a row: null when the table has none; an error when there is no such row.
     */
    String timeStampOf(Connection connection, String table, Object recKey) throws SQLException {
        boolean stamped = columnsOf(connection, table).contains(TIME_STAMP);
        try (PreparedStatement statement = connection.prepareStatement("SELECT " + (stamped ? TIME_STAMP : REC_KEY)
                + " FROM " + table.toUpperCase() + " WHERE REC_KEY = ?")) {
            setParameters(statement, Collections.singletonList(recKey));
            try (ResultSet resultSet = statement.executeQuery()) {
                if (!resultSet.next()) {
                    throw new SQLException("No record " + recKey + " in " + table.toUpperCase());
                }
                return stamped ? resultSet.getString(1) : null;
            }
        }
    }

    private void fillAudit(Set<String> tableColumns, Map<String, Object> row, String userId, Timestamp now) {
        if (tableColumns.contains(TIME_STAMP)) {
            row.put(TIME_STAMP, newTimeStamp());
        }
        fillIfEmpty(tableColumns, row, "LASTUPDATE", now);
        fillIfEmpty(tableColumns, row, "LASTUPDATE_USER_ID", userId);
    }

    private static void fillIfEmpty(Set<String> tableColumns, Map<String, Object> row, String column, Object value) {
        if (tableColumns.contains(column) && isEmpty(row.get(column))) {
            row.put(column, value);
        }
    }

    private static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    private static Map<String, Object> upperCaseKeys(Map<String, Object> values) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            row.put(entry.getKey().toUpperCase(), entry.getValue());
        }
        return row;
    }

    private static String checkColumn(Set<String> tableColumns, String table, String column) throws SQLException {
        if (!tableColumns.contains(column)) {
            throw new SQLException("Table " + table.toUpperCase() + " has no column " + checkName(column));
        }
        return column;
    }

    /**
     * The result set with its numbers as Oracle gives them: no trailing zeros and no exponent (H2
     * keeps a NUMBER as a DECFLOAT, 1000 as 1E+3).
     */
    static ResultSet withOracleNumbers(ResultSet resultSet) {
        return (ResultSet) Proxy.newProxyInstance(StubDatabase.class.getClassLoader(), new Class<?>[] {ResultSet.class}, (proxy, method, args) -> {
            Object value;
            try {
                value = method.invoke(resultSet, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
            if (value instanceof BigDecimal) {
                BigDecimal number = ((BigDecimal) value).stripTrailingZeros();
                return number.scale() < 0 ? number.setScale(0) : number;
            }
            return value;
        });
    }

    static int execute(Connection connection, String sql, List<?> parameters) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            setParameters(statement, parameters);
            return statement.executeUpdate();
        }
    }

    /**
     * Binds the parameters: text as text (the database converts it to the column's type), Java
     * dates as time stamps, characters as text, big integers as decimals.
     */
    static void setParameters(PreparedStatement statement, List<?> parameters) throws SQLException {
        for (int i = 0; parameters != null && i < parameters.size(); i++) {
            Object value = parameters.get(i);
            if (value instanceof Date && !(value instanceof java.sql.Date || value instanceof java.sql.Time || value instanceof Timestamp)) {
                value = new Timestamp(((Date) value).getTime());
            } else if (value instanceof Character) {
                value = value.toString();
            } else if (value instanceof BigInteger) {
                value = new BigDecimal((BigInteger) value);
            } else if ("".equals(value)) {
                value = null;
            }
            statement.setObject(i + 1, value);
        }
    }
    // </editor-fold>
}
