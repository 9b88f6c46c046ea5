/*
 * Checks a run of enquiry windows end to end: each test puts rows straight into the H2 in-memory
 * database `epbstub` over JDBC, opens the enquiry with `EpbShell.start`, and drives its Swing
 * window by walking the component tree for criteria tables, buttons, tabs and block tables. The
 * tests share the database, the `epb.home` property set once in `startStandIn`, and the `REC_KEYS`
 * counter that hands out record keys. Every read or change of a Swing component goes through
 * `onEdt` or `invokeAndWait`. Block tables fill their rows off the event thread, so results are
 * polled with `waitForColumn` rather than read once. The `search` overloads all end in the
 * six-argument one, which inserts the data, opens the window, checks the listing, the detail
 * blocks and an empty search, and then closes the shell.
 */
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

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The enquiries of apps ENQRNCR to ENQWORPT, each opened through the start against the stand-in:
 * a search with a criterion lists the matching rows of the stand-in's tables (and not the row
 * beside them), the selected row's detail blocks fill, and a criterion matching nothing
 * lists none; no dialog is shown.
 */
class AppsEnqrncrToEnqworptTest {

    /** The value column of the criteria panel's tables (CriteriaPM.COLUMN_VALUE). */
    private static final int CRITERIA_VALUE_COLUMN = 2;
    /**
     * Counter behind every record key this class inserts, in all tests and helpers, so no two
     * inserted rows get the same REC_KEY value; each `incrementAndGet` returns the next one above
     * 470000.
     */
    private static final AtomicInteger REC_KEYS = new AtomicInteger(470000);

    @BeforeAll
    static void startStandIn() throws Exception {
        // When no display is available the assumption aborts this setup, so every test in the
        // class is skipped rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        Path home = Files.createTempDirectory("apps047");
        // Set before any test calls `EpbShell.start`, so the shell finds the properties file
        // written next in a fresh temporary directory of its own.
        System.setProperty("epb.home", home.toString());
        // the client's direct connection goes to the stand-in's database, as run.sh's does
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
    }

    @AfterAll
    static void stopStandIn() {
        // Runs once after all tests, so the database and its rows live across the whole class.
        StandIn.stop();
    }

    @Test
    void enqrncrListsTheReturnNoteLinesAndTheirKitLines() throws Exception {
        searchWithKit("ENQRNCR", "ENQRNCR", "RNCRLINE_KIT");
    }

    @Test
    void enqrnsListsTheSupplierReturnLinesAndTheirKitAndBatchLines() throws Exception {
        // Besides the kit line, a batch line is tied to the matching row, and it shows on its own
        // tab.
        search("ENQRNS", "ENQRNS", "docId", (connection, recKey) -> {
            // The batch line's key is drawn before the kit line's, so the later `Detail` can name
            // it.
            int batchLine = REC_KEYS.incrementAndGet();
            insert(connection, "RNSLINE_KIT", row("REC_KEY", REC_KEYS.incrementAndGet(), "MAS_REC_KEY", recKey, "STK_ID", "ENQRNS-KIT"));
            insert(connection, "RNSLINE_BATCH", row("REC_KEY", batchLine, "MAS_REC_KEY", recKey));
            // The kit line is expected in the block shown first, and the batch line's recKey on
            // the `RnslineBatch` tab.
            return List.of(new Detail(null, "stkId", "ENQRNS-KIT"), new Detail("RnslineBatch", "recKey", String.valueOf(batchLine)));
        });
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
    void enqsoListsTheOrderLinesTheirChangesKitLinesAndPayments() throws Exception {
        search("ENQSO", "ENQSO", "docId", (connection, recKey) -> {
            // a change line made on the order line, and its row in the change enquiry
            int changeLine = REC_KEYS.incrementAndGet();
            insert(connection, "SOCHGLINE", row("REC_KEY", changeLine, "SRC_LINE_REC_KEY", recKey));
            insert(connection, "ENQSOCHG", row("REC_KEY", changeLine, "DOC_ID", "ENQSO-CHG"));
            // the order line's kit lines, and the payments of its order
            insert(connection, "SOLINE_KIT", row("REC_KEY", REC_KEYS.incrementAndGet(), "MAS_REC_KEY", recKey, "STK_ID", "ENQSO-KIT"));
            int somas = REC_KEYS.incrementAndGet();
            int payment = REC_KEYS.incrementAndGet();
            // SOLINE reuses the matching row's recKey and points it at a fresh header key `somas`;
            // the payment below hangs off that header, so the payments block reaches it through
            // the line.
            insert(connection, "SOLINE", row("REC_KEY", recKey, "MAS_REC_KEY", somas));
            insert(connection, "SOMAS_PAYMENT", row("REC_KEY", payment, "MAS_REC_KEY", somas));
            // Three checks follow: the change's docId in the first detail block, then the kit
            // line's stkId and the payment's recKey on their named tabs.
            return List.of(new Detail(null, "docId", "ENQSO-CHG"), new Detail("SolineKit", "stkId", "ENQSO-KIT"),
                    new Detail("SomasPayment", "recKey", String.valueOf(payment)));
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
    void enqvipListsTheVipsAndTheirSalesPointsAndRecords() throws Exception {
        // The rows go into `POS_VIP_MAS_VIEW` keyed on vipId, so the matching row's key is
        // `ENQVIP-1`, and the detail rows below refer to that key rather than to recKey.
        search("ENQVIP", "POS_VIP_MAS_VIEW", "vipId", (connection, recKey) -> {
            // a POS document of the VIP and its line
            int posmas = REC_KEYS.incrementAndGet();
            insert(connection, "POSMAS", row("REC_KEY", posmas, "VIP_ID", "ENQVIP-1", "DOC_ID", "ENQVIP-POS"));
            insert(connection, "POSLINE", row("REC_KEY", REC_KEYS.incrementAndGet(), "MAS_REC_KEY", posmas, "DOC_ID", "ENQVIP-POS", "STK_ID", "ENQVIP-STK"));
            // its points, optometry, notes and service records
            List<Detail> details = new ArrayList<Detail>(List.of(new Detail(null, "stkId", "ENQVIP-STK")));
            // Each pair holds the table to insert into and the tab title whose block must list the
            // new row's recKey.
            for (String[] tab : new String[][] {{"VIPPOINT", "Vippoint"}, {"POS_VIP_OPTOMETRY", "PosVipOptometry"},
                    {"POS_VIP_NOTE", "PosVipNote"}, {"CSRMAS", "Csrmas"}}) {
                int key = REC_KEYS.incrementAndGet();
                insert(connection, tab[0], row("REC_KEY", key, "VIP_ID", "ENQVIP-1"));
                details.add(new Detail(tab[1], "recKey", String.valueOf(key)));
            }
            return details;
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
        // The extra values go into both enquiry rows, tying them to store WIP01 with an open
        // quantity. The further job runs after the generic checks, which ended with a search that
        // lists nothing.
        search("ENQWIP", "ENQWIP", "woDocId", row("STORE_ID", "WIP01", "OPEN_QTY", 5, "WO_REC_KEY", 4711), null, (view, tables, topTable) -> {
            // the work order's work in process is cleared through the web service, once asked
            setCriterion(tables, "woDocId", "ENQWIP-1");
            clickSearch(view);
            assertEquals(List.of("ENQWIP-1"), waitForColumn(topTable, "woDocId", List.of("ENQWIP-1")));
            SwingUtilities.invokeAndWait(() -> topTable.setRowSelectionInterval(0, 0));
            ResourceBundle bundle = ResourceBundle.getBundle("enqwip");
            // the block's Functions button shows the menu with the action
            JButton functions = button(view, ResourceBundle.getBundle("com.bririren.framework.resource.framework").getString("STRING_FUNCTIONS"));
            assertNotNull(functions, "no Functions button");
            SwingUtilities.invokeAndWait(functions::doClick);
            // Every window is searched, not just the view, so the menu item is found wherever the
            // popup menu is placed. Only a showing item whose text equals the bundle's action text
            // is taken.
            JMenuItem clear = onEdt(() -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    for (Component component : components(window)) {
                        if (component instanceof JMenuItem && component.isShowing()
                                && bundle.getString("ACTION_WIPCLEAR").equals(((JMenuItem) component).getText())) {
                            return (JMenuItem) component;
                        }
                    }
                }
                return null;
            });
            assertNotNull(clear, "no menu item " + bundle.getString("ACTION_WIPCLEAR"));
            // The click must produce exactly the confirmation question and then the success
            // message, in that order; `answerMessages` answers Yes to the first.
            assertEquals(List.of(bundle.getString("MESSAGE_ASK_WIPCLEAR"), bundle.getString("MESSAGE_SUCCEEDED")),
                    answerMessages(clear, 2), "the messages of the clearing");
        });
    }

    @Test
    void enqwofgListsTheFinishedGoodsLines() throws Exception {
        // The enquiry's rows are read from ENQWOFGR, so the rows are inserted there even though
        // the app code is ENQWOFG.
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
        // The app code and the table differ here, and the criterion is the employee field
        // srcEmpId, so its column is SRC_EMP_ID.
        search("ENQWORPT", "WODETAIL", "srcEmpId", null);
    }

    // ------------------------------------------------------------------------------------------

    private interface AfterSearch {
        /**
         * Receives the open window, the tables found when it opened (the criteria tables among
         * them), and the block table that lists the key field.
         */
        void run(Container view, List<JTable> tables, JTable topTable) throws Exception;
    }

    private interface DetailRows {
        /** Inserts the detail rows of the matching row (its record key) and says what shows them. */
        List<Detail> insert(Connection connection, int recKey) throws Exception;
    }

    /**
     * The detail block's tab (null: the one shown first), the field whose column it shows, and
     * the value it must show.
     */
    private static final class Detail {
        final String tab;
        final String fieldName;
        final String value;

        Detail(String tab, String fieldName, String value) {
            this.tab = tab;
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
            // The kit row points at the matching row through MAS_REC_KEY. For `ENQSINV` its STK_ID
            // is `ENQSINV-KIT`, which the first detail block must then list.
            insert(connection, kitTable, row("REC_KEY", REC_KEYS.incrementAndGet(), "MAS_REC_KEY", recKey, "STK_ID", code + "-KIT"));
            return List.of(new Detail(null, "stkId", code + "-KIT"));
        });
    }

    /**
     * Inserts two rows of today in the organisation (the enquiry's preloaded criteria), told apart
     * by the key field; searches with the first one's key through the window's criteria panel and
     * search button, expects that row alone (and the detail block's row when given), then searches
     * with a key that matches nothing and expects none.
     */
    private static void search(String code, String table, String keyField, DetailRows detailRows) throws Exception {
        // An empty `row()` adds no columns beyond the defaults.
        search(code, table, keyField, row(), detailRows);
    }

    /**
     * The same, the rows with the given values besides.
     */
    private static void search(String code, String table, String keyField, Map<String, Object> values, DetailRows detailRows) throws Exception {
        // A null further job makes the main overload stop after the empty-search checks.
        search(code, table, keyField, values, detailRows, null);
    }

    /**
     * The same, then a further job in the window, with no dialog watcher.
     */
    private static void search(String code, String table, String keyField, Map<String, Object> values, DetailRows detailRows,
            AfterSearch afterSearch) throws Exception {
        // For code `ENQSA` the matching row gets key `ENQSA-1` and the other `ENQSA-2`, so the
        // search is passed only if the criterion tells them apart.
        String key = code + "-1";
        // This key is kept, because the detail rows are tied to the first row only.
        int recKey = REC_KEYS.incrementAndGet();
        List<Detail> details = List.of();
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub")) {
            Map<String, Object> first = defaults(connection, table, recKey, keyField, key);
            // The given values are applied after the defaults, so they replace any default column
            // with the same name.
            first.putAll(values);
            insert(connection, table, first);
            Map<String, Object> second = defaults(connection, table, REC_KEYS.incrementAndGet(), keyField, code + "-2");
            second.putAll(values);
            insert(connection, table, second);
            // Detail rows go in on the same connection, after both enquiry rows exist.
            if (detailRows != null) {
                details = detailRows.insert(connection, recKey);
            }
        }
        try (DialogWatcher dialogs = new DialogWatcher()) {
            // The start runs under a preemptive 90-second timeout, so a hanging shell fails the
            // test instead of blocking the run. If nothing opens, the failure message lists the
            // texts the dialog watcher caught.
            EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
            assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
            try {
                Container view = application.getApplicationView();
                List<JTable> tables = onEdt(() -> tables(view));
                // The top block is the first showing non-criteria table that has a column named
                // after the key field.
                JTable topTable = onEdt(() -> blockTable(tables, keyField, null));
                assertNotNull(topTable, code + ": no table listing " + keyField);

                setCriterion(tables, keyField, key);
                clickSearch(view);
                // The expected list holds only the first row's key, so this fails if the `-2` row
                // is listed too.
                assertEquals(List.of(key), waitForColumn(topTable, keyField, List.of(key)), code + ": the rows listed for " + keyField + " = " + key);

                if (!details.isEmpty()) {
                    // A row is selected only when detail blocks are checked, since selecting it is
                    // what lets those blocks show the row's details.
                    SwingUtilities.invokeAndWait(() -> topTable.setRowSelectionInterval(0, 0));
                }
                for (Detail detail : details) {
                    if (detail.tab != null) {
                        selectTab(view, detail.tab);
                    }
                    // The tables are collected again after a tab change, because which tables are
                    // showing depends on the selected tab. The search starts after the top table,
                    // so the top block itself is not picked.
                    JTable detailTable = onEdt(() -> blockTable(tables(view), detail.fieldName, topTable));
                    assertNotNull(detailTable, code + ": no detail table listing " + detail.fieldName);
                    assertEquals(List.of(detail.value), waitForColumn(detailTable, detail.fieldName, List.of(detail.value)),
                            code + ": the selected row's detail block " + (detail.tab == null ? "" : detail.tab));
                }

                setCriterion(tables, keyField, code + "-NONE");
                clickSearch(view);
                // The result is not checked here; this only waits for the table to empty, up to
                // the polling limit.
                waitForColumn(topTable, keyField, List.of());
                // a search still reading would list its rows after this
                Thread.sleep(1000);
                // Read once more after the pause, so rows from an earlier search that arrive late
                // make this fail.
                assertEquals(List.of(), column(topTable, keyField), code + ": a criterion that matches nothing");
                // Only the main checks run under the watcher.
                assertEquals(List.of(), dialogs.texts(), code + ": messages shown");
                if (afterSearch != null) {
                    // The watcher is closed before the further job, so the dialogs that job
                    // expects are answered by `answerMessages` alone.
                    dialogs.close();
                    afterSearch.run(view, tables, topTable);
                }
            } finally {
                // Runs even when a check fails, so the next test does not find this test's frames
                // still open.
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
        // A `LinkedHashMap` keeps REC_KEY first and the key column second, and that order becomes
        // the column order of the INSERT.
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("REC_KEY", recKey);
        // `toColumn` turns the field name into its column, e.g. `docId` becomes DOC_ID.
        values.put(toColumn(keyField), key);
        Map<String, Object> preloaded = row("DOC_DATE", java.sql.Date.valueOf(LocalDate.now()), "STATUS_FLG", "E",
                "ORG_ID", "01", "LOC_ID", "01", "KIT_FLG", "N", "WO_TYPE", "M");
        List<String> columns = columns(connection, table);
        for (Map.Entry<String, Object> entry : preloaded.entrySet()) {
            // A preloaded value is added only if the table has that column and the key column is
            // not the same one. For a table without WO_TYPE, for example, that pair is dropped.
            if (columns.contains(entry.getKey()) && !values.containsKey(entry.getKey())) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        return values;
    }

    private static List<String> columns(Connection connection, String table) throws Exception {
        List<String> columns = new ArrayList<String>();
        DatabaseMetaData metaData = connection.getMetaData();
        // The table name is passed as a metadata pattern, so it must match the stored name as it
        // is; the names used here are all in upper case.
        try (ResultSet resultSet = metaData.getColumns(null, null, table, null)) {
            while (resultSet.next()) {
                columns.add(resultSet.getString("COLUMN_NAME"));
            }
        }
        // An empty result means no such table, so the test fails here with a clear message instead
        // of at the INSERT.
        assertFalse(columns.isEmpty(), "no table " + table + " in the stand-in");
        return columns;
    }

    private static Map<String, Object> row(Object... columnsAndValues) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        // The arguments alternate column name and value, so the count must be even. A repeated
        // name keeps its first position but takes the later value.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return values;
    }

    private static void insert(Connection connection, String table, Map<String, Object> values) throws Exception {
        StringBuilder marks = new StringBuilder();
        // One `?` per entry, e.g. three entries give `?, ?, ?`.
        for (int i = 0; i < values.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        // Column names come from the key set and the values are bound in the iteration order of
        // the same map, so each value lands in its own column.
        String sql = "INSERT INTO " + table + " (" + String.join(", ", values.keySet()) + ") VALUES (" + marks + ")";
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            int index = 1;
            for (Object value : values.values()) {
                // `setObject` leaves the SQL type to the driver, so an int, a String or a
                // `java.sql.Date` each bind as they are.
                statement.setObject(index++, value);
            }
            statement.executeUpdate();
        }
    }

    private static String toColumn(String fieldName) {
        // An underscore goes between a lower-case letter or digit and the capital after it, then
        // everything is upper-cased; `woDocId` becomes WO_DOC_ID and `srcEmpId` becomes
        // SRC_EMP_ID.
        return fieldName.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }

    /**
     * Types the value into the field's row of the criteria panel, as its editor does.
     */
    private static void setCriterion(List<JTable> tables, String fieldName, String value) throws Exception {
        // Runs on the event thread because it changes a Swing model. It walks every table row by
        // row and stops at the first criteria row for the field, so only that row is set.
        boolean found = onEdt(() -> {
            for (JTable table : tables) {
                TableModel model = table.getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    Object item = criteriaItemAt(model, row);
                    if (item != null && fieldName.equals(((com.bririren.framework.CriteriaItem) item).getFieldName())) {
                        // Setting the value through the model stores it where the search reads its
                        // criteria, without opening a cell editor.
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
            // Column -1 is where the criteria models hand back the row's item. A model that throws
            // for -1, or for a missing row, counts as having no criteria row.
            Object item = model.getValueAt(row, -1);
            return item instanceof com.bririren.framework.CriteriaItem ? item : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static void selectTab(Container view, String title) throws Exception {
        boolean found = onEdt(() -> {
            for (Component component : components(view)) {
                if (component instanceof JTabbedPane) {
                    JTabbedPane tabbedPane = (JTabbedPane) component;
                    // Returns -1 when this tabbed pane has no tab with that title, so the search
                    // moves on to the next tabbed pane.
                    int index = tabbedPane.indexOfTab(title);
                    if (index >= 0) {
                        tabbedPane.setSelectedIndex(index);
                        return true;
                    }
                }
            }
            return false;
        });
        assertTrue(found, "no tab " + title);
    }

    private static void clickSearch(Container view) throws Exception {
        // The button is found by its text in the framework's resource bundle, so the lookup
        // follows the locale of that bundle.
        JButton button = button(view, ResourceBundle.getBundle("com.bririren.framework.resource.framework").getString("ACTION_SEARCH"));
        assertNotNull(button, "no search button");
        // `invokeAndWait` returns once the click's listeners have run. The rows arrive later,
        // which is why callers poll with `waitForColumn`.
        SwingUtilities.invokeAndWait(button::doClick);
    }

    /**
     * The first showing button of the view with that text.
     */
    private static JButton button(Container view, String text) throws Exception {
        return onEdt(() -> {
            for (Component component : components(view)) {
                // Only showing buttons count, so a button with the same text on a hidden tab or
                // panel is passed over.
                if (component instanceof JButton && component.isShowing() && text.equals(((JButton) component).getText())) {
                    return (JButton) component;
                }
            }
            return null;
        });
    }

    /**
     * Clicks the button and answers the messages it shows (Yes to a question, OK to the rest)
     * until the given number came, or 20 s passed; hands back their texts. Other dialogs, such as
     * the web service's progress dialog, are left to close themselves.
     */
    private static List<String> answerMessages(javax.swing.AbstractButton button, int count) throws Exception {
        List<String> messages = new ArrayList<String>();
        // A Swing timer fires on the event thread every 100 ms. It answers each showing
        // `JOptionPane` that has no value yet, and records its message.
        javax.swing.Timer timer = new javax.swing.Timer(100, event -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof javax.swing.JDialog && window.isShowing()) {
                    for (Component component : components((Container) window)) {
                        // A pane whose value was already set is skipped, so later ticks do not
                        // record the same message twice.
                        if (component instanceof JOptionPane && ((JOptionPane) component).getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                            JOptionPane optionPane = (JOptionPane) component;
                            synchronized (messages) {
                                messages.add(String.valueOf(optionPane.getMessage()));
                            }
                            // Setting the value closes a dialog built by the standard
                            // `JOptionPane` show methods. A yes/no question gets Yes and anything
                            // else gets OK.
                            optionPane.setValue(optionPane.getOptionType() == JOptionPane.YES_NO_OPTION ? JOptionPane.YES_OPTION : JOptionPane.OK_OPTION);
                        }
                    }
                }
            }
        });
        timer.start();
        try {
            // `invokeLater` returns at once, so this thread starts polling while the click's
            // handler waits inside modal dialogs for the timer to answer them.
            SwingUtilities.invokeLater(button::doClick);
            // Polls every 100 ms until `count` messages arrive or 45000 ms pass. If the time runs
            // out, whatever was collected is returned, so the caller's equality check shows the
            // actual messages.
            long end = System.currentTimeMillis() + 45000;
            while (System.currentTimeMillis() < end) {
                synchronized (messages) {
                    if (messages.size() >= count) {
                        break;
                    }
                }
                Thread.sleep(100);
            }
            // The timer keeps running during this pause, so a further message shown soon after is
            // recorded and fails an exact comparison.
            Thread.sleep(500);
        } finally {
            timer.stop();
        }
        synchronized (messages) {
            // A copy is returned under the lock, so later timer ticks cannot change the caller's
            // list.
            return new ArrayList<String>(messages);
        }
    }

    /**
     * The first showing block table after the given one (or the first of all) with a column for
     * the field; criteria tables are passed over.
     */
    private static JTable blockTable(List<JTable> tables, String fieldName, JTable after) {
        // With no `after` table, the search starts at the first table of the list.
        boolean passed = after == null;
        for (JTable table : tables) {
            if (!passed) {
                // The `after` table itself is skipped and the search starts with the next one. If
                // `after` is not in the list, nothing is returned.
                passed = table == after;
                continue;
            }
            // A table with no rows, or whose column -1 throws, counts as a block table, and it
            // must also have a column named exactly after the field.
            if (table.isShowing() && criteriaItemAt(table.getModel(), 0) == null && columnIndex(table.getModel(), fieldName) >= 0) {
                return table;
            }
        }
        return null;
    }

    private static int columnIndex(TableModel model, String name) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            // Column names are compared exactly, with field names such as `docId`, not database
            // column names.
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
        long end = System.currentTimeMillis() + 45000;
        List<String> values = column(table, fieldName);
        // Polls every 100 ms until the column equals the expected list or 45000 ms pass. The last
        // values read are returned either way, so the caller's assert reports what was actually
        // listed.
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
                // `String.valueOf` turns null cells into "null" and keeps every other value
                // comparable as text.
                values.add(String.valueOf(model.getValueAt(row, column)));
            }
            return values;
        });
    }

    /**
     * Tables come in the depth-first order of `components`, and `blockTable` relies on that order
     * to find the block after another one.
     */
    private static List<JTable> tables(Container container) {
        List<JTable> tables = new ArrayList<JTable>();
        for (Component component : components(container)) {
            if (component instanceof JTable) {
                tables.add((JTable) component);
            }
        }
        return tables;
    }

    /**
     * Walks the tree depth first, each parent before its children, and descends into every
     * container, the nested panels and tabs of a window included.
     */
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
        // The list carries the supplier's result out of the event-thread lambda. An exception
        // thrown by the supplier comes back as an `InvocationTargetException`, and calling this
        // from the event thread itself fails, as `invokeAndWait` does.
        SwingUtilities.invokeAndWait(() -> result.add(supplier.get()));
        return result.get(0);
    }

    private static void closeShell() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Every internal frame on the desktop is disposed first, then the shell frame, in one
            // event-thread step.
            for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                frame.dispose();
            }
            EpbSharedObjects.getShellFrame().dispose();
        });
    }
}

