/*
 * Builds the parameterized SQL query that loads Nrrecmas rows and hands the SQL text and its
 * parameter array to the DatabaseBufferingThread superclass. setup gets fixed filters from
 * getMandatoryCriteriaItems: organization, status and, for non-admin users, optionally location.
 * It joins them by AND to the user's criteria, then adds sorting and user access control. One
 * parameters list collects values in placeholder order, so the mandatory clause is converted
 * before the user clause.
 */
package com.solrolin.app.nrin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Nrrecmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Database buffering thread for Nrrecmas.
 */
public class NrrecmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        Boolean genericMode = Boolean.class.cast(super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false));
        ApplicationHome applicationHome = super.findApplicationHome();
        // Without an application home, setup returns before assigning preparedStatementSQL or its
        // parameters on the superclass.
        if (applicationHome == null) {
            return;
        }

        String preparedStatementSQL;
        List<Object> parameters = new ArrayList<Object>(); //the sequence of list refer to parameters in order
        //mandatory clause - NOT passed by end user
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems == null || mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = null;
        } else {
            // Converting the mandatory items first puts their values at the front of parameters,
            // matching their position ahead of the user clause in finalClause.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryCriteriaItems.clear();
        }
        //loaded clause - passed by end user
        String preloadedClause;
        // A null or false genericMode falls back to joining the user criteria with AND; the result
        // is still ANDed with the mandatory clause below.
        if (genericMode != null && genericMode.booleanValue()) { //generic mode does NOT guarantee AND operation. OR semantics used.
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        //final clause = mandatory + loaded;
        String finalClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        //+sort by
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        // The code set on ahv is used by the access control rewrite applied to sql further down.
        ahv.setHomeAppCode("NRRECN");
        String sql = SQLUtility.toSQL(Nrrecmas.class, null, finalClause);
        // When no order items are given, rows are sorted by docId, with an empty direction array
        // passed.
        if (super.getOrderItems().length == 0) {
            sql += SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[0]);
        } else {
            sql += SQLUtility.toOrderBy(super.getOrderItems());
        }
        //+user access control
        sql = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, ahv);
        preparedStatementSQL = sql;

        //transfer data to super
        super.local = false;
        super.preparedStatementSQL = preparedStatementSQL;
        // This array supplies the values for the ? placeholders, in the order the clauses were
        // built.
        super.preparedStatementParameters = parameters.toArray(); //real parameter vector here
        //clear lists
        parameters.clear();
    }

    /**
     * Gets the mandatory criteria items.
     * @param applicationHome The application home.
     * @return List - The mandatory criteria items.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        criteriaItems.add(orgIdCriteriaItem);
        // With TRNINACTIVDOC set to Y the status filter becomes IN ('E','F'); any other value,
        // including null, keeps only status 'E'.
        String trninactivdocSetting = BusinessUtility.getSetting("TRNINACTIVDOC");
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        if ("Y".equals(trninactivdocSetting)) {
            statusFlgCriteriaItem.setKeyWord(" IN ");
            statusFlgCriteriaItem.addValue(new Character('E'));
            statusFlgCriteriaItem.addValue(new Character('F'));
        } else {
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
        }
        criteriaItems.add(statusFlgCriteriaItem);
        boolean isAdmin = EpbCommonQueryUtility.isAdmin(userId);
        // Admins return here, so they skip the location restriction and see every location in
        // their organization.
        if (isAdmin) {
            return criteriaItems;
        }
        String docloccontSetting = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // With DOCLOCCONT set to Y, non-admin users only see rows whose LOC_ID is linked to them
        // in EP_USER_LOC, and userId fills that subquery's placeholder.
        if ("Y".equals(docloccontSetting)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT F.LOC_ID FROM EP_USER_LOC F WHERE F.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            criteriaItems.add(locIdCriteriaItem);
        }
        return criteriaItems;
    }

    /**
     * Creates an instance.
     * @param block The block.
     */
    public NrrecmasDBT(Block block) {
        // The query itself is built later, in setup, not here.
        super(block);
    }
}
