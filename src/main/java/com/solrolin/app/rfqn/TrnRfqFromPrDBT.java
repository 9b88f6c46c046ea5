/*
 * Prepares the remote, parameterised query that lists source lines for a transfer into a
 * destination bean, filtered to the same supplier and currency as that bean. setup combines the
 * fixed filters from getMandatoryCriteriaItems with the block's criteria by AND and stores the SQL
 * and bind values in the inherited fields, with mandatory values bound first. Two system settings
 * shape the filters: one adds a location restriction for non-admin users, and the other widens the
 * accepted status values.
 */
package com.solrolin.app.rfqn;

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

public class TrnRfqFromPrDBT extends DatabaseBufferingThread {

    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        // Without either there is no organisation, user or supplier to filter on, so no SQL is
        // prepared.
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();
        final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        // If getMandatoryCriteriaItems fails and returns null, no query is prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        final String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // Built first so its values precede the preloaded ones in feedBackParameters, in step
            // with the clause order passed to connectClausesWithAnds.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String combineClause = SQLUtility.connectClausesWithAnds(new String[] {
            mandatoryClause, preloadedClause
        });

        super.local = false; // make this SQL execute remotely
        // The default sort is docDate, docId, lineNo; docDate's flag differs from the other two,
        // so it sorts the opposite way to them.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combineClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {
            DOC_DATE, DOC_ID,LINE_NO
        }, new boolean[] {
            false, true,true
        }) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItemList = new ArrayList<CriteriaItem>();
            // Settings are compared with equals on a literal, so a null setting falls to the
            // non-matching branch.
            final String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            final String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            final String orgId = applicationHome.getOrgId();
            final String userId = applicationHome.getUserId();

            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItemList.add(orgIdCriteriaItem);
            
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                // Applied only when DOCLOCCONT is "Y" and the user is not an admin: a row passes
                // if its location, or its store's location, is one assigned to the user.
                final CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                // The clause has two placeholders, so the same user id is bound twice, in order.
                locIdAndStoreCriteriaItem.addValue(userId);
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItemList.add(locIdAndStoreCriteriaItem);
            }
            
            // Only an exact "N" limits status to "E"; any other value, including null, accepts "E"
            // or "F".
            if("N".equals(trninactivdocSetting)){
                final CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                statusCriteriaItem.addValue("E");
                criteriaItemList.add(statusCriteriaItem);
            }else{
                final CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");
                criteriaItemList.add(statusCriteriaItem);
            }
            
            final String suppId = BeanUtils.getProperty(destinationBean, PROPERTY_SUPP_ID);
            // Lines without a supplier match any destination supplier, besides those equal to the
            // bean's suppId.
            final CriteriaItem suppIdCriteriaItem = new CriteriaItem("(SUPP_ID IS NULL OR SUPP_ID = ?)");
            suppIdCriteriaItem.addValue(suppId);
            criteriaItemList.add(suppIdCriteriaItem);
            
            final String currId = BeanUtils.getProperty(destinationBean, PROPERTY_CURR_ID);
            // Unlike the supplier filter, a null currency id here matches nothing, because SQL
            // equality with NULL is never true.
            final CriteriaItem currIdCriteriaItem = new CriteriaItem("CURR_ID = ? ");
            currIdCriteriaItem.addValue(currId);
            criteriaItemList.add(currIdCriteriaItem);

            return criteriaItemList;
        } catch (final Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(TrnRfqFromPrDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_CURR_ID = "currId";

    public TrnRfqFromPrDBT(final Block block) {
        super(block);
    }
}
