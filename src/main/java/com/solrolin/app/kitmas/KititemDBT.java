/*
 * Builds the select statement and positional parameters for component rows, choosing between two
 * shapes by which block started the search. When the component block itself is searched, rows are
 * limited to kits whose header belongs to the home organisation or has none, and then the user's
 * criteria are added. When the search comes from the header block, the header's stock id criterion
 * becomes an equality filter on the parent kit id. Both shapes sort by record key unless order
 * items are given.
 */
package com.solrolin.app.kitmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Kititem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KititemDBT  extends DatabaseBufferingThread {
    @Override
    public void setup() {
        // The searching block is read from the master context; a Kititem template means the
        // component block is being queried on its own.
        final Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if(searchingBlock.getTemplateClass() == Kititem.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        
        final List<Object> parameters = new ArrayList();
        final String mandatoryClause;
        // Without an application home the mandatory clause is never true, so no rows come back.
        if(applicationHome != null) {
            List<CriteriaItem> criteriaItems;
            CriteriaItem criteriaItem;

            criteriaItems = new ArrayList();
            // The placeholder takes the home org id. Headers whose org id is null or blank also
            // qualify.
            criteriaItem = new CriteriaItem(
                    "KIT_STK_ID IN (SELECT STK_ID FROM KITMAS WHERE ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '')");
            criteriaItem.addValue(applicationHome.getOrgId());
            criteriaItems.add(criteriaItem);

            CriteriaItem[] criteriaItemsArray;
            criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // Parameters are appended in clause order, mandatory first and then the user's
            // criteria, which keeps them aligned with the placeholders in the combined clause.
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        
        final String preloadedClause;
        // In generic mode the user's criteria are joined with OR, otherwise with AND. Either way
        // they are ANDed with the mandatory clause.
        if(genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        // With no order items, rows are sorted by record key.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    
    private void setupForDetail() {
        // Starts as never true, so if no stkId criterion is passed down, the detail query returns
        // no rows.
        CriteriaItem kitStkIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for(CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first stkId criterion is used, and its value, the header's stock id, is
            // matched against kitStkId. For example, a criterion stkId = K100 yields kitStkId =
            // K100.
            if(PROPERTY_STK_ID.equals(criteriaItem.getFieldName())) {
                kitStkIdCriteriaItem = new CriteriaItem(PROPERTY_KIT_STK_ID, String.class);
                kitStkIdCriteriaItem.setKeyWord("=");
                kitStkIdCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        final List<Object> feedBackParameters = new ArrayList();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{kitStkIdCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(KititemDBT.class);
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_KIT_STK_ID = "kitStkId";
    
    public KititemDBT (Block block) {
        super(block);
    }
}
