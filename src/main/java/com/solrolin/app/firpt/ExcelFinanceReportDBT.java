/*
 * Builds the SQL and bound parameters that load ExcelFinanceReport rows, limited to the home org
 * and narrowed by the user's criteria. setup stores both in the inherited preparedStatementSQL and
 * preparedStatementParameters fields.
 */
package com.solrolin.app.firpt;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.ExcelFinanceReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExcelFinanceReportDBT extends DatabaseBufferingThread {

    public ExcelFinanceReportDBT(Block block) {
        super(block);
    }

    
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List parameters = new ArrayList();
        String sql1;
        // Without an application home, the org clause becomes NEVER_TRUE instead of an orgId
        // equality test that excludes null orgs.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem ci;
            ci = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getOrgId());
            ci.setIncludingNull(false);
            criteriaItems.add(ci);
            CriteriaItem[] cis = criteriaItems.toArray(new CriteriaItem[0]);
            // sql1 adds its values to parameters before sql2 does, which matches the order the two
            // clauses are joined in sql3.
            sql1 = SQLUtility.toClauseWithAnds(cis, parameters);
            criteriaItems.clear();
            Arrays.fill(cis, null);
        } else {
            sql1 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        
        
        String sql2;
        // A true genericMode joins the user criteria with OR; otherwise they are joined with AND.
        // The result is always ANDed with the org clause, so generic mode widens only the user
        // criteria, never the org limit.
        if (genericMode != null && genericMode) {
            sql2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            sql2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String sql3 = SQLUtility.connectClausesWithAnds(new String[]{sql1, sql2});
        // The query targets ExcelFinanceReport directly rather than the effective template class.
        // With no order items, rows sort by reportCode.
        super.preparedStatementSQL = SQLUtility.toSQL(ExcelFinanceReport.class, null, sql3) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"reportCode"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(ExcelFinanceReportDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

}
