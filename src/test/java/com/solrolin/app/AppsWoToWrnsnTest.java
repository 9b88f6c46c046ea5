/*
 * Drives the shell's work-order applications end to end: each test seeds rows straight into the
 * shared in-memory H2 database, opens an application with EpbShell.start, works its Swing window
 * on the event thread, and then checks the grid models or the database with SQL. Enquiry tests go
 * through enquiryJob (search by document id, select the row, read the line grid, search an id no
 * row has), and document tests go through documentJob (New, header edits, Insert, line edits,
 * Save, then SQL checks). A few tests drive one application's own action or dialog instead. Window
 * parts are located by small finders that walk the component tree, and most waits poll through
 * waitFor with a 45-second limit. Each test opens a DialogWatcher that records stray dialogs, and
 * a Confirmer pauses it while a step may ask a question that needs an OK.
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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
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
 * The jobs of the apps WO to WRNSN (work orders, their changes, clearings and reports, the
 * work order purchase changes and returns), each opened once through the shell's start against the
 * stand-in, on rows the test writes straight into the stand-in's in-memory database.
 */
class AppsWoToWrnsnTest {

    @BeforeAll
    static void startStandIn() throws Exception {
        // A failed assumption in a @BeforeAll method skips every test of the class instead of
        // failing them, so the class needs a real or virtual display to run at all.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        // A fresh temporary directory becomes epb.home, so the persistence.properties written
        // below starts from nothing on each run.
        Path home = Files.createTempDirectory("epb-apps310");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // Shared seed rows used across the tests: store S1, stock ITEM1 in unit PCS, operation
        // OPT1, supplier SUP1, tax NT, inventory move MOVE1, and the work order WO-9 that the
        // clearing and report tests point at; the update ties location '01', which every seeded
        // master row uses, to store S1. Every key written by this class is 313101 or above, which
        // the REC_KEY < 310000 filter in the document tests relies on.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, STATUS_FLG, STORE_TYPE) VALUES (319001, 'S1', 'Store one', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (319003, 'ITEM1', 'Item one', '01', 'A', 'PCS', 2)",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME) VALUES (319004, 'PCS', 'Pieces')",
                "INSERT INTO OPTMAS (REC_KEY, ORG_ID, OPT_ID, DESCRIPTION, OPT_TYPE) VALUES (319005, '01', 'OPT1', 'Cutting', 'O')",
                "INSERT INTO SUPPLIER (REC_KEY, ORG_ID, SUPP_ID, NAME, STATUS_FLG) VALUES (319006, '01', 'SUP1', 'Supplier one', 'A')",
                "INSERT INTO EP_TAX (REC_KEY, ORG_ID, TAX_ID, NAME, TAX_RATE) VALUES (319008, '01', 'NT', 'No tax', 0)",
                "INSERT INTO INVMOVE (REC_KEY, INVMOVE_ID, NAME, ORG_ID) VALUES (319009, 'MOVE1', 'Clearing', '01')",
                "INSERT INTO WOMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, STK_ID, WO_TYPE, PLAN_QTY) VALUES (319010, '01', '01', 'WO-9', 'E', 'ITEM1', 'M', 10)",
                "UPDATE EP_LOC SET STORE_ID = 'S1' WHERE LOC_ID = '01'");
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void woListsWorkOrdersAndTheirMaterials() throws Exception {
        // Each enquiry test seeds one master row and one line row tied to it through MAS_REC_KEY,
        // with keys and a document id that no other test uses, so the expected listing is that
        // single document.
        sql("INSERT INTO WOMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, STK_ID) VALUES (313101, '01', '01', 'WO-1', 'A', 'ITEM1')",
                "INSERT INTO WOMAT (REC_KEY, MAS_REC_KEY, MAT_NO, STK_ID_MAT) VALUES (313111, 313101, 1, 'ITEM1')");
        // The last two arguments name the line grid's column and the one value it must show after
        // the document is selected.
        enquiryJob("WO", "WO-1", "stkIdMat", "ITEM1");
    }

    @Test
    void wochgListsWorkOrderChangesAndTheirMaterials() throws Exception {
        sql("INSERT INTO WOCHGMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG) VALUES (313201, '01', '01', 'WOCHG-1', 'A')",
                "INSERT INTO WOCHGMAT (REC_KEY, MAS_REC_KEY, MAT_NO, STK_ID_MAT) VALUES (313211, 313201, 1, 'ITEM1')");
        enquiryJob("WOCHG", "WOCHG-1", "stkIdMat", "ITEM1");
    }

    @Test
    void woclrListsClearingsAndTheirLines() throws Exception {
        sql("INSERT INTO WOCLRMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, USER_ID) VALUES (313301, '01', '01', 'WOCLR-1', 'A', 'Admin')",
                "INSERT INTO WOCLRLINE (REC_KEY, MAS_REC_KEY, STK_ID, INVMOVE_ID) VALUES (313311, 313301, 'ITEM1', 'MOVE1')");
        enquiryJob("WOCLR", "WOCLR-1", "invmoveId", "MOVE1");
    }

    @Test
    void worptListsReportsAndTheirLines() throws Exception {
        sql("INSERT INTO WORPTMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, USER_ID) VALUES (313401, '01', '01', 'WORPT-1', 'A', 'Admin')",
                "INSERT INTO WORPTLINE (REC_KEY, MAS_REC_KEY, WO_DOC_ID, STK_ID) VALUES (313411, 313401, 'WO-9', 'ITEM1')");
        // The report line refers to the seeded work order WO-9, and the check reads that reference
        // back from the line grid.
        enquiryJob("WORPT", "WORPT-1", "woDocId", "WO-9");
    }

    @Test
    void wpochgListsPurchaseChangesAndTheirLines() throws Exception {
        sql("INSERT INTO WPOCHGMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG) VALUES (313501, '01', '01', 'WPOCHG-1', 'A')",
                "INSERT INTO WPOCHGLINE (REC_KEY, MAS_REC_KEY, OPT_ID, REF_STK_ID) VALUES (313511, 313501, 'OPT1', 'ITEM1')");
        enquiryJob("WPOCHG", "WPOCHG-1", "optId", "OPT1");
    }

    @Test
    void wrnsListsReturnsAndTheirLines() throws Exception {
        sql("INSERT INTO WRNSMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG) VALUES (313601, '01', '01', 'WRNS-1', 'A')",
                "INSERT INTO WRNSLINE (REC_KEY, MAS_REC_KEY, LINE_NO, OPT_ID, REF_STK_ID) VALUES (313611, 313601, 1, 'OPT1', 'ITEM1')");
        enquiryJob("WRNS", "WRNS-1", "optId", "OPT1");
    }

    @Test
    void wochgnShowsAChangeOpenedFromWochgAndChangesItsDueDate() throws Exception {
        // WOCHG-2 belongs only to this test; its single material ITEM1 is what the document window
        // must list after View Document.
        sql("INSERT INTO WOCHGMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, USER_ID, TIME_STAMP) VALUES (313701, '01', '01', 'WOCHG-2', 'A', 'Admin', '1')",
                "INSERT INTO WOCHGMAT (REC_KEY, MAS_REC_KEY, MAT_NO, STK_ID_MAT, MAT_QTY) VALUES (313711, 313701, 1, 'ITEM1', 7)");
        // The watcher stays open for the whole test, so any dialog raised outside the Confirmer
        // below ends up in dialogs.texts() and fails the later checks.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame enquiry = open("WOCHG", dialogs);
            // Starts as null so the finally block disposes the document window only if View
            // Document actually opened one.
            JInternalFrame document = null;
            try {
                JTable header = table(enquiry, "docId", 0);
                criterion(enquiry, "docId", "WOCHG-2");
                click(enquiry, "Search");
                waitFor(() -> List.of("WOCHG-2").equals(column(header, "docId")), "WOCHG: the search lists the change");
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                click(enquiry, "View Document");
                // Waits for a visible desktop frame, other than the enquiry, whose title contains
                // WOCHGN.
                document = opened(enquiry, "WOCHGN");
                JTable lines = table(document, "stkIdMat", 0);
                waitFor(() -> List.of("ITEM1").equals(column(lines, "stkIdMat")), "WOCHGN: the change's materials");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
                // its own action: in editing mode, Change due date asks for the date and has the
                // server change it (the stand-in answers OK), then tells the user it is done
                click(document, "Modify Document");
                // After Modify Document, the header table is looked up again in the document
                // window and its row selected on the event thread before the Functions menu is
                // used.
                JTable changeHeader = table(document, "docId", 0);
                SwingUtilities.invokeAndWait(() -> changeHeader.setRowSelectionInterval(0, 0));
                // The date the picker timer enters; the test checks only the reply message, not
                // the stored date.
                java.util.Date dueDate = new java.util.Date();
                try (Confirmer confirmer = new Confirmer(dialogs)) {
                    // Every 50 ms on the event thread, this looks for a showing dialog that holds
                    // both a JXDatePicker and an enabled OK button, then sets the date and presses
                    // OK. The Confirmer skips dialogs with a date picker, so this timer is the one
                    // that closes them.
                    javax.swing.Timer datePicker = new javax.swing.Timer(50, event -> {
                        for (java.awt.Window window : java.awt.Window.getWindows()) {
                            if (window instanceof javax.swing.JDialog && window.isShowing()) {
                                org.jdesktop.swingx.JXDatePicker picker = find((Container) window, org.jdesktop.swingx.JXDatePicker.class);
                                AbstractButton ok = button((Container) window, "OK");
                                if (picker != null && ok != null) {
                                    picker.setDate(dueDate);
                                    ok.doClick();
                                }
                            }
                        }
                    });
                    datePicker.start();
                    try {
                        // Functions sits in the tool bar of the change header's block, so
                        // clickNear searches outward from that table's parents.
                        clickNear(changeHeader, "Functions");
                        AtomicReference<AbstractButton> item = new AtomicReference<>();
                        // The menu item is searched for in every showing window, since the
                        // Functions menu's items need not sit inside the document frame; the first
                        // match is kept and later windows are skipped.
                        waitFor(() -> {
                            for (java.awt.Window window : java.awt.Window.getWindows()) {
                                if (item.get() == null && window.isShowing()) {
                                    item.set(button(window, "Change due date"));
                                }
                            }
                            return item.get() != null;
                        }, "the Functions menu's Change due date");
                        // invokeAndWait holds the test thread until the click's handler returns;
                        // the date dialog it opens is answered meanwhile by the picker timer,
                        // because Swing timers keep firing while a modal dialog is up.
                        SwingUtilities.invokeAndWait(() -> item.get().doClick());
                        // The reply must be a non-question dialog, because only those are recorded
                        // by the Confirmer, with its title followed by its text.
                        waitFor(() -> !confirmer.texts().isEmpty(), "WOCHGN: the change's answer");
                    } finally {
                        // Stopped in finally so the picker timer cannot go on pressing OK in
                        // dialogs that later tests raise.
                        datePicker.stop();
                    }
                    assertTrue(confirmer.texts().get(0).contains("Done"), confirmer.texts().toString());
                }
            } finally {
                if (document != null) {
                    JInternalFrame frame = document;
                    SwingUtilities.invokeAndWait(() -> frame.dispose());
                }
                // close disposes the enquiry and, when the shared objects hold one, the shell
                // frame as well.
                close(enquiry);
            }
        }
    }

    @Test
    void wpochgnSavesAChangedLineOfAChangeOpenedFromWpochg() throws Exception {
        // The line's UOM_QTY starts at 2; the test changes it to 5 in the grid and reads it back
        // from WPOCHGLINE by the line's key 313811.
        sql("INSERT INTO WPOCHGMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, USER_ID, SUPP_ID, CURR_ID, CURR_RATE, TAX_ID, TAX_RATE, DISC_NUM, DOC_DATE)"
                + " VALUES (313801, '01', '01', 'WPOCHG-2', 'A', 'Admin', 'SUP1', 'HKD', 1, 'NT', 0, 0, CURRENT_DATE)",
                "INSERT INTO WPOCHGLINE (REC_KEY, MAS_REC_KEY, ORG_ID, OPT_ID, REF_STK_ID, STORE_ID, UOM_QTY, UOM_RATIO, STK_QTY, LIST_PRICE, DISC_NUM, NET_PRICE, UNIT_WEIGHT)"
                + " VALUES (313811, 313801, '01', 'OPT1', 'ITEM1', 'S1', 2, 1, 2, 3, 0, 3, 0)");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame enquiry = open("WPOCHG", dialogs);
            JInternalFrame document = null;
            try {
                JTable header = table(enquiry, "docId", 0);
                criterion(enquiry, "docId", "WPOCHG-2");
                click(enquiry, "Search");
                waitFor(() -> List.of("WPOCHG-2").equals(column(header, "docId")), "WPOCHG: the search lists the change");
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                click(enquiry, "View Document");
                document = opened(enquiry, "WPOCHGN");
                // The first block table with a refStkId column is the line grid.
                JTable lines = table(document, "refStkId", 0);
                waitFor(() -> List.of("ITEM1").equals(column(lines, "refStkId")), "WPOCHGN: the change's lines");
                click(document, "Modify Document");
                // The edit is retried until it takes, since the grid may not yet accept changes
                // right after Modify Document is clicked; any exception from edit, including its
                // missing-column assertion, counts as not yet.
                waitFor(() -> {
                    try {
                        edit(lines, 0, "uomQty", "5");
                    } catch (Exception ex) {
                        return false;
                    }
                    return List.of("5").equals(column(lines, "uomQty"));
                }, "WPOCHGN: the line's quantity changed");
                try (Confirmer confirmer = new Confirmer(dialogs)) {
                    click(document, "Save Document");
                    // Ends as soon as the database holds 5 or the Confirmer has caught a message,
                    // so a save error fails on the assertion below instead of running into the
                    // timeout.
                    waitFor(() -> {
                        try {
                            return List.of("5").equals(query("SELECT UOM_QTY FROM WPOCHGLINE WHERE REC_KEY = 313811")) || !confirmer.texts().isEmpty();
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex);
                        }
                    }, "WPOCHGN: Save stores the changed line");
                    assertEquals(List.of(), confirmer.texts(), "messages shown");
                }
                // Checked again after the Confirmer has closed, because the wait above could also
                // have ended on a message.
                assertEquals(List.of("5"), query("SELECT UOM_QTY FROM WPOCHGLINE WHERE REC_KEY = 313811"));
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                if (document != null) {
                    JInternalFrame frame = document;
                    SwingUtilities.invokeAndWait(() -> frame.dispose());
                }
                close(enquiry);
            }
        }
    }

    /** The window of the application that the enquiry's View Document opened. */
    private static JInternalFrame opened(JInternalFrame enquiry, String code) throws Exception {
        // If several frames match, the last one in getAllFrames order is kept; String.valueOf
        // turns a null title into the text null, so contains never sees a null.
        AtomicReference<JInternalFrame> opened = new AtomicReference<>();
        waitFor(() -> {
            for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                if (frame != enquiry && frame.isVisible() && String.valueOf(frame.getTitle()).contains(code)) {
                    opened.set(frame);
                }
            }
            return opened.get() != null;
        }, code + "'s window");
        return opened.get();
    }

    /**
     * Searches the enquiry window for docId and expects exactly that one document in the header
     * grid, then selects it and waits for lineValue to be the only value in the lineField column
     * of the first table that has one. It then searches for an id no seeded row has and expects
     * the header grid to empty. Any dialog recorded during the job fails it at the end.
     */
    private static void enquiryJob(String code, String docId, String lineField, String lineValue) throws Exception {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                JTable header = table(frame, "docId", 0);
                criterion(frame, "docId", docId);
                click(frame, "Search");
                // Comparing with a one-element list also requires that the search listed exactly
                // one row.
                waitFor(() -> List.of(docId).equals(column(header, "docId")), code + ": the search lists the document");
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                JTable lines = table(frame, lineField, 0);
                waitFor(() -> List.of(lineValue).equals(column(lines, lineField)), code + ": the document's lines fill");
                criterion(frame, "docId", "NO-SUCH-DOC");
                click(frame, "Search");
                // The same header table is read again, so the check sees the model's row count
                // after the second search.
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    @Test
    void wonSavesAWorkOrderWithItsMaterial() throws Exception {
        // The expected header prefix ends with a bar, so whatever follows it in the saved row is
        // the new header's REC_KEY, which the line query is then completed with.
        documentJob("WON", new String[]{"stkId", "ITEM1", "storeId", "S1", "planQty", "5"}, new String[]{"stkIdMat", "ITEM1", "lineType", "S", "matQty", "2"},
                "SELECT ORG_ID, LOC_ID, STK_ID, PLAN_QTY, STATUS_FLG, REC_KEY FROM WOMAS WHERE REC_KEY < 310000", "01|01|ITEM1|5|A|",
                "SELECT STK_ID_MAT, MAT_QTY FROM WOMAT WHERE MAS_REC_KEY = ", "ITEM1|2");
    }

    @Test
    void wonTransferFromBomlistKeepsTheMaterialsAttributes() throws Exception {
        // MAT6 carries the attribute id COLOR on its stock row and the BOM line carries the value
        // RED; WO-6 is a work order with no materials yet.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STKATTR1_ID) VALUES (315601, 'MAT6', 'Material six', '01', 'A', 'PCS', 'COLOR')",
                "INSERT INTO BOMMAS (REC_KEY, STK_ID, NAME, STATUS_FLG, COST_DIST) VALUES (315602, 'ITEM1', 'Item one', 'A', 100)",
                "INSERT INTO BOMLIST (REC_KEY, ROOT_STK_ID, REF_STK_ID, STK_ID, LEVEL_NO, MAT_NO, REMARK, STKATTR1, MAT_QTY, SHRINK_RATE, FIX_FLG, LINE_TYPE, LEAF_FLG, GEN_FLG, BULK_FLG, LEAD_TIME)"
                + " VALUES (315603, 'ITEM1', 'ITEM1', 'MAT6', 1, 10, 'ITEM1-MAT6', 'RED', 2, 0, 'N', 'S', 'Y', 'N', 'N', 0)",
                "INSERT INTO WOMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, STK_ID, WO_TYPE, PLAN_QTY, START_DATE) VALUES (315604, '01', '01', 'WO-6', 'A', 'ITEM1', 'M', 5, CURRENT_DATE)");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("WON", dialogs);
            try {
                // the dialog that WON's Transfer from bomlist opens for the work order
                java.util.Map<String, Object> parameters = new java.util.HashMap<>();
                // The work order entity is read through the remote call by its key, and the first
                // result is passed on; get(0) throws if no row comes back.
                parameters.put("WOMAS", com.bririren.rfc.EPBRemoteFunctionCall.pullEntities("SELECT * FROM WOMAS WHERE REC_KEY = ?",
                        new Object[]{new java.math.BigDecimal(315604)}, com.bririren.pst.entity.Womas.class).get(0));
                parameters.put("STK_ID", "ITEM1");
                AtomicReference<com.solrolin.app.won.WoTransferDialog> dialog = new AtomicReference<>();
                // The transfer dialog is built on the event thread with a null owner and the
                // seeded parameters, and the test presses its transferButton field directly
                // instead of going through WON's menu.
                SwingUtilities.invokeAndWait(() -> dialog.set(new com.solrolin.app.won.WoTransferDialog(null, parameters)));
                try (Confirmer confirmer = new Confirmer(dialogs)) {
                    // invokeLater rather than invokeAndWait keeps the test thread free to poll
                    // while the click runs, since a modal dialog raised by the click would
                    // otherwise hold invokeAndWait until it closed.
                    SwingUtilities.invokeLater(() -> dialog.get().transferButton.doClick());
                    waitFor(() -> {
                        try {
                            // Ends on the first WOMAT row stored for the order or on the first
                            // message the Confirmer captures.
                            return !query("SELECT STK_ID_MAT FROM WOMAT WHERE MAS_REC_KEY = 315604").isEmpty() || !confirmer.texts().isEmpty();
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex);
                        }
                    }, "WON: the transfer stores the material");
                    assertEquals(List.of(), confirmer.texts(), "messages shown");
                }
                // the BOM line's attribute value, and the stock's attribute id beside it
                assertEquals(List.of("MAT6|RED|COLOR"), query("SELECT STK_ID_MAT, STKATTR1, STKATTR1_ID FROM WOMAT WHERE MAS_REC_KEY = 315604"));
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    @Test
    void wonTransferFromBomlistEndsA10HourOperationOnItsStartDay() throws Exception {
        // FG7 has route RT7 with the one operation OPT1, and WO-7 names that route with a start
        // and a due date; the expected operation END_DATE is the order's START_DATE.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID) VALUES (315701, 'FG7', 'Goods seven', '01', 'A', 'PCS')",
                "INSERT INTO BOMMAS (REC_KEY, STK_ID, NAME, STATUS_FLG, COST_DIST) VALUES (315702, 'FG7', 'Goods seven', 'A', 100)",
                // 10 hours on a 7.5-hour day: one day
                "INSERT INTO ROUTEOPT (REC_KEY, ORG_ID, ROUTE_ID, OPT_NO, OPT_ID, OPT_TIME, OPT_TIME_FLG, OPT_UOM, SETUP_TIME, SETUP_UOM)"
                + " VALUES (315703, '01', 'RT7', 10, 'OPT1', 10, 'B', 'H', 0, 'H')",
                "INSERT INTO WOMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, STK_ID, WO_TYPE, PLAN_QTY, ROUTE_ID, START_DATE, DUE_DATE)"
                + " VALUES (315704, '01', '01', 'WO-7', 'A', 'FG7', 'M', 5, 'RT7', DATE '2026-03-02', DATE '2026-03-20')");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("WON", dialogs);
            try {
                // the dialog that WON's Transfer from bomlist opens for the work order
                java.util.Map<String, Object> parameters = new java.util.HashMap<>();
                parameters.put("WOMAS", com.bririren.rfc.EPBRemoteFunctionCall.pullEntities("SELECT * FROM WOMAS WHERE REC_KEY = ?",
                        new Object[]{new java.math.BigDecimal(315704)}, com.bririren.pst.entity.Womas.class).get(0));
                parameters.put("STK_ID", "FG7");
                AtomicReference<com.solrolin.app.won.WoTransferDialog> dialog = new AtomicReference<>();
                SwingUtilities.invokeAndWait(() -> dialog.set(new com.solrolin.app.won.WoTransferDialog(null, parameters)));
                try (Confirmer confirmer = new Confirmer(dialogs)) {
                    SwingUtilities.invokeLater(() -> dialog.get().transferButton.doClick());
                    waitFor(() -> {
                        try {
                            return !query("SELECT OPT_ID FROM WOOPT WHERE MAS_REC_KEY = 315704").isEmpty() || !confirmer.texts().isEmpty();
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex);
                        }
                    }, "WON: the transfer stores the operation");
                    assertEquals(List.of(), confirmer.texts(), "messages shown");
                }
                // TO_CHAR turns the end date into a plain year-month-day string for the
                // comparison.
                assertEquals(List.of("OPT1|2026-03-02"), query("SELECT OPT_ID, TO_CHAR(END_DATE, 'YYYY-MM-DD') FROM WOOPT WHERE MAS_REC_KEY = 315704"));
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    /**
     * The stock's BOM row for the organisation sets the supplier, whose name follows it, also when
     * the row has no lead time or the order no start date.
     */
    @Test
    void wonStockIdFillsTheSupplierNameOfItsBomRow() throws Exception {
        // IF NOT EXISTS lets the statement pass whether or not the schema already has BOMMASORG.
        // FG8's organisation row names SUP1 with lead time 5, while FG9's names SUP8 with no lead
        // time.
        sql("CREATE TABLE IF NOT EXISTS BOMMASORG (REC_KEY NUMBER, ORG_ID VARCHAR2(4000), STK_ID VARCHAR2(4000), ROUTE_ID VARCHAR2(4000),"
                + " SUPP_ID VARCHAR2(4000), DEPT_ID VARCHAR2(4000), LEAD_TIME NUMBER)",
                "INSERT INTO SUPPLIER (REC_KEY, ORG_ID, SUPP_ID, NAME, STATUS_FLG) VALUES (315801, '01', 'SUP8', 'Supplier eight', 'A')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID) VALUES (315802, 'FG8', 'Goods eight', '01', 'A', 'PCS')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID) VALUES (315803, 'FG9', 'Goods nine', '01', 'A', 'PCS')",
                "INSERT INTO BOMMAS (REC_KEY, STK_ID, NAME, STATUS_FLG, BOM_TYPE) VALUES (315804, 'FG8', 'Goods eight', 'A', 'M')",
                "INSERT INTO BOMMAS (REC_KEY, STK_ID, NAME, STATUS_FLG, BOM_TYPE) VALUES (315805, 'FG9', 'Goods nine', 'A', 'M')",
                "INSERT INTO BOMMASORG (REC_KEY, ORG_ID, STK_ID, SUPP_ID, LEAD_TIME) VALUES (315806, '01', 'FG8', 'SUP1', 5)",
                "INSERT INTO BOMMASORG (REC_KEY, ORG_ID, STK_ID, SUPP_ID, LEAD_TIME) VALUES (315807, '01', 'FG9', 'SUP8', NULL)");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("WON", dialogs);
            try {
                click(frame, "New Document");
                JTable header = table(frame, "docId", 0);
                waitFor(() -> rows(header) == 1, "WON: New gives a header");
                // Each assertion reads the grid right after edit returns, with no wait, so the
                // supplier id and name must already be filled in by the time setValueAt returns on
                // the event thread.
                edit(header, 0, "stkId", "FG8");
                assertEquals(List.of("SUP1|Supplier one"), List.of(column(header, "suppId").get(0) + "|" + column(header, "suppName").get(0)), "the row's supplier");
                edit(header, 0, "stkId", "FG9");
                assertEquals(List.of("SUP8|Supplier eight"), List.of(column(header, "suppId").get(0) + "|" + column(header, "suppName").get(0)), "a row with no lead time");
                // Clearing startDate before switching back to FG8 covers the order with no start
                // date; the null passes through edit unconverted.
                edit(header, 0, "startDate", null);
                edit(header, 0, "stkId", "FG8");
                assertEquals(List.of("SUP1|Supplier one"), List.of(column(header, "suppId").get(0) + "|" + column(header, "suppName").get(0)), "an order with no start date");
            } finally {
                close(frame);
            }
        }
    }

    @Test
    void woclrnSavesAClearingWithItsLine() throws Exception {
        // The header takes the seeded work order WO-9, and the line names OPT1, ITEM1, MOVE1 and a
        // quantity of 3.
        documentJob("WOCLRN", new String[]{"woDocId", "WO-9"}, new String[]{"optId", "OPT1", "stkId", "ITEM1", "invmoveId", "MOVE1", "stkQty", "3"},
                "SELECT ORG_ID, LOC_ID, WO_DOC_ID, STATUS_FLG, REC_KEY FROM WOCLRMAS WHERE REC_KEY < 310000", "01|01|WO-9|A|",
                "SELECT STK_ID, STK_QTY FROM WOCLRLINE WHERE MAS_REC_KEY = ", "ITEM1|3");
    }

    @Test
    void worptnSavesAReportWithItsLine() throws Exception {
        // The line is given only the work order, yet the expected line row has STK_ID ITEM1, which
        // is WO-9's stock in the seed.
        documentJob("WORPTN", new String[]{"suppId", "SUP1"}, new String[]{"woDocId", "WO-9", "goodQty", "4", "badQty", "1", "hrsUsed", "2"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM WORPTMAS WHERE REC_KEY < 310000", "01|01|SUP1|A|",
                "SELECT WO_DOC_ID, STK_ID, GOOD_QTY FROM WORPTLINE WHERE MAS_REC_KEY = ", "WO-9|ITEM1|4");
    }

    @Test
    void wrnsnSavesAReturnWithItsLine() throws Exception {
        documentJob("WRNSN", new String[]{"suppId", "SUP1", "taxId", "NT"}, new String[]{"optId", "OPT1", "refStkId", "ITEM1", "uomQty", "2", "storeId", "S1"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM WRNSMAS WHERE REC_KEY < 310000", "01|01|SUP1|A|",
                "SELECT OPT_ID, REF_STK_ID, UOM_QTY FROM WRNSLINE WHERE MAS_REC_KEY = ", "OPT1|ITEM1|2");
    }

    @Test
    void wponSavesAPurchaseWithItsLine() throws Exception {
        documentJob("WPON", new String[]{"suppId", "SUP1"}, new String[]{"optId", "OPT1", "refStkId", "ITEM1", "uomQty", "2", "storeId", "S1"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM WPOMAS WHERE REC_KEY < 310000", "01|01|SUP1|A|",
                "SELECT OPT_ID, REF_STK_ID, UOM_QTY FROM WPOLINE WHERE MAS_REC_KEY = ", "OPT1|ITEM1|2");
    }

    /**
     * New Document, header fields set (name, value pairs) on the new header, one line inserted
     * with its fields, Save Document; then the header table's row (its REC_KEY last) and the
     * line's row of that header are as expected.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine) throws Exception {
        // This watcher is the one the Confirmer pauses while Save runs and resumes afterwards.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                click(frame, "New Document");
                JTable header = table(frame, "docId", 0);
                waitFor(() -> rows(header) == 1, code + ": New gives a header");
                // Pairs are applied in order, so each field is set after the ones before it; an
                // array of odd length fails with an index error on its last name.
                for (int i = 0; i < headerValues.length; i += 2) {
                    edit(header, 0, headerValues[i], headerValues[i + 1]);
                }
                // The line grid is the first table that has a column named by the first line
                // field.
                JTable lines = table(frame, lineValues[0], 0);
                // Insert is searched from the lines table outward, so the Insert of the line
                // block's own tool bar is chosen over any other in the window.
                clickNear(lines, "Insert");
                waitFor(() -> rows(lines) == 1, code + ": a line is added");
                for (int i = 0; i < lineValues.length; i += 2) {
                    edit(lines, 0, lineValues[i], lineValues[i + 1]);
                }
                try (Confirmer confirmer = new Confirmer(dialogs)) {
                    click(frame, "Save Document");
                    // Save may raise a question or an error some time after the click, so the
                    // Confirmer stays active for a fixed 1.5 s before its texts are checked and
                    // the watcher resumes.
                    Thread.sleep(1500);
                    assertEquals(List.of(), confirmer.texts(), "messages shown");
                }
                AtomicReference<List<String>> saved = new AtomicReference<>();
                // The header query is repeated until it returns exactly one row or the watcher has
                // recorded a message.
                waitFor(() -> {
                    try {
                        saved.set(query(headerQuery));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    return saved.get().size() == 1 || !dialogs.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                // For example, with expectedHeader 01|01|ITEM1|5|A| and a saved row
                // 01|01|ITEM1|5|A|42, recKey is 42 and the line query ends with MAS_REC_KEY = 42.
                String recKey = saved.get().get(0).substring(expectedHeader.length());
                assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    // ---- helpers

    private static JInternalFrame open(String code, DialogWatcher dialogs) throws Exception {
        // assertTimeoutPreemptively runs EpbShell.start in another thread under a 90 s limit, so a
        // start that hangs fails the test instead of blocking it; a null result fails with the
        // texts of the dialogs raised while opening.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    private static void close(JInternalFrame frame) throws Exception {
        // Both disposals run on the event thread, and the shell frame is disposed only when the
        // shared objects hold one.
        SwingUtilities.invokeAndWait(() -> {
            frame.dispose();
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
    }

    /**
     * Answers OK to the questions the window asks (confirm the save ...), which the dialog watcher
     * would close unanswered; while it is open the watcher rests, and this closes and keeps the
     * texts of the other dialogs as the watcher does (a web service's progress dialog closes
     * itself).
     */
    private static final class Confirmer implements AutoCloseable {

        /**
         * The DialogWatcher's own timer, stopped while this Confirmer is open and started again by
         * close.
         */
        private final javax.swing.Timer watcherTimer;
        /**
         * Title plus text of each non-question dialog closed, in the order the timer met them; the
         * event thread adds to the list and the test thread reads it.
         */
        private final List<String> texts = new java.util.ArrayList<String>();
        /**
         * Fires every 50 ms on the event thread and handles only showing modal dialogs that are
         * neither web service progress dialogs nor hold a JXDatePicker.
         */
        private final javax.swing.Timer timer = new javax.swing.Timer(50, event -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof javax.swing.JDialog && window.isShowing() && ((javax.swing.JDialog) window).isModal()
                        && !(window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog)
                        && find((Container) window, org.jdesktop.swingx.JXDatePicker.class) == null) {
                    javax.swing.JOptionPane pane = optionPane((Container) window);
                    // A question option pane is answered by setting its value to OK_OPTION, which
                    // closes a dialog built by JOptionPane; any other dialog that passes the
                    // filter has its title and texts kept and is disposed.
                    if (pane != null && pane.getMessageType() == javax.swing.JOptionPane.QUESTION_MESSAGE) {
                        pane.setValue(Integer.valueOf(javax.swing.JOptionPane.OK_OPTION));
                    } else {
                        // For example, a dialog titled Error that holds one label reading Save
                        // failed adds Error, a newline and Save failed.
                        texts.add(String.valueOf(((javax.swing.JDialog) window).getTitle()) + text((Container) window));
                        window.dispose();
                    }
                }
            }
        });

        Confirmer(DialogWatcher dialogs) throws Exception {
            // The watcher's private field named timer is read by reflection; if that field is
            // renamed, this constructor throws NoSuchFieldException.
            Field field = DialogWatcher.class.getDeclaredField("timer");
            field.setAccessible(true);
            watcherTimer = (javax.swing.Timer) field.get(dialogs);
            // Stopping the watcher before starting this timer keeps both from acting on the same
            // dialog.
            watcherTimer.stop();
            timer.start();
        }

        List<String> texts() {
            return texts;
        }

        /**
         * Walks the tree depth first and puts each label's text, text component's text and option
         * pane message on its own line, each preceded by a newline; because an option pane is also
         * a container, its inner components are read as well.
         */
        private static String text(Container container) {
            StringBuilder text = new StringBuilder();
            for (Component component : container.getComponents()) {
                if (component instanceof javax.swing.JLabel) {
                    text.append('\n').append(((javax.swing.JLabel) component).getText());
                } else if (component instanceof javax.swing.text.JTextComponent) {
                    text.append('\n').append(((javax.swing.text.JTextComponent) component).getText());
                } else if (component instanceof javax.swing.JOptionPane) {
                    text.append('\n').append(((javax.swing.JOptionPane) component).getMessage());
                }
                if (component instanceof Container) {
                    text.append(text((Container) component));
                }
            }
            return text.toString();
        }

        /**
         * Returns the first JOptionPane met depth first, or null when the dialog holds none, which
         * sends the dialog down the record-and-dispose path.
         */
        private static javax.swing.JOptionPane optionPane(Container container) {
            for (Component component : container.getComponents()) {
                if (component instanceof javax.swing.JOptionPane) {
                    return (javax.swing.JOptionPane) component;
                }
                if (component instanceof Container) {
                    javax.swing.JOptionPane pane = optionPane((Container) component);
                    if (pane != null) {
                        return pane;
                    }
                }
            }
            return null;
        }

        @Override
        public void close() {
            // This timer stops before the watcher restarts, so the two are never running at the
            // same time.
            timer.stop();
            watcherTimer.start();
        }
    }

    /**
     * Depth-first search that returns the first descendant of the given type, or null; the root
     * itself is not tested.
     */
    private static <T> T find(Container root, Class<T> type) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs SQL straight on the stand-in's in-memory database. */
    private static void sql(String... statements) throws Exception {
        // Each call opens its own connection and runs the statements in order on one Statement;
        // with JDBC's default auto-commit each one takes effect at once, and the first failing
        // statement throws, leaving the earlier ones applied.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        // Columns are read with getString, so SQL NULL appears as the text null: a row of 01 and
        // NULL gives 01|null. Rows come in the database's own order, since none of the queries in
        // this class sorts.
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

    /** Sets a field of a block table's row, as typing it into the cell does. */
    private static void edit(JTable table, int row, String field, Object value) throws Exception {
        // Runs on the event thread; an assertion error raised inside reaches the caller wrapped by
        // invokeAndWait, which is why the retry loop in the purchase change test catches
        // Exception.
        SwingUtilities.invokeAndWait(() -> {
            int column = columnIndex(table.getModel(), field);
            assertTrue(column >= 0, "no column " + field);
            Class<?> type = table.getModel().getColumnClass(column);
            Object typed = value;
            // Strings are converted to the column's class: 5 for a BigDecimal column becomes
            // BigDecimal 5, and S for a Character column becomes the char S, keeping only the
            // first character, while an empty string throws. Other values, null included, go
            // through unchanged.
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
        // Walks from the table's parent upward, and the first ancestor that holds a matching
        // enabled button wins, so the nearest block's tool bar comes before buttons further out;
        // the walk repeats until such a button exists.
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
        // Polls until an enabled button with that name exists anywhere under root, then hands it
        // to clickWhenSettled.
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
     * Depth-first search: a button with an Action matches only by the action's NAME value, one
     * without an Action by its text, and either way it must be enabled; returns null when nothing
     * matches.
     */
    private static AbstractButton button(Container root, String name) {
        for (Component child : root.getComponents()) {
            if (child instanceof AbstractButton) {
                Action action = ((AbstractButton) child).getAction();
                if ((action != null ? name.equals(action.getValue(Action.NAME)) : name.equals(((AbstractButton) child).getText())) && child.isEnabled()) {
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
        // Collects on the event thread every table under root, in depth-first order, whose model
        // has the column; index 0 is the first one met, and too few tables fail the assertion.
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

    /**
     * Exact, case-sensitive match on the model's column names; -1 when the name is absent.
     */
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
            // Reads the row count on the event thread; a failure comes back as
            // IllegalStateException so the method can be used inside BooleanSupplier conditions.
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
                    // Each cell goes through String.valueOf, so a null cell becomes the text null
                    // and BigDecimal 5 becomes 5; an empty model gives an empty list.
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
        // The finder runs on the event thread and flips set on its first hit; if nothing is hit,
        // the assertion fails.
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    private static void criterion(Container root, String field, Object value, AtomicReference<Boolean> set) {
        for (Component child : root.getComponents()) {
            // Only tables whose model class name starts with the prefix checked here are read; in
            // their rows column 0 holds the field name and column 2 the value.
            if (child instanceof JTable && ((JTable) child).getModel().getClass().getName().startsWith("com.bririren.framework.CriteriaPM")) {
                TableModel model = ((JTable) child).getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    // The set flag lets only the first matching row, across all criteria tables,
                    // take the value.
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
     * Clicks the button on the event thread once it has stayed enabled for 300 ms: the loads that
     * opening a window or editing a field starts turn the window's actions off until they end,
     * and a click on a button turned off does nothing.
     */
    private static void clickWhenSettled(AbstractButton button, String name) throws Exception {
        // enabledSince stays 0 while the button is off or not yet seen enabled. With waitFor
        // polling every 100 ms, the click lands on about the fourth enabled poll in a row (seen at
        // t, then t+100 and t+200, clicked at t+300 or later), and any disabled poll starts the
        // count again.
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
                        // The click happens in the same event-thread task that saw the button
                        // enabled, so no other event-thread task can run between the check and the
                        // click.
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

    private static void waitFor(BooleanSupplier condition, String what) throws Exception {
        // Tests the condition first, then sleeps 100 ms between tries until 45 s have passed; a
        // condition that throws ends the wait with that exception, and reaching the deadline ends
        // it with a JUnit failure naming what was awaited.
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out: " + what);
    }
}
