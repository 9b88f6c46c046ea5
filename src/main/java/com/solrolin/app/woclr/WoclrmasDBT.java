/*
 * Prepares the query that fills the Woclrmas header block. setup joins a mandatory clause from
 * getMandatoryCriteriaItems with the block's own criteria, and sorts by docId unless the block
 * gives an order. It passes the SQL through the user access control rewrite and leaves the SQL and
 * parameters on the inherited fields. With no application home it returns early and sets nothing.
 */
package com.solrolin.app.woclr;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Woclrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the query that loads the Woclrmas headers, restricted to the user's organisation and, where
 * configured, to the user's permitted locations.
 */
public class WoclrmasDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        // genericMode comes from the enquiry context. When it is true, the block's criteria are
        // joined with OR, so a row matching any one of them loads; otherwise every criterion must
        // match.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        
        ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        
        List<Object> feedBackParameters = new ArrayList<Object>();
        
        // The mandatory items are rendered first, so their parameters precede those of the block
        // criteria in feedBackParameters. This matches their order in the combined clause.
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            // getMandatoryCriteriaItems builds a fresh list on each call, so clearing it after
            // rendering affects nothing else.
            mandatoryCriteriaItems.clear();
        }
        
        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        // mandatoryClause is null here only when there were no mandatory items; the two clauses
        // are otherwise joined with AND.
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause,});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Access control is evaluated under the code "WOCLRN" rather than this application's own
        // code, using a copy so the shared home is left unchanged.
        modifiedApplicationHomeVariable.setHomeAppCode("WOCLRN");
        
        String sql = SQLUtility.toSQL(Woclrmas.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The rewrite runs on the finished statement, ORDER BY included, under the home code set
        // on the copy above.
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }
    
    /**
     * Always returns an organisation item, so the list is never null or empty. For a non-admin,
     * when the DOCLOCCONT setting is "Y", it adds an item restricting rows to the locations listed
     * for the user in EP_USER_LOC. An admin or a setting of "N" yields one item; a non-admin with
     * "Y" yields two.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admins skip the location check whatever the setting is.
        if (isAdmin) {
            return criteriaItems;
        }
        
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // Any value other than exactly "Y", including null, leaves the location restriction off.
        if ("Y".equals(docloccontSetting)) {
            // A raw SQL fragment whose single placeholder is bound to userId through addValue.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }

        return criteriaItems;
    }

    
    public WoclrmasDBT(Block block) {
        super(block);
    }
        
}
