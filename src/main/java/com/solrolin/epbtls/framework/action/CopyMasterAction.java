/*
 * Copies the record selected in a master view under new key values. act shows one text field per
 * key field, each pre-filled from the selected bean, and validates what the user enters. It then
 * joins the new keys and the fields to blank into one semicolon-separated parameter string, and
 * passes it to the server's copy call together with the selected record key and the table name. On
 * a positive response, act queries the master view again with equality criteria on the new keys.
 * The key and cleared field names are fixed when the action is built, and every failure inside act
 * is logged and swallowed.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies the selected master record with its details into a new one: the user enters the new
 * values of the key fields, the server copies the record under them, with the given fields left
 * empty, and the view shows the new record.
 */
public class CopyMasterAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(CopyMasterAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final Master master;
    private final String[] keyFieldNames;
    private final String[] clearedFieldNames;

    public CopyMasterAction(View compoundView, Block block, Master master, Properties clientConfig, String[] keyFieldNames, String[] clearedFieldNames) {
        super(compoundView, block);
        this.master = master;
        // Null becomes an empty array, so the loops in act need no null checks. Cloning keeps a
        // caller's later change to its own array from reaching the action.
        this.keyFieldNames = keyFieldNames == null ? new String[0] : keyFieldNames.clone();
        this.clearedFieldNames = clearedFieldNames == null ? new String[0] : clearedFieldNames.clone();
        putValue(Action.NAME, bundle.getString("ACTION_COPY_MASTER"));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    @Override
    public void act(Object bean) {
        try {
            final ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null || bean == null) {
                return;
            }
            final String title = (String) getValue(Action.NAME);
            // Lays out one row per key field, with the label and text field side by side in two
            // columns and 4 px gaps.
            final JPanel panel = new JPanel(new GridLayout(keyFieldNames.length, 2, 4, 4));
            final JTextField[] textFields = new JTextField[keyFieldNames.length];
            for (int i = 0; i < keyFieldNames.length; i++) {
                panel.add(new JLabel(keyFieldNames[i]));
                // Pre-fills the field with the record's current value, so the user edits it rather
                // than retyping it; a null value shows as empty.
                final Object oldValue = PropertyUtils.getProperty(bean, keyFieldNames[i]);
                textFields[i] = new JTextField(oldValue == null ? "" : oldValue.toString(), 20);
                panel.add(textFields[i]);
            }
            // Cancelling or closing the dialog ends the action before anything is checked or sent.
            if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(null, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                return;
            }
            final StringBuilder para = new StringBuilder();
            final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            boolean keyChanged = false;
            for (int i = 0; i < keyFieldNames.length; i++) {
                final String newValue = textFields[i].getText() == null ? "" : textFields[i].getText().trim();
                final Object oldValue = PropertyUtils.getProperty(bean, keyFieldNames[i]);
                // A key counts as changed when its trimmed entry differs from the old value's
                // string. For example, old A001 with entry " A001 " trims to A001 and counts as
                // unchanged. A null old value never equals the entry, so it counts as changed.
                if (!newValue.equals(oldValue == null ? null : oldValue.toString())) {
                    keyChanged = true;
                }
                // The first empty entry stops the whole copy with a warning, before the server is
                // called.
                if (newValue.isEmpty()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NEW_KEY_REQUIRED"), title, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // Appends a pair of the converted field name, '=' and the value with every ';'
                // removed, so a value cannot split the pair list. For example, entries X and Y;1
                // give name1=X;name2=Y1.
                para.append(para.length() == 0 ? "" : ";").append(StyleConvertor.toDatabaseStyle(keyFieldNames[i])).append('=').append(newValue.replace(";", ""));
                // The same new values become equality criteria, used after the copy to query the
                // view for the new record.
                final CriteriaItem criteriaItem = new CriteriaItem(keyFieldNames[i], String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(newValue);
                criteriaItems.add(criteriaItem);
            }
            // At least one key must differ from the selected record's keys; with no key fields
            // this check is skipped.
            if (keyFieldNames.length > 0 && !keyChanged) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NEW_KEY_REQUIRED"), title, JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Each cleared field goes in as its name followed by '=' and nothing else, after all
            // the key pairs.
            for (String clearedFieldName : clearedFieldNames) {
                para.append(para.length() == 0 ? "" : ";").append(StyleConvertor.toDatabaseStyle(clearedFieldName)).append('=');
            }
            final Object recKey = PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            final Class templateClass = master.getTopBlock().getTemplateClass();
            // A BigDecimal record key is sent through toPlainString, so 1E+3 goes as 1000; the
            // table name comes from the top block's template class.
            final Properties response = EPBRemoteFunctionCall.copyMaster(applicationHome.getCharset(), applicationHome.getUserId(),
                    recKey instanceof BigDecimal ? ((BigDecimal) recKey).toPlainString() : String.valueOf(recKey),
                    StyleConvertor.toDatabaseStyle(templateClass.getSimpleName()), para.toString());
            // The view is queried again only when the server both answered and answered
            // positively; otherwise it stays as it was, with no message.
            if (EPBRemoteFunctionCall.isResponsive(response, true) && EPBRemoteFunctionCall.isPositiveResponse(response, true)) {
                MasterViewBuilder.queryWithPreloaded(compoundView, criteriaItems);
            }
        } catch (Throwable throwable) {
            // Any failure, including a bean without one of the named properties, is only logged;
            // the user sees no error dialog.
            LOG.error("error acting", throwable);
        }
    }
}
