/*
 * Modal dialog that collects a shop id and a "from" and "to" card number, each field with a lookup
 * button beside it, and records whether the user confirmed. The constructor runs three steps in a
 * fixed order: preInit fills the dialog's own ApplicationHomeVariable, initComponents builds the
 * widgets and the shop-name binding, and postInit configures the lookup buttons, title, UI
 * properties and input verifiers from that variable. OK closes the dialog only when all three
 * fields are non-empty; Cancel or closing the window marks it cancelled. Once the modal dialog
 * closes, callers read isCancelled and the three getters.
 */
package com.solrolin.app.cardreg.ui;

import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Implements Translatable; the cancelled flag is the only state besides the widgets and the home
 * variable, and it is the caller's sole signal of how the dialog ended.
 */
public class AssignDialog extends javax.swing.JDialog implements Translatable {

    /**
     * English default texts for the three validation prompts; the OK handler passes the keys
     * "MSG_ID_1" to "MSG_ID_3" and these same texts as literals to the message lookup, so a
     * changed text here must be matched there.
     */
    public static final String MSG_ID_1 = "Please specify Shop Id";
    public static final String MSG_ID_2 = "Please specify From Card No";
    public static final String MSG_ID_3 = "Please specify To Card No";

    /**
     * The simple name of CARDREG serves as the app code for the home variable in preInit and as
     * part of the message lookup key in the OK handler.
     */
    public String getAppCode() {

        return CARDREG.class.getSimpleName();

    }

    /**
     * Returns the field text as typed, without trimming; any Throwable is logged and shown to the
     * user, and null is returned instead of propagating.
     */
    public String getShopId() {
        try {
            return this.shopIdTextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }

    /**
     * "From" card number, read raw from its field; errors are logged and shown, and null is
     * returned.
     */
    public String getCardNo() {
        try {
            return this.cardNoTextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }

    /**
     * "To" card number, read raw from its field; errors follow the same log, show and return-null
     * path as the other getters.
     */
    public String getCardNo2() {
        try {
            return this.cardNo2TextField.getText();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        }
    }

    /**
     * Must run before initComponents and postInit, because postInit reads charset, location,
     * organisation and user from the home variable filled here. With a null argument the values
     * come from the session-wide EpbSharedObjects; otherwise the argument is the source and the
     * dialog's own instance the target, and the app code is then set on the dialog's instance
     * only. A failure is logged and shown but does not stop construction.
     */
    private void preInit(ApplicationHomeVariable ahv) {
        try {
            if (ahv == null) {
                EpbApplicationUtility.initializeApplicationHomeVariable(this.applicationHomeVariable, EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(), EpbSharedObjects.getUserId(), this.getAppCode());
            } else {
                EpbBeansUtility.copyContent(ahv, this.applicationHomeVariable);
                this.applicationHomeVariable.setHomeAppCode(this.getAppCode());
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Points all three lookup buttons at the home charset, location and organisation. Every step
     * shares one try block, so an exception on an early step skips the title, UI properties and
     * verifiers that follow it.
     */
    private void postInit() {
        try {
            this.shopIdLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.shopIdLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());
            this.shopIdLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cardNoLovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cardNoLovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());
            this.cardNoLovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            // Both card lookups receive the same parameter id and, below, the same online flag, so
            // the "from" and "to" lookups search alike.
            this.cardNoLovButton.setSpecifiedParaId("A");
            this.cardNo2LovButton.setCharset(this.applicationHomeVariable.getHomeCharset());
            this.cardNo2LovButton.setSpecifiedLocId(this.applicationHomeVariable.getHomeLocId());
            this.cardNo2LovButton.setSpecifiedOrgId(this.applicationHomeVariable.getHomeOrgId());
            this.cardNo2LovButton.setSpecifiedParaId("A");
            this.cardNoLovButton.setOnline(true);
            this.cardNo2LovButton.setOnline(true);
            EpbApplicationUtility.setApplicationTitle(this, this.applicationHomeVariable);
            // setupTriggers runs before applyUiProperties, and the verifiers are installed last,
            // once every field and button already exists.
            setupTriggers();
            EpbApplicationUtility.applyUiProperties(this.applicationHomeVariable.getHomeUserId(), this);
            setupInputVerifiers();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private void setupTriggers() {
    }

    /**
     * Ties each text field to its own lookup button through EpbFunctionProvider, so typed values
     * are checked against that button's list.
     */
    private void setupInputVerifiers() {
        EpbFunctionProvider.provideValidateFromListFunctionFor(this.shopIdTextField, this.shopIdLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(this.cardNoTextField, this.cardNoLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(this.cardNo2TextField, this.cardNo2LovButton);
    }

    /**
     * Shared by the Cancel button and the window-close handler; it sets the flag before disposing
     * so a caller woken by the modal return sees true.
     */
    private void doCancelButtonActionPerformed() {
        this.cancelled = true;
        this.dispose();
    }

    /**
     * Checks the fields in the order shop id, "from", "to" and stops at the first one that is null
     * or equal to "". For example, shop "S1" and a "from" number with an empty "to" field shows
     * the MSG_ID_3 prompt, and the dialog stays open with cancelled unchanged. Text of only spaces
     * is not equal to "" and passes. The check order differs from the on-screen order, where the
     * shop row sits below both card rows.
     */
    private void doOkButtonActionPerformed() {
        if (this.shopIdTextField.getText() != null && !"".equals(this.shopIdTextField.getText())) {
            if (this.cardNoTextField.getText() != null && !"".equals(this.cardNoTextField.getText())) {
                if (this.cardNo2TextField.getText() != null && !"".equals(this.cardNo2TextField.getText())) {
                    // The only place that sets cancelled to false, and only after all three checks
                    // pass.
                    this.cancelled = false;
                    this.dispose();
                } else {
                    // The lookup takes the home charset, app code, dialog class name, key and
                    // default text; its EpMsg supplies both the message body and the window title.
                    EpMsg msg = EpbCommonQueryUtility.getMessage(this.applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_3", "Please specify To Card No", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                }
            } else {
                EpMsg msg = EpbCommonQueryUtility.getMessage(this.applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "Please specify From Card No", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
            }
        } else {
            EpMsg msg = EpbCommonQueryUtility.getMessage(this.applicationHomeVariable.getHomeCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_1", "Please specify Shop Id", null);
            EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
        }
    }

    /**
     * Field initializers run after the super call and before the constructor body, so this
     * instance already exists when preInit fills it.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starts true, so any way of closing other than a successful OK reports the dialog as
     * cancelled.
     */
    private boolean cancelled = true;

    /**
     * Owned by the shared shell frame and modal (second argument true), so a caller's
     * setVisible(true) blocks until dispose is called by OK or Cancel.
     */
    public AssignDialog(ApplicationHomeVariable ahv) {
        super(EpbSharedObjects.getShellFrame(), true);
        this.preInit(ahv);
        initComponents();
        this.postInit();
    }

    /**
     * Returns whether the operation of this dialog is cancelled.
     *
     * @return True if cancelled, false otherwise.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Builds the widgets, lookup buttons, shop-name binding and layout; event handlers only
     * forward to the do... methods above.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.bindingGroup = new org.jdesktop.beansbinding.BindingGroup();
        mainPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        cardNoLabel = new javax.swing.JLabel();
        cardNoTextField = new javax.swing.JTextField();
        shopIdLabel = new javax.swing.JLabel();
        shopIdTextField = new javax.swing.JTextField();
        shopNameTextField = new javax.swing.JTextField();
        shopIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        dualLabel2 = new javax.swing.JLabel();
        cardNo2Label = new javax.swing.JLabel();
        cardNo2TextField = new javax.swing.JTextField();
        cardNoLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cardNo2LovButton = new com.solrolin.epblovext.ui.GeneralLovButton();

        // The default close action is disabled so that the window listener below decides, and it
        // routes a close through the same cancel path as the Cancel button.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Assign Dialog");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        cardNoLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cardNoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cardNoLabel.setText("From Card No:");
        cardNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        cardNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        cardNoLabel.setName("svtypeIdLabel"); // NOI18N
        cardNoLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        cardNoTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cardNoTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        cardNoTextField.setName("svtypeIdTextField"); // NOI18N
        cardNoTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        shopIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        shopIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        shopIdLabel.setText("Shop Id:");
        shopIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        shopIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        shopIdLabel.setName("shopIdLabel"); // NOI18N
        shopIdLabel.setPreferredSize(new java.awt.Dimension(80, 23));

        shopIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        shopIdTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        shopIdTextField.setName("shopIdTextField"); // NOI18N
        shopIdTextField.setPreferredSize(new java.awt.Dimension(6, 23));

        // The shop name field cannot be edited; it is filled only by the binding below.
        shopNameTextField.setEditable(false);
        shopNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        shopNameTextField.setMinimumSize(new java.awt.Dimension(6, 23));
        shopNameTextField.setName("accIdTextField"); // NOI18N
        shopNameTextField.setPreferredSize(new java.awt.Dimension(6, 23));
        // READ auto-binding: every change to the shop id text flows one way into the shop name
        // field through the PosShopMas_ShopName post-query converter, and edits to the name never
        // flow back.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ, shopIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), shopNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.PosShopMas_ShopName));
        bindingGroup.addBinding(binding);

        // Lookup list "POSSHOP"; a value chosen in it is written into the shop id field, which
        // also updates the bound name field.
        shopIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/cardreg/ui/resources/zoom.png"))); // NOI18N
        shopIdLovButton.setSpecifiedLovId("POSSHOP");
        shopIdLovButton.setTextFieldForValueAtPosition1(shopIdTextField);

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

        cardNo2Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        cardNo2Label.setHorizontalAlignment(SwingConstants.TRAILING);
        cardNo2Label.setText("To Card No:");
        cardNo2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        cardNo2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        cardNo2Label.setName("svtypeIdLabel"); // NOI18N
        cardNo2Label.setPreferredSize(new java.awt.Dimension(80, 23));

        cardNo2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        cardNo2TextField.setMinimumSize(new java.awt.Dimension(6, 23));
        cardNo2TextField.setName("svtypeIdTextField"); // NOI18N
        cardNo2TextField.setPreferredSize(new java.awt.Dimension(6, 23));

        cardNoLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/cardreg/ui/resources/zoom.png"))); // NOI18N
        // Both card lookups use list "VIPCARD4", and each writes its choice into its own field.
        cardNoLovButton.setSpecifiedLovId("VIPCARD4");
        cardNoLovButton.setTextFieldForValueAtPosition1(cardNoTextField);

        cardNo2LovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/cardreg/ui/resources/zoom.png"))); // NOI18N
        cardNo2LovButton.setSpecifiedLovId("VIPCARD4");
        cardNo2LovButton.setTextFieldForValueAtPosition1(cardNo2TextField);

        // Rows from top to bottom: dualLabel1, "From Card No", "To Card No", shop id with name,
        // the OK and Cancel buttons, then dualLabel2, with the three lookup buttons in one
        // 23-pixel column on the right.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Label columns are fixed at 80 pixels with 2-pixel gaps; the card fields stretch, while
        // the shop id and name fields stay at 80 and 100 pixels.
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addGroup(GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                            .addComponent(cardNoLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(cardNoTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(GroupLayout.Alignment.LEADING, mainPanelLayout.createSequentialGroup()
                            .addComponent(shopIdLabel, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(shopIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(shopNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addComponent(cardNo2Label, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cardNo2TextField, GroupLayout.DEFAULT_SIZE, 183, Short.MAX_VALUE)))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(shopIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNo2LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNoLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(11, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
                .addGap(0, 0, 0))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(68, 68, 68)
                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(81, Short.MAX_VALUE))
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)
        );
        // Every row is 23 pixels high, separated by 2-pixel gaps, with 4 pixels above the buttons
        // and 5 below them.
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cardNoTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNoLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNoLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cardNo2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNo2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNo2LovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(shopIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shopNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shopIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shopIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2)
                .addGap(0, 0, 0))
        );

        // The content pane holds only mainPanel, kept at its preferred height and stretched
        // horizontally.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Activates every binding added to the group; it must come after the shop-name binding is
        // added, or the name field would never update.
        bindingGroup.bind();

        // Sizes the dialog to the preferred layout; setResizable(false) above keeps it at that
        // size.
        pack();
    }//GEN-END:initComponents

    /**
     * Closing the window counts as Cancel, which leaves cancelled true.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        this.doCancelButtonActionPerformed();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Delegates to the validation and close logic in doOkButtonActionPerformed.
     */
    private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        this.doOkButtonActionPerformed();
    }//GEN-LAST:event_okButtonActionPerformed

    /**
     * Same path as closing the window.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        this.doCancelButtonActionPerformed();
    }//GEN-LAST:event_cancelButtonActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton cancelButton;
    public javax.swing.JLabel cardNo2Label;
    /**
     * Components are public, so code outside the dialog can reach the fields and lookup buttons
     * directly as well as through the getters.
     */
    public com.solrolin.epblovext.ui.GeneralLovButton cardNo2LovButton;
    public javax.swing.JTextField cardNo2TextField;
    public javax.swing.JLabel cardNoLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cardNoLovButton;
    public javax.swing.JTextField cardNoTextField;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JButton okButton;
    public javax.swing.JLabel shopIdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton shopIdLovButton;
    public javax.swing.JTextField shopIdTextField;
    public javax.swing.JTextField shopNameTextField;
    /**
     * Holds the shop-name binding activated at the end of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
