/*
 * Drives the point of sale window end to end through EpbShell against an in-memory H2 database
 * started by StandIn, then checks the rounding, discount, price change, shop setting, VIP, deposit
 * and return rules that a sale depends on. The @BeforeAll method starts the database and seeds it.
 * It also writes a persistence file so that the client's own JDBC connection reaches the same
 * in-memory URL. The Order(1) test opens POSN and leaves EpbPosGloabl.epbPoslogic set, and later
 * ordered tests assert that it is set before relying on it. Helpers poll Window.getWindows with
 * time limits to find the dialogs each click opens. A Swing Timer closes unexpected modal messages
 * and records their texts, so each test can assert that none appeared.
 */
package com.solrolin.app.posn;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.solrolin.app.posn.ui.POSN;
import com.solrolin.app.posn.ui.PosChangeDiscDialog;
import com.solrolin.app.posn.ui.PosChangePriceDialog;
import com.solrolin.app.posn.ui.PosChangeQtyDialog;
import com.solrolin.app.posn.ui.PosDeleteLine;
import com.solrolin.app.posn.ui.PosDepositDialog;
import com.solrolin.app.posn.ui.PosDayEndUserDialog;
import com.solrolin.app.posn.ui.PosDayEndVerifyFloatDialog;
import com.solrolin.app.posn.ui.PosDialog;
import com.solrolin.app.posn.ui.PosGinputDialog;
import com.solrolin.app.posn.ui.PosHoldDialog;
import com.solrolin.app.posn.ui.PosInputDeposit;
import com.solrolin.app.posn.ui.PosReceiptReprintDialog;
import com.solrolin.app.posn.ui.PosReturnDialog;
import com.solrolin.app.posn.ui.PosReturnMasDialog;
import com.solrolin.app.posn.ui.PosPayDialog;
import com.solrolin.app.posn.util.EpbPosArith;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.app.posn.util.EpbPosSetting;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbshell.EpbShell;
import com.solrolin.epbwsc.internal.WebServiceProgressDialog;

import epbstub.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/**
 * The point of sale (POSN), opened through the start against the stand-in: a sale entered,
 * changed and paid in cash is saved into the stand-in's POS tables; and the rules the sale rests
 * on (roundings, discounts, price changes).
 */
@Timeout(180)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PosnTest {

    /**
     * A named in-memory H2 database. While it is open, connections from this JVM with the same URL
     * share its tables, so the test can seed rows and read back what the client saved.
     */
    private static final String DB = "jdbc:h2:mem:epbstub";
    /**
     * Temporary home directory for the client, created fresh for each run in startStandIn.
     */
    private static File home;

    /**
     * Runs once before every test. The database has to be up before the seed inserts at the end,
     * and the two system properties must be set before the shell is opened by the Order(1) test.
     */
    @BeforeAll
    static void startStandIn() throws Exception {
        StandIn.start();
        // A new temporary directory on each run, so no files are carried over from an earlier run.
        home = Files.createTempDirectory("posn").toFile();
        System.setProperty("epb.home", home.getPath());
        // the client's own JDBC connection (the offline table models, the document's transaction)
        // reaches the stand-in's in-memory database of this JVM
        File persistence = new File(home, "persistence.properties");
        // try-with-resources closes the writer, so the file is complete on disk before the client
        // can read it.
        try (Writer writer = new FileWriter(persistence)) {
            // MODE=Oracle makes H2 accept Oracle syntax. DEFAULT_NULL_ORDERING=HIGH sorts nulls as
            // the highest values. NON_KEYWORDS=VALUE lets VALUE be used as a plain identifier.
            writer.write("url=" + DB + ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\n");
        }
        // The client reads its JDBC URL from the file named by this property, not from DB
        // directly.
        System.setProperty("epb.persistenceConfigFilePath", persistence.getPath());
        // Seeds three stock items priced 12.5, 30 and 2, each with a PLU code (1001, 1002, 1003)
        // that enterItem types. Their sum, 44.50, is the first total checked. The
        // EP_APP_SETTING_LOC rows switch on returns and deposits for POSN at location 01, and R01
        // is the return reason typed in the return flow. Record keys stay in the 900s and differ
        // from those inserted by later tests.
        sql("INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID, LINE_TYPE, STATUS_FLG, LIST_PRICE, NET_PRICE, RETAIL_LIST_PRICE,"
                + " RETAIL_NET_PRICE, HEAD_DISC_FLG, VIP_DISC_FLG) VALUES (901, 'PEN', 'Blue Pen', '01', 'PCS', 'S', 'A', 12.5, 12.5, 12.5, 12.5, 'Y', 'Y')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID, LINE_TYPE, STATUS_FLG, LIST_PRICE, NET_PRICE, RETAIL_LIST_PRICE,"
                + " RETAIL_NET_PRICE, HEAD_DISC_FLG, VIP_DISC_FLG) VALUES (902, 'BOOK', 'Note Book', '01', 'PCS', 'S', 'A', 30, 30, 30, 30, 'Y', 'Y')",
                "INSERT INTO STKMAS (REC_KEY, STK_ID, NAME, ORG_ID, UOM_ID, LINE_TYPE, STATUS_FLG, LIST_PRICE, NET_PRICE, RETAIL_LIST_PRICE,"
                + " RETAIL_NET_PRICE, HEAD_DISC_FLG, VIP_DISC_FLG) VALUES (903, 'BAG', 'Paper Bag', '01', 'PCS', 'S', 'A', 2, 2, 2, 2, 'Y', 'Y')",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID, ORG_ID, LINE_TYPE, LIST_PRICE, NET_PRICE) VALUES (911, '1001', 'PEN', '01', 'S', 12.5, 12.5)",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID, ORG_ID, LINE_TYPE, LIST_PRICE, NET_PRICE) VALUES (912, '1002', 'BOOK', '01', 'S', 30, 30)",
                "INSERT INTO PLUMAS (REC_KEY, PLU_ID, STK_ID, ORG_ID, LINE_TYPE, LIST_PRICE, NET_PRICE) VALUES (913, '1003', 'BAG', '01', 'S', 2, 2)",
                // returns (with their reason) and deposits are taken at this shop
                "INSERT INTO EP_APP_SETTING_LOC (REC_KEY, APP_CODE, LOC_ID, SET_ID, SET_STRING) VALUES (942, 'POSN', '01', 'RETURN', 'Y')",
                "INSERT INTO EP_APP_SETTING_LOC (REC_KEY, APP_CODE, LOC_ID, SET_ID, SET_STRING) VALUES (944, 'POSN', '01', 'POSRETURN', 'Y')",
                "INSERT INTO EP_APP_SETTING_LOC (REC_KEY, APP_CODE, LOC_ID, SET_ID, SET_STRING) VALUES (945, 'POSN', '01', 'DEPOSIT', 'Y')",
                "INSERT INTO POS_RETURN_MAS (REC_KEY, RETURN_ID, NAME) VALUES (943, 'R01', 'Not wanted')");
    }

    /**
     * Runs once after all tests. The shell frame exists only if the Order(1) test got as far as
     * opening the shell, so it is disposed only when present, and on the event thread.
     */
    @AfterAll
    static void stopStandIn() throws Exception {
        if (EpbSharedObjects.getShellFrame() != null) {
            SwingUtilities.invokeAndWait(() -> EpbSharedObjects.getShellFrame().dispose());
        }
        // Stopped only after the window is gone, so no Swing code still holds a connection to the
        // database being stopped.
        StandIn.stop();
    }

    /**
     * Walks one cashier session in order: sale, changes, cash payment, hold and recall, reprint,
     * return, deposit, collection, day end. Each step checks the rows saved to the database as
     * well as the in-memory sale. Later steps reuse docId and depositDocId from earlier ones, so
     * the order of steps cannot change. It must run first, because ordered tests 2 to 7 use the
     * EpbPosGloabl.epbPoslogic it leaves behind.
     */
    @Test
    @Order(1)
    void aSaleIsSavedHeldRecalledReprintedReturnedADepositTakenAndCollectedAndTheDayEnded() throws Exception {
        // Without a display the test is skipped, not failed. The later ordered tests that assert
        // epbPoslogic is not null then fail in their turn.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        // Filled on the event thread by the watcher's timer. The test compares it with an empty
        // list at each checkpoint, and appends it to failure texts to show what the client
        // reported.
        List<String> messages = new ArrayList<String>();
        Timer watcher = watchMessages(messages);
        POSN posn = null;
        try {
            // assertTimeoutPreemptively runs the start in another thread and abandons it after 90
            // seconds, so a hung start fails the test instead of blocking it. The result is null
            // when the shell did not open an application.
            EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start("POSN"));
            assertNotNull(application, () -> "POSN not opened: " + messages);
            posn = (POSN) application.getApplicationView();
            // Lambdas need an effectively final variable, and posn is assigned twice (null, then
            // the view).
            final POSN window = posn;
            // Set from the saved POSMAS row. It is then expected in the reprint list and typed
            // into the return dialog.
            String docId;

            // two items by their codes, as typed (or scanned) into the item field, and one picked
            // from the stock list
            enterItem(window, "1001");
            // Each code goes through the same Enter-key path as a scanner. 1001 and 1002 add the
            // pen and the book.
            enterItem(window, "1002");
            // invokeLater, not invokeAndWait: the button opens a modal dialog, and invokeAndWait
            // would not return until that dialog closed. shown() polls for the dialog instead.
            SwingUtilities.invokeLater(window.pluInputButton::doClick);
            PosGinputDialog stockList = shown(PosGinputDialog.class);
            SwingUtilities.invokeAndWait(() -> stockList.searchTextField.setText("BAG"));
            // The search fills the table on its own thread, so the row is waited for before it is
            // selected.
            waitForRows(stockList.stkmasTable, 1);
            SwingUtilities.invokeAndWait(() -> stockList.stkmasTable.setRowSelectionInterval(0, 0));
            // The add button is enabled some time after the row is selected, so this polls for up
            // to 10 seconds. It does not assert; a button still disabled shows up as a wrong line
            // count below.
            for (long end = System.currentTimeMillis() + 10000; !stockList.addButton.isEnabled() && System.currentTimeMillis() < end;) {
                Thread.sleep(100);
            }
            SwingUtilities.invokeAndWait(stockList.addButton::doClick);
            SwingUtilities.invokeAndWait(stockList.finishButton::doClick);
            // Finishing may take a while, so the loop polls for up to 45 seconds until the stock
            // list is closed.
            for (long end = System.currentTimeMillis() + 45000; stockList.isShowing() && System.currentTimeMillis() < end;) {
                Thread.sleep(50);
            }
            // An empty invokeAndWait returns only after every event queued before it has run, so
            // updates posted as the dialog closed are applied before the totals are read.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(3, EpbPosGloabl.epbPoslogic.epbPosLineList.size(), () -> "lines; messages " + messages);
            // compareTo, not equals, so 44.5 and 44.50 match regardless of scale. 12.50 + 30 + 2 =
            // 44.50.
            assertEquals(0, new BigDecimal("44.50").compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.grandTotal));

            // two pens
            selectRow(window, 0);
            // Each change follows a selectRow on the line table. Row 0 is the pen, row 1 the book
            // and row 2 the bag, in the order they were entered.
            answer(window.qtyButton, PosChangeQtyDialog.class, dialog -> dialog.qtyTextField.setText("2"));
            // the book at 28
            selectRow(window, 1);
            answer(window.priceButton, PosChangePriceDialog.class, dialog -> dialog.amountTextField.setText("28"));
            // 10 % off the pens
            selectRow(window, 0);
            answer(window.discountButton, PosChangeDiscDialog.class, dialog -> dialog.discTextField.setText("10"));
            // the bag taken off
            selectRow(window, 2);
            // The delete dialog needs no input; confirming it is enough.
            answer(window.deleteButton, PosDeleteLine.class, dialog -> { });

            // The pen's net price is 12.50 less 10 %, which is 11.25, so the two pens come to
            // 22.50. With the book at 28 the sale totals 50.50 and the bag no longer counts.
            assertEquals(2, EpbPosGloabl.epbPoslogic.epbPosLineList.size(), "lines after the delete");
            // 2 x 11.25 + 28
            assertEquals(0, new BigDecimal("50.50").compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.grandTotal),
                    () -> "total " + EpbPosGloabl.epbPoslogic.epbPosMas.grandTotal + "; messages " + messages);
            // The displayed total is read on the event thread by text(). The string comparison
            // also fixes the field's format at two decimals.
            assertEquals("50.50", text(window.totalTextField), () -> "messages " + messages);

            // paid with 60 in cash: 9.50 change
            answer(window.payButton, PosPayDialog.class, dialog -> {
                dialog.amountTextField.setText("60");
                // The fill presses pay itself. respond() presses it again only if the dialog is
                // still showing.
                dialog.payButton.doClick();
            });

            // A separate connection to the same in-memory URL reads what the client wrote through
            // its own connection.
            try (Connection connection = DriverManager.getConnection(DB); Statement statement = connection.createStatement()) {
                // GRANT_TOTAL is the column's spelling in the schema. Columns are read by position
                // below: 2 is the total, 4 the change, 5 to 7 shop, POS number and transaction
                // type, 8 the document id.
                ResultSet mas = statement.executeQuery("SELECT REC_KEY, GRANT_TOTAL, PAY_MONEY, CHANGE, SHOP_ID, POS_NO, TRANS_TYPE, DOC_ID FROM POSMAS");
                assertTrue(mas.next(), () -> "no POSMAS row; messages " + messages);
                BigDecimal recKey = mas.getBigDecimal(1);
                docId = mas.getString(8);
                assertEquals(0, new BigDecimal("50.50").compareTo(mas.getBigDecimal(2)));
                // Change is 60 − 50.50 = 9.50.
                assertEquals(0, new BigDecimal("9.50").compareTo(mas.getBigDecimal(4)), "change");
                assertEquals("01", mas.getString(5));
                assertEquals("01", mas.getString(6));
                assertEquals("A", mas.getString(7));
                // Exactly one POSMAS row exists at this point, because no earlier step of the
                // session saved a document.
                assertFalse(mas.next(), "one document");
                // The master's REC_KEY is concatenated into the query. LINE_NO orders the lines as
                // entered, so the pen comes before the book.
                ResultSet lines = statement.executeQuery("SELECT STK_ID, STK_QTY, NET_PRICE, LINE_TOTAL_AFTDISC FROM POSLINE WHERE MAS_REC_KEY = "
                        + recKey + " ORDER BY LINE_NO");
                assertTrue(lines.next());
                assertEquals("PEN", lines.getString(1));
                assertEquals(0, new BigDecimal("2").compareTo(lines.getBigDecimal(2)));
                // The saved net price already has the 10 % discount applied: 11.25, not 12.50.
                assertEquals(0, new BigDecimal("11.25").compareTo(lines.getBigDecimal(3)));
                assertTrue(lines.next());
                assertEquals("BOOK", lines.getString(1));
                assertEquals(0, new BigDecimal("28").compareTo(lines.getBigDecimal(3)));
                assertFalse(lines.next(), "two lines");
                ResultSet pays = statement.executeQuery("SELECT PM_ID, PAY_RECEIVE, PAY_CHANGE FROM POSPAY WHERE MAS_REC_KEY = " + recKey);
                assertTrue(pays.next());
                assertEquals("CASH", pays.getString(1));
                assertEquals(0, new BigDecimal("60").compareTo(pays.getBigDecimal(2)));
                assertEquals(0, new BigDecimal("9.50").compareTo(pays.getBigDecimal(3)));
            }
            // a new sale is open
            assertEquals(0, EpbPosGloabl.epbPoslogic.epbPosLineList.size());

            // a sale held, then recalled
            enterItem(window, "1002");
            // Lets the watcher answer Yes to exactly one yes/no question, the one expected during
            // the hold. Any further question is recorded as a message instead.
            CONFIRMATIONS.set(1);
            // invokeAndWait is usable here: a modal question runs its own event loop on the event
            // thread, so the watcher's timer still fires and answers it. The call returns once the
            // hold has finished.
            SwingUtilities.invokeAndWait(window.holdButton::doClick);
            assertEquals(0, EpbPosGloabl.epbPoslogic.epbPosLineList.size(), () -> "held; messages " + messages);
            try (Connection connection = DriverManager.getConnection(DB); Statement statement = connection.createStatement()) {
                // The held master and its lines are joined on DOC_ID; the book is expected as the
                // held line.
                ResultSet held = statement.executeQuery("SELECT M.DOC_ID, L.STK_ID FROM POSMAS_HOLD M, POSLINE_HOLD L WHERE L.DOC_ID = M.DOC_ID");
                assertTrue(held.next(), "the held sale");
                assertEquals("BOOK", held.getString(2));
            }
            // With the current sale empty, the same button opens the list of held sales.
            // Confirming it with an empty fill brings the held book back.
            answer(window.holdButton, PosHoldDialog.class, dialog -> { });
            assertEquals(1, EpbPosGloabl.epbPoslogic.epbPosLineList.size(), () -> "recalled; messages " + messages);
            assertEquals("BOOK", EpbPosGloabl.epbPoslogic.epbPosLineList.get(0).structEpbPosLine.stkId);
            assertEquals(0, new BigDecimal("30").compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.grandTotal));
            try (Connection connection = DriverManager.getConnection(DB); Statement statement = connection.createStatement()) {
                // Once the sale is recalled, its row is gone from POSMAS_HOLD.
                assertFalse(statement.executeQuery("SELECT DOC_ID FROM POSMAS_HOLD").next(), "the recalled sale is no longer held");
            }
            assertEquals(List.of(), messages, "messages shown");

            // the receipt reprint list of the new sale's POS: no printer here
            SwingUtilities.invokeAndWait(() -> EpbPosGloabl.epbPoslogic.deleteLine(true, 0));
            // The recalled book is removed first, leaving the sale empty. The reprint dialog
            // opened next is expected to carry the saved sale's docId.
            PosReceiptReprintDialog reprint = answer(window.resetInvButton, PosReceiptReprintDialog.class, dialog -> { });
            assertEquals(docId, reprint.docId, "the saved sale in the reprint list");
            // this POS has no receipt printer (POS_REG_MAS.PRINT_FLG N): nothing is printed, and no message
            assertEquals(List.of(), messages, "messages shown");

            // the saved sale returned: found by its id in the return dialog, all its lines taken
            SwingUtilities.invokeLater(window.returnToggleButton::doClick);
            // The return toggle is clicked through invokeLater for the same modal-dialog reason as
            // the stock list.
            PosReturnDialog returnDialog = shown(PosReturnDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                returnDialog.docIdTextField.setText(docId);
                returnDialog.queryButton.doClick();
            });
            // The query for docId should find one document, and selecting it should list its two
            // saved lines.
            waitForRows(returnDialog.posmasTable, 1);
            SwingUtilities.invokeAndWait(() -> returnDialog.posmasTable.setRowSelectionInterval(0, 0));
            waitForRows(returnDialog.poslineTable, 2);
            SwingUtilities.invokeAndWait(returnDialog.okButton::doClick);
            for (long end = System.currentTimeMillis() + 45000; returnDialog.isShowing() && System.currentTimeMillis() < end;) {
                Thread.sleep(50);
            }
            // Flushes queued events so the transaction type and lines copied in by the return
            // dialog are in place before they are checked.
            SwingUtilities.invokeAndWait(() -> { });
            // While being built, the return holds the positive 50.50. It is saved as −50.50, as
            // checked below.
            assertEquals("E", EpbPosGloabl.epbPoslogic.epbPosMas.transType);
            assertEquals(2, EpbPosGloabl.epbPoslogic.epbPosLineList.size(), () -> "returned lines; messages " + messages);
            assertEquals(0, new BigDecimal("50.50").compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.grandTotal));
            // refunded in cash, and saved as a return of the sale
            SwingUtilities.invokeLater(window.payButton::doClick);
            // Pay opens two dialogs in turn: the return reason, then payment. respond waits for
            // each one, and the reason R01 is the one seeded.
            respond(PosReturnMasDialog.class, dialog -> dialog.returnIdTextField.setText("R01"));
            respond(PosPayDialog.class, dialog -> {
                dialog.amountTextField.setText("50.50");
                dialog.payButton.doClick();
            });
            try (Connection connection = DriverManager.getConnection(DB); Statement statement = connection.createStatement()) {
                // Only the return has transaction type E, so the single row found is this return.
                ResultSet mas = statement.executeQuery("SELECT GRANT_TOTAL, REF_DOC_ID, REC_KEY FROM POSMAS WHERE TRANS_TYPE = 'E'");
                assertTrue(mas.next(), () -> "no return saved; messages " + messages);
                assertEquals(0, new BigDecimal("-50.50").compareTo(mas.getBigDecimal(1)));
                assertEquals(docId, mas.getString(2), "the sale returned");
                ResultSet lines = statement.executeQuery("SELECT STK_ID, STK_QTY, SRC_DOC_ID FROM POSLINE WHERE MAS_REC_KEY = "
                        + mas.getBigDecimal(3) + " ORDER BY LINE_NO");
                assertTrue(lines.next());
                assertEquals("PEN", lines.getString(1));
                // Returned quantities are saved negative. SRC_DOC_ID ties each line back to the
                // sale it came from.
                assertEquals(0, new BigDecimal("-2").compareTo(lines.getBigDecimal(2)));
                assertEquals(docId, lines.getString(3));
                assertTrue(lines.next());
                assertEquals("BOOK", lines.getString(1));
                assertFalse(lines.next());
            }
            assertEquals(List.of(), messages, "messages shown");

            // a deposit of 10 taken on a book
            SwingUtilities.invokeAndWait(window.depositToggleButton::doClick);
            // Switching to deposit mode sets the transaction type G before any item is entered.
            assertEquals("G", EpbPosGloabl.epbPoslogic.epbPosMas.transType);
            enterItem(window, "1002");
            SwingUtilities.invokeLater(window.payButton::doClick);
            // The deposit dialog asks for the amount paid now, 10 of the book's 30. Payment then
            // takes that 10.
            respond(PosInputDeposit.class, dialog -> dialog.amountTextField.setText("10"));
            respond(PosPayDialog.class, dialog -> {
                dialog.amountTextField.setText("10");
                dialog.payButton.doClick();
            });
            String depositDocId;
            try (Connection connection = DriverManager.getConnection(DB); Statement statement = connection.createStatement()) {
                ResultSet deposit = statement.executeQuery("SELECT DOC_ID, GRANT_TOTAL, TOTAL_DEPOSIT FROM POSMAS WHERE TRANS_TYPE = 'G'");
                assertTrue(deposit.next(), () -> "no deposit saved; messages " + messages);
                depositDocId = deposit.getString(1);
                assertEquals(0, new BigDecimal("30").compareTo(deposit.getBigDecimal(2)));
                // GRANT_TOTAL keeps the full 30 while TOTAL_DEPOSIT holds the 10 taken.
                assertEquals(0, BigDecimal.TEN.compareTo(deposit.getBigDecimal(3)));
                // The deposit document id is quoted into the query as a literal.
                assertTrue(statement.executeQuery("SELECT DOC_ID FROM POSDEPOSITMAS WHERE DOC_ID = '" + depositDocId + "'").next(), "the deposit's record");
            }

            // the book collected: the deposit found in the deposit dialog, the rest paid
            SwingUtilities.invokeLater(window.collectionToggleButton::doClick);
            // Collection mode opens the deposit dialog straight away, so it is found with shown().
            PosDepositDialog depositDialog = shown(PosDepositDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                depositDialog.docIdTextField.setText(depositDocId);
                depositDialog.queryButton.doClick();
            });
            waitForRows(depositDialog.posdepositmasTable, 1);
            SwingUtilities.invokeAndWait(() -> depositDialog.posdepositmasTable.setRowSelectionInterval(0, 0));
            waitForRows(depositDialog.posdepositlineTable, 1);
            SwingUtilities.invokeAndWait(depositDialog.okButton::doClick);
            for (long end = System.currentTimeMillis() + 45000; depositDialog.isShowing() && System.currentTimeMillis() < end;) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> { });
            // A collection has transaction type H. What is left to pay is 30 − 10 = 20.
            assertEquals("H", EpbPosGloabl.epbPoslogic.epbPosMas.transType);
            assertEquals(1, EpbPosGloabl.epbPoslogic.epbPosLineList.size(), () -> "collected lines; messages " + messages);
            assertEquals(0, new BigDecimal("20").compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay), "left to pay");
            answer(window.payButton, PosPayDialog.class, dialog -> {
                dialog.amountTextField.setText("20");
                dialog.payButton.doClick();
            });
            try (Connection connection = DriverManager.getConnection(DB); Statement statement = connection.createStatement()) {
                // The collection's REF_DOC_ID points at the deposit. Its payment row holds only
                // the 20 left.
                ResultSet collected = statement.executeQuery("SELECT REF_DOC_ID, REC_KEY FROM POSMAS WHERE TRANS_TYPE = 'H'");
                assertTrue(collected.next(), () -> "no collection saved; messages " + messages);
                assertEquals(depositDocId, collected.getString(1), "the deposit collected");
                ResultSet paid = statement.executeQuery("SELECT PAY_RECEIVE FROM POSPAY WHERE MAS_REC_KEY = " + collected.getBigDecimal(2));
                assertTrue(paid.next());
                assertEquals(0, new BigDecimal("20").compareTo(paid.getBigDecimal(1)), "the rest paid");
            }
            assertEquals(List.of(), messages, "messages shown");

            // the day end: the cashier's documents of the day (the sale, its return, the deposit
            // and its collection), the cash counted, and the point of sale closes
            SwingUtilities.invokeLater(window.dayEndButton::doClick);
            // The assertions run inside the fill on the event thread. A failing one comes back out
            // of invokeAndWait wrapped in an InvocationTargetException. The four documents are the
            // sale, the return, the deposit and the collection.
            respond(PosDayEndUserDialog.class, dialog -> {
                assertEquals("4", dialog.docCountTextField.getText(), "the day's documents");
                assertEquals(0, new BigDecimal("30").compareTo(new BigDecimal(dialog.grantTotalTextField.getText())), "the day's total");
            });
            // A counted float of 0 completes the day end, after which the point of sale window is
            // expected to close.
            respond(PosDayEndVerifyFloatDialog.class, dialog -> dialog.floatTextField.setText("0"));
            // Polls for up to 10 seconds for the close, then asserts it, so a window that stays
            // open fails here.
            for (long end = System.currentTimeMillis() + 10000; !window.isClosed() && System.currentTimeMillis() < end;) {
                Thread.sleep(50);
            }
            assertTrue(window.isClosed(), "the point of sale closed at the day end");
            assertEquals(List.of(), messages, "messages shown");
        } finally {
            // Runs even when a step fails: the watcher stops, and the window is disposed if it was
            // opened. It is not disposed when the shell never started.
            watcher.stop();
            if (posn != null) {
                final POSN window = posn;
                SwingUtilities.invokeAndWait(() -> window.dispose());
            }
        }
    }

    @Test
    void amountsAreRoundedByTheShopsRoundTypes() {
        BigDecimal amount = new BigDecimal("12.341");
        assertEquals(new BigDecimal("12.34"), EpbPosArith.round(amount, 2));
        // Half rounds up: 12.345 becomes 12.35. roundUp moves 12.341 away from zero to 12.35, and
        // roundDown cuts 12.349 to 12.34.
        assertEquals(new BigDecimal("12.35"), EpbPosArith.round(new BigDecimal("12.345"), 2));
        assertEquals(new BigDecimal("12.35"), EpbPosArith.roundUp(amount, 2));
        assertEquals(new BigDecimal("12.34"), EpbPosArith.roundDown(new BigDecimal("12.349"), 2));
        // up to a five in the last decimal, and to the nearest five
        assertEquals(new BigDecimal("12.35"), EpbPosArith.roundFive(amount, 2));
        // roundFive rounds up to the next 5 in the last decimal: 12.341 gives 12.35, and 12.36
        // passes 12.35 to reach 12.40.
        assertEquals(new BigDecimal("12.40"), EpbPosArith.roundFive(new BigDecimal("12.36"), 2));
        // roundNearestFive takes the closer multiple of 5 in the last place. 12.33 is 0.02 from
        // 12.35 and 0.03 from 12.30, so it becomes 12.35. 12.32 is the reverse and becomes 12.30.
        // At one decimal the step is 0.5: 12.29 is 0.21 from 12.5 and 0.29 from 12.0, so it
        // becomes 12.5.
        assertEquals(new BigDecimal("12.35"), EpbPosArith.roundNearestFive(new BigDecimal("12.33"), 2));
        assertEquals(new BigDecimal("12.30"), EpbPosArith.roundNearestFive(new BigDecimal("12.32"), 2));
        assertEquals(new BigDecimal("12.5"), EpbPosArith.roundNearestFive(new BigDecimal("12.29"), 1));
        // roundUp is away from zero for negatives too: −12.341 becomes −12.35.
        assertEquals(new BigDecimal("-12.35"), EpbPosArith.roundUp(new BigDecimal("-12.341"), 2));
        // A null amount gives null back rather than an exception.
        assertNull(EpbPosArith.round(null, 2));
    }

    /**
     * Uses the settings loaded by the Order(1) session, such as the shop's decimals and discount
     * format.
     */
    @Test
    @Order(2)
    void aDiscountIsAPercentageOffTheListPrice() {
        // the point of sale's settings (the shop's decimals, the discount format) as the sale left them
        assertNotNull(EpbPosGloabl.epbPoslogic, "the point of sale was opened");
        // the stand-in's discount format is "A": the percentage off
        assertEquals(0, new BigDecimal("11.25").compareTo(EpbPosLogicEx.getNetPriceByDiscPercentage(new BigDecimal("12.50"), BigDecimal.TEN)));
        // 12.50 × (100 − 10) / 100 = 11.25. A zero discount leaves the price unchanged, and so
        // does a null one.
        assertEquals(0, new BigDecimal("12.50").compareTo(EpbPosLogicEx.getNetPriceByDiscPercentage(new BigDecimal("12.50"), BigDecimal.ZERO)));
        assertEquals(0, new BigDecimal("12.50").compareTo(EpbPosLogicEx.getNetPriceByDiscPercentage(new BigDecimal("12.50"), null)));
    }

    /**
     * Inserts a second shop after the session opened, so only a fresh EpbPosSetting built here
     * reads it. The point of sale already open keeps its own settings.
     */
    @Test
    @Order(3)
    void theShopsQuantityRoundTypeIsLoaded() throws Exception {
        assertNotNull(EpbPosGloabl.epbPoslogic, "the point of sale was opened");
        // a shop whose amounts round up (type 1) and whose quantities round down (type 3)
        sql("INSERT INTO POS_SHOP_MAS (REC_KEY, SHOP_ID, SHOP_NAME, ORG_ID, LOC_ID, TAX_FLG, TAX_ID, TAX_RATE, CMBPLU_FLG, HEAD_POINT, HEAD_ROUND_TYPE,"
                + " DETAIL_POINT, DETAIL_ROUND_TYPE, QTY_POINT, QTY_ROUND_TYPE, INV_CTL_FLG, DOC_ID_TYPE, PM_ID, STATUS_FLG)"
                + " VALUES (951, 'Q1', 'Bulk Shop', '01', '01', 'N', 'NT', 0, 'N', 2, 1, 2, 1, 0, 3, 'N', 'A', 'CASH', 'A')");
        // epbShopLevelSettingInit loads the shop row by SHOP_ID. The values inserted are detail
        // round type 1 and quantity round type 3.
        EpbPosSetting setting = new EpbPosSetting();
        setting.epbShopLevelSettingInit("Q1");
        assertEquals(1, setting.detailRoundType);
        assertEquals(3, setting.qtyRoundType, "the shop's quantity round type");
    }

    /**
     * A deposit line of 5 with 2 already collected. Editing the quantity to the remaining 3 must
     * be accepted with no message.
     */
    @Test
    @Order(4)
    void aPartlyCollectedDepositLineTakesWhatIsLeft() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog needs a display (xvfb-run)");
        assertNotNull(EpbPosGloabl.epbPoslogic, "the point of sale was opened");
        // a deposit of 5 books, 2 of them already collected: 3 are left
        sql("INSERT INTO POSDEPOSITMAS (REC_KEY, DOC_ID, TRANS_TYPE, SHOP_ID, ORG_ID, LOC_ID, MAS_NO, DOC_DATE) VALUES (961, 'DEP-5', 'G', '01', '01', '01', 961, CURRENT_DATE)",
                "INSERT INTO POSDEPOSITLINE (REC_KEY, MAS_REC_KEY, DOC_ID, LINE_NO, TRANS_TYPE, STK_ID, PLU_ID, NAME, STK_QTY, COLLECTION_QTY, ORG_ID, LOC_ID, SHOP_ID)"
                + " VALUES (962, 961, 'DEP-5', 1, 'G', 'BOOK', '1002', 'Note Book', 5, 2, '01', '01', '01')");
        // The dialog is used in collection mode (H), set directly on the shared master. The
        // previous type is restored in finally so later tests see it unchanged.
        String transType = EpbPosGloabl.epbPoslogic.epbPosMas.transType;
        EpbPosGloabl.epbPoslogic.epbPosMas.transType = "H";
        List<String> messages = new ArrayList<String>();
        Timer watcher = watchMessages(messages);
        PosDepositDialog[] dialog = new PosDepositDialog[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                // Built on the event thread but never shown, so the calls do not block.
                // queryButton starts the search that fills the master table.
                dialog[0] = new PosDepositDialog();
                dialog[0].docIdTextField.setText("DEP-5");
                dialog[0].queryButton.doClick();
            });
            waitForRows(dialog[0].posdepositmasTable, 1);
            SwingUtilities.invokeAndWait(() -> dialog[0].posdepositmasTable.setRowSelectionInterval(0, 0));
            waitForRows(dialog[0].posdepositlineTable, 1);
            // One-element arrays carry values out of the lambdas, which cannot assign local
            // variables.
            boolean[] taken = new boolean[1];
            SwingUtilities.invokeAndWait(() -> {
                javax.swing.JTable lines = dialog[0].posdepositlineTable;
                lines.setRowSelectionInterval(0, 0);
                // STK_QTY is looked up in the model and converted to the view index. editCellAt
                // and the editor work in view columns, which can differ from the model's.
                int column = lines.convertColumnIndexToView(((EpbTableModel) lines.getModel()).findColumn("STK_QTY"));
                assertTrue(lines.editCellAt(0, column), "the quantity is editable");
                ((JTextComponent) lines.getEditorComponent()).setText("3");
                // stopCellEditing returns false when the editor refuses the value. True means the
                // 3 remaining books were accepted.
                taken[0] = lines.getCellEditor().stopCellEditing();
            });
            assertTrue(taken[0], () -> "all 3 books left taken; messages " + messages);
            assertEquals(List.of(), messages, "messages shown");
        } finally {
            watcher.stop();
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = transType;
            if (dialog[0] != null) {
                SwingUtilities.invokeAndWait(dialog[0]::dispose);
            }
        }
    }

    /**
     * With mixed sales on, a G document whose line has transaction type A is offered for return.
     * Its OK gathers the line with no payment detail.
     */
    @Test
    @Order(5)
    void aMixedSaleIsReturnable() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog needs a display (xvfb-run)");
        assertNotNull(EpbPosGloabl.epbPoslogic, "the point of sale was opened");
        // with mixed sales, a deposit document (G) with a cash-and-carry line is listed for return
        sql("INSERT INTO POSMAS (REC_KEY, DOC_ID, TRANS_TYPE, SHOP_ID, ORG_ID, LOC_ID, MAS_NO, DOC_DATE) VALUES (971, 'MIX-1', 'G', '01', '01', '01', 971, CURRENT_DATE)",
                "INSERT INTO POSLINE (REC_KEY, MAS_REC_KEY, DOC_ID, LINE_NO, TRANS_TYPE, LINE_TYPE, STK_ID, PLU_ID, NAME, STK_QTY, RTN_QTY, ORG_ID, LOC_ID)"
                + " VALUES (972, 971, 'MIX-1', 1, 'A', 'S', 'PEN', '1001', 'Blue Pen', 1, 0, '01', '01')",
                "INSERT INTO POSPAY (REC_KEY, MAS_REC_KEY, LINE_NO, PM_ID, PAY_MONEY, PAY_CURR_MONEY) VALUES (973, 971, 1, 'CASH', 12.5, 12.5)");
        // The shared flag is forced to Y for this test and restored in finally.
        String mixed = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingMixSalesEnableFlg;
        EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingMixSalesEnableFlg = "Y";
        List<String> messages = new ArrayList<String>();
        Timer watcher = watchMessages(messages);
        PosReturnDialog[] dialog = new PosReturnDialog[1];
        try {
            SwingUtilities.invokeAndWait(() -> dialog[0] = new PosReturnDialog());
            // Waits for one master, one line and one payment row before OK is checked.
            pickForReturn(dialog[0], "MIX-1");
            boolean[] ok = new boolean[1];
            // doCheckForOK is called directly on the event thread; it fills posLineList and sets
            // needPayDetial as a side effect.
            SwingUtilities.invokeAndWait(() -> ok[0] = dialog[0].doCheckForOK());
            assertTrue(ok[0], () -> "OK for the mixed sale; messages " + messages);
            assertEquals(1, dialog[0].posLineList.size(), "its line taken");
            assertFalse(dialog[0].needPayDetial, "no payment detail for a G document");
        } finally {
            watcher.stop();
            EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingMixSalesEnableFlg = mixed;
            if (dialog[0] != null) {
                SwingUtilities.invokeAndWait(dialog[0]::dispose);
            }
        }
    }

    /**
     * An OK that fails on one document, followed by an OK on another, must leave only the second
     * document's lines and payments gathered.
     */
    @Test
    @Order(6)
    void aReturnAfterAFailedOkTakesOnlyTheDocumentPicked() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog needs a display (xvfb-run)");
        assertNotNull(EpbPosGloabl.epbPoslogic, "the point of sale was opened");
        // a collection whose payment has no currency amount (its OK fails), and a sale
        sql("INSERT INTO POSMAS (REC_KEY, DOC_ID, TRANS_TYPE, SHOP_ID, ORG_ID, LOC_ID, MAS_NO, DOC_DATE) VALUES (981, 'COL-1', 'H', '01', '01', '01', 981, CURRENT_DATE)",
                "INSERT INTO POSLINE (REC_KEY, MAS_REC_KEY, DOC_ID, LINE_NO, TRANS_TYPE, LINE_TYPE, STK_ID, PLU_ID, NAME, STK_QTY, RTN_QTY, ORG_ID, LOC_ID)"
                + " VALUES (982, 981, 'COL-1', 1, 'H', 'S', 'BOOK', '1002', 'Note Book', 1, 0, '01', '01')",
                "INSERT INTO POSPAY (REC_KEY, MAS_REC_KEY, LINE_NO, PM_ID, PAY_MONEY) VALUES (983, 981, 1, 'CASH', 30)",
                "INSERT INTO POSMAS (REC_KEY, DOC_ID, TRANS_TYPE, SHOP_ID, ORG_ID, LOC_ID, MAS_NO, DOC_DATE) VALUES (984, 'SAL-1', 'A', '01', '01', '01', 984, CURRENT_DATE)",
                "INSERT INTO POSLINE (REC_KEY, MAS_REC_KEY, DOC_ID, LINE_NO, TRANS_TYPE, LINE_TYPE, STK_ID, PLU_ID, NAME, STK_QTY, RTN_QTY, ORG_ID, LOC_ID)"
                + " VALUES (985, 984, 'SAL-1', 1, 'A', 'S', 'PEN', '1001', 'Blue Pen', 1, 0, '01', '01')",
                "INSERT INTO POSPAY (REC_KEY, MAS_REC_KEY, LINE_NO, PM_ID, PAY_MONEY, PAY_CURR_MONEY) VALUES (986, 984, 1, 'CASH', 12.5, 12.5)");
        List<String> messages = new ArrayList<String>();
        Timer watcher = watchMessages(messages);
        PosReturnDialog[] dialog = new PosReturnDialog[1];
        try {
            SwingUtilities.invokeAndWait(() -> dialog[0] = new PosReturnDialog());
            pickForReturn(dialog[0], "COL-1");
            boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> ok[0] = dialog[0].doCheckForOK());
            assertFalse(ok[0], "OK for the collection");
            pickForReturn(dialog[0], "SAL-1");
            SwingUtilities.invokeAndWait(() -> ok[0] = dialog[0].doCheckForOK());
            assertTrue(ok[0], () -> "OK for the sale; messages " + messages);
            // Only SAL-1's DOC_ID appears among the gathered lines, so nothing from the failed
            // COL-1 check is kept.
            assertEquals(List.of("SAL-1"), dialog[0].posLineList.stream().map(line -> line.get("DOC_ID")).toList(), "the lines taken");
            // One payment row, SAL-1's own.
            assertEquals(1, dialog[0].pospayList.size(), "the payments taken");
        } finally {
            watcher.stop();
            if (dialog[0] != null) {
                SwingUtilities.invokeAndWait(dialog[0]::dispose);
            }
        }
    }

    /**
     * Loads a VIP by id into the shared epbPosVip and checks each field is copied from the
     * POS_VIP_MAS row.
     */
    @Test
    @Order(7)
    void anEnteredVipBringsItsDiscountAndPoints() throws Exception {
        assertNotNull(EpbPosGloabl.epbPoslogic, "the point of sale was opened");
        // a VIP of 10 % off, 250 points gathered and points counted twice, whose id is hidden
        sql("INSERT INTO POS_VIP_MAS (REC_KEY, VIP_ID, NAME, ORG_ID, VIP_DISC, CUM_PTS, VIP_POINT_COEF, ENCRYPT_FLG, ADDRESS2)"
                + " VALUES (991, 'V10', 'Ann Lee', '01', 10, 250, 2, 'Y', 'Flat 2')");
        // getVip runs on the event thread, like the rest of the point of sale logic.
        SwingUtilities.invokeAndWait(() -> EpbPosGloabl.epbPoslogic.epbPosVip.getVip("V10"));
        assertEquals("V10", EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
        assertEquals(0, BigDecimal.TEN.compareTo(EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc), "the VIP's discount");
        assertEquals(0, new BigDecimal("250").compareTo(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts), "the VIP's points");
        assertEquals(0, new BigDecimal("2").compareTo(EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef), "the VIP's point coefficient");
        // The field is a Character, so it is compared with a boxed 'Y' rather than a string.
        assertEquals(Character.valueOf('Y'), EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg, "the VIP's id hidden");
        assertEquals("Flat 2", EpbPosGloabl.epbPoslogic.epbPosVip.address2);
    }

    /**
     * The dialogs are built but never shown, and checked through doCheckForOK. The percentage
     * option is the default: 15 gives type D and text "15%".
     */
    @Test
    void theDiscountDialogTellsAPercentageFromAnAmount() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog needs a display (xvfb-run)");
        SwingUtilities.invokeAndWait(() -> {
            PosChangeDiscDialog percent = new PosChangeDiscDialog();
            percent.discTextField.setText("15");
            assertTrue(percent.doCheckForOK());
            assertEquals("D", percent.type);
            assertEquals("15%", percent.discChr);
            assertEquals(0, new BigDecimal("15").compareTo(percent.discNum));
            percent.dispose();

            PosChangeDiscDialog amount = new PosChangeDiscDialog();
            amount.amountRadioButton.setSelected(true);
            amount.discTextField.setText("3.5");
            // With the amount option selected, the same check gives type A.
            assertTrue(amount.doCheckForOK());
            assertEquals("A", amount.type);
            amount.dispose();

            PosChangeDiscDialog tooMuch = new PosChangeDiscDialog();
            tooMuch.discTextField.setText("120");
            List<String> messages = new ArrayList<String>();
            // The watcher starts before the check so that a modal message raised during it is
            // closed instead of blocking this event-thread call. The message's own event loop
            // keeps the timer firing.
            Timer watcher = watchMessages(messages);
            // Over 100 % is refused.
            assertFalse(tooMuch.doCheckForOK(), "a discount over 100 %");
            watcher.stop();
            tooMuch.dispose();
        });
    }

    /**
     * With the default option, 9.90 is a unit price (type P). With the line total option, 20 gives
     * type T.
     */
    @Test
    void aPriceChangeIsOfTheUnitPriceOrOfTheLineTotal() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the dialog needs a display (xvfb-run)");
        SwingUtilities.invokeAndWait(() -> {
            PosChangePriceDialog unit = new PosChangePriceDialog();
            unit.amountTextField.setText("9.90");
            assertTrue(unit.doCheckForOK());
            assertEquals("P", unit.type);
            assertEquals(0, new BigDecimal("9.90").compareTo(unit.amount));
            unit.dispose();

            PosChangePriceDialog total = new PosChangePriceDialog();
            total.lineTotalRadioButton.setSelected(true);
            total.amountTextField.setText("20");
            assertTrue(total.doCheckForOK());
            assertEquals("T", total.type);
            total.dispose();

            // a returned prepaid card may not be priced above what it was sold for
            PosChangePriceDialog capped = new PosChangePriceDialog();
            // The cap is set directly on the fields: with the control on, 60 above a maximum of 50
            // is refused. The watcher records the refusal's message, so the list must not be
            // empty.
            capped.maxNetPriceControl = true;
            capped.maxNetPrice = new BigDecimal("50");
            capped.amountTextField.setText("60");
            List<String> messages = new ArrayList<String>();
            Timer watcher = watchMessages(messages);
            assertFalse(capped.doCheckForOK());
            watcher.stop();
            assertFalse(messages.isEmpty(), "the refusal's message");
            capped.dispose();
        });
    }

    // ---------------------------------------------------------------- helpers

    private static void sql(String... statements) throws Exception {
        // Runs the statements in order on one connection. The first failure throws and skips the
        // rest.
        try (Connection connection = DriverManager.getConnection(DB); Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    /**
     * Types the code into the item field and presses Enter, as the keyboard (or the scanner) does.
     */
    private static void enterItem(POSN posn, String code) throws Exception {
        // Calls the field's first key listener directly with an Enter KEY_PRESSED event instead of
        // posting the event. It runs inside invokeAndWait, so the listener has been called by the
        // time this returns.
        SwingUtilities.invokeAndWait(() -> {
            posn.pluIdTextField.setText(code);
            KeyEvent enter = new KeyEvent(posn.pluIdTextField, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            posn.pluIdTextField.getKeyListeners()[0].keyPressed(enter);
        });
    }

    /**
     * Selects a single row on the event thread, so the change buttons that follow apply to that
     * line.
     */
    private static void selectRow(POSN posn, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> posn.posLineTable.setRowSelectionInterval(row, row));
    }

    /**
     * Presses the window's button, waits for the dialog it opens, fills it and presses its OK
     * (the dialog's default button), and waits until the button's work is done.
     */
    private static <T extends PosDialog> T answer(JButton button, Class<T> type, Consumer<T> fill) throws Exception {
        // invokeLater, because the click shows a modal dialog and would block an invokeAndWait
        // until that dialog closed.
        SwingUtilities.invokeLater(button::doClick);
        return respond(type, fill);
    }

    /**
     * Waits for the dialog, fills it and presses its OK, and waits until it is closed.
     */
    private static <T extends PosDialog> T respond(Class<T> type, Consumer<T> fill) throws Exception {
        // Scans every window each 50 ms for up to 45 seconds. The loop does not break, so if
        // several match, the last in Window.getWindows order is taken.
        T dialog = null;
        for (long end = System.currentTimeMillis() + 45000; dialog == null && System.currentTimeMillis() < end;) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    dialog = type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(dialog, type.getSimpleName() + " not shown");
        final T shown = dialog;
        // The fill and the confirm happen in one event-thread call. The fill may already close the
        // dialog (a pay fill pressing pay), hence the isShowing checks. A PosPayDialog is
        // confirmed with its pay button, and any other dialog with its root pane's default button.
        SwingUtilities.invokeAndWait(() -> {
            fill.accept(shown);
            if (shown.isShowing() && !(shown instanceof PosPayDialog)) {
                shown.getRootPane().getDefaultButton().doClick();
            } else if (shown.isShowing()) {
                ((PosPayDialog) shown).payButton.doClick();
            }
        });
        // Waits up to 45 seconds for the close, asserts it, then flushes the event queue so the
        // work done on closing is finished before the caller checks state.
        for (long end = System.currentTimeMillis() + 45000; shown.isShowing() && System.currentTimeMillis() < end;) {
            Thread.sleep(50);
        }
        assertFalse(shown.isShowing(), type.getSimpleName() + " still open");
        SwingUtilities.invokeAndWait(() -> { });
        return shown;
    }

    /**
     * Unlike respond, returns the first matching window, without filling or closing it. The loop's
     * update step sleeps 50 ms between scans, and after 45 seconds it throws AssertionError.
     */
    private static <T extends Window> T shown(Class<T> type) throws Exception {
        for (long end = System.currentTimeMillis() + 45000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Waits until the table shows just that many rows: a search fills it on a thread of its own. */
    private static void waitForRows(javax.swing.JTable table, int rows) throws Exception {
        // Waits for an exact count, not a minimum, and asserts it after 45 seconds, so extra rows
        // fail just as missing ones do.
        for (long end = System.currentTimeMillis() + 45000; table.getRowCount() != rows && System.currentTimeMillis() < end;) {
            Thread.sleep(100);
        }
        assertEquals(rows, table.getRowCount(), "rows of the table");
    }

    /** Finds the document by its id in the return dialog and selects it, its lines listed. */
    private static void pickForReturn(PosReturnDialog dialog, String docId) throws Exception {
        // Expects one master, one line and one payment row, so it fits only documents with a
        // single line and a single payment.
        SwingUtilities.invokeAndWait(() -> {
            dialog.docIdTextField.setText(docId);
            dialog.queryButton.doClick();
        });
        waitForRows(dialog.posmasTable, 1);
        SwingUtilities.invokeAndWait(() -> dialog.posmasTable.setRowSelectionInterval(0, 0));
        waitForRows(dialog.poslineTable, 1);
        waitForRows(dialog.pospayTable, 1);
    }

    /**
     * Reads the field on the event thread through a one-element array, since the lambda cannot
     * assign a local.
     */
    private static String text(JTextComponent field) throws Exception {
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> text[0] = field.getText());
        return text[0];
    }

    /**
     * Closes every modal message the client shows and keeps its texts: not the point of sale's own
     * dialogs and its stock list, which the test answers, nor the web service's progress dialog,
     * which closes itself when the call is done.
     */
    private static final java.util.concurrent.atomic.AtomicInteger CONFIRMATIONS = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * The timer fires every 200 ms on the event thread, and inside a modal dialog's loop as well.
     * An expected yes/no question is answered Yes while CONFIRMATIONS is above 0. Any other modal
     * JDialog, apart from the excluded types, has its title and texts recorded and is disposed. A
     * yes/no question arriving once the count is 0 falls through to the recording branch.
     */
    private static Timer watchMessages(List<String> messages) {
        Timer timer = new Timer(200, event -> {
            for (Window window : Window.getWindows()) {
                JOptionPane question = window.isShowing() ? optionPane(window) : null;
                if (question != null && question.getOptionType() == JOptionPane.YES_NO_OPTION && CONFIRMATIONS.get() > 0) {
                    // a question the test expects is answered Yes
                    CONFIRMATIONS.decrementAndGet();
                    // Setting the pane's value closes the dialog it sits in. continue keeps that
                    // answered question out of the messages list.
                    question.setValue(JOptionPane.YES_OPTION);
                    continue;
                }
                if (window instanceof JDialog && !(window instanceof PosDialog) && !(window instanceof PosGinputDialog)
                        && !(window instanceof WebServiceProgressDialog) && window.isShowing() && ((JDialog) window).isModal()) {
                    // String.valueOf turns a null title into "null". The texts are joined with
                    // '|'.
                    StringBuilder text = new StringBuilder(String.valueOf(((JDialog) window).getTitle()));
                    collect(window, text);
                    // Synchronized on the list, because the test thread reads it while the timer
                    // adds to it.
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
     * Searches depth-first and returns the first JOptionPane found, or null if the container holds
     * none.
     */
    private static JOptionPane optionPane(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JOptionPane) {
                return (JOptionPane) component;
            }
            if (component instanceof Container) {
                JOptionPane found = optionPane((Container) component);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first: appends each label's text and each text component's text, prefixed with '|'.
     * Since both are Containers, their children are visited too, and a null label text is appended
     * as "null".
     */
    private static void collect(Container container, StringBuilder text) {
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel) {
                text.append('|').append(((JLabel) component).getText());
            } else if (component instanceof JTextComponent) {
                text.append('|').append(((JTextComponent) component).getText());
            }
            if (component instanceof Container) {
                collect((Container) component, text);
            }
        }
    }
}
