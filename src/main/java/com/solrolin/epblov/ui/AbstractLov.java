/*
 * Shows a cached list of records in a modal dialog and returns the one picked or the ones checked.
 * A subclass supplies the records through loadResultList. getResultList caches them until reset,
 * which each parameter setter calls, or reloads every time when the list is online. Key lookups
 * and the dialog both read through getResultList. show builds a table model over a filtered view
 * of those records, refilters it on each keystroke, and blocks on the modal dialog until OK,
 * Cancel or Escape. Afterwards it reports the records the user confirmed, or null.
 */
package com.solrolin.epblov.ui;

import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

/**
 * A list of values: the records of a query (one array of values each, the key among them), shown
 * in a modal dialog with the title, headers and widths prepared for it, filtered by the text the
 * user types, to pick one record or to check several. The records are read once and kept, unless
 * the list is online (read each time it opens) or one of its parameters changes. An accurate list
 * shows only records with a value equal to the filter.
 */
public abstract class AbstractLov implements Preparable {

    /**
     * The arrays are cloned, so later edits to the caller's arrays do not reach the dialog; null
     * becomes empty. The cached records are not dropped here.
     */
    @Override
    public void prepare(String title, String[] columnNames, int[] columnWidths, String fontFamilyPrefix) {
        this.title = title == null ? "" : title;
        this.columnNames = columnNames == null ? new String[0] : columnNames.clone();
        this.columnWidths = columnWidths == null ? new int[0] : columnWidths.clone();
        this.fontFamilyPrefix = fontFamilyPrefix;
    }

    /**
     * Whether the value is the key of a record of the list.
     */
    public boolean validateFromResultList(String value) {
        // Uses the same rule as the record lookup below, trimming on both sides.
        return getSingleRecordFromResultList(value) != null;
    }

    /**
     * The record (an Object[]) whose key is the value, or null.
     */
    public Object getSingleRecordFromResultList(String value) {
        // A blank value returns null without reading the records.
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        String trimmed = value.trim();
        // Scans in the order loadResultList gave; with duplicate keys the first record wins. The
        // records may be loaded, or reloaded when online, by this call.
        for (Object[] record : getResultList()) {
            Object key = getKey(record);
            // The comparison is trimmed but case-sensitive, unlike the dialog's filter: " A01 "
            // finds key "A01", but "a01" does not.
            if (key != null && key.toString().trim().equals(trimmed)) {
                return record;
            }
        }
        return null;
    }

    /**
     * The records of the list; none when they can't be read (the error shown).
     */
    public synchronized List<Object[]> getResultList() {
        // When online, every call reloads, including each key lookup. The method is synchronized,
        // so this instance never runs two loads at once.
        if (resultList == null || online) {
            try {
                // The list is copied and wrapped read-only, so callers cannot change the cache,
                // though they share the record arrays. If the load fails, resultList keeps its old
                // value and an empty list is returned.
                resultList = Collections.unmodifiableList(new ArrayList<Object[]>(loadResultList()));
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return Collections.emptyList();
            }
        }
        return resultList;
    }

    /**
     * The key of a record of the list.
     */
    public Object getKey(Object[] record) {
        int keyIndex = getKeyIndex();
        // A key index beyond a short record gives null instead of an exception.
        return record == null || keyIndex >= record.length ? null : record[keyIndex];
    }

    /**
     * Shows the list for one record to be picked.
     * @return the record picked, or null when the user cancels
     */
    public Object[] select(Component owner, String initialFilter) {
        // This returns null both on cancel and when no dialog can be shown.
        List<Object[]> selected = show(owner, initialFilter, false, null);
        return selected == null || selected.isEmpty() ? null : selected.get(0);
    }

    /**
     * Shows the list for records to be checked.
     * @param checkedKeys the keys checked when it opens
     * @return the records checked, or null when the user cancels
     */
    public List<Object[]> selectMany(Component owner, Collection<String> checkedKeys) {
        return show(owner, null, true, checkedKeys);
    }

    /**
     * The protected fields are there for loadResultList, so each change drops the cached records
     * and the next read uses the new value.
     */
    public void setCharset(String charset) {
        this.charset = charset;
        reset();
    }

    public void setSpecifiedLocId(String specifiedLocId) {
        this.specifiedLocId = specifiedLocId;
        reset();
    }

    public void setSpecifiedOrgId(String specifiedOrgId) {
        this.specifiedOrgId = specifiedOrgId;
        reset();
    }

    public void setSpecifiedParaId(String specifiedParaId) {
        this.specifiedParaId = specifiedParaId;
        reset();
    }

    /**
     * Read the records each time the list opens.
     */
    public void setOnline(boolean online) {
        // This does not drop the cache; getResultList checks the flag itself on each call.
        this.online = online;
    }

    /**
     * Show only the records with a value equal to the filter.
     */
    public void setAccurate(boolean accurate) {
        this.accurate = accurate;
    }

    /**
     * Drops the records read, to be read again.
     */
    public synchronized void reset() {
        resultList = null;
    }

    /**
     * Reads the records of the list (the key at getKeyIndex).
     */
    protected abstract List<Object[]> loadResultList() throws Exception;

    /**
     * The position of the key in a record.
     */
    protected int getKeyIndex() {
        return 0;
    }

    private List<Object[]> show(Component owner, String initialFilter, final boolean multiple, Collection<String> checkedKeys) {
        // With no display, it returns null as a cancel would.
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        // One snapshot per dialog: filtering, checking and the result all use these records.
        final List<Object[]> records = getResultList();
        // Object[] keeps Object's identity equality, so the set tracks record instances; two
        // records with equal values are checked separately.
        final Set<Object[]> checked = new HashSet<Object[]>();
        if (checkedKeys != null) {
            for (Object[] record : records) {
                Object key = getKey(record);
                // Only the record's key is trimmed, so the keys passed in must already be trimmed
                // to match.
                if (key != null && checkedKeys.contains(key.toString().trim())) {
                    checked.add(record);
                }
            }
        }
        // Without headers, the widest record sets the count: records of length 3 and 5 give 5
        // value columns.
        final int valueCount = columnNames.length != 0 ? columnNames.length : maxLength(records);
        final List<Object[]> shown = new ArrayList<Object[]>();
        final AbstractTableModel tableModel = new AbstractTableModel() {

            @Override
            public int getRowCount() {
                return shown.size();
            }

            @Override
            public int getColumnCount() {
                // In multiple mode column 0 is the check box, and every value column shifts right
                // by one.
                return valueCount + (multiple ? 1 : 0);
            }

            @Override
            public String getColumnName(int column) {
                if (multiple && column == 0) {
                    return "";
                }
                int index = column - (multiple ? 1 : 0);
                return index < columnNames.length ? columnNames[index] : "";
            }

            @Override
            public Class<?> getColumnClass(int column) {
                return multiple && column == 0 ? Boolean.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return multiple && column == 0;
            }

            @Override
            public Object getValueAt(int row, int column) {
                Object[] record = shown.get(row);
                if (multiple && column == 0) {
                    return checked.contains(record);
                }
                int index = column - (multiple ? 1 : 0);
                // A record shorter than the column count shows blank cells.
                return index < record.length ? record[index] : null;
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                // Only column 0 is editable, so this is reached only for the check box.
                if (Boolean.TRUE.equals(value)) {
                    checked.add(shown.get(row));
                } else {
                    checked.remove(shown.get(row));
                }
                fireTableCellUpdated(row, column);
            }
        };
        final JTextField filterTextField = new JTextField(initialFilter == null ? "" : initialFilter.trim(), 20);
        final JTable table = new JTable(tableModel);
        // Single selection even when checking many; several records are chosen through the check
        // column.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        if (fontFamilyPrefix != null && fontFamilyPrefix.length() != 0) {
            // Only the family changes; the table's size is kept.
            table.setFont(new Font(fontFamilyPrefix, Font.PLAIN, table.getFont().getSize()));
        }
        for (int i = 0; i < valueCount && i < columnWidths.length; i++) {
            // Widths apply to value columns, offset past the check column.
            table.getColumnModel().getColumn(i + (multiple ? 1 : 0)).setPreferredWidth(columnWidths[i]);
        }
        if (multiple) {
            table.getColumnModel().getColumn(0).setPreferredWidth(30);
            table.getColumnModel().getColumn(0).setMaxWidth(30);
        }
        final Runnable filterer = new Runnable() {

            @Override
            public void run() {
                // Both the filter and the values are upper-cased, so matching ignores case: "ab"
                // finds "XABY".
                String filter = filterTextField.getText().trim().toUpperCase();
                shown.clear();
                for (Object[] record : records) {
                    if (matches(record, filter)) {
                        shown.add(record);
                    }
                }
                tableModel.fireTableDataChanged();
                if (!shown.isEmpty()) {
                    // The first row is selected so that Enter in the filter field picks it.
                    table.getSelectionModel().setSelectionInterval(0, 0);
                }
            }
        };
        // Runs once before the dialog opens, so the initial filter already applies.
        filterer.run();
        filterTextField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                filterer.run();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                filterer.run();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                filterer.run();
            }
        });

        // A null owner gives an ownerless dialog; a component gives its window.
        Window window = owner == null ? null : (owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner));
        // Application-modal, so setVisible(true) below blocks until the dialog is disposed, and
        // only then is the result read.
        final JDialog dialog = new JDialog(window, title, JDialog.ModalityType.APPLICATION_MODAL);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        final List<Object[]> result = new ArrayList<Object[]>();
        // An array lets the listener set the flag, since anonymous classes only reach final
        // locals; only OK sets it.
        final boolean[] confirmed = new boolean[1];
        final ActionListener okListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Commits a check box edit still in progress before checked is read.
                if (table.isEditing()) {
                    table.getCellEditor().stopCellEditing();
                }
                if (multiple) {
                    // Results come in record order, not in the order they were checked.
                    for (Object[] record : records) {
                        if (checked.contains(record)) {
                            result.add(record);
                        }
                    }
                } else {
                    int row = table.getSelectedRow();
                    if (row < 0) {
                        // With no row selected, OK does nothing and the dialog stays open.
                        return;
                    }
                    result.add(shown.get(table.convertRowIndexToModel(row)));
                }
                confirmed[0] = true;
                dialog.dispose();
            }
        };
        JButton okButton = new JButton("OK");
        okButton.addActionListener(okListener);
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        // Enter in the filter field acts as OK.
        filterTextField.addActionListener(okListener);
        if (!multiple) {
            table.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        okListener.actionPerformed(null);
                    }
                }
            });
        }
        // Escape closes like Cancel, leaving confirmed false.
        dialog.getRootPane().registerKeyboardAction(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel("Filter:"));
        filterPanel.add(filterTextField);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        JScrollPane scrollPane = new JScrollPane(table);
        int width = 0;
        for (int columnWidth : columnWidths) {
            width += columnWidth;
        }
        // The widths plus 40, but at least 400: widths 100 and 150 give 400, widths 300 and 250
        // give 590.
        scrollPane.setPreferredSize(new Dimension(Math.max(400, width + 40), 300));
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(filterPanel, BorderLayout.NORTH);
        dialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
        dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        // Null on cancel, close or Escape; in multiple mode OK with nothing checked gives an empty
        // list.
        return confirmed[0] ? result : null;
    }

    private boolean matches(Object[] record, String filter) {
        if (filter.length() == 0) {
            // An empty filter shows every record, except in an accurate list, which shows none
            // until something is typed.
            return !accurate;
        }
        for (Object value : record) {
            String text = value == null ? "" : value.toString().trim().toUpperCase();
            // Accurate needs a value equal to the filter after trimming and upper-casing;
            // otherwise any value containing it matches.
            if (accurate ? text.equals(filter) : text.contains(filter)) {
                return true;
            }
        }
        return false;
    }

    private static int maxLength(List<Object[]> records) {
        int length = 0;
        for (Object[] record : records) {
            length = Math.max(length, record.length);
        }
        return length;
    }

    protected String charset;
    protected String specifiedLocId;
    protected String specifiedOrgId;
    protected String specifiedParaId;
    private boolean online = false;
    private boolean accurate = false;
    private String title = "";
    private String[] columnNames = new String[0];
    private int[] columnWidths = new int[0];
    private String fontFamilyPrefix;
    /**
     * Null means the records are not read yet.
     */
    private List<Object[]> resultList;
}
