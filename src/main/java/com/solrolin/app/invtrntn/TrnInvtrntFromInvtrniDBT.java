/*
 * Builds the query that loads rows of the block's template class into the buffer. setup reads the
 * application home and the transfer action's destination bean, then gets the required filters from
 * getMandatoryCriteriaItems. It joins those filters with AND to the block's preloaded criteria and
 * stores the SQL and its bind values in the superclass fields. One list collects the bind values
 * as each clause is rendered. If either context value is missing, or building the filters fails,
 * the statement fields are left unchanged.
 */
package com.solrolin.app.invtrntn;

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

public class TrnInvtrntFromInvtrniDBT extends DatabaseBufferingThread {

    /**
     * log
     */
    private static final Log LOG = LogFactory.getLog(TrnInvtrntFromInvtrniDBT.class);
    /**
     * final fields
     */
    private static final String DOC_DATE = "docDate";
    /**
     * These three names are the properties passed to SQLUtility.toOrderBy for the default sort
     * when the block has no order items.
     */
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    /**
     * These names are read from the destination bean and are also the criteria properties, so each
     * store filter compares a property with the bean's value for that same property.
     */
    private static final String PROPERTY_STORE_ID1 = "storeId1";
    private static final String PROPERTY_STORE_ID2 = "storeId2";

    public TrnInvtrntFromInvtrniDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // If either value is absent, setup ends without setting local or any statement field.
        if (applicationHome != null && destinationBean != null) {
            List<Object> feedBackParameters = new ArrayList<Object>();
            List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // A null list means building the filters failed and was logged; no SQL is then
            // prepared, so nothing is queried.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            String mandatoryClause = null;
            if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
                // Rendering the required items first puts their values into feedBackParameters
                // ahead of the preloaded ones. This matches the order in which the two clauses are
                // passed to connectClausesWithAnds.
                mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
            String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // With no order items, rows are sorted by docDate, docId and lineNo, with the flag
            // false for docDate and true for the other two.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, LINE_NO}, new boolean[]{false, true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
            // The list is copied to an array before it is cleared, so the superclass keeps the
            // bind values.
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome,
            Object destinationBean) {
        // Any failure is logged and turned into null, and setup then skips preparing SQL. This
        // includes BeanUtils failing to read a store property from the bean.
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            //get parameter setting
            String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
            String docloccontsetting = BusinessUtility.getSetting("DOCLOCCONT");
            //get login information
            String orgId = applicationHome.getOrgId();
            String userId = applicationHome.getUserId();
            //orgId mandatory
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            //LocId control
            if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
                //LocId mandatory
                CriteriaItem locIdAndStoreCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
                locIdAndStoreCriteriaItem.addValue(userId);
                criteriaItems.add(locIdAndStoreCriteriaItem);
            }
            //statusFlg mandatory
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
            //stores must match the destination bean
            String storeId1 = BeanUtils.getProperty(destinationBean, PROPERTY_STORE_ID1);
            // Unlike the SQL-text items above, the store filters are built from a property name
            // and a type with the = keyword. Whatever the bean returns, null included, is set as
            // the value.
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
