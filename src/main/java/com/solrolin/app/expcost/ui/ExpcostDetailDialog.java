/*
 * A Swing dialog that shows and edits one Expcost record through Beans Binding, attached to
 * AbstractDetailEpbApplication by the getFactual overrides. Those overrides hand the base class
 * the bound entity, the BindingGroup, the editable-component controller and the navigation
 * toolbar. The constructor runs initComponents, which builds every widget and adds one READ_WRITE
 * binding per entity property to bindingGroup. It then runs postInit, which applies the home
 * charset, location and organisation, registers the editable widgets and moves the two content
 * panels into their task panes. The department and cost name fields are filled by lookup
 * converters driven by the id text fields, not by the entity. New records start from the defaults
 * that ExpcostTrigger supplies.
 */
package com.solrolin.app.expcost.ui;

import com.bririren.pst.entity.Expcost;
import com.solrolin.app.expcost.internal.ExpcostTrigger;
import com.solrolin.epbaba.AbstractDetailEpbApplication;
import com.solrolin.epbbns.bean.BooleanBean;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbpqr.converter.NumberToStringConvertor;
import com.solrolin.epbpqr.converter.PostQueryConverter;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbrnt.ui.RecordNavigationToolBar;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.awt.Dimension;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

public class ExpcostDetailDialog extends AbstractDetailEpbApplication {
    
    /**
     * Returns the Expcost that every entity binding in initComponents was created against, unless
     * setFactualComponentBindingSource has since stored another object.
     */
    @Override
    public Object getFactualComponentBindingSource() {
        return componentBindingSource;
    }

    @Override
    public void setFactualComponentBindingSource(Object bindingSource) {
        // The cast makes any argument that is not an Expcost fail with ClassCastException, while
        // null passes the cast and is stored. Assigning the field does not by itself retarget the
        // AutoBindings built in initComponents, because each of them holds the object it was
        // created with as its source.
        this.componentBindingSource = (Expcost) bindingSource;
    }

    @Override
    public BooleanBean getFactualComponentAvailabilityController() {
        return componentEditable;
    }

    @Override
    public BindingGroup getFactualBindingGroup() {
        // One group holds every binding made in initComponents, so acting on the group acts on all
        // of them together. postInit also hands this same group to EpbApplicationUtility twice.
        return bindingGroup;
    }

    @Override
    public RecordNavigationToolBar getFactualRecordNavigationToolBar() {
        // Returns the toolbar instance that the content-pane layout places at the top of the
        // dialog, above the scrolling task panes.
        return recordNavigationToolBar;
    }

    @Override
    protected String[] getFactualSendOutColumnNames() {
        // Builds a new zero-length array on every call. getFactualSendOutColumnValues below also
        // returns zero entries, so the names and values stay the same length.
        return new String[]{
            };
    }

    @Override
    protected Object[] getFactualSendOutColumnValues() {
        // Zero entries, matching the zero column names returned by getFactualSendOutColumnNames.
        return new Object[]{
            };
    }

    @Override
    protected Object getFactualNewEntityInstance() {
        // Each call builds a fresh Expcost through EpbBeansUtility from whatever
        // expcostTrigger.getDefaults() returns at that moment. Nothing is cached in this class, so
        // defaults are read again for every new record.
        return EpbBeansUtility.buildEntityInstance(Expcost.class, expcostTrigger.getDefaults());
    }

    @Override
    public void postInit() {
        // Any Throwable raised in the block is caught, including Errors and runtime exceptions
        // from widget calls. It is logged at the global logging level, shown to the user and then
        // swallowed. The constructor calls this method, so a failure here still yields a
        // constructed dialog, with setup stopped at the step that failed.
        try {
            // set charset
            deptIdLovButton.setCharset(super.applicationHomeVariable.getHomeCharset());
            deptIdLovButton.setSpecifiedLocId(super.applicationHomeVariable.getHomeLocId());
            deptIdLovButton.setSpecifiedOrgId(super.applicationHomeVariable.getHomeOrgId());

            costIdLovButton.setCharset(super.applicationHomeVariable.getHomeCharset());
            costIdLovButton.setSpecifiedLocId(super.applicationHomeVariable.getHomeLocId());
            costIdLovButton.setSpecifiedOrgId(super.applicationHomeVariable.getHomeOrgId());

            // The four system-constant combo boxes only need the charset here. Their table name
            // EXPCOST and their upper-case column names were already set in initComponents.
            fohDisTypeComboBox.setCharset(super.applicationHomeVariable.getHomeCharset());
            lbDisTypeComboBox.setCharset(super.applicationHomeVariable.getHomeCharset());
            optDisTypeComboBox.setCharset(super.applicationHomeVariable.getHomeCharset());
            vohDisTypeComboBox.setCharset(super.applicationHomeVariable.getHomeCharset());

            //add the editable components to componentEditable
            componentEditable.addComponent(deptIdLovButton);
            componentEditable.addComponent(deptIdTextField);

            componentEditable.addComponent(fohCostTextField);
            componentEditable.addComponent(fohDisTypeComboBox);
            componentEditable.addComponent(fperiodTextField);
            componentEditable.addComponent(fyearTextField);
            componentEditable.addComponent(lbCostTextField);
            componentEditable.addComponent(lbDisTypeComboBox);
            componentEditable.addComponent(optCostTextField);
            componentEditable.addComponent(optDisTypeComboBox);
            componentEditable.addComponent(remarkTextArea);
            componentEditable.addComponent(vohCostTextField);
            componentEditable.addComponent(vohDisTypeComboBox);

            componentEditable.addComponent(costIdTextField);
            componentEditable.addComponent(costIdLovButton);
            // The inherited postInit runs after the home values and the editable list are in
            // place, and before the panels move into their task panes. Moving this call changes
            // which of that state the inherited setup can see.
            super.postInit();
            // initComponents added both panels straight to taskPaneContainer. A Swing component
            // has only one parent, so adding each panel here takes it out of the container and
            // puts it inside its task pane. After this, the Basic and Log panes each collapse
            // their own content.
            basicInformationTaskPane.add(basicInformationPanel);
            logInformationTaskPane.add(logInformationPanel);
            // The panels copy their task pane's background only after the move, so each panel
            // matches the pane it now sits in rather than keeping its own default background.
            basicInformationPanel.setBackground(basicInformationTaskPane.getBackground());
            logInformationPanel.setBackground(logInformationTaskPane.getBackground());
            // Both utilities receive the finished bindingGroup, so they must run after
            // initComponents has added every binding. A binding added to the group after these two
            // calls is not covered by them.
            EpbApplicationUtility.applyLazyBindingBehaviour(this, bindingGroup);
            EpbApplicationUtility.adjustNumberToStringConvertorSourceType(bindingGroup);

            // Input verifiers are installed after the binding adjustments. Line wrap is switched
            // on here rather than in initComponents; with 20 columns and 3 rows, long remarks wrap
            // inside remarkScrollPane instead of widening it.
            setupInputVerifiers();
            remarkTextArea.setLineWrap(true);

        } catch (Throwable ex) {
            // ex.getMessage() can be null for a throwable built without a message. The throwable
            // itself is also passed, so the stack trace still reaches the log.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    private void setupInputVerifiers() {
        //add input verifier
        EpbFunctionProvider.provideValidateFromListFunctionFor(deptIdTextField, deptIdLovButton);
        EpbFunctionProvider.provideValidateFromListFunctionFor(costIdTextField, costIdLovButton);
    }
    /**
     * Field initializers run after the superclass constructor returns and before the constructor
     * body below. So the trigger is built with whatever applicationHomeVariable holds at that
     * moment, before initComponents or postInit run.
     */
    private final ExpcostTrigger expcostTrigger = new ExpcostTrigger(applicationHomeVariable);
    /**
     * Creates new form ExpcostDetailDialog
     */
    public ExpcostDetailDialog() {
        // initComponents must run first. postInit dereferences widgets such as deptIdLovButton,
        // and also bindingGroup, and these stay null until initComponents assigns them. If the two
        // calls were swapped, postInit would throw NullPointerException, and its catch would only
        // log it and show it.
        initComponents();
        postInit();
    }
    
    
    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this
     * code. The content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The group is created before any widget so that each binding below can be added to it as
        // soon as it is built. The bindings are only collected here; initComponents never calls
        // bind on the group.
        bindingGroup = new BindingGroup();

        componentEditable = new BooleanBean();
        // This default-constructed Expcost becomes the source of every entity binding created
        // below, so the form starts out bound to a blank entity.
        componentBindingSource = new Expcost();
        recordNavigationToolBar = new RecordNavigationToolBar();
        scrollPane = new JScrollPane();
        taskPaneContainer = new JXTaskPaneContainer();
        basicInformationTaskPane = new JXTaskPane();
        logInformationTaskPane = new JXTaskPane();
        basicInformationPanel = new JPanel();
        fyearLabel = new JLabel();
        fyearTextField = new JTextField();
        fperiodLabel = new JLabel();
        fperiodTextField = new JTextField();
        remarkLabel = new JLabel();
        remarkScrollPane = new JScrollPane();
        remarkTextArea = new JTextArea();
        lbDisTypeLabel = new JLabel();
        lbDisTypeComboBox = new GeneralSystemConstantComboBox();
        deptIdLabel = new JLabel();
        deptIdTextField = new JTextField();
        deptNameTextField = new JTextField();
        deptIdLovButton = new GeneralLovButton();
        lbCostLabel = new JLabel();
        lbCostTextField = new JTextField();
        vohCostLabel = new JLabel();
        vohCostTextField = new JTextField();
        fohCostLabel = new JLabel();
        fohCostTextField = new JTextField();
        optCostLabel = new JLabel();
        optCostTextField = new JTextField();
        fohDisTypeLabel = new JLabel();
        fohDisTypeComboBox = new GeneralSystemConstantComboBox();
        vohDisTypeLabel = new JLabel();
        vohDisTypeComboBox = new GeneralSystemConstantComboBox();
        optDisTypeLabel = new JLabel();
        optDisTypeComboBox = new GeneralSystemConstantComboBox();
        spaceLabel = new JLabel();
        costIdLabel = new JLabel();
        costIdTextField = new JTextField();
        costNameTextField = new JTextField();
        costIdLovButton = new GeneralLovButton();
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

        // Closing the window disposes of it and releases its native resources, rather than only
        // hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Detail");

        scrollPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        scrollPane.setName("scrollPane"); // NOI18N

        taskPaneContainer.setName("taskPaneContainer"); // NOI18N

        // The Basic pane uses the default expanded state. The Log pane below is set collapsed, so
        // the audit fields stay hidden until the user opens that pane.
        basicInformationTaskPane.setTitle("Basic");
        basicInformationTaskPane.setFocusable(false);
        basicInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        basicInformationTaskPane.setName("basicInformationTaskPane"); // NOI18N
        taskPaneContainer.add(basicInformationTaskPane);

        logInformationTaskPane.setTitle("Log");
        logInformationTaskPane.setCollapsed(true);
        logInformationTaskPane.setFocusable(false);
        logInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        logInformationTaskPane.setName("logInformationTaskPane"); // NOI18N
        taskPaneContainer.add(logInformationTaskPane);

        basicInformationPanel.setName("basicInformationPanel"); // NOI18N

        fyearLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        fyearLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        fyearLabel.setText("Fyear:");
        fyearLabel.setMaximumSize(new Dimension(120, 23));
        fyearLabel.setMinimumSize(new Dimension(120, 23));
        fyearLabel.setName("fyearLabel"); // NOI18N
        fyearLabel.setPreferredSize(new Dimension(120, 23));

        fyearTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        fyearTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        fyearTextField.setName("fyearTextField"); // NOI18N
        fyearTextField.setPreferredSize(new Dimension(120, 23));

        // Every entity binding follows one pattern: a READ_WRITE AutoBinding from an EL property
        // of componentBindingSource to a widget property, an optional converter, then addBinding.
        // fyear and fperiod use the LineNumber format of NumberToStringConvertor, which is also
        // given the text field itself.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${fyear}"), fyearTextField, BeanProperty.create("text")); // NOI18N
        binding.setConverter(new NumberToStringConvertor (fyearTextField, NumberToStringConvertor.SupportedFormat.LineNumber));
        bindingGroup.addBinding(binding);

        fperiodLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        fperiodLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        fperiodLabel.setText("Fperiod:");
        fperiodLabel.setMaximumSize(new Dimension(120, 23));
        fperiodLabel.setMinimumSize(new Dimension(120, 23));
        fperiodLabel.setName("fperiodLabel"); // NOI18N
        fperiodLabel.setPreferredSize(new Dimension(120, 23));

        fperiodTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        fperiodTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        fperiodTextField.setName("fperiodTextField"); // NOI18N
        fperiodTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${fperiod}"), fperiodTextField, BeanProperty.create("text")); // NOI18N
        binding.setConverter(new NumberToStringConvertor (fperiodTextField, NumberToStringConvertor.SupportedFormat.LineNumber));
        bindingGroup.addBinding(binding);

        remarkLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        remarkLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        remarkLabel.setText("Remarks:");
        remarkLabel.setMaximumSize(new Dimension(120, 23));
        remarkLabel.setMinimumSize(new Dimension(120, 23));
        remarkLabel.setName("remarkLabel"); // NOI18N
        remarkLabel.setPreferredSize(new Dimension(120, 23));

        remarkScrollPane.setName("remarkScrollPane"); // NOI18N

        remarkTextArea.setColumns(20);
        // The text area starts non-editable. postInit also registers it with componentEditable,
        // unlike the other non-editable fields in this form.
        remarkTextArea.setEditable(false);
        remarkTextArea.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        remarkTextArea.setRows(3);
        remarkTextArea.setName("remarkTextArea"); // NOI18N

        // The remark binding has no converter, so the text passes between the entity's remark
        // property and the text area unchanged.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${remark}"), remarkTextArea, BeanProperty.create("text")); // NOI18N
        bindingGroup.addBinding(binding);

        remarkScrollPane.setViewportView(remarkTextArea);

        lbDisTypeLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        lbDisTypeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lbDisTypeLabel.setText("Lb Dis Type:");
        lbDisTypeLabel.setMaximumSize(new Dimension(120, 23));
        lbDisTypeLabel.setMinimumSize(new Dimension(120, 23));
        lbDisTypeLabel.setName("lbDisTypeLabel"); // NOI18N
        lbDisTypeLabel.setPreferredSize(new Dimension(120, 23));

        lbDisTypeComboBox.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        // Each system-constant combo box is told a table, EXPCOST, and the upper-case column it
        // stands for. Its binding targets selectedItem rather than text, so the entity property
        // receives the selected item itself.
        lbDisTypeComboBox.setSpecifiedColName("LB_DIS_TYPE");
        lbDisTypeComboBox.setSpecifiedTableName("EXPCOST");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${lbDisType}"), lbDisTypeComboBox, BeanProperty.create("selectedItem")); // NOI18N
        bindingGroup.addBinding(binding);

        deptIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        deptIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        deptIdLabel.setText("Dept Id:");
        deptIdLabel.setMaximumSize(new Dimension(120, 23));
        deptIdLabel.setMinimumSize(new Dimension(120, 23));
        deptIdLabel.setName("deptIdLabel"); // NOI18N
        deptIdLabel.setPreferredSize(new Dimension(120, 23));

        deptIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        deptIdTextField.setName("deptIdTextField"); // NOI18N
        deptIdTextField.setPreferredSize(new Dimension(150, 23));

        // deptIdTextField is bound twice: here to the entity's deptId, and below as the source of
        // the name lookup. A value that arrives from the entity, or one the user types, therefore
        // also drives deptNameTextField.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${deptId}"), deptIdTextField, BeanProperty.create("text")); // NOI18N
        bindingGroup.addBinding(binding);

        deptNameTextField.setEditable(false);
        deptNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        deptNameTextField.setName("deptNameTextField"); // NOI18N
        deptNameTextField.setPreferredSize(new Dimension(6, 23));

        // The source is the id text field, not the entity, so the department name is never written
        // into Expcost. The binding is READ_WRITE, but the target field is non-editable, so users
        // cannot type a name that flows back to the id.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, deptIdTextField, ELProperty.create("${text}"), deptNameTextField, BeanProperty.create("text")); // NOI18N
        // The converter is built with "EpDept", "deptId" and "name". The overridden
        // refreshAdditionalWhereClauseColumnPairs adds orgId as one more where-clause column, with
        // the home organisation id as its value. For example, if two organisations both have a
        // department D1, only the row of the home organisation can match.
        binding.setConverter(new PostQueryConverter("EpDept", "deptId", "name") {
            public void refreshAdditionalWhereClauseColumnPairs() {
                getPostQueryEngine().setAdditionalWhereClauseColumnNames(new String[]{"orgId"});
                // applicationHomeVariable is an outer-instance field, so it is read each time this
                // method runs rather than captured when the converter is created. A changed home
                // organisation is therefore used on the next refresh.
                getPostQueryEngine().setAdditionalWhereClauseColumnValues(new Object[]{applicationHomeVariable.getHomeOrgId()});
            }
            ;
        });
        bindingGroup.addBinding(binding);

        // getResource returns null when zoom.png is not on the classpath. ImageIcon then throws
        // NullPointerException, and because initComponents has no catch, the constructor fails.
        deptIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/expcost/ui/resources/zoom.png"))); // NOI18N
        // The button starts disabled. Its list id is DEPT, and position 1 of the row the user
        // picks is written into deptIdTextField.
        deptIdLovButton.setEnabled(false);
        deptIdLovButton.setSpecifiedLovId("DEPT");
        deptIdLovButton.setTextFieldForValueAtPosition1(deptIdTextField);

        lbCostLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        lbCostLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lbCostLabel.setText("Lb Cost:");
        lbCostLabel.setMaximumSize(new Dimension(120, 23));
        lbCostLabel.setMinimumSize(new Dimension(120, 23));
        lbCostLabel.setName("ref1Label"); // NOI18N
        lbCostLabel.setPreferredSize(new Dimension(120, 23));

        lbCostTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        lbCostTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        lbCostTextField.setMinimumSize(new Dimension(6, 23));
        lbCostTextField.setName("ref1TextField"); // NOI18N

        // The four cost fields use the Quantity format, while year and period use LineNumber. Both
        // groups convert between numbers and text, but with different formats.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${lbCost}"), lbCostTextField, BeanProperty.create("text")); // NOI18N
        binding.setConverter(new NumberToStringConvertor(lbCostTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        vohCostLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        vohCostLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        vohCostLabel.setText("Voh Cost:");
        vohCostLabel.setMaximumSize(new Dimension(120, 23));
        vohCostLabel.setMinimumSize(new Dimension(120, 23));
        vohCostLabel.setName("ref1Label"); // NOI18N
        vohCostLabel.setPreferredSize(new Dimension(120, 23));

        vohCostTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        vohCostTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        vohCostTextField.setMinimumSize(new Dimension(6, 23));
        vohCostTextField.setName("ref1TextField"); // NOI18N

        // Same Quantity conversion as lbCost, for the entity's vohCost property.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${vohCost}"), vohCostTextField, BeanProperty.create("text")); // NOI18N
        binding.setConverter(new NumberToStringConvertor(vohCostTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        fohCostLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        fohCostLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        fohCostLabel.setText("Foh Cost:");
        fohCostLabel.setMaximumSize(new Dimension(120, 23));
        fohCostLabel.setMinimumSize(new Dimension(120, 23));
        fohCostLabel.setName("ref1Label"); // NOI18N
        fohCostLabel.setPreferredSize(new Dimension(120, 23));

        fohCostTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        fohCostTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        fohCostTextField.setMinimumSize(new Dimension(6, 23));
        fohCostTextField.setName("ref1TextField"); // NOI18N

        // Same Quantity conversion, for the entity's fohCost property.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${fohCost}"), fohCostTextField, BeanProperty.create("text")); // NOI18N
        binding.setConverter(new NumberToStringConvertor(fohCostTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        optCostLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        optCostLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        optCostLabel.setText("Opt Cost:");
        optCostLabel.setMaximumSize(new Dimension(120, 23));
        optCostLabel.setMinimumSize(new Dimension(120, 23));
        optCostLabel.setName("ref1Label"); // NOI18N
        optCostLabel.setPreferredSize(new Dimension(120, 23));

        optCostTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        optCostTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        optCostTextField.setMinimumSize(new Dimension(6, 23));
        optCostTextField.setName("ref1TextField"); // NOI18N

        // Same Quantity conversion, for the entity's optCost property. This is the last of the
        // four cost columns, each paired on its row with a distribution-type combo box.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${optCost}"), optCostTextField, BeanProperty.create("text")); // NOI18N
        binding.setConverter(new NumberToStringConvertor(optCostTextField, NumberToStringConvertor.SupportedFormat.Quantity));
        bindingGroup.addBinding(binding);

        fohDisTypeLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        fohDisTypeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        fohDisTypeLabel.setText("Foh Dis Type:");
        fohDisTypeLabel.setMaximumSize(new Dimension(120, 23));
        fohDisTypeLabel.setMinimumSize(new Dimension(120, 23));
        fohDisTypeLabel.setName("lbDisTypeLabel"); // NOI18N
        fohDisTypeLabel.setPreferredSize(new Dimension(120, 23));

        fohDisTypeComboBox.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        fohDisTypeComboBox.setSpecifiedColName("FOH_DIS_TYPE");
        fohDisTypeComboBox.setSpecifiedTableName("EXPCOST");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${fohDisType}"), fohDisTypeComboBox, BeanProperty.create("selectedItem")); // NOI18N
        bindingGroup.addBinding(binding);

        vohDisTypeLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        vohDisTypeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        vohDisTypeLabel.setText("Voh Dis Type:");
        vohDisTypeLabel.setMaximumSize(new Dimension(120, 23));
        vohDisTypeLabel.setMinimumSize(new Dimension(120, 23));
        vohDisTypeLabel.setName("lbDisTypeLabel"); // NOI18N
        vohDisTypeLabel.setPreferredSize(new Dimension(120, 23));

        vohDisTypeComboBox.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        vohDisTypeComboBox.setSpecifiedColName("VOH_DIS_TYPE");
        vohDisTypeComboBox.setSpecifiedTableName("EXPCOST");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${vohDisType}"), vohDisTypeComboBox, BeanProperty.create("selectedItem")); // NOI18N
        bindingGroup.addBinding(binding);

        optDisTypeLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        optDisTypeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        optDisTypeLabel.setText("Opt Dis Type:");
        optDisTypeLabel.setMaximumSize(new Dimension(120, 23));
        optDisTypeLabel.setMinimumSize(new Dimension(120, 23));
        optDisTypeLabel.setName("lbDisTypeLabel"); // NOI18N
        optDisTypeLabel.setPreferredSize(new Dimension(120, 23));

        optDisTypeComboBox.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        optDisTypeComboBox.setSpecifiedColName("OPT_DIS_TYPE");
        optDisTypeComboBox.setSpecifiedTableName("EXPCOST");

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${optDisType}"), optDisTypeComboBox, BeanProperty.create("selectedItem")); // NOI18N
        bindingGroup.addBinding(binding);

        // spaceLabel has no text. In the horizontal layout it fills an 80-pixel, growable gap
        // between the first field column and the second label column.
        spaceLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        spaceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        spaceLabel.setMaximumSize(new Dimension(120, 23));
        spaceLabel.setMinimumSize(new Dimension(120, 23));
        spaceLabel.setName("descriptionLabel"); // NOI18N
        spaceLabel.setPreferredSize(new Dimension(120, 23));

        costIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        costIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        costIdLabel.setText("Cost Id:");
        costIdLabel.setMaximumSize(new Dimension(120, 23));
        costIdLabel.setMinimumSize(new Dimension(120, 23));
        costIdLabel.setName("nameLabel"); // NOI18N
        costIdLabel.setPreferredSize(new Dimension(120, 23));

        costIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        costIdTextField.setName("deptNameTextField"); // NOI18N
        costIdTextField.setPreferredSize(new Dimension(150, 23));

        // Like the department id, costIdTextField feeds both the entity's costId and the name
        // lookup below.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${costId}"), costIdTextField, BeanProperty.create("text")); // NOI18N
        bindingGroup.addBinding(binding);

        costNameTextField.setEditable(false);
        costNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        costNameTextField.setName("deptNameTextField"); // NOI18N
        costNameTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, costIdTextField, ELProperty.create("${text}"), costNameTextField, BeanProperty.create("text")); // NOI18N
        // The cost name uses a ready-made converter from PostQueryFactory. Unlike the department
        // lookup, this file adds no extra where-clause column for it.
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Costmas_Description));
        bindingGroup.addBinding(binding);

        // As for the department button, the icon must be on the classpath. The list id is COSTMAS,
        // and the picked value goes to costIdTextField.
        costIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/expcost/ui/resources/zoom.png"))); // NOI18N
        costIdLovButton.setEnabled(false);
        costIdLovButton.setSpecifiedLovId("COSTMAS");
        costIdLovButton.setTextFieldForValueAtPosition1(costIdTextField);

        GroupLayout basicInformationPanelLayout = new GroupLayout(basicInformationPanel);
        basicInformationPanel.setLayout(basicInformationPanelLayout);
        // Labels take a fixed 120-pixel column, followed by the field column. Worked numbers at
        // preferred size: fyearTextField 150 plus container gap 494 is 644, the same as
        // remarkScrollPane 619 plus gap 25. The department row is max(80+2+163, 150) = 245, plus 2
        // and a 23-pixel button, giving 270. The cost row is 80+2+163+2+23 = 270, so both lookup
        // buttons end at the same x.
        basicInformationPanelLayout.setHorizontalGroup(
            basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fyearLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbCostLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fperiodLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fohCostLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vohCostLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(optCostLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lbCostTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .addComponent(fperiodTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addComponent(spaceLabel, GroupLayout.PREFERRED_SIZE, 80, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(deptIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(vohDisTypeLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lbDisTypeLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(fohDisTypeLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(optDisTypeLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(costIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                        .addComponent(deptIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(deptNameTextField, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE))
                                    .addComponent(optDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(lbDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(vohDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(fohDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                .addGap(2, 2, 2)
                                .addComponent(deptIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(costIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(costNameTextField, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(costIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0))
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addComponent(fyearTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(494, Short.MAX_VALUE))
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addComponent(remarkScrollPane, GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE)
                        .addGap(25, 25, 25))
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addComponent(fohCostTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addComponent(vohCostTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(494, Short.MAX_VALUE))
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addComponent(optCostTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        // Vertically there are seven 23-pixel rows and a 69-pixel remark area, separated by seven
        // 2-pixel gaps: 161 + 69 + 14 = 244 pixels. 69 equals three 23-pixel rows, matching
        // setRows(3). The middle rows centre their cells. The last row uses LEADING, so the remark
        // label sits at the top of the taller area. costNameTextField alone uses its own preferred
        // height instead of 23.
        basicInformationPanelLayout.setVerticalGroup(
            basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fyearLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fyearTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(fperiodLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fperiodTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(deptIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(deptIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(deptNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(deptIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(spaceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(lbCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbDisTypeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(fohCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fohCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fohDisTypeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(fohDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(vohCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vohCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vohDisTypeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vohDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(optCostLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(optCostTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(optDisTypeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(optDisTypeComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(costIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(costIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(costNameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(costIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(remarkLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkScrollPane, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)))
        );

        // This direct add is temporary: postInit re-adds basicInformationPanel to
        // basicInformationTaskPane, which removes it from the container.
        taskPaneContainer.add(basicInformationPanel);

        logInformationPanel.setName("logInformationPanel"); // NOI18N

        createDateLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        createDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        createDateLabel.setText("Create date:");
        createDateLabel.setMaximumSize(new Dimension(120, 23));
        createDateLabel.setMinimumSize(new Dimension(120, 23));
        createDateLabel.setName("createDateLabel"); // NOI18N
        createDateLabel.setPreferredSize(new Dimension(120, 23));

        createDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        createDateDatePicker.setEditable(false);
        createDateDatePicker.setMaximumSize(new Dimension(150, 23));
        createDateDatePicker.setMinimumSize(new Dimension(150, 23));
        createDateDatePicker.setName("createDateDatePicker"); // NOI18N
        createDateDatePicker.setPreferredSize(new Dimension(150, 23));

        // The date pickers bind to their "date" property and are set non-editable. Neither is
        // registered with componentEditable, so the create and update dates are display-only in
        // this form.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${createDate}"), createDateDatePicker, BeanProperty.create("date")); // NOI18N
        bindingGroup.addBinding(binding);

        createUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        createUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        createUserIdLabel.setText("Creator:");
        createUserIdLabel.setMaximumSize(new Dimension(120, 23));
        createUserIdLabel.setMinimumSize(new Dimension(120, 23));
        createUserIdLabel.setName("createUserIdLabel"); // NOI18N
        createUserIdLabel.setPreferredSize(new Dimension(120, 23));

        createUserIdTextField.setEditable(false);
        createUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        createUserIdTextField.setMaximumSize(new Dimension(150, 23));
        createUserIdTextField.setMinimumSize(new Dimension(150, 23));
        createUserIdTextField.setName("createUserIdTextField"); // NOI18N
        createUserIdTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${createUserId}"), createUserIdTextField, BeanProperty.create("text")); // NOI18N
        bindingGroup.addBinding(binding);

        lastupdateLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        lastupdateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateLabel.setText("Last update date:");
        lastupdateLabel.setMaximumSize(new Dimension(120, 23));
        lastupdateLabel.setMinimumSize(new Dimension(120, 23));
        lastupdateLabel.setName("lastupdateLabel"); // NOI18N
        lastupdateLabel.setPreferredSize(new Dimension(120, 23));

        lastupdateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        lastupdateDatePicker.setEditable(false);
        lastupdateDatePicker.setMaximumSize(new Dimension(150, 23));
        lastupdateDatePicker.setMinimumSize(new Dimension(150, 23));
        lastupdateDatePicker.setName("lastupdateDatePicker"); // NOI18N
        lastupdateDatePicker.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${lastupdate}"), lastupdateDatePicker, BeanProperty.create("date")); // NOI18N
        bindingGroup.addBinding(binding);

        lastupdateUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        lastupdateUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateUserIdLabel.setText("Last update by:");
        lastupdateUserIdLabel.setMaximumSize(new Dimension(120, 23));
        lastupdateUserIdLabel.setMinimumSize(new Dimension(120, 23));
        lastupdateUserIdLabel.setName("lastupdateUserIdLabel"); // NOI18N
        lastupdateUserIdLabel.setPreferredSize(new Dimension(120, 23));

        lastupdateUserIdTextField.setEditable(false);
        lastupdateUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        lastupdateUserIdTextField.setMaximumSize(new Dimension(150, 23));
        lastupdateUserIdTextField.setMinimumSize(new Dimension(150, 23));
        lastupdateUserIdTextField.setName("lastupdateUserIdTextField"); // NOI18N
        lastupdateUserIdTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${lastupdateUserId}"), lastupdateUserIdTextField, BeanProperty.create("text")); // NOI18N
        bindingGroup.addBinding(binding);

        redKeyLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        redKeyLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        redKeyLabel.setText("REC_KEY:");
        redKeyLabel.setMaximumSize(new Dimension(120, 23));
        redKeyLabel.setMinimumSize(new Dimension(120, 23));
        redKeyLabel.setName("redKeyLabe"); // NOI18N
        redKeyLabel.setPreferredSize(new Dimension(120, 23));

        redKeyTextField.setEditable(false);
        redKeyTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        redKeyTextField.setName("redKeyTextField"); // NOI18N
        redKeyTextField.setPreferredSize(new Dimension(150, 23));

        // recKey is shown in redKeyTextField, which is non-editable and has no converter; the same
        // goes for timeStamp below.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${recKey}"), redKeyTextField, BeanProperty.create("text")); // NOI18N
        bindingGroup.addBinding(binding);

        timeStampLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        timeStampLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new Dimension(120, 23));
        timeStampLabel.setMinimumSize(new Dimension(120, 23));
        timeStampLabel.setName("timeStampLabel"); // NOI18N
        timeStampLabel.setPreferredSize(new Dimension(120, 23));

        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        timeStampTextField.setName("timeStampTextField"); // NOI18N
        timeStampTextField.setPreferredSize(new Dimension(150, 23));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, componentBindingSource, ELProperty.create("${timeStamp}"), timeStampTextField, BeanProperty.create("text")); // NOI18N
        bindingGroup.addBinding(binding);

        GroupLayout logInformationPanelLayout = new GroupLayout(logInformationPanel);
        logInformationPanel.setLayout(logInformationPanelLayout);
        // Two label/value column pairs: 120 + related gap + 248 for REC_KEY and the dates, then an
        // 18-pixel gap, then 120 + related gap + 239 for time stamp and users, then a 25-pixel
        // right margin. The value columns grow with the window.
        logInformationPanelLayout.setHorizontalGroup(
            logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(createDateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(redKeyTextField, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                    .addComponent(createDateDatePicker, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                    .addComponent(lastupdateDatePicker, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(createUserIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lastupdateUserIdTextField, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                    .addComponent(createUserIdTextField, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
                    .addComponent(timeStampTextField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE))
                .addGap(25, 25, 25))
        );
        // Three 23-pixel rows with two 2-pixel gaps and no top gap give 73 pixels, with each row's
        // cells centred.
        logInformationPanelLayout.setVerticalGroup(
            logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(logInformationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(redKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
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

        // Also temporary; postInit moves logInformationPanel into logInformationTaskPane.
        taskPaneContainer.add(logInformationPanel);

        scrollPane.setViewportView(taskPaneContainer);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The toolbar and the scroll pane each prefer 800 pixels and can grow to fill the window
        // width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(recordNavigationToolBar, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
        );
        // The two vertical groups are parallel, so they overlap rather than stack. The toolbar
        // sits at the top, followed by a 625-pixel growable gap. The scroll pane starts after a
        // fixed 28-pixel gap and prefers 624 pixels, so it ends at 28 + 624 = 652. The band kept
        // for the toolbar is a fixed 28 pixels and does not follow the toolbar's own height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(recordNavigationToolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(625, Short.MAX_VALUE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addGap(28, 28, 28)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 624, Short.MAX_VALUE)))
        );

        // pack sizes the dialog to the layout's preferred sizes, so it opens at about 800 pixels
        // wide with the scroll pane at 624 pixels high.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public JPanel basicInformationPanel;
    /**
     * The widget fields are public, so other classes can reach them directly. initComponents
     * assigns each one, and all are null until it runs.
     */
    public JXTaskPane basicInformationTaskPane;
    /**
     * Private, and reached only through the getFactual and setFactual binding-source methods. It
     * is the object that every entity binding was created against.
     */
    private Expcost componentBindingSource;
    /**
     * Filled in postInit and handed out by getFactualComponentAvailabilityController.
     */
    private BooleanBean componentEditable;
    public JLabel costIdLabel;
    public GeneralLovButton costIdLovButton;
    public JTextField costIdTextField;
    public JTextField costNameTextField;
    public JXDatePicker createDateDatePicker;
    public JLabel createDateLabel;
    public JLabel createUserIdLabel;
    public JTextField createUserIdTextField;
    public JLabel deptIdLabel;
    public GeneralLovButton deptIdLovButton;
    public JTextField deptIdTextField;
    public JTextField deptNameTextField;
    public JLabel fohCostLabel;
    public JTextField fohCostTextField;
    public GeneralSystemConstantComboBox fohDisTypeComboBox;
    public JLabel fohDisTypeLabel;
    public JLabel fperiodLabel;
    public JTextField fperiodTextField;
    public JLabel fyearLabel;
    public JTextField fyearTextField;
    public JXDatePicker lastupdateDatePicker;
    public JLabel lastupdateLabel;
    public JLabel lastupdateUserIdLabel;
    public JTextField lastupdateUserIdTextField;
    public JLabel lbCostLabel;
    public JTextField lbCostTextField;
    public GeneralSystemConstantComboBox lbDisTypeComboBox;
    public JLabel lbDisTypeLabel;
    public JPanel logInformationPanel;
    public JXTaskPane logInformationTaskPane;
    public JLabel optCostLabel;
    public JTextField optCostTextField;
    public GeneralSystemConstantComboBox optDisTypeComboBox;
    public JLabel optDisTypeLabel;
    public RecordNavigationToolBar recordNavigationToolBar;
    public JLabel redKeyLabel;
    public JTextField redKeyTextField;
    public JLabel remarkLabel;
    public JScrollPane remarkScrollPane;
    public JTextArea remarkTextArea;
    public JScrollPane scrollPane;
    public JLabel spaceLabel;
    public JXTaskPaneContainer taskPaneContainer;
    public JLabel timeStampLabel;
    public JTextField timeStampTextField;
    public JLabel vohCostLabel;
    public JTextField vohCostTextField;
    public GeneralSystemConstantComboBox vohDisTypeComboBox;
    public JLabel vohDisTypeLabel;
    /**
     * Every binding in initComponents is added to this group. postInit passes it to
     * EpbApplicationUtility, and getFactualBindingGroup returns it.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
    
}
