package com.solrolin.app.inv;

import com.bririren.beans.InvmasView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the invoice headers the current user may see, with organisation, status and location
 * limits always applied.
 */
public class InvmasDBT extends DatabaseBufferingThread {

    public InvmasDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        // In generic mode the user's criteria are joined with OR, so any one match is enough;
        // otherwise every criterion must match.
        Boolean genericMode = (Boolean) this.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = this.findApplicationHome();
        if (applicationHome == null) {
            // With no application home, no SQL is set up at all.
            return;
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            mandatoryClause = null;
        }
        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        // The mandatory clause is always ANDed on, so OR-joined user criteria cannot widen results
        // beyond the organisation, status and location limits.
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // setup the application home variable
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // overwrite the home application code to INVN
        modifiedApplicationHomeVariable.setHomeAppCode("INVN");
        
        // compose the base SQL and make it compatible to the user access control mechanism
        String sql = SQLUtility.toSQL(InvmasView.class, null, combinedClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Access control is checked under the INVN application code instead of the running one.
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);
        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Builds the fixed filters; parameter values are added in the same order as the clauses.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        // Criterion 1: ORG_ID = ?
        // Reason: To fetch the record belonging to this organization only
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);

        // Criterion 2: statusFlg = ?
        // This criteria item may be composed in 2 ways, depending on the value of
        // TRNINACTIVDOC system parameter.
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        if ("Y".equals(trninactivdocSetting)) {

            // CASE 1: if TRNINACTIVDOC = Y,
            //         then include document with STATUS_FLG values: E / F

            statusFlgCriteriaItem.setKeyWord(" IN ");
            statusFlgCriteriaItem.addValue(new Character('E'));
            statusFlgCriteriaItem.addValue(new Character('F'));

        } else {

            // CASE 2: if TRNINACTIVDOC is not Y,
            //         then include document with STATUS_FLG values: E
            //              pull only documents in editing mode

            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
        }

        criteriaItems.add(statusFlgCriteriaItem);

        // Criterion 3: LOC_ID IN (?...?)
        // This criteria item is applicable only when the user is not an admin

        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);

        // Admins skip the location filter; DOCLOCCONT is not read for them.
        if (isAdmin) {

            // CASE 1: if the user is an admin,
            //         then no location restriction applies

            // no additional criteria items
            return criteriaItems;
        } else {

            // CASE 2: if the user is not an admin
            //         then check the system param DOCLOCCONT

            String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");

            if ("Y".equals(docloccontSetting)) {

                // If DOCLOCCONT = Y, then only documents of the locations
                // assigned to the user are included

                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                criteriaItems.add(locIdCriteriaItem);
            }
        }
        return criteriaItems;
    }
}
