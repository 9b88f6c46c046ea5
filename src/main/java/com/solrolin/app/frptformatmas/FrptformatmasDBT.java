/*
 * Builds the prepared SQL and parameter array used to load Frptformatmas headers. The query always
 * ANDs a mandatory organisation clause with the user's criteria. Those criteria are joined by OR
 * in generic mode and by AND otherwise, and rows are sorted by frptformatId unless order items are
 * supplied. Parameters are gathered into one list in clause order so they line up with the
 * placeholders.
 */
package com.solrolin.app.frptformatmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Frptformatmas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrptformatmasDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        List<Object> parameters = new ArrayList<Object>();
        String mandatoryClause;
        // restrict to the home organisation; match nothing without an application home
        if (applicationHome != null) {
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            criteriaItem.setIncludingNull(false);
            criteriaItems.add(criteriaItem);
            CriteriaItem[] criteriaItemsArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The org id becomes the first parameter, and the criteria parameters follow it in the
            // same list.
            mandatoryClause = SQLUtility.toClauseWithAnds(criteriaItemsArray, parameters);
            criteriaItems.clear();
            Arrays.fill(criteriaItemsArray, null);
        } else {
            mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{CriteriaItem.NEVER_TRUE}, parameters);
        }
        String preloadedClause;
        // A null genericMode is treated as false, so criteria are ANDed by default.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        // Unlike the line query, this names Frptformatmas directly and orders by frptformatId
        // rather than recKey when no order items are given.
        super.preparedStatementSQL = SQLUtility.toSQL(Frptformatmas.class, null, combinedClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"frptformatId"}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // Clearing the list is harmless, because toArray has already copied the parameters into a
        // new array.
        parameters.clear();
    }

    private static final Log LOG = LogFactory.getLog(FrptformatmasDBT.class);
    private static final String PROPERTY_ORG_ID = "orgId";

    public FrptformatmasDBT(Block block) {
        super(block);
    }
}
