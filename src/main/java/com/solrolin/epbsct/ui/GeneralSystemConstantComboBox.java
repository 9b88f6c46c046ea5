package com.solrolin.epbsct.ui;

import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A combo box of the system constants of a table column (EP_SYS_CONSTANT): its items are the
 * values, shown by their names (in the charset, from EP_SYS_CONSTANT_LANG, where they have one).
 * It fills itself once the table and column are known, and again when the charset changes. An item
 * is selected by any value of the same text (the 'A' of a flag selects "A").
 */
public class GeneralSystemConstantComboBox extends JComboBox {

    public void setSpecifiedTableName(String specifiedTableName) {
        this.specifiedTableName = specifiedTableName;
        reload();
    }

    public void setSpecifiedColName(String specifiedColName) {
        this.specifiedColName = specifiedColName;
        reload();
    }

    public void setCharset(String charset) {
        this.charset = charset;
        reload();
    }

    /**
     * The names of the constants by value.
     */
    public Map<String, String> getValueToValueNameMapping() {
        return valueToValueNameMapping;
    }

    @Override
    public void setSelectedItem(Object item) {
        if (item != null) {
            for (int i = 0; i < getItemCount(); i++) {
                Object candidate = getItemAt(i);
                if (candidate != null && candidate.toString().equals(item.toString())) {
                    super.setSelectedItem(candidate);
                    return;
                }
            }
        }
        super.setSelectedItem(item);
    }

    private void reload() {
        if (specifiedTableName == null || specifiedColName == null) {
            return;
        }
        Object selectedItem = getSelectedItem();
        Map<String, String> mapping = new LinkedHashMap<String, String>();
        try {
            read(mapping, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT WHERE TABLE_NAME = ? AND COL_NAME = ? ORDER BY VALUE",
                    new Object[]{specifiedTableName, specifiedColName}, false);
            String effectiveCharset = charset == null ? EpbSharedObjects.getCharset() : charset;
            if (effectiveCharset != null) {
                read(mapping, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND CHARSET = ?",
                        new Object[]{specifiedTableName, specifiedColName, effectiveCharset}, true);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        valueToValueNameMapping.clear();
        valueToValueNameMapping.putAll(mapping);
        removeAllItems();
        for (String value : mapping.keySet()) {
            addItem(value);
        }
        if (selectedItem != null) {
            setSelectedItem(selectedItem);
        }
    }

    /**
     * Reads value and name pairs; translations only replace the names of known values.
     */
    private static void read(Map<String, String> mapping, String sql, Object[] parameters, boolean translations) throws Exception {
        for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
            while (rowSet.next()) {
                String value = rowSet.getString(1);
                String valueName = rowSet.getString(2);
                if (value == null || (translations && (!mapping.containsKey(value) || valueName == null || valueName.length() == 0))) {
                    continue;
                }
                mapping.put(value, valueName == null ? value : valueName);
            }
            rowSet.close();
        }
    }

    private String specifiedTableName;
    private String specifiedColName;
    private String charset;
    private final Map<String, String> valueToValueNameMapping = new LinkedHashMap<String, String>();

    public GeneralSystemConstantComboBox() {
        setRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                String name = value == null ? null : valueToValueNameMapping.get(value.toString());
                return super.getListCellRendererComponent(list, name == null ? value : name, index, isSelected, cellHasFocus);
            }
        });
    }

    /**
     * Filled at once with the constants of the table column, in the home's charset.
     */
    public GeneralSystemConstantComboBox(String specifiedTableName, String specifiedColName, ApplicationHomeVariable applicationHomeVariable) {
        this();
        this.specifiedTableName = specifiedTableName;
        this.specifiedColName = specifiedColName;
        this.charset = applicationHomeVariable == null ? null : applicationHomeVariable.getHomeCharset();
        reload();
    }
}
