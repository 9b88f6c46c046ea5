/*
 * Builds the parameterised query that loads DataprepareMas rows for the enquiry screen. setup()
 * first takes the fixed restrictions from getMandatoryCriteriaItems: organisation, application
 * code and, for non-admin users when DOCLOCCONT is "Y", the user's locations. It then adds the
 * criteria the user entered, joined by OR in generic mode and by AND otherwise. It sorts by docId
 * unless order items are given, rewrites the statement for user access control, and stores the SQL
 * and its bound values in the inherited fields the base thread reads.
 */
package com.solrolin.app.invsching;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.DataprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class DataprepareMasDBT extends DatabaseBufferingThread {
    @Override
    public void setup() {
        // genericMode is read from the enquiry context with false as the default, and the null
        // check below treats a missing value the same as false, giving AND mode.
        final Boolean genericMode = 
                (Boolean)super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        
        final ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home there is no organisation or user to filter on, so the
        // prepared statement fields are left unset.
        if (applicationHome == null) {
            return;
        }
        
        // One parameter list is handed to every clause builder, so the values in
        // preparedStatementParameters follow the order in which the clauses are built.
        List sqlParameter = new ArrayList();
        
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        final String mandatoryCriteria;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryCriteria = null;
        } else {
            mandatoryCriteria = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), sqlParameter);
            mandatoryCriteriaItems.clear();
        }
        
        final String enquiryCriteria;
        if (genericMode != null && genericMode.booleanValue()) {
            enquiryCriteria = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), sqlParameter);
        } else {
            enquiryCriteria = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), sqlParameter);
        }
        
        // The mandatory clause is built first and comes first in the joined criteria, so its
        // values come first in the parameter list.
        final String sqlCriteria = 
                SQLUtility.connectClausesWithAnds(
                        new String [] {
                            mandatoryCriteria, 
                            enquiryCriteria, 
                        });
        
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        ahv.setHomeAppCode("INVSCHINGN");
        
        // With no sort columns chosen by the user, rows are ordered by docId; otherwise the chosen
        // order items are used as given.
        String sqlWithoutUAC = 
            SQLUtility.toSQL(DataprepareMas.class, null, sqlCriteria)
                + (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String [] {"docId"}, new boolean [] {}) :
                    SQLUtility.toOrderBy(super.getOrderItems()))
                    ;
        // The access-control rewrite uses an ApplicationHomeVariable whose home app code is
        // INVSCHINGN, the same code the mandatory APP_CODE criterion filters on.
        final String sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sqlWithoutUAC, ahv);
        
        super.local = false;
        super.preparedStatementSQL  = sql;
        super.preparedStatementParameters = sqlParameter.toArray();
        sqlParameter.clear();
    }
    
    /**
     * The returned list always holds the ORG_ID and APP_CODE items; for example, a non-admin user
     * with DOCLOCCONT "N" gets exactly those two, and with "Y" gets a third item that keeps only
     * LOC_ID values listed for that user in EP_USER_LOC.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> returnLst = new ArrayList();
        
        String org_id = applicationHome.getOrgId();
        String user_id = applicationHome.getUserId();
        
        //org id
        CriteriaItem orgCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgCriteriaItem.addValue(org_id);
        returnLst.add(orgCriteriaItem);
        
        //application code
        CriteriaItem appCodeCriteriaItem = new CriteriaItem("APP_CODE = ?");
        appCodeCriteriaItem.addValue("INVSCHINGN");
        returnLst.add(appCodeCriteriaItem);
        
        //location contraint
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(user_id);
        // Admins return before the setting lookup, so DOCLOCCONT is never read for them and no
        // location limit applies.
        if (isAdmin) {
            return returnLst;
        }

        String docloccont_setting = EpbCommonQueryUtility.getSetting("DOCLOCCONT"); //Indicates whether location restriction on documents is applicable
        if ("Y".equals(docloccont_setting)) {
            CriteriaItem locCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locCriteriaItem.addValue(user_id);
            returnLst.add(locCriteriaItem);
        }
        
        return returnLst;
    }
    
    public DataprepareMasDBT(Block block) {
        super(block);
    }
}
