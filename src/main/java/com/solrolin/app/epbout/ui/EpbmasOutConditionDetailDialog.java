package com.solrolin.app.epbout.ui;

import com.bririren.pst.entity.EpbmasOutCondition;
import com.solrolin.epbaba.AbstractDetailEpbApplication;
import com.solrolin.epbbns.bean.BooleanBean;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbrnt.ui.RecordNavigationToolBar;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

/**
 * Inherits setTitle, pack, getContentPane, applicationHomeVariable and a base postInit from
 * AbstractDetailEpbApplication. Every widget is a public field, while the bound record, the
 * editability bean and the binding group stay private and are reached only through the getFactual
 * getters below.
 */
public class EpbmasOutConditionDetailDialog extends AbstractDetailEpbApplication {

    /**
     * Holds the brand row and the eight category rows. It is first added straight to
     * taskPaneContainer in initComponents, and postInit then moves it into
     * basicInformationTaskPane; AWT gives a component only one parent at a time, so that second
     * add takes it out of the container.
     */
    public JPanel basicInformationPanel;
    public JXTaskPane basicInformationTaskPane;
    public JLabel brandIdLabel;
    /**
     * Built disabled in initComponents, but postInit registers it with componentEditable like the
     * eight category buttons, so its later enabled state follows that bean rather than the initial
     * false.
     */
    public GeneralLovButton brandIdLovButton;
    public JTextField brandIdTextField;
    public JTextField brandNameTextField;
    public JLabel cat1IdLabel;
    public GeneralLovButton cat1IdLovButton;
    public JTextField cat1IdTextField;
    public JTextField cat1NameTextField;
    public JLabel cat2IdLabel;
    public GeneralLovButton cat2IdLovButton;
    public JTextField cat2IdTextField;
    public JTextField cat2NameTextField;
    public JLabel cat3IdLabel;
    public GeneralLovButton cat3IdLovButton;
    public JTextField cat3IdTextField;
    public JTextField cat3NameTextField;
    public JLabel cat4IdLabel;
    public GeneralLovButton cat4IdLovButton;
    public JTextField cat4IdTextField;
    public JTextField cat4NameTextField;
    public JLabel cat5IdLabel;
    public GeneralLovButton cat5IdLovButton;
    public JTextField cat5IdTextField;
    public JTextField cat5NameTextField;
    public JLabel cat6IdLabel;
    public GeneralLovButton cat6IdLovButton;
    public JTextField cat6IdTextField;
    public JTextField cat6NameTextField;
    public JLabel cat7IdLabel;
    public GeneralLovButton cat7IdLovButton;
    public JTextField cat7IdTextField;
    public JTextField cat7NameTextField;
    public JLabel cat8IdLabel;
    public GeneralLovButton cat8IdLovButton;
    public JTextField cat8IdTextField;
    public JTextField cat8NameTextField;
    /**
     * The record that every data binding in initComponents reads from and writes to. A default
     * EpbmasOutCondition is created there so that the bindings have a live source object from the
     * very start.
     */
    private EpbmasOutCondition componentBindingSource;
    
    /**
     * Collects the ID text fields and LOV buttons in postInit; the same object is returned by
     * getFactualComponentAvailabilityController.
     */
    private BooleanBean componentEditable;
    public JXDatePicker creatDateDatePicker;
    public JLabel creatDateLabel;
    public JLabel creatUserIdLabel;
    public JTextField creatUserIdTextField;
    public JXDatePicker lastupdateDatePicker;
    public JLabel lastupdateLabel;
    public JLabel lastupdateUserIdLabel;
    public JTextField lastupdateUserIdTextField;
    public JPanel logInformationPanel;
    public JXTaskPane logInformationTaskPane;
    /**
     * Sits above the scroll pane in the content pane and is returned by
     * getFactualRecordNavigationToolBar.
     */
    public RecordNavigationToolBar recordNavigationToolBar;
    public JLabel redKeyLabel;
    /**
     * Non-editable display of the record's recKey property, shown in the first row of the log
     * panel.
     */
    public JTextField redKeyTextField;
    public JScrollPane scrollPane;
    /**
     * Never given any text. It holds the top row of the right column beside the brand row, with a
     * default width of 380 that matches the combined width of a cat5 to cat8 row.
     */
    public JLabel stkIdRetLabel;
    public JXTaskPaneContainer taskPaneContainer;
    public JLabel timeStampLabel;
    public JTextField timeStampTextField;
    /**
     * Every binding built in initComponents is added here. Adding a binding to a Beans Binding
     * group does not bind it by itself; the group is handed to EpbApplicationUtility in postInit
     * and is exposed through getFactualBindingGroup.
     */
    private BindingGroup bindingGroup;

    /**
     * Returns the current record instance, typed as Object.
     */
    public Object getFactualComponentBindingSource() {
        return componentBindingSource;
    }

    /**
     * Casts the argument to EpbmasOutCondition, so any other type throws ClassCastException, while
     * null is accepted as is. The bindings made in initComponents keep the instance they were
     * given at that time, so replacing this field alone does not move them to the new record.
     */
    public void setFactualComponentBindingSource(final Object componentBindingSource) {
        this.componentBindingSource = (EpbmasOutCondition) componentBindingSource;
    }

    /**
     * Returns the bean that postInit filled with the nine ID text fields and the nine LOV buttons;
     * the name fields and log fields are not in it.
     */
    public BooleanBean getFactualComponentAvailabilityController() {
        return componentEditable;
    }

    /**
     * Returns the single group holding both the record-to-field bindings and the ID-to-name
     * converter bindings.
     */
    public BindingGroup getFactualBindingGroup() {
        return bindingGroup;
    }

    public RecordNavigationToolBar getFactualRecordNavigationToolBar() {
        return recordNavigationToolBar;
    }

    /**
     * A new zero-length array on each call, so no send-out column names are reported;
     * getFactualSendOutColumnValues below is empty too, so the two arrays stay the same length.
     */
    protected String[] getFactualSendOutColumnNames() {
        return new String[0];
    }

    /**
     * A new zero-length array on each call, matching the empty name array above.
     */
    protected Object[] getFactualSendOutColumnValues() {
        return new Object[0];
    }

    /**
     * Needs every field that initComponents creates, which is why the constructor calls it second.
     * Each of the nine LOV buttons gets the same three home values, read from the inherited
     * applicationHomeVariable, which must be non-null by then. After that the editable components
     * are registered, the superclass runs, the panels are moved and the bindings are handed on.
     */
    @Override
    public void postInit() {
        //Specify the charset for LOVs
        cat1IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat1IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat1IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        cat5IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat5IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat5IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        cat2IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat2IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat2IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        cat6IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat6IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat6IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        cat3IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat3IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat3IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        cat7IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat7IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat7IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        cat4IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat4IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat4IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        cat8IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        cat8IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        cat8IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        //Specify the charset for LOVs
        brandIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
        //Specify Home location to LOVs in this form
        brandIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
        //Specify Home organization to LOVs in this form
        brandIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
        
        // Registers eighteen components, one ID field and one LOV button for brand and for each of
        // cat1 to cat8. The name fields and every log field are left out, so this bean has no hold
        // on them.
        componentEditable.addComponent(brandIdLovButton);
        componentEditable.addComponent(brandIdTextField);
        componentEditable.addComponent(cat1IdLovButton);
        componentEditable.addComponent(cat1IdTextField);
        componentEditable.addComponent(cat2IdLovButton);
        componentEditable.addComponent(cat2IdTextField);
        componentEditable.addComponent(cat3IdLovButton);
        componentEditable.addComponent(cat3IdTextField);
        componentEditable.addComponent(cat4IdLovButton);
        componentEditable.addComponent(cat4IdTextField);
        componentEditable.addComponent(cat5IdLovButton);
        componentEditable.addComponent(cat5IdTextField);
        componentEditable.addComponent(cat6IdLovButton);
        componentEditable.addComponent(cat6IdTextField);
        componentEditable.addComponent(cat7IdLovButton);
        componentEditable.addComponent(cat7IdTextField);
        componentEditable.addComponent(cat8IdLovButton);
        componentEditable.addComponent(cat8IdTextField);
        // Runs after the LOV buttons are set up and componentEditable is filled, and before the
        // panels are moved and the binding group is handed on; keep that order when adding steps
        // around this call.
        super.postInit();
        // Moves each panel out of taskPaneContainer, where initComponents placed it, into its task
        // pane, so the pane's title bar and collapse state now govern it.
        basicInformationTaskPane.add(basicInformationPanel);
        logInformationTaskPane.add(logInformationPanel);
        // Copies each task pane's background onto the panel it now holds, so the panel does not
        // show a different colour inside the pane.
        basicInformationPanel.setBackground(basicInformationTaskPane.getBackground());
        logInformationPanel.setBackground(logInformationTaskPane.getBackground());
        // Passes this dialog and the full binding group, so the ID-to-name converter bindings are
        // handled along with the record bindings.
        EpbApplicationUtility.applyLazyBindingBehaviour(this, bindingGroup);
        // Runs last, after the panels are in place and the bindings have been handed on.
        setupInputVerifiers();
    }

    /**
    * Setup InputVerifiers for validating inputs in text fields
    */
  private void setupInputVerifiers(){
      // Each call pairs one ID text field with the LOV button that was given that same field as
      // its position-1 target in initComponents, so the field is checked against the button's
      // list. The brand field is included even though initComponents makes it non-editable.
      EpbFunctionProvider.provideValidateFromListFunctionFor(this.brandIdTextField, brandIdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat1IdTextField, cat1IdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat2IdTextField, cat2IdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat3IdTextField, cat3IdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat4IdTextField, cat4IdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat5IdTextField, cat5IdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat6IdTextField, cat6IdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat7IdTextField, cat7IdLovButton);
    EpbFunctionProvider.provideValidateFromListFunctionFor(this.cat8IdTextField, cat8IdLovButton);
  }
    
    
    
    /**
     * Creates new form EpbmasOutConditionDetailDialog
     */
    public EpbmasOutConditionDetailDialog() {
        // Creates all fields, layouts and bindings; postInit dereferences these fields and must
        // not run before this call.
        initComponents();
        // Called here once; the order given in postInit's comment depends on initComponents having
        // run first.
        postInit();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created before any binding, because each binding below is added to this group as soon as
        // it is built.
        bindingGroup = new BindingGroup();

        // The editability bean and the default record are built before the widgets, so the
        // bindings made further down have a non-null source.
        componentEditable = new BooleanBean();
        componentBindingSource = new EpbmasOutCondition();
        recordNavigationToolBar = new RecordNavigationToolBar();
        scrollPane = new JScrollPane();
        taskPaneContainer = new JXTaskPaneContainer();
        basicInformationTaskPane = new JXTaskPane();
        logInformationTaskPane = new JXTaskPane();
        basicInformationPanel = new JPanel();
        brandIdLabel = new JLabel();
        stkIdRetLabel = new JLabel();
        brandIdLovButton = new GeneralLovButton();
        brandNameTextField = new JTextField();
        brandIdTextField = new JTextField();
        cat7IdTextField = new JTextField();
        cat5IdLovButton = new GeneralLovButton();
        cat7IdLovButton = new GeneralLovButton();
        cat7NameTextField = new JTextField();
        cat5IdLabel = new JLabel();
        cat7IdLabel = new JLabel();
        cat3IdLabel = new JLabel();
        cat4IdLovButton = new GeneralLovButton();
        cat4IdTextField = new JTextField();
        cat4NameTextField = new JTextField();
        cat2IdLabel = new JLabel();
        cat1IdLabel = new JLabel();
        cat8IdLabel = new JLabel();
        cat8IdTextField = new JTextField();
        cat6IdLovButton = new GeneralLovButton();
        cat6NameTextField = new JTextField();
        cat6IdTextField = new JTextField();
        cat2IdTextField = new JTextField();
        cat1IdLovButton = new GeneralLovButton();
        cat1NameTextField = new JTextField();
        cat1IdTextField = new JTextField();
        cat8IdLovButton = new GeneralLovButton();
        cat8NameTextField = new JTextField();
        cat6IdLabel = new JLabel();
        cat4IdLabel = new JLabel();
        cat2IdLovButton = new GeneralLovButton();
        cat2NameTextField = new JTextField();
        cat5NameTextField = new JTextField();
        cat3NameTextField = new JTextField();
        cat3IdTextField = new JTextField();
        cat5IdTextField = new JTextField();
        cat3IdLovButton = new GeneralLovButton();
        logInformationPanel = new JPanel();
        creatDateLabel = new JLabel();
        creatDateDatePicker = new JXDatePicker();
        creatUserIdLabel = new JLabel();
        creatUserIdTextField = new JTextField();
        lastupdateLabel = new JLabel();
        lastupdateDatePicker = new JXDatePicker();
        lastupdateUserIdLabel = new JLabel();
        lastupdateUserIdTextField = new JTextField();
        redKeyLabel = new JLabel();
        redKeyTextField = new JTextField();
        timeStampLabel = new JLabel();
        timeStampTextField = new JTextField();

        // Closing the window disposes it rather than only hiding it.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Detail");
        // Lets the platform pick the window's first position instead of a fixed spot.
        setLocationByPlatform(true);

        recordNavigationToolBar.setName("recordNavigationToolBar"); // NOI18N

        // A 1-pixel empty border on all four sides in place of the scroll pane's default border.
        scrollPane.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        scrollPane.setName("scrollPane"); // NOI18N

        taskPaneContainer.setName("taskPaneContainer"); // NOI18N

        // Both task panes are set non-focusable, so keyboard focus skips their title bars.
        basicInformationTaskPane.setFocusable(false);
        basicInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        basicInformationTaskPane.setName("basicInformationTaskPane"); // NOI18N
        basicInformationTaskPane.setTitle("Basic ");
        // Task panes are added in this order, so Basic sits above Log in the container.
        taskPaneContainer.add(basicInformationTaskPane);

        // The log section starts folded, so only the Basic section shows its rows when the dialog
        // opens.
        logInformationTaskPane.setCollapsed(true);
        logInformationTaskPane.setFocusable(false);
        logInformationTaskPane.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        logInformationTaskPane.setName("logInformationTaskPane"); // NOI18N
        logInformationTaskPane.setTitle("Log ");
        taskPaneContainer.add(logInformationTaskPane);

        basicInformationPanel.setName("basicInformationPanel"); // NOI18N

        brandIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        // Trailing alignment puts the text against the field on its right; the 120 by 23 minimum,
        // preferred and maximum sizes match the 120-pixel label columns used in the layout.
        brandIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        brandIdLabel.setText("Brand ID:");
        brandIdLabel.setMaximumSize(new Dimension(120, 23));
        brandIdLabel.setMinimumSize(new Dimension(120, 23));
        brandIdLabel.setName("brandIdLabel"); // NOI18N
        brandIdLabel.setPreferredSize(new Dimension(120, 23));

        // Same font, alignment and 120 by 23 sizing as the other labels, but no text is set, so it
        // shows blank.
        stkIdRetLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        stkIdRetLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        stkIdRetLabel.setMaximumSize(new Dimension(120, 23));
        stkIdRetLabel.setMinimumSize(new Dimension(120, 23));
        stkIdRetLabel.setName("stkIdRetLabel"); // NOI18N
        stkIdRetLabel.setPreferredSize(new Dimension(120, 23));

        // getResource returns null when zoom.png is not on the classpath, and ImageIcon then
        // throws NullPointerException, so the constructor fails; all nine LOV buttons load this
        // same icon.
        brandIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        // Only the brand button is disabled here; the eight category buttons are left at their
        // default enabled state.
        brandIdLovButton.setEnabled(false);
        // Each button is told which list to use by its own LOV ID string; the brand button uses
        // the STKBRAND list.
        brandIdLovButton.setSpecifiedLovId("STKBRAND");
        // Hands the brand ID field to the button as the target for value position 1; the same
        // field is paired with this button again in setupInputVerifiers.
        brandIdLovButton.setTextFieldForValueAtPosition1(brandIdTextField);

        // Name fields are display only; their text is set by the converter binding and not by the
        // user.
        brandNameTextField.setEditable(false);
        brandNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        brandNameTextField.setName("brandNameTextField"); // NOI18N
        brandNameTextField.setPreferredSize(new Dimension(80, 23));

        // READ strategy: the name field follows the brand ID field's text and never writes back.
        // When the record's brandId changes, the value goes to brandIdTextField through the
        // binding below and then here to brandNameTextField.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                brandIdTextField, ELProperty.create("${text}"),
                brandNameTextField, BeanProperty.create("text"));
        // The converter turns the ID text into the text shown in the name field, using the
        // Stkbrand_Name post query; each category pair uses its own matching Stkcat query.
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkbrand_Name));
        bindingGroup.addBinding(binding);

        // Not editable, so the user cannot type a brand ID; the field gets its value from the
        // record's brandId binding just below.
        brandIdTextField.setEditable(false);
        brandIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        brandIdTextField.setName("brandIdTextField"); // NOI18N
        brandIdTextField.setPreferredSize(new Dimension(80, 23));

        // READ_WRITE: the record's brandId fills the field and changes to the field's text go back
        // into the record. It is the first link of the record to ID to name chain.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${brandId}"),
                brandIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Every category ID field gets a preferred width of 150 here, but the layout sets 80
        // pixels for cat1 to cat4 and 100 for cat5 to cat8, so that preferred size is overridden.
        cat7IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat7IdTextField.setName("cat1IdTextField"); // NOI18N
        cat7IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat7Id and the cat7 ID field both ways; the cat7 name binding further
        // down reads this field's text.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat7Id}"),
                cat7IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Enabled by default; the STKCAT5 list is used, with the cat5 ID field as its position-1
        // target.
        cat5IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat5IdLovButton.setSpecifiedLovId("STKCAT5");
        cat5IdLovButton.setTextFieldForValueAtPosition1(cat5IdTextField);

        cat7IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat7IdLovButton.setSpecifiedLovId("STKCAT7");
        cat7IdLovButton.setTextFieldForValueAtPosition1(cat7IdTextField);

        // The 6 by 23 minimum and preferred sizes let the name field shrink almost to nothing; in
        // the layout it takes a larger default width and can stretch, so it absorbs spare row
        // width.
        cat7NameTextField.setEditable(false);
        cat7NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat7NameTextField.setMinimumSize(new Dimension(6, 23));
        cat7NameTextField.setName("accId2TextField"); // NOI18N
        cat7NameTextField.setPreferredSize(new Dimension(6, 23));

        // Unlike the brand pair this uses READ_WRITE, so the name field's text is linked back to
        // the ID field; the field is set non-editable just above, so the user cannot type into it.
        // A new cat7Id in the record goes record, then cat7IdTextField, then this field through
        // the Stkcat7_Name converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat7IdTextField, ELProperty.create("${text}"),
                cat7NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat7_Name));
        bindingGroup.addBinding(binding);

        cat5IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat5IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        // Category labels get no fixed size here; the layout sets their width to 120 and their
        // height to 23 in every row.
        cat5IdLabel.setText("Cat5 Id:");
        cat5IdLabel.setName("dateToLabel"); // NOI18N

        cat7IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat7IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat7IdLabel.setText("Cat7 Id:");
        cat7IdLabel.setName("dateToLabel"); // NOI18N

        cat3IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat3IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat3IdLabel.setText("Cat3 Id:");
        cat3IdLabel.setName("dateToLabel"); // NOI18N

        // Same set-up as the other category buttons, using the STKCAT4 list and the cat4 ID field.
        cat4IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat4IdLovButton.setSpecifiedLovId("STKCAT4");
        cat4IdLovButton.setTextFieldForValueAtPosition1(cat4IdTextField);

        cat4IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat4IdTextField.setName("projIdTextField"); // NOI18N
        cat4IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat4Id and the cat4 ID field both ways.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat4Id}"),
                cat4IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat4NameTextField.setEditable(false);
        cat4NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat4NameTextField.setMinimumSize(new Dimension(6, 23));
        cat4NameTextField.setName("accId2TextField"); // NOI18N
        cat4NameTextField.setPreferredSize(new Dimension(6, 23));

        // Feeds the cat4 ID text into the cat4 name field through the Stkcat4_Name converter;
        // READ_WRITE like the other category name bindings.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat4IdTextField, ELProperty.create("${text}"),
                cat4NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat4_Name));
        bindingGroup.addBinding(binding);

        cat2IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat2IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat2IdLabel.setText("Cat2 Id:");
        cat2IdLabel.setName("dateToLabel"); // NOI18N

        cat1IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat1IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat1IdLabel.setText("Cat1 Id:");
        cat1IdLabel.setName("dateToLabel"); // NOI18N

        cat8IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat8IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat8IdLabel.setText("Cat8 Id:");
        cat8IdLabel.setName("dateToLabel"); // NOI18N

        cat8IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat8IdTextField.setName("projIdTextField"); // NOI18N
        cat8IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat8Id and the cat8 ID field both ways; the cat8 name binding below
        // reads this field's text.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat8Id}"),
                cat8IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat6IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat6IdLovButton.setSpecifiedLovId("STKCAT6");
        cat6IdLovButton.setTextFieldForValueAtPosition1(cat6IdTextField);

        cat6NameTextField.setEditable(false);
        cat6NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat6NameTextField.setMinimumSize(new Dimension(6, 23));
        cat6NameTextField.setName("accId2TextField"); // NOI18N
        cat6NameTextField.setPreferredSize(new Dimension(6, 23));

        // The cat6 name binding is built here, before the record-to-ID binding for cat6 just after
        // it; both sit in the same group, so building them in this order is not a problem.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat6IdTextField, ELProperty.create("${text}"),
                cat6NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat6_Name));
        bindingGroup.addBinding(binding);

        cat6IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat6IdTextField.setName("projIdTextField"); // NOI18N
        cat6IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat6Id and the cat6 ID field both ways.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat6Id}"),
                cat6IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat2IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat2IdTextField.setName("projIdTextField"); // NOI18N
        cat2IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat2Id and the cat2 ID field both ways; the cat2 name binding comes
        // later in the method.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat2Id}"),
                cat2IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat1IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat1IdLovButton.setSpecifiedLovId("STKCAT1");
        cat1IdLovButton.setTextFieldForValueAtPosition1(cat1IdTextField);

        cat1NameTextField.setEditable(false);
        cat1NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat1NameTextField.setMinimumSize(new Dimension(6, 23));
        cat1NameTextField.setName("accIdTextField"); // NOI18N
        cat1NameTextField.setPreferredSize(new Dimension(6, 23));

        // Feeds the cat1 ID text into the cat1 name field through the Stkcat1_Name converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat1IdTextField, ELProperty.create("${text}"),
                cat1NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat1_Name));
        bindingGroup.addBinding(binding);

        cat1IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat1IdTextField.setName("cat1IdTextField"); // NOI18N
        cat1IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat1Id and the cat1 ID field both ways.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat1Id}"),
                cat1IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat8IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat8IdLovButton.setSpecifiedLovId("STKCAT8");
        cat8IdLovButton.setTextFieldForValueAtPosition1(cat8IdTextField);

        cat8NameTextField.setEditable(false);
        cat8NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat8NameTextField.setMinimumSize(new Dimension(6, 23));
        cat8NameTextField.setName("accId2TextField"); // NOI18N
        cat8NameTextField.setPreferredSize(new Dimension(6, 23));

        // Feeds the cat8 ID text into the cat8 name field through the Stkcat8_Name converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat8IdTextField, ELProperty.create("${text}"),
                cat8NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat8_Name));
        bindingGroup.addBinding(binding);

        cat6IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat6IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat6IdLabel.setText("Cat6 Id:");
        cat6IdLabel.setName("dateToLabel"); // NOI18N

        cat4IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        cat4IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cat4IdLabel.setText("Cat4 Id:");
        cat4IdLabel.setName("dateToLabel"); // NOI18N

        cat2IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat2IdLovButton.setSpecifiedLovId("STKCAT2");
        cat2IdLovButton.setTextFieldForValueAtPosition1(cat2IdTextField);

        cat2NameTextField.setEditable(false);
        cat2NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat2NameTextField.setMinimumSize(new Dimension(6, 23));
        cat2NameTextField.setName("accId2TextField"); // NOI18N
        cat2NameTextField.setPreferredSize(new Dimension(6, 23));

        // Feeds the cat2 ID text into the cat2 name field through the Stkcat2_Name converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat2IdTextField, ELProperty.create("${text}"),
                cat2NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat2_Name));
        bindingGroup.addBinding(binding);

        cat5NameTextField.setEditable(false);
        cat5NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat5NameTextField.setMinimumSize(new Dimension(6, 23));
        cat5NameTextField.setName("accId2TextField"); // NOI18N
        cat5NameTextField.setPreferredSize(new Dimension(6, 23));

        // Feeds the cat5 ID text into the cat5 name field through the Stkcat5_Name converter; the
        // cat5 ID field's own record binding is added further down.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat5IdTextField, ELProperty.create("${text}"),
                cat5NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat5_Name));
        bindingGroup.addBinding(binding);

        cat3NameTextField.setEditable(false);
        cat3NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat3NameTextField.setMinimumSize(new Dimension(6, 23));
        cat3NameTextField.setName("accId2TextField"); // NOI18N
        cat3NameTextField.setPreferredSize(new Dimension(6, 23));

        // Feeds the cat3 ID text into the cat3 name field through the Stkcat3_Name converter.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                cat3IdTextField, ELProperty.create("${text}"),
                cat3NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.Stkcat3_Name));
        bindingGroup.addBinding(binding);

        cat3IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat3IdTextField.setName("cat1IdTextField"); // NOI18N
        cat3IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat3Id and the cat3 ID field both ways.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat3Id}"),
                cat3IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat5IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        cat5IdTextField.setName("cat1IdTextField"); // NOI18N
        cat5IdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's cat5Id and the cat5 ID field both ways; this is the last record
        // binding in the basic panel.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${cat5Id}"),
                cat5IdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat3IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbout/ui/resources/zoom.png"))); // NOI18N
        cat3IdLovButton.setSpecifiedLovId("STKCAT3");
        cat3IdLovButton.setTextFieldForValueAtPosition1(cat3IdTextField);

        // Two columns side by side: on the left the brand row and cat1 to cat4, on the right a
        // blank label row and cat5 to cat8, so each cat1 to cat4 row lines up with one cat5 to
        // cat8 row.
        GroupLayout basicInformationPanelLayout = new GroupLayout(basicInformationPanel);
        basicInformationPanel.setLayout(basicInformationPanelLayout);
        // Left category rows are 120 label + 2 + 80 ID + 2 + 151 name + 2 + 23 button = 380, then
        // an 18 gap. Right rows are 120 + 2 + 100 + 2 + 131 + 2 + 23 = 380, equal to
        // stkIdRetLabel's default width. Only the name fields and that label have an unbounded
        // maximum width, so they take any extra width.
        basicInformationPanelLayout.setHorizontalGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addComponent(brandIdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(brandIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(brandNameTextField, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                        .addGap(2, 2, 2)
                        .addComponent(brandIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18))
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(cat4IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat2IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat1IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat3IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat4IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat4NameTextField, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat4IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat1IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat1NameTextField, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat1IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat2IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat2NameTextField, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat2IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat3IdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat3NameTextField, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat3IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                        .addGap(18, 18, 18)))
                .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(cat6IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat8IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat5IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat7IdLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat6IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat6NameTextField, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat6IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat8IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat8NameTextField, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat8IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat5IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat5NameTextField, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat5IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                                .addComponent(cat7IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(cat7NameTextField, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                .addGap(2, 2, 2)
                                .addComponent(cat7IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, 0))
                    .addComponent(stkIdRetLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)))
        );
        // Rows are 23 pixels high with 2-pixel gaps: brand row 23, gap 2, then four category rows
        // 4×23 + 3×2 = 98, for a preferred height of 123. Rows are listed cat1 to cat4 from top to
        // bottom, which differs from the order in the horizontal group; order inside a parallel
        // group does not matter.
        basicInformationPanelLayout.setVerticalGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(basicInformationPanelLayout.createSequentialGroup()
                .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(stkIdRetLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat1IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat1IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat1NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat1IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat2IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat2IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat2NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat2IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat3IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat3IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat3NameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat3IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat4IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat4IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat4NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat4IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(basicInformationPanelLayout.createSequentialGroup()
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat5IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat5NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat5IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat5IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat6IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat6IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat6NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat6IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat7IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat7IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat7NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat7IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addGroup(basicInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                            .addComponent(cat8IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat8IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat8NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cat8IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))))
        );

        // Places the panel directly in the container for now; postInit later moves it into
        // basicInformationTaskPane.
        taskPaneContainer.add(basicInformationPanel);

        logInformationPanel.setName("logInformationPanel"); // NOI18N

        // The log labels use the same bold 12-point font and trailing alignment as the basic
        // labels; the left ones are 120 wide and the right ones 145.
        creatDateLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        creatDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        creatDateLabel.setText("   Create date:");
        creatDateLabel.setMaximumSize(new Dimension(120, 23));
        creatDateLabel.setMinimumSize(new Dimension(120, 23));
        creatDateLabel.setName("creatDateLabel"); // NOI18N
        creatDateLabel.setPreferredSize(new Dimension(120, 23));

        creatDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        // Both date pickers are non-editable, so the log dates are display only.
        creatDateDatePicker.setEditable(false);
        creatDateDatePicker.setName("creatDateDatePicker"); // NOI18N
        creatDateDatePicker.setPreferredSize(new Dimension(150, 23));

        // Binds the record's createDate to the picker's date property, not to text, so no string
        // conversion takes place here.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${createDate}"),
                creatDateDatePicker, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        creatUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        creatUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        creatUserIdLabel.setText("Creator:");
        // The right-hand log labels are 145 wide, matching their 145-pixel column in the log
        // layout.
        creatUserIdLabel.setMaximumSize(new Dimension(145, 23));
        creatUserIdLabel.setMinimumSize(new Dimension(145, 23));
        creatUserIdLabel.setName("creatUserIdLabel"); // NOI18N
        creatUserIdLabel.setPreferredSize(new Dimension(145, 23));

        creatUserIdTextField.setEditable(false);
        creatUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        creatUserIdTextField.setName("creatUserIdTextField"); // NOI18N
        creatUserIdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's createUserId and the non-editable creator field.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${createUserId}"),
                creatUserIdTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        lastupdateLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        lastupdateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateLabel.setText("    Last update date:");
        lastupdateLabel.setMaximumSize(new Dimension(120, 23));
        lastupdateLabel.setMinimumSize(new Dimension(120, 23));
        lastupdateLabel.setName("lastupdateLabel"); // NOI18N
        lastupdateLabel.setPreferredSize(new Dimension(120, 23));

        lastupdateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        lastupdateDatePicker.setEditable(false);
        lastupdateDatePicker.setName("lastupdateDatePicker"); // NOI18N
        lastupdateDatePicker.setPreferredSize(new Dimension(150, 23));

        // Binds the record's lastupdate to the second picker's date property.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${lastupdate}"),
                lastupdateDatePicker, BeanProperty.create("date"));
        bindingGroup.addBinding(binding);

        lastupdateUserIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        lastupdateUserIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastupdateUserIdLabel.setText("Last update by:");
        lastupdateUserIdLabel.setMaximumSize(new Dimension(145, 23));
        lastupdateUserIdLabel.setMinimumSize(new Dimension(145, 23));
        lastupdateUserIdLabel.setName("lastupdateUserIdLabel"); // NOI18N
        lastupdateUserIdLabel.setPreferredSize(new Dimension(145, 23));

        lastupdateUserIdTextField.setEditable(false);
        lastupdateUserIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        lastupdateUserIdTextField.setName("lastupdateUserIdTextField"); // NOI18N
        lastupdateUserIdTextField.setPreferredSize(new Dimension(150, 23));

        // Links the record's lastupdateUserId and the non-editable last-updated-by field.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${lastupdateUserId}"),
                lastupdateUserIdTextField, BeanProperty.create("text"));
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

        // Binds the record's recKey to the text of the non-editable REC_KEY field.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${recKey}"),
                redKeyTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        timeStampLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        timeStampLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        timeStampLabel.setText("Time stamp:");
        timeStampLabel.setMaximumSize(new Dimension(145, 23));
        timeStampLabel.setMinimumSize(new Dimension(145, 23));
        timeStampLabel.setName("timeStampLabel"); // NOI18N
        timeStampLabel.setPreferredSize(new Dimension(145, 23));

        timeStampTextField.setEditable(false);
        timeStampTextField.setFont(new Font("SansSerif", Font.PLAIN, 12)); // NOI18N
        timeStampTextField.setName("timeStampTextField"); // NOI18N
        timeStampTextField.setPreferredSize(new Dimension(150, 23));

        // Binds the record's timeStamp to the text of the non-editable time stamp field; this is
        // the last binding added to the group.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                componentBindingSource, ELProperty.create("${timeStamp}"),
                timeStampTextField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Three rows of two label-and-field pairs: REC_KEY with time stamp, create date with
        // creator, and last update date with last updated by.
        GroupLayout logInformationPanelLayout = new GroupLayout(logInformationPanel);
        logInformationPanel.setLayout(logInformationPanelLayout);
        // Preferred width is 120 + related gap + 231 + 18 + 145 + related gap + 231 + 25, that is
        // 770 plus two look-and-feel gaps; only the six value fields can stretch.
        logInformationPanelLayout.setHorizontalGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(creatDateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lastupdateDatePicker, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(creatDateDatePicker, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(redKeyTextField, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                    .addComponent(creatUserIdLabel, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastupdateUserIdLabel, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(timeStampTextField, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(lastupdateUserIdTextField, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(creatUserIdTextField, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE))
                .addGap(25, 25, 25))
        );
        // Each row is 23 pixels high with 2-pixel gaps between rows. In the last row the date
        // label sits in its own sequence with a 2-pixel top gap, so it is 2 pixels lower than the
        // three controls beside it.
        logInformationPanelLayout.setVerticalGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(logInformationPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(redKeyLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(redKeyTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeStampLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(creatDateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(creatDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(creatUserIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(creatUserIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(logInformationPanelLayout.createParallelGroup(Alignment.CENTER)
                        .addComponent(lastupdateUserIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lastupdateUserIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lastupdateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(logInformationPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(lastupdateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))))
        );

        // Like the basic panel, placed in the container only until postInit moves it into
        // logInformationTaskPane.
        taskPaneContainer.add(logInformationPanel);

        // The task pane container scrolls inside the scroll pane when the window is too small to
        // show it whole.
        scrollPane.setViewportView(taskPaneContainer);

        // The content pane holds just the toolbar and the scroll pane.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both fill the window width, with a default of 800 and no upper limit.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addComponent(recordNavigationToolBar, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
            .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
        );
        // The toolbar keeps its preferred height, then a 2-pixel gap, then the scroll pane, which
        // takes all remaining height with a default of 623.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(recordNavigationToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 623, Short.MAX_VALUE))
        );

        // Sizes the window to the preferred sizes of the layouts above; this is the last step of
        // initComponents, before postInit runs.
        pack();
    }// </editor-fold>//GEN-END:initComponents
}
