/*
 * Builds the query that loads rows for a transfer action into a destination bean. It works only
 * when an application home and the destination bean are found. It joins filters with AND:
 * organisation, optional user location, status, and the destination's storeId1 and storeId2,
 * followed by the block's own criteria. The default sort is docDate descending, then docId and
 * lineNo ascending. The SQL and its values go into inherited fields. A failure while building the
 * fixed filters makes setup return without changing them.
 */
package com.solrolin.app.invtrnpn;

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

public class TrnInvtrnpFromInvtrnrDBT extends DatabaseBufferingThread {


    private static final Log LOG = LogFactory.getLog(TrnInvtrnpFromInvtrnrDBT.class);
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    
    private static final String PROPERTY_STORE_ID1  = "storeId1";
    private static final String PROPERTY_STORE_ID2  = "storeId2";
    
    public TrnInvtrnpFromInvtrnrDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters;

        
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        // Without both values no query is prepared, and the inherited fields keep whatever they
        // held before.
        if (applicationHome!=null && destinationBean!=null) {
            //prepare query
            feedBackParameters = new ArrayList<Object>();

            // The destination bean is passed in because its storeId1 and storeId2 values become
            // required filters.
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            if (mandatoryCriteriaItems == null) {
                return;
            }

            String mandatoryClause;
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            } else {
                // Reached only for an empty list; a null result stops setup before this point.
                mandatoryClause = null;
            }

            // The block's criteria come after the fixed ones, so their values follow in
            // feedBackParameters, in step with the ? markers in the joined clause.
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

            super.local = false;
            // When no order items are set, the newest docDate comes first, and rows sharing a date
            // are ordered by docId, then lineNo, both ascending; order items given by the block
            // replace this sort completely.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // toArray makes a new array, so clearing the list next does not affect the stored
            // parameters.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    /**
     * Builds the fixed filters; returns null on any error, in which case setup prepares no
     * query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();

            // Both settings are read again on every setup: TRNINACTIVDOC chooses which statuses
            // are allowed, and DOCLOCCONT turns on the location limit.
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            // The location limit applies only when DOCLOCCONT is exactly "Y" and the user is not
            // an admin; the subquery then keeps only rows whose LOC_ID is listed for that user in
            // EP_USER_LOC.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItems.add(locIdAndStoreCriteriaItem);
            }
            // Only the exact value "N" restricts rows to status E; any other value, including
            // null, allows E and F, so for example "Y" gives STATUS_FLG IN ('E', 'F').
            if ("N".equals(trninactivdocSetting)) {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                statusCriteriaItem.addValue("E");
                criteriaItems.add(statusCriteriaItem);
            } else {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");
                criteriaItems.add(statusCriteriaItem);
            }
            // BeanUtils.getProperty returns the property as a String; if the bean has no such
            // property it throws, and the catch below returns null.
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);
            // Unlike the SQL fragments above, this item is built from a property name, a type and
            // the keyword "=", so rows must have the same storeId1 as the destination bean;
            // storeId2 is matched the same way below.
            CriteriaItem storeId1CriteriaItem = new CriteriaItem(PROPERTY_STORE_ID1, String.class);
            storeId1CriteriaItem.setKeyWord("=");
            storeId1CriteriaItem.setValue(storeId1);
            criteriaItems.add(storeId1CriteriaItem);

            String storeId2 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID2);
            CriteriaItem storeId2CriteriaItem = new CriteriaItem(PROPERTY_STORE_ID2, String.class);
            storeId2CriteriaItem.setKeyWord("=");
            storeId2CriteriaItem.setValue(storeId2);
            criteriaItems.add(storeId2CriteriaItem);

            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }


}
