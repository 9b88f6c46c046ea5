/*
 * Prepares the query that loads the Jobattrline rows of one master record for the framework's
 * buffering thread. setup turns the master's recKey criterion into a masRecKey equality. It then
 * builds the SQL and its ordering and stores the SQL and the bind values in the inherited fields.
 */
package com.solrolin.app.jobattrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Jobattrline;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JobattrlineDBT extends DatabaseBufferingThread {

	private static final Log LOG = LogFactory.getLog(JobattrlineDBT.class);
	private static final String REC_KEY = "recKey";
	private static final String MAS_REC_KEY = "masRecKey";

	@Override
	public void setup() {
		final List<Object> feedBackParameters = new ArrayList<Object>();
		// Starts as NEVER_TRUE, so with no recKey criterion the query returns no lines rather than
		// every line.
		CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
		// the master's recKey criteria selects the lines by masRecKey
		for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
			if (REC_KEY.equals(criteriaItem.getFieldName())) {
				// Only the first recKey criterion is used; its value is copied across, e.g. recKey
				// 1001 becomes masRecKey = 1001.
				masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigDecimal.class);
				masRecKeyCriteriaItem.setKeyWord("=");
				masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
				break;
			}
		}
		super.local = false;
		// Explicit order items replace the default ordering by recKey.
		super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Jobattrline.class, null, new CriteriaItem[] { masRecKeyCriteriaItem }, feedBackParameters) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] { REC_KEY }, new boolean[] {}) : SQLUtility.toOrderBy(super.getOrderItems()));
		super.preparedStatementParameters = feedBackParameters.toArray();
		// toArray has already copied the values into a new array, so clearing the list leaves the
		// stored parameters intact.
		feedBackParameters.clear();
	}

	public JobattrlineDBT(Block block) {
		super(block);
	}
}
