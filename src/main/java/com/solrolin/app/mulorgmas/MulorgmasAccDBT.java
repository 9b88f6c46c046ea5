/*
 * Builds the SELECT for MulorgmasAcc rows by filling the inherited preparedStatementSQL and
 * preparedStatementParameters. setup chooses a mode from the block being searched. When that is
 * the account block itself, the user's criteria drive a full search. Otherwise the query is a
 * detail load that keeps only the fromOrgId and toOrgId criteria. In both modes, parameters are
 * collected into one list in the order the clauses are rendered, so they line up with the
 * placeholders.
 */
package com.solrolin.app.mulorgmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.MulorgmasAcc;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MulorgmasAccDBT extends DatabaseBufferingThread {
    
    /** Creates a new instance of MulorgmasAccDBT */
    public MulorgmasAccDBT(Block block) {
        super(block);
    }
    
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == MulorgmasAcc.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }
    
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> feedBackParameters = new ArrayList<Object>();
        String loginPart;
        
        // restrict login
        if (applicationHome != null) {
            loginPart = null;
        } else {
            // Without an application home, a NEVER_TRUE criterion keeps the query from returning
            // rows. With a home, loginPart stays null and adds no restriction.
            loginPart = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, feedBackParameters);
        }
        
        // end restrict login
        
        String searchingPart;
        // A null or false genericMode ANDs the criteria. True ORs them, so matching any one
        // criterion selects a row.
        if (genericMode == null || !genericMode) {
            searchingPart =  SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        } else {
            searchingPart = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        }
        
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{loginPart, searchingPart});
        
        // With no user order items, results are sorted by fromOrgId and then recKey; the empty
        // boolean array is passed as the direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, whereClause) +
                (super.getOrderItems().length == 0?
                    SQLUtility.toOrderBy(new String[]{PROPERTY_FROM_ORG_ID, PROPERTY_REC_KEY}, new boolean[0]): SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the parameters into a new array, so clearing the list afterwards leaves
        // the stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private void setupForDetail() {
        // Both criteria start as NEVER_TRUE, so if either org criterion is absent the detail query
        // matches nothing instead of every row.
        CriteriaItem fromCi = CriteriaItem.NEVER_TRUE;
        CriteriaItem toOrgNameCi = CriteriaItem.NEVER_TRUE;
        // When a field appears more than once, the last matching criterion wins.
        for (CriteriaItem ci: super.getCriteriaItems()) {
            if (PROPERTY_FROM_ORG_ID.equals(ci.getFieldName())) {
                fromCi = ci;
            } else if (PROPERTY_TO_ORG_ID.equals(ci.getFieldName())) {
                toOrgNameCi = ci;
            }
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The detail rows default to recKey order when no order items are given.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[] {fromCi, toOrgNameCi}, feedBackParameters) +
                (super.getOrderItems().length == 0? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0]): SQLUtility.toOrderBy(super.getOrderItems()));
        
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(MulorgmasAccDBT.class);
    private static final String PROPERTY_FROM_ORG_ID = "fromOrgId";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TO_ORG_ID = "toOrgId";
}
