/*
 * Supplies column defaults for a new outbound tab row by building a fresh EpbmasOutTab entity and
 * converting it into a column-to-value map. columnUpdated is empty, so editing a column of this
 * row triggers no follow-up changes to other columns.
 */
package com.solrolin.app.epbout.internal;

import com.bririren.pst.entity.EpbmasOutTab;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbtls.internal.Trigger;

import java.util.Map;

public class EpbmasOutTabTrigger implements Trigger {

	public EpbmasOutTabTrigger(ApplicationHomeVariable applicationHomeVariable) {
		this.applicationHomeVariable = applicationHomeVariable;
	}

	private final ApplicationHomeVariable applicationHomeVariable;

	@Override
	public void columnUpdated(String columnName, Object newValue, Map<String, Object> columnToValueMapping) {
	
	}

	@Override
	public Map<String, Object> getDefaults() {
		EpbmasOutTab epbmasOutTab = new EpbmasOutTab();
		return EpbBeansUtility.toColumnToValueMapping(epbmasOutTab);
	}

}
