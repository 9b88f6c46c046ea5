package com.bririren.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.bririren.pst.entity.EpDept;

import java.math.BigDecimal;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * The criteria panel of an enquiry: what the user types becomes the block's criteria items, the
 * ones its buffering thread turns into SQL.
 */
class CriteriaPMTest {

    /**
     * JUnit makes a new instance per test, so each test starts from an untouched panel.
     */
    private final CriteriaPM criteriaPM = new CriteriaPM(new Block(EpDept.class, null).getCriteria());

    @Test
    void genericSearchLooksForEachWordInEveryTextField() throws Exception {
        // Leading, trailing and doubled spaces yield no empty words: two words over six text
        // fields give 12 items.
        criteriaPM.getSearchTextModel().insertString(0, " north  sales ", null);

        Set<String> expected = new TreeSet<String>();
        for (String fieldName : new String[] {"deptId", "deptName", "empId", "name", "orgId", "refDeptId"}) {
            expected.add(fieldName + " LIKE north");
            expected.add(fieldName + " LIKE sales");
        }
        assertEquals(expected, texts(criteriaPM.getCurrentCriteriaItems()));
    }

    @Test
    void advancedSearchKeepsOnlyItemsWhoseValuesFitTheirKeyWord() {
        // Advanced search: each row states its own key word and value.
        criteriaPM.requestGenericSearch(false);
        setAt("name", CriteriaPM.COLUMN_VALUE, "Sales");
        // a range with one end only states nothing
        setAt("recKey", CriteriaPM.COLUMN_KEY_WORD, " BETWEEN ").addValue(BigDecimal.ONE);
        setAt("refDeptId", CriteriaPM.COLUMN_KEY_WORD, " IS NULL ");
        // a value that is not of the field's type is left out
        setAt("orgId", CriteriaPM.COLUMN_VALUE, Integer.valueOf(1));

        // Of the four rows set, the one-ended BETWEEN and the Integer for orgId are dropped,
        // leaving two.
        assertEquals(Set.of("name = Sales", "refDeptId IS NULL"), texts(criteriaPM.getCurrentCriteriaItems()));
    }

    @Test
    void fieldsMadeInaccessibleAreNoLongerAccessible() {
        criteriaPM.requestCriteriaItemsAccessibility(false, "name");

        assertFalse(criteriaPM.isAccessible("name"));
        assertTrue(criteriaPM.isAccessible("deptName"));
    }

    private static Set<String> texts(Set<CriteriaItem> criteriaItems) {
        Set<String> texts = new TreeSet<String>();
        for (CriteriaItem criteriaItem : criteriaItems) {
            // The panel keeps key words padded, as in " IS NULL ", so they are trimmed; a null
            // value adds nothing.
            texts.add(criteriaItem.getFieldName() + " " + criteriaItem.getKeyWord().trim()
                    + (criteriaItem.getValue() == null ? "" : " " + criteriaItem.getValue()));
        }
        return texts;
    }

    /**
     * Sets a cell of the field's row as the panel's editor does; returns the row's item.
     */
    private CriteriaItem setAt(String fieldName, int column, Object value) {
        for (TableModel model : new TableModel[] {criteriaPM.getCriteriaItemsTableModel1(), criteriaPM.getCriteriaItemsTableModel2()}) {
            for (int row = 0; row < model.getRowCount(); row++) {
                // Column -1 answers the row's CriteriaItem itself rather than a cell.
                CriteriaItem criteriaItem = (CriteriaItem) model.getValueAt(row, -1);
                if (criteriaItem != null && fieldName.equals(criteriaItem.getFieldName())) {
                    model.setValueAt(value, row, column);
                    return criteriaItem;
                }
            }
        }
        // fail is generic in its return type, so it can end a method that returns an item.
        return fail("no criteria row for " + fieldName);
    }
}
