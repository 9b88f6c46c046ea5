/*
 * Builds the prepared query for the stock filter of the input dialog. A fixed clause limits rows
 * to the organisation's items with status A. The user's criteria are joined with OR in generic
 * mode and with AND otherwise, and the two clauses are joined with AND. Rows are ordered by the
 * user's order items, or by stock id when there are none. With no application home, or on any
 * failure, the inherited query fields are not touched.
 */
package com.solrolin.epbtls.framework.action.infothread;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The stock filter of the input dialog: the active stock items of the organisation that meet the
 * user's filter (all of it, or any of it in generic mode), by stock id.
 */
public class StkmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(StkmasDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";

    @Override
    public void setup() {
        try {
            final ApplicationHome applicationHome = super.findApplicationHome();
            if (applicationHome == null) {
                return;
            }
            final List<Object> parameters = new ArrayList<Object>();
            // These are written as literal SQL with a placeholder, unlike the field-based criteria
            // of the block.
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(applicationHome.getOrgId());
            final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG = ?");
            statusFlgCriteriaItem.addValue("A");
            // The mandatory clause is built first so its two values go into parameters ahead of
            // the filter's values. This matches its place at the front of the joined WHERE clause.
            final String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem, statusFlgCriteriaItem}, parameters);
            // A missing genericMode counts as false, so the user's criteria are then joined with
            // AND.
            final Boolean genericMode = (Boolean) super.findValue("genericMode");
            final String filterClause = genericMode != null && genericMode
                    ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                    : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
            super.local = false;
            // With no order items, the default order is stock id ascending, which keeps the list
            // stable between loads.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, filterClause}))
                    + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = parameters.toArray();
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
        }
    }

    public StkmasDBT(Block block) {
        super(block);
    }
}
