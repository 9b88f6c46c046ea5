/*
 * Shows a Swing form for editing one record's item reference, description, block reason, block
 * flag, four reference fields and remark, next to the record key, time stamp and block user id,
 * which are shown but not editable. The constructor builds the OK and Cancel actions, creates and
 * lays out the components, applies bundle texts and key bindings, then fills the fields from the
 * caller's map. Either action stores the outcome in cancelled and disposes the container. The
 * caller then checks isCancelled and reads values through the getters, which query the live
 * components rather than a stored copy.
 */
package com.solrolin.app.apdtl;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXDatePicker;

/**
 * Callers build it with a map of starting values, show it through the View container, then check
 * isCancelled before using the getters. Nothing in this class writes the edited values anywhere;
 * that is left to whoever reads them.
 */
public class ArapdtlEditDialog extends View {

    /**
     * The texts come from the bundle base name apdtl, loaded through the application's bundle
     * control. As a field initializer it is set before the constructor body runs, so the action
     * names built there can already use it. A key missing from the bundle makes getString throw
     * MissingResourceException, which would abort construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "apdtl",   //NOI18N
            BundleControl.getAppBundleControl());
    /**
     * Each action is shared by its button and a key binding, so a mouse click and the keyboard
     * follow the same path into doOK or doCancel.
     */
    private final Action okAction;
    private final Action cancelAction;
    /**
     * Starts true, and only doOK sets it false. Any way the dialog ends other than the OK action
     * therefore leaves it reporting cancelled.
     */
    private boolean cancelled = true;

    /**
     * The order of steps matters: the actions must exist before postInit attaches them,
     * initComponents must create the components before postInit and defValue touch them, and
     * defValue runs last so the caller's values overwrite the design-time defaults.
     */
    public ArapdtlEditDialog(Map<String, Object> parametersMap) {
        // The action's name becomes the button text once postInit calls setAction, replacing the
        // text set in initComponents.
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        initComponents();
        postInit();
        // The map must not be null, since defValue reads every key from it without checking the
        // map itself.
        defValue(parametersMap);
    }

    /**
     * Empty override: the class adds no teardown of its own, and closing is done through
     * cleanUpAndDisposeContainer in doOK and doCancel.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Only meaningful after the dialog has closed; before that it still holds its starting value
     * of true.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Turns the checkbox into the flag form that defValue reads. Checked gives 'Y' and unchecked
     * gives 'N'. Because defValue treats any value other than 'Y' as unchecked, a record that
     * arrived with 'X' comes back as 'N' even if the user never touches the box.
     */
    public Character getBlockFlg() {
        return this.blockFlgCheckBox.isSelected() ? new Character('Y') : new Character('N');
    }

    /**
     * Returns the text as typed. An empty field gives an empty string, not null, even when the map
     * had no ITEM_REF.
     */
    public String getItemRef() {
        return this.itemRefTextField.getText();
    }

    public String getDescription() {
        return this.descriptionTextField.getText();
    }

    public String getBlockReason() {
        return this.blockReasonTextField.getText();
    }

    /**
     * Returns whatever the picker holds. This is null when BLOCK_DATE was absent from the map and
     * no date was chosen.
     */
    public Date getBlockDate() {
        return this.blockDateDatePicker.getDate();
    }

    /**
     * Like the other text getters, an empty field yields an empty string rather than null.
     */
    public String getRef1() {
        return this.refTextField1.getText();
    }

    public String getRef2() {
        return this.refTextField2.getText();
    }

    public String getRef3() {
        return this.refTextField3.getText();
    }

    public String getRef4() {
        return this.refTextField4.getText();
    }
     /**
      * Reads the remark field as typed, with the same empty-string result when it is blank.
      */
     public String getRemark() {
        return this.remarkTextField.getText();
    }
    /**
     * Wires the actions into the buttons and the key maps, then replaces every design-time label
     * text with the bundle's localized text.
     */
    private void postInit() {
        // setAction takes the button text from the action's name, so the "OK" and "Cancel" texts
        // set in initComponents do not show once this runs.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        
        // Enter and Escape are bound to the same action objects as the buttons, so pressing a key
        // and clicking run the identical doOK or doCancel logic. The key stroke constants come
        // from View.
        getInputMap().put(KEY_STROKE_ENTER, "enter");//NOI18N        
        getActionMap().put("enter", okAction);//NOI18N        
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");//NOI18N        
        getActionMap().put("escape", cancelAction);//NOI18N        
        
        // Each label text set here overrides the English text from initComponents, so changes to
        // what a label says belong in the bundle, not in initComponents.
        itemRefLabel.setText(bundle.getString("LABEL_ITEM_REF"));
        descriptionLabel.setText(bundle.getString("LABEL_DESCRIPTION"));
        blockReasonLabel.setText(bundle.getString("LABEL_BLOCK_REASON"));
        // The record key label is the component named redKeyLabel; its bundle key is
        // LABEL_REC_KEY.
        redKeyLabel.setText(bundle.getString("LABEL_REC_KEY"));
        blockDateLabel.setText(bundle.getString("LABEL_BLOCK_DATE"));
        blockUserIdLabel.setText(bundle.getString("LABEL_BLOCK_USER_ID"));
        blockFlgLabel.setText(bundle.getString("LABEL_BLOCK_FLG"));
        timeStampLabel.setText(bundle.getString("LABEL_TIME_STAMP"));
        
        refLabel1.setText(bundle.getString("LABEL_REF1"));
        refLabel2.setText(bundle.getString("LABEL_REF2"));
        refLabel3.setText(bundle.getString("LABEL_REF3"));
        refLabel4.setText(bundle.getString("LABEL_REF4"));
        remarkLabel.setText(bundle.getString("LABEL_REMARK"));
    }

    /**
     * Copies starting values from the map into the components. For text keys, a missing or null
     * entry sends null to setText, which leaves the field empty. A present value must be a String,
     * or the cast throws ClassCastException. For example, ITEM_REF mapped to "A1" shows A1, and no
     * ITEM_REF entry shows an empty field.
     */
    private void defValue(Map<String, Object> parametersMap) {
        this.itemRefTextField.setText(parametersMap.get("ITEM_REF") == null ? null : (String) parametersMap.get("ITEM_REF"));//NOI18N
        this.descriptionTextField.setText(parametersMap.get("DESCRIPTION") == null ? null : (String) parametersMap.get("DESCRIPTION"));//NOI18N
        this.blockReasonTextField.setText(parametersMap.get("BLOCK_REASON") == null ? null : (String) parametersMap.get("BLOCK_REASON"));//NOI18N
        // The block user id is shown only; its field is not editable and no getter returns it.
        this.blockUserIdTextField.setText(parametersMap.get("BLOCK_USER_ID") == null ? null : (String) parametersMap.get("BLOCK_USER_ID"));//NOI18N
        // Unlike the other keys, BLOCK_FLG is read with no null check, so the map must hold a
        // Character under it. The box is checked only when that Character equals 'Y'; 'N' or any
        // other character leaves it unchecked.
        this.blockFlgCheckBox.setSelected(((Character) parametersMap.get("BLOCK_FLG")).equals(new Character('Y'))); //NOI18N
        // TIME_STAMP is cast to String, so the caller must supply it already formatted as text.
        this.timeStampTextField.setText(parametersMap.get("TIME_STAMP") == null ? null : (String) parametersMap.get("TIME_STAMP"));//NOI18N
        // REC_KEY goes through toString instead of a cast, so any type is accepted; a Long 42, for
        // example, shows as 42.
        this.redKeyTextField.setText(parametersMap.get("REC_KEY") == null ? null : parametersMap.get("REC_KEY").toString());//NOI18N
        // A missing BLOCK_DATE clears the picker, and getBlockDate then returns null unless a date
        // is chosen.
        this.blockDateDatePicker.setDate(parametersMap.get("BLOCK_DATE") == null ? null : (Date) parametersMap.get("BLOCK_DATE"));//NOI18N
        // The four reference fields and the remark follow the same null-to-empty rule as ITEM_REF.
        this.refTextField1.setText(parametersMap.get("REF1") == null ? null : (String) parametersMap.get("REF1"));//NOI18N
        this.refTextField2.setText(parametersMap.get("REF2") == null ? null : (String) parametersMap.get("REF2"));//NOI18N
        this.refTextField3.setText(parametersMap.get("REF3") == null ? null : (String) parametersMap.get("REF3"));//NOI18N
        this.refTextField4.setText(parametersMap.get("REF4") == null ? null : (String) parametersMap.get("REF4"));//NOI18N
        this.remarkTextField.setText(parametersMap.get("REMARK") == null ? null : (String) parametersMap.get("REMARK"));//NOI18N
    }

    /**
     * The flag is set before the container is disposed, so code that resumes when the dialog
     * closes already sees isCancelled return false.
     */
    private void doOK() {
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Sets the flag again even though it starts true, so the result stays correct whatever
     * happened before this call.
     */
    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }
    private static final Log LOG = LogFactory.getLog(ArapdtlEditDialog.class);    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // The two dummy labels carry no text; they only take part in the layout as filler space.
        dummyLabel1 = new JLabel();
        itemRefLabel = new JLabel();
        itemRefTextField = new JTextField();
        blockDateDatePicker = new JXDatePicker();
        blockDateLabel = new JLabel();
        blockUserIdLabel = new JLabel();
        blockUserIdTextField = new JTextField();
        blockUserNameTextField = new JTextField();
        blockReasonLabel = new JLabel();
        blockReasonTextField = new JTextField();
        descriptionLabel = new JLabel();
        descriptionTextField = new JTextField();
        blockFlgLabel = new JLabel();
        blockFlgCheckBox = new JCheckBox();
        redKeyLabel = new JLabel();
        redKeyTextField = new JTextField();
        timeStampLabel = new JLabel();
        timeStampTextField = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();
        dummyLabel2 = new JLabel();
        refLabel1 = new JLabel();
        refTextField1 = new JTextField();
        refLabel2 = new JLabel();
        refTextField2 = new JTextField();
        refLabel3 = new JLabel();
        refTextField3 = new JTextField();
        refLabel4 = new JLabel();
        refTextField4 = new JTextField();
        remarkLabel = new JLabel();
        remarkTextField = new JTextField();

        // Each label uses bold 12-point SansSerif, right-aligned, at 120 by 23 pixels. The 23
        // matches the row height used throughout the vertical layout, so labels line up with their
        // fields.
        itemRefLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        itemRefLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        itemRefLabel.setText("Item Ref:");
        itemRefLabel.setMaximumSize(new Dimension(120, 23));
        itemRefLabel.setMinimumSize(new Dimension(120, 23));
        itemRefLabel.setName("itemRefLabel");
        itemRefLabel.setPreferredSize(new Dimension(120, 23));
        // The width of 80 set here is overridden in the horizontal layout, which gives this field
        // a preferred width of 150.
        itemRefTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        itemRefTextField.setMaximumSize(new Dimension(80, 23));
        itemRefTextField.setMinimumSize(new Dimension(80, 23));
        itemRefTextField.setName("itemRefTextField");
        itemRefTextField.setPreferredSize(new Dimension(80, 23));
        // The picker is read-only: the edit action sets the block date itself.
        blockDateDatePicker.setEditable(false);
        // The picker is placed at 23 pixels high by the vertical layout and at 150 wide by the
        // horizontal layout, matching the text fields in its column.
        blockDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        blockDateDatePicker.setName("blockDateDatePicker");
        blockDateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        blockDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        blockDateLabel.setText("Block Date:");
        blockDateLabel.setMaximumSize(new Dimension(120, 23));
        blockDateLabel.setMinimumSize(new Dimension(120, 23));
        blockDateLabel.setName("blockDateLabel");
        blockDateLabel.setPreferredSize(new Dimension(120, 23));
        blockUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        blockUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        blockUserIdLabel.setText("Block User Id:");
        blockUserIdLabel.setMaximumSize(new Dimension(120, 23));
        blockUserIdLabel.setMinimumSize(new Dimension(120, 23));
        blockUserIdLabel.setName("blockUserIdLabel");
        blockUserIdLabel.setPreferredSize(new Dimension(120, 23));
        // The record key, time stamp, block user id and block user name fields are all
        // non-editable; they only show values.
        blockUserIdTextField.setEditable(false);
        blockUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        blockUserIdTextField.setMaximumSize(new Dimension(150, 23));
        blockUserIdTextField.setMinimumSize(new Dimension(150, 23));
        blockUserIdTextField.setName("blockUserIdTextField");
        blockUserIdTextField.setPreferredSize(new Dimension(150, 23));
        // This field is not filled by defValue and no getter reads it, so it stays empty unless
        // other code sets it through the public field.
        blockUserNameTextField.setEditable(false);
        blockUserNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        blockUserNameTextField.setName("blockUserNameTextField");
        blockReasonLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        blockReasonLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        blockReasonLabel.setText("Block Reason:");
        blockReasonLabel.setName("permitNoLabel");
        blockReasonLabel.setPreferredSize(new Dimension(120, 23));
        blockReasonTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        blockReasonTextField.setName("docIdTextField");
        blockReasonTextField.setPreferredSize(new Dimension(120, 23));
        descriptionLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        descriptionLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        descriptionLabel.setText("Description:");
        descriptionLabel.setMaximumSize(new Dimension(120, 23));
        descriptionLabel.setMinimumSize(new Dimension(120, 23));
        descriptionLabel.setName("remarkLabel");
        descriptionLabel.setPreferredSize(new Dimension(120, 23));
        descriptionTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        descriptionTextField.setName("docIdTextField");
        descriptionTextField.setPreferredSize(new Dimension(120, 23));
        blockFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        blockFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        blockFlgLabel.setText("Block Flag:");
        blockFlgLabel.setMaximumSize(new Dimension(120, 23));
        blockFlgLabel.setMinimumSize(new Dimension(120, 23));
        blockFlgLabel.setName("blockFlgLabel");
        blockFlgLabel.setPreferredSize(new Dimension(120, 23));
        // The checkbox is fixed at 23 by 23 so its row keeps the common 23-pixel height.
        blockFlgCheckBox.setMaximumSize(new Dimension(23, 23));
        blockFlgCheckBox.setMinimumSize(new Dimension(23, 23));
        blockFlgCheckBox.setName("blockFlgCheckBox");
        // Non-opaque, so the panel background shows through around the box.
        blockFlgCheckBox.setOpaque(false);
        blockFlgCheckBox.setPreferredSize(new Dimension(23, 23));
        redKeyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        redKeyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        redKeyLabel.setText("REC_KEY:");
        redKeyLabel.setMaximumSize(new Dimension(120, 23));
        redKeyLabel.setMinimumSize(new Dimension(120, 23));
        redKeyLabel.setName("redKeyLabe");
        redKeyLabel.setPreferredSize(new Dimension(120, 23));
        // Made non-editable so the record key shown cannot be changed by the user.
        redKeyTextField.setEditable(false);
        redKeyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        redKeyTextField.setName("redKeyTextField");
        redKeyTextField.setPreferredSize(new Dimension(150, 23));
        timeStampLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        timeStampLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new Dimension(120, 23));
        timeStampLabel.setMinimumSize(new Dimension(120, 23));
        timeStampLabel.setName("timeStampLabel");
        timeStampLabel.setPreferredSize(new Dimension(120, 23));
        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        timeStampTextField.setName("timeStampTextField");
        timeStampTextField.setPreferredSize(new Dimension(150, 23));
        // These texts are replaced when postInit installs the actions, since setAction takes the
        // text from each action's name.
        okButton.setText("OK");
        cancelButton.setText("Cancel");
        // The reference and remark labels and fields repeat the item reference styling: bold
        // labels 120 wide and plain fields whose width the layout sets to 150.
        refLabel1.setFont(new Font("SansSerif", Font.BOLD, 12));
        refLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        refLabel1.setText("Ref1:");
        refLabel1.setMaximumSize(new Dimension(120, 23));
        refLabel1.setMinimumSize(new Dimension(120, 23));
        refLabel1.setName("itemRefLabel");
        refLabel1.setPreferredSize(new Dimension(120, 23));
        refTextField1.setFont(new Font("SansSerif", Font.PLAIN, 12));
        refTextField1.setMaximumSize(new Dimension(80, 23));
        refTextField1.setMinimumSize(new Dimension(80, 23));
        refTextField1.setName("itemRefTextField");
        refTextField1.setPreferredSize(new Dimension(80, 23));
        refLabel2.setFont(new Font("SansSerif", Font.BOLD, 12));
        refLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        refLabel2.setText("Ref2:");
        refLabel2.setMaximumSize(new Dimension(120, 23));
        refLabel2.setMinimumSize(new Dimension(120, 23));
        refLabel2.setName("itemRefLabel");
        refLabel2.setPreferredSize(new Dimension(120, 23));
        refTextField2.setFont(new Font("SansSerif", Font.PLAIN, 12));
        refTextField2.setMaximumSize(new Dimension(80, 23));
        refTextField2.setMinimumSize(new Dimension(80, 23));
        refTextField2.setName("itemRefTextField");
        refTextField2.setPreferredSize(new Dimension(80, 23));
        refLabel3.setFont(new Font("SansSerif", Font.BOLD, 12));
        refLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        refLabel3.setText("Ref3:");
        refLabel3.setMaximumSize(new Dimension(120, 23));
        refLabel3.setMinimumSize(new Dimension(120, 23));
        refLabel3.setName("itemRefLabel");
        refLabel3.setPreferredSize(new Dimension(120, 23));
        refTextField3.setFont(new Font("SansSerif", Font.PLAIN, 12));
        refTextField3.setMaximumSize(new Dimension(80, 23));
        refTextField3.setMinimumSize(new Dimension(80, 23));
        refTextField3.setName("itemRefTextField");
        refTextField3.setPreferredSize(new Dimension(80, 23));
        refLabel4.setFont(new Font("SansSerif", Font.BOLD, 12));
        refLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        refLabel4.setText("Ref4:");
        refLabel4.setMaximumSize(new Dimension(120, 23));
        refLabel4.setMinimumSize(new Dimension(120, 23));
        refLabel4.setName("itemRefLabel");
        refLabel4.setPreferredSize(new Dimension(120, 23));
        refTextField4.setFont(new Font("SansSerif", Font.PLAIN, 12));
        refTextField4.setMaximumSize(new Dimension(80, 23));
        refTextField4.setMinimumSize(new Dimension(80, 23));
        refTextField4.setName("itemRefTextField");
        refTextField4.setPreferredSize(new Dimension(80, 23));
        remarkLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        remarkLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        remarkLabel.setText("Remarks:");
        remarkLabel.setMaximumSize(new Dimension(120, 23));
        remarkLabel.setMinimumSize(new Dimension(120, 23));
        remarkLabel.setName("itemRefLabel");
        remarkLabel.setPreferredSize(new Dimension(120, 23));
        remarkTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        remarkTextField.setMaximumSize(new Dimension(80, 23));
        remarkTextField.setMinimumSize(new Dimension(80, 23));
        remarkTextField.setName("itemRefTextField");
        remarkTextField.setPreferredSize(new Dimension(80, 23));

        // The layout describes four main rows of two label-and-field pairs each: item ref with
        // block date, description with block user, block reason with block flag, and record key
        // with time stamp. Below them come ref1 with ref2, ref3 with ref4, the remark alone, and
        // finally the buttons.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, each label is 120 wide, separated by a related gap from a 150-wide field,
        // and an unrelated gap separates the left pair from the right pair. dummyLabel1 spans the
        // full width, and dummyLabel2 can grow up to Short.MAX_VALUE after the ref2 field.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(refLabel1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(refTextField1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(refLabel2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(refTextField2, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addGap(43, 43, 43)
                .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(refLabel3, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refTextField3, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(refLabel4, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refTextField4, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(remarkTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(redKeyTextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(blockReasonLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(descriptionLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(itemRefLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(blockReasonTextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(descriptionTextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(itemRefTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(blockFlgLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(timeStampTextField, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(blockFlgCheckBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(blockDateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(blockDateDatePicker, GroupLayout.DEFAULT_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(blockUserIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(blockUserIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(blockUserNameTextField, GroupLayout.DEFAULT_SIZE, 68, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(200, 200, 200)
                        .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Linking makes both buttons as wide as the wider preferred width, so OK's 60 is raised to
        // Cancel's 78.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});
        // Vertically, rows are 23 high, separated by 2-pixel gaps, except for a 3-pixel gap before
        // the ref3 and ref4 row. dummyLabel2 sits in a parallel branch placed 111 pixels down. The
        // trailing container gap can grow to Short.MAX_VALUE, so extra height collects below the
        // buttons instead of spreading between rows.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(111, 111, 111)
                        .addComponent(dummyLabel2))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(dummyLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(itemRefLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(itemRefTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(descriptionTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockUserIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockUserIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockUserNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(blockReasonLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockReasonTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(blockFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(redKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(timeStampTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(refLabel1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refTextField1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(refTextField2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))))
                .addGap(3, 3, 3)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(refLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refTextField3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refTextField4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Links the heights the same way, so both buttons take the taller of the two preferred
        // heights.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

    }
    /**
     * Filler labels that are used only by the layout and never shown with text.
     */
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    // Variables declaration - do not modify
    public JXDatePicker blockDateDatePicker;
    /**
     * These components are public, so other classes can read or change them directly. The getters
     * are not the only way values leave the dialog, and edits made through these fields skip
     * defValue's rules.
     */
    public JLabel blockDateLabel;
    public JCheckBox blockFlgCheckBox;
    public JLabel blockFlgLabel;
    public JLabel blockReasonLabel;
    public JTextField blockReasonTextField;
    public JLabel blockUserIdLabel;
    public JTextField blockUserIdTextField;
    public JTextField blockUserNameTextField;
    /**
     * The buttons stay private; their text and behaviour come only from the actions set in
     * postInit.
     */
    private JButton cancelButton;
    public JLabel descriptionLabel;
    public JTextField descriptionTextField;
    public JLabel itemRefLabel;
    public JTextField itemRefTextField;
    private JButton okButton;
    /**
     * Shows REC_KEY from the map; it is not editable, and no getter returns it.
     */
    public JLabel redKeyLabel;
    public JTextField redKeyTextField;
    public JLabel refLabel1;
    public JLabel refLabel2;
    public JLabel refLabel3;
    public JLabel refLabel4;
    public JTextField refTextField1;
    public JTextField refTextField2;
    public JTextField refTextField3;
    public JTextField refTextField4;
    public JLabel remarkLabel;
    public JTextField remarkTextField;
    /**
     * The time stamp appears as the text supplied under TIME_STAMP, and no getter returns it.
     */
    public JLabel timeStampLabel;
    public JTextField timeStampTextField;
    // End of variables declaration
}
