/*
 * Loads DocumentTrace rows linked to one document through shared trace keys in EP_DOCTRACEKEY.
 * setup reads the block's criteria and turns the first recKey criterion into an EXISTS subquery
 * bound to that criterion's value. It then writes the prepared SQL and its parameters into the
 * superclass fields. Every other criterion is dropped.
 */
package com.solrolin.app.matib;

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
    /**
     * Serves both as the criterion field name to look for and as the default sort column.
     */
    private static final String REC_KEY = "recKey";

    public DocumentTraceDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();

        // Starts as NEVER_TRUE, so with no recKey criterion that constant is what reaches the SQL.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // Matches trace rows whose SRC_REC_KEY is any document sharing a TRACE_KEY with
                // the given document. The single ? is bound to the recKey value just below.
                masRecKeyCriteriaItem = new CriteriaItem(
                        "EXISTS (" +
                            "SELECT 1 " +
                            "FROM EP_DOCTRACEKEY A " +
                            "WHERE A.DOC_REC_KEY = DOCUMENT_TRACE.SRC_REC_KEY " +
                            "AND EXISTS (" +
                                "SELECT 1 " +
                                "FROM EP_DOCTRACEKEY " +
                                "WHERE TRACE_KEY  = A.TRACE_KEY " +
                                "AND DOC_REC_KEY = ?" +
                            ")" +
                        ")");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                break;
            }
        }

        this.local = false;
        // When no order items are given, rows are sorted by recKey, with an empty direction array.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                        DocumentTrace.class,
                        null,
                        new CriteriaItem[] { masRecKeyCriteriaItem },
                        feedBackParameters)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing the list afterwards leaves the parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
