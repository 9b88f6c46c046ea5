/*
 * Builds the prepared SQL and parameters that load EpbInvEpb rows, using one of two query shapes.
 * When EpbInvEpb is itself the block being searched, the user's criteria apply directly. Otherwise
 * the rows are fetched as children, matched by masRecKey to the recKey found among the criteria.
 * Each path writes preparedStatementSQL and preparedStatementParameters on the base class, and the
 * two must stay in step: one parameter per placeholder, in clause order.
 */
package com.solrolin.app.epbinvsetup;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbInvEpb;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbInvEpbDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(EpbInvEpbDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_REC_KEY = "recKey";

    public EpbInvEpbDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // Compares classes by identity. Any other searching block, such as the setup block, takes
        // the detail path.
        if (searchingBlock.getTemplateClass() == EpbInvEpb.class) {
            setupForMaster();
        } else {
            setupForDetail();
        }
    }

    private void setupForMaster() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<>();
        String mandatoryClause;
        // When no application home is found, a never-true criterion is added so the query returns
        // no rows.
        if(applicationHome != null) {
            //appear all available records
            mandatoryClause = null;
        } else {
            //appear no records
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        // A null genericMode counts as false, so the criteria are joined with AND unless the flag
        // is explicitly true.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // The mandatory clause is built first, so its parameters come before those of the criteria
        // in the list. This matches the placeholder order in the combined clause.
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, preloadedClause});
        // Without user ordering, rows are sorted by masRecKey, then recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{MAS_REC_KEY, PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing the list afterwards leaves the stored parameters
        // intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        // Starts as never-true, so if no criterion names recKey the detail query returns no rows.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Only the first recKey criterion counts. Its value becomes an equality on masRecKey,
            // so recKey 42 yields the rows with masRecKey 42, ordered by recKey unless the user
            // set an order.
            if (PROPERTY_REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        List<Object> feedBackParameters = new ArrayList<>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
