/*
 * Gathers the enquiry view's current criteria plus any CriteriaItem objects listed under the
 * mandatoryCriteriaItems value of the block's contexts, then opens the online report dialog with
 * them. The combined criteria are used three ways at once: as a preparation parameter, as a where
 * clause with its bound parameters, and as a map of report parameters keyed by column name. The
 * action's name doubles as the dialog title, and any failure is logged rather than shown.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.Application;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbtls.framework.OnlineReportView;
import com.solrolin.epbtls.framework.ReportBufferingThread;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Prints the reports of an enquiry over what it shows: the reports of the application are
 * offered in the report dialog, filled with the rows that meet the enquiry's current criteria
 * (and the criteria the application always applies); the criteria values also go to the report
 * as its parameters (by column name).
 */
public class PrintDynamicReportAction extends AbstractAction {

    private static final Log LOG = LogFactory.getLog(PrintDynamicReportAction.class);
    /**
     * Id under which the block's value contexts may hold a list of criteria the report must always
     * apply.
     */
    private static final String VALUE_ID_MANDATORY_CRITERIA_ITEMS = "mandatoryCriteriaItems";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final View enquiryView;
    private final Application application;
    private final Block block;

    public PrintDynamicReportAction(View enquiryView, Application application, Block block) {
        super();
        this.enquiryView = enquiryView;
        this.application = application;
        this.block = block;
        putValue(Action.NAME, bundle.getString("ACTION_PRINT_REPORT"));
        // The tooltip repeats the name.
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Current criteria come first and mandatory ones after; duplicates are kept, not
            // merged.
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            final Set<CriteriaItem> currentCriteriaItems = EnquiryViewBuilder.getCurrentCriteriaItems(enquiryView);
            // A null set means the view has no current criteria, which is not an error.
            if (currentCriteriaItems != null) {
                criteriaItems.addAll(currentCriteriaItems);
            }
            final ValueContext[] valueContexts = block.getValueContexts();
            final Object mandatoryCriteriaItems = ValueContextUtility.findValue(valueContexts, VALUE_ID_MANDATORY_CRITERIA_ITEMS);
            // No value, or a value that is not a List, adds nothing; list entries that are not
            // CriteriaItem objects are skipped.
            if (mandatoryCriteriaItems instanceof List) {
                for (Object mandatoryCriteriaItem : (List) mandatoryCriteriaItems) {
                    if (mandatoryCriteriaItem instanceof CriteriaItem) {
                        criteriaItems.add((CriteriaItem) mandatoryCriteriaItem);
                    }
                }
            }
            final List<Object> parameters = new ArrayList<Object>();
            // One array feeds the clause, the parameter map and the preparation parameter, so all
            // three see the same items in the same order.
            final CriteriaItem[] criteriaItemArray = criteriaItems.toArray(new CriteriaItem[0]);
            // The parameters list is handed in to be filled with the clause and is turned into an
            // array only after this call.
            final String whereClause = SQLUtility.toClauseWithAnds(criteriaItemArray, parameters);
            final Map<String, Object> reportParameterMap = new HashMap<String, Object>();
            for (CriteriaItem criteriaItem : criteriaItemArray) {
                // Composed items and items without a value are left out; because mandatory items
                // come later, a mandatory value for the same column replaces the current one in
                // the map.
                if (!criteriaItem.isComposed() && criteriaItem.getValue() != null) {
                    reportParameterMap.put(StyleConvertor.toDatabaseStyle(criteriaItem.getFieldName()), criteriaItem.getValue());
                }
            }
            OnlineReportView.showOnlineReportDialog((String) getValue(Action.NAME), application.getApplicationHome(),
                    ReportBufferingThread.toPreparationParameter(criteriaItemArray), whereClause, parameters.toArray(), reportParameterMap);
        } catch (Throwable throwable) {
            LOG.error("error printing report", throwable);
        }
    }
}
