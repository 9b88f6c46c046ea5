/*
 * A search action for a report enquiry that can first prepare the report on the server. With
 * autoPrepare set, it builds a preparation parameter from all criteria items of the top block and
 * asks the server to prepare under the top block's application home; the search runs only if that
 * reply is responsive and positive. Without autoPrepare the search runs straight away. Failures
 * are logged, not rethrown.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.framework.ReportBufferingThread;

import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The search of a report enquiry: shows the report rows the server prepared for this site. With
 * automatic preparation, the report is first prepared from the criteria entered; otherwise the
 * user prepares it with the preparation component and the search shows what was prepared.
 */
public class QueryReportAction extends AbstractAction {

    private static final Log LOG = LogFactory.getLog(QueryReportAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final Enquiry enquiry;
    /**
     * False when built with the one-argument constructor, leaving preparation to the user.
     */
    private final boolean autoPrepare;

    public QueryReportAction(Enquiry enquiry) {
        this(enquiry, false);
    }

    public QueryReportAction(Enquiry enquiry, boolean autoPrepare) {
        super();
        this.enquiry = enquiry;
        this.autoPrepare = autoPrepare;
        putValue(Action.NAME, bundle.getString("ACTION_QUERY_REPORT"));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            if (autoPrepare) {
                final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(enquiry.getTopBlock().getValueContexts());
                // With automatic preparation on, a missing application home skips the search as
                // well, not just the preparation.
                if (applicationHome == null) {
                    return;
                }
                // Every criteria item of the top block's criteria goes into the parameter,
                // whatever the enquiry view currently shows.
                final String para = ReportBufferingThread.toPreparationParameter(enquiry.getTopBlock().getCriteria().getCriteriaItems().toArray(new CriteriaItem[0]));
                final Properties response = EPBRemoteFunctionCall.prepareReport(applicationHome.getCharset(), applicationHome.getAppCode(),
                        applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), para);
                // A failed preparation ends the action without searching.
                if (!EPBRemoteFunctionCall.isResponsive(response, true) || !EPBRemoteFunctionCall.isPositiveResponse(response, true)) {
                    return;
                }
            }
            enquiry.search();
        } catch (Throwable throwable) {
            LOG.error("error querying report", throwable);
        }
    }
}
