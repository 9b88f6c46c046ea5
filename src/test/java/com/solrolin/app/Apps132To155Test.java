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
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the apps of parts 132 to 155 (stock documents: stock-out, transfers, stock takes,
 * postings), each opened once through the shell's start against the stand-in, on rows the test
 * writes straight into the stand-in's in-memory database.
 */
class Apps132To155Test {

    @BeforeAll
    static void startStandIn() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        Path home = Files.createTempDirectory("epb-apps132");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, STATUS_FLG, STORE_TYPE) VALUES (9001, 'S1', 'Store one', '01', 'A', 'N')",
                "INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, STATUS_FLG, STORE_TYPE) VALUES (9002, 'S2', 'Store two', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (9003, 'ITEM1', 'Item one', '01', 'A', 'PCS', 2)");
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void invoutListsStockOutsAndTheirLines() throws Exception {
        sql("INSERT INTO INVOUTMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (1101, '01', '01', 'OUT-1', 'A', 0)",
                "INSERT INTO INVOUTMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (1102, '01', '01', 'OUT-2', 'A', 0)",
                "INSERT INTO INVOUTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (1111, 1101, 1, 'ITEM1', 3)");
        enquiryJob("INVOUT", "OUT-1", "stkId", "ITEM1");
    }

    @Test
    void invoutpListsStockOutPlansAndTheirLines() throws Exception {
        sql("INSERT INTO INVOUTPMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG) VALUES (1201, '01', '01', 'OUTP-1', 'A')",
                "INSERT INTO INVOUTPLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (1211, 1201, 1, 'ITEM1')");
        enquiryJob("INVOUTP", "OUTP-1", "stkId", "ITEM1");
    }

    @Test
    void invoutrListsStockOutRequestsAndTheirLines() throws Exception {
        sql("INSERT INTO INVOUTRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (1301, '01', '01', 'OUTR-1', 'A', 0)",
                "INSERT INTO INVOUTRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (1311, 1301, 1, 'ITEM1', 2)");
        enquiryJob("INVOUTR", "OUTR-1", "stkId", "ITEM1");
    }

    @Test
    void invschingListsSchedulesAndTheirStores() throws Exception {
        sql("INSERT INTO DATAPREPARE_MAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, APP_CODE, DOC_ID, STATUS_FLG) VALUES (1401, '01', '01', 'Admin', 'INVSCHINGN', 'SCH-1', 'A')",
                "INSERT INTO DATAPREPARE_STORE (REC_KEY, MAS_REC_KEY, STORE_ID) VALUES (1411, 1401, 'S1')");
        enquiryJob("INVSCHING", "SCH-1", "storeId", "S1");
    }

    @Test
    void invtakeListsStockTakesAndTheirLines() throws Exception {
        sql("INSERT INTO INVTAKEMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, STORE_ID) VALUES (1501, '01', '01', 'Admin', 'TAKE-1', 'A', 'S1')",
                "INSERT INTO INVTAKELINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (1511, 1501, 1, 'ITEM1')");
        enquiryJob("INVTAKE", "TAKE-1", "stkId", "ITEM1");
    }

    @Test
    void invtrniListsTransfersInAndTheirLines() throws Exception {
        sql("INSERT INTO INVTRNIMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (1601, '01', '01', 'TRNI-1', 'A', 0)",
                "INSERT INTO INVTRNILINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (1611, 1601, 1, 'ITEM1')");
        enquiryJob("INVTRNI", "TRNI-1", "stkId", "ITEM1");
    }

    @Test
    void invtrnpListsTransferPlansAndTheirLines() throws Exception {
        sql("INSERT INTO INVTRNPMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (1701, '01', '01', 'TRNP-1', 'A', 0)",
                "INSERT INTO INVTRNPLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (1711, 1701, 1, 'ITEM1')");
        enquiryJob("INVTRNP", "TRNP-1", "stkId", "ITEM1");
    }

    @Test
    void invtrnrListsTransferRequestsAndTheirLines() throws Exception {
        sql("INSERT INTO INVTRNRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (1801, '01', '01', 'TRNR-1', 'A', 0)",
                "INSERT INTO INVTRNRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (1811, 1801, 1, 'ITEM1')");
        enquiryJob("INVTRNR", "TRNR-1", "stkId", "ITEM1");
    }

    @Test
    void invtrntListsTransfersAndTheirLines() throws Exception {
        sql("INSERT INTO INVTRNTMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (1901, '01', '01', 'TRNT-1', 'A', 0)",
                "INSERT INTO INVTRNTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (1911, 1901, 1, 'ITEM1')");
        enquiryJob("INVTRNT", "TRNT-1", "stkId", "ITEM1");
    }

    private static void enquiryJob(String code, String docId, String lineField, String lineValue) throws Exception {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                JTable header = table(frame, "docId", 0);
                criterion(frame, "docId", docId);
                click(frame, "Search");
                waitFor(() -> List.of(docId).equals(column(header, "docId")), code + ": the search lists the document");
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                JTable lines = table(frame, lineField, 0);
                waitFor(() -> List.of(lineValue).equals(column(lines, lineField)), code + ": the document's lines fill");
                criterion(frame, "docId", "NO-SUCH-DOC");
                click(frame, "Search");
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    // ---- helpers

    private static JInternalFrame open(String code, DialogWatcher dialogs) throws Exception {
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    private static void close(JInternalFrame frame) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame.dispose();
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
    }

    /** Runs SQL straight on the stand-in's in-memory database. */
    private static void sql(String... statements) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(select)) {
            while (resultSet.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    row.append(i > 1 ? "|" : "").append(resultSet.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Clicks the window's button whose action has that name (the first enabled one, or the n-th). */
    private static void click(Container root, String name) throws Exception {
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> found.set(button(root, name)));
        assertNotNull(found.get(), "no button " + name);
        SwingUtilities.invokeAndWait(() -> found.get().doClick());
    }

    private static AbstractButton button(Container root, String name) {
        for (Component child : root.getComponents()) {
            if (child instanceof AbstractButton) {
                Action action = ((AbstractButton) child).getAction();
                if (action != null && name.equals(action.getValue(Action.NAME)) && child.isEnabled()) {
                    return (AbstractButton) child;
                }
            }
            if (child instanceof Container) {
                AbstractButton button = button((Container) child, name);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    private static void tables(Container root, String columnName, List<JTable> tables) {
        for (Component child : root.getComponents()) {
            if (child instanceof JTable && columnIndex(((JTable) child).getModel(), columnName) >= 0) {
                tables.add((JTable) child);
            }
            if (child instanceof Container) {
                tables((Container) child, columnName, tables);
            }
        }
    }

    private static int columnIndex(TableModel model, String name) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (name.equals(model.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int rows(JTable table) {
        AtomicReference<Integer> count = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> count.set(table.getModel().getRowCount()));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return count.get();
    }

    private static List<String> column(JTable table, String name) {
        List<String> values = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                int column = columnIndex(table.getModel(), name);
                for (int row = 0; row < table.getModel().getRowCount(); row++) {
                    values.add(String.valueOf(table.getModel().getValueAt(row, column)));
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    /** Sets the value of the search criterion of that field (in the window's criteria tables). */
    private static void criterion(Container root, String field, Object value) throws Exception {
        AtomicReference<Boolean> set = new AtomicReference<>(false);
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    private static void criterion(Container root, String field, Object value, AtomicReference<Boolean> set) {
        for (Component child : root.getComponents()) {
            if (child instanceof JTable && ((JTable) child).getModel().getClass().getName().startsWith("com.bririren.framework.CriteriaPM")) {
                TableModel model = ((JTable) child).getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    if (field.equals(model.getValueAt(row, 0)) && !set.get()) {
                        model.setValueAt(value, row, 2);
                        set.set(true);
                    }
                }
            }
            if (child instanceof Container) {
                criterion((Container) child, field, value, set);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out: " + what);
    }
}
