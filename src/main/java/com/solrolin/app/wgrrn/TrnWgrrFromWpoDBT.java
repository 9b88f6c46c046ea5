/*
 * Builds the query that lists work purchase order lines a transfer may copy. setup reads the
 * destination bean from the transfer action's context and gets the fixed criteria from the helper.
 * It then joins them with AND to the user's criteria and sets the SQL and parameters on the
 * inherited fields. The helper takes its supplier, currency and tax filters from the destination
 * bean, so only lines sharing those three values are listed.
 */
package com.solrolin.app.wgrrn;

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
 * Loads the open work purchase order lines (Enqwpo rows) for the transfer. It combines fixed criteria taken from the destination
 * document with the criteria the user entered.
 */
public class TrnWgrrFromWpoDBT extends DatabaseBufferingThread {

	private static final Log LOG = LogFactory.getLog(TrnWgrrFromWpoDBT.class);
	private static final String PROPERTY_DOC_DATE = "docDate";
	private static final String PROPERTY_DOC_ID = "docId";
	private static final String PROPERTY_REC_KEY = "recKey";
	private static final String PROPERTY_SUPP_ID = "suppId";
	private static final String PROPERTY_CURR_ID = "currId";
	private static final String PROPERTY_TAX_ID = "taxId";
	
	public TrnWgrrFromWpoDBT(Block block) {
		super(block);
	}
	
	@Override
    public void setup() {
		ApplicationHome applicationHome = super.findApplicationHome();
		Object targetObject = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
		// Without a home or a destination bean, setup returns early and preparedStatementSQL is
		// left as it was.
		if (applicationHome == null || targetObject == null) {
			return;
		} 
		
		List feedbackParameters = new ArrayList();
		
		//mandatory search criteria
		String mandatoryCriteriaClause  = null;
		List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, targetObject);
		// A failure in getMandatoryCriteriaItems gives null, and then no SQL is prepared.
		if (mandatoryCriteriaItems == null) {
			return;
		}
		if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
			mandatoryCriteriaClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedbackParameters);
			mandatoryCriteriaItems.clear();
		}
		
		//search criteria
		String searchCriteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedbackParameters);
		
        // Example parameter list for a non-admin user with DOCLOCCONT "Y" and TRNINACTIVDOC "N":
        // [orgId, userId, userId, "E", suppId, currId, taxId], followed by the values of the
        // user's criteria.
        String clause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryCriteriaClause, searchCriteriaClause});
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause) + 
        		(super.getOrderItems().length == 0 ? 
                 SQLUtility.toOrderBy(new String[] {PROPERTY_DOC_DATE, PROPERTY_DOC_ID, PROPERTY_REC_KEY}, new boolean[] {false, true, true}) :
                 SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedbackParameters.toArray();
        feedbackParameters.clear();
	}
	
	/**
	 * Returns the criteria that any source line must meet to be merged into targetObject. Any
	 * exception, including a missing property, is logged and gives null.
	 */
	private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object targetObject) {
		try {
			List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
			
			String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
			String docloccontsetting  = BusinessUtility.getSetting("DOCLOCCONT");
			String orgId = applicationHome.getOrgId();
			String userId = applicationHome.getUserId();
			CriteriaItem criteriaItem = null;
			
			//org_id
			criteriaItem = new CriteriaItem("ORG_ID = ? ");
			criteriaItem.addValue(orgId);
			criteriaItems.add(criteriaItem);
			
			//loc_id
			if ("Y".equals(docloccontsetting) && !BusinessUtility.isAdmin(userId)) {
				criteriaItem = new CriteriaItem("(LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?) OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ? )))");
				criteriaItem.addValue(userId);
				// userId is added twice, once for each placeholder in the clause above.
				criteriaItem.addValue(userId);
				criteriaItems.add(criteriaItem);
			}
			
			//status_flg
			if ("N".equals(trninactivdocSetting)) {
				criteriaItem = new CriteriaItem("STATUS_FLG = ? ");
				criteriaItem.addValue("E");
				criteriaItems.add(criteriaItem);
			} else {
				criteriaItem = new CriteriaItem("STATUS_FLG IN (?, ?) ");
				criteriaItem.addValue("E");
				criteriaItem.addValue("F");
				criteriaItems.add(criteriaItem);
			}
			
			//supp_id
			String suppId = BeanUtils.getProperty(targetObject, PROPERTY_SUPP_ID);
			criteriaItem = new CriteriaItem("SUPP_ID = ? ");
			criteriaItem.addValue(suppId);
			criteriaItems.add(criteriaItem);
			
			//curr_id
			String currId = BeanUtils.getProperty(targetObject, PROPERTY_CURR_ID);
			criteriaItem = new CriteriaItem("CURR_ID = ? ");
			criteriaItem.addValue(currId);
			criteriaItems.add(criteriaItem);
			
			//tax_id
			String taxId = BeanUtils.getProperty(targetObject, PROPERTY_TAX_ID);
			criteriaItem = new CriteriaItem("TAX_ID = ? ");
			criteriaItem.addValue(taxId);
			criteriaItems.add(criteriaItem);
			
			//tax_rate
			return criteriaItems;
		} catch (Throwable exception) {
			LOG.error("error getting mandatory criteria items", exception);
		}
		
		return null;
	}
}
