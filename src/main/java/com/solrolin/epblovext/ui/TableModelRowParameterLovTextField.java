package com.solrolin.epblovext.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * A LOV text field editing a table cell whose list depends on another column of the row edited:
 * the value of that column is the list's organisation (an ..ORG_ID column), location (an ..LOC_ID
 * column) or parameter.
 */
public class TableModelRowParameterLovTextField extends GeneralLovTextField {

    @Override
    protected void beforeShowingLov() {
        JTable table = (JTable) SwingUtilities.getAncestorOfClass(JTable.class, this);
        // Outside a table, or while no row is edited, the list keeps its last settings.
        if (table == null || table.getEditingRow() < 0) {
            return;
        }
        // The editing row is a view index; sorting or filtering makes it differ from the model
        // row.
        int modelRow = table.convertRowIndexToModel(table.getEditingRow());
        Object value = null;
        TableModel tableModel = table.getModel();
        if (tableModel instanceof EpbTableModel) {
            // An EpbTableModel is read through its row's column-to-value mapping; any other model
            // by column name ignoring case, the last match winning.
            value = ((EpbTableModel) tableModel).getColumnToValueMapping(modelRow).get(parameterColumnName);
        } else {
            for (int c = 0; c < tableModel.getColumnCount(); c++) {
                if (parameterColumnName.equalsIgnoreCase(tableModel.getColumnName(c))) {
                    value = tableModel.getValueAt(modelRow, c);
                }
            }
        }
        String parameter = value == null ? null : value.toString();
        // The suffix picks the setting: " home_org_id " is stored as HOME_ORG_ID and sets the
        // organisation.
        if (parameterColumnName.endsWith("ORG_ID")) {
            lov.setSpecifiedOrgId(parameter);
        } else if (parameterColumnName.endsWith("LOC_ID")) {
            lov.setSpecifiedLocId(parameter);
        } else {
            lov.setSpecifiedParaId(parameter);
        }
    }

    private final String parameterColumnName;

    /**
     * @param parameterColumnName the column of the row edited whose value the list takes
     */
    public TableModelRowParameterLovTextField(String lovId, ApplicationHomeVariable applicationHomeVariable, String parameterColumnName) {
        super(lovId, applicationHomeVariable);
        // Trimmed and upper-cased so the suffix checks match whatever the case given; null becomes
        // "", which sets the parameter.
        this.parameterColumnName = parameterColumnName == null ? "" : parameterColumnName.trim().toUpperCase();
    }
}
