// Stands in for the real EPB_AP web service and its Oracle database (see StubDatabase), so that
// the client can run on this machine. It publishes com.bririren.ap.EPBAP (MTOM on) at
// http://127.0.0.1:<epb.stub.port, 8181>/EPB_AP_EPB/EPB_AP, the address the client's
// EpbWebServiceConsumer.redirect takes (with "?wsdl").
//
// The operations that move data do the real work on the H2 database: pullRowSetStream and
// getOracleCachedRowSetByteArray (queries), insert, update, delete, the tree uploads
// (updateTree, updateMasterDetail and their check-out and compressed forms, importDocument), the
// push*EntitiesStream family, the record keys (getRecKey, getManyRecKey), the numbers and ids
// (getDocOrgNo, getDocLocNo, getAccId, getStkId, getVoutypeSeq), the document headers
// (generateMasterHeader*, headerInsert), check-out and check-in (a lock per record held here,
// and the record's time stamp compared) and the cards vipcardAction "Generate" makes (VIPCARD).
// The real server's business procedures that no caller's code explains (posting, workflow, SMS,
// mail, EDI, MRP, stock take, synchronisation, reports, stored procedures ...) answer a plain OK
// (text "OK", no bytes, no report) and do nothing else. checkLogin (with its hardware key) and
// the site checks (fTransSiteCheck and checkSiteVersion, with their MAC key) always refuse: they
// are licence checks, and no setting passes them.
//
// Settings (system properties): epb.stub.port (default 8181); epb.stub.db=file keeps the database
// in target/epb-stub/ under the working folder (in memory otherwise).
package epbstub;

import com.bririren.ap.EPBAP;
import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.TreeUploadData;
import com.bririren.ap.UploadData;
import com.bririren.ap.UploadDataArray;
import com.bririren.ap.XProcedure;
import com.bririren.ap.XProcedureParameter;
import com.bririren.ap.XProperties;
import com.bririren.rfc.util.XPropertiesAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.activation.DataHandler;
import javax.jws.WebService;
import javax.mail.util.ByteArrayDataSource;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.MTOM;

import oracle.jdbc.rowset.OracleCachedRowSet;

@MTOM(enabled = true, threshold = 0)
@WebService(endpointInterface = "com.bririren.ap.EPBAP", targetNamespace = "http://ap.bririren.com/",
        serviceName = "EPB_APService", portName = "EPB_APPort")
public class EpbApStub implements EPBAP {

    private static final String PATH = "/EPB_AP_EPB/EPB_AP";
    // rows per row set in a pulled stream (the client's page size)
    private static final int PAGE_SIZE = 100;
    private static final String END_MARK = "";
    private static final String OK = "OK";

    private static EpbApStub running;
    private static String wsdlUrl;

    private final StubDatabase database;
    // "TABLE#recKey" -> the user who checked the record out
    private final Map<String, String> checkOuts = new ConcurrentHashMap<String, String>();
    private Endpoint endpoint;
    private ExecutorService executor;

    private EpbApStub(StubDatabase database) {
        this.database = database;
    }

    /**
     * Starts the stand-in (once) and returns the WSDL address to hand to
     * EpbWebServiceConsumer.redirect.
     */
    public static synchronized String start() throws Exception {
        if (running == null) {
            int port = Integer.getInteger("epb.stub.port", 8181);
            StubDatabase database = new StubDatabase("file".equalsIgnoreCase(System.getProperty("epb.stub.db")));
            database.open();
            EpbApStub stub = new EpbApStub(database);
            try {
                stub.executor = Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "EPB_AP stand-in");
                    thread.setDaemon(true);
                    return thread;
                });
                stub.endpoint = Endpoint.create(stub);
                stub.endpoint.setExecutor(stub.executor);
                stub.endpoint.publish("http://127.0.0.1:" + port + PATH);
            } catch (RuntimeException ex) {
                stub.shutdown();
                throw ex;
            }
            running = stub;
            wsdlUrl = "http://127.0.0.1:" + port + PATH + "?wsdl";
        }
        return wsdlUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.shutdown();
            running = null;
            wsdlUrl = null;
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("EPB_AP stand-in: " + start());
    }

    private void shutdown() {
        if (endpoint != null && endpoint.isPublished()) {
            endpoint.stop();
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        database.close();
    }

    // <editor-fold defaultstate="collapsed" desc="queries">
    /**
     * Runs the query (preparedStatementSQL with its preparedStatementParameters) and answers a
     * deflated Java-serialized stream: the rows as OracleCachedRowSets of up to PAGE_SIZE rows (at
     * least one, so the columns are known), an error as its text, then the end mark "". A report
     * preparation procedure, if any, is the real server's business and is not run.
     */
    @Override
    public DataHandler pullRowSetStream(XProperties parameterProperties, XProcedure procedure) {
        Properties properties = XPropertiesAdapter.toProperties(parameterProperties);
        String sql = properties.getProperty("preparedStatementSQL");
        Object[] parameters = (Object[]) properties.get("preparedStatementParameters");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(new DeflaterOutputStream(bytes))) {
            try (Connection connection = database.connect();
                    PreparedStatement statement = connection.prepareStatement(sql)) {
                StubDatabase.setParameters(statement, parameters == null ? null : Arrays.asList(parameters));
                try (ResultSet resultSet = statement.executeQuery()) {
                    for (boolean first = true; true; first = false) {
                        OracleCachedRowSet rowSet = new OracleCachedRowSet();
                        rowSet.setPageSize(PAGE_SIZE);
                        rowSet.populate(StubDatabase.withOracleNumbers(resultSet));
                        if (first || rowSet.size() > 0) {
                            out.writeObject(rowSet);
                            out.reset();
                        }
                        if (rowSet.size() < PAGE_SIZE) {
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                System.err.println("EPB_AP stand-in: query failed: " + ex.getMessage() + "\n" + sql);
                out.writeObject("Query failed: " + ex.getMessage() + "\n" + sql);
            }
            out.writeObject(END_MARK);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return new DataHandler(new ByteArrayDataSource(bytes.toByteArray(), "application/octet-stream"));
    }

    /**
     * One page of a query: the rows after the first "absolute" ones, at most maxRows, as one
     * deflated Java-serialized OracleCachedRowSet; null when the query fails.
     */
    @Override
    public byte[] getOracleCachedRowSetByteArray(String dbId, String clientTimeZoneId, String sql, int maxRows, int absolute) {
        try (Connection connection = database.connect();
                PreparedStatement statement = connection.prepareStatement(sql);
                ResultSet resultSet = statement.executeQuery()) {
            boolean more = true;
            for (int i = 0; i < absolute && more; i++) {
                more = resultSet.next();
            }
            OracleCachedRowSet rowSet = new OracleCachedRowSet();
            if (maxRows > 0) {
                rowSet.setPageSize(maxRows);
            }
            if (more) {
                rowSet.populate(StubDatabase.withOracleNumbers(resultSet));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(new DeflaterOutputStream(bytes))) {
                out.writeObject(rowSet);
            }
            return bytes.toByteArray();
        } catch (Exception ex) {
            System.err.println("EPB_AP stand-in: query failed: " + ex.getMessage() + "\n" + sql);
            return null;
        }
    }

    /**
     * No reports are filled here (the real server's business): the stream holds the end mark
     * only.
     */
    @Override
    public DataHandler pullJasperPrintStream(XProperties parameterProperties, XProcedure procedure) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(new DeflaterOutputStream(bytes))) {
            out.writeObject(END_MARK);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return new DataHandler(new ByteArrayDataSource(bytes.toByteArray(), "application/octet-stream"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="rows">
    @Override
    public ReturnValueManager insert(String dbId, String charSet, String siteNum, String userID, List<UploadData> uploadData) {
        return insertRows(userID, uploadData, false);
    }

    @Override
    public ReturnValueManager insertCheckOut(String dbId, String charset, String siteNum, String userId, List<UploadData> uploadData) {
        return insertRows(userId, uploadData, true);
    }

    /**
     * Inserts one row per table of the upload; answers the record key and time stamp of the
     * first.
     */
    private ReturnValueManager insertRows(String userId, List<UploadData> uploadData, boolean checkOut) {
        try {
            return inTransaction(connection -> {
                ReturnValueManager answer = null;
                for (Map.Entry<String, Map<String, Object>> row : rowsOf(uploadData, null).entrySet()) {
                    Object recKey = database.insert(connection, row.getKey(), row.getValue(), userId);
                    if (checkOut) {
                        checkOuts.put(lockKey(row.getKey(), recKey), userId);
                    }
                    if (answer == null) {
                        answer = saved(connection, row.getKey(), recKey);
                    }
                }
                if (answer == null) {
                    throw new Refusal("Nothing to insert");
                }
                return answer;
            });
        } catch (Exception ex) {
            return error(ex);
        }
    }

    @Override
    public ReturnValueManager update(String dbId, String charSet, String siteNum, String userID, String recTable, String recKey, String timeStamp, List<UploadData> uploadData) {
        try {
            return inTransaction(connection -> {
                checkStamp(connection, recTable, recKey, timeStamp, userID, true);
                Map<String, Object> row = rowsOf(uploadData, recTable).get(recTable.toUpperCase());
                database.update(connection, recTable, recKey, row == null ? new HashMap<String, Object>() : row, userID);
                return saved(connection, recTable, recKey);
            });
        } catch (Exception ex) {
            return error(ex);
        }
    }

    @Override
    public ReturnValueManager delete(String dbId, String charSet, String siteNum, String userID, String recTable, String recKey, String timeStamp) {
        try {
            return inTransaction(connection -> {
                checkStamp(connection, recTable, recKey, timeStamp, userID, true);
                database.delete(connection, recTable, recKey);
                checkOuts.remove(lockKey(recTable, recKey));
                ReturnValueManager answer = ok();
                answer.setRecKey(recKey);
                return answer;
            });
        } catch (Exception ex) {
            return error(ex);
        }
    }

    /**
     * Checks a record out to the user: refused when another user holds it or when it changed
     * since the caller read it (its time stamp differs).
     */
    @Override
    public ReturnValueManager checkOut(String dbId, String charSet, String siteNum, String userID, String recTable, String recKey, String timeStamp) {
        try (Connection connection = database.connect()) {
            checkStamp(connection, recTable, recKey, timeStamp, userID, true);
            checkOuts.put(lockKey(recTable, recKey), userID);
            return saved(connection, recTable, recKey);
        } catch (Exception ex) {
            return error(ex);
        }
    }

    @Override
    public ReturnValueManager checkIn(String dbId, String charset, String siteNum, String userID, String recTable, String recKey, String timeStamp) {
        String holder = checkOuts.get(lockKey(recTable, recKey));
        if (holder != null && !holder.equals(userID)) {
            return answer("ERROR", "The record is checked out by " + holder);
        }
        checkOuts.remove(lockKey(recTable, recKey));
        try (Connection connection = database.connect()) {
            return saved(connection, recTable, recKey);
        } catch (Exception ex) {
            ReturnValueManager answer = ok();
            answer.setRecKey(recKey);
            return answer;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="trees (a master and its lines)">
    @Override
    public ReturnValueManager updateTree(String dbId, String charSet, String siteNum, String userID, String recTable, String recKey, String timeStamp, List<TreeUploadData> treeUploadData) {
        return applyTrees(userID, recTable, recKey, timeStamp, treesOf(treeUploadData), false);
    }

    @Override
    public ReturnValueManager updateTree2(String dbId, String charSet, String siteNum, String userID, String recTable, String recKey, String timeStamp, byte[] byteArray) {
        return applyTrees(userID, recTable, recKey, timeStamp, treesOf(byteArray), false);
    }

    @Override
    public ReturnValueManager updateMasterDetail(String dbId, String charSet, String siteNum, String userID, String recKey, String timeStamp, String recTable, List<TreeUploadData> treeUploadData) {
        return applyTrees(userID, recTable, recKey, timeStamp, treesOf(treeUploadData), false);
    }

    @Override
    public ReturnValueManager updateMasterDetail2(String dbId, String charSet, String siteNum, String userID, String recKey, String timeStamp, String recTable, byte[] byteArray) {
        return applyTrees(userID, recTable, recKey, timeStamp, treesOf(byteArray), false);
    }

    @Override
    public ReturnValueManager updateMasterDetailCheckOut(String dbId, String charset, String siteNum, String userId, String recKey, String timeStamp, String recTable, List<TreeUploadData> treeUploadData) {
        return applyTrees(userId, recTable, recKey, timeStamp, treesOf(treeUploadData), true);
    }

    @Override
    public ReturnValueManager updateMasterDetailCheckOut2(String dbId, String charset, String siteNum, String userId, String recKey, String timeStamp, String recTable, byte[] byteArray) {
        return applyTrees(userId, recTable, recKey, timeStamp, treesOf(byteArray), true);
    }

    /**
     * Writes the rows of an imported document (trees compressed as TreeUploadDataListCompressor
     * writes them); answers the record key of the first.
     */
    @Override
    public ReturnValueManager importDocument(String dbId, String charSet, String siteNum, String userID, String masterTableName, String itemTableName, String docDate, String docType, String appCode, String interval, String orgID, String locID, List<String> masRecKeys, byte[] byteArray) {
        List<Object[]> trees = treesOf(byteArray);
        return applyTrees(userID, null, trees.isEmpty() ? null : (String) trees.get(0)[2], null, trees, false);
    }

    /**
     * Writes the rows of the trees: per tree its operation ("I" insert, "U" update or insert, "D"
     * delete), table and columns, and the values of its rows one after the other. The record
     * (recTable, recKey), where there is one, must not have changed since the caller read it.
     */
    private ReturnValueManager applyTrees(String userId, String recTable, String recKey, String timeStamp, List<Object[]> trees, boolean checkOut) {
        try {
            return inTransaction(connection -> {
                if (recTable != null && recKey != null) {
                    checkStamp(connection, recTable, recKey, timeStamp, userId, false);
                }
                for (Object[] tree : trees) {
                    String operation = (String) tree[0];
                    String table = (String) tree[1];
                    String[] names = (String[]) tree[4];
                    String[] values = (String[]) tree[6];
                    Set<String> tableColumns = database.columnsOf(connection, table);
                    for (int start = 0; names.length > 0 && start + names.length <= values.length; start += names.length) {
                        Map<String, Object> row = new LinkedHashMap<String, Object>();
                        for (int i = 0; i < names.length; i++) {
                            row.put(names[i].toUpperCase(), values[start + i]);
                        }
                        Object rowKey = row.get(StubDatabase.REC_KEY) == null ? tree[2] : row.get(StubDatabase.REC_KEY);
                        if ("D".equals(operation)) {
                            database.delete(connection, table, rowKey);
                        } else if (!"U".equals(operation) || database.update(connection, table, rowKey, row, userId) == 0) {
                            if ("U".equals(operation)) {
                                row.put(StubDatabase.REC_KEY, rowKey);
                            }
                            if (tableColumns.contains("MAS_REC_KEY") && row.get("MAS_REC_KEY") == null) {
                                row.put("MAS_REC_KEY", tree[3]);
                            }
                            database.insert(connection, table, row, userId);
                        }
                    }
                }
                if (checkOut && recTable != null) {
                    checkOuts.put(lockKey(recTable, recKey), userId);
                }
                ReturnValueManager answer = ok();
                answer.setRecKey(recKey);
                if (recTable != null && recKey != null) {
                    try {
                        answer.setTimestamp(database.timeStampOf(connection, recTable, recKey));
                    } catch (SQLException ex) {
                        // the record named is not a row of its own
                    }
                }
                return answer;
            });
        } catch (Exception ex) {
            return error(ex);
        }
    }

    private static List<Object[]> treesOf(List<TreeUploadData> treeUploadDatas) {
        List<Object[]> trees = new ArrayList<Object[]>();
        for (TreeUploadData treeUploadData : treeUploadDatas == null ? new ArrayList<TreeUploadData>() : treeUploadDatas) {
            String[] names = new String[treeUploadData.getColInfo().size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = treeUploadData.getColInfo().get(i).getColName();
            }
            trees.add(new Object[] {treeUploadData.getOperationFlg(), treeUploadData.getTableName(), treeUploadData.getRecKey(),
                treeUploadData.getRefRecKey(), names, null, treeUploadData.getUploadData().toArray(new String[0])});
        }
        return trees;
    }

    /**
     * The trees of a deflated Java-serialized stream: per tree an Object[] of operation, table,
     * record key, reference key, column names, column types and values; then the end mark.
     */
    private static List<Object[]> treesOf(byte[] byteArray) {
        List<Object[]> trees = new ArrayList<Object[]>();
        if (byteArray == null) {
            return trees;
        }
        try (ObjectInputStream in = new ObjectInputStream(new InflaterInputStream(new ByteArrayInputStream(byteArray)))) {
            for (Object tree = in.readObject(); tree instanceof Object[]; tree = in.readObject()) {
                trees.add((Object[]) tree);
            }
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unreadable upload: " + ex.getMessage(), ex);
        }
        return trees;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="document headers, keys, numbers">
    @Override
    public ReturnValueManager generateMasterHeader(String dbId, String charSet, String siteNum, String userID, String docDate, String docType, String appCode, String interval, String orgID, String locID, List<UploadData> uploadData) {
        return insertHeader(userID, docDate, "DOC " + appCode + " " + orgID, orgID, locID, uploadData, false);
    }

    @Override
    public ReturnValueManager generateMasterHeaderCheckOut(String dbId, String charset, String siteNum, String userId, String docDate, String docType, String appCode, String interval, String orgId, String locId, List<UploadData> uploadData) {
        return insertHeader(userId, docDate, "DOC " + appCode + " " + orgId, orgId, locId, uploadData, true);
    }

    @Override
    public ReturnValueManager headerInsert(String dbId, String charSet, String siteNum, String userID, String recTable, String masCode, List<UploadData> uploadData) {
        return insertHeader(userID, null, "DOC " + masCode, null, null, uploadData, false);
    }

    /**
     * Inserts a document header with a new record key and the next document number (DOC_ID, and
     * the organisation, location and date where the upload leaves them out); answers the key,
     * time stamp, create date and number.
     */
    private ReturnValueManager insertHeader(String userId, String docDate, String numbering, String orgId, String locId, List<UploadData> uploadData, boolean checkOut) {
        try {
            String masNo = database.nextNumber(numbering, "");
            return inTransaction(connection -> {
                Map<String, Map<String, Object>> rows = rowsOf(uploadData, null);
                if (rows.isEmpty()) {
                    throw new Refusal("No header to insert");
                }
                String table = rows.keySet().iterator().next();
                Map<String, Object> row = rows.get(table);
                Set<String> tableColumns = database.columnsOf(connection, table);
                putIfEmpty(tableColumns, row, "DOC_ID", masNo);
                putIfEmpty(tableColumns, row, "ORG_ID", orgId);
                putIfEmpty(tableColumns, row, "LOC_ID", locId);
                putIfEmpty(tableColumns, row, "DOC_DATE", docDate);
                row.remove(StubDatabase.REC_KEY);
                Object recKey = database.insert(connection, table, row, userId);
                if (checkOut) {
                    checkOuts.put(lockKey(table, recKey), userId);
                }
                ReturnValueManager answer = saved(connection, table, recKey);
                answer.setMasNo(masNo);
                return answer;
            });
        } catch (Exception ex) {
            return error(ex);
        }
    }

    @Override
    public ReturnValueManager getRecKey(String dbId, String charSet) {
        try (Connection connection = database.connect()) {
            ReturnValueManager answer = ok();
            answer.setRecKey(database.nextRecKey(connection).toPlainString());
            return answer;
        } catch (Exception ex) {
            return error(ex);
        }
    }

    @Override
    public ReturnValueManager getManyRecKey(String dbId, String charset, String recNum) {
        try (Connection connection = database.connect()) {
            ReturnValueManager answer = ok();
            for (int i = Integer.parseInt(recNum.trim()); i > 0; i--) {
                answer.getManyRecKey().add(database.nextRecKey(connection).toPlainString());
            }
            return answer;
        } catch (Exception ex) {
            return error(ex);
        }
    }

    @Override
    public ReturnValueManager getDocOrgNo(String dbId, String charSet, String siteNum, String userID, String orgID, String locID, String appCode, String docDate, String docInterval) {
        return number("DOC " + appCode + " " + orgID, "");
    }

    @Override
    public ReturnValueManager getDocLocNo(String dbId, String charSet, String siteNum, String userID, String locID, String appCode, String docDate, String docInterval) {
        return number("DOC " + appCode + " LOC " + locID, "");
    }

    @Override
    public ReturnValueManager getAccId(String dbId, String charSet, String orgId, String locId, String accType) {
        return number("ACC " + orgId + " " + accType, accType);
    }

    @Override
    public ReturnValueManager getStkId(String dbId, String charSet, String orgId, String locId, String brandId, String cat1Id, String cat2Id, String cat3Id, String cat4Id, String cat5Id, String cat6Id, String cat7Id, String cat8Id) {
        return number("STK " + orgId + " " + brandId, brandId);
    }

    @Override
    public ReturnValueManager getVoutypeSeq(String dbId, String charSet, String siteNum, String orgId, String vouType, String date) {
        return number("VOU " + orgId + " " + vouType, vouType);
    }

    private ReturnValueManager number(String numbering, String prefix) {
        try {
            ReturnValueManager answer = ok();
            answer.setMasNo(database.nextNumber(numbering, prefix));
            return answer;
        } catch (Exception ex) {
            return error(ex);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="entity streams">
    @Override
    public XProperties pushEntitiesStream(XProperties parameterProperties, DataHandler clientDataHandler) {
        return writeEntities(parameterProperties, clientDataHandler, false, false);
    }

    @Override
    public XProperties customPushEntitiesStream(XProperties parameterProperties, DataHandler clientDataHandler) {
        return writeEntities(parameterProperties, clientDataHandler, false, false);
    }

    @Override
    public XProperties importEntitiesStream(XProperties parameterProperties, DataHandler clientDataHandler) {
        return writeEntities(parameterProperties, clientDataHandler, true, false);
    }

    @Override
    public XProperties pushFlatEntitiesStream(XProperties parameterProperties, DataHandler clientDataHandler) {
        return writeEntities(parameterProperties, clientDataHandler, false, true);
    }

    @Override
    public XProperties pushDocumentEntitiesStream(XProperties parameterProperties, DataHandler clientDataHandler) {
        return writeEntities(parameterProperties, clientDataHandler, false, false);
    }

    /**
     * Writes the entities of a deflated Java-serialized stream (ending with "") in one
     * transaction: an entity whose record key is there is updated, the others inserted, those
     * without a key or with a temporary negative one under a new key (the answer maps the old key
     * to the new). The "TABLE.COLUMN"s in "skips" are left as they are. An import writes into the
     * table "tableName" (the columns it has); a flat push first deletes the rows of "tableName"
     * that "whereClause" picks. Answers "response" "ok", or the exception.
     */
    private XProperties writeEntities(XProperties parameterProperties, DataHandler clientDataHandler, boolean importing, boolean flat) {
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            Properties properties = XPropertiesAdapter.toProperties(parameterProperties);
            String userId = properties.getProperty("userId");
            String tableName = properties.getProperty("tableName");
            String whereClause = properties.getProperty("whereClause");
            List<String> skips = new ArrayList<String>();
            for (String skip : properties.get("skips") instanceof String[] ? (String[]) properties.get("skips") : new String[0]) {
                if (skip != null) {
                    skips.add(skip.toUpperCase());
                }
            }
            List<Object> entities = new ArrayList<Object>();
            try (ObjectInputStream in = new ObjectInputStream(new InflaterInputStream(clientDataHandler.getInputStream()))) {
                for (Object entity = in.readObject(); !(entity instanceof String); entity = in.readObject()) {
                    entities.add(entity);
                }
            }
            inTransaction(connection -> {
                if (flat && tableName != null && tableName.length() > 0) {
                    database.columnsOf(connection, tableName);
                    boolean all = whereClause == null || whereClause.trim().length() == 0;
                    StubDatabase.execute(connection, "DELETE FROM " + tableName + (all ? "" : " WHERE " + whereClause), null);
                }
                for (Object entity : entities) {
                    String table = importing && tableName != null ? tableName.toUpperCase() : StubDatabase.tableName(entity.getClass());
                    Set<String> tableColumns = database.columnsOf(connection, table);
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    for (Field field : StubDatabase.columnFields(entity.getClass())) {
                        String column = StubDatabase.columnName(field);
                        if (!skips.contains(table + "." + column) && (!importing || tableColumns.contains(column))) {
                            field.setAccessible(true);
                            row.put(column, field.get(entity));
                        }
                    }
                    Object recKey = row.get(StubDatabase.REC_KEY);
                    if (recKey == null || new BigDecimal(recKey.toString()).signum() < 0) {
                        BigDecimal newRecKey = database.nextRecKey(connection);
                        row.put(StubDatabase.REC_KEY, newRecKey);
                        if (recKey != null) {
                            response.put(new BigDecimal(recKey.toString()).toPlainString(), newRecKey.toPlainString());
                        }
                        database.insert(connection, table, row, userId);
                    } else if (database.update(connection, table, recKey, row, userId) == 0) {
                        database.insert(connection, table, row, userId);
                    }
                }
                return null;
            });
            response.put("response", "ok");
        } catch (Exception ex) {
            response.clear();
            response.put("response", "error");
            response.put("exceptionMessage", String.valueOf(ex.getMessage()));
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            response.put("exceptionTrace", trace.toString());
        }
        return XPropertiesAdapter.toXProperties(response);
    }

    /**
     * The stored procedures are the real server's business: none is run, the answer is OK (its
     * V_ERR_CODE output "OK").
     */
    @Override
    public XProperties runProcedure(XProperties parameterProperties, XProcedure procedure) {
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("response", "ok");
        response.put("businessResponseCode", OK);
        if (procedure != null) {
            for (XProcedureParameter parameter : procedure.getParameter()) {
                if (!parameter.isInput() && "V_ERR_CODE".equals(parameter.getName())) {
                    response.put(parameter.getName(), OK);
                }
            }
        }
        return XPropertiesAdapter.toXProperties(response);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="licence checks: always refused">
    @Override
    public ReturnValueManager checkLogin(String dbId, String charSet, String siteNum, String userID, String userPWD, String hwKey) {
        return answer("ERROR", "Login check refused: this is the EPB_AP stand-in, it passes no login or hardware key check");
    }

    @Override
    public ReturnValueManager fTransSiteCheck(String db_id, String charset, String siteNum, String epVer, String macKey) {
        return answer("ERROR", "Site check refused: this is the EPB_AP stand-in, it passes no site or MAC key check");
    }

    @Override
    public ReturnValueManager checkSiteVersion(String dbId, String charSet, String siteNum, String macKey, String versionNo) {
        return answer("ERROR", "Site check refused: this is the EPB_AP stand-in, it passes no site or MAC key check");
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="the real server's business procedures: a plain OK, nothing else">
    @Override
    public int fGetWSTYPE() {
        return 0;
    }

    @Override
    public ReturnValueManager smsKick(String dbId, String charSet, String siteNum, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager getDocRecKey(String dbId, String charSet, String appCode, String locId, String docId) {
        return ok();
    }

    @Override
    public ReturnValueManager crmcloseLead(String dbId, String charSet, String siteNum, String userID, String leadCloseID, String recKey,
            String remark) {
        return ok();
    }

    @Override
    public ReturnValueManager crmreopenLead(String dbId, String charSet, String siteNum, String userID, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager crmconvertLead(String dbId, String charSet, String siteNum, String userID, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager generatWF(String dbId, String charSet, String siteNum, String orgID, String locID, String recKey, String docID,
            String appCode, String userID, String wfID, String amount) {
        return ok();
    }

    @Override
    public ReturnValueManager startWF(String dbId, String charSet, String siteNum, String orgID, String locID, String recKey, String docID,
            String appCode, String userID, String amount, String wfdRecKey) {
        return ok();
    }

    @Override
    public ReturnValueManager acknowledgeNode(String dbId, String charSet, String siteNum, String recKey, String userID, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager assignUserToNode(String dbId, String charSet, String siteNum, String recKey, String userID, String assignUserID,
            String remark) {
        return ok();
    }

    @Override
    public ReturnValueManager completeNode(String dbId, String charSet, String siteNum, String recKey, String userID, String completeFlg,
            String remark, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager acknowledgeTask(String dbId, String charSet, String siteNum, String redKey, String userID, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager assignUserToTask(String dbId, String charSet, String siteNum, String recKey, String userID, String assignUserID,
            String remark) {
        return ok();
    }

    @Override
    public ReturnValueManager completeTask(String dbId, String charSet, String siteNum, String recKey, String userID, String completeFlg,
            String remark, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager updateWorkFlow2(String dbId, String charSet, String siteNum, String userID, String recKey, String timeStamp,
            byte[] byteArray) {
        return ok();
    }

    @Override
    public ReturnValueManager updateWorkFlow(String dbId, String charSet, String siteNum, String userID, String recKey, String timeStamp,
            List<TreeUploadData> treeUploadData) {
        return ok();
    }

    @Override
    public ReturnValueManager setupChat(String dbId, String charSet, String siteNum, String hostUserID, String userID) {
        return ok();
    }

    @Override
    public ReturnValueManager sendChat(String dbId, String charSet, String siteNum, String userID, String chatRecKey, String chatTxt) {
        return ok();
    }

    @Override
    public ReturnValueManager addUser(String dbId, String charSet, String siteNum, String userID, String addUserID, String chatRecKey) {
        return ok();
    }

    @Override
    public ReturnValueManager crmCloseOpp(String dbId, String charSet, String siteNum, String userID, String recKey, String oppCloseID,
            String remark) {
        return ok();
    }

    @Override
    public ReturnValueManager crmReopenOpp(String dbId, String charSet, String siteNum, String userID, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager attachSucess(String dbId, String charset, String siteNum, String recKey, String userID) {
        return ok();
    }

    @Override
    public ReturnValueManager detachSucess(String dbId, String charset, String siteNum, String recKey, String userID) {
        return ok();
    }

    @Override
    public String fAVersion() {
        return OK;
    }

    @Override
    public String fATestDB(String dbId) {
        return OK;
    }

    @Override
    public String fTransCheck(String dbId) {
        return OK;
    }

    @Override
    public ReturnValueManager alertAcknowledge(String dbId, String charset, String siteNum, String recKey, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager deleteEpbshlInfo(String dbId, String charset, String siteNum, String userId, String recKey, String param1,
            String shlType) {
        return ok();
    }

    @Override
    public ReturnValueManager addDashBoard(String dbId, String charset, String siteNum, String userId, String fromUserId, String dashBoardType,
            String subject, String message, String srcOrgId, String srcLocId, String srcAppCode, String srcRecKey, String srcDocId) {
        return ok();
    }

    @Override
    public ReturnValueManager insertUserLoc(String dbId, String charset, String siteNum, String userId, String puserId, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager deleteUserLoc(String dbId, String charset, String siteNum, String userId, String puserId, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager insertUserLocRole(String dbId, String charset, String siteNum, String userId, String puserId, String locId,
            String roleId) {
        return ok();
    }

    @Override
    public ReturnValueManager deleteUserLocRole(String dbId, String charset, String siteNum, String userId, String puserId, String locId,
            String roleId) {
        return ok();
    }

    @Override
    public ReturnValueManager createFPeriod(String dbId, String charSet, String siteNum, String orgID, String fYear, String recKey, String userID) {
        return ok();
    }

    @Override
    public ReturnValueManager statusFPeriod(String dbId, String charSet, String siteNum, String orgID, String fYear, String fPeriod, String vtype,
            String recKey, String userID) {
        return ok();
    }

    @Override
    public ReturnValueManager insertDivDept(String dbId, String charSet, String siteNum, String orgID, String userID, String divID, String deptID) {
        return ok();
    }

    @Override
    public ReturnValueManager deleteDivDept(String dbId, String charSet, String siteNum, String orgID, String userID, String divID, String deptID) {
        return ok();
    }

    @Override
    public ReturnValueManager documentLogic(String dbId, String charSet, String siteNum, String recKey, String timeStamp, String userId,
            String appCode, String logicType, String parameter1, String parameter2, String parameter3, String parameter4) {
        return ok();
    }

    @Override
    public ReturnValueManager checkinRefresh(String dbId, String charSet, String siteNum, String userID, String recTable, String recKey,
            String timeStamp) {
        return ok();
    }

    @Override
    public ReturnValueManager documentRefresh(String dbId, String charSet, String siteNum, String userID, String appCode, String recKey,
            String timeStamp) {
        return ok();
    }

    @Override
    public ReturnValueManager getDoc(String dbId, String charSet, String siteNum, String tableName, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager duplicateDoc(String dbId, String charSet, String siteNum, String srcOrgId, String locId, String srcDocId,
            String recKey, String userId, String appCode, String docDate) {
        return ok();
    }

    @Override
    public ReturnValueManager copyDoc(String dbId, String charSet, String siteNum, String srcRecKey, String srcAppCode, String userId, String locId,
            String appCode, String docDate, String empId) {
        return ok();
    }

    @Override
    public ReturnValueManager copyRole(String dbId, String charSet, String siteNum, String roleID, String newRoleID, String newRoleName,
            String userID) {
        return ok();
    }

    @Override
    public ReturnValueManager insertTransLine(String dbId, String charSet, String siteNum, String userId, List<UploadDataArray> uploadData) {
        return ok();
    }

    @Override
    public ReturnValueManager tracePrepare(String dbId, String charSet, String siteNum, String userId, String srcAppCode, String srcLocId,
            String srcDocDate, String srcDocId, String srcRecKey, String tableName) {
        return ok();
    }

    @Override
    public ReturnValueManager traceQtydtl(String dbId, String charSet, String siteNum, String userId, String appCode, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager getDocNumSetting(String dbId, String charSet, String siteNum, String orgId, String locId, String appCode,
            String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager setDocNumSetting(String dbId, String charSet, String siteNum, String orgId, String locId, String appCode,
            String userId, String type, String prefix, String length, String seqNo) {
        return ok();
    }

    @Override
    public ReturnValueManager stkqtyPrepare(String dbId, String charSet, String siteNum, String orgId, String locId, String userId, String stkId,
            String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return ok();
    }

    @Override
    public ReturnValueManager getStkqtyInfo(String dbId, String charSet, String siteNum, String orgId, String locId, String userId, String storeId,
            String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return ok();
    }

    @Override
    public ReturnValueManager ediAppleStk(String dbId, String charSet, String siteNum, String orgId, String dateAsat) {
        return ok();
    }

    @Override
    public ReturnValueManager ediAppleSales(String dbId, String charSet, String siteNum, String orgId, String dateFrom, String dateTo) {
        return ok();
    }

    @Override
    public ReturnValueManager shoprepPrepare(String dbId, String charSet, String siteNum, String orgId, String shopId, String stkId1, String stkId2,
            String userId, String brandId, String dateFrom, String dateTo) {
        return ok();
    }

    @Override
    public ReturnValueManager shoptakePrepare(String dbId, String charSet, String siteNum, String orgId, String shopId, String stkId1, String stkId2,
            String userId, String brandId, String stkcat8Id) {
        return ok();
    }

    @Override
    public ReturnValueManager linkSitePos(String dbId, String charSet, String siteNum, String macKey, String posNo, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager assignRelation(String dbId, String charSet, String siteNum, String userId, String tableName, String keyVal1,
            String keyVal2, List<UploadDataArray> uploadData) {
        return ok();
    }

    @Override
    public ReturnValueManager tinyWizard(String dbId, String charSet, String siteNum, String userId, String appCode, String orgId, String locId,
            String accId, String storeId, String stkId, String currId, String docDate, String stkattr1, String stkattr2, String stkattr3,
            String stkattr4, String stkattr5) {
        return ok();
    }

    @Override
    public ReturnValueManager setUserPwd(String dbId, String charSet, String userId, String userPwd, String setUserId) {
        return ok();
    }

    @Override
    public ReturnValueManager sendMail(String dbId, String recKey, String charSet, String siteNum) {
        return ok();
    }

    @Override
    public ReturnValueManager getPosTotal1(String dbId, String charSet, String siteNum, String orgId, String locId, String userId,
            String docDateFrom, String docDateTo, String docIdFrom, String docIdTo, String stkIdFrom, String stkIdTo, String advQuiry, String masNo,
            String statusFlg, String shopIdFromOperator, String shopIdFrom, String shopIdToOperator, String shopIdTo, String pmId, String transType,
            String appCode, String vipId, String vipIdClause, String vipClass, String vipClassClause, String lineType, String zoneId,
            String zoneIdInClause) {
        return ok();
    }

    @Override
    public ReturnValueManager getPosTotal2(String dbId, String charSet, String siteNum, String orgId, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager getWhTotal(String dbId, String charSet, String siteNum, String sourceCode, String orgId, String docDateFrom,
            String docDateTo, String dlyDateFrom, String dlyDateTo, String whIdFromOperator, String whIdFrom, String whIdToOperator, String whIdTo,
            String whonwerIdFromOperator, String whonwerIdFrom, String whonwerIdToOperator, String whonwerIdTo, String stkIdFromOperator,
            String stkIdFrom, String stkIdToOperator, String stkIdTo, String docId, String deptId, String projId, String status_flg, String advQuiry,
            String batchId1, String batchId2, String batchId3, String batchId4, String srnId, String userId, String locId) {
        return ok();
    }

    @Override
    public ReturnValueManager woGenWpo(String dbId, String charSet, String siteNum, String orgId, String locId, String userId, String empId,
            String woRecKey, String optRecKey) {
        return ok();
    }

    @Override
    public byte[] getVectorsByteArray(String dbId, String clientTimeZoneId, String sql, int maxRows, int absolute) {
        return null;
    }

    @Override
    public ReturnValueManager mrpshortageGenPr(String dbId, String charSet, String siteNum, String orgId, String locId, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager epbFullSynData(String dbId, String charSet, String siteNum, String userId, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager sotraceGenMps(String dbId, String charSet, String siteNum, String orgId, String locId, String userId, String empId,
            String soRecKey, String soItemRecKey, String planQty) {
        return ok();
    }

    @Override
    public ReturnValueManager stktakestart(String dbId, String charSet, String siteNum, String orgId, String takeId, String storeId, String userID,
            String empId, String remark) {
        return ok();
    }

    @Override
    public ReturnValueManager stktakelockmap(String dbId, String charSet, String siteNum, String orgId, String takeId, String storeId,
            String userID) {
        return ok();
    }

    @Override
    public ReturnValueManager checkUnpostItem(String dbId, String charSet, String siteNum, String shopId) {
        return ok();
    }

    @Override
    public ReturnValueManager docAllocateSupp(String dbId, String charSet, String siteNum, String quotRecKey, String timeStamp, String userId,
            String appCode, String allocateType) {
        return ok();
    }

    @Override
    public ReturnValueManager epbInvSharingGen(String dbId, String charSet, String siteNum, String recKey, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager synTaxInvToSite(String dbId, String charSet, String siteNum, String recKey) {
        return ok();
    }

    @Override
    public ReturnValueManager posGenInvtake(String dbId, String charSet, String siteNum, String orgId, String locId, String userId, String empId,
            String shopId) {
        return ok();
    }

    @Override
    public ReturnValueManager getArApAgeInfo(String dbId, String charSet, String siteNum, String orgId, String accId, String accType,
            String contAcc) {
        return ok();
    }

    @Override
    public ReturnValueManager allocateDefSupp(String dbId, String charSet, String siteNum, String appCode, String recKey, String timeStamp,
            String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager svAction(String dbId, String charSet, String siteNum, String recKey, String userId, String orgId, String actionType,
            String svPrefix, String svId, String svNum, String svType, String svDate, String svAmt, String shopId, String remark, String csFlg,
            String csId, String csName, String expDate, String svIdTo) {
        return ok();
    }

    @Override
    public ReturnValueManager docGenDoc(String dbId, String charSet, String siteNum, String recKey, String timeStamp, String userId, String lineType,
            String appCode, String toAppCode, String parameter1) {
        return ok();
    }

    @Override
    public ReturnValueManager getVipPoints(String dbId, String charSet, String siteNum, String orgId, String vipId) {
        return ok();
    }

    @Override
    public ReturnValueManager woWipClr(String dbId, String charSet, String siteNum, String recKey, String userId, String timeStamp) {
        return ok();
    }

    @Override
    public String smsQueryBalance(String dbId) {
        return OK;
    }

    @Override
    public String smsSend(String dbId, String phones, String message) {
        return OK;
    }

    @Override
    public ReturnValueManager soGenMps(String dbId, String charSet, String siteNum, String recKey, String timeStamp, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager importMasterItem(String dbId, String charSet, String siteNum, String userID, String masterTableName,
            String itemTableName, byte[] byteArray) {
        return ok();
    }

    @Override
    public ReturnValueManager deleteOrg(String dbId, String charSet, String siteNum, String orgId, String timeStamp, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager deleteStk(String dbId, String charSet, String siteNum, String stkId, String timeStamp, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager doclineComplete(String dbId, String charSet, String siteNum, String recKey, String lineRecKey, String userId,
            String appCode) {
        return ok();
    }

    @Override
    public ReturnValueManager bomLogic(String dbId, String charSet, String siteNum, String orgId, String locId, String bomStk,
            String newBomStkOrReqType, String newName, String userId, String bomLogicType, String ref1, String ref2) {
        return ok();
    }

    @Override
    public ReturnValueManager ppAction(String dbId, String charSet, String siteNum, String userId, String orgId, String ppId, String actionType,
            String locId, String shopId, String empId, String docId, String vipId, String cardNo, String amt) {
        return ok();
    }

    @Override
    public ReturnValueManager vipcardAction(String dbId, String charSet, String siteNum, String recKey, String userId, String orgId,
            String actionType, String classId, String cardPrefix, String cardNo, String cardNum, String remark, String type, String vipId,
            String shopId) {
        if (!"Generate".equals(actionType)) {
            return ok();
        }
        // the cards prefix + number, from the start number (its width kept) on, cardNum of them
        try {
            return inTransaction(connection -> {
                String start = cardNo == null || cardNo.trim().length() == 0 ? "1" : cardNo.trim();
                for (long i = 0; i < Long.parseLong(cardNum.trim()); i++) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("CARD_NO", (cardPrefix == null ? "" : cardPrefix) + String.format("%0" + start.length() + "d", Long.parseLong(start) + i));
                    row.put("ORG_ID", orgId);
                    row.put("CLASS_ID", classId);
                    row.put("TYPE", type);
                    row.put("REMARK", remark);
                    database.insert(connection, "VIPCARD", row, userId);
                }
                return ok();
            });
        } catch (Exception ex) {
            return error(ex);
        }
    }

    @Override
    public ReturnValueManager oinvStatus(String dbId, String charSet, String siteNum, String recKey, String timeStamp, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager invDateAdj(String dbId, String charSet, String invPostKey, String date) {
        return ok();
    }

    @Override
    public ReturnValueManager docmentAction(String dbId, String charSet, String siteNum, String recKey, String timeStamp, String userId,
            String appCode, String actionType, String param) {
        return ok();
    }

    @Override
    public ReturnValueManager commonWsInterface(String dbId, String charSet, String wsType, String parameter1, String parameter2, String parameter3,
            String parameter4, String parameter5, String parameter6, String parameter7, String parameter8, String parameter9, String parameter10,
            String parameter11, String parameter12, String parameter13, String parameter14, String parameter15, String parameter16) {
        return ok();
    }

    @Override
    public ReturnValueManager genDoc(String dbId, String charSet, String siteNum, String orgId, String locId, String recKey, String userId,
            String billId, String genType) {
        return ok();
    }

    @Override
    public ReturnValueManager epbDocExport(String dbId, String charSet, String siteNum, String appCode, String expType, String recKey, String orgId,
            String locId, String userId) {
        return ok();
    }

    @Override
    public ReturnValueManager bookplan(String dbId, String action, String charSet, String siteNum, String orgId, String userId, String ypFrom,
            String ypTo, String shopId, String shopIdClause, String bookId, String stkIdOperator, String stkId, String stkId2Operator, String stkId2,
            String brandId, String brandInClause, String cat1Id, String cat1InClause, String cat2Id, String cat2InClause, String cat3Id,
            String cat3InClause, String cat4Id, String cat4InClause, String cat5Id, String cat5InClause, String cat6Id, String cat6InClause,
            String cat7Id, String cat7InClause, String cat8Id, String cat8InClause, String shoptypeId, String shoptypeIdClause, String shopcat1Id,
            String shopcat1IdInClause, String shopcat2Id, String shopcat2IdInClause, String shopcat3Id, String shopcat3IdInClause, String shopcat4Id,
            String shopcat4IdInClause, String shopcat5Id, String shopcat5IdInClause, String shopcat6Id, String shopcat6IdInClause, String shopcat7Id,
            String shopcat7IdInClause, String shopcat8Id, String shopcat8IdInClause) {
        return ok();
    }

    @Override
    public ReturnValueManager updateB2BRemark(String dbId, String charSet, String siteNum, String userId, String srcCode, String recKey, String type,
            String remark) {
        return ok();
    }

    @Override
    public ReturnValueManager synTableSiteFunction(String dbId, String charSet, String siteNum, String tableName) {
        return ok();
    }

    @Override
    public ReturnValueManager multiTableImport(String dbId, String charSet, String siteNum, String userId, byte[] data) {
        return ok();
    }

    @Override
    public byte[] transData(String dbId, String clientTimeZoneId, String charSet, String siteNum, String userId, String orgId, String locId,
            String type, String recKey, byte[] data) {
        return null;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="helpers">
    private interface Work<T> {

        T run(Connection connection) throws Exception;
    }

    /**
     * A business refusal (its message goes back to the caller).
     */
    private static final class Refusal extends Exception {

        Refusal(String message) {
            super(message);
        }
    }

    private <T> T inTransaction(Work<T> work) throws Exception {
        try (Connection connection = database.connect()) {
            connection.setAutoCommit(false);
            try {
                T result = work.run(connection);
                connection.commit();
                return result;
            } catch (Exception ex) {
                connection.rollback();
                throw ex;
            }
        }
    }

    /**
     * Refuses when another user has the record checked out, or when its time stamp differs from
     * the caller's (a stamp is compared when both are there). Without rowRequired a record that
     * is not there passes.
     */
    private void checkStamp(Connection connection, String table, String recKey, String timeStamp, String userId, boolean rowRequired) throws Exception {
        String holder = checkOuts.get(lockKey(table, recKey));
        if (holder != null && !holder.equals(userId)) {
            throw new Refusal("The record is checked out by " + holder);
        }
        String stored;
        try {
            stored = database.timeStampOf(connection, table, recKey);
        } catch (SQLException ex) {
            if (rowRequired) {
                throw ex;
            }
            return;
        }
        if (stored != null && timeStamp != null && timeStamp.length() > 0 && !stored.equals(timeStamp)) {
            throw new Refusal("The record has been changed by another user since it was read");
        }
    }

    private static String lockKey(String table, Object recKey) {
        String key = String.valueOf(recKey).trim();
        try {
            key = new BigDecimal(key).toPlainString();
        } catch (NumberFormatException ex) {
            // not a number: as it is
        }
        return String.valueOf(table).toUpperCase() + "#" + key;
    }

    /**
     * The upload's column values, a row per table (in upload order); the default table for
     * values that name none.
     */
    private static Map<String, Map<String, Object>> rowsOf(List<UploadData> uploadDatas, String defaultTable) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<String, Map<String, Object>>();
        for (UploadData uploadData : uploadDatas == null ? new ArrayList<UploadData>() : uploadDatas) {
            String table = uploadData.getTableName() == null ? defaultTable : uploadData.getTableName();
            if (table == null || uploadData.getColumnName() == null) {
                continue;
            }
            Map<String, Object> row = rows.get(table.toUpperCase());
            if (row == null) {
                row = new LinkedHashMap<String, Object>();
                rows.put(table.toUpperCase(), row);
            }
            row.put(uploadData.getColumnName().toUpperCase(), uploadData.getValue());
        }
        return rows;
    }

    private static void putIfEmpty(Set<String> tableColumns, Map<String, Object> row, String column, Object value) {
        if (value != null && tableColumns.contains(column) && (row.get(column) == null || row.get(column).toString().length() == 0)) {
            row.put(column, value);
        }
    }

    /**
     * OK with the record's key, time stamp and the time now (as the create date).
     */
    private ReturnValueManager saved(Connection connection, String table, Object recKey) throws SQLException {
        ReturnValueManager answer = ok();
        answer.setRecKey(recKey instanceof BigDecimal ? ((BigDecimal) recKey).toPlainString() : String.valueOf(recKey));
        answer.setTimestamp(database.timeStampOf(connection, table, recKey));
        answer.setCreateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return answer;
    }

    private static ReturnValueManager answer(String msgId, String msg) {
        ReturnValueManager answer = new ReturnValueManager();
        answer.setMsgID(msgId);
        answer.setMsg(msg);
        return answer;
    }

    private static ReturnValueManager ok() {
        return answer(OK, OK);
    }

    private static ReturnValueManager error(Exception ex) {
        return answer("ERROR", ex instanceof Refusal ? ex.getMessage() : ex.getClass().getSimpleName() + ": " + ex.getMessage());
    }
    // </editor-fold>
}
