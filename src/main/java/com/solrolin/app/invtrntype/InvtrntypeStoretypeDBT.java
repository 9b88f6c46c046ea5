/*
 * Builds the prepared SQL and its parameters for the InvtrntypeStoretype block. setup checks which
 * block is being searched. When it is this store-type block itself, it runs a master style search
 * filtered by the home org and the user's criteria. Otherwise it runs a detail search that fetches
 * only the rows matching the parent's invtrntypeId and orgId criteria. Either path leaves its
 * result in the inherited preparedStatementSQL and preparedStatementParameters fields.
 */
package com.solrolin.app.invtrntype;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.InvtrntypeStoretype;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database Buffering Thread for detail block
 *
 */
public class InvtrntypeStoretypeDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(InvtrntypeStoretypeDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_INVTRNTYPE_ID = "invtrntypeId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public InvtrntypeStoretypeDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Block block;

        // The searched block comes from the master context, and its template class decides which
        // of the two query shapes is built.
        block = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        //
        if (block.getTemplateClass() == InvtrntypeStoretype.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    /**
     * Applies the same mandatory org filter and generic mode handling as InvtrntypeDBT, but builds
     * the query against the effective template class.
     */
    private void setupForMaster() {
        String clause;
        String mandatoryClause;
        List parameters = new ArrayList();
        //
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);

        //
        // Build the mandatory clause of the searching criteria
        //
        if (applicationHome != null) {
            List<CriteriaItem> mandatoryClauseCriteriaItemList = new ArrayList<CriteriaItem>();
            CriteriaItem mandatoryClauseCriteriaItem;

            mandatoryClauseCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            mandatoryClauseCriteriaItem.setKeyWord("=");
            mandatoryClauseCriteriaItem.setValue(applicationHome.getOrgId());
            mandatoryClauseCriteriaItem.setIncludingNull(false);
            mandatoryClauseCriteriaItemList.add(mandatoryClauseCriteriaItem);

            CriteriaItem[] criteriaItems = mandatoryClauseCriteriaItemList.toArray(new CriteriaItem[]{});
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItems, parameters);

            mandatoryClauseCriteriaItemList.clear();
            Arrays.fill(criteriaItems, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        //
        // Build the preloaded clause which will be used in the searching result filtering
        //
        if (genericMode != null && genericMode) {
            clause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        //
        // Connect the mandatory and preloaded clauses to form of the searching criteria
        //
        clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, clause});
        //
        // Create the SQL ready to execute
        //
        super.preparedStatementSQL =
                SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, clause) +
                (super.getOrderItems().length == 0
                 ? SQLUtility.toOrderBy(new String[]{PROPERTY_INVTRNTYPE_ID, PROPERTY_REC_KEY}, new boolean[]{})
                 : SQLUtility.toOrderBy(super.getOrderItems()));
        //
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * Keeps the last criteria item named invtrntypeId and the last named orgId, and ignores every
     * other item. Either one that is absent stays NEVER_TRUE; for example, criteria holding only
     * invtrntypeId still pair it with NEVER_TRUE for orgId.
     */
    private void setupForDetail() {
        CriteriaItem invtrntypeIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (PROPERTY_INVTRNTYPE_ID.equals(ci.getFieldName())) {
                invtrntypeIdCriteriaItem = ci;
            } else if (PROPERTY_ORG_ID.equals(ci.getFieldName())) {
                orgIdCriteriaItem = ci;
            }
        }
        //
        // Create the SQL ready to execute
        //
        List feedBackParameters = new ArrayList();
        // The two items are ANDed together, and the default sort is recKey alone because the key
        // pair already fixes the parent row.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{invtrntypeIdCriteriaItem, orgIdCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[]{}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
