/*
 * Drives the client's app windows end to end through EpbShell, against StandIn and its in-memory
 * H2 database, which the tests fill and read back over plain JDBC through sql and count. Each test
 * seeds rows, opens one app with open, then works the window through onEdt, waitFor and
 * invokeAndWait, finding block tables and buttons by walking the Swing component tree. Enquiry
 * tests go through enquiry. Document tests go through document and line, which enter values, check
 * what the app computes and count the rows stored after Save Document. Modal dialogs are handled
 * by DialogWatcher or by Swing timers that answer or close them and keep their texts, so an
 * unexpected message fails the test. StandIn has to be running before any open, and closeWindow
 * disposes each test's windows afterwards.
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
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.bririren.framework.CriteriaItem;

/**
 * The jobs of the apps APDTL to DNN, each opened once through the start against one stand-in: the
 * enquiries list the rows inserted for them and fill their detail blocks, the documents make a new
 * document with its defaults and store it, and the card registration lists its cards and generates
 * new ones.
 */
class AppsApdtlToDnnTest {

    /**
     * Temporary directory given to the client as epb.home. It holds persistence.properties and the
     * files the label tests print and export to. It stays null on a headless run.
     */
    private static File home;
    /**
     * The app opened by the current test through open. closeWindow disposes its frame and resets
     * it to null, so a test that fails before opening leaves nothing stale to close.
     */
    private EpbApplication application;

    @BeforeAll
    static void startStandIn() throws Exception {
        // On a headless machine nothing is started, and every window test skips itself through
        // assumeFalse.
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        StandIn.start();
        // A fresh directory for each run, so a label or export file left by an earlier run cannot
        // satisfy the file assertions.
        home = Files.createTempDirectory("apps004to022").toFile();
        // the client's own connection (LocalPersistence) to the stand-in's database, in memory
        // in this JVM
        Files.writeString(new File(home, "persistence.properties").toPath(),
                "url=jdbc:h2:mem:epbstub;DB_CLOSE_DELAY=-1;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        // MODE=Oracle, nulls sorted high and VALUE allowed as a name let Oracle-style SQL run on
        // H2. DB_CLOSE_DELAY=-1 keeps the named in-memory database alive between connections, so
        // the rows sql inserts stay there for the client and for later tests. The file and the
        // property are in place before any test opens an app.
        System.setProperty("epb.home", home.getPath());
    }

    @AfterAll
    static void stopStandIn() {
        if (!GraphicsEnvironment.isHeadless()) {
            // Stopped only when it was started, matching the headless check in startStandIn.
            StandIn.stop();
        }
    }

    @AfterEach
    void closeWindow() throws Exception {
        // Runs after every test, including a failed one, so a window left open cannot take the
        // clicks or dialogs of the next test.
        if (application != null) {
            final Container view = application.getApplicationView();
            // The disposal runs on the event thread and is waited for, so the frame is gone before
            // the next test opens its app.
            SwingUtilities.invokeAndWait(() -> {
                if (view instanceof JInternalFrame) {
                    ((JInternalFrame) view).dispose();
                }
            });
        }
        // The shell frame is disposed too. Inside the lambda it is asked for again, on the event
        // thread.
        if (EpbSharedObjects.getShellFrame() != null) {
            SwingUtilities.invokeAndWait(() -> EpbSharedObjects.getShellFrame().dispose());
        }
        application = null;
    }

    // ---------------------------------------------------------------- enquiries

    @Test
    void apdtlListsTheSuppliersEntriesAndTheirClearings() throws Exception {
        // Two ledger rows: a supplier row for S001 and a customer row for C001. The criterion
        // accId = S001 must list only the first. The clearing row carries the supplier row's
        // source, GRN 41011, and is the single detail row expected.
        sql("INSERT INTO APDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (41001, '01', 'S', 'S001', CURRENT_DATE, 'GRN', 41011, 'Supplier invoice')",
                "INSERT INTO APDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (41002, '01', 'C', 'C001', CURRENT_DATE, 'INVN', 41012, 'Customer entry')",
                "INSERT INTO CLRDTL_ARAPDTL (REC_KEY, ORG_ID, ACC_ID, SRC_CODE, SRC_REC_KEY, CLR_SRC_CODE) VALUES (41021, '01', 'S001', 'GRN', 41011, 'VOUN')");
        // One master row, then one detail row once it is selected. Filtering is on, so a second
        // search for S001-NONE must list nothing.
        enquiry("APDTL", "accId", "S001", 1, 1);
    }

    @Test
    void arageListsTheSitesAgeingRows() throws Exception {
        // Ageing rows for sites 1 and 2, and one detail row for site 1's customer C001 in period
        // 12.
        sql("INSERT INTO CAGE_ITEM (REC_KEY, SITE_NUM, ORG_ID, CUST_ID, CURR_ID) VALUES (51001, 1, '01', 'C001', 'HKD')",
                "INSERT INTO CAGE_ITEM (REC_KEY, SITE_NUM, ORG_ID, CUST_ID, CURR_ID) VALUES (51002, 2, '01', 'C002', 'HKD')",
                "INSERT INTO CAGE_DTL (REC_KEY, SITE_NUM, ORG_ID, CUST_ID, CURR_ID, FYEAR, FPERIOD) VALUES (51011, 1, '01', 'C001', 'HKD', 2026, 12)");
        // the rows are the report the server prepared for this site: the other site's row is not
        // listed, whatever is entered
        enquiry("ARAGE", "custId", "C001", 1, 1, false);
    }

    @Test
    void ardtlListsTheCustomersEntriesAndTheirClearings() throws Exception {
        // The mirror of the APDTL case: the customer row for C001 must be listed and not the
        // supplier row. The clearing row shares its source, INVN 61011.
        sql("INSERT INTO ARDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (61001, '01', 'C', 'C001', CURRENT_DATE, 'INVN', 61011, 'Customer invoice')",
                "INSERT INTO ARDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (61002, '01', 'S', 'S001', CURRENT_DATE, 'GRN', 61012, 'Supplier entry')",
                "INSERT INTO CLRDTL_ARAPDTL (REC_KEY, ORG_ID, ACC_ID, SRC_CODE, SRC_REC_KEY, CLR_SRC_CODE) VALUES (61021, '01', 'C001', 'INVN', 61011, 'VOUN')");
        enquiry("ARDTL", "accId", "C001", 1, 1);
    }

    @Test
    void crnListsTheCreditNotesAndTheirLines() throws Exception {
        // A credit note header and one line under it, tied by MAS_REC_KEY. The docId search lists
        // the header, and selecting it fills the line block.
        sql("INSERT INTO CRNMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (141001, '01', '01', 'CRN141001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO CRNLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (141011, 141001, 1, 'STK1')");
        enquiry("CRN", "docId", "CRN141001", 1, 1);
    }

    @Test
    void crnrListsTheCreditNoteRequestsAndTheirLines() throws Exception {
        // A credit note request header with one line under it, found by its document id.
        sql("INSERT INTO CRNRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (161001, '01', '01', 'CRNR161001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO CRNRLINE (REC_KEY, MAS_REC_KEY, STK_ID) VALUES (161011, 161001, 'STK1')");
        enquiry("CRNR", "docId", "CRNR161001", 1, 1);
    }

    @Test
    void custstatListsTheStatementsAndTheirLines() throws Exception {
        // A statement header with one statement line, found by its document id.
        sql("INSERT INTO STATMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (181001, '01', '01', 'ST181001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO STATLINE (REC_KEY, MAS_REC_KEY, SRC_CODE, SRC_DOC_ID) VALUES (181011, 181001, 'INVN', 'INV1')");
        enquiry("CUSTSTAT", "docId", "ST181001", 1, 1);
    }

    @Test
    void daycloseListsTheDayClosingsAndTheirLines() throws Exception {
        // A day closing of shop SHOP1 with one line of the same organisation, location and shop.
        sql("INSERT INTO DAYCLOSEMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, SHOP_ID, STATUS_FLG) VALUES (201001, '01', '01', 'DC201001', CURRENT_DATE, 'SHOP1', 'A')",
                "INSERT INTO DAYCLOSELINE (REC_KEY, MAS_REC_KEY, ORG_ID, LOC_ID, SHOP_ID, TRANS_TYPE) VALUES (201011, 201001, '01', '01', 'SHOP1', 'S')");
        enquiry("DAYCLOSE", "docId", "DC201001", 1, 1);
    }

    @Test
    void dnListsTheDeliveryNotesAndTheirLines() throws Exception {
        // A delivery note header with one line of item STK1.
        sql("INSERT INTO DOMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (211001, '01', '01', 'DN211001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO DOLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (211011, 211001, 1, 'STK1')");
        enquiry("DN", "docId", "DN211001", 1, 1);
    }

    // ---------------------------------------------------------------- documents

    @Test
    void arinvbhnMakesAndStoresABatchOfInvoices() throws Exception {
        // an invoice line of the customer: 100 with no tax gives a total of 100
        document("ARINVBHN", "ARINVMAS", new Object[][]{{"currId", "HKD"}, {"vouType", "V1"}}, "ARINVLINE",
                new Object[][]{{"custId", "C001"}, {"description", "Sales"}, {"currInvAmt", new java.math.BigDecimal(100)}},
                new Object[][]{{"currTotAmt", new java.math.BigDecimal(100)}, {"homeInvAmt", new java.math.BigDecimal(100)}},
                "L.CUST_ID = 'C001' AND L.CURR_INV_AMT = 100 AND L.CURR_TOT_AMT = 100");
    }

    @Test
    void arinvbhnLineTakesTheRateOfItsTaxId() throws Exception {
        // a line of 100 with the tax T5 at 5%: the line keeps the rate its tax of 5 is worked from
        sql("INSERT INTO EP_TAX (REC_KEY, TAX_ID, ORG_ID, NAME, TAX_RATE) VALUES (71001, 'T5', '01', 'Five', 5)");
        // The amount is entered before taxId, because line() sets the values in array order. The
        // tax code then brings the rate of 5, the tax is 5% of 100 = 5, and the total is 100 + 5 =
        // 105. The stored line must hold the same four values.
        document("ARINVBHN", "ARINVMAS", new Object[][]{{"currId", "HKD"}, {"vouType", "V1"}}, "ARINVLINE",
                new Object[][]{{"custId", "C001"}, {"description", "Taxed sales"}, {"currInvAmt", new java.math.BigDecimal(100)}, {"taxId", "T5"}},
                new Object[][]{{"taxRate", new java.math.BigDecimal(5)}, {"currTaxAmt", new java.math.BigDecimal(5)}, {"currTotAmt", new java.math.BigDecimal(105)}},
                "L.TAX_ID = 'T5' AND L.TAX_RATE = 5 AND L.CURR_TAX_AMT = 5 AND L.CURR_TOT_AMT = 105");
    }

    @Test
    void cinvnMakesAndStoresACustomerInvoice() throws Exception {
        // The shared stock document case: customer C001, item S016, 2 units at 5.
        stockDocument("CINVN", "CINVMAS", "CINVLINE");
    }

    @Test
    void claimnMakesAndStoresAClaim() throws Exception {
        // a claim line of a claim type, which gives its description: 100 at the home rate gives
        // a total of 100
        sql("INSERT INTO CLAIMMAS (REC_KEY, CLAIM_ID, ORG_ID, NAME) VALUES (110001, 'CL16', '01', 'Travel')");
        // CLAIMBH needs no header values. Only claimId and the amount are entered on the line. The
        // description Travel is expected to come from the claim type's name.
        document("CLAIMN", "CLAIMBH", new Object[][]{}, "CLAIMLINE",
                new Object[][]{{"claimId", "CL16"}, {"currInvAmt", new java.math.BigDecimal(100)}},
                new Object[][]{{"description", "Travel"}, {"currTotAmt", new java.math.BigDecimal(100)}},
                "L.CLAIM_ID = 'CL16' AND L.DESCRIPTION = 'Travel' AND L.CURR_INV_AMT = 100 AND L.CURR_TOT_AMT = 100");
    }

    @Test
    void claimnLineDropsItsTaxFromTheTotalsWhenTheRateGoesToZero() throws Exception {
        // 100 at a tax rate of 5 gives a total of 105; the rate set back to 0 gives 100 again, in
        // the claim's currency and at home
        sql("INSERT INTO CLAIMMAS (REC_KEY, CLAIM_ID, ORG_ID, NAME) VALUES (110061, 'CL61', '01', 'Meals')");
        // taxRate appears twice, 5 then 0, and line() enters them in that order, so the line first
        // carries a tax of 5 and a total of 105. With the rate back at 0, both the currency and
        // the home columns must show a tax of 0 and a total of 100.
        document("CLAIMN", "CLAIMBH", new Object[][]{}, "CLAIMLINE",
                new Object[][]{{"claimId", "CL61"}, {"currInvAmt", new java.math.BigDecimal(100)}, {"taxRate", new java.math.BigDecimal(5)},
                    {"taxRate", java.math.BigDecimal.ZERO}},
                new Object[][]{{"currTaxAmt", java.math.BigDecimal.ZERO}, {"currTotAmt", new java.math.BigDecimal(100)},
                    {"homeTaxAmt", java.math.BigDecimal.ZERO}, {"homeTotAmt", new java.math.BigDecimal(100)}},
                "L.CLAIM_ID = 'CL61' AND L.TAX_RATE = 0 AND L.CURR_TOT_AMT = 100 AND L.HOME_TOT_AMT = 100");
    }

    @Test
    void clrbhnMakesAndStoresAClearing() throws Exception {
        // With no line table, document skips line() and every line count, and checks only the new
        // header stored.
        document("CLRBHN", "CLRBHMAS", new Object[][]{{"currId", "HKD"}, {"vouType", "V1"}, {"accType", 'C'}}, null, null, null, null);
    }

    @Test
    void crmleadnMakesAndStoresALead() throws Exception {
        // a contact of the lead
        document("CRMLEADN", "CRMLEAD", new Object[][]{{"subject", "SUBJ1"}}, "CRMLEAD_CONTACT",
                new Object[][]{{"firstName", "Ann"}, {"lastName", "Lee"}},
                new Object[][]{},
                "L.FIRST_NAME = 'Ann' AND L.LAST_NAME = 'Lee'");
    }

    @Test
    void crnnMakesAndStoresACreditNote() throws Exception {
        // The shared stock document case, for a credit note.
        stockDocument("CRNN", "CRNMAS", "CRNLINE");
    }

    /**
     * The credit note's transfer from the A/R details: its loader queries the open lines of the
     * credit note's customer in the organisation (a credit note has no supplier). The window
     * cannot list them from the stand-in, whose TRN_FROM_ARAPDTL has no FYEAR to sort on.
     */
    @Test
    void crnnTransferFromTheLedgerQueriesTheLinesOfItsCustomer() throws Exception {
        // No window is opened here. The loader is built directly on a block of TrnFromArapdtl
        // beans, with the credit note that its transfer context hands out as the destination.
        com.bririren.pst.entity.Crnmas creditNote = new com.bririren.pst.entity.Crnmas();
        creditNote.setCustId("C001");
        creditNote.setCurrId("HKD");
        com.bririren.framework.Block block = new com.bririren.framework.Block(com.bririren.beans.TrnFromArapdtl.class, null);
        // The application context, with CRNN and an organisation of 01, the value expected first
        // among the query parameters.
        block.addValueContext(new com.bririren.framework.ApplicationHome("CRNN", "UTF-8", "01", "01", "ADMIN"));
        block.addValueContext(new com.bririren.framework.ValueContext() {
            public String getConextName() {
                return com.bririren.framework.TransferAction.CONTEXT_NAME_TRANSFER_ACTION;
            }

            public Object getContextValue(String valueId) {
                // Only destinationBean has an answer, the credit note. Every other value id gives
                // null.
                return "destinationBean".equals(valueId) ? creditNote : null;
            }
        });
        com.solrolin.app.crnn.TrnFromArapdtlDBT loader = new com.solrolin.app.crnn.TrnFromArapdtlDBT(block);
        // setup builds the prepared SQL and its parameters. They are expected in this order:
        // organisation 01, the note's customer C001, its currency HKD, and the account type C.
        loader.setup();
        assertNotNull(loader.getPreparedStatementSQL(), "CRNN: the A/R lines' query");
        assertEquals(List.of("01", "C001", "HKD", "C"), java.util.Arrays.asList(loader.getPreparedStatementParameters()),
                "CRNN: the A/R lines' organisation, customer, currency and account type");
    }

    @Test
    void crnrnMakesAndStoresACreditNoteRequest() throws Exception {
        // The shared stock document case, for a credit note request.
        stockDocument("CRNRN", "CRNRMAS", "CRNRLINE");
    }

    @Test
    void custstatnMakesAndStoresAStatement() throws Exception {
        // the statement's line fields are read-only but its commission flag: a line inserted by
        // the user holds that flag (its source documents come through the transfer from the
        // A/R details, which the stand-in answers without making lines)
        document("CUSTSTATN", "STATMAS", new Object[][]{{"custId", "C001"}}, "STATLINE",
                new Object[][]{{"commFlg", 'Y'}},
                new Object[][]{},
                "L.COMM_FLG = 'Y' AND H.CUST_ID = 'C001'");
    }

    @Test
    void dnnMakesAndStoresADeliveryNote() throws Exception {
        // The shared stock document case, for a delivery note.
        stockDocument("DNN", "DOMAS", "DOLINE");
    }

    @Test
    void dnnWorksATaxLinesSourceAmountOutAgainForItsNewCurrency() throws Exception {
        // This test drives the window itself rather than through document(), because the tax line
        // sits in a tab and its amount is worked out again after the currency changes.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        customer();
        // customer() seeds C001, HKD at rate 1 and the rest. USD at rate 8 is the currency the tax
        // line is switched to.
        sql("INSERT INTO EP_CURR (REC_KEY, CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES (217001, 'USD', '01', 'US dollar', 8)");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            open("DNN", dialogs);
            Container view = (Container) applicationView();
            AbstractButton create = button(view, "New Document");
            // New Document is enabled once the window's first loads have ended.
            waitFor(() -> create.isEnabled(), "DNN: New Document enabled");
            SwingUtilities.invokeAndWait(() -> create.doClick());
            JTable header = blockTables(view).get(0);
            waitFor(() -> header.getRowCount() == 1, "DNN: the new header");
            // The new header is selected so that the line blocks belong to it.
            SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
            // the tax lines' tab brought to the front, and a tax line added in it
            JTable taxes = lineBlockTable(view, "srcCurrAmt");
            List<Container> tab = new ArrayList<Container>();
            SwingUtilities.invokeAndWait(() -> {
                // Walks from the table out to the window. Each ancestor whose parent is a
                // JTabbedPane becomes that pane's selected tab, so nested tabs all come to the
                // front. Each such ancestor is kept, innermost first.
                for (Container parent = taxes.getParent(); parent != null; parent = parent.getParent()) {
                    if (parent.getParent() instanceof javax.swing.JTabbedPane) {
                        ((javax.swing.JTabbedPane) parent.getParent()).setSelectedComponent(parent);
                        tab.add(parent);
                    }
                }
            });
            // Insert is looked up only inside the innermost tab, so it is the tax block's button
            // and not another block's.
            AbstractButton insert = button(tab.get(0), "Insert");
            // isShowing confirms the tab change has taken effect before Insert is pressed.
            waitFor(() -> taxes.isShowing() && insert.isEnabled(), "DNN: Insert enabled");
            SwingUtilities.invokeAndWait(() -> insert.doClick());
            waitFor(() -> taxes.getModel().getRowCount() == 1, "DNN: the new tax line");
            // 100 in the source currency, then put in US dollars at 8: 800 at home
            int srcCurrAmt = column(taxes, "srcCurrAmt");
            int currId = column(taxes, "currId");
            // Amount first, then currency. Changing currId must bring USD's rate of 8 and work
            // srcAmt out again from the 100 already there: 100 × 8 = 800.
            SwingUtilities.invokeAndWait(() -> taxes.getModel().setValueAt(new java.math.BigDecimal(100), 0, srcCurrAmt));
            SwingUtilities.invokeAndWait(() -> taxes.getModel().setValueAt("USD", 0, currId));
            // compareTo ignores scale, so 8 and 8.00 pass alike.
            assertEquals(0, new java.math.BigDecimal(8).compareTo((java.math.BigDecimal) value(taxes, "currRate")), "DNN: the tax line's rate");
            assertEquals(0, new java.math.BigDecimal(800).compareTo((java.math.BigDecimal) value(taxes, "srcAmt")), "DNN: the tax line's srcAmt " + value(taxes, "srcAmt"));
            // Any dialog DialogWatcher saw during these steps fails the test.
            assertEquals(List.of(), dialogs.texts(), "DNN: messages shown");
        }
    }

    /**
     * With TRANSFER 1 on, the saved delivery note's transfer from sales order lists the open
     * sales order lines of its customer, currency and tax in the organisation: not another
     * organisation's, nor another customer's.
     */
    @Test
    void dnnTransfersTheSalesOrderLinesOfItsCustomer() throws Exception {
        // TRANSFER set to Y for DNN at location 01. Three open sales order lines, all in HKD with
        // tax T0: SO22A of organisation 01 and customer C001, SO22B of organisation 02, and SO22C
        // of customer C099. Only SO22A may be offered.
        sql("INSERT INTO EP_APP_SETTING_LOC (REC_KEY, APP_CODE, LOC_ID, SET_ID, SET_NO, SET_STRING) VALUES (221000, 'DNN', '01', 'TRANSFER', 1, 'Y')",
                "INSERT INTO TRN_DO_FROM_SO (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, CUST_ID, CURR_ID, TAX_ID, BAL_QTY) VALUES (221001, 'SO22A', '01', '01', 'E', 'C001', 'HKD', 'T0', 3)",
                "INSERT INTO TRN_DO_FROM_SO (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, CUST_ID, CURR_ID, TAX_ID, BAL_QTY) VALUES (221002, 'SO22B', '02', '01', 'E', 'C001', 'HKD', 'T0', 3)",
                "INSERT INTO TRN_DO_FROM_SO (REC_KEY, DOC_ID, ORG_ID, LOC_ID, STATUS_FLG, CUST_ID, CURR_ID, TAX_ID, BAL_QTY) VALUES (221003, 'SO22C', '01', '01', 'E', 'C099', 'HKD', 'T0', 3)");
        // The delivery note is made and saved first. The window stays open on the saved header for
        // C001, HKD and T0, which the transfer is run from.
        stockDocument("DNN", "DOMAS", "DOLINE");
        // Every listed cell that starts with SO22 is collected, so a wrongly offered SO22B or
        // SO22C shows up in the set.
        assertEquals(Set.of("SO22A"), transferListed("Transfer from sales order", "SO22"), "DNN: the sales order lines offered");
    }

    /**
     * A stock document of the customer: a line of the item S016 takes its name, 2 units at a list
     * price of 5 (no discount) give a net price of 5; the line takes the location's store.
     */
    private void stockDocument(String appCode, String table, String lineTable) throws Exception {
        // The header takes customer C001, tax T0 and currency HKD, all seeded by customer(). After
        // S016 with 2 units at a list price of 5 is entered, the line must show the item's name, a
        // stkQty of 2, a net price of 5 and store ST16, taken from location 01. The stored line is
        // checked for the same values under a header of C001.
        document(appCode, table, new Object[][]{{"custId", "C001"}, {"taxId", "T0"}, {"currId", "HKD"}}, lineTable,
                new Object[][]{{"stkId", "S016"}, {"uomQty", new java.math.BigDecimal(2)}, {"listPrice", new java.math.BigDecimal(5)}},
                new Object[][]{{"name", "WIDGET 16"}, {"stkQty", new java.math.BigDecimal(2)}, {"netPrice", new java.math.BigDecimal(5)},
                    {"storeId", "ST16"}},
                "L.STK_ID = 'S016' AND L.STK_QTY = 2 AND L.NET_PRICE = 5 AND L.STORE_ID = 'ST16' AND H.CUST_ID = 'C001'");
    }

    /**
     * In the document window still open, the header's transfer of that name (its Functions menu):
     * Search in its dialog lists the source rows; hands back the cells starting with the prefix,
     * then closes the dialog. No other dialog may show.
     */
    private Set<String> transferListed(String actionName, String prefix) throws Exception {
        Container view = (Container) applicationView();
        JTable header = blockTables(view).get(0);
        // The saved header is selected so that the Functions menu acts on it.
        SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
        Set<String> listed = new java.util.TreeSet<String>();
        List<String> messages = new ArrayList<String>();
        // The time Search was clicked, zero until the transfer dialog has shown. It is an array so
        // that the timer's lambda can change it.
        long[] searched = {0};
        // Polls every 100 ms on the event thread, which keeps dispatching while the modal transfer
        // dialog is up.
        javax.swing.Timer watcher = new javax.swing.Timer(100, event -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                // Only showing modal dialogs count. The progress dialog of a web service call is
                // left alone.
                if (!(window instanceof javax.swing.JDialog) || !window.isShowing() || !((javax.swing.JDialog) window).isModal()
                        || window.getClass().getSimpleName().equals("WebServiceProgressDialog")) {
                    continue;
                }
                // A modal dialog with any other title is an unexpected message: its title and
                // label texts are kept, and it is closed.
                if (!actionName.equals(((javax.swing.JDialog) window).getTitle())) {
                    messages.add(((javax.swing.JDialog) window).getTitle() + " " + labels(window).stream().map(javax.swing.JLabel::getText).toList());
                    window.dispose();
                } else if (searched[0] == 0) {
                    // The transfer dialog seen for the first time: Search is clicked and the time
                    // noted.
                    searched[0] = System.currentTimeMillis();
                    List<AbstractButton> search = new ArrayList<AbstractButton>();
                    collectButtons(window, "Search", search);
                    search.get(0).doClick();
                } else if (System.currentTimeMillis() - searched[0] > 4000) {
                    List<JTable> tables = new ArrayList<JTable>();
                    collectBlockTables(window, tables);
                    for (JTable table : tables) {
                        for (int row = 0; row < table.getRowCount(); row++) {
                            for (int column = 0; column < table.getColumnCount(); column++) {
                                if (String.valueOf(table.getValueAt(row, column)).startsWith(prefix)) {
                                    listed.add(String.valueOf(table.getValueAt(row, column)));
                                }
                            }
                        }
                    }
                    window.dispose();
                }
            }
        });
        watcher.start();
        try {
            // The menu item is clicked inside invokeAndWait, which returns only once the timer has
            // closed the modal transfer dialog.
            SwingUtilities.invokeAndWait(() -> {
                List<AbstractButton> functions = new ArrayList<AbstractButton>();
                collectButtons(view, "Functions", functions);
                List<AbstractButton> items = new ArrayList<AbstractButton>();
                // Each showing Functions button is opened in turn until one of them offers a
                // showing item of that name. clearSelectedPath closes the popup again.
                for (AbstractButton menu : functions) {
                    if (items.isEmpty() && menu.isShowing()) {
                        menu.doClick();
                        for (java.awt.Window window : java.awt.Window.getWindows()) {
                            collectButtons(window, actionName, items);
                        }
                        // Items of menus that did not open are dropped, so the item clicked is the
                        // one on screen.
                        items.removeIf(item -> !item.isShowing());
                        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
                    }
                }
                assertFalse(items.isEmpty(), "no menu item " + actionName);
                items.get(0).doClick();
            });
        } finally {
            // Stopped even when the menu item is missing, so the timer cannot close dialogs in
            // later tests.
            watcher.stop();
        }
        // searched stays 0 if the transfer dialog never appeared. The kept messages tell what
        // showed instead.
        assertTrue(searched[0] != 0, actionName + ": its dialog shown; " + messages);
        assertEquals(List.of(), messages, actionName + ": messages shown");
        return listed;
    }

    // ---------------------------------------------------------------- windows

    @Test
    void cardregListsTheCardsOfTheOrganisationAndGeneratesNewOnes() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // Two GOLD cards of organisation 01, and a third, VC0003, of organisation 02.
        sql("INSERT INTO VIPCARD (REC_KEY, CARD_NO, VIP_ID, ORG_ID, TYPE, STATUS_FLG, CLASS_ID) VALUES (91001, 'VC0001', 'V001', '01', 'V', 'A', 'GOLD')",
                "INSERT INTO VIPCARD (REC_KEY, CARD_NO, VIP_ID, ORG_ID, TYPE, STATUS_FLG, CLASS_ID) VALUES (91002, 'VC0002', 'V002', '01', 'V', 'A', 'GOLD')",
                "INSERT INTO VIPCARD (REC_KEY, CARD_NO, VIP_ID, ORG_ID, TYPE, STATUS_FLG, CLASS_ID) VALUES (91003, 'VC0003', 'V003', '02', 'V', 'A', 'GOLD')");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            open("CARDREG", dialogs);
            com.solrolin.app.cardreg.ui.CARDREG cardreg = (com.solrolin.app.cardreg.ui.CARDREG) application.getApplicationView();
            // the cards of the organisation whose number starts with the text entered: the other
            // organisation's card is not listed
            SwingUtilities.invokeAndWait(() -> {
                // VC prefixes all three card numbers, but only organisation 01's two may be
                // listed.
                cardreg.cardNoTextField.setText("VC");
                cardreg.queryButton.doClick();
            });
            waitFor(() -> cardreg.vipcardTable.getRowCount() >= 2, "CARDREG: cards listed");
            // Exactly two: waitFor above only waits for at least two.
            assertEquals(2, onEdt(() -> cardreg.vipcardTable.getRowCount()), "CARDREG: cards listed");
            com.solrolin.epbdtm.controller.EpbTableModel model = (com.solrolin.epbdtm.controller.EpbTableModel) cardreg.vipcardTable.getModel();
            // The first row's CARD_NO, read from the model's column-to-value mapping, must be
            // VC0001.
            assertEquals("VC0001", onEdt(() -> model.getColumnToValueMapping(0).get("CARD_NO")), "CARDREG: the first card");
            SwingUtilities.invokeAndWait(() -> {
                cardreg.cardNoTextField.setText("XX");
                cardreg.queryButton.doClick();
            });
            // A fixed pause lets the second query finish before the empty list is checked.
            Thread.sleep(1500);
            assertEquals(0, onEdt(() -> cardreg.vipcardTable.getRowCount()), "CARDREG: cards listed for a number that matches none");
            assertEquals(List.of(), dialogs.texts(), "CARDREG: messages shown");
            // Generate: the range entered in the window's generate dialog is made on the server
            // (VC0003 and VC0004), and the list is read again
            dialogs.close();
            // Filled by the timer on the event thread and read back there through waitFor, so it
            // needs no lock.
            List<String> messages = new ArrayList<String>();
            // Fills the GenerateDialog whenever it shows: prefix VC, start 0003 and count 2 give
            // VC0003 and VC0004, in class GOLD with remark Generated. Any other showing modal
            // dialog except the progress one is kept with its title and labels, and closed.
            javax.swing.Timer generator = new javax.swing.Timer(50, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (window instanceof com.solrolin.app.cardreg.ui.GenerateDialog && window.isShowing()) {
                        com.solrolin.app.cardreg.ui.GenerateDialog dialog = (com.solrolin.app.cardreg.ui.GenerateDialog) window;
                        dialog.svPrefixTextField.setText("VC");
                        dialog.startNoTextField.setText("0003");
                        dialog.svNumTextField.setText("2");
                        dialog.classIdTextField.setText("GOLD");
                        dialog.remarkTextField.setText("Generated");
                        dialog.okButton.doClick();
                    } else if (window instanceof javax.swing.JDialog && window.isShowing() && ((javax.swing.JDialog) window).isModal()
                            && !window.getClass().getSimpleName().equals("WebServiceProgressDialog")) {
                        StringBuilder text = new StringBuilder(String.valueOf(((javax.swing.JDialog) window).getTitle()));
                        for (javax.swing.JLabel label : labels(window)) {
                            text.append('\n').append(label.getText());
                        }
                        messages.add(text.toString());
                        window.dispose();
                    }
                }
            });
            generator.start();
            try {
                // The card number stays VC so that the list read after Generate covers the new
                // cards.
                SwingUtilities.invokeAndWait(() -> cardreg.cardNoTextField.setText("VC"));
                // invokeLater rather than invokeAndWait: the click opens a modal dialog, and the
                // test thread must go on to poll the table while the dialog is up.
                SwingUtilities.invokeLater(() -> cardreg.generateButton.doClick());
                // Ends on four rows or on the first message. A message fails the check just below.
                waitFor(() -> cardreg.vipcardTable.getRowCount() == 4 || !messages.isEmpty(), "CARDREG: the generated cards listed");
            } finally {
                generator.stop();
            }
            assertEquals(List.of(), messages, "CARDREG: messages shown");
            // VC0003 already exists in organisation 02, so the count is limited to organisation 01
            // and the remark Generated, and must find exactly the two new cards.
            assertEquals(2, count("SELECT COUNT(*) FROM VIPCARD WHERE CARD_NO IN ('VC0003', 'VC0004') AND ORG_ID = '01' AND CLASS_ID = 'GOLD' AND REMARK = 'Generated'"),
                    "CARDREG: the generated cards stored");
            // Read through the model, in its row order: the two seeded cards, then the two
            // generated ones.
            assertEquals(List.of("VC0001", "VC0002", "VC0003", "VC0004"), onEdt(() -> {
                List<Object> cardNos = new ArrayList<Object>();
                for (int i = 0; i < model.getRowCount(); i++) {
                    cardNos.add(model.getColumnToValueMapping(i).get("CARD_NO"));
                }
                return cardNos;
            }), "CARDREG: the cards listed after Generate");
        }
    }

    @Test
    void barcodeprnListsItemsTakesThemToPrintAndEndsPrintingInItsMessage() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // Two items on sale in organisation 01 (P1 and P2) and one in 02. M1 is a Normal label
        // model. An EP_SYS_CONSTANT row names the status A, and PRICEBOOK is N for organisation
        // 01.
        sql("INSERT INTO PLUMASSALE (REC_KEY, ORG_ID, PLU_ID, STK_ID, NAME, LINE_TYPE, UOM_ID, NET_PRICE, STATUS_FLG) VALUES (92001, '01', 'P1', 'B001', 'Label one', 'S', 'PCS', 5, 'A')",
                "INSERT INTO PLUMASSALE (REC_KEY, ORG_ID, PLU_ID, STK_ID, NAME, LINE_TYPE, UOM_ID, NET_PRICE, STATUS_FLG) VALUES (92002, '01', 'P2', 'B002', 'Label two', 'S', 'PCS', 7, 'A')",
                "INSERT INTO PLUMASSALE (REC_KEY, ORG_ID, PLU_ID, STK_ID, NAME, LINE_TYPE, UOM_ID, NET_PRICE, STATUS_FLG) VALUES (92003, '02', 'P3', 'B003', 'Other organisation', 'S', 'PCS', 9, 'A')",
                "INSERT INTO POS_BARCODE_MODEL (REC_KEY, BARCODEMODEL_ID, PRN_TYPE) VALUES (92004, 'M1', 'Normal')",
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, \"VALUE\", VALUE_NAME) VALUES (92005, 'ENQSTKMAS', 'STATUS_FLG', 'A', 'Active')",
                // the window's setting: prices are not looked up in the price books
                "INSERT INTO EP_APP_SETTING_ORG (REC_KEY, APP_CODE, ORG_ID, SET_ID, SET_STRING) VALUES (92006, 'BARCODEPRN', '01', 'PRICEBOOK', 'N')");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            open("BARCODEPRN", dialogs);
            com.solrolin.app.barcodeprn.ui.BARCODEPRN barcodeprn = (com.solrolin.app.barcodeprn.ui.BARCODEPRN) application.getApplicationView();
            // the list: the organisation's items on sale (the other organisation's is not listed)
            SwingUtilities.invokeAndWait(() -> barcodeprn.queryButton.doClick());
            waitFor(() -> barcodeprn.extendedPlumassaleTable.getRowCount() == 2, "BARCODEPRN: the items listed");
            // all of them are checked and taken to the print list
            SwingUtilities.invokeAndWait(() -> {
                // The selection box checks every listed item, and transferButton moves the checked
                // ones into the print list.
                barcodeprn.selectionCheckBox.doClick();
                barcodeprn.transferButton.doClick();
            });
            waitFor(() -> barcodeprn.extendedPlumassalePrintTable.getRowCount() == 2, "BARCODEPRN: the items to print");
            assertEquals(List.of(), dialogs.texts(), "BARCODEPRN: messages shown");
            // printing: the label format is chosen in the window's format dialog, and with no
            // printer here the print ends in the window's own message
            dialogs.close();
            List<String> messages = new ArrayList<String>();
            // Picks M1 in the format dialog whenever it shows. Any other modal dialog has its
            // label texts and option pane messages kept, and is closed.
            javax.swing.Timer formatChooser = new javax.swing.Timer(50, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (window instanceof com.solrolin.app.barcodeprn.ui.BarcodeprnSelectPrintFormatDialog && window.isShowing()) {
                        com.solrolin.app.barcodeprn.ui.BarcodeprnSelectPrintFormatDialog dialog = (com.solrolin.app.barcodeprn.ui.BarcodeprnSelectPrintFormatDialog) window;
                        dialog.printFormatComboBox.setSelectedItem("M1");
                        dialog.okButton.doClick();
                    } else if (window instanceof javax.swing.JDialog && window.isShowing() && ((javax.swing.JDialog) window).isModal()) {
                        StringBuilder text = new StringBuilder();
                        for (javax.swing.JLabel label : labels(window)) {
                            text.append(label.getText());
                        }
                        for (javax.swing.JOptionPane optionPane : optionPanes(window)) {
                            text.append(optionPane.getMessage());
                        }
                        messages.add(text.toString());
                        window.dispose();
                    }
                }
            });
            formatChooser.start();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    // One print of each label.
                    barcodeprn.printTimesTextField.setText("1");
                    barcodeprn.printButton.doClick();
                });
                // The print ends in a message, since no printer is set up for M1.
                waitFor(() -> !messages.isEmpty(), "BARCODEPRN: the print's message");
            } finally {
                formatChooser.stop();
            }
            // Exactly one message, and it must be the window's own print failure text.
            assertEquals(1, messages.size(), "BARCODEPRN: the print's messages " + messages);
            assertTrue(messages.get(0).contains("Print label failed!"), "BARCODEPRN: the print's message " + messages);
        }
    }

    @Test
    void barcodeprnWithNoPriceBookSettingTakesItemsToPrintAndOffersTheGoodsReceipts() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // With the PRICEBOOK rows deleted, the window runs with no price-book setting at all. P91
        // is the only item with that PLU code.
        sql("DELETE FROM EP_APP_SETTING_ORG WHERE SET_ID = 'PRICEBOOK'",
                "INSERT INTO PLUMASSALE (REC_KEY, ORG_ID, PLU_ID, STK_ID, NAME, LINE_TYPE, UOM_ID, NET_PRICE, STATUS_FLG) VALUES (92101, '01', 'P91', 'B091', 'Label', 'S', 'PCS', 5, 'A')",
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, \"VALUE\", VALUE_NAME) VALUES (92102, 'ENQSTKMAS', 'STATUS_FLG', 'A', 'Active')");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            com.solrolin.app.barcodeprn.ui.BARCODEPRN barcodeprn = barcodeprnToPrint("P91", dialogs);
            // One row in the print list shows the item was taken without a price book. Any dialog
            // texts are added to the failure message.
            assertEquals(1, onEdt(() -> barcodeprn.extendedPlumassalePrintTable.getRowCount()), "BARCODEPRN: the items to print " + dialogs.texts());
            // the goods receipts' dialog is offered (and closed here)
            SwingUtilities.invokeAndWait(() -> barcodeprn.transferFromGRButton.doClick());
            assertEquals(1, dialogs.texts().size(), "BARCODEPRN: dialogs shown " + dialogs.texts());
            // Exactly one dialog, and its text must start with its title, Transfer From GR.
            assertTrue(dialogs.texts().get(0).startsWith("Transfer From GR"), "BARCODEPRN: dialogs shown " + dialogs.texts());
        } finally {
            // The rows are removed by record key whatever the outcome, because the first
            // BARCODEPRN test expects exactly two items in organisation 01.
            sql("DELETE FROM PLUMASSALE WHERE REC_KEY = 92101", "DELETE FROM EP_SYS_CONSTANT WHERE REC_KEY = 92102");
        }
    }

    @Test
    void barcodeprnPrintsTheCategory5And7NamesOnANormalLabel() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // The printer port setting below names this file, so the label's text can be read back.
        File label = new File(home, "label.txt");
        // the label model's lines (a table the stand-in does not make): the two names, each followed by "/"
        sql("CREATE TABLE IF NOT EXISTS POS_BARCODE_MODEL_DTL (BARCODEMODEL_ID VARCHAR2(20), LINE_NO NUMBER, ORDER_NO NUMBER, PRINT_COMMAND VARCHAR2(200), CONST1 VARCHAR2(200), CONST2 VARCHAR2(200), VARIABLE VARCHAR2(200), FORMAT VARCHAR2(200))",
                "INSERT INTO POS_BARCODE_MODEL_DTL (BARCODEMODEL_ID, LINE_NO, ORDER_NO, CONST2, VARIABLE) VALUES ('M9', 1, 1, '/', '@CAT5_NAME@')",
                "INSERT INTO POS_BARCODE_MODEL_DTL (BARCODEMODEL_ID, LINE_NO, ORDER_NO, CONST2, VARIABLE) VALUES ('M9', 1, 2, '/', '@CAT7_NAME@')",
                "DELETE FROM POS_BARCODE_MODEL",
                "INSERT INTO POS_BARCODE_MODEL (REC_KEY, BARCODEMODEL_ID, PRN_TYPE) VALUES (92111, 'M9', 'Normal')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, CAT5_ID, CAT7_ID) VALUES (92112, 'B092', 'Label', 'C59', 'C79')",
                "INSERT INTO STKCAT5 (REC_KEY, CAT5_ID, NAME) VALUES (92113, 'C59', 'Fresh')",
                "INSERT INTO STKCAT7 (REC_KEY, CAT7_ID, NAME) VALUES (92114, 'C79', 'Imported')",
                "INSERT INTO PLUMASSALE (REC_KEY, ORG_ID, PLU_ID, STK_ID, NAME, LINE_TYPE, UOM_ID, NET_PRICE, STATUS_FLG, CAT5_ID, CAT7_ID) VALUES (92115, '01', 'P92', 'B092', 'Label', 'S', 'PCS', 5, 'A', 'C59', 'C79')",
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, \"VALUE\", VALUE_NAME) VALUES (92116, 'ENQSTKMAS', 'STATUS_FLG', 'A', 'Active')",
                "DELETE FROM EP_APP_SETTING_ORG WHERE SET_ID = 'PRICEBOOK'",
                "INSERT INTO EP_APP_SETTING_ORG (REC_KEY, APP_CODE, ORG_ID, SET_ID, SET_STRING) VALUES (92117, 'BARCODEPRN', '01', 'PRICEBOOK', 'N')",
                "INSERT INTO EP_APP_SETTING_ORG (REC_KEY, APP_CODE, ORG_ID, SET_ID, SET_STRING) VALUES (92118, 'BARCODEPRN', '01', 'PRNFORMAT', 'M9')",
                "INSERT INTO EP_APP_SETTING_ORG (REC_KEY, APP_CODE, ORG_ID, SET_ID, SET_STRING) VALUES (92119, 'BARCODEPRN', '01', 'PRNPORT', '" + label.getPath() + "')");
        // The setup above builds the label model M9 and makes it the only model. It has two lines,
        // ORDER_NO 1 and 2, each printing its variable followed by CONST2, '/'. Item B092 has
        // category 5 C59, named Fresh, and category 7 C79, named Imported. PRNFORMAT M9 and
        // PRNPORT, set to the file's path, are the window's settings for organisation 01.
        try (DialogWatcher dialogs = new DialogWatcher()) {
            com.solrolin.app.barcodeprn.ui.BARCODEPRN barcodeprn = barcodeprnToPrint("P92", dialogs);
            // With the format and the port set, no dialog is expected: the click prints straight
            // to the file.
            SwingUtilities.invokeAndWait(() -> barcodeprn.printButton.doClick());
            assertEquals(List.of(), dialogs.texts(), "BARCODEPRN: messages shown");
            // Traced: @CAT5_NAME@ gives Fresh plus '/', then @CAT7_NAME@ gives Imported plus '/'.
            assertEquals("Fresh/Imported/", Files.readString(label.toPath()), "BARCODEPRN: the label printed");
        } finally {
            // The model's lines are deleted, but the table created above is kept, which CREATE
            // TABLE IF NOT EXISTS allows on a later run.
            sql("DELETE FROM POS_BARCODE_MODEL_DTL WHERE BARCODEMODEL_ID = 'M9'", "DELETE FROM POS_BARCODE_MODEL WHERE REC_KEY = 92111",
                    "DELETE FROM STKMAS WHERE REC_KEY = 92112", "DELETE FROM STKCAT5 WHERE REC_KEY = 92113", "DELETE FROM STKCAT7 WHERE REC_KEY = 92114",
                    "DELETE FROM PLUMASSALE WHERE REC_KEY = 92115", "DELETE FROM EP_SYS_CONSTANT WHERE REC_KEY = 92116",
                    "DELETE FROM EP_APP_SETTING_ORG WHERE REC_KEY IN (92117, 92118, 92119)");
        }
    }

    @Test
    void barcodeprnExportsANameLongerThanItsColumnCutToTheColumnsWidth() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        File export = new File(home, "export.txt");
        // Longer than 56 characters, so the export has to cut it.
        String name = "A label whose name is longer than the fifty-six places of its column";
        // The item's price is 8, as both NET_PRICE and RETAIL_NET_PRICE.
        sql("DELETE FROM EP_APP_SETTING_ORG WHERE SET_ID = 'PRICEBOOK'",
                "INSERT INTO PLUMASSALE (REC_KEY, ORG_ID, PLU_ID, STK_ID, NAME, LINE_TYPE, UOM_ID, NET_PRICE, RETAIL_NET_PRICE, STATUS_FLG) VALUES (92121, '01', 'P93', 'B093', '" + name + "', 'S', 'PCS', 8, 8, 'A')",
                "INSERT INTO EP_SYS_CONSTANT (REC_KEY, TABLE_NAME, COL_NAME, \"VALUE\", VALUE_NAME) VALUES (92122, 'ENQSTKMAS', 'STATUS_FLG', 'A', 'Active')");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            com.solrolin.app.barcodeprn.ui.BARCODEPRN barcodeprn = barcodeprnToPrint("P93", dialogs);
            assertEquals(List.of(), dialogs.texts(), "BARCODEPRN: messages shown");
            // Export: the file is chosen in the save dialog, and the export ends in the window's message
            dialogs.close();
            List<String> messages = new ArrayList<String>();
            // A modal dialog whose content starts with a JFileChooser gets the export file and is
            // approved. Any other modal dialog has its option pane messages kept and is closed.
            javax.swing.Timer fileChooser = new javax.swing.Timer(50, event -> {
                for (java.awt.Window window : java.awt.Window.getWindows()) {
                    if (window instanceof javax.swing.JDialog && window.isShowing() && ((javax.swing.JDialog) window).isModal()) {
                        Component content = ((javax.swing.JDialog) window).getContentPane().getComponent(0);
                        if (content instanceof javax.swing.JFileChooser) {
                            ((javax.swing.JFileChooser) content).setSelectedFile(export);
                            ((javax.swing.JFileChooser) content).approveSelection();
                        } else {
                            StringBuilder text = new StringBuilder();
                            for (javax.swing.JOptionPane optionPane : optionPanes(window)) {
                                text.append(optionPane.getMessage());
                            }
                            messages.add(text.toString());
                            window.dispose();
                        }
                    }
                }
            });
            fileChooser.start();
            try {
                // The click runs inside invokeAndWait, which returns once the export has ended,
                // because the chooser and the closing message are modal dialogs that the timer
                // deals with.
                SwingUtilities.invokeAndWait(() -> barcodeprn.exportButton.doClick());
            } finally {
                fileChooser.stop();
            }
            // The single message Done. The file then holds one CRLF-ended row: 8, B093, B093 and
            // 1, each padded to 20, and the name cut to its first 56 characters.
            assertEquals(List.of("Done"), messages, "BARCODEPRN: the export's messages");
            // fixed-width columns: price, item, item, name (56) and print times, each cut or filled to its width
            assertEquals(String.format("%-20s%-20s%-20s%-56s%-20s\r\n", "8", "B093", "B093", name.substring(0, 56), "1"),
                    Files.readString(export.toPath()), "BARCODEPRN: the exported file");
        } finally {
            // Removed by record key, for the same reason as in the other BARCODEPRN tests.
            sql("DELETE FROM PLUMASSALE WHERE REC_KEY = 92121", "DELETE FROM EP_SYS_CONSTANT WHERE REC_KEY = 92122");
        }
    }

    /**
     * BARCODEPRN opened, its items of the PLU code listed, checked and taken to the print list
     * (printed once each).
     */
    private com.solrolin.app.barcodeprn.ui.BARCODEPRN barcodeprnToPrint(String pluId, DialogWatcher dialogs) throws Exception {
        // Opens the window and lists only the item of that PLU code.
        open("BARCODEPRN", dialogs);
        com.solrolin.app.barcodeprn.ui.BARCODEPRN barcodeprn = (com.solrolin.app.barcodeprn.ui.BARCODEPRN) application.getApplicationView();
        SwingUtilities.invokeAndWait(() -> {
            barcodeprn.pluIdTextField.setText(pluId);
            barcodeprn.queryButton.doClick();
        });
        // Exactly one row, since the PLU code names a single item.
        waitFor(() -> barcodeprn.extendedPlumassaleTable.getRowCount() == 1, "BARCODEPRN: the item listed");
        SwingUtilities.invokeAndWait(() -> {
            // Print times is set before the transfer, so the row taken to the print list carries
            // 1.
            barcodeprn.printTimesTextField.setText("1");
            barcodeprn.selectionCheckBox.doClick();
            barcodeprn.transferButton.doClick();
        });
        // The item in the print list; callers print, export or transfer from here.
        waitFor(() -> barcodeprn.extendedPlumassalePrintTable.getRowCount() == 1, "BARCODEPRN: the item to print");
        return barcodeprn;
    }

    // ---------------------------------------------------------------- helpers

    /**
     * New Document gives a header with the defaults of the organisation, location and date; the
     * header's fields are entered; with the header selected, Insert adds a line to the line block
     * (the block table holding the first line field), whose fields are entered, and the line's
     * fields the app computes are checked; Save Document stores the header and, under it, the line
     * (lineCondition: the stored line L's columns). No dialog may show.
     */
    private void document(String appCode, String table, Object[][] headerValues, String lineTable, Object[][] lineValues,
            Object[][] computedLineValues, String lineCondition) throws Exception {
        // Every document case needs the window, so all of them skip on a headless machine.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // Seeds, once per run, the customer, tax, currency, item and store that the header and
        // line values name.
        customer();
        try (DialogWatcher dialogs = new DialogWatcher()) {
            open(appCode, dialogs);
            Container view = (Container) applicationView();
            // The header count before the save. Storing is judged as an increase, so rows stored
            // by earlier tests do not matter.
            int before = count("SELECT COUNT(*) FROM " + table);
            // The condition is checked on a line joined to its header through MAS_REC_KEY. With no
            // line table, the query is built but never run.
            String storedLine = "SELECT COUNT(*) FROM " + lineTable + " L, " + table + " H WHERE L.MAS_REC_KEY = H.REC_KEY AND " + lineCondition;
            int linesBefore = lineTable == null ? 0 : count(storedLine);
            AbstractButton create = button(view, "New Document");
            // enabled once the window's first loads have ended
            waitFor(() -> create.isEnabled(), appCode + ": New Document enabled");
            SwingUtilities.invokeAndWait(() -> create.doClick());
            JTable header = blockTables(view).get(0);
            waitFor(() -> header.getRowCount() == 1, appCode + ": the new header");
            assertEquals(1, onEdt(() -> header.getRowCount()), appCode + ": the new header; " + dialogs.texts());
            // The new header takes the defaults of organisation 01 and location 01. Apps whose
            // header has no locId column skip that check.
            assertEquals("01", String.valueOf(value(header, "orgId")), appCode + ": organisation");
            if (column(header, "locId") >= 0) {
                assertEquals("01", String.valueOf(value(header, "locId")), appCode + ": location");
            }
            assertNotNull(value(header, "docDate"), appCode + ": document date");
            for (Object[] headerValue : headerValues) {
                int column = column(header, (String) headerValue[0]);
                assertTrue(column >= 0, appCode + ": no field " + headerValue[0]);
                // Each header value is set through the table model on row 0, in array order.
                SwingUtilities.invokeAndWait(() -> header.getModel().setValueAt(headerValue[1], 0, column));
            }
            if (lineTable != null) {
                // Only when there is a line table. Otherwise lineValues and computedLineValues may
                // be null.
                line(appCode, view, header, dialogs, lineValues, computedLineValues);
            }
            AbstractButton save = button(view, "Save Document");
            // the line blocks of the new header load first; Save Document is enabled once they have
            waitFor(() -> save.isEnabled(), appCode + ": Save Document enabled");
            // A second wait after a pause, because Save Document can be enabled for a moment
            // before the line blocks have finished loading.
            Thread.sleep(1000);
            waitFor(() -> save.isEnabled(), appCode + ": Save Document enabled");
            assertTrue(onEdt(() -> save.isEnabled()), appCode + ": Save Document enabled");
            assertEquals(List.of(), dialogs.texts(), appCode + ": messages shown");
            // the save asks the user first, and shows a progress window while the web service
            // works: a watcher of its own answers the one and lets the other be
            dialogs.close();
            List<String> messages = new ArrayList<String>();
            // Started at once. It answers the confirmation, leaves the progress window alone and
            // keeps any other dialog's text.
            javax.swing.Timer saveWatcher = saveWatcher(messages);
            try {
                // The confirmation is modal, so the event thread keeps running the save watcher's
                // timer until it answers OK.
                SwingUtilities.invokeAndWait(() -> save.doClick());
                // Ends when the header count grows or on the first message, so a failed save is
                // reported at once rather than after 45 s.
                waitFor(() -> count("SELECT COUNT(*) FROM " + table) > before || !messages.isEmpty(), appCode + ": stored");
                if (lineTable != null) {
                    waitFor(() -> count(storedLine) > linesBefore || !messages.isEmpty(), appCode + ": the line stored");
                }
            } finally {
                // Stopped even on failure, so the timer cannot answer dialogs in later tests.
                saveWatcher.stop();
            }
            assertEquals(List.of(), messages, appCode + ": messages shown");
            // Exactly one new header, not just more.
            assertEquals(before + 1, count("SELECT COUNT(*) FROM " + table), appCode + ": the header stored");
            // The stored header must carry organisation 01, location 01 and a document id that the
            // save gave it.
            assertTrue(count("SELECT COUNT(*) FROM " + table + " WHERE ORG_ID = '01' AND LOC_ID = '01' AND DOC_ID IS NOT NULL") >= 1,
                    appCode + ": the header's organisation, location and document id");
            if (lineTable != null) {
                // Exactly one more line that meets lineCondition under its header.
                assertEquals(linesBefore + 1, count(storedLine), appCode + ": the line stored under the saved header");
            }
        }
    }

    /**
     * With the header selected, Insert in the line block adds a line; its fields are entered and
     * those the app computes checked.
     */
    private static void line(String appCode, Container view, JTable header, DialogWatcher dialogs, Object[][] lineValues,
            Object[][] computedLineValues) throws Exception {
        // The header row is selected first, so that the line block shows the lines of the new
        // header.
        SwingUtilities.invokeAndWait(() -> header.setRowSelectionInterval(0, 0));
        // The first line field's name picks the line block among the tables after the header's.
        JTable lines = lineBlockTable(view, (String) lineValues[0][0]);
        // Insert is searched for outward from the line table, so the button found belongs to that
        // block before any other.
        AbstractButton insert = buttonNear(lines, "Insert");
        waitFor(() -> insert.isEnabled(), appCode + ": Insert enabled");
        SwingUtilities.invokeAndWait(() -> insert.doClick());
        // The row count is read from the model, which is where the values are entered and read.
        waitFor(() -> lines.getModel().getRowCount() == 1, appCode + ": the new line");
        assertEquals(1, onEdt(() -> lines.getModel().getRowCount()), appCode + ": the new line; " + dialogs.texts());
        for (Object[] lineValue : lineValues) {
            int column = column(lines, (String) lineValue[0]);
            assertTrue(column >= 0, appCode + ": no line field " + lineValue[0]);
            // Values go in array order on row 0. A repeated field name is set twice, and its later
            // value wins.
            SwingUtilities.invokeAndWait(() -> lines.getModel().setValueAt(lineValue[1], 0, column));
        }
        for (Object[] computed : computedLineValues) {
            Object actual = value(lines, (String) computed[0]);
            // Two BigDecimals are compared with compareTo, so 5 equals 5.00. Anything else is
            // compared as text, so 'Y' matches "Y" and a null reads "null".
            if (computed[1] instanceof java.math.BigDecimal && actual instanceof java.math.BigDecimal) {
                assertEquals(0, ((java.math.BigDecimal) computed[1]).compareTo((java.math.BigDecimal) actual),
                        appCode + ": the line's " + computed[0] + " " + actual);
            } else {
                assertEquals(String.valueOf(computed[1]), String.valueOf(actual), appCode + ": the line's " + computed[0]);
            }
        }
    }

    /**
     * The block table, after the header's, that has a column of that name.
     */
    private static JTable lineBlockTable(Container view, String fieldName) throws Exception {
        List<JTable> tables = blockTables(view);
        // Index 0 is the header's table and is skipped. The first later table with the column is
        // taken.
        for (JTable table : tables.subList(1, tables.size())) {
            if (column(table, fieldName) >= 0) {
                return table;
            }
        }
        // Fails here rather than with an index error further on.
        throw new AssertionError("no line block with " + fieldName);
    }

    /**
     * The enabled button of that name nearest to the table (in its block's view first).
     */
    private static AbstractButton buttonNear(JTable table, String text) throws Exception {
        List<AbstractButton> found = new ArrayList<AbstractButton>();
        // Retried through waitFor because Insert may still be disabled. Each try runs on the event
        // thread.
        waitFor(() -> {
            // Moves outward one ancestor at a time, searching that ancestor's whole subtree. It
            // stops at the first level that holds an enabled button, so the nearest block's button
            // is taken before another block's.
            for (Container parent = table.getParent(); parent != null && found.isEmpty(); parent = parent.getParent()) {
                List<AbstractButton> buttons = new ArrayList<AbstractButton>();
                collectButtons(parent, text, buttons);
                for (AbstractButton button : buttons) {
                    if (button.isEnabled()) {
                        found.add(button);
                        break;
                    }
                }
            }
            return !found.isEmpty();
        }, "an enabled button " + text);
        // waitFor does not fail by itself after 45 s. This assertion reports the missing button.
        assertFalse(found.isEmpty(), "no enabled button " + text + " near the line block");
        return found.get(0);
    }

    /**
     * The question Save Document asks before it stores (framework bundle).
     */
    private static final String CONFIRM_SAVE = java.util.ResourceBundle.getBundle("com/bririren/framework/resource/framework")
            .getString("MESSAGE_CONFIRM_COMMIT_CHANGES");

    /**
     * Watches the dialogs of a save: answers OK, as the user does, to the question Save Document
     * asks, lets the web service's progress window be, and closes any other dialog, keeping its
     * texts.
     */
    private static javax.swing.Timer saveWatcher(List<String> messages) {
        // Polls every 50 ms on the event thread while the save runs.
        javax.swing.Timer timer = new javax.swing.Timer(50, event -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                // Hidden windows, non-dialogs and the web service's progress dialog are skipped.
                if (!(window instanceof javax.swing.JDialog) || !window.isShowing()
                        || window.getClass().getSimpleName().equals("WebServiceProgressDialog")) {
                    continue;
                }
                boolean confirmation = false;
                for (javax.swing.JOptionPane optionPane : optionPanes(window)) {
                    // Compared as text, so the answer follows the bundle's message for the JVM's
                    // default locale.
                    if (CONFIRM_SAVE.equals(String.valueOf(optionPane.getMessage()))) {
                        // Setting the pane's value is what pressing OK does, and the dialog
                        // holding the pane closes on that.
                        optionPane.setValue(javax.swing.JOptionPane.OK_OPTION);
                        confirmation = true;
                    }
                }
                // Any other modal dialog counts as a message. A non-modal one is left as it is.
                if (!confirmation && ((javax.swing.JDialog) window).isModal()) {
                    StringBuilder text = new StringBuilder(String.valueOf(((javax.swing.JDialog) window).getTitle()));
                    for (javax.swing.JLabel label : labels(window)) {
                        text.append('\n').append(label.getText());
                    }
                    // Guarded, since the list belongs to the test.
                    synchronized (messages) {
                        messages.add(text.toString());
                    }
                    window.dispose();
                }
            }
        });
        timer.start();
        return timer;
    }

    /**
     * Every JLabel below the container, depth first. A label itself is not searched into.
     */
    private static List<javax.swing.JLabel> labels(Container container) {
        List<javax.swing.JLabel> found = new ArrayList<javax.swing.JLabel>();
        for (Component component : container.getComponents()) {
            if (component instanceof javax.swing.JLabel) {
                found.add((javax.swing.JLabel) component);
            } else if (component instanceof Container) {
                found.addAll(labels((Container) component));
            }
        }
        return found;
    }

    /**
     * Every JOptionPane below the container, depth first. A pane is not searched into.
     */
    private static List<javax.swing.JOptionPane> optionPanes(Container container) {
        List<javax.swing.JOptionPane> found = new ArrayList<javax.swing.JOptionPane>();
        for (Component component : container.getComponents()) {
            if (component instanceof javax.swing.JOptionPane) {
                found.add((javax.swing.JOptionPane) component);
            } else if (component instanceof Container) {
                found.addAll(optionPanes((Container) component));
            }
        }
        return found;
    }

    /**
     * Set after the first seeding. The in-memory database keeps its rows for the whole JVM, so the
     * same record keys are never inserted twice.
     */
    private static boolean customerInserted;

    private static void customer() throws Exception {
        if (!customerInserted) {
            // Customer C001 in HKD with tax T0 and no default discount, tax T0 at 0, HKD at rate
            // 1, voucher type V1, CRM subject SUBJ1, item S016 in PCS at a list price of 5, and
            // store ST16 set as location 01's store.
            sql("INSERT INTO CUSTOMER (REC_KEY, CUST_ID, ORG_ID, NAME, STATUS_FLG, CURR_ID, TAX_ID, DEF_DISC_NUM) VALUES (990001, 'C001', '01', 'First customer', 'A', 'HKD', 'T0', 0)",
                    "INSERT INTO EP_TAX (REC_KEY, TAX_ID, ORG_ID, NAME, TAX_RATE) VALUES (990002, 'T0', '01', 'No tax', 0)",
                    "INSERT INTO EP_CURR (REC_KEY, CURR_ID, ORG_ID, NAME, CURR_RATE) VALUES (990003, 'HKD', '01', 'Hong Kong dollar', 1)",
                    "INSERT INTO VOUTYPE (REC_KEY, VOU_TYPE, ORG_ID, NAME) VALUES (990004, 'V1', '01', 'General')",
                    "INSERT INTO CRMSUBJECT (REC_KEY, SUBJECT_ID, NAME) VALUES (990005, 'SUBJ1', 'New lead')",
                    // the stock documents' item and its unit
                    "INSERT INTO STKUOM (REC_KEY, UOM_ID, NAME) VALUES (990006, 'PCS', 'Pieces')",
                    "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID, LIST_PRICE, LINE_TYPE, STATUS_FLG) VALUES (990007, 'S016', 'WIDGET 16', '01', 'PCS', 5, 'S', 'A')",
                    // the location's store, which the stock lines take
                    "INSERT INTO STOREMAS (REC_KEY, STORE_ID, ORG_ID, LOC_ID, NAME) VALUES (990008, 'ST16', '01', '01', 'Store 16')",
                    "UPDATE EP_LOC SET STORE_ID = 'ST16' WHERE LOC_ID = '01'");
            customerInserted = true;
        }
    }

    private static int column(JTable table, String name) throws Exception {
        // Searches the model's columns by name, so the index is a model index and stays valid when
        // view columns are moved. Gives -1 when there is none.
        return onEdt(() -> {
            for (int i = 0; i < table.getModel().getColumnCount(); i++) {
                if (name.equals(table.getModel().getColumnName(i))) {
                    return i;
                }
            }
            return -1;
        });
    }

    private static Object value(JTable table, String name) throws Exception {
        // Row 0 of the model. Each caller has just one header or line.
        int column = column(table, name);
        assertTrue(column >= 0, "no column " + name);
        return onEdt(() -> table.getModel().getValueAt(0, column));
    }

    /**
     * Opens the app, searches with one criterion that matches the rows inserted for it, checks the
     * rows listed and that the first row's detail block fills when it is selected; then searches
     * with a value that matches nothing. No dialog may show.
     */
    private void enquiry(String appCode, String fieldName, String value, int expectedRows, int expectedDetailRows) throws Exception {
        // Filtering is on by default, so the no-match search runs too.
        enquiry(appCode, fieldName, value, expectedRows, expectedDetailRows, true);
    }

    /**
     * filtering: whether the rows follow the criterion entered (a report's rows are those the
     * server prepared, whatever is entered).
     */
    private void enquiry(String appCode, String fieldName, String value, int expectedRows, int expectedDetailRows, boolean filtering) throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        try (DialogWatcher dialogs = new DialogWatcher()) {
            open(appCode, dialogs);
            Object view = applicationView();
            List<JTable> tables = blockTables((Container) view);
            // The master is the first block table and its detail the second, in component order.
            assertTrue(tables.size() >= 2, appCode + ": the block tables " + tables.size());
            JTable master = tables.get(0);
            JTable detail = tables.get(1);

            search(view, fieldName, value);
            // waitFor only waits. The assertEquals that follows fails on too few rows, and also on
            // too many.
            waitFor(() -> master.getRowCount() >= expectedRows, appCode + ": rows listed");
            assertEquals(expectedRows, onEdt(() -> master.getRowCount()), appCode + ": rows listed");
            // Selecting the first master row makes the app fill the detail block for it.
            SwingUtilities.invokeAndWait(() -> master.setRowSelectionInterval(0, 0));
            waitFor(() -> detail.getRowCount() >= expectedDetailRows, appCode + ": detail rows");
            assertEquals(expectedDetailRows, onEdt(() -> detail.getRowCount()), appCode + ": detail rows");

            if (filtering) {
                search(view, fieldName, value + "-NONE");
                // A fixed pause lets the second query finish before the empty list is checked.
                Thread.sleep(1500);
                assertEquals(0, onEdt(() -> master.getRowCount()), appCode + ": rows listed for a value that matches nothing");
            }
            // Any dialog seen during the whole enquiry fails the test.
            assertEquals(List.of(), dialogs.texts(), appCode + ": messages shown");
        }
    }

    /**
     * The enquiry window's query with a criterion (its own "query with preloaded" action).
     */
    private static void search(Object view, String fieldName, String value) throws Exception {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        // One criterion of type String: the field must equal the value.
        CriteriaItem criteriaItem = new CriteriaItem(fieldName, String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        criteriaItems.add(criteriaItem);
        // Found on the view's runtime class. setAccessible lets the public method be called even
        // when that class is not public.
        Method method = view.getClass().getMethod("queryWithPreloaded", Set.class);
        method.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            try {
                // A failing call is wrapped, and invokeAndWait reports it to the test thread as an
                // InvocationTargetException.
                method.invoke(view, criteriaItems);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    private void open(String appCode, DialogWatcher dialogs) throws Exception {
        // EpbShell.start runs on a thread of its own, which JUnit abandons after 90 seconds,
        // failing the test.
        application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(appCode));
        // The message is built only on failure, listing any dialog texts that may say why the app
        // did not open.
        assertNotNull(application, () -> appCode + " not opened: " + dialogs.texts());
    }

    /**
     * The framework view of the app's window (the content of its internal frame).
     */
    private Object applicationView() throws Exception {
        // The application view is the app's internal frame here. The first component of its
        // content pane is the framework view.
        JInternalFrame frame = (JInternalFrame) application.getApplicationView();
        return onEdt(() -> frame.getContentPane().getComponent(0));
    }

    /**
     * The data tables of the blocks of a view, in the order they stand in it.
     */
    private static List<JTable> blockTables(Container root) throws Exception {
        List<JTable> tables = new ArrayList<JTable>();
        // Collected on the event thread, where the component tree may be read.
        SwingUtilities.invokeAndWait(() -> collectBlockTables(root, tables));
        return tables;
    }

    private static void collectBlockTables(Container container, List<JTable> tables) {
        for (Component component : container.getComponents()) {
            // Matched by simple class name, and the table is fetched by calling getBlockTable
            // reflectively. The search continues into a match's children, in depth-first order,
            // which puts the header's table first.
            if ("BlockTableView".equals(component.getClass().getSimpleName())) {
                try {
                    Method method = component.getClass().getMethod("getBlockTable");
                    method.setAccessible(true);
                    tables.add((JTable) method.invoke(component));
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            }
            if (component instanceof Container) {
                collectBlockTables((Container) component, tables);
            }
        }
    }

    private static AbstractButton button(Container root, String text) throws Exception {
        List<AbstractButton> found = new ArrayList<AbstractButton>();
        SwingUtilities.invokeAndWait(() -> collectButtons(root, text, found));
        // Fails at once if no button carries the text. The first match in depth-first order is
        // returned.
        assertFalse(found.isEmpty(), "no button " + text);
        return found.get(0);
    }

    private static void collectButtons(Container container, String text, List<AbstractButton> found) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && (text.equals(((AbstractButton) component).getText())
                    || ((AbstractButton) component).getAction() != null && text.equals(((AbstractButton) component).getAction().getValue(javax.swing.Action.NAME)))) {
                found.add((AbstractButton) component);
            }
            if (component instanceof Container) {
                collectButtons((Container) component, text, found);
            }
        }
    }

    /**
     * Must not be called on the event thread, where invokeAndWait throws an Error.
     */
    private static <T> T onEdt(Callable<T> callable) throws Exception {
        // The list carries the result out of the lambda.
        List<T> result = new ArrayList<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(callable.call());
            } catch (Exception ex) {
                // A failure surfaces on the test thread from invokeAndWait.
                throw new IllegalStateException(ex);
            }
        });
        return result.get(0);
    }

    private static void waitFor(Callable<Boolean> condition, String what) throws Exception {
        // Checks every 100 ms for up to 45 s, each time on the event thread. On timeout it returns
        // without failing, and the caller's next assertion reports the failure.
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end;) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
    }

    private static void sql(String... statements) throws Exception {
        // The same named in-memory database as the client's connection URL, so rows committed here
        // are what the client reads. JDBC's default auto-commit commits each statement.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                // Run in order on one connection. A failing statement stops the rest and fails the
                // test.
                statement.execute(s);
            }
        }
    }

    private static int count(String query) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(query)) {
            // A COUNT query always has one row, and its first column is the count.
            resultSet.next();
            return resultSet.getInt(1);
        }
    }
}
