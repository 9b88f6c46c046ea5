/*
 * Builds the prepared query for StoremasLoc rows. setup chooses between a master search and a
 * detail query by checking whether the "searchingBlock" in the master context uses StoremasLoc as
 * its template class. The master path combines an optional first clause with all criteria items.
 * The detail path keeps only the criterion on locId, so stores are listed for one location. Each
 * path collects bound values in clause order and stores them in preparedStatementParameters next
 * to the matching SQL.
 */
package com.solrolin.app.loc;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.StoremasLoc;

import java.util.ArrayList;
import java.util.List;

public class StoremasLocDBT extends DatabaseBufferingThread {

    /**
     * Name of the field that ties store rows to a location, used both as a filter and as a sort
     * key.
     */
    private static final String PARA_LOC_ID = "locId";

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == StoremasLoc.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String clause1;
        // With an application home, the first clause is left null. Without one, it is built from
        // the NEVER_TRUE item, and any values it binds come first in the list.
        if (applicationHome !=null){
            clause1=null;
        }  else {
            clause1 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        String clause2;
        // Generic mode joins the criteria with OR. A missing or false flag joins them with AND, so
        // criteria on storeId and locId must then both hold.
        if (genericMode != null && genericMode) {
            clause2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        String clause = SQLUtility.connectClausesWithAnds(new String[]{clause1, clause2});

        // The query uses the effective template class rather than a fixed entity. With no order
        // items it sorts by locId, passing an empty direction array.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PARA_LOC_ID},new boolean[0] )
                : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        CriteriaItem criteriaItem1 = CriteriaItem.NEVER_TRUE;
        // Scans the criteria for the first item on locId and stops there. If no such item exists,
        // the NEVER_TRUE item is kept in its place.
        for (CriteriaItem criteriaItemTemp : super.getCriteriaItems()) {
            if (PARA_LOC_ID.equals(criteriaItemTemp.getFieldName())) {
                criteriaItem1 = criteriaItemTemp;
                break;
            }
        }

        List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(),
                null,
                new CriteriaItem[]{criteriaItem1},
                feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"storeId"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public StoremasLocDBT(Block block) {
        super(block);
    }
}
