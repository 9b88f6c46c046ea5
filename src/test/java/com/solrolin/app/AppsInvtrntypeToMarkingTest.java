/*
 * Each test opens one app through EpbShell.start against the database that StandIn serves, then
 * drives the app as a user would. It reaches the app's presentation models by reflection, runs
 * their Swing actions on the event thread, and checks the saved rows over a JDBC connection of its
 * own. Every test first seeds its rows with sql(), then calls open() before any pm(), act() or
 * search(), because those read what open() set up. Messages that the app shows are gathered in
 * shown and in the DialogWatcher, and assertNoDialog() fails the test on any of them. Waits use
 * fixed sleeps plus polling of a block's isWorking until its rows are loaded.
 */
package com.solrolin.app;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.bririren.framework.Application;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbshell.EpbShell;

import epbstub.DialogWatcher;
import epbstub.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the apps INVTRNTYPE to MARKING, each opened once through the start against the
 * stand-in: an enquiry lists the rows a criterion matches (and none for a criterion that matches
 * nothing), a master saves a new record and refuses one without a mandatory field, a document is
 * created with its defaults and saved with its lines.
 */
class AppsInvtrntypeToMarkingTest {

    /**
     * Upper bound in milliseconds, 20 seconds, that waitIdle polls a block before failing the
     * test.
     */
    private static final long WAIT_MILLIS = 20000;
    /**
     * Text of the window's menu button whose items hold document transitions such as Post;
     * menuAction finds the button by this exact text.
     */
    private static final String TRANSITION_MENU = "Status";
    /**
     * Text of the menu button holding an app's own actions, such as "Generate" or "Transfer from
     * kit master".
     */
    private static final String FUNCTIONS_MENU = "Functions";
    /**
     * One connection for the whole class, used by sql(), value() and number(). Tests never delete
     * their rows, so rows pile up across tests; the shown tests give their seeded rows distinct
     * REC_KEY values so they do not collide.
     */
    private static Connection db;

    /**
     * The application that open() started in the current test. closeApp disposes its internal
     * frame and resets this to null.
     */
    private EpbApplication opened;
    /**
     * Watcher made anew by each open(). Its texts are merged into shown() even after it is closed.
     */
    private DialogWatcher dialogs;
    /**
     * Texts of the dialogs that act() closed, in the order seen. Reads and writes synchronize on
     * the list, and mallcamstk clears it to start a fresh check.
     */
    private final List<String> shown = new ArrayList<String>();

    /**
     * Runs once before any test; an assumption that fails here skips every test of the class.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // On a headless JVM the shell cannot open windows, so the class is skipped rather than
        // failed.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // StandIn must be running before the client's connection is opened and before any app
        // starts.
        StandIn.start();
        // A fresh temporary directory per run, so no earlier persistence.properties is read.
        Path home = Files.createTempDirectory("apps156");
        // epb.home points the client at the directory that receives persistence.properties on the
        // next line.
        System.setProperty("epb.home", home.toString());
        // the client's own connection (LocalPersistence, read by the automators) to the stand-in's
        // database, as epb/persistence.properties gives run.sh's file database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // H2 shares a named in-memory database among the connections of one JVM, so this
        // connection sees the same tables that the apps read and write.
        db = DriverManager.getConnection("jdbc:h2:mem:epbstub");
    }

    /**
     * Closes the JDBC connection before stopping StandIn.
     */
    @AfterAll
    static void stopStandIn() throws Exception {
        // Guards against the case where startStandIn was skipped by the headless assumption before
        // db was set.
        if (db != null) {
            db.close();
        }
        // Stops StandIn once, after all tests of the class.
        StandIn.stop();
    }

    /**
     * Runs after every test, so the next open() starts without the previous test's windows.
     */
    @AfterEach
    void closeApp() throws Exception {
        // dialogs is still null if the test failed before its first open().
        if (dialogs != null) {
            dialogs.close();
        }
        // Frames are disposed on the event thread, and invokeAndWait blocks until they are gone.
        SwingUtilities.invokeAndWait(() -> {
            // The view is disposed only when it is a JInternalFrame; any other view type is left
            // alone.
            if (opened != null && opened.getApplicationView() instanceof JInternalFrame) {
                ((JInternalFrame) opened.getApplicationView()).dispose();
            }
            // The shell frame is a shared static object; disposing it lets the next EpbShell.start
            // build a new one.
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
        // Cleared so that a later closeApp cannot dispose a view from an earlier test.
        opened = null;
    }

    // ENQUIRIES ---------------------------------------------------------------------------------

    @Test
    void leaveListsTheLeaveOfACriterion() throws Exception {
        // Two rows that differ only in DESCRIPTION, so the criterion on "Holiday" must list
        // exactly LV-1.
        sql("INSERT INTO LEAVEMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG, DESCRIPTION) VALUES (17401, 'LV-1', '01', '01', 'Admin', CURRENT_DATE, 'A', 'Holiday')",
                "INSERT INTO LEAVEMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG, DESCRIPTION) VALUES (17402, 'LV-2', '01', '01', 'Admin', CURRENT_DATE, 'A', 'Sick')");
        // LEAVE is checked here without enquiryJob, because no detail block is seeded or read for
        // it.
        Object enquiry = pm(open("LEAVE"), "EnquiryPM");
        assertEquals(List.of("LV-1"), search(enquiry, criterion("description", "Holiday"), "docId"));
        // A description that no seeded row has must give an empty list, not an error.
        assertEquals(List.of(), search(enquiry, criterion("description", "None"), "docId"));
        assertNoDialog();
    }

    /**
     * Two heads with one line under QC-1. enquiryJob lists QC-1 alone, selects it, expects the
     * line's PROCESS_ID P1, and then expects "QC-1-none" to list nothing.
     */
    @Test
    void iqcListsTheQcOfACriterionWithItsLines() throws Exception {
        sql("INSERT INTO QCMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG, NAME) VALUES (15701, 'QC-1', '01', '01', 'Admin', CURRENT_DATE, 'A', 'Probe')",
                "INSERT INTO QCMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG, NAME) VALUES (15702, 'QC-2', '01', '01', 'Admin', CURRENT_DATE, 'A', 'Other')",
                "INSERT INTO QCLINE (REC_KEY, MAS_REC_KEY, PROCESS_ID) VALUES (15711, 15701, 'P1')");
        enquiryJob("IQC", "docId", "QC-1", List.of("QC-1"), "processId", List.of("P1"));
    }

    /**
     * The line under IC-1 is stored in DATAPREPARE_ITEMCODE. Its OLD_STK_ID column maps to the
     * field oldStkId that is read from the detail block.
     */
    @Test
    void itemcodeListsThePreparationOfACriterionWithItsItems() throws Exception {
        sql("INSERT INTO DATAPREPARE_MAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (15901, 'IC-1', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO DATAPREPARE_MAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (15902, 'IC-2', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO DATAPREPARE_ITEMCODE (REC_KEY, MAS_REC_KEY, LINE_NO, OLD_STK_ID) VALUES (15911, 15901, 1, 'OLD-1')");
        enquiryJob("ITEMCODE", "docId", "IC-1", List.of("IC-1"), "oldStkId", List.of("OLD-1"));
    }

    /**
     * Only JB-1 has a JOBINLINE row, so the detail block of the selected head must list STK-1
     * alone.
     */
    @Test
    void jobListsTheJobOfACriterionWithItsLines() throws Exception {
        sql("INSERT INTO JOBMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16101, 'JB-1', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO JOBMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16102, 'JB-2', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO JOBINLINE (REC_KEY, MAS_REC_KEY, ORG_ID, LINE_NO, STK_ID, STK_QTY) VALUES (16111, 16101, '01', 1, 'STK-1', 2)");
        enquiryJob("JOB", "docId", "JB-1", List.of("JB-1"), "stkId", List.of("STK-1"));
    }

    /**
     * The heads are told apart by WHOWNER_ID rather than by a document id, so the criterion field
     * is whownerId.
     */
    @Test
    void job3plListsTheChargesOfACriterionWithTheirLines() throws Exception {
        sql("INSERT INTO WHCHARGEMAS (REC_KEY, WHOWNER_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16201, 'OWN-1', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO WHCHARGEMAS (REC_KEY, WHOWNER_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16202, 'OWN-2', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO WHCHARGELINE (REC_KEY, MAS_REC_KEY, ORG_ID, CHARGE_ID, QTY) VALUES (16211, 16201, '01', 'CH-1', 3)");
        enquiryJob("JOB3PL", "whownerId", "OWN-1", List.of("OWN-1"), "chargeId", List.of("CH-1"));
    }

    /**
     * The line's TO_STKATTR3 column is read back as the field toStkattr3, with the expected value
     * RED.
     */
    @Test
    void jobattrListsTheJobOfACriterionWithItsLines() throws Exception {
        sql("INSERT INTO JOBATTRMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16401, 'JA-1', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO JOBATTRMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16402, 'JA-2', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO JOBATTRLINE (REC_KEY, MAS_REC_KEY, ORG_ID, STK_ID, TO_STKATTR3, STK_QTY) VALUES (16411, 16401, '01', 'STK-1', 'RED', 1)");
        enquiryJob("JOBATTR", "docId", "JA-1", List.of("JA-1"), "toStkattr3", List.of("RED"));
    }

    /**
     * JUBK has a single seeded row. The search is by account 1001 and lists the docId of that row.
     */
    @Test
    void jubkListsTheRowsTheServerPrepared() throws Exception {
        sql("INSERT INTO JUBK (REC_KEY, SITE_NUM, ORG_ID, ACC_ID, DOC_ID, DR, CR) VALUES (16701, 1, '01', '1001', 'JV-7', 10, 0)");
        Object enquiry = pm(open("JUBK"), "EnquiryPM");
        assertEquals(List.of("JV-7"), search(enquiry, criterion("accId", "1001"), "docId"));
        assertNoDialog();
    }

    /**
     * Journal heads JV-1 and JV-2; only JV-1 gets a line, with account 1001.
     */
    @Test
    void jvListsTheJournalOfACriterionWithItsLines() throws Exception {
        sql("INSERT INTO JVMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16801, 'JV-1', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO JVMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (16802, 'JV-2', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO JVLINE (REC_KEY, MAS_REC_KEY, ORG_ID, LINE_NO, ACC_ID, DR, CR) VALUES (16811, 16801, '01', 1, '1001', 10, 0)");
        enquiryJob("JV", "docId", "JV-1", List.of("JV-1"), "accId", List.of("1001"));
    }

    /**
     * Both GENDOCMAS rows carry the app code LEASEBILLLOG and differ only in USER_ID, so a
     * criterion on "Admin" lists just the first. Its line's REF_APP_CODE, LEASE, is the value
     * expected in the detail block.
     */
    @Test
    void leasebilllogListsTheBillingsOfACriterionWithTheirDocuments() throws Exception {
        sql("INSERT INTO GENDOCMAS (REC_KEY, APP_CODE, ORG_ID, LOC_ID, USER_ID, GEN_DATE) VALUES (17301, 'LEASEBILLLOG', '01', '01', 'Admin', CURRENT_DATE)",
                "INSERT INTO GENDOCMAS (REC_KEY, APP_CODE, ORG_ID, LOC_ID, USER_ID, GEN_DATE) VALUES (17302, 'LEASEBILLLOG', '01', '01', 'Other', CURRENT_DATE)",
                "INSERT INTO GENDOCLINE (REC_KEY, MAS_REC_KEY, REF_APP_CODE, REF_ORG_ID, REF_LOC_ID) VALUES (17311, 17301, 'LEASE', '01', '01')");
        enquiryJob("LEASEBILLLOG", "userId", "Admin", List.of("Admin"), "refAppCode", List.of("LEASE"));
    }

    /**
     * The letter's line is matched by ACC_ID C-1, read as the field accId.
     */
    @Test
    void letterListsTheLetterOfACriterionWithItsLines() throws Exception {
        sql("INSERT INTO LETTERMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (17601, 'LT-1', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO LETTERMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (17602, 'LT-2', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO LETTERLINE (REC_KEY, MAS_REC_KEY, ORG_ID, ACC_ID, NAME) VALUES (17611, 17601, '01', 'C-1', 'Customer one')");
        enquiryJob("LETTER", "docId", "LT-1", List.of("LT-1"), "accId", List.of("C-1"));
    }

    /**
     * Besides the search, this test runs the app's Functions action on the selected row. It
     * expects one dialog whose title is the action's name and whose first text begins with "Done".
     */
    @Test
    void mallftpfileListsTheFilesTheServerPrepared() throws Exception {
        sql("INSERT INTO MALLFTPFILE (REC_KEY, SITE_NUM, ORG_ID, SHOP_ID, USER_ID, DOC_DATE) VALUES (18101, 1, '01', 'SH-1', 'Admin', CURRENT_DATE)");
        View view = open("MALLFTPFILE");
        Object enquiry = pm(view, "EnquiryPM");
        assertEquals(List.of("SH-1"), search(enquiry, criterion("shopId", "SH-1"), "shopId"));
        assertNoDialog();
        // its own action on the row: the server makes the shop's file and sends it (a plain OK)
        select(call(enquiry, "getTopBlockFullPM"), 0);
        // The menu button is clicked to obtain the action; the action is then run separately
        // through act(), so its dialogs are collected.
        Action generate = menuAction(view, FUNCTIONS_MENU, "Generate file to FTP");
        assertTrue(generate.isEnabled(), "the action for the selected row");
        act(generate);
        // shown() merges the texts from act() with those from the DialogWatcher, so exactly one
        // means the action showed one message and open() showed none.
        assertEquals(1, shown().size(), () -> "one message: " + shown());
        assertTrue(shown().get(0).startsWith("Generate file to FTP\nDone"), () -> "the action's done message: " + shown());
    }

    /**
     * The settlement line needs a BILL_DATE, so the seeded row sets it to the current date.
     */
    @Test
    void mallsetListsTheSettlementOfACriterionWithItsLines() throws Exception {
        sql("INSERT INTO MALLSETMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (18201, 'MS-1', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO MALLSETMAS (REC_KEY, DOC_ID, ORG_ID, LOC_ID, USER_ID, DOC_DATE, STATUS_FLG) VALUES (18202, 'MS-2', '01', '01', 'Admin', CURRENT_DATE, 'A')",
                "INSERT INTO MALLSETLINE (REC_KEY, MAS_REC_KEY, ORG_ID, MALLEXP_ID, AMT, BILL_DATE) VALUES (18211, 18201, '01', 'EXP-1', 100, CURRENT_DATE)");
        enquiryJob("MALLSET", "docId", "MS-1", List.of("MS-1"), "mallexpId", List.of("EXP-1"));
    }

    // MASTERS -----------------------------------------------------------------------------------

    @Test
    void invtrntypeSavesANewType() throws Exception {
        // TT-0 is seeded so that the first search inside masterJob has exactly one record to list.
        sql("INSERT INTO INVTRNTYPE (REC_KEY, INVTRNTYPE_ID, ORG_ID, NAME) VALUES (15601, 'TT-0', '01', 'Listed type')");
        masterJob("INVTRNTYPE", "invtrntypeId", "TT-0", fields("invtrntypeId", "TT-1", "name", "Transfer"), "name", "Moved",
                "INVTRNTYPE", fields("name", "No id"));
    }

    @Test
    void kitmasSavesANewKit() throws Exception {
        // Stock rows for both kit ids in unit PCS are seeded first, because the new kit KIT-1
        // names stock that must already exist.
        sql("INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (17001, 'PCS', 'Pieces', '01')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID) VALUES (17002, 'KIT-1', 'Gift box', '01', 'PCS')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID) VALUES (17003, 'KIT-0', 'Old box', '01', 'PCS')",
                "INSERT INTO KITMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID, UOM, UOM_QTY, STK_QTY, UOM_RATIO) VALUES (17004, 'KIT-0', 'Old box', '01', 'PCS', 'PCS', 1, 1, 1)");
        // The new kit fills six fields in this order, because fields() keeps insertion order and
        // set() applies them one by one. The refused record has only a name.
        masterJob("KITMAS", "stkId", "KIT-0", fields("stkId", "KIT-1", "name", "Gift box", "uomId", "PCS", "uom", "PCS", "uomQty", BigDecimal.ONE, "stkQty", BigDecimal.ONE),
                "name", "Gift box large", "KITMAS", fields("name", "No item"));
    }

    @Test
    void lcfmasSavesANewLcf() throws Exception {
        // Same pattern as INVTRNTYPE: LCF-0 is listed, LCF-1 is saved, and a record with only a
        // name is refused.
        sql("INSERT INTO LCFMAS (REC_KEY, LCF_ID, ORG_ID, NAME) VALUES (17101, 'LCF-0', '01', 'Listed')");
        masterJob("LCFMAS", "lcfId", "LCF-0", fields("lcfId", "LCF-1", "name", "Store flow"), "name", "Store flow 2",
                "LCFMAS", fields("name", "No id"));
    }

    @Test
    void leaseSavesANewLease() throws Exception {
        // The customer, currency and tax that the new lease refers to are seeded first, together
        // with one listed lease LS-0.
        sql("INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG) VALUES (17201, 'C-1', 'Tenant', '01', 'A')",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (17202, 'HKD', 'Dollar', '01', 1)",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, ORG_ID, TAX_RATE) VALUES (17203, 'T0', 'No tax', '01', 0)",
                "INSERT INTO LEASEMAS (REC_KEY, LEASE_ID, ORG_ID, CUST_ID, CURR_ID, TAX_ID, TAX_FLG, AMT, DEPOSIT, STATUS_FLG, DESCRIPTION) VALUES (17204, 'LS-0', '01', 'C-1', 'HKD', 'T0', 'N', 1, 1, 'A', 'Listed')");
        // Flags such as taxFlg and statusFlg are passed as Character, and value() binds them as
        // one-letter strings. The refused lease has an id and a description but no custId.
        masterJob("LEASE", "leaseId", "LS-0", fields("leaseId", "LS-1", "custId", "C-1", "currId", "HKD", "taxId", "T0", "taxFlg", 'N',
                "amt", new BigDecimal(1000), "deposit", new BigDecimal(2000), "statusFlg", 'A', "description", "Shop 1"),
                "description", "Shop 1A", "LEASEMAS", fields("leaseId", "LS-2", "description", "No customer"));
    }

    /**
     * Two store rows share LCF-9 but belong to organisations 01 and 02; searching the detail block
     * alone lists only organisation 01.
     */
    @Test
    void lcfmasStoresSearchedAloneAreTheHomeOrganisations() throws Exception {
        sql("INSERT INTO LCFMAS_STORE (REC_KEY, LCF_ID, ORG_ID, FROM_STORE_ID) VALUES (17111, 'LCF-9', '01', 'S1')",
                "INSERT INTO LCFMAS_STORE (REC_KEY, LCF_ID, ORG_ID, FROM_STORE_ID) VALUES (17112, 'LCF-9', '02', 'S2')");
        // The "orgId" field is read back from the detail block; a list of just "01" means the row
        // of organisation 02 was not listed.
        assertEquals(List.of("01"), searchDetailAlone("LCFMAS", criterion("lcfId", "LCF-9"), "orgId"));
    }

    /**
     * Same check as for LCFMAS, made on the LEASEDTL lines of lease LS-9.
     */
    @Test
    void leaseLinesSearchedAloneAreTheHomeOrganisations() throws Exception {
        sql("INSERT INTO LEASEDTL (REC_KEY, LEASE_ID, ORG_ID, STATUS_FLG) VALUES (17211, 'LS-9', '01', 'A')",
                "INSERT INTO LEASEDTL (REC_KEY, LEASE_ID, ORG_ID, STATUS_FLG) VALUES (17212, 'LS-9', '02', 'A')");
        assertEquals(List.of("01"), searchDetailAlone("LEASE", criterion("leaseId", "LS-9"), "orgId"));
    }

    /**
     * The master's first detail block made the searching block (its lock button) and searched with
     * the criterion; hands back the listed rows' values of a field.
     */
    private List<Object> searchDetailAlone(String code, CriteriaItem criteriaItem, String fieldName) throws Exception {
        // The master is opened anew here, so this helper only works as the first open() of a test.
        Object master = pm(open(code), "MasterPM");
        // The first detail block under the searching block becomes the block to search in.
        Object lines = subBlocks(master, call(master, "getSearchingBlockFullPM")).get(0);
        // Map from each detail block to the action of its lock button; running the action for
        // `lines` makes that block the one the search fills.
        Map<Object, Action> toggles = call(master, "getToggleSearchingBlockActions");
        act(toggles.get(lines));
        // Criteria and the search action come from the master, but the rows are read from the
        // lines block that the toggle made the searching block.
        List<Object> listed = search(call(master, "getSearchingBlockCriteriaPM"), call(master, "getSearchAction"), lines, criteriaItem, fieldName);
        assertNoDialog();
        return listed;
    }

    /**
     * Nothing is seeded here. The search for location 01 expects a row that this test does not
     * insert, and the key is checked in the EP_LOC table.
     */
    @Test
    void locSavesANewLocation() throws Exception {
        masterJob("LOC", "locId", "01", fields("locId", "L9", "name", "Branch"), "name", "Branch 9",
                "EP_LOC", fields("name", "No id"));
    }

    /**
     * Schedules carry no id field, so rptCode acts as the key.
     */
    @Test
    void mailschSavesANewSchedule() throws Exception {
        sql("INSERT INTO RPT_AUTOMAIL_MAS (REC_KEY, ORG_ID, LOC_ID, RPT_CODE, STATUS_FLG) VALUES (17901, '01', '01', 'RPT-0', 'A')");
        // The changed field is the key itself, RPT-1 changed to RPT-2, so masterJob looks up the
        // changed row by RPT-2. The refused record names location NOLOC, which no seeded row has.
        masterJob("MAILSCH", "rptCode", "RPT-0", fields("rptCode", "RPT-1", "locId", "01", "statusFlg", 'A'), "rptCode", "RPT-2",
                "RPT_AUTOMAIL_MAS", fields("rptCode", "RPT-3", "locId", "NOLOC"));
    }

    /**
     * After the master job, an item is added under the selected group, and the test checks that
     * the item takes that group's id.
     */
    @Test
    void mallcamstkSavesANewGroup() throws Exception {
        sql("INSERT INTO MALLCAM_GRP (REC_KEY, MALLGRP_ID, ORG_ID, NAME) VALUES (18001, 'G-0', '01', 'Listed')");
        // masterJob hands back the master, so the same window can be driven further.
        Object master = masterJob("MALLCAMSTK", "mallgrpId", "G-0", fields("mallgrpId", "G-1", "name", "Campaign"), "name", "Campaign 2",
                "MALLCAM_GRP", fields("name", "No id"));
        // an item of the group selected: it takes the group's id
        Object groups = call(master, "getSearchingBlockFullPM");
        // The revert is confirmed so that any pending edit from masterJob is dropped and the block
        // returns to its saved rows.
        actConfirmed(call(call(groups, "getBlockTablePM"), "getRevertAction"));
        // The refusal message left by masterJob is cleared, so the assertNoDialog below checks
        // only the item's save.
        shown.clear();
        // Row 0 is expected to be group G-0, as the final assertion shows.
        select(groups, 0);
        Object items = subBlocks(master, groups).get(0);
        // Waits for the item block to load the lines of the newly selected group before a row is
        // inserted.
        waitIdle(items);
        // The item row sets only cat1Id to null; the group id must come from the selected group.
        insert(items, fields("cat1Id", null));
        commit(items);
        assertNoDialog();
        // Reads MALLGRP_ID from the first MALLCAM_ITEM row of organisation 01, which must be G-0.
        assertEquals("G-0", value("SELECT MALLGRP_ID FROM MALLCAM_ITEM WHERE ORG_ID = '01'"), "the item under the selected group");
    }

    @Test
    void markingSavesANewMarking() throws Exception {
        // MK-0 is the listed record; in this table the key column is itself named MARKING.
        sql("INSERT INTO MARKING (REC_KEY, MARKING, ORG_ID, NAME) VALUES (18401, 'MK-0', '01', 'Listed')");
        masterJob("MARKING", "marking", "MK-0", fields("marking", "MK-1", "name", "Marking one"), "name", "Marking 1",
                "MARKING", fields("name", "No id"));
    }

    // DOCUMENTS ---------------------------------------------------------------------------------

    @Test
    void leavenSavesANewLeave() throws Exception {
        // LEAVEN runs the same steps as documentJob but has no line block, so they are written out
        // here.
        View view = open("LEAVEN");
        Object document = pm(view, "DocumentPM");
        Object head = call(document, "getTopBlockFullPM");
        // The create action fills the head row 0 with the defaults that are checked next.
        act(call(document, "getCreateDocumentAction"));
        assertEquals("01", cell(head, 0, "orgId"));
        assertEquals("01", cell(head, 0, "locId"));
        assertNotNull(cell(head, 0, "docDate"));
        set(head, 0, fields("description", "Trip", "startDate", new Date(), "endDate", new Date()));
        // A confirmed commit answers yes to any save question asked during the save.
        actConfirmed(call(document, "getCommitDocumentChangesAction"));
        assertNoDialog();
        // The organisation filter and the description together find the leave just saved.
        assertEquals("Trip", value("SELECT DESCRIPTION FROM LEAVEMAS WHERE ORG_ID = '01' AND DESCRIPTION = 'Trip'"));
        assertNotNull(value("SELECT DOC_ID FROM LEAVEMAS WHERE DESCRIPTION = 'Trip'"), "the document number");
        // The revert leaves edit mode; Post is only looked up once the document is no longer being
        // edited.
        actConfirmed(call(document, "getRevertDocumentChangesAction"));
        select(head, 0);
        Action post = menuAction(view, TRANSITION_MENU, "Post");
        assertTrue(post.isEnabled(), "Post for the saved leave");
        // Post may ask a question first, so it runs confirmed; any other message fails
        // assertNoDialog.
        actConfirmed(post);
        assertNoDialog();
    }

    @Test
    void iqcnSavesANewQcWithItsLine() throws Exception {
        // The QC type and the process named by the head and the line are seeded first.
        sql("INSERT INTO QC (REC_KEY, QC_ID, NAME) VALUES (15801, 'QC-A', 'Visual check')",
                "INSERT INTO QCPROCESS (REC_KEY, PROCESS_ID, NAME) VALUES (15802, 'P-A', 'Look')");
        // Head and line are found afterwards by NAME "Probe batch" in QCMAS and by PROCESS_ID P-A
        // in QCLINE under that head.
        documentJob("IQCN", fields("name", "Probe batch", "qcId", "QC-A", "uomQty", BigDecimal.ONE, "stkQty", BigDecimal.ONE,
                "acceptUomQty", BigDecimal.ONE, "acceptStkQty", BigDecimal.ONE), "QCMAS", "NAME", "Probe batch",
                fields("processId", "P-A"), "QCLINE", "PROCESS_ID", "P-A");
    }

    @Test
    void itemcodenSavesANewPreparationWithItsItem() throws Exception {
        // The old stock code that the line names must exist as an active STKMAS row.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG) VALUES (16001, 'OLD-9', 'Old code', '01', 'A')");
        // schMin is passed as the string "30" and is read back from SCH_MIN as "30".
        documentJob("ITEMCODEN", fields("schMin", "30"), "DATAPREPARE_MAS", "SCH_MIN", "30",
                fields("oldStkId", "OLD-9"), "DATAPREPARE_ITEMCODE", "OLD_STK_ID", "OLD-9");
    }

    @Test
    void job3plnSavesANewChargeWithItsLine() throws Exception {
        // Owner, currency and charge rows are seeded so that the head and the line can refer to
        // them.
        sql("INSERT INTO WHOWNER (REC_KEY, WHOWNER_ID, NAME) VALUES (16301, 'OWN-9', 'Owner')",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (16302, 'USD', 'Dollar', '01', 1)",
                "INSERT INTO CHARGE3PL (REC_KEY, CHARGE_ID, NAME, UOM) VALUES (16303, 'CH-9', 'Storage', 'DAY')");
        // The line's net price is 10 with no discount, on a quantity of 3.
        documentJob("JOB3PLN", fields("whownerId", "OWN-9", "currId", "USD", "currRate", BigDecimal.ONE), "WHCHARGEMAS", "WHOWNER_ID", "OWN-9",
                fields("chargeId", "CH-9", "qty", new BigDecimal(3), "listPrice", new BigDecimal(10), "discNum", BigDecimal.ZERO,
                        "netPrice", new BigDecimal(10)), "WHCHARGELINE", "CHARGE_ID", "CH-9");
    }

    @Test
    void jobattrnSavesANewJobWithItsLine() throws Exception {
        // A store, a unit and an active stock item with line type S are seeded before the job is
        // created.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID) VALUES (16501, 'ST-1', 'Store', '01')",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (16502, 'EA', 'Each', '01')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID, STATUS_FLG, LINE_TYPE) VALUES (16503, 'STK-A', 'Shirt', '01', 'EA', 'A', 'S')");
        // The head is found again by its REMARK "Recolour", and the line by STK_ID STK-A under it.
        documentJob("JOBATTRN", fields("storeId", "ST-1", "remark", "Recolour"), "JOBATTRMAS", "REMARK", "Recolour",
                fields("stkId", "STK-A", "uomId", "EA", "uom", "EA", "uomQty", new BigDecimal(2), "stkQty", new BigDecimal(2),
                        "costPrice", new BigDecimal(5)), "JOBATTRLINE", "STK_ID", "STK-A");
    }

    @Test
    void jobnSavesANewJobWithItsLine() throws Exception {
        // Same seeding as JOBATTRN, with other ids, for the JOBN document.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID) VALUES (16601, 'ST-2', 'Store', '01')",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (16602, 'BOX', 'Box', '01')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID, STATUS_FLG, LINE_TYPE) VALUES (16603, 'STK-B', 'Carton', '01', 'BOX', 'A', 'S')");
        // The line carries a unit weight of 1 in addition to quantities and cost.
        documentJob("JOBN", fields("storeId", "ST-2", "remark", "Repack"), "JOBMAS", "REMARK", "Repack",
                fields("stkId", "STK-B", "uomId", "BOX", "uom", "BOX", "uomQty", new BigDecimal(4), "stkQty", new BigDecimal(4),
                        "costPrice", new BigDecimal(3), "unitWeight", BigDecimal.ONE), "JOBINLINE", "STK_ID", "STK-B");
    }

    /**
     * This test does not run the action; it only inspects which value list the action offers for
     * the stock id.
     */
    @Test
    void jobnTransferFromKitmasOffersStockIdsForTheStockId() throws Exception {
        Action transfer = menuAction(open("JOBN"), FUNCTIONS_MENU, "Transfer from kit master");
        // setupLOVBeans is called reflectively on the action. The result maps criterion field
        // names to their LOV beans.
        Map<String, com.bririren.framework.LOVBean> lovBeans = call(transfer, "setupLOVBeans");
        assertEquals("STKMAS", lovBeans.get("stkId").getLovId(), "the list of the stock id criterion");
    }

    @Test
    void jvnSavesANewJournalWithItsLine() throws Exception {
        // The account and the currency named by the journal line are seeded first.
        sql("INSERT INTO ACCMAS (REC_KEY, ACC_ID, ACC_NAME, ORG_ID) VALUES (16901, '1001', 'Cash', '01')",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (16902, 'EUR', 'Euro', '01', 1)");
        // The line posts a debit of 50 to account 1001 in EUR, at rate 1.
        documentJob("JVN", fields("vouType", "JV", "description", "Opening"), "JVMAS", "DESCRIPTION", "Opening",
                fields("accType", 'A', "accId", "1001", "description", "Cash in", "currId", "EUR", "currRate", BigDecimal.ONE,
                        "currDr", new BigDecimal(50), "dr", new BigDecimal(50)), "JVLINE", "ACC_ID", "1001");
    }

    @Test
    void letternSavesANewLetterWithItsLine() throws Exception {
        // A letter type, and a customer seeded in both CSMAS and CUSTOMER under id C-7, are seeded
        // first.
        sql("INSERT INTO LETTERTYPE (REC_KEY, LETTER_ID, SUBJECT, LETTER_TYPE) VALUES (17701, 'REM', 'Reminder', 'A')",
                "INSERT INTO CSMAS (REC_KEY, CS_ID, NAME, ORG_ID) VALUES (17702, 'C-7', 'Customer seven', '01')",
                "INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG) VALUES (17703, 'C-7', 'Customer seven', '01', 'A')");
        // The line sets only accId. The check on the line's NAME, "Customer seven", shows the name
        // was filled in from the customer.
        documentJob("LETTERN", fields("letterId", "REM", "remark", "Dunning"), "LETTERMAS", "REMARK", "Dunning",
                fields("accId", "C-7"), "LETTERLINE", "NAME", "Customer seven");
        // The head's subject was filled in from letter type REM.
        assertEquals("Reminder", value("SELECT SUBJECT FROM LETTERMAS WHERE REMARK = 'Dunning'"), "the subject of the letter type");
    }

    @Test
    void mallsetnSavesANewSettlementWithItsLine() throws Exception {
        // The shop, customer, currency, tax, expense and campaign group are seeded. The MALLCAM
        // row gives shop SH-9 in group GRP a rate of 15 for a date range that covers the document
        // date.
        sql("INSERT INTO POS_SHOP_MAS (REC_KEY, SHOP_ID, SHOP_NAME, ORG_ID, LOC_ID) VALUES (18301, 'SH-9', 'Mall shop', '01', '01')",
                "INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG) VALUES (18302, 'MALL', 'The mall', '01', 'A')",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (18303, 'MOP', 'Pataca', '01', 1)",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, ORG_ID, TAX_RATE) VALUES (18304, 'NT', 'No tax', '01', 0)",
                "INSERT INTO MALLEXPMAS (REC_KEY, MALLEXP_ID, NAME, ORG_ID) VALUES (18305, 'RENT', 'Rent', '01')",
                "INSERT INTO MALLCAM_GRP (REC_KEY, MALLGRP_ID, NAME, ORG_ID) VALUES (18306, 'GRP', 'Fashion', '01')",
                "INSERT INTO MALLCAM (REC_KEY, ORG_ID, MALLGRP_ID, SHOP_ID, START_DATE, END_DATE, MALL_RATE) VALUES (18307, '01', 'GRP', 'SH-9', DATE '2026-01-01', DATE '2026-12-31', 15)");
        // docDate is given explicitly, so the campaign found and the period set later depend on
        // it, not on the current date.
        View view = documentJob("MALLSETN", fields("docDate", java.sql.Date.valueOf("2026-02-10"), "shopId", "SH-9", "custId", "MALL", "name", "The mall", "currId", "MOP", "currRate", BigDecimal.ONE,
                "taxId", "NT", "taxRate", BigDecimal.ZERO), "MALLSETMAS", "SHOP_NAME", "Mall shop",
                fields("mallexpId", "RENT", "billDate", new Date(), "revAmt", new BigDecimal(2000), "mallgrpId", "GRP"),
                "MALLSETLINE", "MALLEXP_ID", "RENT");
        // the group's commission (15 %) kept from the revenue of the line
        assertEquals(0, new BigDecimal(15).compareTo(number("SELECT MALL_RATE FROM MALLSETLINE WHERE MALLEXP_ID = 'RENT'")), "the mall rate");
        // Revenue 2000 less the 15 % commission, 2000 × 15 / 100 = 300, gives an amount of 1700.
        // compareTo is used because it ignores scale, whereas equals would not.
        assertEquals(0, new BigDecimal(1700).compareTo(number("SELECT AMT FROM MALLSETLINE WHERE MALLEXP_ID = 'RENT'")), "the amount");
        // The expense and group names are copied onto the line from MALLEXPMAS and MALLCAM_GRP.
        assertEquals("Rent", value("SELECT MALLEXP_NAME FROM MALLSETLINE WHERE MALLEXP_ID = 'RENT'"), "the expense's name");
        assertEquals("Fashion", value("SELECT MALLGRP_NAME FROM MALLSETLINE WHERE MALLEXP_ID = 'RENT'"), "the group's name");
        // its own action: Generate, on the saved settlement opened for editing again
        Object document = pm(view, "DocumentPM");
        // The modify action opens the saved settlement for editing again before Generate is looked
        // up.
        act(call(document, "getModifyDocumentAction"));
        select(call(document, "getTopBlockFullPM"), 0);
        Action generate = menuAction(view, FUNCTIONS_MENU, "Generate");
        assertTrue(generate.isEnabled(), "Generate for the saved settlement");
        act(generate);
        // Exactly one message: the action's own done dialog, titled "Generate".
        assertEquals(1, shown().size(), () -> "one message: " + shown());
        assertTrue(shown().get(0).startsWith("Generate\nDone"), () -> "the action's done message: " + shown());
        // the settlement's period follows its date (the month of it)
        assertEquals(java.sql.Timestamp.valueOf("2026-02-01 00:00:00"), value("SELECT START_DATE FROM MALLSETMAS WHERE SHOP_ID = 'SH-9'"));
        // The period runs from the first to the last day of the month of the document date; that
        // month has 28 days.
        assertEquals(java.sql.Timestamp.valueOf("2026-02-28 00:00:00"), value("SELECT END_DATE FROM MALLSETMAS WHERE SHOP_ID = 'SH-9'"));
    }

    // HELPERS -----------------------------------------------------------------------------------

    /**
     * The enquiry's job: a search with a criterion lists the matching rows (a field of theirs as
     * expected); the first row selected, its first detail block lists its lines; a criterion that
     * matches nothing lists none.
     */
    private void enquiryJob(String code, String fieldName, Object match, List<Object> expected, String lineFieldName,
            List<Object> expectedLines) throws Exception {
        // Opening the app also creates a new DialogWatcher for this test.
        Object enquiry = pm(open(code), "EnquiryPM");
        Object top = call(enquiry, "getTopBlockFullPM");
        // The criterion and the listed field are the same, so the expected list repeats the match
        // value.
        assertEquals(expected, search(enquiry, criterion(fieldName, match), fieldName));
        // Selecting row 0 loads the detail blocks for that head.
        select(top, 0);
        Object lines = subBlocks(enquiry, top).get(0);
        // Waits for the lines to load before reading them, since they load after the selection.
        waitIdle(lines);
        assertEquals(expectedLines, column(lines, lineFieldName), "the lines of the selected row");
        // For example, "QC-1" becomes "QC-1-none", which no seeded row has, so the list must be
        // empty.
        assertEquals(List.of(), search(enquiry, criterion(fieldName, match + "-none"), fieldName));
        assertNoDialog();
    }

    /**
     * The master's job: a search lists a record; a new record with its fields is saved; a changed
     * field of it is saved; a record without a mandatory field is refused with a message. The
     * query takes the key value as its parameter and reads the field saved.
     */
    private Object masterJob(String code, String keyField, Object listedKey, Map<String, Object> newRecord, String changedField,
            Object changedValue, String table, Map<String, Object> refusedRecord) throws Exception {
        // The master window is opened and its MasterPM read reflectively; every later step works
        // on that object.
        Object master = pm(open(code), "MasterPM");
        Object block = call(master, "getSearchingBlockFullPM");
        assertEquals(List.of(listedKey), search(call(master, "getSearchingBlockCriteriaPM"), call(master, "getSearchAction"), block,
                criterion(keyField, listedKey), keyField), "the records listed");
        // The key's column name comes from the field name, for example invtrntypeId gives
        // INVTRNTYPE_ID.
        String keyQuery = "SELECT REC_KEY FROM " + table + " WHERE ORG_ID = '01' AND " + column(keyField) + " = ?";
        // The inserted row's index is kept, so the change below edits the same row.
        int row = insert(block, newRecord);
        commit(block);
        assertNoDialog();
        // The record is found by its key in organisation 01 after the commit.
        assertNotNull(value(keyQuery, newRecord.get(keyField)), "the new record saved");
        set(block, row, Map.of(changedField, changedValue));
        commit(block);
        assertNoDialog();
        // When the key field itself was changed, as in MAILSCH, the record now has the new key.
        Object key = keyField.equals(changedField) ? changedValue : newRecord.get(keyField);
        assertEquals(changedValue, value("SELECT " + column(changedField) + " FROM " + table + " WHERE ORG_ID = '01' AND "
                + column(keyField) + " = ?", key), "the changed field saved");
        // COUNT(*) covers the whole table, including rows from other tests; comparing before and
        // after still shows whether a row was added.
        Object count = value("SELECT COUNT(*) FROM " + table);
        insert(block, refusedRecord);
        commit(block);
        // An unchanged count means the commit stored nothing.
        assertEquals(count, value("SELECT COUNT(*) FROM " + table), "the record without a mandatory field refused");
        // At least one dialog text must have been collected, from the refusal.
        assertFalse(shown().isEmpty(), "the refusal's message");
        return master;
    }

    /**
     * The document's job: New gives a head with its defaults (organisation, location, date); its
     * fields and a line's are filled; Save stores the head and the line in the stand-in's tables
     * (the head found by a column's value, the line under it).
     */
    private View documentJob(String code, Map<String, Object> headValues, String headTable, String headColumn, Object headValue,
            Map<String, Object> lineValues, String lineTable, String lineColumn, Object lineValue) throws Exception {
        // The document window is opened and its DocumentPM read; both the view and the model are
        // used below.
        View view = open(code);
        Object document = pm(view, "DocumentPM");
        Object head = call(document, "getTopBlockFullPM");
        act(call(document, "getCreateDocumentAction"));
        assertEquals("01", cell(head, 0, "orgId"), "the organisation");
        assertEquals("01", cell(head, 0, "locId"), "the location");
        assertNotNull(cell(head, 0, "docDate"), "the date");
        set(head, 0, headValues);
        // The head is selected so that the detail block below holds the lines of this head.
        select(head, 0);
        Object lines = subBlocks(document, head).get(0);
        insert(lines, lineValues);
        // Head and line are saved in one commit; yes is answered to any question it asks.
        actConfirmed(call(document, "getCommitDocumentChangesAction"));
        assertNoDialog();
        // Finds the saved head by a column value that only this test sets, within organisation 01.
        Object recKey = value("SELECT REC_KEY FROM " + headTable + " WHERE ORG_ID = '01' AND " + headColumn + " = ?", headValue);
        assertNotNull(recKey, "the head saved");
        assertNotNull(value("SELECT DOC_ID FROM " + headTable + " WHERE REC_KEY = ?", recKey), "the document number");
        // The line is found by its MAS_REC_KEY pointing at the head; only the first row's value is
        // compared.
        assertEquals(lineValue, value("SELECT " + lineColumn + " FROM " + lineTable + " WHERE MAS_REC_KEY = ?", recKey), "the line saved");
        // the document's own action: Post, through to the stand-in's document logic (a plain OK),
        // once the document is left (saved, it stays open for editing)
        actConfirmed(call(document, "getRevertDocumentChangesAction"));
        // The head is selected again after the revert so that Post acts on it.
        select(head, 0);
        Action post = menuAction(view, TRANSITION_MENU, "Post");
        assertTrue(post.isEnabled(), "Post for the saved document");
        actConfirmed(post);
        assertNoDialog();
        // The view is returned so callers, as for MALLSETN, can run more of its actions.
        return view;
    }

    /**
     * Field names and values in the order a user fills them.
     */
    private static Map<String, Object> fields(Object... namesAndValues) {
        // A LinkedHashMap keeps the pairs in call order, which set() follows.
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        // Arguments alternate name, value, name, value, and so on. An odd count throws an index
        // exception, and a non-String name throws a ClassCastException.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return fields;
    }

    private static String column(String fieldName) {
        // Puts an underscore before each capital letter and upper-cases the result: "mallgrpId"
        // becomes "MALLGRP_ID", and "toStkattr3" becomes "TO_STKATTR3", since digits are left
        // alone.
        return fieldName.replaceAll("([A-Z])", "_$1").toUpperCase();
    }

    private static List<Object> subBlocks(Object pm, Object block) {
        // Maps each block to its detail blocks. The result is null for a block with no entry, and
        // callers then fail on .get(0).
        Map<Object, List<Object>> mapped = call(pm, "getMappedBlockFullPMs");
        return mapped.get(block);
    }

    private static void select(Object block, int row) throws Exception {
        // The selection is set on the event thread as a one-row interval. The sleep after it lets
        // listeners that react to the selection start loading.
        SwingUtilities.invokeAndWait(() -> ((ListSelectionModel) call(call(block, "getBlockTablePM"), "getListSelectionModel")).setSelectionInterval(row, row));
        Thread.sleep(300);
    }

    /**
     * Opens the app through the shell's start and hands back its view.
     */
    private View open(String code) throws Exception {
        dialogs = new DialogWatcher();
        opened = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        assertNotNull(opened, () -> code + " not opened: " + dialogs.texts());
        Field field = opened.getClass().getDeclaredField("application");
        field.setAccessible(true);
        View view = ((Application) field.get(opened)).getApplicationView();
        assertNoDialog();
        // from here the window's actions are run with their own watching (act)
        dialogs.close();
        return view;
    }

    /**
     * The presentation model of the given type that the view shows.
     */
    private static Object pm(View view, String typeName) throws Exception {
        for (Field field : view.getClass().getDeclaredFields()) {
            if (field.getType().getSimpleName().equals(typeName)) {
                field.setAccessible(true);
                return field.get(view);
            }
        }
        throw new AssertionError("no " + typeName + " in " + view.getClass());
    }

    /**
     * Calls a public method of one of the framework's presentation models (package classes).
     */
    private static <T> T call(Object target, String methodName, Object... arguments) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == arguments.length) {
                try {
                    method.setAccessible(true);
                    @SuppressWarnings("unchecked")
                    T result = (T) method.invoke(target, arguments);
                    return result;
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(methodName, ex);
                }
            }
        }
        throw new AssertionError("no " + methodName + " in " + target.getClass());
    }

    private static TableModel model(Object block) {
        // Each block's data is reached through its table PM's table model; every reader and writer
        // below goes through this.
        return call(call(block, "getBlockTablePM"), "getBlockTableModel");
    }

    private List<String> shown() {
        // Returns a copy of both sources, so callers can read it while act() keeps adding to
        // shown.
        synchronized (shown) {
            List<String> texts = new ArrayList<String>(shown);
            texts.addAll(dialogs.texts());
            return texts;
        }
    }

    private void assertNoDialog() {
        // Equality with an empty list reports every collected text in the failure message.
        assertEquals(List.of(), shown(), "messages shown");
    }

    private static CriteriaItem criterion(String fieldName, Object value) {
        // The criterion's type is the value's class; a null value throws here. The keyword "="
        // asks for an exact match.
        CriteriaItem criteriaItem = new CriteriaItem(fieldName, value.getClass());
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        return criteriaItem;
    }

    /**
     * Fills the enquiry's criteria with the one criterion, runs its search action and hands back
     * the listed rows' values of a field.
     */
    private List<Object> search(Object enquiry, CriteriaItem criteriaItem, String fieldName) throws Exception {
        return search(call(enquiry, "getTopBlockCriteriaPM"), call(enquiry, "getSearchAction"), call(enquiry, "getTopBlockFullPM"), criteriaItem, fieldName);
    }

    private List<Object> search(Object criteria, Action searchAction, Object block, CriteriaItem criteriaItem, String fieldName) throws Exception {
        // The set holds only this one criterion, so the search is made with no other criteria.
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        criteriaItems.add(criteriaItem);
        // The criteria are set on the event thread before the search action runs.
        SwingUtilities.invokeAndWait(() -> call(criteria, "requestPreloadCriteriaItems", criteriaItems));
        act(searchAction);
        // Waits for the rows to load before reading, because the search loads them off the event
        // thread.
        waitIdle(block);
        return column(block, fieldName);
    }

    /**
     * Runs one of the window's actions as a click does, watching the dialogs it shows: each is
     * closed and its text kept (as the dialog watcher does), except the web service's progress
     * dialog, which closes itself when the call ends; with confirming, a question (save the
     * changes?) is answered yes instead.
     */
    private void act(Action action, boolean confirming) throws Exception {
        // Filled only by the timer, which runs on the event thread; it is copied into shown when
        // the action ends.
        List<String> texts = new ArrayList<String>();
        // A Swing Timer fires on the event thread. A modal dialog shown by the action runs its own
        // event loop, so the timer can still close that dialog while actionPerformed is blocked.
        Timer watching = new Timer(50, event -> {
            for (Window window : Window.getWindows()) {
                // Only modal dialogs that are showing are handled; a class name ending in
                // ProgressDialog is left for its own call to close.
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).isModal()
                        && !window.getClass().getSimpleName().endsWith("ProgressDialog")) {
                    JOptionPane optionPane = find((JDialog) window, JOptionPane.class);
                    // Only question messages are answered; an error or an information message is
                    // recorded even when confirming.
                    if (confirming && optionPane != null && optionPane.getMessageType() == JOptionPane.QUESTION_MESSAGE) {
                        // The value set is the answer that JOptionPane hands to the code that
                        // asked, once the dialog closes.
                        optionPane.setValue(JOptionPane.YES_OPTION);
                    } else {
                        // The text starts with the dialog's title, followed by each label and text
                        // field on its own line, so "Generate\nDone" means title "Generate" and a
                        // first text starting "Done".
                        StringBuilder text = new StringBuilder(String.valueOf(((JDialog) window).getTitle()));
                        collect((JDialog) window, text);
                        texts.add(text.toString());
                    }
                    // Every handled dialog is closed, whether it was answered or recorded.
                    window.dispose();
                }
            }
        });
        watching.start();
        try {
            // The action runs on the event thread, with an ActionEvent as a click would send.
            SwingUtilities.invokeAndWait(() -> action.actionPerformed(new ActionEvent(action, ActionEvent.ACTION_PERFORMED, "test")));
            // The sleep catches dialogs that the action posts to appear after it returns.
            Thread.sleep(300);
        } finally {
            // The stop and copy run even when the action throws, so texts already seen are kept.
            watching.stop();
            synchronized (shown) {
                shown.addAll(texts);
            }
        }
    }

    private void act(Action action) throws Exception {
        // Questions are recorded as messages, not answered.
        act(action, false);
    }

    private void actConfirmed(Action action) throws Exception {
        // Questions are answered yes.
        act(action, true);
    }

    private static void collect(Container container, StringBuilder text) {
        // Walks depth first, so texts appear in the order of the component tree.
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel) {
                text.append('\n').append(((JLabel) component).getText());
            } else if (component instanceof JTextComponent) {
                text.append('\n').append(((JTextComponent) component).getText());
            }
            if (component instanceof Container) {
                collect((Container) component, text);
            }
        }
    }

    /**
     * The action of a button or menu item of the window, by its name.
     */
    private static Action action(Container container, String name) throws Exception {
        Action[] found = new Action[1];
        SwingUtilities.invokeAndWait(() -> found[0] = findAction(container.getComponents(), name));
        assertNotNull(found[0], "no action " + name);
        return found[0];
    }

    /**
     * The action of an item of a menu button of the window: the button is clicked, the item's
     * action taken from the menu shown, and the menu closed.
     */
    private static Action menuAction(Container container, String menuName, String name) throws Exception {
        Action[] found = new Action[1];
        SwingUtilities.invokeAndWait(() -> {
            // The loop runs at most once: it clicks the menu button only if one with that text was
            // found.
            for (Component button = findComponent(container, menuName); button != null; button = null) {
                ((AbstractButton) button).doClick();
            }
        });
        // Gives the clicked button time to show its popup menu.
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (found[0] == null && window.isShowing()) {
                    // Keeps the first action found. The popup may be in its own window, so every
                    // showing window is searched.
                    found[0] = findAction(window.getComponents(), name);
                }
            }
            // Closes the menu again so that the next menuAction or click starts with no menu open.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            for (Window window : Window.getWindows()) {
                JPopupMenu popupMenu = find(window, JPopupMenu.class);
                if (popupMenu != null) {
                    popupMenu.setVisible(false);
                }
            }
        });
        assertNotNull(found[0], "no action " + name + " in the menu " + menuName);
        return found[0];
    }

    private static Component findComponent(Container container, String text) {
        // Depth first search for a button whose text equals the given one exactly; the first found
        // wins.
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                return component;
            }
            if (component instanceof Container) {
                Component found = findComponent((Container) component, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Action findAction(Component[] components, String name) {
        // A button matches by the NAME of its Action, not by its text.
        for (Component component : components) {
            if (component instanceof AbstractButton && ((AbstractButton) component).getAction() != null
                    && name.equals(((AbstractButton) component).getAction().getValue(Action.NAME))) {
                return ((AbstractButton) component).getAction();
            }
            Action found = null;
            if (component instanceof JMenu) {
                // A JMenu's items are reached through getMenuComponents rather than its children,
                // so they are searched separately.
                found = findAction(((JMenu) component).getMenuComponents(), name);
            } else if (component instanceof JComponent && ((JComponent) component).getComponentPopupMenu() != null) {
                found = findAction(((JComponent) component).getComponentPopupMenu().getComponents(), name);
            }
            // Plain children are searched only when the menu or popup gave no match.
            if (found == null && component instanceof Container) {
                found = findAction(((Container) component).getComponents(), name);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T find(Container container, Class<T> type) {
        // Depth first; returns the first component of the type, or null when there is none.
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the block has loaded its rows (its buffering thread ended).
     */
    private static void waitIdle(Object block) throws Exception {
        // The first sleep gives a load that was just started time to set the working flag.
        Thread.sleep(300);
        for (long end = System.currentTimeMillis() + WAIT_MILLIS; System.currentTimeMillis() < end;) {
            boolean[] working = new boolean[1];
            // isWorking is read on the event thread through the reflective call.
            SwingUtilities.invokeAndWait(() -> working[0] = (Boolean) call(block, "isWorking"));
            if (!working[0]) {
                Thread.sleep(200);
                // The flag must stay false over a 200 ms gap, so a pause between two load steps is
                // not taken as the end.
                SwingUtilities.invokeAndWait(() -> working[0] = (Boolean) call(block, "isWorking"));
                if (!working[0]) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        // Reached only after WAIT_MILLIS of polling without two idle readings in a row.
        fail("the block is still loading");
    }

    private static int columnIndex(TableModel model, String fieldName) {
        // Columns are matched by their model name, which equals the field name.
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (fieldName.equals(model.getColumnName(i))) {
                return i;
            }
        }
        throw new AssertionError("no field " + fieldName);
    }

    private static List<Object> column(Object block, String fieldName) throws Exception {
        // The rows are read on the event thread; the list holds them in model order.
        List<Object> values = new ArrayList<Object>();
        SwingUtilities.invokeAndWait(() -> {
            TableModel model = model(block);
            int column = columnIndex(model, fieldName);
            for (int row = 0; row < model.getRowCount(); row++) {
                values.add(model.getValueAt(row, column));
            }
        });
        return values;
    }

    private static Object cell(Object block, int row, String fieldName) throws Exception {
        // A single cell, read the same way as column() reads a whole column.
        Object[] value = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            TableModel model = model(block);
            value[0] = model.getValueAt(row, columnIndex(model, fieldName));
        });
        return value[0];
    }

    /**
     * Sets fields of a row as a user types them (automators follow each one).
     */
    private static void set(Object block, int row, Map<String, Object> values) throws Exception {
        // Each field is set in its own invokeAndWait. Events posted by the previous value are
        // queued ahead of it, so automators react to each field before the next one is set.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            SwingUtilities.invokeAndWait(() -> {
                TableModel model = model(block);
                model.setValueAt(entry.getValue(), row, columnIndex(model, entry.getKey()));
            });
        }
        Thread.sleep(200);
    }

    /**
     * Inserts a row through the block's insert action and fills its fields; hands back its row.
     */
    private int insert(Object block, Map<String, Object> values) throws Exception {
        // The insert action runs through act(), so any message it shows is collected.
        act(call(call(block, "getBlockTablePM"), "getInsertAction"));
        int[] row = new int[1];
        SwingUtilities.invokeAndWait(() -> row[0] = ((ListSelectionModel) call(call(block, "getBlockTablePM"), "getListSelectionModel")).getMinSelectionIndex());
        // A negative index means no row is selected after the insert.
        if (row[0] < 0) {
            // a line inserted into a new document is not selected: it is the last row
            SwingUtilities.invokeAndWait(() -> row[0] = model(block).getRowCount() - 1);
            select(block, row[0]);
        }
        set(block, row[0], values);
        return row[0];
    }

    private void commit(Object block) throws Exception {
        // Yes is answered to the save question; the wait then covers the block reloading its rows.
        actConfirmed(call(call(block, "getBlockTablePM"), "getCommitAction"));
        waitIdle(block);
    }

    private static void sql(String... statements) throws Exception {
        // Each statement is executed in order on one Statement. JDBC connections start in
        // auto-commit mode, so the rows are visible to the app's connection at once.
        try (Statement statement = db.createStatement()) {
            for (String text : statements) {
                statement.execute(text);
            }
        }
    }

    private static Object value(String query, Object... parameters) throws Exception {
        // Returns the first column of the first row, or null when there are no rows.
        try (PreparedStatement statement = db.prepareStatement(query)) {
            for (int i = 0; i < parameters.length; i++) {
                // A Character, as fields() passes flags such as 'A', is bound as its one-letter
                // String.
                statement.setObject(i + 1, parameters[i] instanceof Character ? parameters[i].toString() : parameters[i]);
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                return resultSet.next() ? resultSet.getObject(1) : null;
            }
        }
    }

    private static BigDecimal number(String query) throws Exception {
        // A null value stays null; any other value becomes a BigDecimal through its string form,
        // for compareTo checks such as 1700.
        Object value = value(query);
        return value == null ? null : new BigDecimal(value.toString());
    }
}
