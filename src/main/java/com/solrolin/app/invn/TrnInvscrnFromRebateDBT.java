/*
 * Builds the lookup query for a transfer screen that lists rows of the home organisation whose
 * status flag is 'E'. setup reads the application home and the transfer's destination bean from
 * the context, and it prepares SQL only when both are present. getMandatoryCriteriaItems supplies
 * the fixed org and status conditions, which are ANDed ahead of any criteria the block already
 * holds. The bound values are gathered in one list in the same order as the placeholders, then
 * handed to the base class with the SQL.
 */
package com.solrolin.app.invn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnInvscrnFromRebateDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnInvscrnFromRebateDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_SUPP_ID = "suppId";

    public void setup() {
        ApplicationHome applicationHome;
        Object destinationBean;

        applicationHome = super.findApplicationHome();
        destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems;

            mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // A null result from a failed lookup prepares no SQL, so nothing is listed without
            // the org or status limits.
            if (mandatoryCriteriaItems == null) {
                return;
            }

            // An empty list adds no mandatory clause.
            String mandatoryWhereClause = mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty() ? SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters) : null;
            if (mandatoryCriteriaItems != null) {
                mandatoryCriteriaItems.clear();
            }

            // The preloaded clause is built after the mandatory one, so its values follow the org
            // and status values in feedBackParameters. That matches the placeholder order in the
            // joined WHERE clause.
            String preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause, preloadedWhereClause});
            super.local = false;
            // When the caller gives no order items, rows sort by docDate, docId and lineNo.
            // docDate takes the opposite direction flag to the other two keys.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // The parameters are copied to an array before the working list is cleared, so
            // clearing it does not empty what the statement will bind.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Returns ORG_ID bound to the home org, then STATUS_FLG bound to 'E'. Any Throwable is logged
     * and turned into null, and setup then prepares nothing.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems;
            CriteriaItem criteriaItem;
            String value;

            criteriaItems = new ArrayList<CriteriaItem>();

            value = applicationHome.getOrgId();
            criteriaItem = new CriteriaItem("ORG_ID = ?");
            criteriaItem.addValue(value);
            criteriaItems.add(criteriaItem);

            criteriaItem = new CriteriaItem("STATUS_FLG = ?");
            // The status value is bound as a Character, not as a String.
            criteriaItem.addValue(new Character('E'));
            criteriaItems.add(criteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    public TrnInvscrnFromRebateDBT(Block block) {
        super(block);
    }
}
