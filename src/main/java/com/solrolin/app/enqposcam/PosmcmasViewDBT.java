/*
 * Builds the master query for the enquiry by joining the access rules from ENQPOSCAM with the
 * user's search criteria. Mandatory criteria are turned into SQL first and the user criteria
 * second, so their bind values join the shared parameter list in that order. This matches the
 * order the two clauses are joined with AND.
 */
package com.solrolin.app.enqposcam;

import com.bririren.beans.PosmcmasView;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class PosmcmasViewDBT extends DatabaseBufferingThread {
    
    private static final String DOC_DATE = "docDate";
    private static final String DOC_ID = "docId";
    private static final String LINE_NO = "lineNo";
    private static final String REC_KEY = "recKey";

    @Override
    public void setup() {
        // genericMode is read from the enquiry context and defaults to false when absent.
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        String mandatoryClause;
        // A null list, when no ENQPOSCAM context is found, and an empty list, as an admin may get,
        // both leave mandatoryClause null.
        if(mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            // The list was built fresh by ENQPOSCAM for this call, so clearing it here touches no
            // other holder.
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        String preloadedClause;
        
        // In generic mode a row matches if any user criterion matches, but the mandatory clause is
        // still ANDed in, so the OR never widens access.
        if(genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // When the user sets no order, rows are ordered by docDate, docId and recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(PosmcmasView.class, null, combinedClause)
            + (super.getOrderItems().length == 0
            ? SQLUtility.toOrderBy(new String[]{DOC_DATE, DOC_ID, REC_KEY}, new boolean[]{false})
            : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Searches the value contexts for the ENQPOSCAM that registered itself, and returns null when
     * none is present.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext[] valueContexts = super.getValueContexts();
        for (ValueContext valueContext : valueContexts) {
            if (valueContext instanceof ENQPOSCAM) {
                return ((ENQPOSCAM) valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }

    public PosmcmasViewDBT(Block block) {
        super(block);
    }
}
