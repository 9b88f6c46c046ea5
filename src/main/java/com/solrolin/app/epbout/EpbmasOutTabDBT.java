/*
 * Builds the SELECT text and parameters for EpbmasOutTab rows in one of two modes, chosen by the
 * searchingBlock found in the master context. A search started on this block uses the user's
 * criteria, joined with OR in generic mode and AND otherwise, behind a never-true clause when no
 * application home is found. A search from the parent block keeps only the fromEpbId and toEpbId
 * criteria, so the loaded rows are those of the selected header.
 */
package com.solrolin.app.epbout;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbmasOutTab;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbmasOutTabDBT extends DatabaseBufferingThread {

    private static final String PROPERTY_FROM_EPB_ID = "fromEpbId";
    private static final String PROPERTY_TO_EPB_ID = "toEpbId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public void setup() {
        Block searchingBlock;

        // searchingBlock is cast and dereferenced at once, so it must be in the master context
        // before setup runs or a NullPointerException follows.
        searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // Template classes are compared by identity: only a search whose block template is exactly
        // EpbmasOutTab takes the master path.
        if (searchingBlock.getTemplateClass() == EpbmasOutTab.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    private void setupForMaster() {
        String whereClause;
        ApplicationHome applicationHome;
        Boolean genericMode;
        List<Object> feedBackParameters;

        //初始化查询
        applicationHome = super.findApplicationHome();
        genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        feedBackParameters = new ArrayList<Object>();

        //设置查询条件
        {
            String sqlWithAnds;

            {


                if (applicationHome != null) {
                    // With an application home there is no base clause, leaving only the user
                    // criteria.
                    sqlWithAnds = null;
                } else {
                    CriteriaItem[] criteriaItems;

                    criteriaItems = new CriteriaItem[]{
                        CriteriaItem.NEVER_TRUE
                    };
                    sqlWithAnds = SQLUtility.toClauseWithAnds(criteriaItems, feedBackParameters);

                }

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
            whereClause = SQLUtility.connectClausesWithAnds(new String[]{
                        sqlWithAnds, whereClause
                    });
        }
        // Uses the effective template class instead of a fixed one; without user sort items rows
        // are ordered by fromEpbId, then recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), (String) null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    EpbmasOutTabDBT.PROPERTY_FROM_EPB_ID, EpbmasOutTabDBT.PROPERTY_REC_KEY
                }, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = feedBackParameters.toArray();

        //清理资源
        feedBackParameters.clear();
    }

    private void setupForDetail() {
        List<Object> feedBackParameters;

        CriteriaItem fromEpbIdCriteriaItem;
        CriteriaItem toEpbIdCriteriaItem;

        // Both start as never-true, so a parent search that supplies no fromEpbId or toEpbId item
        // matches no rows instead of every tab row.
        fromEpbIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        toEpbIdCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Items for other fields are ignored, and when two items share a field name the later one
        // wins.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (EpbmasOutTabDBT.PROPERTY_FROM_EPB_ID.equals(criteriaItem.getFieldName())) {
                fromEpbIdCriteriaItem = criteriaItem;
            } else if (EpbmasOutTabDBT.PROPERTY_TO_EPB_ID.equals(criteriaItem.getFieldName())) {
                toEpbIdCriteriaItem = criteriaItem;
            }
        }
        feedBackParameters = new ArrayList<Object>();
        // The default order is recKey alone, since every loaded row shares the same link pair.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{
                    fromEpbIdCriteriaItem, toEpbIdCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    EpbmasOutTabDBT.PROPERTY_REC_KEY
                }, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = feedBackParameters.toArray();

        //清理资源
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(EpbmasOutTabDBT.class);

    public EpbmasOutTabDBT(Block block) {
        super(block);
    }
}
