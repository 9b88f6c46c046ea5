/*
 * Builds the prepared SQL and parameters that load Mlemailline rows. The path depends on which
 * block started the search. When the line entity itself is being searched, its criteria are
 * applied directly, as for a stand-alone list. Otherwise the lines are loaded as details of one
 * header: only the criterion on type is used, so just that header's lines are fetched.
 */
package com.solrolin.app.mlemail;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mlemailline;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlemaillineDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MlemaillineDBT.class);
    private static final String PROPERTY_TYPE = "type";

    public MlemaillineDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // A searchingBlock value must be present in the master context, because its template class
        // is read immediately.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == Mlemailline.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    /**
     * With an application home, the mandatory clause is null and only the block criteria filter
     * the rows. Without one, a never-true criterion blocks all rows. Criteria use OR in generic
     * mode and AND otherwise, and the default order is recKey.
     */
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;
        if (applicationHome != null) {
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
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * The first criterion on the type field is kept and all others are ignored. If none exists,
     * the never-true default loads no lines rather than every line. Lines are ordered by itemNo
     * unless order items are given.
     */
    private void setupForDetail() {
        CriteriaItem packIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_TYPE.equals(criteriaItem.getFieldName())) {
                packIdCriteriaItem = criteriaItem;
                break;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{packIdCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"itemNo"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
