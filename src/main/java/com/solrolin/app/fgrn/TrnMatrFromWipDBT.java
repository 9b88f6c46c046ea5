/*
 * Builds the prepared query that lists TrnMatrFromWip rows for the transfer action. It needs both
 * the application home and the destinationBean from the transfer-action context. The fixed filters
 * are the organisation, a non-null WO_DOC_ID, and the destination's woDocId and woRecKey when
 * those are set. These are joined by AND with the user's preloaded criteria. Without caller order
 * items, rows sort ascending by woDocId and then womatMatNo. When any prerequisite is missing,
 * setup returns without setting the inherited SQL fields.
 */
package com.solrolin.app.fgrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnMatrFromWipDBT extends DatabaseBufferingThread {
    
    private final static Log LOG = LogFactory.getLog(TrnMatrFromWipDBT.class);
    private final static String PROPERTY_WO_DOC_ID = "woDocId";
    private final static String PROPERTY_WOMAT_MAT_NO = "womatMatNo";
    private final static String PROPERTY_WO_REC_KEY= "woRecKey";
    
    public TrnMatrFromWipDBT(Block block) {
        super(block);
    }       

    @Override
    public void setup() {
        ApplicationHome applicationHome = this.findApplicationHome();
        // This is the same destinationBean that TransferFromWipAction checks before allowing a
        // selection.
        Object destinationBean = this.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }        
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
        
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Built before the preloaded clause, so the organisation and work-order bind values
            // come first in feedBackParameters, matching the placeholder order of the combined
            // clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            // This branch runs when getMandatoryCriteriaItems failed and returned null, so no
            // query is built.
            return;
        }
        
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
        super.local = false;
        // Caller order items replace the default order entirely.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_WO_DOC_ID, PROPERTY_WOMAT_MAT_NO}, new boolean[] {true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
      
    }
    
    /**
     * On success the list holds at least two items, organisation and WO_DOC_ID IS NOT NULL, and
     * can hold up to four. Any exception is logged and null is returned instead.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            String orgId = applicationHome.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            
            // Takes no bind value, so it adds nothing to the parameter list.
            CriteriaItem woDocIdCriteriaItem =new CriteriaItem("WO_DOC_ID IS NOT NULL");
            criteriaItems.add(woDocIdCriteriaItem);
            
           // BeanUtils returns the property as a String. Null and empty both mean no work order
           // has been chosen, so no woDocId filter is added.
           String docId=BeanUtils.getProperty(destinationBean, PROPERTY_WO_DOC_ID);
            
            if (docId!= null && docId.length() != 0) {
                CriteriaItem docIdCriteriaItem = new CriteriaItem(PROPERTY_WO_DOC_ID, String.class);
                docIdCriteriaItem.setKeyWord("=");
                docIdCriteriaItem.setValue(docId);
                criteriaItems.add(docIdCriteriaItem);
            }
            
            String woRecKeyString = BeanUtils.getProperty(destinationBean, PROPERTY_WO_REC_KEY);
            // Parsed as a BigDecimal, so "1024" filters on woRecKey = 1024. A non-numeric string
            // throws, and the catch then makes the method return null.
            BigDecimal woRecKey = woRecKeyString == null || woRecKeyString.length() == 0 ? null : new BigDecimal(woRecKeyString);
            
             if (woRecKey!= null) {
                CriteriaItem woRecKeyCriteriaItem = new CriteriaItem(PROPERTY_WO_REC_KEY, BigDecimal.class);
                woRecKeyCriteriaItem.setKeyWord("=");
                woRecKeyCriteriaItem.setValue(woRecKey);
                criteriaItems.add(woRecKeyCriteriaItem);
            }
            
                
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
        }
        return null;
    }

}
