/*
 * Runs a series of desktop applications end to end through the shell. Each test writes rows with
 * sql into the in-memory H2 database that StandIn serves, opens one app with EpbShell.start, and
 * works its window through Swing tables and buttons found by column name and action name. It then
 * checks either what the tables list or, through query, what was stored. Four job helpers
 * (reportJob, enquiryJob, masterJob, documentJob) hold the shared steps, and every component read
 * or write goes through invokeAndWait. waitFor polls for up to 30 s, and any dialog message caught
 * by DialogWatcher or Answerer fails the job.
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
 * The jobs of the apps MLVESSEL to NSTK (membership sales, MRP, month closing, inter-organisation
 * mappings, customer and stock applications, non-trade payments and receipts), each opened once through the shell's start against the stand-in, on rows the test
 * writes straight into the stand-in's in-memory database.
 */
class AppsMlvesselToNstkTest {

    /** A stock line: the item, its unit and a quantity of 4 (the stock quantity follows). */
    private static final String[] LINE = {"stkId", "ITEM1", "uom", "PCS", "uomQty", "4"};

    /**
     * Runs once before any test. It starts StandIn, points epb.home at a new empty directory and
     * writes the client's connection settings there. It then seeds the shared rows whose ids
     * (S208, ITEM208, ACC208, JV208, ADDR208, PCS, T208, CS208) the tests type into fields. Their
     * REC_KEYs of 208001 and up sit outside the 1000 to 208000 window that documentJob uses to
     * find saved headers.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // On a headless machine the assumption aborts the whole class as skipped, so StandIn is
        // never started and stopStandIn's StandIn.stop runs without a start.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        // A fresh temporary directory per run means the persistence.properties written below is
        // the only file of that name the client finds under epb.home.
        Path home = Files.createTempDirectory("epb-apps208");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // Statements run in this order on one connection, so the store row precedes the store
        // location row that names it. CSACCMAS is given no REC_KEY and is keyed here by CS_ID.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (208001, 'S208', 'Store', '01', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (208002, 'ITEM208', 'Item', '01', 'A', 'PCS', 2)",
                "INSERT INTO ACCMAS (REC_KEY, ACC_ID, ACC_NAME, ORG_ID) VALUES (208003, 'ACC208', 'Account', '01')",
                "INSERT INTO VOUTYPE (REC_KEY, VOU_TYPE, NAME, ORG_ID) VALUES (208004, 'JV208', 'Journal', '01')",
                "INSERT INTO EP_ADDRTYPE (REC_KEY, ADDR_ID, NAME) VALUES (208005, 'ADDR208', 'Head office')",
                "INSERT INTO STOREMAS_LOC (REC_KEY, STORE_ID, LOC_ID) VALUES (208006, 'S208', '01')",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME) VALUES (208007, 'PCS', 'Pieces')",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, ORG_ID, TAX_RATE) VALUES (208008, 'T208', 'No tax', '01', 0)",
                "INSERT INTO CSACCMAS (CS_ID, ACC_ID, CS_FLG, NAME, ORG_ID) VALUES ('CS208', 'CS208', 'G', 'Bank charges', '01')");
    }

    /**
     * Runs once after all tests. It waits before stopping StandIn so that windows closed by the
     * last job finish their reads against this database.
     */
    @AfterAll
    static void stopStandIn() throws Exception {
        // the closed windows' last background reads end against the stand-in, not against the
        // next test class's
        Thread.sleep(3000);
        // An empty task posted with invokeAndWait returns only after every event queued before it
        // has run, so pending window work is flushed before StandIn.stop.
        SwingUtilities.invokeAndWait(() -> {
        });
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void mposListsMembershipSalesAndTheirLines() throws Exception {
        // The line points at its header through MAS_REC_KEY 208101. APP_CODE MPOSN marks which of
        // the membership-sale apps owns the header.
        sql("INSERT INTO MPOSMAS (REC_KEY, ORG_ID, LOC_ID, CREATE_USER_ID, DOC_ID, STATUS_FLG, APP_CODE) VALUES (208101, '01', '01', 'Admin', 'MPOS-1', 'A', 'MPOSN')",
                "INSERT INTO MPOSLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (208102, 208101, 1, 'ITEM208', 1)");
        // The enquiry searches on docId MPOS-1, and the selected header's line table must then
        // list exactly one stkId, ITEM208.
        enquiryJob("MPOS", "MPOS-1", "stkId", "ITEM208");
    }

    @Test
    void mposaListsMembershipSalesAndTheirLines() throws Exception {
        // Same tables as the MPOS test but with APP_CODE MPOSAN and its own keys, so each
        // enquiry's docId search finds only its own header.
        sql("INSERT INTO MPOSMAS (REC_KEY, ORG_ID, LOC_ID, CREATE_USER_ID, DOC_ID, STATUS_FLG, APP_CODE) VALUES (208111, '01', '01', 'Admin', 'MPOSA-1', 'A', 'MPOSAN')",
                "INSERT INTO MPOSLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (208112, 208111, 1, 'ITEM208', 2)");
        enquiryJob("MPOSA", "MPOSA-1", "stkId", "ITEM208");
    }

    @Test
    void mrpcListsPreparationsAndTheirPools() throws Exception {
        // The pool row's MAS_REC_KEY and MAIN_REC_KEY both point at the preparation header 208121.
        sql("INSERT INTO MRPPREPARE_MAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (208121, '01', '01', 'Admin', 'MRPC-1', 'A')",
                "INSERT INTO MRPMAS_POOL (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, ORG_ID, STK_ID) VALUES (208122, 208121, 208121, '01', 'ITEM208')");
        enquiryJob("MRPC", "MRPC-1", "stkId", "ITEM208");
    }

    @Test
    void ncustListsCustomerApplicationsAndTheirAddresses() throws Exception {
        // The detail rows of this app are addresses, so enquiryJob is given addrId as the column
        // that identifies its line table.
        sql("INSERT INTO NCUSTMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, NAME, STATUS_FLG) VALUES (208131, '01', '01', 'Admin', 'NCUST-1', 'New customer', 'A')",
                "INSERT INTO NCUSTMAS_ADDR (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, ADDR_ID, NAME) VALUES (208132, 208131, 208131, 'ADDR208', 'Head office')");
        enquiryJob("NCUST", "NCUST-1", "addrId", "ADDR208");
    }

    @Test
    void nrinListsReceiptsAndTheirLines() throws Exception {
        // The receipt's line carries the account seeded in startStandIn; its enquiry identifies
        // the line table by its accId column.
        sql("INSERT INTO NRINMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, CR_ACC_TYPE) VALUES (208141, '01', '01', 'Admin', 'NRIN-1', 'A', 'C')",
                "INSERT INTO NRINLINE (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, ACC_ID) VALUES (208142, 208141, 208141, 'ACC208')");
        enquiryJob("NRIN", "NRIN-1", "accId", "ACC208");
    }

    @Test
    void nstkListsStockApplicationsAndTheirUnits() throws Exception {
        // The unit rows of a stock application are found by their uomId column; BOX208 is only
        // written into this detail row.
        sql("INSERT INTO NSTKMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STK_ID, NAME, STATUS_FLG) VALUES (208151, '01', '01', 'Admin', 'NSTK-1', 'NEW208', 'New item', 'A')",
                "INSERT INTO NSTKMAS_UOM (REC_KEY, MAS_REC_KEY, MAIN_REC_KEY, UOM_ID) VALUES (208152, 208151, 208151, 'BOX208')");
        enquiryJob("NSTK", "NSTK-1", "uomId", "BOX208");
    }

    // ---- masters: the records are listed, a new one is stored, one without its id is refused

    @Test
    void mlvesselListsAndSavesVessels() throws Exception {
        // The vessel type row goes in first so that both the listed vessel VSL1 and the new VSL2
        // name an existing type VT208.
        sql("INSERT INTO MLVSLTYPE (REC_KEY, VSLTYPE_ID, NAME) VALUES (208201, 'VT208', 'Bulk carrier')",
                "INSERT INTO MLVESSEL (REC_KEY, VSL_ID, NAME, VSLTYPE_ID, STATUS_FLG) VALUES (208202, 'VSL1', 'Vessel one', 'VT208', 'A')");
        // Saving VSL2 with name and type must give the joined row "New vessel|VT208" from the
        // query.
        masterJob("MLVESSEL", "vslId", "VSL1", "VSL2", new String[]{"name", "New vessel", "vsltypeId", "VT208"},
                "SELECT NAME, VSLTYPE_ID FROM MLVESSEL WHERE VSL_ID = 'VSL2'", "New vessel|VT208");
    }

    @Test
    void mtmasListsAndSavesMaps() throws Exception {
        // The listed map MAP1 is the only seeded row here. MAP2 is typed with mapName and locId
        // only, yet the expected row holds ORG_ID 01 too, which must come from the app itself.
        sql("INSERT INTO MT_MAP (REC_KEY, MAP_ID, MAP_NAME, ORG_ID, LOC_ID) VALUES (208211, 'MAP1', 'Map one', '01', '01')");
        masterJob("MTMAS", "mapId", "MAP1", "MAP2", new String[]{"mapName", "New map", "locId", "01"},
                "SELECT MAP_NAME, ORG_ID, LOC_ID FROM MT_MAP WHERE MAP_ID = 'MAP2'", "New map|01|01");
    }

    @Test
    void mulorgmasListsAndSavesOrganisationPairs() throws Exception {
        // The EP_ORG row makes organisation 208 exist, so it can be typed as the new pair's
        // toOrgId.
        sql("INSERT INTO EP_ORG (REC_KEY, ORG_ID, NAME) VALUES (208221, '208', 'Sister organisation')",
                "INSERT INTO MULORGMAS (REC_KEY, ORG_ID, FROM_ORG_ID, TO_ORG_ID) VALUES (208222, '01', '01', '01')");
        // An empty field list means only the id is typed. Both FROM_ORG_ID and ORG_ID must still
        // come back as 01, and the refused second record is inserted with nothing typed at all.
        masterJob("MULORGMAS", "toOrgId", "01", "208", new String[0],
                "SELECT FROM_ORG_ID, ORG_ID FROM MULORGMAS WHERE TO_ORG_ID = '208'", "01|01");
    }

    // ---- MRP reports: their search lists the rows of the criteria typed, and a criterion that
    // matches nothing lists none

    @Test
    void mrpdtlListsTheMrpDetailOfAnItem() throws Exception {
        // The dates are fixed; the report's own criteria other than stkId are left as the app
        // opens them.
        sql("INSERT INTO MRPMAS_VIEW (REC_KEY, ORG_ID, STK_ID, DUE_DATE, SRC_CODE) VALUES (208401, '01', 'ITEM208', DATE '2020-01-01', 'SON')");
        reportJob("MRPDTL", "ITEM208");
    }

    @Test
    void mrppullioListsTheItemsPulledInOrOut() throws Exception {
        // A different item from the MRPDTL row in the same table keeps reportJob's single-row
        // check to this row, whichever of the two tests runs first.
        sql("INSERT INTO MRPMAS_VIEW (REC_KEY, ORG_ID, STK_ID, DUE_DATE, REQ_DATE, SRC_CODE) VALUES (208411, '01', 'ITEM209', DATE '2020-01-01', DATE '2020-02-01', 'PON')");
        reportJob("MRPPULLIO", "ITEM209");
    }

    @Test
    void mrpoversupplyListsTheOversuppliedItems() throws Exception {
        // Uses its own table, so ITEM208 cannot collide with the MRPMAS_VIEW rows.
        sql("INSERT INTO MRPMAS_OVERSUPPLY (REC_KEY, ORG_ID, SITE_NUM, STK_ID, NAME, DUE_DATE) VALUES (208421, '01', 1, 'ITEM208', 'Item', DATE '2020-01-01')");
        reportJob("MRPOVERSUPPLY", "ITEM208");
    }

    @Test
    void mrpshortageListsTheShortItems() throws Exception {
        // PUR_DATE is set a month before DUE_DATE on this shortage row.
        sql("INSERT INTO MRPMAS_SHORTAGE (REC_KEY, ORG_ID, SITE_NUM, STK_ID, NAME, DUE_DATE, PUR_DATE) VALUES (208431, '01', 1, 'ITEM208', 'Item', DATE '2020-01-01', DATE '2019-12-01')");
        reportJob("MRPSHORTAGE", "ITEM208");
    }

    /**
     * Searches a report by item and expects exactly that one item listed, then searches for an
     * item that does not exist and expects an empty table. Any dialog shown during either search
     * fails the job.
     */
    private static void reportJob(String code, String stkId) throws Exception {
        // The watcher is closed by try-with-resources after the inner finally has closed the
        // window, including when an assertion fails.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // The first table in window order with a stkId column is taken once, before
                // searching; the polls below keep reading this same JTable.
                JTable rows = table(frame, "stkId", 0);
                criterion(frame, "stkId", stkId);
                click(frame, "Search");
                // Exact list equality: two rows for the item, or a different item, keep the wait
                // going until it times out.
                waitFor(() -> List.of(stkId).equals(column(rows, "stkId")), code + ": the search lists the item");
                criterion(frame, "stkId", "NO-SUCH-ITEM");
                click(frame, "Search");
                waitFor(() -> rows(rows) == 0, code + ": a search matching nothing lists none");
                // Checked only after both searches, so a message raised by either one fails here.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                // close disposes the shell frame as well, so the next job starts from a new shell.
                close(frame);
            }
        }
    }

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    // and lines in the stand-in's tables

    @Test
    void mthcostnSavesAMonthlyCostingRun() throws Exception {
        // MTHCOSTN has no line block to fill, so lineValues is empty and lineQuery is null. The
        // expected header ends with "|" because REC_KEY is the last column, and documentJob reads
        // the key from what follows that prefix.
        documentJob("MTHCOSTN", new String[]{"schHour", "22", "schMin", "30"}, new String[0],
                "SELECT ORG_ID, LOC_ID, USER_ID, SCH_HOUR, STATUS_FLG, REC_KEY FROM INVCOST_MAS", "01|01|Admin|22|A|", null, null);
    }

    @Test
    void mpsnSavesAProductionSchedule() throws Exception {
        // its material lines are read only: the server explodes the bill of materials into them
        sql("INSERT INTO BOMMAS (REC_KEY, STK_ID, NAME, STATUS_FLG) VALUES (208501, 'ITEM208', 'Item', 'A')");
        // No line values are given, so only the header row is checked.
        documentJob("MPSN", new String[]{"stkId", "ITEM208", "storeId", "S208", "planQty", "5"}, new String[0],
                "SELECT ORG_ID, LOC_ID, STK_ID, PLAN_QTY, STATUS_FLG, REC_KEY FROM MPSMAS", "01|01|ITEM208|5|A|", null, null);
    }

    @Test
    void mrpcnSavesAPreparationWithItsPool() throws Exception {
        // The line table is found by a column named like the first line field, stkId, and the pool
        // row is then read back by the saved header's REC_KEY.
        documentJob("MRPCN", new String[]{"description", "Weekly run"}, new String[]{"stkId", "ITEM208"},
                "SELECT ORG_ID, LOC_ID, USER_ID, DESCRIPTION, STATUS_FLG, REC_KEY FROM MRPPREPARE_MAS", "01|01|Admin|Weekly run|A|",
                "SELECT STK_ID FROM MRPMAS_POOL WHERE MAS_REC_KEY = ", "ITEM208");
    }

    @Test
    void ncustnSavesACustomerApplicationWithItsAddress() throws Exception {
        // The address block is found by its addrId column, and its stored row must be
        // "ADDR208|Head office".
        documentJob("NCUSTN", new String[]{"name", "New customer"}, new String[]{"addrId", "ADDR208", "name", "Head office"},
                "SELECT ORG_ID, LOC_ID, NAME, STATUS_FLG, REC_KEY FROM NCUSTMAS", "01|01|New customer|A|",
                "SELECT ADDR_ID, NAME FROM NCUSTMAS_ADDR WHERE MAS_REC_KEY = ", "ADDR208|Head office");
    }

    @Test
    void mulorgnSavesAnInterOrganisationVoucherWithItsLine() throws Exception {
        // The line's currRate of "1" becomes a BigDecimal in edit when the column is of that type;
        // only ACC_ID and DESCRIPTION are checked.
        documentJob("MULORGN", new String[]{"vouType", "JV208", "subOrgId", "01"}, new String[]{"accId", "ACC208", "currRate", "1", "description", "Transfer"},
                "SELECT ORG_ID, LOC_ID, VOU_TYPE, STATUS_FLG, REC_KEY FROM MULORGBH", "01|01|JV208|A|",
                "SELECT ACC_ID, DESCRIPTION FROM MULORGLINE WHERE MAS_REC_KEY = ", "ACC208|Transfer");
    }

    @Test
    void mthclosenSavesAMonthClosingWithItsLine() throws Exception {
        // Today is read once and used both for the period row and the expected header, so both
        // name the same year and month.
        java.time.LocalDate today = java.time.LocalDate.now();
        // The period runs from the 1st to the last day of this month, lengthOfMonth giving 28, 29,
        // 30 or 31. The month is written unpadded, for example 3, which is how the FPERIOD value
        // comes back from query.
        sql("INSERT INTO FPERIOD (REC_KEY, ORG_ID, FYEAR, FPERIOD, START_DATE, END_DATE) VALUES (208301, '01', " + today.getYear() + ", "
                + today.getMonthValue() + ", DATE '" + today.withDayOfMonth(1) + "', DATE '" + today.withDayOfMonth(today.lengthOfMonth()) + "')");
        // No header field is typed; FYEAR and FPERIOD must both be filled in by the app.
        documentJob("MTHCLOSEN", new String[0], new String[]{"accId", "ACC208"},
                "SELECT ORG_ID, LOC_ID, FYEAR, FPERIOD, STATUS_FLG, REC_KEY FROM MTHCLOSEMAS", "01|01|" + today.getYear() + "|" + today.getMonthValue() + "|A|",
                "SELECT ACC_ID FROM MTHCLOSELINE WHERE MAS_REC_KEY = ", "ACC208");
    }

    @Test
    void mposnSavesAMembershipSaleWithItsLine() throws Exception {
        // the line's store is read only: it is the default store of the session's location
        sql("UPDATE EP_LOC SET STORE_ID = 'S208' WHERE LOC_ID = '01'");
        // The finally block resets the location even when the job fails, so no later test sees
        // S208 as the location's default store.
        try {
            // its header has no default date: the user types it
            documentJob("MPOSN", new String[]{"docDate", java.time.LocalDate.now().toString(), "shopId", "SHOP208", "taxId", "T208"}, new String[]{"stkId", "ITEM208", "name", "Item", "stkQty", "2"},
                    "SELECT ORG_ID, LOC_ID, SHOP_ID, APP_CODE, STATUS_FLG, REC_KEY FROM (SELECT * FROM MPOSMAS WHERE APP_CODE = 'MPOSN') M", "01|01|SHOP208|MPOSN|A|",
                    "SELECT STK_ID, STORE_ID, STK_QTY FROM MPOSLINE WHERE MAS_REC_KEY = ", "ITEM208|S208|2");
        } finally {
            // NULL is assumed to be the column's value before this test ran.
            sql("UPDATE EP_LOC SET STORE_ID = NULL WHERE LOC_ID = '01'");
        }
    }

    @Test
    void mposanSavesAMembershipSaleWithItsLine() throws Exception {
        // Unlike MPOSN, this app has the line's storeId typed. Both apps save into MPOSMAS, so the
        // header query filters on APP_CODE inside a subquery; documentJob can then append its own
        // WHERE clause to the outer select.
        documentJob("MPOSAN", new String[]{"docDate", java.time.LocalDate.now().toString(), "shopId", "SHOP208", "taxId", "T208"}, new String[]{"stkId", "ITEM208", "name", "Item", "storeId", "S208", "stkQty", "3"},
                "SELECT ORG_ID, LOC_ID, SHOP_ID, APP_CODE, STATUS_FLG, REC_KEY FROM (SELECT * FROM MPOSMAS WHERE APP_CODE = 'MPOSAN') M", "01|01|SHOP208|MPOSAN|A|",
                "SELECT STK_ID, STORE_ID, STK_QTY FROM MPOSLINE WHERE MAS_REC_KEY = ", "ITEM208|S208|3");
    }

    /**
     * The settlement lines are left empty, so the line table is found by the description column of
     * the other-charge block, and the debit of 5 is stored as CURR_DR.
     */
    @Test
    void npoutnSavesANonTradePaymentWithItsOtherCharge() throws Exception {
        // its settlement lines (account read only) come in by its transfers; the other charges are typed
        documentJob("NPOUTN", new String[]{"vouType", "JV208", "type", "A", "payMode", "A"}, new String[]{"description", "Bank charge", "accId", "CS208", "currDr", "5"},
                "SELECT ORG_ID, LOC_ID, VOU_TYPE, STATUS_FLG, REC_KEY FROM NPOUTMAS", "01|01|JV208|A|",
                "SELECT ACC_ID, DESCRIPTION, CURR_DR FROM NPOUTOTHER WHERE MAS_REC_KEY = ", "CS208|Bank charge|5");
    }

    @Test
    void nrinnSavesANonTradeReceiptWithItsOtherCharge() throws Exception {
        // Mirror of the payment test; the receipt's other charge carries a credit of 7 in CURR_CR.
        documentJob("NRINN", new String[]{"vouType", "JV208", "type", "A", "payMode", "A"}, new String[]{"description", "Bank charge", "accId", "CS208", "currCr", "7"},
                "SELECT ORG_ID, LOC_ID, VOU_TYPE, STATUS_FLG, REC_KEY FROM NRINMAS", "01|01|JV208|A|",
                "SELECT ACC_ID, DESCRIPTION, CURR_CR FROM NRINOTHER WHERE MAS_REC_KEY = ", "CS208|Bank charge|7");
    }

    /**
     * Searches by document id and expects exactly that document. It then selects it and waits for
     * its detail block to list exactly one line value. Finally it searches for an id that does not
     * exist and expects the header table to empty. Any dialog message fails the job.
     */
    private static void enquiryJob(String code, String docId, String lineField, String lineValue) throws Exception {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // The header table is the first one in window order with a docId column; the line
                // table is looked up later among the tables without one.
                JTable header = table(frame, "docId", 0);
                criterion(frame, "docId", docId);
                click(frame, "Search");
                waitFor(() -> List.of(docId).equals(column(header, "docId")), code + ": the search lists the document");
                // Selecting row 0 on the event thread is what makes the window load that
                // document's lines.
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                // lineTable skips any table with a docId column, so the header table itself cannot
                // be returned even if it has the line field's column.
                JTable lines = lineTable(frame, lineField);
                showTab(lines);
                waitFor(() -> List.of(lineValue).equals(column(lines, lineField)), code + ": the document's lines fill");
                // The same header table is reused; after a search that matches nothing it must
                // reach zero rows.
                criterion(frame, "docId", "NO-SUCH-DOC");
                click(frame, "Search");
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }


    /**
     * Search lists the record of that id; Insert, the new id and its other fields (name, value
     * pairs), Commit stores it; a new record without its id is refused with the app's message and not
     * stored.
     */
    private static void masterJob(String code, String idField, String listedId, String newId, String[] fields, String savedQuery, String expectedSaved)
            throws Exception {
        // The watcher is not in try-with-resources because it is closed part way through, before
        // the Answerer starts, so that only one of the two handles dialogs at a time; the finally
        // closes it for early failures.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            // The first table in window order with the id column is taken as the record list.
            JTable records = table(frame, idField, 0);
            // No criterion is set, so the search lists all records, and contains is used because
            // other rows may also be listed.
            click(frame, "Search");
            waitFor(() -> column(records, idField).contains(listedId), code + ": the search lists the records");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // Only "Save the changes?" is answered (with OK). Any other modal dialog is recorded
            // and closed, and the recorded texts decide the assertions below.
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                // Insert is taken from the tool bar nearest the record table; the new row is then
                // expected as the table's last row.
                clickNear(records, "Insert");
                int row = rows(records) - 1;
                edit(records, row, idField, newId);
                for (int i = 0; i < fields.length; i += 2) {
                    edit(records, row, fields[i], fields[i + 1]);
                }
                clickNear(records, "Commit");
                // Stops as soon as the record is stored or any message is shown, so a refusal
                // fails at once with its text rather than after the timeout.
                waitFor(() -> {
                    try {
                        return !query(savedQuery).isEmpty() || !answerer.texts().isEmpty();
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                }, code + ": Commit stores the new record");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                assertEquals(List.of(expectedSaved), query(savedQuery));

                // Dropping the WHERE clause counts every row of the table. For example "SELECT
                // NAME, VSLTYPE_ID FROM MLVESSEL WHERE VSL_ID = 'VSL2'" becomes "SELECT NAME,
                // VSLTYPE_ID FROM MLVESSEL ". The count is taken before the second insert.
                int stored = query(savedQuery.replaceFirst("WHERE .*", "")).size();
                // The second record gets every field but the id, so the app must refuse it.
                clickNear(records, "Insert");
                for (int i = 0; i < fields.length; i += 2) {
                    // The last row is recomputed for each edit, which is the row Insert has just
                    // added.
                    edit(records, rows(records) - 1, fields[i], fields[i + 1]);
                }
                clickNear(records, "Commit");
                // The refusal is seen only as a message; the wait ends on the first one caught.
                waitFor(() -> !answerer.texts().isEmpty(), code + ": a record without its id is refused");
                // The first message must name the id field as it is written in the model, for
                // example vslId.
                assertTrue(answerer.texts().get(0).contains(idField), answerer.texts().toString());
                // An unchanged row count shows the refused record was not written, neither as a
                // new row nor in place of another.
                assertEquals(stored, query(savedQuery.replaceFirst("WHERE .*", "")).size(), code + ": the refused record is not stored");
            }
        } finally {
            // Runs even when open itself failed, in which case frame is still null and no window
            // is closed.
            dialogs.close();
            if (frame != null) {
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
        // A null transition skips the Status menu step, so only the save is checked.
        documentJob(code, headerValues, lineValues, headerQuery, expectedHeader, lineQuery, expectedLine, null);
    }

    /**
     * The same, then (when a transition's name is given) the saved document leaves editing and
     * that action of its Status menu runs through to the stand-in, which answers OK.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine, String transition) throws Exception {
        // Creates a new document, types header and optional line fields, and saves it. It then
        // reads back the one header row created by the save and that header's line row. When a
        // transition is named, it also leaves editing and runs that Status menu action.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            // New Document must give exactly one header row, which all header edits then target as
            // row 0.
            click(frame, "New Document");
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, code + ": New gives a header");
            for (int i = 0; i < headerValues.length; i += 2) {
                edit(header, 0, headerValues[i], headerValues[i + 1]);
            }
            if (lineValues.length > 0) {
                // The line table is located by the name of the first line field, so each
                // lineValues array must start with a column of the line block.
                JTable lines = lineTable(frame, lineValues[0]);
                showTab(lines);
                clickNear(lines, "Insert");
                // Exactly one line row is expected after Insert, so the edits below all go to row
                // 0.
                waitFor(() -> rows(lines) == 1, code + ": a line is added");
                for (int i = 0; i < lineValues.length; i += 2) {
                    edit(lines, 0, lineValues[i], lineValues[i + 1]);
                }
            }
            // Messages raised while typing are checked before saving, so a rejected field value
            // fails here rather than at Save.
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // The watcher stops here so that the Answerer alone handles the save questions.
            dialogs.close();
            // "Save the changes?" answered OK, as the user does
            try (Answerer answerer = new Answerer("Save the changes?", "OK", "Discard the changes?", "OK", "Go on with this document?", "Yes")) {
                // The Answerer also answers "Discard the changes?" and "Go on with this
                // document?", which only the transition step raises.
                click(frame, "Save Document");
                // The last polled result is kept outside the lambda so that the assertions after
                // the wait read the same rows the wait ended on.
                AtomicReference<List<String>> saved = new AtomicReference<>();
                waitFor(() -> {
                    try {
                        // the stand-in's record keys start at 1000; the rows this test writes are 208000 and up
                        saved.set(query(headerQuery + " WHERE REC_KEY >= 1000 AND REC_KEY < 208000"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // Exactly one header in the key window ends the wait; so does any message, so
                    // that a refused save is reported by the assertion below.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // The prefix check allows for the unknown REC_KEY after the last "|".
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                // For example "01|01|Admin|22|A|1000" minus the prefix "01|01|Admin|22|A|" leaves
                // "1000". Appended to the line query this gives "... WHERE MAS_REC_KEY = 1000".
                String recKey = saved.get().get(0).substring(expectedHeader.length());
                if (lineQuery != null) {
                    // Exactly one line row for that header is expected, with its columns joined by
                    // "|".
                    assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
                }
                if (transition != null) {
                    // A final copy of frame, since the lambdas below cannot capture the variable
                    // that the finally reads.
                    JInternalFrame window = frame;
                    // Discard Changes raises "Discard the changes?", which the Answerer answers
                    // with OK; the wait checks it was answered.
                    click(frame, "Discard Changes");
                    waitFor(() -> answerer.answered().contains("Discard the changes?"), code + ": the document leaves editing");
                    // The Status button is found by its text, not by its action's name as the
                    // other buttons are.
                    SwingUtilities.invokeAndWait(() -> buttonWithText(window, "Status").doClick());
                    AtomicReference<AbstractButton> item = new AtomicReference<>();
                    // The menu opens in its own window, so every showing window is searched until
                    // one holds a button whose action has the transition's name.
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
                    // Either the "Go on with this document?" question was answered, or a message
                    // was caught, which the assertion below then reports.
                    waitFor(() -> answerer.answered().contains("Go on with this document?") || !answerer.texts().isEmpty(),
                            code + ": " + transition + " asks to go on");
                    // the stand-in's answer: a plain OK, then the document is shown again
                    Thread.sleep(1500);
                    // Any message caught during the pause after the answer fails the transition.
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
        // The start is run on a separate thread and abandoned after 90 s. A null result fails with
        // the texts of the dialogs shown while opening.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        // Only apps shown as internal frames in the shell's desktop are handled by the helpers.
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    /**
     * Disposes the app's frame and then the shell's frame on the event thread, so each job opens
     * its app in a new shell.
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
        // Each call opens its own connection. Statements run in order with JDBC's default
        // auto-commit, so one that throws stops the rest, while those already run stay stored.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        // Column values are read with getString, so an SQL NULL appears as "null". For example the
        // row ('New map', '01', '01') gives "New map|01|01".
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
        // Runs on the event thread and writes through the table model, bypassing any cell editor.
        // Strings are converted to the column's type: "5" becomes BigDecimal 5 for a BigDecimal
        // column, and "A" becomes the character 'A' for a Character column. A string such as
        // "2020-01-01" becomes a java.util.Date at local midnight. The type checks come before the
        // date pattern, and other values are set as they are.
        SwingUtilities.invokeAndWait(() -> {
            int column = columnIndex(table.getModel(), field);
            assertTrue(column >= 0, "no column " + field);
            Class<?> type = table.getModel().getColumnClass(column);
            Object typed = value;
            if (value instanceof String && java.math.BigDecimal.class.isAssignableFrom(type)) {
                typed = new java.math.BigDecimal((String) value);
            } else if (value instanceof String && Character.class.isAssignableFrom(type)) {
                typed = ((String) value).charAt(0);
            } else if (value instanceof String && ((String) value).matches("\\d{4}-\\d{2}-\\d{2}")) {
                // a date typed as yyyy-mm-dd
                typed = new java.util.Date(java.sql.Date.valueOf((String) value).getTime());
            }
            table.getModel().setValueAt(typed, row, column);
        });
    }

    /** Brings the tab that holds a detail block's table to the front, as the user does to see it. */
    private static void showTab(JTable table) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Walks up from the table. Each ancestor that sits directly in a JTabbedPane is
            // selected, so nested tab panes are all switched to the path that leads to the table.
            for (Container parent = table.getParent(); parent != null; parent = parent.getParent()) {
                if (parent.getParent() instanceof javax.swing.JTabbedPane) {
                    ((javax.swing.JTabbedPane) parent.getParent()).setSelectedComponent(parent);
                }
            }
        });
        waitFor(table::isShowing, "the tab of the block is shown");
    }

    /**
     * Clicks the button of that name nearest to a table: in its block's own tool bar (the nearest
     * one that has such a button), once it is enabled.
     */
    private static void clickNear(JTable table, String name) throws Exception {
        // Walks outward from the table's parent and searches each ancestor's whole subtree,
        // disabled buttons included; the first ancestor holding a button with that action name
        // wins. That button is then waited on until enabled and settled.
        AtomicReference<AbstractButton> found = new AtomicReference<>();
        waitFor(() -> {
            try {
                SwingUtilities.invokeAndWait(() -> {
                    for (Container parent = table.getParent(); parent != null && found.get() == null; parent = parent.getParent()) {
                        found.set(button(parent, name, false));
                    }
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            return found.get() != null;
        }, "a button " + name);
        waitFor(found.get()::isEnabled, "an enabled button " + name);
        clickWhenSettled(found.get(), name);
    }

    /** Clicks the window's button whose action has that name (the first enabled one). */
    private static void click(Container root, String name) throws Exception {
        // Polls until the window holds an enabled button with that action name, taking the first
        // in component order, and clicks it only once it has stayed enabled.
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
     * Only enabled buttons count, so a disabled copy earlier in the window is passed over.
     */
    private static AbstractButton button(Container root, String name) {
        return button(root, name, true);
    }

    /**
     * Depth-first search in component order. It matches on the Action's NAME value, not the
     * visible text, and returns the first hit or null.
     */
    private static AbstractButton button(Container root, String name, boolean enabledOnly) {
        for (Component child : root.getComponents()) {
            if (child instanceof AbstractButton) {
                Action action = ((AbstractButton) child).getAction();
                if (action != null && name.equals(action.getValue(Action.NAME)) && (child.isEnabled() || !enabledOnly)) {
                    return (AbstractButton) child;
                }
            }
            // Buttons are containers too, so the search also descends into them.
            if (child instanceof Container) {
                AbstractButton button = button((Container) child, name, enabledOnly);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** The first block table with a column of that name that is not a header's (no docId). */
    private static JTable lineTable(Container root, String columnName) throws Exception {
        // Collects every table with that column in window order on the event thread. It then drops
        // those with a docId column and takes the first left, failing when none remain.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
        assertFalse(tables.isEmpty(), "no line table with " + columnName);
        return tables.get(0);
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        // Fails when fewer than index + 1 tables have that column; index 0 is the first in window
        // order.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    /**
     * Pre-order depth-first walk, so a table is added before any table nested inside it, matching
     * the window order used by table and lineTable.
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
     * Exact, case-sensitive match on the model's column name, -1 when absent; the first of
     * duplicate names wins.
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
     * Reads the model's count on the event thread; a failure of that call is rethrown unchecked,
     * since this runs inside waitFor's conditions.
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
     * Values are read on the event thread in model row order and turned into strings, with a null
     * cell read as "null".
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
        // The walk runs on the event thread, and the flag shows afterwards whether any criterion
        // row took the value.
        AtomicReference<Boolean> set = new AtomicReference<>(false);
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    /**
     * Criteria tables are recognised by the class-name prefix of their model. Column 0 holds the
     * field's name and column 2 its value; only the first matching row found across all criteria
     * tables is set.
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
         * Titles and texts of closed dialogs that matched no question; read by the test thread
         * through texts().
         */
        private final List<String> texts = new ArrayList<>();
        /**
         * The question texts that were answered, once per click, in order.
         */
        private final List<String> answered = new ArrayList<>();
        /**
         * A Swing timer, so every check and click runs on the event thread.
         */
        private final javax.swing.Timer timer;

        /** questionsAndButtons: a question's text, the button answering it, and so on. */
        Answerer(String... questionsAndButtons) {
            // Every 20 ms all windows are scanned. Matched questions are answered by clicking; any
            // other modal dialog is recorded and disposed.
            timer = new javax.swing.Timer(20, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    // Hidden, non-modal and non-dialog windows are passed over, and so is the web
                    // service progress dialog, which goes away on its own.
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    String text = text((Container) window);
                    AbstractButton button = null;
                    // Pairs are tried in order; the first question whose text appears in the
                    // dialog and whose button is found is used.
                    for (int i = 0; i < questionsAndButtons.length && button == null; i += 2) {
                        if (text.contains(questionsAndButtons[i])) {
                            button = buttonWithText((Container) window, questionsAndButtons[i + 1]);
                            if (button != null) {
                                // Both lists are guarded by the texts lock, since the timer writes
                                // them on the event thread while the test thread reads them.
                                synchronized (texts) {
                                    answered.add(questionsAndButtons[i]);
                                }
                            }
                        }
                    }
                    // A question whose button is missing is treated like any other dialog:
                    // recorded and disposed.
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
         * Returns a copy under the lock, so the caller can read it while the timer keeps adding.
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
            // Dialogs shown after this are left to whatever watches next.
            timer.stop();
        }
    }

    /**
     * Gathers the text of every label and text component, depth-first, each followed by a newline;
     * question matching uses contains on this text.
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
     * Matches the button's visible text, unlike button, which goes by action name; returns the
     * first in depth-first order or null.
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
        // enabledSince holds 0 while the button is off, otherwise the time it was first seen on.
        // For example, seen enabled at 1000, 1100 and 1200 ms and then at 1300 ms gives 300 ms, so
        // it clicks. A disabled check at 1200 would reset the count and restart it at the next
        // enabled check.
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
     * The condition is checked before each 100 ms sleep, so one already true returns at once.
     * After 30 s without it being true the test fails with the given description.
     */
    private static void waitFor(BooleanSupplier condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out: " + what);
    }
}
