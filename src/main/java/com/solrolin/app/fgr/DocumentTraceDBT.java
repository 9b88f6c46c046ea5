/*
 * Finds the document trace rows linked to one document. The user's recKey criterion becomes a
 * fixed EXISTS test on EP_DOCTRACEKEY. That test takes the rows whose source document shares a
 * trace key with the given document. All other criteria are dropped.
 */
package com.solrolin.app.fgr;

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
    
    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    
    // CONSTANTS -------------------------------------------------------

    private static final String REC_KEY = "recKey";

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE when the user gave no recKey criterion.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey item counts; the loop stops there.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // A.DOC_REC_KEY is tied to DOCUMENT_TRACE.SRC_REC_KEY, and the inner query checks
                // the same TRACE_KEY for the given rec key, the only placeholder.
                masRecKeyCriteriaItem = new CriteriaItem(
                        "EXISTS (SELECT 1 FROM EP_DOCTRACEKEY A WHERE A.DOC_REC_KEY = DOCUMENT_TRACE.SRC_REC_KEY AND EXISTS (SELECT 1 FROM EP_DOCTRACEKEY WHERE TRACE_KEY  = A.TRACE_KEY AND DOC_REC_KEY = ?))");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // toSQLWithAnds puts the single criterion's value into feedBackParameters.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DocumentTrace.class, null, new CriteriaItem[] { masRecKeyCriteriaItem }, feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { REC_KEY }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    public DocumentTraceDBT(Block block) {
        super(block);
    }
}
