/*
 * Supplies the shortcut actions that a document view shows. The constructor always adds a print
 * action first, and adds an attachment action only when the view yields a document. The print
 * action works on the single selected bean. It wraps the bean in a one-element list and passes it
 * to the online report dialog, together with the application home that its superclass finds.
 * getActions returns a fresh array of the list on each call, so callers cannot change the group's
 * own list.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbtls.framework.action.ShowAttachmentAction;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The shortcut buttons of a document view on the selected document: printing its reports (with
 * emailing and faxing from the report dialog) and its attachments.
 */
public class DocumentShortcutFunctionGroup {

    private static final Log LOG = LogFactory.getLog(DocumentShortcutFunctionGroup.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final List<Action> actions = new ArrayList<Action>();

    public DocumentShortcutFunctionGroup(View compoundView) {
        actions.add(new PrintDocumentAction(compoundView));
        final Document document = DocumentViewBuilder.getDocument(compoundView);
        // DocumentViewBuilder gives null when the view holds no document. In that case no
        // attachment action is built, and getActions returns only the print action.
        if (document != null) {
            actions.add(new ShowAttachmentAction(compoundView, document.getTopBlock()));
        }
    }

    /**
     * The actions: print, then attachments.
     */
    public Action[] getActions() {
        return actions.toArray(new Action[0]);
    }

    private class PrintDocumentAction extends SingleSelectAction {

        @SuppressWarnings("deprecation")
        PrintDocumentAction(View view) {
            super(view, -1);
            putValue(Action.NAME, bundle.getString("ACTION_PRINT_REPORT"));
            // The tooltip repeats the label, so hovering shows the same localised text as the
            // button.
            putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        }

        @Override
        public void act(Object bean) {
            try {
                final ApplicationHome applicationHome = super.getApplicationHome();
                // With no application home or no selected bean, the click does nothing and shows
                // no message.
                if (applicationHome == null || bean == null) {
                    return;
                }
                final List<Object> documentBeans = new ArrayList<Object>();
                documentBeans.add(bean);
                OnlineReportView.showOnlineReportDialog((String) getValue(Action.NAME), applicationHome, bean.getClass(), documentBeans);
            } catch (Throwable throwable) {
                LOG.error("error acting", throwable);
            }
        }
    }
}
