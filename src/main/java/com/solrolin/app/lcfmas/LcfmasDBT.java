/*
 * Builds the parameterised SELECT that loads Lcfmas rows, limited to the home organisation and
 * narrowed by the user's search criteria.
 */
package com.solrolin.app.lcfmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Lcfmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LcfmasDBT extends DatabaseBufferingThread {

    public LcfmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // genericMode comes from the master context. When it is true the user criteria are ORed
        // together, otherwise they are ANDed, and in both cases the org clause is joined to them
        // with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        // One list gathers the parameters of both clauses in the order the clauses appear, so each
        // value lines up with its placeholder; building clause2 before clause1 would swap them.
        List<Object> parameters = new ArrayList<Object>();
        String clause1;
        if (applicationHome != null) {
            // restrict to the home organisation
            List<CriteriaItem> cis = new ArrayList<CriteriaItem>();
            CriteriaItem ci = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getOrgId());
            ci.setIncludingNull(false);
            cis.add(ci);
            CriteriaItem[] cia = cis.toArray(new CriteriaItem[0]);
            clause1 = SQLUtility.toClauseWithAnds(cia, parameters);
            cis.clear();
            Arrays.fill(cia, null);
        } else {
            // Without a home, the NEVER_TRUE criterion takes the place of the org filter rather
            // than dropping the filter.
            clause1 = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, parameters);
        }
        String clause2;
        if (genericMode != null && genericMode.booleanValue()) {
            clause2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String whereClause = SQLUtility.connectClausesWithAnds(new String[] { clause1, clause2 });
        // With no order items the rows sort by lcfId.
        super.preparedStatementSQL = SQLUtility.toSQL(Lcfmas.class, null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { "lcfId" }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(LcfmasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
}
