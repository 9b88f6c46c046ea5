/*
 * Drives each app end to end through EpbShell.start against one StandIn database, seeding rows
 * over JDBC and checking both the Swing tables and the saved rows. Enquiry tests go through
 * enquiryJob: seed head, detail and trace rows, search, select, and compare the prefixed values
 * the block tables show. Document tests go through documentJob: New Document, fill header and line
 * through the table models, and save inside answeringYes, optionally followed by a transfer step.
 * Components are touched inside invokeAndWait while waits poll from the test thread; closeWindows
 * resets the per-test dialog state and windows.
 */
package com.solrolin.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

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
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the apps DP to ENQRNC, each opened once through the start against one stand-in: the
 * enquiries list the rows of a criterion with the selected row's detail and none for a criterion
 * that matches nothing; the documents save a new header with a line.
 */
class AppsDpToEnqrncTest {

    /**
     * The folder holds epb.home and the persistence file; being static, it lasts the whole class,
     * like the one StandIn.
     */
    @TempDir
    static Path folder;

    /**
     * Records the dialogs shown since the last open or answeringYes; each of those replaces it,
     * and closeWindows closes it after every test.
     */
    private DialogWatcher dialogs;

    @BeforeAll
    static void startStandIn() throws Exception {
        // Without a display every test is skipped rather than failed, since the apps open real
        // windows.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the apps need a display (xvfb-run)");
        StandIn.start();
        // Both properties are set before any app starts, so the start reads this file; its URL and
        // the helpers' jdbc:h2:mem:epbstub both name the in-memory database epbstub, which is how
        // seeded rows reach the apps.
        System.setProperty("epb.home", folder.toString());
        Path persistence = folder.resolve("persistence.properties");
        Files.writeString(persistence, "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        System.setProperty("epb.persistenceConfigFilePath", persistence.toString());
        // the documents' reference rows: a currency, a tax, a customer, a unit, a store (the
        // location's default) and a stock item
        insert("EP_CURR", map("REC_KEY", 17901, "CURR_ID", "HKD", "ORG_ID", "01", "NAME", "HK Dollar"));
        insert("EP_TAX", map("REC_KEY", 17902, "ORG_ID", "01", "TAX_ID", "T0", "TAX_RATE", 0, "NAME", "No tax"));
        // C17's currency HKD and tax T0 are what documentJob expects copied into the header once
        // the customer is entered.
        insert("CUSTOMER", map("REC_KEY", 17903, "ORG_ID", "01", "CUST_ID", "C17", "NAME", "Customer 17", "CURR_ID", "HKD",
                "TAX_ID", "T0", "STATUS_FLG", "A", "DEF_DISC_CHR", "0%", "DEF_DISC_NUM", 0));
        insert("STKUOM", map("REC_KEY", 17904, "UOM_ID", "PCS", "NAME", "Pieces"));
        insert("STOREMAS", map("REC_KEY", 17905, "STORE_ID", "ST17", "ORG_ID", "01", "LOC_ID", "01", "NAME", "Store 17"));
        // S17's NAME and LIST_PRICE are the values documentJob expects on the inserted line
        // (WIDGET 17, net price 5).
        insert("STKMAS", map("REC_KEY", 17906, "STK_ID", "S17", "NAME", "WIDGET 17", "ORG_ID", "01", "UOM_ID", "PCS", "UOM", "PCS",
                "LIST_PRICE", 5, "LINE_TYPE", "S", "STATUS_FLG", "A"));
        // Location 01's store becomes ST17, which the inserted line is expected to take as its
        // storeId; organisation 01's currency is set to HKD.
        sql("UPDATE EP_LOC SET STORE_ID = 'ST17' WHERE LOC_ID = '01'", "UPDATE EP_ORG SET CURR_ID = 'HKD' WHERE ORG_ID = '01'");
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Clearing transferDialog keeps a step left over from a failed transfer from acting on the
        // next test's dialogs.
        transferDialog = null;
        earlierTexts.clear();
        confirmations.clear();
        if (dialogs != null) {
            dialogs.close();
        }
        // Every internal frame and the shell frame are disposed on the event thread, so open in
        // the next test finds exactly one visible frame.
        SwingUtilities.invokeAndWait(() -> {
            if (EpbSharedObjects.getApplicationDesktop() != null) {
                for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                    frame.dispose();
                }
            }
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
    }

    @Test
    void dpListsTheDeliveryPlansOfADocumentIdWithTheirLines() throws Exception {
        // The DPMAS rows are searched on DOC_ID, and their DPLINE detail row links by MAS_REC_KEY
        // and carries its marker in STK_ID.
        enquiryJob("DP", "DPMAS", "docId", "DPLINE", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void drnListsTheDebitNotesOfADocumentIdWithTheirLines() throws Exception {
        enquiryJob("DRN", "DRNMAS", "docId", "DRNLINE", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void drnrListsTheDebitNoteRequestsOfADocumentIdWithTheirLines() throws Exception {
        // The trailing true adds the DocumentTrace tab check to the enquiry's job.
        enquiryJob("DRNR", "DRNRMAS", "docId", "DRNRLINE", "MAS_REC_KEY", "STK_ID", true);
    }

    @Test
    void ecnListsTheChangeNoticesOfADocumentIdWithTheirBillOfMaterialLines() throws Exception {
        enquiryJob("ECN", "ECNMAS", "docId", "ECNBOM", "MAS_REC_KEY", "STK_ID", true);
    }

    @Test
    void enqcinvListsTheConsignmentInvoiceLinesOfAnItemWithTheirKitLines() throws Exception {
        // Head and detail are the same kind of row here: both start with STK_ID ENQCINV-A, and the
        // marker then overwrites the detail's STK_ID.
        enquiryJob("ENQCINV", "ENQCINV", "stkId", "CINVLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqcrnListsTheCreditNoteLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQCRN", "ENQCRN", "stkId", "CRNLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqcrnrListsTheCreditNoteRequestLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQCRNR", "ENQCRNR", "stkId", "CRNRLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqdnListsTheDeliveryNoteLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQDN", "ENQDN", "stkId", "DOLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqdpListsTheDeliveryPlanLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQDP", "ENQDP", "stkId", "DPLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqdrnListsTheDebitNoteLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQDRN", "ENQDRN", "stkId", "DRNLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqgrListsTheGoodsReceivedLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQGR", "ENQGR", "stkId", "GRLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqinvListsTheInvoiceLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQINV", "ENQINV", "stkId", "INVLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqpoListsThePurchaseOrderLinesOfAnItemWithTheChangesOfItsItemAndSupplier() throws Exception {
        // With no link column, the ENQPOCHG detail row is tied only by the values row gives it,
        // which it shares with head row A, and its DOC_ID carries the marker.
        enquiryJob("ENQPO", "ENQPO", "stkId", "ENQPOCHG", null, "DOC_ID");
    }

    @Test
    void enqpochgListsThePurchaseOrderChangeLinesOfAnItem() throws Exception {
        // A null detail table limits the job to the two searches.
        enquiryJob("ENQPOCHG", "ENQPOCHG", "stkId", null, null, null);
    }

    @Test
    void enqposcamListsTheCampaignsOfAnIdWithTheirItems() throws Exception {
        // The campaign rows are searched on MC_ID, and the item's marker goes into REMARK.
        enquiryJob("ENQPOSCAM", "POSMCMAS_VIEW", "mcId", "POS_MC_ITEM", "MAS_REC_KEY", "REMARK");
    }

    @Test
    void enqppcardListsThePrepaidCardsOfAnId() throws Exception {
        enquiryJob("ENQPPCARD", "ENQPPCARD", "ppId", null, null, null);
    }

    @Test
    void enqpstoreListsTheProcurementStoresOfAnItem() throws Exception {
        enquiryJob("ENQPSTORE", "PROSTORE", "stkId", null, null, null);
    }

    @Test
    void enqquotListsTheQuotationLinesOfAnItemWithTheChangesOfItsItem() throws Exception {
        // The detail row again matches by shared values, and its marker goes into CITY_ID.
        enquiryJob("ENQQUOT", "ENQQUOT", "stkId", "ENQQUOTCHG", null, "CITY_ID");
    }

    @Test
    void enqredeemListsTheRedemptionLinesOfAnItem() throws Exception {
        enquiryJob("ENQREDEEM", "RPOSLINE", "stkId", null, null, null);
    }

    @Test
    void enqrfqListsTheRequestForQuotationLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQRFQ", "ENQRFQ", "stkId", "RFQLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    @Test
    void enqrncListsTheReturnNoteLinesOfAnItemWithTheirKitLines() throws Exception {
        enquiryJob("ENQRNC", "ENQRNC", "stkId", "RNCLINE_KIT", "MAS_REC_KEY", "STK_ID");
    }

    /**
     * With TRANSFER 1 on, the saved delivery plan's Transfer from Sales Order lists the open sales
     * order lines of its customer, currency and tax (not those of another customer), and the
     * checked one is transferred through the stand-in.
     */
    @Test
    void dpnSavesANewDeliveryPlanWithALineAndTransfersTheSalesOrderLinesOfItsCustomer() throws Exception {
        // SET_NO 1 of TRANSFER for DPN at location 01 with SET_STRING Y is the switch that, per
        // the comment above, turns the transfer on.
        insert("EP_APP_SETTING_LOC", map("REC_KEY", 17910, "APP_CODE", "DPN", "LOC_ID", "01", "SET_ID", "TRANSFER", "SET_NO", 1, "SET_STRING", "Y"));
        // Two open order lines differ only in customer: C17 matches the saved header, C99 should
        // not be listed.
        for (Object[] order : new Object[][]{{17911, "SO-T17A", "C17"}, {17912, "SO-T17B", "C99"}}) {
            insert("TRN_DP_FROM_SO", map("REC_KEY", order[0], "DOC_ID", order[1], "CUST_ID", order[2], "ORG_ID", "01", "LOC_ID", "01",
                    "STATUS_FLG", "E", "CURR_ID", "HKD", "TAX_ID", "T0", "TAX_RATE", 0, "DOC_DATE", new java.sql.Date(System.currentTimeMillis()),
                    "LINE_NO", 1, "STK_ID", "S17", "BAL_QTY", 3));
        }
        List<Set<String>> listed = new ArrayList<Set<String>>();
        // The step runs after the save inside answeringYes, so its dialogs are handled; listed
        // gets one set per transfer run.
        documentJob("DPN", "DPMAS", "DPLINE", frame -> listed.add(transfer(frame, "Transfer from Sales Order", "SO-T17")));
        // Exactly one transfer ran, and it listed SO-T17A alone.
        assertEquals(List.of(Set.of("SO-T17A")), listed, () -> "sales order lines offered; messages " + messages());
    }

    /**
     * With TRANSFER 1 on, the saved debit note's Transfer from Invoice lists the open invoice
     * lines of its customer, currency and tax (not those of another customer), and the checked
     * one is transferred through the stand-in.
     */
    @Test
    void drnnSavesANewDebitNoteWithALineAndTransfersTheInvoiceLinesOfItsCustomer() throws Exception {
        // The same TRANSFER switch, keyed by the app code DRNN.
        insert("EP_APP_SETTING_LOC", map("REC_KEY", 17907, "APP_CODE", "DRNN", "LOC_ID", "01", "SET_ID", "TRANSFER", "SET_NO", 1, "SET_STRING", "Y"));
        // Keys 17908 and 17909 stay clear of the reference rows 17901 to 17906 and the setting
        // row.
        for (Object[] invoice : new Object[][]{{17908, "INV-T17A", "C17"}, {17909, "INV-T17B", "C99"}}) {
            insert("TRN_DRN_FROM_INV", map("REC_KEY", invoice[0], "DOC_ID", invoice[1], "CUST_ID", invoice[2], "ORG_ID", "01", "LOC_ID", "01",
                    "STATUS_FLG", "E", "CURR_ID", "HKD", "TAX_ID", "T0", "TAX_RATE", 0, "DOC_DATE", new java.sql.Date(System.currentTimeMillis()),
                    "LINE_NO", 1, "STK_ID", "S17", "BAL_QTY", 3));
        }
        List<Set<String>> listed = new ArrayList<Set<String>>();
        // The prefix INV-T17 matches both seeded invoices, so listing the C99 one would show up in
        // the result.
        documentJob("DRNN", "DRNMAS", "DRNLINE", frame -> listed.add(transfer(frame, "Transfer from Invoice", "INV-T17")));
        assertEquals(List.of(Set.of("INV-T17A")), listed, () -> "invoice lines offered; messages " + messages());
    }

    /**
     * With TRANSFER 1 on, the saved debit note request's Transfer from Invoice lists the open
     * invoice lines of its customer, currency and tax (not those of another customer), and the
     * checked one is transferred through the stand-in.
     */
    @Test
    void drnrnSavesANewDebitNoteRequestWithALineAndTransfersTheInvoiceLinesOfItsCustomer() throws Exception {
        // The DRNRN switch, with its own keys 17913 to 17915 so it never collides with the other
        // document tests' rows in the shared database.
        insert("EP_APP_SETTING_LOC", map("REC_KEY", 17913, "APP_CODE", "DRNRN", "LOC_ID", "01", "SET_ID", "TRANSFER", "SET_NO", 1, "SET_STRING", "Y"));
        for (Object[] invoice : new Object[][]{{17914, "INV-R17A", "C17"}, {17915, "INV-R17B", "C99"}}) {
            insert("TRN_DRNR_FROM_INV", map("REC_KEY", invoice[0], "DOC_ID", invoice[1], "CUST_ID", invoice[2], "ORG_ID", "01", "LOC_ID", "01",
                    "STATUS_FLG", "E", "CURR_ID", "HKD", "TAX_ID", "T0", "TAX_RATE", 0, "DOC_DATE", new java.sql.Date(System.currentTimeMillis()),
                    "LINE_NO", 1, "STK_ID", "S17", "BAL_QTY", 3));
        }
        List<Set<String>> listed = new ArrayList<Set<String>>();
        // The DRNR prefix INV-R17 keeps this check apart from the INV-T17 invoices seeded for the
        // debit note.
        documentJob("DRNRN", "DRNRMAS", "DRNRLINE", frame -> listed.add(transfer(frame, "Transfer from Invoice", "INV-R17")));
        assertEquals(List.of(Set.of("INV-R17A")), listed, () -> "invoice lines offered; messages " + messages());
    }

    /**
     * A document's job: New Document gives a header with its defaults (today, organisation 01,
     * location 01, status A); the customer C17 brings its currency and tax; an inserted line of
     * the item S17 takes its name and store, 2 units at a list price of 5 give a net price of 5;
     * Save Document (confirmed) stores the header with a document number and the line under it.
     */
    private void documentJob(String appCode, String headTable, String lineTable) throws Exception {
        // With no step after the save, the job ends at the save checks.
        documentJob(appCode, headTable, lineTable, null);
    }

    /**
     * Unlike Runnable, it lets a step throw checked exceptions such as those from invokeAndWait.
     */
    interface WindowStep {
        void run(JInternalFrame frame) throws Exception;
    }

    /**
     * The document's job, then the given step on its window (its own actions on the saved
     * document).
     */
    private void documentJob(String appCode, String headTable, String lineTable, WindowStep afterSave) throws Exception {
        // open starts a fresh DialogWatcher, which answeringYes then closes and replaces.
        JInternalFrame frame = open(appCode);
        // the window's progress dialogs are left to close themselves; its confirmation is answered
        answeringYes(() -> {
            // New Document is polled until enabled, each check on the event thread, since the
            // window may still be loading.
            waitFor(() -> onEventThread(() -> button(frame, "New Document").isEnabled()));
            SwingUtilities.invokeAndWait(() -> button(frame, "New Document").doClick());
            // The docDate column picks out the header table among the block tables; its row count
            // reaches 1 once the new header exists.
            waitFor(() -> rowCount(frame, "docDate") == 1);
            assertEquals("01", cell(frame, "docDate", "orgId"));
            assertEquals("01", cell(frame, "docDate", "locId"));
            assertEquals("A", cell(frame, "docDate", "statusFlg"));
            // Only the day is compared, so the time part of the default date does not matter.
            assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                    new java.text.SimpleDateFormat("yyyy-MM-dd").format((Date) cell(frame, "docDate", "docDate")));
            selectFirst(frame, "docDate");
            // setCell runs on the event thread and returns after the write, so currency and tax
            // filled in during that write are visible to the next reads.
            setCell(frame, "docDate", "custId", "C17");
            assertEquals("HKD", cell(frame, "docDate", "currId"));
            assertEquals("T0", cell(frame, "docDate", "taxId"));

            // Several Insert buttons may exist; the first enabled one is taken, and the line table
            // is then the one with a masRecKey column.
            waitFor(() -> onEventThread(() -> !enabledButtons(frame, "Insert").isEmpty()));
            SwingUtilities.invokeAndWait(() -> enabledButtons(frame, "Insert").get(0).doClick());
            waitFor(() -> rowCount(frame, "masRecKey") == 1);
            setCell(frame, "masRecKey", "stkId", "S17");
            // Two units of PCS are expected to give a stkQty of 2, checked below.
            setCell(frame, "masRecKey", "uomQty", new java.math.BigDecimal(2));
            setCell(frame, "masRecKey", "listPrice", new java.math.BigDecimal(5));
            assertEquals("WIDGET 17", cell(frame, "masRecKey", "name"));
            assertEquals("ST17", cell(frame, "masRecKey", "storeId"));
            // compareTo ignores scale, so 2 and 2.00 count as equal where equals would not.
            assertEquals(0, new java.math.BigDecimal(2).compareTo((java.math.BigDecimal) cell(frame, "masRecKey", "stkQty")));
            assertEquals(0, new java.math.BigDecimal(5).compareTo((java.math.BigDecimal) cell(frame, "masRecKey", "netPrice")));

            // The save's confirmation is answered Yes by the timer, and the wait then polls the
            // database rather than the window.
            SwingUtilities.invokeAndWait(() -> button(frame, "Save Document").doClick());
            // The join ties the line to its header by MAS_REC_KEY, and the DOC_ID test proves a
            // document number was assigned.
            waitFor(() -> count("SELECT COUNT(*) FROM " + lineTable + " L, " + headTable + " H WHERE L.MAS_REC_KEY = H.REC_KEY"
                    + " AND H.CUST_ID = 'C17' AND H.DOC_ID IS NOT NULL AND L.STK_ID = 'S17' AND L.STK_QTY = 2 AND L.NET_PRICE = 5") == 1,
                    () -> "the saved header and line; messages " + messages());
            // Exactly one C17 header with the copied currency and the defaults of organisation and
            // location, so a second save would fail here.
            assertEquals(1, count("SELECT COUNT(*) FROM " + headTable + " WHERE CUST_ID = 'C17' AND CURR_ID = 'HKD' AND ORG_ID = '01' AND LOC_ID = '01'"));
            if (afterSave != null) {
                afterSave.run(frame);
            }
        });
        // Across the save and any transfer, only the one save question was asked.
        assertEquals(List.of("Save the changes?"), confirmations, "confirmations");
        // No other dialog appeared, either before answeringYes or since.
        assertEquals(List.of(), messages(), "messages shown");
    }

    /**
     * An enquiry's job: two rows of today in the organisation, A and B (the field searched on
     * holds CODE-A and CODE-B); a search for CODE-A lists A alone, and with it selected, the first
     * detail block shows its detail row (linked by masRecKey, or else by the same stock item,
     * supplier and organisation), whose marker column holds CODE-DTL; a search for CODE-NONE lists
     * none.
     */
    private void enquiryJob(String appCode, String table, String fieldName, String detailTable, String linkColumn,
            String markerColumn) throws Exception {
        enquiryJob(appCode, table, fieldName, detailTable, linkColumn, markerColumn, false);
    }

    /**
     * The enquiry's job; with traced, the selected document's DocumentTrace tab also shows the
     * trace row of a document that shares a trace key with it (its marker CODE-TRC).
     */
    private void enquiryJob(String appCode, String table, String fieldName, String detailTable, String linkColumn,
            String markerColumn, boolean traced) throws Exception {
        // For example docId gives DOC_ID and mcId gives MC_ID.
        String column = toColumn(fieldName);
        // Each call takes ten keys of its own: the first gets 17000 and uses up to 17006, the next
        // starts at 17010.
        long key = 17000 + 10 * (nextKey++);
        // Rows A and B differ only in the searched column, so the search alone must tell them
        // apart.
        insert(table, row(key, appCode, column, appCode + "-A"));
        insert(table, row(key + 1, appCode, column, appCode + "-B"));
        if (detailTable != null) {
            // The detail row starts as a copy of head row A, so a detail block that links by
            // shared values finds it.
            java.util.Map<String, Object> detail = row(key + 2, appCode, column, appCode + "-A");
            if (linkColumn != null) {
                // The link column holds head row A's REC_KEY.
                detail.put(linkColumn, key);
            }
            detail.put(markerColumn, appCode + "-DTL");
            insert(detailTable, detail);
        }
        JInternalFrame frame = open(appCode);
        search(frame, equalTo(fieldName, appCode + "-A"));
        // The prefix appCode- limits the check to this test's values; the default STK-appCode
        // stock id does not start with it, so it never counts.
        assertShown(frame, appCode + "-", Set.of(appCode + "-A"));
        if (detailTable != null) {
            // The detail block fills only once head row A is selected.
            select(frame, appCode + "-A");
            assertShown(frame, appCode + "-", Set.of(appCode + "-A", appCode + "-DTL"));
        }
        if (traced) {
            // Head row A (key) and a document with key+5 share the trace key appCode-KEY; the
            // DOCUMENT_TRACE row names key+5 as its source and holds the TRC marker.
            insert("EP_DOCTRACEKEY", map("REC_KEY", key + 3, "DOC_REC_KEY", key, "TRACE_KEY", appCode + "-KEY"));
            insert("EP_DOCTRACEKEY", map("REC_KEY", key + 4, "DOC_REC_KEY", key + 5, "TRACE_KEY", appCode + "-KEY"));
            insert("DOCUMENT_TRACE", map("REC_KEY", key + 6, "SRC_REC_KEY", key + 5, "SRC_APP_CODE", "INVN", "SRC_LOC_ID", "01",
                    "INVMOVE_ID", appCode + "-TRC", "USER_ID", "Admin"));
            // Every tab titled DocumentTrace is selected, in each tabbed pane of the window.
            SwingUtilities.invokeAndWait(() -> {
                for (javax.swing.JTabbedPane tabs : find(frame, javax.swing.JTabbedPane.class)) {
                    for (int i = 0; i < tabs.getTabCount(); i++) {
                        if ("DocumentTrace".equals(tabs.getTitleAt(i))) {
                            tabs.setSelectedIndex(i);
                        }
                    }
                }
            });
            assertShown(frame, appCode + "-", Set.of(appCode + "-A", appCode + "-DTL", appCode + "-TRC"));
        }
        // After a search that matches nothing, no prefixed value may remain, including the detail
        // and trace ones.
        search(frame, equalTo(fieldName, appCode + "-NONE"));
        assertShown(frame, appCode + "-", Set.of());
        // dialogs.texts covers only what appeared since open, as this job never calls
        // answeringYes.
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    /**
     * Static and shared across tests, so calls in one run never reuse a key block.
     */
    private static int nextKey;

    /**
     * A row of today's date in organisation 01, location 01, status E, supplier and customer S1,
     * stock item STK-CODE, and the given column.
     */
    private static java.util.Map<String, Object> row(long recKey, String appCode, String column, Object value) {
        // The LinkedHashMap keeps the column order into the INSERT, and a later put of the same
        // column overwrites the default, as with STK_ID when the searched field is stkId.
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<String, Object>();
        row.put("REC_KEY", recKey);
        row.put("ORG_ID", "01");
        row.put("LOC_ID", "01");
        row.put("STATUS_FLG", "E");
        row.put("DOC_DATE", new java.sql.Date(System.currentTimeMillis()));
        row.put("SUPP_ID", "S1");
        row.put("CUST_ID", "S1");
        // STK-appCode never starts with the appCode- prefix, so the default stock id is never
        // counted as shown.
        row.put("STK_ID", "STK-" + appCode);
        row.put(column, value);
        return row;
    }

    private static String toColumn(String fieldName) {
        // Every capital gets an underscore before it, then all is upper-cased: stkId gives STK_ID.
        return fieldName.replaceAll("([A-Z])", "_$1").toUpperCase();
    }

    /**
     * Selects row 0 of the first block table with that column and at least one row; if none
     * matches, it does nothing.
     */
    private static void selectFirst(JInternalFrame frame, String markerColumn) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : blockTables(frame)) {
                for (int i = 0; i < table.getModel().getColumnCount(); i++) {
                    if (markerColumn.equals(table.getModel().getColumnName(i)) && table.getRowCount() > 0) {
                        table.setRowSelectionInterval(0, 0);
                        return;
                    }
                }
            }
        });
    }

    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step answering Yes to the confirmations it asks (a question ending with "?"); any
     * other dialog is closed and its text kept with the messages shown.
     */
    private void answeringYes(Step step) throws Exception {
        // The old watcher's texts are kept in earlierTexts before it closes, so messages still
        // reports them.
        earlierTexts.addAll(dialogs.texts());
        dialogs.close();
        // Every 100 ms on the event thread, the timer scans all windows for showing modal dialogs,
        // skipping web service progress dialogs so they close themselves.
        javax.swing.Timer timer = new javax.swing.Timer(100, event -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof javax.swing.JDialog && window.isShowing() && ((javax.swing.JDialog) window).isModal()
                        && !(window instanceof com.solrolin.epbwsc.internal.WebServiceProgressDialog)) {
                    // While a transfer step is set, a dialog holding a View and no JOptionPane is
                    // handed to it; continue leaves that dialog open.
                    if (transferDialog != null && find((Container) window, javax.swing.JOptionPane.class).isEmpty()
                            && find((Container) window, View.class).size() > 0) {
                        // The step returns false until it has confirmed, so it runs again on later
                        // ticks until it has acted.
                        if (transferDialog.test((javax.swing.JDialog) window)) {
                            transferDialog = null;
                        }
                        continue;
                    }
                    List<javax.swing.JOptionPane> panes = find((Container) window, javax.swing.JOptionPane.class);
                    // A pane message ending in ? counts as a confirmation; setting the pane's
                    // value to YES_OPTION answers it as a Yes press would.
                    if (!panes.isEmpty() && String.valueOf(panes.get(0).getMessage()).trim().endsWith("?")) {
                        confirmations.add(String.valueOf(panes.get(0).getMessage()));
                        panes.get(0).setValue(javax.swing.JOptionPane.YES_OPTION);
                    } else {
                        // Any other dialog's title, labels and text fields are kept as one text,
                        // and the dialog is disposed so it cannot block the step.
                        StringBuilder text = new StringBuilder(String.valueOf(((javax.swing.JDialog) window).getTitle()));
                        for (javax.swing.JLabel label : find((Container) window, javax.swing.JLabel.class)) text.append('\n').append(label.getText());
                        for (javax.swing.text.JTextComponent t : find((Container) window, javax.swing.text.JTextComponent.class)) text.append('\n').append(t.getText());
                        earlierTexts.add(text.toString());
                        window.dispose();
                    }
                }
            }
        });
        // The finally block stops the timer even when the step fails, and a new watcher takes over
        // the later dialogs.
        timer.start();
        try {
            step.run();
        } finally {
            timer.stop();
            dialogs = new DialogWatcher();
        }
    }

    /**
     * Acts in a dialog holding a view (a transfer's source rows) once it is ready: true when done.
     */
    private java.util.function.Predicate<javax.swing.JDialog> transferDialog;

    /**
     * CopyOnWriteArrayList, because the timer writes on the event thread while the test thread
     * reads.
     */
    private final List<String> earlierTexts = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private final List<String> confirmations = new java.util.concurrent.CopyOnWriteArrayList<String>();

    /**
     * Pairs alternate key and value: map("A", 1, "B", 2) gives {A=1, B=2}; an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static java.util.Map<String, Object> map(Object... keyValues) {
        java.util.Map<String, Object> m = new java.util.LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /**
     * A button matches by its text or its action's NAME, and only enabled ones are kept, in tree
     * order.
     */
    private static List<AbstractButton> enabledButtons(Container container, String text) {
        List<AbstractButton> found = new ArrayList<AbstractButton>();
        for (AbstractButton button : find(container, AbstractButton.class)) {
            if (button.isEnabled() && (text.equals(button.getText()) || (button.getAction() != null && text.equals(button.getAction().getValue(javax.swing.Action.NAME))))) {
                found.add(button);
            }
        }
        return found;
    }

    /**
     * Sets the value in the first row of the block table that has a column named markerColumn.
     */
    private static void setCell(JInternalFrame frame, String markerColumn, String column, Object value) throws Exception {
        // Both indexes are model indexes and the write goes to model row 0, so column moves or
        // sorting in the view do not change which cell is set.
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : blockTables(frame)) {
                int marker = -1, target = -1;
                for (int i = 0; i < table.getModel().getColumnCount(); i++) {
                    if (markerColumn.equals(table.getModel().getColumnName(i))) marker = i;
                    if (target < 0 && column.equals(table.getModel().getColumnName(i))) target = i;
                }
                // The first table with both columns and a row is used; otherwise the
                // AssertionError reaches the caller wrapped by invokeAndWait.
                if (marker >= 0 && target >= 0 && table.getModel().getRowCount() > 0) {
                    table.getModel().setValueAt(value, 0, target);
                    return;
                }
            }
            throw new AssertionError("no table with " + markerColumn + " and " + column);
        });
    }

    /**
     * Texts from earlier watchers come first, then those of the current one.
     */
    private List<String> messages() {
        List<String> texts = new ArrayList<String>(earlierTexts);
        texts.addAll(dialogs.texts());
        return texts;
    }

    /**
     * If no table has the column yet, the count stays 0, so waitFor keeps polling until it
     * appears.
     */
    private static int rowCount(JInternalFrame frame, String markerColumn) {
        int[] rows = new int[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                for (JTable table : blockTables(frame)) {
                    for (int i = 0; i < table.getModel().getColumnCount(); i++) {
                        if (markerColumn.equals(table.getModel().getColumnName(i))) {
                            rows[0] = table.getModel().getRowCount();
                            return;
                        }
                    }
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return rows[0];
    }

    /**
     * The value in the first row of the block table that has a column named markerColumn.
     */
    private static Object cell(JInternalFrame frame, String markerColumn, String column) throws Exception {
        Object[] value = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : blockTables(frame)) {
                int marker = -1, target = -1;
                for (int i = 0; i < table.getModel().getColumnCount(); i++) {
                    if (markerColumn.equals(table.getModel().getColumnName(i))) {
                        marker = i;
                    }
                    if (target < 0 && column.equals(table.getModel().getColumnName(i))) {
                        target = i;
                    }
                }
                if (marker >= 0 && target >= 0 && table.getModel().getRowCount() > 0) {
                    value[0] = table.getModel().getValueAt(0, target);
                    return;
                }
            }
            throw new AssertionError("no table with " + markerColumn + " and " + column);
        });
        Object result = value[0];
        // A Character is turned into a String, so one-letter flags compare equal to String values
        // such as A.
        return result instanceof Character ? result.toString() : result;
    }

    /**
     * Swing components are read only on the event thread; the boolean array carries the result
     * back to the caller.
     */
    private static boolean onEventThread(BooleanSupplier condition) {
        boolean[] result = new boolean[1];
        try {
            SwingUtilities.invokeAndWait(() -> result[0] = condition.getAsBoolean());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        return result[0];
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        waitFor(condition, () -> "waited 40 s");
    }

    private static void waitFor(BooleanSupplier condition, java.util.function.Supplier<String> message) throws Exception {
        // The condition is polled every 200 ms for up to 40 s, then checked once more so a late
        // success still passes.
        for (long end = System.currentTimeMillis() + 40000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
        }
        assertTrue(condition.getAsBoolean(), message);
    }

    private static int count(String sql) {
        // Each count opens its own connection and reads the first column of the first row.
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement();
                java.sql.ResultSet resultSet = statement.executeQuery(sql)) {
            resultSet.next();
            return resultSet.getInt(1);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static CriteriaItem equalTo(String fieldName, String value) {
        CriteriaItem criteriaItem = new CriteriaItem(fieldName, String.class);
        // An = item with a single value, as search passes it to the criteria panel.
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        return criteriaItem;
    }

    /**
     * Opens the app through the start and hands back its window in the desktop.
     */
    private JInternalFrame open(String appCode) throws Exception {
        dialogs = new DialogWatcher();
        // EpbShell.start runs under a 90 s preemptive timeout, which JUnit runs on a thread of its
        // own.
        EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(appCode));
        assertNotNull(application, () -> appCode + " not opened: " + dialogs.texts());
        List<JInternalFrame> frames = new ArrayList<JInternalFrame>();
        SwingUtilities.invokeAndWait(() -> {
            for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                if (frame.isVisible()) {
                    frames.add(frame);
                }
            }
        });
        // Exactly one visible frame is expected, which holds because closeWindows disposes the
        // previous test's frames.
        assertEquals(1, frames.size(), appCode + "'s window in the desktop");
        return frames.get(0);
    }

    /**
     * Puts the criteria into the enquiry's criteria panel (the others emptied) and presses its
     * Search button.
     */
    private static void search(JInternalFrame frame, CriteriaItem... criteriaItems) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            View view = find(frame, View.class).get(0);
            // The criteria are set and Search is pressed in the same event-thread task, so the
            // search runs with them.
            EnquiryViewBuilder.setPreloadedCriteriaItems(view, new HashSet<CriteriaItem>(List.of(criteriaItems)));
            button(frame, "Search").doClick();
        });
    }

    /**
     * Waits (up to 20 s) until the window shows these values starting with the prefix, and
     * asserts it does.
     */
    private static void assertShown(JInternalFrame frame, String prefix, Set<String> expected) throws Exception {
        Set<String> values = shown(frame, prefix);
        // Polls every 200 ms for up to 45 s until the set matches, then asserts it.
        for (long end = System.currentTimeMillis() + 45000; !values.equals(expected) && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
            values = shown(frame, prefix);
        }
        assertEquals(expected, values, "values shown");
    }

    /**
     * The cells of the window's tables that start with the prefix, in the order shown.
     */
    private static Set<String> shown(JInternalFrame frame, String prefix) throws Exception {
        // A TreeSet, so the values come back sorted and each only once, whatever order the tables
        // show them in.
        Set<String> values = new java.util.TreeSet<String>();
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : blockTables(frame)) {
                for (int row = 0; row < table.getRowCount(); row++) {
                    for (int column = 0; column < table.getColumnCount(); column++) {
                        Object value = table.getValueAt(row, column);
                        if (value != null && String.valueOf(value).startsWith(prefix)) {
                            values.add(String.valueOf(value));
                        }
                    }
                }
            }
        });
        return values;
    }

    /**
     * The cells of the container's block tables that start with the prefix (on the event thread).
     */
    private static Set<String> shownIn(Container container, String prefix) {
        Set<String> values = new java.util.TreeSet<String>();
        for (JTable table : blockTables(container)) {
            for (int row = 0; row < table.getRowCount(); row++) {
                for (int column = 0; column < table.getColumnCount(); column++) {
                    Object value = table.getValueAt(row, column);
                    if (value != null && String.valueOf(value).startsWith(prefix)) {
                        values.add(String.valueOf(value));
                    }
                }
            }
        }
        return values;
    }

    /**
     * Selects the first row of the first table that shows the value.
     */
    private static void select(JInternalFrame frame, String value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : blockTables(frame)) {
                for (int row = 0; row < table.getRowCount(); row++) {
                    for (int column = 0; column < table.getColumnCount(); column++) {
                        // String.valueOf turns a null cell into "null", so null cells cannot throw
                        // here.
                        if (value.equals(String.valueOf(table.getValueAt(row, column)))) {
                            table.setRowSelectionInterval(row, row);
                            return;
                        }
                    }
                }
            }
            throw new AssertionError("no row shows " + value);
        });
    }

    /**
     * Inserts the row's values of the columns the table has.
     */
    private static void insert(String table, java.util.Map<String, Object> row) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub")) {
            Set<String> columns = new HashSet<String>();
            // Column names are read from the metadata for the exact table name given, which is why
            // the callers write table names in capitals.
            try (java.sql.ResultSet resultSet = connection.getMetaData().getColumns(null, null, table, null)) {
                while (resultSet.next()) {
                    columns.add(resultSet.getString("COLUMN_NAME"));
                }
            }
            assertTrue(!columns.isEmpty(), "no table " + table);
            List<String> names = new ArrayList<String>();
            List<Object> values = new ArrayList<Object>();
            for (java.util.Map.Entry<String, Object> entry : row.entrySet()) {
                // Keys the table lacks are dropped silently, so one general row from row can go
                // into tables with different columns.
                if (columns.contains(entry.getKey())) {
                    names.add(entry.getKey());
                    values.add(entry.getValue());
                }
            }
            // One ? mark per kept column, filled in the same order by setObject.
            try (java.sql.PreparedStatement statement = connection.prepareStatement("INSERT INTO " + table + " (" + String.join(", ", names)
                    + ") VALUES (" + String.join(", ", java.util.Collections.nCopies(names.size(), "?")) + ")")) {
                for (int i = 0; i < values.size(); i++) {
                    statement.setObject(i + 1, values.get(i));
                }
                statement.executeUpdate();
            }
        }
    }

    /**
     * Runs the transfer of the window's header block (its Functions menu): searches the source rows
     * in its dialog, checks the first one shown and confirms; hands back the source rows listed
     * (the cells starting with the prefix).
     */
    private Set<String> transfer(JInternalFrame frame, String actionName, String prefix) throws Exception {
        Set<String> listed = new java.util.TreeSet<String>();
        boolean[] searched = new boolean[1];
        // On the first ticks with nothing shown, Search is pressed once; once rows appear, they
        // are recorded, Multiple Selection is pressed, the first row is checked and the selection
        // is confirmed.
        transferDialog = dialog -> {
            Set<String> shown = shownIn(dialog, prefix);
            if (shown.isEmpty()) {
                if (!searched[0]) {
                    searched[0] = true;
                    button(dialog, "Search").doClick();
                }
                return false;
            }
            listed.addAll(shown);
            button(dialog, "Multiple Selection").doClick();
            for (JTable table : blockTables(dialog)) {
                // A table whose first column is # is the selection table, and column 1 of row 0 is
                // its check box.
                if (table.getModel().getColumnCount() > 1 && "#".equals(table.getModel().getColumnName(0))) {
                    table.getModel().setValueAt(Boolean.TRUE, 0, 1);
                }
            }
            button(dialog, "Confirm").doClick();
            return true;
        };
        // The saved header row is selected before its Functions menu is used.
        selectFirst(frame, "docDate");
        SwingUtilities.invokeAndWait(() -> {
            AbstractButton transfer = menuItem(frame, actionName);
            assertTrue(transfer.isEnabled(), actionName + " enabled");
            // The transfer's dialog is modal, so doClick returns only after it closes, while the
            // timer's ticks still run on the event thread to drive it.
            transfer.doClick();
        });
        // The step clears transferDialog only after confirming, so a set field means the dialog
        // closed without a confirm.
        assertTrue(transferDialog == null, "the transfer's dialog confirmed");
        return listed;
    }

    /**
     * The item of a block's Functions menu (opened for it) with the text.
     */
    private static AbstractButton menuItem(Container container, String text) {
        // Each showing Functions button is clicked to open its menu, so its items show; the
        // selection path is then cleared to close the menu again.
        for (AbstractButton functions : find(container, AbstractButton.class)) {
            if (!"Functions".equals(functions.getText()) || !functions.isShowing()) {
                continue;
            }
            functions.doClick();
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                for (javax.swing.JMenuItem item : find(window, javax.swing.JMenuItem.class)) {
                    if (text.equals(item.getText()) && item.isShowing()) {
                        javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
                        return item;
                    }
                }
            }
            javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
        }
        throw new AssertionError("no menu item " + text);
    }

    /**
     * The first button matching by text or action NAME is returned, enabled or not.
     */
    private static AbstractButton button(Container container, String text) {
        for (AbstractButton button : find(container, AbstractButton.class)) {
            if (text.equals(button.getText()) || (button.getAction() != null && text.equals(button.getAction().getValue(javax.swing.Action.NAME)))) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * The tables of the window's blocks (those of the criteria panel left out).
     */
    private static List<JTable> blockTables(Container container) {
        // A subtree whose class has the simple name CriteriaView is skipped whole, so the criteria
        // panel's tables are never read or written.
        List<JTable> tables = new ArrayList<JTable>();
        for (Component component : container.getComponents()) {
            if (component.getClass().getSimpleName().equals("CriteriaView")) {
                continue;
            }
            if (component instanceof JTable) {
                tables.add((JTable) component);
            }
            if (component instanceof Container) {
                tables.addAll(blockTables((Container) component));
            }
        }
        return tables;
    }

    /**
     * Collects the matches depth-first in tree order, a parent before its children.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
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

    /**
     * Runs the statements in order on one connection.
     */
    private static void sql(String... statements) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }
}
