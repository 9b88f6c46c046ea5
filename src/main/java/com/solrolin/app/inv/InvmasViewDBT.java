/*
 * Builds the header query for InvmasView. Every query is limited to the home organisation and adds
 * the user's criteria, joined by AND or, in generic mode, by OR. Rows are ordered by docId unless
 * order items are given, and the result goes through the user access-control rewrite for app code
 * INVN.
 */
package com.solrolin.app.inv;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.beans.InvmasView;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the InvmasView headers of the home organisation that match the criteria, as the user's access to INVN allows.
 */
public class InvmasViewDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // In generic mode the user's criteria are joined with OR, otherwise with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        // With no application home there is no organisation to restrict to, so setup returns and
        // assigns none of the statement fields.
        ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        List<Object> parameters = new ArrayList<Object>();
        // The organisation condition is built before the user's criteria, so its value comes first
        // in the parameter list, in the same order as the clauses are joined.
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {orgIdCriteriaItem}, parameters);
        // Because the OR form sits inside the organisation AND, generic mode never reaches beyond
        // the home organisation. Example: org O1 with criteria docId A and custId B in generic
        // mode gives the parameters O1, A, B.
        String criteriaClause = genericMode != null && genericMode
                ? SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters)
                : SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, criteriaClause});
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("INVN");
        // Views are ordered by docId by default, where Domas and Somas use recKey.
        String sql = SQLUtility.toSQL(InvmasView.class, null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {"docId"}, new boolean[] {})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.local = false;
        super.preparedStatementSQL = EpbApplicationUtility.getUserAccessControlCompatibleSql(sql, applicationHomeVariable);
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public InvmasViewDBT(Block block) {
        super(block);
    }
}
