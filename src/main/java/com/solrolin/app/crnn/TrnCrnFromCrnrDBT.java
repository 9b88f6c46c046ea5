/*
 * Builds the query that loads request lines for the destination document taken from the
 * transfer-action context. setup first turns a fixed subquery into SQL, limiting MAS_REC_KEY to
 * headers of the login organisation, the destination's customer and status 'E'. It then ANDs the
 * block's own criteria onto that. Both steps append their bound values to one shared parameter
 * list, so the values line up with the placeholders in clause order. The result is stored in the
 * inherited prepared-statement fields.
 */
package com.solrolin.app.crnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the lines of the effective credit note requests of the destination's customer, joined
 * with the criteria the user entered.
 */
public class TrnCrnFromCrnrDBT extends DatabaseBufferingThread {

    /**
     * Without an application home or a destination bean it returns before any SQL or parameters
     * are set.
     */
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryWhereClause = null;
        try {
            // The three placeholders are bound in addValue order: organisation id, the
            // destination's custId, then 'E'.
            CriteriaItem headerCriteriaItem = new CriteriaItem("MAS_REC_KEY IN (SELECT REC_KEY FROM CRNRMAS WHERE ORG_ID = ? AND CUST_ID = ? AND STATUS_FLG = ?)");
            headerCriteriaItem.addValue(applicationHome.getOrgId());
            headerCriteriaItem.addValue(BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID));
            headerCriteriaItem.addValue("E");
            // This runs before the user criteria are converted, so its three values come first in
            // feedBackParameters, matching the clause order joined below.
            mandatoryWhereClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{headerCriteriaItem}, feedBackParameters);
        } catch (Throwable throwable) {
            // Any failure, such as the bean having no readable custId, is logged and setup stops
            // with the statement unprepared.
            LOG.error("error getting mandatory criteria items", throwable);
            return;
        }
        String whereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause, whereClause});
        super.local = false;
        // With no order items the rows are sorted by recKey ascending.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The parameters were copied to an array first, so clearing the working list does not
        // affect them.
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(TrnCrnFromCrnrDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String PROPERTY_CUST_ID = "custId";

    public TrnCrnFromCrnrDBT(Block block) {
        super(block);
    }
}
