/*
 * Drives an import dialog: rows are read from a chosen .xls file, or at construction from the
 * importer's importing block when preloaded, then validated, then committed on a background
 * thread. Every step funnels its new rows through setBeans, which drops earlier validation results
 * and recomputes which actions are enabled. The table model and the message document are the
 * shared state the view shows. The rows list, the per-row validations and the validated and
 * committing flags decide the enabled actions. Those flags ensure import is reachable only after a
 * validation with no level-2 result and is not reachable while a commit runs.
 */
package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Presentation model of the importer dialog: open reads the rows of a file (or, when preloaded,
 * the rows of the importer's importing block are there from the start), validate checks them and
 * lists what failed, and import stores them once a validation found no failure of level 2. The
 * table shows the row number, the validation result and every field; the message document keeps a
 * log of what happened.
 */
class ImporterPM {

    /**
     * Columns 0 and 1 are fixed; every later column is a field, so column 3 shows fieldNames.get(3
     * - 2), the second field.
     */
    private static final int COLUMN_ROW_NUMBER = 0;
    private static final int COLUMN_VALIDATION = 1;
    private static final int FIXED_COLUMN_COUNT = 2;
    /**
     * The file chooser is given this suffix, so only Excel-style files are offered.
     */
    private static final String SUFFIX_XLS = ".xls";
    private static final String LINE_FEED = "\n";

    public Action getOpenAction() {
        return openAction;
    }

    public Action getValidateAction() {
        return validateAction;
    }

    public Action getImportAction() {
        return importAction;
    }

    public AbstractTableModel getTableModel() {
        return tableModel;
    }

    public Document getMessageModel() {
        return messageModel;
    }

    /**
     * Empties the rows, validations and field names and cleans up the importer; no table event is
     * fired, so it is meant for when the dialog goes away.
     */
    public void cleanup() {
        beans.clear();
        rowValidations.clear();
        fieldNames.clear();
        importer.cleanup();
    }

    private void doOpen() {
        File file = FileUtility.chooseFileForOpening(SUFFIX_XLS);
        // A null file means the chooser was cancelled; nothing changes.
        if (file == null) {
            return;
        }
        try {
            // setBeans runs before the count is logged, so the message reports the rows now held
            // and any earlier validation is discarded.
            setBeans(importer.readFile(file, config));
            appendMessage(bundle.getString("MESSAGE_IMPORT_ROWS_READ") + " " + beans.size()
                    + " (" + file.getName() + ")");
        } catch (Throwable throwable) {
            LOG.error("error reading import file", throwable);
            // On a read failure the table is emptied rather than left showing rows from an earlier
            // file, and validate and import become disabled.
            setBeans(new ArrayList<Object>());
            appendMessage(bundle.getString("MESSAGE_IMPORT_READ_FAILED") + " " + file.getName()
                    + ": " + throwable.getMessage());
        }
    }

    private void doValidate() {
        // Results of an earlier validation are dropped first, so rows that now pass show no stale
        // text.
        rowValidations.clear();
        boolean failed = false;
        for (Validation validation : importer.validate(beans)) {
            Integer row = validation.getRow();
            // Keeps only the worst result per row: if row 4 gets a level 1 and then a level 2
            // result, the level 2 one is what the table shows; equal levels keep the first.
            if (!rowValidations.containsKey(row) || rowValidations.get(row).getResultLevel() < validation.getResultLevel()) {
                rowValidations.put(row, validation);
            }
            // Only a result level of exactly 2 blocks the import; lower levels are reported but
            // still allow it.
            failed |= validation.getResultLevel() == 2;
            // Every result is logged, not just the worst, with the zero-based row shown one-based.
            appendMessage(bundle.getString("STRING_ROW") + " " + (row + 1) + ": "
                    + validation.getResultDescription() + " (" + validation.getValidatorDescription() + ")");
        }
        // This is the only place validated becomes true, so import needs a fresh validation after
        // each setBeans.
        validated = !failed;
        appendMessage(bundle.getString(failed ? "MESSAGE_VALIDATION_FAILED" : "MESSAGE_VALIDATION_PASSED"));
        tableModel.fireTableDataChanged();
        resetEnablements();
    }

    /**
     * Stores the rows on a background thread; the actions stay disabled until it ends.
     */
    private void doImport() {
        // Guards against being called while the import action would be disabled.
        if (!validated || beans.isEmpty()) {
            return;
        }
        // The worker thread gets its own snapshot, so later changes to beans on the event thread
        // do not affect the commit.
        final List<Object> importingBeans = new ArrayList<Object>(beans);
        // With committing set, resetEnablements turns off open, validate and import until the
        // commit ends.
        committing = true;
        resetEnablements();
        appendMessage(bundle.getString("STRING_PLEASE_WAIT"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String failure;
                try {
                    // commit returns null on success, otherwise a failure text.
                    failure = importer.commit(importingBeans);
                } catch (Throwable throwable) {
                    LOG.error("error importing", throwable);
                    // A throwable with no message is reported by its toString so the log line is
                    // never just "null".
                    failure = throwable.getMessage() == null ? throwable.toString() : throwable.getMessage();
                }
                final String result = failure;
                // The outcome is applied on the event dispatch thread because it touches Swing
                // models and actions.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        committing = false;
                        if (result == null) {
                            appendMessage(bundle.getString("MESSAGE_IMPORT_SUCCEEDED") + " " + importingBeans.size());
                            // On success the rows are cleared; setBeans also resets validation and
                            // enablements.
                            setBeans(new ArrayList<Object>());
                        } else {
                            appendMessage(bundle.getString("MESSAGE_IMPORT_FAILED") + " " + result);
                            // On failure the rows and the validated flag are kept, so import can
                            // be retried without validating again.
                            resetEnablements();
                        }
                    }
                });
            }
        });
        // As a daemon thread the commit does not keep the JVM alive on exit.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The single entry point for new rows: it invalidates any earlier validation and refreshes the
     * table and actions.
     */
    private void setBeans(List<Object> newBeans) {
        beans.clear();
        beans.addAll(newBeans);
        rowValidations.clear();
        validated = false;
        tableModel.fireTableDataChanged();
        resetEnablements();
    }

    private void resetEnablements() {
        // Open is never offered for preloaded rows, and no action is offered during a commit.
        openAction.setEnabled(!preloaded && !committing);
        validateAction.setEnabled(!committing && !beans.isEmpty());
        importAction.setEnabled(!committing && validated && !beans.isEmpty());
    }

    private void appendMessage(String message) {
        try {
            // Appends at the end of the document, one line per message.
            messageModel.insertString(messageModel.getLength(), message + LINE_FEED, null);
        } catch (BadLocationException ex) {
            LOG.error("error appending message", ex);
        }
    }

    /**
     * The config's column sequence first, then the other fields by name.
     */
    private List<String> buildFieldNames() {
        List<String> allFieldNames = importer.getFieldNames();
        List<String> orderedFieldNames = new ArrayList<String>();
        for (String fieldName : PropertyUtility.getColumnSequence(config, importer.getTemplateClass().getSimpleName())) {
            if (allFieldNames.contains(fieldName) && !orderedFieldNames.contains(fieldName)) {
                orderedFieldNames.add(fieldName);
            }
        }
        for (String fieldName : allFieldNames) {
            if (!orderedFieldNames.contains(fieldName)) {
                orderedFieldNames.add(fieldName);
            }
        }
        return orderedFieldNames;
    }

    private static final Log LOG = LogFactory.getLog(ImporterPM.class);
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Importer importer;
    private final Properties config;
    private final boolean preloaded;
    private final List<Object> beans = new ArrayList<Object>();
    /**
     * Keyed by zero-based row index; holds at most one, the worst, validation per row.
     */
    private final Map<Integer, Validation> rowValidations = new HashMap<Integer, Validation>();
    private final List<String> fieldNames;
    private final Map<String, String> titles;
    private final Document messageModel = new PlainDocument();
    private final Action openAction;
    private final Action validateAction;
    private final Action importAction;
    private final AbstractTableModel tableModel;
    /**
     * True only after a validation with no level-2 result and before the rows change again.
     */
    private boolean validated = false;
    private boolean committing = false;

    /**
     * @param preloaded set when the rows are those of the importer's importing block, already
     * loaded; no file is then opened
     */
    ImporterPM(Importer importer, Properties config, boolean preloaded) {
        this.importer = importer;
        // A null config becomes an empty one; it must be set before buildFieldNames and the titles
        // lookup, which both read this.config.
        this.config = config == null ? new Properties() : config;
        this.preloaded = preloaded;
        this.fieldNames = buildFieldNames();
        this.titles = PropertyUtility.getColumnTitles(this.config, importer.getTemplateClass().getSimpleName());
        openAction = new AbstractAction(bundle.getString("ACTION_OPEN_FILE")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOpen();
            }
        };
        validateAction = new AbstractAction(bundle.getString("ACTION_VALIDATE")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doValidate();
            }
        };
        importAction = new AbstractAction(bundle.getString("ACTION_IMPORT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doImport();
            }
        };
        // Reads beans, fieldNames, titles and rowValidations live, so every change needs a
        // fireTableDataChanged to show.
        tableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return beans.size();
            }

            @Override
            public int getColumnCount() {
                return FIXED_COLUMN_COUNT + fieldNames.size();
            }

            @Override
            public String getColumnName(int column) {
                if (column == COLUMN_ROW_NUMBER) {
                    return "#";
                } else if (column == COLUMN_VALIDATION) {
                    return bundle.getString("STRING_VALIDATION");
                }
                String fieldName = fieldNames.get(column - FIXED_COLUMN_COUNT);
                // A field with no configured title is headed by its own name.
                return titles.containsKey(fieldName) ? titles.get(fieldName) : fieldName;
            }

            @Override
            public Object getValueAt(int row, int column) {
                if (column == COLUMN_ROW_NUMBER) {
                    return row + 1;
                } else if (column == COLUMN_VALIDATION) {
                    Validation validation = rowValidations.get(row);
                    // A row without a validation result shows an empty cell.
                    return validation == null ? null : validation.getResultDescription();
                }
                try {
                    // Field values are read reflectively by property name from the row bean.
                    return PropertyUtils.getProperty(beans.get(row), fieldNames.get(column - FIXED_COLUMN_COUNT));
                } catch (Exception ex) {
                    // A property that cannot be read shows as an empty cell instead of failing the
                    // paint.
                    return null;
                }
            }
        };
        // Preloaded rows are read only after the actions and table model exist, since setBeans
        // fires the model and sets the actions' enablement.
        if (preloaded) {
            try {
                setBeans(importer.readImportingBlock());
                appendMessage(bundle.getString("MESSAGE_IMPORT_ROWS_READ") + " " + beans.size());
            } catch (Throwable throwable) {
                // A failure here is only logged; the table stays empty and no message is shown.
                LOG.error("error reading importing block", throwable);
            }
        }
        // Needed for the non-preloaded case, where setBeans has not run and the actions are still
        // in their default enabled state.
        resetEnablements();
    }
}
