package com.bririren.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.bririren.pst.entity.EpDept;

import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * The form of a block: one record's fields laid out in the groups of the block's config.
 */
class BlockFormPMTest {

    @Test
    void fieldsOfGroupsTheBlockDoesNotDefineGoToTheDefaultGroup() {
        Properties config = new Properties();
        // a saved layout whose two groups the block no longer defines
        config.setProperty("EpDept.formSequences", "north=deptId;south=name");

        TableModel form = new BlockFormPM(new Block(EpDept.class, null), config).getFormTableModel();

        Set<String> fieldNames = new TreeSet<String>();
        for (int row = 0; row < form.getRowCount(); row++) {
            for (int column = 0; column < form.getColumnCount(); column++) {
                Object formItem = form.getValueAt(row, column);
                if (formItem instanceof FormItem && ((FormItem) formItem).getPropertyDescriptor() != null) {
                    fieldNames.add(((FormItem) formItem).getPropertyDescriptor().getName());
                }
            }
        }
        assertEquals(Set.of("deptId", "name"), fieldNames);
    }

    @Test
    void tableCleanupReleasesTheTransformSupportsOfItsBodyColumns() {
        int[] cleanups = new int[1];
        // a block whose transform supports are shared, so only the table releases them
        Block block = new Block(EpDept.class, null, null, true);
        block.addTransformSupport(new TransformSupport("deptId", "deptId") {
            @Override
            public Object transform(Object value, Object bean, ValueContext[] valueContexts) {
                return value;
            }

            @Override
            public void cleanup() {
                cleanups[0]++;
            }
        });

        new BlockTablePM(block, new Properties()).cleanup();

        assertEquals(1, cleanups[0]);
    }
}
