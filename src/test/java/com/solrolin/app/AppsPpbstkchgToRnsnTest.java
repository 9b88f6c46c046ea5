/*
 * Drives the shell's applications end to end. Each test writes rows over plain JDBC into the
 * in-memory H2 database that StandIn serves, then opens an application with EpbShell.start. It
 * works the application's Swing window on the event thread and checks the window's tables or the
 * stored rows. enquiryJob covers search and selection, changeDocumentJob goes from an enquiry's
 * View Document to a saved line edit, and documentJob creates, fills and saves a new document.
 * Helpers find tables, criteria and buttons by walking the component tree. Each wait polls through
 * waitFor, and text collected from any unexpected dialog fails the test.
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
 * The jobs of the apps PPBSTKCHG to RNSN (price books, purchase requests, quotations, rebates,
 * requests for quotation, customer and supplier returns), each opened once through the shell's
 * start against the stand-in, on rows the test writes straight into the stand-in's in-memory
 * database (record keys from 252000).
 */
class AppsPpbstkchgToRnsnTest {

    /** A stock line: the item, its unit and a quantity of 4 (the stock quantity follows). */
    private static final String[] LINE = {"stkId", "ITEM252", "uom", "PCS", "uomQty", "4"};

    /**
     * Runs once before the tests: they all rely on StandIn running, on epb.home pointing at a
     * directory with persistence.properties, and on the shared rows written here. assumeFalse
     * comes first, so on a headless JVM the class is skipped before StandIn is started.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        // A fresh temporary directory for each run, so a persistence.properties left by an earlier
        // run is never read.
        Path home = Files.createTempDirectory("epb-apps252");
        // The properties file below names the same in-memory database, epbstub, that sql and query
        // connect to, so rows written by either side are seen by the other.
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // These master rows are the ids every job names: store S252, item ITEM252, unit PCS,
        // currency HKD, customer C252, tax T252 and supplier P252. The update gives org 01 the
        // currency HKD, which the quotation and return tests expect in CURR_ID. Keys 252901 to
        // 252907 lie above 252000, outside documentJob's REC_KEY window of 1000 to 252000.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (252901, 'S252', 'Store', '01', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (252902, 'ITEM252', 'Item', '01', 'A', 'PCS', 2)",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (252903, 'PCS', 'Pieces', '01')",
                "UPDATE EP_ORG SET CURR_ID = 'HKD' WHERE ORG_ID = '01'",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (252904, 'HKD', 'Hong Kong dollar', '01', 1)",
                "INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID, TAX_ID, DEF_DISC_CHR, DEF_DISC_NUM) VALUES (252905, 'C252', 'Customer', '01', 'A', 'HKD', 'T252', '0%', 0)",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, ORG_ID) VALUES (252906, 'T252', 'No tax', 0, '01')",
                "INSERT INTO SUPPLIER (REC_KEY, SUPP_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID, TAX_ID) VALUES (252907, 'P252', 'Supplier', '01', 'A', 'HKD', 'T252')");
    }

    /**
     * Runs once after all tests, so StandIn is stopped only after the last window has been closed.
     */
    @AfterAll
    static void stopStandIn() throws Exception {
        // the closed windows' last background reads end against the stand-in, not against the
        // next test class's
        Thread.sleep(3000);
        // An empty task: invokeAndWait returns only after the events already queued on the event
        // thread have run, so work posted by the disposed windows finishes before StandIn stops.
        SwingUtilities.invokeAndWait(() -> {
        });
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void quotListsQuotationsAndTheirLines() throws Exception {
        // The line's MAS_REC_KEY 252022 → 252021 ties it to the header, so selecting QT-1 in the
        // enquiry is what fills its lines.
        sql("INSERT INTO QUOTMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252021, '01', '01', 'Admin', 'QT-1', 'A')",
                "INSERT INTO QUOTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (252022, 252021, 1, 'ITEM252')");
        enquiryJob("QUOT", "QT-1", "stkId", "ITEM252");
    }

    @Test
    void quotchgListsQuotationChangesAndTheirLines() throws Exception {
        sql("INSERT INTO QUOTCHGMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252031, '01', '01', 'Admin', 'QC-1', 'A')",
                "INSERT INTO QUOTCHGLINE (REC_KEY, MAS_REC_KEY, STK_ID) VALUES (252032, 252031, 'ITEM252')");
        enquiryJob("QUOTCHG", "QC-1", "stkId", "ITEM252");
    }

    @Test
    void rebateListsRebatesAndTheirLines() throws Exception {
        sql("INSERT INTO REBATEMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252041, '01', '01', 'Admin', 'RB-1', 'A')",
                "INSERT INTO REBATELINE (REC_KEY, MAS_REC_KEY, STK_ID) VALUES (252042, 252041, 'ITEM252')");
        enquiryJob("REBATE", "RB-1", "stkId", "ITEM252");
    }

    @Test
    void rncListsReturnNotesAndTheirLines() throws Exception {
        sql("INSERT INTO RNCMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252051, '01', '01', 'Admin', 'RNC-1', 'A')",
                "INSERT INTO RNCLINE (REC_KEY, MAS_REC_KEY, STK_ID) VALUES (252052, 252051, 'ITEM252')");
        enquiryJob("RNC", "RNC-1", "stkId", "ITEM252");
    }

    @Test
    void rncrListsReturnRequestsAndTheirLines() throws Exception {
        sql("INSERT INTO RNCRMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252061, '01', '01', 'Admin', 'RNCR-1', 'A')",
                "INSERT INTO RNCRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (252062, 252061, 1, 'ITEM252')");
        enquiryJob("RNCR", "RNCR-1", "stkId", "ITEM252");
    }

    @Test
    void rnsListsSupplierReturnsAndTheirLines() throws Exception {
        sql("INSERT INTO RNSMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252071, '01', '01', 'Admin', 'RNS-1', 'A')",
                "INSERT INTO RNSLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (252072, 252071, 1, 'ITEM252')");
        enquiryJob("RNS", "RNS-1", "stkId", "ITEM252");
    }

    @Test
    void ppbstkchgListsPriceBookChangesAndTheirItems() throws Exception {
        // The header carries APP_CODE PPBSTKCHGN, yet the enquiry opened under PPBSTKCHG is
        // expected to list it.
        sql("INSERT INTO PURPBCHG_MAS (REC_KEY, APP_CODE, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252011, 'PPBSTKCHGN', '01', '01', 'Admin', 'PBC-1', 'A')",
                "INSERT INTO PURPBCHG_ITEM (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (252012, 252011, 1, 'ITEM252')");
        enquiryJob("PPBSTKCHG", "PBC-1", "stkId", "ITEM252");
    }

    @Test
    void prListsPurchaseRequestsAndTheirLines() throws Exception {
        sql("INSERT INTO PRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (252081, '01', '01', 'Admin', 'PR-1', 'A')",
                "INSERT INTO PRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (252082, 252081, 1, 'ITEM252')");
        enquiryJob("PR", "PR-1", "stkId", "ITEM252");
    }

    /**
     * Opens the enquiry, and its table with a docId column becomes the header table. Searching for
     * docId must list exactly that one document, and selecting it must fill a line table with
     * lineValue. A second search for an id that matches nothing must then empty the header table.
     * Any dialog shown fails the job. The frame is closed in finally, and the watcher is closed
     * after it by the try-with-resources.
     */
    private static void enquiryJob(String code, String docId, String lineField, String lineValue) throws Exception {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // Taken before the first search, and the same JTable reference is read after both
                // searches.
                JTable header = table(frame, "docId", 0);
                criterion(frame, "docId", docId);
                click(frame, "Search");
                // List.of(docId).equals needs exactly one row, so a second document matching the
                // criterion keeps this wait failing until it times out.
                waitFor(() -> List.of(docId).equals(column(header, "docId")), code + ": the search lists the document");
                // Selecting row 0 on the event thread is what makes the window load the lines of
                // the document under it.
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                waitFor(() -> lineTablesHold(frame, lineField, lineValue), code + ": the document's lines fill");
                // Overwrites the same criterion row, so the second search runs with only this
                // value.
                criterion(frame, "docId", "NO-SUCH-DOC");
                click(frame, "Search");
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                // The watcher's collected texts must be empty: an error or warning dialog during
                // the job fails here, not just a missing row.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    // ---- change documents (New is off: a change starts from a copy): opened from their
    // enquiry's View Document, the lines fill; Modify Document, a line's field changed, Save
    // Document stores it

    @Test
    void ppbstkchgnSavesAChangedItemOfAChangeOpenedFromPpbstkchg() throws Exception {
        // A complete header and item, so the change window can load and save them. The item starts
        // with MIN_PRICE 1, which the job changes to 2.
        sql("INSERT INTO PURPBCHG_MAS (REC_KEY, APP_CODE, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, CURR_ID, DOC_DATE)"
                + " VALUES (252111, 'PPBSTKCHGN', '01', '01', 'Admin', 'PBC-2', 'A', 'HKD', CURRENT_DATE)",
                "INSERT INTO PURPBCHG_ITEM (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, UOM, UOM_ID, RATIO, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE, MIN_PRICE, STK_FLG)"
                + " VALUES (252112, 252111, 1, 'ITEM252', 'PCS', 'PCS', 1, 3, '0%', 0, 3, 1, 'Y')");
        // MIN_PRICE is read back and normalized before it is compared. For example, a stored 2.00
        // reads as "2" and matches.
        changeDocumentJob("PPBSTKCHG", "PBC-2", "PPBSTKCHGN", "stkId", "ITEM252", "minPrice", "2",
                "SELECT MIN_PRICE FROM PURPBCHG_ITEM WHERE REC_KEY = 252112", "2");
    }

    @Test
    void quotchgnSavesAChangedLineOfAChangeOpenedFromQuotchg() throws Exception {
        sql("INSERT INTO QUOTCHGMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, CUST_ID, CURR_ID, CURR_RATE, TAX_ID, TAX_RATE, TAX_FLG, DISC_NUM, DOC_DATE)"
                + " VALUES (252121, '01', '01', 'Admin', 'QC-2', 'A', 'C252', 'HKD', 1, 'T252', 0, 'N', 0, CURRENT_DATE)",
                "INSERT INTO QUOTCHGLINE (REC_KEY, MAS_REC_KEY, ORG_ID, LINE_TYPE, STK_ID, NAME, STORE_ID, UOM, UOM_ID, UOM_QTY, UOM_RATIO, STK_QTY,"
                + " LIST_PRICE, DISC_NUM, NET_PRICE, UNIT_WEIGHT, PUR_UOM_QTY, PUR_STK_QTY)"
                + " VALUES (252122, 252121, '01', 'S', 'ITEM252', 'Item', 'S252', 'PCS', 'PCS', 4, 1, 4, 3, 0, 3, 0, 0, 0)");
        // UOM_QTY goes from the seeded 4 to 5. The SELECT reads it back by the line's key, 252122.
        changeDocumentJob("QUOTCHG", "QC-2", "QUOTCHGN", "stkId", "ITEM252", "uomQty", "5",
                "SELECT UOM_QTY FROM QUOTCHGLINE WHERE REC_KEY = 252122", "5");
    }

    private static void changeDocumentJob(String enquiryCode, String docId, String code, String lineField, String lineValue,
            String changedField, String changedValue, String query, String expected) throws Exception {
        // Not a try-with-resources: the watcher is closed before Save so that the Answerer alone
        // handles Save's dialogs, and it is closed again in finally for the paths that fail
        // earlier.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame enquiry = null;
        JInternalFrame document = null;
        try {
            enquiry = open(enquiryCode, dialogs);
            JTable header = table(enquiry, "docId", 0);
            criterion(enquiry, "docId", docId);
            click(enquiry, "Search");
            waitFor(() -> List.of(docId).equals(column(header, "docId")), enquiryCode + ": the search lists the change");
            SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
            click(enquiry, "View Document");
            document = opened(enquiry, code);
            // A final copy of document for the lambda below, since document itself is assigned
            // more than once.
            JInternalFrame window = document;
            waitFor(() -> lineTablesHold(window, lineField, lineValue), code + ": the change's lines fill");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            click(document, "Modify Document");
            JTable lines = lineTable(document, lineField);
            // Selection and edit are retried on each poll because they can fail while the window
            // is still loading. Any Throwable, including edit's AssertionError for a missing
            // column, counts as not ready yet. The value may show as given or with two decimals,
            // e.g. "2" or "2.00".
            waitFor(() -> {
                try {
                    // the line is selected as a user would, which loads the blocks under it
                    SwingUtilities.invokeAndWait(() -> lines.setRowSelectionInterval(0, 0));
                    edit(lines, 0, changedField, changedValue);
                } catch (Throwable ex) {
                    return false;
                }
                return columnHolds(lines, changedField, changedValue) || columnHolds(lines, changedField, changedValue + ".00");
            }, code + ": the line's " + changedField + " changed");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // Stops the watcher before the Answerer starts, so the two never race over the same
            // Save dialog.
            dialogs.close();
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                click(document, "Save Document");
                waitFor(() -> {
                    try {
                        // Each stored value is turned into a BigDecimal, stripped of trailing
                        // zeros and printed plainly: "5.000" becomes "5" and "2.00" becomes "2".
                        // The wait also ends as soon as the Answerer has collected an unexpected
                        // dialog, so the assertion below reports its text instead of a timeout.
                        return List.of(expected).equals(query(query).stream().map(v -> new java.math.BigDecimal(v).stripTrailingZeros().toPlainString()).toList())
                                || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, code + ": Save stores the changed line");
                // Half a second for a dialog that appears after the row is written to be collected
                // before texts are checked.
                Thread.sleep(500);
                assertEquals(List.of(), answerer.texts(), "messages shown");
            }
        } finally {
            dialogs.close();
            if (document != null) {
                JInternalFrame frame = document;
                // Only the document is disposed here: close, used on the enquiry next, also
                // disposes the shell frame, so it runs last.
                SwingUtilities.invokeAndWait(() -> frame.dispose());
            }
            if (enquiry != null) {
                close(enquiry);
            }
        }
    }

    /** The window of the application that the enquiry's View Document opened. */
    private static JInternalFrame opened(JInternalFrame enquiry, String code) throws Exception {
        // On each poll, every desktop frame is scanned. The last visible frame other than the
        // enquiry whose title contains code is kept. String.valueOf turns a null title into
        // "null", so it never throws.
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

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    // and lines in the stand-in's tables

    @Test
    void ppbstknSavesAPriceBookWithItsItem() throws Exception {
        // No header fields are set, so the header keeps New's defaults. expectedHeader "01|01|" is
        // the prefix before REC_KEY, the last column.
        documentJob("PPBSTKN", new String[]{}, new String[]{"stkId", "ITEM252", "listPrice", "3", "discChr", "0%", "minPrice", "1"},
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM PURPB_MAS", "01|01|",
                "SELECT STK_ID FROM PURPB_ITEM WHERE MAS_REC_KEY = ", "ITEM252");
    }

    @Test
    void prnnSavesAPurchaseRequestWithItsLine() throws Exception {
        documentJob("PRNN", new String[]{}, new String[]{"stkId", "ITEM252", "uom", "PCS", "uomQty", "4", "storeId", "S252"},
                "SELECT ORG_ID, LOC_ID, STATUS_FLG, REC_KEY FROM PRMAS", "01|01|A|",
                "SELECT STK_ID, STK_QTY FROM PRLINE WHERE MAS_REC_KEY = ", "ITEM252|4");
    }

    /** The supplier of a purchase price book line without quantity bounds comes into the request's line. */
    @Test
    void prnnLineTakesTheSupplierOfAPriceBookLineWithoutQuantityBounds() throws Exception {
        // Keys 951 to 955 lie below 1000, outside documentJob's REC_KEY window. So the price book
        // header here is never counted by the PPBSTKN save test, and the setting row is found by
        // its key for deletion.
        sql("INSERT INTO EP_APP_SETTING (REC_KEY, APP_CODE, SET_ID, SET_STRING) VALUES (951, 'PRNN', 'PBSUPPID', 'Y')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (952, 'ITEM252Q', 'Item', '01', 'A', 'PCS', 2)",
                "INSERT INTO PURPB_MAS (REC_KEY, DOC_ID, DOC_DATE, APP_CODE, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, ORG_ID, CURR_ID) VALUES (953, 'PB252', DATE '2001-01-01', 'PPBSTKN', 'E', DATE '2001-01-01', DATE '2099-12-31', 1, '01', 'HKD')",
                "INSERT INTO PURPB_ITEM (REC_KEY, MAS_REC_KEY, STK_ID, RATIO, LIST_PRICE, DISC_CHR, DISC_NUM, NET_PRICE) VALUES (954, 953, 'ITEM252Q', 1, 5, '0%', 0, 5)",
                "INSERT INTO PURPB_SUPP_SCOPE (REC_KEY, MAS_REC_KEY, ORG_ID, SUPP_ID) VALUES (955, 953, '01', 'P252')");
        try {
            // The header query keeps only requests with an ITEM252Q line. The request saved by
            // prnnSavesAPurchaseRequestWithItsLine, in whichever order the two run, therefore
            // never makes a second row here.
            documentJob("PRNN", new String[]{}, new String[]{"stkId", "ITEM252Q", "uom", "PCS", "uomQty", "4", "storeId", "S252"},
                    "SELECT ORG_ID, LOC_ID, STATUS_FLG, REC_KEY FROM (SELECT * FROM PRMAS WHERE REC_KEY IN (SELECT MAS_REC_KEY FROM PRLINE WHERE STK_ID = 'ITEM252Q'))", "01|01|A|",
                    "SELECT STK_ID, SUPP_ID FROM PRLINE WHERE MAS_REC_KEY = ", "ITEM252Q|P252");
        } finally {
            // the request test above counts the stored requests
            sql("DELETE FROM PRMAS WHERE REC_KEY IN (SELECT MAS_REC_KEY FROM PRLINE WHERE STK_ID = 'ITEM252Q')",
                    "DELETE FROM EP_APP_SETTING WHERE REC_KEY = 951");
        }
    }

    @Test
    void protectnSavesAProtectionWithItsLine() throws Exception {
        documentJob("PROTECTN", new String[]{"suppId", "P252", "description", "Protection"}, new String[]{"stkId", "ITEM252"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM PROTECTMAS", "01|01|P252|A|",
                "SELECT STK_ID FROM PROTECTLINE WHERE MAS_REC_KEY = ", "ITEM252");
    }

    /** A new protection line starts with its quantities (but the stock quantity) and its prices at 0. */
    @Test
    void protectnNewLineStartsWithZeroQuantitiesAndPrices() throws Exception {
        // Watcher and frame are closed in finally, so a failed assertion still leaves no window
        // open for the next test.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open("PROTECTN", dialogs);
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, "PROTECTN: New gives a header");
            JTable lines = lineTable(frame, "stkId");
            clickNear(lines, "Insert");
            waitFor(() -> rows(lines) == 1, "PROTECTN: a line is added");
            // Values are compared as String.valueOf text, so each field must show exactly "0". A
            // value shown as "0.00" would not match.
            for (String field : new String[]{"purchaseQty", "claimQty", "onhandQty", "scrnQty", "purchasePrice", "retailListPrice", "stdCost"}) {
                assertEquals(List.of("0"), column(lines, field), field);
            }
            // The stock quantity is the exception: a new line starts with 1.
            assertEquals(List.of("1"), column(lines, "stkQty"), "stkQty");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
        } finally {
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    @Test
    void quotnSavesAQuotationWithItsLine() throws Exception {
        documentJob("QUOTN", new String[]{"custId", "C252", "taxId", "T252"}, new String[]{"stkId", "ITEM252", "uom", "PCS", "uomQty", "4", "storeId", "S252"},
                "SELECT ORG_ID, LOC_ID, CUST_ID, CURR_ID, STATUS_FLG, REC_KEY FROM QUOTMAS", "01|01|C252|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM QUOTLINE WHERE MAS_REC_KEY = ", "ITEM252|4");
    }

    @Test
    void rebatenSavesARebateWithItsLine() throws Exception {
        documentJob("REBATEN", new String[]{"suppId", "P252"}, new String[]{"stkId", "ITEM252", "stkQty", "4", "rebatePrice", "2"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM REBATEMAS", "01|01|P252|A|",
                "SELECT STK_ID, STK_QTY FROM REBATELINE WHERE MAS_REC_KEY = ", "ITEM252|4");
    }

    @Test
    void rfqnSavesARequestForQuotationWithItsLine() throws Exception {
        documentJob("RFQN", new String[]{"suppId", "P252"}, new String[]{"stkId", "ITEM252", "uom", "PCS", "uomQty", "4", "listPrice", "3", "storeId", "S252"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM RFQMAS", "01|01|P252|A|",
                "SELECT STK_ID, STK_QTY FROM RFQLINE WHERE MAS_REC_KEY = ", "ITEM252|4");
    }

    @Test
    void rncnSavesAReturnNoteWithItsLine() throws Exception {
        documentJob("RNCN", new String[]{"custId", "C252", "taxId", "T252"}, new String[]{"stkId", "ITEM252", "uom", "PCS", "uomQty", "4", "storeId", "S252"},
                "SELECT ORG_ID, LOC_ID, CUST_ID, CURR_ID, STATUS_FLG, REC_KEY FROM RNCMAS", "01|01|C252|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM RNCLINE WHERE MAS_REC_KEY = ", "ITEM252|4");
    }

    @Test
    void rncrnSavesAReturnRequestWithItsLine() throws Exception {
        documentJob("RNCRN", new String[]{"custId", "C252", "taxId", "T252"}, new String[]{"stkId", "ITEM252", "uom", "PCS", "uomQty", "4", "storeId", "S252"},
                "SELECT ORG_ID, LOC_ID, CUST_ID, CURR_ID, STATUS_FLG, REC_KEY FROM RNCRMAS", "01|01|C252|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM RNCRLINE WHERE MAS_REC_KEY = ", "ITEM252|4");
    }

    @Test
    void rnsnSavesASupplierReturnWithItsLine() throws Exception {
        documentJob("RNSN", new String[]{"suppId", "P252", "taxId", "T252"}, new String[]{"stkId", "ITEM252", "uom", "PCS", "uomQty", "4", "storeId", "S252", "listPrice", "3"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, CURR_ID, STATUS_FLG, REC_KEY FROM RNSMAS", "01|01|P252|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM RNSLINE WHERE MAS_REC_KEY = ", "ITEM252|4");
    }
    /**
     * New Document, header fields set (name, value pairs) on the new header, one line inserted
     * with its fields, Save Document; then the header table's row (its REC_KEY last) and the
     * line's row of that header are as expected.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine) throws Exception {
        // Passes a null transition, so the document is only saved and checked.
        documentJob(code, headerValues, lineValues, headerQuery, expectedHeader, lineQuery, expectedLine, null);
    }

    /**
     * The same, then (when a transition's name is given) the saved document leaves editing and
     * that action of its Status menu runs through to the stand-in, which answers OK.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine, String transition) throws Exception {
        // Flow: New Document, then header fields set in pairs, then one line inserted through the
        // line block's own Insert and filled in pairs, then Save Document. Saving must store
        // exactly one new header in the REC_KEY window and the expected line under its key. With a
        // transition, the document then leaves editing and runs that Status menu item.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, code + ": New gives a header");
            // Pairs are read two at a time: an odd-length array throws at headerValues[i + 1].
            for (int i = 0; i < headerValues.length; i += 2) {
                edit(header, 0, headerValues[i], headerValues[i + 1]);
            }
            // The first line field also picks the line table, so it must be a column of the line
            // block and absent from the header. An empty lineValues array throws here.
            JTable lines = lineTable(frame, lineValues[0]);
            clickNear(lines, "Insert");
            waitFor(() -> rows(lines) == 1, code + ": a line is added");
            for (int i = 0; i < lineValues.length; i += 2) {
                edit(lines, 0, lineValues[i], lineValues[i + 1]);
            }
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // Closed before Save so the Answerer alone handles the dialogs that Save and the
            // transition raise.
            dialogs.close();
            // "Save the changes?" answered OK, as the user does
            try (Answerer answerer = new Answerer("Save the changes?", "OK", "Discard the changes?", "OK", "Go on with this document?", "Yes")) {
                click(frame, "Save Document");
                AtomicReference<List<String>> saved = new AtomicReference<>();
                waitFor(() -> {
                    try {
                        // the stand-in's record keys start at 1000; the rows this test writes are from 252000
                        saved.set(query(headerQuery + " WHERE REC_KEY >= 1000 AND REC_KEY < 252000"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // Exactly one header may sit in the window. A second saved document in the
                    // same table keeps this from ending until the timeout, unless a dialog is
                    // collected first.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // The stored row is the message, so a failure shows what was actually stored.
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                // The rest after the prefix is REC_KEY, e.g. "1000", appended to the line query to
                // give "... WHERE MAS_REC_KEY = 1000".
                String recKey = saved.get().get(0).substring(expectedHeader.length());
                assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
                if (transition != null) {
                    JInternalFrame window = frame;
                    // Discarding is confirmed by the Answerer's "Discard the changes?" answer; the
                    // wait below checks that it was given.
                    click(frame, "Discard Changes");
                    waitFor(() -> answerer.answered().contains("Discard the changes?"), code + ": the document leaves editing");
                    // The Status button is found by its text, not by its action name.
                    SwingUtilities.invokeAndWait(() -> buttonWithText(window, "Status").doClick());
                    AtomicReference<AbstractButton> item = new AtomicReference<>();
                    // The item is searched in every showing window on the event thread, since the
                    // menu that Status opens is not looked for inside the frame.
                    waitFor(() -> {
                        try {
                            SwingUtilities.invokeAndWait(() -> {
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
                    // The transition's confirmation must be answered Yes, or a collected dialog
                    // ends the wait early so its text is reported below.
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
        // assertTimeoutPreemptively runs EpbShell.start in another thread and fails after 90 s. A
        // start that hangs ends the test rather than the run.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        // The message supplier is evaluated only on failure, so it shows the dialogs seen while
        // starting, which tell why no application came back.
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    /**
     * Disposes the frame and, when there is one, the shell frame on the event thread. Both are
     * gone before the next open.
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
        // A new connection for each call to the named in-memory database. Statements run in order,
        // and the first that throws stops the rest and the test.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        // Each row becomes one string with its columns joined by "|". A NULL column appends as
        // "null", so ('01', '01', 1000) gives "01|01|1000".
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
        // Writes straight into the table model, not through a cell editor. A string goes into a
        // BigDecimal column as a BigDecimal, so "4" becomes 4. Into a Character column only its
        // first character goes, so "Y" becomes 'Y'. Other values pass unchanged.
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
        // Walks outward from the table's parent, searching each ancestor's whole subtree. The
        // first ancestor holding an enabled button with that action name wins, so the nearest
        // block's Insert is chosen over any further out.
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
        // Searches the whole window depth-first; the first enabled button whose action has that
        // name is clicked once it settles.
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
     * Matches on the Action's NAME, not the shown text, and only on enabled buttons. Depth-first
     * in component order, returning null when nothing matches.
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

    /** Whether a block table that is not a header's (no docId) lists just that value in that column. */
    private static boolean lineTablesHold(Container root, String columnName, String value) {
        try {
            List<JTable> tables = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
            tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
            for (JTable table : tables) {
                if (columnHolds(table, columnName, value)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The first block table with a column of that name that is not a header's (no docId). */
    private static JTable lineTable(Container root, String columnName) throws Exception {
        // First in depth-first window order. It fails the test when the window has no such line
        // table.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
        assertFalse(tables.isEmpty(), "no line table with " + columnName);
        return tables.get(0);
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        // Fails the test when fewer than index + 1 tables have the column, rather than throwing on
        // get.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    /**
     * Collects in depth-first component order, so table's index follows the window's layout.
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
     * Compares the model's column names, not the view's headers, and returns the first exact match
     * or -1.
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
     * Reads the row count on the event thread, since models are changed there by the window's
     * loads.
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
     * Whether one of the table's columns of that name lists just that value: a field shown with a
     * transform (e.g. the brand of stkId) gives a second column of the field's name.
     */
    private static boolean columnHolds(JTable table, String name, String value) {
        // Needs exactly one row: a table with two lines gives false even when row 0 holds the
        // value.
        AtomicReference<Boolean> holds = new AtomicReference<>(false);
        try {
            SwingUtilities.invokeAndWait(() -> {
                TableModel model = table.getModel();
                for (int column = 0; column < model.getColumnCount(); column++) {
                    if (name.equals(model.getColumnName(column)) && model.getRowCount() == 1 && value.equals(String.valueOf(model.getValueAt(0, column)))) {
                        holds.set(true);
                    }
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return holds.get();
    }

    /**
     * Every row of the column as String.valueOf text, read on the event thread. An empty table
     * gives an empty list.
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
        // Fails the test when no criteria table in the window has a row for the field.
        AtomicReference<Boolean> set = new AtomicReference<>(false);
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    /**
     * Criteria tables are told apart by their model's class name. A row whose column 0 names the
     * field gets the value in column 2. The shared flag makes only the first matching row in the
     * window change.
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
         * Dialogs closed unanswered, each as title, newline and text; guarded by this list's lock.
         */
        private final List<String> texts = new ArrayList<>();
        /**
         * The questions answered so far; also guarded by texts' lock.
         */
        private final List<String> answered = new ArrayList<>();
        private final javax.swing.Timer timer;

        /** questionsAndButtons: a question's text, the button answering it, and so on. */
        Answerer(String... questionsAndButtons) {
            // A Swing Timer fires on the event thread every 20 ms, so dialogs are read and clicked
            // there.
            timer = new javax.swing.Timer(20, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    // Only modal dialogs that are showing are handled, and the web service
                    // progress dialog is left alone.
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    String text = text((Container) window);
                    AbstractButton button = null;
                    // Pairs are checked in order. The first question whose text the dialog
                    // contains and whose button is found is the one answered.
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
                    // A dialog that matched no question, or whose button was not found, is
                    // recorded and disposed, so the flow goes on and the test fails on the texts
                    // check.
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
         * A copy under the lock, so the test thread can read it while the timer adds to the list.
         */
        List<String> texts() {
            synchronized (texts) {
                return new ArrayList<>(texts);
            }
        }

        List<String> answered() {
            synchronized (texts) {
                return new ArrayList<>(answered);
            }
        }

        @Override
        public void close() {
            // Stopping the timer ends the answering; dialogs shown after close are left to
            // whatever else watches them.
            timer.stop();
        }
    }

    /**
     * Each label's or text component's text is followed by a newline, in depth-first order. A
     * label "Save the changes?" gives "Save the changes?\n", which matches by contains.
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
     * Matches the button's shown text, e.g. "OK" or "Yes", not its action name. Depth-first,
     * returning null when none.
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
        // Polled every 100 ms. The first enabled poll stamps the time, and a poll at least 300 ms
        // later clicks. Enabled at t, clicked near t + 300. A disabled poll in between resets the
        // stamp to 0, and the count starts again.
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
     * Tests the condition about every 100 ms for up to 45 s, then fails with what. An exception
     * from the condition ends the wait at once.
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
