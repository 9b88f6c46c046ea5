/*
 * Builds the SQL that loads the rows a purchase order can take from stock transfer requests. setup
 * merges the mandatory organisation and status filters with the criteria preset on the block, then
 * stores the statement and its bound values in the inherited fields. If the application home or
 * destination bean is missing, or the filters fail to build, setup returns without assigning them.
 */
package com.solrolin.app.pon;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The stock transfer request lines a purchase order can take: those of the login organisation,
 * active.
 */
public class TrnFromInvtrnrDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromInvtrnrDBT.class);

    public TrnFromInvtrnrDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // Required for setup to go on, even though the filters in this class do not read it.
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        // The mandatory values are added first and the preloaded ones next, so feedBackParameters
        // matches the left-to-right order of the ? marks in the joined clause.
        String mandatoryClause = mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty() ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // Default order is docId then recKey, both ascending, so the lines of one document stay
        // together.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docId", "recKey"}, new boolean[]{true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * The login organisation; status E (also F unless TRNINACTIVDOC is "N").
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(orgIdCriteriaItem);

            CriteriaItem statusCriteriaItem;
            // For example, TRNINACTIVDOC "N" binds [orgId, "E"], while any other value, or none,
            // binds [orgId, "E", "F"].
            if ("N".equals(BusinessUtility.getSetting("TRNINACTIVDOC"))) {
                statusCriteriaItem = new CriteriaItem("STATUS_FLG = ?");
                statusCriteriaItem.addValue("E");
            } else {
                statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?)");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");
            }
            criteriaItems.add(statusCriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
