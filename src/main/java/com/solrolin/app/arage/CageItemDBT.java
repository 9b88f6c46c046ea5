/*
 * Sets up the CageItem query before the block loads. setup takes the mandatory criteria of the
 * ARAGE among the value contexts and turns them into the only clause of the query. It stores the
 * SQL and its bind values in the inherited fields. Criteria the user enters through
 * getCriteriaItems are not read here.
 */
package com.solrolin.app.arage;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.CageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query of the CageItem block: the report rows the server prepared, limited by the
 * mandatory criteria of the owning ARAGE (the site number).
 */
public class CageItemDBT extends DatabaseBufferingThread {

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        String sqlJoiner;
        // With no ARAGE, or with an empty list, toSQL gets a null clause and no bind values are
        // gathered.
        if ((mandatoryCriteriaItems == null) || mandatoryCriteriaItems.isEmpty()) {
            sqlJoiner = null;
        } else {
            sqlJoiner = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        local = false;
        // Without order items the default is recKey with a single true flag, unlike the empty flag
        // arrays the view blocks pass.
        preparedStatementSQL = SQLUtility.toSQL(CageItem.class, null, sqlJoiner) + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{true}) : SQLUtility.toOrderBy(getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems() {
        for (ValueContext valueContext : getValueContexts()) {
            if (valueContext instanceof ARAGE) {
                return ((ARAGE) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }

    public CageItemDBT(Block block) {
        super(block);
    }
}
