package com.solrolin.epbshell;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbflb.ui.FLASHBOARD;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;

import epbstub.DialogWatcher;
import epbstub.StandIn;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The flash board's job: opened through the shell's start, against the stand-in, its window
 * shows the stand-in's mail and bulletin.
 */
class EpbShellTest {

    /**
     * Used as epb.home, so anything the shell writes there is removed after the test.
     */
    @TempDir
    Path folder;

    /**
     * Stays null when the test stops before the frame is found, so the tear-down skips disposing
     * it.
     */
    private FLASHBOARD flashBoard;

    @AfterEach
    void tearDown() throws Exception {
        if (flashBoard != null) {
            // invokeAndWait makes the disposal finish on the event thread before the next
            // tear-down step runs.
            SwingUtilities.invokeAndWait(() -> flashBoard.dispose());
        }
        if (EpbSharedObjects.getShellFrame() != null) {
            SwingUtilities.invokeAndWait(() -> EpbSharedObjects.getShellFrame().dispose());
        }
        StandIn.stop();
    }

    @Test
    void flashBoardShowsTheStandInsMailAndBulletin() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the shell needs a display (xvfb-run)");
        StandIn.start();
        System.setProperty("epb.home", folder.toString());
        // a to-do of today for the user (the seed has none), written straight into the stand-in's
        // in-memory database (same JVM)
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:epbstub");
                Statement statement = connection.createStatement()) {
            statement.execute("INSERT INTO EP_TODO (REC_KEY, STATUS_FLG, TODO_DATE, TODO_NAME, USER_ID)"
                    + " VALUES (900, 'A', CURRENT_TIMESTAMP, 'Check the stand-in', 'Admin')");
        }

        try (DialogWatcher dialogs = new DialogWatcher()) {
            // Runs the start on another thread and aborts it after 90 seconds, so a start that
            // never returns fails the test instead of hanging it; a null result fails with the
            // captured dialog texts.
            EpbApplication application = assertTimeoutPreemptively(Duration.ofSeconds(90), () -> EpbShell.start("EPBFLB"));
            assertNotNull(application, () -> "EPBFLB not opened: " + dialogs.texts());

            List<FLASHBOARD> frames = new ArrayList<FLASHBOARD>();
            // Frames are read on the event thread, and only visible FLASHBOARD instances count, so
            // hidden leftovers do not raise the size.
            SwingUtilities.invokeAndWait(() -> {
                for (JInternalFrame frame : EpbSharedObjects.getApplicationDesktop().getAllFrames()) {
                    if (frame instanceof FLASHBOARD && frame.isVisible()) {
                        frames.add((FLASHBOARD) frame);
                    }
                }
            });
            assertEquals(1, frames.size(), "the flash board's window in the desktop");
            flashBoard = frames.get(0);
            // The opened application must own this exact frame, not just one of the same class.
            assertSame(application.getApplicationView(), flashBoard);

            List<String> mailSubjects = column(flashBoard.epMailTable, "Subject");
            List<String> mailSenders = column(flashBoard.epMailTable, "From User Id");
            List<String> bulletins = column(flashBoard.bulletinTable, "Msg");
            assertEquals(List.of("Welcome"), mailSubjects, "the inbox");
            assertEquals(List.of("Admin"), mailSenders, "the inbox");
            assertEquals(List.of("The EPB_AP stand-in is running."), bulletins, "the bulletins");
            List<String> folders = new ArrayList<String>();
            SwingUtilities.invokeAndWait(() -> {
                // Expects the panel's first child to be a scroll pane whose view is the tree; any
                // other layout throws a ClassCastException.
                JTree tree = (JTree) ((JScrollPane) flashBoard.mailBoxPanel.getComponent(0)).getViewport().getView();
                for (int row = 0; row < tree.getRowCount(); row++) {
                    // One entry per displayed row, so children of collapsed nodes are not listed.
                    folders.add(String.valueOf(tree.getPathForRow(row).getLastPathComponent()));
                }
            });
            assertEquals(List.of("Inbox", "Drafts", "Sent Items", "Deleted Items"), folders, "the mail box folders");
            // the to-do list is read through the web service, off the event thread
            EpbTableModel todos = (EpbTableModel) flashBoard.epTodoTable.getModel();
            // Checks every 100 ms for up to 45 seconds and exits at the first non-empty count.
            for (long end = System.currentTimeMillis() + 45000; todos.getRowCount() == 0 && System.currentTimeMillis() < end;) {
                Thread.sleep(100);
            }
            assertEquals(1, todos.getRowCount(), "the to-do list");
            assertEquals("Check the stand-in", todos.getColumnToValueMapping(0).get("TODO_NAME"));
            // An empty list means no message dialog appeared during the whole run.
            assertEquals(List.of(), dialogs.texts(), "messages shown");
        }
    }

    /**
     * The values of a table's column (by its name), row by row as shown.
     */
    private static List<String> column(JTable table, String name) throws Exception {
        List<String> values = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            // Without a break the last matching column wins if names repeat; -1 remains when none
            // matches.
            int column = -1;
            for (int i = 0; i < table.getModel().getColumnCount(); i++) {
                if (name.equals(table.getModel().getColumnName(i))) {
                    column = i;
                }
            }
            assertTrue(column >= 0, "no column " + name);
            for (int row = 0; row < table.getRowCount(); row++) {
                // Each view row is mapped to its model row, so values come in the displayed sort
                // order; a null cell becomes the text "null".
                values.add(String.valueOf(table.getModel().getValueAt(table.convertRowIndexToModel(row), column)));
            }
        });
        return values;
    }
}
