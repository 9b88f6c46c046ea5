/*
 * Builds the SQL and bind parameters for the stock master query behind the transfer action,
 * storing them in the inherited prepared statement fields. Mandatory filters for organisation,
 * status, supplier organisation and optional user access are joined with AND to the block's own
 * criteria, and an order by clause is appended.
 */
package com.solrolin.app.ppbstkn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.UserAccessControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnPbFromStkmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnPbFromStkmasDBT.class);
    private static final String STK_ID = "stkId";

    public TrnPbFromStkmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome ah = super.findApplicationHome();
        Object dest = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination bean in the transfer context, setup returns
        // early and leaves the statement fields unset.
        if (ah == null || dest == null) {
            return;
        }


        String nativeSQL;

        List<Object> parameterList = new ArrayList<Object>();

        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(ah, dest);
        // A null list means the lookup threw an error and logged it, so no query is prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryCriteria =
                (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameterList);

        if (mandatoryCriteriaItems != null) {
            mandatoryCriteriaItems.clear();
        }

        // Parameters are appended to the same list after the mandatory ones, matching the clause
        // order in connectClausesWithAnds; changing either order would bind values to the wrong
        // placeholders.
        String preLoadedCriteria = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameterList);
        // When the block has no order items, rows are ordered on stkId alone.
        nativeSQL =
                SQLUtility.toSQL(getTemplateClass(), null,
                SQLUtility.connectClausesWithAnds(new String[]{mandatoryCriteria, preLoadedCriteria})) + (this.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(this.getOrderItems()));
        super.local = false;
        super.preparedStatementSQL = nativeSQL;
        // The array is filled before the list is cleared.
        super.preparedStatementParameters = parameterList.toArray();
        parameterList.clear();
    }

    /**
     * For organisation A01 this yields bind values A01, A01, 'A', A01 in that order. Any Throwable
     * is caught and logged and gives null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome ah, Object dest) {
        try {
            List<CriteriaItem> result = new ArrayList<CriteriaItem>();
            String orgId = ah.getOrgId();
            //link my organization
            CriteriaItem orgCriteriaItem = new CriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)");
            orgCriteriaItem.addValue(orgId);
            orgCriteriaItem.addValue(orgId);
            result.add(orgCriteriaItem);
            CriteriaItem statusFlgItem = new CriteriaItem("STATUS_FLG = ?");
            statusFlgItem.addValue('A');
            result.add(statusFlgItem);
            CriteriaItem stkmassuppOrgIdItem = new CriteriaItem("STKMASSUPP_ORG_ID IS NULL OR STKMASSUPP_ORG_ID = '' OR STKMASSUPP_ORG_ID = ?");
            stkmassuppOrgIdItem.addValue(orgId);
            result.add(stkmassuppOrgIdItem);
            // The user access clause is added only when non-empty; it brings no bind values of its
            // own.
            String clause = UserAccessControl.getStkRefCatClause(ah, "TRN_PB_FROM_STKMAS");
            if (clause != null && clause.length() > 0) {
                CriteriaItem criteriaItem = new CriteriaItem(clause);
                result.add(criteriaItem);
            }
            return result;
        } catch (Throwable ex) {
            LOG.error("error getting mandatory criteria items", ex);
            return null;
        }
    }
}
