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
 * The jobs of the apps 023 to 046, each opened once through the start against one stand-in: the
 * enquiries list the rows of a criterion and none for a criterion that matches nothing.
 */
class Apps023To046Test {

    @TempDir
    static Path folder;

    private DialogWatcher dialogs;

    @BeforeAll
    static void startStandIn() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the apps need a display (xvfb-run)");
        StandIn.start();
        System.setProperty("epb.home", folder.toString());
        Path persistence = folder.resolve("persistence.properties");
        Files.writeString(persistence, "url=jdbc:h2:mem:epbstub;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=VALUE\nuser=\npassword=\n");
        System.setProperty("epb.persistenceConfigFilePath", persistence.toString());
    }

    @AfterAll
    static void stopStandIn() {
        StandIn.stop();
    }

    @AfterEach
    void closeWindows() throws Exception {
        if (dialogs != null) {
            dialogs.close();
        }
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
    void enqcinvListsTheConsignmentInvoiceLinesOfAnItemWithTheirKitLines() throws Exception {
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
        enquiryJob("ENQPO", "ENQPO", "stkId", "ENQPOCHG", null, "DOC_ID");
    }

    @Test
    void enqpochgListsThePurchaseOrderChangeLinesOfAnItem() throws Exception {
        enquiryJob("ENQPOCHG", "ENQPOCHG", "stkId", null, null, null);
    }

    @Test
    void enqposcamListsTheCampaignsOfAnIdWithTheirItems() throws Exception {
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
     * An enquiry's job: two rows of today in the organisation, A and B (the field searched on
     * holds CODE-A and CODE-B); a search for CODE-A lists A alone, and with it selected, the first
     * detail block shows its detail row (linked by masRecKey, or else by the same stock item,
     * supplier and organisation), whose marker column holds CODE-DTL; a search for CODE-NONE lists
     * none.
     */
    private void enquiryJob(String appCode, String table, String fieldName, String detailTable, String linkColumn,
            String markerColumn) throws Exception {
        String column = toColumn(fieldName);
        long key = 17000 + 10 * (nextKey++);
        insert(table, row(key, appCode, column, appCode + "-A"));
        insert(table, row(key + 1, appCode, column, appCode + "-B"));
        if (detailTable != null) {
            java.util.Map<String, Object> detail = row(key + 2, appCode, column, appCode + "-A");
            if (linkColumn != null) {
                detail.put(linkColumn, key);
            }
            detail.put(markerColumn, appCode + "-DTL");
            insert(detailTable, detail);
        }
        JInternalFrame frame = open(appCode);
        search(frame, equalTo(fieldName, appCode + "-A"));
        assertShown(frame, appCode + "-", Set.of(appCode + "-A"));
        if (detailTable != null) {
            select(frame, appCode + "-A");
            assertShown(frame, appCode + "-", Set.of(appCode + "-A", appCode + "-DTL"));
        }
        search(frame, equalTo(fieldName, appCode + "-NONE"));
        assertShown(frame, appCode + "-", Set.of());
        assertEquals(List.of(), dialogs.texts(), "messages shown");
    }

    private static int nextKey;

    /**
     * A row of today's date in organisation 01, location 01, status E, supplier and customer S1,
     * document id CODE-DOC, and the given column.
     */
    private static java.util.Map<String, Object> row(long recKey, String appCode, String column, Object value) {
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<String, Object>();
        row.put("REC_KEY", recKey);
        row.put("ORG_ID", "01");
        row.put("LOC_ID", "01");
        row.put("STATUS_FLG", "E");
        row.put("DOC_DATE", new java.sql.Date(System.currentTimeMillis()));
        row.put("SUPP_ID", "S1");
        row.put("CUST_ID", "S1");
        row.put("STK_ID", appCode + "-STK");
        row.put(column, value);
        return row;
    }

    private static String toColumn(String fieldName) {
        return fieldName.replaceAll("([A-Z])", "_$1").toUpperCase();
    }

    private static CriteriaItem equalTo(String fieldName, String value) {
        CriteriaItem criteriaItem = new CriteriaItem(fieldName, String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        return criteriaItem;
    }

    /**
     * Opens the app through the start and hands back its window in the desktop.
     */
    private JInternalFrame open(String appCode) throws Exception {
        dialogs = new DialogWatcher();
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
        for (long end = System.currentTimeMillis() + 20000; !values.equals(expected) && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
            values = shown(frame, prefix);
        }
        assertEquals(expected, values, "values shown");
    }

    /**
     * The cells of the window's tables that start with the prefix, in the order shown.
     */
    private static Set<String> shown(JInternalFrame frame, String prefix) throws Exception {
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
     * Selects the first row of the first table that shows the value.
     */
    private static void select(JInternalFrame frame, String value) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (JTable table : blockTables(frame)) {
                for (int row = 0; row < table.getRowCount(); row++) {
                    for (int column = 0; column < table.getColumnCount(); column++) {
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
            try (java.sql.ResultSet resultSet = connection.getMetaData().getColumns(null, null, table, null)) {
                while (resultSet.next()) {
                    columns.add(resultSet.getString("COLUMN_NAME"));
                }
            }
            assertTrue(!columns.isEmpty(), "no table " + table);
            List<String> names = new ArrayList<String>();
            List<Object> values = new ArrayList<Object>();
            for (java.util.Map.Entry<String, Object> entry : row.entrySet()) {
                if (columns.contains(entry.getKey())) {
                    names.add(entry.getKey());
                    values.add(entry.getValue());
                }
            }
            try (java.sql.PreparedStatement statement = connection.prepareStatement("INSERT INTO " + table + " (" + String.join(", ", names)
                    + ") VALUES (" + String.join(", ", java.util.Collections.nCopies(names.size(), "?")) + ")")) {
                for (int i = 0; i < values.size(); i++) {
                    statement.setObject(i + 1, values.get(i));
                }
                statement.executeUpdate();
            }
        }
    }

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

    private static void sql(String... statements) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }
}
