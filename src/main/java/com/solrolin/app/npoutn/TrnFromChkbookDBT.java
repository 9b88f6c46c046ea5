package com.solrolin.app.npoutn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the cheque book entries offered for transfer into the payment: those of the session's
 * organisation that match the user's criteria.
 */
public class TrnFromChkbookDBT extends DatabaseBufferingThread {

    private static final String PROPERTY_REC_KEY = "recKey";

    public TrnFromChkbookDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home there is no organisation to filter on, so the query is
        // left unset.
        if (applicationHome == null) {
            return;
        }
        // Parameters are appended in placeholder order: the org id first, then the user's criteria
        // values, because the mandatory clause comes first in the combined clause.
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(applicationHome.getOrgId());
        String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem}, feedBackParameters);
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // Without user-chosen order items the rows are sorted by recKey, so the list always has a
        // defined order.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (
            super.getOrderItems().length == 0 ?
            SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[]{true}) :
            SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies into a new array, so clearing the list next leaves the statement
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
