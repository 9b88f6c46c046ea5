/*
 * Builds the prepared SQL and parameters that load EpbInvStore rows. When EpbInvStore is the block
 * being searched, the user's criteria are applied as given. When another block drives the search,
 * the rows are loaded as children of one setup row, matched on masRecKey. Both paths leave
 * preparedStatementSQL and preparedStatementParameters on the base class, and the parameter order
 * must follow the placeholder order.
 */
package com.solrolin.app.epbinvsetup;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbInvStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbInvStoreDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(EpbInvStoreDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_REC_KEY = "recKey";

    public EpbInvStoreDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        Block searchingBlock = (Block) super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // Identity comparison on the template class. Every other searching block leads to the
        // detail query.
        if (searchingBlock.getTemplateClass() == EpbInvStore.class) {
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
        // A missing application home adds a never-true criterion, so no store rows are listed.
        if (applicationHome != null) {
            //appear all available records
            mandatoryClause = null;
        } else {
            //appear no records
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        // Null genericMode behaves like false, giving AND-joined criteria. Only true switches to
        // OR.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // Mandatory parameters were appended first, matching their position in front of the
        // criteria in the combined clause.
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // Without user ordering, rows are sorted by masRecKey, then recKey.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, combinedClause)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{MAS_REC_KEY, PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    private void setupForDetail() {
        // Stays never-true when no recKey criterion exists, so nothing is loaded.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The loop stops at the first recKey criterion. For recKey 7 the query becomes
            // masRecKey = 7, sorted by recKey by default.
            if (PROPERTY_REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        List<Object> feedBackParameters = new ArrayList<>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(super.getEffectiveTemplateClass(), null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters)
                + ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[]{PROPERTY_REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
