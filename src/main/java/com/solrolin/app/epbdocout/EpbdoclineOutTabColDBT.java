/*
 * Loads EpbdoclineOutTabCol rows in two modes picked by the searching block's template class. A
 * search started on this entity's own block filters freely by the user's criteria. Any other
 * searching block instead gets the rows under the current header, selected by its three-part key.
 * Both paths finish by writing the SQL text and its ordered parameter values to the superclass
 * fields.
 */
package com.solrolin.app.epbdocout;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbdoclineOutTabCol;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbdoclineOutTabColDBT extends DatabaseBufferingThread {
    
    public void setup() {
        // Taken from the Master context; its template class alone selects the mode.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if(searchingBlock.getTemplateClass() == EpbdoclineOutTabCol.class) { //search for master
            setupForMaster();
        } else { //search for detail
            setupForDetail();
        }        
    }
    
    private void setupForMaster() {
        // A found home adds no clause of its own, leaving the criteria as the only filter.
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> preparedStatementParameters = new ArrayList<Object>();
        String applicationHomeClause;
        if(applicationHome != null) {
            applicationHomeClause = null;
        } else { // no application home: match nothing
            applicationHomeClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, preparedStatementParameters);
        }
        
        String preloadedClause;
        // An absent genericMode is treated as false, so criteria must all hold. Generic mode
        // accepts a row matching any of them.
        if(genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), preparedStatementParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), preparedStatementParameters);
        }
        applicationHomeClause = SQLUtility.connectClausesWithAnds(new String [] {applicationHomeClause, preloadedClause});
        // Uses getEffectiveTemplateClass for the table. Without caller order items, rows are
        // sorted by epbId and then recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, applicationHomeClause) +
            (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_EPB_ID, PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = preparedStatementParameters.toArray();
        preparedStatementParameters.clear();
    }
    
    private void setupForDetail() {

        // The defaults are NEVER_TRUE so that a header key missing from the criteria yields an
        // empty result. For instance, criteria carrying only epbId and srcCode load nothing.
        CriteriaItem epbIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem toEpbIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem srcCodeCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // Only the three key fields are picked up. Others are skipped, and a repeated key field
        // keeps its last occurrence.
        for(CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_EPB_ID.equals(criteriaItem.getFieldName())) {
                epbIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_TO_EPB_ID.equals(criteriaItem.getFieldName())) {
                toEpbIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_SRC_CODE.equals(criteriaItem.getFieldName())) {
                srcCodeCriteriaItem = criteriaItem;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The key items are ANDed as epbId, toEpbId, srcCode, with their values collected in that
        // order. The default sort is recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] {epbIdCriteriaItem, toEpbIdCriteriaItem, srcCodeCriteriaItem}, feedBackParameters) +
            (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {PROPERTY_REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Values are copied to an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    public EpbdoclineOutTabColDBT(Block block) {
        super(block);
    }
    
    private static final Log LOG = LogFactory.getLog(EpbdoclineOutTabColDBT.class);
    private static final String PROPERTY_TO_EPB_ID = "toEpbId";
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    private static final String PROPERTY_REC_KEY = "recKey";
}
