package com.solrolin.epbtls.module;

import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbtls.internal.Trigger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Applies the rules (a Trigger) of the rows of an online table model: rows added from outside get
 * the trigger's defaults and the effects of their values, and a changed column of a row updates
 * the rest of the row as the trigger says.
 */
public class OnlineCascadingModule {

    private final EpbTableModel epbTableModel;
    private final Trigger trigger;

    public OnlineCascadingModule(EpbTableModel epbTableModel, Trigger trigger) {
        this.epbTableModel = epbTableModel;
        this.trigger = trigger;
    }

    public EpbTableModel getEpbTableModel() {
        return epbTableModel;
    }

    /**
     * Adds a row to the end of the table model: the trigger's defaults first when withDefaults,
     * the given values over them, and, when cascading, each given value run through the trigger
     * as if typed in.
     */
    public void addRowFromBackend(boolean withDefaults, LinkedHashMap<String, Object> columnToValueMapping, boolean cascading) {
        LinkedHashMap<String, Object> row = new LinkedHashMap<String, Object>();
        // Defaults go in first so the given values override them.
        if (withDefaults && trigger != null) {
            Map<String, Object> defaults = trigger.getDefaults();
            if (defaults != null) {
                row.putAll(defaults);
            }
        }
        row.putAll(columnToValueMapping);
        // Values are applied in the map's insertion order. Each one is put back just before its
        // trigger runs. A trigger for an earlier column may change a later one, but the given
        // value is restored before that column's own trigger runs. Later triggers can still change
        // earlier columns.
        if (cascading && trigger != null) {
            for (Map.Entry<String, Object> entry : columnToValueMapping.entrySet()) {
                row.put(entry.getKey(), entry.getValue());
                trigger.columnUpdated(entry.getKey(), entry.getValue(), row);
            }
        }
        epbTableModel.addRow(row);
    }

    /**
     * Sets a column of a row to a new value and runs the trigger on it; the row of the table model
     * then takes the resulting values.
     */
    public void columnUpdated(int row, String columnName, Object newValue, LinkedHashMap<String, Object> columnToValueMapping) {
        // The caller's map is changed in place and then becomes the table row. With no trigger,
        // only this column changes.
        columnToValueMapping.put(columnName, newValue);
        if (trigger != null) {
            trigger.columnUpdated(columnName, newValue, columnToValueMapping);
        }
        epbTableModel.setRow(row, columnToValueMapping);
    }

    public void removeRowFromBackend(int row) {
        epbTableModel.removeRow(row);
    }
}
