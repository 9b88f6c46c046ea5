/*
 * Builds the prepared query for Frptmas headers. Every query is limited to the user's
 * organisation. For users who are not admins and when the DOCLOCCONT setting is "Y", it is also
 * limited to locations listed for that user in EP_USER_LOC. Preloaded criteria are joined by OR in
 * generic mode and by AND otherwise. Rows sort by docId unless the caller gives order items. The
 * finished SQL is then rewritten for user access control with the module code FRPTN.
 */
package com.solrolin.app.frpt;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Frptmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class FrptmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // A missing genericMode value counts as false, so criteria are joined with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // The mandatory clause is built first, so its organisation and user bind values precede
        // the preloaded ones in feedBackParameters.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause = null;
        String preloadedClause = null;
        String clause = null;

        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }


        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        
        clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause,preloadedClause});
        // Used only to give the access-control rewrite the FRPTN application code.
        ApplicationHomeVariable moduleApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        moduleApplicationHomeVariable.setHomeAppCode("FRPTN");

        String sql = SQLUtility.toSQL(Frptmas.class, null, clause)
                + (super.getOrderItems().length == 0
                   ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0])
                   : SQLUtility.toOrderBy(super.getOrderItems()));
        // The rewrite receives the complete statement, ORDER BY included.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, moduleApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * The organisation item is always present. Admins return right after it, so they see every
     * location. Otherwise a location subquery bound to the userId is added only when DOCLOCCONT
     * equals "Y" exactly. A non-admin with "N" or no setting gets only the organisation filter.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        
        if (isAdmin) {
            return criteriaItems;
        }
        
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
          CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)" );
          locIdCriteriaItem.addValue(userId);
          criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    public FrptmasDBT(Block block) {
        super(block);
    }
}
