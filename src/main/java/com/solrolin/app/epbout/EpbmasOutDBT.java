/*
 * Builds the SELECT text and bound parameters for loading EpbmasOut rows from a fixed base clause
 * plus the user's criteria items. The base clause comes from an empty criteria list when an
 * application home is found and from a never-true item otherwise, so nothing matches without one.
 * User criteria are joined with OR in generic mode and with AND otherwise, the two parts are
 * joined with AND, and rows sort by fromEpbId unless the user chose an order.
 */
package com.solrolin.app.epbout;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbmasOut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbmasOutDBT extends DatabaseBufferingThread {

    public void setup() {
        String whereClause;
        ApplicationHome applicationHome;
        Boolean genericMode;
        List<Object> feedBackParameters;

        //初始化查询
        applicationHome = super.findApplicationHome();
        // genericMode may be null here; the test below treats null like false.
        genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        feedBackParameters = new ArrayList<Object>();

        //设置查询条件
        {
            String sqlWithAnds;

            {
                CriteriaItem[] criteriaItems;

                criteriaItems = null;

                // With an application home the base clause is built from an empty criteria list.
                if (applicationHome != null) {
                    List<CriteriaItem> itemList;

                    itemList = new ArrayList<CriteriaItem>();

                    criteriaItems = itemList.toArray(new CriteriaItem[0]);
                    sqlWithAnds = SQLUtility.toClauseWithAnds(criteriaItems, feedBackParameters);
                    itemList.clear();
                } else {
                    criteriaItems = new CriteriaItem[]{
                        CriteriaItem.NEVER_TRUE
                    };
                    sqlWithAnds = SQLUtility.toClauseWithAnds(criteriaItems, feedBackParameters);
                }
                // Nulls out the criteria array once its clause is built; any parameters it
                // produced stay in feedBackParameters.
                Arrays.fill(criteriaItems, null);
            }
            if (genericMode != null && genericMode) {
                {
                    CriteriaItem[] criteriaItems;

                    criteriaItems = super.getCriteriaItems();
                    whereClause = SQLUtility.toClauseWithOrs(criteriaItems, feedBackParameters);
                }
            } else {
                {
                    CriteriaItem[] criteriaItems;

                    criteriaItems = super.getCriteriaItems();
                    whereClause = SQLUtility.toClauseWithAnds(criteriaItems, feedBackParameters);
                }
            }
            whereClause = SQLUtility.connectClausesWithAnds(new String[] {
                        sqlWithAnds, whereClause
                    });
        }
        // With no user sort items rows are ordered by fromEpbId; the empty boolean array passes no
        // direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(EpbmasOut.class, (String) null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {
                    "fromEpbId"
                }, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        // Parameters are copied out before the list is cleared, in the order the clauses appended
        // them: base clause first, then user criteria, which is the order the two clauses are
        // joined in the SQL text.
        super.preparedStatementParameters = feedBackParameters.toArray();

        //清理资源
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(EpbmasOutDBT.class);

    public EpbmasOutDBT(Block block) {
        super(block);
    }
}
