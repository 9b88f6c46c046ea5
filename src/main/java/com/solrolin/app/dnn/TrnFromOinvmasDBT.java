/*
 * Builds a prepared SELECT for the block's template class and stores its SQL text and bind values
 * in inherited fields. The query keeps only rows for the current organisation and location, with
 * STATUS_FLG 'A', whose date range covers the destination bean's docDate, and adds the block's own
 * criteria. setup reads the application home and the destination bean, gets the fixed filters from
 * getMandatoryCriteriaItems, then joins both clause sets. If either lookup or the filter build
 * fails, the inherited fields are left as they were.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromOinvmasDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromOinvmasDBT.class);

    private static final String PROPERTY_YP_FROM = "ypFrom";
    private static final String PROPERTY_DOC_DATE = "docDate";
    /**
     * Bound as the STATUS_FLG value in the mandatory filters.
     */
    private static final Character characterA = new Character('A');

    /** Creates a new instance of TrnFromOinvmasDBT */
    public TrnFromOinvmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }

        // Shared by both toClauseWithAnds calls, which append bind values in call order, so the
        // mandatory values come first and match the order of the ? placeholders in the combined
        // clause.
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        // Without the mandatory filters the query is left unset as well.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Must run before the preloaded clause is built at the next step, or the bind values
            // would sit in the wrong order.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        super.local = false;
        // When the block has no order items, the query falls back to ordering by the ypFrom
        // property.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (
            super.getOrderItems().length == 0 ?
            SQLUtility.toOrderBy(new String[]{PROPERTY_YP_FROM}, new boolean[]{true}) :
            SQLUtility.toOrderBy(super.getOrderItems()));
        // The array is taken before the list is cleared, so the cleared list does not empty the
        // stored parameters.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Returns five criteria items carrying five bind values in total: orgId, locId, 'A' and
     * docDate twice. It returns null if any step throws, for example when destinationBean has no
     * docDate property or it is not a Date.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            String locId = applicationHome.getLocId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            // Rows with a null or empty LOC_ID match every location.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("(LOC_ID IS NULL OR LOC_ID = '' OR LOC_ID = ? )");
            locIdCriteriaItem.addValue(locId);
            criteriaItems.add(locIdCriteriaItem);
            CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
            statusCriteriaItem.addValue(characterA);
            criteriaItems.add(statusCriteriaItem);
            // Has no bind values and keeps rows where LAST_NO is null or differs from OINV_PREFIX
            // joined with STOP_NO.
            CriteriaItem addCriteriaItem = new CriteriaItem("(LAST_NO IS NULL OR OINV_PREFIX||STOP_NO != LAST_NO)");
            criteriaItems.add(addCriteriaItem);
            Date docDate = (Date)PropertyUtils.getProperty(destinationBean, PROPERTY_DOC_DATE);
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String docDateString = (docDate == null) ? null : yyyyMMddSimpleDateFormat.format(docDate);
            // Both sides are compared as zero-padded yyyy/MM/dd strings, so string order matches
            // date order. A null docDate binds null twice, and SQL comparisons with null are never
            // true, so no rows match.
            CriteriaItem docDateCriteriaItem = new CriteriaItem("TO_CHAR(DATE_FROM, 'yyyy/MM/dd') <= ? AND TO_CHAR(DATE_TO, 'yyyy/MM/dd') >= ?");
            docDateCriteriaItem.addValue(docDateString);
            docDateCriteriaItem.addValue(docDateString);
            criteriaItems.add(docDateCriteriaItem);
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
