/*
 * Builds the select statement and positional parameters for kit header rows. A mandatory filter on
 * the home organisation is combined by AND with the user's criteria, which are joined with OR in
 * generic mode and with AND otherwise. Rows are ordered by the given order items, or by record key
 * when there are none.
 */
package com.solrolin.app.kitmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Kitmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KitmasDBT  extends DatabaseBufferingThread {
    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        
        final List<Object> parameters = new ArrayList();
        final String mandatoryClause;
        if(applicationHome != null) {
            List<CriteriaItem> criteriaItems;
            CriteriaItem criteriaItem;

            criteriaItems = new ArrayList();
            // Org id must equal the home org, with null org ids included, so headers with no
            // organisation are visible to every organisation.
            criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(true);
            criteriaItems.add(criteriaItem);

            CriteriaItem[] criteriaItemsArray;
            criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The parameter list collects the mandatory values first, then the criteria's,
            // matching placeholder order in the combined clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            // Without an application home the clause is never true and the query yields nothing.
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        
        final String preloadedClause;
        if(genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        // The table is fixed to Kitmas here, whereas KititemDBT uses the effective template class.
        super.preparedStatementSQL = SQLUtility.toSQL(Kitmas.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(KitmasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_REC_KEY = "recKey";
    
    public KitmasDBT (Block block) {
        super(block);
    }
}
