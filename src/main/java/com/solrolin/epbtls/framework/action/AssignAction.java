/*
 * Creates assignment records under the master record chosen in the view. act first shows a modal
 * list-of-values dialog through pick, then asks the web service for one new record key per checked
 * row. It builds one assignmentClass instance per row with that key, the master's key or its named
 * fields, and the named fields of the row. It pushes them all to the server in one call and
 * reselects the view on success. copy skips fields that the assignment class lacks, so one field
 * list can serve classes of different shapes.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.LOVBean;
import com.bririren.framework.LOVContext;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Assigns records to the selected master record (users or stores to a location, users or
 * discounts to a shop ...): the user checks rows of a list of values, and for each one a new
 * record of the assignment class is made, taking the given fields from the master record and the
 * given fields from the checked row, and saved; the view then shows the master again.
 */
public class AssignAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(AssignAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    /**
     * Client configuration handed to the enquiry view builder for the dialog's list.
     */
    private final Properties clientConfig;
    private final Class assignmentClass;
    private final String[] masterFieldNames;
    private final String[] lovFieldNames;
    private final LOVBean lovBean;

    /**
     * Same setup as the Block constructor, with the block given by its index in the compound view.
     */
    @Deprecated
    public AssignAction(View compoundView, int blockViewIndex, Properties clientConfig, Class assignmentClass,
            String[] masterFieldNames, String[] lovFieldNames, LOVBean lovBean) {
        super(compoundView, blockViewIndex);
        this.clientConfig = clientConfig;
        this.assignmentClass = assignmentClass;
        // The arrays are cloned and null becomes empty, so later changes to the caller's arrays do
        // not reach this action and the loops in act need no null check.
        this.masterFieldNames = masterFieldNames == null ? new String[0] : masterFieldNames.clone();
        this.lovFieldNames = lovFieldNames == null ? new String[0] : lovFieldNames.clone();
        this.lovBean = lovBean;
        // postInit runs last in the constructor, after field initialisers have loaded the bundle
        // it reads the action name from.
        postInit();
    }

    /**
     * @param masterFieldNames the fields the new records take from the master record (its field
     * of the same name); none ties them by the master's record key (mainRecKey, masRecKey)
     * @param lovFieldNames the fields the new records take from the checked rows
     */
    public AssignAction(View compoundView, Block block, Properties clientConfig, Class assignmentClass,
            String[] masterFieldNames, String[] lovFieldNames, LOVBean lovBean) {
        super(compoundView, block);
        this.clientConfig = clientConfig;
        this.assignmentClass = assignmentClass;
        this.masterFieldNames = masterFieldNames == null ? new String[0] : masterFieldNames.clone();
        this.lovFieldNames = lovFieldNames == null ? new String[0] : lovFieldNames.clone();
        this.lovBean = lovBean;
        postInit();
    }

    @Override
    public void act(Object masterBean) {
        try {
            // pick blocks until the modal dialog closes; closing without confirming gives an empty
            // list, and then nothing else happens.
            final List<Object> pickedBeans = pick();
            if (pickedBeans.isEmpty()) {
                return;
            }
            final ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // One key is requested per checked row, and the count is sent as a decimal string:
            // three rows ask for "3".
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetManyRecKey(applicationHome.getCharset(), String.valueOf(pickedBeans.size()));
            if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                return;
            }
            // Keys are used by index, key i for checked row i, so the service must return at least
            // as many keys as rows.
            final List<String> recKeys = returnValueManager.getManyRecKey();
            // A master without a recKey property gives null, which copy then writes as null into
            // mainRecKey and masRecKey.
            final Object masterRecKey = PropertyUtils.getPropertyDescriptor(masterBean, PROPERTY_REC_KEY) == null ? null : PropertyUtils.getProperty(masterBean, PROPERTY_REC_KEY);
            final List<Object> assignments = new ArrayList<Object>();
            for (int i = 0; i < pickedBeans.size(); i++) {
                // assignmentClass needs a no-argument constructor; without one this throws, and
                // the whole assignment is abandoned and logged.
                final Object assignment = assignmentClass.getDeclaredConstructor().newInstance();
                copy(assignment, PROPERTY_REC_KEY, new BigDecimal(recKeys.get(i)));
                // The assignment is tied by the master's key only when no master fields are named.
                // Once any are given, mainRecKey and masRecKey are set only if they are listed
                // among them.
                if (masterFieldNames.length == 0) {
                    copy(assignment, PROPERTY_MAIN_REC_KEY, masterRecKey);
                    copy(assignment, PROPERTY_MAS_REC_KEY, masterRecKey);
                }
                for (String masterFieldName : masterFieldNames) {
                    copy(assignment, masterFieldName, PropertyUtils.getProperty(masterBean, masterFieldName));
                }
                for (String lovFieldName : lovFieldNames) {
                    copy(assignment, lovFieldName, PropertyUtils.getProperty(pickedBeans.get(i), lovFieldName));
                }
                assignments.add(assignment);
            }
            // All assignments go to the server in a single call.
            final Properties response = EPBRemoteFunctionCall.pushEntities(applicationHome.getCharset(), applicationHome.getAppCode(),
                    applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), assignments);
            // On success the view is reselected so the master shows again; on any other answer an
            // error message is shown and nothing is reselected.
            if (EPBRemoteFunctionCall.isResponsive(response) && EPBRemoteFunctionCall.isPositiveResponse(response)) {
                super.reselect();
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ASSIGN_FAILED"), (String) getValue(Action.NAME), JOptionPane.ERROR_MESSAGE);
            }
        } catch (Throwable throwable) {
            LOG.error("error acting", throwable);
        }
    }

    /**
     * Shows the list of values for checking rows; the checked rows, none when closed.
     */
    private List<Object> pick() {
        final List<Object> pickedBeans = new ArrayList<Object>();
        // The list runs in its own Block built from the LOV bean's class and buffering thread. It
        // still gets each of the action's value contexts, so its query sees the same context
        // values as the view.
        final Block lovBlock = new Block(lovBean.getTemplateClass(), lovBean.getBufferingThreadClass());
        for (ValueContext valueContext : super.getValueContexts()) {
            lovBlock.addValueContext(valueContext);
        }
        if (lovBean.getTransformSupports() != null) {
            for (TransformSupport transformSupport : lovBean.getTransformSupports()) {
                lovBlock.addTransformSupport(transformSupport);
            }
        }
        final Enquiry enquiry = new Enquiry(lovBlock);
        // The list answers the advanced-search query with the opposite of the enquiry's generic
        // mode. The mode is read at the time of each query, so a mode switch inside the dialog
        // takes effect.
        final LOVContext lovContext = new LOVContext() {

            @Override
            public Object getContextValue(String valueId) {
                return VALUE_ID_ADVANCED_SEARCH.equals(valueId) ? !enquiry.isGenericMode() : null;
            }
        };
        lovBlock.addValueContext(lovContext);
        final View lovView = EnquiryViewBuilder.buildEnquiryView(enquiry, clientConfig);
        EnquiryViewBuilder.setMultiSelectionVisible(lovView, lovBlock, true);
        final String title = (String) getValue(Action.NAME);
        // The dialog is modal and has no owner frame, so setVisible below blocks until the dialog
        // is disposed.
        final JDialog dialog = new JDialog((java.awt.Frame) null, title, true);
        final Action confirmAction = new MultiSelectAction(lovView, lovBlock, null) {

            @Override
            public void act(List<Object> objects) {
                // Confirming with nothing checked shows a hint and keeps the dialog open;
                // otherwise the rows are kept and the dialog closes.
                if (objects.isEmpty()) {
                    JOptionPane.showMessageDialog(dialog, bundle.getString("MESSAGE_SELECT_ROWS_TO_ASSIGN"), title, JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                pickedBeans.addAll(objects);
                dialog.dispose();
            }
        };
        confirmAction.putValue(Action.NAME, bundle.getString("ACTION_CONFIRM_ASSIGN"));
        final Action closeAction = new AbstractAction(bundle.getString("ACTION_CLOSE")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Closing adds no rows, so pick returns an empty list.
                dialog.dispose();
            }
        };
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(new JButton(confirmAction));
        buttonPanel.add(new JButton(closeAction));
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(lovView, BorderLayout.CENTER);
        dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Closing through the window frame also disposes the dialog, with the same empty result as
        // the close button.
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        final Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // The dialog fills the usable screen less 80 pixels on each side and 30 at top and bottom:
        // a 1920x1040 area at the origin gives 1760x980 at (80, 30).
        dialog.setBounds(new Rectangle(bounds.x + 80, bounds.y + 30, bounds.width - 160, bounds.height - 60));
        dialog.setVisible(true);
        // Cleanup runs once the modal dialog returns, whether rows were confirmed or not.
        lovView.cleanup();
        return pickedBeans;
    }

    private static void copy(Object bean, String fieldName, Object value) throws Exception {
        // A field the bean lacks is skipped without error. Null is set directly through
        // setProperty. Other values go through copyProperty, which converts them to the property's
        // type, such as the key strings to BigDecimal.
        if (PropertyUtils.getPropertyDescriptor(bean, fieldName) == null) {
            return;
        }
        if (value == null) {
            PropertyUtils.setProperty(bean, fieldName, null);
        } else {
            BeanUtils.copyProperty(bean, fieldName, value);
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_ASSIGN"));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }
}
