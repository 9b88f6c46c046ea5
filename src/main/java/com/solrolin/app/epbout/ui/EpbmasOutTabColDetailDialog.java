/*
 * Builds a Swing detail window for one EpbmasOutTabCol record and ties each on-screen field to one
 * property of that entity through Beans Binding. The constructor first runs initComponents, which
 * creates every component, adds one READ_WRITE binding per field to a shared BindingGroup, and
 * lays out two panels inside a scrolling task-pane container below a record navigation toolbar. It
 * then runs postInit, which registers the seven basic-information inputs with componentEditable,
 * calls the superclass's postInit, moves each panel into its task pane and passes the binding
 * group to EpbApplicationUtility.applyLazyBindingBehaviour. The protected getFactual methods give
 * the AbstractDetailEpbApplication base class the binding source, the binding group, the toolbar,
 * componentEditable and a new entity with default flags.
 */
package com.solrolin.app.epbout.ui;

import com.bririren.pst.entity.EpbmasOutTabCol;
import com.solrolin.epbaba.AbstractDetailEpbApplication;
import com.solrolin.epbbns.bean.BooleanBean;
import com.solrolin.epbcvt.YesNoAndBoolean;
import com.solrolin.epbrnt.ui.RecordNavigationToolBar;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Every bound value lives on one EpbmasOutTabCol held in componentBindingSource. The Basic
 * Information pane shows column name, description, reference table, reference column and three
 * flags. The Log Information pane, collapsed at start, shows the record key, the time stamp and
 * the create and last-update audit values.
 */
public class EpbmasOutTabColDetailDialog extends AbstractDetailEpbApplication {

    /**
     * Returns the entity created in initComponents, or whatever object later replaced it through
     * setFactualComponentBindingSource.
     */
    protected Object getFactualComponentBindingSource() {
        return componentBindingSource;
    }

    /**
     * The cast accepts only an EpbmasOutTabCol or null. Any other object throws ClassCastException
     * before the field is assigned, so the previous source stays in place.
     */
    protected void setFactualComponentBindingSource(Object bindingSource) {
        this.componentBindingSource = (EpbmasOutTabCol) bindingSource;
    }

    /**
     * Returns the BooleanBean that postInit fills with the seven basic-information inputs. This
     * class adds none of the log-panel fields to it, so they keep the non-editable state set in
     * initComponents.
     */
    protected BooleanBean getFactualComponentAvailabilityController() {
        return componentEditable;
    }

    /**
     * The group holds all thirteen bindings made in initComponents: seven for the basic panel and
     * six for the log panel.
     */
    protected BindingGroup getFactualBindingGroup() {
        return bindingGroup;
    }

    /**
     * The toolbar is placed above the scroll pane by the content-pane layout at the end of
     * initComponents.
     */
    protected RecordNavigationToolBar getFactualRecordNavigationToolBar() {
        return recordNavigationToolBar;
    }

    //User should supply a new entity instance here.
    //User may also pass default values
    protected Object getFactualNewEntityInstance() {
        // The variable is typed Object to match the hook's return type, so each setter below needs
        // a cast back to EpbmasOutTabCol. The three flags are char values and are the properties
        // the three checkboxes are bound to. Insert and update start as 'Y' and must starts as
        // 'N', so a new record never carries null in these flags.
        Object entity = new EpbmasOutTabCol();
        ((EpbmasOutTabCol) entity).setInsertFlg('Y');
        ((EpbmasOutTabCol) entity).setUpdateFlg('Y');
        ((EpbmasOutTabCol) entity).setMustFlg('N');
        return entity;
    }
    
    @Override
    public void postInit() {
        // Only these seven inputs, all on the Basic Information panel, are registered with the
        // controller. They are added before super.postInit() so all seven are already registered
        // when the superclass's postInit runs.
        componentEditable.addComponent(insertFlgCheckBox);
        componentEditable.addComponent(refTableNameTextField);
        componentEditable.addComponent(updateFlgCheckBox);
        componentEditable.addComponent(colNameTextField);
        componentEditable.addComponent(colDescTextField);
        componentEditable.addComponent(mustFlgCheckBox);
        componentEditable.addComponent(refColNameTextField);

        // Runs after the registrations above and before the panels are moved, so at this point
        // both panels still sit directly inside taskPaneContainer.
        super.postInit();
        //Move the information panels into their task panes
        basicInformationTaskPane.add(basicInformationPanel);
        // Copying the pane's background keeps the panel from showing as a block of a different
        // colour. The non-opaque checkboxes then show this same colour through them.
        basicInformationPanel.setBackground(basicInformationTaskPane.getBackground());
        
        // The log pane was created collapsed, so after this move its six audit fields stay hidden
        // until the user expands the pane.
        logInformationTaskPane.add(logInformationPanel);
        logInformationPanel.setBackground(logInformationTaskPane.getBackground());
        
        // Called last, once every binding exists and both panels are in their final parents. It
        // receives the whole group that initComponents filled, together with this window.
        EpbApplicationUtility.applyLazyBindingBehaviour(this, bindingGroup);
    }

    /** Creates new form */
    public EpbmasOutTabColDetailDialog() {
        // initComponents must run first. postInit dereferences componentEditable, the inputs and
        // both task panes, and these stay null until initComponents assigns them, so swapping the
        // two calls would throw NullPointerException.
        initComponents();
        postInit();
    }

    private void initComponents() {
        // Created before any component because each field's binding is added to this group as soon
        // as that field is configured.
        bindingGroup = new BindingGroup();

        componentEditable = new BooleanBean();
        // A placeholder entity gives every binding below a non-null source object. Each
        // createAutoBinding call records this instance as its source.
        componentBindingSource = new EpbmasOutTabCol();
        recordNavigationToolBar = new RecordNavigationToolBar();
        scrollPane = new JScrollPane();
        taskPaneContainer = new JXTaskPaneContainer();
        basicInformationTaskPane = new JXTaskPane();
        logInformationTaskPane = new JXTaskPane();
        basicInformationPanel = new JPanel();
        colDescLabel = new JLabel();
        colDescTextField = new JTextField();
        colNameLabel = new JLabel();
        colNameTextField = new JTextField();
        insertFlgLabel = new JLabel();
        insertFlgCheckBox = new JCheckBox();
        refColNameLabel = new JLabel();
        refColNameTextField = new JTextField();
        mustFlgLabel = new JLabel();
        mustFlgCheckBox = new JCheckBox();
        updateFlgLabel = new JLabel();
        updateFlgCheckBox = new JCheckBox();
        refTableNameLabel = new JLabel();
        refTableNameTextField = new JTextField();
        logInformationPanel = new JPanel();
        createDateLabel = new JLabel();
        createDateDatePicker = new JXDatePicker();
        createUserIdLabel = new JLabel();
        createUserIdTextField = new JTextField();
        lastupdateLabel = new JLabel();
        lastupdateDatePicker = new JXDatePicker();
        lastupdateUserIdLabel = new JLabel();
        lastupdateUserIdTextField = new JTextField();
        redKeyLabel = new JLabel();
        redKeyTextField = new JTextField();
        timeStampLabel = new JLabel();
        timeStampTextField = new JTextField();

        // DISPOSE_ON_CLOSE releases the window and its native resources when it is closed, rather
        // than only hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Detail");
        
        // A 1-pixel empty border replaces the scroll pane's default border, leaving only a thin
        // margin around the task panes.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        scrollPane.setName("scrollPane"); // NOI18N

        taskPaneContainer.setName("taskPaneContainer"); // NOI18N

        basicInformationTaskPane.setTitle("Basic Information");
        basicInformationTaskPane.setFocusable(false);
        basicInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        basicInformationTaskPane.setName("basicInformationTaskPane"); // NOI18N
        // Panes appear in the order they are added, so Basic Information sits above Log
        // Information.
        taskPaneContainer.add(basicInformationTaskPane);


        logInformationTaskPane.setTitle("Log Information");
        // Starts collapsed, so only the basic pane is open when the window first shows.
        logInformationTaskPane.setCollapsed(true);
        logInformationTaskPane.setFocusable(false);
        logInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12));
        logInformationTaskPane.setName("logInformationTaskPane"); // NOI18N
        taskPaneContainer.add(logInformationTaskPane);


        basicInformationPanel.setName("basicInformationPanel"); // NOI18N

        // Every label in this window follows this pattern: bold 12-point SansSerif, text aligned
        // to the trailing edge, and minimum, preferred and maximum all fixed at 120 by 23. The
        // label column therefore has one width and each label's text ends next to its field.
        colDescLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        colDescLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        colDescLabel.setText("Col Desc:");
        colDescLabel.setMaximumSize(new Dimension(120, 23));
        colDescLabel.setMinimumSize(new Dimension(120, 23));
        colDescLabel.setName("colDescLabel"); // NOI18N
        colDescLabel.setPreferredSize(new Dimension(120, 23));

        // Every text field is created non-editable. For the four basic-panel text fields, postInit
        // also hands the field to componentEditable.
        colDescTextField.setEditable(false);
        colDescTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        colDescTextField.setName("colDescTextField"); // NOI18N
        colDescTextField.setPreferredSize(new Dimension(150, 23));

        // READ_WRITE carries changes both ways: the field shows the entity's colDesc, and edits to
        // the field's text are written back into colDesc. Every binding below follows this pattern
        // with its own entity property and component property.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${colDesc}"), colDescTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        colNameLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        colNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        colNameLabel.setText("Col Name:");
        colNameLabel.setMaximumSize(new Dimension(120, 23));
        colNameLabel.setMinimumSize(new Dimension(120, 23));
        colNameLabel.setName("colNameLabel"); // NOI18N
        colNameLabel.setPreferredSize(new Dimension(120, 23));

        colNameTextField.setEditable(false);
        colNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        colNameTextField.setName("colNameTextField"); // NOI18N
        colNameTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${colName}"), colNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        insertFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        insertFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        insertFlgLabel.setText("Insert Flg:");
        insertFlgLabel.setMaximumSize(new Dimension(120, 23));
        insertFlgLabel.setMinimumSize(new Dimension(120, 23));
        insertFlgLabel.setName("insertFlgLabel"); // NOI18N
        insertFlgLabel.setPreferredSize(new Dimension(120, 23));

        // The preferred width of 150 does not take effect: the horizontal layout fixes every
        // checkbox at 23 pixels wide. Making it non-opaque lets the panel background show through.
        insertFlgCheckBox.setName("insertFlgCheckBox"); // NOI18N
        insertFlgCheckBox.setOpaque(false);
        insertFlgCheckBox.setPreferredSize(new Dimension(150, 23));
        // A mouse click will not request focus for the checkbox. Keyboard focus traversal is not
        // affected by this setting.
        insertFlgCheckBox.setRequestFocusEnabled(false);

        // Binds the entity's char insertFlg to the checkbox's boolean selected property. The
        // YesNoAndBoolean converter translates values in both directions between those two types.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${insertFlg}"), insertFlgCheckBox, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        // If insertFlg is null, or the source path cannot be read, the checkbox gets false.
        // Without these lines it would be handed a value that a boolean selected property cannot
        // hold.
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        binding.setConverter(new YesNoAndBoolean());
        bindingGroup.addBinding(binding);

        refColNameLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        refColNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        refColNameLabel.setText("Ref Col Name:");
        refColNameLabel.setMaximumSize(new Dimension(120, 23));
        refColNameLabel.setMinimumSize(new Dimension(120, 23));
        refColNameLabel.setName("refColNameLabel"); // NOI18N
        refColNameLabel.setPreferredSize(new Dimension(120, 23));

        refColNameTextField.setEditable(false);
        refColNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        refColNameTextField.setName("refColNameTextField"); // NOI18N
        refColNameTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${refColName}"), refColNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        mustFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        mustFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        mustFlgLabel.setText("Must Flg:");
        mustFlgLabel.setMaximumSize(new Dimension(120, 23));
        mustFlgLabel.setMinimumSize(new Dimension(120, 23));
        mustFlgLabel.setName("mustFlgLabel"); // NOI18N
        mustFlgLabel.setPreferredSize(new Dimension(120, 23));

        mustFlgCheckBox.setName("mustFlgCheckBox"); // NOI18N
        mustFlgCheckBox.setOpaque(false);
        mustFlgCheckBox.setPreferredSize(new Dimension(150, 23));
        mustFlgCheckBox.setRequestFocusEnabled(false);

        // Uses the same converter and the same null and unreadable handling as the insert flag,
        // applied to mustFlg.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${mustFlg}"), mustFlgCheckBox, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        binding.setConverter(new YesNoAndBoolean());
        bindingGroup.addBinding(binding);

        updateFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        updateFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        updateFlgLabel.setText("Update Flg:");
        updateFlgLabel.setMaximumSize(new Dimension(120, 23));
        updateFlgLabel.setMinimumSize(new Dimension(120, 23));
        updateFlgLabel.setName("updateFlgLabel"); // NOI18N
        updateFlgLabel.setPreferredSize(new Dimension(120, 23));

        updateFlgCheckBox.setName("updateFlgCheckBox"); // NOI18N
        updateFlgCheckBox.setOpaque(false);
        updateFlgCheckBox.setPreferredSize(new Dimension(150, 23));
        updateFlgCheckBox.setRequestFocusEnabled(false);

        // Same handling again for updateFlg, so all three flag checkboxes behave alike when a
        // value is missing.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${updateFlg}"), updateFlgCheckBox, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        binding.setSourceNullValue(false);
        binding.setSourceUnreadableValue(false);
        binding.setConverter(new YesNoAndBoolean());
        bindingGroup.addBinding(binding);

        refTableNameLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        refTableNameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        refTableNameLabel.setText("Ref Table Name:");
        refTableNameLabel.setMaximumSize(new Dimension(120, 23));
        refTableNameLabel.setMinimumSize(new Dimension(120, 23));
        refTableNameLabel.setName("refTableNameLabel"); // NOI18N
        refTableNameLabel.setPreferredSize(new Dimension(120, 23));

        refTableNameTextField.setEditable(false);
        refTableNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        refTableNameTextField.setName("refTableNameTextField"); // NOI18N
        refTableNameTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${refTableName}"), refTableNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // The horizontal layout has four columns: left labels at 120, then the flag checkboxes and
        // colName field, an 18-pixel gap, right labels at 120, and then the right-hand text
        // fields. Preferred width works out to 120 + 167 + 18 + 120 + 174 = 599 pixels plus two
        // related gaps. Both text-field columns can stretch up to Short.MAX_VALUE, so extra width
        // goes to them.
        GroupLayout basicInformationPanelLayout = new GroupLayout(basicInformationPanel);
        basicInformationPanel.setLayout(basicInformationPanelLayout);
        basicInformationPanelLayout.setHorizontalGroup(
            basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(colNameLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(insertFlgLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(updateFlgLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mustFlgLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(updateFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mustFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(colNameTextField, GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE)
                    .addComponent(insertFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(refColNameLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refTableNameLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(colDescLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(refColNameTextField, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                    .addComponent(refTableNameTextField, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                    .addComponent(colDescTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        // The vertical layout has four rows, each 23 pixels tall, with 2-pixel gaps between them,
        // for 4 × 23 + 3 × 2 = 98 pixels. The rows pair colName with colDesc, insertFlg with
        // refTableName, and updateFlg with refColName, and mustFlg sits alone in the last row.
        // Because every component is 23 tall, the last row's TRAILING alignment lines up the same
        // as the CENTER rows.
        basicInformationPanelLayout.setVerticalGroup(
            basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(colDescLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(colDescTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(colNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(colNameLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(refTableNameLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refTableNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(insertFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(insertFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(updateFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refColNameLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refColNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(updateFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(mustFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mustFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );

        // This placement lasts only until postInit moves the panel into basicInformationTaskPane.
        taskPaneContainer.add(basicInformationPanel);

        logInformationPanel.setName("logInformationPanel"); // NOI18N

        createDateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        createDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        createDateLabel.setText("Create date:");
        createDateLabel.setMaximumSize(new Dimension(120, 23));
        createDateLabel.setMinimumSize(new Dimension(120, 23));
        createDateLabel.setName("createDateLabel"); // NOI18N
        createDateLabel.setPreferredSize(new Dimension(120, 23));

        createDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // Both date pickers are non-editable. Each is bound through the picker's date property, so
        // the selected Date and the entity's timestamp property hold the same value.
        createDateDatePicker.setEditable(false);
        createDateDatePicker.setMaximumSize(new Dimension(150, 23));
        createDateDatePicker.setMinimumSize(new Dimension(150, 23));
        createDateDatePicker.setName("createDateDatePicker"); // NOI18N
        createDateDatePicker.setPreferredSize(new Dimension(150, 23));

        // Binds the entity's createDate to the picker's date property. The lastupdate binding
        // below follows the same form.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${createDate}"), createDateDatePicker, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        createUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        createUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        createUserIdLabel.setText("Creator:");
        createUserIdLabel.setMaximumSize(new Dimension(120, 23));
        createUserIdLabel.setMinimumSize(new Dimension(120, 23));
        createUserIdLabel.setName("createUserIdLabel"); // NOI18N
        createUserIdLabel.setPreferredSize(new Dimension(120, 23));

        createUserIdTextField.setEditable(false);
        createUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        createUserIdTextField.setMaximumSize(new Dimension(150, 23));
        createUserIdTextField.setMinimumSize(new Dimension(150, 23));
        createUserIdTextField.setName("createUserIdTextField"); // NOI18N
        createUserIdTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${createUserId}"), createUserIdTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        lastupdateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        lastupdateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateLabel.setText("Last update date:");
        lastupdateLabel.setMaximumSize(new Dimension(120, 23));
        lastupdateLabel.setMinimumSize(new Dimension(120, 23));
        lastupdateLabel.setName("lastupdateLabel"); // NOI18N
        lastupdateLabel.setPreferredSize(new Dimension(120, 23));

        lastupdateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        lastupdateDatePicker.setEditable(false);
        lastupdateDatePicker.setMaximumSize(new Dimension(150, 23));
        lastupdateDatePicker.setMinimumSize(new Dimension(150, 23));
        lastupdateDatePicker.setName("lastupdateDatePicker"); // NOI18N
        lastupdateDatePicker.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${lastupdate}"), lastupdateDatePicker, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lastupdateUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        lastupdateUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateUserIdLabel.setText("Last update by:");
        lastupdateUserIdLabel.setMaximumSize(new Dimension(120, 23));
        lastupdateUserIdLabel.setMinimumSize(new Dimension(120, 23));
        lastupdateUserIdLabel.setName("lastupdateUserIdLabel"); // NOI18N
        lastupdateUserIdLabel.setPreferredSize(new Dimension(120, 23));

        lastupdateUserIdTextField.setEditable(false);
        lastupdateUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        lastupdateUserIdTextField.setMaximumSize(new Dimension(150, 23));
        lastupdateUserIdTextField.setMinimumSize(new Dimension(150, 23));
        lastupdateUserIdTextField.setName("lastupdateUserIdTextField"); // NOI18N
        lastupdateUserIdTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${lastupdateUserId}"), lastupdateUserIdTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        redKeyLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        redKeyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        // The label reads REC_KEY, and the field below it is bound to the entity's recKey
        // property.
        redKeyLabel.setText("REC_KEY:");
        redKeyLabel.setMaximumSize(new Dimension(120, 23));
        redKeyLabel.setMinimumSize(new Dimension(120, 23));
        redKeyLabel.setName("redKeyLabe"); // NOI18N
        redKeyLabel.setPreferredSize(new Dimension(120, 23));

        redKeyTextField.setEditable(false);
        redKeyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        redKeyTextField.setName("redKeyTextField"); // NOI18N
        redKeyTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${recKey}"), redKeyTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        timeStampLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        timeStampLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new Dimension(120, 23));
        timeStampLabel.setMinimumSize(new Dimension(120, 23));
        timeStampLabel.setName("timeStampLabel"); // NOI18N
        timeStampLabel.setPreferredSize(new Dimension(120, 23));

        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        timeStampTextField.setName("timeStampTextField"); // NOI18N
        timeStampTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${timeStamp}"), timeStampTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // The horizontal layout uses the same four-column pattern as the basic panel, but every
        // field prefers 256 pixels. Preferred width works out to 120 + 256 + 18 + 120 + 256 = 770
        // pixels plus two related gaps, and both field columns stretch.
        GroupLayout logInformationPanelLayout = new GroupLayout(logInformationPanel);
        logInformationPanel.setLayout(logInformationPanelLayout);
        logInformationPanelLayout.setHorizontalGroup(
            logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(createDateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(redKeyTextField, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                    .addComponent(createDateDatePicker, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                    .addComponent(lastupdateDatePicker, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(createUserIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(timeStampTextField, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                    .addComponent(createUserIdTextField, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                    .addComponent(lastupdateUserIdTextField, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        // The vertical layout has three rows of 23 pixels separated by 2-pixel gaps, 3 × 23 + 2 ×
        // 2 = 73 pixels. The rows are record key with time stamp, create date with creator, and
        // last-update date with last updater.
        logInformationPanelLayout.setVerticalGroup(
            logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(redKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(createDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(createDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(createUserIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(createUserIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lastupdateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
        );

        // Like the basic panel, this one sits directly in the container only until postInit moves
        // it into its task pane.
        taskPaneContainer.add(logInformationPanel);

        // The task-pane container is the scroll pane's viewport. When the expanded panes grow
        // taller than the window, a scrollbar appears instead of the content being clipped.
        scrollPane.setViewportView(taskPaneContainer);

        // Both the toolbar and the scroll pane span the full width, with a preferred width of 800
        // and no upper limit. Vertically the toolbar keeps its preferred height, a 2-pixel gap
        // follows, and the scroll pane prefers 623 pixels and takes any extra height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(recordNavigationToolBar, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
            .addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(recordNavigationToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE))
        );

        // Sizes the window to its layout's preferred size: 800 pixels wide, and the toolbar height
        // plus 2 plus 623 pixels tall.
        pack();
    }

    /**
     * Along with componentEditable and componentBindingSource, this field is private. Code outside
     * the class reaches these three only through the getFactual methods, and initComponents
     * assigns all three before postInit uses them.
     */
    private BindingGroup bindingGroup;
    private BooleanBean componentEditable;
    private EpbmasOutTabCol componentBindingSource;
    /**
     * The components from here on are public, so other classes can reach them directly. The task
     * panes and panels among them are the ones postInit rearranges after initComponents.
     */
    public JPanel basicInformationPanel;
    public JXTaskPane basicInformationTaskPane;
    public JLabel colDescLabel;
    public JTextField colDescTextField;
    public JLabel colNameLabel;
    public JTextField colNameTextField;
    public JXDatePicker createDateDatePicker;
    public JLabel createDateLabel;
    public JLabel createUserIdLabel;
    public JTextField createUserIdTextField;
    public JLabel insertFlgLabel;
    public JCheckBox insertFlgCheckBox;
    public JPanel logInformationPanel;
    public JXTaskPane logInformationTaskPane;
    public JLabel mustFlgLabel;
    public JCheckBox mustFlgCheckBox;
    public RecordNavigationToolBar recordNavigationToolBar;
    public JLabel redKeyLabel;
    public JTextField redKeyTextField;
    public JLabel refColNameLabel;
    public JTextField refColNameTextField;
    public JLabel refTableNameLabel;
    public JTextField refTableNameTextField;
    public JScrollPane scrollPane;
    public JXTaskPaneContainer taskPaneContainer;
    public JLabel updateFlgLabel;
    public JCheckBox updateFlgCheckBox;
    public JLabel lastupdateLabel;
    public JXDatePicker lastupdateDatePicker;
    public JLabel lastupdateUserIdLabel;
    public JTextField lastupdateUserIdTextField;
    public JLabel timeStampLabel;
    public JTextField timeStampTextField;


}
