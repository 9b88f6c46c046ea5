/*
 * Builds the prepared query for document trace rows linked to the master document through shared
 * trace keys: setup scans the block's criteria for the master's recKey, wraps its value in a
 * hand-written EXISTS condition, and lets SQLUtility render the SELECT, the ordering and the
 * parameter list.
 */
package com.solrolin.app.ecn;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentTraceDBT extends DatabaseBufferingThread {
    
    // match trace records that share a trace key with the master document
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        // Without a recKey criterion, the NEVER_TRUE item stays in place instead of the filter
        // being dropped.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Example: if master 10 and document 20 both carry trace key T in EP_DOCTRACEKEY,
                // trace rows with SRC_REC_KEY 10 or 20 match.
                masRecKeyCriteriaItem = new CriteriaItem( "EXISTS (SELECT 1 FROM EP_DOCTRACEKEY A WHERE A.DOC_REC_KEY = DOCUMENT_TRACE.SRC_REC_KEY AND EXISTS (SELECT 1 FROM EP_DOCTRACEKEY WHERE TRACE_KEY  = A.TRACE_KEY AND DOC_REC_KEY = ?))" );
                masRecKeyCriteriaItem.addValue( criteriaItem.getValue() );
                break;
            }
        }
        
        // setup SQL
        super.local = false;
        // With no user ordering, rows are sorted by recKey.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(DocumentTrace.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    private static final String REC_KEY = "recKey";
    
    public DocumentTraceDBT(Block block) {
        super(block);
    }

}
