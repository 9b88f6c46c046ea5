/*
 * Builds the prepared SQL text and its parameter array for a query over the thread's template
 * class. setup first looks up the ApplicationHome and the destinationBean in the transfer-action
 * context. Only when both exist does it join an organisation filter and an optional stock
 * reference-category clause with the user's criteria. If the user gave no order, the result is
 * ordered by stkId. A null return from getMandatoryCriteriaItems stops setup before any statement
 * is set.
 */
package com.solrolin.app.prnn;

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

    @Override
    public void setup(){
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // If either lookup returns null, setup returns without touching preparedStatementSQL or
        // its parameters.
        if (applicationHome != null && destinationBean != null){
            // One shared list collects the ? values from both clauses, in the order the clauses
            // are generated.
            List<Object> feedBackParameters = new ArrayList();
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
            // Null means an error has already been logged in getMandatoryCriteriaItems, and setup
            // then leaves the statement unset.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            String mandatoryClause;
            // The mandatory values are appended before the user's values. This matches the order
            // in which the clauses are joined below, so placeholders and values line up.
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()){
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else{
                mandatoryClause = null;
            }

            //get parameters from user clause
            String userClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);

            //connect mandatory clause and user clause
            String completedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, userClause});

            super.local = false;

            //generate sql scripts
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, completedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray copies the values into a new array, so clearing the list afterwards leaves
            // the statement parameters intact.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns the organisation filter plus the stock reference-category clause; on any error it
     * logs and returns null, so setup then prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome){
        try{
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            // The org id is bound as a ? parameter rather than written into the SQL text.
            CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ? ");
            criteriaItem.addValue(orgId);
            criteriaItems.add(criteriaItem);

            //include additional criteria items for user access control
            String refCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
            // The reference-category clause is added only when it is non-null and non-empty, and
            // it carries no bound values.
            if (refCatAccessControlClause != null && refCatAccessControlClause.length() > 0){
                CriteriaItem refCatAccessControlCriteriaItem = new CriteriaItem(refCatAccessControlClause);
                criteriaItems.add(refCatAccessControlCriteriaItem);
            }
            return criteriaItems;
        } catch (Throwable throwable){
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    /** Creates a new instance of TrnFromBomlistDBT
     * @param block
     */
    public TrnFromBomlistDBT(Block block) {
        super(block);
    }
}
