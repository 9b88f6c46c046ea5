package com.solrolin.app.samplet;

import com.bririren.beans.SampletrmasView;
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
 * Builds the query listing master records for this screen, with organisation, status and optional
 * location filters added to the user's criteria.
 */
public class SampletrmasDBT extends DatabaseBufferingThread {

    public SampletrmasDBT(Block block) {
        super(block);
    }

    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();

        if (applicationHome == null) {
            return;
        }

        List feedBackParameters = new ArrayList();

        // Mandatory items go first so their parameters precede those of the user criteria,
        // matching placeholder order.
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }

        String preloadedClause;
        // Generic mode ORs the user criteria together; the mandatory clause is still ANDed, so
        // status and organisation filters always hold.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Access control is checked under the code SAMPLETRN on a copy of the application home.
        modifiedApplicationHomeVariable.setHomeAppCode("SAMPLETRN");
        String sql = SQLUtility.toSQL(SampletrmasView.class, null, combinedClause)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));

        String userAccessControlCompatibleSql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, modifiedApplicationHomeVariable);

        super.local = false;
        super.preparedStatementSQL = userAccessControlCompatibleSql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    /**
     * Always restricts to the user's organisation and a status flag; for non-admins, also to their
     * locations when DOCLOCCONT is "Y".
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<>();

        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        CriteriaItem criteriaItem1 = new CriteriaItem("orgId", String.class);
        criteriaItem1.setKeyWord("=");
        criteriaItem1.setValue(orgId);
        criteriaItems.add(criteriaItem1);
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem criteriaItem2 = new CriteriaItem("statusFlg", Character.class);
        // With TRNINACTIVDOC set to "Y" both status E and F are allowed; otherwise only E.
        if ("Y".equals(trninactivdocSetting)) {
            criteriaItem2.setKeyWord(" IN ");
            criteriaItem2.addValue(new Character('E'));
            criteriaItem2.addValue(new Character('F'));
        } else {
            criteriaItem2.setKeyWord("=");
            criteriaItem2.setValue(new Character('E'));
        }
        criteriaItems.add(criteriaItem2);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admins get the organisation and status filters but no location restriction.
        if (isAdmin) {
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        if ("Y".equals(docloccontSetting)) {
            // Raw SQL fragment bound to the user id; it is only added for non-admins.
            CriteriaItem criteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            criteriaItem.addValue(userId);
            criteriaItems.add(criteriaItem);
        }

        return criteriaItems;
    }
}
