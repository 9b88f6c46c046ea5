/*
 * Loads rows into a database buffer by building one parameterised SELECT. setup first looks up the
 * application home and the transfer action's destinationBean, and does nothing if either is
 * missing. It joins mandatory conditions on organisation, status 'E' and the destination's woType
 * with the block's own criteria, collecting the parameters in placeholder order. Rows are ordered
 * by docDate then lineNo unless other order items are given.
 */
package com.solrolin.app.matibn;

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

public class TrnMatibFromMatirbDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        // Filled by each toClauseWithAnds call in turn, mandatory items first, so the parameter
        // order matches the placeholder order in the joined clause.
        final List<Object> feedBackParameters = new ArrayList<>();
        final String mandatoryWhereClause;
        {
            final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryWhereClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                // A failure in getMandatoryCriteriaItems leaves no statement prepared, so the
                // query never runs with only the user criteria.
                return;
            }
        }
        final String preloadedWhereClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String fullWhereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryWhereClause,
                    preloadedWhereClause
                });
        super.local = false;
        // With no order items the default is docDate then lineNo, both with the flag true. Any
        // explicit order items replace that default entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, fullWhereClause) + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_DOC_DATE, PROPERTY_LINE_NO}, new boolean[]{true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray made a separate array, so clearing the list does not empty the prepared
        // parameters.
        feedBackParameters.clear();
    }

    /**
     * Builds three fixed conditions, using the organisation id from the application home. Any
     * exception is logged and yields null, which setup treats the same as an empty list.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<>();
            final String orgId = applicationHome.getOrgId();
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            final CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
            statusCriteriaItem.addValue("E");
            criteriaItems.add(statusCriteriaItem);
            // Only the first character of the destination's woType is matched; an empty or null
            // value throws and is caught below, and setup then prepares no statement.
            final Character woType = BeanUtils.getProperty(destinationBean, PROPERTY_WO_TYPE).charAt(0);
            final CriteriaItem woTypeCriteriaItem = new CriteriaItem("WO_TYPE = ? ");
            woTypeCriteriaItem.addValue(woType);
            criteriaItems.add(woTypeCriteriaItem);
            return criteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnMatibFromMatirbDBT.class);
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_LINE_NO = "lineNo";
    private static final String PROPERTY_WO_TYPE = "woType";

    public TrnMatibFromMatirbDBT(Block block) {
        super(block);
    }
}
