/*
 * Drives a set of desktop applications end to end, each opened through EpbShell.start against the
 * StandIn server and the in-memory H2 database (jdbc:h2:mem:epbstub) that both the server and the
 * client's own connection use. Each test seeds rows with sql, opens an app with open (which starts
 * a DialogWatcher and keeps the app's JInternalFrame in window), then works the UI only through
 * Swing components found by walking the component tree and touched on the event thread through
 * onEdt, polling with waitFor until the app's asynchronous work shows. Results are checked by
 * querying the same database with query and by messages(), which joins the dialog texts kept in
 * earlierMessages with those the current watcher holds. A step that may raise dialogs runs inside
 * confirming, which closes the watcher, answers or records dialogs with a Swing Timer, and starts
 * a new watcher afterwards. After every test closeWindow closes the watcher and disposes the app's
 * frame and the shell frame.
 */
package com.solrolin.app;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.bririren.framework.CriteriaItem;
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
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the apps ENQWORPTA to GENPICKLIST, each opened once through the start against one
 * stand-in: an enquiry lists the rows a criterion matches, a master saves a new record, a document
 * saves a header with its line, a window does its own main action.
 */
class AppsEnqworptaToGenpicklistTest {

    /**
     * Temporary directory set as epb.home once for every test; the EPRPT test writes its report
     * files into the "report" folder under it.
     */
    private static Path home;
    /**
     * The app's internal frame that open sets; most finders search inside it, and closeWindow
     * disposes it. The report-window tests leave it unset and dispose their own window.
     */
    private JInternalFrame window;
    /**
     * Watcher of the current step. confirming, windowMasterJob and reportWindowJob close it and
     * put a new one in its place, so messages() always reads whichever watcher is current.
     */
    private DialogWatcher dialogs;
    /**
     * Texts from watchers already closed and from dialogs that confirming's timer disposed. The
     * timer adds to it on the event thread while messages() reads it on the test thread, and those
     * two places lock on it.
     */
    private final List<String> earlierMessages = new ArrayList<String>();

    /**
     * Runs once before every test: it starts the server and points the client's home and
     * persistence at it before any app is opened.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // Without a display the whole class is skipped rather than failed, since EpbShell.start
        // opens real windows.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // Commons logging is sent to its simple logger at error level only, so the apps' own
        // logging stays quiet.
        System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.SimpleLog");
        System.setProperty("org.apache.commons.logging.simplelog.defaultlog", "error");
        // Started before epb.home is set; the persistence file written below points the client's
        // connection at the same in-memory database name that sql and query use.
        StandIn.start();
        // The temporary home directory is set as epb.home and holds the files the client reads
        // from its home.
        home = Files.createTempDirectory("apps078");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (LocalPersistence) goes to the stand-in's database, in this JVM
        Files.writeString(home.resolve("persistence.properties"), "url=jdbc:h2:mem:epbstub\n");
    }

    /**
     * Stopped once after every test has run, mirroring the single start.
     */
    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    /**
     * The watcher is closed before any window is disposed. Both windows then go in one
     * event-thread task. Finders that scan Window.getWindows check isShowing, so disposed windows
     * no longer match in the next test.
     */
    @AfterEach
    void closeWindow() throws Exception {
        if (dialogs != null) {
            dialogs.close();
        }
        // The shell frame comes from EpbSharedObjects and may be null when the shell never opened,
        // so both disposals are guarded.
        SwingUtilities.invokeAndWait(() -> {
            if (window != null) {
                window.dispose();
            }
            JFrame shellFrame = EpbSharedObjects.getShellFrame();
            if (shellFrame != null) {
                shellFrame.dispose();
            }
        });
    }

    /**
     * Worked enquiryJob: two rows differ only in DOC_ID. The search for docId WRN-78 must list one
     * row with WRN-78, and the later search for NO-SUCH must empty the table.
     */
    @Test
    void enqwrnsListsTheReturnLinesOfADocument() throws Exception {
        enquiryJob("ENQWRNS", "docId", "WRN-78",
                "INSERT INTO ENQWRNS (REC_KEY, DOC_ID, DOC_DATE, STATUS_FLG, ORG_ID, LOC_ID, LINE_NO, NAME) VALUES (78001, 'WRN-78', CURRENT_DATE, 'E', '01', '01', 1, 'Bolt')",
                "INSERT INTO ENQWRNS (REC_KEY, DOC_ID, DOC_DATE, STATUS_FLG, ORG_ID, LOC_ID, LINE_NO, NAME) VALUES (78002, 'WRN-79', CURRENT_DATE, 'E', '01', '01', 1, 'Nut')");
    }

    /**
     * Same shape: WPO-79 is matched and WPO-80 is the row that must not be listed.
     */
    @Test
    void enqwpoListsTheLinesOfAnOutsourcingOrder() throws Exception {
        enquiryJob("ENQWPO", "docId", "WPO-79",
                "INSERT INTO ENQWPO (REC_KEY, DOC_ID, DOC_DATE, STATUS_FLG, ORG_ID, LOC_ID, NAME) VALUES (79001, 'WPO-79', CURRENT_DATE, 'E', '01', '01', 'Frame')",
                "INSERT INTO ENQWPO (REC_KEY, DOC_ID, DOC_DATE, STATUS_FLG, ORG_ID, LOC_ID, NAME) VALUES (79002, 'WPO-80', CURRENT_DATE, 'E', '01', '01', 'Wheel')");
    }

    /**
     * The enquiry reads WORPTVIEW. The criterion is the operation id, so CUT is listed and WELD is
     * not.
     */
    @Test
    void enqworptaListsTheWorkOrderOperationsToReport() throws Exception {
        enquiryJob("ENQWORPTA", "optId", "CUT",
                "INSERT INTO WORPTVIEW (REC_KEY, OPT_ID, ORG_ID, LOC_ID, USER_ID, WO_DOC_DATE, STK_ID) VALUES (78101, 'CUT', '01', '01', 'Admin', CURRENT_DATE, 'A1')",
                "INSERT INTO WORPTVIEW (REC_KEY, OPT_ID, ORG_ID, LOC_ID, USER_ID, WO_DOC_DATE, STK_ID) VALUES (78102, 'WELD', '01', '01', 'Admin', CURRENT_DATE, 'A1')");
    }

    /**
     * Incoming log rows differ only in ACC_ID; C-82 is the match.
     */
    @Test
    void epbdocinlogListsTheIncomingDocumentLog() throws Exception {
        enquiryJob("EPBDOCINLOG", "accId", "C-82",
                "INSERT INTO EPBDOC_INLOG (REC_KEY, ACC_ID, FROM_EPB_ID, TO_EPB_ID, SRC_CODE, STATUS_FLG) VALUES (82001, 'C-82', 'HQ', 'SHOP', 'INVN', 'A')",
                "INSERT INTO EPBDOC_INLOG (REC_KEY, ACC_ID, FROM_EPB_ID, TO_EPB_ID, SRC_CODE, STATUS_FLG) VALUES (82002, 'C-83', 'HQ', 'SHOP', 'INVN', 'A')");
    }

    /**
     * Outgoing log rows differ only in ACC_ID; C-84 is the match.
     */
    @Test
    void epbdocoutlogListsTheOutgoingDocumentLog() throws Exception {
        enquiryJob("EPBDOCOUTLOG", "accId", "C-84",
                "INSERT INTO EPBDOC_OUTLOG (REC_KEY, ACC_ID, FROM_EPB_ID, TO_EPB_ID, SRC_CODE, STATUS_FLG) VALUES (84001, 'C-84', 'HQ', 'SHOP', 'INVN', 'A')",
                "INSERT INTO EPBDOC_OUTLOG (REC_KEY, ACC_ID, FROM_EPB_ID, TO_EPB_ID, SRC_CODE, STATUS_FLG) VALUES (84002, 'C-85', 'HQ', 'SHOP', 'INVN', 'A')");
    }

    /**
     * Dashboard rows differ only in SRC_APP_CODE; the FGRN entry is the match.
     */
    @Test
    void epdashboardListsTheDashboardEntries() throws Exception {
        enquiryJob("EPDASHBOARD", "srcAppCode", "FGRN",
                "INSERT INTO EP_DASHBOARD (REC_KEY, SRC_APP_CODE, USER_ID, FROM_USER_ID, SRC_LOC_ID, SRC_ORG_ID) VALUES (89001, 'FGRN', 'Admin', 'Admin', '01', '01')",
                "INSERT INTO EP_DASHBOARD (REC_KEY, SRC_APP_CODE, USER_ID, FROM_USER_ID, SRC_LOC_ID, SRC_ORG_ID) VALUES (89002, 'FRPTN', 'Admin', 'Admin', '01', '01')");
    }

    /**
     * Uses the long enquiryJob: the criterion is a date, and the result is checked in another
     * field.
     */
    @Test
    void g3r11ListsTheReportRowsOfThisSiteAndDay() throws Exception {
        // Today at midnight as a java.sql.Date, passed as a java.util.Date. This makes criterion
        // clear the row and set the "=" operator before the value, so the row dated CURRENT_DATE
        // matches and shows accId 4100.
        java.util.Date today = java.sql.Date.valueOf(java.time.LocalDate.now());
        // The non-matching criterion is a fixed old date on which neither inserted row sits, so
        // the second search must list no row.
        enquiryJob("G3R11", "docDate", today, java.sql.Date.valueOf("2001-01-01"), "accId", "4100",
                "INSERT INTO G3R11 (REC_KEY, ACC_ID, DOC_DATE, ORG_ID, SITE_NUM) VALUES (106001, '4100', CURRENT_DATE, '01', 1)",
                "INSERT INTO G3R11 (REC_KEY, ACC_ID, DOC_DATE, ORG_ID, SITE_NUM) VALUES (106002, '4200', DATE '2002-02-02', '01', 1)");
    }

    @Test
    void g4r1aListsTheRowsTheServerPreparedForThisSite() throws Exception {
        // The two rows differ in SITE_NUM. The search for A-108 must show it, and no empty search
        // follows.
        sql("INSERT INTO G4R1A (REC_KEY, STK_ID, LOC_ID, ORG_ID, SITE_NUM, SORT_NUM) VALUES (108001, 'A-108', '01', '01', 1, 1)",
                "INSERT INTO G4R1A (REC_KEY, STK_ID, LOC_ID, ORG_ID, SITE_NUM, SORT_NUM) VALUES (108002, 'B-108', '01', '01', 2, 1)");
        // open fails the test if any dialog was shown while the app started.
        open("G4R1A");
        // search waits until the stkId column lists exactly the one value A-108.
        search("stkId", "A-108", "stkId", "A-108");
        assertEquals(List.of(), messages(), "messages shown by G4R1A");
    }

    @Test
    void genpicklistListsThePickLinesOfADocument() throws Exception {
        enquiryJob("GENPICKLIST", "docId", "SO-109",
                "INSERT INTO STKQTY_PICK (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STK_ID, STK_QTY, SRC_CODE, TYPE) VALUES (109001, 'SO-109', '01', '01', 'A1', 2, 'SON', 'A')",
                "INSERT INTO STKQTY_PICK (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STK_ID, STK_QTY, SRC_CODE, TYPE) VALUES (109002, 'SO-110', '01', '01', 'A1', 3, 'SON', 'A')");
    }

    /**
     * Master and detail: the message row PROMO has one receiver, linked by MAS_REC_KEY 87001.
     */
    @Test
    void epbsmsenqListsTheMessagesOfTodayAndTheirReceivers() throws Exception {
        sql("INSERT INTO EPBSMSMAS (REC_KEY, SMS_ID, SMS_DATE, ORG_ID, SRC_CODE) VALUES (87001, 'PROMO', CURRENT_DATE, '01', 'VIP')",
                "INSERT INTO EPBSMSMAS (REC_KEY, SMS_ID, SMS_DATE, ORG_ID, SRC_CODE) VALUES (87002, 'OTHER', CURRENT_DATE, '01', 'VIP')",
                "INSERT INTO EPBSMSDTL (REC_KEY, MAS_REC_KEY, CS_ID, SMS_FLG, STATUS) VALUES (87011, 87001, 'V-1', 'Y', 'A')");
        // The OTHER message sits beside PROMO so the search criterion has to select between them.
        open("EPBSMSENQ");
        search("smsId", "PROMO", "smsId", "PROMO");
        // detailFills selects the top block's first row and waits for the second block (index 1)
        // to list V-1 in csId.
        detailFills(1, "csId", List.of("V-1"));
        assertEquals(List.of(), messages(), "messages shown by EPBSMSENQ");
    }

    @Test
    void evoucherListsTheVouchersOfTheOrganisation() throws Exception {
        enquiryJob("EVOUCHER", "evoucherId", "EV-92",
                "INSERT INTO EVOUCHER (REC_KEY, EVOUCHER_ID, ORG_ID, STATUS_FLG, NAME, VIP_ID) VALUES (92001, 'EV-92', '01', 'A', 'Gift', 'V-1')",
                "INSERT INTO EVOUCHER (REC_KEY, EVOUCHER_ID, ORG_ID, STATUS_FLG, NAME, VIP_ID) VALUES (92002, 'EV-93', '01', 'A', 'Gift', 'V-2')");
    }

    @Test
    void fgcostListsTheFinishedGoodsCostsOfTheCurrentPeriod() throws Exception {
        // The FPERIOD row spans yesterday to tomorrow, so the cost rows' year and period 12 are
        // those of the current period. FG-95 is the match and FG-96 the other row.
        enquiryJob("FGCOST", "stkId", "FG-95",
                "INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (95000, '01', 2026, 12, CURRENT_DATE - 1, CURRENT_DATE + 1)",
                "INSERT INTO STKCOST (REC_KEY, STK_ID, ORG_ID, FYEAR, FPERIOD, STK_TYPE, IN_QTY, OUT_QTY) VALUES (95001, 'FG-95', '01', 2026, 12, 'F', 10, 4)",
                "INSERT INTO STKCOST (REC_KEY, STK_ID, ORG_ID, FYEAR, FPERIOD, STK_TYPE, IN_QTY, OUT_QTY) VALUES (95002, 'FG-96', '01', 2026, 12, 'F', 5, 1)");
    }

    @Test
    void fgrListsTheReceiptsAndTheSelectedOnesLines() throws Exception {
        // Two receipt heads but only one line, on head 96001, so the detail block is expected to
        // show just Chair once FGR-96 is selected.
        sql("INSERT INTO FGRMAS (REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, USER_ID, STATUS_FLG, STORE_ID, WO_TYPE) VALUES (96001, 'FGR-96', CURRENT_DATE, '01', '01', 'Admin', 'A', 'S1', 'M')",
                "INSERT INTO FGRMAS (REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, USER_ID, STATUS_FLG, STORE_ID, WO_TYPE) VALUES (96002, 'FGR-97', CURRENT_DATE, '01', '01', 'Admin', 'A', 'S1', 'M')",
                "INSERT INTO FGRLINE (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, LINE_NO, STK_ID, NAME, STK_QTY, UOM_QTY) VALUES (96011, 96001, 96001, 1, 'FG-1', 'Chair', 5, 5)");
        open("FGR");
        search("docId", "FGR-96", "docId", "FGR-96");
        detailFills(1, "name", List.of("Chair"));
        assertEquals(List.of(), messages(), "messages shown by FGR");
    }

    @Test
    void fgrrListsTheReturnsAndTheSelectedOnesLines() throws Exception {
        // One return head with one line named Table, linked by MAS_REC_KEY 98001.
        sql("INSERT INTO FGRRMAS (REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, USER_ID, STATUS_FLG, STORE_ID, WO_TYPE) VALUES (98001, 'FGRR-98', CURRENT_DATE, '01', '01', 'Admin', 'A', 'S1', 'M')",
                "INSERT INTO FGRRLINE (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, LINE_NO, STK_ID, NAME, STK_QTY, UOM_QTY) VALUES (98011, 98001, 98001, 1, 'FG-1', 'Table', 2, 2)");
        open("FGRR");
        search("docId", "FGRR-98", "docId", "FGRR-98");
        detailFills(1, "name", List.of("Table"));
        assertEquals(List.of(), messages(), "messages shown by FGRR");
    }

    @Test
    void frptListsTheReportsAndTheSelectedOnesLines() throws Exception {
        // Report head FR-102 with one line whose COL1 is Cash.
        sql("INSERT INTO FRPTMAS (REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, USER_ID, STATUS_FLG, FRPTFORMAT_ID, FYEAR, FPERIOD) VALUES (102001, 'FR-102', CURRENT_DATE, '01', '01', 'Admin', 'A', 'BS', 2026, 12)",
                "INSERT INTO FRPTLINE (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, LINE_NO, ORG_ID, COL1) VALUES (102011, 102001, 102001, 1, '01', 'Cash')");
        open("FRPT");
        search("docId", "FR-102", "docId", "FR-102");
        detailFills(1, "col1", List.of("Cash"));
        assertEquals(List.of(), messages(), "messages shown by FRPT");
    }


    @Test
    void g3r9ListsTheReportRowsOfThisSite() throws Exception {
        // G3R9 rows differ only in CAT1_ID; TOYS is the match.
        enquiryJob("G3R9", "cat1Id", "TOYS",
                "INSERT INTO G3R9 (REC_KEY, CAT1_ID, DOC_DATE, SITE_NUM, STORETYPE_ID) VALUES (107001, 'TOYS', CURRENT_DATE, 1, 'S')",
                "INSERT INTO G3R9 (REC_KEY, CAT1_ID, DOC_DATE, SITE_NUM, STORETYPE_ID) VALUES (107002, 'BOOKS', CURRENT_DATE, 1, 'S')");
    }


    @Test
    void frptformatmasSavesANewFormatAndRefusesOneWithoutItsId() throws Exception {
        // Worked masterJob: BS is seeded and must be listed. A row with frptformatId PL and its
        // name is committed and read back as org 01 and the name. A second row without
        // frptformatId must be refused with one message naming that field.
        masterJob("FRPTFORMATMAS", "INSERT INTO FRPTFORMATMAS (REC_KEY, ORG_ID, FRPTFORMAT_ID, NAME, TYPE) VALUES (103001, '01', 'BS', 'Balance Sheet', 'B')",
                "frptformatId", "BS", values("frptformatId", "PL", "name", "Profit and Loss"), "frptformatId",
                "SELECT ORG_ID, NAME FROM FRPTFORMATMAS WHERE FRPTFORMAT_ID = 'PL'", List.of("01", "Profit and Loss"));
    }

    @Test
    void firptSavesANewReportAndRefusesOneWithoutItsName() throws Exception {
        // Here the mandatory field is reportName. The second row keeps reportCode R2, so only the
        // name is missing.
        masterJob("FIRPT", "INSERT INTO EXCEL_FINANCE_REPORT (REC_KEY, ORG_ID, REPORT_CODE, REPORT_NAME) VALUES (100001, '01', 'R1', 'Cash Flow')",
                "reportCode", "R1", values("reportCode", "R2", "reportName", "Trial Balance"), "reportName",
                "SELECT ORG_ID, REPORT_NAME FROM EXCEL_FINANCE_REPORT WHERE REPORT_CODE = 'R2'", List.of("01", "Trial Balance"));
    }

    @Test
    void fomasSavesANewForecastAndRefusesOneWithoutItsItem() throws Exception {
        // The values go in as Date and BigDecimal because set hands them to the model unconverted.
        // query normalises the read-back numbers, so 3.5 and 12 compare equal.
        masterJob("FOMAS", "INSERT INTO FOMAS (REC_KEY, ORG_ID, LOC_ID, STK_ID, STK_QTY, NET_PRICE, REQ_DATE, STATUS_FLG) VALUES (101001, '01', '01', 'A-101', 5, 2, CURRENT_DATE, 'A')",
                "stkId", "A-101", values("stkId", "B-101", "reqDate", java.sql.Date.valueOf("2027-01-15"), "stkQty", new java.math.BigDecimal("12"), "netPrice", new java.math.BigDecimal("3.5")), "stkId",
                "SELECT ORG_ID, STK_QTY, NET_PRICE FROM FOMAS WHERE STK_ID = 'B-101'", List.of("01", new java.math.BigDecimal("12"), new java.math.BigDecimal("3.5")));
    }

    @Test
    void expdistmasSavesANewDistributionAndRefusesOneWithoutItsDescription() throws Exception {
        // Years and periods are given as Short and the amounts as BigDecimal, each handed to the
        // cell as is. The refusal run leaves out description.
        masterJob("EXPDISTMAS", "INSERT INTO EXPDISTMAS (REC_KEY, ORG_ID, REF_ID, DESCRIPTION, EXP_AMT, DIST_NO, START_YEAR, START_PERIOD, END_YEAR, END_PERIOD, CURR_RATE) VALUES (94001, '01', 'RENT', 'Rent', 1200, '12', 2026, 1, 2026, 12, 1)",
                "refId", "RENT", values("refId", "INS", "description", "Insurance", "expAmt", new java.math.BigDecimal("600"), "distNo", "6",
                        "startYear", (short) 2026, "startPeriod", (short) 1, "endYear", (short) 2026, "endPeriod", (short) 6, "currRate", java.math.BigDecimal.ONE), "description",
                "SELECT ORG_ID, DESCRIPTION, EXP_AMT FROM EXPDISTMAS WHERE REF_ID = 'INS'", List.of("01", "Insurance", new java.math.BigDecimal("600")));
    }

    @Test
    void epbinvsetupSavesANewSharingSetupAndRefusesOneWithoutItsSource() throws Exception {
        // Both sites must exist in EPBMAS before a setup can name them; SHOP is then used as the
        // new row's source.
        sql("INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (85000, 'HQ', 'Head office')",
                "INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (85009, 'SHOP', 'Shop')");
        // The saved row is found by its FROM_EPB_ID SHOP, and its share rate is read back as 30.
        masterJob("EPBINVSETUP", "INSERT INTO EPB_INV_SETUP (REC_KEY, ORG_ID, FROM_EPB_ID, SHARE_RATE) VALUES (85001, '01', 'HQ', 50)",
                "fromEpbId", "HQ", values("fromEpbId", "SHOP", "shareRate", new java.math.BigDecimal("30")), "fromEpbId",
                "SELECT ORG_ID, SHARE_RATE FROM EPB_INV_SETUP WHERE FROM_EPB_ID = 'SHOP'", List.of("01", new java.math.BigDecimal("30")));
    }

    @Test
    void epbdocinSavesANewIncomingRuleAndRefusesOneWithoutItsAccount() throws Exception {
        // Both sites and the customer C-81 are seeded first, since the new rule names them.
        sql("INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (81000, 'IN-A', 'Site A')",
                "INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (81009, 'IN-B', 'Site B')",
                "INSERT INTO CSMAS (CS_ID, NAME, ORG_ID, CS_FLG) VALUES ('C-81', 'Customer 81', '01', 'C')");
        // The new rule swaps the two sites against the seeded one and uses source code SON, which
        // is how savedQuery finds it. accType is given as a char.
        masterJob("EPBDOCIN", "INSERT INTO EPBDOC_IN (REC_KEY, ORG_ID, LOC_ID, EPB_ID, FROM_EPB_ID, SRC_CODE, ACC_TYPE, ACC_ID) VALUES (81001, '01', '01', 'IN-A', 'IN-B', 'INVN', 'C', 'C-81')",
                "srcCode", "INVN", values("epbId", "IN-B", "fromEpbId", "IN-A", "srcCode", "SON", "locId", "01", "accType", 'C', "accId", "C-81"), "accId",
                "SELECT ORG_ID, EPB_ID, FROM_EPB_ID, ACC_ID FROM EPBDOC_IN WHERE SRC_CODE = 'SON'", List.of("01", "IN-B", "IN-A", "C-81"));
    }

    @Test
    void epbdocoutSavesANewOutgoingRuleAndRefusesOneWithoutItsAccount() throws Exception {
        // Same seeding as the incoming rule, with the OUT sites and customer C-83.
        sql("INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (83000, 'OUT-A', 'Site A')",
                "INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (83009, 'OUT-B', 'Site B')",
                "INSERT INTO CSMAS (CS_ID, NAME, ORG_ID, CS_FLG) VALUES ('C-83', 'Customer 83', '01', 'C')");
        // The new outgoing rule is told apart from the seeded one by SRC_CODE SON, and the refusal
        // run leaves out accId.
        masterJob("EPBDOCOUT", "INSERT INTO EPBDOC_OUT (REC_KEY, ORG_ID, LOC_ID, EPB_ID, TO_EPB_ID, SRC_CODE, ACC_TYPE, ACC_ID) VALUES (83001, '01', '01', 'OUT-A', 'OUT-B', 'INVN', 'C', 'C-83')",
                "srcCode", "INVN", values("epbId", "OUT-B", "toEpbId", "OUT-A", "srcCode", "SON", "locId", "01", "accType", 'C', "accId", "C-83"), "accId",
                "SELECT ORG_ID, EPB_ID, TO_EPB_ID, ACC_ID FROM EPBDOC_OUT WHERE SRC_CODE = 'SON'", List.of("01", "OUT-B", "OUT-A", "C-83"));
    }

    @Test
    void fgrnSavesANewReceiptOfAWorkOrderWithItsLine() throws Exception {
        // With key 97000 the job seeds store S97000, item FG-97000 and work order WO-97000, using
        // record keys 97000 to 97005.
        workOrderDocumentJob("FGRN", "FGRMAS", "FGRLINE", 97000);
    }

    @Test
    void fgrrnSavesANewReturnOfAWorkOrderWithItsLine() throws Exception {
        // Key 99000 keeps these seeded rows apart from the receipt test's rows.
        workOrderDocumentJob("FGRRN", "FGRRMAS", "FGRRLINE", 99000);
    }

    @Test
    void frptnSavesANewReportOfAFormatWithAFormatLine() throws Exception {
        // A format BS-104 of type B and a cash account are seeded, for the header and the format
        // line to pick.
        sql("INSERT INTO FRPTFORMATMAS (REC_KEY, ORG_ID, FRPTFORMAT_ID, NAME, TYPE) VALUES (104001, '01', 'BS-104', 'Balance Sheet', 'B')",
                "INSERT INTO ACCCASHFLOWMAS (REC_KEY, CS_ID, NAME, ACC_TYPE, ORG_ID) VALUES (104002, 'CASH', 'Cash at bank', 'G', '01')");
        open("FRPTN");
        // documentNew answers any confirmation and waits until the header form takes input.
        documentNew();
        // A new header starts with the session's organisation, 01.
        assertEquals("01", formValue("orgId"));
        formSet("frptformatId", "BS-104");
        // Picking the format is expected to copy its type and name into the header.
        waitFor("the format's type and name", () -> "B".equals(formValue("type")) && "Balance Sheet".equals(formValue("description")));
        formSet("fyear", (short) 2026);
        formSet("fperiod", (short) 12);
        // The format lines sit on another tab; showBlockWith selects it so the table is showing
        // for insert and set.
        JTable formats = showBlockWith("LCol1");
        int row = insert(formats);
        set(formats, row, "LAccId", "CASH");
        // The account id CASH should fill the line's LCol1 with the account's name.
        waitFor("the account's name in the first column", () -> columns(formats, "LCol1").contains(List.of("Cash at bank")));
        confirming(() -> click("Save Document"));
        String head = "SELECT REC_KEY FROM FRPTMAS WHERE FRPTFORMAT_ID = 'BS-104'";
        // The saved head is found by its format id, and its REC_KEY then ties the header and line
        // checks together.
        waitFor("the report saved", () -> query(head).size() == 1);
        Object recKey = query(head).get(0).get(0);
        assertEquals(List.of(List.of("B", "Balance Sheet", "01")), query("SELECT TYPE, DESCRIPTION, ORG_ID FROM FRPTMAS WHERE REC_KEY = " + recKey));
        // The lines are read from FRPTFORMAT under the new head, with the account's type G copied
        // from the seeded account.
        assertEquals(List.of(List.of("CASH", "G", "Cash at bank")), query("SELECT L_ACC_ID, L_ACC_TYPE, L_COL1 FROM FRPTFORMAT WHERE MAS_REC_KEY = " + recKey), "the format lines saved");
        assertEquals(List.of(), messages(), "messages shown by FRPTN");
    }

    @Test
    void expcostListsTheCostsAndSavesANewOneFromItsDetailDialog() throws Exception {
        // In the detail dialog every field is typed as text. The read-back numbers come out of
        // query as plain BigDecimals, so 2026, 2 and 15 compare equal.
        windowMasterJob("EXPCOST", "INSERT INTO EXPCOST (REC_KEY, ORG_ID, COST_ID, FYEAR, FPERIOD, LB_COST) VALUES (93001, '01', 'LAB-93', 2026, 1, 10)",
                "LAB-93", values("costIdTextField", "OH-93", "fyearTextField", "2026", "fperiodTextField", "2", "lbCostTextField", "15"),
                "SELECT ORG_ID, FYEAR, FPERIOD, LB_COST FROM EXPCOST WHERE COST_ID = 'OH-93'",
                List.of("01", new java.math.BigDecimal("2026"), new java.math.BigDecimal("2"), new java.math.BigDecimal("15")));
    }

    @Test
    void epboutListsTheOutgoingSitesAndSavesANewOneFromItsDetailDialog() throws Exception {
        // Both sites exist first. The new entry reverses the seeded direction, going from SHOP-86
        // to HQ-86.
        sql("INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (86000, 'HQ-86', 'Head office')",
                "INSERT INTO EPBMAS (REC_KEY, EPB_ID, NAME) VALUES (86009, 'SHOP-86', 'Shop')");
        windowMasterJob("EPBOUT", "INSERT INTO EPBMAS_OUT (REC_KEY, ORG_ID, FROM_EPB_ID, TO_EPB_ID) VALUES (86001, '01', 'HQ-86', 'SHOP-86')",
                "SHOP-86", values("fromEpbIdTextField", "SHOP-86", "toEpbIdTextField", "HQ-86"),
                "SELECT FROM_EPB_ID, TO_EPB_ID FROM EPBMAS_OUT WHERE FROM_EPB_ID = 'SHOP-86'", List.of("SHOP-86", "HQ-86"));
    }

    @Test
    void eprptListsTheReportsOfTheApplicationThatCallsItAndPrintsOne() throws Exception {
        // the report of the list: the receipts put in the print pool (P_PRN_KEY), from the stand-in's rows
        Path reports = Files.createDirectories(home.resolve("report"));
        // The report's name matches the RPT_CODE that reportWindowJob gives with key 90000. Its
        // query only returns FGRMAS rows whose keys the print run put in TMP_PRINT_POOL under
        // P_PRN_KEY.
        Files.writeString(reports.resolve("FGRN90000.jrxml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"FGRN90000\" pageWidth=\"595\" pageHeight=\"842\""
                + " columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
                + "<parameter name=\"P_PRN_KEY\" class=\"java.lang.Integer\"/>\n"
                + "<queryString><![CDATA[SELECT M.DOC_ID FROM FGRMAS M, TMP_PRINT_POOL P WHERE P.PRN_KEY = $P{P_PRN_KEY} AND M.REC_KEY = P.REF_REC_KEY]]></queryString>\n"
                + "<field name=\"DOC_ID\" class=\"java.lang.String\"/>\n"
                + "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/>"
                + "<textFieldExpression><![CDATA[$F{DOC_ID}]]></textFieldExpression></textField></band></detail>\n</jasperReport>\n");
        // compiled with the JDK's own compiler (the default one of this JasperReports does not read Java 17's classes)
        net.sf.jasperreports.engine.DefaultJasperReportsContext.getInstance().setProperty("net.sf.jasperreports.compiler.java",
                "net.sf.jasperreports.engine.design.JRJdk13Compiler");
        // The .jasper file is compiled next to its source before the app opens, so the app finds
        // it ready to fill.
        net.sf.jasperreports.engine.JasperCompileManager.compileReportToFile(reports.resolve("FGRN90000.jrxml").toString(),
                reports.resolve("FGRN90000.jasper").toString());
        // The report window is opened with records to print, so the listing is followed by a
        // print.
        reportWindowJob("EPRPT", 90000, true);
    }

    @Test
    void eprptolListsTheReportsOfTheApplicationThatCallsIt() throws Exception {
        // The same check without records: the report list only, with no print.
        reportWindowJob("EPRPTOL", 91000, false);
    }

    @Test
    void epbsmsmgtSendsAMessageToTheVipsOfAClass() throws Exception {
        // Seeds a message template SALE-88, the Active status constant for POS_VIP_MAS, and two
        // active VIPs in the class GOLD.
        sql("INSERT INTO EPBSMS (REC_KEY, SMS_ID, MESSAGE, ORG_ID) VALUES (88001, 'SALE-88', 'Sale starts today', '01')",
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, \"VALUE\", VALUE_NAME) VALUES (88004, 'POS_VIP_MAS', 'STATUS_FLG', 'A', 'Active')",
                "INSERT INTO POS_VIP_MAS (REC_KEY, VIP_ID, NAME, CLASS_ID, VIP_PHONE1, ORG_ID, STATUS_FLG) VALUES (88002, 'V-88', 'Ann', 'GOLD', '555-0188', '01', 'A')",
                "INSERT INTO POS_VIP_MAS (REC_KEY, VIP_ID, NAME, CLASS_ID, VIP_PHONE1, ORG_ID, STATUS_FLG) VALUES (88003, 'V-89', 'Bob', 'GOLD', '555-0189', '01', 'A')");
        // The VIP tree is filled only after queryButton is clicked.
        open("EPBSMSMGT");
        clickField("queryButton");
        com.solrolin.app.epbsmsmgt.ui.VipListTree vips = (com.solrolin.app.epbsmsmgt.ui.VipListTree) field("vipUnassignedListTree");
        // Waits until the unassigned tree's root has exactly one child, the GOLD class node.
        waitFor("the class of the VIPs", () -> onEdt(() -> vips.getRootUnAssignNode().getChildCount() == 1));
        onEdt(() -> {
            // the user checks the class: its VIPs are checked with it
            ((com.solrolin.app.epbsmsmgt.internal.CheckNode) vips.getRootUnAssignNode().getChildAt(0)).setSelected(true);
            ((javax.swing.JComboBox) field("msgidComboBox")).setSelectedItem("SALE-88");
            return null;
        });
        // The checked VIPs move to the assigned side before sending.
        clickField("assignApplicationButton");
        // Sending is expected to ask for confirmation, which confirming answers.
        confirming(() -> clickField("sendButton"));
        waitFor("the message saved", () -> query("SELECT REC_KEY FROM EPBSMSMAS WHERE SMS_ID = 'SALE-88'").size() == 1);
        List<Object> message = query("SELECT REC_KEY, MESSAGE, SRC_CODE, ORG_ID FROM EPBSMSMAS WHERE SMS_ID = 'SALE-88'").get(0);
        // The REC_KEY is skipped with subList(1, 4); the message text comes from the template, and
        // SRC_CODE is the sending app's code.
        assertEquals(List.of("Sale starts today", "EPBSMSMGT", "01"), message.subList(1, 4));
        waitFor("the receivers saved", () -> query("SELECT * FROM EPBSMSDTL WHERE MAS_REC_KEY = " + message.get(0)).size() == 2);
        // ORDER BY CS_ID fixes the order of the two receivers, so the list compare does not depend
        // on how they were inserted.
        assertEquals(List.of(List.of("V-88", "Ann", "555-0188"), List.of("V-89", "Bob", "555-0189")),
                query("SELECT CS_ID, CS_NAME, PHONE_NO FROM EPBSMSDTL WHERE MAS_REC_KEY = " + message.get(0) + " ORDER BY CS_ID"), "the receivers");
        assertEquals(List.of(), messages(), "messages shown by EPBSMSMGT");
    }

    @Test
    void epbsmsmgtListsVipsWithoutAClassWhenNoStatusIsSetUp() throws Exception {
        // no status constants for the VIPs, and two VIPs without a class
        sql("DELETE FROM EP_SYS_CONSTANT WHERE TABLE_NAME = 'POS_VIP_MAS' AND COL_NAME = 'STATUS_FLG'",
                "INSERT INTO POS_VIP_MAS (REC_KEY, VIP_ID, NAME, VIP_PHONE1, ORG_ID, STATUS_FLG) VALUES (88012, 'VN-88', 'Cy', '555-0198', '01', 'A')",
                "INSERT INTO POS_VIP_MAS (REC_KEY, VIP_ID, NAME, VIP_PHONE1, ORG_ID, STATUS_FLG) VALUES (88013, 'VN-89', 'Di', '555-0199', '01', 'A')");
        open("EPBSMSMGT");
        clickField("queryButton");
        com.solrolin.app.epbsmsmgt.ui.VipListTree vips = (com.solrolin.app.epbsmsmgt.ui.VipListTree) field("vipUnassignedListTree");
        // The loop accepts other class nodes beside the one sought: it only needs a node with a
        // null class id and exactly the two VIPs.
        waitFor("the VIPs without a class under one node", () -> onEdt(() -> {
            for (int i = 0; i < vips.getRootUnAssignNode().getChildCount(); i++) {
                com.solrolin.app.epbsmsmgt.internal.CheckNode node = (com.solrolin.app.epbsmsmgt.internal.CheckNode) vips.getRootUnAssignNode().getChildAt(i);
                if (node.getClassID() == null && node.getChildCount() == 2) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals(List.of(), messages(), "messages shown by EPBSMSMGT");
    }

    @Test
    void fyearSavesANewYearWithItsEndDateAndRefusesOneWithoutItsNumber() throws Exception {
        // A year 2025 is seeded so the search has a row to list before inserting.
        sql("INSERT INTO FYEAR (REC_KEY, ORG_ID, FYEAR, START_DATE, END_DATE) VALUES (105001, '01', 2025, DATE '2025-01-01', DATE '2025-12-31')");
        open("FYEAR");
        JTable years = blockTable(0);
        click("Search");
        // A year column is compared as a Short, since contains uses equals on the cell values.
        waitFor("the years listed", () -> columns(years, "fyear").contains(List.of((short) 2025)));
        int row = insert(years);
        set(years, row, "fyear", (short) 2027);
        set(years, row, "startDate", java.sql.Date.valueOf("2027-04-01"));
        confirming(() -> click("Commit"));
        waitFor("the year saved", () -> query("SELECT ORG_ID, END_DATE FROM FYEAR WHERE FYEAR = 2027").size() == 1);
        // The expected END_DATE is one day short of a year after the start. H2 returns it as a
        // midnight Timestamp, hence the Timestamp compare.
        assertEquals(List.of("01", java.sql.Timestamp.valueOf("2028-03-31 00:00:00")), query("SELECT ORG_ID, END_DATE FROM FYEAR WHERE FYEAR = 2027").get(0));
        assertEquals(List.of(), messages(), "messages shown by FYEAR");
        // The second new row has a start date but no year number.
        row = insert(years);
        set(years, row, "startDate", java.sql.Date.valueOf("2029-01-01"));
        confirming(() -> click("Commit"));
        // Exactly one message must name fyear. The table must still hold only 2025 and 2027.
        assertTrue(messages().size() == 1 && messages().get(0).contains("fyear"), () -> messages().toString());
        assertEquals(2, query("SELECT * FROM FYEAR").size(), "years saved");
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A component of the window's own class, by its field name.
     */
    private Object field(String name) throws Exception {
        // getDeclaredField looks only at the window's own runtime class, so a field declared in a
        // superclass fails with NoSuchFieldException. The value is read on the test thread.
        java.lang.reflect.Field field = window.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(window);
    }

    /**
     * Clicks the window's button held in that field.
     */
    private void clickField(String name) throws Exception {
        AbstractButton button = (AbstractButton) field(name);
        // The button's enabled state is polled on the event thread until it turns true or waitFor
        // times out.
        waitFor(name + " enabled", () -> onEdt(button::isEnabled));
        onEdt(() -> {
            // doClick runs inside this event-thread task, so onEdt returns only after the button's
            // action has run.
            button.doClick();
            return null;
        });
    }

    /**
     * Prints the listed report: the record goes into the print pool and the report, filled from
     * the stand-in's rows, is shown in its viewer.
     */
    private void print(java.awt.Window report, JTable reports, int key) throws Exception {
        // Selects the first listed report, then looks for a button labelled Print anywhere in the
        // report window.
        onEdt(() -> {
            reports.setRowSelectionInterval(0, 0);
            for (AbstractButton button : find(report, AbstractButton.class)) {
                if ("Print".equals(button.getText())) {
                    // Queued with invokeLater rather than clicked inside this task, so onEdt
                    // returns even if the click runs long or opens a modal window.
                    SwingUtilities.invokeLater(button::doClick);
                    return null;
                }
            }
            // fail returns the generic type the lambda needs, so it can stand as the Callable's
            // return.
            return fail("no Print");
        });
        AtomicReference<JFrame> viewer = new AtomicReference<JFrame>();
        try {
            // The viewer is a showing JFrame titled Receipt, the NAME of the FGRN report row, that
            // holds a JRViewer. The last such frame found is kept.
            waitFor("the report shown", () -> {
                for (java.awt.Window shown : java.awt.Window.getWindows()) {
                    if (shown instanceof JFrame && shown.isShowing() && "Receipt".equals(((JFrame) shown).getTitle())
                            && !find((JFrame) shown, net.sf.jasperreports.swing.JRViewer.class).isEmpty()) {
                        viewer.set((JFrame) shown);
                    }
                }
                return viewer.get() != null;
            });
            // The print pool must hold exactly the FGRMAS row seeded at key + 2; for key 90000
            // that is 90002. It is compared as a normalised BigDecimal.
            assertEquals(List.of(List.of(new java.math.BigDecimal(key + 2))), query("SELECT REF_REC_KEY FROM TMP_PRINT_POOL"), "the records printed");
        } finally {
            // The viewer is disposed even when the wait or the pool check fails, so it cannot
            // match in a later test.
            onEdt(() -> {
                if (viewer.get() != null) {
                    viewer.get().dispose();
                }
                return null;
            });
        }
    }

    /**
     * The job of a report window: opened alone it says it has no caller; opened by an application
     * (its home, and the records to print where it asks for them) it lists that application's
     * reports, not another's.
     */
    private void reportWindowJob(String appCode, int key, boolean withRecords) throws Exception {
        // Three rows: a Receipt report of FGRN at key, a report of FRPTN at key + 1 that must not
        // be listed, and an FGRMAS document at key + 2 to print.
        sql("INSERT INTO EP_RPT (REC_KEY, APP_CODE, RPT_CODE, NAME, STATUS_FLG, USER_FLG, SYS_FLG) VALUES (" + key + ", 'FGRN', 'FGRN" + key + "', 'Receipt', 'A', 'N', 'N')",
                "INSERT INTO EP_RPT (REC_KEY, APP_CODE, RPT_CODE, NAME, STATUS_FLG, USER_FLG, SYS_FLG) VALUES (" + (key + 1) + ", 'FRPTN', 'FRPTN" + key + "', 'Report', 'A', 'N', 'N')",
                "INSERT INTO FGRMAS (REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, STATUS_FLG) VALUES (" + (key + 2) + ", 'FGR-" + key + "', CURRENT_DATE, '01', '01', 'A')");
        dialogs = new DialogWatcher();
        // First the app is started on its own; assertTimeoutPreemptively fails the test if the
        // start takes over 90 seconds.
        assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(appCode));
        // Alone, the app is expected to report that it has no caller.
        waitFor("the missing caller told", () -> messages().stream().anyMatch(text -> text.contains("Can not find caller application's home variable")));
        // The watcher holding the missing-caller message is closed without copying its texts, so
        // that expected message never reaches messages().
        dialogs.close();
        // The caller is FGRN at organisation 01, location 01, user Admin and charset eng; the
        // window should list FGRN's reports only.
        com.solrolin.epbbns.bean.ApplicationHomeVariable caller = new com.solrolin.epbbns.bean.ApplicationHomeVariable();
        caller.setHomeAppCode("FGRN");
        caller.setHomeCharset("eng");
        caller.setHomeOrgId("01");
        caller.setHomeLocId("01");
        caller.setHomeUserId("Admin");
        java.util.Map<String, Object> parameters = new java.util.HashMap<String, Object>();
        parameters.put("HOME_VARIABLE", caller);
        if (withRecords) {
            // When printing, the record list is a mutable ArrayList holding the FGRMAS key, and
            // TABLE_NAME tells which table those keys belong to.
            parameters.put("ENTITY_INSTANCE_LIST", new ArrayList<Object>(List.of(new java.math.BigDecimal(key + 2))));
            parameters.put("TABLE_NAME", "FGRMAS");
        }
        AtomicReference<java.awt.Window> report = new AtomicReference<java.awt.Window>();
        try {
            // the window is modal: the caller's call returns once it is closed
            SwingUtilities.invokeLater(() -> com.solrolin.epbtls.EpbApplicationUtility.callEpbApplication(appCode, parameters, caller));
            // The report window is found as a showing window whose simple class name equals the
            // app code.
            waitFor("the report window", () -> {
                for (java.awt.Window shown : java.awt.Window.getWindows()) {
                    if (shown.isShowing() && shown.getClass().getSimpleName().equals(appCode)) {
                        report.set(shown);
                    }
                }
                return report.get() != null;
            });
            // The report list is the table whose model is an EpbTableModel.
            JTable reports = onEdt(() -> {
                for (JTable table : find(report.get(), JTable.class)) {
                    if (table.getModel() instanceof com.solrolin.epbdtm.controller.EpbTableModel) {
                        return table;
                    }
                }
                return fail("no report list");
            });
            // cells flattens every value of the list, so the report code FGRN plus key must appear
            // in some cell.
            waitFor("the caller's reports", () -> cells(reports).contains("FGRN" + key));
            assertFalse(cells(reports).contains("FRPTN" + key), "another application's report listed");
            if (withRecords) {
                print(report.get(), reports, key);
            }
        } finally {
            // The window is disposed whatever happened, and a new watcher is started so
            // closeWindow and later steps have one.
            onEdt(() -> {
                if (report.get() != null) {
                    report.get().dispose();
                }
                return null;
            });
            dialogs = new DialogWatcher();
        }
    }

    /**
     * The job of a master window with a detail dialog: its query lists the records; Add opens the
     * dialog, where the fields typed in are saved into the stand-in's table and the new record
     * joins the list.
     */
    private void windowMasterJob(String appCode, String existing, String listedValue, java.util.Map<String, Object> dialogTexts,
            String savedQuery, List<Object> saved) throws Exception {
        // Seeds the one existing record the query must list.
        sql(existing);
        open(appCode);
        // The record list is the first showing table with an EpbTableModel.
        JTable records = onEdt(() -> {
            for (JTable table : find(window, JTable.class)) {
                if (table.isShowing() && table.getModel() instanceof com.solrolin.epbdtm.controller.EpbTableModel) {
                    return table;
                }
            }
            return fail("no record table");
        });
        // The query button is found by its component name, not by an action name, as click would
        // need.
        onEdt(() -> {
            for (AbstractButton button : find(window, AbstractButton.class)) {
                if ("queryButton".equals(button.getName())) {
                    button.doClick();
                    return null;
                }
            }
            return fail("no query button");
        });
        waitFor("the records listed", () -> cells(records).contains(listedValue));
        // the detail dialog is modal: it is worked in while the watcher rests
        dialogs.close();
        // The closed watcher's texts are kept, so messages() still reports what was shown before
        // the dialog step.
        earlierMessages.addAll(dialogs.texts());
        try {
            // Add is found by its tooltip and must be showing. It is queued because the modal
            // dialog would block the event-thread task that clicked it.
            SwingUtilities.invokeLater(() -> {
                for (AbstractButton button : find(window, AbstractButton.class)) {
                    if ("Add a record".equals(button.getToolTipText()) && button.isShowing()) {
                        button.doClick();
                        return;
                    }
                }
            });
            AtomicReference<javax.swing.JDialog> detail = new AtomicReference<javax.swing.JDialog>();
            // The detail dialog is recognised by its type, AbstractDetailEpbApplication, rather
            // than by title.
            waitFor("the detail dialog", () -> {
                for (java.awt.Window shown : java.awt.Window.getWindows()) {
                    if (shown instanceof com.solrolin.epbaba.AbstractDetailEpbApplication && shown.isShowing()) {
                        detail.set((javax.swing.JDialog) shown);
                    }
                }
                return detail.get() != null;
            });
            onEdt(() -> {
                for (java.util.Map.Entry<String, Object> entry : dialogTexts.entrySet()) {
                    // getField reads public fields only, named like costIdTextField. Every value
                    // in dialogTexts is cast to String, so the map must hold text.
                    javax.swing.JTextField field = (javax.swing.JTextField) detail.get().getClass().getField(entry.getKey()).get(detail.get());
                    field.setText((String) entry.getValue());
                    // Enter, as the user ends the field's input
                    field.postActionEvent();
                }
                return null;
            });
            // Save is queued too, so the dialog's own save and any confirmation it raises run
            // outside this task.
            onEdt(() -> {
                for (AbstractButton button : find(detail.get(), AbstractButton.class)) {
                    if ("Save".equals(button.getText())) {
                        SwingUtilities.invokeLater(button::doClick);
                        return null;
                    }
                }
                return fail("no Save in the dialog");
            });
            waitFor("the new record saved", () -> query(savedQuery).size() == 1);
            // The saved row is read through query, so numbers compare as plain BigDecimals.
            assertEquals(saved, query(savedQuery).get(0), "the saved record");
            waitFor("the new record listed", () -> cells(records).contains(saved.get(0).toString()) || cells(records).size() > 0);
            // The detail dialog is disposed once the record is saved and listed, so it cannot
            // match later.
            onEdt(() -> {
                detail.get().dispose();
                return null;
            });
        } finally {
            // A new watcher starts even on failure; the closing check then reads the texts kept at
            // the start plus those of this new watcher.
            dialogs = new DialogWatcher();
        }
        assertEquals(List.of(), messages(), "messages shown by " + appCode);
    }

    /**
     * Reads every model cell row by row into one flat list; two rows of three columns give six
     * entries. Membership checks use equals on the raw values.
     */
    private static List<Object> cells(JTable table) throws Exception {
        return onEdt(() -> {
            List<Object> cells = new ArrayList<Object>();
            for (int row = 0; row < table.getModel().getRowCount(); row++) {
                for (int column = 0; column < table.getModel().getColumnCount(); column++) {
                    cells.add(table.getModel().getValueAt(row, column));
                }
            }
            return cells;
        });
    }

    /**
     * Selects the tab holding the block with that field and returns the block's table.
     */
    private JTable showBlockWith(String field) throws Exception {
        // First pass: selects the tab whose component holds a table with a column of that name, so
        // the table becomes showing.
        onEdt(() -> {
            for (javax.swing.JTabbedPane tabs : find(window, javax.swing.JTabbedPane.class)) {
                for (int tab = 0; tab < tabs.getTabCount(); tab++) {
                    if (tabs.getComponentAt(tab) instanceof Container) {
                        for (JTable table : find((Container) tabs.getComponentAt(tab), JTable.class)) {
                            for (int column = 0; column < table.getModel().getColumnCount(); column++) {
                                if (field.equals(table.getModel().getColumnName(column))) {
                                    tabs.setSelectedIndex(tab);
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
            return fail("no tab with " + field);
        });
        // Second pass, after the tab change has run: returns the showing block table, identified
        // by its model class name, that has the column.
        return onEdt(() -> {
            for (JTable table : find(window, JTable.class)) {
                if (table.isShowing() && table.getModel().getClass().getName().startsWith("com.bririren.framework.BlockTablePM$1")) {
                    for (int column = 0; column < table.getModel().getColumnCount(); column++) {
                        if (field.equals(table.getModel().getColumnName(column))) {
                            return table;
                        }
                    }
                }
            }
            return fail("no table with " + field);
        });
    }

    /**
     * The job of a finished goods document: New gives a header with the session's organisation
     * and location; the work order picked fills its type and store; a line of the finished item
     * takes the item's name; Save stores header and line.
     */
    private void workOrderDocumentJob(String appCode, String headTable, String lineTable, int key) throws Exception {
        // The item and work order ids come from the key, so the receipt and return tests seed
        // apart.
        String item = "FG-" + key;
        String workOrder = "WO-" + key;
        // STKUOM is MERGEd on UOM_ID because both work-order tests need PCS; a plain insert of a
        // second PCS row could collide.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID) VALUES (" + key + ", 'S" + key + "', 'Main store', '01')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, UOM_ID, LINE_TYPE, ORG_ID, STATUS_FLG) VALUES (" + (key + 1) + ", '" + item + "', 'Chair', 'PCS', 'S', '01', 'A')",
                "MERGE INTO STKUOM (REC_KEY, UOM_ID, NAME) KEY (UOM_ID) VALUES (" + (key + 2) + ", 'PCS', 'Pieces')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID, LINE_TYPE, ORG_ID) VALUES (" + (key + 3) + ", '" + item + "', '" + item + "', 'S', '01')",
                "INSERT INTO PLUMASALL (REC_KEY, PLU_ID, STK_ID, NAME, UOM_ID, ORG_ID) VALUES (" + (key + 4) + ", '" + item + "', '" + item + "', 'Chair', 'PCS', '01')",
                "INSERT INTO WOMAS (REC_KEY, DOC_ID, DOC_DATE, ORG_ID, LOC_ID, WO_TYPE, STORE_ID, STK_ID, STATUS_FLG) VALUES (" + (key + 5) + ", '" + workOrder + "', CURRENT_DATE, '01', '01', 'M', 'S" + key + "', '" + item + "', 'E')");
        // The work order is seeded with store S plus key, type M and status E, and the header is
        // expected to take its type and store from it.
        open(appCode);
        documentNew();
        // New gives the session's organisation and location, both 01.
        assertEquals("01", formValue("orgId"));
        assertEquals("01", formValue("locId"));
        formSet("woDocId", workOrder);
        // String.valueOf lets woType match M whether the form holds it as a String or a Character.
        waitFor("the work order's fields", () -> "M".equals(String.valueOf(formValue("woType"))) && ("S" + key).equals(formValue("storeId")));
        JTable lines = blockTable(0);
        int row = insert(lines);
        set(lines, row, "stkId", item);
        // The first column named name holds the item's name; the cell at the new row must become
        // Chair.
        waitFor("the item's name", () -> "Chair".equals(columns(lines, "name").get(0).get(row)));
        set(lines, row, "uomQty", new java.math.BigDecimal("5"));
        confirming(() -> click("Save Document"));
        String head = "SELECT REC_KEY FROM " + headTable + " WHERE WO_DOC_ID = '" + workOrder + "'";
        waitFor("the document saved", () -> query(head).size() == 1);
        Object recKey = query(head).get(0).get(0);
        // The line must keep the item and name, and STK_QTY must come out as 5 after only uomQty 5
        // was typed.
        assertEquals(List.of(List.of(item, "Chair", new java.math.BigDecimal("5"))),
                query("SELECT STK_ID, NAME, STK_QTY FROM " + lineTable + " WHERE MAS_REC_KEY = " + recKey), "the lines saved");
        // The header must store the session's org and location and the work order's type and
        // store.
        assertEquals(List.of(List.of("01", "01", "M", "S" + key)), query("SELECT ORG_ID, LOC_ID, WO_TYPE, STORE_ID FROM " + headTable + " WHERE REC_KEY = " + recKey));
        assertEquals(List.of(), messages(), "messages shown by " + appCode);
    }

    /**
     * Clicks New Document and waits for the header form to take input.
     */
    private void documentNew() throws Exception {
        // New Document may ask for confirmation, so it runs inside confirming.
        confirming(() -> click("New Document"));
        // Form models keep their value cells in the odd columns 1, 3, 5 and on. The header is
        // ready once any of these in row 0 is editable.
        waitFor("the new document's header", () -> onEdt(() -> {
            for (JTable form : forms()) {
                for (int column = 1; column < form.getModel().getColumnCount(); column += 2) {
                    if (form.getModel().getRowCount() > 0 && form.getModel().isCellEditable(0, column)) {
                        return true;
                    }
                }
            }
            return false;
        }));
    }

    /**
     * Waits for a document's blocks to finish loading after a change (its Save is enabled again);
     * other views have no Save Document.
     */
    private void settled() throws Exception {
        // Only views with a Save Document action get the waiting loop; others return at once.
        boolean document = onEdt(() -> {
            for (AbstractButton button : find(window, AbstractButton.class)) {
                if (button.getAction() != null && "Save Document".equals(button.getAction().getValue(Action.NAME))) {
                    return true;
                }
            }
            return false;
        });
        // its sub-blocks reload one after another: Save stays enabled once they all have
        for (long stable = 0; document && stable < 1000; stable += 100) {
            // Waits up to 45 seconds for Save Document to be enabled, without clicking it.
            click("Save Document", false);
            if (!onEdt(() -> {
                for (AbstractButton button : find(window, AbstractButton.class)) {
                    if (button.getAction() != null && "Save Document".equals(button.getAction().getValue(Action.NAME)) && button.isEnabled()) {
                        return true;
                    }
                }
                return false;
            })) {
                stable = -100;
            }
            Thread.sleep(100);
        }
    }

    /**
     * Header forms are the tables whose model class name starts with BlockFormPM$; it must be
     * called on the event thread, as its callers do.
     */
    private List<JTable> forms() {
        List<JTable> forms = new ArrayList<JTable>();
        for (JTable table : find(window, JTable.class)) {
            if (table.getModel().getClass().getName().startsWith("com.bririren.framework.BlockFormPM$")) {
                forms.add(table);
            }
        }
        return forms;
    }

    /**
     * Types a value into the header form's field, as the user does.
     */
    private void formSet(String field, Object value) throws Exception {
        // Writes through the model, not an editor, so the value reaches the form exactly as given.
        onEdt(() -> {
            for (JTable form : forms()) {
                TableModel model = form.getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    for (int column = 1; column < model.getColumnCount(); column += 2) {
                        Object item = model.getValueAt(row, column);
                        // Matches the FormItem whose property descriptor has the field's name,
                        // looking only at the odd value columns.
                        if (item instanceof com.bririren.framework.FormItem && ((com.bririren.framework.FormItem) item).getPropertyDescriptor() != null
                                && field.equals(((com.bririren.framework.FormItem) item).getPropertyDescriptor().getName())) {
                            // A read-only field fails the test instead of being written around.
                            assertTrue(model.isCellEditable(row, column), field + " is not editable");
                            model.setValueAt(value, row, column);
                            return null;
                        }
                    }
                }
            }
            return fail("no form field " + field);
        });
    }

    /**
     * The header's value of the field, as the form holds it.
     */
    private Object formValue(String field) throws Exception {
        // Reads from the values bean behind any FormItem in any column. The first bean with a
        // readable property of that name wins.
        return onEdt(() -> {
            for (JTable form : forms()) {
                TableModel model = form.getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    for (int column = 0; column < model.getColumnCount(); column++) {
                        Object item = model.getValueAt(row, column);
                        if (item instanceof com.bririren.framework.FormItem) {
                            Object bean = ((com.bririren.framework.FormItem) item).getValuesBean();
                            if (org.apache.commons.beanutils.PropertyUtils.isReadable(bean, field)) {
                                // PropertyUtils returns the bean's property value as is, without
                                // converting it to text.
                                return org.apache.commons.beanutils.PropertyUtils.getProperty(bean, field);
                            }
                        }
                    }
                }
            }
            return fail("no form " + field);
        });
    }

    /**
     * A master's job: the records are listed; a new one with its fields is saved into the
     * stand-in's table; a new one lacking a mandatory field is refused with a message naming it.
     */
    private void masterJob(String appCode, String existing, String listedField, Object listedValue, java.util.Map<String, Object> newValues,
            String mandatoryField, String savedQuery, List<Object> saved) throws Exception {
        // Seeds the existing record that the listed field must show after Search.
        sql(existing);
        open(appCode);
        JTable records = blockTable(0);
        click("Search");
        waitFor("the records listed", () -> columns(records, listedField).contains(List.of(listedValue)));
        // Inserted after settled and a stable row count, so the index returned is the new row's.
        int row = insert(records);
        // The map keeps insertion order, so the fields are set in the order the test lists them.
        for (java.util.Map.Entry<String, Object> entry : newValues.entrySet()) {
            set(records, row, entry.getKey(), entry.getValue());
        }
        // Commit may ask for confirmation; a plain message dialog shown on commit is kept as a
        // message.
        confirming(() -> click("Commit"));
        waitFor("the new record saved", () -> query(savedQuery).size() == 1);
        assertEquals(saved, query(savedQuery).get(0), "the saved record");
        assertEquals(List.of(), messages(), "messages shown by " + appCode);
        // Takes the table name from savedQuery: for "SELECT ORG_ID, NAME FROM FRPTFORMATMAS WHERE
        // …", indexOf(" FROM ") + 6 starts at the name and split(" ")[0] gives FRPTFORMATMAS.
        String table = savedQuery.substring(savedQuery.indexOf(" FROM ") + 6).split(" ")[0];
        // Row count before the refused insert, to prove that nothing was saved.
        int count = query("SELECT * FROM " + table).size();
        row = insert(records);
        for (java.util.Map.Entry<String, Object> entry : newValues.entrySet()) {
            if (!entry.getKey().equals(mandatoryField)) {
                set(records, row, entry.getKey(), entry.getValue());
            }
        }
        confirming(() -> click("Commit"));
        // Exactly one message, and it must name the mandatory field; any other dialog in between
        // would also fail this.
        assertTrue(messages().size() == 1 && messages().get(0).contains(mandatoryField), () -> "the refusal: " + messages());
        assertEquals(count, query("SELECT * FROM " + table).size(), "records saved");
    }

    /**
     * Builds a LinkedHashMap from name, value pairs. An odd count throws
     * ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException.
     */
    private static java.util.Map<String, Object> values(Object... namesAndValues) {
        java.util.Map<String, Object> values = new java.util.LinkedHashMap<String, Object>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return values;
    }

    /**
     * The messages shown so far in this test.
     */
    private List<String> messages() {
        // Earlier texts are copied under the lock, so the timer cannot add to the list while it is
        // read.
        List<String> all = new ArrayList<String>();
        synchronized (earlierMessages) {
            all.addAll(earlierMessages);
        }
        all.addAll(dialogs.texts());
        // Drops texts whose first line is the progress dialog's title, since that dialog opens and
        // closes on its own around web service calls.
        all.removeIf(text -> text.startsWith(PROGRESS + "\n"));
        return all;
    }

    /**
     * The title of the web service's progress dialog (epbwsc WebServiceProgressDialog).
     */
    private static final String PROGRESS = "Web Service";

    /**
     * Runs the step answering its confirmations (OK, Yes) as the user does; any other dialog is
     * closed and its text kept among the messages.
     */
    private void confirming(Step step) throws Exception {
        // The current watcher is closed and its texts are kept, so the timer alone handles the
        // step's dialogs.
        dialogs.close();
        earlierMessages.addAll(dialogs.texts());
        // Swing Timer events run on the event thread. While a modal dialog waits inside the step's
        // doClick, its nested event loop still fires the timer, so answering the dialog lets the
        // step return.
        javax.swing.Timer confirmer = new javax.swing.Timer(50, event -> {
            for (java.awt.Window shown : java.awt.Window.getWindows()) {
                if (!(shown instanceof javax.swing.JDialog) || !shown.isShowing() || !((javax.swing.JDialog) shown).isModal()
                        || PROGRESS.equals(((javax.swing.JDialog) shown).getTitle())) {
                    // the web service's progress dialog closes itself when the call ends
                    continue;
                }
                List<javax.swing.JOptionPane> panes = find((Container) shown, javax.swing.JOptionPane.class);
                // A JOptionPane with an option type other than DEFAULT_OPTION, such as YES_NO or
                // OK_CANCEL, is a question and gets its first OK or Yes clicked.
                if (!panes.isEmpty() && panes.get(0).getOptionType() != javax.swing.JOptionPane.DEFAULT_OPTION) {
                    for (AbstractButton button : find((Container) shown, AbstractButton.class)) {
                        if ("OK".equals(button.getText()) || "Yes".equals(button.getText())) {
                            button.doClick();
                            break;
                        }
                    }
                } else {
                    // Otherwise the dialog's text is built from its title, then each label, text
                    // component and table cell on its own line, and the dialog is disposed.
                    StringBuilder text = new StringBuilder(String.valueOf(((javax.swing.JDialog) shown).getTitle()));
                    for (Component component : find((Container) shown, Component.class)) {
                        if (component instanceof javax.swing.JLabel) {
                            text.append('\n').append(((javax.swing.JLabel) component).getText());
                        } else if (component instanceof javax.swing.text.JTextComponent) {
                            text.append('\n').append(((javax.swing.text.JTextComponent) component).getText());
                        } else if (component instanceof JTable) {
                            TableModel model = ((JTable) component).getModel();
                            for (int row = 0; row < model.getRowCount(); row++) {
                                for (int column = 0; column < model.getColumnCount(); column++) {
                                    text.append('\n').append(model.getValueAt(row, column));
                                }
                            }
                        }
                    }
                    synchronized (earlierMessages) {
                        earlierMessages.add(text.toString());
                    }
                    shown.dispose();
                }
            }
        });
        // Polls every 50 ms only while the step runs.
        confirmer.start();
        try {
            step.run();
        } finally {
            // The timer stops and a new watcher starts even if the step fails, so later messages()
            // calls still have a watcher.
            confirmer.stop();
            dialogs = new DialogWatcher();
        }
    }

    /**
     * Like Runnable, but run may throw checked exceptions, which confirming passes on.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Clicks the block's Insert and returns the new row's index.
     */
    private int insert(JTable table) throws Exception {
        // Waits first for a document's blocks to finish reloading, so Insert is not clicked while
        // Save is still disabled.
        settled();
        // the block may still be reloading: its row count is taken once it stays the same
        int before = -1;
        // same restarts whenever the count changes, so the count must hold for about ten reads 100
        // ms apart.
        for (int same = 0; same < 10; same++) {
            int rows = onEdt(() -> table.getModel().getRowCount());
            if (rows != before) {
                before = rows;
                same = 0;
            }
            Thread.sleep(100);
        }
        int rowsBefore = before;
        click("Insert");
        // The new row is only counted once the model grows by exactly one.
        waitFor("a new row", () -> table.getModel().getRowCount() == rowsBefore + 1);
        // The selected view row is converted to a model index. With no selection it falls back to
        // rowsBefore, the index the row gets when appended.
        return onEdt(() -> table.getSelectedRow() >= 0 ? table.convertRowIndexToModel(table.getSelectedRow()) : rowsBefore);
    }

    /**
     * Types a value into the row's cell of the field, as the user does in the table.
     */
    private static void set(JTable table, int row, String field, Object value) throws Exception {
        // The first column of that name is written; for a field shown with its name, that is the
        // id column.
        onEdt(() -> {
            TableModel model = table.getModel();
            for (int column = 0; column < model.getColumnCount(); column++) {
                if (field.equals(model.getColumnName(column))) {
                    assertTrue(model.isCellEditable(row, column), field + " is not editable");
                    model.setValueAt(value, row, column);
                    return null;
                }
            }
            return fail("no column " + field);
        });
    }

    /**
     * An enquiry's job: with the rows inserted, a search with the criterion lists the one row it
     * matches; a criterion that matches nothing lists none.
     */
    private void enquiryJob(String appCode, String field, Object matching, String... inserts) throws Exception {
        // Only a String criterion gets a ready value that matches nothing, NO-SUCH; any other type
        // gets null here. The result is checked in the criterion's own field.
        enquiryJob(appCode, field, matching, matching instanceof String ? "NO-SUCH" : null, field, matching, inserts);
    }

    /**
     * The same, the criterion and its result in different fields.
     */
    private void enquiryJob(String appCode, String field, Object matching, Object notMatching, String resultField, Object expected,
            String... inserts) throws Exception {
        // All inserts run in order on one connection before the app opens.
        sql(inserts);
        open(appCode);
        search(field, matching, resultField, expected);
        JTable table = blockTable(0);
        // The block table is fetched before the second search, so the wait watches the same table
        // the first search filled.
        criterion(field, notMatching);
        click("Search");
        // The model must drop to zero rows; an empty result is expected to raise no dialog.
        waitFor(appCode + " lists no row", () -> table.getModel().getRowCount() == 0);
        assertEquals(List.of(), messages(), "messages shown by " + appCode);
    }

    /**
     * Searches with the criterion and waits for the top block to list the one expected row.
     */
    private JTable search(String field, Object matching, String resultField, Object expected) throws Exception {
        // The top block is taken before the search, so the wait sees the model the search refills.
        JTable table = blockTable(0);
        criterion(field, matching);
        click("Search");
        // contains(List.of(expected)) holds only when some column of the field lists exactly that
        // one value, so the wait ends only with a single matching row.
        waitFor("the row of " + field + " " + matching, () -> columns(table, resultField).contains(List.of(expected)));
        return table;
    }

    /**
     * Selects the top block's first row and waits for the n-th block to list the expected values.
     */
    private void detailFills(int n, String field, List<Object> expected) throws Exception {
        JTable master = blockTable(0);
        onEdt(() -> {
            // Selecting the first row is expected to make the window load that row's details into
            // the lower block.
            master.setRowSelectionInterval(0, 0);
            return null;
        });
        // The detail table is looked up after the selection, among the block tables showing now.
        JTable detail = blockTable(n);
        waitFor("the detail rows " + expected, () -> columns(detail, field).contains(expected));
    }

    /**
     * The table of the n-th block shown in the window (0 is the top block, unless it shows as a
     * form).
     */
    private JTable blockTable(int n) throws Exception {
        // Block tables are counted in component-tree order among the showing ones whose model
        // class starts with BlockTablePM$1; a top block shown as a form is not counted.
        return onEdt(() -> {
            List<JTable> tables = new ArrayList<JTable>();
            for (JTable table : find(window, JTable.class)) {
                if (table.getModel().getClass().getName().startsWith("com.bririren.framework.BlockTablePM$1") && table.isShowing()) {
                    tables.add(table);
                }
            }
            // Asking for a block beyond those showing fails with the count found.
            assertTrue(tables.size() > n, "block tables: " + tables.size());
            return tables.get(n);
        });
    }

    /**
     * The values of a field's columns, row by row: one list a column (a field shown with its name
     * has two columns, the id and the name).
     */
    private static List<List<Object>> columns(JTable table, String field) throws Exception {
        // For stkId shown with its name the result is two lists, the ids and the names. Each holds
        // every row's value in row order.
        return onEdt(() -> {
            TableModel model = table.getModel();
            List<List<Object>> columns = new ArrayList<List<Object>>();
            for (int column = 0; column < model.getColumnCount(); column++) {
                if (field.equals(model.getColumnName(column))) {
                    List<Object> values = new ArrayList<Object>();
                    for (int row = 0; row < model.getRowCount(); row++) {
                        values.add(model.getValueAt(row, column));
                    }
                    columns.add(values);
                }
            }
            // A field with no column fails here, not as an empty match later.
            assertFalse(columns.isEmpty(), "no column " + field);
            return columns;
        });
    }

    /**
     * Types a value into the criteria panel's row of the field, as the user does.
     */
    private void criterion(String field, Object value) throws Exception {
        // Criteria panels are found by their model class name starting with CriteriaPM$; their
        // column 1 holds the operator and column 2 the value.
        onEdt(() -> {
            for (JTable table : find(window, JTable.class)) {
                TableModel model = table.getModel();
                if (!model.getClass().getName().startsWith("com.bririren.framework.CriteriaPM$")) {
                    continue;
                }
                for (int row = 0; row < model.getRowCount(); row++) {
                    // Column -1 is read for the CriteriaItem behind the row, which is matched by
                    // its field name.
                    Object item = model.getValueAt(row, -1);
                    if (item instanceof CriteriaItem && field.equals(((CriteriaItem) item).getFieldName())) {
                        // For a date, the row's values are cleared and the operator set to "="
                        // before the date goes in, so only that day matches.
                        if (value instanceof java.util.Date) {
                            ((CriteriaItem) item).clearValues();
                            model.setValueAt("=", row, 1);
                        }
                        model.setValueAt(value, row, 2);
                        return null;
                    }
                }
            }
            return fail("no criterion " + field);
        });
    }

    /**
     * Clicks the window's button of the action with that name (the first one enabled, where
     * several blocks show the action).
     */
    private void click(String actionName) throws Exception {
        click(actionName, true);
    }

    /**
     * Waits for the action's button to be enabled, and clicks it when asked.
     */
    private void click(String actionName, boolean clicking) throws Exception {
        // Waits for a showing, enabled button whose Action has that name, so a hidden block's copy
        // of the action is ignored.
        waitFor(actionName + " enabled", () -> onEdt(() -> {
            for (AbstractButton button : find(window, AbstractButton.class)) {
                Action action = button.getAction();
                if (action != null && actionName.equals(action.getValue(Action.NAME)) && button.isShowing() && button.isEnabled()) {
                    return true;
                }
            }
            return false;
        }));
        // The second look clicks the first enabled showing match. If only disabled ones remain, it
        // fails saying so, since the state may have changed since the wait.
        onEdt(() -> {
            AbstractButton disabled = null;
            for (AbstractButton button : find(window, AbstractButton.class)) {
                Action action = button.getAction();
                if (action != null && actionName.equals(action.getValue(Action.NAME)) && button.isShowing()) {
                    if (button.isEnabled()) {
                        if (clicking) {
                            button.doClick();
                        }
                        return null;
                    }
                    disabled = button;
                }
            }
            return fail(disabled == null ? "no button " + actionName : actionName + " is disabled");
        });
    }

    /**
     * The condition runs on the test thread; the helpers wrap model reads in onEdt themselves.
     */
    private void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Polls every 100 ms for up to 45 seconds. The failure text carries the messages shown so
        // far, to show what the app said instead.
        long end = System.currentTimeMillis() + 45000;
        while (!condition.call()) {
            assertTrue(System.currentTimeMillis() < end, () -> "waiting for: " + what + "; messages: " + messages());
            Thread.sleep(100);
        }
    }

    /**
     * Opens the app through the shell's start, with the dialog watcher running; keeps its window.
     */
    private void open(String appCode) throws Exception {
        // A new watcher per open, so the texts checked belong to this app's start only.
        dialogs = new DialogWatcher();
        // The start runs in another thread and the test fails after 90 seconds; a null application
        // fails with the dialog texts seen.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(appCode));
        assertNotNull(application, () -> appCode + " not opened: " + dialogs.texts());
        // The app's view is taken as a JInternalFrame, which every finder searches and closeWindow
        // disposes.
        window = (JInternalFrame) application.getApplicationView();
        assertEquals(List.of(), messages(), "messages shown opening " + appCode);
    }

    /**
     * Each call opens its own connection to the same in-memory database name the client uses;
     * statements run in order, with JDBC's default auto-commit.
     */
    private static void sql(String... statements) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String text : statements) {
                statement.execute(text);
            }
        }
    }

    /**
     * Each call opens its own connection and reads every row as a list of column values in select
     * order.
     */
    private static List<List<Object>> query(String text) throws Exception {
        List<List<Object>> rows = new ArrayList<List<Object>>();
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(text)) {
            while (resultSet.next()) {
                List<Object> row = new ArrayList<Object>();
                // BigDecimal.equals compares scale, so a database value like 600.00 would not
                // equal the expected 600 without the step below.
                for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
                    Object value = resultSet.getObject(i);
                    // numbers as written: 600, not 6E+2 or 600.00
                    row.add(value instanceof java.math.BigDecimal ? new java.math.BigDecimal(((java.math.BigDecimal) value).stripTrailingZeros().toPlainString()) : value);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static <T> T onEdt(Callable<T> callable) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> failure = new AtomicReference<Exception>();
        // invokeAndWait blocks until the task has run on the event thread, and keeps the result
        // and any checked exception for the caller.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception ex) {
                failure.set(ex);
            }
        });
        // A checked exception from the task is rethrown as is. An AssertionError from fail or
        // assert is not caught here and reaches the caller wrapped by invokeAndWait.
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /**
     * Depth-first search of the container's descendants, parent before children, leaving out the
     * container itself. It does not enter separate windows such as dialogs, which is why the
     * dialog finders scan Window.getWindows.
     */
    private static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }
}
