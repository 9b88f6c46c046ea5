/*
 * Builds the query for EpbdocInTabCol rows in one of two ways, chosen on each setup call from the
 * master context's searchingBlock. When that block's template class is EpbdocInTabCol, rows are
 * searched directly like a top-level list. Otherwise they are loaded as details of a header,
 * matched on its epbId, fromEpbId and srcCode. Both paths set preparedStatementSQL and
 * preparedStatementParameters and add a default order when none is given.
 */
package com.solrolin.app.epbdocin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbdocInTabCol;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbdocInTabColDBT extends DatabaseBufferingThread {

    public EpbdocInTabColDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // searchingBlock is the block the current search started from; any block other than this
        // one leads to the detail query.
        Block searchingBlock = (Block) findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == EpbdocInTabCol.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        final ApplicationHome applicationHome = findApplicationHome();
        final Boolean genericMode = (Boolean) findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        final List<Object> parameters = new ArrayList<>();

        final String mandatoryClause;
        // A present home adds no mandatory restriction; a missing one adds NEVER_TRUE, so nothing
        // loads.
        if (applicationHome != null) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{
                        CriteriaItem.NEVER_TRUE
                    }, parameters);
        }

        final String preloadedClause;
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(getCriteriaItems(), parameters);
        }

        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{
                    mandatoryClause, preloadedClause
                });

        // Criteria are handled as in EpbdocInDBT, but the default order is epbId, then recKey.
        this.preparedStatementSQL = SQLUtility.toSQL(getEffectiveTemplateClass(), null, whereClause)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    PROPERTY_EPB_ID, PROPERTY_REC_KEY
                }) : SQLUtility.toOrderBy(getOrderItems()));
        this.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        // Each key starts as NEVER_TRUE, so a missing key empties the result: criteria for epbId
        // and srcCode without fromEpbId leave fromEpbId as NEVER_TRUE, and the ANDed query returns
        // no rows. Criteria on other fields are ignored, and if a field repeats, the last item
        // wins.
        CriteriaItem epbIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem fromEpbIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem srcCodeCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : getCriteriaItems()) {
            if (PROPERTY_EPB_ID.equals(criteriaItem.getFieldName())) {
                epbIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_FROM_EPB_ID.equals(criteriaItem.getFieldName())) {
                fromEpbIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_SRC_CODE.equals(criteriaItem.getFieldName())) {
                srcCodeCriteriaItem = criteriaItem;
            }
        }
        final List<Object> feedBackParameters = new ArrayList<>();
        // Only the three key items are ANDed, with their values collected in feedBackParameters;
        // rows sort by recKey unless order items are set.
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(getEffectiveTemplateClass(), null, new CriteriaItem[]{
                    epbIdCriteriaItem, fromEpbIdCriteriaItem, srcCodeCriteriaItem
                }, feedBackParameters)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    PROPERTY_REC_KEY
                }) : SQLUtility.toOrderBy(getOrderItems()));
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private static final String PROPERTY_FROM_EPB_ID = "fromEpbId";
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final Log LOG = LogFactory.getLog(EpbdocInTabColDBT.class);
}
