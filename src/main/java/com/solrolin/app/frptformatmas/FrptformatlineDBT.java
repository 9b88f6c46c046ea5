/*
 * Builds the prepared SQL and parameters that load Frptformatline rows, in one of two shapes
 * chosen by which block is searching. When lines themselves are searched, setupForMaster restricts
 * rows to the home organisation and joins the user's criteria with AND, or with OR in generic
 * mode. Otherwise setupForDetail keeps only the frptformatId and orgId criteria, so lines follow
 * their header. Both paths set preparedStatementSQL and preparedStatementParameters, whose order
 * must match the placeholders, and sort by recKey unless order items are given.
 */
package com.solrolin.app.frptformatmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Frptformatline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrptformatlineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // lines are searched directly when they are the searching block, otherwise as details of a format
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // This compares exact classes, so a searching block whose template is a subclass of
        // Frptformatline takes the detail path.
        if (searchingBlock.getTemplateClass() == Frptformatline.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;
        // Without an application home the mandatory clause becomes NEVER_TRUE, so the query
        // returns nothing instead of every organisation's lines.
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The org id enters parameters first, and the criteria parameters are appended after
            // it, matching the order in which the two clauses are joined.
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        // A null genericMode counts as false. With criteria on lineNo and frptformatId, both must
        // hold normally, but either one is enough in generic mode.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // With no order items, rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        // Each key starts as NEVER_TRUE, so a missing frptformatId or orgId criterion yields no
        // lines instead of lines from every format; if a field appears twice, the last match wins.
        CriteriaItem frptformmatIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem orgIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_FRPTFORMAT_ID.equals(criteriaItem.getFieldName())) {
                frptformmatIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_ORG_ID.equals(criteriaItem.getFieldName())) {
                orgIdCriteriaItem = criteriaItem;
            }
        }
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Only the two key criteria reach the query; other criteria are dropped in detail mode,
        // and the home-organisation clause is not added here.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{frptformmatIdCriteriaItem, orgIdCriteriaItem}, feedBackParameters)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(FrptformatlineDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_FRPTFORMAT_ID = "frptformatId";
    private static final String PROPERTY_REC_KEY = "recKey";

    public FrptformatlineDBT(Block block) {
        super(block);
    }
}
