/*
 * Prepares the query that loads source rows for the transfer, all inside setup(). It takes the
 * application home and the transfer action's destination bean. From system settings and the
 * destination's invmoveId it builds the mandatory filters, ANDs them with the block's own
 * criteria, and stores the SQL and its parameters on the superclass. If either context object is
 * missing, or building the filters throws, setup returns early and leaves the SQL unset.
 */
package com.solrolin.app.invinn;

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

public class TrnInvinFromInvinrDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnInvinFromInvinrDBT.class);
    /**
     * Default sort keys, used only when the block gives no order items.
     */
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_INVMOVE_ID="invmoveId";

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        // destinationBean is read from the transfer action's context and supplies the invmoveId
        // filter.
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

        if (applicationHome == null || destinationBean == null) {
            return;
        }
        // Gathers the placeholder values in the order the clauses are built, mandatory ones first
        // and preloaded ones after, so they line up with the ? marks in the final SQL.
        List<Object> feedBackParameters = new ArrayList<Object>();

        // A null result means building the filters failed. No SQL is then prepared and nothing
        // is loaded, so rows are never read without the org, status and invmove filters.
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome,destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        final String mandatoryClause;

        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(
                    mandatoryCriteriaItems.toArray(new CriteriaItem[0]),
                    feedBackParameters);

            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }

        // Appends the block's own criteria values after the mandatory ones in the same list.
        final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryClause,
            preloadedClause
        });

        // Ensuring remote function is used.
        super.local = false;

        // With no order items, rows are sorted by docDate, docId and lineNo with the flags false,
        // true and true. Otherwise the block's order items are used as given.
        super.preparedStatementSQL
                = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }

    /**
     * Any Throwable, such as a failed setting lookup or a missing invmoveId property, is logged
     * and turned into null, which setup treats as a signal to stop.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome,Object destBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");

            final String orgId = applicationHome.getOrgId();
            final String userId = applicationHome.getUserId();

            //ORG ID 
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);

            // LOCCONT case general setting
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                // Applies only when DOCLOCCONT is "Y" and the user is not an admin. Rows must then
                // be at one of the user's locations, or in a store linked to one of them. userId
                // is added twice because the clause has two placeholders.
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
                locIdAndStoreCriteriaItem.addValue(userId);
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItems.add(locIdAndStoreCriteriaItem);
            }
            //INACTIVDOC SETTING
            if ("N".equals(trninactivdocSetting)) {
                // Only an exact "N" restricts rows to status E. Any other value, null included,
                // allows both E and F.
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                statusCriteriaItem.addValue("E");
                criteriaItems.add(statusCriteriaItem);
            } else {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");
                criteriaItems.add(statusCriteriaItem);
            }
            // Rows must share the destination document's invmoveId, read as a String through
            // BeanUtils.
            String invmoveId = BeanUtils.getProperty(destBean, "invmoveId");
            CriteriaItem invmoveIdCriteriaItem = new CriteriaItem("INVMOVE_ID = ? ");
            invmoveIdCriteriaItem.addValue(invmoveId);
            criteriaItems.add(invmoveIdCriteriaItem);
            return criteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);

            return null;
        }

    }
    
    /**
     * Passes the block to DatabaseBufferingThread; no loading work happens until setup runs.
     */
    public TrnInvinFromInvinrDBT(Block block) {
        super(block);
    }
    
}
