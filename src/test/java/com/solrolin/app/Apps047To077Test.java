package com.solrolin.app;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbshell.EpbShell;

import epbstub.DialogWatcher;
import epbstub.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The enquiries of parts 047 to 077, each opened through the shell's start against the stand-in:
 * a search with a criterion lists the matching rows of the stand-in's tables (and not the row
 * beside them), the selected row's first detail block fills, and a criterion matching nothing
 * lists none; no dialog is shown.
 */
class Apps047To077Test {

    /** The value column of the criteria panel's tables (CriteriaPM.COLUMN_VALUE). */
    private static final int CRITERIA_VALUE_COLUMN = 2;
    private static final AtomicInteger REC_KEYS = new AtomicInteger(470000);

    @BeforeAll
    static void startStandIn() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        Path home = Files.createTempDirectory("apps047");
        System.setProperty("epb.home", home.toString());
        // the client's direct connection goes to the stand-in's database, as run.sh's does
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @Test
    void enqrncrListsTheReturnNoteLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQRNCR", "ENQRNCR", "RNCRLINE_KIT");
    }

    @Test
    void enqrnsListsTheSupplierReturnLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQRNS", "ENQRNS", "RNSLINE_KIT");
    }

    @Test
    void enqrnsrListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQRNSR", "ENQRNSR", "RNSRLINE_KIT");
    }

    @Test
    void enqsaListsTheSalesAnalysisLines() throws Exception {
        search("ENQSA", "ENQSA", "docId", null);
    }

    @Test
    void enqsaccListsTheLines() throws Exception {
        search("ENQSACC", "ENQSACC", "docId", null);
    }

    @Test
    void enqsalesListsTheSalesOfAStockItem() throws Exception {
        search("ENQSALES", "ENQSALES", "stkId", null);
    }

    @Test
    void enqsampleiListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSAMPLEI", "ENQSAMPLEI", "SAMPLEILINE_KIT");
    }

    @Test
    void enqsampletListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSAMPLET", "ENQSAMPLET", "SAMPLETLINE_KIT");
    }

    @Test
    void enqsampletrListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSAMPLETR", "ENQSAMPLETR", "SAMPLETRLINE_KIT");
    }

    @Test
    void enqsapayListsThePayments() throws Exception {
        search("ENQSAPAY", "ENQSAPAY", "docId", null);
    }

    @Test
    void enqsbookingListsTheBookings() throws Exception {
        search("ENQSBOOKING", "ENQSBOOKING", "docId", null);
    }

    @Test
    void enqscrnListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSCRN", "ENQSCRN", "SCRNLINE_KIT");
    }

    @Test
    void enqscrnrListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSCRNR", "ENQSCRNR", "SCRNRLINE_KIT");
    }

    @Test
    void enqsdrnListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSDRN", "ENQSDRN", "SDRNLINE_KIT");
    }

    @Test
    void enqsinvListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSINV", "ENQSINV", "SINVLINE_KIT");
    }

    @Test
    void enqsinvscrnListsTheLinesOfAStockItem() throws Exception {
        search("ENQSINVSCRN", "ENQSINVSCRN", "stkId", null);
    }

    @Test
    void enqsoListsTheOrderLinesAndTheirChanges() throws Exception {
        search("ENQSO", "ENQSO", "docId", (connection, recKey) -> {
            // a change line made on the order line, and its row in the change enquiry
            int changeLine = REC_KEYS.incrementAndGet();
            insert(connection, "SOCHGLINE", row("REC_KEY", changeLine, "SRC_LINE_REC_KEY", recKey));
            insert(connection, "ENQSOCHG", row("REC_KEY", changeLine, "DOC_ID", "ENQSO-CHG"));
            return new Detail("docId", "ENQSO-CHG");
        });
    }

    @Test
    void enqsochgListsTheOrderChangeLines() throws Exception {
        search("ENQSOCHG", "ENQSOCHG", "docId", null);
    }

    @Test
    void enqspListsTheLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQSP", "ENQSP", "SPLINE_KIT");
    }

    @Test
    void enqssListsTheLines() throws Exception {
        search("ENQSS", "ENQSS", "docId", null);
    }

    @Test
    void enqstktakeListsTheStockTakeLines() throws Exception {
        search("ENQSTKTAKE", "ENQSTKTAKE", "takeId", null);
    }

    @Test
    void enqtrucknoteListsTheTruckNotes() throws Exception {
        search("ENQTRUCKNOTE", "ENQTRUCKNOTE", "docId", null);
    }

    @Test
    void enqvipListsTheVipsAndTheirSales() throws Exception {
        search("ENQVIP", "POS_VIP_MAS_VIEW", "vipId", (connection, recKey) -> {
            // a POS document of the VIP and its line
            int posmas = REC_KEYS.incrementAndGet();
            insert(connection, "POSMAS", row("REC_KEY", posmas, "VIP_ID", "ENQVIP-1", "DOC_ID", "ENQVIP-POS"));
            insert(connection, "POSLINE", row("REC_KEY", REC_KEYS.incrementAndGet(), "MAS_REC_KEY", posmas, "DOC_ID", "ENQVIP-POS", "STK_ID", "ENQVIP-STK"));
            return new Detail("stkId", "ENQVIP-STK");
        });
    }

    @Test
    void enqwgrListsTheLines() throws Exception {
        search("ENQWGR", "ENQWGR", "docId", null);
    }

    @Test
    void enqwgrrListsTheLines() throws Exception {
        search("ENQWGRR", "ENQWGRR", "docId", null);
    }

    @Test
    void enqwhinListsTheLinesOfAStockItem() throws Exception {
        search("ENQWHIN", "ENQWHIN", "stkId", null);
    }

    @Test
    void enqwipListsTheWorkInProcessOfAWorkOrder() throws Exception {
        // the enquiry lists open quantities in the organisation's work-in-process stores
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub")) {
            insert(connection, "STOREMAS", row("REC_KEY", REC_KEYS.incrementAndGet(), "STORE_ID", "WIP01", "ORG_ID", "01", "STORE_TYPE", "W"));
        }
        search("ENQWIP", "ENQWIP", "woDocId", row("STORE_ID", "WIP01", "OPEN_QTY", 5), null);
    }

    @Test
    void enqwofgListsTheFinishedGoodsLines() throws Exception {
        search("ENQWOFG", "ENQWOFGR", "docId", null);
    }

    @Test
    void enqwomatListsTheMaterialLines() throws Exception {
        search("ENQWOMAT", "ENQWOMAT", "docId", null);
    }

    @Test
    void enqwooptListsTheOperationsOfAnOperation() throws Exception {
        search("ENQWOOPT", "ENQWOOPT", "optId", null);
    }

    @Test
    void enqworptListsTheWorkOrderDetailsOfAnEmployee() throws Exception {
        search("ENQWORPT", "WODETAIL", "srcEmpId", null);
    }

    // ------------------------------------------------------------------------------------------

    private interface DetailRows {
        /** Inserts the detail rows of the matching row (its record key) and says what shows them. */
        Detail insert(Connection connection, int recKey) throws Exception;
    }

    /** The field whose column the first detail block shows, and the value it must show. */
    private static final class Detail {
        final String fieldName;
        final String value;

        Detail(String fieldName, String value) {
            this.fieldName = fieldName;
            this.value = value;
        }
    }

    /**
     * The search of an enquiry whose first detail block is its lines' kit lines (their masRecKey
     * is the line's recKey).
     */
    private static void searchWithKit(String code, String table, String kitTable) throws Exception {
        search(code, table, "docId", (connection, recKey) -> {
            insert(connection, kitTable, row("REC_KEY", REC_KEYS.incrementAndGet(), "MAS_REC_KEY", recKey, "STK_ID", code + "-KIT"));
            return new Detail("stkId", code + "-KIT");
        });
    }

    /**
     * Inserts two rows of today in the organisation (the enquiry's preloaded criteria), told apart
     * by the key field; searches with the first one's key through the window's criteria panel and
     * search button, expects that row alone (and the detail block's row when given), then searches
     * with a key that matches nothing and expects none.
     */
    private static void search(String code, String table, String keyField, DetailRows detailRows) throws Exception {
        search(code, table, keyField, row(), detailRows);
    }

    /**
     * The same, the rows with the given values besides.
     */
    private static void search(String code, String table, String keyField, Map<String, Object> values, DetailRows detailRows) throws Exception {
        String key = code + "-1";
        int recKey = REC_KEYS.incrementAndGet();
        Detail detail = null;
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub")) {
            Map<String, Object> first = defaults(connection, table, recKey, keyField, key);
            first.putAll(values);
            insert(connection, table, first);
            Map<String, Object> second = defaults(connection, table, REC_KEYS.incrementAndGet(), keyField, code + "-2");
            second.putAll(values);
            insert(connection, table, second);
            if (detailRows != null) {
                detail = detailRows.insert(connection, recKey);
            }
        }
        try (DialogWatcher dialogs = new DialogWatcher()) {
            EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
            assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
            try {
                Container view = (Container) application.getApplicationView();
                List<JTable> tables = onEdt(() -> tables(view));
                JTable topTable = onEdt(() -> blockTable(tables, keyField, null));
                assertNotNull(topTable, code + ": no table listing " + keyField);

                setCriterion(tables, keyField, key);
                clickSearch(view);
                assertEquals(List.of(key), waitForColumn(topTable, keyField, List.of(key)), code + ": the rows listed for " + keyField + " = " + key);

                if (detail != null) {
                    SwingUtilities.invokeAndWait(() -> topTable.setRowSelectionInterval(0, 0));
                    Detail expected = detail;
                    JTable detailTable = onEdt(() -> blockTable(tables(view), expected.fieldName, topTable));
                    assertNotNull(detailTable, code + ": no detail table listing " + detail.fieldName);
                    assertEquals(List.of(detail.value), waitForColumn(detailTable, detail.fieldName, List.of(detail.value)),
                            code + ": the selected row's detail block");
                }

                setCriterion(tables, keyField, code + "-NONE");
                clickSearch(view);
                waitForColumn(topTable, keyField, List.of());
                // a search still reading would list its rows after this
                Thread.sleep(1000);
                assertEquals(List.of(), column(topTable, keyField), code + ": a criterion that matches nothing");
                assertEquals(List.of(), dialogs.texts(), code + ": messages shown");
            } finally {
                closeShell();
            }
        }
    }

    /**
     * A row of the table with its record key, the key field and the values the enquiries preload
     * as criteria: today, entered status, organisation and location 01, not a kit, a material
     * work order; each only where the table has the column.
     */
    private static Map<String, Object> defaults(Connection connection, String table, int recKey, String keyField, String key) throws Exception {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("REC_KEY", recKey);
        values.put(toColumn(keyField), key);
        Map<String, Object> preloaded = row("DOC_DATE", java.sql.Date.valueOf(LocalDate.now()), "STATUS_FLG", "E",
                "ORG_ID", "01", "LOC_ID", "01", "KIT_FLG", "N", "WO_TYPE", "M");
        List<String> columns = columns(connection, table);
        for (Map.Entry<String, Object> entry : preloaded.entrySet()) {
            if (columns.contains(entry.getKey()) && !values.containsKey(entry.getKey())) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        return values;
    }

    private static List<String> columns(Connection connection, String table) throws Exception {
        List<String> columns = new ArrayList<String>();
        DatabaseMetaData metaData = connection.getMetaData();
        try (ResultSet resultSet = metaData.getColumns(null, null, table, null)) {
            while (resultSet.next()) {
                columns.add(resultSet.getString("COLUMN_NAME"));
            }
        }
        assertFalse(columns.isEmpty(), "no table " + table + " in the stand-in");
        return columns;
    }

    private static Map<String, Object> row(Object... columnsAndValues) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return values;
    }

    private static void insert(Connection connection, String table, Map<String, Object> values) throws Exception {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        String sql = "INSERT INTO " + table + " (" + String.join(", ", values.keySet()) + ") VALUES (" + marks + ")";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            int index = 1;
            for (Object value : values.values()) {
                statement.setObject(index++, value);
            }
            statement.executeUpdate();
        }
    }

    private static String toColumn(String fieldName) {
        return fieldName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }

    /**
     * Types the value into the field's row of the criteria panel, as its editor does.
     */
    private static void setCriterion(List<JTable> tables, String fieldName, String value) throws Exception {
        boolean found = onEdt(() -> {
            for (JTable table : tables) {
                TableModel model = table.getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    Object item = criteriaItemAt(model, row);
                    if (item != null && fieldName.equals(((com.bririren.framework.CriteriaItem) item).getFieldName())) {
                        model.setValueAt(value, row, CRITERIA_VALUE_COLUMN);
                        return true;
                    }
                }
            }
            return false;
        });
        assertTrue(found, "no criterion for " + fieldName);
    }

    private static Object criteriaItemAt(TableModel model, int row) {
        try {
            Object item = model.getValueAt(row, -1);
            return item instanceof com.bririren.framework.CriteriaItem ? item : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static void clickSearch(Container view) throws Exception {
        String search = ResourceBundle.getBundle("com.bririren.framework.resource.framework").getString("ACTION_SEARCH");
        JButton button = onEdt(() -> {
            for (Component component : components(view)) {
                if (component instanceof JButton && ((JButton) component).getAction() != null
                        && search.equals(((JButton) component).getAction().getValue(Action.NAME))) {
                    return (JButton) component;
                }
            }
            return null;
        });
        assertNotNull(button, "no search button");
        SwingUtilities.invokeAndWait(button::doClick);
    }

    /**
     * The first showing block table after the given one (or the first of all) with a column for
     * the field; criteria tables are passed over.
     */
    private static JTable blockTable(List<JTable> tables, String fieldName, JTable after) {
        boolean passed = after == null;
        for (JTable table : tables) {
            if (!passed) {
                passed = table == after;
                continue;
            }
            if (table.isShowing() && criteriaItemAt(table.getModel(), 0) == null && columnIndex(table.getModel(), fieldName) >= 0) {
                return table;
            }
        }
        return null;
    }

    private static int columnIndex(TableModel model, String name) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (name.equals(model.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The column's values, once they are the expected ones (or as they are after 20 s): the
     * block reads its rows off the event thread.
     */
    private static List<String> waitForColumn(JTable table, String fieldName, List<String> expected) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        List<String> values = column(table, fieldName);
        while (!expected.equals(values) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            values = column(table, fieldName);
        }
        return values;
    }

    private static List<String> column(JTable table, String fieldName) throws Exception {
        return onEdt(() -> {
            List<String> values = new ArrayList<String>();
            TableModel model = table.getModel();
            int column = columnIndex(model, fieldName);
            for (int row = 0; row < model.getRowCount(); row++) {
                values.add(String.valueOf(model.getValueAt(row, column)));
            }
            return values;
        });
    }

    private static List<JTable> tables(Container container) {
        List<JTable> tables = new ArrayList<JTable>();
        for (Component component : components(container)) {
            if (component instanceof JTable) {
                tables.add((JTable) component);
            }
        }
        return tables;
    }

    private static List<Component> components(Container container) {
        List<Component> components = new ArrayList<Component>();
        for (Component component : container.getComponents()) {
            components.add(component);
            if (component instanceof Container) {
                components.addAll(components((Container) component));
            }
        }
        return components;
    }

    private static <T> T onEdt(Supplier<T> supplier) throws Exception {
        List<T> result = new ArrayList<T>();
        SwingUtilities.invokeAndWait(() -> result.add(supplier.get()));
        return result.get(0);
    }

    private static void closeShell() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                frame.dispose();
            }
            EpbSharedObjects.getShellFrame().dispose();
        });
    }
}

