/*
 * A left-aligned panel with a button and a label for one enquiry view and one report class.
 * Pressing the button gathers the view's current criteria, turns them into a preparation parameter
 * and asks the server to prepare the report under the application home found in the view's value
 * contexts. On a responsive, positive reply the label is refreshed with the count of rows for the
 * current site in the report class's table, and then an information dialog confirms the
 * preparation. Failures in either step are logged rather than thrown, and a failed count blanks
 * the label. After cleanup the panel has no children and its action is disabled.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.ReportBufferingThread;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.sql.RowSet;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The report preparation part of the criteria of a report enquiry: a button that has the server
 * prepare the report from the criteria entered, and the number of report rows prepared for this
 * site, which the search then shows.
 */
public class PrepareReportCompoundComponent extends JPanel {

    private static final Log LOG = LogFactory.getLog(PrepareReportCompoundComponent.class);
    /**
     * The button name, the confirmation message and the label prefix are all looked up in this
     * bundle, so each key must exist there.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final View enquiryView;
    /**
     * Its simple name, converted to database style, names the table that showPreparedRows counts.
     */
    private final Class reportClass;
    /**
     * Stays empty until the first successful preparation fills it.
     */
    private final JLabel preparedRowsLabel = new JLabel();
    private final Action prepareAction;

    public PrepareReportCompoundComponent(View enquiryView, Class reportClass) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.enquiryView = enquiryView;
        this.reportClass = reportClass;
        // The action's name is also read back as the title of the confirmation dialog.
        this.prepareAction = new AbstractAction(bundle.getString("ACTION_PREPARE_REPORT")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doPrepareReport();
            }
        };
        setOpaque(false);
        add(new JButton(prepareAction));
        add(preparedRowsLabel);
    }

    /**
     * Releases the view and the action.
     */
    public void cleanup() {
        // Disabling first means any component still holding the action can no longer start a
        // preparation once the button is gone.
        prepareAction.setEnabled(false);
        removeAll();
    }

    private void doPrepareReport() {
        try {
            final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(EnquiryViewBuilder.getValueContexts(enquiryView));
            // Without an application home there is nothing to send the request under, so the press
            // quietly does nothing.
            if (applicationHome == null) {
                return;
            }
            final Set<CriteriaItem> criteriaItems = EnquiryViewBuilder.getCurrentCriteriaItems(enquiryView);
            // A view with no current criteria still yields a parameter, built from an empty array,
            // instead of failing on null.
            final String para = ReportBufferingThread.toPreparationParameter(criteriaItems == null ? new CriteriaItem[0] : criteriaItems.toArray(new CriteriaItem[0]));
            final Properties response = EPBRemoteFunctionCall.prepareReport(applicationHome.getCharset(), applicationHome.getAppCode(),
                    applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), para);
            // Both checks must pass; otherwise neither the count nor the message appears and the
            // label keeps its old text.
            if (EPBRemoteFunctionCall.isResponsive(response, true) && EPBRemoteFunctionCall.isPositiveResponse(response, true)) {
                // The count is refreshed before the dialog opens, so the label is current while
                // the user reads the message.
                showPreparedRows();
                JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_REPORT_PREPARED"), (String) prepareAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Throwable throwable) {
            LOG.error("error preparing report", throwable);
        }
    }

    private void showPreparedRows() {
        try {
            // Only the table name is built into the text; the site number is bound as a parameter.
            final String sql = "SELECT COUNT(*) FROM " + StyleConvertor.toDatabaseStyle(reportClass.getSimpleName()) + " WHERE SITE_NUM = ?";
            final List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql, new Object[]{Integer.valueOf(EpbSharedObjects.getSiteNum())});
            Object count = null;
            // Only the first row of the first row set that has one supplies the count, but every
            // row set is closed, including those after the count is found.
            for (RowSet rowSet : rowSets) {
                if (count == null && rowSet.next()) {
                    count = rowSet.getObject(1);
                }
                rowSet.close();
            }
            // With no row at all the label shows the prefix followed by 0 rather than a blank
            // count.
            preparedRowsLabel.setText(bundle.getString("LABEL_PREPARED_ROWS") + " " + (count == null ? "0" : count.toString()));
        } catch (Throwable throwable) {
            LOG.error("error counting prepared rows", throwable);
            // Blanking the label keeps an earlier count from passing for the current one.
            preparedRowsLabel.setText(null);
        }
    }
}
