/*
 * Builds the query for a buffering thread that loads rows of the template class limited to the
 * current organisation, status flag 'L', rows whose LANDED_ITEM is not 'Y', and the vessel of the
 * destination bean found in the transfer action context. setup gets the application home and that
 * bean, has getMandatoryCriteriaItems build the fixed criteria, joins them with the inherited
 * criteria, and stores the SQL, its parameters and a non-local flag in inherited fields. Values go
 * into one list in clause order, so mandatory values come before preloaded ones.
 */
package com.solrolin.app.mldn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnMldFromMlDBT extends DatabaseBufferingThread {
    

    private static final Log LOG = LogFactory.getLog(TrnMldFromMlDBT.class);
    
    /**
     * The first two are the default sort keys; vslId is read from the destination bean.
     */
    private static final String PROPERTY_DOC_DATE = "docDate";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_VSL_ID = "vslId";
    
    public TrnMldFromMlDBT(Block block) {
        super(block);
    }
    
     @Override
    public void setup(){
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // If either lookup is missing, setup returns without setting the SQL or its parameters.
        if (applicationHome == null||destinationBean==null){
            return;
        }else{
            final List<Object> feedBackParameters = new ArrayList<Object>();
            final List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome, destinationBean);
            // Null means building the criteria threw; the error was already logged.
            if (mandatoryCriteriaItems == null) {
                return;
            }
            // If no mandatory items exist, this clause is null and only the preloaded criteria
            // filter the query.
            final String mandatoryClause = (mandatoryCriteriaItems!=null&&!mandatoryCriteriaItems.isEmpty())?SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters):null;
            if (mandatoryCriteriaItems!=null){
                mandatoryCriteriaItems.clear();
            }
            // Built after the mandatory clause so its values follow the mandatory ones in
            // feedBackParameters, matching the order of the ? placeholders.
            final String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
            final String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
            super.local = false;
            // With no order items, rows are sorted by docDate and then docId.
            super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)+((super.getOrderItems().length==0)?SQLUtility.toOrderBy(new String[]{TrnMldFromMlDBT.PROPERTY_DOC_DATE,TrnMldFromMlDBT.PROPERTY_DOC_ID}, new boolean[]{true,true}):SQLUtility.toOrderBy(super.getOrderItems()));
            super.preparedStatementParameters = feedBackParameters.toArray();
            feedBackParameters.clear();
        }
    }
    
    /**
     * Returns four items in a fixed order; any failure, such as the bean lacking a vslId property,
     * is logged and gives null.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(final ApplicationHome applicationHome, final Object destinationBean){
        try{
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final String orgId = applicationHome.getOrgId();
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("STATUS_FLG = ?");
            statusFlgCriteriaItem.addValue(new Character('L'));
            criteriaItems.add(statusFlgCriteriaItem);
            // A literal condition with no value, so it adds nothing to the parameter list.
            final CriteriaItem landedItemCriteriaItem = new CriteriaItem("(LANDED_ITEM IS NULL OR LANDED_ITEM != 'Y')");
            criteriaItems.add(landedItemCriteriaItem);
            // BeanUtils returns the property as a string, which is bound to the VSL_ID
            // placeholder.
            final String vslId = BeanUtils.getProperty(destinationBean, TrnMldFromMlDBT.PROPERTY_VSL_ID);
            final CriteriaItem vslIdCriteriaItem = new CriteriaItem("VSL_ID = ? ");
            vslIdCriteriaItem.addValue(vslId);
            criteriaItems.add(vslIdCriteriaItem);
            return criteriaItems;
        }catch (Throwable throwable){
            TrnMldFromMlDBT.LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }
}
