package com.solrolin.app.fgrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query for the work order rows (TRN_FROM_WOFGR) that can still be transferred into a
 * finished goods document, scoped to the current organisation.
 */
public class TrnFromWofgrDBT extends DatabaseBufferingThread {

    /**
     * The default order uses bean property names rather than column names.
     */
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public TrnFromWofgrDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // Without an application home there is no organisation to scope by, so setup leaves the
        // statement unset.
        ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The organisation item comes first so its value leads the parameter list, ahead of the
        // values from the preloaded criteria.
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(applicationHome.getOrgId());
        String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem}, feedBackParameters);
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // With no order items, rows sort by document, then record key.
        super.local = false;
        // Order items chosen by the user replace the default order entirely rather than being
        // added to it.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_ID, PROPERTY_REC_KEY}, new boolean[]{true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values, so clearing the list afterwards leaves the statement
        // parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
