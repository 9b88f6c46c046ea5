/*
 * Builds the query for document trace rows linked to one document. The recKey criterion is turned
 * into a subquery over EP_DOCTRACEKEY, and the SQL and bound parameters are stored on the base
 * thread for a non-local query.
 */
package com.solrolin.app.sqc;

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
    @Override
    public void setup() {
        List<Object> parameters = new ArrayList<>();
        // This starts as NEVER_TRUE and is replaced only when a recKey criterion is present; any
        // other criteria are ignored.
        CriteriaItem masRecKeyItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // match traces of documents sharing a trace key with the given document
                masRecKeyItem = new CriteriaItem("EXISTS (SELECT 1 FROM EP_DOCTRACEKEY A WHERE A.DOC_REC_KEY = DOCUMENT_TRACE.SRC_REC_KEY AND EXISTS (SELECT 1 FROM EP_DOCTRACEKEY WHERE TRACE_KEY  = A.TRACE_KEY AND DOC_REC_KEY = ?))");
                masRecKeyItem.addValue(criteriaItem.getValue());
                // Only the first recKey criterion is used.
                break;
            }
        }

        super.local = false;        
        // Results are ordered by recKey unless the caller supplied order items.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DocumentTrace.class, null, new CriteriaItem[]{masRecKeyItem}, parameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray copied the values into a new array, so clearing the list leaves the stored
        // parameters unchanged.
        parameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    private static final String REC_KEY = "recKey";
    
    public DocumentTraceDBT(Block block) {
        super(block);
    }
}
