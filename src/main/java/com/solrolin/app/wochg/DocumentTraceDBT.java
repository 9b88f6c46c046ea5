/*
 * Builds the query for a buffering thread that reads DocumentTrace rows tied to one record through
 * shared trace keys. setup turns the recKey criterion into an EXISTS clause and stores the SQL and
 * its parameters in the inherited fields.
 */
package com.solrolin.app.wochg;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description: Database buffering thread for Document trace.
 */
public class DocumentTraceDBT extends DatabaseBufferingThread {

    /**
     * Setup function. Set up the criteria item used in search.
     */
    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // Without a recKey criterion, NEVER_TRUE takes the place of the subquery.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                // documents sharing a trace key with the given record
                masRecKeyCriteriaItem = new CriteriaItem("EXISTS (SELECT 1 FROM EP_DOCTRACEKEY A WHERE A.DOC_REC_KEY = DOCUMENT_TRACE.SRC_REC_KEY AND EXISTS (SELECT 1 FROM EP_DOCTRACEKEY WHERE TRACE_KEY  = A.TRACE_KEY AND DOC_REC_KEY = ?))");
                masRecKeyCriteriaItem.addValue(criteriaItem.getValue());
                // Only the first recKey criterion is used, and all other criteria are ignored.
                break;
            }
        }
        super.local = false;
        // Rows are ordered by recKey unless order items are given.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(DocumentTrace.class, null,
            new CriteriaItem[] {masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // Clearing the list leaves the stored array intact, because toArray returns a new array.
        feedBackParameters.clear();


    }
    private static final Log LOG = LogFactory.getLog(DocumentTraceDBT.class);
    private static final String REC_KEY = "recKey";

    /**
     * Constructor.
     *
     * @param block the block associated with the thread
     */
    public DocumentTraceDBT(Block block) {
        super(block);
    }
}
