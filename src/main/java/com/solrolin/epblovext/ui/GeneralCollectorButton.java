package com.solrolin.epblovext.ui;

import com.solrolin.epblovext.GeneralLov;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

/**
 * The button that collects several records of a list of values: it opens the list with the
 * records collected so far checked, and keeps the ones checked when the user confirms. Its tool
 * tip lists their keys.
 */
public class GeneralCollectorButton extends JButton implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // The keys collected so far are passed so the list opens with them checked; null means
        // nothing was confirmed, and the collection stays.
        List<Object[]> records = lov.selectMany(this, getSelectedKeys());
        if (records == null) {
            return;
        }
        // Copied and unmodifiable, so callers of getSelectedRecords can't change the collection.
        selectedRecords = Collections.unmodifiableList(new ArrayList<Object[]>(records));
        // No tool tip when the collection is empty.
        setToolTipText(selectedRecords.isEmpty() ? null : String.join(", ", getSelectedKeys()));
    }

    public List<Object[]> getSelectedRecords() {
        return selectedRecords;
    }

    /**
     * The keys of the records collected, trimmed.
     */
    public List<String> getSelectedKeys() {
        List<String> keys = new ArrayList<String>();
        for (Object[] record : selectedRecords) {
            Object key = lov.getKey(record);
            // Records with a null key are left out, so there may be fewer keys than records.
            if (key != null) {
                keys.add(key.toString().trim());
            }
        }
        return keys;
    }

    /**
     * "KEY_COLUMN IN ('A', 'B')" for the records collected, or "" when there are none.
     */
    public String getSelectedKeysInClause() {
        List<String> keys = getSelectedKeys();
        String keyColumnName = lov.getKeyColumnName();
        // No keys, or no key column because the id has no list, gives an empty clause.
        if (keys.isEmpty() || keyColumnName == null) {
            return "";
        }
        List<String> quotedKeys = new ArrayList<String>();
        for (String key : keys) {
            // Single quotes are doubled: A'B becomes 'A''B'.
            quotedKeys.add("'" + key.replace("'", "''") + "'");
        }
        return keyColumnName + " IN (" + String.join(", ", quotedKeys) + ")";
    }

    public void setSpecifiedLovId(String specifiedLovId) {
        lov.setLovId(specifiedLovId);
        // A new id clears the collection, whose records belong to the old list.
        selectedRecords = Collections.emptyList();
    }

    public void setCharset(String charset) {
        lov.setCharset(charset);
    }

    public void setSpecifiedLocId(String specifiedLocId) {
        lov.setSpecifiedLocId(specifiedLocId);
    }

    public void setSpecifiedOrgId(String specifiedOrgId) {
        lov.setSpecifiedOrgId(specifiedOrgId);
    }

    private final GeneralLov lov = new GeneralLov();
    private List<Object[]> selectedRecords = Collections.emptyList();

    public GeneralCollectorButton() {
        addActionListener(this);
    }
}
