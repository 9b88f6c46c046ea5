/*
 * Builds the SELECT statement and its parameters for the header block. Rows are limited to the
 * home org, the user's criteria are added, and rows are ordered by invmovegrpId unless order items
 * are given.
 */
package com.solrolin.app.invmovegrp;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Invmovegrp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvmovegrpDBT extends DatabaseBufferingThread {


    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        // One parameter list collects values in clause order, so the org value comes before any
        // user criteria values and matches the placeholder order in the final SQL.
        final List<Object> preparedStatementParameters0 = new ArrayList<Object>();
        final String whereClause0;
        // With a home, only rows whose orgId equals the home org match, and the criterion is
        // flagged to include null as well. Without a home, a never-true clause makes the query
        // return no rows.
        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems0 = new ArrayList<CriteriaItem>();
            final CriteriaItem criteriaItem0 = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem0.setKeyWord("=");
            criteriaItem0.setValue(applicationHome.getOrgId());
            criteriaItem0.setIncludingNull(true);
            criteriaItems0.add(criteriaItem0);
            final CriteriaItem[] criteria0 = criteriaItems0.toArray(new CriteriaItem[0]);
            whereClause0 = SQLUtility.toClauseWithAnds(criteria0, preparedStatementParameters0);
            criteriaItems0.clear();
            Arrays.fill(criteria0, null);
        } else {
            whereClause0 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, preparedStatementParameters0);
        }
        final String whereClause1;
        // In generic mode the user's criteria are joined with OR, otherwise with AND. Either way
        // the result is ANDed to the org clause, e.g. org = home AND (a OR b).
        if (genericMode != null && genericMode) {
            whereClause1 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), preparedStatementParameters0);
        } else {
            whereClause1 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), preparedStatementParameters0);
        }
        final String whereClause2 = SQLUtility.connectClausesWithAnds(new String[]{
            whereClause0, whereClause1
        });
        // With no order items, the fallback sorts by invmovegrpId.
        super.preparedStatementSQL = SQLUtility.toSQL(Invmovegrp.class, null, whereClause2) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
            "invmovegrpId"
        }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = preparedStatementParameters0.toArray();
        preparedStatementParameters0.clear();
    }


    private static final Log LOG = LogFactory.getLog(InvmovegrpDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public InvmovegrpDBT(final Block block) {
        super(block);
    }
}
