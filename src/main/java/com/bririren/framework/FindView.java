package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Finds a text in the cells of a block, as the table shows them (transformed, formatted), cell
 * by cell across the columns in their on-screen order and then down the rows, or the other way
 * round when finding the previous one. The search starts next to the given cell, wraps round the
 * ends and finishes on that cell itself. It runs in the background behind a progress dialog that
 * can stop it.
 */
@SuppressWarnings("serial")
class FindView extends View {

    private static final Log LOG = LogFactory.getLog(FindView.class);
    /**
     * Rows read from the block per request, ahead in the search direction.
     */
    private static final int BATCH_SIZE = 200;
    /**
     * The progress bar is updated once per this many rows.
     */
    private static final int PROGRESS_STEP = 50;
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String WORD_CHARACTER = "[\\p{L}\\p{N}_]";
    private static final String QUOTE = "\"";

    /**
     * @param fieldNames the field of each effective column, in on-screen order
     * @param effectiveColumnIndexToTransformSupport the transform of each transformed column
     * @param row the row the search starts from
     * @param fieldNameIndex the effective column the search starts from
     * @param next true to search forward, false backward
     * @return the row (x) and effective column (y) found, or null when the text is not found or
     * the search is stopped
     */
    static synchronized Point showFindDialog(final String title, final String findingText, final String[] fieldNames,
            final Map<Integer, TransformSupport> effectiveColumnIndexToTransformSupport, final int row,
            final int fieldNameIndex, final boolean next, final boolean matchCase, final boolean wholeWords,
            final Block block) {
        // Nothing to find: null, without opening a dialog or telling the user.
        if (findingText == null || findingText.isEmpty() || fieldNames == null || fieldNames.length == 0) {
            return null;
        }
        final FindView findView = new FindView(findingText, fieldNames, effectiveColumnIndexToTransformSupport,
                row, fieldNameIndex, next, matchCase, wholeWords, block);
        try {
            // Without a screen the search runs on the calling thread, with no dialog and no
            // not-found message.
            if (GraphicsEnvironment.isHeadless()) {
                findView.find();
                return findView.result;
            }
            final JDialog dialog = new JDialog((Frame) null, title, true);
            // Closing only asks the search to stop; the worker disposes the dialog when it ends,
            // so result and stopped are final once setVisible returns.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            dialog.addWindowListener(new WindowAdapter() {

                @Override
                public void windowOpened(WindowEvent e) {
                    // Started only once the dialog is open, so the dispose the worker queues
                    // always comes after the showing.
                    findView.start();
                }

                @Override
                public void windowClosing(WindowEvent e) {
                    findView.stopAction.actionPerformed(null);
                }
            });
            dialog.getContentPane().add(findView);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            // Modal: returns once the search has ended and disposed the dialog.
            dialog.setVisible(true);
            // A stopped search ends without a message; one that ended by an error shows the
            // not-found message.
            if (findView.result == null && !findView.stopped) {
                JOptionPane.showMessageDialog(null, findView.bundle.getString("MESSAGE_TEXT_NOT_FOUND")
                        + " " + QUOTE + findingText + QUOTE, title, JOptionPane.INFORMATION_MESSAGE);
            }
            return findView.result;
        } finally {
            findView.cleanup();
        }
    }

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final String[] fieldNames;
    private final Map<Integer, TransformSupport> transformSupports = new HashMap<Integer, TransformSupport>();
    private final int startRow;
    private final int startColumn;
    private final boolean next;
    private final Pattern pattern;
    private final Block block;
    private final TableViewTableCellRenderer formatter = new TableViewTableCellRenderer();
    private final JProgressBar progressBar = new JProgressBar();
    private final Action stopAction;
    private final Map<Integer, Object> rowCache = new HashMap<Integer, Object>();
    private volatile boolean stopped = false;
    private volatile Point result;

    private FindView(final String findingText, final String[] fieldNames,
            final Map<Integer, TransformSupport> effectiveColumnIndexToTransformSupport, final int row,
            final int fieldNameIndex, final boolean next, final boolean matchCase, final boolean wholeWords,
            final Block block) {
        // Copied because cleanup blanks the array; the caller's array stays intact.
        this.fieldNames = fieldNames.clone();
        if (effectiveColumnIndexToTransformSupport != null) {
            transformSupports.putAll(effectiveColumnIndexToTransformSupport);
        }
        this.startRow = row;
        this.startColumn = fieldNameIndex;
        this.next = next;
        this.block = block;
        // Whole words: the text may not touch a letter, digit or underscore on either side.
        final String quoted = Pattern.quote(findingText);
        // E.g. "cat" as a whole word matches in "a cat." but not in "cats" or "_cat".
        final String regex = wholeWords ? "(?<!" + WORD_CHARACTER + ")" + quoted + "(?!" + WORD_CHARACTER + ")" : quoted;
        // UNICODE_CASE makes case-insensitive matching fold non-ASCII letters too.
        pattern = Pattern.compile(regex, matchCase ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

        stopAction = new AbstractAction(bundle.getString("ACTION_STOP")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Only raises the flag; the search loop sees it before the next cell.
                stopped = true;
            }
        };
        progressBar.setStringPainted(true);
        progressBar.setPreferredSize(new Dimension(320, progressBar.getPreferredSize().height));
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(new JButton(stopAction));
        setLayout(new BorderLayout(8, 8));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(new JLabel(bundle.getString("STRING_FINDING") + " " + QUOTE + findingText + QUOTE), BorderLayout.NORTH);
        add(progressBar, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, stopAction);
    }

    @Override
    public void cleanup() {
        rowCache.clear();
        transformSupports.clear();
        Arrays.fill(fieldNames, null);
    }

    private void start() {
        final Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    find();
                } catch (Throwable throwable) {
                    // Any failure is logged and not rethrown, so the dispose below always runs and
                    // the modal dialog always returns.
                    LOG.error("error finding", throwable);
                } finally {
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            disposeContainer();
                        }
                    });
                }
            }
        }, "FindView");
        // Daemon, so a search still running does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    private void find() {
        final int rowCount = block.getBlockSize();
        final int columnCount = fieldNames.length;
        if (rowCount <= 0) {
            return;
        }
        // Long, as rows times columns can pass the int range.
        final long cellCount = (long) rowCount * columnCount;
        // The start is clamped into the block; e.g. row 500 of 300 rows starts from row 299, row
        // -1 from row 0.
        final int firstRow = Math.min(Math.max(0, startRow), rowCount - 1);
        final int firstColumn = Math.min(Math.max(0, startColumn), columnCount - 1);
        final long startCell = (long) firstRow * columnCount + firstColumn;
        final ValueContext[] valueContexts = block.getValueContexts();
        try {
            int lastReportedRow = -1;
            int checkedRows = 0;
            // Step 1 is the cell next to the start; the last step comes back to the start cell.
            for (long step = 1; step <= cellCount && !stopped; step++) {
                // Cells are numbered row by row. Forward with 3 columns from row 1, column 2 (cell
                // 5), step 1 is cell 6: row 2, column 0. Backward, Java's remainder can be
                // negative, hence the added cellCount: from cell 0 of 12, step 1 gives -1, then
                // 11, the last cell.
                final long cell = next
                        ? (startCell + step) % cellCount
                        : ((startCell - step) % cellCount + cellCount) % cellCount;
                final int rowIndex = (int) (cell / columnCount);
                final int columnIndex = (int) (cell % columnCount);
                // Progress counts rows entered, not cells; the start row may be entered twice when
                // the search wraps back onto it.
                if (rowIndex != lastReportedRow) {
                    lastReportedRow = rowIndex;
                    reportProgress(checkedRows++, rowCount);
                }
                final Object bean = readRow(rowIndex, rowCount);
                // A row the block could not read (null) is skipped cell by cell.
                if (bean != null && matches(bean, columnIndex, valueContexts)) {
                    result = new Point(rowIndex, columnIndex);
                    return;
                }
            }
        } finally {
            Arrays.fill(valueContexts, null);
        }
    }

    private boolean matches(final Object bean, final int columnIndex, final ValueContext[] valueContexts) {
        final String fieldName = fieldNames[columnIndex];
        // A masked field shows nothing that could be found.
        if (fieldName == null || !block.isViewFieldAllowed(fieldName)) {
            return false;
        }
        try {
            Object value = PropertyUtils.getProperty(bean, fieldName);
            if (value == null) {
                return false;
            }
            // Transforms are keyed by the same effective column index as fieldNames.
            final TransformSupport transformSupport = transformSupports.get(columnIndex);
            if (transformSupport != null) {
                value = transformSupport.transform(value, bean, valueContexts);
                if (value == null) {
                    return false;
                }
            }
            // Record keys are shown without grouping, everything else as the table formats it.
            final String text = fieldName.toUpperCase().endsWith(PROPERTY_REC_KEY.toUpperCase())
                    ? value.toString() : formatter.toText(value, null);
            return pattern.matcher(text).find();
        } catch (Exception ex) {
            LOG.debug("error reading " + fieldName, ex);
            return false;
        }
    }

    /**
     * Rows are read from the block in batches ahead in the direction of the search.
     */
    private Object readRow(final int rowIndex, final int rowCount) {
        // The cache holds one batch: a miss drops it and reads the next. E.g. forward from row 150
        // of 300 reads 150..299; backward from row 150 reads 0..150. containsKey keeps a row
        // cached as null from being read again.
        if (!rowCache.containsKey(rowIndex)) {
            rowCache.clear();
            final int first = next ? rowIndex : Math.max(0, rowIndex - BATCH_SIZE + 1);
            final int last = next ? Math.min(rowCount - 1, rowIndex + BATCH_SIZE - 1) : rowIndex;
            final TreeSet<Integer> indexSet = new TreeSet<Integer>();
            for (int i = first; i <= last; i++) {
                indexSet.add(i);
            }
            final List<Object> objects = block.readObjectsNow(indexSet, null);
            // The block hands back fewer rows than asked only when it could not read them all;
            // then only the asked row is kept.
            if (objects.size() == indexSet.size()) {
                int i = first;
                for (Object object : objects) {
                    rowCache.put(i++, object);
                }
            } else {
                // Fallback: the asked row alone; an empty answer is cached as null.
                final List<Object> single = block.readObjectsNow(new TreeSet<Integer>(Arrays.asList(rowIndex)), null);
                rowCache.put(rowIndex, single.isEmpty() ? null : single.get(0));
            }
            objects.clear();
            indexSet.clear();
        }
        return rowCache.get(rowIndex);
    }

    private void reportProgress(final int checkedRows, final int rowCount) {
        // Reports at the first row entered and then at every PROGRESS_STEP-th.
        if (GraphicsEnvironment.isHeadless() || checkedRows % PROGRESS_STEP != 0) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                progressBar.setMaximum(rowCount);
                progressBar.setValue(checkedRows);
            }
        });
    }
}
