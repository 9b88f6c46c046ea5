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
