/*
 * Builds the prepared SELECT for document line rows in the current organisation whose storeId1 and
 * storeId2 equal those on the header bean in the transfer action context. Two business settings
 * shape the filter: one decides whether non-admin users are limited to their own locations, and
 * the other whether status F is allowed alongside E. setup ANDs these mandatory criteria with the
 * block's criteria and gathers bound values in placeholder order. It then stores the SQL, ordered
 * by document date, id and line, together with the parameter array in inherited fields. When the
 * application home or header bean is missing, or building the criteria throws, those fields are
 * not assigned.
 */
package com.solrolin.app.invtrnn;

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

public class TrnInvtrnFromInvtrnrDBT extends DatabaseBufferingThread {
    private static final Log LOG = LogFactory.getLog(TrnInvtrnFromInvtrnrDBT.class);
    
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String PROPERTY_STORE_ID1 = "storeId1";
    private static final String PROPERTY_STORE_ID2 = "storeId2";
    
    public TrnInvtrnFromInvtrnrDBT(Block tableBlock) {
        super(tableBlock);
    }
    
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        
        if (applicationHome != null && destinationBean != null) {
            String feedbackSQL = null;
            List<Object> feedbackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItemList = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // Null comes back when a setting or property read throws; no SQL is then prepared.
            if (mandatoryCriteriaItemList == null) {
                return;
            }

            String mandatoryClause = null;
            if (mandatoryCriteriaItemList != null && (!mandatoryCriteriaItemList.isEmpty())) {
                // Mandatory values are appended first, then the block's values on the next step,
                // so the parameter order follows the clause order.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItemList.toArray(new CriteriaItem[0]), feedbackParameters);
                mandatoryCriteriaItemList.clear();
            }
            String clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedbackParameters);
            clause = SQLUtility.connectClausesWithAnds(new String[] {
                mandatoryClause,
                clause
            });
            super.local = false;
            feedbackSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause);
            // The default order passes false for docDate and true for docId and lineNo, unlike the
            // other keys; it is used only when the block has no order items.
            final String orderBy = (super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] {
                        DOC_DATE,
                        DOC_ID,
                        LINE_NO
                    }, new boolean[] {
                        false,
                        true,
                        true
                    }) : SQLUtility.toOrderBy(super.getOrderItems());
            feedbackSQL = feedbackSQL + orderBy;
            super.preparedStatementSQL = feedbackSQL;
            // The copied array survives the clear of the list that follows.
            super.preparedStatementParameters = feedbackParameters.toArray();
            feedbackParameters.clear();
        }
    }
    
    /**
     * Returns the criteria in this order: organisation, optional location restriction, status,
     * storeId1 and storeId2. The settings are read before any criteria are built, and any
     * Throwable, from a setting or a bean property read, is logged and turned into null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {    
            /**
             * Create an List for holding CriteriaItem(s).
             */
            List<CriteriaItem> criteriaItemLList = new ArrayList<CriteriaItem>();

            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
            
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItemLList.add(orgIdCriteriaItem);
            
            // The location restriction applies only when DOCLOCCONT is exactly "Y" and the user is
            // not an admin. The subquery then limits LOC_ID to the locations that EP_USER_LOC
            // lists for that user, with userId as the bound value. A null setting fails the equals
            // test, so no restriction is added.
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM "
                        + "EP_USER_LOC"
                        + " F WHERE F.USER_ID = ?)");
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItemLList.add(locIdAndStoreCriteriaItem);
            }

            // Only an exact "N" limits rows to status E. Any other value, including null, allows E
            // or F. For example, a TRNINACTIVDOC value of "Y" binds the two values "E" and "F".
            if ("N".equals(trninactivdocSetting)) {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
                statusCriteriaItem.addValue("E");
                criteriaItemLList.add(statusCriteriaItem);
            } else {
                CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
                statusCriteriaItem.addValue("E");
                statusCriteriaItem.addValue("F");
                criteriaItemLList.add(statusCriteriaItem);
            }
            
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);
            
            // Unlike the raw SQL items above, these two are built from a property name and type,
            // with the "=" keyword and the header bean's value, so each store property must equal
            // the header's.
            CriteriaItem storeId1CriteriaItem = new CriteriaItem(PROPERTY_STORE_ID1, String.class);
            storeId1CriteriaItem.setKeyWord("=");
            storeId1CriteriaItem.setValue(storeId1);
            criteriaItemLList.add(storeId1CriteriaItem);
            
            String storeId2 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID2);
            
            CriteriaItem storeId2CriteriaItem = new CriteriaItem(PROPERTY_STORE_ID2, String.class);
            storeId2CriteriaItem.setKeyWord("=");
            storeId2CriteriaItem.setValue(storeId2);
            criteriaItemLList.add(storeId2CriteriaItem);
            
            return criteriaItemLList;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
