/*
 * Checks that SQLUtility turns criteria into one WHERE clause with an ORDER BY. The mandatory
 * items are joined with AND and the user's items with OR, and both clauses are wrapped and
 * connected with AND. Each value becomes a ? parameter in one shared list, in the order its mark
 * appears in the SQL.
 */
package com.bririren.persistence;

import static org.junit.jupiter.api.Assertions.*;

import com.bririren.framework.CriteriaItem;
import com.bririren.pst.entity.EpDept;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The query an enquiry's buffering thread builds: the mandatory conditions ANDed with the user's
 * criteria (ORed in generic search), values as ? parameters in the order of their marks.
 */
class SQLUtilityTest {

    @Test
    void criteriaBecomeAWhereClauseWithTheirValuesAsParameters() {
        // An item built from a ready clause keeps its text as given, and its single value fills
        // that clause's own mark.
        CriteriaItem org = new CriteriaItem("ORG_ID = ?");
        org.addValue("01");
        CriteriaItem deptIds = item("deptId", String.class, " IN ", "D1", "D2");
        CriteriaItem name = item("name", String.class, " LIKE ");
        name.setValue("sales");
        CriteriaItem recKeys = item("recKey", BigDecimal.class, " BETWEEN ", BigDecimal.ONE, BigDecimal.TEN);

        // Both clause calls append to this one list, so the mandatory value 01 comes before the
        // user's values, just as its mark comes first in the SQL.
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {org}, parameters);
        String userClause = SQLUtility.toClauseWithOrs(new CriteriaItem[] {deptIds, name, recKeys}, parameters);
        // The sort flags are one shorter than the fields: deptId takes DESC from its false, and
        // recKey, with no flag, comes out ASC.
        String sql = SQLUtility.toSQL(EpDept.class, null, SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, userClause}))
                + SQLUtility.toOrderBy(new String[] {"deptId", "recKey"}, new boolean[] {false});

        assertTrue(sql.startsWith("SELECT REC_KEY, "), sql);
        assertEquals(" FROM EP_DEPT WHERE ((ORG_ID = ?)) AND ((DEPT_ID IN (?, ?)) OR (NAME LIKE ?) OR (REC_KEY BETWEEN ? AND ?))"
                + " ORDER BY DEPT_ID DESC, REC_KEY ASC", sql.substring(sql.indexOf(" FROM ")));
        // a LIKE value without a wildcard of its own matches anywhere
        assertEquals(List.of("01", "D1", "D2", "%sales%", BigDecimal.ONE, BigDecimal.TEN), parameters);
    }

    /**
     * Builds a field-based item with the keyword and its values in order, such as the two bounds
     * BETWEEN turns into ? AND ?.
     */
    private static CriteriaItem item(String fieldName, Class type, String keyWord, Object... values) {
        CriteriaItem criteriaItem = new CriteriaItem(fieldName, type);
        criteriaItem.setKeyWord(keyWord);
        for (Object value : values) {
            criteriaItem.addValue(value);
        }
        return criteriaItem;
    }
}
