/*
 * Gives the aging columns month-name titles taken from the as-at date criterion. buildTitles uses
 * the first criterion named asat. If there is none, or its value is not a Date, it returns null.
 * Otherwise it maps age0 to age12 to month names, counting back from the as-at month, and maps
 * currAge0 to currAge12 to the same names with a "(LABEL_CURR) " prefix.
 */
package com.solrolin.app.arage;

import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.DynamicTitleBuilder;
import com.bririren.framework.Formatting;

import java.text.Format;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

public class CageItemDynamicTitleBuilder implements DynamicTitleBuilder {

	public CageItemDynamicTitleBuilder() {
		// The "arage" bundle supplies the LABEL_CURR text used in the currency titles.
		this.bundle = ResourceBundle.getBundle("arage", BundleControl.getAppBundleControl());
	}

	@Override
	public void cleanup() {
	}

	@Override
	public Map<String, String> buildTitles(final Set<CriteriaItem> criteriaItems) {
		CriteriaItem asatCriteriaItem = null;
		for (final CriteriaItem criteriaItem : criteriaItems) {
			if ("asat".equals(criteriaItem.getFieldName())) {
				asatCriteriaItem = criteriaItem;
				break;
			}
		}
		if (asatCriteriaItem != null && asatCriteriaItem.getValue() instanceof Date) {
			final Date docDate = (Date) asatCriteriaItem.getValue();
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(docDate);
			final Format monthFormat = Formatting.getMonthFormatInstance();
			final Map<String, String> dynamicTitles = new HashMap<String, String>();
			final String currPrefix = "(" + bundle.getString("LABEL_CURR") + ") ";
			// titles for the as-at month and the twelve months before it
			calendar.add(Calendar.MONTH, 1);
			// Running i from 0 to 12 inclusive gives 13 titles per key family, 26 map entries in
			// all.
			for (int i = 0; i <= 12; i++) {
				calendar.add(Calendar.MONTH, -1);
				final String title = monthFormat.format(calendar.getTime());
				dynamicTitles.put("age" + i, title);
				dynamicTitles.put("currAge" + i, currPrefix + title);
			}
			return dynamicTitles;
		}
		return null;
	}

	private final ResourceBundle bundle;
}
