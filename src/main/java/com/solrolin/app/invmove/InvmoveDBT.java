/*
 * A buffering thread for Invmove master rows. setup reads genericMode from the master context and
 * combines an optional never-true clause with the user's criteria clause using AND. It queries the
 * block's effective template class. When the user set no order, rows are sorted by invmoveId and
 * then recKey.
 */
package com.solrolin.app.invmove;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Invmove rows that match the user's criteria, sorted by invmoveId by default.
 */
public class InvmoveDBT extends DatabaseBufferingThread {

    private static final String PROPERTY_INVMOVE_ID = "invmoveId";
    private static final String PROPERTY_REC_KEY = "recKey";

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // The mode comes from the master context, with false as the fallback passed to
        // findValueIn.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        // Without an application home nothing is listed.
        String mandatoryClause = applicationHome != null
                ? null
                : SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        // Built after the mandatory clause, so any bind values of that clause come first in
        // parameters.
        String preloadedClause = genericMode != null && genericMode
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // The entity queried comes from the block's effective template class rather than a fixed
        // class.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_INVMOVE_ID, PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public InvmoveDBT(Block block) {
        super(block);
    }
}
