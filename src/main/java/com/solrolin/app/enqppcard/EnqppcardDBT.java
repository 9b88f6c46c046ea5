/*
 * Builds the SQL text and bind parameters for the Enqppcard enquiry. The org clause from ENQPPCARD
 * is joined by AND with the search criteria. Those criteria are joined by OR in generic mode and
 * by AND otherwise. When no sort is chosen, rows are ordered by validDate ascending, then ppId
 * descending.
 */
package com.solrolin.app.enqppcard;

import com.bririren.beans.Enqppcard;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

public class EnqppcardDBT extends DatabaseBufferingThread {

	@Override
	public void setup() {
		String sql;
		List<Object> feedBackParameters = new ArrayList<Object>();

		Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
		List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems();
		String mandatoryClause = null;
		if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
			// Parameters are added in the order the clauses are built, so the org value comes
			// before the criteria values. This matches the placeholder order in the combined
			// clause.
			mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
			mandatoryCriteriaItems.clear();
		}
		String preloadedClause;
		if (genericMode != null && genericMode.booleanValue()) {
			preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
		} else {
			preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
		}
		String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

		super.local = false;
		sql = SQLUtility.toSQL(Enqppcard.class, null, combinedClause);
		String defaultOrderBy[] = {"validDate", "ppId"};
		boolean defaultDesc[] = {false, true};

		// An order chosen by the user replaces the default order entirely.
		sql += (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(defaultOrderBy, defaultDesc) : SQLUtility.toOrderBy(super.getOrderItems()));
		super.preparedStatementSQL = sql;
		super.preparedStatementParameters = feedBackParameters.toArray();
		feedBackParameters.clear();
	}

	private List<CriteriaItem> getMandatoryCriteriaItems() {
		// The first ENQPPCARD context found supplies the items; with none found, this returns null
		// and no org clause is built.
		for (ValueContext valueContext : super.getValueContexts()) {
			if (valueContext instanceof ENQPPCARD) {
				return ((ENQPPCARD) valueContext).getMandatoryCriteriaItems();
			}
		}
		return null;
	}

	public EnqppcardDBT(Block block) {
		super(block);
	}
}
