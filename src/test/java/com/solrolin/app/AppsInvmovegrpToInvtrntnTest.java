/*
 * Drives the shell's stock-document apps end to end: each test seeds rows with sql, opens one app
 * window through EpbShell.start, works its Swing tables and buttons on the event thread, then
 * checks the result with query or by reading the table models. The shared steps live in three
 * drivers: enquiryJob for search windows, masterJob for master-record tables and documentJob for
 * header-and-line documents. They rely on helpers that walk the component tree by column name,
 * Action name or button text. Waiting goes through waitFor, which polls every 100 ms for up to 45
 * s, and clicks go through clickWhenSettled, which presses a button only after it has stayed
 * enabled for 300 ms. DialogWatcher and the inner Answerer collect or answer modal dialogs, so an
 * unexpected message fails the test, and all tests share one in-memory H2 database, so rows one
 * test writes stay visible to the others.
 */
package com.solrolin.app;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbshell.EpbShell;

import epbstub.DialogWatcher;
import epbstub.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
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
 * The jobs of the apps INVMOVEGRP to INVTRNTN (stock documents: stock-out, transfers, stock takes,
 * postings), each opened once through the shell's start against the stand-in, on rows the test
 * writes straight into the stand-in's in-memory database.
 */
class AppsInvmovegrpToInvtrntnTest {

    /** A stock line: the item, its unit and a quantity of 4 (the stock quantity follows). */
    private static final String[] LINE = {"stkId", "ITEM1", "uom", "PCS", "uomQty", "4"};

    /**
     * Runs once before any test. StandIn is started before any row is written: with no
     * DB_CLOSE_DELAY in the URL, H2 drops an in-memory database when its last connection closes,
     * so the rows written by sql last only while another connection keeps it open.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // assumeFalse marks the whole class as skipped, not failed, when the JVM has no display.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        // The client's settings come from a new temporary directory each run, set as the epb.home
        // system property before any app is opened.
        Path home = Files.createTempDirectory("epb-apps132");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // Rows shared by every test: stores S1 and S2, item ITEM1 in unit PCS, movement MOVE1, and
        // HKD as organisation 01's currency. The saved documents later refer to these ids; for
        // example, the INVOUTN header is expected to carry CURR_ID HKD although no test types it.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (9001, 'S1', 'Store one', '01', '01', 'A', 'N')",
                "INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (9002, 'S2', 'Store two', '01', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (9003, 'ITEM1', 'Item one', '01', 'A', 'PCS', 2)",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (9004, 'PCS', 'Pieces', '01')",
                "INSERT INTO INVMOVE (REC_KEY, INVMOVE_ID, NAME, ORG_ID) VALUES (9005, 'MOVE1', 'Issue', '01')",
                "UPDATE EP_ORG SET CURR_ID = 'HKD' WHERE ORG_ID = '01'",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (9006, 'HKD', 'Hong Kong dollar', '01', 1)");
    }

    /**
     * Runs once after all tests, after the pause that the existing comment explains.
     */
    @AfterAll
    static void stopStandIn() throws Exception {
        // the closed windows' last background reads end against the stand-in, not against the
        // next test class's
        Thread.sleep(3000);
        // An empty task queued with invokeAndWait returns only after every event already queued on
        // the event thread has run, so no queued work is left to run once StandIn is stopped.
        SwingUtilities.invokeAndWait(() -> {
        });
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void invoutListsStockOutsAndTheirLines() throws Exception {
        // Two headers, but only OUT-1 has a line. The search for OUT-1 must list exactly one row,
        // so the criterion, not the data alone, narrows the list and OUT-2 must be left out.
        sql("INSERT INTO INVOUTMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (101, '01', '01', 'OUT-1', 'A', 0)",
                "INSERT INTO INVOUTMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (102, '01', '01', 'OUT-2', 'A', 0)",
                "INSERT INTO INVOUTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (111, 101, 1, 'ITEM1', 3)");
        // After OUT-1 is selected, the stkId column of its lines must show ITEM1, the item of
        // INVOUTLINE row 111.
        enquiryJob("INVOUT", "OUT-1", "stkId", "ITEM1");
    }

    @Test
    void invoutpListsStockOutPlansAndTheirLines() throws Exception {
        // Same pattern as the stock-out enquiry, with one plan header and one line naming ITEM1.
        sql("INSERT INTO INVOUTPMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG) VALUES (201, '01', '01', 'OUTP-1', 'A')",
                "INSERT INTO INVOUTPLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (211, 201, 1, 'ITEM1')");
        enquiryJob("INVOUTP", "OUTP-1", "stkId", "ITEM1");
    }

    @Test
    void invoutrListsStockOutRequestsAndTheirLines() throws Exception {
        // The request's line carries a quantity, which the enquiry does not check; only the item
        // id is compared.
        sql("INSERT INTO INVOUTRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (301, '01', '01', 'OUTR-1', 'A', 0)",
                "INSERT INTO INVOUTRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (311, 301, 1, 'ITEM1', 2)");
        enquiryJob("INVOUTR", "OUTR-1", "stkId", "ITEM1");
    }

    @Test
    void invschingListsSchedulesAndTheirStores() throws Exception {
        // The schedule is given APP_CODE INVSCHINGN, the code invschingnSavesAScheduleWithItsStore
        // expects on a saved schedule. Its sub rows are stores, so the line check uses storeId S1
        // rather than an item.
        sql("INSERT INTO DATAPREPARE_MAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, APP_CODE, DOC_ID, STATUS_FLG) VALUES (401, '01', '01', 'Admin', 'INVSCHINGN', 'SCH-1', 'A')",
                "INSERT INTO DATAPREPARE_STORE (REC_KEY, MAS_REC_KEY, STORE_ID) VALUES (411, 401, 'S1')");
        enquiryJob("INVSCHING", "SCH-1", "storeId", "S1");
    }

    @Test
    void invtakeListsStockTakesAndTheirLines() throws Exception {
        // This header is written into the table INVTAKEMAS itself rather than into a _VIEW as the
        // other enquiry headers are.
        sql("INSERT INTO INVTAKEMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, STORE_ID) VALUES (501, '01', '01', 'Admin', 'TAKE-1', 'A', 'S1')",
                "INSERT INTO INVTAKELINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (511, 501, 1, 'ITEM1')");
        enquiryJob("INVTAKE", "TAKE-1", "stkId", "ITEM1");
    }

    @Test
    void invtrniListsTransfersInAndTheirLines() throws Exception {
        // Transfer-in enquiry: one header and one line, checked the same way as the others.
        sql("INSERT INTO INVTRNIMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (601, '01', '01', 'TRNI-1', 'A', 0)",
                "INSERT INTO INVTRNILINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (611, 601, 1, 'ITEM1')");
        enquiryJob("INVTRNI", "TRNI-1", "stkId", "ITEM1");
    }

    @Test
    void invtrnpListsTransferPlansAndTheirLines() throws Exception {
        // Transfer-plan enquiry with its own header view and line table, keys 701 and 711.
        sql("INSERT INTO INVTRNPMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (701, '01', '01', 'TRNP-1', 'A', 0)",
                "INSERT INTO INVTRNPLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (711, 701, 1, 'ITEM1')");
        enquiryJob("INVTRNP", "TRNP-1", "stkId", "ITEM1");
    }

    @Test
    void invtrnrListsTransferRequestsAndTheirLines() throws Exception {
        // Transfer-request enquiry with its own header view and line table, keys 801 and 811.
        sql("INSERT INTO INVTRNRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (801, '01', '01', 'TRNR-1', 'A', 0)",
                "INSERT INTO INVTRNRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (811, 801, 1, 'ITEM1')");
        enquiryJob("INVTRNR", "TRNR-1", "stkId", "ITEM1");
    }

    @Test
    void invtrntListsTransfersAndTheirLines() throws Exception {
        // Transfer enquiry with its own header view and line table, keys 901 and 911.
        sql("INSERT INTO INVTRNTMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (901, '01', '01', 'TRNT-1', 'A', 0)",
                "INSERT INTO INVTRNTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (911, 901, 1, 'ITEM1')");
        enquiryJob("INVTRNT", "TRNT-1", "stkId", "ITEM1");
    }

    /**
     * Runs one enquiry app in a fixed order: open it, search for docId, select the first header
     * row, wait for its lines, then search for an id that matches nothing and expect an empty
     * list. Any dialog collected along the way fails the job. The frame is closed even when a step
     * fails, and the watcher is closed after the frame.
     */
    private static void enquiryJob(String code, String docId, String lineField, String lineValue) throws Exception {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // The header table is looked up before the search, so the same JTable is polled
                // for both the first result and the empty one.
                JTable header = table(frame, "docId", 0);
                criterion(frame, "docId", docId);
                click(frame, "Search");
                // Comparing with a one-element list checks both that the document is listed and
                // that no other row is; for example, OUT-2 must not appear.
                waitFor(() -> List.of(docId).equals(column(header, "docId")), code + ": the search lists the document");
                // The lines are expected to fill only after this selection on the event thread;
                // the wait that follows polls for them.
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                // The lines table is the first table with a lineField column; it is looked up
                // after the selection, since the header table holds no such column.
                JTable lines = table(frame, lineField, 0);
                waitFor(() -> List.of(lineValue).equals(column(lines, lineField)), code + ": the document's lines fill");
                // The same criterion row is overwritten, replacing the earlier id, so the second
                // search tests a value with no match.
                criterion(frame, "docId", "NO-SUCH-DOC");
                click(frame, "Search");
                // The list must drop to zero rows, so the search replaces the earlier result
                // rather than adding to it.
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                // Checked after all steps, so a message shown during the search, the selection or
                // the empty search fails the job.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                // Runs even when an assertion fails, so the window and shell frame never carry
                // over into the next test.
                close(frame);
            }
        }
    }

    // ---- INVTRN, a window of its own: its query lists the transfers of the criteria typed, and
    // the selected one's lines fill

    @Test
    void invtrnQueriesTransfersAndTheirLines() throws Exception {
        // the status list of the window's criteria (the first is the one chosen)
        sql("INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, VALUE, VALUE_NAME) VALUES (973, 'INVTRNMAS', 'STATUS_FLG', 'A', 'Active')",
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, VALUE, VALUE_NAME) VALUES (974, 'INVTRNMAS', 'STATUS_FLG', 'E', 'Confirmed')",
                "INSERT INTO INVTRNMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, STORE_ID1, STORE_ID2) VALUES (971, '01', '01', 'TRN-1', 'A', 'S1', 'S2')",
                "INSERT INTO INVTRNLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (972, 971, 1, 'ITEM1', 5)",
                // the line's stock information, as the server's trace leaves it for the user
                "INSERT INTO TMP_QTYDTL (REC_KEY, USER_ID, SITE_NUM, ONHAND_QTY) VALUES (972, 'Admin', 1, 12)");
        // The watcher is open for the whole window run; its texts are checked once all the steps
        // are done.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("INVTRN", dialogs);
            try {
                // The class name is compared as a string, so the test needs no compile-time
                // reference to the window class.
                assertEquals("com.solrolin.app.invtrn.ui.INVTRN", frame.getClass().getName(), "INVTRN opens the window its test main opens");
                List<JTable> tables = new ArrayList<>();
                // This window's tables use EpbTableModel and are read through epbColumn. They are
                // collected in window order: the first is taken as the transfer list and the
                // second as its lines.
                SwingUtilities.invokeAndWait(() -> epbTables(frame, tables));
                JTable transfers = tables.get(0);
                JTable lines = tables.get(1);
                // The criteria here are a plain text field and a query button found by component
                // name, not a criteria table, so criterion and click do not apply.
                SwingUtilities.invokeAndWait(() -> ((javax.swing.text.JTextComponent) named(frame, "docIdTextField")).setText("TRN-1"));
                SwingUtilities.invokeAndWait(() -> ((AbstractButton) named(frame, "queryButton")).doClick());
                // epbColumn reads by database column name, DOC_ID, the key of the EpbTableModel
                // row map, not by a displayed column name.
                waitFor(() -> List.of("TRN-1").equals(epbColumn(transfers, "DOC_ID")), "INVTRN: the query lists the transfer");
                SwingUtilities.invokeAndWait(() -> transfers.setRowSelectionInterval(0, 0));
                // Selecting a row is not enough here: the lines are loaded by clicking the button
                // found by its visible text, Get Line Detail.
                SwingUtilities.invokeAndWait(() -> buttonWithText(frame, "Get Line Detail").doClick());
                waitFor(() -> List.of("ITEM1").equals(epbColumn(lines, "STK_ID")), "INVTRN: the transfer's lines fill");
                // The info table, told apart by its InfoTableModel, is expected to show the one
                // TMP_QTYDTL row for user Admin with key 972, the key of the selected line.
                JTable information = infoTable(frame);
                waitFor(() -> rows(information) == 1, "INVTRN: the line's stock information fills");
                SwingUtilities.invokeAndWait(() -> ((javax.swing.text.JTextComponent) named(frame, "docIdTextField")).setText("NO-SUCH-DOC"));
                SwingUtilities.invokeAndWait(() -> ((AbstractButton) named(frame, "queryButton")).doClick());
                // The empty query must clear the earlier TRN-1 row from the transfer list.
                waitFor(() -> epbColumn(transfers, "DOC_ID").isEmpty(), "INVTRN: a query matching nothing lists none");
                // Any dialog shown during the query, the line load or the empty query fails the
                // test.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    /**
     * Depth-first search in component order for the first JTable backed by InfoTableModel; it
     * returns null if there is none. A null result passed to rows then fails inside invokeAndWait
     * and surfaces as IllegalStateException.
     */
    private static JTable infoTable(Container root) {
        for (Component child : root.getComponents()) {
            // The match check comes before the recursion, so a matching table is returned before
            // its own children are searched.
            if (child instanceof JTable && ((JTable) child).getModel() instanceof com.solrolin.epbdtm.controller.InfoTableModel) {
                return (JTable) child;
            }
            if (child instanceof Container) {
                JTable table = infoTable((Container) child);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    /**
     * Collects every EpbTableModel table depth-first in component order, so index 0 is the table
     * that comes first in the window's component tree. Each component is visited once, so no table
     * is added twice.
     */
    private static void epbTables(Container root, List<JTable> tables) {
        for (Component child : root.getComponents()) {
            if (child instanceof JTable && ((JTable) child).getModel() instanceof com.solrolin.epbdtm.controller.EpbTableModel) {
                tables.add((JTable) child);
            }
            // The recursion runs whether or not the component matched, so a table nested inside
            // another table would be collected after its parent.
            if (child instanceof Container) {
                epbTables((Container) child, tables);
            }
        }
    }

    /**
     * Returns the first component, depth-first, whose getName equals name, or null. equals is
     * called on name, so components with no name never match and need no null check.
     */
    private static Component named(Container root, String name) {
        for (Component child : root.getComponents()) {
            if (name.equals(child.getName())) {
                return child;
            }
            if (child instanceof Container) {
                Component found = named((Container) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads one key from each row's getColumnToValueMapping on the event thread. A missing key or
     * a null value is added as the text null through String.valueOf, so an absent column gives a
     * list of null strings rather than an error. A table with another model type fails the cast,
     * and the failure comes out as IllegalStateException.
     */
    private static List<String> epbColumn(JTable table, String column) {
        List<String> values = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                com.solrolin.epbdtm.controller.EpbTableModel model = (com.solrolin.epbdtm.controller.EpbTableModel) table.getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    values.add(String.valueOf(model.getColumnToValueMapping(row).get(column)));
                }
            });
        } catch (Exception ex) {
            // invokeAndWait throws checked exceptions, which a BooleanSupplier passed to waitFor
            // cannot throw, so they are rethrown unchecked.
            throw new IllegalStateException(ex);
        }
        return values;
    }

    // ---- masters: the records are listed; a new record is saved into the stand-in's table; a
    // missing mandatory field is refused with the app's message

    @Test
    void invmovegrpListsAndSavesMovementGroups() throws Exception {
        // GRP1 gives the search a known record to list. The new record GRP2 is expected to store
        // the typed name and organisation 01, joined with | by query.
        sql("INSERT INTO INVMOVEGRP (REC_KEY, INVMOVEGRP_ID, NAME, ORG_ID) VALUES (951, 'GRP1', 'Issues', '01')");
        masterJob("INVMOVEGRP", "invmovegrpId", "GRP1", "GRP2", "SELECT NAME, ORG_ID FROM INVMOVEGRP WHERE INVMOVEGRP_ID = 'GRP2'", "New group|01");
    }

    @Test
    void invsegListsAndSavesSegments() throws Exception {
        sql("INSERT INTO INV_SEGMAS (REC_KEY, SEG_ID, NAME, ORG_ID) VALUES (961, 'SEG1', 'Segment one', '01')");
        // Only NAME is read back here, so the expected row is just the name masterJob types, New
        // group.
        masterJob("INVSEG", "segId", "SEG1", "SEG2", "SELECT NAME FROM INV_SEGMAS WHERE SEG_ID = 'SEG2'", "New group");
    }

    /**
     * Search lists the record of that id; Insert, the new id and a name, Commit stores it; a new
     * record without its id is refused with the app's message and not stored.
     */
    private static void masterJob(String code, String idField, String listedId, String newId, String savedQuery, String expectedSaved)
            throws Exception {
        // Not opened in try-with-resources because it is closed early, after the search, so that
        // the Answerer alone handles the save dialogs. The close in finally covers failures that
        // happen before that point.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            // The records table is the first with a column named idField; Insert and Commit are
            // then taken from that table's own tool bar by clickNear.
            JTable records = table(frame, idField, 0);
            click(frame, "Search");
            // contains rather than equals, so the check passes whatever other records the search
            // also lists.
            waitFor(() -> column(records, idField).contains(listedId), code + ": the search lists the records");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // The Answerer clicks OK on Save the changes? and disposes any other modal dialog,
            // keeping its text, so a non-empty texts list means a refusal or error message.
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                clickNear(records, "Insert");
                // The new row is taken to be the last one, and its index is read after Insert; for
                // example, one listed record plus the inserted one gives row 1.
                int row = rows(records) - 1;
                edit(records, row, idField, newId);
                edit(records, row, "name", "New group");
                clickNear(records, "Commit");
                // Stops at the first of two outcomes, the row appearing in the database or a
                // dialog being captured. A refusal therefore fails quickly with its message at the
                // assertion below instead of waiting out the timeout.
                waitFor(() -> {
                    try {
                        return !query(savedQuery).isEmpty() || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, code + ": Commit stores the new record");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // The stored row must be exactly the expected one, for example New group|01 for
                // INVMOVEGRP.
                assertEquals(List.of(expectedSaved), query(savedQuery));

                // The second record is inserted without an id; the row index is read again because
                // the table now holds one more row.
                clickNear(records, "Insert");
                edit(records, rows(records) - 1, "name", "No id");
                clickNear(records, "Commit");
                waitFor(() -> !answerer.texts().isEmpty(), code + ": a record without its id is refused");
                // The refusal message is expected to name the id field, for example invmovegrpId;
                // the assertion message shows all captured texts.
                assertTrue(answerer.texts().get(0).contains(idField), answerer.texts().toString());
                // The check query is built from savedQuery: the quoted new id becomes 'No id', and
                // the first WHERE column = becomes WHERE NAME =. For example, SELECT NAME FROM
                // INV_SEGMAS WHERE SEG_ID = 'SEG2' becomes SELECT NAME FROM INV_SEGMAS WHERE NAME
                // = 'No id', which must find no row.
                assertEquals(List.of(), query(savedQuery.replace("'" + newId + "'", "'No id'").replaceFirst("WHERE \\w+ = ", "WHERE NAME = ")));
            }
        } finally {
            // A second close here covers the paths that failed before the early close after the
            // search.
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    // and lines in the stand-in's tables

    @Test
    void invtrnnSavesATransferWithItsLineAndPostsIt() throws Exception {
        // The only document job given a transition: after saving, Post is run from the Status
        // menu. The expected header ends with | so that what follows it is the generated REC_KEY.
        documentJob("INVTRNN", new String[]{"storeId1", "S1", "storeId2", "S2"}, new String[]{"stkId", "ITEM1", "uom", "PCS", "uomQty", "4"},
                "SELECT ORG_ID, LOC_ID, STORE_ID1, STORE_ID2, STATUS_FLG, REC_KEY FROM INVTRNMAS", "01|01|S1|S2|A|",
                "SELECT STK_ID, STK_QTY FROM INVTRNLINE WHERE MAS_REC_KEY = ", "ITEM1|4", "Post");
    }

    @Test
    void invoutnSavesAStockOutWithItsLine() throws Exception {
        // HKD is never typed here; it has to come from the defaults, and organisation 01's
        // currency was set to HKD in startStandIn.
        documentJob("INVOUTN", new String[]{"invmoveId", "MOVE1"}, LINE,
                "SELECT ORG_ID, LOC_ID, INVMOVE_ID, CURR_ID, STATUS_FLG, REC_KEY FROM INVOUTMAS", "01|01|MOVE1|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM INVOUTLINE WHERE MAS_REC_KEY = ", "ITEM1|4");
    }

    @Test
    void invoutnPriceTakesTheReferenceLocationsCategoryBookOfTheItemsCategory() throws Exception {
        // Two category price books cover location R9 over the same dates. SPBC-9A has priority 2
        // and only category OTHER9 at 9; SPBC-9B has priority 1 and category C9 at 6. The item is
        // in category C9, so the expected net price of 6 is the one from the book whose category
        // matches the item's.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, LINE_TYPE, CAT1_ID, LIST_PRICE, NET_PRICE, RETAIL_LIST_PRICE, RETAIL_NET_PRICE)"
                + " VALUES (9861, 'ITEM9C', 'Item in a category', '01', 'A', 'PCS', 'S', 'C9', 2, 2, 2, 2)",
                // first by priority: a book of another category
                "INSERT INTO SALEPB_MAS (REC_KEY, DOC_ID, APP_CODE, CURR_ID, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, LOC_LIMIT) VALUES (9862, 'SPBC-9A', 'SPBCATN', 'HKD', 'A', DATE '2000-01-01', DATE '2099-12-31', 2, 'N')",
                "INSERT INTO SALEPB_CAT_ITEM (REC_KEY, MAS_REC_KEY, CAT1_ID, UOM, LIST_PRICE, NET_PRICE) VALUES (9863, 9862, 'OTHER9', 'PCS', 9, 9)",
                "INSERT INTO SALEPB_LOC_SCOPE (REC_KEY, MAS_REC_KEY, LOC_ID) VALUES (9864, 9862, 'R9')",
                "INSERT INTO SALEPB_MAS (REC_KEY, DOC_ID, APP_CODE, CURR_ID, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, LOC_LIMIT) VALUES (9865, 'SPBC-9B', 'SPBCATN', 'HKD', 'A', DATE '2000-01-01', DATE '2099-12-31', 1, 'N')",
                "INSERT INTO SALEPB_CAT_ITEM (REC_KEY, MAS_REC_KEY, CAT1_ID, UOM, LIST_PRICE, NET_PRICE) VALUES (9866, 9865, 'C9', 'PCS', 6, 6)",
                "INSERT INTO SALEPB_LOC_SCOPE (REC_KEY, MAS_REC_KEY, LOC_ID) VALUES (9867, 9865, 'R9')");
        // Home values for the direct price call: organisation 01, location 01 and app INVOUTN. The
        // price location R9 is passed as a separate argument.
        ApplicationHomeVariable home = new ApplicationHomeVariable();
        home.setHomeOrgId("01");
        home.setHomeLocId("01");
        home.setHomeAppCode("INVOUTN");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            // the stock-out's session and web service
            JInternalFrame frame = open("INVOUTN", dialogs);
            try {
                // The window is opened only for its session; the price comes from a direct call
                // with location R9 and line type S, the item's LINE_TYPE.
                SellingPriceBean price = EpInvSalespbutl.getSellingPrice(home, new Date(), "R9", "S", "ITEM9C", BigDecimal.ONE, BigDecimal.ONE, BigDecimal.ONE, false);
                // stripTrailingZeros and toPlainString make 6, 6.0 and 6.00 all compare as 6; a
                // null net price compares as null and fails.
                assertEquals("6", price.getNetPrice() == null ? null : price.getNetPrice().stripTrailingZeros().toPlainString());
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                // Closed in finally so a failed price check still disposes the window and shell
                // frame.
                close(frame);
            }
        }
    }

    @Test
    void invoutrnSavesAStockOutRequestWithItsLine() throws Exception {
        // Same steps as the stock-out, on the request tables; the header currency HKD again comes
        // from the defaults.
        documentJob("INVOUTRN", new String[]{"invmoveId", "MOVE1"}, LINE,
                "SELECT ORG_ID, LOC_ID, INVMOVE_ID, CURR_ID, STATUS_FLG, REC_KEY FROM INVOUTRMAS", "01|01|MOVE1|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM INVOUTRLINE WHERE MAS_REC_KEY = ", "ITEM1|4");
    }

    @Test
    void invtrninSavesATransferInWithItsLine() throws Exception {
        // The transfer-in header takes a from-store S1 and a to-store S2; the line is the shared
        // LINE.
        documentJob("INVTRNIN", new String[]{"storeId1", "S1", "storeId2", "S2"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID1, STORE_ID2, STATUS_FLG, REC_KEY FROM INVTRNIMAS", "01|01|S1|S2|A|",
                "SELECT STK_ID, STK_QTY FROM INVTRNILINE WHERE MAS_REC_KEY = ", "ITEM1|4");
    }

    @Test
    void invtrnpnSavesATransferPlanWithItsLine() throws Exception {
        // Transfer plan: same header fields and line as the transfer-in, on its own tables.
        documentJob("INVTRNPN", new String[]{"storeId1", "S1", "storeId2", "S2"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID1, STORE_ID2, STATUS_FLG, REC_KEY FROM INVTRNPMAS", "01|01|S1|S2|A|",
                "SELECT STK_ID, STK_QTY FROM INVTRNPLINE WHERE MAS_REC_KEY = ", "ITEM1|4");
    }

    @Test
    void invtrnrnSavesATransferRequestWithItsLine() throws Exception {
        // Transfer request: same header fields and line, on its own tables.
        documentJob("INVTRNRN", new String[]{"storeId1", "S1", "storeId2", "S2"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID1, STORE_ID2, STATUS_FLG, REC_KEY FROM INVTRNRMAS", "01|01|S1|S2|A|",
                "SELECT STK_ID, STK_QTY FROM INVTRNRLINE WHERE MAS_REC_KEY = ", "ITEM1|4");
    }

    @Test
    void invtrntnSavesATransferWithItsLine() throws Exception {
        // Transfer: same header fields and line, on the INVTRNT tables, with no Status step.
        documentJob("INVTRNTN", new String[]{"storeId1", "S1", "storeId2", "S2"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID1, STORE_ID2, STATUS_FLG, REC_KEY FROM INVTRNTMAS", "01|01|S1|S2|A|",
                "SELECT STK_ID, STK_QTY FROM INVTRNTLINE WHERE MAS_REC_KEY = ", "ITEM1|4");
    }

    @Test
    void invtakenSavesAStockTakeWithItsLine() throws Exception {
        // The stock take stores the counted quantity: actUomQty 3 is entered beside uomQty 4, and
        // ACT_STK_QTY is expected to be 3. TAKE_METHOD B is not typed, so it comes from the header
        // defaults.
        documentJob("INVTAKEN", new String[]{"storeId", "S1"}, new String[]{"stkId", "ITEM1", "uom", "PCS", "uomQty", "4", "actUomQty", "3"},
                "SELECT ORG_ID, LOC_ID, STORE_ID, TAKE_METHOD, STATUS_FLG, REC_KEY FROM INVTAKEMAS", "01|01|S1|B|A|",
                "SELECT STK_ID, ACT_STK_QTY FROM INVTAKELINE WHERE MAS_REC_KEY = ", "ITEM1|3");
    }

    @Test
    void invschingnSavesAScheduleWithItsStore() throws Exception {
        // The line table here is the first non-header table with a storeId column; the header gets
        // storeId1 and storeId2, and DATAPREPARE_STORE is expected to hold S1.
        documentJob("INVSCHINGN", new String[]{"storeId1", "S1", "storeId2", "S2"}, new String[]{"storeId", "S1"},
                "SELECT ORG_ID, LOC_ID, APP_CODE, STATUS_FLG, REC_KEY FROM DATAPREPARE_MAS", "01|01|INVSCHINGN|A|",
                "SELECT STORE_ID FROM DATAPREPARE_STORE WHERE MAS_REC_KEY = ", "S1");
    }

    @Test
    void invnSavesAnInvoiceWithItsLine() throws Exception {
        // Customer C1 and the zero-rate tax T0 are given to the invoice header, and taxRate 0 is
        // typed as well.
        sql("INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID, TAX_ID, DEF_DISC_CHR, DEF_DISC_NUM) VALUES (981, 'C1', 'Customer one', '01', 'A', 'HKD', 'T0', '0%', 0)",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, ORG_ID) VALUES (982, 'T0', 'No tax', 0, '01')");
        // Unlike the other documents, the line also sets storeId, which is read back as the third
        // column, giving ITEM1|4|S1.
        documentJob("INVN", new String[]{"custId", "C1", "taxId", "T0", "taxRate", "0"}, new String[]{"stkId", "ITEM1", "uom", "PCS", "uomQty", "4", "storeId", "S1"},
                "SELECT ORG_ID, LOC_ID, CUST_ID, CURR_ID, STATUS_FLG, REC_KEY FROM INVMAS", "01|01|C1|HKD|A|",
                "SELECT STK_ID, STK_QTY, STORE_ID FROM INVLINE WHERE MAS_REC_KEY = ", "ITEM1|4|S1");
    }

    /** A line of an item whose stock account group names a sales account takes that account. */
    @Test
    void invnLineTakesTheSalesAccountOfItsItem() throws Exception {
        // Item ITEMGL is linked through STKMAS_ORG to account group GL1, whose ACC_ID1 of 4100 is
        // the value the line's ACC_ID is expected to take.
        sql("INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID, TAX_ID, DEF_DISC_CHR, DEF_DISC_NUM) VALUES (9701, 'C3', 'Customer three', '01', 'A', 'HKD', 'T3', '0%', 0)",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, ORG_ID) VALUES (9702, 'T3', 'No tax', 0, '01')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (9703, 'ITEMGL', 'Item with an account', '01', 'A', 'PCS', 2)",
                "INSERT INTO STKMAS_ORG (REC_KEY, STK_ID, ORG_ID, STKGL_ID, OUTPUT_TAX_ID) VALUES (9704, 'ITEMGL', '01', 'GL1', 'T3')",
                "INSERT INTO STKGL (REC_KEY, STKGL_ID, NAME, ORG_ID, ACC_ID1) VALUES (9705, 'GL1', 'Goods sold', '01', '4100')");
        try {
            // The header query wraps INVMAS in a subquery filtered on C3, so the WHERE REC_KEY >=
            // 1000 that documentJob appends applies to this customer's invoices only: FROM (SELECT
            // * FROM INVMAS WHERE CUST_ID = 'C3') WHERE REC_KEY >= 1000.
            documentJob("INVN", new String[]{"custId", "C3", "taxId", "T3", "taxRate", "0"}, new String[]{"stkId", "ITEMGL", "uom", "PCS", "uomQty", "4", "storeId", "S1"},
                    "SELECT ORG_ID, LOC_ID, CUST_ID, CURR_ID, STATUS_FLG, REC_KEY FROM (SELECT * FROM INVMAS WHERE CUST_ID = 'C3')", "01|01|C3|HKD|A|",
                    "SELECT STK_ID, ACC_ID FROM INVLINE WHERE MAS_REC_KEY = ", "ITEMGL|4100");
        } finally {
            // the invoice test above counts the stored invoices
            sql("DELETE FROM INVMAS WHERE CUST_ID = 'C3'");
        }
    }

    /** A payment row in a valid currency (the home one) is checked against the currencies and stored. */
    @Test
    void invnSavesAPaymentInAValidCurrency() throws Exception {
        // Customer C2, tax T2 and the payment method CASH are seeded; C2 is used only by this
        // test, so the saved payment can be found through it.
        sql("INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID, TAX_ID, DEF_DISC_CHR, DEF_DISC_NUM) VALUES (985, 'C2', 'Customer two', '01', 'A', 'HKD', 'T2', '0%', 0)",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, ORG_ID) VALUES (986, 'T2', 'No tax', 0, '01')",
                "INSERT INTO POS_PAY_METHOD (REC_KEY, PM_ID, NAME, ORG_ID) VALUES (987, 'CASH', 'Cash', '01')");
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = open("INVN", dialogs);
        try {
            // New Document must give exactly one header row before the customer and tax are set.
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, "INVN: New gives a header");
            edit(header, 0, "custId", "C2");
            edit(header, 0, "taxId", "T2");
            // The payments table is the first non-header table with a pmId column, which sits in a
            // tab of its own.
            JTable payments = lineTable(frame, "pmId");
            AtomicReference<Container> tab = new AtomicReference<>();
            // Walks up from the payments table and selects every ancestor that is a tab of a
            // JTabbedPane, so nested tabs all show. compareAndSet keeps only the first one met,
            // the tab nearest the table, which is where its own Insert is looked up.
            SwingUtilities.invokeAndWait(() -> {
                for (Container parent = payments.getParent(); parent != null; parent = parent.getParent()) {
                    if (parent.getParent() instanceof javax.swing.JTabbedPane) {
                        ((javax.swing.JTabbedPane) parent.getParent()).setSelectedComponent(parent);
                        tab.compareAndSet(null, parent);
                    }
                }
            });
            // the payments' own Insert (not the lines' one, in the hidden tab)
            waitFor(() -> payments.isShowing() && button(tab.get(), "Insert") != null, "INVN: the payments can be added to");
            clickNear(payments, "Insert");
            // The payment table must hold exactly one row before its fields are set at row 0.
            waitFor(() -> rows(payments) == 1, "INVN: a payment is added");
            edit(payments, 0, "pmId", "CASH");
            edit(payments, 0, "name", "Cash");
            // The amount 7 is typed as a string and turned into a BigDecimal by edit when the
            // column class is BigDecimal. No payment currency is typed, yet HKD|7 is expected, so
            // the currency must be filled in by the window.
            edit(payments, 0, "payCurrAmt", "7");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // Joined to INVMAS through MAS_REC_KEY and filtered on C2, so only this test's payment
            // matches.
            String saved = "SELECT P.PAY_CURR_ID, P.PAY_CURR_AMT FROM INVPAY P, INVMAS M WHERE P.MAS_REC_KEY = M.REC_KEY AND M.CUST_ID = 'C2'";
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                click(frame, "Save Document");
                waitFor(() -> {
                    try {
                        return !query(saved).isEmpty() || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, "INVN: Save stores the payment");
                // A captured dialog means the save was refused or failed; its text is shown by the
                // assertion.
                assertEquals(List.of(), answerer.texts(), "messages shown");
            }
            // Checked once the Answerer is closed; exactly one payment row is expected, in the
            // home currency.
            assertEquals(List.of("HKD|7"), query(saved));
        } finally {
            dialogs.close();
            close(frame);
            // the invoice test above counts the stored invoices
            sql("DELETE FROM INVMAS WHERE CUST_ID = 'C2'");
        }
    }

    /**
     * INVPOSTN creates no document: another app opens a posting in it by its record key (its own
     * open action); the posting's lines and stock quantities fill.
     */
    @Test
    void invpostnOpensAPostingWithItsLinesAndQuantities() throws Exception {
        // Posting 991 has one line and one quantity row. The rows keyed to 995, which has no
        // INVPOSTMAS row, make the single-row checks show that the sub blocks list only rows with
        // the opened posting's INV_POST_KEY.
        sql("INSERT INTO INVPOSTMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, SRC_CODE, STATUS_FLG) VALUES (991, '01', '01', 'Admin', 'INVTRNN', 'E')",
                "INSERT INTO INVPOSTLINE (REC_KEY, INV_POST_KEY, LINE_NO, STK_ID, STK_QTY, ORG_ID, LOC_ID) VALUES (992, 991, 1, 'ITEM1', 4, '01', '01')",
                "INSERT INTO INVQTY (REC_KEY, INV_POST_KEY, STK_ID, STK_QTY, STORE_ID, ORG_ID) VALUES (993, 991, 'ITEM1', 4, 'S1', '01')",
                "INSERT INTO INVPOSTLINE (REC_KEY, INV_POST_KEY, LINE_NO, STK_ID, STK_QTY, ORG_ID, LOC_ID) VALUES (994, 995, 1, 'ITEM1', 7, '01', '01')",
                "INSERT INTO INVQTY (REC_KEY, INV_POST_KEY, STK_ID, STK_QTY, STORE_ID, ORG_ID) VALUES (996, 995, 'ITEM1', 7, 'S2', '01')");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            // Started directly with EpbShell.start rather than through open; the posting is then
            // chosen through setParameters rather than by New or a search.
            EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start("INVPOSTN"));
            assertNotNull(application, () -> "INVPOSTN not opened: " + dialogs.texts());
            JInternalFrame frame = (JInternalFrame) application.getApplicationView();
            try {
                java.util.Map<String, Object> parameters = new java.util.HashMap<>();
                // setupLegacyParameters fills the map for app INVPOSTN with record key 991 as a
                // string; setParameters runs on the event thread like the other Swing calls here.
                com.solrolin.epbtls.framework.OpenDocumentActionValueContext.setupLegacyParameters(parameters, "INVPOSTN", "991", false);
                SwingUtilities.invokeAndWait(() -> application.setParameters(parameters));
                JTable header = table(frame, "srcCode", 0);
                // The header's recKey column must list exactly 991 once the parameters are
                // applied.
                waitFor(() -> List.of("991").equals(column(header, "recKey")), "INVPOSTN: the posting opens");
                // its sub blocks list the posting's rows (one line, one stock quantity) from the
                // stand-in; rows of another posting are not listed
                JTable lines = table(frame, "lineNo", 0);
                waitFor(() -> rows(lines) == 1, "INVPOSTN: the posting's line is listed");
                JTable quantities = table(frame, "openQty", 0);
                // Walks up from the quantities table to the nearest ancestor that is a JTabbedPane
                // tab, selects it and stops there; the quantities are expected to fill once their
                // tab is showing.
                SwingUtilities.invokeAndWait(() -> {
                    // the stock quantities are the posting's second sub block (a tab beside the lines)
                    for (Container parent = quantities.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent.getParent() instanceof javax.swing.JTabbedPane) {
                            ((javax.swing.JTabbedPane) parent.getParent()).setSelectedComponent(parent);
                            break;
                        }
                    }
                });
                // One row only: the S2 quantity of posting 995 must not be listed.
                waitFor(() -> rows(quantities) == 1, "INVPOSTN: the posting's stock quantity is listed");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    /**
     * New Document, header fields set (name, value pairs) on the new header, one line inserted
     * with its fields, Save Document; then the header table's row (its REC_KEY last) and the
     * line's row of that header are as expected.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine) throws Exception {
        // Passes null as the transition, so the Status-menu steps are skipped.
        documentJob(code, headerValues, lineValues, headerQuery, expectedHeader, lineQuery, expectedLine, null);
    }

    /**
     * The same, then (when a transition's name is given) the saved document leaves editing and
     * that action of its Status menu runs through to the stand-in, which answers OK.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine, String transition) throws Exception {
        // Order: open, New Document, wait for the single header row, set the header fields in
        // pairs, find the line table by the first line field, Insert and fill one line, check for
        // no messages, then save with the Answerer running. The header is read back by appending
        // WHERE REC_KEY >= 1000 to headerQuery, and the text after expectedHeader is its REC_KEY,
        // which keys the line query. For example, 01|01|S1|S2|A|1003 gives recKey 1003 and ...
        // WHERE MAS_REC_KEY = 1003.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, code + ": New gives a header");
            // The values come as name, value pairs; an odd-length array throws
            // ArrayIndexOutOfBoundsException on its last name.
            for (int i = 0; i < headerValues.length; i += 2) {
                edit(header, 0, headerValues[i], headerValues[i + 1]);
            }
            // lineValues[0] is the first line field's name and picks the table; tables with a
            // docId column, the headers, are excluded.
            JTable lines = lineTable(frame, lineValues[0]);
            clickNear(lines, "Insert");
            waitFor(() -> rows(lines) == 1, code + ": a line is added");
            for (int i = 0; i < lineValues.length; i += 2) {
                edit(lines, 0, lineValues[i], lineValues[i + 1]);
            }
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // Closed before the Answerer starts, so from Save on every dialog is answered or
            // captured by the Answerer.
            dialogs.close();
            // "Save the changes?" answered OK, as the user does
            try (Answerer answerer = new Answerer("Save the changes?", "OK", "Discard the changes?", "OK", "Go on with this document?", "Yes")) {
                click(frame, "Save Document");
                AtomicReference<List<String>> saved = new AtomicReference<>();
                waitFor(() -> {
                    try {
                        // the stand-in's record keys start at 1000; the enquiries' rows are below
                        saved.set(query(headerQuery + " WHERE REC_KEY >= 1000"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // Stops when exactly one header row is found or a dialog was captured; zero
                    // rows or two rows keep it waiting until the timeout.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // expectedHeader ends with the | before REC_KEY, so the substring after it leaves
                // only the generated key.
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                String recKey = saved.get().get(0).substring(expectedHeader.length());
                assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
                if (transition != null) {
                    JInternalFrame window = frame;
                    // The document is known to have left editing once Discard the changes? has
                    // been answered OK, as recorded by answered().
                    click(frame, "Discard Changes");
                    waitFor(() -> answerer.answered().contains("Discard the changes?"), code + ": the document leaves editing");
                    // the user picks the saved header, which the Status menu acts on
                    SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                    // Status is found by its visible text. The menu item is then searched for in
                    // every showing window, since the opened menu may be shown outside the frame.
                    SwingUtilities.invokeAndWait(() -> buttonWithText(window, "Status").doClick());
                    AtomicReference<AbstractButton> item = new AtomicReference<>();
                    waitFor(() -> {
                        try {
                            SwingUtilities.invokeAndWait(() -> {
                                // The item.get() == null check stops a button found in an earlier
                                // window from being overwritten by a later one.
                                for (java.awt.Window shown : java.awt.Window.getWindows()) {
                                    if (shown.isShowing() && item.get() == null) {
                                        item.set(button(shown, transition));
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex);
                        }
                        return item.get() != null;
                    }, code + ": the Status menu offers " + transition);
                    SwingUtilities.invokeAndWait(() -> item.get().doClick());
                    // Waits for Go on with this document?, which the Answerer answers Yes, or for
                    // a captured message, which then fails the check below.
                    waitFor(() -> answerer.answered().contains("Go on with this document?") || !answerer.texts().isEmpty(),
                            code + ": " + transition + " asks to go on");
                    // the stand-in's answer: a plain OK, then the document is shown again
                    Thread.sleep(1500);
                    assertEquals(List.of(), answerer.texts(), code + ": " + transition + " runs through");
                }
            }
        } finally {
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- helpers

    private static JInternalFrame open(String code, DialogWatcher dialogs) throws Exception {
        // assertTimeoutPreemptively runs start on another thread and fails after 90 s. A null
        // application fails with the captured dialog texts, which show why the app did not open.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    /**
     * Disposes the app window and, when there is one, the shell frame too, both on the event
     * thread.
     */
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
        // Each call opens a new connection to the same named in-memory H2 database and runs the
        // statements in order. JDBC auto-commit is on by default, so each statement is visible to
        // the apps as soon as it runs; a failing statement throws and leaves the earlier ones
        // applied.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        // Each row's columns are joined with |, and SQL nulls come out as the text null; for
        // example, NAME New group and ORG_ID 01 give New group|01. An empty result gives an empty
        // list, which callers read as not stored.
        List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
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

    /** Sets a field of a block table's row, as typing it into the cell does. */
    private static void edit(JTable table, int row, String field, Object value) throws Exception {
        // Sets the model value directly, without going through the cell editor. A String is
        // converted only for BigDecimal columns (4 becomes new BigDecimal of 4) and Character
        // columns (its first char, so B gives 'B'); other column types get the value as given. An
        // unknown field fails the assertion on the event thread, and invokeAndWait rethrows it
        // wrapped.
        SwingUtilities.invokeAndWait(() -> {
            int column = columnIndex(table.getModel(), field);
            assertTrue(column >= 0, "no column " + field);
            Class<?> type = table.getModel().getColumnClass(column);
            Object typed = value;
            if (value instanceof String && java.math.BigDecimal.class.isAssignableFrom(type)) {
                typed = new java.math.BigDecimal((String) value);
            } else if (value instanceof String && Character.class.isAssignableFrom(type)) {
                typed = ((String) value).charAt(0);
            }
            table.getModel().setValueAt(typed, row, column);
        });
    }

    /** Clicks the button of that name nearest to a table: in its block's own tool bar. */
    private static void clickNear(JTable table, String name) throws Exception {
        // Walks up from the table through its ancestors and takes the first enabled button with
        // that name found in the smallest container that has one, so a block's own Insert wins
        // over another block's. It retries until a button is found, then clicks through
        // clickWhenSettled.
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    for (Container parent = table.getParent(); parent != null && found.get() == null; parent = parent.getParent()) {
                        found.set(button(parent, name));
                    }
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return found.get() != null;
        }, "an enabled button " + name);
        clickWhenSettled(found.get(), name);
    }

    /** Clicks the window's button whose action has that name (the first enabled one). */
    private static void click(Container root, String name) throws Exception {
        // Searches the whole window depth-first for the first enabled button whose Action NAME
        // matches, retries until one is found, then clicks it through clickWhenSettled.
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> found.set(button(root, name)));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return found.get() != null;
        }, "an enabled button " + name);
        clickWhenSettled(found.get(), name);
    }

    /**
     * Matches on the Action's NAME value, not the visible text, and only on enabled buttons; a
     * disabled match is skipped so that a later enabled one can be returned.
     */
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

    /** The first block table with a column of that name that is not a header's (no docId). */
    private static JTable lineTable(Container root, String columnName) throws Exception {
        // Collects every table with the column on the event thread, then drops those with a docId
        // column; the first one left, in window order, is returned.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
        assertFalse(tables.isEmpty(), "no line table with " + columnName);
        return tables.get(0);
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        // Returns the index-th match in depth-first component order and fails the test when fewer
        // than index + 1 tables match; for example, index 0 needs at least one.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    /**
     * Tables are matched by model column name, whatever their model type, and nested containers
     * are always searched.
     */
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

    /**
     * Returns the first column whose model name equals name exactly, or -1 when there is none;
     * callers treat -1 as absent.
     */
    private static int columnIndex(TableModel model, String name) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (name.equals(model.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the model's row count on the event thread, so rows that the view hides by filtering
     * are still counted.
     */
    private static int rows(JTable table) {
        AtomicReference<Integer> count = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> count.set(table.getModel().getRowCount()));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return count.get();
    }

    /**
     * Reads the values as strings in model row order on the event thread; nulls become the text
     * null through String.valueOf.
     */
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
        // Runs the search on the event thread and fails the test if no criteria row for the field
        // was found.
        AtomicReference<Boolean> set = new AtomicReference<>(false);
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    /**
     * Criteria tables are recognised by the prefix of their model class name. A row matches when
     * column 0 holds the field name, and the value goes into column 2. set stops any later match,
     * so only the first criteria row for a field changes, even across several criteria tables.
     */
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

    /**
     * While open, answers the question dialog that shows that text by clicking its button of that
     * text, and closes any other modal dialog (a web service call's progress dialog excepted),
     * keeping its text, as the dialog watcher does.
     */
    private static final class Answerer implements AutoCloseable {

        /**
         * Title and text of each dialog closed without an answer. Access is synchronised on this
         * list, which also guards answered.
         */
        private final List<String> texts = new ArrayList<>();
        /**
         * The question texts that were answered, in order, one entry per click.
         */
        private final List<String> answered = new ArrayList<>();
        /**
         * A Swing timer, so its action runs on the event thread, where the dialogs are clicked or
         * closed.
         */
        private final javax.swing.Timer timer;

        /** questionsAndButtons: a question's text, the button answering it, and so on. */
        Answerer(String... questionsAndButtons) {
            // Every 20 ms, scans all windows and handles only showing modal JDialogs, leaving web
            // service progress dialogs alone. A dialog's text is matched against the questions in
            // pair order, and the first question whose button exists wins. A dialog whose question
            // matches but has no such button counts as unanswered, so its title and text are
            // recorded and it is disposed.
            timer = new javax.swing.Timer(20, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    String text = text((Container) window);
                    AbstractButton button = null;
                    for (int i = 0; i < questionsAndButtons.length && button == null; i += 2) {
                        if (text.contains(questionsAndButtons[i])) {
                            button = buttonWithText((Container) window, questionsAndButtons[i + 1]);
                            if (button != null) {
                                synchronized (texts) {
                                    answered.add(questionsAndButtons[i]);
                                }
                            }
                        }
                    }
                    // If the clicked dialog is still showing at the next tick, it is answered
                    // again and recorded again in answered.
                    if (button != null) {
                        button.doClick();
                    } else {
                        synchronized (texts) {
                            texts.add(((javax.swing.JDialog) window).getTitle() + "\n" + text);
                        }
                        window.dispose();
                    }
                }
            });
            timer.start();
        }

        /**
         * Returns a copy, so callers may read it while the timer keeps adding.
         */
        List<String> texts() {
            synchronized (texts) {
                return new ArrayList<>(texts);
            }
        }

        /**
         * Returns a copy under the same lock as texts, since both lists are written on the timer's
         * event thread.
         */
        List<String> answered() {
            synchronized (texts) {
                return new ArrayList<>(answered);
            }
        }

        @Override
        public void close() {
            // Stops the scanning; dialogs shown after this are neither answered nor recorded.
            timer.stop();
        }
    }

    /**
     * Joins the text of every JLabel and text component, depth-first, one per line. contains can
     * find a question only if the question text lies within one component.
     */
    private static String text(Container container) {
        StringBuilder text = new StringBuilder();
        for (Component component : container.getComponents()) {
            if (component instanceof javax.swing.JLabel) {
                text.append(((javax.swing.JLabel) component).getText()).append('\n');
            } else if (component instanceof javax.swing.text.JTextComponent) {
                text.append(((javax.swing.text.JTextComponent) component).getText()).append('\n');
            }
            if (component instanceof Container) {
                text.append(text((Container) component));
            }
        }
        return text.toString();
    }

    /**
     * Matches the visible text exactly, whether the button is enabled or not, unlike button, which
     * matches the Action name and requires the button to be enabled.
     */
    private static AbstractButton buttonWithText(Container container, String buttonText) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && buttonText.equals(((AbstractButton) component).getText())) {
                return (AbstractButton) component;
            }
            if (component instanceof Container) {
                AbstractButton button = buttonWithText((Container) component, buttonText);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the button on the event thread once it has stayed enabled for 300 ms: the loads that
     * opening a window or editing a field starts turn the window's actions off until they end,
     * and a click on a button turned off does nothing.
     */
    private static void clickWhenSettled(AbstractButton button, String name) throws Exception {
        // enabledSince of 0 means not yet seen enabled. Each poll on the event thread resets it
        // when the button is disabled, starts it when first seen enabled, or clicks once 300 ms
        // have passed. With polls about 100 ms apart, that is about the fourth enabled poll in a
        // row; a disabled poll in between starts the count over.
        AtomicLong enabledSince = new AtomicLong();
        AtomicBoolean clicked = new AtomicBoolean();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    long now = System.currentTimeMillis();
                    if (!button.isEnabled()) {
                        enabledSince.set(0);
                    } else if (enabledSince.get() == 0) {
                        enabledSince.set(now);
                    } else if (now - enabledSince.get() >= 300) {
                        button.doClick();
                        clicked.set(true);
                    }
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return clicked.get();
        }, "a button " + name + " enabled for a moment");
    }

    /**
     * Checks the condition at once and then every 100 ms until 45 s have passed, then fails the
     * test with the given description. The condition runs on the test thread, so conditions that
     * touch Swing read through invokeAndWait.
     */
    private static void waitFor(BooleanSupplier condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out: " + what);
    }
}
