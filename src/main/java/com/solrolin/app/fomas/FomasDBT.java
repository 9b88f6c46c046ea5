/*
 * Builds the SELECT for Fomas rows from two clauses. The first limits rows to the home
 * organisation, or matches nothing when no home is found. The second joins the block's search
 * criteria with AND, or with OR in generic mode. Both clauses are ANDed together and sorted by the
 * requested order, or by stkId when none is given, with bind values collected in placeholder
 * order.
 */
package com.solrolin.app.fomas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Fomas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FomasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(FomasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public FomasDBT(Block block) {
        super(block);
    }

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // A null result falls through to the AND branch below.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        // restrict to the home organisation (or records without one)
        String clauseWithAnds1;
        // With no home, NEVER_TRUE makes the query return no rows instead of rows from every
        // organisation.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem ci = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getOrgId());
            // Records with a null orgId also match, so they appear alongside the home
            // organisation's rows.
            ci.setIncludingNull(true);
            criteriaItems.add(ci);
            CriteriaItem[] citTemp = criteriaItems.toArray(new CriteriaItem[0]);
            clauseWithAnds1 = SQLUtility.toClauseWithAnds(citTemp, feedBackParameters);
            criteriaItems.clear();
            Arrays.fill(citTemp, null);
        } else {
            clauseWithAnds1 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{
                        CriteriaItem.NEVER_TRUE},
                    feedBackParameters);
        }

        String clauseWithAnds2;
        // In generic mode a row matching any one criterion is returned; otherwise every criterion
        // must match.
        if (genericMode != null && genericMode == true) {
            clauseWithAnds2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            clauseWithAnds2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        // The clause order matches the order in which their values were added to
        // feedBackParameters, which keeps the bind positions aligned.
        String clausesWithAnds = SQLUtility.connectClausesWithAnds(new String[]{clauseWithAnds1, clauseWithAnds2,});
        super.preparedStatementSQL = SQLUtility.toSQL(Fomas.class, null,
                clausesWithAnds) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{
                    "stkId"
                }, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values into a new array, so clearing the list afterwards leaves the
        // statement parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
