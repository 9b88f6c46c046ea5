/*
 * Builds the prepared SQL and bind values that the inherited buffering thread uses to load Fweek
 * rows. setup dispatches on the searching block's template class. When that class is Fweek,
 * setupForMaster combines an org filter from the application home with the block's criteria.
 * Otherwise setupForDetail keeps only the fyear, orgId and recKey criteria and turns recKey into a
 * test on masRecKey. Each path finishes by assigning preparedStatementSQL and
 * preparedStatementParameters on the superclass.
 */
package com.solrolin.app.fyear;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Fweek;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FweekDBT extends DatabaseBufferingThread {

    public void setup() {
        final Block searchingBlock = (Block) super.findValueIn("searchingBlock",
                Master.CONTEXT_NAME_MASTER, false);

        // An Fweek template class means the week block is being searched itself; any other class
        // sends the query down the detail path.
        if (searchingBlock.getTemplateClass() == Fweek.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    private void setupForMaster() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean) super.findValueIn("genericMode",
                Master.CONTEXT_NAME_MASTER, false);
        // Both clause builders write into this list before it is copied into
        // preparedStatementParameters, so the mandatory clause is built first to match its
        // position in the joined condition.
        final List<Object> parameters = new ArrayList<Object>();
        final String mandatoryClause;

        if (applicationHome != null) {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final CriteriaItem[] criteriaItemsArray;
            final CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);

            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);
            criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);

            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            // NEVER_TRUE takes the place of the org test when no application home is available.
            mandatoryClause = SQLUtility.toClauseWithAnds(
                new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }

        final String preloadedClause;

        // genericMode must be Boolean.TRUE to join the criteria with OR; null and false both join
        // them with AND.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }

        final String conjunctedClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryClause, preloadedClause});

        // Rows are ordered by fyear when the block supplies no order items; otherwise its own
        // order items are applied.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(),
            null, conjunctedClause) + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_FYEAR}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();

        // The parameters were copied by toArray, so clearing the list does not affect the stored
        // array.
        parameters.clear();
    }

    /**
     * All three filters default to NEVER_TRUE and are swapped only for a criterion whose field
     * name matches, the last match winning. Example: fyear = 5 and recKey = 9 give the fyear item,
     * NEVER_TRUE for orgId, and a new masRecKey = 9 item.
     */
    private void setupForDetail() {
        CriteriaItem criteriaItemFyear = CriteriaItem.NEVER_TRUE;
        CriteriaItem criteriaItemOrgId = CriteriaItem.NEVER_TRUE;
        CriteriaItem criteriaItemMasRecKey = CriteriaItem.NEVER_TRUE;

        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_FYEAR.equals(criteriaItem.getFieldName())) {
                criteriaItemFyear = criteriaItem;
            } else if (PROPERTY_ORG_ID.equals(criteriaItem.getFieldName())) {
                criteriaItemOrgId = criteriaItem;
            } else if (PROPERTY_REC_KEY.equals(criteriaItem.getFieldName())) {
                // The incoming recKey is turned into an equality test on masRecKey, typed
                // BigInteger, reusing only the criterion's value.
                criteriaItemMasRecKey = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                criteriaItemMasRecKey.setKeyWord("=");
                criteriaItemMasRecKey.setValue(criteriaItem.getValue());
            }
        }

        final List<Object> feedBackParameters = new ArrayList<Object>();

        // The three filters are ANDed, with the default ordering by recKey when the block gives no
        // order items.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(),
            null, new CriteriaItem[]{criteriaItemFyear, criteriaItemOrgId, criteriaItemMasRecKey},
            feedBackParameters) + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();

        feedBackParameters.clear();
    }

    public FweekDBT(final Block block) {
        super(block);
    }

    private static final Log LOG = LogFactory.getLog(FweekDBT.class);
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String MAS_REC_KEY = "masRecKey";

}
