/*
 * Prepares the SQL and parameters for loading e-voucher rows. setup collects the mandatory
 * criteria from the EVOUCHER value context and the enquiry's own criteria, turns both into
 * clauses, and stores the final statement and parameter array in the superclass fields. Parameter
 * values are appended to one list in the order the clauses are built, which must match their order
 * in the joined WHERE text.
 */
package com.solrolin.app.evoucher;

import com.bririren.beans.Evoucher;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class EvoucherDBT extends DatabaseBufferingThread {
    
    private static final String POS_NO = "posNo";
    private static final String EVOUCHER_ID = "evoucherId";
    private static final String VIP_ID = "vipId";
    
    @Override
    public void setup() {
        // genericMode is read from the enquiry context with a default of false, so it is
        // null-checked before unboxing below.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        List<Object> feedBackParameters = new ArrayList<Object>();      
        
        String mandatoryClause;
        String preloadedClause;
        //mandatory criteria
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // The mandatory clause is built first so its parameter values come before those of the
            // user criteria, matching their order in the array joined below.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryCriteriaItems.clear();            
        } else {
            mandatoryClause = null;
        }        
        // In generic mode the user criteria are ORed together. The mandatory clause is still ANDed
        // with that result, so the organisation filter always applies when present.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String selectClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});

        super.local = false;
        // With no user order items, rows are sorted by vipId and then evoucherId, using a single
        // false flag.
        super.preparedStatementSQL = SQLUtility.toSQL(Evoucher.class, null, selectClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { EvoucherDBT.VIP_ID, EvoucherDBT.EVOUCHER_ID }, new boolean[] { false }) : SQLUtility.toOrderBy(super.getOrderItems()));
        
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Returns null when no EVOUCHER context is registered, which setup treats the same as an empty
     * list.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems() {
        ValueContext[] valueContexts = super.getValueContexts();
        for (ValueContext valueContext : valueContexts) {
            if (valueContext instanceof EVOUCHER) {
                return ((EVOUCHER)valueContext).getMandatoryCriteriaItems();
            }
        }
        return null;
    }
    
    public EvoucherDBT(Block block) {
        super(block);
    }
}
