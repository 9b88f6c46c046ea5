/*
 * Runs the GLANA to INVMOVE apps through EpbShell.start against the in-memory H2 database named
 * epbstub, seeding rows over plain JDBC and then driving each window the way a user would. Most
 * tests hand the framework Application to one of four checks: enquiry, report, master or document.
 * Those checks reach the window's blocks, presentation models and table models by reflection, and
 * make every Swing change on the event thread through invokeAndWait. Results are read back twice:
 * from the blocks with PropertyUtils, and from the tables with SQL. Per test, a DialogWatcher
 * collects the dialogs that were shown, and a Confirmer pauses that watcher's timer while a window
 * has to be answered.
 */
package com.solrolin.app;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.bririren.framework.Application;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbshell.EpbShell;

import epbstub.DialogWatcher;
import epbstub.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of apps GLANA to INVMOVE, each opened once through the start against one stand-in:
 * an enquiry lists the rows inserted for it and fills the selected row's lines, a master saves a
 * new record, a document gets a new header with its defaults and saves it with a line.
 */
class AppsGlanaToInvmoveTest {

    /**
     * Set by open() or by the IAFV100 test, so that closeApplication can dispose the internal
     * frame it shows. Cleared after each test.
     */
    private EpbApplication application;
    /**
     * Created anew for each test, and null when the display check skips one. Every check requires
     * its texts() to be empty at the end.
     */
    private DialogWatcher dialogs;
    /**
     * Holds the Confirmer that is open, so that a failing waitFor can report its texts as well. It
     * stays set after its try block ends and is cleared only in closeApplication.
     */
    private Confirmer confirmer;

    /**
     * Runs once before any test. Because of that, epb.home and persistence.properties are in place
     * before the first EpbShell.start.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // StandIn.start() is called before the temporary home is created and the property is set.
        StandIn.start();
        // The temporary directory is not removed here. The same one serves as epb.home for every
        // test in this class.
        java.nio.file.Path home = Files.createTempDirectory("apps110");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (LocalPersistence) to the stand-in's database, in memory here
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\n");
    }

    /**
     * Called once after all tests, matching the single StandIn.start().
     */
    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @BeforeEach
    void watchDialogs() {
        // Without a display the test is reported as skipped, not failed. In that case dialogs
        // stays null, which is why closeApplication checks it.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        dialogs = new DialogWatcher();
    }

    @AfterEach
    void closeApplication() throws Exception {
        // JUnit still runs this method when the assumption above aborts a test, so dialogs can be
        // null here.
        if (dialogs != null) {
            dialogs.close();
        }
        // Both disposals happen on the event thread and finish before the next test opens its own
        // shell.
        SwingUtilities.invokeAndWait(() -> {
            // Only a view that is a JInternalFrame gets disposed. application is null when a test
            // failed before open() assigned it.
            if (application != null && application.getApplicationView() instanceof JInternalFrame) {
                ((JInternalFrame) application.getApplicationView()).dispose();
            }
            // The shell frame is disposed too, so each EpbShell.start begins with no shell frame
            // left from an earlier test.
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
        // Resetting these keeps a later test from disposing or reporting objects that belong to
        // this one.
        application = null;
        confirmer = null;
    }

    @Test
    void invinrListsTheRequestAndItsLines() throws Exception {
        // This test uses its own REC_KEYs (11001, 11002) and ids, so the search on INR-T1 matches
        // this header and no other test's rows. The line's MAS_REC_KEY 11001 points at the header.
        sql("INSERT INTO INVINRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11001, '01', '01', 'INR-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO INVINRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (11002, 11001, 1, 'STK-A', 3)");
        // Kept in a local only to show the two steps. The other enquiry tests pass open(...)
        // straight in.
        Application app = open("INVINR");
        assertEnquiryJob(app, "docId", "INR-T1", "stkId", "STK-A");
    }

    @Test
    void gldtlListsTheLedgerLinesAndTheirClearing() throws Exception {
        // The clearing row links to the ledger line through SRC_REC_KEY 11101. It is what the
        // first detail block is expected to list, checked by its srcCode VOUN.
        sql("INSERT INTO GLDTL_VIEW (REC_KEY, ORG_ID, LOC_ID, ACC_ID, DOC_DATE, DR, CR) VALUES (11101, '01', '01', 'ACC-T1', CURRENT_DATE, 100, 0)",
                "INSERT INTO CLRDTL_GLDTL (REC_KEY, ORG_ID, LOC_ID, ACC_ID, SRC_REC_KEY, SRC_CODE) VALUES (11102, '01', '01', 'ACC-T1', 11101, 'VOUN')");
        assertEnquiryJob(open("GLDTL"), "accId", "ACC-T1", "srcCode", "VOUN");
    }

    @Test
    void gooddistListsTheDistributionAndItsLines() throws Exception {
        sql("INSERT INTO GOODDISTMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11201, '01', '01', 'GD-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO GOODDISTLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, NAME) VALUES (11202, 11201, 1, 'STK-B', 'Item B')");
        assertEnquiryJob(open("GOODDIST"), "docId", "GD-T1", "stkId", "STK-B");
    }

    @Test
    void grListsTheReceiptAndItsLines() throws Exception {
        // The GR header is seeded without DOC_DATE. The line carries ORG_ID '01' like the INV and
        // INVIN lines.
        sql("INSERT INTO GRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, USER_ID) VALUES (11301, '01', '01', 'GR-T1', 'E', 'Admin')",
                "INSERT INTO GRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, NAME, ORG_ID) VALUES (11302, 11301, 1, 'STK-C', 'Item C', '01')");
        assertEnquiryJob(open("GR"), "docId", "GR-T1", "stkId", "STK-C");
    }

    @Test
    void in3plListsTheInboundAndItsLines() throws Exception {
        // IN3PLLINE and INR3PLLINE rows are seeded without LINE_NO.
        sql("INSERT INTO IN3PLMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11401, '01', '01', 'IN3-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO IN3PLLINE (REC_KEY, MAS_REC_KEY, STK_ID, NAME) VALUES (11402, 11401, 'STK-D', 'Item D')");
        assertEnquiryJob(open("IN3PL"), "docId", "IN3-T1", "stkId", "STK-D");
    }

    @Test
    void inr3plListsTheRequestAndItsLines() throws Exception {
        sql("INSERT INTO INR3PLMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11501, '01', '01', 'INR3-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO INR3PLLINE (REC_KEY, MAS_REC_KEY, STK_ID, NAME) VALUES (11502, 11501, 'STK-E', 'Item E')");
        assertEnquiryJob(open("INR3PL"), "docId", "INR3-T1", "stkId", "STK-E");
    }

    @Test
    void invListsTheInvoiceAndItsLines() throws Exception {
        sql("INSERT INTO INVMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11601, '01', '01', 'INV-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO INVLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, NAME, ORG_ID) VALUES (11602, 11601, 1, 'STK-F', 'Item F', '01')");
        assertEnquiryJob(open("INV"), "docId", "INV-T1", "stkId", "STK-F");
    }

    @Test
    void invcloseListsTheClosingAndItsLines() throws Exception {
        sql("INSERT INTO INVCLOSEMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11701, '01', '01', 'IC-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO INVCLOSELINE (REC_KEY, MAS_REC_KEY, LINE_NO, INVMOVE_ID, ORG_ID) VALUES (11702, 11701, 1, 'MOVE-A', '01')");
        // Here the detail is matched on invmoveId, which column() turns into INVMOVE_ID, not on
        // stkId.
        assertEnquiryJob(open("INVCLOSE"), "docId", "IC-T1", "invmoveId", "MOVE-A");
    }

    @Test
    void invinListsTheStockInAndItsLines() throws Exception {
        sql("INSERT INTO INVINMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11801, '01', '01', 'IN-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO INVINLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, NAME, ORG_ID) VALUES (11802, 11801, 1, 'STK-G', 'Item G', '01')");
        assertEnquiryJob(open("INVIN"), "docId", "IN-T1", "stkId", "STK-G");
    }

    @Test
    void glbalListsThePreparedBalancesAndTheirDetail() throws Exception {
        // The detail row reuses REC_KEY 11901 of the balance row. Selecting that balance must list
        // exactly one detail row.
        sql("INSERT INTO TEMP_GL_BAL (REC_KEY, ORG_ID, SITE_NUM, ACC_ID, DR, CR) VALUES (11901, '01', 1, 'ACC-B1', 50, 0)",
                "INSERT INTO TEMP_GL_BAL_DETAIL (REC_KEY) VALUES (11901)");
        Application app = open("GLBAL");
        // This is checked inline rather than through assertEnquiryJob. No search for a missing key
        // follows, and the detail row's values are not compared, only how many rows there are.
        Block top = app.getBlocks()[0];
        search(app.getApplicationView(), "accId", "ACC-B1");
        waitForSize(top, 1);
        assertEquals("ACC-B1", PropertyUtils.getProperty(row(top, 0), "accId"));
        select(app.getApplicationView(), top, 0);
        waitForSize(top.getSubBlocks()[0], 1);
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    @Test
    void glledgerListsThePreparedLedger() throws Exception {
        // Only one row is seeded. The report search must still list it, and no dialog may appear.
        sql("INSERT INTO GLLEDGER (REC_KEY, ORG_ID, SITE_NUM, ACC_ID, DOC_DATE) VALUES (12001, '01', 1, 'ACC-L1', CURRENT_DATE)");
        assertReportJob(open("GLLEDGER"), "accId", "ACC-L1");
    }

    @Test
    void invledgerListsThePreparedLedger() throws Exception {
        sql("INSERT INTO INVLEDGER (REC_KEY, ORG_ID, SITE_NUM, STK_ID, DOC_DATE) VALUES (12101, '01', 1, 'STK-L1', CURRENT_DATE)");
        assertReportJob(open("INVLEDGER"), "stkId", "STK-L1");
    }

    @Test
    void glanaSavesNewAndChangedAnalysesAndRefusesOneWithoutId() throws Exception {
        // Two LOV ids are seeded. The new analysis ANA-T2 is saved with lovId LOV-T1, and ANA-T1
        // then has its lovId changed to LOV-T2.
        sql("INSERT INTO GLANA (REC_KEY, GLANA_ID) VALUES (12201, 'ANA-T1')",
                "INSERT INTO EP_SYS_LOV (REC_KEY, LOV_ID) VALUES (12202, 'LOV-T1')",
                "INSERT INTO EP_SYS_LOV (REC_KEY, LOV_ID) VALUES (12203, 'LOV-T2')");
        // Field names are mapped to columns by column(): glanaId becomes GLANA_ID and lovId
        // becomes LOV_ID.
        assertMasterJob(open("GLANA"), "GLANA", "glanaId", "ANA-T1", "ANA-T2", "lovId", "LOV-T1", "LOV-T2");
    }

    @Test
    void invmoveSavesNewAndChangedMovementsAndRefusesOneWithoutId() throws Exception {
        // MOVE-T1 starts with MOVE_FLG 'I'.
        sql("INSERT INTO INVMOVE (REC_KEY, INVMOVE_ID, NAME, ORG_ID, MOVE_FLG, SYS_FLG, ZEROCOST_FLG, USERCONT_FLG) VALUES (12301, 'MOVE-T1', 'Move one', '01', 'I', 'N', 'N', 'N')");
        // The new MOVE-T2 is saved with moveFlg I, and MOVE-T1 is then changed to O.
        assertMasterJob(open("INVMOVE"), "INVMOVE", "invmoveId", "MOVE-T1", "MOVE-T2", "moveFlg", "I", "O");
    }

    @Test
    void in3plnSavesANewInboundWithALine() throws Exception {
        // The warehouse, owner and stock rows provide the ids that the header and line fields
        // below are set to.
        sql("INSERT INTO WHMAS (REC_KEY, WH_ID, NAME) VALUES (13001, 'WH-T', 'Warehouse')",
                "INSERT INTO WHOWNER (REC_KEY, WHOWNER_ID, NAME) VALUES (13002, 'OWN-T', 'Owner')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG) VALUES (13003, 'STK-N1', 'Stock one', '01', 'A')");
        // The first header field, remark, locates the saved header: SELECT REC_KEY FROM IN3PLMAS
        // WHERE REMARK = 'T-IN3PLN'.
        assertDocumentJob(open("IN3PLN"), "IN3PLMAS", "IN3PLLINE",
                new Object[] {"remark", "T-IN3PLN", "whId", "WH-T", "whownerId", "OWN-T"},
                new Object[] {"stkId", "STK-N1", "name", "Stock one", "uomQty", "2", "stkQty", "2"});
    }

    @Test
    void inr3plnSavesANewRequestWithALine() throws Exception {
        // Unlike the IN3PLN test, the owner row here also carries ORG_ID and STATUS_FLG.
        sql("INSERT INTO WHMAS (REC_KEY, WH_ID, NAME) VALUES (13101, 'WH-R', 'Warehouse')",
                "INSERT INTO WHOWNER (REC_KEY, WHOWNER_ID, NAME, ORG_ID, STATUS_FLG) VALUES (13102, 'OWN-R', 'Owner', '01', 'A')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG) VALUES (13103, 'STK-N2', 'Stock two', '01', 'A')");
        assertDocumentJob(open("INR3PLN"), "INR3PLMAS", "INR3PLLINE",
                new Object[] {"remark", "T-INR3PLN", "whId", "WH-R", "whownerId", "OWN-R"},
                new Object[] {"stkId", "STK-N2", "name", "Stock two", "uomQty", "2", "stkQty", "2"});
    }

    @Test
    void gooddistnSavesANewDistributionWithALine() throws Exception {
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG) VALUES (13201, 'STK-N3', 'Stock three', '01', 'A')");
        // The GOODDISTN line is given stkQty and distQty instead of uomQty.
        assertDocumentJob(open("GOODDISTN"), "GOODDISTMAS", "GOODDISTLINE",
                new Object[] {"remark", "T-GOODDISTN"},
                new Object[] {"stkId", "STK-N3", "name", "Stock three", "stkQty", "4", "distQty", "4"});
    }

    @Test
    void invinnSavesANewStockInWithALine() throws Exception {
        // The movement, currency and stock rows seeded here are the ones the header's invmoveId
        // and currId and the line's stkId refer to.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG) VALUES (13301, 'STK-N4', 'Stock four', '01', 'A')",
                "INSERT INTO INVMOVE (REC_KEY, INVMOVE_ID, NAME, ORG_ID, MOVE_FLG, SYS_FLG, ZEROCOST_FLG, USERCONT_FLG) VALUES (13302, 'MOVE-IN', 'Stock in', '01', 'I', 'N', 'N', 'N')",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, ORG_ID) VALUES (13303, 'HKD', '01')");
        // Here the header is found through anaId1. column("anaId1") gives ANA_ID1, because the
        // regex inserts underscores only before capital letters, never before digits.
        assertDocumentJob(open("INVINN"), "INVINMAS", "INVINLINE",
                new Object[] {"anaId1", "T-INVINN", "invmoveId", "MOVE-IN", "currId", "HKD", "currRate", "1"},
                new Object[] {"stkId", "STK-N4", "name", "Stock four", "uomQty", "3", "stkQty", "3", "listPrice", "5", "netPrice", "5"});
    }

    @Test
    void grnSavesANewReceiptWithALine() throws Exception {
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG) VALUES (13401, 'STK-N5', 'Stock five', '01', 'A')",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, ORG_ID) VALUES (13402, 'USD', '01')",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, ORG_ID, TAX_RATE) VALUES (13403, 'T0', '01', 0)",
                "INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, LOC_ID) VALUES (13404, 'ST-G', 'Store', '01')");
        // The line check compares only the first line field, so the saved GRLINE row must have
        // STK_ID 'STK-N5'.
        assertDocumentJob(open("GRN"), "GRMAS", "GRLINE",
                new Object[] {"remark", "T-GRN", "currId", "USD", "currRate", "1", "taxId", "T0", "taxRate", "0", "discNum", "0"},
                new Object[] {"stkId", "STK-N5", "name", "Stock five", "uomQty", "2", "stkQty", "2", "listPrice", "7", "netPrice", "7", "storeId", "ST-G"});
    }

    @Test
    void iafv100nSavesANewJob() throws Exception {
        // IAFV100N has no line block. Passing null for lineTable and lineFields skips every line
        // step, and the header is found by REMARK 'T-IAFV100N'.
        assertDocumentJob(open("IAFV100N"), "IAFMAS", null, new Object[] {"remark", "T-IAFV100N", "description", "Export"}, null);
    }

    @Test
    void invclosenSavesANewClosing() throws Exception {
        // A JV voucher type and a period wide enough to contain the current document date are
        // seeded before the closing is created.
        sql("INSERT INTO VOUTYPE (REC_KEY, VOU_TYPE, ORG_ID) VALUES (13501, 'JV', '01')",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (13502, '01', 2026, 12, DATE '2000-01-01', DATE '2099-12-31')");
        Application app = open("INVCLOSEN");
        // The save check runs first. The generation below then works on the header that was just
        // saved.
        assertDocumentJob(app, "INVCLOSEMAS", null, new Object[] {"remark", "T-INVCLOSEN", "vouType", "JV"}, null);
        // the document's own action: the server generates the closing's lines (the stand-in's
        // procedure answers OK) and the window says it is done
        javax.swing.Action generate = action(app.getApplicationView(), "InvcloselineGenerateAction");
        assertNotNull(generate, "the generate action");
        // The saved header, at row 0, is selected before the action runs.
        select(app.getApplicationView(), app.getBlocks()[0], 0);
        // The Confirmer answers the generation's question with OK and records the message that
        // follows it. That message is where "Done" is expected.
        try (Confirmer answering = new Confirmer(dialogs)) {
            confirmer = answering;
            // The ActionEvent is fired on the event thread with the action itself as its source,
            // the same way a button press would deliver it.
            SwingUtilities.invokeAndWait(() -> generate.actionPerformed(new java.awt.event.ActionEvent(generate, 0, "generate")));
            waitFor(() -> answering.texts().toString().contains("Done"), "the generation done");
        }
    }

    @Test
    void iafv100ListsTheJobsAndTheirLines() throws Exception {
        sql("INSERT INTO IAFMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, APP_CODE, USER_ID) VALUES (14001, '01', '01', 'IAF-T1', CURRENT_DATE, 'E', 'IAFV100N', 'Admin')",
                "INSERT INTO IAFLINE (REC_KEY, MAIN_REC_KEY, LINE_NO, TEXTLINE, ORG_ID) VALUES (14002, 14001, 1, 'line one', '01')",
                // the status the window's status filter offers
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, VALUE, VALUE_NAME) VALUES (14003, 'SOMAS', 'STATUS_FLG', 'E', 'Editing')");
        // IAFV100 is opened without open(). This test drives the concrete IAFV100 window through
        // its own text field, buttons and tables rather than through framework blocks.
        application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start("IAFV100"));
        // If EpbShell.start returns anything other than an IAFV100, the test stops here, before
        // the cast.
        assertTrue(application instanceof com.solrolin.app.iafv100.ui.IAFV100, () -> "IAFV100 opened as " + application);
        com.solrolin.app.iafv100.ui.IAFV100 frame = (com.solrolin.app.iafv100.ui.IAFV100) application;
        SwingUtilities.invokeAndWait(() -> {
            // Setting the text and clicking Query both happen in one event-thread task, so the
            // query sees the new document id.
            frame.docIdTextField.setText("IAF-T1");
            frame.queryButton.doClick();
        });
        // Rows arrive after the click returns, so the row count is polled.
        waitFor(() -> frame.iafmasTable.getModel().getRowCount() == 1, "the job listed");
        // getColumnToValueMapping(0) gives row 0 keyed by column name. That lets DOC_ID be read
        // without knowing the column order.
        assertEquals("IAF-T1", ((com.solrolin.epbdtm.controller.EpbTableModel) frame.iafmasTable.getModel()).getColumnToValueMapping(0).get("DOC_ID"));
        SwingUtilities.invokeAndWait(() -> {
            // The lines are fetched for the selected job, so the selection is set before the line
            // button is clicked.
            frame.iafmasTable.getSelectionModel().setSelectionInterval(0, 0);
            frame.getLineDetailButton.doClick();
        });
        waitFor(() -> frame.iaflineTable.getModel().getRowCount() == 1, "the job's line listed");
        assertEquals("line one", ((com.solrolin.epbdtm.controller.EpbTableModel) frame.iaflineTable.getModel()).getColumnToValueMapping(0).get("TEXTLINE"));
        SwingUtilities.invokeAndWait(() -> {
            // A query for IAF-NONE matches no job, so the job table has to become empty.
            frame.docIdTextField.setText("IAF-NONE");
            frame.queryButton.doClick();
        });
        waitFor(() -> frame.iafmasTable.getModel().getRowCount() == 0, "no job listed");
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Opens the app through the start and hands back its framework application.
     */
    private Application open(String code) throws Exception {
        // assertTimeoutPreemptively runs the start in another thread and fails the test if it
        // takes more than 90 seconds.
        application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        // A null result means the app did not open. The message includes the texts of any dialogs
        // that explained why.
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        // getDeclaredField searches only the returned object's own class, so the application field
        // must be declared there. field() below, by contrast, searches the superclasses.
        Field field = application.getClass().getDeclaredField("application");
        field.setAccessible(true);
        return (Application) field.get(application);
    }

    /**
     * The enquiry's job: a search on the key lists the inserted header, selecting it fills the
     * first detail block with its line, and a key that matches nothing lists none.
     */
    private void assertEnquiryJob(Application app, String keyField, String key, String lineField, Object lineValue) throws Exception {
        View view = app.getApplicationView();
        // The header is always taken as block 0 and its lines as that block's first sub-block.
        Block top = app.getBlocks()[0];
        Block lines = top.getSubBlocks()[0];
        search(view, keyField, key);
        waitForSize(top, 1);
        // The listed row is read as a bean. Its keyField property must equal the key, for example
        // docId "INR-T1".
        assertEquals(key, PropertyUtils.getProperty(row(top, 0), keyField));
        select(view, top, 0);
        // Selecting the header is what fills the line block, so the wait comes after select.
        waitForSize(lines, 1);
        assertEquals(lineValue, PropertyUtils.getProperty(row(lines, 0), lineField));
        // key + "-NONE", for example "INR-T1-NONE", matches nothing, so the header block has to
        // drop to zero rows.
        search(view, keyField, key + "-NONE");
        waitForSize(top, 0);
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    /**
     * A report enquiry's job: the search has the server prepare the report (the stand-in answers
     * OK) and lists the rows prepared for this site.
     */
    private void assertReportJob(Application app, String field, String value) throws Exception {
        Block top = app.getBlocks()[0];
        // The single criterion is the only input the report gets. The row it lists must carry the
        // seeded value.
        search(app.getApplicationView(), field, value);
        waitForSize(top, 1);
        assertEquals(value, PropertyUtils.getProperty(row(top, 0), field));
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    /**
     * A master's job: the inserted record is listed; a new record with its key and a field is
     * saved; a changed field of the listed record is saved; a new record without its key is
     * refused with a message and not saved.
     */
    private void assertMasterJob(Application app, String table, String keyField, String key, String newKey, String field, String value, String changedValue) throws Exception {
        View view = app.getApplicationView();
        Block top = app.getBlocks()[0];
        // For example, glanaId becomes GLANA_ID. This column names the key in every SQL check
        // below.
        String keyColumn = column(keyField);
        search(view, keyField, key);
        waitForSize(top, 1);
        // This presentation model owns the insert, lock and commit actions that act() fires.
        Object pm = pm(view, top);
        // While this Confirmer is open, the save's question is answered with OK and every other
        // message lands in its texts.
        try (Confirmer answering = new Confirmer(dialogs)) {
            confirmer = answering;
            // a new record
            act(pm, "insertAction");
            waitForSize(top, 2);
            setField(pm, 1, keyField, newKey);
            setField(pm, 1, field, value);
            act(pm, "commitAction");
            // The commit returns before the row reaches the table, so the new key's row is polled
            // until its field is not null.
            waitFor(() -> value(query(table, column(field), keyColumn, newKey)) != null, "the new record saved");
            // The value is compared as text, because the column can come back as a type other than
            // String.
            assertEquals(value, String.valueOf(value(query(table, column(field), keyColumn, newKey))));
            assertEquals(List.of(), confirmer.texts(), "messages shown saving a new record");
            // a changed field
            search(view, keyField, key);
            waitForSize(top, 1);
            select(view, top, 0);
            // The record is locked first. The edit and commit of row 0 come after that.
            act(pm, "lockAction");
            setField(pm, 0, field, changedValue);
            act(pm, "commitAction");
            // The check reads the seeded key's row and polls until the changed value, for example
            // LOV-T2, has been stored.
            waitFor(() -> changedValue.equals(String.valueOf(value(query(table, column(field), keyColumn, key)))), "the changed field saved");
            assertEquals(List.of(), confirmer.texts(), "messages shown");
            // a record without its key
            Object count = value("SELECT COUNT(*) FROM " + table);
            act(pm, "insertAction");
            waitForSize(top, 2);
            setField(pm, 1, field, value);
            act(pm, "commitAction");
            // Because the Confirmer is still open, it captures the refusal as one of its texts.
            waitFor(() -> !confirmer.texts().isEmpty(), "the refusal's message");
            // The refusal must name the missing field, for example "A value is required: glanaId".
            assertTrue(confirmer.texts().toString().contains("A value is required: " + keyField), () -> "the refusal: " + confirmer.texts());
            // Both counts are compared as text, whatever numeric type COUNT(*) returns.
            assertEquals(String.valueOf(count), String.valueOf(value("SELECT COUNT(*) FROM " + table)), "nothing saved");
        }
    }

    /**
     * A document's job: New gives a header with its defaults (organisation, location, date); a
     * line is added with its stock item and quantity; Save stores the header, with its document
     * number, and the line in the stand-in's tables. The first header field given is the one
     * that finds the saved header.
     */
    private void assertDocumentJob(Application app, String headTable, String lineTable, Object[] headFields, Object[] lineFields) throws Exception {
        View view = app.getApplicationView();
        Block top = app.getBlocks()[0];
        // lines is null for a document without sub-blocks. Such callers pass null lineFields, so
        // the null is never used.
        Block lines = top.getSubBlocks().length == 0 ? null : top.getSubBlocks()[0];
        // The document's presentation model lives in a private field of the view. It carries the
        // create and commit actions.
        Object documentPM = field(view, "documentPM");
        try (Confirmer answering = new Confirmer(dialogs)) {
            confirmer = answering;
            act(documentPM, "createDocumentAction");
            // A new document must show exactly one header row.
            waitForSize(top, 1);
            Object head = row(top, 0);
            // The bean's defaults are checked before any field is typed in, so they come from
            // creating the document.
            assertEquals("01", PropertyUtils.getProperty(head, "orgId"), "the new header's organisation");
            assertEquals("01", PropertyUtils.getProperty(head, "locId"), "the new header's location");
            assertNotNull(PropertyUtils.getProperty(head, "docDate"), "the new header's date");
            select(view, top, 0);
            // The header's form model is two private fields deep: documentPM, then topBlockFullPM,
            // then blockFormPM.
            Object formPM = field(field(documentPM, "topBlockFullPM"), "blockFormPM");
            // headFields alternates names and values. Even indices are field names and odd indices
            // are the values for them.
            for (int i = 0; i < headFields.length; i += 2) {
                setFormField(formPM, (String) headFields[i], headFields[i + 1]);
            }
            if (lineFields != null) {
                Object linePM = pm(view, lines);
                // The line block starts empty, so the inserted line is row 0.
                act(linePM, "insertAction");
                waitForSize(lines, 1);
                for (int i = 0; i < lineFields.length; i += 2) {
                    setField(linePM, 0, (String) lineFields[i], lineFields[i + 1]);
                }
            }
            act(documentPM, "commitDocumentChangesAction");
            // This builds, for example, SELECT REC_KEY FROM INVINMAS WHERE ANA_ID1 = 'T-INVINN'.
            // The first header pair must therefore be unique to this test.
            String headQuery = "SELECT REC_KEY FROM " + headTable + " WHERE " + column((String) headFields[0]) + " = '" + headFields[1] + "'";
            waitFor(() -> value(headQuery) != null, "the header saved");
            // Only headers whose bean has a docId are expected to have their DOC_ID filled in on
            // save.
            if (PropertyUtils.isReadable(head, "docId")) {
                // This reuses the header query with the selected column swapped from REC_KEY to
                // DOC_ID.
                assertNotNull(value(headQuery.replace("SELECT REC_KEY", "SELECT DOC_ID")), "the saved header's document number");
            }
            if (lineFields != null) {
                // Only the first line field is compared. The subquery finds the line through the
                // header's REC_KEY, so exactly one header may match headQuery.
                assertEquals(String.valueOf(lineFields[1]), String.valueOf(value("SELECT " + column((String) lineFields[0]) + " FROM " + lineTable
                        + " WHERE MAS_REC_KEY = (" + headQuery + ")")), "the saved line");
            }
            // the document is locked again for editing after the save, through the web service:
            // its progress dialog is left to close itself (the watcher would cut its call short)
            Thread.sleep(1000);
            // The Confirmer still has to be empty here: the OK it gave to the save's question is
            // not recorded.
            assertEquals(List.of(), confirmer.texts(), "messages shown");
        }
        // By now close() has restarted the watcher. Nothing may have reached it during the test
        // either.
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    /**
     * Types a value into a field of the block's form in the window.
     */
    private static void setFormField(Object formPM, String fieldName, Object value) throws Exception {
        // The form's table model is searched by column pairs: columns 1, 3, 5 and so on hold the
        // form items that get compared.
        javax.swing.table.TableModel model = (javax.swing.table.TableModel) field(formPM, "formTableModel");
        for (int row = 0; row < model.getRowCount(); row++) {
            for (int column = 1; column < model.getColumnCount(); column += 2) {
                Object item = model.getValueAt(row, column);
                // Empty cells have no item, so they are skipped.
                if (item == null) {
                    continue;
                }
                Object newValue = null;
                // A PairItem cell holds two properties. Its new value is a list of both, and
                // whichever one is not being set keeps its current value from bufferBean.
                if ("PairItem".equals(item.getClass().getSimpleName())) {
                    Object primary = call(item, "getPrimaryFormItem");
                    Object secondary = call(item, "getSecondaryFormItem");
                    Object primaryName = ((java.beans.PropertyDescriptor) call(primary, "getPropertyDescriptor")).getName();
                    Object secondaryName = ((java.beans.PropertyDescriptor) call(secondary, "getPropertyDescriptor")).getName();
                    Object bean = field(formPM, "bufferBean");
                    if (fieldName.equals(primaryName)) {
                        // The given value goes in the primary position, with the secondary's
                        // current value in the bean beside it.
                        newValue = java.util.Arrays.asList(value, PropertyUtils.getProperty(bean, (String) secondaryName));
                    } else if (fieldName.equals(secondaryName)) {
                        newValue = java.util.Arrays.asList(PropertyUtils.getProperty(bean, (String) primaryName), value);
                    }
                } else if (fieldName.equals(((java.beans.PropertyDescriptor) call(item, "getPropertyDescriptor")).getName())) {
                    newValue = value;
                }
                // The first matching cell is set and the search stops. If the name did not match
                // either half of a pair, newValue stays null and the search goes on.
                if (newValue != null) {
                    // Copies into effectively final locals, so that the event-thread lambda can
                    // capture the value, row and column.
                    Object cellValue = newValue;
                    int r = row;
                    int c = column;
                    SwingUtilities.invokeAndWait(() -> model.setValueAt(cellValue, r, c));
                    // A short pause after the edit, before the next field is set.
                    Thread.sleep(200);
                    return;
                }
            }
        }
        // The field was found in no cell, so the test fails naming it.
        throw new AssertionError("no form field " + fieldName);
    }

    /**
     * The action of a button in the window, or of an item of a block's menu of shared functions,
     * by the action's class name.
     */
    private static javax.swing.Action action(Container container, String className) throws Exception {
        // For a BlockFullView, the private sharedFunctionPopupMenu is searched first, before the
        // view's own children.
        if ("BlockFullView".equals(container.getClass().getSimpleName())) {
            javax.swing.Action action = action((Container) field(container, "sharedFunctionPopupMenu"), className);
            if (action != null) {
                return action;
            }
        }
        // The search is depth first, and the first button whose action's simple class name matches
        // wins.
        for (Component component : container.getComponents()) {
            if (component instanceof javax.swing.AbstractButton && ((javax.swing.AbstractButton) component).getAction() != null
                    && className.equals(((javax.swing.AbstractButton) component).getAction().getClass().getSimpleName())) {
                return ((javax.swing.AbstractButton) component).getAction();
            }
            if (component instanceof Container) {
                javax.swing.Action action = action((Container) component, className);
                if (action != null) {
                    return action;
                }
            }
        }
        // null tells callers and recursive levels that this branch has no such action.
        return null;
    }

    /**
     * Walks from the object's class up through its superclasses and reads the first declared field
     * with this name. Private fields are made accessible along the way.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            }
        }
        // Reached only when no class in the hierarchy declares the field.
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    /**
     * Finds and invokes a method with no parameters, searching superclasses the same way field()
     * does. Its return value comes back as an Object.
     */
    private static Object call(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(owner);
            } catch (NoSuchMethodException ex) {
                // look in the superclass
            }
        }
        throw new AssertionError("no method " + name + " in " + owner.getClass());
    }

    /**
     * The key is put in single quotes, so this builds string comparisons only. For example,
     * query("INVMOVE", "MOVE_FLG", "INVMOVE_ID", "MOVE-T2").
     */
    private static String query(String table, String column, String keyColumn, String key) {
        return "SELECT " + column + " FROM " + table + " WHERE " + keyColumn + " = '" + key + "'";
    }

    /**
     * Puts an underscore before each capital letter and then upper-cases everything: "invmoveId"
     * becomes "invmove_Id" and then INVMOVE_ID.
     */
    private static String column(String field) {
        return field.replaceAll("([A-Z])", "_$1").toUpperCase();
    }

    private static void search(View view, String field, String value) throws Exception {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        // One String-typed criterion, field = value. It is the search's only criterion.
        CriteriaItem criteriaItem = new CriteriaItem(field, String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        criteriaItems.add(criteriaItem);
        // The query is started on the event thread, but its rows may arrive later. That is why
        // every search is followed by a wait.
        SwingUtilities.invokeAndWait(() -> EnquiryViewBuilder.queryWithPreloaded(view, criteriaItems));
    }

    /**
     * Polls every 100 ms for up to 45 seconds. When the size matches, it waits 300 ms and reads
     * again, so a size passed through only on the way to another one is not taken.
     */
    private static void waitForSize(Block block, int size) throws Exception {
        int current = -1;
        // The increment clause sleeps between reads, so the loop never spins.
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            current = size(block);
            if (current == size) {
                Thread.sleep(300);
                current = size(block);
                if (current == size) {
                    return;
                }
            }
        }
        // After the time runs out, this fails with the last size read, for example expected 1 but
        // 0 rows of the template class.
        assertEquals(size, current, "rows of " + block.getTemplateClass().getSimpleName());
    }

    private static int size(Block block) throws Exception {
        // getBlockSize is not public, so it is called through reflection.
        Method method = Block.class.getDeclaredMethod("getBlockSize");
        method.setAccessible(true);
        return (Integer) method.invoke(block);
    }

    private static Object row(Block block, int index) throws Exception {
        Method method = Block.class.getDeclaredMethod("readObjectNow", int.class, String.class);
        method.setAccessible(true);
        // readObjectNow is given the row index and a null String and returns that row's bean.
        return method.invoke(block, index, null);
    }

    /**
     * Selects a row of the block's table in the window, as a click does.
     */
    private static void select(Container view, Block block, int index) throws Exception {
        // The table is found through the window's component tree. A block that has no table fails
        // the test.
        JTable table = table(view, block);
        assertNotNull(table, "no table of " + block.getTemplateClass().getSimpleName());
        SwingUtilities.invokeAndWait(() -> table.getSelectionModel().setSelectionInterval(index, index));
    }

    private static JTable table(Container container, Block block) throws Exception {
        for (Component component : container.getComponents()) {
            // A BlockTableView matches only when its presentation model's block is this very Block
            // instance (compared with ==).
            if ("BlockTableView".equals(component.getClass().getSimpleName())) {
                Field pmField = component.getClass().getDeclaredField("blockTablePM");
                pmField.setAccessible(true);
                Object pm = pmField.get(component);
                Field blockField = pm.getClass().getDeclaredField("block");
                blockField.setAccessible(true);
                if (blockField.get(pm) == block) {
                    Method method = component.getClass().getDeclaredMethod("getBlockTable");
                    method.setAccessible(true);
                    // The JTable is obtained through the view's private getBlockTable method.
                    return (JTable) method.invoke(component);
                }
            }
            if (component instanceof Container) {
                // Containers are searched depth first, returning the first table found in any
                // child.
                JTable table = table((Container) component, block);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    /**
     * The presentation model behind the block's table in the window.
     */
    private static Object pm(Container view, Block block) throws Exception {
        JTable table = table(view, block);
        assertNotNull(table, "no table of " + block.getTemplateClass().getSimpleName());
        // Walks up from the JTable to the BlockTableView that encloses it and returns that view's
        // blockTablePM.
        for (Container parent = table.getParent(); parent != null; parent = parent.getParent()) {
            if ("BlockTableView".equals(parent.getClass().getSimpleName())) {
                Field pmField = parent.getClass().getDeclaredField("blockTablePM");
                pmField.setAccessible(true);
                return pmField.get(parent);
            }
        }
        throw new AssertionError("no table view");
    }

    /**
     * Runs one of the table's own actions (insert, lock, commit ...), as its button does.
     */
    private static void act(Object pm, String actionField) throws Exception {
        // The action is read from a field declared on the model's own class, with no search of its
        // superclasses.
        Field field = pm.getClass().getDeclaredField(actionField);
        field.setAccessible(true);
        javax.swing.Action action = (javax.swing.Action) field.get(pm);
        // The model is the event's source, and the command string is the field's name, for example
        // "commitAction".
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(new java.awt.event.ActionEvent(pm, 0, actionField)));
        // A short pause after each action, before the next step.
        Thread.sleep(300);
    }

    /**
     * Types a value into the cell of a field, in whichever of the table's two parts shows it.
     */
    private static void setField(Object pm, int row, String fieldName, Object value) throws Exception {
        // The main table model is checked first and the row-header model second. Their column
        // names are the bean's field names.
        for (String modelField : new String[] {"blockTableModel", "rowHeaderTableModel"}) {
            Field field = pm.getClass().getDeclaredField(modelField);
            field.setAccessible(true);
            javax.swing.table.TableModel model = (javax.swing.table.TableModel) field.get(pm);
            for (int column = 0; column < model.getColumnCount(); column++) {
                if (fieldName.equals(model.getColumnName(column))) {
                    int index = column;
                    // The value is written into the model on the event thread at the given row, as
                    // a typed cell edit would be.
                    SwingUtilities.invokeAndWait(() -> model.setValueAt(value, row, index));
                    Thread.sleep(200);
                    return;
                }
            }
        }
        // Reached when neither model has a column with the field's name.
        throw new AssertionError("no column " + fieldName);
    }

    /**
     * Polls the condition every 100 ms for up to 45 seconds, and returns as soon as it answers
     * TRUE.
     */
    private void waitFor(java.util.concurrent.Callable<Boolean> condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
        }
        // On failure, the message includes the texts of both the watcher and any Confirmer, since
        // either one may hold the error the window showed.
        fail("waited in vain for " + what + "; messages shown: " + dialogs.texts() + " " + (confirmer == null ? "" : confirmer.texts()));
    }

    /**
     * Answers OK to the questions the window asks (confirm the save ...), which the dialog watcher
     * would close unanswered; while it is open the watcher rests, and this closes and keeps the
     * texts of the other dialogs as the watcher does (a web service's progress dialog closes
     * itself).
     */
    private static final class Confirmer implements AutoCloseable {

        /**
         * The watcher's private timer, stopped while this Confirmer runs and started again by
         * close().
         */
        private final javax.swing.Timer watcherTimer;
        private final List<String> texts = new java.util.ArrayList<String>();
        /**
         * Every 50 ms, checks each showing modal JDialog except a WebServiceProgressDialog.
         */
        private final javax.swing.Timer timer = new javax.swing.Timer(50, event -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof javax.swing.JDialog && window.isShowing() && ((javax.swing.JDialog) window).isModal()
                        && !(window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog)) {
                    javax.swing.JOptionPane pane = optionPane((Container) window);
                    // A question is answered by setting the pane's value to OK_OPTION, as a click
                    // on OK would do. Any other dialog is recorded and disposed.
                    if (pane != null && pane.getMessageType() == javax.swing.JOptionPane.QUESTION_MESSAGE) {
                        pane.setValue(Integer.valueOf(javax.swing.JOptionPane.OK_OPTION));
                    } else {
                        // Each recorded text is the dialog's title followed by the text of its
                        // labels, text components and option-pane messages.
                        texts.add(String.valueOf(((javax.swing.JDialog) window).getTitle()) + text((Container) window));
                        window.dispose();
                    }
                }
            }
        });

        Confirmer(DialogWatcher dialogs) throws Exception {
            // The watcher's timer field is private, so it is taken by reflection. Stopping it
            // before starting this timer keeps the two from acting on the same dialog.
            Field field = DialogWatcher.class.getDeclaredField("timer");
            field.setAccessible(true);
            watcherTimer = (javax.swing.Timer) field.get(dialogs);
            watcherTimer.stop();
            timer.start();
        }

        List<String> texts() {
            return texts;
        }

        /**
         * Collects text depth first, putting each piece on a new line after a newline.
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
         * Returns the first JOptionPane in the dialog, searching depth first, or null if the
         * dialog has none.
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
            // Stops its own timer before restarting the watcher's, so after close only the watcher
            // handles dialogs.
            timer.stop();
            watcherTimer.start();
        }
    }

    private static void sql(String... statements) throws Exception {
        // Each call opens its own connection to the same named in-memory database and runs the
        // statements in order.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    private static Object value(String query) throws Exception {
        // Reads a single value: the first column of the first row, or null when the query returns
        // no rows.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(query)) {
            return resultSet.next() ? resultSet.getObject(1) : null;
        }
    }
}
