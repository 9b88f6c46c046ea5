/*
 * Drives a set of desktop application windows end to end through the shell, against the StandIn
 * server's in-memory H2 database. Rows are seeded with plain JDBC and results are checked by
 * querying that same database. Each test opens a window with open and acts on it only through the
 * Swing event thread: buttons are found by action name, tables by column name, and criteria by
 * field. Progress is checked by polling with waitFor, while a DialogWatcher or an Answerer
 * collects any modal dialog, so that every check can end by asserting that no message was shown.
 * Enquiries share enquiryJob, documents share documentJob, and the selling-price tests call the
 * pricing utility while a SON window holds its session open.
 */
package com.solrolin.app;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpSalespbutl;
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
import java.util.function.Supplier;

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
 * The jobs of the apps SOCHGN to WGRRN (sales orders and their changes, supplier shipments and
 * their QC, truck notes, vouchers and tax details, workflow nodes, work goods receipts and returns,
 * the stock quantity window), each opened once through the shell's start against the stand-in, on
 * rows the test writes straight into the stand-in's in-memory database (record keys 293000 and up).
 */
class AppsSochgnToWgrrnTest {

    /** A stock line: the item, its unit, a quantity of 4 (the stock quantity follows) and its store. */
    private static final String[] LINE = {"stkId", "ITEM28", "uom", "PCS", "uomQty", "4", "storeId", "S28"};

    /**
     * Runs once before any test: it starts the server, points the client at its database, and
     * seeds the reference rows that every test builds on.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        // The assumption comes first, so on a headless display the class is reported as skipped,
        // not failed, and neither the server nor the temporary home is created.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        // A fresh temporary directory becomes epb.home for each run. The persistence.properties
        // file written into it names the same in-memory database, epbstub, so rows written by
        // sql() are visible to the client's own connection.
        Path home = Files.createTempDirectory("epb-apps293");
        System.setProperty("epb.home", home.toString());
        // the client's own connection (automators, calculators) reads the stand-in's database
        Files.writeString(home.resolve("persistence.properties"),
                "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // Shared reference rows: store S28, item ITEM28 in unit PCS, HKD made organisation 01's
        // currency at rate 1, supplier SUP28, customer CUS28, option OPT28 and tax T28 at rate 0.
        // Their keys, 293001 to 293008, fall inside the 293000–309999 range that documentJob
        // leaves out when it looks for the header that Save created.
        sql("INSERT INTO STOREMAS (REC_KEY, STORE_ID, NAME, ORG_ID, LOC_ID, STATUS_FLG, STORE_TYPE) VALUES (293001, 'S28', 'Store 28', '01', '01', 'A', 'N')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, STD_COST) VALUES (293002, 'ITEM28', 'Item 28', '01', 'A', 'PCS', 2)",
                "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME, ORG_ID) VALUES (293003, 'PCS', 'Pieces', '01')",
                "UPDATE EP_ORG SET CURR_ID = 'HKD' WHERE ORG_ID = '01'",
                "INSERT INTO EP_CURR (REC_KEY, CURR_ID, NAME, ORG_ID, CURR_RATE) VALUES (293004, 'HKD', 'Hong Kong dollar', '01', 1)",
                "INSERT INTO SUPPLIER (REC_KEY, SUPP_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID) VALUES (293005, 'SUP28', 'Supplier 28', '01', 'A', 'HKD')",
                "INSERT INTO CUSTOMER (REC_KEY, CUST_ID, NAME, ORG_ID, STATUS_FLG, CURR_ID) VALUES (293006, 'CUS28', 'Customer 28', '01', 'A', 'HKD')",
                "INSERT INTO OPTMAS (REC_KEY, OPT_ID, DESCRIPTION, ORG_ID) VALUES (293007, 'OPT28', 'Cutting', '01')",
                "INSERT INTO EP_TAX (REC_KEY, TAX_ID, NAME, TAX_RATE, ORG_ID) VALUES (293008, 'T28', 'No tax', 0, '01')");
    }

    @AfterAll
    static void stopStandIn() throws Exception {
        // the closed windows' last background reads end against the stand-in, not against the
        // next test class's
        Thread.sleep(3000);
        // An empty task run with invokeAndWait returns only after every event queued before it has
        // run, so the closed windows' queued work ends before the server stops.
        SwingUtilities.invokeAndWait(() -> {
        });
        StandIn.stop();
    }

    // ---- enquiries: a search with a criterion lists the matching documents, the selected one's
    // lines fill, and a criterion that matches nothing lists none

    @Test
    void sqcListsShipmentChecksAndTheirLines() throws Exception {
        // One active header, SQC-1, and its single line of ITEM28, joined through MAS_REC_KEY
        // 293101. enquiryJob then expects exactly this docId in the header table and ITEM28 in the
        // lines' stkId column.
        sql("INSERT INTO SQCMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG, COPY_COUNTS) VALUES (293101, '01', '01', 'Admin', 'SQC-1', 'A', 0)",
                "INSERT INTO SQCLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (293102, 293101, 1, 'ITEM28', 3)");
        enquiryJob("SQC", "SQC-1", "stkId", "ITEM28");
    }

    @Test
    void ssListsSupplierShipmentsAndTheirLines() throws Exception {
        // Header SS-1 and one line in unit PCS. The check reads the uom column instead of stkId,
        // because columnIndex takes the first column of a name and this model has two columns
        // named stkId.
        sql("INSERT INTO SSMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (293111, '01', '01', 'Admin', 'SS-1', 'A')",
                "INSERT INTO SSLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, UOM, STK_QTY) VALUES (293112, 293111, 1, 'ITEM28', 'PCS', 3)");
        // the line's unit: the lines table's model also names its stkId-bound post-query column
        // (lifecycleStart, from STKMAS, sorted before stkId) "stkId"
        enquiryJob("SS", "SS-1", "uom", "PCS");
    }

    @Test
    void trucknoteListsTruckNotesAndTheirLines() throws Exception {
        // The line holds only a POD_ID, so the lines table is recognised by its podId column,
        // which must read POD28.
        sql("INSERT INTO TRUCKNOTEMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (293121, '01', '01', 'Admin', 'TN-1', 'A')",
                "INSERT INTO TRUCKNOTELINE (REC_KEY, MAS_REC_KEY, LINE_NO, POD_ID) VALUES (293122, 293121, 1, 'POD28')");
        enquiryJob("TRUCKNOTE", "TN-1", "podId", "POD28");
    }

    @Test
    void vouListsVouchersAndTheirLines() throws Exception {
        // The voucher line is matched on its accId column, which must read ACC28.
        sql("INSERT INTO VOUMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (293131, '01', '01', 'Admin', 'VOU-1', 'A')",
                "INSERT INTO VOULINE (REC_KEY, MAS_REC_KEY, LINE_NO, ACC_ID) VALUES (293132, 293131, 1, 'ACC28')");
        enquiryJob("VOU", "VOU-1", "accId", "ACC28");
    }

    @Test
    void wgrrListsWorkGoodsReturnsAndTheirLines() throws Exception {
        // Work goods return lines keep the item in REF_STK_ID, so the lines table is found and
        // checked through refStkId rather than stkId.
        sql("INSERT INTO WGRRMAS (REC_KEY, ORG_ID, LOC_ID, USER_ID, DOC_ID, STATUS_FLG) VALUES (293141, '01', '01', 'Admin', 'WGRR-1', 'A')",
                "INSERT INTO WGRRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, REF_STK_ID, STK_QTY) VALUES (293142, 293141, 1, 'ITEM28', 2)");
        enquiryJob("WGRR", "WGRR-1", "refStkId", "ITEM28");
    }

    @Test
    void taxdtlListsTaxDetailsOfADescription() throws Exception {
        // Two details under different descriptions and tax ids. A search on "Tax of 28" must list
        // T28 alone, so the T29 row proves that the criterion filters rather than listing
        // everything.
        sql("INSERT INTO TAXDTL (REC_KEY, ORG_ID, LOC_ID, DESCRIPTION, TAX_ID, REF_DATE, AMT) VALUES (293151, '01', '01', 'Tax of 28', 'T28', CURRENT_DATE, 5)",
                "INSERT INTO TAXDTL (REC_KEY, ORG_ID, LOC_ID, DESCRIPTION, TAX_ID, REF_DATE, AMT) VALUES (293152, '01', '01', 'Other tax', 'T29', CURRENT_DATE, 6)");
        // TAXDTL has no header-and-lines pair, so it skips enquiryJob and checks the single table
        // recognised by its taxId column.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("TAXDTL", dialogs);
            try {
                JTable details = table(frame, "taxId", 0);
                criterion(frame, "description", "Tax of 28");
                click(frame, "Search");
                // List.of("T28") equals the column only when it holds exactly one row, so any
                // extra match also keeps the wait from ending.
                waitFor(() -> List.of("T28").equals(column(details, "taxId")), "TAXDTL: the search lists the tax detail");
                // A description that no seeded row carries; the same table object is polled until
                // its row count falls to zero.
                criterion(frame, "description", "No such tax");
                click(frame, "Search");
                waitFor(() -> rows(details) == 0, "TAXDTL: a search matching nothing lists none");
                // The DialogWatcher keeps the text of every dialog it met; an empty list means
                // that no message appeared while the window was in use.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                // Closing in finally disposes the window and the shell frame even when a wait or
                // an assertion has failed.
                close(frame);
            }
        }
    }

    /**
     * Runs one enquiry check. It searches for the docId, waits until the header table lists
     * exactly that one document, and selects it so the lines load. It then waits until the lines
     * table's column lists exactly the one expected value. Finally it searches for a docId that
     * matches nothing and waits until the header empties.
     */
    private static void enquiryJob(String code, String docId, String lineField, String lineValue) throws Exception {
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open(code, dialogs);
            try {
                // The header table is the first table, in component order, that has a docId
                // column; it is looked up before searching and the same object is polled
                // afterwards.
                JTable header = table(frame, "docId", 0);
                criterion(frame, "docId", docId);
                click(frame, "Search");
                waitFor(() -> List.of(docId).equals(column(header, "docId")), code + ": the search lists the document");
                // The selection is made on the event thread, as Swing requires; the lines are
                // loaded only after a header row is selected.
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                // The lines table is looked up only after the selection. The named field decides
                // which table is found, so it must be a column that the header table lacks.
                JTable lines = table(frame, lineField, 0);
                waitFor(() -> List.of(lineValue).equals(column(lines, lineField)), code + ": the document's lines fill");
                // NO-SUCH-DOC matches no seeded row, so the header must fall to zero rows.
                criterion(frame, "docId", "NO-SUCH-DOC");
                click(frame, "Search");
                waitFor(() -> rows(header) == 0, code + ": a search matching nothing lists none");
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    // ---- documents: New gives a header with its defaults, a line is added, Save stores header
    // and lines in the stand-in's tables

    @Test
    void ssnSavesASupplierShipmentWithItsLine() throws Exception {
        // The expected header prefix ends with "|", so what follows it in the saved row is the
        // REC_KEY. For example, a saved row of 01|01|SUP28|A|1005 leaves 1005, and the line query
        // becomes ... WHERE MAS_REC_KEY = 1005, which must give ITEM28|4.
        documentJob("SSN", new String[]{"suppId", "SUP28"}, LINE,
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM SSMAS", "01|01|SUP28|A|",
                "SELECT STK_ID, STK_QTY FROM SSLINE WHERE MAS_REC_KEY = ", "ITEM28|4");
    }

    @Test
    void sqcnSavesAShipmentCheckWithItsLine() throws Exception {
        // Same shape as SSN: supplier SUP28 on the header, the shared LINE on the line, and the
        // header and lines read from the SQC tables.
        documentJob("SQCN", new String[]{"suppId", "SUP28"}, LINE,
                "SELECT ORG_ID, LOC_ID, SUPP_ID, STATUS_FLG, REC_KEY FROM SQCMAS", "01|01|SUP28|A|",
                "SELECT STK_ID, STK_QTY FROM SQCLINE WHERE MAS_REC_KEY = ", "ITEM28|4");
    }

    @Test
    void spnSavesASupplierPurchaseWithItsLine() throws Exception {
        // SPN also takes tax T28 at rate 0 and a list price of 10 on the line. CURR_ID is not
        // among the values set, yet HKD is expected, so it must come from the new header's
        // defaults.
        documentJob("SPN", new String[]{"suppId", "SUP28", "taxId", "T28", "taxRate", "0"}, new String[]{"stkId", "ITEM28", "uom", "PCS", "uomQty", "4", "listPrice", "10", "storeId", "S28"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, CURR_ID, STATUS_FLG, REC_KEY FROM SPMAS", "01|01|SUP28|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM SPLINE WHERE MAS_REC_KEY = ", "ITEM28|4");
    }

    @Test
    void sonSavesASalesOrderWithItsLine() throws Exception {
        // SON is set up from the customer side, CUS28, with discount fields given as the text 0%
        // and the number 0; the currency is again expected to come out as HKD without being set.
        documentJob("SON", new String[]{"custId", "CUS28", "taxId", "T28", "taxRate", "0", "discChr", "0%", "discNum", "0"}, new String[]{"stkId", "ITEM28", "uom", "PCS", "uomQty", "4", "storeId", "S28"},
                "SELECT ORG_ID, LOC_ID, CUST_ID, CURR_ID, STATUS_FLG, REC_KEY FROM SOMAS", "01|01|CUS28|HKD|A|",
                "SELECT STK_ID, STK_QTY FROM SOLINE WHERE MAS_REC_KEY = ", "ITEM28|4");
    }

    @Test
    void sonPriceByUnitTakesTheBookOfAnAttributeAndASaleTypeWithAQuote() throws Exception {
        // ITEM28B's own price is 2. Book SPB-28 prices it at 7 for attribute MEN'S, limited to
        // customer CUS28 and sale type CHILD'S. The doubled quotes are SQL escapes, so the stored
        // values are CHILD'S and MEN'S, each with a single apostrophe.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, LINE_TYPE, LIST_PRICE, NET_PRICE) VALUES (293861, 'ITEM28B', 'Item 28 in a book', '01', 'A', 'PCS', 'S', 2, 2)",
                "INSERT INTO SALEPB_MAS (REC_KEY, DOC_ID, APP_CODE, CURR_ID, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, LOC_LIMIT, SALETYPE_ID) VALUES (293862, 'SPB-28', 'SPBSTKN', 'HKD', 'A', DATE '2000-01-01', DATE '2099-12-31', 1, 'N', 'CHILD''S')",
                "INSERT INTO SALEPB_ITEM (REC_KEY, MAS_REC_KEY, STK_ID, STKATTR1, UOM, LIST_PRICE, NET_PRICE) VALUES (293863, 293862, 'ITEM28B', 'MEN''S', 'PCS', 7, 7)",
                "INSERT INTO SALEPB_CUST_SCOPE (REC_KEY, MAS_REC_KEY, ORG_ID, CUST_ID) VALUES (293864, 293862, '01', 'CUS28')");
        // The lookup passes the same customer, sale type, attribute and unit PCS, so the expected
        // 7 is the book's price, not the stock price of 2.
        assertEquals(List.of("7"), netPricesInSon(() -> EpSalespbutl.getSellingPrice("01", "01", null, "CUS28", new Date(), "CHILD'S", "HKD", BigDecimal.ONE, "S",
                "ITEM28B", "MEN'S", null, null, null, null, BigDecimal.ONE, "PCS", BigDecimal.ONE, false)));
    }

    @Test
    void sonPriceTakesTheEmployeesAndTheLocationsCategoryBookOfTheItemsCategory() throws Exception {
        // Three category books. A, at priority 2, prices category OTHER28 at 9 for employee E28
        // and location 01. B prices C28 at 6 for E28 alone, and C prices C28 at 5 for location 01
        // alone. ITEM28C belongs to C28, so a 9 in the result would mean the wrong category's book
        // had been taken.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, LINE_TYPE, CAT1_ID, LIST_PRICE, NET_PRICE) VALUES (293871, 'ITEM28C', 'Item 28 in a category', '01', 'A', 'PCS', 'S', 'C28', 2, 2)",
                // first by priority: a book of another category, for the employee and the location
                "INSERT INTO SALEPB_MAS (REC_KEY, DOC_ID, APP_CODE, CURR_ID, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, LOC_LIMIT) VALUES (293872, 'SPBC-28A', 'SPBCATN', 'HKD', 'A', DATE '2000-01-01', DATE '2099-12-31', 2, 'N')",
                "INSERT INTO SALEPB_CAT_ITEM (REC_KEY, MAS_REC_KEY, CAT1_ID, UOM, RATIO, LIST_PRICE, NET_PRICE) VALUES (293873, 293872, 'OTHER28', 'PCS', 1, 9, 9)",
                "INSERT INTO SALEPB_EMP_SCOPE (REC_KEY, MAS_REC_KEY, EMP_ID) VALUES (293874, 293872, 'E28')",
                "INSERT INTO SALEPB_LOC_SCOPE (REC_KEY, MAS_REC_KEY, LOC_ID) VALUES (293875, 293872, '01')",
                "INSERT INTO SALEPB_MAS (REC_KEY, DOC_ID, APP_CODE, CURR_ID, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, LOC_LIMIT) VALUES (293876, 'SPBC-28B', 'SPBCATN', 'HKD', 'A', DATE '2000-01-01', DATE '2099-12-31', 1, 'N')",
                "INSERT INTO SALEPB_CAT_ITEM (REC_KEY, MAS_REC_KEY, CAT1_ID, UOM, RATIO, LIST_PRICE, NET_PRICE) VALUES (293877, 293876, 'C28', 'PCS', 1, 6, 6)",
                "INSERT INTO SALEPB_EMP_SCOPE (REC_KEY, MAS_REC_KEY, EMP_ID) VALUES (293878, 293876, 'E28')",
                "INSERT INTO SALEPB_MAS (REC_KEY, DOC_ID, APP_CODE, CURR_ID, STATUS_FLG, START_DATE, END_DATE, PB_PRIORITY, LOC_LIMIT) VALUES (293879, 'SPBC-28C', 'SPBCATN', 'HKD', 'A', DATE '2000-01-01', DATE '2099-12-31', 1, 'N')",
                "INSERT INTO SALEPB_CAT_ITEM (REC_KEY, MAS_REC_KEY, CAT1_ID, UOM, RATIO, LIST_PRICE, NET_PRICE) VALUES (293880, 293879, 'C28', 'PCS', 1, 5, 5)",
                "INSERT INTO SALEPB_LOC_SCOPE (REC_KEY, MAS_REC_KEY, LOC_ID) VALUES (293881, 293879, '01')");
        // The first and third lookups pass employee E28 with no location, and the second and
        // fourth pass location 01 with no employee. The expected 6, 5, 6, 5 thus reads book B for
        // the employee and book C for the location, both with a unit code and with a unit ratio.
        BigDecimal one = BigDecimal.ONE;
        // by the unit code, then by the unit ratio
        assertEquals(List.of("6", "5", "6", "5"), netPricesInSon(
                () -> EpSalespbutl.getSellingPrice("01", null, "E28", null, new Date(), null, "HKD", one, "S", "ITEM28C", one, "PCS", one, false),
                () -> EpSalespbutl.getSellingPrice("01", "01", null, null, new Date(), null, "HKD", one, "S", "ITEM28C", one, "PCS", one, false),
                () -> EpSalespbutl.getSellingPrice("01", null, "E28", null, new Date(), null, "HKD", one, "S", "ITEM28C", one, one, one, false),
                () -> EpSalespbutl.getSellingPrice("01", "01", null, null, new Date(), null, "HKD", one, "S", "ITEM28C", one, one, one, false)));
    }

    @Test
    void sonPriceWithARateOfZeroToTwoDecimalsTakesTheStockPriceUnconverted() throws Exception {
        // ITEM28D belongs to no book, so its stock net price of 3 is the only price a lookup can
        // find.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, STATUS_FLG, UOM_ID, LINE_TYPE, LIST_PRICE, NET_PRICE) VALUES (293891, 'ITEM28D', 'Item 28 in no book', '01', 'A', 'PCS', 'S', 3, 3)");
        BigDecimal one = BigDecimal.ONE;
        // 0.00 has scale 2. BigDecimal.equals treats it as unequal to BigDecimal.ZERO even though
        // compareTo gives 0. Both lookups still expect 3, the stock price unchanged.
        BigDecimal zero = new BigDecimal("0.00");
        // by the unit ratio, then by the unit code: a rate of zero is no conversion
        assertEquals(List.of("3", "3"), netPricesInSon(
                () -> EpSalespbutl.getSellingPrice("01", "01", null, null, new Date(), null, "HKD", zero, "S", "ITEM28D", one, one, one, false),
                () -> EpSalespbutl.getSellingPrice("01", "01", null, null, new Date(), null, "HKD", zero, "S", "ITEM28D", one, "PCS", one, false)));
    }

    /** The net prices the lookups give while SON is open (its session and web service), no message shown. */
    @SafeVarargs
    private static List<String> netPricesInSon(Supplier<SellingPriceBean>... lookups) throws Exception {
        // Each lookup runs on the test thread while the SON window is open; the results are
        // collected in argument order.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("SON", dialogs);
            try {
                List<String> prices = new ArrayList<>();
                for (Supplier<SellingPriceBean> lookup : lookups) {
                    BigDecimal price = lookup.get().getNetPrice();
                    // A null net price stays a null element, which fails against the expected list
                    // without throwing. stripTrailingZeros turns 7.00 into 7, and toPlainString
                    // keeps a value such as 70 from printing as 7E+1.
                    prices.add(price == null ? null : price.stripTrailingZeros().toPlainString());
                }
                // Messages are checked before returning, so a dialog raised during any lookup
                // fails the test.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
                return prices;
            } finally {
                // The SON window is disposed even when a lookup throws.
                close(frame);
            }
        }
    }

    @Test
    void sonB2bInputTakesThePluOfTheOrganisationOrTheOriginalOne() throws Exception {
        // Three PLU ids for ITEM293P, of which only P293B is linked to organisation 01 through
        // PLUMAS_ORG.
        sql("INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID) VALUES (293191, 'P293A', 'ITEM293P')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID) VALUES (293192, 'P293B', 'ITEM293P')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID) VALUES (293193, 'P293C', 'ITEM293P')",
                "INSERT INTO PLUMAS_ORG (REC_KEY, PLU_ID, ORG_ID) VALUES (293194, 'P293B', '01')");
        // the client's own connection, as the shell sets it on start
        System.setProperty("persistenceConfigFilePath", Path.of(System.getProperty("epb.home"), "persistence.properties").toString());
        // No window is opened here; BusinessUtility is called directly and relies only on the
        // property set just above. With no PLU given, the organisation's P293B is expected.
        assertEquals("P293B", BusinessUtility.getPluId("01", "ITEM293P", null, null, null, null, null, null));
        // When P293C is passed in the last argument, that same id is expected back instead of the
        // organisation's P293B.
        assertEquals("P293C", BusinessUtility.getPluId("01", "ITEM293P", null, null, null, null, null, "P293C"));
    }

    @Test
    void wgrnSavesAWorkGoodsReceiptWithItsLine() throws Exception {
        // WGRN lines take refStkId and optId and no unit, so the line check reads REF_STK_ID and
        // UOM_QTY rather than STK_ID and STK_QTY.
        documentJob("WGRN", new String[]{"suppId", "SUP28", "taxId", "T28", "taxRate", "0"}, new String[]{"refStkId", "ITEM28", "optId", "OPT28", "uomQty", "4", "storeId", "S28"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, CURR_ID, STATUS_FLG, REC_KEY FROM WGRMAS", "01|01|SUP28|HKD|A|",
                "SELECT REF_STK_ID, UOM_QTY FROM WGRLINE WHERE MAS_REC_KEY = ", "ITEM28|4");
    }

    @Test
    void wgrrnSavesAWorkGoodsReturnWithItsLine() throws Exception {
        // Same shape as WGRN, checked against the WGRR tables.
        documentJob("WGRRN", new String[]{"suppId", "SUP28", "taxId", "T28", "taxRate", "0"}, new String[]{"refStkId", "ITEM28", "optId", "OPT28", "uomQty", "4", "storeId", "S28"},
                "SELECT ORG_ID, LOC_ID, SUPP_ID, CURR_ID, STATUS_FLG, REC_KEY FROM WGRRMAS", "01|01|SUP28|HKD|A|",
                "SELECT REF_STK_ID, UOM_QTY FROM WGRRLINE WHERE MAS_REC_KEY = ", "ITEM28|4");
    }

    @Test
    void trucknotenSavesATruckNoteWithItsLine() throws Exception {
        // The PODMAS row is inserted before the window opens, so POD28 exists when the line's
        // podId is set.
        sql("INSERT INTO PODMAS (REC_KEY, POD_ID, NAME) VALUES (293201, 'POD28', 'Port 28')");
        // With an empty header array the header loop runs zero times. The header query has no
        // party column, so the expected prefix holds only organisation, location and status.
        documentJob("TRUCKNOTEN", new String[]{}, new String[]{"podId", "POD28"},
                "SELECT ORG_ID, LOC_ID, STATUS_FLG, REC_KEY FROM TRUCKNOTEMAS", "01|01|A|",
                "SELECT POD_ID FROM TRUCKNOTELINE WHERE MAS_REC_KEY = ", "POD28");
    }

    @Test
    void vounSavesAVoucherWithItsLine() throws Exception {
        // Account ACC28 and voucher type V28 must exist before VOUN is opened. The line's debit of
        // 12 is then expected back as ACC28|12.
        sql("INSERT INTO ACCMAS (REC_KEY, ACC_ID, ACC_NAME, ORG_ID, CURR_ID) VALUES (293211, 'ACC28', 'Cash 28', '01', 'HKD')",
                "INSERT INTO VOUTYPE (REC_KEY, VOU_TYPE, NAME, ORG_ID) VALUES (293212, 'V28', 'General', '01')");
        documentJob("VOUN", new String[]{"vouType", "V28"}, new String[]{"accId", "ACC28", "description", "Cash in", "currDr", "12"},
                "SELECT ORG_ID, LOC_ID, STATUS_FLG, REC_KEY FROM VOUMAS", "01|01|A|",
                "SELECT ACC_ID, CURR_DR FROM VOULINE WHERE MAS_REC_KEY = ", "ACC28|12");
    }

    // ---- STKQTYX, a window of its own: its query lists the stock item's quantities by store

    @Test
    void stkqtyxListsAnItemsQuantitiesByStore() throws Exception {
        // Two rows for S28 and ITEM28: quantity 5 with no attribute and quantity 2 with attribute
        // RED. The expected single row S28|7 is their sum, 5 + 2.
        sql("INSERT INTO INV_STORE_ATTR (REC_KEY, ORG_ID, STORE_ID, STK_ID, STK_QTY, ATP_QTY) VALUES (293301, '01', 'S28', 'ITEM28', 5, 5)",
                "INSERT INTO INV_STORE_ATTR (REC_KEY, ORG_ID, STORE_ID, STK_ID, STKATTR1, STK_QTY, ATP_QTY) VALUES (293302, '01', 'S28', 'ITEM28', 'RED', 2, 1)");
        // STKQTYX is not driven through block tables; its own fields are reached directly after
        // the cast.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame frame = open("STKQTYX", dialogs);
            try {
                // The cast makes the test fail unless the opened view is this class. Its text
                // field, query button and sum table are used as fields rather than searched for.
                com.solrolin.app.stkqtyx.ui.STKQTYX window = (com.solrolin.app.stkqtyx.ui.STKQTYX) frame;
                SwingUtilities.invokeAndWait(() -> window.stkIdTextField.setText("ITEM28"));
                // doClick is called on the query button directly, on the event thread, without the
                // settling wait that click uses.
                SwingUtilities.invokeAndWait(() -> window.queryButton.doClick());
                // the store's two attribute rows are summed into one row of the store
                waitFor(() -> List.of("S28|7").equals(epbRows(window.invStoreAttrSumTable, "STORE_ID", "STK_QTY")),
                        "STKQTYX: the query lists the item's quantity by store");
                // No messages may have been shown while the query ran.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
            } finally {
                close(frame);
            }
        }
    }

    // ---- WFDNODEN, the workflow node document: New gives a node with its defaults, Save stores
    // it (its action log lines are read-only history, written by its actions)

    @Test
    void wfdnodenSavesANewNodeWithItsDefaults() throws Exception {
        // WFDNODEN has no lines and no docId column, so it cannot use documentJob. The watcher is
        // closed by hand before the Answerer starts, so only one of them handles the Save dialogs,
        // and it is closed again in finally for paths that fail earlier.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open("WFDNODEN", dialogs);
            click(frame, "New Document");
            // The node's table is recognised by its leadType column.
            JTable header = table(frame, "leadType", 0);
            waitFor(() -> rows(header) == 1, "WFDNODEN: New gives a node");
            edit(header, 0, "name", "Node 28");
            // edit turns the string D into the Character 'D' when the column's class is Character.
            edit(header, 0, "leadType", "D");
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            dialogs.close();
            // While this block runs, the Answerer clicks OK on "Save the changes?" and closes any
            // other modal dialog, keeping its text.
            try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                click(frame, "Save Document");
                AtomicReference<List<String>> saved = new AtomicReference<>();
                waitFor(() -> {
                    try {
                        // The query runs again on every poll. Exactly one WFD_NODE row is
                        // expected, since none is seeded.
                        saved.set(query("SELECT SRC_ORG_ID, SRC_LOC_ID, USER_ID, STATUS_FLG, COMPLETE_FLG, NAME FROM WFD_NODE"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // The wait also ends as soon as a message has been kept, so the assertion that
                    // follows reports that message at once instead of waiting out the 45-second
                    // timeout.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, "WFDNODEN: Save stores the node");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // Only the name and lead type were set, so the organisation, location, user Admin,
                // status A and completion N must all come from New's defaults.
                assertEquals(List.of("01|01|Admin|A|N|Node 28"), saved.get());
            }
        } finally {
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- SOCHGN, the sales order change document: opened from the ENQSOCHG enquiry's View
    // Document, Modify, a changed line saved

    @Test
    void sochgnSavesAChangedLineOfAChangeOpenedFromEnqsochg() throws Exception {
        // The change header and its single line, with a quantity of 2 under key 293411; this
        // line's UOM_QTY must read 5 after the save.
        sql("INSERT INTO SOCHGMAS (REC_KEY, ORG_ID, LOC_ID, STATUS_FLG, USER_ID, CUST_ID, CURR_ID, CURR_RATE, TAX_ID, TAX_RATE, DISC_NUM, DOC_DATE)"
                + " VALUES (293401, '01', '01', 'A', 'Admin', 'CUS28', 'HKD', 1, 'T28', 0, 0, CURRENT_DATE)",
                "INSERT INTO SOCHGLINE (REC_KEY, MAS_REC_KEY, ORG_ID, LINE_NO, STK_ID, NAME, STORE_ID, UOM, UOM_QTY, UOM_RATIO, STK_QTY, LIST_PRICE, DISC_NUM, NET_PRICE, UNIT_WEIGHT, PUR_UOM_QTY, PUR_STK_QTY)"
                + " VALUES (293411, 293401, '01', 1, 'ITEM28', 'Item 28', 'S28', 'PCS', 2, 1, 2, 3, 0, 3, 0, 2, 2)",
                // the enquiry's row of the change (its record key is the change's; the enquiry
                // lists status E by default, only an active change, A, can be modified)
                "INSERT INTO ENQSOCHG (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, DOC_DATE, STK_ID, NAME)"
                + " VALUES (293401, '01', '01', 'SOCHG-1', 'E', CURRENT_DATE, 'ITEM28', 'Item 28')");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            JInternalFrame enquiry = open("ENQSOCHG", dialogs);
            JInternalFrame document = null;
            try {
                // The enquiry's result table is the first one with a docId column.
                JTable header = table(enquiry, "docId", 0);
                criterion(enquiry, "docId", "SOCHG-1");
                click(enquiry, "Search");
                waitFor(() -> List.of("SOCHG-1").equals(column(header, "docId")), "ENQSOCHG: the search lists the change");
                // Selecting the row sets the change that View Document acts on.
                SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
                // View Document is an item of the lines block's Functions menu
                SwingUtilities.invokeAndWait(() -> buttonWithText(enquiry, "Functions").doClick());
                // The Functions popup appears in a window of its own, so every showing window is
                // searched until one holds an enabled View Document action.
                AtomicReference<AbstractButton> item = new AtomicReference<>();
                waitFor(() -> {
                    for (java.awt.Window window : java.awt.Window.getWindows()) {
                        if (item.get() == null && window.isShowing()) {
                            item.set(button(window, "View Document"));
                        }
                    }
                    return item.get() != null;
                }, "ENQSOCHG: the Functions menu's View Document");
                SwingUtilities.invokeAndWait(() -> item.get().doClick());
                // The document window is found among the desktop's frames, any frame other than
                // the enquiry whose title contains SOCHGN.
                document = opened(enquiry, "SOCHGN");
                // lineTable leaves out tables that have a docId column, so the header's table is
                // never picked even if it also has stkId.
                JTable lines = lineTable(document, "stkId");
                waitFor(() -> List.of("ITEM28").equals(column(lines, "stkId")), "SOCHGN: the change's lines");
                // Modify comes first; the line is edited only after this click.
                click(document, "Modify Document");
                // The edit is retried inside the wait. Any failure, including a missing column
                // reported through invokeAndWait's exception, counts as not yet, and the wait ends
                // once uomQty reads 5.
                waitFor(() -> {
                    try {
                        edit(lines, 0, "uomQty", "5");
                    } catch (Exception ex) {
                        return false;
                    }
                    return List.of("5").equals(column(lines, "uomQty"));
                }, "SOCHGN: the line's quantity changed");
                // The edit must have passed without any message.
                assertEquals(List.of(), dialogs.texts(), "messages shown");
                // "Save the changes?" answered OK, as the user does
                dialogs.close();
                // The Answerer takes over from the closed watcher, answering the save question
                // with OK.
                try (Answerer answerer = new Answerer("Save the changes?", "OK")) {
                    click(document, "Save Document");
                    waitFor(() -> {
                        try {
                            // The seeded line's own key, 293411, is read. The wait ends when its
                            // quantity is 5 or when a message has been kept.
                            return List.of("5").equals(query("SELECT UOM_QTY FROM SOCHGLINE WHERE REC_KEY = 293411")) || !answerer.texts().isEmpty();
                        } catch (Exception ex) {
                            throw new IllegalStateException(ex);
                        }
                    }, "SOCHGN: Save stores the changed line");
                    assertEquals(List.of(), answerer.texts(), "messages shown");
                }
            } finally {
                // The document frame is disposed alone; close(enquiry) afterwards also disposes
                // the shell frame.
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
        // The loop goes on after a match, so when several frames qualify, the last one in the
        // desktop's list is kept.
        AtomicReference<JInternalFrame> opened = new AtomicReference<>();
        waitFor(() -> {
            for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                // String.valueOf makes a null title read as "null" instead of throwing.
                if (frame != enquiry && frame.isVisible() && String.valueOf(frame.getTitle()).contains(code)) {
                    opened.set(frame);
                }
            }
            return opened.get() != null;
        }, code + "'s window");
        return opened.get();
    }

    /** The rows of an EpbTableModel table: the columns named, joined with "|" (numbers plain). */
    private static List<String> epbRows(JTable table, String... columns) {
        // Values are read through the model's per-row map, which is keyed by database column names
        // such as STORE_ID, not by the JTable's column names. For example, a row holding S28 and
        // 7.0 becomes S28|7, and a missing key becomes the text null.
        List<String> values = new ArrayList<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                com.solrolin.epbdtm.controller.EpbTableModel model = (com.solrolin.epbdtm.controller.EpbTableModel) table.getModel();
                for (int row = 0; row < model.getRowCount(); row++) {
                    StringBuilder text = new StringBuilder();
                    for (String column : columns) {
                        Object value = model.getColumnToValueMapping(row).get(column);
                        // The separator goes only between values, never before the first one.
                        text.append(text.length() > 0 ? "|" : "")
                                .append(value instanceof java.math.BigDecimal ? ((java.math.BigDecimal) value).stripTrailingZeros().toPlainString() : String.valueOf(value));
                    }
                    values.add(text.toString());
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    /**
     * New Document, header fields set (name, value pairs) on the new header, one line inserted
     * with its fields, Save Document; then the header table's row (its REC_KEY last) and the
     * line's row of that header are as expected.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine) throws Exception {
        // A null transition means that only saving is checked and no Status action is run.
        documentJob(code, headerValues, lineValues, headerQuery, expectedHeader, lineQuery, expectedLine, null);
    }

    /**
     * The same, then (when a transition's name is given) the saved document leaves editing and
     * that action of its Status menu runs through to the stand-in, which answers OK.
     */
    private static void documentJob(String code, String[] headerValues, String[] lineValues, String headerQuery, String expectedHeader,
            String lineQuery, String expectedLine, String transition) throws Exception {
        // The watcher is opened outside try-with-resources because it is closed before the
        // Answerer starts and closed again in finally.
        DialogWatcher dialogs = new DialogWatcher();
        JInternalFrame frame = null;
        try {
            frame = open(code, dialogs);
            click(frame, "New Document");
            // The header table is the first table with a docId column, and New must leave it
            // holding exactly one row.
            JTable header = table(frame, "docId", 0);
            waitFor(() -> rows(header) == 1, code + ": New gives a header");
            // Header values come in name and value pairs, so the array must have an even length;
            // an odd one throws on its last index.
            for (int i = 0; i < headerValues.length; i += 2) {
                edit(header, 0, headerValues[i], headerValues[i + 1]);
            }
            // The lines table is chosen by the first line field's name.
            JTable lines = lineTable(frame, lineValues[0]);
            // Insert is searched for outward from the lines table, so the nearest block's Insert
            // is clicked and not a header block's.
            clickNear(lines, "Insert");
            waitFor(() -> rows(lines) == 1, code + ": a line is added");
            for (int i = 0; i < lineValues.length; i += 2) {
                edit(lines, 0, lineValues[i], lineValues[i + 1]);
            }
            assertEquals(List.of(), dialogs.texts(), "messages shown");
            // From here on, dialogs are handled by the Answerer alone.
            dialogs.close();
            // "Save the changes?" answered OK, as the user does
            try (Answerer answerer = new Answerer("Save the changes?", "OK", "Discard the changes?", "OK", "Go on with this document?", "Yes")) {
                click(frame, "Save Document");
                AtomicReference<List<String>> saved = new AtomicReference<>();
                waitFor(() -> {
                    try {
                        // the stand-in's record keys start at 1000; the rows this class inserts have keys 293000 and up
                        saved.set(query(headerQuery + " WHERE REC_KEY >= 1000 AND REC_KEY NOT BETWEEN 293000 AND 309999"));
                    } catch (Exception ex) {
                        throw new IllegalStateException(ex);
                    }
                    // The wait ends on exactly one new header row, or as soon as a message has
                    // been kept.
                    return saved.get().size() == 1 || !answerer.texts().isEmpty();
                }, code + ": Save stores the header");
                assertEquals(List.of(), answerer.texts(), "messages shown");
                // When the prefix does not match, the assertion's message is the saved row itself.
                assertTrue(saved.get().get(0).startsWith(expectedHeader), saved.get().get(0));
                // Cutting off the prefix leaves the REC_KEY, because the header query names it
                // last.
                String recKey = saved.get().get(0).substring(expectedHeader.length());
                // The key is appended to the line query's trailing "MAS_REC_KEY = ".
                assertEquals(List.of(expectedLine), query(lineQuery + recKey), code + ": Save stores the line");
                // The transition path leaves editing with Discard Changes, opens the Status menu
                // and clicks the named item, then waits for the go-on question.
                if (transition != null) {
                    JInternalFrame window = frame;
                    // The discard question is answered OK by the Answerer; the wait below ends
                    // once that answer is recorded.
                    click(frame, "Discard Changes");
                    waitFor(() -> answerer.answered().contains("Discard the changes?"), code + ": the document leaves editing");
                    // The Status menu button is matched by its visible text, not by its action
                    // name as click does.
                    SwingUtilities.invokeAndWait(() -> buttonWithText(window, "Status").doClick());
                    AtomicReference<AbstractButton> item = new AtomicReference<>();
                    // Windows are scanned on the event thread on each poll until a showing one
                    // holds an enabled item of that name.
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
                    // The step passes on only once the go-on question has been answered or a
                    // message has been kept.
                    waitFor(() -> answerer.answered().contains("Go on with this document?") || !answerer.texts().isEmpty(),
                            code + ": " + transition + " asks to go on");
                    // the stand-in's answer: a plain OK, then the document is shown again
                    Thread.sleep(1500);
                    // Any message kept by the end of the pause means the transition did not run
                    // through.
                    assertEquals(List.of(), answerer.texts(), code + ": " + transition + " runs through");
                }
            }
        } finally {
            // Closing the watcher again here covers failures that happen before it was closed
            // above.
            dialogs.close();
            if (frame != null) {
                close(frame);
            }
        }
    }

    // ---- helpers

    private static JInternalFrame open(String code, DialogWatcher dialogs) throws Exception {
        // EpbShell.start runs on a separate thread and is abandoned after 90 seconds, so a hanging
        // start fails this test instead of blocking the run.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        // The message, which includes the texts of any dialogs, is built only when the assertion
        // fails.
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
        // Only an application whose view is an internal frame of the desktop can be driven by
        // these helpers.
        assertTrue(application.getApplicationView() instanceof JInternalFrame, code + ": a window in the desktop");
        return (JInternalFrame) application.getApplicationView();
    }

    private static void close(JInternalFrame frame) throws Exception {
        // Both the window and the shell frame are disposed on the event thread; the shell frame is
        // checked for null first.
        SwingUtilities.invokeAndWait(() -> {
            frame.dispose();
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
    }

    /** Runs SQL straight on the stand-in's in-memory database. */
    private static void sql(String... statements) throws Exception {
        // Opens the same named in-memory database that the server and the client use. Statements
        // run in the order given, each committed on its own under JDBC's default auto-commit, and
        // the first failure stops the rest.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    /** The rows a query gives, each row's columns joined with "|". */
    private static List<String> query(String select) throws Exception {
        // Each column is read with getString. A SQL NULL appends as the text null, so a row such
        // as 01|null|A stays comparable as a string.
        List<String> rows = new ArrayList<>();
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub;NON_KEYWORDS=VALUE");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(select)) {
            while (resultSet.next()) {
                StringBuilder row = new StringBuilder();
                // JDBC columns count from 1; the separator goes before each column after the
                // first.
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
        // Writes straight to the model on the event thread, bypassing the cell editor. A String is
        // turned into a BigDecimal for BigDecimal columns, so 4 becomes 4, and into its first
        // Character for Character columns, so D becomes 'D'; other values pass through unchanged.
        SwingUtilities.invokeAndWait(() -> {
            int column = columnIndex(table.getModel(), field);
            // A missing field fails here, inside invokeAndWait, which reports the failure to the
            // caller wrapped in its exception.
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
        // Walks up from the table through its parents. The first ancestor that holds an enabled
        // button of that name wins, which gives the nearest block's button.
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
        // Polls until the window holds an enabled button whose action has that name, then leaves
        // the click to clickWhenSettled.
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
     * A depth-first search that matches the action's NAME value rather than the button's text, and
     * takes enabled buttons only.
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
        // All tables with the column are collected on the event thread, and those with a docId
        // column are then dropped.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        tables.removeIf(table -> columnIndex(table.getModel(), "docId") >= 0);
        assertFalse(tables.isEmpty(), "no line table with " + columnName);
        return tables.get(0);
    }

    /** The index-th block table (in window order) that has a column of that name. */
    private static JTable table(Container root, String columnName, int index) throws Exception {
        // The index counts from 0 over all matching tables in depth-first component order.
        List<JTable> tables = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> tables(root, columnName, tables));
        assertTrue(tables.size() > index, "no table with " + columnName);
        return tables.get(index);
    }

    /**
     * Collects matching tables depth-first, searching inside each child as well, including inside
     * tables.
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
     * Returns the first column with that exact name, or -1 when there is none.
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
     * The row count is read on the event thread; any failure there is rethrown unchecked so that
     * the helper can be used inside waitFor conditions.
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
     * Each value is turned into text with String.valueOf, so a null cell reads as null.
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
        // The flag is set on the event thread and checked after the call, failing when no criteria
        // row names that field.
        AtomicReference<Boolean> set = new AtomicReference<>(false);
        SwingUtilities.invokeAndWait(() -> criterion(root, field, value, set));
        assertTrue(set.get(), "no criterion " + field);
    }

    /**
     * Criteria tables are recognised by their model's class-name prefix. Column 0 holds the field
     * name and column 2 the value; only the first matching row across all such tables is set.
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
         * The texts list also serves as the lock for answered, because the timer writes both on
         * the event thread while the test thread reads them.
         */
        private final List<String> texts = new ArrayList<>();
        private final List<String> answered = new ArrayList<>();
        private final javax.swing.Timer timer;

        /** questionsAndButtons: a question's text, the button answering it, and so on. */
        Answerer(String... questionsAndButtons) {
            // The timer fires on the event thread every 20 ms and checks all open windows on each
            // tick.
            timer = new javax.swing.Timer(20, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    // Only showing modal JDialogs are handled; the web service progress dialog is
                    // left alone.
                    if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                            || window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog) {
                        continue;
                    }
                    String text = text((Container) window);
                    AbstractButton button = null;
                    // Question and button pairs are tried in order. The first question found in
                    // the dialog's text whose button exists decides the answer and is recorded as
                    // answered.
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
                        // A dialog that matches no pair has its title and text kept, then is
                        // disposed without clicking anything.
                        window.dispose();
                    }
                }
            });
            timer.start();
        }

        /**
         * Returns a copy taken under the lock, so callers can read it while the timer goes on
         * adding.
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
            // Stopping the timer ends all answering; a dialog that appears afterwards is left to
            // other handlers.
            timer.stop();
        }
    }

    /**
     * Gathers the text of labels and text components depth-first, one per line; a component's
     * inner text follows its own.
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
     * Matches the button's visible text, not its action name, and does not check whether it is
     * enabled.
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
        // enabledSince holds 0 while the button is disabled. For example, with polls every 100 ms,
        // the first enabled poll at t records t, and the poll at t + 300 clicks. A disabled poll
        // in between resets the count.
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
     * Checks the condition every 100 ms for up to 45 seconds, and always at least once. Exceptions
     * from the condition propagate unchanged, and a timeout fails with the description given.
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
