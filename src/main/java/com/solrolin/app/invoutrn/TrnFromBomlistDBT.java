/*
 * Builds the query behind the BOM-list transfer screen. setup() needs both the application home
 * and a destination bean in the transfer action's context, and with either missing it prepares no
 * SQL. It then ANDs mandatory criteria with the criteria the user entered. The mandatory criteria
 * are the current organisation plus the user's stock reference category restriction when one
 * applies. Rows are ordered by stkId unless order items were chosen.
 */
package com.solrolin.app.invoutrn;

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

public class TrnFromBomlistDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromBomlistDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";

    public TrnFromBomlistDBT(Block aBlock) {
        super(aBlock);
    }

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Without an application home there is no org to filter on, so setup returns before
        // building any SQL.
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        List parameters = new ArrayList();
        // A null result means building the criteria failed and was logged; no SQL is then
        // prepared.
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        if (mandatoryCriteriaItems == null) {
            return;
        }

        String mandatoryClauses = null;

        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Mandatory values go into parameters before the preloaded ones, matching the order of
            // the two clauses passed to connectClausesWithAnds, so each ? gets its own value.
            // Swapping the steps would misbind them.
            mandatoryClauses = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), parameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClauses = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        // E.g. org A01 with a remark pattern gives the ORG_ID = ? clause followed by the remark
        // clause, with parameters [A01, pattern].
        String finalClauses = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClauses, preloadedClauses});

        super.local = false;
        super.preparedStatementSQL
                = SQLUtility.toSQL(super.getTemplateClass(), null, finalClauses)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[]{true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            //orgId
            String orgId = applicationHome.getOrgId();
            // A raw SQL fragment whose single placeholder is bound to the current org id.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);

            //access control to stkRefCat
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
            // A null or empty access-control clause adds nothing, so the list then holds only the
            // org filter.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }

            return criteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
}
