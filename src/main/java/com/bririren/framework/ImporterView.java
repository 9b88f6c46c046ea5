/*
 * Lays out the import dialog around an ImporterPM: its open, validate and import actions plus a
 * cancel action on a tool bar, its table model in a scrolling table, and its message document in a
 * read-only text area under it. The view only binds the presentation model's actions and models;
 * enablement, contents and messages all come from the model. Escape and the cancel button both
 * close the containing window.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

/**
 * The importer dialog: a tool bar to open the file, validate the rows read and import them, the
 * rows read in a table, and the importer's messages below.
 */
@SuppressWarnings("serial")
class ImporterView extends View {

    private final ImporterPM importerPM;
    private final Action exitAction;
    private final JToolBar toolBar = new JToolBar();
    private final JTable importTable = new JTable();
    private final JTextArea messageTextArea = new JTextArea();

    ImporterView(final ImporterPM importerPM) {
        this.importerPM = importerPM;
        // The cancel action takes its label from the bundle and a 16-pixel exit icon from the
        // classpath.
        exitAction = new AbstractAction(BundleGetter.getBundle().getString("ACTION_CANCEL"),
                new ImageIcon(ImporterView.class.getResource("/com/bririren/framework/resource/exit16.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doExit();
            }
        };
        initComponents();
    }

    /**
     * Closes the dialog; the importer view builder cleans up once it is closed.
     */
    public Action getExitAction() {
        return exitAction;
    }

    @Override
    public void cleanup() {
        // Releases the presentation model's rows, validations and importer.
        importerPM.cleanup();
    }

    @SuppressWarnings("deprecation")
    private void doExit() {
        // Closes the window or dialog holding this view.
        disposeContainer();
    }

    private void initComponents() {
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setOpaque(false);
        toolBar.setBorderPainted(false);
        // Buttons built from the model's actions follow those actions' enabled state, so the tool
        // bar greys out as the model changes.
        addToolBarAction(importerPM.getOpenAction());
        addToolBarAction(importerPM.getValidateAction());
        addToolBarAction(importerPM.getImportAction());
        toolBar.addSeparator();
        addToolBarAction(exitAction);

        importTable.setModel(importerPM.getTableModel());
        // Columns keep their widths and the table scrolls sideways when there are many fields.
        importTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        importTable.setRowHeight(UISetting.getTableRowHeightSmallValue());
        importTable.setIntercellSpacing(BlockTableView.INTERCELL_SPACE);
        importTable.setGridColor(UISetting.getTableGridColor());
        importTable.setDefaultRenderer(Object.class, new TableViewTableCellRenderer());
        final JScrollPane tableScrollPane = new JScrollPane(importTable);
        tableScrollPane.setPreferredSize(new Dimension(800, 400));

        // The text area shares the model's document, so every appended message appears without
        // further wiring.
        messageTextArea.setDocument(importerPM.getMessageModel());
        messageTextArea.setEditable(false);
        messageTextArea.setLineWrap(true);
        messageTextArea.setWrapStyleWord(true);
        final JScrollPane messageScrollPane = new JScrollPane(messageTextArea);
        messageScrollPane.setPreferredSize(new Dimension(800, 100));

        final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableScrollPane, messageScrollPane);
        // Extra height when resized goes entirely to the table; the message area keeps its size.
        splitPane.setResizeWeight(1d);
        splitPane.setBorder(BorderFactory.createEmptyBorder());
        splitPane.setOpaque(false);

        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.NORTH);
        add(splitPane, BorderLayout.CENTER);

        // Escape pressed anywhere inside the view runs the exit action.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, exitAction);
    }

    private void addToolBarAction(final Action action) {
        final JButton button = new JButton(action);
        // Buttons do not take focus, so clicking them leaves focus where it was.
        button.setFocusable(false);
        toolBar.add(button);
    }
}
