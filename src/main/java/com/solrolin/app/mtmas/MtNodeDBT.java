/*
 * Builds the query that loads MtNode rows in one of two modes, chosen by which block is being
 * searched. When MtNode itself is searched, setupForMaster applies the user's criteria as the
 * header query does and orders by mapId then seqNo. Otherwise the nodes are loaded as the detail
 * of a header: setupForDetail keeps only the mapId criterion and orders by recKey.
 */
package com.solrolin.app.mtmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MtNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MtNodeDBT extends DatabaseBufferingThread {

    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // searchingBlock comes from the master context. Its template class separates a direct node
        // search from a load driven by the header block.
        if (searchingBlock.getTemplateClass() == MtNode.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, Boolean.FALSE);
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;
        if (applicationHome != null) {
            // With a home present no mandatory clause is built, and null goes into
            // connectClausesWithAnds beside the criteria clause. Without a home, NEVER_TRUE
            // returns nothing.
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // The default order of mapId then seqNo lists each map's nodes together, in sequence.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
        + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_MAP_ID, PROPERTY_SEQ_NO}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * Example: criteria [orgId = O1, mapId = M1] yield a query on mapId = M1 only, because the
     * first mapId item wins and every other item is dropped. If no mapId item exists, NEVER_TRUE
     * stays and no nodes load.
     */
    private void setupForDetail() {
        CriteriaItem[] criteriaItemsArray = super.getCriteriaItems();
        CriteriaItem mapIdCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : criteriaItemsArray) {
            if (PROPERTY_MAP_ID.equals(criteriaItem.getFieldName())) {
                mapIdCriteriaItem = criteriaItem;
                break;
            }
        }

        List<Object> feedBackParameters = new ArrayList<Object>();
        // Only one criterion is passed, so at most its value lands in feedBackParameters. The
        // default order is recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null,
                new CriteriaItem[]{mapIdCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(MtNodeDBT.class);
    private static final String PROPERTY_MAP_ID = "mapId";
    private static final String PROPERTY_SEQ_NO = "seqNo";
    private static final String PROPERTY_REC_KEY = "recKey";

    public MtNodeDBT(Block block) {
        super(block);
    }
}
