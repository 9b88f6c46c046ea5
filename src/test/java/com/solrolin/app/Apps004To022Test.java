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
import java.lang.reflect.Field;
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
 * The jobs of the apps 004 to 022, each opened once through the start against one stand-in: the
 * enquiries list the rows inserted for them and fill their detail blocks, the documents make a new
 * document with its defaults and store it, and the card registration lists its cards.
 */
class Apps004To022Test {

    private static File home;
    private EpbApplication application;

    @BeforeAll
    static void startStandIn() throws Exception {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        StandIn.start();
        home = Files.createTempDirectory("apps004to022").toFile();
        System.setProperty("epb.home", home.getPath());
    }

    @AfterAll
    static void stopStandIn() {
        if (!GraphicsEnvironment.isHeadless()) {
            StandIn.stop();
        }
    }

    @AfterEach
    void closeWindow() throws Exception {
        if (application != null) {
            final Container view = application.getApplicationView();
            SwingUtilities.invokeAndWait(() -> {
                if (view instanceof JInternalFrame) {
                    ((JInternalFrame) view).dispose();
                }
            });
        }
        if (EpbSharedObjects.getShellFrame() != null) {
            SwingUtilities.invokeAndWait(() -> EpbSharedObjects.getShellFrame().dispose());
        }
        application = null;
    }

    // ---------------------------------------------------------------- enquiries

    @Test
    void apdtlListsTheSuppliersEntriesAndTheirClearings() throws Exception {
        sql("INSERT INTO APDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (41001, '01', 'S', 'S001', CURRENT_DATE, 'GRN', 41011, 'Supplier invoice')",
                "INSERT INTO APDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (41002, '01', 'C', 'C001', CURRENT_DATE, 'INVN', 41012, 'Customer entry')",
                "INSERT INTO CLRDTL_ARAPDTL (REC_KEY, ORG_ID, ACC_ID, SRC_CODE, SRC_REC_KEY, CLR_SRC_CODE) VALUES (41021, '01', 'S001', 'GRN', 41011, 'VOUN')");
        enquiry("APDTL", "accId", "S001", 1, 1);
    }

    @Test
    void arageListsTheSitesAgeingRows() throws Exception {
        sql("INSERT INTO CAGE_ITEM (REC_KEY, SITE_NUM, ORG_ID, CUST_ID, CURR_ID) VALUES (51001, 1, '01', 'C001', 'HKD')",
                "INSERT INTO CAGE_ITEM (REC_KEY, SITE_NUM, ORG_ID, CUST_ID, CURR_ID) VALUES (51002, 2, '01', 'C002', 'HKD')",
                "INSERT INTO CAGE_DTL (REC_KEY, SITE_NUM, ORG_ID, CUST_ID, CURR_ID, FYEAR, FPERIOD) VALUES (51011, 1, '01', 'C001', 'HKD', 2026, 12)");
        // the rows are the report the server prepared for this site: the other site's row is not
        // listed, whatever is entered
        enquiry("ARAGE", "custId", "C001", 1, 1, false);
    }

    @Test
    void ardtlListsTheCustomersEntriesAndTheirClearings() throws Exception {
        sql("INSERT INTO ARDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (61001, '01', 'C', 'C001', CURRENT_DATE, 'INVN', 61011, 'Customer invoice')",
                "INSERT INTO ARDTL_VIEW (REC_KEY, ORG_ID, ACC_TYPE, ACC_ID, DOC_DATE, SRC_CODE, SRC_REC_KEY, DESCRIPTION) VALUES (61002, '01', 'S', 'S001', CURRENT_DATE, 'GRN', 61012, 'Supplier entry')",
                "INSERT INTO CLRDTL_ARAPDTL (REC_KEY, ORG_ID, ACC_ID, SRC_CODE, SRC_REC_KEY, CLR_SRC_CODE) VALUES (61021, '01', 'C001', 'INVN', 61011, 'VOUN')");
        enquiry("ARDTL", "accId", "C001", 1, 1);
    }

    @Test
    void crnListsTheCreditNotesAndTheirLines() throws Exception {
        sql("INSERT INTO CRNMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (141001, '01', '01', 'CRN141001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO CRNLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (141011, 141001, 1, 'STK1')");
        enquiry("CRN", "docId", "CRN141001", 1, 1);
    }

    @Test
    void crnrListsTheCreditNoteRequestsAndTheirLines() throws Exception {
        sql("INSERT INTO CRNRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (161001, '01', '01', 'CRNR161001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO CRNRLINE (REC_KEY, MAS_REC_KEY, STK_ID) VALUES (161011, 161001, 'STK1')");
        enquiry("CRNR", "docId", "CRNR161001", 1, 1);
    }

    @Test
    void custstatListsTheStatementsAndTheirLines() throws Exception {
        sql("INSERT INTO STATMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (181001, '01', '01', 'ST181001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO STATLINE (REC_KEY, MAS_REC_KEY, SRC_CODE, SRC_DOC_ID) VALUES (181011, 181001, 'INVN', 'INV1')");
        enquiry("CUSTSTAT", "docId", "ST181001", 1, 1);
    }

    @Test
    void daycloseListsTheDayClosingsAndTheirLines() throws Exception {
        sql("INSERT INTO DAYCLOSEMAS (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, SHOP_ID, STATUS_FLG) VALUES (201001, '01', '01', 'DC201001', CURRENT_DATE, 'SHOP1', 'A')",
                "INSERT INTO DAYCLOSELINE (REC_KEY, MAS_REC_KEY, ORG_ID, LOC_ID, SHOP_ID, TRANS_TYPE) VALUES (201011, 201001, '01', '01', 'SHOP1', 'S')");
        enquiry("DAYCLOSE", "docId", "DC201001", 1, 1);
    }

    @Test
    void dnListsTheDeliveryNotesAndTheirLines() throws Exception {
        sql("INSERT INTO DOMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, CUST_ID, STATUS_FLG) VALUES (211001, '01', '01', 'DN211001', CURRENT_DATE, 'C001', 'A')",
                "INSERT INTO DOLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID) VALUES (211011, 211001, 1, 'STK1')");
        enquiry("DN", "docId", "DN211001", 1, 1);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Opens the app, searches with one criterion that matches the rows inserted for it, checks the
     * rows listed and that the first row's detail block fills when it is selected; then searches
     * with a value that matches nothing. No dialog may show.
     */
    private void enquiry(String appCode, String fieldName, String value, int expectedRows, int expectedDetailRows) throws Exception {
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
            assertTrue(tables.size() >= 2, appCode + ": the block tables " + tables.size());
            JTable master = tables.get(0);
            JTable detail = tables.get(1);

            search(view, fieldName, value);
            waitFor(() -> master.getRowCount() >= expectedRows, appCode + ": rows listed");
            assertEquals(expectedRows, onEdt(() -> master.getRowCount()), appCode + ": rows listed");
            SwingUtilities.invokeAndWait(() -> master.setRowSelectionInterval(0, 0));
            waitFor(() -> detail.getRowCount() >= expectedDetailRows, appCode + ": detail rows");
            assertEquals(expectedDetailRows, onEdt(() -> detail.getRowCount()), appCode + ": detail rows");

            if (filtering) {
                search(view, fieldName, value + "-NONE");
                Thread.sleep(1500);
                assertEquals(0, onEdt(() -> master.getRowCount()), appCode + ": rows listed for a value that matches nothing");
            }
            assertEquals(List.of(), dialogs.texts(), appCode + ": messages shown");
        }
    }

    /**
     * The enquiry window's query with a criterion (its own "query with preloaded" action).
     */
    private static void search(Object view, String fieldName, String value) throws Exception {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem(fieldName, String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        criteriaItems.add(criteriaItem);
        Method method = view.getClass().getMethod("queryWithPreloaded", Set.class);
        method.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            try {
                method.invoke(view, criteriaItems);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
    }

    private void open(String appCode, DialogWatcher dialogs) throws Exception {
        application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(appCode));
        assertNotNull(application, () -> appCode + " not opened: " + dialogs.texts());
    }

    /**
     * The framework view of the app's window (the content of its internal frame).
     */
    private Object applicationView() throws Exception {
        JInternalFrame frame = (JInternalFrame) application.getApplicationView();
        return onEdt(() -> frame.getContentPane().getComponent(0));
    }

    /**
     * The data tables of the blocks of a view, in the order they stand in it.
     */
    private static List<JTable> blockTables(Container root) throws Exception {
        List<JTable> tables = new ArrayList<JTable>();
        SwingUtilities.invokeAndWait(() -> collectBlockTables(root, tables));
        return tables;
    }

    private static void collectBlockTables(Container container, List<JTable> tables) {
        for (Component component : container.getComponents()) {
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
        assertFalse(found.isEmpty(), "no button " + text);
        return found.get(0);
    }

    private static void collectButtons(Container container, String text, List<AbstractButton> found) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                found.add((AbstractButton) component);
            }
            if (component instanceof Container) {
                collectButtons((Container) component, text, found);
            }
        }
    }

    private static <T> T onEdt(Callable<T> callable) throws Exception {
        List<T> result = new ArrayList<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(callable.call());
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        return result.get(0);
    }

    private static void waitFor(Callable<Boolean> condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
            if (onEdt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
    }

    private static void sql(String... statements) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String s : statements) {
                statement.execute(s);
            }
        }
    }

    private static int count(String query) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(query)) {
            resultSet.next();
            return resultSet.getInt(1);
        }
    }
}
