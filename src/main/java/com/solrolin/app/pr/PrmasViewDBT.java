/*
 * Builds the SQL and bind parameters that this buffering thread loads PrmasView rows with. setup
 * joins a mandatory filter from getMandatoryCriteriaItems with the block's own criteria, adds an
 * ordering, and rewrites the query for user access control under app code PRNN. It stores the
 * result on the superclass fields. One parameter list is filled in clause order, so the
 * placeholders and values stay aligned.
 */
package com.solrolin.app.pr;

import com.bririren.beans.PrmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class PrmasViewDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // Defaults to false when the enquiry context has no genericMode value.
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        final ApplicationHome applicationHome = super.findApplicationHome();
        // With no application home, the statement SQL and parameters are left unset.
        if (applicationHome == null) {
            return;
        }
        // The mandatory clause is built before the preloaded one, so its values come first in this
        // list, matching their order in the combined clause.
        final List<Object> feedBackParameters = new ArrayList<>();
        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        final String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
            mandatoryCriteriaItems = null;
        }
        final String preloadedClause;
        // In generic mode any single matching criterion is enough; otherwise every criterion must
        // match.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        final String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        // A separate home variable carries the PRNN app code, so the access-control rewrite uses
        // that code without changing applicationHome.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("PRNN");
        // With no order items from the block, rows are ordered by docId and an empty direction
        // array is passed.
        final String sql = SQLUtility.toSQL(PrmasView.class, null, combinedClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.local = false;
        final String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        // The parameters are copied to an array before the list is cleared.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always adds an orgId equality filter, and admins get only that. For other users, when the
     * DOCLOCCONT setting is "Y", a location subquery bound to the user id is added. For example,
     * such a user gets two items whose values are orgId then userId.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        final boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }
        final String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // A null or absent setting counts as not "Y".
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    public PrmasViewDBT(Block block) {
        super(block);
    }
}
