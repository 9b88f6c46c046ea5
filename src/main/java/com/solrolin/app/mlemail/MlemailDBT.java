/*
 * Builds the prepared SQL text and parameter array used to load Mlemail header rows into its
 * block. A mandatory clause is combined by AND with a clause from the block's own criteria. The
 * mandatory clause comes from an empty criteria list when an application home is found; without
 * one it is a never-true criterion, so no rows match. One parameter list collects values for both
 * clauses in the same order they are joined, so the placeholders line up with
 * preparedStatementParameters.
 */
package com.solrolin.app.mlemail;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mlemail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MlemailDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(MlemailDBT.class);

    public MlemailDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        // A missing genericMode value is treated as false below, so block criteria are then
        // combined with AND.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            // The criteria list is empty, so the mandatory clause adds no condition of its own;
            // the list and array are cleared right after use.
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            mandatoryClause =
                    SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause =
                    SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE},
                    parameters);
        }
        String preloadedClause;
        // In generic mode, any one matching criterion selects a row; otherwise every criterion
        // must match.
        if (genericMode != null && genericMode) {
            preloadedClause =
                    SQLUtility.toClauseWithOrs(super.getCriteriaItems(),
                    parameters);
        } else {
            preloadedClause =
                    SQLUtility.toClauseWithAnds(super.getCriteriaItems(),
                    parameters);
        }
        String clause =
                SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // When the block supplies no order items, rows are sorted by type.
        super.preparedStatementSQL =
                SQLUtility.toSQL(Mlemail.class, null, clause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"type"}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }
}
