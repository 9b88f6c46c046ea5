/*
 * Detail window for one EpbmasOutTab record, showing its table name in a Basic pane and its key,
 * time stamp, creator and update history in a Log pane that starts collapsed. Every field is tied
 * to the entity in componentBindingSource by a READ_WRITE binding collected in bindingGroup. The
 * four getFactual methods hand that entity, the availability controller, the binding group and the
 * navigation toolbar to the base class. The constructor runs initComponents first, which creates
 * all components and bindings, and then postInit, which depends on those objects: it scopes the
 * list-of-values button, registers the editable field, lets the base class run, and moves each
 * content panel into its task pane.
 */
package com.solrolin.app.epbout.ui;

import com.bririren.pst.entity.EpbmasOutTab;
import com.solrolin.epbaba.AbstractDetailEpbApplication;
import com.solrolin.epbbns.bean.BooleanBean;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbrnt.ui.RecordNavigationToolBar;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Only the table name field is registered with the availability controller; the log fields are set
 * non-editable in initComponents and nothing in this class changes that.
 */
public class EpbmasOutTabDetailDialog extends AbstractDetailEpbApplication {

    public JPanel basicInformationPanel;
    public JXTaskPane basicInformationTaskPane;
    /**
     * Entity that every binding reads from and writes to; it is created in initComponents before
     * any binding, so each createAutoBinding call gets a non-null source.
     */
    private EpbmasOutTab componentBindingSource;
    /**
     * Availability controller handed to the base class; postInit adds the table name field to it.
     */
    private BooleanBean componentEditable;
    public JXDatePicker createDateDatePicker;
    public JLabel createDateLabel;
    public JLabel createUserIdLabel;
    public JTextField createUserIdTextField;
    public JXDatePicker lastupdateDatePicker;
    public JLabel lastupdateLabel;
    public JLabel lastupdateUserIdLabel;
    public JTextField lastupdateUserIdTextField;
    public JPanel logInformationPanel;
    public JXTaskPane logInformationTaskPane;
    public JLabel nodeIdLabel;
    public RecordNavigationToolBar recordNavigationToolBar;
    public JLabel redKeyLabel;
    public JTextField redKeyTextField;
    public JScrollPane scrollPane;
    public JLabel tableNameLabel;
    public GeneralLovButton tableNameLovButton;
    public JTextField tableNameTextField;
    public JXTaskPaneContainer taskPaneContainer;
    public JLabel timeStampLabel;
    public JTextField timeStampTextField;

    /**
     * Returns the bound entity as a plain Object, so the base class can handle it without knowing
     * its type.
     */
    protected java.lang.Object getFactualComponentBindingSource() {
        return componentBindingSource;
    }

    /**
     * A value that is not an EpbmasOutTab throws ClassCastException here, while null passes the
     * cast and clears the field. Only the field is replaced: the bindings built in initComponents
     * keep the object they were created with.
     */
    protected void setFactualComponentBindingSource(java.lang.Object componentBindingSource) {
        this.componentBindingSource = (EpbmasOutTab) componentBindingSource;
    }

    /**
     * Returns the same controller that postInit registers tableNameTextField with.
     */
    protected BooleanBean getFactualComponentAvailabilityController() {
        return componentEditable;
    }

    /**
     * Hands the base class the group holding all seven bindings created in initComponents.
     */
    protected BindingGroup getFactualBindingGroup() {
        return bindingGroup;
    }

    /**
     * Gives the base class the toolbar placed at the top of the content pane.
     */
    protected RecordNavigationToolBar getFactualRecordNavigationToolBar() {
        return recordNavigationToolBar;
    }

    /**
     * Relies on initComponents having run, because every component it touches is created there;
     * the constructor calls the two in that order.
     */
    @Override
    public void postInit() {
        // The button takes its charset, location and organisation from the inherited
        // applicationHomeVariable rather than from fixed values.
        tableNameLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        tableNameLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        tableNameLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

        // Registered before super.postInit(), so the field is already in the controller when the
        // base class runs its own setup.
        componentEditable.addComponent(tableNameTextField);
        super.postInit();

        // initComponents added both panels directly to taskPaneContainer; in Swing, adding a
        // component to another container removes it from its old parent, so these calls move each
        // panel into its task pane. The background is then copied from the pane so the panel
        // blends into it.
        basicInformationTaskPane.add(basicInformationPanel);
        basicInformationPanel.setBackground(basicInformationTaskPane.getBackground());
        logInformationTaskPane.add(logInformationPanel);
        logInformationPanel.setBackground(logInformationTaskPane.getBackground());
        // Called only after all seven bindings exist, so the utility receives the complete group.
        EpbApplicationUtility.applyLazyBindingBehaviour(this, bindingGroup);

        // Runs last, once the button's scope and the field's registration are in place.
        setupInputVerifiers();
    }

    private void setupInputVerifiers() {
        // Both the field and the button that fills it are passed, so the check on the field is
        // linked to that same button.
        EpbFunctionProvider.provideValidateFromListFunctionFor(tableNameTextField, tableNameLovButton);
    }

    /**
     * Creates new form EpbmasOutTabDetailDialog
     */
    public EpbmasOutTabDetailDialog() {
        // The order matters: postInit dereferences fields that stay null until initComponents has
        // created them.
        initComponents();
        postInit();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Created first because every binding below is added to it.
        bindingGroup = new BindingGroup();

        componentEditable = new com.solrolin.epbbns.bean.BooleanBean();
        componentBindingSource = new com.bririren.pst.entity.EpbmasOutTab();
        recordNavigationToolBar = new com.solrolin.epbrnt.ui.RecordNavigationToolBar();
        scrollPane = new javax.swing.JScrollPane();
        taskPaneContainer = new org.jdesktop.swingx.JXTaskPaneContainer();
        basicInformationTaskPane = new org.jdesktop.swingx.JXTaskPane();
        logInformationTaskPane = new org.jdesktop.swingx.JXTaskPane();
        basicInformationPanel = new javax.swing.JPanel();
        tableNameLabel = new javax.swing.JLabel();
        tableNameTextField = new javax.swing.JTextField();
        nodeIdLabel = new javax.swing.JLabel();
        tableNameLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        logInformationPanel = new javax.swing.JPanel();
        createDateLabel = new javax.swing.JLabel();
        createDateDatePicker = new org.jdesktop.swingx.JXDatePicker();
        createUserIdLabel = new javax.swing.JLabel();
        createUserIdTextField = new javax.swing.JTextField();
        lastupdateLabel = new javax.swing.JLabel();
        lastupdateDatePicker = new org.jdesktop.swingx.JXDatePicker();
        lastupdateUserIdLabel = new javax.swing.JLabel();
        lastupdateUserIdTextField = new javax.swing.JTextField();
        redKeyLabel = new javax.swing.JLabel();
        redKeyTextField = new javax.swing.JTextField();
        timeStampLabel = new javax.swing.JLabel();
        timeStampTextField = new javax.swing.JTextField();

        // Closing releases this window without ending the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Detail");

        scrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        scrollPane.setName("scrollPane"); // NOI18N

        taskPaneContainer.setName("taskPaneContainer"); // NOI18N

        basicInformationTaskPane.setTitle("Basic");
        basicInformationTaskPane.setFocusable(false);
        basicInformationTaskPane.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        basicInformationTaskPane.setName("basicInformationTaskPane"); // NOI18N
        taskPaneContainer.add(basicInformationTaskPane);

        logInformationTaskPane.setTitle("Log");
        // Only the Basic pane is open when the window first appears; Log has to be expanded by the
        // user.
        logInformationTaskPane.setCollapsed(true);
        logInformationTaskPane.setFocusable(false);
        logInformationTaskPane.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        logInformationTaskPane.setName("logInformationTaskPane"); // NOI18N
        taskPaneContainer.add(logInformationTaskPane);

        basicInformationPanel.setName("basicInformationPanel"); // NOI18N

        tableNameLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        tableNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        tableNameLabel.setText("Table Name:");
        // Minimum, maximum and preferred sizes are all 120 by 23, so the label neither grows nor
        // shrinks; the other labels in this class follow the same pattern.
        tableNameLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        tableNameLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        tableNameLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Starts non-editable; it is the one field that postInit registers with the availability
        // controller.
        tableNameTextField.setEditable(false);
        tableNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        tableNameTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        // READ_WRITE keeps the text and the entity's tableName in step in both directions: the
        // entity's value fills the field, and a new value in the field, such as one placed there
        // by the button, is written back to the entity.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${tableName}"), tableNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // This label gets no text; in the layout it only takes up a fixed 380-pixel slot at the
        // end of the row.
        nodeIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        nodeIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        nodeIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        nodeIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        nodeIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        tableNameLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        // The button looks up entries with id EPTABLE and writes the value at position 1 of the
        // chosen entry into the table name field.
        tableNameLovButton.setSpecifiedLovId("EPTABLE");
        tableNameLovButton.setTextFieldForValueAtPosition1(tableNameTextField);

        javax.swing.GroupLayout basicInformationPanelLayout = new javax.swing.GroupLayout(basicInformationPanel);
        basicInformationPanel.setLayout(basicInformationPanelLayout);
        // Row from left to right: container gap, 120-pixel label, related gap, a text field that
        // starts at 202 pixels and is the only part that can grow, a 2-pixel gap, the 23-pixel
        // button, a related gap, and the 380-pixel nodeIdLabel. Without the gaps that adds up to
        // 120 + 202 + 2 + 23 + 380 = 727 pixels.
        basicInformationPanelLayout.setHorizontalGroup(
            basicInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tableNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tableNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(tableNameLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nodeIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 380, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        // All four components sit in one CENTER-aligned group at 23 pixels, so the row is 23
        // pixels high with no gap above or below it.
        basicInformationPanelLayout.setVerticalGroup(
            basicInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                .addComponent(nodeIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(tableNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(tableNameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(tableNameLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Placed here only until postInit moves it into basicInformationTaskPane.
        taskPaneContainer.add(basicInformationPanel);

        logInformationPanel.setName("logInformationPanel"); // NOI18N

        createDateLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        createDateLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        createDateLabel.setText("Create date:");
        createDateLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        createDateLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        createDateLabel.setName("createDateLabel"); // NOI18N
        createDateLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Both date pickers are set non-editable and fixed at 150 by 23, but the layout below
        // stretches them with their column.
        createDateDatePicker.setEditable(false);
        createDateDatePicker.setMaximumSize(new java.awt.Dimension(150, 23));
        createDateDatePicker.setMinimumSize(new java.awt.Dimension(150, 23));
        createDateDatePicker.setName("createDateDatePicker"); // NOI18N
        createDateDatePicker.setPreferredSize(new java.awt.Dimension(150, 23));

        // Dates bind to the picker's date property rather than to text, so the picker receives the
        // entity's createDate as a date value.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${createDate}"), createDateDatePicker, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        createUserIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        createUserIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        createUserIdLabel.setText("Creator:");
        createUserIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        createUserIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        createUserIdLabel.setName("createUserIdLabel"); // NOI18N
        createUserIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        createUserIdTextField.setEditable(false);
        createUserIdTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        createUserIdTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        createUserIdTextField.setName("createUserIdTextField"); // NOI18N
        createUserIdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${createUserId}"), createUserIdTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        lastupdateLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        lastupdateLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lastupdateLabel.setText("Last update date:");
        lastupdateLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        lastupdateLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        lastupdateLabel.setName("lastupdateLabel"); // NOI18N
        lastupdateLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        lastupdateDatePicker.setEditable(false);
        lastupdateDatePicker.setMaximumSize(new java.awt.Dimension(150, 23));
        lastupdateDatePicker.setMinimumSize(new java.awt.Dimension(150, 23));
        lastupdateDatePicker.setName("lastupdateDatePicker"); // NOI18N
        lastupdateDatePicker.setPreferredSize(new java.awt.Dimension(150, 23));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${lastupdate}"), lastupdateDatePicker, org.jdesktop.beansbinding.BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lastupdateUserIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        lastupdateUserIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lastupdateUserIdLabel.setText("Last update by:");
        lastupdateUserIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        lastupdateUserIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        lastupdateUserIdLabel.setName("lastupdateUserIdLabel"); // NOI18N
        lastupdateUserIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        lastupdateUserIdTextField.setEditable(false);
        lastupdateUserIdTextField.setMaximumSize(new java.awt.Dimension(150, 23));
        lastupdateUserIdTextField.setMinimumSize(new java.awt.Dimension(150, 23));
        lastupdateUserIdTextField.setName("lastupdateUserIdTextField"); // NOI18N
        lastupdateUserIdTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${lastupdateUserId}"), lastupdateUserIdTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        redKeyLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        redKeyLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        redKeyLabel.setText("REC_KEY:");
        redKeyLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        redKeyLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        redKeyLabel.setName("redKeyLabe"); // NOI18N
        redKeyLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        redKeyTextField.setEditable(false);
        redKeyTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        redKeyTextField.setName("redKeyTextField"); // NOI18N
        redKeyTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${recKey}"), redKeyTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        timeStampLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        timeStampLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        timeStampLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        timeStampLabel.setName("timeStampLabel"); // NOI18N
        timeStampLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        timeStampTextField.setName("timeStampTextField"); // NOI18N
        timeStampTextField.setPreferredSize(new java.awt.Dimension(150, 23));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, org.jdesktop.beansbinding.ELProperty.create("${timeStamp}"), timeStampTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout logInformationPanelLayout = new javax.swing.GroupLayout(logInformationPanel);
        logInformationPanel.setLayout(logInformationPanelLayout);
        // Two label and field pairs side by side: 120-pixel labels, fields from 244 pixels, an
        // 18-pixel gap, 120-pixel labels, fields from 243 pixels and a 25-pixel trailing gap.
        // Without the two related gaps that totals 120 + 244 + 18 + 120 + 243 + 25 = 770 pixels,
        // and only the two field columns stretch.
        logInformationPanelLayout.setHorizontalGroup(
            logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGroup(logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(redKeyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(createDateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(redKeyTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                    .addComponent(createDateDatePicker, javax.swing.GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                    .addComponent(lastupdateDatePicker, javax.swing.GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(timeStampLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(createUserIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(timeStampTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                    .addComponent(createUserIdTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                    .addComponent(lastupdateUserIdTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                .addGap(25, 25, 25))
        );
        // Three 23-pixel rows separated by 2-pixel gaps, with no top gap: 23 * 3 + 2 * 2 = 73
        // pixels. The rows pair the key with the time stamp, the create date with the creator, and
        // the update date with the updater.
        logInformationPanelLayout.setVerticalGroup(
            logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(redKeyLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(redKeyTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(createDateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(createDateDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(createUserIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(createUserIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(logInformationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lastupdateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
            )
        );

        // Like the basic panel, it sits here until postInit moves it into logInformationTaskPane.
        taskPaneContainer.add(logInformationPanel);

        // Both task panes scroll as one view, so when expanding Log makes the content taller than
        // the window, the view scrolls instead of cutting it off.
        scrollPane.setViewportView(taskPaneContainer);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The toolbar and the scroll pane share the full width, starting at 800 pixels and
        // stretching with the window.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(recordNavigationToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
            .addComponent(scrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        // The toolbar keeps its preferred height, and below a 2-pixel gap the scroll pane starts
        // at 623 pixels and takes all extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(recordNavigationToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE))
        );

        // Sizes the window from the preferred sizes above: about 800 wide, and toolbar height + 2
        // + 623 tall for the content.
        pack();
    }
    /**
     * Has no initializer and is assigned only in initComponents, so it is null until then,
     * including while the base-class constructor runs.
     */
    private BindingGroup bindingGroup;
}
