/*
 * Builds the query for a transfer that lists document lines for the stores on the destination
 * header bean. setup takes the application home and header bean from the transfer action context.
 * getMandatoryCriteriaItems then builds organisation, location, status and store filters, and
 * these are joined with criteria already on the thread. The SQL and its values are stored in the
 * inherited prepared-statement fields. If the home or bean is missing, or the filters fail, setup
 * returns and leaves those fields unset.
 */
package com.solrolin.app.invtrnin;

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

public class TrnInvtrniFromInvtrnrDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(TrnInvtrniFromInvtrnrDBT.class);
    
    /**
     * docDate, docId and lineNo give the default sort; storeId1 and storeId2 are read from the
     * header bean and reused as criteria property names.
     */
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_STORE_ID1 = "storeId1";
    private static final String PROPERTY_STORE_ID2 = "storeId2";
    
    public TrnInvtrniFromInvtrnrDBT(Block block) {
        super(block);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
            String mandatoryClause;
            // A null list means building the criteria failed and was logged; no SQL is then
            // prepared, so nothing is queried.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            if (mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                // The mandatory clause feeds the shared value list before the preloaded clause
                // does, and the clauses are joined in that order, keeping values aligned with
                // their ? markers.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // A sort set on the thread is used as given; otherwise docDate is sorted with flag
            // false and docId then lineNo with flag true.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + 
                    (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(
                    new String[]{DOC_DATE, DOC_ID, LINE_NO}, 
                    new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        } else {
            // Missing application home or header bean leaves the statement fields unchanged.
            return;
        }
    }
    
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
        
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            
            // Settings are compared as literal.equals(setting), so a null setting never matches
            // and falls to the default branch.
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
            
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            // Only when DOCLOCCONT is exactly Y and the user is not an admin are rows limited to
            // LOC_ID values listed for the user in EP_USER_LOC; the user id fills the one marker.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItems.add(locIdAndStoreCriteriaItem);
            }
            
            // Exactly N restricts status to E; every other value, null included, allows E or F,
            // each added as a separate value for its marker.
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
            
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);            
            // The store filters are described by property name, type and the = keyword instead of
            // raw SQL, so they carry a single value set with setValue.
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
            
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    
}
