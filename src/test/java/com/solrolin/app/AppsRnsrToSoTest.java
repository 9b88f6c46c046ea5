/*
 * Drives the shell's windows for a run of app codes end to end against the in-memory H2 database
 * that StandIn serves. Each test seeds rows with plain JDBC, opens the app through EpbShell.start,
 * works its Swing tables and buttons on the event thread, and checks the outcome in the window's
 * tables or by querying the database again. The three job helpers (enquiryJob, masterJob,
 * documentJob) share one order: open, act through criterion, click, clickNear and edit, poll with
 * waitFor, then dispose the frame in a finally block. Modal dialogs are caught by a DialogWatcher
 * or an Answerer, and any collected message text fails the test. The seeded rows and the epb.home
 * property persist across all tests of the class, so tests keep apart by distinct record keys
 * rather than by cleanup.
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
 * The jobs of the apps RNSR to SO (sales, samples, supplier returns, credit and debit
 * notes, supplier invoices), each opened once through the shell's start against the stand-in, on
 * rows the test writes straight into the stand-in's in-memory database (record keys 271000 and up).
 */
class AppsRnsrToSoTest {

    /**
     * Runs once before any test. It seeds the master rows that every document test types into its
     * headers and lines: store S271, item ITEM271 with unit PCS271, tax T271, currency C271,
     * customer CU271 and supplier SU271.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // An assumption rather than an assertion, so on a headless JVM every test of the class is
        // reported as skipped, not failed.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        // A fresh directory for each run, set as epb.home before any app opens, so the properties
        // file written into it is the one found there.
        Path home = Files.createTempDirectory("epb-apps271");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // The rows refer to one another: the item's UOM_ID is the STKUOM row's id, and both
        // customer and supplier name currency C271 and tax T271, so header lookups resolve within
        // this data alone. The CSACCMAS insert gives no REC_KEY.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (271901, 'S271', 'Store 271', '01', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (271902, 'ITEM271', 'Item 271', '01', 'A', 'PCS271', 2)",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (271903, 'PCS271', 'Pieces', '01')",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, ORG_ID) VALUES (271904, 'T271', 'No tax', 0, '01')",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (271905, 'C271', 'Currency 271', '01', 1)",
                "INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID, TAX_ID, DEF_DISC_CHR, DEF_DISC_NUM) VALUES (271906, 'CU271', 'Customer 271', '01', 'A', 'C271', 'T271', '0%', 0)",
                "INSERT INTO SUPPLIER (REC_KEY, SUPP_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID, TAX_ID) VALUES (271907, 'SU271', 'Supplier 271', '01', 'A', 'C271', 'T271')",
                "INSERT INTO CSACCMAS (CS_ID, ACC_ID, CS_FLG, NAME, ORG_ID) VALUES ('CU271', 'CU271', 'C', 'Customer 271', '01')");
    }

    /**
     * Runs once after all tests, whatever their outcome.
     */
    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void saListsSalesAndTheirLines() throws Exception {
        // One header and one line joined by MAS_REC_KEY 271011; the enquiry then expects exactly
        // the document SA-1 and exactly the line ITEM271.
        sql("INSERT INTO SAMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (271011, '01', '01', 'Admin', 'SA-1', 'A')",
                "INSERT INTO SALINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271012, 271011, 1, 'ITEM271')");
        // The four-argument form searches by the docId field.
        enquiryJob("SA", "SA-1", "stkId", "ITEM271");
    }

    @Test
    void sachgListsSalesChangesAndTheirLines() throws Exception {
        // Same shape as the sales enquiry, with its own key pair 271021/271022 so the rows stay
        // apart from the other tests' rows.
        sql("INSERT INTO SACHGMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (271021, '01', '01', 'Admin', 'SACHG-1', 'A')",
                "INSERT INTO SACHGLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271022, 271021, 1, 'ITEM271')");
        enquiryJob("SACHG", "SACHG-1", "stkId", "ITEM271");
    }

    @Test
    void sampletListsSampleTransfersAndTheirLines() throws Exception {
        // The header goes into SAMPLETMAS_VIEW, the name this enquiry's search is run against in
        // the database StandIn serves.
        sql("INSERT INTO SAMPLETMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (271031, '01', '01', 'Admin', 'SAMPLET-1', 'A')",
                "INSERT INTO SAMPLETLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271032, 271031, 1, 'ITEM271')");
        enquiryJob("SAMPLET", "SAMPLET-1", "stkId", "ITEM271");
    }

    @Test
    void sdrnListsSupplierDebitNotesAndTheirLines() throws Exception {
        // Keys 271041/271042; the line again carries ITEM271, the value checked in the stkId
        // column.
        sql("INSERT INTO SDRNMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (271041, '01', '01', 'Admin', 'SDRN-1', 'A')",
                "INSERT INTO SDRNLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271042, 271041, 1, 'ITEM271')");
        enquiryJob("SDRN", "SDRN-1", "stkId", "ITEM271");
    }

    @Test
    void sinvListsSupplierInvoicesAndTheirLines() throws Exception {
        // As with the sample transfers, the header row goes into the _VIEW name while the line
        // goes into the plain line table.
        sql("INSERT INTO SINVMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (271051, '01', '01', 'Admin', 'SINV-1', 'A')",
                "INSERT INTO SINVLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271052, 271051, 1, 'ITEM271')");
        enquiryJob("SINV", "SINV-1", "stkId", "ITEM271");
    }

    @Test
    void soListsSalesOrdersAndTheirLines() throws Exception {
        // Keys 271061/271062, following the same header/line pattern.
        sql("INSERT INTO SOMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (271061, '01', '01', 'Admin', 'SO-1', 'A')",
                "INSERT INTO SOLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271062, 271061, 1, 'ITEM271')");
        enquiryJob("SO", "SO-1", "stkId", "ITEM271");
    }

    @Test
    void rnsrListsReturnRequestsAndTheirLines() throws Exception {
        // The line number 7 is what comes back in the lineNo column, compared as the text "7"
        // after String.valueOf.
        sql("INSERT INTO RNSRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (271071, '01', '01', 'Admin', 'RNSR-1', 'A', 0)",
                "INSERT INTO RNSRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271072, 271071, 7, 'ITEM271')");
        // by its line number: the line's columns shown from its stock item (brand, categories) also bear the name stkId
        enquiryJob("RNSR", "RNSR-1", "lineNo", "7");
    }

    @Test
    void sarecListsSalesReceiptsAndTheirPayments() throws Exception {
        // The receipt has no DOC_ID; it is found by SRC_DOC_ID. Its SRC_REC_KEY is 271011, the
        // REC_KEY of the SA-1 header seeded above, and its payment line is joined by MAS_REC_KEY
        // 271081.
        sql("INSERT INTO SAREC (REC_KEY, ORG_ID, LOC_ID, USER_ID, SRC_DOC_ID, SRC_REC_KEY) VALUES (271081, '01', '01', 'Admin', 'SA-REC-1', 271011)",
                "INSERT INTO SAMAS_PAYMENT (REC_KEY, MAS_REC_KEY, LINE_NO, PM_ID, ORG_ID) VALUES (271082, 271081, 1, 'PM271', '01')");
        // The five-argument form is needed because srcDocId is both the criterion's field and the
        // header table's column here.
        enquiryJob("SAREC", "srcDocId", "SA-REC-1", "pmId", "PM271");
    }

    /**
     * Delegates with "docId" as the identifying field, the case for every enquiry but SAREC.
     */
    private static void enquiryJob(String code, String docId, String lineField, String lineValue) throws Exception {
        enquiryJob(code, "docId", docId, lineField, lineValue);
    }

    /**
     * Each step waits for the screen's own loads: search, then select, then lines, then a second
     * search whose criterion matches nothing.
     */
    private static void enquiryJob(String code, String idField, String docId, String lineField, String lineValue) throws Exception {
        // The watcher is closed by try-with-resources only after the inner finally has disposed
        // the frame, so dialogs raised while closing are still caught.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // The header table is found before the search, as the first table in component
                // order that has the identifying column.
                JTable header = table(frame, idField, 0);
                // The criterion must be set before Search is clicked; it writes into the window's
                // criteria table, not into a text field.
                criterion(frame, idField, docId);
                click(frame, "Search");
                // A list equality: exactly one row with that id must be listed, so a second
                // matching document keeps the wait going until it times out.
                waitFor(() -> List.of(docId).equals(column(header, idField)), code + ": the search lists the document");
                // Selecting row 0 on the event thread is what makes the window load that
                // document's lines.
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                // Looked up only after the selection, as the first table having the line field;
                // for a header table that also had that column this would pick the header.
                JTable lines = table(frame, lineField, 0);
                waitFor(() -> List.of(lineValue).equals(column(lines, lineField)), code + ": the document's lines fill");
                // Reuses the same criterion row with an id no seeded row has; the header must then
                // drop to zero rows.
                criterion(frame, idField, "NO-SUCH-DOC");
                click(frame, "Search");
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                // Compared with an empty list so a failure prints every collected dialog text.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                // Runs even when an assertion above fails, so the next test does not find this
                // window still open.
                close(frame);
            }
        }
    }

    /**
     * The supplier credit note request's transfer from the rebates: its loader queries the open
     * rebate lines of the request's supplier in the organisation.
     */
    @Test
    void scrnrnTransferFromTheRebatesQueriesTheLinesOfItsSupplier() throws Exception {
        // Works without any window: the request bean carries only the supplier id, and the loader
        // reads it through the block's value contexts.
        com.bririren.pst.entity.Scrnrmas request = new com.bririren.pst.entity.Scrnrmas();
        request.setSuppId("SU271");
        // The block is built for TrnInvscrnFromRebate with a null second argument; the two
        // contexts added next are all it carries.
        com.bririren.framework.Block block = new com.bririren.framework.Block(com.bririren.beans.TrnInvscrnFromRebate.class, null);
        block.addValueContext(new com.bririren.framework.ApplicationHome("SCRNRN", "UTF-8", "01", "01", "ADMIN"));
        // Answers only "destinationBean", with the request built above; every other value id
        // yields null. The method name getConextName is spelled as the interface declares it.
        block.addValueContext(new com.bririren.framework.ValueContext() {
            public String getConextName() {
                return com.bririren.framework.TransferAction.CONTEXT_NAME_TRANSFER_ACTION;
            }

            public Object getContextValue(String valueId) {
                return "destinationBean".equals(valueId) ? request : null;
            }
        });
        // The loader receives the block and so reaches both contexts through it.
        com.solrolin.app.scrnrn.TrnInvscrnFromRebateDBT loader = new com.solrolin.app.scrnrn.TrnInvscrnFromRebateDBT(block);
        // setup runs first; the SQL and its parameters are read only after it.
        loader.setup();
        assertNotNull(loader.getPreparedStatementSQL(), "SCRNRN: the rebate lines' query");
        // The middle expected value is the Character 'E', not the String "E": Arrays.asList
        // compares with equals, so a String parameter would not match.
        assertEquals(List.of("01", 'E', "SU271"), java.util.Arrays.asList(loader.getPreparedStatementParameters()),
                "SCRNRN: the rebate lines' organisation, status and supplier");
    }

    // ---- ROUTEMAS, a master: the routes are listed, a new one is saved, one without its id is
    // refused

    @Test
    void routemasListsAndSavesRoutes() throws Exception {
        // Route R271 is what the search must list; R272 is the id the test inserts and must not
        // exist yet.
        sql("INSERT INTO ROUTEMAS (REC_KEY, ROUTE_ID, DESCRIPTION, ORG_ID, STATUS_FLG) VALUES (271801, 'R271', 'Route 271', '01', 'A')");
        // The saved query selects DESCRIPTION for R272, and "New group" is the text masterJob
        // types into the name field, so the expected value is that same text.
        masterJob("ROUTEMAS", "routeId", "R271", "R272", "description", "SELECT DESCRIPTION FROM ROUTEMAS WHERE ROUTE_ID = 'R272'", "New group");
    }

    /**
     * Search lists the record of that id; Insert, the new id and a name (or description), Commit stores it; a new
     * record without its id is refused with the app's message and not stored.
     */
    private static void masterJob(String code, String idField, String listedId, String newId, String nameField, String savedQuery, String expectedSaved)
            throws Exception {
        // Not in a try-with-resources: it is closed before the Answerer starts and again in
        // finally, so a failure before that point still closes it.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            // The records table is the first with the id column; the new rows are appended to it.
            JTable records = table(frame, idField, 0);
            // Search with no criterion; the wait only asks that R271 be among the rows, so other
            // routes may be listed too.
            click(frame, "Search");
            waitFor(() -> column(records, idField).contains(listedId), code + ": the search lists the records");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // While open, "Save the changes?" is answered OK and any other modal dialog is closed
            // and kept.
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                // The inserted row is taken as the last one, so its index is the row count minus
                // one, read after the click.
                clickNear(records, "Insert");
                int row = rows(records) - 1;
                edit(records, row, idField, newId);
                edit(records, row, nameField, "New group");
                // Clicks the Commit nearest the table, i.e. in its block's own tool bar rather
                // than the window's.
                clickNear(records, "Commit");
                // Ends on whichever comes first, the row in the database or a message, so a
                // refusal fails at once on the next assertion with its text instead of after the
                // 45 s timeout.
                waitFor(() -> {
                    try {
                        return !query(savedQuery).isEmpty() || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, code + ": Commit stores the new record");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // Exactly one row, with the description typed above.
                assertEquals(List.of(expectedSaved), query(savedQuery));

                // The second new row gets only a name, to provoke the app's refusal.
                clickNear(records, "Insert");
                edit(records, rows(records) - 1, nameField, "No id");
                clickNear(records, "Commit");
                // Waits for a kept message, since nothing is stored when the record is refused.
                waitFor(() -> !answerer.texts().isEmpty(), code + ": a record without its id is refused");
                // The refusal must name the id field, for ROUTEMAS "routeId"; the message list is
                // printed on failure.
                assertTrue(answerer.texts().get(0).contains(idField), answerer.texts().toString());
                // Derives a query for the refused row: "SELECT DESCRIPTION FROM ROUTEMAS WHERE
                // ROUTE_ID = 'R272'" becomes "... WHERE ROUTE_ID = 'No id'", then "... WHERE
                // DESCRIPTION = 'No id'". The column is nameField upper-cased, which matches
                // DESCRIPTION here.
                assertEquals(List.of(), query(savedQuery.replace("'" + newId + "'", "'No id'").replaceFirst("WHERE \\w+ = ", "WHERE " + nameField.toUpperCase() + " = ")));
            }
        } finally {
            // Closed a second time here, also on the success path.
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    // and lines in the stand-in's tables

    /** A stock line: the item, its unit and a quantity of 4 (the stock quantity follows). */
    private static final String[] LINE = {"stkId", "ITEM271", "uom", "PCS271", "uomQty", "4", "storeId", "S271"};

    /** The same line with its list price, as the supplier documents require. */
    private static final String[] PRICED_LINE = {"stkId", "ITEM271", "uom", "PCS271", "uomQty", "4", "storeId", "S271", "listPrice", "3"};

    /**
     * Deletes only rows below 271000, the key range of rows the app itself stores, so seeded rows
     * stay.
     */
    @Test
    void samplerSavesASampleRequestWithItsLine() throws Exception {
        // SAMPLER and SAMPLERN save into the same tables: each starts with none of the other's
        sql("DELETE FROM SAMPLERLINE WHERE REC_KEY < 271000", "DELETE FROM SAMPLERMAS WHERE REC_KEY < 271000");
        // The header row must read "01|01|" followed by its REC_KEY; the line must be ITEM271 with
        // the stock quantity 4 derived from the unit quantity.
        documentJob("SAMPLER", new String[]{"custId", "CU271"}, LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SAMPLERMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SAMPLERLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    /**
     * Runs the same clean-up as SAMPLER, so the header wait finds exactly one saved row whichever
     * of the two runs first.
     */
    @Test
    void samplernSavesASampleRequestWithItsLine() throws Exception {
        // SAMPLER and SAMPLERN save into the same tables: each starts with none of the other's
        sql("DELETE FROM SAMPLERLINE WHERE REC_KEY < 271000", "DELETE FROM SAMPLERMAS WHERE REC_KEY < 271000");
        documentJob("SAMPLERN", new String[]{"custId", "CU271"}, LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SAMPLERMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SAMPLERLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    /**
     * A customer document with the plain stock line.
     */
    @Test
    void sachgnSavesASalesChangeWithItsLine() throws Exception {
        documentJob("SACHGN", new String[]{"custId", "CU271"}, LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SACHGMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SACHGLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void sampleinSavesASampleIssueWithItsLine() throws Exception {
        // This app's line is given its stock quantity 4 explicitly, after the unit quantity and
        // before the store.
        documentJob("SAMPLEIN", new String[]{"custId", "CU271"}, new String[]{"stkId", "ITEM271", "uom", "PCS271", "uomQty", "4", "stkQty", "4", "storeId", "S271"},
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SAMPLEIMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SAMPLEILINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void sanSavesASaleWithItsLine() throws Exception {
        // Saves into SAMAS and SALINE, the same tables the SA enquiry reads; its saved row falls
        // below 271000 and so apart from the seeded SA rows.
        documentJob("SAN", new String[]{"custId", "CU271"}, LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SAMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SALINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    /**
     * The tax line is added through the sale's own window, reached from the SA enquiry by View
     * Document and then Modify Document.
     */
    @Test
    void sanAddsATaxLineToAForeignCurrencySaleWithoutTaxRate() throws Exception {
        // a sale in the foreign currency C271 with its totals but no tax rate
        sql("INSERT INTO SAMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, CUST_ID, CURR_ID, CURR_RATE, TAX_ID, TOTAL_NET, TOTAL_TAX, DOC_DATE)"
                + " VALUES (271091, '01', '01', 'Admin', 'SA-TAX-1', 'A', 'CU271', 'C271', 2, 'T271', 100, 0, CURRENT_DATE)",
                "INSERT INTO SALINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (271092, 271091, 1, 'ITEM271')");
        // One watcher spans both windows, so a dialog from either fails the test.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame enquiry = null;
        JInternalFrame document = null;
        try {
            // The enquiry must list exactly SA-TAX-1 before its row is selected and the document
            // opened.
            enquiry = open("SA", dialogs);
            JTable header = table(enquiry, "docId", 0);
            criterion(enquiry, "docId", "SA-TAX-1");
            click(enquiry, "Search");
            waitFor(() -> List.of("SA-TAX-1").equals(column(header, "docId")), "SA: the search lists the sale");
            SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
            // Opens the sale in a second internal frame; the test then has to find that frame on
            // the desktop.
            click(enquiry, "View Document");
            // A final copy for the lambda, since enquiry itself is reassigned and so not usable
            // inside it.
            JInternalFrame opener = enquiry;
            AtomicReference<JInternalFrame> opened = new AtomicReference<>();
            waitFor(() -> {
                // Any visible frame other than the enquiry with "SAN" in its title counts; when
                // several match, the last in getAllFrames order is kept.
                for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                    if (frame != opener && frame.isVisible() && String.valueOf(frame.getTitle()).contains("SAN")) {
                        opened.set(frame);
                    }
                }
                return opened.get() != null;
            }, "SAN's window");
            document = opened.get();
            // The first table with stkId and no docId column, so not the header table.
            JTable lines = lineTable(document, "stkId");
            waitFor(() -> List.of("ITEM271").equals(column(lines, "stkId")), "SAN: the sale's line fills");
            // Only after Modify does the test fetch the header table and select its row.
            click(document, "Modify Document");
            JTable sale = table(document, "docId", 0);
            // the sale is selected as a user would, so that its tax lines take its values
            SwingUtilities.invokeAndWait(() -> sale.setRowSelectionInterval(0, 0));
            // The first non-header table with a taxSign column is the tax lines' table.
            JTable taxes = lineTable(document, "taxSign");
            // the tax lines' tab is brought to the front, as a user does before inserting there
            SwingUtilities.invokeAndWait(() -> {
                // Walks up from the table to the root; at each level where the parent is a
                // JTabbedPane it selects the child holding the table, so nested tabs are all
                // brought forward.
                for (Component c = taxes; c.getParent() != null; c = c.getParent()) {
                    if (c.getParent() instanceof javax.swing.JTabbedPane) {
                        ((javax.swing.JTabbedPane) c.getParent()).setSelectedComponent(c);
                    }
                }
            });
            // A fixed pause after the tab change; clickNear then also waits for Insert to stay
            // enabled 300 ms.
            Thread.sleep(1000);
            // Insert of the tax block's tool bar, found by climbing outward from the tax table.
            clickNear(taxes, "Insert");
            // Exactly one tax line is expected for this sale.
            waitFor(() -> rows(taxes) == 1, "SAN: a tax line is added");
            // The line's account is the sale's customer CU271.
            assertEquals(List.of("CU271"), column(taxes, "accId"));
            // Compared as text, so the scale matters: the expected 200.00 equals the seeded
            // TOTAL_NET 100 times CURR_RATE 2, and "200" or "200.0" would not match.
            assertEquals(List.of("200.00"), column(taxes, "srcAmt"));
            assertEquals(List.of(), dialogs.texts(), "messages shown");
        } finally {
            dialogs.close();
            // The document frame is disposed on its own; the shell frame is disposed once, by
            // close(enquiry) below.
            if (document != null) {
                JInternalFrame frame = document;
                SwingUtilities.invokeAndWait(() -> frame.dispose());
            }
            if (enquiry != null) {
                close(enquiry);
            }
        }
    }

    @Test
    void rnsrnSavesAReturnRequestWithItsLine() throws Exception {
        // Supplier documents get PRICED_LINE, the stock line with list price 3.
        documentJob("RNSRN", new String[]{"suppId", "SU271"}, PRICED_LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM RNSRMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM RNSRLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void scrnnSavesASupplierCreditNoteWithItsLine() throws Exception {
        // Same supplier shape as RNSRN, with its own header and line tables.
        documentJob("SCRNN", new String[]{"suppId", "SU271"}, PRICED_LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SCRNMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SCRNLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void scrnrnSavesASupplierCreditNoteRequestWithItsLine() throws Exception {
        // The same app whose rebate transfer loader is checked above, here saving a request with
        // one line.
        documentJob("SCRNRN", new String[]{"suppId", "SU271"}, PRICED_LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SCRNRMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SCRNRLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void sdrnnSavesASupplierDebitNoteWithItsLine() throws Exception {
        // Supplier debit notes likewise take the priced line.
        documentJob("SDRNN", new String[]{"suppId", "SU271"}, PRICED_LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SDRNMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SDRNLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void sdrnrnSavesASupplierDebitNoteRequestWithItsLine() throws Exception {
        // Unlike the other supplier documents this one takes LINE, without a list price.
        documentJob("SDRNRN", new String[]{"suppId", "SU271"}, LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SDRNRMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SDRNRLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void sinvnSavesASupplierInvoiceWithItsLine() throws Exception {
        // Supplier invoices take the priced line.
        documentJob("SINVN", new String[]{"suppId", "SU271"}, PRICED_LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SINVMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SINVLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void sampletnSavesASampleTransferWithItsLine() throws Exception {
        // A customer document with the plain stock line.
        documentJob("SAMPLETN", new String[]{"custId", "CU271"}, LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SAMPLETMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SAMPLETLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    @Test
    void sampletrnSavesASampleTransferRequestWithItsLine() throws Exception {
        // No header values: the header-editing loop runs zero times and the header keeps the
        // defaults New gives it.
        documentJob("SAMPLETRN", new String[0], LINE,
                "SELECT ORG_ID, LOC_ID, REC_KEY FROM SAMPLETRMAS", "01|01|",
                "SELECT STK_ID, STK_QTY FROM SAMPLETRLINE WHERE MAS_REC_KEY = ", "ITEM271|4");
    }

    /**
     * New Document, header fields set (name, value pairs) on the new header, one line inserted
     * with its fields, Save Document; then the header table's row (its REC_KEY last) and the
     * line's row of that header are as expected.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine) throws Exception {
        // A null transition skips the Status menu step entirely.
        documentJob(code, headerValues, lineValues, headerQuery, expectedHeader, lineQuery, expectedLine, null);
    }

    /**
     * The same, then (when a transition's name is given) the saved document leaves editing and
     * that action of its Status menu runs through to the stand-in, which answers OK.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine, String transition) throws Exception {
        // Steps run in a fixed order: New, header fields, Insert, line fields, Save, then the
        // database checks.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            // The header table is fetched after the click; the wait then requires exactly one
            // header row.
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, code + ": New gives a header");
            // Pairs are read as name at i, value at i + 1; an odd-length array throws
            // ArrayIndexOutOfBoundsException on the last step.
            for (int i = 0; i < headerValues.length; i += 2) {
                edit(header, 0, headerValues[i], headerValues[i + 1]);
            }
            // Located by the first line field name (for LINE, "stkId") and excluding tables with a
            // docId column.
            JTable lines = lineTable(frame, lineValues[0]);
            clickNear(lines, "Insert");
            waitFor(() -> rows(lines) == 1, code + ": a line is added");
            // Fields are set in array order, each through the model's setValueAt, so item and unit
            // come before the quantities that may depend on them.
            for (int i = 0; i < lineValues.length; i += 2) {
                edit(lines, 0, lineValues[i], lineValues[i + 1]);
            }
            // Any message before Save fails here with its text.
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // From here on only the Answerer handles modal dialogs.
            dialogs.close();
            // "Save the changes?" answered OK, as the user does
            try (Answerer answerer = new Answerer("Save the changes?", "OK", "Discard the changes?", "OK", "Go on with this document?", "Yes")) {
                // Save is the window's button, found by its action name anywhere in the frame.
                click(frame, "Save Document");
                AtomicReference<List<String>> saved = new AtomicReference<>();
                // Polls the header table within keys 1000 to 270999, so only rows the app stored
                // count and the seeded enquiry rows are left out.
                waitFor(() -> {
                    try {
                        // the stand-in's record keys start at 1000; the enquiries' rows are below
                        saved.set(query(headerQuery + " WHERE REC_KEY >= 1000 AND REC_KEY < 271000"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // Exactly one row: two stored headers in that range keep the wait going until
                    // it times out, which is why the SAMPLER tests clear theirs first.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // For example "01|01|1000" starts with "01|01|", and the text after the prefix is
                // the key.
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                // With "01|01|1000" this gives "1000", appended to the line query as "... WHERE
                // MAS_REC_KEY = 1000".
                String recKey = saved.get().get(0).substring(expectedHeader.length());
                // Exactly one line row for that header, e.g. "ITEM271|4".
                assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
                // Only with a transition name: leave editing, open the Status menu, run that item.
                if (transition != null) {
                    JInternalFrame window = frame;
                    // The wait checks the Answerer's answered list, so the discard question must
                    // have appeared and been answered OK.
                    click(frame, "Discard Changes");
                    waitFor(() -> answerer.answered().contains("Discard the changes?"), code + ": the document leaves editing");
                    // The Status button is found by its shown text, not by its action name, and
                    // clicked on the event thread.
                    SwingUtilities.invokeAndWait(() -> buttonWithText(window, "Status").doClick());
                    AtomicReference<AbstractButton> item = new AtomicReference<>();
                    // The menu's items may sit in any showing window, so all windows are searched,
                    // keeping the first enabled button whose action has the transition's name.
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
                    // Clicked once found; the wait below takes either the question answered Yes or
                    // a kept message.
                    SwingUtilities.invokeAndWait(() -> item.get().doClick());
                    waitFor(() -> answerer.answered().contains("Go on with this document?") || !answerer.texts().isEmpty(),
                            code + ": " + transition + " asks to go on");
                    // the stand-in's answer: a plain OK, then the document is shown again
                    Thread.sleep(1500);
                    // Any message kept during the transition fails here.
                    assertEquals(List.of(), answerer.texts(), code + ": " + transition + " runs through");
                }
            }
        } finally {
            // Runs on every path, even after the watcher was closed above.
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- helpers

    private static JInternalFrame open(String code, DialogWatcher dialogs) throws Exception {
        // The start runs in a separate thread under a 90 s limit and is aborted when it overruns;
        // a null application fails with the dialog texts collected so far.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        // Every app here must open as an internal frame of the desktop; the helpers all search
        // from that frame.
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    /**
     * Disposes the app's frame and then the shell frame, when there is one, both on the event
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
        // Each call opens its own connection to the same named in-memory database; H2 keeps such a
        // database only while some connection holds it open.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            // Statements run in order on an auto-commit connection; the first failing one throws
            // and the rest are not run.
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        // Each row becomes one string, e.g. ORG_ID '01', LOC_ID '01', REC_KEY 1000 give
        // "01|01|1000"; a NULL column appears as "null".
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
        // Runs on the event thread. A String value is converted to the column's class when that is
        // BigDecimal ("4" becomes 4) or Character (its first char); other values go to the model
        // unchanged.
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
        // Climbs from the table's parent outward; the first ancestor whose subtree holds an
        // enabled button with that action name wins, so the block's own tool bar is found before
        // the window's.
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    // Stops climbing as soon as a button is found or the root has been passed.
                    for (Container parent = table.getParent(); parent != null && found.get() == null; parent = parent.getParent()) {
                        found.set(button(parent, name));
                    }
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return found.get() != null;
        }, "an enabled button " + name);
        // The button can be found enabled and still turn off again, so the actual click waits for
        // it to stay enabled.
        clickWhenSettled(found.get(), name);
    }

    /** Clicks the window's button whose action has that name (the first enabled one). */
    private static void click(Container root, String name) throws Exception {
        // Searches the whole window, unlike clickNear, so the first match in component order wins.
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
     * Depth-first in component order. A button is matched by its Action's NAME and must be
     * enabled; buttons without an action are never matched, whatever their text.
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
        // Collects every table with the column, then drops those with a docId column; the first
        // left in component order is returned.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
        assertFalse(tables.isEmpty(), "no line table with " + columnName);
        return tables.get(0);
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        // Fails with an assertion when fewer than index + 1 tables have the column.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    /**
     * Depth-first pre-order; a JTable is itself a Container, so its children are searched too.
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
     * The first exact match on the model's column name, or -1 when none has it.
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
     * Read on the event thread so the count agrees with the model's own updates.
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
     * Every value passes through String.valueOf, so null becomes "null" and a BigDecimal gives its
     * text with its scale.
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
        // Fails when no criteria table in the window has a row for that field.
        AtomicReference<Boolean> set = new AtomicReference<>(false);
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    private static void criterion(Container root, String field, Object value, AtomicReference<Boolean> set) {
        for (Component child : root.getComponents()) {
            // Criteria tables are told apart by their model class name starting with the
            // framework's CriteriaPM. Column 0 holds the field name and column 2 its value; only
            // the first matching row in the whole window is set.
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
         * texts keeps the dialogs closed unanswered; answered keeps the questions answered. Both
         * lists are guarded by the lock on texts.
         */
        private final List<String> texts = new ArrayList<>();
        private final List<String> answered = new ArrayList<>();
        /**
         * A Swing timer, so each tick runs on the event thread, every 20 ms until close.
         */
        private final javax.swing.Timer timer;

        /** questionsAndButtons: a question's text, the button answering it, and so on. */
        Answerer(String... questionsAndButtons) {
            // Each tick looks at every showing modal JDialog except a web service progress dialog,
            // answers it when a question matches, and otherwise keeps its title and text and
            // disposes it.
            timer = new javax.swing.Timer(20, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    String text = text((Container) window);
                    AbstractButton button = null;
                    // Pairs are tried in order; a question whose text matches but whose button is
                    // missing lets later pairs be tried, and with no button the dialog is kept and
                    // disposed.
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
            // Started in the constructor, so handling begins as soon as the Answerer exists.
            timer.start();
        }

        List<String> texts() {
            // Copies under the lock, so callers on the test thread read a snapshot while the timer
            // keeps adding.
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
            // After this, dialogs that appear are no longer answered or closed by this object.
            timer.stop();
        }
    }

    /**
     * Joins the texts of labels and text components depth-first, one per line; a label with no
     * text adds "null".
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
     * Matches a button's shown text, unlike button(), which matches the action name; its enabled
     * state is not checked.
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
        // enabledSince is 0 while the button is off or not yet seen on. A disabled sample resets
        // it, the first enabled one records the time, and a sample 300 ms later clicks: sampled
        // every 100 ms, a button seen on at t=0 is clicked around t=300.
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
     * Checks the condition before each 100 ms sleep for up to 45 s, then fails naming what was
     * awaited; the condition runs on the calling thread, and an exception it throws ends the wait
     * at once.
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
