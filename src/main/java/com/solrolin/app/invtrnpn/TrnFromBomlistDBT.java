/*
 * Builds the query that loads this block's rows for a transfer action. It works only when an
 * application home and a destination bean are found in the transfer-action context. It joins
 * organisation and access-control filters with AND to the block's own criteria, and sorts by stkId
 * ascending unless the block has order items. The SQL and its bound values go into inherited
 * fields. If building the fixed filters fails, setup returns and leaves those fields as they were.
 */
package com.solrolin.app.invtrnpn;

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
    
    public TrnFromBomlistDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters;
        
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        // If either value is missing, setup sets nothing, and the inherited SQL and parameter
        // fields keep whatever they held before.
        if (applicationHome!=null && destinationBean!=null) {
            //prepare query
            feedBackParameters = new ArrayList<Object>();

            // The fixed filters are turned into a clause before the block's own criteria, so their
            // values go into feedBackParameters first, matching the order of the ? markers once
            // the two clauses are joined.
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
            if (mandatoryCriteriaItems == null) {
                return;
            }

            String mandatoryClause;
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                // A null from getMandatoryCriteriaItems after an error returns earlier, so no
                // query is prepared without the organisation and access filters.
                mandatoryClause = null;
            }            

            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

            super.local = false;
            // With no order items the rows are sorted by stkId ascending; otherwise only the
            // block's own order items decide the sort.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray copies the values into a new array, so clearing the list on the next line
            // does not empty the stored parameters.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * The organisation filter is always added first; the access-control clause is added after it
     * only when one exists. Any Throwable is logged and turned into null, which makes setup stop.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            String orgId = applicationHome.getOrgId();
            
            // The organisation id is bound as a parameter, not written into the SQL text.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);


            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
            // A null or empty clause means the user has no access restriction, so no item is
            // added; the clause is used as it stands, with no bound values.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }


}
