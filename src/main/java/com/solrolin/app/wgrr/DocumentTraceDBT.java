/*
 * Builds the prepared query for DocumentTrace rows linked to a given document. setup turns a
 * recKey criterion into a subquery over EP_DOCTRACEKEY and stores the SQL and bind values in
 * inherited fields.
 */
package com.solrolin.app.wgrr;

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

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays CriteriaItem.NEVER_TRUE unless a recKey criterion is present. Only the first such
        // criterion is used, and no other criterion reaches the query.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // A row matches when its SRC_REC_KEY is a document sharing a TRACE_KEY with the
                // bound document. For example, if documents 10 and 20 share one trace key, binding
                // 10 matches rows with SRC_REC_KEY 10 or 20.
                masRecKeyCriteriaItem = new CriteriaItem("EXISTS (SELECT 1 FROM EP_DOCTRACEKEY A WHERE A.DOC_REC_KEY = DOCUMENT_TRACE.SRC_REC_KEY AND EXISTS (SELECT 1 FROM EP_DOCTRACEKEY WHERE TRACE_KEY  = A.TRACE_KEY AND DOC_REC_KEY = ?))");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // With no order items, the rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DocumentTrace.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing it afterwards leaves the stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    private static final String REC_KEY = "recKey";

    public DocumentTraceDBT(Block block) {
        super(block);
    }
}
