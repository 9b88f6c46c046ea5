/*
 * Drives the shell's application windows through Swing as a user would, against the StandIn
 * server, and checks both what the windows list and the rows left in the StandIn's H2 in-memory
 * database. Each test seeds rows with sql, opens an app with open and then follows one of three
 * shared paths: enquiryJob for search-and-lines enquiries, documentJob for new documents, and
 * changeDocumentJob for editing change documents. The packing-list transfer, shop and invoice-roll
 * tests have flows of their own. Every read or write of Swing state goes through the event thread,
 * while the test thread polls with waitFor every 100 ms for up to 45 s. Modal dialogs are caught
 * by a DialogWatcher, an Answerer or a local timer, and each test asserts that no unexpected
 * message was shown.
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
 * The jobs of the apps NSTKN to PPBSTK (new stock items and suppliers, outsourcing and
 * purchase price books, packing lists, purchase orders and their changes, shops), each opened
 * once through the shell's start against the stand-in, on rows the test writes straight into the
 * stand-in's in-memory database (record keys 231000 and up).
 */
class AppsNstknToPpbstkTest {

    /**
     * Runs once before any test in the class. It seeds master rows that later tests refer to by
     * id: store S231, item I231, unit PCS, supplier SUP231 with currency HKD, and tax T231 at rate
     * 0.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // Skips the class, rather than failing it, when no display is available. This check runs
        // before StandIn.start, so a skipped run starts nothing.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        // A fresh temporary directory is used as the home on each run, so files from an earlier
        // run cannot affect this one.
        Path home = Files.createTempDirectory("epb-apps231");
        // Set as a JVM-wide system property, so any code in this JVM that reads epb.home finds the
        // temporary directory and the properties file written into it.
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // The statements run in order on one connection. The MERGE keyed on CURR_ID and ORG_ID
        // updates an HKD row of organisation 01 if one exists, instead of inserting a duplicate.
        // The UPDATE makes HKD the currency of organisation 01, and the saved headers in the
        // document tests expect that value in CURR_ID.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (231001, 'S231', 'Store', '01', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (231002, 'I231', 'Item', '01', 'A', 'PCS', 2)",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (231003, 'PCS', 'Pieces', '01')",
                "INSERT INTO SUPPLIER (REC_KEY, SUPP_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID) VALUES (231004, 'SUP231', 'Supplier', '01', 'A', 'HKD')",
                "MERGE INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) KEY (CURR_ID, ORG_ID) VALUES (231005, 'HKD', 'Hong Kong dollar', '01', 1)",
                "UPDATE EP_ORG SET CURR_ID = 'HKD' WHERE ORG_ID = '01'",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, ORG_ID) VALUES (231006, 'T231', 'No tax', 0, '01')");
    }

    /**
     * Runs once after every test in the class, before the next class can start its own StandIn.
     */
    @AfterAll
    static void stopStandIn() throws Exception {
        // the closed windows' last background reads end against the stand-in, not against the
        // next test class's
        Thread.sleep(3000);
        // The empty task returns only after every event queued before it has been processed, so
        // pending Swing work ends before StandIn.stop.
        SwingUtilities.invokeAndWait(() -> {
        });
        // Stopped last, after the sleep and the event-queue flush.
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void nsuppListsSupplierApplicationsAndTheirContacts() throws Exception {
        // The two headers differ only in DOC_ID, so the criterion NS-1 must leave NS-2 out. The
        // contact row points at header 232001 through MAS_REC_KEY, so it is the selected
        // document's line.
        sql("INSERT INTO NSUPPMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, NAME, STATUS_FLG) VALUES (232001, '01', '01', 'Admin', 'NS-1', 'New supplier', 'A')",
                "INSERT INTO NSUPPMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, NAME, STATUS_FLG) VALUES (232002, '01', '01', 'Admin', 'NS-2', 'Other', 'A')",
                "INSERT INTO NSUPPMAS_CONTACT (REC_KEY, MAS_REC_KEY, TITLE_ID) VALUES (232011, 232001, 'MR')");
        // Searches on docId NS-1, then expects the contact table's titleId column to read exactly
        // MR.
        enquiryJob("NSUPP", "docId", "NS-1", "titleId", "MR");
    }

    @Test
    void ospbListsPriceBooksAndTheirLines() throws Exception {
        // One header and one line, joined by MAS_REC_KEY 235001. The line's stkId I231 is the item
        // seeded in the class setup.
        sql("INSERT INTO OSPBMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (235001, '01', '01', 'Admin', 'OSPB-1', 'A')",
                "INSERT INTO OSPBLINE (REC_KEY, MAS_REC_KEY, STK_ID, LIST_PRICE) VALUES (235011, 235001, 'I231', 5)");
        // The lines are found by their stkId column and expected to hold just I231.
        enquiryJob("OSPB", "docId", "OSPB-1", "stkId", "I231");
    }

    @Test
    void ospbchgListsPriceBookChangesAndTheirLines() throws Exception {
        sql("INSERT INTO OSPBCHGMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (236001, '01', '01', 'Admin', 'OSPBCHG-1', 'A')",
                "INSERT INTO OSPBCHGLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, LIST_PRICE) VALUES (236011, 236001, 1, 'I231', 5)");
        enquiryJob("OSPBCHG", "docId", "OSPBCHG-1", "stkId", "I231");
    }

    @Test
    void pklListsPackingListsAndTheirLines() throws Exception {
        sql("INSERT INTO PKLMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (239001, '01', '01', 'Admin', 'PKL-1', 'A')",
                "INSERT INTO PKLLINE (REC_KEY, MAS_REC_KEY, LINE_NO, CARTON) VALUES (239011, 239001, 1, 'CTN-1')");
        enquiryJob("PKL", "docId", "PKL-1", "carton", "CTN-1");
    }

    @Test
    void pochgListsOrderChangesAndTheirLines() throws Exception {
        // The header goes into POCHGMAS_VIEW with COPY_COUNTS 0, and its line into POCHGLINE under
        // MAS_REC_KEY 241001.
        sql("INSERT INTO POCHGMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (241001, '01', '01', 'Admin', 'POCHG-1', 'A', 0)",
                "INSERT INTO POCHGLINE (REC_KEY, MAS_REC_KEY, STK_ID, STK_QTY) VALUES (241011, 241001, 'I231', 3)");
        enquiryJob("POCHG", "docId", "POCHG-1", "stkId", "I231");
    }

    @Test
    void ppbcatListsCategoryPriceBooksAndTheirItems() throws Exception {
        // PPBCAT, PPBCATDISC and PPBSTK all store headers in PURPB_MAS and are told apart by
        // APP_CODE. Here that is PPBCATN, the code of the matching document app.
        sql("INSERT INTO PURPB_MAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, APP_CODE) VALUES (247001, '01', '01', 'Admin', 'PPBCAT-1', 'A', 'PPBCATN')",
                "INSERT INTO PURPB_CAT_ITEM (REC_KEY, MAS_REC_KEY, LINE_NO, CAT1_ID) VALUES (247011, 247001, 1, 'CAT247')");
        enquiryJob("PPBCAT", "docId", "PPBCAT-1", "cat1Id", "CAT247");
    }

    @Test
    void ppbcatdiscListsCategoryDiscountBooksAndTheirItems() throws Exception {
        // Same header table as PPBCAT, but with APP_CODE PPBCATDISCN and a line in
        // PURPB_CATDISC_ITEM.
        sql("INSERT INTO PURPB_MAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, APP_CODE) VALUES (248001, '01', '01', 'Admin', 'PPBCATDISC-1', 'A', 'PPBCATDISCN')",
                "INSERT INTO PURPB_CATDISC_ITEM (REC_KEY, MAS_REC_KEY, LINE_NO, CAT1_ID) VALUES (248011, 248001, 1, 'CAT248')");
        enquiryJob("PPBCATDISC", "docId", "PPBCATDISC-1", "cat1Id", "CAT248");
    }

    @Test
    void ppbstkListsStockPriceBooksAndTheirItems() throws Exception {
        // Same header table again, with APP_CODE PPBSTKN and a line in PURPB_ITEM.
        sql("INSERT INTO PURPB_MAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, APP_CODE) VALUES (251001, '01', '01', 'Admin', 'PPBSTK-1', 'A', 'PPBSTKN')",
                "INSERT INTO PURPB_ITEM (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, LIST_PRICE) VALUES (251011, 251001, 1, 'I231', 6)");
        enquiryJob("PPBSTK", "docId", "PPBSTK-1", "stkId", "I231");
    }

    /**
     * POSDEPOSIT is a report: the server prepares the deposits of the criteria for the user's site
     * (the stand-in answers OK), then the rows prepared for this site are listed and no others.
     */
    @Test
    void posdepositListsTheDepositsPreparedForTheSite() throws Exception {
        // Both deposits share the shop, user and date and differ in SITE_NUM and VIP_ID. The
        // expected list holds only VIP244, so the SITE_NUM 2 row must be left out.
        sql("INSERT INTO POSDEPOSIT (REC_KEY, ORG_ID, SHOP_ID, USER_ID, DOC_DATE, VIP_ID, SITE_NUM) VALUES (244001, '01', 'SH244', 'Admin', CURRENT_DATE, 'VIP244', 1)",
                "INSERT INTO POSDEPOSIT (REC_KEY, ORG_ID, SHOP_ID, USER_ID, DOC_DATE, VIP_ID, SITE_NUM) VALUES (244002, '01', 'SH244', 'Admin', CURRENT_DATE, 'VIP999', 2)");
        // The watcher records every dialog shown while the report runs. Try-with-resources closes
        // it after the frame is closed.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("POSDEPOSIT", dialogs);
            try {
                // The deposit table is found by its vipId column before the search, so the same
                // JTable is polled for the result.
                JTable deposits = table(frame, "vipId", 0);
                criterion(frame, "shopId", "SH244");
                click(frame, "Search");
                // The whole column is compared to a one-element list. A second listed row keeps
                // the wait false until it times out.
                waitFor(() -> List.of("VIP244").equals(column(deposits, "vipId")), "POSDEPOSIT: the search lists the site's deposit");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    /**
     * Shared enquiry flow. Example for OSPB: docId set to OSPB-1, Search, wait until the header
     * table lists exactly OSPB-1, select it, and wait for a stkId column reading exactly I231.
     * Then it searches NO-SUCH-DOC and waits for an empty header table, and finally checks that no
     * dialog was shown.
     */
    private static void enquiryJob(String code, String field, String value, String lineField, String lineValue) throws Exception {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // Index 0 takes the first table, in window order, that has the criterion's field
                // as a column.
                JTable header = table(frame, field, 0);
                criterion(frame, field, value);
                click(frame, "Search");
                // Equality with a one-element list requires exactly one listed row, so a criterion
                // that fails to filter leaves this waiting.
                waitFor(() -> List.of(value).equals(column(header, field)), code + ": the search lists the document");
                // Selecting the first row is what the flow relies on to load that document's
                // lines.
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                // Looked up after the selection; it may be the first table with a column of that
                // name.
                JTable lines = table(frame, lineField, 0);
                // a field's name can also head columns of names or descriptions looked up from it
                waitFor(() -> anyColumn(lines, lineField, List.of(lineValue)), code + ": the document's lines fill");
                // Overwrites the same criterion row, so the second search differs from the first
                // only in this value.
                criterion(frame, field, "NO-SUCH-DOC");
                click(frame, "Search");
                // Success needs the header table to become fully empty, not merely to lose the
                // earlier row.
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                // In finally, so a failed wait still disposes the window and the shell frame.
                close(frame);
            }
        }
    }

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    // and lines in the stand-in's tables

    @Test
    void nstknSavesANewStockItemWithItsSupplier() throws Exception {
        // The expected header ends with a bar, so what follows it in the saved row is the REC_KEY.
        // For example, a saved row 01|01|NEW231|A|42 makes the line query read WHERE MAS_REC_KEY =
        // 42. CURR_ID is never typed; the expected HKD is the seeded supplier SUP231's currency.
        documentJob("NSTKN", new String[]{"stkId", "NEW231", "name", "New item", "uomId", "PCS", "type", "A", "source", "A", "costType", "A"}, new String[]{"suppId", "SUP231", "orgId", "01", "stkIdSupp", "SUPITEM"},
                "SELECT ORG_ID, LOC_ID, STK_ID, STATUS_FLG, REC_KEY FROM NSTKMAS", "01|01|NEW231|A|",
                "SELECT SUPP_ID, CURR_ID FROM NSTKMAS_SUPP WHERE MAS_REC_KEY = ", "SUP231|HKD");
    }

    @Test
    void nsuppnSavesASupplierApplicationWithItsAddress() throws Exception {
        // Seeds address type BILL, which the line's addrId field names.
        sql("INSERT INTO EP_ADDRTYPE (REC_KEY, ADDR_ID, NAME) VALUES (233001, 'BILL', 'Billing')");
        documentJob("NSUPPN", new String[]{"name", "New supplier"}, new String[]{"addrId", "BILL", "name", "Head office"},
                "SELECT ORG_ID, LOC_ID, NAME, STATUS_FLG, REC_KEY FROM NSUPPMAS", "01|01|New supplier|A|",
                "SELECT ADDR_ID, NAME FROM NSUPPMAS_ADDR WHERE MAS_REC_KEY = ", "BILL|Head office");
    }

    @Test
    void ospbnSavesAnOutsourcingPriceBookWithItsLine() throws Exception {
        // Seeds OPT231, which the line's optId field names.
        sql("INSERT INTO OPTMAS (REC_KEY, OPT_ID, ORG_ID) VALUES (238001, 'OPT231', '01')");
        // The list price is passed as the text 5. edit turns it into a BigDecimal when the column
        // holds BigDecimals, and the database reads it back as 5.
        documentJob("OSPBN", new String[]{"suppId", "SUP231"}, new String[]{"optId", "OPT231", "stkId", "I231", "uom", "PCS", "listPrice", "5"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, CURR_ID, STATUS_FLG, REC_KEY FROM OSPBMAS", "01|01|SUP231|HKD|A|",
                "SELECT OPT_ID, STK_ID, LIST_PRICE FROM OSPBLINE WHERE MAS_REC_KEY = ", "OPT231|I231|5");
    }

    @Test
    void pklnSavesAPackingListWithItsLine() throws Exception {
        // Seeds package CTN-231, which the line's carton field names.
        sql("INSERT INTO WHPACKAGE (REC_KEY, WHPACKAGE_ID, NAME) VALUES (240001, 'CTN-231', 'Carton')");
        documentJob("PKLN", new String[]{"name", "Packing"}, new String[]{"carton", "CTN-231", "grossWt", "2"},
                "SELECT ORG_ID, LOC_ID, STATUS_FLG, REC_KEY FROM PKLMAS", "01|01|A|",
                "SELECT CARTON FROM PKLLINE WHERE MAS_REC_KEY = ", "CTN-231");
    }

    /**
     * Checks the values a freshly inserted packing line takes from the default package, without
     * saving.
     */
    @Test
    void pklnNewLineTakesTheDefaultPackagesVolume() throws Exception {
        // The default package is flagged with DEF_FLG Y and has length 4, width 3 and height 2.
        // Its volume is 24, since 4 × 3 × 2 = 24.
        sql("INSERT INTO WHPACKAGE (REC_KEY, WHPACKAGE_ID, NAME, DEF_FLG, PACK_L, PACK_W, PACK_H, VOLUMN) VALUES (240021, 'CTN-241', 'Carton', 'Y', 4, 3, 2, 24)");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("PKLN", dialogs);
            try {
                // New Document is clicked through clickWhenSettled, so it waits until the window's
                // actions have stayed enabled for a moment.
                click(frame, "New Document");
                JTable header = table(frame, "docId", 0);
                waitFor(() -> rows(header) == 1, "PKLN: New gives a header");
                // The line table is the first table with a carton column and no docId column.
                JTable lines = lineTable(frame, "carton");
                showTab(lines);
                clickNear(lines, "Insert");
                waitFor(() -> rows(lines) == 1, "PKLN: a line is added");
                // The three values are joined into one string, so a failure message shows all of
                // them. The expected width 3 and volume 24 are the default package's.
                assertEquals(List.of("CTN-241|3|24"), List.of(column(lines, "carton").get(0) + "|" + column(lines, "measureW").get(0)
                        + "|" + column(lines, "volumn").get(0)), "the default package's width and volume");
            } finally {
                close(frame);
                // Runs in finally, so the default flag is cleared even after a failure. New lines
                // in later tests, which share the database, then do not take this package.
                sql("UPDATE WHPACKAGE SET DEF_FLG = 'N' WHERE REC_KEY = 240021");
            }
        }
    }

    /**
     * With TRANSFER 1 on, the saved packing list's Transfer from SO lists the open order line whose
     * packed quantity is still empty; checked, it takes its stock quantity to pack and Confirm
     * transfers it through the stand-in, with no message shown.
     */
    @Test
    void pklnTransfersFromSoALineWithNothingPackedYet() throws Exception {
        // Turns on setting TRANSFER number 1 for PKLN at location 01, and seeds the package
        // CTN-240 for the line. It also seeds an order line with STATUS_FLG E and STK_QTY 5; that
        // 5 is the quantity the test later expects to be taken to pack.
        sql("INSERT INTO EP_APP_SETTING_LOC (REC_KEY, APP_CODE, LOC_ID, SET_ID, SET_NO, SET_STRING) VALUES (240011, 'PKLN', '01', 'TRANSFER', 1, 'Y')",
                "INSERT INTO WHPACKAGE (REC_KEY, WHPACKAGE_ID, NAME) VALUES (240012, 'CTN-240', 'Carton')",
                "INSERT INTO TRN_PKL_FROM_SO (REC_KEY, ORG_ID, LOC_ID, STATUS_FLG, DOC_ID, DOC_DATE, STK_ID, STK_QTY) VALUES (240013, '01', '01', 'E', 'SO-240', CURRENT_DATE, 'I231', 5)");
        // Not in try-with-resources: the watcher is closed before the save, so that from then on
        // only the Answerer and the timer deal with dialogs.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            // Assigned inside the try, so the finally block can close the frame only if it was
            // opened.
            frame = open("PKLN", dialogs);
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, "PKLN: New gives a header");
            edit(header, 0, "name", "Packing SO-240");
            JTable lines = lineTable(frame, "carton");
            showTab(lines);
            clickNear(lines, "Insert");
            waitFor(() -> rows(lines) == 1, "PKLN: a line is added");
            edit(lines, 0, "carton", "CTN-240");
            edit(lines, 0, "grossWt", "2");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // Closed here so the watcher does not also act on the save question that the Answerer
            // must answer.
            dialogs.close();
            // Answers Save the changes? with OK. Any other modal dialog is recorded and disposed.
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                click(frame, "Save Document");
                waitFor(() -> {
                    try {
                        // The wait ends when the header row exists, or as soon as the Answerer has
                        // recorded some other dialog. The next assertion then fails and shows that
                        // dialog's text.
                        return !query("SELECT REC_KEY FROM PKLMAS WHERE NAME = 'Packing SO-240'").isEmpty() || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, "PKLN: Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
            }
            // the transfer's dialog: search, check the listed line, Confirm; any message is kept
            List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
            // Set once the line's check box is ticked, and cleared when the dialog's list comes
            // back empty.
            AtomicBoolean checked = new AtomicBoolean();
            // The transfer quantity read from the listed line just before Confirm.
            AtomicReference<Object> trnQty = new AtomicReference<>();
            // The tick of the last check or of Confirm. It is the base of the 5-tick hold and the
            // 100-tick limit after Confirm.
            java.util.concurrent.atomic.AtomicInteger checkedAt = new java.util.concurrent.atomic.AtomicInteger();
            // Set when the timer gives up and disposes the transfer dialog itself.
            AtomicBoolean closedByTest = new AtomicBoolean();
            // Ensures that Multiple Selection is clicked at most once.
            AtomicBoolean multiple = new AtomicBoolean();
            // Set when Confirm has been queued; after that the timer only waits for the dialog to
            // close.
            AtomicBoolean confirmed = new AtomicBoolean();
            // Counts the timer runs that saw the transfer dialog. At 100 ms per run, 5 ticks are
            // half a second, 100 ticks are 10 s and 300 ticks are 30 s.
            java.util.concurrent.atomic.AtomicInteger ticks = new java.util.concurrent.atomic.AtomicInteger();
            // Runs on the event thread every 100 ms and acts on every showing modal dialog: it
            // drives the transfer dialog step by step and records and closes any other.
            javax.swing.Timer timer = new javax.swing.Timer(100, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    // Non-dialogs, hidden or modeless dialogs and the web service progress dialog
                    // are left alone.
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    javax.swing.JDialog dialog = (javax.swing.JDialog) window;
                    // A dialog with another title, or the transfer dialog once it holds an option
                    // pane, is recorded and disposed. A message inside the transfer therefore ends
                    // the flow and fails the shown check.
                    if (!"Transfer from SO".equals(dialog.getTitle()) || find(dialog, javax.swing.JOptionPane.class) != null) {
                        shown.add(dialog.getTitle() + "\n" + text(dialog));
                        dialog.dispose();
                        continue;
                    }
                    List<JTable> sources = new ArrayList<>();
                    // Collects the tables with a stkQty column. The next line keeps only those
                    // that list rows.
                    tables(dialog, "stkQty", sources);
                    sources.removeIf(table -> table.getModel().getRowCount() == 0);
                    // Incremented only while the transfer dialog is seen, so the limits count from
                    // its first appearance.
                    int tick = ticks.incrementAndGet();
                    // Gives up 100 ticks after Confirm if the dialog is still open, or after 300
                    // ticks in all. For example, with Confirm at tick 40, tick 141 disposes the
                    // dialog.
                    if ((confirmed.get() && tick > checkedAt.get() + 100) || tick > 300) {
                        // still open 10 s after Confirm (or nothing listed): the transfer did not go through
                        closedByTest.set(true);
                        dialog.dispose();
                    } else if (confirmed.get()) {
                        // After Confirm the timer only waits, so the dialog can close on its own.
                        continue;
                    } else if (sources.isEmpty()) {
                        // a reload (the dialog's own list, then Search) clears what was checked
                        checked.set(false);
                        // Search is clicked only on the very first tick. Later empty ticks just
                        // wait for the list to fill.
                        if (tick == 1) {
                            SwingUtilities.invokeLater(() -> buttonNamed(dialog, "Search").doClick());
                        }
                    } else {
                        // The check table is the last table found that has rows, more than one
                        // column and a first column named #.
                        JTable checks = null;
                        for (JTable table : find(dialog, JTable.class, new ArrayList<>())) {
                            // Column 1 of row 0 holds the check box that is tested and set below.
                            if (table.getModel().getRowCount() > 0 && table.getModel().getColumnCount() > 1 && "#".equals(table.getModel().getColumnName(0))) {
                                checks = table;
                            }
                        }
                        // The first listed source table; its trnQty column is read before Confirm.
                        TableModel source = sources.get(0).getModel();
                        // Checking starts over when nothing is checked yet, when there is no check
                        // table, or when row 0's box is not ticked, for example after a reload
                        // cleared it.
                        if (!checked.get() || checks == null || !Boolean.TRUE.equals(checks.getModel().getValueAt(0, 1))) {
                            // Multiple Selection on once, then the line's check box ticked, as the user does
                            if (!multiple.getAndSet(true)) {
                                buttonNamed(dialog, "Multiple Selection").doClick();
                            } else if (checks != null) {
                                // Written straight into the model, the way the cell editor would
                                // store a ticked box.
                                checks.getModel().setValueAt(Boolean.TRUE, 0, 1);
                                checked.set(true);
                                // Starts the 5-tick hold that must pass before Confirm.
                                checkedAt.set(tick);
                            }
                        } else if (tick >= checkedAt.get() + 5) {
                            // the tick has held for half a second: its quantity is kept and Confirm pressed
                            trnQty.set(source.getValueAt(0, columnIndex(source, "trnQty")));
                            confirmed.set(true);
                            checkedAt.set(tick);
                            // Queued with invokeLater so that this tick returns first. If a modal
                            // dialog opened inside the handler, it would hold the tick open, and
                            // the coalescing timer would fire no further ticks to deal with it.
                            SwingUtilities.invokeLater(() -> buttonNamed(dialog, "Confirm").doClick());
                        }
                    }
                }
            });
            // Started before the transfer is chosen, so it is already running when the dialog
            // appears.
            timer.start();
            try {
                // The tab is selected again, because the save may have changed what the window
                // shows.
                showTab(lines);
                waitFor(() -> rows(lines) == 1, "PKLN: the saved line is shown");
                AtomicReference<AbstractButton> transfer = new AtomicReference<>();
                // The Functions menus are opened on the event thread, and the menu item is
                // searched from the line table's top-level window.
                SwingUtilities.invokeAndWait(() -> transfer.set(menuItem(lines.getTopLevelAncestor(), "Transfer from SO")));
                // Fails here if no Functions menu offers the item.
                assertNotNull(transfer.get(), "PKLN: Transfer from SO in the Functions menu");
                // the saved line selected, as the user does, and the transfer chosen for it
                AtomicBoolean clicked = new AtomicBoolean();
                // Each poll selects the line and, once the item is enabled, clicks it. If the item
                // opens a modal dialog, doClick returns only when that dialog closes, so this wait
                // lasts until the timer has confirmed or disposed the transfer dialog.
                waitFor(() -> {
                    try {
                        SwingUtilities.invokeAndWait(() -> {
                            lines.setRowSelectionInterval(0, 0);
                            // The item may stay disabled until the selection has taken effect, so
                            // the selection is repeated on each poll.
                            if (transfer.get().isEnabled()) {
                                clicked.set(true);
                                transfer.get().doClick();
                            }
                        });
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // True only after a click, so a disabled item keeps the wait going until the
                    // 45 s limit.
                    return clicked.get();
                }, "PKLN: Transfer from SO enabled for the saved line");
            } finally {
                // Stopped in finally, so a failed wait does not leave the timer closing later
                // tests' dialogs.
                timer.stop();
            }
            // Any dialog the timer recorded, including a message inside the transfer dialog, fails
            // this check.
            assertEquals(List.of(), shown, "messages shown");
            // Confirm is reached only after the order line was listed, checked and held for half a
            // second.
            assertTrue(confirmed.get(), "PKLN: Transfer from SO lists the order line");
            // String.valueOf makes an Integer 5 or a BigDecimal 5 read as 5. A scaled value such
            // as 5.00 would not match.
            assertEquals("5", String.valueOf(trnQty.get()), "PKLN: the checked line takes its stock quantity to pack");
            // A dialog disposed by the test means it was still open after the limits, rather than
            // closed by the transfer.
            assertFalse(closedByTest.get(), "PKLN: Confirm transfers the checked line");
        } finally {
            // Closed again here, for runs that failed before the earlier close.
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    @Test
    void ponSavesAPurchaseOrderWithItsLine() throws Exception {
        // STK_QTY is never typed. The expected 4 equals the typed uomQty for unit PCS.
        documentJob("PON", new String[]{"suppId", "SUP231", "taxId", "T231", "taxRate", "0"}, new String[]{"stkId", "I231", "uom", "PCS", "uomQty", "4", "listPrice", "3", "storeId", "S231"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, CURR_ID, STATUS_FLG, REC_KEY FROM POMAS", "01|01|SUP231|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM POLINE WHERE MAS_REC_KEY = ", "I231|4");
    }

    @Test
    void ppbcatnSavesACategoryPriceBookWithItsItem() throws Exception {
        // Keyed on REC_KEY, so this test and the discount-book test can both seed category C231 in
        // either order without a duplicate-key failure.
        sql("MERGE INTO STKCAT1 (REC_KEY, CAT1_ID, NAME) KEY (REC_KEY) VALUES (250001, 'C231', 'Category')");
        documentJob("PPBCATN", new String[]{"description", "Prices"}, new String[]{"cat1Id", "C231", "listPrice", "7"},
                "SELECT ORG_ID, LOC_ID, APP_CODE, CURR_ID, STATUS_FLG, REC_KEY FROM PURPB_MAS", "01|01|PPBCATN|HKD|A|",
                "SELECT CAT1_ID, LIST_PRICE FROM PURPB_CAT_ITEM WHERE MAS_REC_KEY = ", "C231|7");
    }

    @Test
    void ppbcatdiscnSavesACategoryDiscountBookWithItsItem() throws Exception {
        // Same seed as the category price-book test, merged on the same key.
        sql("MERGE INTO STKCAT1 (REC_KEY, CAT1_ID, NAME) KEY (REC_KEY) VALUES (250001, 'C231', 'Category')");
        // Only DISC_CHR is typed. The expected row also needs MIN_DISC_CHR to read 10%.
        documentJob("PPBCATDISCN", new String[]{"description", "Discounts"}, new String[]{"cat1Id", "C231", "discChr", "10%"},
                "SELECT ORG_ID, LOC_ID, APP_CODE, CURR_ID, STATUS_FLG, REC_KEY FROM PURPB_MAS", "01|01|PPBCATDISCN|HKD|A|",
                "SELECT CAT1_ID, DISC_CHR, MIN_DISC_CHR FROM PURPB_CATDISC_ITEM WHERE MAS_REC_KEY = ", "C231|10%|10%");
    }

    /**
     * New Document, header fields set (name, value pairs) on the new header, one line inserted
     * with its fields, Save Document; then the new row of the header table (its REC_KEY last) and
     * the line's row of that header are as expected.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine) throws Exception {
        // Not in try-with-resources: it is closed before the save, so the Answerer alone deals
        // with dialogs from then on.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            // The header query has no filter, so rows saved by earlier tests in the shared
            // database are taken first and removed from the result later.
            List<String> before = query(headerQuery);
            frame = open(code, dialogs);
            click(frame, "New Document");
            // The header table is the first table with a docId column.
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, code + ": New gives a header");
            // The array holds pairs of field name and value, stepped by two. Example: name, New
            // supplier sets the name field of row 0.
            for (int i = 0; i < headerValues.length; i += 2) {
                edit(header, 0, headerValues[i], headerValues[i + 1]);
            }
            // The line table is picked by the first line field's name, so that field must head a
            // column of the line block.
            JTable lines = lineTable(frame, lineValues[0]);
            showTab(lines);
            // Insert is looked up in the tool bars around the line table, not the header's.
            clickNear(lines, "Insert");
            waitFor(() -> rows(lines) == 1, code + ": a line is added");
            for (int i = 0; i < lineValues.length; i += 2) {
                edit(lines, 0, lineValues[i], lineValues[i + 1]);
            }
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // Closed before the save, so the watcher does not take the save question.
            dialogs.close();
            // "Save the changes?" answered OK, as the user does
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                click(frame, "Save Document");
                AtomicReference<List<String>> saved = new AtomicReference<>();
                waitFor(() -> {
                    try {
                        // A fresh query on each poll, so the result includes rows committed since
                        // the last poll.
                        List<String> rows = query(headerQuery);
                        // Each row ends with its REC_KEY, so removing the earlier rows leaves only
                        // the ones this save added.
                        rows.removeAll(before);
                        saved.set(rows);
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // Exactly one new row ends the wait, and so does any dialog the Answerer
                    // recorded; the assertion after the wait then shows that dialog's text.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // The saved row itself is the failure message, so a wrong value shows in full.
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                // Whatever follows the expected prefix is the REC_KEY. For example, 01|01|A|77
                // with prefix 01|01|A| gives 77.
                String recKey = saved.get().get(0).substring(expectedHeader.length());
                // The key is appended to the line query, giving a filter such as WHERE MAS_REC_KEY
                // = 77.
                assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
            }
        } finally {
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- the change documents are made from their source in the enquiries (copy); found in its
    // enquiry, a change opens through View Document, and a line changed after Modify is saved

    @Test
    void ospbchgnSavesAChangedLineOfAChangeOpenedFromOspbchg() throws Exception {
        // The change line has REC_KEY 237011 and list price 8. The final query reads that row back
        // after its price is changed to 9.
        sql("INSERT INTO OPTMAS (REC_KEY, OPT_ID, ORG_ID) VALUES (237002, 'OPT237', '01')",
                "INSERT INTO OSPBCHGMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, SUPP_ID, CURR_ID, DOC_DATE)"
                + " VALUES (237001, '01', '01', 'Admin', 'OSPBCHG-7', 'A', 'SUP231', 'HKD', CURRENT_DATE)",
                "INSERT INTO OSPBCHGLINE (REC_KEY, MAS_REC_KEY, ORG_ID, LINE_NO, OPT_ID, STK_ID, UOM, UOM_ID, RATIO, LIST_PRICE, NET_PRICE, MIN_PRICE, DISC_NUM, DISC_CHR)"
                + " VALUES (237011, 237001, '01', 1, 'OPT237', 'I231', 'PCS', 'PCS', 1, 8, 8, 1, 0, '0%')");
        // The lines are expected to show listPrice 8 before the edit. The saved LIST_PRICE must
        // then read 9.
        changeDocumentJob("OSPBCHG", "OSPBCHG-7", "OSPBCHGN", "listPrice", "8", "listPrice", "9",
                "SELECT LIST_PRICE FROM OSPBCHGLINE WHERE REC_KEY = 237011", "9");
    }

    @Test
    void pochgnSavesAChangedLineOfAChangeOpenedFromPochg() throws Exception {
        // The same header, 242001, is written both to POCHGMAS and to POCHGMAS_VIEW. The line has
        // UOM_QTY 6, and the test changes it to 8.
        sql("INSERT INTO POCHGMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, SUPP_ID, CURR_ID, CURR_RATE, TAX_ID, TAX_RATE, DISC_NUM, DOC_DATE)"
                + " VALUES (242001, '01', '01', 'Admin', 'POCHG-7', 'A', 'SUP231', 'HKD', 1, 'T231', 0, 0, CURRENT_DATE)",
                "INSERT INTO POCHGMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, SUPP_ID, CURR_ID, DOC_DATE, COPY_COUNTS)"
                + " VALUES (242001, '01', '01', 'Admin', 'POCHG-7', 'A', 'SUP231', 'HKD', CURRENT_DATE, 0)",
                "INSERT INTO POCHGLINE (REC_KEY, MAS_REC_KEY, ORG_ID, STK_ID, NAME, UOM, UOM_ID, UOM_RATIO, UOM_QTY, STK_QTY, LIST_PRICE, DISC_NUM, DISC_CHR, NET_PRICE, UNIT_WEIGHT, STORE_ID, LINE_TYPE)"
                + " VALUES (242011, 242001, '01', 'I231', 'Item', 'PCS', 'PCS', 1, 6, 6, 3, 0, '0%', 3, 0, 'S231', 'S')");
        // The lines are recognised by stkId I231; uomQty is then changed to 8.
        changeDocumentJob("POCHG", "POCHG-7", "POCHGN", "stkId", "I231", "uomQty", "8",
                "SELECT UOM_QTY FROM POCHGLINE WHERE REC_KEY = 242011", "8");
    }

    /**
     * The enquiry's search lists the change, View Document opens it in its document window, Modify
     * Document, a line's field changed, Save Document (its question answered OK); then the line's
     * row in the stand-in holds the new value, and no other dialog was shown.
     */
    private static void changeDocumentJob(String enquiryCode, String docId, String code, String lineField, String lineValue,
            String changedField, String changedValue, String query, String expected) throws Exception {
        // Not in try-with-resources, for the same reason as in documentJob: it is closed before
        // the save.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame enquiry = null;
        JInternalFrame document = null;
        try {
            enquiry = open(enquiryCode, dialogs);
            JTable header = table(enquiry, "docId", 0);
            criterion(enquiry, "docId", docId);
            click(enquiry, "Search");
            // The enquiry must list exactly the one change document.
            waitFor(() -> List.of(docId).equals(column(header, "docId")), enquiryCode + ": the search lists the change");
            // The row is selected first, so View Document acts on this change.
            SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
            // View Document is clicked once its action has been enabled for a moment.
            click(enquiry, "View Document");
            // The new document window is found by its title among the desktop's frames.
            document = opened(enquiry, code);
            // The line table is looked up right away. The next wait then watches it fill.
            JTable lines = lineTable(document, lineField);
            try {
                // A value is accepted as typed or with two decimals, such as 8 or 8.00, since
                // number cells can show a scale.
                waitFor(() -> anyColumn(lines, lineField, List.of(lineValue)) || anyColumn(lines, lineField, List.of(lineValue + ".00")),
                        code + ": the change's lines fill");
            } catch (AssertionError e) {
                // The window's tables and first rows are added to the failure message.
                throw new AssertionError(e.getMessage() + dump(document));
            }
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // Modify Document turns the opened change into one that can be edited.
            click(document, "Modify Document");
            // The edit is retried on every poll until the column reads the new value, since Modify
            // may not have made the cell editable yet.
            waitFor(() -> {
                try {
                    // Any Throwable here, including the no-column assertion inside edit, counts as
                    // not yet done.
                    edit(lines, 0, changedField, changedValue);
                } catch (Throwable ex) {
                    return false;
                }
                // Accepts the new value as typed or with two decimals.
                return anyColumn(lines, changedField, List.of(changedValue)) || anyColumn(lines, changedField, List.of(changedValue + ".00"));
            }, code + ": the line's " + changedField + " changed");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                click(document, "Save Document");
                waitFor(() -> {
                    try {
                        // Each value is normalised before comparing: 9.00 becomes 9, and 90 stays
                        // 90 because toPlainString avoids 9E+1. A value that is not a number
                        // throws NumberFormatException, which is rethrown here.
                        return List.of(expected).equals(query(query).stream().map(v -> new java.math.BigDecimal(v).stripTrailingZeros().toPlainString()).toList())
                                || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, code + ": Save stores the changed line");
                // Gives a dialog shown late after the save half a second to reach the Answerer
                // before its texts are checked.
                Thread.sleep(500);
                assertEquals(List.of(), answerer.texts(), "messages shown");
            }
        } finally {
            dialogs.close();
            if (document != null) {
                JInternalFrame frame = document;
                // The document window is disposed directly, since close would also dispose the
                // shell frame while the enquiry is still open.
                SwingUtilities.invokeAndWait(() -> frame.dispose());
            }
            if (enquiry != null) {
                // The enquiry is closed last, through close, which also disposes the shell frame.
                close(enquiry);
            }
        }
    }

    /** The window of the application that the enquiry's View Document opened. */
    private static JInternalFrame opened(JInternalFrame enquiry, String code) throws Exception {
        // Polls until View Document has opened a visible window.
        AtomicReference<JInternalFrame> opened = new AtomicReference<>();
        // The loop does not stop at the first match, so the last matching frame in the desktop's
        // order is returned.
        waitFor(() -> {
            for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                // The enquiry is left out by identity. A title is matched by containing the app
                // code, and String.valueOf turns a null title into the text null.
                if (frame != enquiry && frame.isVisible() && String.valueOf(frame.getTitle()).contains(code)) {
                    opened.set(frame);
                }
            }
            // Keeps polling until some frame matches or the 45 s limit is reached.
            return opened.get() != null;
        }, code + "'s window");
        return opened.get();
    }

    // ---- masters

    /**
     * The shops are listed; a new shop with its fields is saved into POS_SHOP_MAS; a new shop
     * without its id is refused with the app's message and not stored.
     */
    @Test
    void posshopListsAndSavesShops() throws Exception {
        // Seeds shop SH246, which a search with no criterion is expected to list.
        sql("INSERT INTO POS_SHOP_MAS (REC_KEY, ORG_ID, LOC_ID, SHOP_ID, SHOP_NAME, STATUS_FLG) VALUES (246001, '01', '01', 'SH246', 'Shop one', 'A')");
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            // Assigned inside the try, so finally closes the window only if it opened.
            frame = open("POSSHOP", dialogs);
            // The shop table is the first table with a shopName column.
            JTable shops = table(frame, "shopName", 0);
            // A search with no criterion, so all of the organisation's shops can be listed.
            click(frame, "Search");
            try {
                waitFor(() -> column(shops, "shopId").contains("SH246"), "POSSHOP: the search lists the shops");
            } catch (AssertionError e) {
                throw new AssertionError(e.getMessage() + dump(frame));
            }
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                // Insert is looked up in the tool bars around the shop table.
                clickNear(shops, "Insert");
                // The new row is taken to be the table's last row.
                int row = rows(shops) - 1;
                edit(shops, row, "shopId", "SH247");
                edit(shops, row, "shopName", "Shop two");
                edit(shops, row, "type", "A");
                edit(shops, row, "taxId", "T231");
                edit(shops, row, "storeId", "S231");
                // Commit stores the row. The Answerer answers the save question if one is asked.
                clickNear(shops, "Commit");
                String saved = "SELECT SHOP_NAME, ORG_ID, LOC_ID, STORE_ID FROM POS_SHOP_MAS WHERE SHOP_ID = 'SH247'";
                waitFor(() -> {
                    try {
                        return !query(saved).isEmpty() || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, "POSSHOP: Commit stores the new shop");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // ORG_ID and LOC_ID are never typed. Both are expected as 01, like the login
                // organisation's rows elsewhere in this class.
                assertEquals(List.of("Shop two|01|01|S231"), query(saved));

                // A second new row, with every field except shopId set.
                clickNear(shops, "Insert");
                int next = rows(shops) - 1;
                // shopId is left unset, which the next commit must refuse.
                edit(shops, next, "shopName", "No id");
                edit(shops, next, "type", "A");
                edit(shops, next, "taxId", "T231");
                edit(shops, next, "storeId", "S231");
                clickNear(shops, "Commit");
                // The refusal's dialog does not hold the save question, so the Answerer records
                // its text and disposes it.
                waitFor(() -> !answerer.texts().isEmpty(), "POSSHOP: a shop without its id is refused");
                // The recorded message must name the shopId field.
                assertTrue(answerer.texts().get(0).contains("shopId"), answerer.texts().toString());
                // Nothing named No id may have been stored.
                assertEquals(List.of(), query("SELECT SHOP_ID FROM POS_SHOP_MAS WHERE SHOP_NAME = 'No id'"));
            }
        } finally {
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    /**
     * OINVMAS lists the invoice rolls of the login organisation and no others; its Generate Rolls
     * (in the block's Functions menu) asks in its dialog for the number range and cuts it into
     * rolls of the pages given, which are stored and then listed.
     */
    @Test
    void oinvmasGeneratesRollsThroughItsDialog() throws Exception {
        // Two rolls from different organisations: only RL, of organisation 01, may be listed. The
        // output tax OT234, with TAX_TYPE O, is the TAX_ID the generated rolls are expected to
        // carry, although it is never typed.
        sql("INSERT INTO OINVMAS (REC_KEY, ORG_ID, LOC_ID, OINV_PREFIX, START_NO, STOP_NO, STATUS_FLG, TIME_STAMP) VALUES (234001, '01', '01', 'RL', 1, 50, 'A', 'TS1')",
                "INSERT INTO OINVMAS (REC_KEY, ORG_ID, LOC_ID, OINV_PREFIX, START_NO, STOP_NO, STATUS_FLG, TIME_STAMP) VALUES (234002, '02', '01', 'RX', 1, 50, 'A', 'TS2')",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, TAX_TYPE, TAX_INDEX, ORG_ID) VALUES (234003, 'OT234', 'Output tax', 5, 'O', 1, '01')",
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, \"VALUE\", VALUE_NAME) VALUES (234004, 'OINVMAS', 'STATUS_FLG', 'A', 'Active')");
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        javax.swing.Timer filler = null;
        try {
            frame = open("OINVMAS", dialogs);
            JTable rolls = table(frame, "oinvPrefix", 0);
            click(frame, "Search");
            waitFor(() -> column(rolls, "oinvPrefix").contains("RL"), "OINVMAS: the search lists the organisation's rolls");
            assertFalse(column(rolls, "oinvPrefix").contains("RX"), "a roll of another organisation is listed");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // the generator's dialog filled in as the user does and OK clicked, once; any other
            // modal dialog is kept and closed
            List<String> shown = new java.util.concurrent.CopyOnWriteArrayList<>();
            // Ensures the generator dialog is filled only once. A second generator dialog is
            // recorded and closed.
            java.util.concurrent.atomic.AtomicBoolean filled = new java.util.concurrent.atomic.AtomicBoolean();
            // Runs on the event thread every 50 ms and acts on each showing modal dialog, other
            // than the web service progress dialog.
            filler = new javax.swing.Timer(50, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    com.solrolin.app.oinvmas.OINVMASAutoGenView view = find((Container) window, com.solrolin.app.oinvmas.OINVMASAutoGenView.class);
                    // Any dialog without the generator view, or any dialog after the form was
                    // filled, is recorded and disposed.
                    if (view == null || filled.get()) {
                        shown.add(((javax.swing.JDialog) window).getTitle() + "\n" + text((Container) window));
                        window.dispose();
                    } else {
                        // Set before the fields are typed, so a dialog that appears later is
                        // treated as a message.
                        filled.set(true);
                        view.ypFromTextField.setText("202601");
                        view.ypToTextField.setText("202612");
                        view.dateFromDateDatePicker.setDate(java.sql.Date.valueOf("2026-12-01"));
                        view.dateToDateDatePicker.setDate(java.sql.Date.valueOf("2027-02-01"));
                        view.locIdTextField.setText("01");
                        view.oinvPrefixTextField.setText("GR");
                        view.startNoTextField.setText("1001");
                        view.stopNoTextField.setText("1100");
                        view.pagesPerRowTextField.setText("50");
                        // The OK button is found by its action name among enabled, showing
                        // buttons.
                        button(window, "OK").doClick();
                    }
                }
            });
            // Started before the Functions menu opens, so it is already running when the generator
            // dialog appears.
            filler.start();
            // the block's Functions button (named by its text) opens its menu
            AtomicReference<AbstractButton> functions = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                // Walks outward from the roll table until a container holds a button with the text
                // Functions, which is the block's own button.
                for (Container parent = rolls.getParent(); parent != null && functions.get() == null; parent = parent.getParent()) {
                    functions.set(buttonWithText(parent, "Functions"));
                }
                // Clicked on the event thread, which opens the Functions menu.
                functions.get().doClick();
            });
            AtomicReference<AbstractButton> item = new AtomicReference<>();
            // The opened menu may sit in a window of its own, so every showing window is searched.
            waitFor(() -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (item.get() == null && window.isShowing()) {
                        item.set(button(window, "Generate Rolls"));
                    }
                }
                return item.get() != null;
            }, "the Functions menu's Generate Rolls");
            // Queued with invokeLater, not run with invokeAndWait, because the item opens the
            // modal generator dialog. The test thread must keep polling the database while that
            // dialog is open.
            SwingUtilities.invokeLater(() -> item.get().doClick());
            // The casts make START_NO and STOP_NO read back as plain integers. The ORDER BY fixes
            // the order of the two rolls.
            String generated = "SELECT CAST(START_NO AS INT), CAST(STOP_NO AS INT), ORG_ID, LOC_ID, TAX_ID, STATUS_FLG, YP_FROM, YP_TO, DATE_TO, NO_LEN, LOC_CONT_FLG"
                    + " FROM OINVMAS WHERE OINV_PREFIX = 'GR' ORDER BY START_NO";
            // Two GR rolls end the wait, and so does any recorded dialog; the assertion that
            // follows then shows that dialog's text.
            waitFor(() -> {
                try {
                    return query(generated).size() == 2 || !shown.isEmpty();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            }, "OINVMAS: Generate Rolls stores the rolls");
            assertEquals(List.of(), shown, "messages shown");
            // The range 1001 to 1100 cut into rolls of 50 pages gives two rolls: 1001 to 1050 and
            // 1051 to 1100.
            assertEquals(List.of("1001|1050|01|01|OT234|A|202601|202612|2027-02-01 00:00:00|8|Y", "1051|1100|01|01|OT234|A|202601|202612|2027-02-01 00:00:00|8|Y"),
                    query(generated));
            click(frame, "Search");
            // The count must be exactly two GR rolls, so a duplicated roll keeps the wait going.
            waitFor(() -> column(rolls, "oinvPrefix").stream().filter("GR"::equals).count() == 2, "OINVMAS: the search lists the new rolls");
            assertEquals(List.of(), shown, "messages shown");
        } finally {
            // Stopped in finally, so the timer cannot close dialogs of later tests.
            if (filler != null) {
                filler.stop();
            }
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    /** The first component of that type inside a container. */
    private static <T> T find(Container root, Class<T> type) {
        // Depth-first search in component order. A matching child is returned before its own
        // children are searched.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            // Any container is searched, including the children of a matched type's siblings.
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when nothing matches. The callers take that as not found.
        return null;
    }

    // ---- helpers

    /** The window's block tables, each with its first row, for a failure's message. */
    private static String dump(Container root) throws Exception {
        // Only tables with a recKey column are shown, each with at most 12 columns of its first
        // row; an empty table shows - for each value.
        List<JTable> all = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        SwingUtilities.invokeAndWait(() -> {
            // Collected on the event thread, together with the values, so the text reflects a
            // single moment.
            tables(root, "recKey", all);
            for (JTable t : all) {
                text.append("\nTABLE showing=").append(t.isShowing()).append(" rows=").append(t.getModel().getRowCount()).append(": ");
                for (int c = 0; c < t.getModel().getColumnCount() && c < 12; c++) {
                    text.append(t.getModel().getColumnName(c)).append('=').append(t.getModel().getRowCount() > 0 ? t.getModel().getValueAt(0, c) : "-").append(' ');
                }
            }
        });
        return text.toString();
    }

    /** Selects the tabs a table lies in, as the user does before working in its block. */
    private static void showTab(JTable table) throws Exception {
        // Runs on the event thread, because it changes tab selections.
        SwingUtilities.invokeAndWait(() -> {
            // Walks every ancestor up to the root, so each level of nested tab panes selects the
            // branch holding the table.
            for (Container parent = table.getParent(); parent != null; parent = parent.getParent()) {
                // A component whose parent is a tab pane is one of its tabs.
                if (parent.getParent() instanceof javax.swing.JTabbedPane) {
                    ((javax.swing.JTabbedPane) parent.getParent()).setSelectedComponent(parent);
                }
            }
        });
    }

    /**
     * Starts an app through the shell by its code and returns its window. The test fails if the
     * start returns nothing or the view is not an internal frame.
     */
    private static JInternalFrame open(String code, DialogWatcher dialogs) throws Exception {
        // Preemptive: the start runs in another thread and is aborted after 90 s, so a hung start
        // fails the test instead of blocking it.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        // The message is built only on failure and includes every dialog the watcher recorded
        // during the start.
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    /**
     * Disposes the frame together with the shell frame. It is used when a test is done with its
     * windows.
     */
    private static void close(JInternalFrame frame) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The frame and the shell frame are disposed in one event-thread task.
            frame.dispose();
            // The shell frame may already be gone, so it is checked for null.
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
    }

    /** Runs SQL straight on the stand-in's in-memory database. */
    private static void sql(String... statements) throws Exception {
        // Opens a fresh connection on each call, with no Oracle mode in the URL, and closes it at
        // the end. JDBC's default auto-commit makes each statement visible to other connections as
        // soon as it runs.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                // Statements run in the given order. The first one that fails throws and the rest
                // are not run.
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        // Values are read with getString and joined with |. A SQL NULL shows as the text null,
        // since StringBuilder appends null that way.
        List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(select)) {
            while (resultSet.next()) {
                StringBuilder row = new StringBuilder();
                // Columns are numbered from 1 in JDBC, so the loop runs through getColumnCount
                // inclusive.
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    // The separator comes before every column but the first. For example, the
                    // values 01, 01 and A give 01|01|A.
                    row.append(i > 1 ? "|" : "").append(resultSet.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /** Sets a field of a block table's row, as typing it into the cell does. */
    private static void edit(JTable table, int row, String field, Object value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The first column with that name only proves the field exists. The loop below may
            // pick another column with the same name.
            int column = columnIndex(table.getModel(), field);
            assertTrue(column >= 0, "no column " + field);
            // a field's name can also head a read-only column of a name looked up from it
            for (int c = 0; c < table.getModel().getColumnCount(); c++) {
                // The first editable column of that name wins. If none is editable, the first
                // column of that name is written.
                if (field.equals(table.getModel().getColumnName(c)) && table.getModel().isCellEditable(row, c)) {
                    column = c;
                    break;
                }
            }
            // The model's declared class decides how text is converted.
            Class<?> type = table.getModel().getColumnClass(column);
            Object typed = value;
            // Text is converted only for BigDecimal and Character columns. For example, 5 becomes
            // BigDecimal 5 and A becomes the character A.
            if (value instanceof String && java.math.BigDecimal.class.isAssignableFrom(type)) {
                typed = new java.math.BigDecimal((String) value);
            } else if (value instanceof String && Character.class.isAssignableFrom(type)) {
                // Takes just the first character, so A stays A, while a longer text loses the
                // rest.
                typed = ((String) value).charAt(0);
            }
            // Written through the model, not the cell editor, so no editor has to be opened.
            table.getModel().setValueAt(typed, row, column);
        });
    }

    /** Clicks the button of that name nearest to a table: in its block's own tool bar. */
    private static void clickNear(JTable table, String name) throws Exception {
        // Looks up an enabled, showing button with that action name, starting from the table's
        // parent and moving outward until one is found.
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    // The nearest enclosing container wins, so the block's own tool bar comes
                    // before the window's.
                    for (Container parent = table.getParent(); parent != null && found.get() == null; parent = parent.getParent()) {
                        found.set(button(parent, name));
                    }
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return found.get() != null;
        }, "an enabled button " + name);
        // Once found, the button is clicked only after it has stayed enabled for a moment.
        clickWhenSettled(found.get(), name);
    }

    /** The button showing that text or whose action has that name. */
    private static AbstractButton buttonNamed(Container root, String name) {
        // Searches every button, enabled or not, and matches either the shown text or the action
        // name.
        for (AbstractButton button : find(root, AbstractButton.class, new ArrayList<>())) {
            // A button without an action can match only by its text.
            if (name.equals(button.getText()) || (button.getAction() != null && name.equals(button.getAction().getValue(Action.NAME)))) {
                return button;
            }
        }
        // Fails with an assertion rather than returning null, so a missing button stops the
        // caller.
        throw new AssertionError("no button " + name);
    }

    /** The item of that text in a block's Functions menu (each menu opened once and closed). */
    private static AbstractButton menuItem(Container root, String text) {
        // Must run on the event thread: it clicks the menu buttons and reads the menu items. Each
        // showing Functions button is tried in component order.
        for (AbstractButton functions : find(root, AbstractButton.class, new ArrayList<>())) {
            // Buttons that are hidden, or that do not show the text Functions, are skipped.
            if (!"Functions".equals(functions.getText()) || !functions.isShowing()) {
                continue;
            }
            // Opening the menu makes its items showing, so they can be found below.
            functions.doClick();
            // The popup may be in a window of its own, so every window is searched.
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                for (javax.swing.JMenuItem item : find(window, javax.swing.JMenuItem.class, new ArrayList<>())) {
                    if (text.equals(item.getText()) && item.isShowing()) {
                        // The open menu is closed before the item is returned, and the caller
                        // clicks the item later.
                        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
                        return item;
                    }
                }
            }
            // Closes this menu before the next Functions button is tried.
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
        }
        // null when no Functions menu offers the item. The caller's assertNotNull reports that.
        return null;
    }

    /**
     * Collects every component of the type, depth-first in component order, and returns the same
     * list it was given.
     */
    private static <T> List<T> find(Container root, Class<T> type, List<T> found) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    /** Clicks the window's button whose action has that name (the first enabled one). */
    private static void click(Container root, String name) throws Exception {
        // Waits up to 45 s for an enabled, showing button whose action has that name, then lets
        // clickWhenSettled click it.
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> found.set(button(root, name)));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return found.get() != null;
        }, "an enabled button " + name);
        // Found and clicked in separate steps, because the button can be disabled again in
        // between.
        clickWhenSettled(found.get(), name);
    }

    /**
     * Depth-first search that matches only by action name. The button must also be enabled and
     * showing, so a disabled or hidden twin is passed over.
     */
    private static AbstractButton button(Container root, String name) {
        for (Component child : root.getComponents()) {
            if (child instanceof AbstractButton) {
                Action action = ((AbstractButton) child).getAction();
                // The button's shown text is not compared, only its action's name.
                if (action != null && name.equals(action.getValue(Action.NAME)) && child.isEnabled() && child.isShowing()) {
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
        // The tables are collected on the event thread.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        // Tables with a docId column count as header tables and are dropped. The first one left is
        // returned.
        tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
        assertFalse(tables.isEmpty(), "no line table with " + columnName);
        return tables.get(0);
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        // Collected on the event thread. The order is the window's depth-first order.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        // Fails the test, rather than throwing an index error, when fewer tables than needed
        // exist.
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    /**
     * Depth-first collector. A JTable is checked first and then searched itself, since it is also
     * a container.
     */
    private static void tables(Container root, String columnName, List<JTable> tables) {
        for (Component child : root.getComponents()) {
            // A table is added only if its model has a column with that exact name.
            if (child instanceof JTable && columnIndex(((JTable) child).getModel(), columnName) >= 0) {
                tables.add((JTable) child);
            }
            if (child instanceof Container) {
                tables((Container) child, columnName, tables);
            }
        }
    }

    /**
     * Exact, case-sensitive name match; the first matching column wins.
     */
    private static int columnIndex(TableModel model, String name) {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (name.equals(model.getColumnName(i))) {
                return i;
            }
        }
        // Returns -1 when no column has the name. Callers treat that as absent.
        return -1;
    }

    /**
     * Reads the row count on the event thread so the test thread sees a consistent value.
     */
    private static int rows(JTable table) {
        AtomicReference<Integer> count = new AtomicReference<>();
        try {
            // Checked exceptions are wrapped as unchecked ones, so this can be used inside a
            // BooleanSupplier.
            SwingUtilities.invokeAndWait(() -> count.set(table.getModel().getRowCount()));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return count.get();
    }

    /**
     * Reads one column's values as text on the event thread. For example, the values I231 and null
     * give the list I231, null.
     */
    private static List<String> column(JTable table, String name) {
        List<String> values = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The first column with that name. The table is expected to have it.
                int column = columnIndex(table.getModel(), name);
                for (int row = 0; row < table.getModel().getRowCount(); row++) {
                    // String.valueOf makes a null cell the text null and a number its plain text.
                    values.add(String.valueOf(table.getModel().getValueAt(row, column)));
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    /** Whether one of the columns headed by that name holds those values. */
    private static boolean anyColumn(JTable table, String name, List<String> expected) {
        // Collects every column headed by that name and compares each one as a whole. For example,
        // a column holding I231 twice does not equal a list holding one I231.
        List<List<String>> columns = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                TableModel model = table.getModel();
                for (int column = 0; column < model.getColumnCount(); column++) {
                    // Several columns can share a header name, so each one is kept as a separate
                    // list.
                    if (name.equals(model.getColumnName(column))) {
                        List<String> values = new ArrayList<>();
                        for (int row = 0; row < model.getRowCount(); row++) {
                            values.add(String.valueOf(model.getValueAt(row, column)));
                        }
                        columns.add(values);
                    }
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        // True if at least one of the columns equals the expected list exactly, in row order.
        return columns.contains(expected);
    }

    /** Sets the value of the search criterion of that field (in the window's criteria tables). */
    private static void criterion(Container root, String field, Object value) throws Exception {
        // Set by the event-thread search, then checked here, so a missing criterion fails the
        // test.
        AtomicReference<Boolean> set = new AtomicReference<>(false);
        // The walk runs on the event thread, because it writes into the criteria model.
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    /**
     * Recursive walk that writes the value into the first criteria row whose field name matches,
     * and marks it done.
     */
    private static void criterion(Container root, String field, Object value, AtomicReference<Boolean> set) {
        for (Component child : root.getComponents()) {
            // Criteria tables are recognised by their model's class-name prefix.
            if (child instanceof JTable && ((JTable) child).getModel().getClass().getName().startsWith("com.bririren.framework.CriteriaPM")) {
                TableModel model = ((JTable) child).getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    // Column 0 holds the field name. The set flag makes sure only the first
                    // matching row in the whole window is written.
                    if (field.equals(model.getValueAt(row, 0)) && !set.get()) {
                        // Column 2 takes the value, the way typing into the criterion's value cell
                        // would.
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
         * Texts of the dialogs that were closed without an answer. This list is also the lock for
         * both lists, since the timer writes on the event thread and the test thread reads.
         */
        private final List<String> texts = new ArrayList<>();
        /**
         * The questions that were answered, in order.
         */
        private final List<String> answered = new ArrayList<>();
        /**
         * Runs until close and drives the answers.
         */
        private final javax.swing.Timer timer;

        /** questionsAndButtons: a question's text, the button answering it, and so on. */
        Answerer(String... questionsAndButtons) {
            // Polls every 20 ms on the event thread, faster than waitFor, so a dialog is usually
            // dealt with before the next check.
            timer = new javax.swing.Timer(20, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    // Skips non-dialogs, hidden or modeless dialogs and the web service progress
                    // dialog.
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    String text = text((Container) window);
                    AbstractButton button = null;
                    // Pairs are tried in order until one gives a button. A matching question whose
                    // button is missing falls through to the next pair.
                    for (int i = 0; i < questionsAndButtons.length && button == null; i += 2) {
                        if (text.contains(questionsAndButtons[i])) {
                            // The button is looked up by its shown text, whether or not it is
                            // enabled.
                            button = buttonWithText((Container) window, questionsAndButtons[i + 1]);
                            if (button != null) {
                                synchronized (texts) {
                                    answered.add(questionsAndButtons[i]);
                                }
                            }
                        }
                    }
                    // A matching dialog is answered by clicking; any other is recorded and
                    // disposed.
                    if (button != null) {
                        button.doClick();
                    } else {
                        // The title and the collected text are recorded together, so a failure
                        // message shows both.
                        synchronized (texts) {
                            texts.add(((javax.swing.JDialog) window).getTitle() + "\n" + text);
                        }
                        window.dispose();
                    }
                }
            });
            timer.start();
        }

        List<String> texts() {
            synchronized (texts) {
                // Returns a copy, so the caller's list does not change while the timer keeps
                // running.
                return new ArrayList<>(texts);
            }
        }

        List<String> answered() {
            // Returns a copy, taken under the same lock.
            synchronized (texts) {
                return new ArrayList<>(answered);
            }
        }

        @Override
        public void close() {
            // After this, new dialogs are no longer answered or closed by this Answerer.
            timer.stop();
        }
    }

    /**
     * Depth-first collection of the text of every label and text component, each followed by a
     * newline. Other components add nothing.
     */
    private static String text(Container container) {
        StringBuilder text = new StringBuilder();
        for (Component component : container.getComponents()) {
            // A label is still searched below, since it is also a container.
            if (component instanceof javax.swing.JLabel) {
                text.append(((javax.swing.JLabel) component).getText()).append('\n');
            } else if (component instanceof javax.swing.text.JTextComponent) {
                text.append(((javax.swing.text.JTextComponent) component).getText()).append('\n');
            }
            // Nested text is appended after the component's own text.
            if (component instanceof Container) {
                text.append(text((Container) component));
            }
        }
        return text.toString();
    }

    /**
     * Depth-first search for a button whose shown text equals that text, whether or not it is
     * enabled or showing.
     */
    private static AbstractButton buttonWithText(Container container, String buttonText) {
        for (Component component : container.getComponents()) {
            // Exact, case-sensitive text match.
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
        // Zero means not yet seen enabled. Any poll that finds the button disabled resets it to
        // zero.
        AtomicLong enabledSince = new AtomicLong();
        // Set once the click has been made, which ends the wait.
        AtomicBoolean clicked = new AtomicBoolean();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    // Time is read on the event thread, in the same task as the enabled check.
                    long now = System.currentTimeMillis();
                    // A disabled button restarts the 300 ms count.
                    if (!button.isEnabled()) {
                        enabledSince.set(0);
                    } else if (enabledSince.get() == 0) {
                        enabledSince.set(now);
                    } else if (now - enabledSince.get() >= 300) {
                        // With polls about 100 ms apart, the first enabled poll starts the count
                        // and the click comes on a later poll at least 300 ms after it, usually
                        // the fourth poll in a row to find the button enabled.
                        button.doClick();
                        clicked.set(true);
                    }
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            // The wait times out after 45 s if the button never stays enabled for 300 ms.
            return clicked.get();
        }, "a button " + name + " enabled for a moment");
    }

    /**
     * Polls a condition on the test thread until it is true or 45 s have passed, and then fails
     * with a timeout message.
     */
    private static void waitFor(BooleanSupplier condition, String what) throws Exception {
        // The condition is checked before each 100 ms sleep, so one already true returns at once.
        // An exception from the condition ends the wait and propagates.
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Throws an assertion failure whose message names what was being waited for.
        fail("timed out: " + what);
    }
}
