/*
 * Prepares the SQL text and bound parameters for loading Leasedtl rows into the inherited
 * preparedStatementSQL and preparedStatementParameters. setup chooses one of two modes from the
 * block being searched. When Leasedtl itself is searched, the query is limited to the home org
 * plus the user's criteria, ordered by leaseId then recKey. Otherwise the details of the current
 * header are fetched by leaseId and orgId, ordered by recKey. In both modes, parameters are
 * appended in the same order the clause placeholders are generated.
 */
package com.solrolin.app.lease;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Leasedtl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LeasedtlDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(LeasedtlDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";//NOI18N
    private static final String PROPERTY_LEASE_ID = "leaseId";//NOI18N
    private static final String PROPERTY_REC_KEY = "recKey";//NOI18N

    public LeasedtlDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn(
                "searchingBlock",
                Master.CONTEXT_NAME_MASTER,
                false);
        // The searching block comes from the Master context. Only a search started on the detail
        // block itself takes the standalone path; any other block, such as the header, yields the
        // header-driven load.
        if (searchingBlock.getTemplateClass() == Leasedtl.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    /**
     * Standalone search: limited to the home org, as the lease headers are, then the user's
     * criteria; without an application home nothing is returned.
     */
    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        //Locate whether user is doing a generic query
        Boolean genericMode = (Boolean) super.findValueIn(
                "genericMode",
                Master.CONTEXT_NAME_MASTER,
                false);
        //Prepare parameters
        List<Object> parameters = new ArrayList<Object>();
        //Apply mandatory clause
        String mandatoryClause;
        if (applicationHome != null) {
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            // The org parameter is appended first and the criteria parameters after it, matching
            // the order of the clauses joined below.
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{criteriaItem}, parameters);
        } else {
            // With no home, the clause can never match, so the search returns no rows instead of
            // every org's rows.
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        //Apply criteria items
        String preloadedClause;
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        //Finally connect the two clauses
        String completeClause = SQLUtility.connectClausesWithAnds(
                new String[]{mandatoryClause, preloadedClause});
        //Setup the final value
        super.preparedStatementSQL = SQLUtility.toSQL(
                super.getEffectiveTemplateClass(), null, completeClause) + (
                super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_LEASE_ID, PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        //Clean up
        parameters.clear();
    }

    /**
     * Any criteria other than leaseId and orgId are ignored. If either key is absent, its
     * NEVER_TRUE placeholder stays in place and no detail rows come back. For example, leaseId=L1
     * with orgId=O1 selects L1's rows in O1 ordered by recKey. If a key appears twice, the later
     * item wins.
     */
    private void setupForDetail() {
        CriteriaItem leaseIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_LEASE_ID.equals(criteriaItem.getFieldName())) {
                leaseIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_ORG_ID.equals(criteriaItem.getFieldName())) {
                orgIdCriteriaItem = criteriaItem;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null,
                new CriteriaItem[]{leaseIdCriteriaItem, orgIdCriteriaItem}, feedBackParameters) +
                (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
