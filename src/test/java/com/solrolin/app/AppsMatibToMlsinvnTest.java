/*
 * Runs a set of Swing apps through the shell on a real display against an in-memory H2 database,
 * which the test seeds and reads directly with SQL, and checks what each app lists and stores.
 * Each test opens one app by its code and works its window only through components found by
 * walking the container tree: buttons by action name, block tables by column name, criteria tables
 * by model class. Three jobs share this path: enquiryJob searches and reads lists, masterJob
 * inserts list records, and documentJob creates and saves a header with a line, then hands the
 * frame to an optional AfterSave step. Dialogs are caught by a DialogWatcher before saving and by
 * an Answerer or a polling timer during and after it, and their texts are compared with what each
 * test expects. Most waiting goes through waitFor, which polls every 100 ms for up to 45 seconds.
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
 * The jobs of the apps MATIB to MLSINVN (material issues and returns, manufacturing costs,
 * miscellaneous documents, and the shipment apps ML...), each opened once through the shell's
 * start against the stand-in, on rows the test writes straight into the stand-in's in-memory
 * database (record keys 185000 and up).
 */
class AppsMatibToMlsinvnTest {

    /** A stock line: the item, its unit and a quantity of 4 (the stock quantity follows). */
    private static final String[] LINE = {"stkId", "IT185", "uom", "PCS", "uomQty", "4"};

    @BeforeAll
    static void startStandIn() throws Exception {
        // A missing display skips the whole class rather than failing it, because the shell builds
        // real windows.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // Started before any seeding, since the sql calls below write into the in-memory database
        // it uses.
        StandIn.start();
        // A fresh temporary directory on each run becomes epb.home, and the persistence.properties
        // written next goes into it before any app is started.
        Path home = Files.createTempDirectory("epb-apps185");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // These master rows serve every job below: store S185, item IT185 with unit PCS, a city,
        // HKD, owner OW185, location ML185, transport TR185, charge CH185 and cost CO185. Their
        // keys start at 185001, clear of the 1000 to 184999 range that documentJob reads saved
        // headers from. HKD is written with MERGE keyed on CURR_ID and ORG_ID, so an HKD row
        // already present for organisation 01 is updated rather than duplicated.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (185001, 'S185', 'Store', '01', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (185002, 'IT185', 'Item', '01', 'A', 'PCS', 2)",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (185003, 'PCS', 'Pieces', '01')",
                "INSERT INTO EP_CITY (REC_KEY, CITY_ID, NAME) VALUES (185010, 'HK185', 'Hong Kong')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID, ORG_ID, LINE_TYPE) VALUES (185011, 'IT185', 'IT185', '01', 'S')",
                "INSERT INTO PLUMASALL (REC_KEY, PLU_ID, STK_ID, NAME, UOM_ID, ORG_ID) VALUES (185012, 'IT185', 'IT185', 'Item', 'PCS', '01')",
                "MERGE INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) KEY (CURR_ID, ORG_ID) VALUES (185004, 'HKD', 'Hong Kong dollar', '01', 1)",
                "INSERT INTO MLOWNER (REC_KEY, MLOWNER_ID, NAME, ORG_ID, CITY_ID) VALUES (185005, 'OW185', 'Owner one', '01', 'HK185')",
                "INSERT INTO MLLOC (REC_KEY, MLLOC_ID, NAME) VALUES (185006, 'ML185', 'Warehouse')",
                "INSERT INTO TRANSPORT (REC_KEY, TRANSPORT_ID, NAME) VALUES (185007, 'TR185', 'Sea')",
                "INSERT INTO MLCHG (REC_KEY, CHG_ID, NAME) VALUES (185008, 'CH185', 'Freight')",
                "INSERT INTO COSTMAS (REC_KEY, COST_ID, DESCRIPTION, ORG_ID) VALUES (185009, 'CO185', 'Labour', '01')");
        // the work order the material documents of a work order take their type, store and item from
        sql("INSERT INTO WOMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, WO_TYPE, STORE_ID, STK_ID, STATUS_FLG) VALUES (185020, 'WO185', '01', '01', 'A', 'S185', 'IT185', 'A')");
    }

    /**
     * Runs once, after every test of the class.
     */
    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void matibListsMaterialIssuesAndTheirLines() throws Exception {
        // Each enquiry test writes one header and, where the app has lines, one line whose
        // MAS_REC_KEY is the header's REC_KEY, which is how the line belongs to the header the job
        // later selects.
        sql("INSERT INTO MATIBMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (185101, '01', '01', 'Admin', 'MIB-1', 'A')",
                "INSERT INTO MATIBLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (185102, 185101, 1, 'IT185', 3)");
        // The arguments are the app code, the criterion field with the only value its column may
        // then show, and the line column with the only value it may then show.
        enquiryJob("MATIB", "docId", "MIB-1", "stkId", "IT185");
    }

    @Test
    void matlogListsGeneratedDocumentsAndTheirLines() throws Exception {
        // Two generated-document rows differ only in APP_CODE; the job expects a single row listed
        // for userId Admin, so the row with APP_CODE OTHER must not appear.
        sql("INSERT INTO GENDOCMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, APP_CODE, GEN_DATE) VALUES (185111, '01', '01', 'Admin', 'MATLOG', CURRENT_DATE)",
                "INSERT INTO GENDOCMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, APP_CODE, GEN_DATE) VALUES (185112, '01', '01', 'Admin', 'OTHER', CURRENT_DATE)",
                "INSERT INTO GENDOCLINE (REC_KEY, MAS_REC_KEY, REF_APP_CODE, STORE_ID1) VALUES (185113, 185111, 'MATIN', 'S185')");
        // The column compared after the search is the criterion's own column, so it must read
        // exactly [Admin].
        enquiryJob("MATLOG", "userId", "Admin", "storeId1", "S185");
    }

    @Test
    void mfcostListsCostDocumentsAndTheirLines() throws Exception {
        sql("INSERT INTO MFCOST_MAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (185121, '01', '01', 'Admin', 'MFC-1', 'A')",
                "INSERT INTO MFCOST_LINE (REC_KEY, MAS_REC_KEY, COST_ID, TOTAL_HRS) VALUES (185122, 185121, 'CO185', 8)");
        // The expected text is compared with String.valueOf of the cell, so TOTAL_HRS must show as
        // exactly 8, not 8.0.
        enquiryJob("MFCOST", "docId", "MFC-1", "totalHrs", "8");
    }

    @Test
    void miscListsMiscellaneousDocuments() throws Exception {
        sql("INSERT INTO MISCMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, DESCRIPTION) VALUES (185131, '01', '01', 'Admin', 'MSC-1', 'A', 'Misc one')");
        // MISC has no lines here, so a null line field makes the job skip selecting the header and
        // reading lines.
        enquiryJob("MISC", "docId", "MSC-1", null, null);
    }

    @Test
    void mlListsShipmentsAndTheirCharges() throws Exception {
        sql("INSERT INTO MLMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (185141, '01', '01', 'Admin', 'ML-1', 'A')",
                "INSERT INTO MLMASCHG (REC_KEY, MAS_REC_KEY, CHG_ID, ORG_ID) VALUES (185142, 185141, 'CH185', '01')");
        // For ML the lines read are its charges, found by their chgId column.
        enquiryJob("ML", "docId", "ML-1", "chgId", "CH185");
    }

    @Test
    void mlbillListsBillsAndTheirLines() throws Exception {
        sql("INSERT INTO MLBILLMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (185151, '01', '01', 'Admin', 'MLB-1', 'A')",
                "INSERT INTO MLBILLLINE (REC_KEY, MAS_REC_KEY, CHG_ID, UOM_QTY, NET_PRICE) VALUES (185152, 185151, 'CH185', 1, 10)");
        enquiryJob("MLBILL", "docId", "MLB-1", "chgId", "CH185");
    }

    @Test
    void mldListsDeliveriesAndTheirShipments() throws Exception {
        sql("INSERT INTO MLDMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (185161, '01', '01', 'Admin', 'MLD-1', 'A')",
                "INSERT INTO MLMASMLDLINE (REC_KEY, MAS_REC_KEY, MLLOC_ID, SUPP_ID) VALUES (185162, 185161, 'ML185', 'OW185')");
        // MLD's lines are read from the block table that has an mllocId column and no docId
        // column.
        enquiryJob("MLD", "docId", "MLD-1", "mllocId", "ML185");
    }

    @Test
    void mlsinvListsInvoicesAndTheirLines() throws Exception {
        sql("INSERT INTO MLSINVMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (185171, '01', '01', 'Admin', 'MLS-1', 'A')",
                "INSERT INTO MLSINVLINE (REC_KEY, MAS_REC_KEY, CHG_ID, UOM_QTY, NET_PRICE) VALUES (185172, 185171, 'CH185', 1, 10)");
        enquiryJob("MLSINV", "docId", "MLS-1", "chgId", "CH185");
    }

    /**
     * Search with the criterion lists the one matching header; selecting it fills its lines (when
     * the app has lines); a criterion matching nothing lists none.
     */
    private static void enquiryJob(String code, String criterion, String value, String lineField, String lineValue) throws Exception {
        // The inner finally closes the frame before try-with-resources closes the watcher, on both
        // passing and failing paths.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // The header table is found once, before searching, and this same table object is
                // polled after each search.
                JTable header = table(frame, "recKey", 0);
                // Sets the criterion's value before Search is clicked; criterion fails at once if
                // the window has no criteria row for the field.
                criterion(frame, criterion, value);
                click(frame, "Search");
                // The search completes asynchronously, so the column is polled; it must equal
                // exactly one value, for example [MIB-1] for MATIB.
                waitFor(() -> List.of(value).equals(column(header, criterion)), code + ": the search lists the document");
                if (lineField != null) {
                    // Selecting the first header row on the event thread is what the job relies on
                    // to make the app load that header's lines.
                    SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                    // lineTable drops any table that has a docId column, so the header table is
                    // never taken for the lines.
                    JTable lines = lineTable(frame, lineField);
                    waitFor(() -> List.of(lineValue).equals(column(lines, lineField)), code + ": the document's lines fill");
                }
                // A second search with a value no seeded row has must empty the same header table,
                // showing that the criterion is applied to the listing.
                criterion(frame, criterion, "NO-SUCH-185");
                click(frame, "Search");
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                // Any message the watcher caught during the job fails it.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    // ---- masters: the records are listed; a new record is saved into the stand-in's table; a
    // missing mandatory field is refused with the app's message

    @Test
    void mlchgListsAndSavesCharges() throws Exception {
        masterJob("MLCHG", "chgId", "CH185", "CH186", "name", "SELECT NAME FROM MLCHG WHERE CHG_ID = 'CH186'");
    }

    @Test
    void mlemailListsAndSavesMailTypes() throws Exception {
        sql("INSERT INTO MLEMAIL (REC_KEY, TYPE, DESCRIPTION) VALUES (185181, 'T185', 'Arrival notice')");
        masterJob("MLEMAIL", "type", "T185", "T186", "description", "SELECT DESCRIPTION FROM MLEMAIL WHERE TYPE = 'T186'");
    }

    @Test
    void mlownerListsAndSavesOwners() throws Exception {
        masterJob("MLOWNER", "mlownerId", "OW185", "OW186", "name", "SELECT NAME FROM MLOWNER WHERE MLOWNER_ID = 'OW186'");
    }

    /**
     * Search lists the record of that id; Insert, the new id and a name, Commit stores it; a new
     * record without its id is refused with the app's message and not stored.
     */
    private static void masterJob(String code, String idField, String listedId, String newId, String nameField, String savedQuery)
            throws Exception {
        // Not in try-with-resources, because the watcher is closed halfway, before the Answerer
        // starts, and again in finally for paths that fail earlier.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            // The list table is the first block table that has the id column.
            JTable records = table(frame, idField, 0);
            click(frame, "Search");
            // No criterion is set, so other rows may be listed as well; the job only requires the
            // seeded id to be among them.
            waitFor(() -> column(records, idField).contains(listedId), code + ": the search lists the records");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // The Answerer clicks OK on the save question and closes and records any other modal
            // dialog until the block ends.
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                // clickNear looks for Insert in the list table's own block first, not in another
                // block of the window.
                clickNear(records, "Insert");
                // The new record is taken to be the last row, counted right after Insert.
                int row = rows(records) - 1;
                edit(records, row, idField, newId);
                edit(records, row, nameField, "New record");
                clickNear(records, "Commit");
                // The wait ends when the row reaches the database or when any dialog is captured,
                // so an error ends it without waiting the full 45 seconds; the asserts after it
                // tell which of the two happened.
                waitFor(() -> {
                    try {
                        return !query(savedQuery).isEmpty() || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, code + ": Commit stores the new record");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // query joins one NAME column per row, so the single saved row reads exactly "New
                // record".
                assertEquals(List.of("New record"), query(savedQuery));

                // The second new record gets only a name, so its id field stays empty.
                clickNear(records, "Insert");
                edit(records, rows(records) - 1, nameField, "No id");
                clickNear(records, "Commit");
                waitFor(() -> !answerer.texts().isEmpty(), code + ": a record without its id is refused");
                // The first captured message must name the id field, for example contain chgId for
                // MLCHG.
                assertTrue(answerer.texts().get(0).contains(idField), answerer.texts().toString());
            }
        } finally {
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    // and lines in the stand-in's tables

    @Test
    void matibnSavesAMaterialIssueWithItsLine() throws Exception {
        documentJob("MATIBN", new String[]{"storeId", "S185", "woType", "A"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID, STATUS_FLG, REC_KEY FROM MATIBMAS", "01|01|S185|A|",
                "SELECT STK_ID, STK_QTY FROM MATIBLINE WHERE MAS_REC_KEY = ", "IT185|4");
    }

    @Test
    void matinSavesAMaterialIssueWithItsLine() throws Exception {
        documentJob("MATIN", new String[]{"woDocId", "WO185"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID, WO_TYPE, STATUS_FLG, REC_KEY FROM MATIMAS", "01|01|S185|A|A|",
                "SELECT STK_ID, STK_QTY FROM MATILINE WHERE MAS_REC_KEY = ", "IT185|4");
    }

    /**
     * The saved issue's Transfer from batch, for its selected line, lists the open batches of the
     * line's item and store in the login organisation, and no others.
     */
    @Test
    void matinTransferFromBatchListsTheBatchesOfTheSelectedLine() throws Exception {
        // Of the three batch rows only 185031 has organisation 01, item IT185 and store S185;
        // 185032 differs in organisation and 185033 in item, so only B185-A may be offered.
        sql("INSERT INTO TRN_FROM_INVQTY (REC_KEY, ORG_ID, STK_ID, STORE_ID, OPEN_QTY, BATCH_ID1) VALUES (185031, '01', 'IT185', 'S185', 5, 'B185-A')",
                "INSERT INTO TRN_FROM_INVQTY (REC_KEY, ORG_ID, STK_ID, STORE_ID, OPEN_QTY, BATCH_ID1) VALUES (185032, '02', 'IT185', 'S185', 5, 'B185-B')",
                "INSERT INTO TRN_FROM_INVQTY (REC_KEY, ORG_ID, STK_ID, STORE_ID, OPEN_QTY, BATCH_ID1) VALUES (185033, '01', 'IT186', 'S185', 5, 'B185-C')");
        // Both lists are filled by the timer on the event thread and read only after the job has
        // returned.
        List<String> listed = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        try {
            // The REMARK Batches marks this test's header, so the single-row wait and the cleanup
            // see only it and not a header saved by another MATIN test in the same run.
            documentJob("MATIN", new String[]{"woDocId", "WO185", "remark", "Batches"},
                    new String[]{"stkId", "IT185", "uom", "PCS", "uomQty", "4", "storeId", "S185"},
                    "SELECT ORG_ID, REC_KEY FROM (SELECT * FROM MATIMAS WHERE REMARK = 'Batches') M", "01|",
                    "SELECT STK_ID, STORE_ID FROM MATILINE WHERE MAS_REC_KEY = ", "IT185|S185",
                    frame -> {
                        // the header shows as a form: in its table the selected record loads
                        // its lines
                        JTable header = table(frame, "docId", 0);
                        clickNear(header, "Table");
                        SwingUtilities.invokeAndWait(() -> {
                            // Clearing first makes selecting the first row a real change even if
                            // that row was already selected, so its lines load.
                            header.clearSelection();
                            header.setRowSelectionInterval(0, 0);
                        });
                        JTable lines = lineTable(frame, "stkId");
                        // The saved document must show exactly its one line before the line is
                        // selected.
                        waitFor(() -> rows(lines) == 1, "MATIN: the saved document's line");
                        SwingUtilities.invokeAndWait(() -> lines.setRowSelectionInterval(0, 0));
                        // the dialog is modal: a timer searches in it, keeps the batches it lists
                        // and closes it; any other dialog is closed with its text kept
                        AtomicLong searchedAt = new AtomicLong();
                        // The menu click in functionsItem opens a modal dialog and does not return
                        // until the dialog closes; Swing keeps dispatching timer events in the
                        // modal loop, so this timer drives and closes the dialog.
                        javax.swing.Timer timer = new javax.swing.Timer(100, event -> {
                            for (java.awt.Window window : java.awt.Window.getWindows()) {
                                // Only showing modal dialogs are handled; the web service progress
                                // dialog is left to close on its own.
                                if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                                        || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                                    continue;
                                }
                                List<JTable> found = new ArrayList<>();
                                // The batch dialog is recognised by a table with a batchId1
                                // column; any other modal dialog is recorded in shown and
                                // disposed.
                                tables((Container) window, "batchId1", found);
                                if (found.isEmpty()) {
                                    shown.add(((javax.swing.JDialog) window).getTitle() + "\n" + text((Container) window));
                                    window.dispose();
                                } else if (searchedAt.get() == 0) {
                                    AbstractButton search = button((Container) window, "Search");
                                    if (search != null) {
                                        search.doClick();
                                        searchedAt.set(System.currentTimeMillis());
                                    }
                                } else {
                                    // the rows count as listed once read from the loaded block
                                    TableModel model = found.get(0).getModel();
                                    List<String> batches = new ArrayList<>();
                                    for (int row = 0; row < model.getRowCount(); row++) {
                                        batches.add(String.valueOf(model.getValueAt(row, columnIndex(model, "batchId1"))));
                                    }
                                    // Close once the rows are non-empty and none reads "null", a
                                    // row not yet loaded, or ten seconds after the search:
                                    // ["B185-A"] closes at once, ["null"] waits, and an empty list
                                    // still closes and then fails the assertion.
                                    if ((!batches.isEmpty() && !batches.contains("null")) || System.currentTimeMillis() - searchedAt.get() > 10000) {
                                        listed.addAll(batches);
                                        window.dispose();
                                    }
                                }
                            }
                        });
                        // The timer starts only once the menu item is enabled, so it never meets a
                        // dialog before the transfer is asked for.
                        waitFor(() -> menuItemEnabled(lines, "Transfer from batch"), "MATIN: Transfer from batch enabled for the line");
                        timer.start();
                        try {
                            functionsItem(lines, "Transfer from batch");
                        } finally {
                            // Stopped in finally so it never touches the windows of later tests.
                            timer.stop();
                        }
                    });
        } finally {
            // Lines are deleted before their headers, in finally, so later tests' header queries
            // never meet this test's rows.
            sql("DELETE FROM MATILINE WHERE MAS_REC_KEY IN (SELECT REC_KEY FROM MATIMAS WHERE REMARK = 'Batches')",
                    "DELETE FROM MATIMAS WHERE REMARK = 'Batches'");
        }
        assertEquals(List.of(), shown, "messages shown");
        assertEquals(List.of("B185-A"), listed, "batches offered");
    }

    /**
     * The saved issue's Transfer from womat lists, of its work order's material lines, only those
     * with a balance (the balQty > 0 criterion), and ticking the listed line proposes its whole
     * balance as the quantity to transfer.
     */
    @Test
    void matinTransferFromWoMaterialsListsOnlyLinesWithABalanceAndTakesIt() throws Exception {
        // the rows stand for the work order's material lines, which share its record key (the
        // transfer reads REC_KEY = the issue's woRecKey), so the key is not unique here
        sql("ALTER TABLE TRN_MATI_FROM_WOMAT DROP PRIMARY KEY",
                "INSERT INTO TRN_MATI_FROM_WOMAT (REC_KEY, MAT_NO, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, BULK_FLG, STK_ID_MAT, STORE_ID, BAL_QTY, TRN_QTY)"
                        + " VALUES (185020, 1, 'WO185', '01', '01', 'E', 'N', 'IT185', 'S185', 3, 0)",
                "INSERT INTO TRN_MATI_FROM_WOMAT (REC_KEY, MAT_NO, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, BULK_FLG, STK_ID_MAT, STORE_ID, BAL_QTY, TRN_QTY)"
                        + " VALUES (185020, 2, 'WO185', '01', '01', 'E', 'N', 'IT185', 'S185', 0, 0)");
        // listed gets the line numbers shown after Search, taken the quantity shown after ticking,
        // and shown any other dialog's title and text.
        List<String> listed = new ArrayList<>();
        List<String> taken = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        try {
            // No line is entered and no line query is made; only the header, marked by REMARK
            // Womat, is checked before the transfer.
            documentJob("MATIN", new String[]{"woDocId", "WO185", "remark", "Womat"}, null,
                    "SELECT ORG_ID, REC_KEY FROM (SELECT * FROM MATIMAS WHERE REMARK = 'Womat') M", "01|", null, null,
                    frame -> {
                        JTable header = table(frame, "docId", 0);
                        clickNear(header, "Table");
                        SwingUtilities.invokeAndWait(() -> {
                            // Clearing first makes selecting the first row a real change, so the
                            // document the transfer works on is the selected one.
                            header.clearSelection();
                            header.setRowSelectionInterval(0, 0);
                        });
                        // the dialog is modal: a timer searches in it, keeps the lines it lists,
                        // ticks the line with a balance as the user does (Multiple Selection, its
                        // check box), keeps the quantity proposed and closes it; any other dialog
                        // is closed with its text kept
                        AtomicLong openedAt = new AtomicLong();
                        AtomicLong settledSince = new AtomicLong();
                        AtomicLong searchedAt = new AtomicLong();
                        AtomicLong tickedAt = new AtomicLong();
                        javax.swing.Timer timer = new javax.swing.Timer(100, event -> {
                            for (java.awt.Window window : java.awt.Window.getWindows()) {
                                if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                                        || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                                    continue;
                                }
                                List<JTable> found = new ArrayList<>();
                                // The transfer dialog is recognised by a table with a trnQty
                                // column; any other modal dialog is recorded and disposed.
                                tables((Container) window, "trnQty", found);
                                if (found.isEmpty()) {
                                    shown.add(((javax.swing.JDialog) window).getTitle() + "\n" + text((Container) window));
                                    window.dispose();
                                    continue;
                                }
                                JTable lines = found.get(0);
                                TableModel model = lines.getModel();
                                List<String> matNos = new ArrayList<>();
                                for (int row = 0; row < model.getRowCount(); row++) {
                                    matNos.add(String.valueOf(model.getValueAt(row, columnIndex(model, "matNo"))));
                                }
                                // the rows count as listed once read from the loaded block
                                boolean loaded = !matNos.isEmpty() && !matNos.contains("null");
                                AbstractButton search = button((Container) window, "Search");
                                if (searchedAt.get() == 0) {
                                    // the dialog lists at once with the action's criteria; once
                                    // that list is in and has settled, Search: it lists by the
                                    // criteria shown, where a balQty criterion of a type other
                                    // than the bean's is left empty
                                    if (openedAt.get() == 0) {
                                        openedAt.set(System.currentTimeMillis());
                                    }
                                    // settledSince returns to zero whenever the list is not loaded
                                    // or Search is missing, so the 500 ms count only a list that
                                    // stayed loaded.
                                    if (!loaded || search == null) {
                                        settledSince.set(0);
                                    } else if (settledSince.get() == 0) {
                                        settledSince.set(System.currentTimeMillis());
                                    }
                                    // Search is clicked once the list has stayed loaded for 500
                                    // ms, or fifteen seconds after opening whatever the list
                                    // holds: a list loaded at 1200 ms is searched on the first
                                    // tick at 1700 ms or later.
                                    if (search != null && ((settledSince.get() != 0 && System.currentTimeMillis() - settledSince.get() >= 500)
                                            || System.currentTimeMillis() - openedAt.get() > 15000)) {
                                        search.doClick();
                                        searchedAt.set(System.currentTimeMillis());
                                        // The test expects the model to be empty straight after
                                        // the click; rows still there are recorded as a message
                                        // and the dialog is closed.
                                        if (model.getRowCount() != 0) {
                                            shown.add("Search did not clear the list");
                                            window.dispose();
                                        }
                                    }
                                } else if (tickedAt.get() == 0) {
                                    if ((loaded && search != null) || System.currentTimeMillis() - searchedAt.get() > 10000) {
                                        listed.addAll(matNos);
                                        // The row of line number 1 in the listed order, or -1 when
                                        // it is not listed.
                                        int row = matNos.indexOf("1");
                                        javax.swing.JScrollPane pane = (javax.swing.JScrollPane) SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, lines);
                                        AbstractButton multiple = button((Container) window, "Multiple Selection");
                                        if (row < 0 || multiple == null || pane == null || pane.getRowHeader() == null
                                                || !(pane.getRowHeader().getView() instanceof JTable)) {
                                            window.dispose();
                                        } else {
                                            // Multiple Selection on, then the line's check box (the
                                            // row header table's second column) ticked
                                            multiple.doClick();
                                            TableModel checks = ((JTable) pane.getRowHeader().getView()).getModel();
                                            // The check box is ticked only when its cell is
                                            // editable; otherwise a message is recorded, which
                                            // fails the test.
                                            if (checks.isCellEditable(row, 1)) {
                                                checks.setValueAt(Boolean.TRUE, row, 1);
                                                tickedAt.set(System.currentTimeMillis());
                                            } else {
                                                shown.add("no check box to tick");
                                                window.dispose();
                                            }
                                        }
                                    }
                                } else {
                                    // After the tick, row positions may have changed, so the row
                                    // of line number 1 is found again.
                                    int row = -1;
                                    for (int r = 0; r < model.getRowCount(); r++) {
                                        if ("1".equals(String.valueOf(model.getValueAt(r, columnIndex(model, "matNo"))))) {
                                            row = r;
                                        }
                                    }
                                    String trnQty = row < 0 ? "no line" : String.valueOf(model.getValueAt(row, columnIndex(model, "trnQty")));
                                    if ("3".equals(trnQty) || System.currentTimeMillis() - tickedAt.get() > 5000) {
                                        taken.add(trnQty);
                                        window.dispose();
                                    }
                                }
                            }
                        });
                        waitFor(() -> menuItemEnabled(header, "Transfer from womat"), "MATIN: Transfer from womat enabled for the document");
                        timer.start();
                        try {
                            functionsItem(header, "Transfer from womat");
                            // The wait accepts the three ways the timer ends: a quantity taken,
                            // lines listed without a tick, or a message recorded.
                            waitFor(() -> !taken.isEmpty() || (!listed.isEmpty() && tickedAt.get() == 0) || !shown.isEmpty(),
                                    "MATIN: the transfer dialog lists the lines and closes");
                        } finally {
                            timer.stop();
                        }
                    });
        } finally {
            // Both rows share key 185020, so they are deleted before the primary key is added
            // back; adding it while they share the key would fail.
            sql("DELETE FROM MATILINE WHERE MAS_REC_KEY IN (SELECT REC_KEY FROM MATIMAS WHERE REMARK = 'Womat')",
                    "DELETE FROM MATIMAS WHERE REMARK = 'Womat'",
                    "DELETE FROM TRN_MATI_FROM_WOMAT WHERE REC_KEY = 185020",
                    "ALTER TABLE TRN_MATI_FROM_WOMAT ADD PRIMARY KEY (REC_KEY)");
        }
        assertEquals(List.of(), shown, "messages shown");
        // assertAll reports the listed lines and the taken quantity together even when both are
        // wrong.
        assertAll(() -> assertEquals(List.of("1"), listed, "material lines offered after Search (their line numbers)"),
                () -> assertEquals(List.of("3"), taken, "quantity proposed for the ticked line"));
    }

    @Test
    void matirbnSavesAnIssueRequestWithItsLine() throws Exception {
        documentJob("MATIRBN", new String[]{"storeId", "S185", "woType", "A"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID, STATUS_FLG, REC_KEY FROM MATIRBMAS", "01|01|S185|A|",
                "SELECT STK_ID, STK_QTY FROM MATIRBLINE WHERE MAS_REC_KEY = ", "IT185|4");
    }

    @Test
    void matirnSavesAnIssueRequestWithItsLine() throws Exception {
        documentJob("MATIRN", new String[]{"woDocId", "WO185"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID, WO_TYPE, STATUS_FLG, REC_KEY FROM MATIRMAS", "01|01|S185|A|A|",
                "SELECT STK_ID, STK_QTY FROM MATIRLINE WHERE MAS_REC_KEY = ", "IT185|4");
    }

    @Test
    void matrnSavesAMaterialReturnWithItsLine() throws Exception {
        documentJob("MATRN", new String[]{"woDocId", "WO185"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID, WO_TYPE, STATUS_FLG, REC_KEY FROM MATRMAS", "01|01|S185|A|A|",
                "SELECT STK_ID, STK_QTY FROM MATRLINE WHERE MAS_REC_KEY = ", "IT185|4");
    }

    @Test
    void matrrnSavesAReturnRequestWithItsLine() throws Exception {
        documentJob("MATRRN", new String[]{"woDocId", "WO185"}, LINE,
                "SELECT ORG_ID, LOC_ID, STORE_ID, WO_TYPE, STATUS_FLG, REC_KEY FROM MATRRMAS", "01|01|S185|A|A|",
                "SELECT STK_ID, STK_QTY FROM MATRRLINE WHERE MAS_REC_KEY = ", "IT185|4");
    }

    /** A cost line's own and distributed labour cost add up into its total (the automators). */
    @Test
    void mfcostnSavesACostDocumentWithItsLineTotals() throws Exception {
        // The line sets lbCost 5 and distLbCost 2, so the saved TOTAL_LB_COST must be 7.
        documentJob("MFCOSTN", new String[]{"description", "Costs"}, new String[]{"costId", "CO185", "lbCost", "5", "distLbCost", "2"},
                "SELECT ORG_ID, LOC_ID, DESCRIPTION, STATUS_FLG, REC_KEY FROM MFCOST_MAS", "01|01|Costs|A|",
                "SELECT COST_ID, TOTAL_LB_COST FROM MFCOST_LINE WHERE MAS_REC_KEY = ", "CO185|7");
    }

    @Test
    void miscnSavesAMiscellaneousDocument() throws Exception {
        documentJob("MISCN", new String[]{"description", "Misc"}, null,
                "SELECT ORG_ID, LOC_ID, DESCRIPTION, STATUS_FLG, REC_KEY FROM MISCMAS", "01|01|Misc|A|", null, null);
    }

    /** The account's name follows the owner chosen (the account automator). */
    @Test
    void mlbillnSavesABillWithItsLine() throws Exception {
        // OW185 is the owner seeded with the name Owner one, which ACC_NAME must carry; NET_PRICE
        // is cast to INTEGER so 10 reads as "10" whatever its decimal scale.
        documentJob("MLBILLN", new String[]{"accId", "OW185", "currId", "HKD", "currRate", "1"},
                new String[]{"chgId", "CH185", "uom", "PCS", "uomQty", "2", "netPrice", "10"},
                "SELECT ORG_ID, LOC_ID, ACC_ID, ACC_NAME, STATUS_FLG, REC_KEY FROM MLBILLMAS", "01|01|OW185|Owner one|A|",
                "SELECT CHG_ID, CAST(NET_PRICE AS INTEGER) FROM MLBILLLINE WHERE MAS_REC_KEY = ", "CH185|10");
    }

    @Test
    void mlsinvnSavesAnInvoiceWithItsLine() throws Exception {
        documentJob("MLSINVN", new String[]{"accId", "OW185", "currId", "HKD", "currRate", "1"},
                new String[]{"chgId", "CH185", "uom", "PCS", "uomQty", "2", "netPrice", "10"},
                "SELECT ORG_ID, LOC_ID, ACC_ID, ACC_NAME, STATUS_FLG, REC_KEY FROM MLSINVMAS", "01|01|OW185|Owner one|A|",
                "SELECT CHG_ID, CAST(NET_PRICE AS INTEGER) FROM MLSINVLINE WHERE MAS_REC_KEY = ", "CH185|10");
    }

    /** The customer's name follows the owner chosen (the owner automator). */
    @Test
    void mlnSavesAShipmentWithItsChargeAndGeneratesItsRows() throws Exception {
        documentJob("MLN", new String[]{"custId", "OW185", "currId", "HKD", "currRate", "1", "shipCurrId", "HKD", "transportId", "TR185", "mllocId", "ML185"},
                new String[]{"chgId", "CH185", "cmlownerId", "OW185"},
                "SELECT ORG_ID, LOC_ID, CUST_ID, CUST_NAME, STATUS_FLG, REC_KEY FROM MLMAS", "01|01|OW185|Owner one|A|",
                "SELECT CHG_ID, CMLOWNER_ID FROM MLMASCHG WHERE MAS_REC_KEY = ", "CH185|OW185",
                frame -> {
                    // the saved record's Generate (its Functions menu) asks first, then runs the
                    // record's logic on the server, which answers OK
                    JTable header = table(frame, "docId", 0);
                    // The saved header is selected so that Generate applies to it.
                    SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                    // The Answerer clicks Yes on the question and records and closes any other
                    // modal dialog.
                    try (Answerer answerer = new Answerer("Generate the rows of this record?", "Yes")) {
                        functionsItem(header, "Generate");
                        waitFor(() -> answerer.answered() == 1 || !answerer.texts().isEmpty(), "MLN: Generate asks first");
                        // A fixed second after the question lets any dialog that follows the
                        // Generate run show and be recorded before the asserts.
                        Thread.sleep(1000);
                        assertEquals(List.of(), answerer.texts(), "messages shown");
                        // Exactly one answer: a second question would make the count 2 and fail.
                        assertEquals(1, answerer.answered(), "MLN: Generate asked once");
                    }
                });
    }

    @Test
    void mldnSavesADeliveryWithItsLine() throws Exception {
        // The line takes its location, transport and supplier from the seeded ML185, TR185 and
        // OW185, which the MLDLINE row must hold.
        documentJob("MLDN", new String[]{"custId", "OW185", "currId", "HKD", "currRate", "1", "shipCurrId", "HKD", "transportId", "TR185", "mllocId", "ML185"},
                new String[]{"mllocId", "ML185", "transportId", "TR185", "suppId", "OW185"},
                "SELECT ORG_ID, LOC_ID, CUST_ID, CUST_NAME, STATUS_FLG, REC_KEY FROM MLDMAS", "01|01|OW185|Owner one|A|",
                "SELECT MLLOC_ID, SUPP_ID FROM MLDLINE WHERE MAS_REC_KEY = ", "ML185|OW185");
    }

    /**
     * New Document, header fields set (name, value pairs) on the new header, one line inserted
     * with its fields (when lineValues is given), Save Document; then the header table's row (its
     * REC_KEY last) and the line's row of that header are as expected.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine) throws Exception {
        // The overload without AfterSave runs the same job and does nothing after the save.
        documentJob(code, headerValues, lineValues, headerQuery, expectedHeader, lineQuery, expectedLine, null);
    }

    /** What a document test does in the window after the save (the document's own actions). */
    private interface AfterSave {
        void run(JInternalFrame frame) throws Exception;
    }

    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine, AfterSave afterSave) throws Exception {
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            // New Document is clicked once it has stayed enabled, and the job then waits for the
            // new header to be the header table's only row.
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, code + ": New gives a header");
            // headerValues holds name and value pairs edited in array order: {"storeId", "S185",
            // "woType", "A"} sets storeId to S185, then woType to A. An odd length throws on the
            // last name.
            for (int i = 0; i < headerValues.length; i += 2) {
                edit(header, 0, headerValues[i], headerValues[i + 1]);
            }
            if (lineValues != null) {
                // The line table is found by the first line field, for example stkId for LINE, and
                // Insert is looked for in its own block.
                JTable lines = lineTable(frame, lineValues[0]);
                clickNear(lines, "Insert");
                waitFor(() -> rows(lines) == 1, code + ": a line is added");
                for (int i = 0; i < lineValues.length; i += 2) {
                    edit(lines, 0, lineValues[i], lineValues[i + 1]);
                }
            }
            // Any message before saving fails the job; the watcher is then closed so that only the
            // Answerer handles the dialogs of the save.
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // "Save the changes?" answered OK, as the user does
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                click(frame, "Save Document");
                AtomicReference<List<String>> saved = new AtomicReference<>();
                waitFor(() -> {
                    try {
                        // the stand-in's record keys start at 1000; the enquiries' rows are 185000 and up
                        saved.set(query(headerQuery + " WHERE REC_KEY BETWEEN 1000 AND 184999"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // The wait ends on exactly one saved header or on the first captured message,
                    // whichever comes first.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // REC_KEY is the last column, so startsWith checks every other column and ignores
                // the generated key: "01|01|S185|A|1234" starts with "01|01|S185|A|".
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                if (lineQuery != null) {
                    // What follows the expected prefix is the generated key, "1234" in that
                    // example, which completes a lineQuery ending in MAS_REC_KEY = .
                    String recKey = saved.get().get(0).substring(expectedHeader.length());
                    assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
                }
            }
            // afterSave runs after the Answerer and the watcher are both closed, so it handles its
            // own dialogs, as the tests' timers and Answerer do.
            if (afterSave != null) {
                afterSave.run(frame);
            }
        } finally {
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    /**
     * Opens the Functions menu of a table's block (its tool bar's button) and clicks its item of
     * that name, as the user does.
     */
    private static void functionsItem(JTable table, String name) throws Exception {
        // The Functions button is found by its visible text, walking up from the table's parent to
        // the first ancestor that has one, which is the table's own block.
        AtomicReference<AbstractButton> functions = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            for (Container parent = table.getParent(); parent != null && functions.get() == null; parent = parent.getParent()) {
                functions.set(buttonWithText(parent, "Functions"));
            }
        });
        assertNotNull(functions.get(), "no Functions button");
        SwingUtilities.invokeAndWait(() -> functions.get().doClick());
        AtomicReference<AbstractButton> item = new AtomicReference<>();
        // The menu's items show in a popup window, so every showing window is searched for an
        // enabled button whose action has the name.
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    for (java.awt.Window window : java.awt.Window.getWindows()) {
                        if (window.isShowing() && item.get() == null) {
                            item.set(button(window, name));
                        }
                    }
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return item.get() != null;
        }, "an enabled menu item " + name);
        // Clicking an item that opens a modal dialog blocks here until that dialog closes.
        SwingUtilities.invokeAndWait(() -> item.get().doClick());
    }

    /** Whether the item of that name in the Functions menu of a table's block is enabled. */
    private static boolean menuItemEnabled(JTable table, String name) {
        // Opens the menu, looks for the item and closes the menu again in one event-thread call,
        // so no open menu is left behind; without a Functions button the result is false.
        AtomicBoolean enabled = new AtomicBoolean();
        try {
            SwingUtilities.invokeAndWait(() -> {
                for (Container parent = table.getParent(); parent != null; parent = parent.getParent()) {
                    AbstractButton functions = buttonWithText(parent, "Functions");
                    if (functions != null) {
                        functions.doClick();
                        for (java.awt.Window window : java.awt.Window.getWindows()) {
                            // compareAndSet keeps true once any window has the item; button
                            // returns only enabled buttons, so a disabled item counts as absent.
                            enabled.compareAndSet(false, window.isShowing() && button(window, name) != null);
                        }
                        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
                        return;
                    }
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return enabled.get();
    }

    // ---- helpers

    private static JInternalFrame open(String code, DialogWatcher dialogs) throws Exception {
        // assertTimeoutPreemptively runs the start on another thread and fails the test after 90
        // seconds.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        // A null application fails with the messages the watcher has caught so far.
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    private static void close(JInternalFrame frame) throws Exception {
        // The shell frame, when there is one, is disposed with the app's frame, so no shell window
        // from this job stays showing.
        SwingUtilities.invokeAndWait(() -> {
            frame.dispose();
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
    }

    /** Runs SQL straight on the stand-in's in-memory database. */
    private static void sql(String... statements) throws Exception {
        // Each call opens its own connection to the in-memory database by name and closes it
        // afterwards; the statements run in order, and the first failure throws and skips the
        // rest.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(select)) {
            while (resultSet.next()) {
                StringBuilder row = new StringBuilder();
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    // A NULL column appends as "null", since the builder does that with a null
                    // String; a row of CH185 and 10 reads "CH185|10".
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
            // The value goes straight into the model on the event thread, not through a cell
            // editor.
            int column = columnIndex(table.getModel(), field);
            assertTrue(column >= 0, "no column " + field);
            Class<?> type = table.getModel().getColumnClass(column);
            Object typed = value;
            // Strings become BigDecimal or Character to match the column class: "4" becomes 4, "A"
            // becomes 'A'; other columns get the value as given. An empty string for a Character
            // column, or text that is no number for a BigDecimal column, throws.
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
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    // The ancestors are tried from the table outwards, so the button found is the
                    // one in the nearest enclosing container that has one.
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
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                // Searches the whole window, so the first enabled button with that action name in
                // component order is clicked.
                SwingUtilities.invokeAndWait(() -> found.set(button(root, name)));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return found.get() != null;
        }, "an enabled button " + name);
        clickWhenSettled(found.get(), name);
    }

    /**
     * Depth-first in component order, matching on the action's NAME, not the visible text; a
     * button without an action or a disabled one never matches.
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
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        // Header tables are removed by their docId column, leaving the first other table with the
        // column.
        tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
        assertFalse(tables.isEmpty(), "no line table with " + columnName);
        return tables.get(0);
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        // Fails the test, rather than throwing an index error, when fewer tables than index + 1
        // have the column.
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    /**
     * A table is added before its children are searched, so the order is depth-first in component
     * order and index 0 is the first such table in the window.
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
     * Matches the model's column names, not the headers shown, and gives -1 when there is none.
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
            // Read on the event thread, where the app changes its models.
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
                    // String.valueOf turns a null cell into "null", which the transfer tests read
                    // as a row not yet loaded.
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
            // Criteria tables are recognised by the class name of their model; in a row whose
            // first column holds the field name, the value goes into its third column.
            if (child instanceof JTable && ((JTable) child).getModel().getClass().getName().startsWith("com.bririren.framework.CriteriaPM")) {
                TableModel model = ((JTable) child).getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    // The set flag lets only the first matching row anywhere in the window take
                    // the value.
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

        private final List<String> texts = new ArrayList<>();
        private final javax.swing.Timer timer;
        /**
         * Volatile because it is counted on the event thread and read by the test thread.
         */
        private volatile int answered;

        Answerer(String question, String buttonText) {
            // The timer checks every 20 ms on the event thread, so a question is answered almost
            // as soon as it shows.
            timer = new javax.swing.Timer(20, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    // A dialog counts as the question only when its text contains the question and
                    // it has a button with exactly that text.
                    String text = text((Container) window);
                    AbstractButton button = buttonWithText((Container) window, buttonText);
                    if (text.contains(question) && button != null) {
                        answered++;
                        button.doClick();
                    } else {
                        // Synchronised because texts is copied by the test thread while the timer
                        // adds to it.
                        synchronized (texts) {
                            texts.add(((javax.swing.JDialog) window).getTitle() + "\n" + text);
                        }
                        window.dispose();
                    }
                }
            });
            timer.start();
        }

        int answered() {
            return answered;
        }

        List<String> texts() {
            synchronized (texts) {
                // A copy is returned, so the caller can read it while the timer keeps adding.
                return new ArrayList<>(texts);
            }
        }

        @Override
        public void close() {
            // Stopping the timer ends both the answering and the closing of other dialogs.
            timer.stop();
        }
    }

    private static String text(Container container) {
        StringBuilder text = new StringBuilder();
        for (Component component : container.getComponents()) {
            if (component instanceof javax.swing.JLabel) {
                // Each label's and text component's text is followed by a newline, and children
                // are searched after their parent: a label "Save the changes?" gives "Save the
                // changes?\n".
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

    private static AbstractButton buttonWithText(Container container, String buttonText) {
        for (Component component : container.getComponents()) {
            // Matches the visible text, whether the button is enabled or not, unlike button, which
            // matches the action name.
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
        AtomicLong enabledSince = new AtomicLong();
        AtomicBoolean clicked = new AtomicBoolean();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    // Each poll, about every 100 ms, resets the clock when the button is off,
                    // starts it on the first poll that finds it on, and clicks once 300 ms have
                    // passed: polls at 0, 100, 200 and 300 ms click on the fourth.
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

    private static void waitFor(BooleanSupplier condition, String what) throws Exception {
        // The condition is checked at once and then after each 100 ms sleep until 45 seconds have
        // passed; an exception from the condition ends the wait by propagating.
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // The message names what was awaited, for example "timed out: MATIB: the search lists the
        // document".
        fail("timed out: " + what);
    }
}
