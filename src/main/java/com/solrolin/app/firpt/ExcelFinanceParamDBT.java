/*
 * Builds the SQL query and bound parameters that load ExcelFinanceParam rows, choosing between two
 * query shapes. setup reads the block being searched from the master context. When that block's
 * template is ExcelFinanceParam itself, rows are searched directly, filtered by the home org plus
 * the user's criteria. Otherwise the rows load as details, and only the reportCode and orgId
 * criteria passed down are kept. Both paths leave their result in the inherited
 * preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.firpt;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.ExcelFinanceParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExcelFinanceParamDBT extends DatabaseBufferingThread{

    

    public ExcelFinanceParamDBT(Block block) {
        super(block);
    }
    
    
    
    @Override
    public void setup(){
        // The cast expects the master context to hold a Block under searchingBlock. A search
        // started on the param block itself takes the master path, and a search started on any
        // other block takes the detail path.
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        if (searchingBlock.getTemplateClass() == ExcelFinanceParam.class) {
            setupForMaster();
        }else{
           setupForDetail(); 
        }
        
    }
    private void setupForMaster(){
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean)super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List parameters = new ArrayList();
        String sql1;
        // With an application home, the org clause matches orgId against the home org and excludes
        // null org values. Without one, NEVER_TRUE takes its place.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem ci;
            ci = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getOrgId());
            ci.setIncludingNull(false);
            criteriaItems.add(ci);
            CriteriaItem[] cis = criteriaItems.toArray(new CriteriaItem[0]);
            // The same parameters list is passed to each clause builder in the order the clauses
            // are later joined. Values collected for sql1 therefore come before those for sql2,
            // matching the order of the two clauses in sql3.
            sql1 = SQLUtility.toClauseWithAnds(cis, parameters);
            criteriaItems.clear();
            Arrays.fill(cis, null);
        } else {
            sql1 = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String sql2;
        // A true genericMode joins the user criteria with OR; false or a missing flag joins them
        // with AND. Either way the result is then ANDed with the org clause. Example: with
        // criteria on reportCode and paramName and generic mode on, a row needs the home org and
        // at least one of the two matches.
        if (genericMode != null && genericMode) {
            sql2 = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            sql2 = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String sql3 = SQLUtility.connectClausesWithAnds(new String[]{sql1, sql2});
        // With no order items the rows sort by recKey, and the empty boolean array passes no
        // direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, sql3) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    
    private void setupForDetail(){
        // Both criteria start as NEVER_TRUE, so a detail load missing the reportCode or orgId
        // criterion keeps NEVER_TRUE for it. When a field appears more than once, the last one
        // wins, and criteria on other fields are dropped. Example: criteria reportCode=R1,
        // orgId=O1 and paramName=X give a query on R1 and O1 only.
        CriteriaItem c1 = CriteriaItem.NEVER_TRUE;
        CriteriaItem c2 = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (PROPERTY_REPORT_CODE.equals(ci.getFieldName())) {
                c1 = ci;
            }else if (PROPERTY_ORG_ID.equals(ci.getFieldName())){
                c2 = ci;
            }
        }
        List parameters = new ArrayList();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{c1,c2}, parameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
    
    
    private static final Log LOG = LogFactory.getLog(ExcelFinanceParamDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_REPORT_CODE = "reportCode";
    private static final String PROPERTY_REC_KEY = "recKey";
}
