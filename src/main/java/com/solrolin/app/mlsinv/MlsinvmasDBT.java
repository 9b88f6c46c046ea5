/*
 * Builds the master-record query by combining access limits with the user's search criteria. setup
 * reads the ApplicationHome and a genericMode flag from the value contexts and ANDs the mandatory
 * organisation and location limits with the user's criteria. It then appends ordering and passes
 * the SQL through the user-access-control rewrite before storing it and its bound values in the
 * inherited fields.
 */
package com.solrolin.app.mlsinv;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mlsinvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

public class MlsinvmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // genericMode is treated as false when the enquiry context does not hold it.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an ApplicationHome, setup returns before setting local, the SQL or its
        // parameters.
        if (applicationHome == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause = null;
        // The mandatory clause is rendered first so its bound values come before those of the
        // user's criteria in feedBackParameters, matching the order in which the clauses are
        // joined below.
        if (mandatoryCriteriaItems != null && mandatoryCriteriaItems.isEmpty() == false) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        String preloadedClause = null;
        // In generic mode a single criterion may match, for example docId LIKE and remark LIKE are
        // joined with OR; otherwise all must match, and the mandatory clause is ANDed on in both
        // cases.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{
                    mandatoryClause,
                    preloadedClause
                });
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MLSINVN");
        // Without order items from the caller, master records are sorted by docId.
        String sql = SQLUtility.toSQL(Mlsinvmas.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                    "docId"
                }, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // The access rewrite uses the same MLSINVN home code as the DEFDATE lookup in MLSINV.
        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always limits results to the user's organisation. Administrators stop there; other users are
     * also restricted to the locations listed for them in EP_USER_LOC when the DOCLOCCONT setting
     * is Y.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        criteriaItems.add(orgIdCriteriaItem); //同一org 可作業
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        if (isAdmin) {
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    public MlsinvmasDBT(Block block) {
        super(block);
    }
}
