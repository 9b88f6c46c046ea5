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
 * The jobs of apps 110 to 131, each opened once through the shell's start against one stand-in:
 * an enquiry lists the rows inserted for it and fills the selected row's lines, a master saves a
 * new record, a document gets a new header with its defaults and saves it with a line.
 */
class Apps110To131Test {

    private EpbApplication application;
    private DialogWatcher dialogs;

    @BeforeAll
    static void startStandIn() throws Exception {
        StandIn.start();
        System.setProperty("epb.home", Files.createTempDirectory("apps110").toString());
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @BeforeEach
    void watchDialogs() {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        dialogs = new DialogWatcher();
    }

    @AfterEach
    void closeApplication() throws Exception {
        if (dialogs != null) {
            dialogs.close();
        }
        SwingUtilities.invokeAndWait(() -> {
            if (application != null && application.getApplicationView() instanceof JInternalFrame) {
                ((JInternalFrame) application.getApplicationView()).dispose();
            }
            if (EpbSharedObjects.getShellFrame() != null) {
                EpbSharedObjects.getShellFrame().dispose();
            }
        });
        application = null;
    }

    @Test
    void invinrListsTheRequestAndItsLines() throws Exception {
        sql("INSERT INTO INVINRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, DOC_DATE, STATUS_FLG, USER_ID) VALUES (11001, '01', '01', 'INR-T1', CURRENT_DATE, 'E', 'Admin')",
                "INSERT INTO INVINRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, STK_QTY) VALUES (11002, 11001, 1, 'STK-A', 3)");
        Application app = open("INVINR");
        assertEnquiryJob(app, "docId", "INR-T1", "stkId", "STK-A");
    }

    @Test
    void gldtlListsTheLedgerLinesAndTheirClearing() throws Exception {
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
        sql("INSERT INTO GRMAS_VIEW (REC_KEY, ORG_ID, LOC_ID, DOC_ID, STATUS_FLG, USER_ID) VALUES (11301, '01', '01', 'GR-T1', 'E', 'Admin')",
                "INSERT INTO GRLINE (REC_KEY, MAS_REC_KEY, LINE_NO, STK_ID, NAME, ORG_ID) VALUES (11302, 11301, 1, 'STK-C', 'Item C', '01')");
        assertEnquiryJob(open("GR"), "docId", "GR-T1", "stkId", "STK-C");
    }

    @Test
    void in3plListsTheInboundAndItsLines() throws Exception {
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
        sql("INSERT INTO TEMP_GL_BAL (REC_KEY, ORG_ID, SITE_NUM, ACC_ID, DR, CR) VALUES (11901, '01', 1, 'ACC-B1', 50, 0)",
                "INSERT INTO TEMP_GL_BAL_DETAIL (REC_KEY) VALUES (11901)");
        Application app = open("GLBAL");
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
        sql("INSERT INTO GLLEDGER (REC_KEY, ORG_ID, SITE_NUM, ACC_ID, DOC_DATE) VALUES (12001, '01', 1, 'ACC-L1', CURRENT_DATE)");
        assertReportJob(open("GLLEDGER"), "accId", "ACC-L1");
    }

    @Test
    void invledgerListsThePreparedLedger() throws Exception {
        sql("INSERT INTO INVLEDGER (REC_KEY, ORG_ID, SITE_NUM, STK_ID, DOC_DATE) VALUES (12101, '01', 1, 'STK-L1', CURRENT_DATE)");
        assertReportJob(open("INVLEDGER"), "stkId", "STK-L1");
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Opens the app through the start and hands back its framework application.
     */
    private Application open(String code) throws Exception {
        application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start(code));
        assertNotNull(application, () -> code + " not opened: " + dialogs.texts());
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
        Block top = app.getBlocks()[0];
        Block lines = top.getSubBlocks()[0];
        search(view, keyField, key);
        waitForSize(top, 1);
        assertEquals(key, PropertyUtils.getProperty(row(top, 0), keyField));
        select(view, top, 0);
        waitForSize(lines, 1);
        assertEquals(lineValue, PropertyUtils.getProperty(row(lines, 0), lineField));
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
        search(app.getApplicationView(), field, value);
        waitForSize(top, 1);
        assertEquals(value, PropertyUtils.getProperty(row(top, 0), field));
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    private static void search(View view, String field, String value) throws Exception {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem(field, String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        criteriaItems.add(criteriaItem);
        SwingUtilities.invokeAndWait(() -> EnquiryViewBuilder.queryWithPreloaded(view, criteriaItems));
    }

    private static void waitForSize(Block block, int size) throws Exception {
        int current = -1;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            current = size(block);
            if (current == size) {
                Thread.sleep(300);
                current = size(block);
                if (current == size) {
                    return;
                }
            }
        }
        assertEquals(size, current, "rows of " + block.getTemplateClass().getSimpleName());
    }

    private static int size(Block block) throws Exception {
        Method method = Block.class.getDeclaredMethod("getBlockSize");
        method.setAccessible(true);
        return (Integer) method.invoke(block);
    }

    private static Object row(Block block, int index) throws Exception {
        Method method = Block.class.getDeclaredMethod("readObjectNow", int.class, String.class);
        method.setAccessible(true);
        return method.invoke(block, index, null);
    }

    /**
     * Selects a row of the block's table in the window, as a click does.
     */
    private static void select(Container view, Block block, int index) throws Exception {
        JTable table = table(view, block);
        assertNotNull(table, "no table of " + block.getTemplateClass().getSimpleName());
        SwingUtilities.invokeAndWait(() -> table.getSelectionModel().setSelectionInterval(index, index));
    }

    private static JTable table(Container container, Block block) throws Exception {
        for (Component component : container.getComponents()) {
            if ("BlockTableView".equals(component.getClass().getSimpleName())) {
                Field pmField = component.getClass().getDeclaredField("blockTablePM");
                pmField.setAccessible(true);
                Object pm = pmField.get(component);
                Field blockField = pm.getClass().getDeclaredField("block");
                blockField.setAccessible(true);
                if (blockField.get(pm) == block) {
                    Method method = component.getClass().getDeclaredMethod("getBlockTable");
                    method.setAccessible(true);
                    return (JTable) method.invoke(component);
                }
            }
            if (component instanceof Container) {
                JTable table = table((Container) component, block);
                if (table != null) {
                    return table;
                }
            }
        }
        return null;
    }

    private static void sql(String... statements) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    private static Object value(String query) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(query)) {
            return resultSet.next() ? resultSet.getObject(1) : null;
        }
    }
}
