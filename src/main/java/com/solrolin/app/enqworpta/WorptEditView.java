/*
 * Shows a form for editing one record's fields (doc id, opt no, opt id, employee, user, start and
 * stop date, quantity, remarks and a read-only rec key), and reports whether it was confirmed or
 * cancelled. The constructor builds the components, then applies the bundle texts, LOV settings,
 * key bindings and verifiers, and then fills the fields from a parameter map. Bindings keep the
 * three read-only name fields in step with their id fields and pass the doc id to the opt LOV
 * button. OK and Cancel both close the container through the base class; only the cancelled flag
 * tells them apart, and a caller reads it through isCancelled alongside the string getters.
 */
package com.solrolin.app.enqworpta;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbpqr.converter.PostQueryConverter;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.internal.AllInOneInputVerifierWrapper;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.beansbinding.BindingGroup;

/**
 * Exposes every value as the raw text of its Swing component, so all parsing and conversion of
 * quantities and dates is left to the caller.
 */
public class WorptEditView extends View {

        /**
         * Does no work of its own; closing goes through cleanUpAndDisposeContainer in doOK and
         * doCancel.
         */
        @Override
        public void cleanup() {
        }
        
        /**
         * Returns the doc id field's current text, which either defValue or a pick from the doc id
         * LOV button may have set.
         */
        public String getDocId() {
            return docIdTextField.getText();
        }
        
        public String getOptNo() {
            return optNoTextField.getText();
        }
        
        /**
         * Returns only the id; the matching description is shown in optNameTextField and has no
         * getter.
         */
        public String getOptId() {
            return optIdTextField.getText();
        }

        public String getEmpId() {
            return empIdTextField.getText();
        }
        
        public String getUserId() {
            return userIdTextField.getText();
        }
        
        /**
         * Returns the text unparsed; once edited it has passed checkDateFormat, but a value set by
         * defValue has not been checked.
         */
        public String getStartDate() {
            return startDateTextField.getText();
        }

        public String getStopDate() {
            return stopDateTextField.getText();
        }

        /**
         * Returns the quantity as typed, for example "12"; nothing in this view checks that it is
         * numeric.
         */
        public String getQty() {
            return qtyTextField.getText();
        }
        
        /**
         * Reads from the text area, so the value can span several lines.
         */
        public String getRemark() {
            return remarkTextArea.getText();
        }

        /**
         * Runs after initComponents because every component it touches must already exist, and
         * after the actions are built because it installs them on the buttons.
         */
        private void postInit() {
        
        // setAction also takes the button text from the action's name, so the "OK" and "Cancel"
        // texts set in initComponents are replaced by the ACTION_OK and ACTION_CANCEL bundle
        // strings.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        // Enter and Escape go through this component's default input map and its action map to the
        // same two actions as the buttons, so a key press and a click reach doOK or doCancel by
        // one path.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);
        
        // Replaces the fixed English label texts from initComponents with bundle strings; a
        // missing key makes getString throw, and the constructor then fails.
        docIdLabel.setText(bundle.getString("LABEL_DOC_ID"));
        optIdLabel.setText(bundle.getString("LABEL_OPT_ID"));
        optNoLabel.setText(bundle.getString("LABEL_OPT_NO"));
        empIdLabel.setText(bundle.getString("LABEL_EMP_ID"));
        userIdLabel.setText(bundle.getString("LABEL_USER_ID"));
        startDateLabel.setText(bundle.getString("LABEL_START_DATE"));
        stopDateLabel.setText(bundle.getString("LABEL_STOP_DATE"));
        qtyLabel.setText(bundle.getString("LABEL_QTY"));
        remarkLabel.setText(bundle.getString("LABEL_REMARK"));
        recKeyLabel.setText(bundle.getString("LABEL_REC_KEY"));
        
        // Each LOV button is given the home charset, location id and org id from
        // applicationHomeVariable, so its lists are scoped to the home settings.
        docIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        docIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        docIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        
        // The opt LOV id is set here rather than in initComponents; the other three buttons got
        // theirs there.
        optIdLovButton.setSpecifiedLovId("WOOPT3");
        optIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        optIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        optIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        
        userIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        userIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        userIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        
        empIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        empIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        empIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        
        // Must follow the LOV setup, because the list validation it installs is tied to those
        // configured buttons.
        setupInputVerifiers();
        }
        
        /**
         * Installs list validation on three id fields and a date-format check on both date fields;
         * the employee id field gets no list validation here.
         */
        private void setupInputVerifiers() {
            // Ties the text field to its LOV button so that typed text is validated against that
            // button's list.
            EpbFunctionProvider.provideValidateFromListFunctionFor(docIdTextField, docIdLovButton);
            EpbFunctionProvider.provideValidateFromListFunctionFor(optIdTextField, optIdLovButton);
            EpbFunctionProvider.provideValidateFromListFunctionFor(userIdTextField, userIdLovButton);
            // The field's current verifier is passed into the new wrapper after a cast, so it must
            // be null or an AllInOneInputVerifierWrapper; any other verifier type would throw
            // ClassCastException here.
            startDateTextField.setInputVerifier(new AllInOneInputVerifierWrapper((AllInOneInputVerifierWrapper) (startDateTextField.getInputVerifier())) {

            // Decides whether the start date text is acceptable; true means the field passes.
            @Override
            public boolean selfishVerify(JComponent jComponent) {
                try {
                    // A read-only field is never checked, so text the user cannot change cannot
                    // block them.
                    if (!startDateTextField.isEditable()) {
                        return true;
                    }
                    String verifyingValue = startDateTextField.getText();
                    // Empty input counts as valid, so the date can be left blank.
                    if (verifyingValue == null || verifyingValue.length() == 0) {
                        return true;
                    }
                    // Reads the field again instead of using verifyingValue; both hold the same
                    // text here.
                    Boolean isOk = checkDateFormat(startDateTextField.getText());
                    return isOk;
                } catch (Throwable t) {
                    Logger.getLogger(WorptEditView.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                    EpbExceptionMessenger.showExceptionMessage(t);
                    return false;
                }
            }
        });
                      // Same checks as the start date verifier, applied to the stop date field;
                      // the two are kept separate and neither compares one date with the other.
                      stopDateTextField.setInputVerifier(new AllInOneInputVerifierWrapper((AllInOneInputVerifierWrapper) (stopDateTextField.getInputVerifier())) {

            @Override
            public boolean selfishVerify(JComponent jComponent) {
                try {
                    if (!stopDateTextField.isEditable()) {
                        return true;
                    }
                    String verifyingValue = stopDateTextField.getText();
                    if (verifyingValue == null || verifyingValue.length() == 0) {
                        return true;
                    }
                    Boolean isOk = checkDateFormat(stopDateTextField.getText());
                    return isOk;
                } catch (Throwable t) {
                    Logger.getLogger(WorptEditView.this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                    EpbExceptionMessenger.showExceptionMessage(t);
                    return false;
                }
            }
        });
                      
        }
        
         /**
          * Returns true for null, empty, or text that SimpleDateFormat can parse with the pattern
          * yyyy-MM-dd HH:mm:ss; on a parse failure it shows an information dialog and returns
          * false, so the caller does not need a dialog of its own.
          */
         private boolean checkDateFormat(String dateString)
                {
                    try{
                        // Null and empty are accepted before any parsing, matching the
                        // blank-is-valid rule of the verifiers.
                        if (dateString == null || "".equals(dateString)){
                            return true;
                        }else{
                            // A new formatter is created for each call, so no SimpleDateFormat
                            // instance is ever shared between calls. It is lenient by default: a
                            // month of 13 rolls into January of the next year instead of failing.
                            // Parsing also stops after the pattern, so extra text after the
                            // seconds is ignored.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Text holding only the date part fails, because the pattern needs a
                            // space and then hours, minutes and seconds; the ParseException goes
                            // to the catch block.
                            Date date=dateFormat.parse(dateString);
                            System.out.println("----date:"+date);
                            return true;
                        }
                    }catch(Throwable t){
                        // A null parent centres the dialog on the screen rather than on this view;
                        // the message comes from the bundle but the title is fixed English.
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DATE_FORMAT_ERROR"), "Invalid Date Format",
                                JOptionPane.INFORMATION_MESSAGE);
                        
                       return false;
                    }
                }
        
        /**
         * Copies each upper-case key's value into its field through toString; a missing or null
         * value becomes setText(null), which clears the field. For example, a map holding only QTY
         * = 5 shows "5" in the quantity field and leaves every other field empty. A null map
         * throws NullPointerException.
         */
        private void defValue(Map<String, Object> parametersMap) {
        // Setting the text fires the docIdTextField binding made in initComponents, so the opt LOV
        // button's specifiedParaId follows this value at once.
        docIdTextField.setText(parametersMap.get("DOC_ID")==null?null:parametersMap.get("DOC_ID").toString());
        optIdTextField.setText(parametersMap.get("OPT_ID")==null?null:parametersMap.get("OPT_ID").toString());
        optNoTextField.setText(parametersMap.get("OPT_NO")==null?null:parametersMap.get("OPT_NO").toString());
        empIdTextField.setText(parametersMap.get("EMP_ID")==null?null:parametersMap.get("EMP_ID").toString());
        userIdTextField.setText(parametersMap.get("USER_ID")==null?null:parametersMap.get("USER_ID").toString());
        // Date values arrive through toString unchecked, because the verifiers only run when focus
        // leaves a field; a value not in yyyy-MM-dd HH:mm:ss form is only rejected once the user
        // edits that field and moves away.
        startDateTextField.setText(parametersMap.get("START_DATE")==null?null:parametersMap.get("START_DATE").toString());
        stopDateTextField.setText(parametersMap.get("STOP_DATE")==null?null:parametersMap.get("STOP_DATE").toString());
        qtyTextField.setText(parametersMap.get("QTY")==null?null:parametersMap.get("QTY").toString());
        remarkTextArea.setText(parametersMap.get("REMARK")==null?null:parametersMap.get("REMARK").toString());
        // The rec key field is read-only and gets its text only here.
        recKeyTextField.setText(parametersMap.get("REC_KEY")==null?null:parametersMap.get("REC_KEY").toString());
        }

        
        /**
         * Confirms the form: clears the flag, then closes through the base class.
         */
        private void doOK() {
        // Set before closing, so the flag already holds its final value by the time the container
        // goes away.
        cancelled = false;
        super.cleanUpAndDisposeContainer();
        }
        
        /**
         * Also reached through Escape; sets the flag to true even though that is already its
         * starting value.
         */
        private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
        }
        
        private static final Log LOG = LogFactory.getLog(WorptEditView.class);
        /**
         * Package-visible and final; besides postInit, the converters built in initComponents read
         * the home org id from it each time they refresh their where-clause pairs.
         */
        final ApplicationHomeVariable applicationHomeVariable;
        /**
         * Instance initializers run before the constructor body, so the bundle is ready when the
         * constructor builds the actions from it.
         */
        private final ResourceBundle bundle = ResourceBundle.getBundle("enqworpta", BundleControl.getAppBundleControl());
        /**
         * Both actions are final and assigned once in the constructor, before postInit hands them
         * to the buttons and key bindings.
         */
        private final Action okAction;
        private final Action cancelAction;
        /**
         * Starts as true, so any close that bypasses doOK reads as cancelled; only doOK sets it to
         * false.
         */
        private boolean cancelled = true;
        private JButton cancelButton;
        public JLabel docIdLabel;
        public GeneralLovButton docIdLovButton;
        public JTextField docIdTextField;
        private JLabel dummyLabel1;
        private JLabel dummyLabel2;
        public JLabel empIdLabel;
        public GeneralLovButton empIdLovButton;
        public JTextField empIdTextField;
        /**
         * Read-only mirror of the employee name, filled by the READ binding from empIdTextField
         * and also by position 4 of the employee LOV.
         */
        public JTextField empNameTextField;
        private JButton okButton;
        public JLabel optIdLabel;
        public GeneralLovButton optIdLovButton;
        public JTextField optIdTextField;
        public JTextField optNameTextField;
        public JLabel optNoLabel;
        public JTextField optNoTextField;
        public JLabel qtyLabel;
        public JTextField qtyTextField;
        public JLabel recKeyLabel;
        public JTextField recKeyTextField;
        public JLabel remarkLabel;
        public JScrollPane remarkScrollPane;
        public JTextArea remarkTextArea;
        public JLabel startDateLabel;
        public JTextField startDateTextField;
        public JLabel stopDateLabel;
        public JTextField stopDateTextField;
        public JLabel userIdLabel;
        public GeneralLovButton userIdLovButton;
        public JTextField userIdTextField;
        public JTextField userNameTextField;
        /**
         * Holds all beans bindings; they take effect only after bind() at the end of
         * initComponents.
         */
        private BindingGroup bindingGroup;

        /**
         * parametersMap supplies the starting field values and must not be null, because defValue
         * reads from it without a check.
         */
        public WorptEditView(ApplicationHomeVariable applicationHomeVariable,Map<String, Object> parametersMap) {
            // Assigned first because postInit and the converters' refresh methods read the home
            // org id and the other home settings from it.
            this.applicationHomeVariable = applicationHomeVariable;
                       // Built before initComponents because postInit, which runs next, installs
                       // these actions on the buttons and key maps; the action name becomes the
                       // button text.
                       this.okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent evt) {
                doOK();
            }
        };
        // Mirrors the OK action but routes to doCancel.
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent evt) {
                doCancel();
            }
        };
        
                     // The order is required: components first, then postInit to configure them,
                     // then defValue, whose setText calls fire the bindings that bind() has
                     // already activated.
                     initComponents();
            postInit();
            // Runs last, so the name fields update from the filled id fields through the active
            // bindings, while the date verifiers are not triggered.
            defValue(parametersMap);
        }

        /**
         * Meaningful after the view has closed: false only if doOK ran, true for Cancel, Escape or
         * any other close.
         */
        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * This method is called from within the constructor to initialize the view.
         */
        @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created before any binding is added, because each binding made below is registered in
        // this group.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        dummyLabel1 = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        dummyLabel2 = new javax.swing.JLabel();
        docIdLabel = new javax.swing.JLabel();
        docIdTextField = new javax.swing.JTextField();
        docIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        optNoLabel = new javax.swing.JLabel();
        optNoTextField = new javax.swing.JTextField();
        startDateLabel = new javax.swing.JLabel();
        startDateTextField = new javax.swing.JTextField();
        stopDateTextField = new javax.swing.JTextField();
        stopDateLabel = new javax.swing.JLabel();
        qtyTextField = new javax.swing.JTextField();
        qtyLabel = new javax.swing.JLabel();
        optIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        optNameTextField = new javax.swing.JTextField();
        optIdTextField = new javax.swing.JTextField();
        optIdLabel = new javax.swing.JLabel();
        empIdLabel = new javax.swing.JLabel();
        empIdTextField = new javax.swing.JTextField();
        empNameTextField = new javax.swing.JTextField();
        empIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        userIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        userNameTextField = new javax.swing.JTextField();
        userIdTextField = new javax.swing.JTextField();
        userIdLabel = new javax.swing.JLabel();
        remarkLabel = new javax.swing.JLabel();
        remarkScrollPane = new javax.swing.JScrollPane();
        remarkTextArea = new javax.swing.JTextArea();
        recKeyLabel = new javax.swing.JLabel();
        recKeyTextField = new javax.swing.JTextField();

        // Temporary text; postInit replaces it with the action name through setAction.
        okButton.setText("OK");

        cancelButton.setText("Cancel");

        // The label texts here are defaults; postInit overwrites each one with its bundle string.
        docIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        docIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        docIdLabel.setText("Doc ID:");
        docIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        docIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        docIdLabel.setName("docIdLabel"); // NOI18N
        docIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        docIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        docIdTextField.setMaximumSize(new java.awt.Dimension(80, 23));
        docIdTextField.setMinimumSize(new java.awt.Dimension(80, 23));
        docIdTextField.setName("docIdTextField"); // NOI18N
        docIdTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        docIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/enqworpta/ui/resources/zoom.png"))); // NOI18N
        // Picking from this LOV writes its position-1 value into docIdTextField.
        docIdLovButton.setSpecifiedLovId("WOMAS");
        docIdLovButton.setTextFieldForValueAtPosition1(docIdTextField);

        optNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        optNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        optNoLabel.setText("Opt No:");
        optNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        optNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        optNoLabel.setName("optNoLabel"); // NOI18N
        optNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        optNoTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        optNoTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        optNoTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        optNoTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        optNoTextField.setName("optNoTextField"); // NOI18N
        optNoTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        startDateLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        startDateLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        startDateLabel.setText("Start Date:");
        startDateLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        startDateLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        startDateLabel.setName("startDateLabel"); // NOI18N
        startDateLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        startDateTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        startDateTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        startDateTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        startDateTextField.setName("qtyTextField"); // NOI18N
        startDateTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        stopDateTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        stopDateTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        stopDateTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        stopDateTextField.setName("qtyTextField"); // NOI18N
        stopDateTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        stopDateLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        stopDateLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        stopDateLabel.setText("Stop Date:");
        stopDateLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        stopDateLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        stopDateLabel.setName("docDateLabel"); // NOI18N
        stopDateLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        qtyTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        qtyTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        qtyTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        qtyTextField.setName("qtyTextField"); // NOI18N
        qtyTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        qtyLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        qtyLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        qtyLabel.setText("Qty:");
        qtyLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        qtyLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        qtyLabel.setName("qtyLabel"); // NOI18N
        qtyLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        optIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/enqworpta/ui/resources/zoom.png"))); // NOI18N
        // The opt LOV fills two fields from one pick: position 1 into the id field and position 4
        // into the read-only name field.
        optIdLovButton.setTextFieldForValueAtPosition1(optIdTextField);
        optIdLovButton.setTextFieldForValueAtPosition4(optNameTextField);
        // READ_WRITE binding from the doc id text to the opt LOV's specifiedParaId, so the opt
        // list is parameterised by whatever doc id is currently entered.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, docIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), optIdLovButton, org.jdesktop.beansbinding.BeanProperty.create("specifiedParaId"));
        bindingGroup.addBinding(binding);

        optNameTextField.setEditable(false);
        optNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        optNameTextField.setName("accNameTextField"); // NOI18N
        // One-way READ binding: each change to the opt id text is converted and written to
        // optNameTextField, and edits to the target never flow back.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, optIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), optNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        // The converter is constructed with "Optmas", "optId" and "description"; its override adds
        // an orgId column with the home org id as an extra where-clause pair, read from
        // applicationHomeVariable each time the pairs are refreshed.
        binding.setConverter(new PostQueryConverter("Optmas", "optId", "description") {
            @Override
            public void refreshAdditionalWhereClauseColumnPairs() {
                this.getPostQueryEngine().setAdditionalWhereClauseColumnNames(new String[]{"orgId"});
                this.getPostQueryEngine().setAdditionalWhereClauseColumnValues(new Object[]{applicationHomeVariable.getHomeOrgId()});
            }
        });
        bindingGroup.addBinding(binding);

        optIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        optIdTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        optIdTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        optIdTextField.setName("accIdTextField"); // NOI18N
        optIdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        optIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        optIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        optIdLabel.setText("Opt Id:");
        optIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        optIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        optIdLabel.setName("accIdLabel"); // NOI18N
        optIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        empIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        empIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        empIdLabel.setText("Emp Id:");
        empIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        empIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        empIdLabel.setName("userIdLabel"); // NOI18N
        empIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        empIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        empIdTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        empIdTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        empIdTextField.setName("userIdTextField"); // NOI18N
        empIdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // Not editable, so its text changes only through the binding below or through position 4
        // of the employee LOV.
        empNameTextField.setEditable(false);
        empNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        empNameTextField.setName("userNameTextField"); // NOI18N
        // Same one-way pattern as the opt name: the employee id text goes through a converter into
        // empNameTextField.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, empIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), empNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        // Built with "EpEmp", "empId" and "name", and limited to the home org id in the same way
        // as the opt converter.
        binding.setConverter(new PostQueryConverter("EpEmp", "empId", "name") {
            @Override
            public void refreshAdditionalWhereClauseColumnPairs() {
                this.getPostQueryEngine().setAdditionalWhereClauseColumnNames(new String[]{"orgId"});
                this.getPostQueryEngine().setAdditionalWhereClauseColumnValues(new Object[]{applicationHomeVariable.getHomeOrgId()});
            }
        });
        bindingGroup.addBinding(binding);

        empIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/enqworpta/ui/resources/zoom.png"))); // NOI18N
        // Fixed LOV id; position 1 goes to the id field and position 4 to the name field.
        empIdLovButton.setSpecifiedLovId("EMP");
        empIdLovButton.setTextFieldForValueAtPosition1(empIdTextField);
        empIdLovButton.setTextFieldForValueAtPosition4(empNameTextField);

        userIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/enqworpta/ui/resources/zoom.png"))); // NOI18N
        // The user LOV fills userIdTextField and userNameTextField in the same two-position way.
        userIdLovButton.setSpecifiedLovId("USER");
        userIdLovButton.setTextFieldForValueAtPosition1(userIdTextField);
        userIdLovButton.setTextFieldForValueAtPosition4(userNameTextField);

        userNameTextField.setEditable(false);
        userNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        userNameTextField.setName("userNameTextField"); // NOI18N
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, userIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), userNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        // Unlike the other two name bindings, this converter comes ready-made from
        // PostQueryFactory and has no orgId override here.
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.EpUser_Name));
        bindingGroup.addBinding(binding);

        userIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        userIdTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        userIdTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        userIdTextField.setName("userIdTextField"); // NOI18N
        userIdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        userIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        userIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        userIdLabel.setText("User Id:");
        userIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        userIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        userIdLabel.setName("userIdLabel"); // NOI18N
        userIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        remarkLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        remarkLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        remarkLabel.setText("Remarks:");
        remarkLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setName("remarkLabel"); // NOI18N
        remarkLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        remarkScrollPane.setName("remarkScrollPane"); // NOI18N

        // Preferred size of 20 columns by 3 rows; the scroll pane below holds it and scrolls
        // longer remarks.
        remarkTextArea.setColumns(20);
        remarkTextArea.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        remarkTextArea.setRows(3);
        remarkTextArea.setName("remarkTextArea"); // NOI18N
        remarkScrollPane.setViewportView(remarkTextArea);

        recKeyLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        recKeyLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        recKeyLabel.setText("REC_KEY:");
        recKeyLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        recKeyLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        recKeyLabel.setName("redKeyLabe"); // NOI18N
        recKeyLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Read-only and without a getter; it only shows the REC_KEY value passed to defValue.
        recKeyTextField.setEditable(false);
        recKeyTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        recKeyTextField.setName("recKeyTextField"); // NOI18N
        recKeyTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // GroupLayout on the view itself: a left column of 120-wide labels with id fields and LOV
        // buttons, a right column of 120-wide labels with the rec key, date and quantity fields,
        // then remarks and the buttons below.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, each id field is fixed at 80 wide with a 2 px gap before its name field,
        // the LOV buttons are 23 wide, and 18 px separate the two column pairs; OK starts 230 px
        // from the left edge.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(userIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(empIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(optIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(optNoLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(docIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(371, 371, 371)
                        .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(docIdTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(optNoTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(optIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(optNameTextField))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(userIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(userNameTextField))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(empIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(empNameTextField)))
                                .addGap(2, 2, 2)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(userIdLovButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(empIdLovButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(optIdLovButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(docIdLovButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(qtyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(stopDateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(startDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(recKeyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(recKeyTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(startDateTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(stopDateTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(qtyTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(remarkScrollPane))
                        .addGap(25, 25, 25))))
            .addGroup(layout.createSequentialGroup()
                .addGap(230, 230, 230)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)));

        // Gives OK and Cancel the same width, so the 60 and 78 widths above resolve to one shared
        // size.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        // Vertically there are five 23 px rows with 2 px gaps: doc id beside rec key, opt no
        // beside start date, opt id beside stop date, employee beside quantity, then user alone.
        // The remark pane is fixed at 69 px tall, and 18 px separate it from the buttons.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dummyLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(docIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(docIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(docIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(recKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(recKeyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(optNoTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(optNoLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(startDateLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(startDateTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(optIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(optIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(optNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(optIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(stopDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(stopDateTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(empIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(empIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(empNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(empIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(qtyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(qtyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(userIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(userIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(userNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(userIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(111, 111, 111)
                        .addComponent(dummyLabel2)))
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkScrollPane, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap()));

        // Gives both buttons the same height.
        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

        // Activates every binding in the group, so from here on id changes, including those from
        // defValue, update the name fields and the opt LOV's parameter.
        bindingGroup.bind();
    }// </editor-fold>//GEN-END:initComponents


}
