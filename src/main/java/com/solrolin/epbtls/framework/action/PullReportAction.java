package com.solrolin.epbtls.framework.action;

import com.bririren.framework.BundleControl;
import com.bririren.framework.Enquiry;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The search of an enquiry over a report that the server works out on request (a ledger, for
 * example): the criteria are the report's parameters, so all of them apply together, and the
 * search makes the block's report buffering thread prepare and read the report.
 */
public class PullReportAction extends AbstractAction {

    private static final Log LOG = LogFactory.getLog(PullReportAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final Enquiry enquiry;

    public PullReportAction(Enquiry enquiry) {
        super();
        this.enquiry = enquiry;
        putValue(Action.NAME, bundle.getString("ACTION_PULL_REPORT"));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Generic mode is turned off before each search, so a search started here never runs
            // in it, whatever set it before.
            enquiry.setGenericMode(false);
            enquiry.search();
        } catch (Throwable throwable) {
            // Failures are only logged; the user sees no message.
            LOG.error("error pulling report", throwable);
        }
    }
}
