/*
 * Builds the parameterised SQL that loads Pklmas header rows for the enquiry. setup first builds a
 * mandatory clause: the organisation always, plus the user's assigned locations for non-admins
 * when DOCLOCCONT is "Y". It joins that clause with the user's criteria and adds ordering. The
 * query is then passed through user access control under app code "PKLN", and the SQL and
 * parameters are stored on the inherited fields for the buffering thread.
 */
package com.solrolin.app.pkl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Pklmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class PklmasDBT extends DatabaseBufferingThread{

    @Override
    public void setup() {
        // genericMode is read from the enquiry context and defaults to false. When it is true the
        // user's criteria are joined with OR, otherwise with AND. Either way, the joined criteria
        // are ANDed with the mandatory clause.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);

        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an ApplicationHome the method returns early and leaves the SQL and parameter
        // fields unset.
        if (applicationHome == null) {
            return;
        }
        // One list collects the values for both clauses. The mandatory clause is built first and
        // comes first in the array passed to connectClausesWithAnds, so its values line up with
        // the leading placeholders.
        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause;
        {
            List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
            if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
                mandatoryClause = null;
            } else {
                mandatoryClause = SQLUtility.toClauseWithAnds(
                        mandatoryCriteriaItems.toArray(new CriteriaItem[0]),
                        feedBackParameters);
                mandatoryCriteriaItems.clear();
            }
        }
        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String whereClause = SQLUtility.connectClausesWithAnds(
                new String[]{mandatoryClause, preloadedClause});

        String sql;
        
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("PKLN");        
        
        // When no order items are given, the results are ordered by docId.
        sql = SQLUtility.toSQL(Pklmas.class, null, whereClause) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{})//DEFAULT ORDER BY
                : SQLUtility.toOrderBy(super.getOrderItems()));
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    /**
     * Returns the list of mandatory criteria. For a non-admin user "U1" in organisation "O1" with
     * DOCLOCCONT set to "Y", it returns two items whose values are "O1" and then "U1". An admin
     * gets only the ORG_ID item.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("ORG_ID = ?");
        criteriaItem.addValue(orgId);
        criteriaItems.add(criteriaItem);

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);

        if (isAdmin) {
            return criteriaItems;
        }

        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            // The subquery limits rows to locations that EP_USER_LOC assigns to the current user.
            criteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem.addValue(userId);
            criteriaItems.add(criteriaItem);
        }

        return criteriaItems;
    }

    public PklmasDBT(Block block) {
        super(block);
    }
    
}
