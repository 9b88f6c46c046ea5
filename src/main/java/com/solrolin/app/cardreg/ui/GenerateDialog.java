/*
 * Shows a modal dialog that collects a prefix, a start number, a total count, a class id with a
 * read-only name field beside it, and a remark. The constructor first fills the dialog's own
 * ApplicationHomeVariable, then builds and binds the Swing components, then sets up the lookup
 * button, the title and a listener on the count field. The count field is bound both ways to a
 * LineBean, and each change to it is checked as a number while UI triggers are muted. OK checks
 * the class id and the count before closing with cancelled set to false. Cancel or the window's
 * close box closes with cancelled left true, and callers then read the entered text through the
 * public getters.
 */
package com.solrolin.app.cardreg.ui;

import com.bririren.pst.entity.EpMsg;
import com.solrolin.app.cardreg.internal.LineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;

public class GenerateDialog extends javax.swing.JDialog implements Translatable {

    /**
     * Message texts for the four validation prompts. The getMessage calls below pass the key names
     * and identical default texts as literals rather than these constants, so editing a constant
     * does not change the fallback text shown.
     */
    public final static String MSG_ID_2 = "Please specify Class Id";
    public final static String MSG_ID_5 = "Please specify Sv Num";
    public final static String MSG_ID_6 = "No vaild Sv Num:";
    public final static String MSG_ID_7 = "Please input a valid number:";

    /**
     * Resolves to the simple name of the CARDREG class. This is used as the application code for
     * message lookups and is written into the home variable in preInit.
     */
    public String getAppCode() {
        return CARDREG.class.getSimpleName();
    }

    /**
     * Returns the raw prefix text, which may be empty. Like the four getters after it, any
     * Throwable is logged and shown to the user, and null is returned, so callers must accept null
     * as well as an empty string.
     */
    public String getSvPrefix() {
        try {
            return this.svPrefixTextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }

    }

    public String getClassId() {
        try {
            return this.classIdTextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }

    }

    /**
     * Returns the start number exactly as typed. It is not parsed here or checked anywhere in this
     * dialog, so callers must parse it themselves.
     */
    public String getStartNo() {
        try {
            return this.startNoTextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }

    }

    /**
     * Returns the text of the count field labelled "Total No:". When OK succeeded,
     * doOkButtonActionPerformed has already made sure this text is non-empty and parses as a
     * BigDecimal.
     */
    public String getCardNum() {
        try {
            return this.svNumTextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }

    }

    /**
     * Returns the remark text as typed; it is optional and not validated.
     */
    public String getRemark() {
        try {
            return this.remarkTextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }

    }

    /**
     * Runs before initComponents, so no component exists yet; it only touches
     * applicationHomeVariable, which the field initializer has already created. A null argument
     * builds the home values from the shared org, location, charset and user ids; otherwise the
     * caller's values are copied in and the home app code is then overwritten with this dialog's
     * own code.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        try {
            if (applicationHomeVariable == null) {
                // Null-argument branch: all the ids come from EpbSharedObjects, and getAppCode
                // supplies the app code.
                EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), getAppCode());
            } else {
                EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
                // Copying first and then setting the app code means the caller's app code never
                // survives into this dialog's home variable.
                this.applicationHomeVariable.setHomeAppCode(getAppCode());
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Must run after initComponents, because it configures components and the binding group that
     * only exist once that method has finished. Any failure is logged and shown but does not stop
     * construction, so the dialog can still open only partly set up.
     */
    private void postInit() {
        try {
            // Points the class lookup at the same charset, location and organisation as the home
            // variable, so its search is scoped to them.
            this.classIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            this.classIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            this.classIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            EpbApplicationUtility.setApplicationTitle(this, this.applicationHomeVariable);
            // setupTriggers needs the count binding that initComponents created and bound.
            setupTriggers();
            EpbApplicationUtility.applyUiProperties(this.applicationHomeVariable.getHomeUserId(), this);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Attaches a listener to the binding whose target is svNumTextField, which is the READ_WRITE
     * link to lineBean.svNum. Each change on the target side reruns calculateTotalAmt.
     */
    private void setupTriggers() {
        try {
            EpbApplicationUtility.findBinding(this.svNumTextField, this.bindingGroup).addBindingListener(new UiTriggerBindingListener() {
                @Override
                public void targetChanged(Binding binding, PropertyStateEvent event) {
                    // UI triggers on the group around svNumTextField are switched off while the
                    // calculation runs, and the returned map is passed back to restore exactly
                    // those listeners. calculateTotalAmt catches every Throwable, so the restore
                    // call on the next line after it is always reached.
                    Map<Binding, List<UiTriggerBindingListener>> bindingToListenersMapping = EpbApplicationUtility.turnOffUiTriggers(GenerateDialog.this.bindingGroup, GenerateDialog.this.svNumTextField);
                    GenerateDialog.this.calculateTotalAmt();
                    EpbApplicationUtility.turnOnUiTriggers(bindingToListenersMapping);
                }
            });
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Checks the current count text through checkValidNumber. Invalid text, for example "12a",
     * makes that method show the "valid number" prompt, and this method then returns early.
     */
    private void calculateTotalAmt() {
        try {
            if (!checkValidNumber(this.svNumTextField.getText())) {
                return;
            }
            // Null or empty text counts as zero. Anything else has already passed
            // checkValidNumber, so the BigDecimal constructor here does not throw for it.
            BigDecimal svNum = (this.svNumTextField.getText() != null && !"".equals(this.svNumTextField.getText()) ? new BigDecimal(this.svNumTextField.getText()) : new BigDecimal("0"));
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Every path that closes the dialog without OK ends here, so cancelled is set to true before
     * the window is disposed.
     */
    private void doCancelButtonActionPerformed() {
        this.cancelled = true;
        this.dispose();
    }

    /**
     * Validates in a fixed order and stops at the first failure, leaving the dialog open: first
     * the class id must be non-empty, then the count must be non-empty, then the count must parse
     * as a number. Prefix, start number and remark are not checked.
     */
    private void doOkButtonActionPerformed() {
        if (this.classIdTextField.getText() == null || "".equals(this.classIdTextField.getText())) {
            // The message is looked up by charset, app code, this class's simple name and key. The
            // literal text is the default passed along with them.
            EpMsg message = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "Please specify Class Id", null);
            EpbSimpleMessenger.showSimpleMessage(message.getMsg(), message.getMsgTitle());
            return;
        }
        if (this.svNumTextField.getText() == null || "".equals(this.svNumTextField.getText())) {
            EpMsg message = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_5", "Please specify Sv Num", null);
            EpbSimpleMessenger.showSimpleMessage(message.getMsg(), message.getMsgTitle());
            return;
        }
        // isPassed collects both failure routes: checkValidNumber returning false, and any
        // Throwable thrown during the check.
        boolean isPassed = true;
        try {
            // For input such as "ten", checkValidNumber first shows "Please input a valid
            // number:ten". The user then sees the MSG_ID_6 message below as a second prompt.
            if (!checkValidNumber(this.svNumTextField.getText())) {
                isPassed = false;
            } else {
                BigDecimal svNum = new BigDecimal(this.svNumTextField.getText());
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            isPassed = false;
        }
        if (!isPassed) {
            EpMsg message = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_6", "No vaild Sv Num:", null);
            EpbSimpleMessenger.showSimpleMessage(message.getMsg(), message.getMsgTitle());
            return;
        }

        // Only reached after all checks pass. This is the one place cancelled becomes false, so
        // isCancelled reports true for every other way the dialog closes.
        this.cancelled = false;
        this.dispose();
    }

    /**
     * Returns true for null, for empty text and for anything the BigDecimal constructor accepts,
     * such as "12", "-5", "0.25" or "1E3". For any other text it shows the MSG_ID_7 message with
     * the rejected text appended, and returns false. Callers that need a non-empty value must
     * check for emptiness themselves, as doOkButtonActionPerformed does.
     */
    private boolean checkValidNumber(String number) {
        try {
            if (number == null || "".equals(number)) {
                return true;
            }
            BigDecimal amt = new BigDecimal(number);
            return true;
        } catch (Throwable t) {
            EpMsg message = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_7", "Please input a valid number:", null);
            EpbSimpleMessenger.showSimpleMessage(message.getMsg() + number, message.getMsgTitle());
        }
        return false;
    }

    /**
     * This dialog's own copy of the home settings. It is final and created before the constructor
     * body runs, so preInit can fill it in place.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starts true, so a dialog closed by any route other than a successful OK reports
     * cancellation.
     */
    private boolean cancelled = true;


    /**
     * The dialog is modal and owned by the shared shell frame. The order preInit, initComponents,
     * postInit is required because each step uses what the previous one set up.
     */
    public GenerateDialog(ApplicationHomeVariable applicationHomeVariable) {
        super(EpbSharedObjects.getShellFrame(), true);
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    /**
     * Meant to be read after the dialog has been disposed. It is true unless OK passed validation.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The binding group must exist before the bindings below are added to it. It is bound only
        // once, at the end of this method.
        this.bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        lineBean = new LineBean();
        mainPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        svPrefixLabel = new javax.swing.JLabel();
        svPrefixTextField = new javax.swing.JTextField();
        classIdLabel = new javax.swing.JLabel();
        classIdTextField = new javax.swing.JTextField();
        classNameTextField = new javax.swing.JTextField();
        classIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        remarkLabel = new javax.swing.JLabel();
        remarkTextField = new javax.swing.JTextField();
        svNumLabel = new javax.swing.JLabel();
        svNumTextField = new javax.swing.JTextField();
        dualLabel2 = new javax.swing.JLabel();
        startNoLabel = new javax.swing.JLabel();
        startNoTextField = new javax.swing.JTextField();

        // The close box does nothing by itself. The window listener below sends it through
        // doCancelButtonActionPerformed, so closing the window sets cancelled and disposes the
        // dialog just as Cancel does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Remark");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        svPrefixLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        svPrefixLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        svPrefixLabel.setText("Prefix:");
        svPrefixLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        svPrefixLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        svPrefixLabel.setName("svtypeIdLabel"); // NOI18N
        svPrefixLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        svPrefixTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        svPrefixTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        svPrefixTextField.setName("svtypeIdTextField"); // NOI18N
        svPrefixTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        classIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        classIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        classIdLabel.setText("Class Id:");
        classIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        classIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        classIdLabel.setName("classIdLabel"); // NOI18N
        classIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        classIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        classIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        classIdTextField.setName("classIdTextField"); // NOI18N
        classIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // The name field is display-only. Its text comes from the READ binding created just below.
        classNameTextField.setEditable(false);
        classNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        classNameTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        classNameTextField.setName("accIdTextField"); // NOI18N
        classNameTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // One-way binding from the class id text to the name field. Each id edit is passed through
        // a PostQueryFactory converter of kind PosVipClass_ClassName before it is shown beside the
        // id.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, classIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), classNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.PosVipClass_ClassName));
        bindingGroup.addBinding(binding);

        // The lookup button uses the POSCLASS list and is tied to classIdTextField at position 1.
        // A value picked there therefore lands in the id field and updates the name field through
        // the binding above.
        classIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/cardreg/ui/resources/zoom.png"))); // NOI18N
        classIdLovButton.setSpecifiedLovId("POSCLASS");
        classIdLovButton.setTextFieldForValueAtPosition1(classIdTextField);

        okButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        remarkLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        remarkLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        remarkLabel.setText("Remark:");
        remarkLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setName("svtypeIdLabel"); // NOI18N
        remarkLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        remarkTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        remarkTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        remarkTextField.setName("svtypeIdTextField"); // NOI18N
        remarkTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        svNumLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        svNumLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        svNumLabel.setText("Total No:");
        svNumLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        svNumLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        svNumLabel.setName("svtypeIdLabel"); // NOI18N
        svNumLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        svNumTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        svNumTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        svNumTextField.setName("svtypeIdTextField"); // NOI18N
        svNumTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // Two-way binding between lineBean.svNum and the count field. setupTriggers finds this
        // binding by its target field, so removing it or changing its target breaks the count
        // listener.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, lineBean, org.jdesktop.beansbinding.ELProperty.create("${svNum}"), svNumTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        startNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        startNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        startNoLabel.setText("Start No:");
        startNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        startNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        startNoLabel.setName("svtypeIdLabel"); // NOI18N
        startNoLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        startNoTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        startNoTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        startNoTextField.setName("svtypeIdTextField"); // NOI18N
        startNoTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // Horizontally, the two edge labels span the full width, the label columns are fixed at 80
        // pixels, and the buttons sit in their own row.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addComponent(svPrefixLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(svPrefixTextField, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                        .addComponent(classIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(classIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(classNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(2, 2, 2)
                .addComponent(classIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(68, 68, 68)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(79, Short.MAX_VALUE))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(remarkLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(remarkTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                .addGap(35, 35, 35))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(svNumLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(svNumTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                .addGap(35, 35, 35))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(dualLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(startNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(startNoTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                .addGap(35, 35, 35))
        );
        // Sets the on-screen row order from top to bottom: prefix, start number, count, class id
        // with name and lookup button, remark, then the buttons. Rows are 23 pixels high with
        // 2-pixel gaps between them.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(svPrefixTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(svPrefixLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(startNoTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(startNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(svNumTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(svNumLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(classIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(classNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(classIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(classIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(remarkTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2)
                .addGap(0, 0, 0))
        );

        // The content pane holds only mainPanel. It stretches to full width but keeps its
        // preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Activates every binding added above. It must follow the last addBinding call and come
        // before postInit looks up the count binding.
        bindingGroup.bind();

        // Sizes the dialog from the preferred sizes set by the layout groups above.
        pack();
    }

    /**
     * Sends the close box through the same path as the Cancel button.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        doCancelButtonActionPerformed();
    }

    /**
     * Routes the OK button to the validating handler, which may leave the dialog open when a check
     * fails.
     */
    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doOkButtonActionPerformed();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        doCancelButtonActionPerformed();
    }

    /**
     * Backing bean for the count field. Its svNum property and the field's text follow each other
     * through the READ_WRITE binding.
     */
    private com.solrolin.app.cardreg.internal.LineBean lineBean;
    public javax.swing.JButton cancelButton;
    public javax.swing.JLabel classIdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton classIdLovButton;
    public javax.swing.JTextField classIdTextField;
    public javax.swing.JTextField classNameTextField;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JButton okButton;
    public javax.swing.JLabel remarkLabel;
    public javax.swing.JTextField remarkTextField;
    public javax.swing.JLabel startNoLabel;
    public javax.swing.JTextField startNoTextField;
    public javax.swing.JLabel svNumLabel;
    public javax.swing.JTextField svNumTextField;
    public javax.swing.JLabel svPrefixLabel;
    public javax.swing.JTextField svPrefixTextField;
    /**
     * Holds both bindings: class id to name, and svNum to the count field. It is bound once, at
     * the end of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
}
