/*
 * Builds the parameterised query that loads the document trace rows of the selected master record.
 * setup looks through the criteria given to this thread for the record key and turns it into a
 * subquery over EP_DOCTRACEKEY. It then writes the SQL and its bound values into the inherited
 * preparedStatement fields. When no key is present, CriteriaItem.NEVER_TRUE is used in place of a
 * key filter.
 */
package com.solrolin.app.mlsinv;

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
        List<Object> feedBackParameters = new ArrayList();
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        // Only the first criterion named recKey is used because the loop breaks on it; with none,
        // the filter stays CriteriaItem.NEVER_TRUE.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Matches traces whose SRC_REC_KEY is any document sharing a TRACE_KEY with the
                // given DOC_REC_KEY, so one key brings in every document linked through the same
                // trace.
                masRecKeyCriteriaItem = new CriteriaItem("EXISTS (SELECT 1 FROM EP_DOCTRACEKEY A WHERE A.DOC_REC_KEY = DOCUMENT_TRACE.SRC_REC_KEY AND EXISTS (SELECT 1 FROM EP_DOCTRACEKEY WHERE TRACE_KEY  = A.TRACE_KEY AND DOC_REC_KEY = ?))");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // feedBackParameters gathers the bound value in placeholder order; without order items
        // from the caller, rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DocumentTrace.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem
                }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    REC_KEY
                }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    private static final String REC_KEY = "recKey";

    /**
     * Instantiates the <code>DocumentTraceDBT</code>.
     *
     * @param block Block for the <code>DocumentTraceDBT</code> to buffer.
     */
    public DocumentTraceDBT(Block block) {
        super(block);
    }
}
